package o;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.weldaria.weldaria.sandbox.R;

/** Binding of layout_countdown: the seconds left to present the card. */
public final class CountdownBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView countdownText;

    private CountdownBinding(LinearLayout rootView, TextView countdownText) {
        this.rootView = rootView;
        this.countdownText = countdownText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CountdownBinding bind(View view) {
        TextView countdownText = ViewBindings.findChildViewById(view, R.id.countdown_text);
        if (countdownText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.countdown_text)));
        }
        return new CountdownBinding((LinearLayout) view, countdownText);
    }
}
