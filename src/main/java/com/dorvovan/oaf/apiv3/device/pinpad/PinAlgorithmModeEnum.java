package com.dorvovan.oaf.apiv3.device.pinpad;

/**
 * ISO 9564 PIN block formats.
 */
public enum PinAlgorithmModeEnum {
    ISO9564FMT0,
    ISO9564FMT1,
    ISO9564FMT2,
    ISO9564FMT3,
    ISO9564FMT4
}
