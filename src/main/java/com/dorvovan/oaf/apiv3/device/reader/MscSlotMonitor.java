/*
 * Polls the magnetic stripe reader once per run call and turns a swipe into a CardInfoEntity that
 * is reported to the SlotMonitorListener as a SlotResult. The constructor resets and opens the
 * reader. run reads three tracks, splits the packed return code and either sends the swipe down
 * the P2PE path or extracts the track text, card number, expiry, service code and per-track
 * errors. Every reported result is preceded by close, so the reader is shut before the observer
 * sees it. On a bad swipe run only notifies the OnCardInfoListener and leaves the reader open; for
 * codes it does not handle it returns without reporting.
 */
package com.dorvovan.oaf.apiv3.device.reader;

import android.text.TextUtils;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.dorvovan.oaf.apiv3.device.P2PECardEntryModeEnum;
import com.dorvovan.oaf.apiv3.device.pinpad.P2PEUtils;
import com.xinguodu.ddiinterface.Ddi;

import java.util.Arrays;

class MscSlotMonitor implements Monitor{
    private final OnCardInfoListener mListener;
    /**
     * One entity is filled in place by run and passed in each result; nothing resets it between
     * calls.
     */
    private final CardInfoEntity mCardInfo;
    private final SlotMonitorListener mObserver;
    /**
     * Static, so every monitor reads the value set by the most recently constructed one.
     */
    private static Boolean mMagReaderRawData;

    MscSlotMonitor(SlotMonitorListener observer, OnCardInfoListener listener, boolean magReaderRawData) {
        mListener = listener;
        mCardInfo = new CardInfoEntity();
        // Closing before opening resets the reader even if it was left open, and clear drops any
        // stale swipe data.
        Ddi.ddi_mag_close();
        Ddi.ddi_mag_open();
        Ddi.ddi_mag_clear();
        mMagReaderRawData = magReaderRawData;
        mObserver = observer;
        LogUtils.debug("开启磁条卡槽寻卡");
    }

    @Override
    public void run() {
        byte[] tk1 = new byte[512];
        byte[] tk2 = new byte[512];
        byte[] tk3 = new byte[512];

        // Each track buffer holds up to 512 bytes, and the track text ends at the first zero byte.
        int ddiRet = Ddi.ddi_mag_read(tk1, tk2, tk3);

        LogUtils.debug("ddi_mag_read return result:{}", ddiRet);

        // lowest byte: track 3 error, then track 2, then track 1, highest byte: status
        byte tk3ErrFlag = (byte) ddiRet;
        // For ddiRet 0x00000104 this gives a track 3 flag of 4 (LRC), a track 2 flag of 1 (read
        // error), a track 1 flag of 0 and a status of 0.
        byte tk2ErrFlag = (byte) (ddiRet >> 8);
        byte tk1ErrFlag = (byte) (ddiRet >> 16);
        byte statusCode = (byte) (ddiRet >>> 24);

        // If P2PE processing returns no entity, or P2PE mode is off, -5999 is reported together
        // with mCardInfo.
        if (ddiRet == -40) {

            LogUtils.debug("ddi_mag_read return P2PE");
            if (P2PEUtils.isP2PEMode()) {
                LogUtils.debug("Start Mag-stripe P2PE Process");
                CardInfoEntity cardInfoEntity = P2PEUtils.processP2PEGetCardData(P2PECardEntryModeEnum.MODE_MSR, null);

                if (cardInfoEntity != null) {
                    close();
                    mObserver.onResult(this, new SlotResult(0, cardInfoEntity, mListener));
                    return;
                } else {
                    LogUtils.debug("================P2PE process failed=================");
                }

            } else {
                LogUtils.debug("================Do not support P2PE=================");
            }
            close();
            mObserver.onResult(this, new SlotResult(-5999, mCardInfo, mListener));
            return;

        } else if (ddiRet == -8) {
            if (mListener != null) {
                mListener.onSwipeIncorrect();
            }
            return;

        } else if (statusCode != -1 || ((ddiRet == -41 || ddiRet == -16) && P2PEUtils.isP2PEMode())) {
            int i;

            mCardInfo.cardExistslot = CardSlotTypeEnum.SWIPE;

            if (P2PEUtils.isP2PEMode()) {
                if (ddiRet == -41) {
                    LogUtils.debug("================Cardbin or APP whitelist=================");
                    if (ddiRet == -41) {
                        LogUtils.debug("================PAN in Cardbin file=================");
                        mCardInfo.setInCardBin(true);
                    }
                    // clean swipe error bit
                    tk1ErrFlag = tk2ErrFlag = tk3ErrFlag = 0;
                }

                if (P2PEUtils.isAppInWhitelist()) {
                    LogUtils.debug("================App in Whitelist=================");
                    mCardInfo.setAppInSredWhiteList(true);
                }

            }

            // Stops at the first zero byte. A leading zero leaves the field untouched, and a
            // buffer with no zero at all yields all 512 bytes.
            for (i = 0; i < 512; ++i) {
                if (tk1[i] == 0) {
                    break;
                }
            }
            if (i > 0) {
                byte[] byTrk = Arrays.copyOfRange(tk1, 0, i);
                mCardInfo.tk1 = ByteUtils.asciiByteArray2String(byTrk);
            }

            for (i = 0; i < 512; ++i) {
                if (tk2[i] == 0) {
                    break;
                }
            }
            if (i > 0) {
                byte[] byTrk = Arrays.copyOfRange(tk2, 0, i);
                mCardInfo.tk2 = ByteUtils.asciiByteArray2String(byTrk);
            }

            for (i = 0; i < 512; ++i) {
                if (tk3[i] == 0) {
                    break;
                }
            }
            if (i > 0) {
                byte[] byTrk = Arrays.copyOfRange(tk3, 0, i);
                mCardInfo.tk3 = ByteUtils.asciiByteArray2String(byTrk);
            }

            // In raw-data mode none of the parsing below runs and no track error is recorded, so
            // the result is 0 whatever the error flags hold.
            if (mMagReaderRawData.equals(false)) {
                // A card number is taken only from a track 2 longer than 13 characters whose '='
                // or 'D' separator is past index 0; for 1234567890123456=2512101 the digits before
                // '=' become the card number.
                if (mCardInfo.getTk2() != null && mCardInfo.getTk2().length() > 13 &&
                        (mCardInfo.getTk2().indexOf("=") > 0 ||
                                mCardInfo.getTk2().toUpperCase().indexOf("D") > 0)) {

                    int pos = mCardInfo.getTk2().indexOf("=");
                    if (pos > 0) {
                        mCardInfo.cardNo = mCardInfo.getTk2().substring(0, pos);
                    } else {
                        // '=' takes precedence over 'D' when both appear, and toUpperCase makes
                        // the D search case-insensitive.
                        pos = mCardInfo.getTk2().toUpperCase().indexOf("D");
                        if (pos > 0) {
                            mCardInfo.cardNo = mCardInfo.getTk2().substring(0, pos);
                        }
                    }
                }

                if (!TextUtils.isEmpty(mCardInfo.getTk2())) {
                    mCardInfo.expiredDate = TrackUtils.getExpiredDate(mCardInfo.getTk2());
                    mCardInfo.serviceCode = TrackUtils.getServiceCode(mCardInfo.getTk2());
                    mCardInfo.isICC = TrackUtils.isMagWithIC(mCardInfo.getTk2());
                } else if (!TextUtils.isEmpty(mCardInfo.getTk3())) {
                    mCardInfo.isICC = TrackUtils.isMagWithIC(mCardInfo.getTk3());
                }

                // Flag 2 has no case of its own, so like any unlisted value it becomes
                // OTHER_ERROR.
                switch (tk1ErrFlag) {
                    case 0:
                        break;
                    case 1:
                        mCardInfo.tk1ErrInfo = TrackErrorEnum.READ_ERROR;
                        break;
                    case 3:
                        mCardInfo.tk1ErrInfo = TrackErrorEnum.PARITY_ERROR;
                        break;
                    case 4:
                        mCardInfo.tk1ErrInfo = TrackErrorEnum.LRC_ERROR;
                        break;
                    case 5:
                        mCardInfo.tk1ErrInfo = TrackErrorEnum.NO_STRIPE;
                        break;
                    default:
                        mCardInfo.tk1ErrInfo = TrackErrorEnum.OTHER_ERROR;
                        break;
                }
                switch (tk2ErrFlag) {
                    case 0:
                        break;
                    case 1:
                        mCardInfo.tk2ErrInfo = TrackErrorEnum.READ_ERROR;
                        break;
                    case 3:
                        mCardInfo.tk2ErrInfo = TrackErrorEnum.PARITY_ERROR;
                        break;
                    case 4:
                        mCardInfo.tk2ErrInfo = TrackErrorEnum.LRC_ERROR;
                        break;
                    case 5:
                        mCardInfo.tk2ErrInfo = TrackErrorEnum.NO_STRIPE;
                        break;
                    default:
                        mCardInfo.tk2ErrInfo = TrackErrorEnum.OTHER_ERROR;
                        break;
                }
                switch (tk3ErrFlag) {
                    case 0:
                        break;
                    case 1:
                        mCardInfo.tk3ErrInfo = TrackErrorEnum.READ_ERROR;
                        break;
                    case 3:
                        mCardInfo.tk3ErrInfo = TrackErrorEnum.PARITY_ERROR;
                        break;
                    case 4:
                        mCardInfo.tk3ErrInfo = TrackErrorEnum.LRC_ERROR;
                        break;
                    case 5:
                        mCardInfo.tk3ErrInfo = TrackErrorEnum.NO_STRIPE;
                        break;
                    default:
                        mCardInfo.tk3ErrInfo = TrackErrorEnum.OTHER_ERROR;
                        break;
                }
            }

            // -5999 is reported if any track recorded an error, and 0 only when all three error
            // fields are null.
            int sdkRet = -5999;
            if (mCardInfo.getTk1ErrInfo() == null && mCardInfo.getTk2ErrInfo() == null && mCardInfo.getTk3ErrInfo() == null) {
                sdkRet = 0;
            }
            close();
            mObserver.onResult(this, new SlotResult(sdkRet, mCardInfo, mListener));
        }
    }

    @Override
    public void close() {
        LogUtils.debug("磁条卡槽关闭");
        // Buffered track data is cleared first, then the reader is closed; run calls this before
        // each result it reports.
        Ddi.ddi_mag_clear();
        Ddi.ddi_mag_close();
    }
}
