package app;

/**
 * A screen whose buttons are wired through ClickHandler and SelectClickListener: each listener
 * passes a fixed pair of keys, and their sum names the screen's action (onTargetClick). Rows built
 * with ClickForwarder reach onItemClick with their item.
 */
public interface ClickTarget {
    void onTargetClick(int action);

    default void onItemClick(ClickItem item) {
    }

    /** The form ClickHandler calls: the keys are the last two arguments. */
    static Object dispatch(int noise1, int noise2, int noise3, Object[] args, int noise4, int keyA, int keyB) {
        ((ClickTarget) args[0]).onTargetClick(keyA + keyB);
        return null;
    }

    /** The form SelectClickListener calls: the keys are the second and the last argument. */
    static Object dispatch(int noise1, int keyA, int noise2, int noise3, int noise4, Object[] args, int keyB) {
        ((ClickTarget) args[0]).onTargetClick(keyA + keyB);
        return null;
    }

    /** Reached by ClickForwarder with the target and the item that was clicked. */
    final class Dispatcher {
        private Dispatcher() {
        }

        public static Object dispatch(int noise1, int keyA, int noise2, int noise3, int noise4, Object[] args, int keyB) {
            ((ClickTarget) args[0]).onItemClick((ClickItem) args[1]);
            return null;
        }
    }
}
