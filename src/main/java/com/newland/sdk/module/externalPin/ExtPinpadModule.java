package com.newland.sdk.module.externalPin;

import com.newland.sdk.module.pin.AlgorithmMode;
import com.newland.sdk.module.pin.CipherExtParams;
import com.newland.sdk.module.pin.CipherMode;
import com.newland.sdk.module.pin.CipherResult;
import com.newland.sdk.module.pin.KeyManagement;
import com.newland.sdk.module.pin.KeyType;
import com.newland.sdk.module.pin.LoadDuktpExtParams;
import com.newland.sdk.module.pin.LoadKeyMode;
import com.newland.sdk.module.pin.LoadMKExtParams;
import com.newland.sdk.module.pin.MacResult;
import com.newland.sdk.module.pin.PinInputListener;
import com.newland.sdk.module.pin.TusnData;
import com.newland.sdk.module.pin.WorkingKeyType;
import com.newland.sdk.module.swiper.MSDAlgorithmType;
import com.newland.sdk.mtype.ModuleType;
import java.util.List;

/**
 * The external PIN pad module: PIN entry, keys, ciphers, MAC, messages on its screen.
 */
public interface ExtPinpadModule {
    boolean isStandardModule();

    ModuleType getStandardModuleType();

    void startPlainPinInput(int timeout,PinInputListener pinInputListener, PinpadExtParams pinpadExtParams);

    void startOfflinePinInput(int keyIndex, AlgorithmMode algorithmMode, int timeout, byte[] modulus, byte[] exponent, PinInputListener listener,PinpadExtParams params);

    void startExternalPinInput(KeyManagement keyManagement, AlgorithmMode algorithmMode, int masterKeyIndex, int workingKeyIndex, String extPan, int timeOut, PinInputListener pinInputListener, PinpadExtParams pinpadExtParams);

    boolean showMessage(List<String> inputData,MessageExtParams params);

    boolean showMessage(List<byte[]> inputData);

    byte[] rsaEncryDecry(int keyIndex, byte[] data);

    boolean loadWorkingKey(WorkingKeyType wkType, AlgorithmMode algorithmMode, int masterKeyIndex, int workingKeyIndex, byte[] data, byte[] checkData);

    boolean loadRSA(int RSAKeyIndex, int keyLen, byte[] modulus, byte[] exponent);

    boolean loadMasterKey(LoadKeyMode mkMode, AlgorithmMode algorithmMode, int masterIndex, byte[] inputData, byte[] checkValue, LoadMKExtParams loadMKExtParams);

    boolean loadIPEK(LoadKeyMode loadKeyMode, int ipekIndex, byte[] ksn, byte[] encryptedIPEK, LoadDuktpExtParams loadDuktpxtParams);

    boolean ksnIncrease(int dukptKeyIndex);

    boolean init(PinpadInitExtParams initParams);

    TusnData getTusnData(String rndFactor);

    String getInfo(String info);

    String getExModuleType();

    byte[] getDukptKsn(int dukptKeyIndex);

    CipherResult encrypt(KeyManagement keyManagement, AlgorithmMode algorithms, CipherMode cipherMode, int masterKeyIndex, int workingKeyIndex, byte[] input, CipherExtParams params);

    boolean deleteKey(KeyType keyType, AlgorithmMode algorithmMode, int keyIndex);

    boolean deleteDukpt(AlgorithmMode algorithmMode, int keyIndex);

    boolean deleteAllKeys();

    CipherResult decrypt(KeyManagement keyManagement, AlgorithmMode mode, CipherMode cipherMode, int keyType, int index, byte[] input, CipherExtParams feature);

    boolean clearScreen();

    boolean checkKeyIsExist(KeyType keyType, AlgorithmMode algorithmMode, int keyIndex, byte[] checkValue);

    void cancelPinInput();

    byte[] calculateTrackData(KeyManagement keyManagement, MSDAlgorithmType algorithmType, int algorithmMode, int keyIndex, byte[] trackData);

    MacResult calcMac(KeyManagement keyManagement, int macAlgorithm, int masterKeyindex, int workingKeyIndex, byte[] inputData, MacExtParams params);

    void backToMainScreen();
}
