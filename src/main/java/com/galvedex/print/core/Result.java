package com.galvedex.print.core;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ResultMetadataType;

import java.util.EnumMap;
import java.util.Map;

/**
 * What was decoded from a barcode: its text, raw bytes, the points where it was found, its format.
 */
public final class Result {

    private final String text;
    private final byte[] rawBytes;
    private final int numBits;
    private final GeometryUtils[] resultPoints;
    private final BarcodeFormat format;
    private final long timestamp;
    private final Map<ResultMetadataType, Object> resultMetadata =
            new EnumMap<ResultMetadataType, Object>(ResultMetadataType.class);

    public Result(String text, byte[] rawBytes, int numBits, GeometryUtils[] resultPoints,
                  BarcodeFormat format, long timestamp) {
        this.text = text;
        this.rawBytes = rawBytes;
        this.numBits = numBits;
        this.resultPoints = resultPoints;
        this.format = format;
        this.timestamp = timestamp;
    }

    public String getText() {
        return text;
    }

    public byte[] getRawBytes() {
        return rawBytes;
    }

    public int getNumBits() {
        return numBits;
    }

    /** The array itself, so a caller may move its points in place. */
    public GeometryUtils[] getResultPoints() {
        return resultPoints;
    }

    public BarcodeFormat getBarcodeFormat() {
        return format;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public Map<ResultMetadataType, Object> getResultMetadata() {
        return resultMetadata;
    }

    public void putAllMetadata(Map<ResultMetadataType, Object> metadata) {
        if (metadata != null) {
            resultMetadata.putAll(metadata);
        }
    }
}
