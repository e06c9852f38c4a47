package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding of fragment_reconciliation: the pending total, a message, progress and the reconcile button. */
public final class FragmentReconciliationBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView pendingText;
    public final TextView messageText;
    public final ProgressBar progressBar;
    public final AppCompatButton reconcileButton;

    private FragmentReconciliationBinding(LinearLayout rootView, TextView pendingText, TextView messageText,
            ProgressBar progressBar, AppCompatButton reconcileButton) {
        this.rootView = rootView;
        this.pendingText = pendingText;
        this.messageText = messageText;
        this.progressBar = progressBar;
        this.reconcileButton = reconcileButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentReconciliationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View root = inflater.inflate(R.layout.fragment_reconciliation, parent, false);
        if (attach) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentReconciliationBinding bind(View view) {
        int id = R.id.pending_text;
        TextView pendingText = ViewBindings.findChildViewById(view, id);
        if (pendingText != null) {
            id = R.id.message_text;
            TextView messageText = ViewBindings.findChildViewById(view, id);
            if (messageText != null) {
                id = R.id.progress_indicator;
                ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
                if (progressBar != null) {
                    id = R.id.reconcile_button;
                    AppCompatButton reconcileButton = ViewBindings.findChildViewById(view, id);
                    if (reconcileButton != null) {
                        return new FragmentReconciliationBinding((LinearLayout) view, pendingText, messageText,
                                progressBar, reconcileButton);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
