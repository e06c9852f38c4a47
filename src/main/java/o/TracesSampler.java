/*
 * Sentry calls sample for each transaction to obtain a sample rate. The rate comes from the shared
 * dispatch, and the static counters are updated before and after that call.
 */
package o;

import android.os.Process;

import io.sentry.SamplingContext;
import io.sentry.SentryOptions;

import java.util.Random;

/**
 * Supplies Sentry's trace sample rate, taken from fw_srd_eeprom.dispatch with the sampling
 * context as the only array element.
 */
public final class TracesSampler implements SentryOptions.TracesSamplerCallback {
    // Opaque control-flow state
    private static int branchCounter = 0;
    private static int branchState = 1;

    @Override // io.sentry.SentryOptions.TracesSamplerCallback
    public final Double sample(SamplingContext samplingContext) {
        int i = 2 % 2;
        int i1 = branchState;
        // ((a | b) << 1) - (a ^ b) - 1 equals a + b - 1, so branchCounter becomes (branchState +
        // 31) % 128. For example, the initial 1 gives 32.
        int i2 = ((i1 | 0x20) << 1) - (i1 ^ 0x20) - 1;
        branchCounter = i2 % 128;
        int i3 = i2 % 2;
        Object[] objArr = {samplingContext};
        int i4 = (int) Process.getStartElapsedRealtime();
        int i5 = (int) Process.getElapsedCpuTime();
        int nextInt = new Random().nextInt();
        Double d = (Double) fw_srd_eeprom.dispatch(i5, -93362193, objArr,
                (int) Process.getStartElapsedRealtime(), 93362209, nextInt, i4);
        int i6 = branchCounter;
        int i7 = i6 & 0x19;
        // (a & b) + ((a ^ b) | (a & b)) equals a + b, so branchState becomes (branchCounter + 25)
        // % 128. For example, 32 gives 57.
        int i8 = i7 + (i6 ^ 0x19 | i7);
        branchState = i8 % 128;
        int i9 = i8 % 2;
        return d;
    }
}
