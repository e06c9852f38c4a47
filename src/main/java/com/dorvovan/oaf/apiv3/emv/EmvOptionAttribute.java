/*
 * Builds one TLV byte block of EMV transaction options from an EmvTransDataEntity.
 * getTransTlv(entity) derives process type, transaction type, flags and a contactless-scheme
 * bitmask from the entity, left-pads the string fields to fixed widths and stores everything in
 * fields. It then calls getTransTlv(), which truncates over-long strings and appends one TLV per
 * field, in a fixed order, into a reused AutoIncreaseBuffer; the two amounts are appended only
 * when non-null. Field values persist between calls, so setters and earlier calls affect the
 * output unless a later call overwrites them, and init() restores the defaults.
 */
package com.dorvovan.oaf.apiv3.emv;

import android.text.TextUtils;

import com.dorvovan.common.AutoIncreaseBuffer;
import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.TlvUtils;

class EmvOptionAttribute
{
    /**
     * Both amount fields are null after init(), and getTransTlv() then leaves their TLVs out
     * entirely.
     */
    private String amount;
    private String otherAmount;
    /**
     * Sent under TAG_9C; getTransTlv(entity) copies it from getB9C() and also uses it to override
     * transType.
     */
    private byte categoryCode;
    private byte transType;
    private byte processType;
    private boolean isForceOnline;
    private String traceNo;
    private String transDate;
    private String transTime;
    private byte[] merName;
    private String merId;
    private String termId;
    private boolean isSupportGM;
    private boolean isDefaultEC;
    private boolean isSupportQ;
    private boolean isSupportCDCVM;
    private boolean isSupportQpassFreePwd;
    /**
     * Bitmask of supported contactless schemes. Only its low byte is written, so init's 0xFF goes
     * out with every bit set.
     */
    private int qpassSupport;
    /**
     * Shared output buffer starting at 256 bytes; every getTransTlv() resets it first, so each
     * result holds only that call's TLVs.
     */
    private AutoIncreaseBuffer mBuffer = new AutoIncreaseBuffer(256);

    /**
     * Tags handed to TlvUtils.getTLVData; getTransTlv() writes them in its own fixed order, not in
     * this declaration order.
     */
    private static final String TAG_AMOUNT = "";
    private static final String TAG_OTHER_AMOUNT = "";
    private static final String TAG_9C = "";
    private static final String TAG_TRANS_TYPE = "";
    private static final String TAG_PROCESS_TYPE = "";
    private static final String TAG_FORCE_ONLINE = "";
    private static final String TAG_TRACE_NO = "";
    private static final String TAG_TRANS_DATE = "";
    private static final String TAG_TRANS_TIME = "";
    private static final String TAG_MER_NAME = "";
    private static final String TAG_MER_ID = "";
    private static final String TAG_TERM_ID = "";
    private static final String TAG_SUPPORT_GM = "";
    private static final String TAG_DEFAULT_EC = "";
    private static final String TAG_SUPPORT_Q = "";
    private static final String TAG_SUPPORT_CDCVM = "";
    private static final String TAG_QPASS_SUPPORT = "";
    private static final String TAG_SUPPORT_QPASS_FREE_PWD = "";


    EmvOptionAttribute() {
        init();
    }

    /**
     * The default strings are all zeros at the widths that getTransTlv() uses: an 8-digit trace, a
     * 6-digit date and time, a 15-character merchant id and an 8-character terminal id.
     */
    void init() {

        amount = null;
        otherAmount = null;
        categoryCode = (byte) 0;
        transType = (byte) 0x01;
        processType = (byte) 0x01;
        isForceOnline = false;
        traceNo = "00000000";
        transDate = "000000";
        transTime = "000000";
        merName = new byte[0];
        merId = "000000000000000";
        termId = "00000000";
        isSupportGM = false;
        isDefaultEC = false;
        isSupportQ = false;
        isSupportCDCVM = false;
        isSupportQpassFreePwd = false;
        qpassSupport = 0xFF;
        mBuffer.reset();
    }

    public void setDefaultEC(boolean defaultEC)
    {
        isDefaultEC = defaultEC;
    }

    public void setAmount(String amount)
    {
        this.amount = amount;
    }

    public void setOtherAmount(String otherAmount)
    {
        this.otherAmount = otherAmount;
    }

    /**
     * Stores the value written under TAG_9C; getTransTlv(entity) replaces it with the entity's
     * getB9C().
     */
    public void setB9c(byte b9c)
    {
        this.categoryCode = b9c;
    }

    public void setTransType(byte transType)
    {
        this.transType = transType;
    }

    public void setProcessType(byte processType)
    {
        this.processType = processType;
    }

    public void setForceOnline(boolean forceOnline)
    {
        isForceOnline = forceOnline;
    }

    public void setTraceNo(String traceNo)
    {
        this.traceNo = traceNo;
    }

    public void setTransDate(String transDate)
    {
        this.transDate = transDate;
    }

    public void setTransTime(String transTime)
    {
        this.transTime = transTime;
    }

    public void setMerName(byte[] merName)
    {
        this.merName = merName;
    }

    public void setMerId(String merId)
    {
        this.merId = merId;
    }

    public void setTermId(String termId)
    {
        this.termId = termId;
    }

    public void setSupportGM(boolean supportGM)
    {
        isSupportGM = supportGM;
    }

    /**
     * getTransTlv(entity) only ever sets isSupportQ to true, so a true stored here survives that
     * call until init() or setSupportQ(false).
     */
    public void setSupportQ(boolean supportQ)
    {
        isSupportQ = supportQ;
    }

    public void setSupportCDCVM(boolean supportCDCVM)
    {
        isSupportCDCVM = supportCDCVM;
    }

    /**
     * Returns null without touching any state when the entity is null. Otherwise it overwrites the
     * fields from the entity and serializes them through getTransTlv().
     */
    byte[] getTransTlv(EmvTransDataEntity transDataEntity) {

        if (transDataEntity == null) {
            return null;
        }

        //是否qpass
        boolean qpass = false;

        EmvChannelTypeEnum channelType = transDataEntity.getChannelType();
        // Only the FROM_PICC channel counts as contactless here. It rules out transaction type
        // 0x0B and is required for isSupportQ.
        if (channelType == EmvChannelTypeEnum.FROM_PICC) {
            qpass = true;
        }

        // Any flow other than SIMPLE gets process type 0x06.
        processType = (byte) 0x06;
        if (transDataEntity.getProcType() == EmvTransFlowEnum.SIMPLE) {
            processType = (byte) 0x01;
        }

        isForceOnline = transDataEntity.isForceOnline();

        // Reset on each call and possibly raised to 0x0B when EC is supported in a FULL,
        // non-contactless flow. The category switch runs afterwards, so its values take priority.
        transType = 0x01;

        if (transDataEntity.isSupportEC() && transDataEntity.getProcType() == EmvTransFlowEnum.FULL && !qpass) {
            transType = 0x0B;
        }

        // This never clears the flag; a true left by an earlier call stays.
        if (transDataEntity.getProcType() == EmvTransFlowEnum.QPASS && qpass) {
            isSupportQ = true;
        }

        categoryCode = transDataEntity.getB9C();
        // Categories 0x63, 0x62 and 0x60 map to 0x23, 0x22 and 0x21 in any flow. 0x17 maps to 0x26
        // only in the FULL flow, so category 0x17 in a SIMPLE flow keeps 0x01.
        switch (categoryCode) {
            case 0x63:
                transType = 0x23;
                break;
            case 0x62:
                transType = 0x22;
                break;
            case 0x60:
                transType = 0x21;
                break;
            case 0x17:
                if (transDataEntity.getProcType() == EmvTransFlowEnum.FULL) {
                    transType = 0x26;
                }
                break;
            default:
                break;
        }

        // leftPad only lengthens: "123" becomes "00000123" and null becomes "00000000". A longer
        // value passes through unchanged and is cut later in getTransTlv().
        traceNo = leftPad(transDataEntity.getTraceNo(), 8, '0');
        // 金额为空时保持原值，不补位
        if(!TextUtils.isEmpty(amount = transDataEntity.getTransAmt())) {
            amount = leftPad(transDataEntity.getTransAmt(), 12, '0');
        }
        if(!TextUtils.isEmpty(otherAmount = transDataEntity.getCashbackAmt())) {
            otherAmount = leftPad(transDataEntity.getCashbackAmt(), 12, '0');
        }
        transDate = leftPad(transDataEntity.getTransDate(), 6, '0');
        transTime = leftPad(transDataEntity.getTransTime(), 6, '0');
        merName = transDataEntity.getMerName();
        merId = leftPad(transDataEntity.getMerId(), 15, '0');
        termId = leftPad(transDataEntity.getTermId(), 8, '0');
        isSupportGM = EmvAlgorithmTypeEnum.SM2.equals(transDataEntity.getAlgType()) ? true : false;
        isDefaultEC = transDataEntity.isDefaultEC();
        isSupportCDCVM = transDataEntity.isSupportCDCVM();
        QpassEnum[] qpassSupports = transDataEntity.getQpassSupport();

        // A null array leaves qpassSupport at its previous value. A non-null array, even an empty
        // one, starts from 0 and ORs in one bit per scheme: {QPBOC, PAYPASS} gives 0x01 | 0x04 =
        // 0x05, and a duplicate sets the same bit again.
        if (qpassSupports != null) {
            qpassSupport = 0;

            for (QpassEnum qpass_temp : qpassSupports) {

                switch (qpass_temp) {
                    case QPBOC:
                        qpassSupport |= 0x01;
                        break;
                    case PAYWAVE:
                        qpassSupport |= 0x02;
                        break;
                    case PAYPASS:
                        qpassSupport |= 0x04;
                        break;
                    case AMEX:
                        qpassSupport |= 0x08;
                        break;
                    case DISCOVER:
                        qpassSupport |= 0x10;
                        break;
                    case JCB:
                        qpassSupport |= 0x20;
                        break;
                    default:
                        break;
                }
            }
        }

        isSupportQpassFreePwd = transDataEntity.isSupportQpassFreePwd();


        return getTransTlv();
    }

    /**
     * Reads only the fields, so values from setters or from an earlier getTransTlv(entity) are
     * used as they stand. Truncation assigns back to the fields, so they stay shortened
     * afterwards.
     */
    byte[] getTransTlv() {
        mBuffer.reset();

        TlvUtils.getTLVData(mBuffer, TAG_PROCESS_TYPE, new byte[]{processType});
        TlvUtils.getTLVData(mBuffer, TAG_FORCE_ONLINE, new byte[]{(byte) (isForceOnline ? 1 : 0)});
        TlvUtils.getTLVData(mBuffer, TAG_TRANS_TYPE, new byte[]{transType});
        TlvUtils.getTLVData(mBuffer, TAG_9C, new byte[]{categoryCode});
        // Trace, amounts, merchant id and terminal id keep their leading characters: "1234567890"
        // becomes "12345678".
        if (traceNo.length() > 8) {
            traceNo = traceNo.substring(0, Math.min(8, traceNo.length()));
        }
        TlvUtils.getTLVData(mBuffer, TAG_TRACE_NO, ByteUtils.hexString2ByteArray(traceNo));
        if (amount != null) {
            if (amount.length() > 12) {
                amount = amount.substring(0, Math.min(12, amount.length()));
            }
            TlvUtils.getTLVData(mBuffer, TAG_AMOUNT, ByteUtils.hexString2ByteArray(amount));
        }
        if (otherAmount != null) {
            if (otherAmount.length() > 12) {
                otherAmount = otherAmount.substring(0, Math.min(12, otherAmount.length()));
            }
            TlvUtils.getTLVData(mBuffer, TAG_OTHER_AMOUNT, ByteUtils.hexString2ByteArray(otherAmount));
        }
        // Date and time keep their last six characters instead: "12345678" becomes "345678".
        if (transDate.length() > 6) {
            transDate = transDate.substring(transDate.length() - 6, transDate.length());
        }
        TlvUtils.getTLVData(mBuffer, TAG_TRANS_DATE, ByteUtils.hexString2ByteArray(transDate));
        if (transTime.length() > 6) {
            transTime = transTime.substring(transTime.length() - 6, transTime.length());
        }
        TlvUtils.getTLVData(mBuffer, TAG_TRANS_TIME, ByteUtils.hexString2ByteArray(transTime));
        TlvUtils.getTLVData(mBuffer, TAG_MER_NAME, merName);
        if (merId.length() > 15) {
            merId = merId.substring(0, Math.min(15, merId.length()));
        }
        // The merchant and terminal ids go through string2ASCIIByteArray, while the trace,
        // amounts, date and time go through hexString2ByteArray.
        TlvUtils.getTLVData(mBuffer, TAG_MER_ID, ByteUtils.string2ASCIIByteArray(merId));
        if (termId.length() > 8) {
            termId = termId.substring(0, Math.min(8, termId.length()));
        }
        TlvUtils.getTLVData(mBuffer, TAG_TERM_ID, ByteUtils.string2ASCIIByteArray(termId));
        TlvUtils.getTLVData(mBuffer, TAG_SUPPORT_GM, new byte[]{(byte) (isSupportGM ? 1 : 0)});
        TlvUtils.getTLVData(mBuffer, TAG_DEFAULT_EC, new byte[]{(byte) (isDefaultEC ? 1 : 0)});
        TlvUtils.getTLVData(mBuffer, TAG_SUPPORT_Q, new byte[]{(byte) (isSupportQ ? 1 : 0)});
        TlvUtils.getTLVData(mBuffer, TAG_SUPPORT_CDCVM, new byte[]{(byte) (isSupportCDCVM ? 1 : 0)});
        TlvUtils.getTLVData(mBuffer, TAG_QPASS_SUPPORT, new byte[]{(byte) qpassSupport});
        TlvUtils.getTLVData(mBuffer, TAG_SUPPORT_QPASS_FREE_PWD, new byte[]{(byte) (isSupportQpassFreePwd ? 1 : 0)});

        return mBuffer.toByteArray();

    }


    private static String rightPad(String str, int size, char padChar) {

        if (str != null && str.length() >= size) {
            return str;
        } else {
            if (str == null) {
                str = "";
            }

            StringBuilder sb = new StringBuilder(str);

            while (sb.length() < size) {
                sb.append(padChar);
            }

            return sb.toString();
        }

    }

    /**
     * Prepends padChar until str reaches size and treats null as empty. A string already at or
     * past size comes back unchanged and is never truncated.
     */
    private static String leftPad(String str, int size, char padChar) {

        if (str != null && str.length() >= size) {
            return str;
        } else {
            if (str == null) {
                str = "";
            }

            StringBuilder sb = new StringBuilder(str);

            while (sb.length() < size) {
                sb.insert(0, padChar);
            }

            return sb.toString();
        }

    }

}
