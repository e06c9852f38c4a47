package o;

/**
 * A screen whose buttons are wired through ClickScreenAction0Listener and ClickScreenAction2Listener: each
 * listener passes a fixed pair of keys, and their sum names the action (0 and 2).
 */
public interface ClickScreen {
    void onClickAction(int action);

    static Object dispatch(int noise1, int noise2, Object[] args, int noise3, int keyA, int keyB, int noise4) {
        ((ClickScreen) args[0]).onClickAction(keyA + keyB);
        return null;
    }
}
