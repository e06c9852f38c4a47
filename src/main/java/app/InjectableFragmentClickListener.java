/*
 * Holds one InjectableFragment, given at construction, and passes it as the only element of the
 * args array on every click.
 */
package app;

import android.view.View;

/**
 * Forwards clicks to ClickTarget.dispatch for the held fragment. The clicked view is
 * ignored.
 */
public final class InjectableFragmentClickListener implements View.OnClickListener {
    private static int lastSequence;
    private static int sequenceIndex;
    private final InjectableFragment fragment;

    static {
        sequenceIndex = 1;
    }

    public InjectableFragmentClickListener(InjectableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = 2 % 2;
        int i1 = sequenceIndex + 21;
        lastSequence = i1 % 128;
        int i2 = i1 % 2;
        Object[] args = {this.fragment};
        int priority = Thread.currentThread().getPriority();
        int i3 = (int) android.os.Process.getStartUptimeMillis();
        int i4 = (int) Runtime.getRuntime().maxMemory();
        // The fixed key pair and the thread priority, start time, pid and max memory fill the int
        // slots of ClickTarget.dispatch. The fragment travels in args.
        ClickTarget.dispatch(priority, android.os.Process.myPid(), i3, args, i4, 1944939921, -1944939912);
        int i5 = sequenceIndex;
        int i6 = (i5 & 0x6b) + (i5 | 0x6b);
        lastSequence = i6 % 128;
        if (i6 % 2 != 0) {
            throw null;
        }
    }
}
