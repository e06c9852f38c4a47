package com.dorvovan.oaf.apiv3.device.pinpad;

/**
 * AES DUKPT on the N5s, whose key processor keeps AES DUKPT keys as AES-128 derivation keys:
 * the same calls as DukptUtils, with the key type fixed where the caller gives none.
 */
class N5SDukptUtils {

    private N5SDukptUtils() {
    }

    static int dukptKeyInject(int groupIdx, int keyIdx, DukptKeyTypeEnum keyTypeEnum, byte[] key, int keyLen, byte[] ksn,
                              DukptAESGenerateKeyTypeEnum generateKeyTypeEnum) {
        byte[] keyData = java.util.Arrays.copyOf(key, keyLen);
        return DukptUtils.dukptKeyInject(groupIdx, keyIdx, keyTypeEnum, keyData, 0, ksn, generateKeyTypeEnum);
    }

    static int dukptKsnIncrease(int mKeyIdx) {
        return DukptUtils.dukptKsnIncrease(mKeyIdx, DukptAESGenerateKeyTypeEnum.DUKPT_MODE_KEY_TYPE_AES128);
    }

    static byte[] dukptCurrentKsn(int mKeyIdx) {
        return DukptUtils.dukptCurrentKsn(mKeyIdx, DukptAESGenerateKeyTypeEnum.DUKPT_MODE_KEY_TYPE_AES128);
    }

    static byte[] dukptEncrypt(int mKeyIdx, DukptKeyModeEnum keyModeEnum, byte[] data, int dataLen, DesAlgorithmModeEnum algorithmModeEnum,
                               byte[] iv, DukptAESGenerateKeyTypeEnum generateKeyTypeEnum) {
        return DukptUtils.dukptEncrypt(mKeyIdx, keyModeEnum, data, dataLen, algorithmModeEnum, iv, generateKeyTypeEnum);
    }
}
