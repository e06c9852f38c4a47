package o;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of the section that UsbEnableBinding includes (layout usb_disable). It is bound from the
 * included view through dispatch.
 */
public final class UsbDisableBinding implements ViewBinding {
    private final LinearLayout rootView;

    private UsbDisableBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static UsbDisableBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new UsbDisableBinding((LinearLayout) rootView);
    }

    /** Binds the view in args[0]; the ints only take the places of the caller's key arguments. */
    public static Object dispatch(Object[] args, int key, int noise1, int noise2, int noise3, int noise4, int keyOffset) {
        return bind((View) args[0]);
    }
}
