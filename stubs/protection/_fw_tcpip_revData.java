/*
 * Stand-in for the program's string-hiding layer (protection._fw_tcpip_revData). Nothing is decoded here: every lookup
 * finds nothing (null, 0 or empty), as the callers' types allow, and the state holders only carry
 * the fields the callers touch.
 */

package protection;

public class _fw_tcpip_revData {
    public int index;
}
