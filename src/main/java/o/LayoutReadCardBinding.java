package o;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import io.weldaria.weldaria.sandbox.R;

/** Binding of layout_read_card: the card prompt of the reader and its countdown. */
public final class LayoutReadCardBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView icon;
    public final MaterialTextView title;
    public final CountdownBinding countdown;

    private LayoutReadCardBinding(ConstraintLayout rootView, ImageView icon, MaterialTextView title,
            CountdownBinding countdown) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.countdown = countdown;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** bind(args[0]) when key1 + key2 is 0, the call the function reference makes. */
    public static Object dispatch(int key1, int noise1, int key2, Object[] args, int noise2, int noise3, int noise4) {
        if (key1 + key2 != 0) {
            throw new IllegalArgumentException("no member " + (key1 + key2));
        }
        return bind((View) args[0]);
    }

    public static LayoutReadCardBinding bind(View view) {
        int id = R.id.read_card_icon;
        ImageView icon = ViewBindings.findChildViewById(view, id);
        if (icon != null) {
            id = R.id.read_card_title;
            MaterialTextView title = ViewBindings.findChildViewById(view, id);
            if (title != null) {
                id = R.id.countdown;
                View countdown = ViewBindings.findChildViewById(view, id);
                if (countdown != null) {
                    return new LayoutReadCardBinding((ConstraintLayout) view, icon, title, CountdownBinding.bind(countdown));
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
