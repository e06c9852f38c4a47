/*
 * Stand-in helper: BER-TLV as EMV cards and kernels use it, for the terminal stand-ins.
 */
package simpos;

import java.io.ByteArrayOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Tlv {
    private Tlv() {
    }

    /**
     * Tag (hex) to value. Constructed tags (bit 6 of the first byte) are also opened, so their
     * inner tags appear too.
     */
    public static Map<String, byte[]> parse(byte[] data) {
        Map<String, byte[]> out = new LinkedHashMap<>();
        parse(data, 0, data.length, out);
        return out;
    }

    private static void parse(byte[] d, int off, int end, Map<String, byte[]> out) {
        while (off < end) {
            if (d[off] == 0 || d[off] == (byte) 0xFF) {
                off++;
                continue;
            }
            int tagStart = off;
            boolean constructed = (d[off] & 0x20) != 0;
            if ((d[off++] & 0x1F) == 0x1F) {
                while ((d[off++] & 0x80) != 0) {
                }
            }
            String tag = Crypto.hex(d, tagStart, off - tagStart);
            int len = d[off++] & 0xFF;
            if (len > 0x80) {
                int n = len & 0x7F;
                len = 0;
                for (int i = 0; i < n; i++) {
                    len = (len << 8) | (d[off++] & 0xFF);
                }
            }
            if (off + len > end) {
                throw new IllegalArgumentException("TLV " + tag + " runs past the data");
            }
            byte[] v = new byte[len];
            System.arraycopy(d, off, v, 0, len);
            out.put(tag, v);
            if (constructed) {
                parse(d, off, off + len, out);
            }
            off += len;
        }
    }

    public static byte[] of(String tag, byte[] value) {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        o.writeBytes(Crypto.hex(tag));
        if (value.length > 0xFF) {
            o.write(0x82);
            o.write(value.length >> 8);
        } else if (value.length > 0x7F) {
            o.write(0x81);
        }
        o.write(value.length);
        o.writeBytes(value);
        return o.toByteArray();
    }

    public static byte[] of(String tag, String hexValue) {
        return of(tag, Crypto.hex(hexValue));
    }
}
