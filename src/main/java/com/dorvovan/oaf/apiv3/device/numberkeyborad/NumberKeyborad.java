package com.dorvovan.oaf.apiv3.device.numberkeyborad;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.dorvovan.external.ExternalComm;
import com.dorvovan.external.comm.CommInterface;
import com.dorvovan.oaf.apiv3.device.numberkeyborad.NumberKeyborad;
import com.dorvovan.oaf.apiv3.device.numberkeyborad.OnNumberInputListener;
import com.dorvovan.oaf.apiv3.device.printer.AlignEnum;
import com.xinguodu.ddiinterface.Ddi;
import com.xinguodu.ddiinterface.struct.StrComAttr;
import java.util.Arrays;
import java.util.Locale;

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
