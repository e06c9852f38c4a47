package o;

import io.weldaria.softpos.ResetDesfireActivity;

/**
 * ResetDesfireActivity's injector, implemented by the activity component. Its one member, the
 * update check (fw_select_uid sets it), has no binding in the graph yet, so this injects nothing yet.
 */
public interface fw_selectApp_desfire {
    void copy(ResetDesfireActivity instance);
}
