/*
 * Declares an empty interface named Marker with no members.
 */
package ui;

public interface Marker {}
