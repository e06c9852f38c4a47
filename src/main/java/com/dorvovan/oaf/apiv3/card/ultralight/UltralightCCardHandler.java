package com.dorvovan.oaf.apiv3.card.ultralight;

import android.content.Context;
import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.xinguodu.ddiinterface.Ddi;

public interface UltralightCCardHandler {

    int authority(byte[] key);

    byte[] readBlock(byte address);

    int writeBlock(byte address, byte[] data);

    byte[] exchangeCmd(byte[] data);
}
