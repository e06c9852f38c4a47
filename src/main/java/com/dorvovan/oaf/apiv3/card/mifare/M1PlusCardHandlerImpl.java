/*
 * Puts Mifare Plus card commands of M1PlusCardHandler on top of native calls. active() goes
 * through Ddi, and every other method calls the CardsJni singleton. The native functions report
 * success as 1; the methods turn that into 0 and any other result into -1, with -2 for arguments
 * outside the accepted value sets, which are refused before any native call. Methods that return
 * bytes allocate a buffer and a length array that the native call fills, then trim the buffer to
 * that length. Only active() catches native linkage errors; the other methods let exceptions and
 * link errors reach the caller.
 */
package com.dorvovan.oaf.apiv3.card.mifare;

import android.content.Context;

import com.dorvovan.common.LogUtils;
import com.dorvovan.libcards.CardsJni;
import com.xinguodu.ddiinterface.Ddi;

import java.util.Arrays;

public class M1PlusCardHandlerImpl implements M1PlusCardHandler{


    /**
     * The context is accepted to match the factory signature but is not stored.
     */
    M1PlusCardHandlerImpl(Context context) {
    }

    @Override
    public boolean active() {

        {
            // Ddi here uses 0 for success, unlike the CardsJni calls below, which use 1. Any
            // exception or link error is logged and falls through to return false.
            try {
                int nRet = Ddi.ddi_rf_activate();
                LogUtils.debug("activate return:{}", nRet);
                if (nRet == 0) {
                    return true;
                } else {
                    return false;
                }
            } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
                LogUtils.debug("active ");
            }
        }
        LogUtils.debug("active fail");
        return false;

    }

    @Override
    public int MPInit(int authModel) {

        // Only 3 and 4 are accepted as authentication models. Any other value gives -2 without
        // touching the card.
        if (authModel != 3 && authModel != 4)
        {
            return -2;
        }

        int ret = CardsJni.getInstance().sdkRFMFPInit(authModel);
        LogUtils.debug( "sdkRFMFPInit ret:{}",ret);

        // the native library reports success as 1
        if (ret == 1)
        {
            return 0;
        }
        else
        {
            return -1;
        }
    }

    @Override
    public byte[] MPGetVersion() {

        // The 128-byte buffer is the most the native call can fill. dstLen[0] receives the real
        // length; for example, 7 gives back the first 7 bytes. copyOf pads with zeros if the
        // reported length exceeds 128 and throws if it is negative.
        byte[] strBuf = new byte[128];
        int[] dstLen = new int[2];

        int ret = CardsJni.getInstance().sdkRFMFPGetVersion(strBuf, dstLen);
        LogUtils.debug( "sdkRFMFPGetVersion ret:{}  dstLen:{}",ret,dstLen[0]);

        if(ret == 1)
        {
            return Arrays.copyOf(strBuf, dstLen[0]);
        }
        else
        {
            return null;
        }
    }

    @Override
    public byte[] MPGetOriginalitySig() {

        // Uses the same buffer and length handling as MPGetVersion, including null when the native
        // result is not 1.
        byte[] strBuf = new byte[128];
        int[] dstLen = new int[2];

        int ret = CardsJni.getInstance().sdkRFMFPGetOriginalitySig(strBuf, dstLen);
        LogUtils.debug( "sdkRFMFPGetOriginalitySig ret:{}  dstLen:{}",ret,dstLen[0]);

        if(ret == 1)
        {
            return Arrays.copyOf(strBuf, dstLen[0]);
        }
        else
        {
            return null;
        }
    }


    @Override
    public int MPAuthFirst(short nBlockNo, byte[] pKey, int authKeyType) {

        // The key type must be 0 or 1 and is narrowed to char for the native signature. The key
        // array's length is not checked here.
        if (pKey == null || (authKeyType != 0 && authKeyType != 1))
        {
            return -2;
        }

        int ret = CardsJni.getInstance().sdkRFMFPAuthFirst(nBlockNo, pKey, (char)authKeyType);
        LogUtils.debug( "sdkRFMFPAuthFirst ret:{}",ret);

        if(ret == 1)
        {
            return 0;
        }
        else
        {
            return -1;
        }
    }

    @Override
    public int MPAuthNonFirst(short nBlockNo, byte[] pSysInfo) {

        if (pSysInfo == null)
        {
            return -2;
        }

        int ret = CardsJni.getInstance().sdkRFMFPAuthNonFirst(nBlockNo, pSysInfo);
        LogUtils.debug( "sdkRFMFPAuthNonFirst ret:{}",ret);

        if(ret == 1)
        {
            return 0;
        }
        else
        {
            return -1;
        }
    }

    @Override
    public int MPResetAuth() {

        int ret = CardsJni.getInstance().sdkRFMFPResetAuth();
        LogUtils.debug( "MPResetAuth ret:{}",ret);

        if(ret == 1)
        {
            return 0;
        }
        else
        {
            return -1;
        }
    }

    @Override
    public int MPWritePersonal(short nBlockNo, byte[] pPersonalPage) {

        if (pPersonalPage == null)
        {
            return -2;
        }

        // The page length passed to the native call is taken from the array itself, so the whole
        // array is written.
        int ret = CardsJni.getInstance().sdkRFMFPWritePerso(nBlockNo, pPersonalPage, pPersonalPage.length);
        LogUtils.debug("MPWritePersonal ret:{}",ret);

        if(ret == 1)
        {
            return 0;
        }
        else
        {
            return -1;
        }
    }

    @Override
    public int MPCommitPersonal(int nCommitOpt) {

        // Only commit options 1 and 3 are accepted.
        if (nCommitOpt != 1 && nCommitOpt != 3)
        {
            return -2;
        }

        int ret = CardsJni.getInstance().sdkRFMFPCommitPerso((char)nCommitOpt);
        LogUtils.debug( "MPCommitPersonal ret:{}",ret);

        if(ret == 1)
        {
            return 0;
        }
        else
        {
            return -1;
        }
    }

    @Override
    public byte[] MPRead(short nFirstBlock, int nNumBlock, int authProcess, int authKeyType, int blockAuthOpt) {

        byte[] pDstBuf = null;
        int ret;

        // On invalid arguments the method returns the still-null buffer, so callers get null both
        // for bad input and for a failed read.
        if (nNumBlock == 0
                || (authProcess != 0 && authProcess != 1)
                || (authKeyType != 0 && authKeyType != 1)
                || (blockAuthOpt != 0 && blockAuthOpt != 1))
        {
            LogUtils.debug( "Parameters error");
            return pDstBuf;
        }

        // 16 bytes per block
        pDstBuf = new byte[nNumBlock<<4];

        // The buffer length is passed so the native side knows its capacity; for example, 3 blocks
        // need 48 bytes. Counts and flags are narrowed to char.
        ret = CardsJni.getInstance().sdkRFMFPRead(nFirstBlock, (char)nNumBlock, (char)authProcess,(char)authKeyType,(char)blockAuthOpt, pDstBuf,pDstBuf.length);
        LogUtils.debug("sdkRFMFPRead ret:{}",ret);

        if(ret == 1)
        {
            return pDstBuf;
        }
        else
        {
            return null;
        }
    }

    @Override
    public int MPWrite(short nFirstBlock, int nNumBlock, int authProcess, int authKeyType, byte[] src) {

        int ret;

        if (nNumBlock == 0
                || (authProcess != 0 && authProcess != 1)
                || (authKeyType != 0 && authKeyType != 1))
        {
            LogUtils.debug( "Parameters error");
            return -2;
        }

        // src is not validated; a null src makes src.length throw NullPointerException before the
        // native call.
        ret = CardsJni.getInstance().sdkRFMFPWrite(nFirstBlock, (char)nNumBlock, (char)authProcess,(char)authKeyType, src,src.length);
        LogUtils.debug( "sdkRFMFPWrite ret:{}",ret);

        if(ret == 1)
        {
            return 0;
        }
        else
        {
            return -1;
        }
    }

    @Override
    public int MPIncValue(short nBlockNo, int nIncValue, int authProcess, int authKeyType) {

        // Only the two mode flags are checked; the increment amount goes to the native call
        // unchanged. MPDecValue applies the same rule.
        if ((authProcess != 0 && authProcess != 1)
                || (authKeyType != 0 && authKeyType != 1))
        {
            return -2;
        }

        int ret = CardsJni.getInstance().sdkRFMFPIncValue(nBlockNo, nIncValue, (char)authProcess,(char)authKeyType);
        LogUtils.debug("sdkRFMFPIncValue ret:{}",ret);

        if(ret == 1)
        {
            return 0;
        }
        else
        {
            return -1;
        }
    }

    @Override
    public int MPDecValue(short nBlockNo, int nDecValue, int authProcess, int authKeyType) {

        if ((authProcess != 0 && authProcess != 1)
                || (authKeyType != 0 && authKeyType != 1))
        {
            return -2;
        }

        int ret = CardsJni.getInstance().sdkRFMFPDecValue(nBlockNo, nDecValue, (char)authProcess,(char)authKeyType);
        LogUtils.debug("sdkRFMFPDecValue ret:{}",ret);

        if(ret == 1)
        {
            return 0;
        }
        else
        {
            return -1;
        }
    }

    @Override
    public int MPTransfer(short nBlockNo, int authProcess) {

        if (authProcess != 0 && authProcess != 1)
        {
            return -2;
        }

        int ret = CardsJni.getInstance().sdkRFMFPTransfer(nBlockNo, (char)authProcess);
        LogUtils.debug("MPTransfer ret:{}",ret);

        if(ret == 1)
        {
            return 0;
        }
        else
        {
            return -1;
        }
    }

    @Override
    public int MPWriteValue(short nBlockNo, int nValue) {

        int ret = CardsJni.getInstance().sdkRFMFPWriteValue(nBlockNo, nValue);
        LogUtils.debug("sdkRFMFPWriteValue ret:{}",ret);

        if(ret == 1)
        {
            return 0;
        }
        else
        {
            return -1;
        }
    }

    @Override
    public int MPReadValue(short nBlockNo) {

        // The native call fills pValue[0]. On success that value is returned, so a stored value of
        // -1 cannot be told apart from a failure.
        int[] pValue = new int[2];

        int ret = CardsJni.getInstance().sdkRFMFPReadValue(nBlockNo, pValue);
        LogUtils.debug("sdkRFMFPWriteValue ret:{}",ret);

        if(ret == 1)
        {
            return pValue[0];
        }
        else
        {
            return -1;
        }
    }

    @Override
    public int MPVcSupportLast(byte[] pRxBuf, byte[] pOffLen, char ctlOption, byte[] pTxBuf, byte[] pRxSectorBuf, byte[] pTxSectorBuf) {

        // All six buffers and the control option are passed straight through without checks.
        int ret = CardsJni.getInstance().sdkRFMFPVcSupportLast(pRxBuf, pOffLen, ctlOption, pTxBuf,pRxSectorBuf,pTxSectorBuf);
        LogUtils.debug("sdkRFMFPVcSupportLast ret:{}",ret);

        if(ret == 1)
        {
            return 0;
        }
        else
        {
            return -1;
        }
    }

    @Override
    public int MPDeselect() {

        int ret = CardsJni.getInstance().sdkRFMFPDeselect();
        LogUtils.debug("sdkRFMFPDeselect ret:{}",ret);

        if(ret == 1)
        {
            return 0;
        }
        else
        {
            return -1;
        }
    }

}
