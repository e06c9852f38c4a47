/*
 * Registers InitializeViewModel with Hilt's view-model machinery. One module binds it into the
 * ViewModel map under its class-name key, and the other adds that same name to the key set Hilt
 * consults.
 */
package o;

import android.os.SystemClock;

import androidx.lifecycle.ViewModel;

import io.weldaria.softpos.ui.initialize.InitializeViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class InitializeViewModelModules {

    @dagger.Module
    public abstract static class InitializeViewModelBinding {
        @Binds
        @IntoMap
        @StringKey("io.weldaria.softpos.ui.initialize.InitializeViewModel")
        @HiltViewModelMap
        public abstract ViewModel
        bindInitializeViewModel(InitializeViewModel initializeViewModel);
    }

    @dagger.Module
    public static final class StringSetModule {
        // Adds the bound ViewModel to the key set; the pid/clock comparison guards an always-failing path.
        @Provides
        @IntoSet
        @HiltViewModelMap.KeySet
        public static String provideValuesString() {
            int pidBits = android.os.Process.myPid() & 0xe3f78d;
            int pidMix = (pidBits | 0x28140812) * -970 + 0x491e75c6 + 0xa57b4201 - 1 + (pidBits | 0xd7080060) * 970;
            int timeBits = ~(0x456d3cae | (int) SystemClock.elapsedRealtime());
            int timeMix = (timeBits | 0xf668eb15) * -220 + 0x50967d0 + (timeBits | 0xb200c311) * 220 + 0x137d4d38;
            if (pidMix > timeMix) {
                ((Object) null).hashCode();
                throw null;
            }
            // The returned name must match the StringKey on the binding above for the key set
            // entry to pair with the map entry.
            return "io.weldaria.softpos.ui.initialize.InitializeViewModel";
        }
    }

}
