package o;

/**
 * The screen that Hilt_ClickPage injects; its button wired through ClickPageAction3Listener
 * passes a fixed pair of keys, whose sum (3) names the action.
 */
public interface ClickPage {
    void onClickAction(int action);

    static Object dispatch(int noise1, int noise2, int noise3, int noise4, Object[] args, int keyA, int keyB) {
        ((ClickPage) args[0]).onClickAction(keyA + keyB);
        return null;
    }
}
