/*
 * Forwards touch events on a view to TouchDispatcher.dispatch, passing the held fragment and the
 * event, and returns the dispatcher's Boolean as the touch result.
 */
package o;

import android.os.Process;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

public final class FragmentTouchHandler implements View.OnTouchListener {
    private static int mixState = 1;
    private static int mixCounter;


    private Fragment fragment;

    public FragmentTouchHandler(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = 2 % 2;
        int i2 = mixCounter;
        int i3 = (i2 | 0x2f) << 1;
        int i4 = -(i2 ^ 0x2f);
        // Equals mixCounter + 47, since 2*(a|b) - (a^b) is a+b; mixCounter is only read here and
        // keeps its default 0, so i5 is 47, mixState becomes 47 and i6 is 1.
        int i5 = ((i3 | i4) << 1) - (i4 ^ i3);
        mixState = i5 % 128;
        int i6 = i5 % 2;
        Object[] args = {fragment, motionEvent};
        if (i6 != 0) {
            int priority = Thread.currentThread().getPriority();
            int startUptimeMillis = (int) Process.getStartUptimeMillis();
            int myPid = Process.myPid();
            // Unboxes the dispatcher result, so a null return would throw NullPointerException.
            return (Boolean) TouchDispatcher.dispatch(priority, startUptimeMillis, 973055050, Thread.currentThread().getPriority(), -973055042, myPid, args);
        }
        int priority2 = Thread.currentThread().getPriority();
        int startUptimeMillis2 = (int) Process.getStartUptimeMillis();
        int myPid2 = Process.myPid();
        ((Boolean) TouchDispatcher.dispatch(priority2, startUptimeMillis2, 973055050, Thread.currentThread().getPriority(), -973055042, myPid2, args)).booleanValue();
        ((Object) null).hashCode();
        throw null;
    }
}
