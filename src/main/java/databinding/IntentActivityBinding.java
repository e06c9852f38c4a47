package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import io.weldaria.weldaria.sandbox.R;

/** View binding of res/layout/intent_activity.xml, the screen of IntentActivity. */
public final class IntentActivityBinding implements ViewBinding {
    private final FrameLayout rootView;

    private IntentActivityBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static IntentActivityBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.intent_activity, null, false);
        return new IntentActivityBinding((FrameLayout) root);
    }
}
