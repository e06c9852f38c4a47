package app;

/**
 * Work that ResolutionRunnable runs when it is posted.
 */
public interface PendingTarget {
    void onPending();

    static Object execute(Object[] args, int noise1, int noise2, int noise3, int noise4, int keyA, int keyB) {
        ((PendingTarget) args[0]).onPending();
        return null;
    }
}
