/*
 * Registers FileUtil as a Hilt ViewModel through two Dagger modules. KeyModule adds the string
 * "o.FileUtil" to Hilt's ViewModel key set, and BindsModule puts FileUtil into Hilt's ViewModel
 * map under the same string key. The two strings must match, because Hilt pairs the key set with
 * the map entries by this key.
 */
package o;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ReconciliationViewModelModules {

    @dagger.Module
    public static final class KeyModule {
        // Opaque counters; they never change the returned value.
        private static int stateNext = 1;
        private static int stateLast = 0;

        @Provides
        @IntoSet
        @HiltViewModelMap.KeySet
        public static String provideClassName() {
            // stateNext is never written here, so it stays 1: i9 = 66 + 2 = 68, which is even, so
            // the division is skipped and the literal is always returned.
            int i = 2 % 2;
            int i1 = stateNext;
            int i2 = i1 & 0x79;
            int i3 = (i1 ^ 0x79 | i2) << 1;
            int i4 = -(~i2 & (i1 | 0x79));
            int i5 = (i3 ^ i4) + ((i3 & i4) << 1);
            stateLast = i5 % 128;
            int i6 = i5 % 2;
            int i7 = i1 ^ 0x43;
            int i8 = (i1 & 0x43) << 1;
            int i9 = (i7 & i8) + (i8 | i7);
            stateLast = i9 % 128;
            if (i9 % 2 != 0) {
                int i10 = 82 / 0;
            }
            return "o.FileUtil";
        }
    }

    /**
     * FileUtil is stored in the ViewModel map under its class name, the name KeyModule adds.
     */
    @dagger.Module
    public abstract static class BindsModule {
        @Binds
        @IntoMap
        @StringKey("o.FileUtil")
        @HiltViewModelMap
        public abstract ViewModel bindViewModel(FileUtil implReconciliationViewModel);
    }
}
