package com.jaltedex.smartpos.pinpad;

/**
 * 描述: PIN输入回调, called on a binder thread
 */
public interface PinInputListener {
    /**
     * @param keyMap the digits in the order the pinpad placed them on its ten number keys
     */
    void onStartPinInput(String keyMap);

    void onPinResult(int code, int keyValue);

    void onKeyEvent(int key, int code);
}
