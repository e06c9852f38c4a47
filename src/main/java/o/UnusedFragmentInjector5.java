/*
 * Declares an empty interface in package o with no members or constants.
 */
package o;

public interface UnusedFragmentInjector5 {}
