/*
 * Holds the values of one payment transaction and keeps a TLV encoding of them in `encoded`. The
 * constructor checks the currency exponent and the 4-byte unpredictable number, copies the fields
 * and encodes at once; `setUpn` swaps the number and encodes again. `encode` appends time, date,
 * unpredictable number, both amounts, transaction type, currency code and exponent to a
 * `TlvWriter`, then trims the writer's buffer to the finished length.
 */
package internal;

import core.Hex;
import core.TlvTag;
import core.TlvWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import o.UnpredictableNumber;

public final class TransactionData {
    // EMV tags written by encode().
    private byte[] templateTag = new byte[]{(byte) -1, (byte) -126, (byte) 97};
    private byte[] currencyCodeTag = new byte[]{(byte) 95, (byte) 42};
    private byte[] currencyExponentTag = new byte[]{(byte) 95, (byte) 54};
    private byte[] amountAuthorizedTag = new byte[]{(byte) -97, (byte) 2};
    private byte[] transactionDateTag = new byte[]{(byte) -102};
    private byte[] transactionTimeTag = new byte[]{(byte) -97, (byte) 33};
    private byte[] transactionTypeTag = new byte[]{(byte) -100};
    private byte[] unpredictableNumberTag = new byte[]{(byte) -97, (byte) 55};
    private byte[] amountOtherTag = new byte[]{(byte) -97, (byte) 3};
    public long amountOther;
    public long amount;
    public boolean casePin;
    /**
     * Replaced on every `encode` call; it holds only the bytes up to the length returned by
     * `finish`.
     */
    public byte[] encoded;
    public int mCurrencyCode;
    public int mCurrencyFactor;
    public int mPayMode;
    public long offlineBalance;
    public int offlineSequence;
    /**
     * Holds the caller's array itself, so later changes to that array are not reflected in
     * `encoded` until the next `encode`.
     */
    public byte[] upn;

    private TransactionData() {
    }

    public TransactionData(long amount, long amountOther, int currencyCode, int currencyFactor, PayMode payMode, long offlineBalance, int offlineSequence, UnpredictableNumber unpredictableNumber) {
        // Only the exponent and the unpredictable number are checked; amounts and the currency
        // code are taken as given.
        if (currencyFactor < 0) {
            throw new IllegalArgumentException("currency exponent must be >= 0");
        } else if (unpredictableNumber == null || unpredictableNumber.bytes == null || unpredictableNumber.bytes.length != 4) {
            throw new IllegalArgumentException("upn_4bytes.length must equal 4");
        } else {
            this.amount = amount;
            this.amountOther = amountOther;
            this.mCurrencyCode = currencyCode;
            this.mCurrencyFactor = currencyFactor;
            // Only the numeric code is kept, so a null `payMode` throws here, after the amounts
            // are assigned but before `encode`.
            this.mPayMode = payMode.code;
            this.offlineBalance = offlineBalance;
            this.offlineSequence = offlineSequence;
            this.upn = unpredictableNumber.bytes;
            encode();
        }
    }

    // Builds the TLV-encoded transaction data into encoded.
    private void encode() {
        // The writer starts from the template tag, and each `appendEntry` adds one tag with its
        // value bytes in the order shown.
        TlvWriter writer = TlvWriter.fromSource(new TlvTag(this.templateTag));
        TlvTag timeTag = new TlvTag(this.transactionTimeTag);
        // HHmmss gives six digits, for example 140509 at 14:05:09. The date uses yyMMdd, read from
        // the same Date.
        Date now = new Date();
        byte[] time = Hex.toBytes(new SimpleDateFormat("HHmmss", Locale.ENGLISH).format(now));
        writer.appendEntry(timeTag, time, time.length);
        TlvTag dateTag = new TlvTag(this.transactionDateTag);
        byte[] date = Hex.toBytes(new SimpleDateFormat("yyMMdd", Locale.ENGLISH).format(now));
        writer.appendEntry(dateTag, date, date.length);
        TlvTag upnTag = new TlvTag(this.unpredictableNumberTag);
        byte[] upn = this.upn;
        writer.appendEntry(upnTag, upn, upn.length);
        TlvTag amountTag = new TlvTag(this.amountAuthorizedTag);
        // `padLong` widens the amount to twelve decimal digits, for example 1250 gives
        // "000000001250", before `Hex.toBytes` converts it.
        byte[] amountBytes = Hex.toBytes(padLong(this.amount));
        writer.appendEntry(amountTag, amountBytes, amountBytes.length);
        TlvTag otherTag = new TlvTag(this.amountOtherTag);
        byte[] amountOtherBytes = Hex.toBytes(padLong(this.amountOther));
        writer.appendEntry(otherTag, amountOtherBytes, amountOtherBytes.length);
        TlvTag typeTag = new TlvTag(this.transactionTypeTag);
        // Formats the code as at least two uppercase hex digits, for example code 1 gives "01".
        byte[] payMode = Hex.toBytes(String.format("%02X", Integer.valueOf(this.mPayMode)));
        writer.appendEntry(typeTag, payMode, payMode.length);
        // The final argument gives the field width, 2 for the currency code and 1 for the
        // exponent.
        writer.appendHex(new TlvTag(this.currencyCodeTag), this.mCurrencyCode, 2);
        writer.appendHex(new TlvTag(this.currencyExponentTag), this.mCurrencyFactor, 1);
        // `finish` returns the number of bytes used, and the copy trims the writer's buffer to
        // exactly that many.
        int length = writer.finish();
        byte[] result = new byte[length];
        System.arraycopy(writer.buffer, 0, result, 0, length);
        this.encoded = result;
    }

    /**
     * Re-encoding also takes a new `Date`, so time and date in `encoded` move to the moment of
     * this call.
     */
    public final void setUpn(UnpredictableNumber unpredictableNumber) {
        if (unpredictableNumber == null || unpredictableNumber.bytes == null || unpredictableNumber.bytes.length != 4) {
            throw new IllegalArgumentException("upn_4bytes.length must equal 4");
        }
        this.upn = unpredictableNumber.bytes;
        encode();
    }

    /**
     * Pads with leading zeros up to twelve characters; a value with more digits is returned
     * unchanged.
     */
    private static String padLong(long value) {
        StringBuilder stringBuilder = new StringBuilder(12);
        stringBuilder.append(value);
        while (stringBuilder.length() < 12) {
            stringBuilder.insert(0, '0');
        }
        return stringBuilder.toString();
    }
}
