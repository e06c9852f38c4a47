package com.dorvovan.oaf.apiv3.device.scanner;

public class DecoderFactory {
}
