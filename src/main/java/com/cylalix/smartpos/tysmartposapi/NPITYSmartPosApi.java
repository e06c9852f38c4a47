package com.cylalix.smartpos.tysmartposapi;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import com.cylalix.smartpos.tysmartposapi.ccid.listener.TYCardSearchedListener;
import com.cylalix.smartpos.tysmartposapi.ccid.listener.TYCcidListener;
import com.cylalix.smartpos.tysmartposapi.ccid.listener.TYSecurityChipStartedListener;
import com.cylalix.smartpos.tysmartposapi.inner.model.Balance;
import com.cylalix.smartpos.tysmartposapi.inner.model.EMVCardLog;
import com.cylalix.smartpos.tysmartposapi.inner.model.EMVTermConfig;
import com.cylalix.smartpos.tysmartposapi.inner.model.EMVTransData;
import com.cylalix.smartpos.tysmartposapi.inner.model.GetSignResponseEntity;
import com.cylalix.smartpos.tysmartposapi.inner.model.X500Principal;
import com.cylalix.smartpos.tysmartposapi.modules.cardreader.CardInfo;
import com.cylalix.smartpos.tysmartposapi.modules.cardreader.CardReaderListener;
import com.cylalix.smartpos.tysmartposapi.modules.emv.EMVTransListener;
import com.cylalix.smartpos.tysmartposapi.modules.pinpad.PinResultListener;
import com.cylalix.smartpos.tysmartposapi.modules.pos.inner.DeviceInfo;
import com.cylalix.smartpos.tysmartposapi.modules.pos.inner.DeviceVersion;
import com.cylalix.smartpos.tysmartposapi.modules.printer.PrintElement;
import com.cylalix.smartpos.tysmartposapi.modules.printer.PrinterInitListener;
import com.cylalix.smartpos.tysmartposapi.modules.printer.PrinterListener;
import com.cylalix.smartpos.tysmartposapi.modules.scanner.ScanResultListener;
import com.cylalix.smartpos.tysmartposapi.modules.upgrade.FirmwareUpgradeListener;
import com.cylalix.tysecuritypin.customkeyboard.model.KeyInfo;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The public surface of the NP variant of the SDK, implemented by NPTYSmartPosApi; it adds the NFC
 * open/close and card-search listener calls to the single-application surface.
 */
public abstract class NPITYSmartPosApi {

    public abstract void closeNFC();

    public abstract void openNFC();

    public abstract void setLogLevel(int level);

    public abstract boolean setLed(int which, boolean on);

    public abstract String getDeviceSN();

    public abstract String getDevicePN();

    public abstract String getDeviceKSN();

    public abstract DeviceVersion getDeviceVersion();

    public abstract DeviceInfo getDeviceInfo();

    public abstract String[] getMerchantAndTerminalNo();

    public abstract int updateMerchantAndTerminalNo(String merchantNo, String terminalNo);

    public abstract String[] getBatchAndFlowNo();

    public abstract int updateBatchAndFlowNo(String batchNo, String flowNo);

    public abstract boolean installApp(String path);

    public abstract boolean uninstallApp(String packageName);

    public abstract boolean upgradeFirmware(String filePath, String backupFilePath, FirmwareUpgradeListener listener);

    public abstract boolean upgradeAndroidOS(String filePath);

    public abstract boolean setSystemClock(String dataTime);

    public abstract boolean disableStatusBar(int[] what);

    public abstract void reboot();

    public abstract void recovery();

    public abstract boolean setProperties(String key, String value);

    public abstract String getProperties(String key, String defaultValue);

    public abstract void cancel();

    public abstract void setCcidListener(TYCcidListener listener);

    public abstract void setSecurityChipStartedListener(TYSecurityChipStartedListener listener);

    public abstract boolean setAPN(String nameOfAPN, String pointOfAPN, String usernameOfAPN, String passwordOfAPN);

    public abstract int writeCustomData(int index, String data);

    public abstract OperationResult readCustomData(int index);

    public abstract OperationResult transceive(String commandApdu);

    public abstract byte[] transceive(byte[] data);

    public abstract boolean isForeground(String packageName);

    public abstract boolean switchAppEnable(String packageName, boolean isEnable);

    public abstract boolean setLauncherApp(String pkgName, String className);

    public abstract boolean switchGPS(boolean enable);

    public abstract String getLogcat(boolean isDebugging);

    public abstract boolean isDebugMode();

    public abstract void beep();

    public abstract void beep(int loop, float vR, float vL);

    public abstract void beep(int loop, int intervalMillis, float vR, float vL);

    public abstract void release();

    public abstract void setReadCardConfig(boolean needMS, boolean needIC, boolean needRF);

    public abstract CardInfo readCard(String amount, String cashBackAmount, byte cardType, byte timeout, CardReaderListener listener, Object... args);

    public abstract boolean cancelReadCard();

    public abstract int startSearchCard(boolean needMS, boolean needIC, boolean needRF, int timeout);

    public abstract int stopSearchCard();

    public abstract CardInfo getMagCardData(Object... args);

    public abstract OperationResult powerOn();

    public abstract int powerOff();

    public abstract int halt();

    public abstract int active();

    public abstract int isCardExists();

    public abstract int isRfCardExists();

    public abstract OperationResult transmitIC(byte[] data);

    public abstract OperationResult transmitRF(byte[] data);

    public abstract int openPSAMCard(int slot);

    public abstract int closePSAMCard(int slot);

    public abstract OperationResult transmitPSAM(int slot, byte[] data);

    public abstract int verifyKeyA(int sectorNumber, byte[] keyA);

    public abstract int verifyKeyB(int sectorNumber, byte[] keyB);

    public abstract OperationResult readBlock(int blockNumber, int sectorNumber);

    public abstract int writeBlock(int sectorNumber, int blockNumber, byte[] data);

    public abstract int writeValue(int sectorNumber, int blockNumber, byte[] data);

    public abstract OperationResult readValue(int sectorNumber, int blockNumber);

    public abstract int increaseValue(int sectorNumber, int blockNumber, int value);

    public abstract int decreaseValue(int sectorNumber, int blockNumber, int value);

    public abstract OperationResult readMifareUltralightCard(int pageNumber);

    public abstract int writeMifareUltralightCard(int pageNumber, byte[] data);

    public abstract boolean setTermConfig(EMVTermConfig termConfig);

    public abstract EMVTermConfig getTermConfig();

    public abstract boolean clearAID();

    public abstract boolean clearIcAID();

    public abstract boolean clearRfAID();

    public abstract boolean clearCAPK();

    public abstract boolean updateAID(byte[] data);

    public abstract boolean updateIcAID(byte[] data);

    public abstract boolean updateRfAID(byte[] data);

    public abstract boolean updateCAPK(byte[] data);

    public abstract List<byte[]> getAID();

    public abstract List<byte[]> getIcAID();

    public abstract List<byte[]> getRfAID();

    public abstract List<byte[]> getCAPK();

    public abstract void emvProcess(EMVTransData data, EMVTransListener listener);

    public abstract int tradeResponse(String respCode, String respData);

    public abstract void emvCancel();

    public abstract int getEmvHashCode();

    public abstract byte[] getTlv(int tag);

    public abstract byte[] getTlvValue(int tag);

    public abstract byte[] getTlvList(int[] tags);

    public abstract int setTlv(int tag, byte[] data);

    public abstract Balance queryECBalance(int type);

    public abstract List<EMVCardLog> getEmvCardLog(int type, EMVTransListener listener);

    public abstract String getTlvEncrypted(int tag, int algorithm, int mode, byte[]... otherParams);

    public abstract String getTlvValueEncrypted(int tag, int algorithm, int mode, byte[]... otherParams);

    public abstract String getTlvListEncrypted(int[] tags, int algorithm, int mode, byte[]... otherParams);

    public abstract int selectKeyGroup(int groupIndex);

    public abstract int updateMainKey(String macKey, String macCheckValue);

    public abstract int updatePlainMainKey(String mainKey);

    public abstract int updateWorkKey(int usage, String workKey, String checkValue);

    public abstract int updateTransKey(String macKey);

    public abstract int setPinBlockFormat(int blockFormat);

    public abstract int setEnAlgorithm(int algorithm);

    public abstract OperationResult calculateMac(byte[] data, int calculatingMode, Object... otherParams);

    public abstract OperationResult getRandom();

    public abstract OperationResult encryptData(int calculatingMode, byte[] data, int cryptoMode, byte[]... otherParams);

    public abstract OperationResult encryptKSN(String keySN, String initNum);

    public abstract void startPinPad(Bundle bundle, PinResultListener listener);

    public abstract void startPinPad(Bundle bundle, ArrayList<KeyInfo> keyInfos, PinResultListener listener);

    public abstract void cancelPinPad();

    public abstract OperationResult dukptUpdateKSN(int type, String... otherParams);

    public abstract int dukptUpdateBDK(int mode, String keyData);

    public abstract int dukptUpdateIPEK(int type, String keyData);

    public abstract void generateKeyPair(String aliasOfPrivateKey, int keyId, int keySize);

    public abstract boolean injectPublicKeyCertificate(String alias, String aliasOfPrivateKey, byte[] bufferPKC, int format);

    public abstract boolean injectPrivateKey(byte[] privateKey, int format);

    public abstract boolean injectRootCertificate(int type, String keyValue, byte[] certData, int format);

    public abstract byte[] getCertificate(int type, String keyValue, int format);

    public abstract boolean deleteCertificate(int type, String keyValue);

    public abstract String[] queryCertificates(int type);

    public abstract boolean deleteKeyPair(String aliasOfPrivateKey);

    public abstract byte[] generateCSR(String aliasOfPrivateKey, X500Principal subject);

    public abstract byte[] encrypt(int keyId, String aliasOfKey, byte[] plainData);

    public abstract byte[] decrypt(int keyId, String aliasOfKey, byte[] encryptedData);

    public abstract boolean switchScreenControlToK21(String[] dataArray, int waitTime, int minPinLen, int maxPinLen);

    public abstract GetSignResponseEntity getSignNum();

    public abstract boolean releaseK21ScreenControl();

    public abstract OperationResult getEncPinblock(String pin, int mode, byte p1, String random, String pan);

    public abstract void startScan(Bundle bundle, ScanResultListener listener);

    public abstract void stopScan();

    public abstract boolean initPrinter(PrinterInitListener listener);

    public abstract void releasePrinter();

    public abstract boolean setPrinterParameters(Bundle bundle);

    public abstract int printText(String text);

    public abstract int feedPaper(int paperMargin);

    public abstract int printBitmap(Bitmap bitmap);

    public abstract int printBarcode(int align, String data);

    public abstract void printTemplate(Map data, String printDataBitmap, int errorMessageInterval, int beforePrintFeedPaper, int afterPrintFeedPaper, PrinterListener listener);

    public abstract void printCustomTemplate(Map data, String key, String printDataBitmap, int errorMessageInterval, PrinterListener listener);

    public abstract int getPrinterStatus();

    public abstract void appendText(String text);

    public abstract void appendBitmap(Bitmap bitmap);

    public abstract void appendBarcode(int width, String align);

    public abstract void appendScript(String script);

    public abstract void setTypeface(Typeface tf);

    public abstract void setLineSpace(int space);

    public abstract void appendPrintElement(PrintElement printElement);

    public abstract int startPrintElement();

    public abstract void startPrint(PrinterListener listener);

    public abstract void setOnCardSearchListener(TYCardSearchedListener onCardSearchListener);
}
