package com.cylalix.smartpos.tysmartposapi.modules.emv;

import com.cylalix.smartpos.tysmartposapi.inner.model.Balance;
import com.cylalix.smartpos.tysmartposapi.inner.model.EMVCardLog;
import com.cylalix.smartpos.tysmartposapi.inner.model.EMVTermConfig;
import com.cylalix.smartpos.tysmartposapi.inner.model.EMVTransData;

import java.util.List;

/**
 * EMV: the terminal configuration and the AID and CAPK stores, the kernel's transaction flow and
 * its tag data.
 */
public interface EMVDevice {

    boolean setTermConfig(EMVTermConfig emvTermConfig);

    EMVTermConfig getTermConfig();

    boolean clearAID();

    boolean clearIcAID();

    boolean clearRfAID();

    boolean clearCAPK();

    boolean updateAID(byte[] aid);

    boolean updateIcAID(byte[] aid);

    boolean updateRfAID(byte[] aid);

    boolean updateCAPK(byte[] capk);

    List<byte[]> getAID();

    List<byte[]> getIcAID();

    List<byte[]> getRfAID();

    List<byte[]> getCAPK();

    void emvProcess(EMVTransData emvTransData, EMVTransListener listener);

    int tradeResponse(String responseCode, String issuerData);

    void emvCancel();

    int getEmvHashCode();

    byte[] getTlv(int tag);

    byte[] getTlvValue(int tag);

    byte[] getTlvList(int[] tags);

    int setTlv(int tag, byte[] value);

    Balance queryECBalance(int everloanType);

    List<EMVCardLog> getEmvCardLog(int everloanType, EMVTransListener listener);

    String getTlvEncrypted(int tag, int keyIndex, int calMode, byte[]... vector);

    String getTlvValueEncrypted(int tag, int keyIndex, int calMode, byte[]... vector);

    String getTlvListEncrypted(int[] tags, int keyIndex, int calMode, byte[]... vector);
}
