package o;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

import io.weldaria.softpos.ResetDesfireViewModel;

/**
 * The update screen's view model in the name-keyed maps that HiltViewModelFactory reads: its name
 * in the key set (ActivityRetainedSub), the view model itself (ViewModelSub).
 */
public final class ResetDesfireViewModelModules {
    private ResetDesfireViewModelModules() {
    }

    @Module
    public static final class KeyModule {
        @Provides
        @IntoSet
        @HiltViewModelMap.KeySet
        static String resetDesfire() {
            return "io.weldaria.softpos.ResetDesfireViewModel";
        }
    }

    @Module
    public interface BindsModule {
        @Binds
        @IntoMap
        @StringKey("io.weldaria.softpos.ResetDesfireViewModel")
        @HiltViewModelMap
        ViewModel resetDesfire(ResetDesfireViewModel viewModel);
    }
}
