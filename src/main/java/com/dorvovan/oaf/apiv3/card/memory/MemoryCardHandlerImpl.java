/*
 * Turns card operations for a set of card models into calls on the static Ddi native functions.
 * Every public method switches on a card-type enum and picks the native function family for that
 * model: AT24CXX, IS23SC1604, AT88SCXX, SLE4442 or SLE4428. It fills that family's request struct
 * with address, length, zone and a per-model type code, then makes one native call. A native
 * status of 0 becomes success, while any other status and any Exception, NoSuchMethodError or
 * UnsatisfiedLinkError thrown on the way become -1, or null for read. The value -2 marks a null
 * argument or a card type that an operation turns away, and each method builds its request from
 * its argument alone.
 */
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

/**
 * Constructed only from within this package, since the constructor is package-private; callers
 * reach it through the MemoryCardHandler interface.
 */
public class MemoryCardHandlerImpl implements MemoryCardHandler {

    private Context mContext;
    /**
     * Holds the number CardUtils.getFactSlotNo returns for the slot type given at construction.
     */
    private int slot;

    /**
     * Stores the context and converts the slot type once, here, rather than on each operation.
     */
    MemoryCardHandlerImpl(Context context, CardSlotTypeEnum slotType) {
        mContext = context;
        slot = CardUtils.getFactSlotNo(slotType);
    }

    /**
     * Resets the card by model and returns 0 on success, -2 for a null type or any AT24C model,
     * and -1 for any other outcome. AT24C models have no reset call in this method at all, so -2
     * here means the model was turned away, not that a card failed.
     */
    @Override
    public int reset(CardTypeEnum cardType) {
        if (cardType == null) {
            return -2;
        }

        // Starts at -1 so that a nonzero native status, a thrown error and an unmatched enum
        // constant all end in the same failure code.
        int result = -1;
        try {
            int ret;

            switch (cardType) {

                // The two AT88SC10x models share the IS23SC1604 reset; no model selector is
                // passed, so the same native call runs for all three cases.
                case IS23SC1604:
                case AT88SC101:
                case AT88SC102:
                    ret = Ddi.ddi_iccpsam_ioctl_IS23SC1604_reset();
                    break;

                case AT88SC153:
                    // The AT88SCXX reset takes a byte selector, 0 for AT88SC153 and 1 for
                    // AT88SC1608. This differs from the type codes 1 and 2 that read, write,
                    // verify, readEC and updateEC set for these same two models, so keep the two
                    // numberings apart when editing.
                    ret = Ddi.ddi_iccpsam_ioctl_AT88SCXX_reset((byte) 0);
                    break;

                case AT88SC1608:
                    ret = Ddi.ddi_iccpsam_ioctl_AT88SCXX_reset((byte) 1);
                    break;

                case SLE4442:
                    ret = Ddi.ddi_iccpsam_ioctl_sle4442_reset();
                    break;

                case SLE4428:
                    ret = Ddi.ddi_iccpsam_ioctl_sle4428_reset();
                    break;

                case AT24C01:
                case AT24C02:
                case AT24C04:
                case AT24C08:
                case AT24C16:
                case AT24C32:
                case AT24C64:
                    return -2;

                // Reached only by enum constants not listed above; returns the initial -1 without
                // touching the native layer.
                default:
                    return result;
            }
            // Only an exact 0 counts as success; any other native status is collapsed to -1 rather
            // than passed through.
            if (ret == 0) {
                result = 0;
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
        }
        // Also reached after the catch swallows an Exception, NoSuchMethodError or
        // UnsatisfiedLinkError, leaving the result at -1.
        return result;
    }

    /**
     * Calls the native power-off and reports nothing back. The call sits outside any try block, so
     * an UnsatisfiedLinkError or NoSuchMethodError from the native layer reaches the caller, which
     * no other method in this class lets happen.
     */
    @Override
    public void powerOff() {
        Ddi.ddi_iccpsam_ioctl_memory_poweroff();
    }

    /**
     * Reads bytes from the card and returns as many bytes as the native call reports in readLen.
     * It returns null on a null entity, an unlisted card type, a nonzero native status or any
     * thrown error.
     */
    @Override
    public byte[] read(ReadEntity entity) {
        if (entity == null) {
            return null;
        }
        // Stays null unless the native read returns 0, so null is the one failure signal and
        // callers cannot tell a bad argument from a card error.
        byte[] bs = null;
        try {
            // One-element array used as an out-parameter; after the call, readLen[0] is taken as
            // the number of bytes to return.
            int[] readLen = new int[1];
            int ret = -1;
            byte[] recvData;
            // A null card type makes this switch throw NullPointerException, which the catch below
            // turns into a null result.
            switch (entity.getCardType()) {
                case AT24C01:
                    // The receive buffer is sized from the requested length; a negative length
                    // throws NegativeArraySizeException, which the catch also turns into null.
                    recvData = new byte[entity.getReadLen()];
                    StrAT24CXX at24cxx = new StrAT24CXX();
                    at24cxx.setAddr(entity.getAddress());
                    // Each AT24C model passes its own type code, from 0 for AT24C01 up to 6 for
                    // AT24C64, one higher per case. Write uses the same codes, and the struct and
                    // native call are otherwise identical across these cases.
                    at24cxx.setType(0);
                    at24cxx.setLe(entity.getReadLen());
                    ret = Ddi.ddi_iccpsam_ioctl_AT24CXX_read(at24cxx, recvData, readLen);
                    break;
                case AT24C02:
                    recvData = new byte[entity.getReadLen()];
                    StrAT24CXX at24cxx2 = new StrAT24CXX();
                    at24cxx2.setAddr(entity.getAddress());
                    at24cxx2.setType(1);
                    at24cxx2.setLe(entity.getReadLen());
                    ret = Ddi.ddi_iccpsam_ioctl_AT24CXX_read(at24cxx2, recvData, readLen);
                    break;
                case AT24C04:
                    recvData = new byte[entity.getReadLen()];
                    StrAT24CXX at24cxx3 = new StrAT24CXX();
                    at24cxx3.setAddr(entity.getAddress());
                    at24cxx3.setType(2);
                    at24cxx3.setLe(entity.getReadLen());
                    ret = Ddi.ddi_iccpsam_ioctl_AT24CXX_read(at24cxx3, recvData, readLen);
                    break;
                case AT24C08:
                    recvData = new byte[entity.getReadLen()];
                    StrAT24CXX at24cxx4 = new StrAT24CXX();
                    at24cxx4.setAddr(entity.getAddress());
                    at24cxx4.setType(3);
                    at24cxx4.setLe(entity.getReadLen());
                    ret = Ddi.ddi_iccpsam_ioctl_AT24CXX_read(at24cxx4, recvData, readLen);
                    break;
                case AT24C16:
                    recvData = new byte[entity.getReadLen()];
                    StrAT24CXX at24cxx5 = new StrAT24CXX();
                    at24cxx5.setAddr(entity.getAddress());
                    at24cxx5.setType(4);
                    at24cxx5.setLe(entity.getReadLen());
                    ret = Ddi.ddi_iccpsam_ioctl_AT24CXX_read(at24cxx5, recvData, readLen);
                    break;
                case AT24C32:
                    recvData = new byte[entity.getReadLen()];
                    StrAT24CXX at24cxx6 = new StrAT24CXX();
                    at24cxx6.setAddr(entity.getAddress());
                    at24cxx6.setType(5);
                    at24cxx6.setLe(entity.getReadLen());
                    ret = Ddi.ddi_iccpsam_ioctl_AT24CXX_read(at24cxx6, recvData, readLen);
                    break;
                case AT24C64:
                    recvData = new byte[entity.getReadLen()];
                    StrAT24CXX at24cxx7 = new StrAT24CXX();
                    at24cxx7.setAddr(entity.getAddress());
                    at24cxx7.setType(6);
                    at24cxx7.setLe(entity.getReadLen());
                    ret = Ddi.ddi_iccpsam_ioctl_AT24CXX_read(at24cxx7, recvData, readLen);
                    break;
                case AT88SC101:
                    recvData = new byte[entity.getReadLen()];
                    // AT88SC101, AT88SC102 and IS23SC1604 share the StrIs23sc1604 struct and
                    // native read and are told apart only by type codes 0, 1 and 2. The entity's
                    // zone goes into the zone id.
                    StrIs23sc1604 is23sc1604 = new StrIs23sc1604();
                    is23sc1604.setAddr(entity.getAddress());
                    is23sc1604.setLe(entity.getReadLen());
                    is23sc1604.setZoneId(entity.getZone());
                    is23sc1604.setType(0);
                    ret = Ddi.ddi_iccpsam_ioctl_IS23SC1604_read(is23sc1604, recvData, readLen);

                    break;
                case AT88SC102:
                    recvData = new byte[entity.getReadLen()];
                    StrIs23sc1604 is23sc1604second = new StrIs23sc1604();
                    is23sc1604second.setAddr(entity.getAddress());
                    is23sc1604second.setLe(entity.getReadLen());
                    is23sc1604second.setZoneId(entity.getZone());
                    is23sc1604second.setType(1);
                    ret = Ddi.ddi_iccpsam_ioctl_IS23SC1604_read(is23sc1604second, recvData, readLen);
                    break;
                case IS23SC1604:
                    recvData = new byte[entity.getReadLen()];
                    StrIs23sc1604 is23sc1604third = new StrIs23sc1604();
                    is23sc1604third.setAddr(entity.getAddress());
                    is23sc1604third.setLe(entity.getReadLen());
                    is23sc1604third.setZoneId(entity.getZone());
                    is23sc1604third.setType(2);
                    ret = Ddi.ddi_iccpsam_ioctl_IS23SC1604_read(is23sc1604third, recvData, readLen);
                    break;
                case AT88SC153:
                    recvData = new byte[entity.getReadLen()];
                    StrAT88CXX at88cxx = new StrAT88CXX();
                    at88cxx.setAddr(entity.getAddress());
                    at88cxx.setLe(entity.getReadLen());
                    // AT88SC153 and AT88SC1608 use type codes 1 and 2 with the AT88SCXX struct.
                    // Here the zone is passed as an int, whereas verify and readEC narrow it to a
                    // byte.
                    at88cxx.setType(1);
                    at88cxx.setZone(entity.getZone());
                    ret = Ddi.ddi_iccpsam_ioctl_AT88SCXX_read(at88cxx, recvData, readLen);
                    break;
                case AT88SC1608:
                    recvData = new byte[entity.getReadLen()];
                    StrAT88CXX at88cxxsecond = new StrAT88CXX();
                    at88cxxsecond.setAddr(entity.getAddress());
                    at88cxxsecond.setLe(entity.getReadLen());
                    at88cxxsecond.setType(2);
                    at88cxxsecond.setZone(entity.getZone());
                    ret = Ddi.ddi_iccpsam_ioctl_AT88SCXX_read(at88cxxsecond, recvData, readLen);
                    break;
                case SLE4442:
                    recvData = new byte[entity.getReadLen()];
                    StrSle4442 sle4442 = new StrSle4442();
                    sle4442.setAddr(entity.getAddress());
                    sle4442.setLe(entity.getReadLen());
                    // The entity's zone is reused as the SLE4442 area number, which the check
                    // below reads back.
                    sle4442.setArea(entity.getZone());
                    // area 1 is always read as 8 bytes from address 0
                    if (sle4442.getArea() == 1) {
                        sle4442.setAddr(0);
                        sle4442.setLe(8);
                        // The buffer is replaced so its size matches the forced length. A request
                        // for 32 bytes at address 40 in area 1 is sent as 8 bytes from address 0
                        // into an 8-byte buffer, and the entity's address and length are ignored.
                        recvData = new byte[8];
                    }
                    ret = Ddi.ddi_iccpsam_ioctl_sle4442_read(sle4442, recvData, readLen);
                    break;
                case SLE4428:
                    recvData = new byte[entity.getReadLen()];
                    StrSle4428 sle4428 = new StrSle4428();
                    sle4428.setAddr(entity.getAddress());
                    sle4428.setLe(entity.getReadLen());
                    // For SLE4428 the zone value is passed as the protect setting rather than as
                    // an area.
                    sle4428.setProtect(entity.getZone());
                    ret = Ddi.ddi_iccpsam_ioctl_sle4428_read(sle4428, recvData, readLen);
                    break;
                // Unlisted card types return null before any native call or log line.
                default:
                    return null;
            }
            // Logs the raw native status for every handled card type, whether or not the read
            // succeeded.
            LogUtils.debug("read{}",ret);
            if (ret == 0) {
                // Copies the first readLen[0] bytes, so a driver reporting 10 of a 16-byte request
                // yields a 10-byte array. A count above the buffer size pads the copy with zero
                // bytes, and a negative count throws IllegalArgumentException, which the catch
                // turns into null.
                bs = Arrays.copyOfRange(recvData, 0, readLen[0]);
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
        }
        return bs;
    }

    /**
     * Writes the entity's data to the card and returns 0 on success and -2 for a null entity.
     * Everything else returns -1, including an unlisted card type and a null card type, which
     * throws inside the try. The length sent is getWriteLen(), taken apart from the data array's
     * own length.
     */
    @Override
    public int write(WriteEntity entity) {
        if (entity == null) {
            return -2;
        }

        int result = -1;
        try {
            int ret;
            switch (entity.getCardType()) {
                // Each case mirrors read with the same type codes. The length comes from
                // getWriteLen() and is set both in the struct and as the call's length argument.
                case AT24C01:
                    StrAT24CXX at24cxx = new StrAT24CXX();
                    at24cxx.setAddr(entity.getAddress());
                    at24cxx.setType(0);
                    at24cxx.setLe(entity.getWriteLen());
                    ret = Ddi.ddi_iccpsam_ioctl_AT24CXX_write(at24cxx, entity.getWriteData(), entity.getWriteLen());
                    break;
                case AT24C02:
                    StrAT24CXX at24cxx2 = new StrAT24CXX();
                    at24cxx2.setAddr(entity.getAddress());
                    at24cxx2.setType(1);
                    at24cxx2.setLe(entity.getWriteLen());
                    ret = Ddi.ddi_iccpsam_ioctl_AT24CXX_write(at24cxx2, entity.getWriteData(), entity.getWriteLen());
                    break;
                case AT24C04:
                    StrAT24CXX at24cxx3 = new StrAT24CXX();
                    at24cxx3.setAddr(entity.getAddress());
                    at24cxx3.setType(2);
                    at24cxx3.setLe(entity.getWriteLen());
                    ret = Ddi.ddi_iccpsam_ioctl_AT24CXX_write(at24cxx3, entity.getWriteData(), entity.getWriteLen());
                    break;
                case AT24C08:
                    StrAT24CXX at24cxx4 = new StrAT24CXX();
                    at24cxx4.setAddr(entity.getAddress());
                    at24cxx4.setType(3);
                    at24cxx4.setLe(entity.getWriteLen());
                    ret = Ddi.ddi_iccpsam_ioctl_AT24CXX_write(at24cxx4, entity.getWriteData(), entity.getWriteLen());
                    break;
                case AT24C16:
                    StrAT24CXX at24cxx5 = new StrAT24CXX();
                    at24cxx5.setAddr(entity.getAddress());
                    at24cxx5.setType(4);
                    at24cxx5.setLe(entity.getWriteLen());
                    ret = Ddi.ddi_iccpsam_ioctl_AT24CXX_write(at24cxx5, entity.getWriteData(), entity.getWriteLen());
                    break;
                case AT24C32:
                    StrAT24CXX at24cxx6 = new StrAT24CXX();
                    at24cxx6.setAddr(entity.getAddress());
                    at24cxx6.setType(5);
                    at24cxx6.setLe(entity.getWriteLen());
                    ret = Ddi.ddi_iccpsam_ioctl_AT24CXX_write(at24cxx6, entity.getWriteData(), entity.getWriteLen());
                    break;
                case AT24C64:
                    StrAT24CXX at24cx7 = new StrAT24CXX();
                    at24cx7.setAddr(entity.getAddress());
                    at24cx7.setType(6);
                    at24cx7.setLe(entity.getWriteLen());
                    ret = Ddi.ddi_iccpsam_ioctl_AT24CXX_write(at24cx7, entity.getWriteData(), entity.getWriteLen());
                    break;
                // IS23SC1604-family writes use type codes 0, 1 and 2 as in read, with the zone
                // going into the zone id.
                case AT88SC101:
                    StrIs23sc1604 is23sc1604 = new StrIs23sc1604();
                    is23sc1604.setAddr(entity.getAddress());
                    is23sc1604.setLe(entity.getWriteLen());
                    is23sc1604.setZoneId(entity.getZone());
                    is23sc1604.setType(0);
                    ret = Ddi.ddi_iccpsam_ioctl_IS23SC1604_write(is23sc1604, entity.getWriteData(), entity.getWriteLen());
                    break;
                case AT88SC102:
                    StrIs23sc1604 is23sc1604second = new StrIs23sc1604();
                    is23sc1604second.setAddr(entity.getAddress());
                    is23sc1604second.setLe(entity.getWriteLen());
                    is23sc1604second.setZoneId(entity.getZone());
                    is23sc1604second.setType(1);
                    ret = Ddi.ddi_iccpsam_ioctl_IS23SC1604_write(is23sc1604second, entity.getWriteData(), entity.getWriteLen());
                    break;
                case IS23SC1604:
                    StrIs23sc1604 is23sc1604third = new StrIs23sc1604();
                    is23sc1604third.setAddr(entity.getAddress());
                    is23sc1604third.setLe(entity.getWriteLen());
                    is23sc1604third.setZoneId(entity.getZone());
                    is23sc1604third.setType(2);
                    ret = Ddi.ddi_iccpsam_ioctl_IS23SC1604_write(is23sc1604third, entity.getWriteData(), entity.getWriteLen());
                    break;
                // The AT88SCXX write sets zone before type, unlike read, but the values match
                // read: type 1 for AT88SC153 and 2 for AT88SC1608.
                case AT88SC153:
                    StrAT88CXX at88cxx = new StrAT88CXX();
                    at88cxx.setAddr(entity.getAddress());
                    at88cxx.setLe(entity.getWriteLen());
                    at88cxx.setZone(entity.getZone());
                    at88cxx.setType(1);
                    ret = Ddi.ddi_iccpsam_ioctl_AT88SCXX_write(at88cxx, entity.getWriteData(), entity.getWriteLen());
                    break;
                case AT88SC1608:
                    StrAT88CXX at88cxxsecond = new StrAT88CXX();
                    at88cxxsecond.setAddr(entity.getAddress());
                    at88cxxsecond.setLe(entity.getWriteLen());
                    at88cxxsecond.setZone(entity.getZone());
                    at88cxxsecond.setType(2);
                    ret = Ddi.ddi_iccpsam_ioctl_AT88SCXX_write(at88cxxsecond, entity.getWriteData(), entity.getWriteLen());
                    break;
                // Unlike read, SLE4442 writes get no special handling for area 1; address and
                // length go through unchanged.
                case SLE4442:
                    StrSle4442 sle4442 = new StrSle4442();
                    sle4442.setAddr(entity.getAddress());
                    sle4442.setLe(entity.getWriteLen());
                    sle4442.setArea(entity.getZone());
                    ret = Ddi.ddi_iccpsam_ioctl_sle4442_write(sle4442, entity.getWriteData(), entity.getWriteLen());
                    break;
                // As in read, the zone becomes the SLE4428 protect setting.
                case SLE4428:
                    StrSle4428 sle4428 = new StrSle4428();
                    sle4428.setAddr(entity.getAddress());
                    sle4428.setLe(entity.getWriteLen());
                    sle4428.setProtect(entity.getZone());
                    ret = Ddi.ddi_iccpsam_ioctl_sle4428_write(sle4428, entity.getWriteData(), entity.getWriteLen());
                    break;
                // Unlisted card types give -1 here, matching the default of reset, verify, readEC
                // and updateEC; earse gives -2 instead.
                default:
                    return -1;
            }
            LogUtils.debug("write{}",ret);
            // A nonzero native status is not passed on; the caller only sees -1.
            if (ret == 0) {
                result = 0;
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
        }
        return result;
    }

    /**
     * Erases a range only on AT88SC101, AT88SC102 and IS23SC1604 cards and returns 0 on success.
     * Every other model, listed or not, gets -2. A native failure, a thrown error or a null card
     * type, which throws inside the try, gives -1.
     */
    @Override
    public int earse(EraseEntity entity) {
        if (entity == null) {
            return -2;
        }

        int result = -1;

        try {
            // Starts at -1, but every path that reaches the status check below assigns it first.
            int ret = -1;
            switch (entity.getCardType()) {
                case AT88SC101:
                    StrIs23sc1604 is23sc1604 = new StrIs23sc1604();
                    is23sc1604.setAddr(entity.getAddress());
                    is23sc1604.setLe(entity.getEraseLen());
                    is23sc1604.setZoneId(entity.getZone());
                    is23sc1604.setType(0);
                    // The erase call takes only the struct, so address, erase length, zone and
                    // type code all travel inside it.
                    ret = Ddi.ddi_iccpsam_ioctl_IS23SC1604_erase(is23sc1604);
                    break;
                case AT88SC102:
                    StrIs23sc1604 is23sc1604second = new StrIs23sc1604();
                    is23sc1604second.setAddr(entity.getAddress());
                    is23sc1604second.setLe(entity.getEraseLen());
                    is23sc1604second.setZoneId(entity.getZone());
                    is23sc1604second.setType(1);
                    ret = Ddi.ddi_iccpsam_ioctl_IS23SC1604_erase(is23sc1604second);
                    break;
                case IS23SC1604:
                    StrIs23sc1604 is23sc1604third = new StrIs23sc1604();
                    is23sc1604third.setAddr(entity.getAddress());
                    is23sc1604third.setLe(entity.getEraseLen());
                    is23sc1604third.setZoneId(entity.getZone());
                    is23sc1604third.setType(2);
                    ret = Ddi.ddi_iccpsam_ioctl_IS23SC1604_erase(is23sc1604third);
                    break;
                // These listed models share the default branch, so giving one of them erase
                // support means moving its case out of this group.
                case AT88SC153:
                case AT88SC1608:
                case AT24C01:
                case AT24C02:
                case AT24C04:
                case AT24C08:
                case AT24C16:
                case AT24C32:
                case AT24C64:
                case SLE4442:
                case SLE4428:
                default:
                    return -2;
            }
            if (ret == 0) {
                result = 0;
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
        }

        // Stays -1 whenever the native erase returns nonzero or throws.
        return result;
    }

    /**
     * Presents a password to the card and, when the native call returns 0, returns the value found
     * in errorCode rather than a plain 0. A nonzero status or thrown error gives -1, a null entity
     * or AT24C model gives -2, and an unlisted model gives -1.
     */
    @Override
    public int verify(VerifyEntity entity) {
        if (entity == null) {
            return -2;
        }

        int result = -1;
        try {
            int ret;
            // Java zero-initialises this array, so if the native call returns 0 without writing to
            // it, the method returns 0.
            int[] errorCode = new int[1];
            switch (entity.getCardType()) {
                // IS23SC1604-family cards carry password, mode and zone, with type codes 0, 1 and
                // 2 as in read and write.
                case AT88SC101:
                    StrIs23sc1604Verify is23sc1604Verify = new StrIs23sc1604Verify();
                    is23sc1604Verify.setKey(entity.getPwd());
                    is23sc1604Verify.setMode(entity.getMode());
                    is23sc1604Verify.setZone(entity.getZone());
                    is23sc1604Verify.setType(0);
                    ret = Ddi.ddi_iccpsam_ioctl_IS23SC1604_verify(is23sc1604Verify, errorCode);
                    break;
                case AT88SC102:
                    StrIs23sc1604Verify is23sc1604Verifysecond = new StrIs23sc1604Verify();
                    is23sc1604Verifysecond.setKey(entity.getPwd());
                    is23sc1604Verifysecond.setMode(entity.getMode());
                    is23sc1604Verifysecond.setZone(entity.getZone());
                    is23sc1604Verifysecond.setType(1);
                    ret = Ddi.ddi_iccpsam_ioctl_IS23SC1604_verify(is23sc1604Verifysecond, errorCode);
                    break;
                case IS23SC1604:
                    StrIs23sc1604Verify is23sc1604Verifythird = new StrIs23sc1604Verify();
                    is23sc1604Verifythird.setKey(entity.getPwd());
                    is23sc1604Verifythird.setMode(entity.getMode());
                    is23sc1604Verifythird.setZone(entity.getZone());
                    is23sc1604Verifythird.setType(2);
                    ret = Ddi.ddi_iccpsam_ioctl_IS23SC1604_verify(is23sc1604Verifythird, errorCode);
                    break;
                case AT88SC153:
                    StrAT88CXXVerify at88cxxverify = new StrAT88CXXVerify();
                    at88cxxverify.setType(1);
                    // The zone is narrowed to a byte for the index, keeping only its low eight
                    // bits: a zone of 257 arrives as 1, and 255 as -1.
                    at88cxxverify.setIndex((byte) entity.getZone());
                    at88cxxverify.setMode(entity.getMode());
                    at88cxxverify.setKey(entity.getPwd());
                    ret = Ddi.ddi_iccpsam_ioctl_AT88SCXX_verify(at88cxxverify, errorCode);
                    break;
                case AT88SC1608:
                    StrAT88CXXVerify at88cxxverifysecond = new StrAT88CXXVerify();
                    at88cxxverifysecond.setType(2);
                    at88cxxverifysecond.setIndex((byte) entity.getZone());
                    at88cxxverifysecond.setMode(entity.getMode());
                    at88cxxverifysecond.setKey(entity.getPwd());
                    ret = Ddi.ddi_iccpsam_ioctl_AT88SCXX_verify(at88cxxverifysecond, errorCode);
                    break;
                // The SLE models send only the password; the entity's mode and zone play no part
                // for these two cases.
                case SLE4428:
                    ret = Ddi.ddi_iccpsam_ioctl_sle4428_verify(entity.getPwd(), errorCode);
                    break;
                case SLE4442:
                    ret = Ddi.ddi_iccpsam_ioctl_sle4442_verify(entity.getPwd(), errorCode);
                    break;
                case AT24C01:
                case AT24C02:
                case AT24C04:
                case AT24C08:
                case AT24C16:
                case AT24C32:
                case AT24C64:
                    return -2;
                default:
                    return result;
            }
            if (ret == 0) {
                // On success the result is whatever errorCode holds, so its meaning comes from the
                // native layer. The method sets only -1 and -2 itself, and errorCode can hold
                // those same values.
                result = errorCode[0];
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
        }

        return result;
    }

    /**
     * Reads a value from the card into errorCount and returns it when the native call returns 0.
     * Failure codes follow verify: -2 for a null entity or an AT24C model, -1 for anything else.
     */
    @Override
    public int readEC(ReadECEntity entity) {
        if (entity == null) {
            return -2;
        }

        int result = -1;

        try {
            // Out-parameter for the native call; it starts at 0, so a successful call that leaves
            // it alone returns 0.
            int[] errorCount = new int[1];
            int ret;
            switch (entity.getCardType()) {
                // The IS23SC1604 family uses a separate StrIs23sc1604ReadRc struct here, carrying
                // type, mode and zone but no key.
                case AT88SC101:
                    StrIs23sc1604ReadRc is23sc1604ReadRc = new StrIs23sc1604ReadRc();
                    is23sc1604ReadRc.setType(0);
                    is23sc1604ReadRc.setMode(entity.getMode());
                    is23sc1604ReadRc.setZone(entity.getZone());
                    ret = Ddi.ddi_iccpsam_ioctl_IS23SC1604_readec(is23sc1604ReadRc, errorCount);
                    break;
                case AT88SC102:
                    StrIs23sc1604ReadRc is23sc1604ReadRcsecond = new StrIs23sc1604ReadRc();
                    is23sc1604ReadRcsecond.setType(1);
                    is23sc1604ReadRcsecond.setMode(entity.getMode());
                    is23sc1604ReadRcsecond.setZone(entity.getZone());
                    ret = Ddi.ddi_iccpsam_ioctl_IS23SC1604_readec(is23sc1604ReadRcsecond, errorCount);
                    break;
                case IS23SC1604:
                    StrIs23sc1604ReadRc is23sc1604ReadRcthird = new StrIs23sc1604ReadRc();
                    is23sc1604ReadRcthird.setType(2);
                    is23sc1604ReadRcthird.setMode(entity.getMode());
                    is23sc1604ReadRcthird.setZone(entity.getZone());
                    ret = Ddi.ddi_iccpsam_ioctl_IS23SC1604_readec(is23sc1604ReadRcthird, errorCount);
                    break;
                case AT88SC153:
                    StrAT88CXXReadEc at88cxxReadEc = new StrAT88CXXReadEc();
                    at88cxxReadEc.setType(1);
                    // As in verify, the zone is narrowed to a byte for the index, so only its low
                    // eight bits reach the native call.
                    at88cxxReadEc.setIndex((byte) entity.getZone());
                    at88cxxReadEc.setMode(entity.getMode());
                    ret = Ddi.ddi_iccpsam_ioctl_AT88SCXX_readec(at88cxxReadEc, errorCount);
                    break;
                case AT88SC1608:
                    StrAT88CXXReadEc at88cxxReadEcsecond = new StrAT88CXXReadEc();
                    at88cxxReadEcsecond.setType(2);
                    at88cxxReadEcsecond.setIndex((byte) entity.getZone());
                    at88cxxReadEcsecond.setMode(entity.getMode());
                    ret = Ddi.ddi_iccpsam_ioctl_AT88SCXX_readec(at88cxxReadEcsecond, errorCount);
                    break;
                case SLE4442:
                    // The SLE models take no selector at all; the call only fills errorCount.
                    ret = Ddi.ddi_iccpsam_ioctl_sle4442_readec(errorCount);
                    break;
                case SLE4428:
                    ret = Ddi.ddi_iccpsam_ioctl_sle4428_readec(errorCount);
                    break;
                case AT24C01:
                case AT24C02:
                case AT24C04:
                case AT24C08:
                case AT24C16:
                case AT24C32:
                case AT24C64:
                    return -2;
                default:
                    return result;
            }
            if (ret == 0) {
                // A successful call can yield 0 as a real value, so 0 from this method is the
                // reported number, not a success flag.
                result = errorCount[0];
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
        }

        return result;
    }

    /**
     * Sends password, mode and zone through the same Verify structs that verify builds, but to the
     * updatesc native calls, which have no out-parameter. Returns 0 on success, -2 for a null
     * entity or an AT24C model, and -1 otherwise.
     */
    @Override
    public int updateEC(UpdateECEntity entity) {
        if (entity == null) {
            return -2;
        }

        int result = -1;
        try {
            int ret;
            switch (entity.getCardType()) {
                case AT88SC101:
                    // The Verify struct only carries key, mode, zone and type code here. The type
                    // codes match verify: 0, 1 and 2 for the IS23SC1604 family, and 1 and 2 for
                    // AT88SCXX.
                    StrIs23sc1604Verify is23sc1604Verify = new StrIs23sc1604Verify();
                    is23sc1604Verify.setKey(entity.getPwd());
                    is23sc1604Verify.setMode(entity.getMode());
                    is23sc1604Verify.setZone(entity.getZone());
                    is23sc1604Verify.setType(0);
                    ret = Ddi.ddi_iccpsam_ioctl_IS23SC1604_updatesc(is23sc1604Verify);
                    break;
                case AT88SC102:
                    StrIs23sc1604Verify is23sc1604Verifysecond = new StrIs23sc1604Verify();
                    is23sc1604Verifysecond.setKey(entity.getPwd());
                    is23sc1604Verifysecond.setMode(entity.getMode());
                    is23sc1604Verifysecond.setZone(entity.getZone());
                    is23sc1604Verifysecond.setType(1);
                    ret = Ddi.ddi_iccpsam_ioctl_IS23SC1604_updatesc(is23sc1604Verifysecond);
                    break;
                case IS23SC1604:
                    StrIs23sc1604Verify is23sc1604Verifythird = new StrIs23sc1604Verify();
                    is23sc1604Verifythird.setKey(entity.getPwd());
                    is23sc1604Verifythird.setMode(entity.getMode());
                    is23sc1604Verifythird.setZone(entity.getZone());
                    is23sc1604Verifythird.setType(2);
                    ret = Ddi.ddi_iccpsam_ioctl_IS23SC1604_updatesc(is23sc1604Verifythird);
                    break;
                // The AT88SCXX update narrows the zone to a byte index exactly as verify does, so
                // zones differing by 256 select the same index.
                case AT88SC153:
                    StrAT88CXXVerify at88cxxverify = new StrAT88CXXVerify();
                    at88cxxverify.setType(1);
                    at88cxxverify.setIndex((byte) entity.getZone());
                    at88cxxverify.setMode(entity.getMode());
                    at88cxxverify.setKey(entity.getPwd());
                    ret = Ddi.ddi_iccpsam_ioctl_AT88SCXX_updatesc(at88cxxverify);
                    break;
                case AT88SC1608:
                    StrAT88CXXVerify at88cxxverifysecond = new StrAT88CXXVerify();
                    at88cxxverifysecond.setType(2);
                    at88cxxverifysecond.setIndex((byte) entity.getZone());
                    at88cxxverifysecond.setMode(entity.getMode());
                    at88cxxverifysecond.setKey(entity.getPwd());
                    ret = Ddi.ddi_iccpsam_ioctl_AT88SCXX_updatesc(at88cxxverifysecond);
                    break;
                // The SLE updates pass only the password; the entity's zone and mode are not read
                // for these models.
                case SLE4428:
                    ret = Ddi.ddi_iccpsam_ioctl_sle4428_updatesc(entity.getPwd());
                    break;
                case SLE4442:
                    ret = Ddi.ddi_iccpsam_ioctl_sle4442_updatesc(entity.getPwd());
                    break;
                case AT24C01:
                case AT24C02:
                case AT24C04:
                case AT24C08:
                case AT24C16:
                case AT24C32:
                case AT24C64:
                    return -2;
                default:
                    return result;
            }
            // Unlike verify and readEC, success returns a plain 0, as these native calls give back
            // no value beyond their status.
            if (ret == 0) {
                result = 0;
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
        }

        return result;
    }
}
