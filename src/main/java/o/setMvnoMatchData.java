package o;

import android.content.Context;
import android.content.res.Configuration;

import kotlin.jvm.functions.Function0;

/**
 * Two small helpers of the app's screens, reached by key: key1 + key2 names the member, the other
 * numbers take no part.
 */
public final class setMvnoMatchData {
    private setMvnoMatchData() {
    }

    /**
     * 17: runs the Function0 in args[0] (a click that hands on to a screen's action, addNewApn);
     * 19: whether the Context in args[0] shows the screen in landscape, where the navigation bar
     * stands at the side and a sheet needs no bottom padding (DesfireResetNameLambda).
     */
    public static Object CardOption(int key1, int noise1, Object[] args, int noise2, int noise3, int noise4, int key2) {
        switch (key1 + key2) {
            case 17:
                ((Function0<?>) args[0]).invoke();
                return null;
            case 19:
                return ((Context) args[0]).getResources().getConfiguration().orientation
                        == Configuration.ORIENTATION_LANDSCAPE;
            default:
                throw new IllegalArgumentException("no member " + (key1 + key2));
        }
    }
}
