package ui;

import java.util.List;

/**
 * A screen that shows the states the server reported (UpdateStatus). The status lambdas
 * (AppUpdateRequiredCoroutine, TerminalUpdatingCoroutine, SessionAppUpdateLambda, ...) reach it through the
 * static forms, with the screen and the list in args; the other numbers take no part.
 */
public interface StatusScreen {
    void showStatuses(List<UpdateStatus> statuses);

    /** The server no longer knows the cashier; screens that can say so show it. */
    default void showNotAuthorized() {
    }

    @SuppressWarnings("unchecked")
    static Object showStatuses(Object[] args, int keyA, int noise1, int noise2, int noise3, int noise4, int keyB) {
        ((StatusScreen) args[0]).showStatuses((List<UpdateStatus>) args[1]);
        return null;
    }

    /**
     * The update as the lambdas of the other screens hand it: args holds the screen, the states to
     * show (or null) and whether the cashier is not signed in (or null).
     */
    @SuppressWarnings("unchecked")
    static Object showUpdate(int noise1, Object[] args, int keyA, int noise2, int keyB, int noise3, int noise4) {
        StatusScreen screen = (StatusScreen) args[0];
        if (args[1] != null) {
            screen.showStatuses((List<UpdateStatus>) args[1]);
        }
        if (Boolean.TRUE.equals(args[2])) {
            screen.showNotAuthorized();
        }
        return null;
    }

    static Object dispatchCall(int noise1, Object[] args, int keyA, int noise2, int keyB, int noise3, int noise4) {
        return showUpdate(noise1, args, keyA, noise2, keyB, noise3, noise4);
    }
}
