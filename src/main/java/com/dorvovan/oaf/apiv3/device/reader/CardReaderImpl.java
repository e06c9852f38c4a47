/*
 * Wraps the native driver calls for contact (ICC and PSAM), contactless (RF) and magnetic-stripe
 * readers behind the `CardReader` interface. The setter methods only store settings in fields.
 * `searchCard` copies them into the shared `SearchCard` instance on every call, and `open` uses
 * them when powering the RF field. Settings therefore apply only to searches or opens started
 * after they were set. Almost every driver call is wrapped in a catch for exceptions and native
 * linkage errors, so failures surface as -1, null or false rather than being thrown.
 */
package com.dorvovan.oaf.apiv3.device.reader;

import android.content.Context;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.dorvovan.oaf.apiv3.card.cpu.PowerOnStatusKeeper;
import com.dorvovan.oaf.apiv3.device.pinpad.P2PEUtils;
import com.dorvovan.oaf.apiv3.hsm.p2pe.P2PEConfiguration;
import com.xinguodu.ddiinterface.Ddi;
import com.xinguodu.ddiinterface.struct.StrPiccAInfo;
import com.xinguodu.ddiinterface.struct.StrPiccBInfo;

import java.util.Arrays;
import java.util.HashSet;

public class CardReaderImpl implements CardReader {

    /**
     * Raw status codes from `ddi_rf_get_status` that `getRfCardType` maps to the SRT512 and CTS512
     * extended type B cards.
     */
    private static final int PICC_STATUS_MEMB_SRT = 1537;

    private static final int PICC_STATUS_MEMB_CTICKET = 1538;

    private Context mContext;

    /**
     * Version-query command code passed to the RF and ICC ioctl calls in the driver version
     * getters.
     */
    private final int DDI_RF_CTL_VER = 0;

    private final int DDI_ICCPSAM_CTL_VER = 0;

    /**
     * Last raw-data mode set by `setMagReaderRawData`. It is passed on to `SearchCard` at each
     * `searchCard`.
     */
    private boolean mMagReaderRawData;

    private byte[] mFelicaSystemCode;

    private byte[] mFelicaRequestCode;

    private boolean mSupportFelica;

    /**
     * Static, so a beep choice made through `setSearchReader` on one instance is seen by every
     * instance.
     */
    static boolean isBeep = true;

    /**
     * When non-null, `rfPowerOnCardType` powers on only this card type and ignores the FeliCa and
     * extended type B settings.
     */
    private RfCardTypeEnum readOnlyOneCardTye;

    /**
     * INNER routes RF open and close to the built-in driver. OUTER routes them to
     * `mExternalReader`.
     */
    private ReaderTypeEnum mReaderType = ReaderTypeEnum.INNER;

    /**
     * Created only when `setSearchReader` selects OUTER.
     */
    private ExternalReader mExternalReader;

    private CardTypeBExtendedEntity cardTypeBExtendedEntity;

    public CardReaderImpl(Context context) {
        mContext = context;
        LogUtils.debug("init P2PEConfiguration");
        // Runs once per instance, before any search can pick up the P2PE settings.
        P2PEUtils.initP2peConfiguration();
    }


    @Override
    public int searchCard(HashSet<CardSlotTypeEnum> slotTypes, int timeout, OnCardInfoListener listener) {
        try {
            // Argument errors return -2 without touching the driver. A timeout of 0 is accepted.
            if (slotTypes == null || slotTypes.size() == 0 || timeout < 0 || listener == null) {
                return -2;
            }
            // PSAM slots cannot be searched. A set containing any of them is rejected with -2,
            // even if it also holds valid slots.
            if ((slotTypes.contains(CardSlotTypeEnum.PSAM1) || slotTypes.contains(CardSlotTypeEnum.PSAM2)
                    || slotTypes.contains(CardSlotTypeEnum.PSAM3) || slotTypes.contains(CardSlotTypeEnum.PSAM4))) {
                return -2;
            }
            // Power-on status is reset before each search so state from an earlier card does not
            // carry over.
            PowerOnStatusKeeper.getInstance().initPowerOnStatus();
            // Every stored setting is pushed again on each call, so the singleton always reflects
            // this reader's latest configuration.
            SearchCard.getInstance().setSupportFelica(mSupportFelica);
            SearchCard.getInstance().setFelicaSystemCode(mFelicaSystemCode);
            SearchCard.getInstance().setFelicaRequestCode(mFelicaRequestCode);
            SearchCard.getInstance().setReadOnlyOneCardType(readOnlyOneCardTye);
            SearchCard.getInstance().setMagReaderRawData(mMagReaderRawData);
            // With INNER the external reader is cleared, so an instance left from an earlier OUTER
            // setting is not used by the search.
            if (mReaderType == ReaderTypeEnum.OUTER) {
                SearchCard.getInstance().setExternalReader(mExternalReader);
            } else {
                SearchCard.getInstance().setExternalReader(null);
            }
            SearchCard.getInstance().start(slotTypes, timeout, listener);
            // 0 only means `start` returned without throwing; card results arrive through the
            // listener.
            return 0;
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
        }
        // Reached only when something above threw an exception or linkage error.
        return -1;
    }

    @Override
    public void stopSearch() {
        try {
            SearchCard.getInstance().stop();
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {

        }
    }

    @Override
    public void open(CardSlotTypeEnum slot) {
        if (slot == null) {
            return;
        }
        try {
            // Contact and PSAM slots are translated to the driver's physical slot number before
            // opening. SWIPE and other slots do nothing here.
            switch (slot) {
                case ICC1:
                case ICC2:
                case ICC3:
                case PSAM1:
                case PSAM2:
                case PSAM3:
                case PSAM4:
                    Ddi.ddi_iccpsam_open(CardUtils.getFactSlotNo(slot));
                    break;
                case RF:
                    LogUtils.debug("非接卡槽打开");
                    if (mReaderType == ReaderTypeEnum.OUTER) {
                        byte state[] = new byte[16];
                        // The external reader is passed 60 * 1000 = 60000 and a 16-byte state
                        // buffer. Its return value is only logged and is not reported to the
                        // caller.
                        LogUtils.debug("mExternalReader.powerOn ret:{}", mExternalReader.powerOn(60 * 1000, state));
                    } else {
                        Ddi.ddi_rf_open();
                        // FeliCa codes are set after `ddi_rf_open` and before power-on, so they
                        // affect this power-on. Only the first byte of the request code is sent,
                        // and `setFelicaRequestCode` always stores exactly one byte.
                        if (mSupportFelica) {
                            if (mFelicaSystemCode != null) {
                                Ddi.ddi_rf_iotrl_felica_set_syscode(mFelicaSystemCode);
                            }
                            if (mFelicaRequestCode != null) {
                                Ddi.ddi_rf_iotrl_felica_set_reqcode(mFelicaRequestCode[0]);
                            }
                        }
                        // The power-on result is only logged. A failed power-on is not reported by
                        // `open`.
                        int ret = Ddi.ddi_rf_poweron(rfPowerOnCardType());
                        LogUtils.debug("ddi_rf_poweron ret:{}", ret);
                    }
                    break;
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {

        }

    }

    // Card type mask passed to ddi_rf_poweron: 1 type A, 2 type B, 4 FeliCa, 0x100/0x200 extended type B
    private int rfPowerOnCardType() {
        // An early return covers only these three types. For example, TYPE_B_CPU gives 2, while
        // any other stored type falls through to the combined mask.
        if (readOnlyOneCardTye != null) {
            switch (readOnlyOneCardTye) {
                case TYPE_A_CPU:
                    return 1;
                case TYPE_B_CPU:
                    return 2;
                case FELICA:
                    return 4;
            }
        }
        // 3 is type A | type B. Without FeliCa and with both extended type B flags, the mask is 3
        // | 0x100 | 0x200 = 0x303. With FeliCa, the FeliCa bit 4 is added to the base.
        int type = 3;
        if (mSupportFelica) {
            type = type | 4;
        }
        // Example: FeliCa support on and only SRT512 enabled gives 3 | 4 | 0x100 = 0x107.
        if (cardTypeBExtendedEntity!=null){
            if (cardTypeBExtendedEntity.isSupportTypeBCardSRT512()){
                type=type|0x100;
            }
            if (cardTypeBExtendedEntity.isSupportTypeBCardCTS512()){
                type=type|0x200;
            }
        }
        LogUtils.debug("rfPowerOnCardType type:{}", type);
        return type;
    }

    @Override
    public void close(CardSlotTypeEnum cardSlotType) {
        if (cardSlotType == null) {
            return;
        }
        try {
            // Contact slots are powered off before being closed. For RF, the card is removed and
            // the field powered off before `ddi_rf_close`.
            switch (cardSlotType) {
                case ICC1:
                case ICC2:
                case ICC3:
                case PSAM1:
                case PSAM2:
                case PSAM3:
                case PSAM4:
                    LogUtils.debug("============close 接触卡槽关闭==============");
                    int slotNum = CardUtils.getFactSlotNo(cardSlotType); //其中一个卡槽(IC卡、SAM模块)
                    Ddi.ddi_iccpsam_poweroff(slotNum);
                    Ddi.ddi_iccpsam_close(slotNum);
                    break;
                case RF:
                    if (mReaderType == ReaderTypeEnum.OUTER) {
                        mExternalReader.powerOff();
                    } else {
                        Ddi.ddi_rf_remove();
                        Ddi.ddi_rf_poweroff();
                        LogUtils.debug("==============非接卡槽关闭================");
                        Ddi.ddi_rf_close();
                    }
                    break;
                // SWIPE only closes the magnetic reader. Any other slot is ignored.
                case SWIPE:
                    Ddi.ddi_mag_close();
                    break;
                default:
                    break;
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {

        }
    }

    @Override
    public boolean isCardExist(CardSlotTypeEnum cardSlotType) {
        if (cardSlotType == null) {
            return false;
        }

        try {
            switch (cardSlotType) {
                case ICC1:
                case ICC2:
                case ICC3:
                case PSAM1:
                case PSAM2:
                case PSAM3:
                case PSAM4:
                    // Opens the slot itself, which for RF applies the current FeliCa and card-type
                    // settings, then polls the status up to 5 times back to back. A status above 1
                    // counts as a card present.
                    open(cardSlotType);
                    for (int i = 0; i < 5; i++) {
                        int status = Ddi.ddi_iccpsam_get_status(CardUtils.getFactSlotNo(cardSlotType));
                        LogUtils.debug("ddi_iccpsam_get_status {}", status);
                        if (status > 1) {
                            // Returns with the slot still open when a card is found; it is closed
                            // only when all 5 polls fail.
                            return true;
                        }
                    }
                    close(cardSlotType);
                    break;
                case RF:
                    open(cardSlotType);
                    for (int i = 0; i < 5; i++) {
                        int status = Ddi.ddi_rf_get_status();
                        LogUtils.debug("ddi_rf_get_status {}", status);
                        if (status > 1) {
                            return true;
                        }
                    }
                    close(cardSlotType);
                    break;
                default:
                    return false;
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {

        }
        return false;
    }

    @Override
    public boolean isCardExist(CardSlotTypeEnum cardSlotType, int times) {
        if (cardSlotType == null) {
            return false;
        }
        // Unlike the single-argument form, this neither opens nor closes the slot; it only polls.
        // A count of 0 or less still gives one poll.
        if (times <= 0) {
            times = 1;
        }
        try {
            switch (cardSlotType) {
                case ICC1:
                case ICC2:
                case ICC3:
                case PSAM1:
                case PSAM2:
                case PSAM3:
                case PSAM4:
                    for (int i = 0; i < times; i++) {
                        int status = Ddi.ddi_iccpsam_get_status(CardUtils.getFactSlotNo(cardSlotType));
                        LogUtils.debug("ddi_iccpsam_get_status {}", status);
                        if (status > 1) {
                            return true;
                        }
                    }
                    break;
                case RF:
                    for (int i = 0; i < times; i++) {
                        int status = Ddi.ddi_rf_get_status();
                        LogUtils.debug("ddi_rf_get_status {}", status);
                        if (status > 1) {
                            return true;
                        }
                    }
                    break;
                default:
                    return false;
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {

        }
        return false;
    }

    @Override
    public RfCardTypeEnum getRfCardType(CardSlotTypeEnum cardSlotType) {
        try {
            if (cardSlotType != CardSlotTypeEnum.RF) {
                return null;
            }

            // Polls up to 5 times. The first status above 1 decides the result, and if no poll
            // exceeds 1 the method returns null.
            for (int i = 0; i < 5; i++) {
                int status = Ddi.ddi_rf_get_status();
                LogUtils.debug("ddi_rf_get_status {}", status);
                if (status > 1) {
                    switch (status) {
                        // Status 2 yields null even though it passes the presence test above.
                        case 2:
                            return null;
                        case 3:
                            return RfCardTypeEnum.TYPE_A_CPU;
                        case 4:
                            return RfCardTypeEnum.TYPE_B_CPU;
                        case 7:
                            return RfCardTypeEnum.FELICA;
                        // Example: status 1537 returns CARD_TYPE_B_SRT512.
                        case PICC_STATUS_MEMB_SRT:
                            return RfCardTypeEnum.CARD_TYPE_B_SRT512;
                        case PICC_STATUS_MEMB_CTICKET:
                            return RfCardTypeEnum.CARD_TYPE_B_CTS512;
                        default:
                            // Any other status above 1 falls back to reading the one-byte SAK and
                            // mapping it through `CardUtils`. A failed SAK read gives null.
                            byte[] sak = new byte[1];
                            int ret = Ddi.ddi_rf_ioctl_Sak(sak);
                            LogUtils.debug("sak:{}", ByteUtils.byteArray2HexString(sak));
                            if (ret == 0) {
                                return CardUtils.getRfCardType(sak[0]);
                            }
                            return null;
                    }
                }
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {

        }

        return null;
    }

    @Override
    public RfCardNxpTypeEnum getRfCardNxpType() {
        LogUtils.debug("NXP Standard getRfCardType");
        // Stays null if the info call fails or throws.
        RfCardNxpTypeEnum rfCardNxpTypeEnum = null;
        try {
            StrPiccAInfo strPiccAInfo = new StrPiccAInfo();
            int status = Ddi.ddi_rf_ioctl_picc_info(strPiccAInfo);
            LogUtils.debug("ddi_rf_ioctl_picc_info status:{}", status);
            if (status == 0) {
                rfCardNxpTypeEnum = CardUtils.getNxpCardType(strPiccAInfo);
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
        }
        return rfCardNxpTypeEnum;
    }

    @Override
    public int getRfCardInfo(TypeAInfoEntity iccTypeAInfoEntity) {
        try {
            StrPiccAInfo strPiccAInfo = new StrPiccAInfo();
            int status = Ddi.ddi_rf_ioctl_picc_info(strPiccAInfo);
            if (status == 0) {
                // Only the reported number of bytes is copied, for example a uid length of 4 gives
                // a 4-byte array. Fields with length 0 are left as they were in the caller's
                // entity.
                if (strPiccAInfo.getUid_len() > 0) {
                    iccTypeAInfoEntity.uid = Arrays.copyOfRange(strPiccAInfo.getUid(), 0, strPiccAInfo.getUid_len());
                }
                // SAK and ATQA are always overwritten on success. The method returns 0 only when
                // the driver call returned 0.
                iccTypeAInfoEntity.sak = strPiccAInfo.getSak();
                iccTypeAInfoEntity.atqa = strPiccAInfo.getAtqa();
                if (strPiccAInfo.getAts_len() > 0) {
                    iccTypeAInfoEntity.ats = Arrays.copyOfRange(strPiccAInfo.getAts(), 0, strPiccAInfo.getAts_len());
                }
                return 0;
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
        }
        return -1;
    }

    @Override
    public int getRfCardInfo(TypeBInfoEntity iccTypeBInfoEntity) {
        try {
            StrPiccBInfo strPiccBInfo = new StrPiccBInfo();
            int status = Ddi.ddi_rf_ioctl_picc_info(strPiccBInfo);
            if (status == 0) {
                // As with type A, zero-length ATQB or ATTRIB responses leave the entity's existing
                // arrays unchanged. Failure returns -1.
                if (strPiccBInfo.getAtqb_len() > 0) {
                    iccTypeBInfoEntity.atqb = Arrays.copyOfRange(strPiccBInfo.getAtqb(), 0, strPiccBInfo.getAtqb_len());
                }
                if (strPiccBInfo.getAttr_rsp_len() > 0) {
                    iccTypeBInfoEntity.attrResp = Arrays.copyOfRange(strPiccBInfo.getAttr_rsp(), 0, strPiccBInfo.getAttr_rsp_len());
                }
                return 0;
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
        }
        return -1;
    }

    @Override
    public void setETU(CardSlotTypeEnum cardSlotType, int etu) {
        if (cardSlotType == null || etu < 0) {
            return;
        }
        try {
            // The slot is opened first, so calling this is enough to use a contact slot. The value
            // is narrowed to a byte, so only its low 8 bits reach the driver, for example 372 is
            // passed as 116.
            open(cardSlotType);
            Ddi.ddi_iccpsam_ioctl_etud((byte) CardUtils.getFactSlotNo(cardSlotType), (byte) etu);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {

        }
    }

    @Override
    public void setSupportFelica(boolean supportFelica) {
        // Stored only; it takes effect at the next `searchCard` or RF `open`.
        mSupportFelica = supportFelica;
    }

    @Override
    public void setFelicaSystemCode(byte[] systemCode) {
        mFelicaSystemCode = systemCode;
    }

    @Override
    public void setFelicaRequestCode(byte requestCode) {
        // A new one-byte array is made on each call, so `open` can always read index 0.
        mFelicaRequestCode = new byte[1];
        mFelicaRequestCode[0] = requestCode;
    }

    @Override
    public void setReadOnlyOneCardType(RfCardTypeEnum cardType) {
        // Null restores the combined power-on mask in `rfPowerOnCardType`.
        readOnlyOneCardTye = cardType;
    }

    @Override
    public void setMagReaderRawData(boolean enable) {
        try {
            // The magnetic reader is opened only for this ioctl and closed in `finally` on every
            // path. The stored flag changes only if `ddi_mag_open` did not throw. The payload byte
            // 1 or 0 selects raw-data mode on or off.
            Ddi.ddi_mag_open();
            if (enable) {
                mMagReaderRawData = true;
                LogUtils.debug("开启数据原始数据");
                Ddi.ddi_mag_ioctl_for_java(0x15, 1, new byte[]{1}, new int[1], new byte[20]);
            } else {
                mMagReaderRawData = false;
                LogUtils.debug("关闭读原始数据");
                Ddi.ddi_mag_ioctl_for_java(0x15, 1, new byte[]{0}, new int[1], new byte[20]);
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {

        } finally {
            Ddi.ddi_mag_close();
        }
    }

    @Override
    public int setSearchReader(ReaderTypeEnum readerType) {
        // OUTER creates a fresh `ExternalReader` on every call. Switching to INNER keeps the old
        // instance, but `searchCard` and `open` then ignore it.
        mReaderType = readerType;
        if (mReaderType == ReaderTypeEnum.OUTER) {
            mExternalReader = new ExternalReader();
        }
        return 0;
    }

    @Override
    public int setSearchReader(ReaderTypeEnum readerType, boolean needToBeep) {
        mReaderType = readerType;
        if (mReaderType == ReaderTypeEnum.OUTER) {
            mExternalReader = new ExternalReader();
        }
        // Writes the static flag, so this affects all instances.
        isBeep=needToBeep;
        return 0;
    }

    @Override
    public int setSupportExtendedTypeBCard(CardTypeBExtendedEntity cardTypeBExtendedEntity) {
        // A null entity returns -1 and keeps any earlier extended type B setting.
        if (cardTypeBExtendedEntity == null) {
            return -1;
        }
        this.cardTypeBExtendedEntity = cardTypeBExtendedEntity;
        return 0;
    }

    @Override
    public String getRfDriverVersion() {
        byte[] inBuffer = new byte[64];
        int[] curVerlen = new int[1];
        byte[] curVerBuf = new byte[64];
        // The reported length is not used. The string is built from the whole 64-byte buffer, and
        // `trim` then strips trailing zero bytes, because they fall below the space character.
        // Driver errors here are not caught and reach the caller.
        if (Ddi.ddi_rf_ioctl_for_java(DDI_RF_CTL_VER, 0, inBuffer, curVerlen, curVerBuf) == 0) {
            LogUtils.debug("getRfDriverVersion  :{}", ByteUtils.byteArray2HexString(curVerBuf));
            LogUtils.debug("getRfDriverVersion  :{}", (new String(curVerBuf).trim()));
            return (new String(curVerBuf).trim());
        }
        return null;
    }

    @Override
    public String getIccDriverVersion() {
        byte[] inBuffer = new byte[64];
        int[] curVerlen = new int[1];
        byte[] curVerBuf = new byte[64];
        // Same buffer handling as `getRfDriverVersion`, using the contact-card ioctl. Returns null
        // when the driver returns non-zero.
        if (Ddi.ddi_iccpsam_ioctl_for_java(DDI_ICCPSAM_CTL_VER, 0, inBuffer, curVerlen, curVerBuf) == 0) {
            LogUtils.debug("getIccDriverVersion  :{}", ByteUtils.byteArray2HexString(curVerBuf));
            LogUtils.debug("getIccDriverVersion  :{}", (new String(curVerBuf).trim()));
            return (new String(curVerBuf).trim());
        }
        return null;
    }

    @Override
    public int setP2PEConfiguration(P2PEConfiguration p2PEConfiguration) {
        // Null returns -1 and leaves the current P2PE configuration in place.
        if (p2PEConfiguration == null) {
            return -1;
        }
        P2PEUtils.setP2peConfiguration(p2PEConfiguration);
        LogUtils.debug("===================Set P2PEConfiguration==================");
        return 0;
    }

    @Override
    public int setRfIdleModeConfiguration(int rfPowerOnTime, int rfPowerOffTime){
        LogUtils.debug("setRfIdleModeConfiguration rfPowerOnTime:{}ms rfPowerOffTime:{}ms" ,rfPowerOnTime,rfPowerOffTime);
        // Both values are in milliseconds, with minimums of 30 on and 200 off. For example, 50 and
        // 150 are rejected with -1 and nothing is stored.
        if (rfPowerOnTime<30||rfPowerOffTime<200){
            return -1;
        }
        // Written straight to the shared `SearchCard` instance, so the values apply to every
        // reader using it, including a search already running.
        SearchCard.getInstance().rfPowerOnTime=rfPowerOnTime;
        SearchCard.getInstance().rfPowerOffTime=rfPowerOffTime;
        return 0;
    }
}
