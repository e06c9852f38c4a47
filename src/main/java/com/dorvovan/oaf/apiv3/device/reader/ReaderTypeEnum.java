package com.dorvovan.oaf.apiv3.device.reader;

/**
 * The terminal's own reader, or an external one.
 */
public enum ReaderTypeEnum {
    INNER,
    OUTER
}
