package o;

/**
 * The screen on the Hilt base Hilt_UnnamedFragment3, which injects it. Nothing in the tree names what it shows or
 * opens it; it has the base's layout and nothing of its own.
 */
public class UnnamedFragment3 extends Hilt_UnnamedFragment3 {
}
