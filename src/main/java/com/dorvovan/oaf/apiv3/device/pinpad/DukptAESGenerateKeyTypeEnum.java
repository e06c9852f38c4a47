/*
 * Lists the DUKPT key-generation types, each with a fixed integer code from 0 to 4 in declaration
 * order, returned by getValue.
 */
package com.dorvovan.oaf.apiv3.device.pinpad;

public enum DukptAESGenerateKeyTypeEnum {
	DUKPT_MODE_KEY_TYPE_2TDEA (0),/** TDEA 2-KEY*/
    DUKPT_MODE_KEY_TYPE_3TDEA (1),/**TDEA 3-KEY*/
    DUKPT_MODE_KEY_TYPE_AES128 (2),/**AES 128*/
    DUKPT_MODE_KEY_TYPE_AES192 (3),/**AES 192*/
    DUKPT_MODE_KEY_TYPE_AES256 (4);
    private int value;
    private DukptAESGenerateKeyTypeEnum(int value) {
        this.value = value;
    }

    public final  int getValue() {
        return value;
    }
}
