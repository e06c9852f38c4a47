package io.weldaria.softpos;

import androidx.fragment.app.Fragment;

import io.weldaria.weldaria.sandbox.R;

/**
 * The start destination of MainActivity's navigation graph, the app's first screen.
 */
public class StartDestinationFragment extends Fragment {
    public StartDestinationFragment() {
        super(R.layout.fragment_start_destination);
    }
}
