package io.weldaria.softpos;

import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.os.Bundle;
import android.view.Display;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import androidx.lifecycle.ViewModelProvider;

import o.InjectedEntryPoint;

import io.weldaria.weldaria.sandbox.R;

import o.ReaderSession;
import o.SafePresentation;
import ui.HostViewModel;
import ui.Outcome;

/**
 * The app's screens: a navigation host whose graph starts at StartDestinationFragment. It answers
 * the payment plugin action (weldaria.payment.plugin.v1) and EntryPointActivity; when a screen
 * ends the request, the activity finishes with the outcome as its result.
 */
public class MainActivity extends InjectedEntryPoint {
    /** The reader's presentation on the terminal's customer display, when it has one. */
    private SafePresentation readerPresentation;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        showReaderPresentation();
    }

    private void showReaderPresentation() {
        Display[] displays = getSystemService(DisplayManager.class)
                .getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION);
        if (displays.length > 0) {
            readerPresentation = new SafePresentation(this, displays[0]);
            readerPresentation.reportFullyDrawn();
            readerPresentation.showWaitingMessage();
            ReaderSession.setActive(true);
        }
    }

    /** The reader's presentation on the customer display, or null when the terminal has none. */
    public SafePresentation getReaderPresentation() {
        return readerPresentation;
    }

    /**
     * Opens a payment screen (transactionReaderFragment, refundFragment, reversalFragment,
     * transactionReceiptFragment or transactionReceiptDetailsFragment) with its arguments, from
     * whichever screen is showing.
     */
    public void openPaymentScreen(int destinationId, Bundle arguments) {
        NavController controller = ((NavHostFragment) getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment)).getNavController();
        controller.navigate(destinationId, arguments);
    }

    @Override
    public void onDestroy() {
        if (readerPresentation != null) {
            readerPresentation.fullyDrawnOwner();
            readerPresentation = null;
            ReaderSession.setActive(false);
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        Outcome outcome = new ViewModelProvider(this).get(HostViewModel.class).getOutcome();
        if (outcome != null) {
            setResult(RESULT_OK, new Intent().putExtras(HostViewModel.resultBundle(outcome, getIntent())));
        }
        super.finish();
    }
}
