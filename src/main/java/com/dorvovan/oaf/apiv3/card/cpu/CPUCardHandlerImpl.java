/*
 * Drives a CPU card in one slot through the terminal's native Ddi calls or, for a contactless slot
 * set to an outer reader, through an ExternalReader. The slot type chooses between the
 * contact/PSAM path and the RF path, and mReaderType, set by initCardReader, chooses the inner or
 * outer reader for RF. Power-on, activation, removal and power-off record each slot's state in the
 * shared PowerOnStatusKeeper singleton, and active() consumes a pre-power-on flag kept there.
 * Native calls are wrapped so that exceptions and missing native methods or libraries become null,
 * false or a negative code instead of propagating.
 */
package com.dorvovan.oaf.apiv3.card.cpu;

import android.content.Context;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.dorvovan.oaf.apiv3.device.reader.CardSlotTypeEnum;
import com.dorvovan.oaf.apiv3.device.reader.CardUtils;
import com.dorvovan.oaf.apiv3.device.reader.ExternalReader;
import com.dorvovan.oaf.apiv3.device.reader.ReaderTypeEnum;
import com.xinguodu.ddiinterface.Ddi;
import com.xinguodu.ddiinterface.struct.StrRfIdcApdu;

import java.util.Arrays;

public class CPUCardHandlerImpl implements CPUCardHandler {

    private Context mContext;

    /**
     * Decides the path for the calls: RF goes to the contactless interface, and any other value is
     * mapped by CardUtils.getFactSlotNo to a contact/PSAM slot number.
     */
    private CardSlotTypeEnum slotType;
    /**
     * Defaults to the built-in reader; the RF exchange and power-off paths, active and remove read
     * it, and readUid ignores it.
     */
    private ReaderTypeEnum mReaderType = ReaderTypeEnum.INNER;

    private ExternalReader externalReader = new ExternalReader();

    CPUCardHandlerImpl(Context context, CardSlotTypeEnum type) {
        this.mContext = context;
        this.slotType = type;
    }

    @Override
    public void initCardReader(ReaderTypeEnum readerType) {
        // Call this before exchanging with an outer RF reader; until then the built-in RF
        // interface is used.
        this.mReaderType = readerType;
    }

    @Override
    public String readUid() {
        try {
            byte bUid[] = new byte[64];
            // This always queries the built-in RF interface, whatever mReaderType says.
            int ret = Ddi.ddi_rf_ioctl_Uid(bUid);
            if (ret == 0) {
                // The buffer holds a length byte followed by the UID, so bUid[0]=4 turns bytes
                // 1..4 into an 8-character hex string.
                return ByteUtils.byteArray2HexString(Arrays.copyOfRange(bUid, 1, bUid[0] + 1));
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
        }

        // Returned on a nonzero driver code or any caught error.
        return null;
    }

    @Override
    public boolean powerOn(byte[] response) {
        // Null is rejected before the RF shortcut, so even the RF slot returns false for a null
        // buffer.
        if (response == null) {
            return false;
        }

        try {
            // Contactless cards are powered through active(), so RF reports success here without
            // touching hardware, writing the response or updating PowerOnStatusKeeper.
            if (slotType == CardSlotTypeEnum.RF) {
                return true;
            } else {
                int ret = 0;
                byte[] atr = new byte[64];
                ret = Ddi.ddi_iccpsam_poweron(CardUtils.getFactSlotNo(slotType), atr);
                LogUtils.debug("ddi_iccpsam_poweron return:{}", ret);
                if (ret == 0) {
                    PowerOnStatusKeeper.getInstance().setStatus(slotType, true);
                    LogUtils.debug("atr:{}", ByteUtils.byteArray2HexStringWithSpace(atr));
                    // atr[0] holds the ATR length, so atr[0]+1 bytes, length byte included, are
                    // copied into the caller's buffer.
                    System.arraycopy(atr, 0, response, 0, atr[0] + 1);
                    return true;
                } else {
                    LogUtils.debug("poweron fail");
                }
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
        }

        return false;
    }

    @Override
    public void powerOff() {
        try {
            // RF shutdown goes to the outer reader, or to the built-in RF power-off followed by
            // close; contact slots power off and then close the mapped slot number.
            if (slotType == CardSlotTypeEnum.RF) {
                LogUtils.debug("非接卡槽关闭");
                if (mReaderType == ReaderTypeEnum.OUTER) {
                    externalReader.powerOff();
                } else {
                    Ddi.ddi_rf_poweroff();
                    Ddi.ddi_rf_close();
                }
            } else {
                Ddi.ddi_iccpsam_poweroff(CardUtils.getFactSlotNo(slotType));
                Ddi.ddi_iccpsam_close(CardUtils.getFactSlotNo(slotType));
            }

            // Reached only if no call above threw, so a shutdown that throws leaves the keeper's
            // entry in place.
            PowerOnStatusKeeper.getInstance().setStatus(slotType, false);

        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
        }
    }

    @Override
    public int exchangeAPDUCmd(APDUEntity apduCmd) {
        // Returns -2 for a missing command, -1 for a driver failure or a short response, and 0 on
        // success with the entity's status and output fields filled.
        if (apduCmd == null) {
            return -2;
        }

        try {
            int ret = 0;
            LogUtils.debug("APDU数据\ngetCla:" + ByteUtils.byteArray2HexStringWithSpace(new byte[]{apduCmd.getCla()}) +
                            "\ngetIns:" + ByteUtils.byteArray2HexStringWithSpace(new byte[]{apduCmd.getIns()}) +
                            "\ngetLc:" + apduCmd.getLc() +
                            "\ngetLe:" + apduCmd.getLe() +
                            "\ngetP1:" + ByteUtils.byteArray2HexStringWithSpace(new byte[]{apduCmd.getP1()}) +
                            "\ngetP2:" + ByteUtils.byteArray2HexStringWithSpace(new byte[]{apduCmd.getP2()}) +
                            "\ngetDataIn:" + ByteUtils.byteArray2HexStringWithSpace(apduCmd.getDataIn())
            );

            int apduLen = 4;
            // Sized for the header, Lc byte, data and Le byte; when Lc is 0 and Le is present one
            // spare byte stays unused, because only apduLen bytes are sent.
            byte[] apdu = new byte[apduCmd.getLc() + 2 + apduLen]; //存放发送apdu指令的缓冲区
            byte[] response = new byte[2048]; //响应数据缓冲区
            int[] rApduLen = new int[1];

            apdu[0] = apduCmd.getCla();
            apdu[1] = apduCmd.getIns();
            apdu[2] = apduCmd.getP1();
            apdu[3] = apduCmd.getP2();

            // Data and its length byte go after the 4-byte header; getDataIn must hold at least Lc
            // bytes or the copy throws and -1 is returned.
            if ((apduCmd.getLc() & 0xFF) > 0) { //有DATA域
                apdu[4] = (byte) apduCmd.getLc();
                System.arraycopy(apduCmd.getDataIn(), 0, apdu, apduLen + 1, apduCmd.getLc());
                apduLen += apduCmd.getLc() + 1;
            }

            // Any Le other than -1 is appended, so Lc=3 and Le=0 give CLA INS P1 P2 03 d1 d2 d3 00
            // with apduLen 9.
            if (((apduCmd.getLe() != -1)) && ((apduCmd.getLe() & 0xFF) >= 0)) {
                //最小长度2048大于输入Le0x00的相应数据默认长度256，输入0表示256字节的长度
                apdu[apduLen] = (byte) apduCmd.getLe();
                apduLen += 1;
            }

            LogUtils.debug("cApdu:{},length:{}", ByteUtils.byteArray2HexStringWithSpace(apdu), apduLen);
            if (slotType == CardSlotTypeEnum.RF) {
                if (mReaderType == ReaderTypeEnum.OUTER) {
                    // The outer reader gets a copy trimmed to apduLen and a 10000 timeout
                    // argument, while the native calls take the full buffer together with apduLen.
                    ret = externalReader.exchangeApdu(Arrays.copyOf(apdu,apduLen), response, rApduLen, 10000);
                    LogUtils.debug("externalReader.exchangeApdu return:{}", ret);
                } else {
                    ret = Ddi.ddi_rf_exchange_apdu(apdu, apduLen, response, rApduLen, 2047);
                    LogUtils.debug("ddi_rf_exchange_apdu return:{}", ret);
                }
            } else {
                ret = Ddi.ddi_iccpsam_exchange_apdu(CardUtils.getFactSlotNo(slotType), apdu, apduLen, response, rApduLen, 2047);
                LogUtils.debug("ddi_iccpsam_exchange_apdu return:{}", ret);
            }

            if (ret == 0) {
                LogUtils.debug("rApdu:{}", ByteUtils.byteArray2HexStringWithSpace(Arrays.copyOfRange(response, 0, rApduLen[0])));
                // The last two response bytes are SW1 and SW2 and the rest is data, so 6 returned
                // bytes give dataOutLen 4; a success code with fewer than two bytes falls through
                // to -1.
                if (rApduLen[0] >= 2) {
                    byte SWA = response[rApduLen[0] - 2];
                    byte SWB = response[rApduLen[0] - 1];

                    apduCmd.setSwa(SWA);
                    apduCmd.setSwb(SWB);
                    apduCmd.setDataOut(Arrays.copyOfRange(response, 0, rApduLen[0] - 2));
                    apduCmd.setDataOutLen(rApduLen[0] - 2);

                    return 0;
                }
            } else {
                LogUtils.debug("exchangeAPDUCmd fail");
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
        }

        return -1;
    }

    @Override
    public byte[] exchangeAPDUCmd(byte[] apdu) {
        try {
            // Unlike the entity version, the command is sent as given and the reply keeps its
            // trailing status bytes.
            if (apdu == null || apdu.length <= 0) {
                return null;
            }

            int ret = 0;
            byte[] response = new byte[2048]; //响应数据缓冲区
            int[] rApduLen = new int[1];

            if (slotType == CardSlotTypeEnum.RF) {
                if (mReaderType == ReaderTypeEnum.OUTER) {
                    ret = externalReader.exchangeApdu(apdu, response, rApduLen, 10000);
                    LogUtils.debug("externalReader.exchangeApdu return:{}", ret);
                } else {
                    ret = Ddi.ddi_rf_exchange_apdu(apdu, apdu.length, response, rApduLen, 2047);
                    LogUtils.debug("ddi_rf_exchange_apdu return:{}", ret);
                }
            } else {
                ret = Ddi.ddi_iccpsam_exchange_apdu(CardUtils.getFactSlotNo(slotType), apdu, apdu.length, response, rApduLen, 2047);
                LogUtils.debug("ddi_iccpsam_exchange_apdu return:{}", ret);
            }

            if (ret == 0) {
                LogUtils.debug("rApdu:{}", ByteUtils.byteArray2HexStringWithSpace(Arrays.copyOfRange(response, 0, rApduLen[0])));
                return Arrays.copyOfRange(response, 0, rApduLen[0]);
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
        }

        return null;
    }

    @Override
    public byte[] exchangeAPDUCmdForIdentityCard(byte[] apdu) {
        // Goes straight to the Ddi identity-card ioctl, ignoring slotType and mReaderType.
        if (apdu == null) {
            return null;
        }

        try {
            LogUtils.debug("in apdu:{}", ByteUtils.byteArray2HexString(apdu));
            StrRfIdcApdu strucApduCmd = new StrRfIdcApdu();
            StrRfIdcApdu strucApduRsp = new StrRfIdcApdu();
            strucApduCmd.setLen(apdu.length);
            strucApduCmd.setApdu(apdu);
            int result = Ddi.ddi_innerkey_ioctl_identity_card(strucApduCmd, strucApduRsp);
            LogUtils.debug("result:{}", result);
            if (result == 0) {
                LogUtils.debug("out len:{}", strucApduRsp.getLen());
                LogUtils.debug("out apdu:{}", ByteUtils.byteArray2HexString(strucApduRsp.getApdu()));
                // The array is returned as the response struct holds it; the logged getLen is not
                // applied to it.
                return strucApduRsp.getApdu();
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
        }

        return null;
    }

    @Override
    public boolean active() {
        try {
            //假如预先上电了，就不需要激活，直接返回激活成功
            if (PowerOnStatusKeeper.getInstance().isPrePowerOn(slotType)) {
                // Rewrites the entry with the pre-power flag cleared, so the next active() really
                // activates the card.
                PowerOnStatusKeeper.getInstance().setStatus(slotType, true, false);
                return true;
            }

            int ret;
            // slotType is not checked here, and the inner path always uses the RF activation call.
            if (mReaderType == ReaderTypeEnum.OUTER) {
                ret = externalReader.active();
            } else {
                ret = Ddi.ddi_rf_activate();
                LogUtils.debug("activate return:{}",ret);
            }

            if (ret == 0) {
                PowerOnStatusKeeper.getInstance().setStatus(slotType, true);
                return true;
            } else {
                // Nonzero codes return here without the failure log below, which follows only a
                // caught error.
                return false;
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
        }
        LogUtils.debug("active fail");
        return false;
    }

    @Override
    public boolean remove() {
        try {
            int ret;
            if (mReaderType == ReaderTypeEnum.OUTER) {
                // The outer reader has no removal check, so it always counts as removed and only
                // the keeper entry is cleared.
                ret = 0;
            } else {
                ret = Ddi.ddi_rf_remove();
            }
            LogUtils.debug("remove return:{}", ret);
            if (ret == 0) {
                PowerOnStatusKeeper.getInstance().setStatus(slotType, false);
                return true;
            } else {
                return false;
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
        }

        LogUtils.debug("remove fail");

        return false;
    }
}
