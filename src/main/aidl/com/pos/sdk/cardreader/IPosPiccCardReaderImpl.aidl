package com.pos.sdk.cardreader;

import com.pos.sdk.utils.PosByteArray;
import com.pos.sdk.cardreader.PosCardReaderInfo;

/**
 * Binder interface of the contactless (PICC) card reader that the card reader service hands out.
 */
interface IPosPiccCardReaderImpl {
    int open(IBinder cb);
    int detect(String num);
    PosCardReaderInfo getCardReaderInfo();
    int transmitApdu(in byte[] cAPDU, out PosByteArray respDataBuf, out PosByteArray sw);
    int transmitRawCmd(in byte[] cmdBuf, out PosByteArray respDataBuf);
    int getCurrentOperation();
    int removeCard(int checkingWay, int timeoutMS);
    int close(IBinder cb);
}
