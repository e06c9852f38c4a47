package com.dorvovan.oaf.apiv3.device.scanner;

/** Makes the image decoder for camera frames of a given size; the ZBar decoder handles every size. */
public final class DecoderFactory {
    private DecoderFactory() {
    }

    public static ImageDecoder get(int width, int height) {
        return new ZbarDecoder();
    }
}
