package ui;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;

/**
 * A screen that runs its view model's work in coroutines on its view's lifecycle and shows the
 * states that its errors route to (HandleErrorBlock). A fragment implements it: Fragment already
 * has getViewLifecycleOwner.
 */
public interface HostFragment extends StatusScreen {
    LifecycleOwner getViewLifecycleOwner();

    AndroidViewModel getViewModel();

    /** One step of a screen that counts or blinks while it waits; nothing for the others. */
    default void tick() {
    }

    static void tick(HostFragment fragment) {
        fragment.tick();
    }
}
