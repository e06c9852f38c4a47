/*
 * Click listener that wraps its ClickTarget in a one-element array and passes it to a static
 * ClickTarget.dispatch on every click. The clicked view is not used.
 */
package app;

import android.view.View;

import java.util.Random;

public final class SelectClickListener implements View.OnClickListener {
    private static int lastSequence;
    private static int sequenceIndex;
    private final ClickTarget target;

    static {
        sequenceIndex = 1;
    }

    public SelectClickListener(ClickTarget target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int i = 2 % 2;
        int i1 = lastSequence;
        int i2 = (i1 ^ 0x25) + ((i1 & 0x25) << 1);
        sequenceIndex = i2 % 128;
        int i3 = i2 % 2;
        Object[] args = {this.target};
        int i4 = (int) android.os.Process.getStartUptimeMillis();
        int i5 = (int) Runtime.getRuntime().totalMemory();
        // Here args is the sixth argument rather than the fourth, so this call binds to a
        // different ClickTarget.dispatch overload from the one the fragment listener uses.
        ClickTarget.dispatch(i4, -467031623, new Random().nextInt(949149531),
                (int) Runtime.getRuntime().totalMemory(), i5, args, 467031626);
        int i6 = lastSequence;
        int i7 = (i6 & 0x1d) + (i6 | 0x1d);
        sequenceIndex = i7 % 128;
        int i8 = i7 % 2;
    }
}
