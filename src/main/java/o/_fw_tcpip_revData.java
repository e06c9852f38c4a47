package o;

/**
 * Plain holder with public int fields, which start at 0; d is a string decoder's position
 * (Hilt_UnnamedFragment3).
 */
public class _fw_tcpip_revData {
    public int dataLength;
    public int d;
}
