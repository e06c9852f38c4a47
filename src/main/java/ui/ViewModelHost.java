package ui;

import androidx.lifecycle.AndroidViewModel;

/**
 * A screen that hands its view model to the work that ForwardBuilderLambda runs.
 */
public interface ViewModelHost {
    AndroidViewModel obtainViewModel();

    static Object dispatchHost(int noise1, int keyA, Object[] args, int noise2, int noise3, int keyB, int noise4) {
        return ((ViewModelHost) args[0]).obtainViewModel();
    }
}
