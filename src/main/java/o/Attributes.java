/*
 * Unchecked exception that passes its message and cause straight to RuntimeException.
 */
package o;

public final class Attributes extends RuntimeException {
    public Attributes(String message, Throwable cause) {
        super(message, cause);
    }
}
