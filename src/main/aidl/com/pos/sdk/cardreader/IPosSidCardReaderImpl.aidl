package com.pos.sdk.cardreader;

import com.pos.sdk.utils.PosByteArray;
import com.pos.sdk.cardreader.PosCardReaderInfo;

/**
 * Binder interface of the SID card reader that the card reader service hands out.
 */
interface IPosSidCardReaderImpl {
    int open(IBinder cb);
    int detect();
    PosCardReaderInfo getCardReaderInfo();
    int transmitCmd(in byte[] cmd, out PosByteArray rsp);
    int transmitRawCmd(in byte[] cmd, out PosByteArray rsp);
    int removeCard(int slot, int mode);
    int close(IBinder cb);
    int setParameters(String params);
    String getParameters();
}
