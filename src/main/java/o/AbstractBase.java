/*
 * Empty abstract superclass with no fields or behavior; it exists only to be extended.
 */
package o;

public abstract class AbstractBase {
    protected AbstractBase() {
    }
}
