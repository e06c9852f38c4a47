package com.dorvovan.oaf.apiv3.device.reader;

/**
 * Gets the result of the slot that found a card.
 */
interface SlotMonitorListener {

    void onResult(Monitor monitor, SlotResult result);
}
