package o;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of the item that ScreenLayoutBinding includes (layout included_item). It is bound
 * from the included view through dispatch.
 */
public final class IncludedItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    private IncludedItemBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static IncludedItemBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new IncludedItemBinding((LinearLayout) rootView);
    }

    /** Binds the view in args[0]; the ints only take the places of the caller's key arguments. */
    public static Object dispatch(int noise1, int noise2, int noise3, int noise4, int key, int keyOffset, Object[] args) {
        return bind((View) args[0]);
    }
}
