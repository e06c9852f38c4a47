package com.cylalix.smartpos.tysmartposapi.impl;

import com.cylalix.smartpos.emv.trade.EmvProcessImpl;
import com.cylalix.smartpos.tysmartposapi.OperationResult;
import com.cylalix.smartpos.tysmartposapi.base.BasePos;
import com.cylalix.smartpos.tysmartposapi.inner.model.Balance;
import com.cylalix.smartpos.tysmartposapi.inner.model.EMVCardLog;
import com.cylalix.smartpos.tysmartposapi.inner.model.EMVTermConfig;
import com.cylalix.smartpos.tysmartposapi.inner.model.EMVTransData;
import com.cylalix.smartpos.tysmartposapi.modules.emv.EMVDevice;
import com.cylalix.smartpos.tysmartposapi.modules.emv.EMVTransListener;
import com.cylalix.smartpos.tysmartposapi.utils.GPMethods;
import com.cylalix.smartpos.tysmartposapi.utils.tlv.Tlv;
import com.cylalix.smartpos.tysmartposapi.utils.tlv.TlvUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * EMV through the pos service and the kernel: the terminal configuration is kept as TLV hex in
 * TERM_CONFIG_FILE (which EmvTerminalImpl hands to the kernel), the AIDs and CAPKs in the service's
 * stores, and transactions and tag data go through EmvProcessImpl.
 */
public class EMVDeviceImpl extends BasePos implements EMVDevice {

    public static final String TERM_CONFIG_FILE = "/data/system/termConfig.txt";

    private static EMVDeviceImpl emvDevice;

    private EMVDeviceImpl() {
    }

    public static EMVDeviceImpl getInstance() {
        if (emvDevice == null) {
            synchronized (EMVDeviceImpl.class) {
                if (emvDevice == null) {
                    emvDevice = new EMVDeviceImpl();
                }
            }
        }
        return emvDevice;
    }

    private EmvProcessImpl process() {
        return EmvProcessImpl.getInstance(getDeviceApi(), getTerminalApi(), getContext());
    }

    @Override
    public boolean setTermConfig(EMVTermConfig emvTermConfig) {
        String tlv = GPMethods.bytesToHexString(emvTermConfig.packVariable());
        return getTerminalApi().saveSystemFile(TERM_CONFIG_FILE, tlv, false);
    }

    @Override
    public EMVTermConfig getTermConfig() {
        String data = getTerminalApi().loadSystemFile(TERM_CONFIG_FILE);
        EMVTermConfig config = new EMVTermConfig();
        if (data == null || data.isEmpty()) {
            return config;
        }
        for (Tlv tlv : TlvUtils.builderTlvList(data)) {
            String value = tlv.getValue();
            String text = new String(GPMethods.str2bytes(value), StandardCharsets.UTF_8);
            switch (Integer.parseInt(tlv.getTag(), 16)) {
                case 0xFF0C:
                    config.setReferCurrCon(Long.parseLong(value, 16));
                    break;
                case 0x9F4E:
                    config.setMerchName(text);
                    break;
                case 0x9F15:
                    config.setMerchCateCode(text);
                    break;
                case 0x9F16:
                    config.setMerchId(text);
                    break;
                case 0x9F1C:
                    config.setTermId(text);
                    break;
                case 0x9F35:
                    config.setTermType(Integer.parseInt(value, 16));
                    break;
                case 0x9F33:
                    config.setCapability(value);
                    break;
                case 0x9F40:
                    config.setExtCapability(value);
                    break;
                case 0x5F2A:
                    config.setTransCurrCode(value);
                    break;
                case 0x5F36:
                    config.setTransCurrExp(Integer.parseInt(value, 16));
                    break;
                case 0x9F3C:
                    config.setReferCurrCode(value);
                    break;
                case 0x9F3D:
                    config.setReferCurrExp(Integer.parseInt(value, 16));
                    break;
                case 0x9F1A:
                    config.setCountryCode(value);
                    break;
                default:
                    break;
            }
        }
        return config;
    }

    @Override
    public boolean clearAID() {
        getTerminalApi().clearAids();
        return true;
    }

    @Override
    public boolean clearIcAID() {
        getTerminalApi().clearIcAids();
        return true;
    }

    @Override
    public boolean clearRfAID() {
        getTerminalApi().clearRfAids();
        return true;
    }

    @Override
    public boolean clearCAPK() {
        getTerminalApi().clearCapks();
        return true;
    }

    @Override
    public boolean updateAID(byte[] aid) {
        if (aid == null || aid.length == 0) {
            return false;
        }
        getTerminalApi().addAid(GPMethods.bytesToHexString(aid));
        return true;
    }

    @Override
    public boolean updateIcAID(byte[] aid) {
        if (aid == null || aid.length == 0) {
            return false;
        }
        getTerminalApi().addIcAid(GPMethods.bytesToHexString(aid));
        return true;
    }

    @Override
    public boolean updateRfAID(byte[] aid) {
        if (aid == null || aid.length == 0) {
            return false;
        }
        getTerminalApi().addRfAid(GPMethods.bytesToHexString(aid));
        return true;
    }

    @Override
    public boolean updateCAPK(byte[] capk) {
        if (capk == null || capk.length == 0) {
            return false;
        }
        getTerminalApi().addCapk(GPMethods.bytesToHexString(capk));
        return true;
    }

    @Override
    public List<byte[]> getAID() {
        return getTerminalApi().getAids();
    }

    @Override
    public List<byte[]> getIcAID() {
        return getTerminalApi().getIcAids();
    }

    @Override
    public List<byte[]> getRfAID() {
        return getTerminalApi().getRfAids();
    }

    @Override
    public List<byte[]> getCAPK() {
        return getTerminalApi().getCapks();
    }

    @Override
    public void emvProcess(EMVTransData emvTransData, EMVTransListener listener) {
        process().process(emvTransData, listener);
    }

    @Override
    public int tradeResponse(String responseCode, String issuerData) {
        return process().tradeResponse(responseCode, issuerData);
    }

    @Override
    public void emvCancel() {
        process().emvCancel();
    }

    @Override
    public int getEmvHashCode() {
        return process().getEmvHashCode();
    }

    /** The tag as a whole TLV item (tag, length, value), or null when the kernel has no value. */
    @Override
    public byte[] getTlv(int tag) {
        byte[] value = process().emvGetTlv(tag);
        if (value == null) {
            return null;
        }
        return GPMethods.str2bytes(TlvUtils.packet(Integer.toHexString(tag), value));
    }

    @Override
    public byte[] getTlvValue(int tag) {
        return process().emvGetTlv(tag);
    }

    /** The TLV items of the tags the kernel has, one after another. */
    @Override
    public byte[] getTlvList(int[] tags) {
        StringBuilder sb = new StringBuilder();
        for (int tag : tags) {
            byte[] value = process().emvGetTlv(tag);
            if (value != null) {
                sb.append(TlvUtils.packet(Integer.toHexString(tag), value));
            }
        }
        return GPMethods.str2bytes(sb.toString());
    }

    @Override
    public int setTlv(int tag, byte[] value) {
        return process().emvSetTlv(tag, value);
    }

    @Override
    public Balance queryECBalance(int everloanType) {
        byte[] amount = new byte[6];
        byte[] limit = new byte[6];
        byte[] hbl = new byte[6];
        byte[] hsbl = new byte[6];
        process().emvGetEcBal(everloanType, amount, limit, hbl, hsbl);
        return new Balance(amount, limit, hbl, hsbl);
    }

    @Override
    public List<EMVCardLog> getEmvCardLog(int everloanType, EMVTransListener listener) {
        List<EMVCardLog> logs = new ArrayList<>();
        byte[] record = new byte[256];
        if (process().emvReadCardLog(everloanType, 10, record) > 0) {
            logs.add(new EMVCardLog(record));
        }
        return logs;
    }

    @Override
    public String getTlvEncrypted(int tag, int keyIndex, int calMode, byte[]... vector) {
        return encrypt(getTlv(tag), keyIndex, calMode, vector);
    }

    @Override
    public String getTlvValueEncrypted(int tag, int keyIndex, int calMode, byte[]... vector) {
        return encrypt(getTlvValue(tag), keyIndex, calMode, vector);
    }

    @Override
    public String getTlvListEncrypted(int[] tags, int keyIndex, int calMode, byte[]... vector) {
        return encrypt(getTlvList(tags), keyIndex, calMode, vector);
    }

    /** Encrypts the data with the PIN pad's data key; null when there is nothing or it fails. */
    private String encrypt(byte[] data, int keyIndex, int calMode, byte[]... vector) {
        if (data == null || data.length == 0) {
            return null;
        }
        OperationResult result = getPinPadDevice().encryptData(calMode, data, keyIndex, vector);
        return result.getStatusCode() == 0 ? result.getData() : null;
    }
}
