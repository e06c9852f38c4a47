/*
 * Access point to the PIN entry device, reached through the static getInstance because the
 * constructor is private. Key calls pair a KeySystem and a KeyType with int arguments and key
 * bytes. PIN entry calls take a PinBlockCallback, and pad appearance is set through a PadView, a
 * Bundle and the String keys declared here. The int constants for cipher direction, block mode and
 * key check occupy separate bit ranges for each algorithm, so one of each can be OR-ed into a
 * single int.
 */
package com.pos.device.ped;

import android.os.Bundle;

import com.pos.device.SDKException;
import com.pos.device.icc.SlotType;
import com.secure.api.PadView;

public final class Ped {

    /**
     * String keys, matching the String-keyed entries of the Bundle that setPadViewStyle accepts;
     * the int constants after KEYBOARD_VIEW_TEMPLATE and FUNC_KEYS_SIDE share their name prefixes.
     */
    public static final String PIN_ENTRY_FOR_BLIND = "PinEntryForBlind";
    public static final String CARD_NO_DISPLAY = "CardNoDisplay";
    public static final String RANDOM_SCALE_LOCATION = "RandomScaleLocation";
    public static final String PIN_VIEW_BASE_Y_OFFSET = "PinViewBaseYOffset";
    public static final String STYLE_CLEAR_KEY_BG_COLOR = "ClearKeyBgColor";
    public static final String STYLE_CANCEL_KEY_BG_COLOR = "CancelKeyBgColor";
    public static final String STYLE_ENTER_KEY_BG_COLOR = "EnterKeyBgColor";
    public static final String STYLE_CANCEL_KEY_IS_TOP = "CancelKeyIsTop";
    public static final String STYLE_ONLY_SHOW_PIN_INPUT_WIN = "OnlyShowPinInputWin";
    public static final String KEYBOARD_VIEW_TEMPLATE = "PadViewTemplate";
    public static final int KEYBOARD_VIEW_TEMPLATE_DEFAULT = 0;
    public static final int KEYBOARD_VIEW_TEMPLATE_1 = 1;
    public static final int KEYBOARD_VIEW_TEMPLATE_2 = 2;
    public static final String FUNC_KEYS_SIDE = "FuncKeysSide";
    public static final int FUNC_KEYS_RIGHT = 0;
    public static final int FUNC_KEYS_LEFT = 1;
    /**
     * TDEA direction codes 0 to 2 sit in the low byte, while the block modes below are multiples
     * of 256 (ECB 0, CBC 0x100, CFB 0x200, OFB 0x300). A direction and a mode therefore never
     * share bits; for example, TDEA_ENCRYPT | TDEA_MODE_CBC is 0x101.
     */
    public static final int TDEA_DECRYPT = 0;
    public static final int TDEA_ENCRYPT = 1;
    public static final int TDEA_NONE = 2;
    public static final int TDEA_MODE_ECB = 0;
    public static final int TDEA_MODE_CBC = 256;
    public static final int TDEA_MODE_CFB = 512;
    public static final int TDEA_MODE_OFB = 768;
    /**
     * SM4 uses 0x10 to 0x12 for direction and 0x1000 to 0x1300 for mode, so SM4_ENCRYPT |
     * SM4_MODE_CBC gives 0x1111, and no SM4 value equals a TDEA one.
     */
    public static final int SM4_DECRYPT = 16;
    public static final int SM4_ENCRYPT = 17;
    public static final int SM4_NONE = 18;
    public static final int SM4_MODE_ECB = 4096;
    public static final int SM4_MODE_CBC = 4352;
    public static final int SM4_MODE_CFB = 4608;
    public static final int SM4_MODE_OFB = 4864;
    /**
     * AES repeats the layout one step up, with 0x20 to 0x22 for direction and 0x2000 to 0x2300 for
     * mode; for example, AES_DECRYPT | AES_MODE_OFB is 0x2320.
     */
    public static final int AES_DECRYPT = 32;
    public static final int AES_ENCRYPT = 33;
    public static final int AES_NONE = 34;
    public static final int AES_MODE_ECB = 8192;
    public static final int AES_MODE_CBC = 8448;
    public static final int AES_MODE_CFB = 8704;
    public static final int AES_MODE_OFB = 8960;
    /**
     * KEY_VERIFY_MASK is 0xFF000000, the top byte, while KVC is 0x01000000, CMAC 0x02000000 and
     * SM4_KVC 0x11000000. Each check code therefore lies under the mask and uses none of the bits
     * of the direction and mode values above; for example, KEY_VERIFY_KVC | TDEA_ENCRYPT |
     * TDEA_MODE_ECB is 0x01000001.
     */
    public static final int KEY_VERIFY_MASK = -16777216;
    public static final int KEY_VERIFY_NONE = 0;
    public static final int KEY_VERIFY_KVC = 16777216;
    public static final int KEY_VERIFY_CMAC = 33554432;
    public static final int KEY_VERIFY_SM4_KVC = 285212672;
    public static final int TYPE_PIN_INTERVAL = 1;
    public static final int TYPE_UPDATE_INTERVAL = 2;
    public static final int TYPE_ACCOUNT_INTERVAL = 3;

    private Ped() {
        throw new RuntimeException();
    }

    public static Ped getInstance() {
        throw new RuntimeException();
    }

    public final byte[] getRandom(int i) {
        throw new RuntimeException();
    }

    public final PedConfig getConfig() {
        throw new RuntimeException();
    }

    public final long getStatus() throws SDKException {
        throw new RuntimeException();
    }

    public final void setPinInputRegion(int i, int i1, int i2, int i3) {
        throw new RuntimeException();
    }

    public final void format() throws SDKException {
        throw new RuntimeException();
    }

    public final void clearUserKeys() throws SDKException {
        throw new RuntimeException();
    }

    public final void rootClearUserKeys(int i) throws SDKException {
        throw new RuntimeException();
    }

    public final void deleteKey(KeySystem keySystem, KeyType keyType, int i) throws SDKException {
        throw new RuntimeException();
    }

    public final int getIccSlot(SlotType slotType) {
        throw new RuntimeException();
    }

    public final void getOfflinePin(KeySystem keySystem, int i, String s, IccOfflinePinApdu iccOfflinePinApdu, PinBlockCallback pinBlockCallback) {
        throw new RuntimeException();
    }

    public final int getSensitiveTimer(int i) {
        throw new RuntimeException();
    }

    public final void setPinEntryTimeout(int i) throws SDKException {
        throw new RuntimeException();
    }

    /**
     * createDukptKey, renewDukptKey, getDukptKsn and dukptEncryptRequest each come in two forms,
     * the longer one inserting one more leading int. dukptDecryptRequest, dukptDecryptResponse and
     * dukptCalcMacResponse have only one form, and dukptVerifyMacResponse's second form adds a
     * trailing byte[] instead.
     */
    public final int createDukptKey(int i, byte[] bs, byte[] bs1) {
        throw new RuntimeException();
    }

    public final int createDukptKey(int i, int i1, byte[] bs, byte[] bs1) {
        throw new RuntimeException();
    }

    public final int renewDukptKey(int i, byte[] bs) {
        throw new RuntimeException();
    }

    public final int renewDukptKey(int i, int i1, byte[] bs) {
        throw new RuntimeException();
    }

    public final byte[] getDukptKsn(int i) {
        throw new RuntimeException();
    }

    public final byte[] getDukptKsn(int i, int i1) {
        throw new RuntimeException();
    }

    public final byte[] dukptEncryptRequest(int i, byte[] bs) {
        throw new RuntimeException();
    }

    public final byte[] dukptEncryptRequest(int i, int i1, byte[] bs) {
        throw new RuntimeException();
    }

    public final byte[] dukptDecryptRequest(int i, byte[] bs) {
        throw new RuntimeException();
    }

    public final byte[] dukptDecryptResponse(int i, byte[] bs) {
        throw new RuntimeException();
    }

    public final byte[] dukptCalcMacResponse(int i, MACMode macMode, byte[] bs) {
        throw new RuntimeException();
    }

    public final boolean dukptVerifyMacResponse(int i, MACMode macMode, byte[] bs, byte[] bs1) {
        throw new RuntimeException();
    }

    public final boolean dukptVerifyMacResponse(int i, MACMode macMode, byte[] bs, byte[] bs1, byte[] bs2) {
        throw new RuntimeException();
    }

    /**
     * Takes three ints between the KeyType and the key bytes, where injectKey takes one.
     */
    public final int writeKey(KeySystem keySystem, KeyType keyType, int i, int i1, int i2, byte[] bs) {
        throw new RuntimeException();
    }

    public final void setPinEntryChangeListener(PinEntryChangeListener listener) {
        throw new RuntimeException();
    }

    public final synchronized void setDisplayAmount(String s) {
        throw new RuntimeException();
    }

    /**
     * setDisplayAmount, setPinPadView and setPadViewStyle share the instance monitor, so
     * concurrent calls to them run one at a time.
     */
    public final synchronized void setPinPadView(PadView padView1) {
        throw new RuntimeException();
    }

    public final synchronized void setPadViewStyle(Bundle bundle1) {
        throw new RuntimeException();
    }

    /**
     * Returns void and takes a PinBlockCallback, the same pattern getOfflinePin follows with an
     * IccOfflinePinApdu in place of the format and the second String.
     */
    public final void getPinBlock(KeySystem keySystem, int i, PinBlockFormat pinBlockFormat, String s, String s1, PinBlockCallback pinBlockCallback) {
        throw new RuntimeException();
    }

    public final byte[] getMac(KeySystem keySystem, int i, MACMode macMode, byte[] bs) {
        throw new RuntimeException();
    }

    public final byte[] encryptAccount(KeySystem keySystem, int i, int i1, byte[] bs) {
        throw new RuntimeException();
    }

    public final int injectKey(KeySystem keySystem, KeyType keyType, int i, byte[] bs) {
        throw new RuntimeException();
    }

    /**
     * Unlike injectKey, which returns an int, this returns a boolean and takes two byte arrays.
     */
    public final boolean rootInjectKey(KeySystem keySystem, KeyType keyType, int i, int i1, byte[] bs, byte[] bs1) {
        throw new RuntimeException();
    }

    public final int checkKey(KeySystem keySystem, KeyType keyType, int i, int i1) {
        throw new RuntimeException();
    }

    /**
     * This overload adds a fifth int after the four-argument form's two ints.
     */
    public final int checkKey(KeySystem keySystem, KeyType keyType, int i, int i1, int i2) {
        throw new RuntimeException();
    }

    public final byte[] getWorkKeyKCV(KeySystem keySystem, KeyType keyType, int i) {
        throw new RuntimeException();
    }

    public final byte[] rootGetKeyKCV(int i, KeySystem keySystem, KeyType keyType, int i1) {
        throw new RuntimeException();
    }

    public final byte[] desDencryptUnified(KeySystem keySystem, KeyType keyType, int i, int i1, byte[] bs, byte[] bs1) {
        throw new RuntimeException();
    }

    public final byte[] tidSNEncrypt(byte[] bs) {
        throw new RuntimeException();
    }

    public final boolean setPinInputViewRandom(boolean b) {
        throw new RuntimeException();
    }

    public final void cancelInputPin() {
        throw new RuntimeException();
    }

    public final void enterInputPin() {
        throw new RuntimeException();
    }

    /**
     * Receives an int status through onChange; Ped declares no named constants for those values.
     */
    public interface PinEntryChangeListener {
        void onChange(int status);
    }
}
