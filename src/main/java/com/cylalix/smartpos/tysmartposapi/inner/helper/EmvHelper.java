package com.cylalix.smartpos.tysmartposapi.inner.helper;

import android.content.Context;

import com.cylalix.smartpos.emv.trade.DefaultListener;
import com.cylalix.smartpos.emv.trade.EmvProcessImpl;
import com.cylalix.smartpos.tysmartposapi.inner.api.DeviceApi;
import com.cylalix.smartpos.tysmartposapi.inner.api.TerminalApi;
import com.cylalix.smartpos.tysmartposapi.inner.model.EMVTransData;

/**
 * Runs the EMV flow for a card read by the card reader module, with the default answers to the
 * kernel's questions.
 */
public class EmvHelper {

    private final DeviceApi mDeviceApi;
    private final TerminalApi mTerminalApi;
    private final Context mContext;

    public EmvHelper(DeviceApi deviceApi, TerminalApi terminalApi, Context context) {
        mDeviceApi = deviceApi;
        mTerminalApi = terminalApi;
        mContext = context;
    }

    /**
     * @param cardMode  0 for a contact card, 1 for a contactless one
     * @param amount    amount in minor units
     * @param transTime yyyyMMddHHmmss
     * @return the kernel's result: 0 approved offline, 1 go online, negative on failure
     */
    public int emvProcess(int cardMode, int amount, String transTime) {
        EMVTransData data = new EMVTransData();
        data.setFlow(cardMode == 0 ? 1 : 3);
        data.setAmount(amount);
        data.setTransDate(transTime.substring(0, 8));
        data.setTransTime(transTime.substring(8, 14));
        return EmvProcessImpl.getInstance(mDeviceApi, mTerminalApi, mContext)
                .emvProcess(data, new DefaultListener());
    }
}
