/*
 * Forwards each click to a ClickTarget by wrapping the target in a one-element array and passing
 * it to the static ClickTarget.dispatch, along with runtime values and two fixed constants. Before
 * and after the dispatch it recomputes the static state from previousState.
 */
package core;

import android.view.View;

import java.util.Random;

public final class ForwardingClickListener implements View.OnClickListener {
    private ClickTarget target;

    /**
     * Both fields are static, so every listener instance shares them; onClick writes state but
     * only reads previousState.
     */
    private static int state = 1;
    private static int previousState = 0;

    public ForwardingClickListener(ClickTarget target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {

        int parity = 2 % 2;

        int savePoint = previousState;
        int add = savePoint + 7;
        // With previousState 0 this gives state 7.
        state = add % 128;
        int newParity = add % 2;

        ClickTarget clickTarget = this.target;

        Object[] objArr = new Object[] {clickTarget};
        int activeCount = Thread.activeCount();
        long totalMemory = Runtime.getRuntime().totalMemory();
        int totalMemInt = (int) totalMemory;
        int random = new Random().nextInt();

        ClickTarget.dispatch(objArr, Thread.currentThread().getPriority(), totalMemInt, activeCount, random, 1621275003, -1621274996);

        int p = previousState;

        int pXor = p ^ 9;
        int pAnd = p & 9;
        int shiftL = pAnd << 1;
        int neg = -(-shiftL);
        int negOr = neg | pXor;
        // The xor, and, shift and or steps add up to previousState + 9, so previousState 0 gives 9
        // and state becomes 9.
        int result = negOr + (pXor & neg);
        state = result % 128;
        int finalParity = result % 2;
    }
}
