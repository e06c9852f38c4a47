package o;

import android.content.Context;
import android.content.res.Configuration;

import kotlin.jvm.functions.Function0;

/**
 * Runs the Kotlin callback that a listener was built with (args[0]), picked by the sum of the two
 * keys: 6 answers a long click (FunctionLongClickListener) with the callback's Boolean, 17 runs a
 * click (Function0ClickListener); 19 answers whether the Context in args[0] shows the screen in landscape, where
 * the navigation bar stands at the side and a sheet needs no bottom padding (ResetDesfireSheetPaddingLambda).
 * The other numbers take no part.
 */
public final class Function0Dispatcher {
    private Function0Dispatcher() {
    }

    public static Object dispatch(int keyA, int noise1, Object[] args, int noise2, int noise3, int noise4, int keyB) {
        switch (keyA + keyB) {
            case 6:
            case 17:
                return ((Function0<?>) args[0]).invoke();
            case 19:
                return ((Context) args[0]).getResources().getConfiguration().orientation
                        == Configuration.ORIENTATION_LANDSCAPE;
            default:
                throw new IllegalArgumentException("no handler " + (keyA + keyB));
        }
    }
}
