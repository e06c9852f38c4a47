/*
 * Click listener that forwards every click to PreviewHost.handleClick with the host given at
 * construction. Before that, it advances static counters shared by all instances.
 */
package o;

import android.view.View;

public final class PreviewClickListener implements android.view.View.OnClickListener
{

    // Counters mixed on every call to drive the opaque branches.
    private static int stateCbc = 1;
    private static int stateEcb;
    private PreviewHost target;

    public PreviewClickListener(PreviewHost host)
    {
        target = host;
    }

    @Override
    public final void onClick(View view)
    {
        int unused = 2 % 2;
        int state = stateEcb;
        // sum equals stateEcb + 29: doubled is twice the or and negated is minus the xor.
        int doubled = (state ^ 0x1d | state & 0x1d) << 1;
        int negated = -(~state & 0x1d | state & ~0x1d);
        int sum = (doubled & negated) + (negated | doubled);
        stateCbc = sum % 128;
        int parity = sum % 2;
        PreviewHost.handleClick(target);
        if(parity == 0)
        {
            ((Object)null).hashCode();
            throw null;
        }
    }
}
