package o;

import android.os.Process;
import android.os.SystemClock;
import android.view.View;

import app.CallbackDispatcher;

import kotlin.jvm.functions.Function1;

/**
 * Click listener around a Kotlin Function1. Each click forwards the function, in a one-element
 * array, to CallbackDispatcher.
 */
public final class Function1ClickListener implements View.OnClickListener {
    private Function1 function;
    private static int stateCbc = 1;
    private static int stateEcb = 0;

    public Function1ClickListener(Function1 function1) {
        this.function = function1;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = 2 % 2;
        int i2 = stateEcb + 71;
        stateCbc = i2 % 128;
        int i3 = i2 % 2;
        Object[] objArr = {this.function};
        // These long process and memory values are cast to int, so large values wrap before being
        // passed.
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        int startUptimeMillis = (int) Process.getStartUptimeMillis();
        int startElapsedRealtime = (int) Process.getStartElapsedRealtime();
        // Forwards the click with the wrapped function through the dispatcher
        CallbackDispatcher.dispatch(658276399, maxMemory, objArr, startUptimeMillis, (int) SystemClock.elapsedRealtime(), startElapsedRealtime, -658276366);
        int i4 = stateCbc + 27;
        stateEcb = i4 % 128;
        if (i4 % 2 != 0) {
            throw null;
        }
    }
}
