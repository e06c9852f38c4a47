package o;

import io.weldaria.softpos.ResetDesfireActivity;

/**
 * ResetDesfireActivity's injector, implemented by the activity component: it hands the update
 * check (CheckAppUpdateUseCase) to the activity, which ResetDesfireActivity_MembersInjector sets.
 */
public interface ResetDesfireActivity_GeneratedInjector {
    void injectResetDesfireActivity(ResetDesfireActivity instance);
}
