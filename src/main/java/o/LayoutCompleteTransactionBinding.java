package o;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import io.weldaria.weldaria.sandbox.R;

/** Binding of layout_complete_transaction: the reader's last panel, the outcome of the payment. */
public final class LayoutCompleteTransactionBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView icon;
    public final MaterialTextView title;
    public final MaterialTextView message;

    private LayoutCompleteTransactionBinding(ConstraintLayout rootView, ImageView icon, MaterialTextView title,
            MaterialTextView message) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.message = message;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** bind(args[0]) when key1 + key2 is 3, the call the function reference makes. */
    public static Object dispatch(int key1, int noise1, Object[] args, int noise2, int noise3, int noise4, int key2) {
        if (key1 + key2 != 3) {
            throw new IllegalArgumentException("no member " + (key1 + key2));
        }
        return bind((View) args[0]);
    }

    public static LayoutCompleteTransactionBinding bind(View view) {
        int id = R.id.complete_icon;
        ImageView icon = ViewBindings.findChildViewById(view, id);
        if (icon != null) {
            id = R.id.complete_title;
            MaterialTextView title = ViewBindings.findChildViewById(view, id);
            if (title != null) {
                id = R.id.complete_message;
                MaterialTextView message = ViewBindings.findChildViewById(view, id);
                if (message != null) {
                    return new LayoutCompleteTransactionBinding((ConstraintLayout) view, icon, title, message);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
