/*
 * Receives every POS event through one onPosEvent callback keyed by an integer type and dispatches
 * on that type. Type 11 tries to start the sub-application named by DeviceApi.CURRENT_SUBAPP_ID,
 * then marks the security chip as started and notifies the chip listener. Types 2, 5 and 3 forward
 * magnetic, RF and IC card results to the card listener, and the RF and IC branches also set
 * static flags in EmvTerminalImpl and PosEvent. Any other type is recorded in PosEvent.eventType
 * and nothing more. The DeviceApi comes from the constructor, and CURRENT_SUBAPP_ID must already
 * be set when event 11 arrives for the start to be attempted.
 */
package com.cylalix.smartpos.support.posservice;

import com.cylalix.smartpos.emv.function.EmvTerminalImpl;
import com.cylalix.smartpos.service.v30.PosServiceListener;
import com.cylalix.smartpos.tysmartposapi.ccid.listener.TYCardSearchedListener;
import com.cylalix.smartpos.tysmartposapi.ccid.listener.TYSecurityChipStartedListener;
import com.cylalix.smartpos.tysmartposapi.ccid.model.PosEvent;
import com.cylalix.smartpos.tysmartposapi.inner.api.DeviceApi;
import com.cylalix.smartpos.tysmartposapi.inner.model.CommandResponseData;
import com.cylalix.smartpos.tysmartposapi.modules.upgrade.firmwareupdate.TYUpdate;
import com.cylalix.smartpos.tysmartposapi.utils.GPMethods;
import com.cylalix.smartpos.tysmartposapi.utils.TYLog;

public class TYPosServiceListenerV30 extends PosServiceListener.Stub {

    private final String TAG = "TYPosServiceListenerV30";
    private TYSecurityChipStartedListener mSecurityChipStartedListener;
    private TYCardSearchedListener mCardSearchedListener;
    /**
     * May be null; startSubApp checks it and only logs an error in that case.
     */
    private final DeviceApi mDeviceApi;

    public TYPosServiceListenerV30(DeviceApi deviceApi) {
        this.mDeviceApi = deviceApi;
    }

    public void setSecurityChipStartedListener(TYSecurityChipStartedListener securityChipStartedListener) {
        this.mSecurityChipStartedListener = securityChipStartedListener;
    }

    public void setCardSearchedListener(TYCardSearchedListener cardSearchedListener) {
        this.mCardSearchedListener = cardSearchedListener;
    }

    @Override
    public void onPosEvent(int type, byte[] data) {

        TYLog.d(TAG,"type : " + type);
        TYLog.d(TAG,"data : " + GPMethods.bytesToHexString(data));

        // Recorded for every type before branching, including unhandled ones such as 21.
        PosEvent.eventType = type;

        if(type == 11){
            TYLog.d(TAG, ">>> security chip started <<<");
            // Runs synchronously on the callback thread, so the flag and the chip listener are
            // only updated after the start attempt finishes, whether it succeeded or not.
            startSubApp();
            TYUpdate.isSecurityChipStart = true;
            if (mSecurityChipStartedListener != null) {
                mSecurityChipStartedListener.onSecurityChipStarted(data);
            }
        }else if(type == 21){
            // event 21 needs no handling here

        }else if(type == 2){
            TYLog.d(TAG, ">>> onSearchMagCard <<<");
            if (mCardSearchedListener != null) {
                mCardSearchedListener.onMAGCardSearched(data);
            }
        }else if(type == 5){
            TYLog.d(TAG, ">>> onSearchRFCard <<<");


            // The RF status is the third byte of the event data, so data must hold at least 3
            // bytes or this throws.
            byte status = data[2];
            // The shown code only ever sets this flag and isIC to true; nothing here clears them.
            EmvTerminalImpl.isRF = true;
            PosEvent.nfcStatus = status;

            if (mCardSearchedListener != null) {
                mCardSearchedListener.onRFCardSearched(status);
            }
        }else if(type == 3){
            TYLog.d(TAG, ">>> onSearchSmartCard <<<");

            // Java's remainder keeps the sign of a byte, so 0x23 gives 3, while 0x83 is read as
            // -125 and gives -13.
            int status = data[2]%0x10;
            EmvTerminalImpl.isIC = true;
            PosEvent.icStatus = status;

            if (mCardSearchedListener != null) {
                mCardSearchedListener.onICCardSearched(status);
            }
        }
    }


    /**
     * The two checks are combined, so a missing DeviceApi or a missing sub-app id leads to the
     * same error log and no command.
     */
    private void startSubApp() {
        if (mDeviceApi != null && DeviceApi.CURRENT_SUBAPP_ID != null) {
            TYLog.d(TAG, "try to start sub app:" + DeviceApi.CURRENT_SUBAPP_ID);
            CommandResponseData commandResponseData = mDeviceApi.startSubApplication(DeviceApi.CURRENT_SUBAPP_ID);
            TYLog.i(TAG, commandResponseData.toString());
            TYLog.i(TAG, commandResponseData.getStatusCode() + "");
            // Only status 0x9000 is treated as success, and only then is the common sub-app
            // configuration requested.
            if (commandResponseData.getStatusCode() == 0x9000) {
                TYLog.d(TAG, "sub app started success");
                mDeviceApi.getCommonSubAppConfigParam();
            } else {
                TYLog.e(TAG, "sub app started fail");
            }
        } else {
            TYLog.e(TAG, "mDeviceApi is null or CURRENT_SUBAPP_ID is null");
        }
    }
}
