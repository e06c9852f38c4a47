package o;

/**
 * Marks an adapter of the generic kind, which RuntimeAdapterSelector passes over when the declared
 * type has a more specific one.
 */
public interface GenericTypeAdapter {
}
