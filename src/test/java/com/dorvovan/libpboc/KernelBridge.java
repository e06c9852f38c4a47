package com.dorvovan.libpboc;

import com.dorvovan.libpboc.kernel.EmvKernel;

import java.nio.charset.StandardCharsets;

/** Turns the SDK's EmvTransData into the stand-in kernel's transaction. */
final class KernelBridge {
    private KernelBridge() {
    }

    static EmvKernel.Transaction transaction(EmvTransData d) {
        EmvKernel.Transaction t = new EmvKernel.Transaction();
        t.contactless = d.channelType == 1;
        t.procType = d.procType;
        if (d.transAmt != null) {
            t.amount = new String(d.transAmt, StandardCharsets.US_ASCII);
        }
        if (d.cashbackAmt != null) {
            t.otherAmount = new String(d.cashbackAmt, StandardCharsets.US_ASCII);
        }
        t.date = d.transDate;
        t.time = d.transTime;
        t.type9C = d.b9C;
        if (d.countryCode != null) {
            t.countryCode = new String(d.countryCode, StandardCharsets.US_ASCII);
        }
        if (d.currencyCode != null) {
            t.currencyCode = new String(d.currencyCode, StandardCharsets.US_ASCII);
        }
        t.forceOnline = d.isForceOnline == 1;
        return t;
    }
}
