/*
 * Implements PinPad on top of the native Ddi key store and keypad, with an external pin pad used
 * instead for key existence probes. A database reached through DBUtils holds one KeyBean per
 * master key index, which supplies the real hardware indices of that master key and of its PIN,
 * MAC, TD and encryption work keys. Several methods add a row when hardware holds a master key the
 * database lacks. Inner-key calls are bracketed by ddi_innerkey_open and ddi_innerkey_close, and
 * exceptions or native linking errors are swallowed into false, null or an error code.
 * mIsSupportNewInterface picks between older and newer native calls, while mCipherMode and mIv
 * drive ECB or CBC for master-key encryption.
 */
package com.dorvovan.oaf.apiv3.device.pinpad;

import com.dorvovan.common.AutoIncreaseBuffer;
import com.dorvovan.common.LogUtils;
import com.dorvovan.oaf.apiv3.Model;
import com.dorvovan.oaf.apiv3.device.pinpad.db.DBUtils;
import com.dorvovan.oaf.apiv3.device.pinpad.db.bean.KeyBean;
import com.xinguodu.ddiinterface.Ddi;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PinPadImpl implements PinPad {

    /**
     * Bytes typed in the current text entry; doOnStartGetKey gives each entry a fresh buffer and
     * the polling task in inputText fills it.
     */
    private AutoIncreaseBuffer mBuffer;

    /**
     * Used only when mPinPadTypeEnum is EXTERNAL, to probe keys by attempting a trial 16-byte
     * encryption.
     */
    private ExternalPinPad mExternalPinPad;

    /**
     * Non-null while a text-entry poll is scheduled; doOnFinishGetKey cancels it and sets it back
     * to null.
     */
    private Timer mTimer;

    /**
     * When false, the older encrypt call is used, SM4 and deleteWKey refuse, format skips hardware
     * deletion, and master keys absent from the database are treated as absent rather than looked
     * up in hardware.
     */
    private boolean mIsSupportNewInterface = false;

    /**
     * EXTERNAL routes both isKeyExist checks to mExternalPinPad and makes inputText return -5.
     */
    private PinPadTypeEnum mPinPadTypeEnum;

    /**
     * Chaining mode for the newer DES and SM4 paths, ECB by default; desByMKey falls back to ECB
     * for any value but CBC, while sm4ByMKey handles only CBC and ECB.
     */
    private CipherModeEnum mCipherMode = CipherModeEnum.ECB;

    /**
     * Starting IV for CBC; each later 512-byte packet is chained from the previous packet's last
     * cipher block instead.
     */
    private byte[] mIv;

    @Override
    public boolean isKeyExist(int keyIndex, WorkKeyTypeEnum type) {
        if (keyIndex < 0 || type==null) {
            return false;
        }
        try {
            if (mPinPadTypeEnum == PinPadTypeEnum.EXTERNAL) {
                return mExternalPinPad.desByWorkKey(keyIndex,type,new byte[16],16, DesKeyModeEnum.KEY_ALL, CalcModeEnum.ENCRYPT) != null;

            } else {
                DBUtils dbUtils = new DBUtils();
                KeyBean keyBean = dbUtils.queryBymKeyIndex(keyIndex);
                // The database is closed before any hardware call, so only the real indices read
                // from the row are used afterwards.
                dbUtils.close();
                if (null == keyBean){
                    return false;
                }
                Ddi.ddi_innerkey_open();
                int ret;
                switch (type){
                    case PINKEY:
                        ret = Ddi.ddi_innerkey_ioctl_key_check(1, keyBean.getTpkRealIndex());
                        break;
                    case MACKEY:
                        ret = Ddi.ddi_innerkey_ioctl_key_check(1, keyBean.getTakRealIndex());
                        break;
                    case TDKEY:
                        ret = Ddi.ddi_innerkey_ioctl_key_check(1, keyBean.getTdkRealIndex());
                        break;
                    case ENCRYPTIONKEY:
                        ret = Ddi.ddi_innerkey_ioctl_key_check(1, keyBean.getTekRealIndex());
                        break;
                    // Unhandled types yield -1, so the method returns false.
                    default:
                        ret = -1;
                        break;
                }
                Ddi.ddi_innerkey_close();
                return ret==0;
            }
        }catch (Exception | UnsatisfiedLinkError | NoSuchMethodError e){}
        return false;
    }

    @Override
    public boolean format() {
        try {
            DBUtils dbUtils = new DBUtils();
            if (mIsSupportNewInterface) {
                List<KeyBean> keys = dbUtils.queryAllMkey();
                // A null list skips hardware deletion but still clears the database.
                if (keys!=null) {
                    Ddi.ddi_innerkey_open();
                    for (KeyBean key:keys){
                        int mKeyIndex=key.getmKeyIndex();
                        int mKeyRealIndex=key.getmKeyRealIndex();
                        LogUtils.debug("del mkey idx {},{}",mKeyIndex,mKeyRealIndex);
                        Ddi.ddi_innerkey_delete_key(0, key.getmKeyIndex());
                        Ddi.ddi_innerkey_delete_key(0, key.getmKeyRealIndex());
                        Ddi.ddi_innerkey_delete_key(1, key.getTakRealIndex());
                        Ddi.ddi_innerkey_delete_key(1, key.getTdkRealIndex());
                        Ddi.ddi_innerkey_delete_key(1, key.getTekRealIndex());
                        Ddi.ddi_innerkey_delete_key(1, key.getTpkRealIndex());
                    }
                    Ddi.ddi_innerkey_close();
                }
            }
            dbUtils.deleteKey();
            dbUtils.close();
            return true;
        }catch (Exception | UnsatisfiedLinkError | NoSuchMethodError e){
            return false;
        }
    }

    /**
     * Opens and clears the key device, then starts a new empty buffer so text from an earlier
     * entry is not carried over.
     */
    private void doOnStartGetKey() {
        Ddi.ddi_key_open();
        Ddi.ddi_key_clear();
        mBuffer = new AutoIncreaseBuffer();
    }

    /**
     * Cancelling the Timer stops further runs, so the task polls no more once it has reported a
     * final result.
     */
    private void doOnFinishGetKey() {
        Ddi.ddi_key_close();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public int inputText(final int maxLen, final OnPinPadInputListener listener, final InputModeEnum inputMode) {
        if (listener == null || maxLen < 0 || inputMode == null) {
            return -2;
        }

        int result = -1;
        try {
            if (isInputting()) {
                return -1;
            }
            if (Model.isVirtualPinPad()) {
                return -1;
            }
            if(mPinPadTypeEnum == PinPadTypeEnum.EXTERNAL){
                return -5;
            }

            // The buffer and key device must be ready before scheduling, because the task's first
            // run is immediate.
            doOnStartGetKey();
            mTimer = new Timer();
            // poll the keypad every 200 ms until input is confirmed, cancelled or fails
            TimerTask task = new TimerTask() {
                // key[0] receives the raw key value from ddi_key_read, which keyCodeConvert maps
                // to the byte buffered and sent to the listener.
                int key[] = new int[2];
                int ret;
                byte keyCode=0;

                @Override
                public void run() {
                    // A return of 0 means no event this tick; the task simply runs again 200 ms
                    // later.
                    ret = Ddi.ddi_key_read(key);
                    if (ret != 0) {
                        if (ret == 1) {  //key pressed

                            keyCode = PinPadUtils.keyCodeConvert(key[0]);
                            if (keyCode == 13) {
                                // confirm: deliver the collected input
                                listener.onInputResult(0, mBuffer.toByteArray());
                                doOnFinishGetKey();
                                return;

                            } else if (keyCode == 24) {
                                // Reports -7004 and ends the session, the same result given when
                                // ddi_key_read returns -5.
                                listener.onInputResult(-7004, null);
                                doOnFinishGetKey();
                                return;

                            } else if (keyCode == -2) {
                                // clear the collected input
                                mBuffer.reset();

                            } else {
                                // The unmasked converted code is stored before masking below; for
                                // digit '5' in PASSWORD mode the buffer gets 53 while onSendKey
                                // gets '*'.
                                mBuffer.write(keyCode);
                            }

                            // mask digits in password mode
                            if (inputMode == InputModeEnum.PASSWORD) {
                                // Only the codes for '0' to '9' are masked; the clear code -2
                                // still reaches onSendKey unchanged.
                                if (keyCode >= 48 && keyCode <= 57) {
                                    keyCode = '*';
                                }
                            }

                            listener.onSendKey(keyCode);

                        } else if (ret == -2) {
                            // Read failures each end the session with their own code: -2 gives
                            // -7009, -5 gives -7004, any other non-zero, non-1 value gives -7999.
                            listener.onInputResult(-7009, null);
                            doOnFinishGetKey();

                        } else if (ret == -5) {
                            listener.onInputResult(-7004, null);
                            doOnFinishGetKey();

                        } else {
                            listener.onInputResult(-7999, null);
                            doOnFinishGetKey();
                        }
                    }
                }
            };

            // Runs immediately, then every 200 ms on the Timer's own thread, so listener callbacks
            // arrive off the caller's thread.
            mTimer.schedule(task, 0, 200);
            result = 0;

        }catch (Exception | UnsatisfiedLinkError | NoSuchMethodError e){}

        return result;
    }

    /**
     * Encrypts with DES under the master key at mKeyIdx, returning len rounded up to a multiple of
     * 8 bytes, or null on any failure. Only the first len bytes of data are used and the padding
     * bytes are zero, since Java arrays start zeroed.
     */
    private  byte[] desByMKey(int mKeyIdx,byte[] data,int len){
        try {
            if (null == data || data.length == 0){
                return null;
            }

            // A len of 0 gives outDataLen 0, no packets and ret left at -1, so null; a negative
            // len makes arraycopy throw, also ending in null.
            if (len > data.length){
                return null;
            }

            // pad the length up to a multiple of the DES block size
            int outDataLen=0;
            if(len%8!=0){
                // Example: len 13 gives (13/8+1)<<3 = 16, so three zero bytes are appended.
                outDataLen = (len / 8 + 1) << 3;
            }else{
                outDataLen=len;
            }

            byte[] inDatas = new byte[outDataLen];
            System.arraycopy(data,0,inDatas,0,len);

            LogUtils.debug("encryptByMKey mKeyIdx {}",mKeyIdx);
            byte[] outDatas = new byte[outDataLen];
            DBUtils dbUtils = new DBUtils();
            KeyBean keyBean = dbUtils.queryBymKeyIndex(mKeyIdx);
            // A master key found in hardware but missing from the database is adopted with the
            // newer interface: the hardware is checked at the logical index and, if present, a row
            // built from mKeyIdx is stored.
            if (null == keyBean){
                if (!mIsSupportNewInterface) {
                    dbUtils.close();
                    return null;
                }
                Ddi.ddi_innerkey_open();
                int ret = Ddi.ddi_innerkey_ioctl_key_check(0, mKeyIdx);
                Ddi.ddi_innerkey_close();
                if(ret!=0){
                    dbUtils.close();
                    return null;
                }
                LogUtils.debug("底层存在索引为{}的主密钥，插入数据库",mKeyIdx);
                keyBean = new KeyBean(mKeyIdx,mKeyIdx,0);
                dbUtils.addKey(keyBean);
            }
            dbUtils.close();
            int keyRealIdx = keyBean.getmKeyRealIndex();
            int tmsBit = 0;
            // A row TMS flag of 1 selects tmsBit 1 for the native call; any other value gives 0.
            if (keyBean.getIsTmsKey() == 1){
                tmsBit = 1;
            }
            LogUtils.debug("encryptByMKey mKeyRealIdx {}",keyRealIdx);
            int ret=-1;
            // data is processed in packets of at most 512 bytes
            if (!mIsSupportNewInterface) {
                Ddi.ddi_innerkey_open();
                // The packet count is a ceiling division by 512: for outDataLen 1040,
                // (1040+511)/512 = 3 packets at offsets 0, 512 and 1024, the last 16 bytes long.
                for(int i=0;i<(outDataLen+512-1)/512;i++){
                    int curPackLen = 512;
                    int curPackPos=i<<9;
                    if(curPackPos+512 > outDataLen)
                        curPackLen = outDataLen - curPackPos;

                    byte[] packIn = Arrays.copyOfRange(inDatas, curPackPos, curPackPos + curPackLen);
                    byte[] packOut = new byte[curPackLen];
                    ret = Ddi.ddi_innerkey_encrypt(tmsBit, keyRealIdx, curPackLen, packIn, packOut);
                    // A failing packet stops the loop with ret non-zero, so partial output is
                    // discarded and null returned.
                    if (ret!=0){
                        break;
                    }
                    System.arraycopy(packOut, 0, outDatas, curPackPos, curPackLen);
                }
                Ddi.ddi_innerkey_close();
            } else {
                Ddi.ddi_innerkey_open();
                switch (mCipherMode){
                    case CBC:
                        // CBC passes mode 1 and an IV to the native call; the first packet uses
                        // mIv.
                        byte[] iv = mIv;
                        for(int i=0;i<(outDataLen+512-1)/512;i++){
                            int curPackLen = 512;
                            int curPackPos=i<<9;
                            if(curPackPos+512 > outDataLen)
                                curPackLen = outDataLen - curPackPos;

                            byte[] packIn = Arrays.copyOfRange(inDatas, curPackPos, curPackPos + curPackLen);
                            byte[] packOut = new byte[curPackLen];
                            ret = Ddi.ddi_innerkey_des_encrypt(tmsBit, keyRealIdx,1,iv, packIn, curPackLen, packOut);
                            if (ret!=0){
                                break;
                            }
                            System.arraycopy(packOut, 0, outDatas, curPackPos, curPackLen);
                            // chain the last cipher block into the next packet
                            iv = Arrays.copyOfRange(packOut, curPackLen-8, curPackLen);
                        }
                        break;
                    case ECB:
                    default:
                        for(int i=0;i<(outDataLen+512-1)/512;i++){
                            int curPackLen = 512;
                            int curPackPos=i<<9;
                            if(curPackPos+512 > outDataLen)
                                curPackLen = outDataLen - curPackPos;

                            byte[] packIn = Arrays.copyOfRange(inDatas, curPackPos, curPackPos + curPackLen);
                            byte[] packOut = new byte[curPackLen];
                            // ECB passes mode 0 and no IV, so each packet is encrypted
                            // independently.
                            ret = Ddi.ddi_innerkey_des_encrypt(tmsBit, keyRealIdx,0,null, packIn, curPackLen, packOut);
                            if (ret!=0){
                                break;
                            }
                            System.arraycopy(packOut, 0, outDatas, curPackPos, curPackLen);
                        }
                        break;
                }
                Ddi.ddi_innerkey_close();
            }
            // ret holds the last native result and is 0 only when at least one packet ran and
            // every packet succeeded.
            if(ret==0)
                return outDatas;
        }catch (Exception | UnsatisfiedLinkError | NoSuchMethodError e){}
        return null;
    }

    /**
     * SM4 counterpart of desByMKey: it pads to 16-byte blocks, works only with the newer
     * interface, and always passes 0 where desByMKey passes the TMS flag.
     */
    private  byte[] sm4ByMKey(int mKeyIdx,byte[] data,int len){
        try {
            if (!mIsSupportNewInterface) {
                return null;
            }
            if (null == data || data.length == 0){
                return null;
            }

            if (len > data.length){
                return null;
            }

            // pad the length up to a multiple of the SM4 block size
            int outDataLen=0;
            if(len%16!=0){
                // Example: len 20 gives (20/16+1)<<4 = 32.
                outDataLen = (len / 16 + 1) << 4;
            }else{
                outDataLen=len;
            }

            byte[] inDatas = new byte[outDataLen];
            System.arraycopy(data,0,inDatas,0,len);

            LogUtils.debug("encryptByMKey mKeyIdx {}",mKeyIdx);
            DBUtils dbUtils = new DBUtils();
            KeyBean keyBean = dbUtils.queryBymKeyIndex(mKeyIdx);
            if (null == keyBean){
                if (!mIsSupportNewInterface) {
                    dbUtils.close();
                    return null;
                }
                Ddi.ddi_innerkey_open();
                int ret = Ddi.ddi_innerkey_ioctl_key_check(0, mKeyIdx);
                LogUtils.debug("ddi_innerkey_ioctl_key_check {}",ret);
                Ddi.ddi_innerkey_close();
                if(ret!=0){
                    dbUtils.close();
                    return null;
                }
                LogUtils.debug("底层存在索引为{}的主密钥，插入数据库",mKeyIdx);
                keyBean = new KeyBean(mKeyIdx,mKeyIdx,0);
                dbUtils.addKey(keyBean);
            }
            dbUtils.close();
            int keyRealIdx = keyBean.getmKeyRealIndex();
            LogUtils.debug("encryptByMKey mKeyRealIdx {}",keyRealIdx);
            int ret=-1;
            int[] outDataOut = new int[1];
            byte[] outDatas = new byte[outDataLen];

            Ddi.ddi_innerkey_open();
            // Any mode other than CBC or ECB runs no packets, leaving ret at -1 so null is
            // returned.
            switch (mCipherMode){
                case CBC:
                    byte[] iv = mIv;
                    for(int i=0;i<(outDataLen+512-1)/512;i++){
                        int curPackLen = 512;
                        int curPackPos=i<<9;
                        if(curPackPos+512 > outDataLen)
                            curPackLen = outDataLen - curPackPos;

                        byte[] packIn = Arrays.copyOfRange(inDatas, curPackPos, curPackPos + curPackLen);
                        byte[] packOut = new byte[curPackLen];
                        ret = Ddi.ddi_innerkey_nes_sm4_encrypt(0, keyRealIdx,(byte)1,iv, packIn, curPackLen, packOut, outDataOut);
                        if (ret!=0){
                            break;
                        }
                        System.arraycopy(packOut, 0, outDatas, curPackPos, curPackLen);
                        // chain the last cipher block into the next packet
                        iv = Arrays.copyOfRange(packOut, curPackLen-16, curPackLen);
                    }
                    break;
                case ECB:
                    for(int i=0;i<(outDataLen+512-1)/512;i++){
                        int curPackLen = 512;
                        int curPackPos=i<<9;
                        if(curPackPos+512 > outDataLen)
                            curPackLen = outDataLen - curPackPos;

                        byte[] packIn = Arrays.copyOfRange(inDatas, curPackPos, curPackPos + curPackLen);
                        byte[] packOut = new byte[curPackLen];
                        ret = Ddi.ddi_innerkey_nes_sm4_encrypt(0, keyRealIdx,(byte)0,null, packIn, curPackLen, packOut, outDataOut);
                        if (ret!=0){
                            break;
                        }
                        System.arraycopy(packOut, 0, outDatas, curPackPos, curPackLen);
                    }
                    break;
            }
            Ddi.ddi_innerkey_close();

            if(ret==0)
                return outDatas;
        }catch (Exception | UnsatisfiedLinkError | NoSuchMethodError e){}
        return null;
    }
    @Override
    public boolean deleteMKey(int mKeyIndex) {
        if(mKeyIndex<0){
            return false;
        }
        try {
            boolean ret = false;
            DBUtils dbUtils = new DBUtils();
            int delresult = dbUtils.deleteBymKeyIndex(mKeyIndex);
            dbUtils.close();
            if (mIsSupportNewInterface) {
                Ddi.ddi_innerkey_open();
                ret = Ddi.ddi_innerkey_delete_key(0, mKeyIndex) == 0;
                Ddi.ddi_innerkey_close();
                return ret;
            }
            if (delresult>0){
                return true;
            }
        }catch (Exception | UnsatisfiedLinkError | NoSuchMethodError e){}
        return false;
    }

    @Override
    public boolean deleteWKey(int mKeyIndex, WorkKeyTypeEnum workKeyTypeEnum) {
        if(mKeyIndex<0){
            return false;
        }
        try {
            DBUtils dbUtils = new DBUtils();
            KeyBean keyBean = dbUtils.queryBymKeyIndex(mKeyIndex);
            dbUtils.close();
            if (mIsSupportNewInterface) {
                Ddi.ddi_innerkey_open();
                boolean ret;
                if (WorkKeyTypeEnum.MACKEY == workKeyTypeEnum) {
                    ret = ( Ddi.ddi_innerkey_delete_key(1, keyBean.getTakRealIndex()) == 0);
                } else if (WorkKeyTypeEnum.TDKEY == workKeyTypeEnum) {
                    ret = ( Ddi.ddi_innerkey_delete_key(1, keyBean.getTdkRealIndex()) == 0);
                } else if (WorkKeyTypeEnum.ENCRYPTIONKEY == workKeyTypeEnum) {
                    ret = ( Ddi.ddi_innerkey_delete_key(1, keyBean.getTekRealIndex()) == 0);
                } else if (WorkKeyTypeEnum.PINKEY == workKeyTypeEnum){
                    ret = (Ddi.ddi_innerkey_delete_key(1, keyBean.getTpkRealIndex()) == 0);
                } else {
                    ret = false;
                }
                Ddi.ddi_innerkey_close();
                return ret;
            }
        }catch (Exception | UnsatisfiedLinkError | NoSuchMethodError e){}
        return false;
    }

    @Override
    public boolean isKeyExist(int mKeyIndex) {
        if(mKeyIndex<0){
            return false;
        }
        try {
            if (mPinPadTypeEnum == PinPadTypeEnum.EXTERNAL) {
                return mExternalPinPad.calcByMasterKey(mKeyIndex, new byte[16], 16, AlgorithmModeEnum.DES, CalcModeEnum.ENCRYPT) != null;
            } else {
                DBUtils dbUtils = new DBUtils();
                KeyBean keyBean = dbUtils.queryBymKeyIndex(mKeyIndex);
                if (keyBean != null) {
                    dbUtils.close();
                    return true;
                }
                if (!mIsSupportNewInterface) {
                    dbUtils.close();
                    return false;
                }
                Ddi.ddi_innerkey_open();
                int ret = Ddi.ddi_innerkey_ioctl_key_check(0, mKeyIndex);
                Ddi.ddi_innerkey_close();
                if (ret == 0) {
                    KeyBean keyBean_add = new KeyBean(mKeyIndex, mKeyIndex, 0);
                    dbUtils.addKey(keyBean_add);
                    dbUtils.close();
                    return true;
                }
                dbUtils.close();
            }
        }catch (Exception | UnsatisfiedLinkError | NoSuchMethodError e){}
        return false;
    }
}
