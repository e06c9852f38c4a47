package com.dorvovan.oaf.apiv3.device.pinpad;

import android.graphics.Rect;

/**
 * Types of the secure key entry: key components and manager passwords typed on the terminal's
 * own keypad.
 */
public interface PinpadSecureKeyEntry {

    /**
     * Which key component is typed.
     */
    enum KeyComponentInputMode {
        MODE_INPUT_COMPONENT_A,
        MODE_INPUT_COMPONENT_B,
        MODE_INPUT_COMPONENT_C
    }

    /**
     * How many components make the key (2 or 3).
     */
    enum KeyComponentNumEnum {
        COMPONENT_2,
        COMPONENT_3
    }

    /**
     * Manager password entry: first entry, second entry (to confirm a new password) and
     * verification, for managers A, B and C. The ordinal is sent to the key processor.
     */
    enum ManagerPwdInputMode {
        MODE_INPUT_PWD_A,
        MODE_INPUT_PWD_B,
        MODE_INPUT_PWD_C,
        MODE_INPUT_PWD_A_SECOND,
        MODE_INPUT_PWD_B_SECOND,
        MODE_INPUT_PWD_C_SECOND,
        MODE_INPUT_VERIFY_PWD_A,
        MODE_INPUT_VERIFY_PWD_B,
        MODE_INPUT_VERIFY_PWD_C
    }

    enum SecureEntryKeyTypeEnum {
        SECURE_ENTRY_KEY_TYPE_ENUM_DES,
        SECURE_ENTRY_KEY_TYPE_ENUM_AES
    }

    /**
     * Key length: DES 16 bytes (32 hex digits), DES 24 bytes, AES 16 or 24 bytes.
     */
    enum SecureKeyEntryLenEnum {
        LEN_ENUM_DES,
        LEN_ENUM_DES_24,
        LEN_ENUM_AES_16,
        LEN_ENUM_AES_24
    }

    enum SecureKeyEntryModeEnum {
        ENTRY_MODE_ENUM_PASSWORD,
        ENTRY_MODE_ENUM_KEY
    }

    interface OnPinpadSecureKeyComponentEntryListener {
        /**
         * 0 with the component's check value, or an error code.
         */
        void onInputKeyComponentResult(int retCode, byte[] kcv);

        void onSendKey(byte keyCode);
    }

    interface OnPinpadSecureManagerPwdListener {
        void onInputPasswordResult(int retCode);

        void onSendKey(byte keyCode);
    }

    /**
     * Where each key of the touch keypad is on the screen.
     */
    class PinpadSecureKeyLayoutEntity {
        private Rect key1;
        private Rect key2;
        private Rect key3;
        private Rect key4;
        private Rect key5;
        private Rect key6;
        private Rect key7;
        private Rect key8;
        private Rect key9;
        private Rect key10;
        private Rect keyCancel;
        private Rect keyClear;
        private Rect keyConfirm;

        public Rect getKey1() {
            return key1;
        }

        public void setKey1(Rect key1) {
            this.key1 = key1;
        }

        public Rect getKey2() {
            return key2;
        }

        public void setKey2(Rect key2) {
            this.key2 = key2;
        }

        public Rect getKey3() {
            return key3;
        }

        public void setKey3(Rect key3) {
            this.key3 = key3;
        }

        public Rect getKey4() {
            return key4;
        }

        public void setKey4(Rect key4) {
            this.key4 = key4;
        }

        public Rect getKey5() {
            return key5;
        }

        public void setKey5(Rect key5) {
            this.key5 = key5;
        }

        public Rect getKey6() {
            return key6;
        }

        public void setKey6(Rect key6) {
            this.key6 = key6;
        }

        public Rect getKey7() {
            return key7;
        }

        public void setKey7(Rect key7) {
            this.key7 = key7;
        }

        public Rect getKey8() {
            return key8;
        }

        public void setKey8(Rect key8) {
            this.key8 = key8;
        }

        public Rect getKey9() {
            return key9;
        }

        public void setKey9(Rect key9) {
            this.key9 = key9;
        }

        public Rect getKey10() {
            return key10;
        }

        public void setKey10(Rect key10) {
            this.key10 = key10;
        }

        public Rect getKeyCancel() {
            return keyCancel;
        }

        public void setKeyCancel(Rect keyCancel) {
            this.keyCancel = keyCancel;
        }

        public Rect getKeyClear() {
            return keyClear;
        }

        public void setKeyClear(Rect keyClear) {
            this.keyClear = keyClear;
        }

        public Rect getKeyConfirm() {
            return keyConfirm;
        }

        public void setKeyConfirm(Rect keyConfirm) {
            this.keyConfirm = keyConfirm;
        }
    }
}
