package com.jaltedex.smartpos.pinpad;

import com.jaltedex.smartpos.JalteDexException;

/**
 * 描述: 密码键盘
 */
public interface Pinpad {
    void startPinInput(int MksIndex, PinOption pinOption, PinpadRegion pinRegion, PinInputListener pinListener) throws JalteDexException;

    int getPinBlock(int keyGroup, int keyIndex, int keyAlg, int mode,
                    String pin, byte[] pinMaxLen, int pinBlockLen, byte[] pan, int[] randomNumLen);
}
