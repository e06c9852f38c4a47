package com.cylalix.smartpos.emv.trade;

import com.cylalix.smartpos.tysmartposapi.inner.model.EMVTransData;
import com.cylalix.smartpos.tysmartposapi.modules.emv.EMVTransListener;

/**
 * One EMV transaction run by the kernel: start it, answer the online authorisation, read and set
 * tag data.
 */
public interface EmvProcessInter {

    void setListener(EMVTransListener emvTransListener);

    void removeListener();

    int getEmvHashCode();

    void emvCancel();

    int emvGetEcBal(int ecBal, byte[] pbAmt, byte[] pbLimit, byte[] pbHBL, byte[] pbHSBL);

    int emvReadCardLog(int iLogType, int iMaxTotalRecords, byte[] pbCardLog);

    void process(EMVTransData emvTransData, EMVTransListener emvTransListener);

    int emvProcess(EMVTransData emvTransData, EMVTransListener emvTransListener);

    int tradeResponse(String respCode, String IC55);

    int emvSetTlv(int tag, byte[] bTlv);

    byte[] emvGetTlv(int tag);

    void emvLogSwitch(boolean bLogSwitch);
}
