package com.dorvovan.oaf.apiv3.device.reader;

/**
 * Makes the monitor of a card slot for a card search.
 */
class SlotMonitorFactory {

    private SlotMonitorFactory() {
    }

    static Monitor create(SlotMonitorListener observer, CardSlotTypeEnum slotType, OnCardInfoListener listener,
                          ExternalReader externalReader, boolean supportFelica, byte[] felicaSystemCode, byte[] felicaRequestCode,
                          RfCardTypeEnum readOnlyOneCardType, boolean magReaderRawData) {
        switch (slotType) {
            case SWIPE:
                return new MscSlotMonitor(observer, listener, magReaderRawData);
            case RF:
                return new RfSlotMonitor(observer, listener, externalReader, supportFelica, felicaSystemCode, felicaRequestCode,
                        readOnlyOneCardType);
            default:
                return new IccSlotMonitor(observer, slotType, listener);
        }
    }
}
