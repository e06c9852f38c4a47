package core;

/**
 * What a click listener of the app forwards its clicks to.
 */
public interface ClickTarget {
    void onClick();

    /**
     * Routes a listener's call: args[0] is the target; the selector is keyA + keyB (7 for a
     * forwarded click, 1 for a resolution click), the other numbers are noise. Both run the
     * target's click.
     */
    static Object dispatch(Object[] args, int noiseA, int noiseB, int noiseC, int noiseD, int keyA, int keyB) {
        ((ClickTarget) args[0]).onClick();
        return null;
    }
}
