package o;

/**
 * A screen whose clicks come through o.ForwardingClickListener (and the other o listeners built
 * with it: ClickTargetAction0Listener, ClickTargetAction16Listener, ClickTargetAction8Listener, ClickTargetAction27Listener): the sum of the two keys names the
 * action.
 */
public interface ClickTarget {
    void onClickAction(int action);

    static Object dispatch(Object[] args, int noise1, int noise2, int noise3, int noise4, int keyA, int keyB) {
        ((ClickTarget) args[0]).onClickAction(keyA + keyB);
        return null;
    }
}
