package o;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * The reader's view model in the name-keyed maps that HiltViewModelFactory reads: its name in the
 * key set (ActivityRetainedSub), the view model itself (ViewModelSub). The receipt and reversal
 * view models come in through the tree's own modules (app.ReceiptViewModelModule,
 * ReversalViewModelModules).
 */
public final class PaymentViewModelModules {
    private PaymentViewModelModules() {
    }

    @Module
    public static final class KeyModule {
        @Provides
        @IntoSet
        @HiltViewModelMap.KeySet
        static String reader() {
            return "o.TransactionReaderViewModel";
        }
    }

    @Module
    public interface BindsModule {
        @Binds
        @IntoMap
        @StringKey("o.TransactionReaderViewModel")
        @HiltViewModelMap
        ViewModel reader(TransactionReaderViewModel viewModel);
    }
}
