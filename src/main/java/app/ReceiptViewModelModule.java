/*
 * Registers TransactionReceiptViewModel with Hilt. ReceiptKeys adds the class-name string to the
 * Hilt view-model key set, and ViewModelBinding binds the injected instance into the Hilt
 * view-model map under that same string, so the two strings must stay identical.
 */
package app;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

import o.TransactionReceiptViewModel;

public final class ReceiptViewModelModule {

    @Module
    public static final class ReceiptKeys {
        private static int secondaryCounter = 0;
        private static int primaryCounter = 1;

        @Provides
        @IntoSet
        @HiltViewModelMap.KeySet
        public static String provideReceiptKey() {
            // Obfuscation counter bookkeeping.
            int unusedRemainder = 2 % 2;
            int shifted = secondaryCounter + 56;
            // ~x equals -x - 1, so sum is shifted - 1 = secondaryCounter + 55, which gives 55 when
            // the counter is 0.
            int sum = ~shifted + (shifted << 1);
            int wrapped = sum % 128;
            primaryCounter = wrapped;
            int parity = sum % 2;
            // -2 - ~y equals y - 1, so secondaryCounter becomes wrapped + 45, which is 100 after
            // 55.
            int nextSum = -2 - ~((wrapped & 0x2e) + (wrapped | 0x2e));
            secondaryCounter = nextSum % 128;
            int nextParity = nextSum % 2;
            // Class name of the bound view model.
            return "o.TransactionReceiptViewModel";
        }
    }

    @Module
    public static abstract class ViewModelBinding {
        @Binds
        @IntoMap
        @StringKey("o.TransactionReceiptViewModel")
        @HiltViewModelMap
        public abstract ViewModel bindTransactionReceiptViewModel(TransactionReceiptViewModel viewModel);
    }
}
