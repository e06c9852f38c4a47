package o;

/**
 * Plain holder with public int fields, which start at 0; index is a string decoder's position
 * (Hilt_UnnamedFragment2).
 */
public class _fw_tcpip_sendData {
    public int payloadLength;
    public int index;
}
