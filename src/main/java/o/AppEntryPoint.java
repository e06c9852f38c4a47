package o;

/**
 * An entry point of the app component. Nothing in the tree reaches the app component through it,
 * so it declares nothing yet.
 */
public interface AppEntryPoint {
}
