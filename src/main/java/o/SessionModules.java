package o;

import androidx.lifecycle.ViewModel;

import io.weldaria.softpos.ui.session.SessionViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SessionModules {

    @Module
    public abstract static class ViewModelModule {
        /**
         * Puts SessionViewModel into the multibound ViewModel map under its class. Dagger rejects a
         * second binding with the same key when it builds the graph.
         */
        @Binds
        @IntoMap
        @StringKey("io.weldaria.softpos.ui.session.SessionViewModel")
        @HiltViewModelMap
        public abstract ViewModel bindSessionViewModel(SessionViewModel viewModel);
    }

    @Module
    public static final class SessionKeyModule {
        private static int mixCounter;
        private static int mixState = 1;

        /**
         * Adds SessionViewModel to the key set that HiltViewModelFactory reads: only the view models
         * in it are built by the component.
         */
        @Provides
        @IntoSet
        @HiltViewModelMap.KeySet
        public static String provideSessionKeys() {
            int i = 2 % 2;
            int i2 = mixState;
            int i3 = (~(i2 & 87) & (i2 | 87)) + ((i2 & 87) << 1);
            mixCounter = i3 % 128;
            if (i3 % 2 != 0) {
                int i4 = 28 / 0;
            }
            int i5 = i2 ^ 83;
            int i6 = (((i2 & 83) | i5) << 1) - ~-i5 - 1;
            mixCounter = i6 % 128;
            int i7 = i6 % 2;
            // Always the same constant, whichever branch ran above.
            return "io.weldaria.softpos.ui.session.SessionViewModel";
        }
    }
}
