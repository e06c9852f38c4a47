package com.dorvovan.oaf.apiv3.device.pinpad.db.bean;

/**
 * One row of the key index table: a logical master key index, the hardware slot it was stored
 * in, the hardware slots of its work keys (-1 while none is loaded) and whether it came from TMS.
 */
public class KeyBean {

    private int mKeyIndex;
    private int mKeyRealIndex;
    private int isTmsKey;
    private int tpkRealIndex = -1;
    private int takRealIndex = -1;
    private int tdkRealIndex = -1;
    private int tekRealIndex = -1;

    public KeyBean(int mKeyIndex, int mKeyRealIndex, int isTmsKey) {
        this.mKeyIndex = mKeyIndex;
        this.mKeyRealIndex = mKeyRealIndex;
        this.isTmsKey = isTmsKey;
    }

    public KeyBean copy() {
        KeyBean bean = new KeyBean(mKeyIndex, mKeyRealIndex, isTmsKey);
        bean.tpkRealIndex = tpkRealIndex;
        bean.takRealIndex = takRealIndex;
        bean.tdkRealIndex = tdkRealIndex;
        bean.tekRealIndex = tekRealIndex;
        return bean;
    }

    public int getmKeyIndex() {
        return mKeyIndex;
    }

    public void setmKeyIndex(int mKeyIndex) {
        this.mKeyIndex = mKeyIndex;
    }

    public int getmKeyRealIndex() {
        return mKeyRealIndex;
    }

    public void setmKeyRealIndex(int mKeyRealIndex) {
        this.mKeyRealIndex = mKeyRealIndex;
    }

    public int getIsTmsKey() {
        return isTmsKey;
    }

    public int getTpkRealIndex() {
        return tpkRealIndex;
    }

    public void setTpkRealIndex(int tpkRealIndex) {
        this.tpkRealIndex = tpkRealIndex;
    }

    public int getTakRealIndex() {
        return takRealIndex;
    }

    public void setTakRealIndex(int takRealIndex) {
        this.takRealIndex = takRealIndex;
    }

    public int getTdkRealIndex() {
        return tdkRealIndex;
    }

    public void setTdkRealIndex(int tdkRealIndex) {
        this.tdkRealIndex = tdkRealIndex;
    }

    public int getTekRealIndex() {
        return tekRealIndex;
    }

    public void setTekRealIndex(int tekRealIndex) {
        this.tekRealIndex = tekRealIndex;
    }
}
