package com.jaltedex.smartpos.printer;

/**
 * 描述: 打印结果回调, called on a binder thread
 */
public interface PrinterListener {
    void onReport(int code);

    void onFinish();

    void onError(int errorCode);
}
