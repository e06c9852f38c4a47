package o;

/**
 * A screen whose buttons are wired through addPrintAndFeedLines and addPrintAndFeedPaper: each
 * listener passes a fixed pair of keys, and their sum names the action (0 and 2).
 */
public interface addPrintAndLineFeed {
    void onClickAction(int action);

    static Object CardOption(int noise1, int noise2, Object[] args, int noise3, int keyA, int keyB, int noise4) {
        ((addPrintAndLineFeed) args[0]).onClickAction(keyA + keyB);
        return null;
    }
}
