package com.dorvovan.oaf.apiv3.device.reader;

import com.dorvovan.common.LogUtils;
import com.xinguodu.ddiinterface.Ddi;

/**
 * Watches a contact card slot: a card in the slot (status above 1) is reported as an IC card.
 * The slot stays open for the card that was found; close() releases it otherwise.
 */
class IccSlotMonitor implements Monitor {
    private final SlotMonitorListener mObserver;
    private final OnCardInfoListener mListener;
    private final CardSlotTypeEnum mSlotType;
    private final int mSlot;

    IccSlotMonitor(SlotMonitorListener observer, CardSlotTypeEnum slotType, OnCardInfoListener listener) {
        mObserver = observer;
        mListener = listener;
        mSlotType = slotType;
        mSlot = CardUtils.getFactSlotNo(slotType);
        Ddi.ddi_iccpsam_open(mSlot);
        LogUtils.debug("开启接触卡槽寻卡");
    }

    @Override
    public void run() {
        int status = Ddi.ddi_iccpsam_get_status(mSlot);
        if (status > 1) {
            CardInfoEntity cardInfo = new CardInfoEntity();
            cardInfo.cardExistslot = mSlotType;
            cardInfo.isICC = true;
            mObserver.onResult(this, new SlotResult(0, cardInfo, mListener));
        }
    }

    @Override
    public void close() {
        LogUtils.debug("接触卡槽关闭");
        Ddi.ddi_iccpsam_close(mSlot);
    }
}
