package com.dorvovan.oaf.apiv3.card.mifare;

import android.content.Context;
import android.text.TextUtils;
import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.xinguodu.ddiinterface.Ddi;
import com.xinguodu.ddiinterface.struct.StrMfAuth;
import java.util.Arrays;

public interface M1CardHandler {

    String readUid();

    int authority(AuthEntity authEntity);

    int readBlock(BlockEntity blockEntity);

    int readBlockValue(BlockEntity blockEntity);

    int writeBlock(BlockEntity blockEntity);

    int writeBlockValue(BlockEntity blockEntity);

    int operateBlock(BlockEntity blockEntity);
}
