/*
 * Callback that takes one AppHooks value and returns nothing.
 */
package o;

public interface EventCallback {

    void accept(AppHooks event);
}
