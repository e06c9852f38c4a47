package com.pos.sdk.cardreader;

import com.pos.sdk.cardreader.PosCardReaderInfo;

/**
 * Binder interface of the magnetic stripe reader that the card reader service hands out.
 */
interface IPosMagCardReaderImpl {
    int open(int cipherMode, int keyType, int keyIndex, int dataType, byte mode, in byte[] keyCheckValue, IBinder cb);
    int detect();
    PosCardReaderInfo getCardReaderInfo();
    byte[] getTraceData(int index);
    byte[] getTraceDataKsn(int index);
    byte[] getTraceMaskData(int index);
    int close(IBinder cb);
}
