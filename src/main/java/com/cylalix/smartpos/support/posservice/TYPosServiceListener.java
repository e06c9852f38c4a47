/*
 * Receives card-search and security-chip callbacks from the POS service binder and passes them on
 * to the listeners registered through the two setters. Card callbacks log the raw data, write the
 * event type and status into the static PosEvent fields, and then notify the card listener. The
 * security chip callback sets TYUpdate.isSecurityChipStart before it notifies its listener. The
 * remaining callbacks do nothing, and those that must return a value return null or 0. A listener
 * left unset means the event is still logged and recorded but not forwarded.
 */
package com.cylalix.smartpos.support.posservice;

import com.cylalix.smartpos.tysmartposapi.inner.model.OnlineResult;
import com.cylalix.smartpos.tysmartposapi.inner.model.PINResult;
import com.cylalix.smartpos.service.PosServiceListener;
import com.cylalix.smartpos.tysmartposapi.ccid.listener.TYCardSearchedListener;
import com.cylalix.smartpos.tysmartposapi.ccid.listener.TYSecurityChipStartedListener;
import com.cylalix.smartpos.tysmartposapi.ccid.model.PosEvent;
import com.cylalix.smartpos.tysmartposapi.modules.upgrade.firmwareupdate.TYUpdate;
import com.cylalix.smartpos.tysmartposapi.utils.GPMethods;
import com.cylalix.smartpos.tysmartposapi.utils.TYLog;

import java.util.List;

public class TYPosServiceListener extends PosServiceListener.Stub {

    private final String TAG = "TYPosServiceListener";
    /**
     * Both listeners are optional and can be replaced at any time; each callback reads the current
     * value and skips it when null.
     */
    private TYSecurityChipStartedListener mSecurityChipStartedListener;
    private TYCardSearchedListener mCardSearchedListener;

    public void setSecurityChipStartedListener(TYSecurityChipStartedListener securityChipStartedListener) {
        this.mSecurityChipStartedListener = securityChipStartedListener;
    }

    public void setCardSearchedListener(TYCardSearchedListener cardSearchedListener) {
        this.mCardSearchedListener = cardSearchedListener;
    }

    @Override
    public void getChannelType(int channelType) {
    }

    @Override
    public PINResult onCardHolderPwd(boolean flag, int value) {
        return null;
    }

    @Override
    public int onCertVerfiy(String certType, String certNo) {
        return 0;
    }

    @Override
    public int onConfirmCardNo(String cardNo) {
        return 0;
    }

    @Override
    public int onConfirmEC() {
        return 0;
    }

    @Override
    public void onGetPinBlock(byte[] pinBlock) {
    }

    @Override
    public OnlineResult onOnlineProc() {
        return null;
    }

    @Override
    public void onPbocTerGetInputDisp(byte[] data) {
    }

    @Override
    public void onSearchMagCard(byte[] data) {
        TYLog.i(TAG, ">>> onSearchMagCard <<<");
        TYLog.i(TAG, "arg0 : " + GPMethods.bytesToHexString(data));
        if (mCardSearchedListener != null) {
            mCardSearchedListener.onMAGCardSearched(data);
        }
    }

    @Override
    public void onSearchRFCard(byte[] status) {
        TYLog.d(TAG, ">>> onSearchRFCard <<<");
        TYLog.i(TAG, "status : " + GPMethods.bytesToHexString(status));

        // Type 5 is the same code TYPosServiceListenerV30 handles as an RF card event, so readers
        // of PosEvent see one numbering for both listener kinds.
        PosEvent.eventType = 5;

        // Only the first byte is used as the RF status; an empty array throws
        // ArrayIndexOutOfBoundsException here, before the listener is reached.
        PosEvent.nfcStatus = status[0];

        if (mCardSearchedListener != null) {
            mCardSearchedListener.onRFCardSearched(status[0]);
        }
    }

    @Override
    public void onSearchSmartCard(int status) {
        TYLog.i(TAG, ">>> onSearchSmartCard <<<");
        TYLog.i(TAG, "status : " + status);

        // Type 3 matches the smart card branch of TYPosServiceListenerV30.onPosEvent.
        PosEvent.eventType = 3;

        PosEvent.icStatus = status;

        if (mCardSearchedListener != null) {
            mCardSearchedListener.onICCardSearched(status);
        }
    }

    @Override
    public void onSecurityChipStarted(byte[] data) {

        TYLog.i(TAG, ">>> onSecurityChipStarted <<<");
        TYLog.i(TAG, "arg0 : " + GPMethods.bytesToHexString(data));

        // The flag is set before the listener runs, so code called from the listener already sees
        // the chip as started.
        TYUpdate.isSecurityChipStart = true;
        if (mSecurityChipStartedListener != null) {
            mSecurityChipStartedListener.onSecurityChipStarted(data);
        }
    }

    @Override
    public int onWaitAppSelect(List<String> appList, boolean flag) {
        return 0;
    }

    @Override
    public void onTransResult(int result, String message) {

    }
}
