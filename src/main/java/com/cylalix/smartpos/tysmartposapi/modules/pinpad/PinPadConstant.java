/*
 * Groups the int codes used by the PIN pad module into nested holder classes, one per kind of
 * parameter or result. The classes hold only static final ints, so each value is inlined where it
 * is used. Values repeat across groups, so a code has meaning only together with the group it is
 * passed for.
 */
package com.cylalix.smartpos.tysmartposapi.modules.pinpad;

public class PinPadConstant {

    /**
     * pinpad 参数取值
     */
    public static class PinPad {

        /**
         * Success is 0, and the failures cancel, timeout and error are negative; BYPASS and
         * PINPAD_RES_CODE are the positive values.
         */
        public static final int SUCCESS = 0;

        public static final int CANCEL = -1;

        public static final int TIMEOUT = -2;

        public static final int ERROR = -3;

        public static final int BYPASS = 1;

        public static final int PINPAD_RES_CODE = 101;

    }

    /**
     * 密钥类型取值
     */
    public static class KeyType {

        public static final int MACKEY = 0;

        public static final int TDKEY = 1;

        public static final int PINKEY = 2;

    }

    /**
     * 硬件密钥索引的定义取值
     */
    public static class KeyId {

        /**
         * Hardware key slot indices run from 0 to 4, and the second main key takes slot 0, ahead
         * of the first main key in slot 1.
         */
        public static final int KEY_ID_SECOND_MAINKEY = 0;

        public static final int KEY_ID_FIRST_MAINKEY = 1;

        public static final int KEY_ID_FIRST_TDKEY = 2;

        public static final int KEY_ID_FIRST_PINKEY = 3;

        public static final int KEY_ID_FIRST_MACKEY = 4;
    }


    public static class EncryptMode {

        public static final int ENCRYPT = 0;

        public static final int DECRYPT = 1;

        public static final int DUKPT_ENCRYPT = 2;

        public static final int DUKPT_DECRYPT = 3;

    }

    public static class EnAlgorithm {

        public static final int THREE_DES = 0;

        public static final int SM4 = 1;

    }

    public static class MacAlgorithm {

        public static final int UNION = 0;

        public static final int X99 = 1;

        public static final int X919 = 2;

    }

    public static class PinFormat {

        /**
         * Each format constant equals its own format number, 0 to 4.
         */
        public static final int FORMAT_0 = 0;

        public static final int FORMAT_1 = 1;

        public static final int FORMAT_2 = 2;

        public static final int FORMAT_3 = 3;

        public static final int FORMAT_4 = 4;
    }

    public static class Dukpt {

        /**
         * Values also repeat inside this group: 1 is both DUKPT_MAC_KEY_REQ and DUKPT_VERIFY, and
         * 2 is DUKPT_MAC_KEY_RES, DUKPT_INCREMENT and KEY_UPDATE.
         */
        public static final int DUKPT_PIN_KEY = 0;

        public static final int DUKPT_MAC_KEY_REQ = 1;

        public static final int DUKPT_DAT_KEY_REQ = 3;

        /**
         * Declared out of numeric order; by value the MAC and data key codes run request then
         * response, from 1 to 4.
         */
        public static final int DUKPT_MAC_KEY_RES = 2;

        public static final int DUKPT_DAT_KEY_RES = 4;

        public static final int DUKPT_VERIFY = 1;

        public static final int DUKPT_RANDOM = 0;

        public static final int DUKPT_INCREMENT = 2;

        public static final int KEY_UPDATE = 2;

        /**
         * KSN update
         */
        public static final int KSN_UPDATE = 3;

        public static final int PLAINT_UPDATE = 0;

        public static final int MAC_KEY_UPDATE = 1;

        public static final int GET_KSN = 4;
    }

}
