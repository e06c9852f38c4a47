/*
 * Parses and builds BER-TLV style byte data: tags of one or more bytes, definite or indefinite
 * lengths, and values, with 0x00 and 0xFF padding skipped between elements. readTagIdBytes and
 * readTagLength are the shared readers. getNextTLV, getTLVs, getTLVMap and parseTagAndLength drive
 * them over one ByteArrayInputStream, using mark and reset to peek at the length field and then
 * re-read its raw bytes. Tags are resolved to ITag objects through PaymentTags, and getValue and
 * getlistTLV recurse into constructed elements. Hex helpers convert between text and bytes, and
 * getTagValue chains them with getTLVMap for hex-string lookups; failures are rethrown undeclared
 * through sneakyThrow.
 */
package com.bellevan.library.smartpos.util;

import io.sentry.android.core.SentryLogcatAdapter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * TLV ( Tag Length Value ) 编码解码工具.
 */
public final class TlvUtil {
    /**
     * Log tag for the SentryLogcatAdapter error calls.
     */
    private static final String TAG = "TlvUtil";
    private static final boolean DEBUG = false;
    static List<String> CUSTOM_TAGS = new ArrayList();
    /**
     * Upper-case hex alphabet indexed by a 4-bit nibble value in bytesToHex.
     */
    private static final char[] CS = "0123456789ABCDEF".toCharArray();

    private TlvUtil() {
    }

    /**
     * Resolves raw tag bytes to an ITag via PaymentTags.getNotNull; parsers pass the bytes exactly
     * as readTagIdBytes returned them.
     */
    private static ITag searchTagById(byte[] tagBytes) {
        return PaymentTags.getNotNull(tagBytes);
    }

    /**
     * Consumes the tag bytes from the stream before resolving them, so the stream is left at the
     * length field.
     */
    private static ITag searchTagById(ByteArrayInputStream data) {
        return searchTagById(readTagIdBytes(data));
    }

    /**
     * Uses the extended-tag table by default; passing false applies only the standard multi-byte
     * rule.
     */
    public static byte[] readTagIdBytes(ByteArrayInputStream data) {
        return readTagIdBytes(data, true);
    }

    /**
     * Returns the tag bytes consumed from the stream. If extension is allowed and
     * isExtendedTlvFirstOctet accepts the first byte, it reads until isExtendedTlvTag accepts the
     * bytes so far. Otherwise, if the first byte's low five bits are all set, it follows the
     * continuation rule below; any other tag is one byte. Reaching the end of the stream stops
     * either loop and returns what was read.
     */
    public static byte[] readTagIdBytes(ByteArrayInputStream data, boolean allowTlvTagExtension) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        byte currentByte;
        try {
            // On an exhausted stream read() returns -1, which masking with 255 turns into the byte
            // 0xFF, so the result is the one-byte tag {0xFF}; callers check for two available
            // bytes first.
            currentByte = (byte)(data.read() & 255);
            baos.write(currentByte);
            // The extension table is tried before the standard rule, so first bytes such as 0xDF
            // that satisfy both take the table path: DF 0A stops at two bytes, DF 81 23 at three,
            // DF FF 01 02 at four.
            if (allowTlvTagExtension && isExtendedTlvFirstOctet(currentByte)) {
                while(true) {
                    int b = data.read();
                    if (b < 0) {
                        break;
                    }

                    baos.write((byte)b);
                    // isExtendedTlvTag is checked after every appended byte, so the first
                    // prefix-and-size rule that fits ends the tag; if none ever fits, reading
                    // continues to the end of the stream.
                    if (isExtendedTlvTag(baos)) {
                        break;
                    }
                }
            } else if ((currentByte & 31) == 31) {
                // Multi-byte tag: subsequent bytes continue while bit 8 is set
                do {
                    // The loop also ends after writing a byte equal to exactly 0x80. For example,
                    // 9F 02 gives a two-byte tag, and 5F 81 2D a three-byte one, because 0x81 has
                    // bit 8 set and nonzero low bits.
                    int b = data.read();
                    if (b < 0) {
                        break;
                    }

                    currentByte = (byte)b;
                    baos.write(currentByte);
                    BytesUtils.bytesToStringNoSpace(new byte[]{currentByte});
                    BytesUtils.bytesToStringNoSpace(baos.toByteArray());
                } while(BytesUtils.matchBitByBitIndex(currentByte, 7) && (!BytesUtils.matchBitByBitIndex(currentByte, 7) || (currentByte & 127) != 0));
            }

            return baos.toByteArray();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Decodes a BER length field. A first byte up to 0x7F is the length itself and 0x80 is
     * returned unchanged as 128. Above that, the low seven bits give how many big-endian bytes
     * follow, e.g. 82 01 2C yields 0x012C = 300. Missing bytes throw TlvException.
     */
    public static int readTagLength(ByteArrayInputStream data) {
        try {
            int ldByte = data.read();
            if (ldByte < 0) {
                throw new TlvException("Negative length: " + ldByte);
            } else {
                // 0x80, the indefinite-length marker, is left as 128; only getNextTLV treats that
                // byte as indefinite, while the other parsers use it as a count of 128 value
                // bytes.
                if (ldByte > 127 && ldByte != 128) {
                    int length = 0;
                    int numberOfLengthBytes = ldByte & 127;

                    for(int i = 0; i < numberOfLengthBytes; ++i) {
                        int currentByte = data.read();
                        if (currentByte < 0) {
                            throw new TlvException("EOS when reading length bytes");
                        }

                        // Each byte shifts the total left by 8; more than four following bytes
                        // would overflow the int, but the parsers reject length fields longer than
                        // four bytes in total.
                        length <<= 8;
                        length |= currentByte;
                    }

                    ldByte = length;
                }

                return ldByte;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Reads one TLV from the current position and leaves the stream at the start of the next
     * element, so repeated calls walk a sequence. It skips leading and trailing 0x00/0xFF padding
     * and counts the length bytes with mark/reset, then re-reads those raw bytes for the TLV.
     * Unlike getTLVs and getTLVMap it supports indefinite lengths. It throws when fewer than two
     * bytes remain after padding.
     */
    public static TLV getNextTLV(ByteArrayInputStream data) {
        try {
            if (data.available() < 2) {
                throw new TlvException("Error parsing data. Available bytes < 2 . Length=" + data.available());
            } else {
                // mark is set before each read in the skip loop so that reset returns to the first
                // byte that is neither 0x00 nor 0xFF; ByteArrayInputStream ignores the read limit
                // passed to mark.
                data.mark(0);

                int d;
                // The condition groups as (d != -1 && (byte)d == -1) || (byte)d == 0, so 0xFF and
                // 0x00 are skipped, while end of stream (-1, which also casts to byte -1) stops
                // the loop.
                for(d = data.read(); d != -1 && (byte)d == -1 || (byte)d == 0; d = data.read()) {
                    data.mark(0);
                }

                data.reset();
                if (data.available() < 2) {
                    throw new TlvException("Error parsing data. Available bytes < 2 . Length=" + data.available());
                } else {
                    byte[] tagBytes = readTagIdBytes(data);
                    // available() before and after readTagLength gives the number of length bytes,
                    // e.g. 3 for 82 01 2C; reset then lets the same bytes be copied into
                    // lengthBytes.
                    data.mark(0);
                    int availableBytesBeforeLength = data.available();
                    int length = readTagLength(data);
                    int availableBytesAfterLength = data.available();
                    data.reset();
                    int lengthBytesCount = availableBytesBeforeLength - availableBytesAfterLength;
                    byte[] lengthBytes = new byte[lengthBytesCount];
                    // A count of 1 to 4 allows at most three bytes after the first, so the largest
                    // accepted field is 83 followed by three bytes.
                    if (lengthBytesCount > 0 && lengthBytesCount <= 4) {
                        data.read(lengthBytes, 0, lengthBytesCount);
                        int ldValue = BytesUtils.byteArrayToInt(lengthBytes);
                        ITag tag = searchTagById(tagBytes);
                        byte[] value;
                        // ldValue comes from the raw length bytes; the single byte 0x80 is the BER
                        // indefinite-length marker.
                        if (ldValue == 128) {
                            // Indefinite length: value ends at the first 0x0000
                            boolean previousByteWasZero = false;
                            int currentIndex = 0;
                            data.mark(0);

                            while(true) {
                                int currentByte = data.read();
                                if (currentByte < 0) {
                                    TlvException ex = new TlvException("Error parsing data. TLV length byte indicated indefinite length, but EOS was reached before 0x0000 was found" + data.available());
                                    SentryLogcatAdapter.e(TAG, "Error parsing tlv", ex);
                                    throw ex;
                                }

                                if (previousByteWasZero && currentByte == 0) {
                                    // Trace for value bytes A1 B2 00 00: currentIndex reaches 3
                                    // after the first zero, and the second zero gives length 3 - 1
                                    // = 2. Only A1 B2 is read after reset, and the trailing 00 00
                                    // is then consumed by the padding skip below.
                                    length = currentIndex - 1;
                                    value = new byte[length];
                                    data.reset();
                                    data.read(value, 0, length);
                                    break;
                                }

                                previousByteWasZero = currentByte == 0;
                                ++currentIndex;
                            }
                        } else {
                            // For a definite length the whole value must already be in the stream;
                            // otherwise the error names the resolved tag and gives both counts in
                            // hex.
                            if (data.available() < length) {
                                TlvException ex = new TlvException(String.format("Tag %s(0x%s) : Length byte(s) indicated 0x%x value bytes, but only 0x%x available", tag.getName(), BytesUtils.bytesToStringNoSpace(tag.getTagBytes()), length, data.available()));
                                SentryLogcatAdapter.e(TAG, "Error parsing tlv", ex);
                                throw ex;
                            }

                            value = new byte[length];
                            data.read(value, 0, length);
                        }

                        // Trailing 0x00/0xFF padding after the value is consumed, so the next call
                        // or the caller's available() check sees only real data.
                        data.mark(0);
                        d = data.read();

                        while(d != -1 && (byte)d == -1 || (byte)d == 0) {
                            data.mark(0);
                            d = data.read();
                        }

                        data.reset();

                        return new TLV(tag, length, lengthBytes, value);
                    } else {
                        SentryLogcatAdapter.e(TAG, "Number of length bytes must be from 1 to 4. Found " + lengthBytesCount);
                        throw new TlvException("Number of length bytes must be from 1 to 4. Found " + lengthBytesCount);
                    }
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Parses a flat sequence of top-level TLVs into a list in stream order, without descending
     * into constructed values. Returns null for input shorter than two bytes, and throws on a bad
     * length-field size or a truncated value.
     */
    public static List<TLV> getTLVs(byte[] bytes) {
        try {
            ByteArrayInputStream byteInputStream = new ByteArrayInputStream(bytes);
            if (byteInputStream.available() < 2) {
                return null;
            } else {
                List<TLV> list = new ArrayList();

                while(true) {
                    byteInputStream.mark(0);

                    int d;
                    for(d = byteInputStream.read(); d != -1 && (byte)d == -1 || (byte)d == 0; d = byteInputStream.read()) {
                        byteInputStream.mark(0);
                    }

                    byteInputStream.reset();
                    // This break, and the exception after the loop, are reached only on the first
                    // pass, when leading padding leaves fewer than two bytes; later passes start
                    // after the trailing skip with at least two bytes left.
                    if (byteInputStream.available() < 2) {
                        break;
                    }

                    byte[] tagBytes = readTagIdBytes(byteInputStream);
                    byteInputStream.mark(0);
                    int availableBytesBeforeLength = byteInputStream.available();
                    int length = readTagLength(byteInputStream);
                    int availableBytesAfterLength = byteInputStream.available();
                    byteInputStream.reset();
                    int lengthBytesCount = availableBytesBeforeLength - availableBytesAfterLength;
                    byte[] lengthBytes = new byte[lengthBytesCount];
                    if (lengthBytesCount <= 0 || lengthBytesCount > 4) {
                        String tagBytesAsString = BytesUtils.bytesToStringNoSpace(tagBytes);
                        TlvException ex = new TlvException("Number of length bytes must be from 1 to 4. Found " + lengthBytesCount + " for tag (" + tagBytesAsString + ")");
                        SentryLogcatAdapter.e(TAG, "Error parsing tlv", ex);
                        throw ex;
                    }

                    byteInputStream.read(lengthBytes, 0, lengthBytesCount);
                    int ldValue = BytesUtils.byteArrayToInt(lengthBytes);
                    ITag tag = searchTagById(tagBytes);
                    byte[] value;
                    if (byteInputStream.available() >= length) {
                        value = new byte[length];
                        byteInputStream.read(value, 0, length);
                    } else {
                        TlvException ex = new TlvException(String.format("Length byte(s) indicated 0x%x value bytes, but only 0x%x available", length, byteInputStream.available()));
                        SentryLogcatAdapter.e(TAG, "Error parsing tlv", ex);
                        throw ex;
                    }

                    byteInputStream.mark(0);
                    d = byteInputStream.read();

                    while(d != -1 && (byte)d == -1 || (byte)d == 0) {
                        byteInputStream.mark(0);
                        d = byteInputStream.read();
                    }

                    byteInputStream.reset();

                    list.add(new TLV(tag, length, lengthBytes, value));
                    // Fewer than two bytes after the trailing padding ends parsing, so one
                    // leftover non-padding byte is not parsed.
                    if (byteInputStream.available() < 2) {
                        return list;
                    }
                }

                TlvException ex = new TlvException("Error parsing data. Available bytes < 2 . Length=" + byteInputStream.available());
                SentryLogcatAdapter.e(TAG, "Error parsing tlv", ex);
                throw ex;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Produces two upper-case hex characters per byte. & 15 masks the sign extension of >> on
     * negative bytes: 0x9F (-97) >> 4 is -7, and -7 & 15 gives 9, so the output is "9F".
     */
    private static String bytesToHex(byte[] bytes) {
        char[] chs = new char[bytes.length << 1];
        int n = 0;

        for(byte bt : bytes) {
            chs[n++] = CS[bt >> 4 & 15];
            chs[n++] = CS[bt & 15];
        }

        return new String(chs);
    }

    /**
     * Concatenates the hex encoding of each TLV's toBytes() in the map's iteration order, which
     * for a HashMap from getTLVMap need not match input order. A TlvException is logged and an
     * IOException ends silently, both returning the hex built so far; a null map gives "".
     */
    public static String getTlvString(Map<ITag, TLV> map) {
        StringBuilder sb = new StringBuilder();

        try {
            if (map != null) {
                Iterator<Map.Entry<ITag, TLV>> iterator = map.entrySet().iterator();

                while(iterator.hasNext()) {
                    Map.Entry<ITag, TLV> entry = iterator.next();
                    TLV temp = entry.getValue();
                    sb.append(bytesToHex(entry.getValue().toBytes()));
                }
            }
        } catch (TlvException e) {
            SentryLogcatAdapter.e(TAG, "unpack failed for:" + BytesUtils.bytesToStringNoSpace("map".getBytes()));
        } catch (IOException e) {
        }

        return sb.toString();
    }

    /**
     * Parses top-level TLVs into a HashMap keyed by resolved ITag, so a repeated tag keeps only
     * its last occurrence. Returns null for null or sub-two-byte input. A value running past the
     * end is logged as a warning and ends parsing with the elements before it, whereas a bad
     * length-field size throws.
     */
    public static Map<ITag, TLV> getTLVMap(byte[] bytes) {
        try {
            if (bytes == null) {
                return null;
            } else {
                ByteArrayInputStream byteInputStream = new ByteArrayInputStream(bytes);
                if (byteInputStream.available() < 2) {
                    return null;
                } else {
                    Map<ITag, TLV> map = new HashMap();
                    // Holds the last tag read so the error below can name it; stays null until the
                    // first tag is read.
                    byte[] tagBytes = null;

                    while(true) {
                        byteInputStream.mark(0);

                        int d;
                        for(d = byteInputStream.read(); d != -1 && (byte)d == -1 || (byte)d == 0; d = byteInputStream.read()) {
                            byteInputStream.mark(0);
                        }

                        byteInputStream.reset();
                        // As in getTLVs, this throw can only happen on the first pass, when
                        // padding leaves fewer than two bytes.
                        if (byteInputStream.available() < 2) {
                            String lastTagId = tagBytes != null ? BytesUtils.bytesToStringNoSpace(tagBytes) : "UNKNOWN";
                            TlvException ex = new TlvException("Error parsing data. Available bytes < 2, where length=" + byteInputStream.available() + " Last tagId read: " + lastTagId);
                            SentryLogcatAdapter.e(TAG, "Error parsing tlv", ex);
                            throw ex;
                        }

                        tagBytes = readTagIdBytes(byteInputStream);
                        byteInputStream.mark(0);
                        int availableBytesBeforeLength = byteInputStream.available();
                        int length = readTagLength(byteInputStream);
                        int availableBytesAfterLength = byteInputStream.available();
                        byteInputStream.reset();
                        int lengthBytesCount = availableBytesBeforeLength - availableBytesAfterLength;
                        byte[] lengthBytes = new byte[lengthBytesCount];
                        if (lengthBytesCount <= 0 || lengthBytesCount > 4) {
                            TlvException ex = new TlvException("Number of length bytes must be from 1 to 4. Found " + lengthBytesCount);
                            SentryLogcatAdapter.e(TAG, "Error parsing tlv", ex);
                            throw ex;
                        }

                        byteInputStream.read(lengthBytes, 0, lengthBytesCount);
                        int ldValue = BytesUtils.byteArrayToInt(lengthBytes);
                        ITag tagValue = searchTagById(tagBytes);
                        byte[] value;
                        if (byteInputStream.available() >= length) {
                            value = new byte[length];
                            byteInputStream.read(value, 0, length);
                        } else {
                            SentryLogcatAdapter.w("TlvUtil", String.format("Length byte(s) indicated 0x%x value bytes, but only 0x%x available", length, byteInputStream.available()));
                            // The truncated element is not added; the returned map holds only the
                            // complete elements before it.
                            break;
                        }

                        byteInputStream.mark(0);
                        d = byteInputStream.read();

                        while(d != -1 && (byte)d == -1 || (byte)d == 0) {
                            byteInputStream.mark(0);
                            d = byteInputStream.read();
                        }

                        byteInputStream.reset();

                        map.put(tagValue, new TLV(tagValue, length, lengthBytes, value));
                        if (byteInputStream.available() < 2) {
                            break;
                        }
                    }

                    return map;
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Builds a display suffix from the tag's value type. TEXT gives "=" plus the value decoded
     * with the platform default charset, and MIXED gives "=" plus printable ASCII. NUMERIC and
     * BINARY give only the type name, and any other type gives "".
     */
    private static String getTagValueAsString(ITag tag, byte[] value) {
        StringBuilder sb = new StringBuilder();
        switch(tag.getTagValueType()) {
            case TEXT:
                sb.append("=").append((new String(value)));
                break;
            case NUMERIC:
                sb.append("NUMERIC");
                break;
            case BINARY:
                sb.append("BINARY");
                break;
            case MIXED:
                sb.append("=").append((getSafePrintChars(value)));
        }

        return sb.toString();
    }

    /**
     * True only for first bytes 0xCF, 0xDF, 0xE0 through 0xFF, 0x3F, 0x7F and 0xBF. Each test
     * checks that every bit set in the mask is also set in the byte, e.g. (b & 0xE0) == 0xE0
     * covers all bytes with the top three bits set. The byte and the masks are both sign-extended,
     * so the comparisons hold.
     */
    private static boolean isExtendedTlvFirstOctet(byte currentByte) {
        return (currentByte & -33) == -33 || (currentByte & -49) == -49 || (currentByte & -17) == -17 || (currentByte & -32) == -32 || (currentByte & 63) == 63;
    }

    /**
     * Decides whether the bytes read so far form a whole extended tag, by hex prefix and exact
     * length. EF, E0 and other DF tags end at two bytes; DF81, DF83, 3F80 and 3F81 at three; DFFF
     * and CFFF at four. The general DF rule excludes DFFF, DF81 and DF83, so those continue past
     * two bytes.
     */
    private static boolean isExtendedTlvTag(ByteArrayOutputStream baos) {
        String tagBytesAsString = BytesUtils.bytesToStringNoSpace(baos.toByteArray());
        if (tagBytesAsString != null && tagBytesAsString.length() > 0) {
            if (tagBytesAsString.startsWith("EF") && baos.size() == 2) {
                return true;
            } else if (tagBytesAsString.startsWith("DFFF") && baos.size() == 4) {
                return true;
            } else if (tagBytesAsString.startsWith("DF81") && baos.size() == 3) {
                return true;
            } else if (tagBytesAsString.startsWith("3F80") && baos.size() == 3) {
                return true;
            } else if (tagBytesAsString.startsWith("3F81") && baos.size() == 3) {
                return true;
            } else if (tagBytesAsString.startsWith("DF83") && baos.size() == 3) {
                return true;
            } else if (tagBytesAsString.startsWith("DF") && !tagBytesAsString.startsWith("DFFF") && !tagBytesAsString.startsWith("DF81") && !tagBytesAsString.startsWith("DF83") && baos.size() == 2) {
                return true;
            } else if (tagBytesAsString.startsWith("E0") && baos.size() == 2) {
                return true;
            } else if (tagBytesAsString.startsWith("CFFF") && baos.size() == 4) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Reads tag-and-length pairs with no values between them, e.g. 9F 02 06 95 05 gives the tag
     * for 9F02 with length 6 and the tag for 95 with length 5. Null input gives an empty list. A
     * single byte left over at any point throws, since a pair needs at least two bytes.
     */
    public static List<TagAndLength> parseTagAndLength(byte[] bytes) {
        try {
            List<TagAndLength> list = new ArrayList();
            if (bytes == null) {
                return list;
            } else {
                ByteArrayInputStream data = new ByteArrayInputStream(bytes);
                while (data.available() > 0) {
                    if (data.available() < 2) {
                        throw new TlvException("Data length < 2 : " + data.available());
                    }

                    byte[] tagBytes = readTagIdBytes(data);
                    ITag tag = searchTagById(tagBytes);
                    int length = readTagLength(data);
                    list.add(new TagAndLength(tag, length));
                }

                return list;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Recursive walk via getNextTLV. When Cs is true every TLV at this level is collected without
     * descending. Otherwise only constructed TLVs are opened, and their children are collected
     * only if the parent's tag is tagCompare. A top-level call with false thus returns the direct
     * children of each tagCompare element reachable through non-matching constructed elements.
     * Tags are compared by reference, so tagCompare must be the object the PaymentTags lookup
     * returns.
     */
    public static List<TLV> getlistTLV(byte[] bytes, ITag tagCompare, boolean Cs) {
        try {
            List<TLV> list = new ArrayList();
            ByteArrayInputStream byteInputStream = new ByteArrayInputStream(bytes);

            while(byteInputStream.available() > 0) {
                TLV tem = getNextTLV(byteInputStream);
                if (Cs) {
                    list.add(tem);
                } else if (tem.getTag().isConstructed()) {
                    List<TLV> list_temp = getlistTLV(tem.getValueBytes(), tagCompare, tem.getTag() == tagCompare);
                    list.addAll(list_temp);
                }
            }

            return list;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Depth-first search returning the value bytes of the first TLV whose tag is tagCompare by
     * reference. Each element is checked before it is opened, so an outer match wins over one
     * nested inside it. Returns null for null input or no match; malformed data throws from
     * getNextTLV.
     */
    public static byte[] getValue(byte[] bytes, ITag tagCompare) {
        try {
            byte[] result = null;
            if (bytes == null) {
                return result;
            } else {
                ByteArrayInputStream byteInputStream = new ByteArrayInputStream(bytes);

                while(byteInputStream.available() > 0) {
                    TLV tem = getNextTLV(byteInputStream);
                    if (tem.getTag() == tagCompare) {
                        return tem.getValueBytes();
                    }

                    if (tem.getTag().isConstructed()) {
                        result = getValue(tem.getValueBytes(), tagCompare);
                        if (result != null) {
                            return result;
                        }
                    }
                }

                return result;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static String getSafePrintChars(byte[] byteArray) {
        return byteArray == null ? "" : getSafePrintChars(byteArray, 0, byteArray.length);
    }

    /**
     * Maps bytes 0x20-0x7E to their ASCII characters and every other byte to '.'; Java bytes are
     * signed, so 0x80 and above are negative and also become '.'. A range past the array end
     * throws IllegalArgumentException.
     */
    public static String getSafePrintChars(byte[] byteArray, int startPos, int length) {
        if (byteArray == null) {
            return "";
        } else if (byteArray.length < startPos + length) {
            throw new IllegalArgumentException("startPos(" + startPos + ")+length(" + length + ") > byteArray.length(" + byteArray.length + ")");
        } else {
            StringBuilder sb = new StringBuilder();

            for(int i = startPos; i < startPos + length; ++i) {
                if (byteArray[i] >= 32 && byteArray[i] < 127) {
                    sb.append((char)byteArray[i]);
                } else {
                    sb.append(".");
                }
            }

            return sb.toString();
        }
    }

    /**
     * Sums the declared lengths, e.g. pairs with lengths 6 and 5 give 11; null or empty gives 0.
     */
    public static int getLength(List<TagAndLength> list) {
        int len = 0;
        if (list != null) {
            for(Iterator<TagAndLength> iterator = list.iterator(); iterator.hasNext(); len += iterator.next().getLength()) {
            }
        }

        return len;
    }

    /**
     * Encodes a length in BER definite form: up to 127 in one byte, otherwise 0x81-0x84 giving the
     * count of big-endian bytes that follow. For example, 200 becomes 81 C8 and 300 becomes 82 01
     * 2C. Negative lengths throw.
     */
    public static byte[] encodeLength(int length) throws IllegalArgumentException {
        if (length < 0) {
            throw new IllegalArgumentException("Length must be >= 0.");
        } else if (length <= 127) {
            return new byte[]{(byte)length};
        } else if (length <= 255) {
            return new byte[]{-127, (byte)length};
        } else if (length <= '\uffff') {
            return new byte[]{-126, (byte)(length >>> 8), (byte)length};
        } else {
            return length <= 16777215 ? new byte[]{-125, (byte)(length >>> 16), (byte)(length >>> 8), (byte)length} : new byte[]{-124, (byte)(length >>> 24), (byte)(length >>> 16), (byte)(length >>> 8), (byte)length};
        }
    }

    /**
     * Returns the digit's value 0-15, or -1 for a character outside 0-9 and A-F.
     */
    private static byte charToByte(char c) {
        return (byte)"0123456789ABCDEF".indexOf(c);
    }

    /**
     * Upper-cases first so lowercase digits work, then packs each pair of characters into a byte,
     * e.g. "9f02" becomes 9F 02. An odd final character is dropped because the count is length /
     * 2. Null or "" gives null.
     */
    private static byte[] hexStringToBytes(String hexString) {
        if (hexString != null && !hexString.equals("")) {
            hexString = hexString.toUpperCase();
            int length = hexString.length() / 2;
            char[] hexChars = hexString.toCharArray();
            byte[] d = new byte[length];

            for(int i = 0; i < length; ++i) {
                int pos = i * 2;
                d[i] = (byte)(charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
            }

            return d;
        } else {
            return null;
        }
    }

    /**
     * Finds a top-level tag in hex-encoded TLV data and returns its value as upper-case hex.
     * Entries from getTLVMap are re-keyed by the hex of their tag bytes, so tag must be upper-case
     * hex without spaces. For data "9F0206000000001000" the stored value is "000000001000".
     * Returns null for null or empty data, a TlvException, or an absent tag; nested elements are
     * not searched.
     */
    public static String getTagValue(String data, String tag) {
        byte[] temp;
        temp = hexStringToBytes(data);
        Map map= null;
        try {
            map = getTLVMap(temp);
        } catch (TlvException e) {
            return null;
        }
        Map<String, String> hexStrMap = new HashMap();
        String str_value = "";
        if (map != null) {
            TLV tlv;
            String str_tag;
            // The for-update runs put after the body, so each key and value come from the same
            // entry.
            for(Iterator iterator = map.entrySet().iterator(); iterator.hasNext(); hexStrMap.put(str_tag, str_value)) {
                Map.Entry<ITag, TLV> entry = (Map.Entry)iterator.next();
                tlv = entry.getValue();
                str_value = bytesToHex(tlv.getValueBytes());
                str_tag = bytesToHex(tlv.getTag().getTagBytes());
            }
        } else {
            return null;
        }

        return hexStrMap.get(tag);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // The cast to T is erased, so the original throwable, checked or not, propagates
        // unchanged. Callers write throw sneakyThrow(t) so the compiler sees their path end, even
        // though this method never returns normally.
        throw (T) t;
    }
}
