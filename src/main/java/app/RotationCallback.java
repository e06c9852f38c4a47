/*
 * Declares RotationCallback, a public interface with no members.
 */
package app;

public interface RotationCallback {
}
