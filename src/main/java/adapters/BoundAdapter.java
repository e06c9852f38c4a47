package adapters;

/**
 * Marks a type adapter that names its fields by index.
 */
public interface BoundAdapter {
}
