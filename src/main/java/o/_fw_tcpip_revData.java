package o;

/**
 * Plain holder with one public int field, which starts at 0.
 */
public class _fw_tcpip_revData {
    public int dataLength;
}
