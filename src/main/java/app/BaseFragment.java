package app;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * The base of the app's screens: a fragment that inflates the layout it is given. Its view models
 * come from the activity's Hilt view-model factory, so a screen without a Hilt base of its own
 * (SessionCheckFragment) still gets the view models that the component binds; the Hilt bases
 * put the fragment's own factory in front of this one.
 */
public abstract class BaseFragment extends Fragment {
    public BaseFragment() {
        super();
    }

    public BaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(requireActivity(), super.getDefaultViewModelProviderFactory());
    }
}
