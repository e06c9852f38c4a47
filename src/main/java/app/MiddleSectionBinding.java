package app;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the panel's middle section (layout middle_section). PanelBinding binds it from
 * the included view through dispatch.
 */
public final class MiddleSectionBinding implements ViewBinding {
    private final LinearLayoutCompat rootView;

    private MiddleSectionBinding(LinearLayoutCompat rootView) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    public static MiddleSectionBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new MiddleSectionBinding((LinearLayoutCompat) rootView);
    }

    /** Binds the view in args[0]; the ints only take the places of the caller's key arguments. */
    public static Object dispatch(int noise1, int noise2, int noise3, int key, int noise4, int keyOffset, Object[] args) {
        return bind((View) args[0]);
    }
}
