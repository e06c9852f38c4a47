package com.dorvovan.oaf.apiv3.device.reader;

/**
 * One card slot watched during a card search: run() looks for a card once, close() releases the
 * slot.
 */
interface Monitor {

    void run();

    void close();
}
