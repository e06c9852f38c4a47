/*
 * Registers GetTransactionViewModel with Hilt's view-model wiring. One module binds the class into
 * the string-keyed ViewModel map, and the other adds the same class name to the key set.
 */
package o;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class GetTransactionViewModelModules {
    /**
     * Puts GetTransactionViewModel (the transactions view model) into the ViewModel map under its class name, the
     * name PinModule adds.
     */
    @Module
    public abstract static class ViewModelModule {
        @Binds
        @IntoMap
        @StringKey("o.GetTransactionViewModel")
        @HiltViewModelMap
        public abstract ViewModel bindViewModel(GetTransactionViewModel viewModel);
    }

    @Module
    public static final class PinModule {
        /**
         * Written by provideName from mixState; it starts at 1.
         */
        private static int seedState = 1;
        /**
         * Left at its default 0 and never written in this class, so provideName's sums always
         * start from 0.
         */
        private static int mixState;

        /**
         * Adds one String, the qualified name of GetTransactionViewModel, to a Dagger set.
         */
        @Provides
        @IntoSet
        @HiltViewModelMap.KeySet
        public static String provideName() {
            int constantRemainder = 2 % 2;
            int state = mixState;
            // This equals 2*(state|0x3d) - (state^0x3d), which is state + 0x3d; with state 0 it is
            // 61, and seedState is overwritten again below.
            int firstSum = ((state ^ 0x3d | state & 0x3d) << 1) - (state & ~0x3d | ~state & 0x3d);
            seedState = firstSum % 128;
            int firstMod2 = firstSum % 2;
            int andPart = state & 0x41;
            int xorPart = (state | 0x41) & ~andPart;
            int carry = andPart << 1;
            // xorPart plus carry is the sum of state and 0x41, so state 0 gives 65, which is odd.
            int secondSum = (xorPart ^ carry) + ((xorPart & carry) << 1);
            seedState = secondSum % 128;
            // An even sum throws a NullPointerException; since mixState stays 0, the sum is 65 and
            // the name is returned.
            if (secondSum % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return "o.GetTransactionViewModel";
        }
    }
}
