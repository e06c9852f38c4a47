/*
 * Holds one configuration record as a hex-text string plus a separate extra string, and implements
 * EmvData so callers can get the record as a fixed 384-byte array. The data string is fixed by the
 * constructor, while extra is set afterwards through setExtra and read back through getExtra. The
 * nested EmvAppBuffers class only declares fixed-size byte fields, and no EmvApp method reads or
 * writes them.
 */
package com.gardazo.xpos.bean.emvCofig;

import com.gardazo.xpos.ByteConverter;
import com.gardazo.xpos.bean.emvCofig.inter.EmvData;

public class EmvApp implements EmvData {

    private String data;
    private String extra;


    /**
     * Extra is stored independently of data and plays no part in getPaddedData or toString.
     */
    @Override
    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getData() {
        return data;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * The constructor is the only place data is set, so each instance's record content cannot
     * change after it is built.
     */
    public EmvApp(String datas) {
        this.data = datas;
    }

    @Override
    public byte[] getPaddedData() {
        // Decoded data placed at the start of a zero-filled 384-byte block
        byte[] paddedData = new byte[384];
        byte[] dataBytes = ByteConverter.hexStringToBytes(data);
        // Copies dataBytes.length bytes from index 0; a decoded array longer than 384 makes
        // System.arraycopy throw IndexOutOfBoundsException, and a shorter one leaves the tail
        // zero, e.g. 10 decoded bytes leave indices 10 to 383 as zero.
        System.arraycopy(dataBytes, 0, paddedData, 0, dataBytes.length);
        return paddedData;
    }

    @Override
    public byte[] getEmptyBytes() {
        // A new zero-length array is built on every call, so no two callers share one instance.
        return new byte[]{};
    }

    @Override
    public String toString() {
        // Only data is printed; extra is left out of the text.
        return "EmvApp{" +
                "datas='" + data + '\'' +
                '}';
    }

    /**
     * Each array here is allocated at its declared length when an instance is created, while
     * buffer stays null until assigned.
     */
    static class EmvAppBuffers {

        private static final int BLOCK_LENGTH = 128;
        private static final int DATA_LENGTH = 128;

        byte flag;
        byte parity;
        byte kind;
        byte type;
        byte option;
        byte mode;
        byte code;
        byte index;
        byte level;
        byte sequence;
        byte count;
        byte checksum;
        byte flags;
        byte priority;
        byte version;
        byte reserved;
        byte state;
        byte limit;
        byte status;

        byte[] bankCode = new byte[6];
        byte[] amountAuth = new byte[5];
        byte[] amountOther = new byte[5];
        byte[] terminalCountry = new byte[5];
        byte[] tvr = new byte[2];
        byte[] txnType = new byte[2];
        byte[] floorLimit = new byte[4];
        byte[] appVersion = new byte[4];
        byte[] txnCounter = new byte[4];
        byte[] randomNumber = new byte[16];
        byte[] currency = new byte[3];
        byte[] countryCode = new byte[5];
        byte[] aid = new byte[6];
        byte[] cryptogram = new byte[8];
        byte[] issuerId = new byte[6];
        byte[] merchantId = new byte[6];
        byte[] terminalId = new byte[6];
        byte[] pinBlock = new byte[15];
        byte[] pinKey = new byte[15];
        byte[] threshold = new byte[4];
        byte[] cvmList = new byte[2];
        byte[] capability = new byte[2];
        byte[] scope = new byte[2];
        byte[] challenge = new byte[8];
        byte[] nonce = new byte[8];
        byte[] certificate = new byte[128];
        byte[] hash = new byte[3];
        byte[] expiry = new byte[5];
        byte[] serial = new byte[6];
        byte[] signature = new byte[8];
        byte[] pdolData = new byte[5];
        byte[] tdolData = new byte[5];
        byte[] cdolData = new byte[5];
        byte[] issuerCert = new byte[82];
        byte[] iccCert = new byte[128];
        byte[] issuerRemainder = new byte[123];
        byte[] sdaTag = new byte[3];

        byte[] buffer;
    }
}
