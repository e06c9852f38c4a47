/*
 * Empty interface that declares no members, so it serves only as a type.
 */
package o;

public interface WhiteListProvider {
}
