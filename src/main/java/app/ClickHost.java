package app;

/**
 * A screen that ClickHandler reaches by ClickHost.dispatch; the sum of the two keys names the action.
 */
public interface ClickHost {
    void onHostClick(int action);

    static Object dispatch(int noise1, int noise2, Object[] args, int keyA, int noise3, int noise4, int keyB) {
        ((ClickHost) args[0]).onHostClick(keyA + keyB);
        return null;
    }
}
