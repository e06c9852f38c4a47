package o;

/**
 * A screen whose preview button is wired through PreviewClickListener.
 */
public interface PreviewHost {
    void onPreviewClick();

    static void handleClick(PreviewHost host) {
        host.onPreviewClick();
    }
}
