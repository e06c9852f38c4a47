package com.pos.sdk.cardreader;

import com.pos.sdk.utils.PosByteArray;
import com.pos.sdk.cardreader.PosCardReaderInfo;

/**
 * Binder interface of the FeliCa card reader that the card reader service hands out.
 */
interface IPosFelicaCardReaderImpl {
    int open(IBinder cb);
    int setParameters(String params);
    String getParameters();
    int detect(in byte[] sysCode, int requestCode, int timeSlot);
    PosCardReaderInfo getCardReaderInfo();
    int requestService(in byte[] idm, in List<PosByteArray> nodeCodes, out PosByteArray response);
    int readNoSecure(in byte[] idm, in List<PosByteArray> serviceCodes, in List<PosByteArray> blockList, out PosByteArray response);
    int writeNoSecure(in byte[] idm, in List<PosByteArray> serviceCodes, in List<PosByteArray> blockList, in List<PosByteArray> blockData, out PosByteArray response);
    int transmitCmd(in byte[] command, out PosByteArray response);
    int transmitRawCmd(in byte[] command, out PosByteArray response);
    int removeCard();
    int close(IBinder cb);
}
