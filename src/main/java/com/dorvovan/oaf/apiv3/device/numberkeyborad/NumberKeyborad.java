package com.dorvovan.oaf.apiv3.device.numberkeyborad;

import com.dorvovan.external.comm.CommInterface;
import com.dorvovan.oaf.apiv3.device.numberkeyborad.NumberKeyborad;
import com.dorvovan.oaf.apiv3.device.numberkeyborad.OnNumberInputListener;
import com.dorvovan.oaf.apiv3.device.printer.AlignEnum;

public interface NumberKeyborad {

    int open(CommInterface commInterface);

    byte getInputKey(int timeout);

    int inputNumber(int timeout, OnNumberInputListener listener);

    void cancelInput();

    void clearScreen(int lineNum);

    int setLineDisplay(int lineNum, int offset, AlignEnum align, String lineDisplay);

    int setBackLightAndKeypadTone(byte backlight, boolean isShake);

    int setIconDisplay(boolean isShowArrow, boolean isUpOrLeft, int iconType);

    byte[] getVersion();

    void close();
}
