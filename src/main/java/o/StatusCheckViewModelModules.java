/*
 * Groups a reflective static-call helper with two Dagger modules. invokeStatic looks up a cached
 * Method, resolves it when the cache returns null, and calls it with both arguments. BindingModule
 * puts StatusCheckViewModel into the ViewModel map, and KeyModule adds it to the key set.
 */
package o;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.lifecycle.ViewModel;

import io.weldaria.softpos.ui.statusCheck.StatusCheckViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

import java.lang.reflect.Method;

public final class StatusCheckViewModelModules {

    // Resolves the target method reflectively (cached) and invokes it statically with both arguments
    public static void invokeStatic(Object first, Object second) {
        try {
            try {
                Object[] input = {first, second};
                // A null from the cache means the method has not been resolved yet, so resolve is
                // called with the descriptor values; combineMeasuredStates(0, 0) evaluates to 0.
                Object method = ReflectionCache.lookup(-831575968);
                ((Method) (method == null
                        ? ReflectionCache.resolve((char) (15207 - View.combineMeasuredStates(0, 0)),
                        KeyEvent.getDeadChar(0, 0) + 41, (ViewConfiguration.getEdgeSlop() >> 16) + 15265, -976199600,
                        false, "n", new Class[]{Object.class, Object.class}) : method)).invoke(null, input);
                return;
            } catch (Throwable e) {
                // Method.invoke wraps the target's exception in InvocationTargetException, so its
                // cause is rethrown to surface the target's own exception.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The generic cast lets a checked Throwable escape without a throws clause. The
     * RuntimeException return type is never produced; it only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @dagger.Module
    public abstract static class BindingModule {
        @Binds
        @IntoMap
        @StringKey("io.weldaria.softpos.ui.statusCheck.StatusCheckViewModel")
        @HiltViewModelMap
        public abstract ViewModel bindStatusCheckViewModel(StatusCheckViewModel viewModel);
    }

    @dagger.Module
    public static final class KeyModule {
        private static int stateA = 1;
        private static int stateB;

        @Provides
        @IntoSet
        @HiltViewModelMap.KeySet
        public static String provideStatusCheckViewModelKey() {
            int zero = 2 % 2;
            int current = stateB;
            // step reduces to stateB + 27, then next to stateB + 87. stateB is never written in
            // KeyModule, so stateA ends at 87.
            int doubled = (current ^ 0x1b | current & 0x1b) << 1;
            int negated = -(current & ~0x1b | ~current & 0x1b);
            int step = (doubled ^ negated) + ((doubled & negated) << 1);
            stateA = step % 128;
            int parity = step % 2;
            int low = current & 0x57;
            int rest = (current | 0x57) & ~low;
            int twice = -(-(low << 1));
            int next = (rest ^ twice) + ((rest & twice) << 1);
            stateA = next % 128;
            int nextParity = next % 2;
            return "io.weldaria.softpos.ui.statusCheck.StatusCheckViewModel";
        }
    }
}
