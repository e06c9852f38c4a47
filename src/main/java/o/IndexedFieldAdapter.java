package o;

/**
 * Marks a type adapter that names its fields by index.
 */
public interface IndexedFieldAdapter {
}
