package com.pos.sdk.cardreader;

import com.pos.sdk.utils.PosByteArray;
import com.pos.sdk.cardreader.PosCardReaderInfo;

/**
 * Binder interface of the contact (ICC) card reader that the card reader service hands out.
 */
interface IPosIccCardReaderImpl {
    int open(in byte[] params, IBinder cb);
    int detect();
    int reset();
    PosCardReaderInfo getCardReaderInfo();
    void setTransmitApduTimeout(long timeout);
    void setTransmitApduGetRspType(int rspType);
    int transmitApdu(in byte[] command, out PosByteArray response, out PosByteArray sw);
    int close(IBinder cb);
    int setParameters(in byte[] params);
}
