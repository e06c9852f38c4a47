package com.pos.sdk.cardreader;

import com.pos.sdk.utils.PosByteArray;

/**
 * Binder interface of the vicinity card (ISO 15693) reader that the card reader service hands out.
 */
interface IPosViccCardReaderImpl {
    int open(IBinder cb);
    int inventory(int mode, int afi, out PosByteArray cardUid);
    int quiet(int mode, in byte[] cardUid);
    int readBlock(int mode, in byte[] cardUid, int address, boolean wantSecurity, out PosByteArray data);
    int writeBlock(int mode, in byte[] cardUid, int address, in byte[] data);
    int lockBlock(int mode, in byte[] cardUid, int address);
    int readMultiBlock(int mode, in byte[] cardUid, int address, int blocks, boolean wantSecurity, out PosByteArray data);
    int writeMultiBlock(int mode, in byte[] cardUid, int address, int blocks, in byte[] data);
    int select(int mode, in byte[] cardUid);
    int reset(int mode, in byte[] cardUid);
    int writeAFI(int mode, in byte[] cardUid, int afi);
    int lockAFI(int mode, in byte[] cardUid);
    int writeDSFID(int mode, in byte[] cardUid, int dsfid);
    int lockDSFID(int mode, in byte[] cardUid);
    int getSystemInfo(int mode, in byte[] cardUid, out PosByteArray data);
    int getMultiBlockSecurityStatus(int mode, in byte[] cardUid, int address, int blocks, out PosByteArray data);
    int transmitRawCmd(int mode, in byte[] cmd, out PosByteArray rsp);
    int close(IBinder cb);
}
