package app;

import android.view.View;

import java.util.Random;

import kotlin.jvm.functions.Function1;

/**
 * Click listener that hands its Function1 to ClickActions.dispatch as the only element of the
 * argument array. The clicked view is never passed on.
 */
public final class CallbackClickListener implements View.OnClickListener {
    private static int stateIndex = 1;
    private static int lastState;
    private Function1 function;

    public CallbackClickListener(Function1 function1) {
        this.function = function1;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = 2 % 2;
        int i1 = lastState;
        int i2 = (i1 ^ 0x10) + ((i1 & 0x10) << 1) - 1;
        stateIndex = i2 % 128;
        int i3 = i2 % 2;
        Object[] args = {function};
        if (i3 != 0) {
            int myTid = android.os.Process.myTid();
            int priority = Thread.currentThread().getPriority();
            // maxMemory returns a long, and the cast keeps only its low 32 bits.
            int maxMemory = (int) Runtime.getRuntime().maxMemory();
            ClickActions.dispatch(-214582536, myTid, args, priority, new Random().nextInt(112158485), maxMemory, 214582561);
            return;
        }
        int myTid = android.os.Process.myTid();
        int priority = Thread.currentThread().getPriority();
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        ClickActions.dispatch(-214582536, myTid, args, priority, new Random().nextInt(112158485), maxMemory, 214582561);
        throw null;
    }
}
