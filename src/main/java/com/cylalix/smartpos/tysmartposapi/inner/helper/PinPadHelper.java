package com.cylalix.smartpos.tysmartposapi.inner.helper;

import com.cylalix.smartpos.tysmartposapi.inner.api.DeviceApi;
import com.cylalix.smartpos.tysmartposapi.inner.api.TerminalApi;
import com.cylalix.smartpos.tysmartposapi.inner.model.CommandResponseData;
import com.cylalix.smartpos.tysmartposapi.inner.model.GetSignResponseEntity;
import com.cylalix.smartpos.tysmartposapi.inner.model.X500Principal;
import com.cylalix.smartpos.tysmartposapi.modules.pinpad.PinPadConstant;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Key and PIN jobs of the PIN pad module, turned into DeviceApi commands. The HSM commands take a
 * key or certificate alias and their data as one field: the alias length (one byte), the alias in
 * ASCII, then the data.
 */
public class PinPadHelper {

    private final DeviceApi mDeviceApi;
    private final TerminalApi mTerminalApi;

    public PinPadHelper(DeviceApi deviceApi, TerminalApi terminalApi) {
        mDeviceApi = deviceApi;
        mTerminalApi = terminalApi;
    }

    public CommandResponseData selectKeyGroup(int group) {
        return mDeviceApi.selectKeyGroup(group);
    }

    public CommandResponseData updateMainKey(String data, String checkValue) {
        return mDeviceApi.updateMainKey(data, checkValue);
    }

    /** type is a PinPadConstant.KeyType; the key goes down with its check value appended. */
    public CommandResponseData updateWorkKey(int type, String keyData, String checkValue) {
        String key = keyData + checkValue;
        switch (type) {
            case PinPadConstant.KeyType.MACKEY:
                return mDeviceApi.updateMAK(key);
            case PinPadConstant.KeyType.TDKEY:
                return mDeviceApi.updateTDK(key);
            case PinPadConstant.KeyType.PINKEY:
                return mDeviceApi.updatePIK(key);
            default:
                return null;
        }
    }

    public CommandResponseData updateTransKey(String transKey) {
        return mDeviceApi.updateTransKey(transKey);
    }

    public CommandResponseData setEnAlgorithm(int type) {
        return mDeviceApi.setEnAlgorithm(type);
    }

    public int setPinBlockFormat(int format) {
        return mDeviceApi.setPinBlockFormat(format);
    }

    /** type is a PinPadConstant.MacAlgorithm; iv is hex or null. */
    public CommandResponseData calculateMac(String data, byte type, String iv) {
        return iv == null ? mDeviceApi.calcMac(data, type) : mDeviceApi.calcMac(data, type, iv);
    }

    public CommandResponseData getRandom() {
        return mDeviceApi.getRandom();
    }

    /** keyIndex is a PinPadConstant.KeyId, mode a PinPadConstant.EncryptMode. */
    public CommandResponseData encryptData(int keyIndex, byte[] data, int mode, byte[]... iv) {
        return mDeviceApi.encryptData(keyIndex, data, mode, iv);
    }

    public CommandResponseData getEncryptedUnionDefinedTerminalSN(byte[] termSN, byte[] randomFactor) {
        return mDeviceApi.getEncryptedUnionDefinedTerminalSN(termSN, randomFactor);
    }

    public CommandResponseData dukptUpdateKSN(int keyType, String... param) {
        return mDeviceApi.dukptUpdateKSN(keyType, param);
    }

    public CommandResponseData dukptUpdateBDK(int index, String data) {
        return mDeviceApi.dukptUpdateBDK(index, data);
    }

    public CommandResponseData dukptUpdateIPEK(int index, String data) {
        return mDeviceApi.dukptUpdateIPEK(index, data);
    }

    /** The PIN block of the PIN the keyboard collected; extra and random as the sub app asks. */
    public CommandResponseData getEncPinblock(String keyData, int keyType, byte pinLen, String extra, String random) {
        if (random != null) {
            return mDeviceApi.getEncPinblock(keyData, keyType, pinLen, random, extra);
        }
        return mDeviceApi.getEncPinblock(keyData, keyType, pinLen, extra);
    }

    /** algo goes to the chip as the key type; the key size is the chip's own for that type. */
    public void generateKeyPair(String alias, int algo, int size) {
        mDeviceApi.generateKeyPair((byte) algo, alias.getBytes(StandardCharsets.US_ASCII));
    }

    public boolean injectPublicKeyCertificate(String alias, String keyAlias, byte[] cert, int format) {
        return mDeviceApi.injectPublicKeyCertificate(format, 0, join(alias, join(keyAlias, cert)));
    }

    /** The security chip takes no plain private key, so this always fails. */
    public boolean injectPrivateKey(byte[] kek, int keyIndex) {
        return false;
    }

    public boolean injectRootCertificate(int index, String alias, byte[] cert, int certLen) {
        byte[] body = cert.length > certLen ? Arrays.copyOf(cert, certLen) : cert;
        return mDeviceApi.injectRootCertificate(index, 0, join(alias, body));
    }

    public byte[] getCertificate(int index, String alias, int certLen) {
        return data(mDeviceApi.getCertificate(index, 0, join(alias, new byte[0])));
    }

    public boolean deleteCertificate(int index, String alias) {
        return mDeviceApi.deleteCertificate(index, join(alias, new byte[0]));
    }

    /** The aliases of the certificates stored under index. */
    public String[] queryCertificates(int index) {
        byte[] names = data(mDeviceApi.queryCertificates(index));
        if (names == null || names.length == 0) {
            return new String[0];
        }
        return new String(names, StandardCharsets.US_ASCII).split(",");
    }

    public boolean deleteKeyPair(String alias) {
        return mDeviceApi.deleteKeyPair(alias.getBytes(StandardCharsets.US_ASCII));
    }

    public byte[] generateCSR(String alias, X500Principal x500Principal) {
        return mDeviceApi.generateCSR();
    }

    /** type 0 encrypts with the public key, 1 signs with the private key of the key pair alias. */
    public byte[] encrypt(int type, String alias, byte[] body) {
        return data(mDeviceApi.encrypt(type, join(alias, body)));
    }

    public byte[] decrypt(int type, String alias, byte[] body) {
        return data(mDeviceApi.decrypt(type, join(alias, body)));
    }

    /** Hands the screen to the security chip's PIN entry: the key labels, then the four numbers. */
    public boolean switchScreenControlToK21(String[] keys, int timeout, int minLen, int maxLen) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(timeout);
        out.write(minLen);
        out.write(maxLen);
        for (String key : keys) {
            byte[] label = key.getBytes(StandardCharsets.US_ASCII);
            out.write(label.length);
            out.write(label, 0, label.length);
        }
        return mDeviceApi.switchScreenControlToK21(out.toByteArray());
    }

    /** The chip's signature count: count, button and loop flag, one byte each, then the status. */
    public GetSignResponseEntity getSignNum() {
        byte[] response = mDeviceApi.getSignNum();
        GetSignResponseEntity entity = new GetSignResponseEntity();
        if (response == null || response.length < 2) {
            entity.setResCode("");
            return entity;
        }
        int n = response.length;
        entity.setResCode(String.format("%02X%02X", response[n - 2], response[n - 1]));
        if (n >= 5) {
            entity.setSignCount(response[0] & 0xFF);
            entity.setButtonID(response[1] & 0xFF);
            entity.setNeedLoop(response[2] & 0xFF);
        }
        return entity;
    }

    public boolean releaseK21ScreenControl() {
        return mDeviceApi.releaseK21ScreenControl();
    }

    private static byte[] join(String alias, byte[] data) {
        byte[] name = alias == null ? new byte[0] : alias.getBytes(StandardCharsets.US_ASCII);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(name.length);
        out.write(name, 0, name.length);
        if (data != null) {
            out.write(data, 0, data.length);
        }
        return out.toByteArray();
    }

    /** The response without its status word when the chip answered 90 00, else null. */
    private static byte[] data(byte[] response) {
        if (response == null || response.length < 2 || (response[response.length - 2] & 0xFF) != 0x90
                || response[response.length - 1] != 0) {
            return null;
        }
        return Arrays.copyOf(response, response.length - 2);
    }
}
