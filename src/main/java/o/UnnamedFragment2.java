package o;

/**
 * The screen on the Hilt base Hilt_UnnamedFragment2, which injects it. Nothing in the tree names what it shows or
 * opens it; it has the base's layout and nothing of its own.
 */
public class UnnamedFragment2 extends Hilt_UnnamedFragment2 {
}
