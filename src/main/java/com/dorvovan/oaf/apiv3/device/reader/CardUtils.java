/*
 * Maps reader-level identifiers to the SDK's card enums: a slot type to a slot number, one
 * card-type byte to an RfCardTypeEnum, and a Type A card's SAK and ATQA to an RfCardNxpTypeEnum.
 * All three are static, stateless lookups that fall back to a fixed default when nothing matches.
 */
package com.dorvovan.oaf.apiv3.device.reader;

import com.dorvovan.common.LogUtils;
import com.xinguodu.ddiinterface.struct.StrPiccAInfo;

public class CardUtils {
    /**
     * Only the four PSAM slots get numbers 1 to 4; every other slot type, SWIPE for example,
     * yields 0.
     */
    public static int getFactSlotNo(CardSlotTypeEnum slotType) {
        int slot = 0;
        switch (slotType) {
            case PSAM1:
                slot = 1;
                break;
            case PSAM2:
                slot = 2;
                break;
            case PSAM3:
                slot = 3;
                break;
            case PSAM4:
                slot = 4;
                break;
            default:
                break;
        }

        LogUtils.debug("getFactSlotNo slotType:{}", slotType);
        LogUtils.debug("getFactSlotNo slot:{}", slot);

        return slot;
    }

    /**
     * Any byte not listed here, 0x10 for example, falls back to MEMORY_OTHER.
     */
    public static RfCardTypeEnum getRfCardType(byte tagType) {
        RfCardTypeEnum rfCardType = RfCardTypeEnum.MEMORY_OTHER;
        switch (tagType) {
            case 0:
                rfCardType = RfCardTypeEnum.ULTRALIGHT;
                break;
            case 0x08:
                rfCardType = RfCardTypeEnum.S50;
                break;
            case 0x18:
                rfCardType = RfCardTypeEnum.S70;
                break;
            case 0x20:
                rfCardType = RfCardTypeEnum.TYPE_A_CPU;
                break;
            case 0x28:
                rfCardType = RfCardTypeEnum.S50_PRO;
                break;
            case 0x38:
                rfCardType = RfCardTypeEnum.S70_PRO;
                break;
            default:
                break;
        }
        return rfCardType;
    }

    public static RfCardNxpTypeEnum getNxpCardType(StrPiccAInfo strPiccAInfo) {
        int atqa = 0;
        // Returned when none of the branches below matches.
        RfCardNxpTypeEnum cardType = RfCardNxpTypeEnum.TYPE_A_CPU;

        // strPiccAInfo must be non-null because getSak is called without a check; a null ATQA only
        // leaves atqa at 0.
        byte sak = strPiccAInfo.getSak();
        if (null != strPiccAInfo.getAtqa()) {
            // ATQA bytes are folded big-endian, so {0x44, 0x03} becomes 0x4403.
            for (byte b : strPiccAInfo.getAtqa()) {
                atqa = (atqa << 8) + (b & 0xff);
            }
        }

        LogUtils.debug("sak:{} atqa:{}", (int) sak, atqa);

        // Branches are tested in order and the first match wins, so sak 0x20 with atqa 0x4403 is
        // Desfire here and never reaches the later sak 0x20 rules.
        if (((sak == (byte) 0x24) || (sak == (byte) 0x20)) && ((atqa == 0x4403) || (atqa == 0x0403))) {
            cardType = RfCardNxpTypeEnum.Desfire;//cpu
        } else if ((sak == (byte) 0x00) && (atqa == 0x4400)) {
            cardType = RfCardNxpTypeEnum.MifareUltralight;//M0
        } else if ((sak == (byte) 0x09) && ((atqa & 0x0f00) == 0x0400)) {
            cardType = RfCardNxpTypeEnum.MifareMini;//M0
        } else if ((sak == (byte) 0x08) && ((atqa & 0x0f00) == 0x0400)) {
            cardType = RfCardNxpTypeEnum.MifareClassic1K;//M1
        } else if ((sak == (byte) 0x18) && ((atqa & 0x0f00) == 0x0200)) {
            cardType = RfCardNxpTypeEnum.MifareClassic4K;//M4
        } else if ((sak == (byte) 0x28) || (sak == 0x38) || ((sak == (byte) 0x20) && (atqa == 0x4400)) || ((sak == (byte) 0x20) && (atqa == 0x0400)) || ((sak == (byte) 0x20) && (atqa == 0x4800)) || ((sak == (byte) 0x28) && (atqa == 0x0400)) || ((sak == (byte) 0x20) && (atqa == 0x0800)) || ((sak == (byte) 0x60) && (atqa == 0x0400)) || ((sak == (byte) 0x20) && (atqa == 0x0803)) || ((sak == (byte) 0x60) && (atqa == 0x0803))) {
            cardType = RfCardNxpTypeEnum.PaymentCard;//SmartCard
        } else if ((((sak == (byte) 0x20) || (sak == (byte) 0x10) || (sak == (byte) 0x11)) || (sak == (byte) 0x08) || (sak == (byte) 0x18)) && ((atqa == 0x4400) || (atqa == 0x4200) || (atqa == 0x0400) || (atqa == 0x0200))) {
            cardType = RfCardNxpTypeEnum.MifarePlus;//Plus M1 QM SL1
        }

        return cardType;
    }
}
