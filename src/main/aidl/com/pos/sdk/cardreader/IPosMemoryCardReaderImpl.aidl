package com.pos.sdk.cardreader;

import com.pos.sdk.utils.PosByteArray;

/**
 * Binder interface of the memory card (SLE44xx and alike) reader that the card reader service hands out.
 */
interface IPosMemoryCardReaderImpl {
    int getSupportCardType();
    boolean isSupportCardType(int type);
    int open(int type, out PosByteArray atr, IBinder cb);
    int close(IBinder cb);
    int read(int cardType, int op, int startAddr, int len, int zoneIndex, int format, out PosByteArray rd);
    int write(int cardType, int op, int startAddr, int zoneIndex, int format, in byte[] wr);
    int verify(int cardType, int op, int zoneIndex, int startAddr, in byte[] wt);
    int update(int cardType, int op, int zoneIndex, int startAddr, in byte[] uk);
    int pac(int cardType, int op, int startAddr, int zoneIndex, out PosByteArray rd);
    int status();
    int transmitRawCmd(in byte[] cmd, out PosByteArray resp);
}
