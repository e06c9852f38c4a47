package app;

import android.os.Process;
import android.view.View;

import java.util.Random;

/**
 * Hands each click to ClickTarget.dispatch, with the target given at construction as the only
 * element of the argument array.
 */
public final class ClickHandler implements View.OnClickListener {
    private static int primaryCounter = 1;
    private static int secondaryCounter;
    private ClickTarget target;

    public ClickHandler(ClickTarget target) {
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Obfuscation counter bookkeeping.
        int unusedRemainder = 2 % 2;
        int counter = primaryCounter;
        // (c & m) + (c | m) equals c + m; with counter 1 and 0x13 this gives 1 + 19 = 20, stored
        // modulo 128.
        int sum = (counter & 0x13) + (counter | 0x13);
        secondaryCounter = sum % 128;
        int parity = sum % 2;
        Object[] args = {this.target};
        int elapsedCpuTime = (int) Process.getElapsedCpuTime();
        int startElapsedRealtime = (int) Process.getStartElapsedRealtime();
        int threadId = (int) Thread.currentThread().getId();
        ClickTarget.dispatch(elapsedCpuTime, new Random().nextInt(1053589824), startElapsedRealtime, args, threadId, -901751132, 901751138);
        int nextCounter = secondaryCounter;
        int nextSum = (nextCounter & 0x4b) + (nextCounter | 0x4b);
        primaryCounter = nextSum % 128;
        if (nextSum % 2 == 0) {
            throw null;
        }
    }
}
