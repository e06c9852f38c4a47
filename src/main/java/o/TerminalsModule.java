package o;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TerminalsModule {

    @dagger.Module
    public abstract static class ViewModelBindings {
        /**
         * Adds TerminalsViewModel to the ViewModel map under its class name. A second binding with
         * the same key is a Dagger error.
         */
        @Binds
        @IntoMap
        @StringKey("o.TerminalsViewModel")
        @HiltViewModelMap
        public abstract ViewModel bindTerminalsViewModel(TerminalsViewModel viewModel);
    }

    @dagger.Module
    public static final class StringSetProvider {
        private static int stateCbc = 1;
        private static int stateEcb = 0;

        // Class name of the view model bound above.
        @Provides
        @IntoSet
        @HiltViewModelMap.KeySet
        public static String provideName() {
            // The counter updates never change the returned string.
            int state = stateEcb;
            // Example: with stateEcb at 0, first is 67 and second is 1. The second value
            // overwrites stateCbc.
            int first = ((state | 68) << 1) - (state ^ 68) - 1;
            stateCbc = first % 128;
            int firstParity = first % 2;
            int second = ((state ^ 2) + ((state & 2) << 1)) - 1;
            stateCbc = second % 128;
            int secondParity = second % 2;
            return "o.TerminalsViewModel";
        }
    }
}
