package com.dorvovan.external.protocol;

/**
 * One frame of the signature pad protocol: stx, two length bytes (command, data and etx), the
 * command, the data, etx and an XOR check byte (see ElecSignProtocol).
 */
public class ElecSignFrameData {
    public byte stx;
    public short length;
    public byte commandId;
    public byte[] data;
    public byte etx;
    public byte lrc;
}
