/*
 * Holds one mutable public int field, count, and no behaviour.
 */
package o;

public class ULToMultiByte {
    public int count;
}
