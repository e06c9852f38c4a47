package o;

/**
 * Empty interface with no members.
 */
public interface UnusedFragmentInjector17 {}
