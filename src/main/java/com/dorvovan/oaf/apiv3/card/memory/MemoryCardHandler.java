package com.dorvovan.oaf.apiv3.card.memory;

import android.content.Context;
import com.dorvovan.common.LogUtils;
import com.dorvovan.oaf.apiv3.device.reader.CardSlotTypeEnum;
import com.dorvovan.oaf.apiv3.device.reader.CardTypeEnum;
import com.dorvovan.oaf.apiv3.device.reader.CardUtils;
import com.xinguodu.ddiinterface.Ddi;
import com.xinguodu.ddiinterface.struct.StrAT24CXX;
import com.xinguodu.ddiinterface.struct.StrAT88CXX;
import com.xinguodu.ddiinterface.struct.StrAT88CXXReadEc;
import com.xinguodu.ddiinterface.struct.StrAT88CXXVerify;
import com.xinguodu.ddiinterface.struct.StrIs23sc1604;
import com.xinguodu.ddiinterface.struct.StrIs23sc1604ReadRc;
import com.xinguodu.ddiinterface.struct.StrIs23sc1604Verify;
import com.xinguodu.ddiinterface.struct.StrSle4428;
import com.xinguodu.ddiinterface.struct.StrSle4442;
import java.util.Arrays;

public interface MemoryCardHandler {

    int reset(CardTypeEnum cardType);

    void powerOff();

    byte[] read(ReadEntity entity);

    int write(WriteEntity entity);

    int earse(EraseEntity entity);

    int verify(VerifyEntity entity);

    int readEC(ReadECEntity entity);

    int updateEC(UpdateECEntity entity);
}
