package o;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * The payment screens' view models in the class-keyed maps that HiltViewModelFactory (Hilt 2.57)
 * reads: the key set in ActivityRetainedSub, the view models themselves in ViewModelSub. The
 * name-keyed modules of the same view models (ReversalViewModelModules, app.ReceiptViewModelModule)
 * feed maps that this Hilt no longer reads.
 */
public final class PaymentViewModelModules {
    private PaymentViewModelModules() {
    }

    @Module
    public static final class KeyModule {
        @Provides
        @IntoMap
        @LazyClassKey(TransactionReaderViewModel.class)
        @HiltViewModelMap.KeySet
        static boolean reader() {
            return true;
        }

        @Provides
        @IntoMap
        @LazyClassKey(addSetKanjiUnderLineMode.class)
        @HiltViewModelMap.KeySet
        static boolean receipt() {
            return true;
        }

        @Provides
        @IntoMap
        @LazyClassKey(sdk.ReversalViewModel.class)
        @HiltViewModelMap.KeySet
        static boolean reversal() {
            return true;
        }
    }

    @Module
    public interface BindsModule {
        @Binds
        @IntoMap
        @LazyClassKey(TransactionReaderViewModel.class)
        @HiltViewModelMap
        ViewModel reader(TransactionReaderViewModel viewModel);

        @Binds
        @IntoMap
        @LazyClassKey(addSetKanjiUnderLineMode.class)
        @HiltViewModelMap
        ViewModel receipt(addSetKanjiUnderLineMode viewModel);

        @Binds
        @IntoMap
        @LazyClassKey(sdk.ReversalViewModel.class)
        @HiltViewModelMap
        ViewModel reversal(sdk.ReversalViewModel viewModel);
    }
}
