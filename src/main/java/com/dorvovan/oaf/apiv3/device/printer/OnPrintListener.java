package com.dorvovan.oaf.apiv3.device.printer;

public interface OnPrintListener {

    /**
     * 0 when the job printed, else an error code (-1001 to -1010).
     */
    void onPrintResult(int retCode);
}
