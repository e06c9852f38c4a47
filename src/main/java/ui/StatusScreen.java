package ui;

import java.util.List;

/**
 * A screen that shows the states the server reported (UpdateStatus). The status lambdas
 * (AppUpdateRequiredCoroutine, TerminalUpdatingCoroutine) reach it through the static form, with
 * the screen and the list in args; the other numbers take no part.
 */
public interface StatusScreen {
    void showStatuses(List<UpdateStatus> statuses);

    @SuppressWarnings("unchecked")
    static Object showStatuses(Object[] args, int keyA, int noise1, int noise2, int noise3, int noise4, int keyB) {
        ((StatusScreen) args[0]).showStatuses((List<UpdateStatus>) args[1]);
        return null;
    }
}
