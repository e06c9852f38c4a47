package o;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.weldaria.weldaria.sandbox.R;

/**
 * View binding of the session screen (layout fragment_session): the session's uuid, state,
 * terminal and transactions, and its sign-out button.
 */
public final class FragmentSessionBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView sessionUuid;
    public final TextView sessionStatus;
    public final TextView sessionTerminal;
    public final TextView sessionTransactions;
    public final Button logoutButton;
    public final ProgressBar progressBar;

    private FragmentSessionBinding(LinearLayout rootView, TextView sessionUuid, TextView sessionStatus, TextView sessionTerminal,
            TextView sessionTransactions, Button logoutButton, ProgressBar progressBar) {
        this.rootView = rootView;
        this.sessionUuid = sessionUuid;
        this.sessionStatus = sessionStatus;
        this.sessionTerminal = sessionTerminal;
        this.sessionTransactions = sessionTransactions;
        this.logoutButton = logoutButton;
        this.progressBar = progressBar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentSessionBinding bind(View view) {
        int[] ids = {R.id.session_uuid, R.id.session_status, R.id.session_terminal, R.id.session_transactions,
                R.id.session_logout_button, R.id.session_progress};
        View[] found = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            found[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (found[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[i]));
            }
        }
        return new FragmentSessionBinding((LinearLayout) view, (TextView) found[0], (TextView) found[1], (TextView) found[2],
                (TextView) found[3], (Button) found[4], (ProgressBar) found[5]);
    }
}
