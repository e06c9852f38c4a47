package com.cylalix.smartpos.tysmartposapi.modules.pinpad;

import android.os.Bundle;
import com.cylalix.smartpos.tysmartposapi.OperationResult;
import com.cylalix.smartpos.tysmartposapi.inner.model.GetSignResponseEntity;
import com.cylalix.smartpos.tysmartposapi.inner.model.X500Principal;
import com.cylalix.tysecuritypin.customkeyboard.model.KeyInfo;
import java.util.ArrayList;

/**
 * PIN pad and keys: master, work and transport keys, DUKPT, MAC and data encryption, PIN entry
 * through the secure keyboard app, and the HSM key pairs and certificates.
 */
public interface PinPadDevice {

    OperationResult calculateMac(byte[] input, int type, Object... iv);

    OperationResult getRandom();

    OperationResult encryptData(int type, byte[] data, int keyID, byte[]... iv);

    OperationResult encryptKSN(String ksn, String pubExp);

    void startPinPad(Bundle bundle, PinResultListener listener);

    void startPinPad(Bundle bundle, ArrayList<KeyInfo> keyInfo, PinResultListener listener);

    void cancelPinPad();

    OperationResult dukptUpdateKSN(int groupIndex, String... keyIndexs);

    int dukptUpdateBDK(int groupIndex, String data);

    int dukptUpdateIPEK(int groupIndex, String data);

    void generateKeyPair(String name, int algo, int size);

    boolean injectPublicKeyCertificate(String alias, String keyType, byte[] body, int index);

    boolean injectPrivateKey(byte[] kek, int keyIndex);

    boolean injectRootCertificate(int keyIndex, String rootAlias, byte[] rootCert, int rootCertLen);

    byte[] getCertificate(int rootIndex, String rootAlias, int certLen);

    boolean deleteCertificate(int rootIndex, String rootAlias);

    String[] queryCertificates(int rootIndex);

    boolean deleteKeyPair(String name);

    byte[] generateCSR(String name, X500Principal x500Principal);

    byte[] encrypt(int type, String algo, byte[] body);

    byte[] decrypt(int type, String algo, byte[] body);

    boolean switchScreenControlToK21(String[] brandTypes, int versionCode, int controler, int mute);

    GetSignResponseEntity getSignNum();

    boolean releaseK21ScreenControl();

    OperationResult getEncPinblock(String cardNumber, int keyIndex, byte algo, String extra, String random);

    int selectKeyGroup(int num);

    int updateMainKey(String data, String checkValue);

    int updatePlainMainKey(String mainKey);

    int updateWorkKey(int pinKeyIndex, String pinkeydata, String pinKeyCheck);

    int updateTransKey(String transkey);

    int setEnAlgorithm(int type);

    int setPinBlockFormat(int format);
}
