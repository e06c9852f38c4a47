package com.dorvovan.external.protocol;

/**
 * One frame of the 0x01 protocol: header 0x01, frame id (0x12, 0x13 or 0x15), command, length,
 * data, end byte 0x03 and a sum byte (see ZeroOneProtocol).
 */
public class FrameData {
    public byte header;
    public byte frameId;
    public byte cmd1;
    public byte cmd2;
    public byte[] data;
    public byte end;
}
