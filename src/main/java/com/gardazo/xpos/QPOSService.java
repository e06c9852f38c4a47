package com.gardazo.xpos;

import android.bluetooth.BluetoothDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The reader SDK's types that its listeners see: the callbacks of a reader session and the
 * results they carry.
 */
public class QPOSService {

    public enum UpdateInformationResult {
    }

    public enum TransactionResult {
    }

    public enum Display {
    }

    public enum Error {
    }

    public enum DoTradeResult {
    }

    /**
     * Callbacks of a reader session: connection, trade steps and results, keys, cards.
     */
    public interface QPOSServiceListener {
        void writeMifareULData(String s);

        void verifyMifareULData(Hashtable<String, String> hashtable);

        void transferMifareData(String s);

        void onWriteMifareCardResult(boolean z);

        void onWriteBusinessCardResult(boolean z);

        void onWaitingforData(String s);

        void onVerifyMifareCardResult(boolean z);

        void onUpdatePosFirmwareResult(UpdateInformationResult updateInformationResult);

        void onUpdateMasterKeyResult(boolean z, Hashtable<String, String> hashtable);

        void onTradeCancelled();

        void onSetSleepModeTime(boolean z);

        void onSetPosBlePinCode(boolean z);

        void onSetParamsResult(boolean z, Hashtable<String, Object> hashtable);

        void onSetManagementKey(boolean z);

        void onSetBuzzerTimeResult(boolean z);

        void onSetBuzzerStatusResult(boolean z);

        void onSetBuzzerResult(boolean z);

        void onSearchMifareCardResult(Hashtable<String, String> hashtable);

        void onReturniccCashBack(Hashtable<String, String> hashtable);

        void onReturnUpdateIPEKResult(boolean z);

        void onReturnUpdateEMVResult(boolean z);

        void onReturnUpdateEMVRIDResult(boolean z);

        void onReturnSignature(boolean z, String str);

        void onReturnSetSleepTimeResult(boolean z);

        void onReturnSetMasterKeyResult(boolean z);

        void onReturnSetConnectedShutDownTimeResult(boolean z);

        void onReturnSetAESResult(boolean z, String str);

        void onReturnRsaResult(String str);

        void onReturnReversalData(String str);

        void onReturnRSAResult(String str);

        void onReturnPowerOnNFCResult(boolean z, String str, String str2, int i);

        void onReturnPowerOnIccResult(boolean z, String str, String str2, int i);

        void onReturnPowerOffNFCResult(boolean z);

        void onReturnPowerOffIccResult(boolean z);

        void onReturnNFCApduResult(boolean z, String str, int i);

        void onReturnGetQuickEmvResult(boolean z);

        void onReturnGetPinResult(Hashtable<String, String> hashtable);

        void onReturnGetPinInputResult(int i);

        void onReturnGetKeyBoardInputResult(String str);

        void onReturnGetEMVListResult(String str);

        void onReturnGetConnectedShutDownTimeResult(String str);

        void onReturnDownloadRsaPublicKey(HashMap<String, String> hashMap);

        void onReturnD20SleepTimeResult(boolean z);

        void onReturnCustomConfigResult(boolean z, String str);

        void onReturnConverEncryptedBlockFormat(String str);

        void onReturnBatchSendAPDUResult(LinkedHashMap<Integer, String> linkedHashMap);

        void onReturnApduResult(boolean z, String str, int i);

        void onReturnAESTransmissonKeyResult(boolean z, String str);

        void onRetuenGetTR31Token(String str);

        void onRequestWaitingUser();

        void onRequestUpdateWorkKeyResult(UpdateInformationResult updateInformationResult);

        void onRequestUpdateKey(String str);

        void onRequestTransactionResult(TransactionResult transactionResult);

        void onRequestTransactionLog(String str);

        void onRequestTime();

        void onRequestSignatureResult(byte[] bArr);

        void onRequestSetPin();

        void onRequestSetAmount();

        void onRequestSendTR31KeyResult(boolean z);

        void onRequestSelectEmvApp(ArrayList<String> arrayList);

        void onRequestQposDisconnected();

        void onRequestQposConnected();

        void onRequestOnlineProcess(String str);

        void onRequestNoQposDetectedUnbond();

        void onRequestNoQposDetected();

        void onRequestIsServerConnected();

        void onRequestFinalConfirm();

        void onRequestDisplay(Display display);

        void onRequestDeviceScanFinished();

        void onRequestDevice();

        void onRequestCalculateMac(String str);

        void onRequestBatchData(String str);

        void onReadMifareCardResult(Hashtable<String, String> hashtable);

        void onReadBusinessCardResult(boolean z, String str);

        void onQposTestSelfCommandResult(boolean z, String str);

        void onQposTestCommandResult(boolean z, String str);

        void onQposRequestPinStartResult(List<String> list);

        void onQposRequestPinResult(List<String> list, int i);

        void onQposPinMapSyncResult(boolean z, boolean z2);

        void onQposKsnResult(Hashtable<String, String> hashtable);

        void onQposIsCardExistInOnlineProcess(boolean z);

        void onQposIsCardExist(boolean z);

        void onQposInitModeResult(boolean z);

        void onQposInfoResult(Hashtable<String, String> hashtable);

        void onQposIdResult(Hashtable<String, String> hashtable);

        void onQposGenerateSessionKeysResult(Hashtable<String, String> hashtable);

        void onQposDoTradeLog(boolean z);

        void onQposDoSetRsaPublicKey(boolean z);

        void onQposDoGetTradeLogNum(String str);

        void onQposDoGetTradeLog(String str, String str2);

        void onPinKey_TDES_Result(String str);

        void onOperateMifareCardResult(Hashtable<String, String> hashtable);

        void onLcdShowCustomDisplay(boolean z);

        void onGetSleepModeTime(String str);

        void onGetShutDownTime(String str);

        void onGetPosComm(int i, String str, String str2);

        void onGetKeyCheckValue(List<String> list);

        void onGetInputAmountResult(boolean z, String str);

        void onGetDevicePubKey(String str);

        void onGetCardNoResult(String str);

        void onGetBuzzerStatusResult(String str);

        void onFinishMifareCardResult(boolean z);

        void onError(Error error);

        void onEncryptData(String str);

        void onEmvICCExceptionData(String str);

        void onDoTradeResult(DoTradeResult doTradeResult, Hashtable<String, String> hashtable);

        void onDeviceFound(BluetoothDevice bluetoothDevice);

        void onConfirmAmountResult(boolean z);

        void onCbcMacResult(String str);

        void onBluetoothBonding();

        void onBluetoothBonded();

        void onBluetoothBondTimeout();

        void onBluetoothBondFailed();

        void onBluetoothBoardStateResult(boolean z);

        void onBatchWriteMifareCardResult(String str, Hashtable<String, List<String>> hashtable);

        void onBatchReadMifareCardResult(String str, Hashtable<String, List<String>> hashtable);

        void onAddKey(boolean z);

        void getMifareReadData(Hashtable<String, String> hashtable);

        void getMifareFastReadData(Hashtable<String, String> hashtable);

        void getMifareCardVersion(Hashtable<String, String> hashtable);
    }
}
