package serialization;

/**
 * Marks a type adapter that names its fields by index.
 */
public interface IndexedFieldAdapter {
}
