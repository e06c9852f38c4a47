package com.cylalix.smartpos.tysmartposapi;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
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
 * The public surface of the single-application SDK, implemented by impl.TYSmartPosApi: terminal
 * info and system settings, LED, beeper, card reader, EMV, PIN pad and keys, printer, scanner and
 * upgrades.
 */
public abstract class ITYSmartPosApi {

    public abstract void setLogLevel(int level);

    public abstract boolean setLed(int light, boolean isOn);

    public abstract String getDeviceSN();

    public abstract String getDevicePN();

    public abstract String getDeviceKSN();

    public abstract DeviceVersion getDeviceVersion();

    public abstract DeviceInfo getDeviceInfo();

    public abstract String[] getMerchantAndTerminalNo();

    public abstract int updateMerchantAndTerminalNo(String merchantNo, String terminalNo);

    public abstract String[] getBatchAndFlowNo();

    public abstract int updateBatchAndFlowNo(String batchNo, String flowNo);

    public abstract boolean installApp(String filePath);

    public abstract boolean uninstallApp(String packageName);

    public abstract boolean upgradeFirmware(String mainFilePath, String childFilePath, FirmwareUpgradeListener listener);

    public abstract boolean upgradeAndroidOS(String filePath);

    public abstract boolean setSystemClock(String time);

    public abstract boolean disableStatusBar(int[] what);

    public abstract void reboot();

    public abstract void recovery();

    public abstract boolean setProperties(String key, String value);

    public abstract String getProperties(String key, String defaultValue);

    public abstract void cancel();

    public abstract void setCcidListener(TYCcidListener listener);

    public abstract void setSecurityChipStartedListener(TYSecurityChipStartedListener listener);

    public abstract boolean setAPN(String name, String apn, String userName, String password);

    public abstract int writeCustomData(int index, String data);

    public abstract OperationResult readCustomData(int index);

    public abstract OperationResult transceive(String data);

    public abstract byte[] transceive(byte[] data);

    public abstract boolean isForeground(String packageName);

    public abstract boolean switchAppEnable(String packageName, boolean b);

    public abstract boolean setLauncherApp(String packageName, String className);

    public abstract boolean switchGPS(boolean isOn);

    public abstract String getLogcat(boolean isEnable);

    public abstract boolean isDebugMode();

    public abstract void beep();

    public abstract void beep(int loopCount, float playTime, float space);

    public abstract void beep(int resource, int loopCount, float playTime, float space);

    public abstract void release();

    public abstract void setReadCardConfig(boolean isMSRReader, boolean isICReader, boolean isRFReader);

    public abstract CardInfo readCard(String amount, String tradeTime, byte tradeType, byte swipeTimeout, CardReaderListener listener, Object... params);

    public abstract boolean cancelReadCard();

    public abstract int startSearchCard(boolean isMSR, boolean isIC, boolean isRF, int second);

    public abstract int stopSearchCard();

    public abstract CardInfo getMagCardData(Object... params);

    public abstract OperationResult powerOn();

    public abstract int powerOff();

    public abstract int halt();

    public abstract int active();

    public abstract int isCardExists();

    public abstract int isRfCardExists();

    public abstract OperationResult transmitIC(byte[] data);

    public abstract OperationResult transmitRF(byte[] data);

    public abstract int openPSAMCard(int cardId);

    public abstract int closePSAMCard(int cardId);

    public abstract OperationResult transmitPSAM(int cardId, byte[] data);

    public abstract int verifyKeyA(int blockIndex, byte[] key);

    public abstract int verifyKeyB(int blockIndex, byte[] key);

    public abstract OperationResult readBlock(int sectorIndex, int blockIndex);

    public abstract int writeBlock(int sectorIndex, int blockIndex, byte[] data);

    public abstract int writeValue(int sectorIndex, int blockIndex, byte[] value);

    public abstract OperationResult readValue(int sectorIndex, int blockIndex);

    public abstract int increaseValue(int sectorIndex, int blockIndex, int value);

    public abstract int decreaseValue(int sectorIndex, int blockIndex, int value);

    public abstract OperationResult readMifareUltralightCard(int blockIndex);

    public abstract int writeMifareUltralightCard(int blockIndex, byte[] data);

    public abstract boolean setTermConfig(EMVTermConfig emvTermConfig);

    public abstract EMVTermConfig getTermConfig();

    public abstract boolean clearAID();

    public abstract boolean clearIcAID();

    public abstract boolean clearRfAID();

    public abstract boolean clearCAPK();

    public abstract boolean updateAID(byte[] aid);

    public abstract boolean updateIcAID(byte[] aid);

    public abstract boolean updateRfAID(byte[] aid);

    public abstract boolean updateCAPK(byte[] capk);

    public abstract List<byte[]> getAID();

    public abstract List<byte[]> getIcAID();

    public abstract List<byte[]> getRfAID();

    public abstract List<byte[]> getCAPK();

    public abstract void emvProcess(EMVTransData emvTransData, EMVTransListener listener);

    public abstract int tradeResponse(String responseCode, String issuerData);

    public abstract void emvCancel();

    public abstract int getEmvHashCode();

    public abstract byte[] getTlv(int tag);

    public abstract byte[] getTlvValue(int tag);

    public abstract byte[] getTlvList(int[] tags);

    public abstract int setTlv(int tag, byte[] value);

    public abstract Balance queryECBalance(int everloanType);

    public abstract List<EMVCardLog> getEmvCardLog(int everloanType, EMVTransListener listener);

    public abstract String getTlvEncrypted(int tag, int keyIndex, int calMode, byte[]... vector);

    public abstract String getTlvValueEncrypted(int tag, int keyIndex, int calMode, byte[]... vector);

    public abstract String getTlvListEncrypted(int[] tags, int keyIndex, int calMode, byte[]... vector);

    public abstract int selectKeyGroup(int currentIndex);

    public abstract int updateMainKey(String masterKeyData, String masterKeyVerify);

    public abstract int updatePlainMainKey(String masterKey);

    public abstract int updateWorkKey(int type, String workKeyData, String workKeyverify);

    public abstract int updateTransKey(String transKey);

    public abstract int setPinBlockFormat(int type);

    public abstract int setEnAlgorithm(int type);

    public abstract OperationResult calculateMac(byte[] buffer, int algorithm, Object... otherParam);

    public abstract OperationResult getRandom();

    public abstract OperationResult encryptData(int keyIndex, byte[] buffer, int mode, byte[]... vector);

    public abstract OperationResult encryptKSN(String ksn, String ksnIndex);

    public abstract void startPinPad(Bundle param, PinResultListener listener);

    public abstract void startPinPad(Bundle param, ArrayList<KeyInfo> keyInfos, PinResultListener listener);

    public abstract void cancelPinPad();

    public abstract OperationResult dukptUpdateKSN(int type, String... params);

    public abstract int dukptUpdateBDK(int keyIndex, String bdk);

    public abstract int dukptUpdateIPEK(int keyIndex, String ipek);

    public abstract void generateKeyPair(String keyIndex, int keyCategory, int keyType);

    public abstract boolean injectPublicKeyCertificate(String certId, String keyIndex, byte[] cer, int cerFormat);

    public abstract boolean injectPrivateKey(byte[] keyFileBuffer, int keyFileFormat);

    public abstract boolean injectRootCertificate(int keystoreType, String certId, byte[] cerBuffer, int cerFormat);

    public abstract byte[] getCertificate(int keystoreType, String certId, int cerFormat);

    public abstract boolean deleteCertificate(int keystoreType, String certId);

    public abstract String[] queryCertificates(int keystoreType);

    public abstract boolean deleteKeyPair(String keyIndex);

    public abstract byte[] generateCSR(String keyIndex, X500Principal x500Principal);

    public abstract byte[] encrypt(int keyType, String keyIndex, byte[] bufPlain);

    public abstract byte[] decrypt(int algorithm, String keyIndex, byte[] bufCipher);

    public abstract boolean switchScreenControlToK21(String[] dynamicKeyArray, int timeout, int minPinlen, int maxPinLen);

    public abstract GetSignResponseEntity getSignNum();

    public abstract boolean releaseK21ScreenControl();

    public abstract OperationResult getEncPinblock(String actPin, int offset, byte IPinKeyIndex, String passWord, String cardNo);

    public abstract void startScan(Bundle param, ScanResultListener listener);

    public abstract void stopScan();

    public abstract boolean initPrinter(PrinterInitListener listener);

    public abstract void releasePrinter();

    public abstract boolean setPrinterParameters(Bundle param);

    public abstract int printText(String text);

    public abstract int feedPaper(int lines);

    public abstract int printBitmap(Bitmap bitmap);

    public abstract int printBarcode(int type, String content);

    public abstract void printTemplate(Map map, String templateName, int startTopFeedLines, int nPage, int endBottomFeedLines, PrinterListener listener);

    public abstract void printCustomTemplate(Map param, String content, String fontSizeMode, int endFeedLines, PrinterListener listener);

    public abstract int getPrinterStatus();

    public abstract void appendText(String text);

    public abstract void appendBitmap(Bitmap bitmap);

    public abstract void appendBarcode(int type, String content);

    public abstract void appendScript(String text);

    public abstract void setTypeface(Typeface tf);

    public abstract void setLineSpace(int space);

    public abstract void appendPrintElement(PrintElement printElement);

    public abstract int startPrintElement();

    public abstract void startPrint(PrinterListener listener);
}
