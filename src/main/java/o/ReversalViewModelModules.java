/*
 * Registers sdk.ReversalViewModel with Hilt's ViewModel support through two Dagger modules. One
 * adds its key string to the HiltViewModelMap key set, and the other binds the instance into the
 * ViewModel map under the same string. The two strings are identical, so the set entry and the map
 * entry refer to the same ViewModel.
 */
package o;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ReversalViewModelModules {

    @dagger.Module
    public static final class ReversalNamesModule {
        private static int opCounterC = 1;
        private static int opCounterD;

        /**
         * Dagger's IntoSet adds this string as one element, so other modules can add their own
         * keys to the same set.
         */
        @Provides
        @IntoSet
        @HiltViewModelMap.KeySet
        public static String provideReversalViewModelKey() {
            int i = 2 % 2;
            int i2 = opCounterC;
            int i3 = (i2 ^ 91) + ((i2 & 91) << 1);
            opCounterD = i3 % 128;
            int i4 = i3 % 2 != 0 ? 23 : 0;
            int i5 = opCounterD;
            int i6 = ((i5 | 59) << 1) - (i5 ^ 59);
            opCounterC = i6 % 128;
            if (i6 % 2 == 0) {
                throw null;
            }
            return "sdk.ReversalViewModel";
        }
    }

    @dagger.Module
    public abstract static class ReversalViewModelModule {
        /**
         * Puts ReversalViewModel into the ViewModel map under its class name. A lookup by any other
         * name finds nothing.
         */
        @Binds
        @IntoMap
        @StringKey("sdk.ReversalViewModel")
        @HiltViewModelMap
        public abstract ViewModel bindReversalViewModel(sdk.ReversalViewModel viewModel);
    }
}
