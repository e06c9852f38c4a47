/*
 * Click listener that hands its stored ClickHandler, in a one-element array, to
 * ClickHandler.dispatch together with runtime values and two constants.
 */
package o;

import android.os.Process;
import android.os.SystemClock;
import android.view.View;

public final class ClickHandlerAction24Listener implements View.OnClickListener {

   private ClickHandler clickHandler;

   public ClickHandlerAction24Listener(ClickHandler clickHandler) {
      this.clickHandler = clickHandler;
   }

   @Override
   public final void onClick(View v) {
      // A new array is built on each click, and the handler is its only element.
      ClickHandler.dispatch(new Object[] {this.clickHandler}, Thread.currentThread().getPriority(), (int)SystemClock.uptimeMillis(), Thread.activeCount(), (int)Process.getStartElapsedRealtime(), 885408454, -885408430);
   }
}
