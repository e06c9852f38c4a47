package o;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of the security settings display that GetTimeSecBinding and ContentBinding include
 * (layout security_settings_display). It is bound from the included view through dispatch.
 */
public final class SecuritySettingsDisplayBinding implements ViewBinding {
    private final LinearLayout rootView;

    private SecuritySettingsDisplayBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SecuritySettingsDisplayBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new SecuritySettingsDisplayBinding((LinearLayout) rootView);
    }

    /** Binds the view in args[0]; the ints only take the places of the caller's key arguments. */
    public static Object dispatch(int key, int noise1, int noise2, int noise3, int noise4, Object[] args, int keyOffset) {
        return bind((View) args[0]);
    }
}
