package o;

import io.weldaria.softpos.ResetDesfireActivity;

/**
 * ResetDesfireActivity's injector, implemented by the activity component: it hands the update
 * check (CheckAppUpdateUseCase) to the activity, which fw_select_uid sets.
 */
public interface fw_selectApp_desfire {
    void copy(ResetDesfireActivity instance);
}
