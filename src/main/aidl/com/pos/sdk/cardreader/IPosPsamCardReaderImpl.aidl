package com.pos.sdk.cardreader;

import com.pos.sdk.utils.PosByteArray;
import com.pos.sdk.cardreader.PosCardReaderInfo;

/**
 * Binder interface of the PSAM card reader (several slots) that the card reader service hands out.
 */
interface IPosPsamCardReaderImpl {
    int getNumberOfSlots();
    int open(int slot, in byte[] slotParm, IBinder cb);
    int detect();
    int reset();
    PosCardReaderInfo getCardReaderInfo();
    void setTransmitApduTimeout(long timeout);
    void setTransmitApduGetRspType(int type);
    int transmitApdu(in byte[] cAPDU, out PosByteArray respDataBuf, out PosByteArray sw);
    int close(IBinder cb);
    int switchSlot(int slot, in byte[] slotParm);
}
