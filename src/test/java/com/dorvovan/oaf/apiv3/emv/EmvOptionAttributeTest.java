package com.dorvovan.oaf.apiv3.emv;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

import java.util.Arrays;
import java.util.function.Consumer;

public class EmvOptionAttributeTest {

    @Test
    public void eachFlagChangesTheTransactionTlv() {
        assertChangesTlv(option -> option.setForceOnline(true));
        assertChangesTlv(option -> option.setSupportGM(true));
        assertChangesTlv(option -> option.setDefaultEC(true));
        assertChangesTlv(option -> option.setSupportQ(true));
        assertChangesTlv(option -> option.setSupportCDCVM(true));
    }

    private static void assertChangesTlv(Consumer<EmvOptionAttribute> set) {
        EmvOptionAttribute option = new EmvOptionAttribute();
        byte[] off = option.getTransTlv();
        set.accept(option);
        assertFalse(Arrays.equals(off, option.getTransTlv()));
    }
}
