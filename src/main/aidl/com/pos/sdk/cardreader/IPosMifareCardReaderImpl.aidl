package com.pos.sdk.cardreader;

import com.pos.sdk.utils.PosByteArray;
import com.pos.sdk.cardreader.PosCardReaderInfo;

/**
 * Binder interface of the Mifare card reader that the card reader service hands out.
 */
interface IPosMifareCardReaderImpl {
    int open(int cardType, IBinder cb);
    int detect();
    int detectEx(String num);
    int setCardType(int type);
    PosCardReaderInfo getCardReaderInfo();
    int transmitApdu(in byte[] cAPDU, out PosByteArray rsp);
    int auth(int blockNoInSector, int keyType, in byte[] key, in byte[] uid);
    int read(int sector, int blkNo, int expectedDataLen, out PosByteArray buf);
    int write(int sector, int blockNo, in byte[] data);
    int operate(int operateType, int blockNo, int sector, int value, in byte[] data);
    int removeCard(int checkingWay, int timeoutMS);
    int close(IBinder cb);
}
