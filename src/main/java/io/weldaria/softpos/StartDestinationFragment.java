package io.weldaria.softpos;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.NavArguments;
import app.ReconciliationModels;
import app.StartDestinationFragmentDirections.ActionStartDestinationFragmentToGetTransactionByUuidFragment;
import app.StartDestinationFragmentDirections.ActionStartDestinationFragmentToGetTransactionsListFragment;
import app.StartDestinationFragmentDirections.ActionStartDestinationFragmentToJwtLoginFragment;
import app.StartDestinationFragmentDirections.ActionStartDestinationFragmentToReversalFragment;

import io.weldaria.weldaria.sandbox.R;

import navargs.TransactionsList;

import o.EnterLoginArgs;
import o.NavigationArgs;
import o.PaymentResult;
import o.ReconciliationData;
import o.RefundPayload;
import o.StartDestinationFragmentDirections.ActionStartDestinationFragmentToEnterLoginFragment;

import refund.RefundModels;

import sdk.RequestCommand;

/**
 * The start destination of MainActivity's navigation graph, the app's first screen. A request
 * from the calling app (its requestCommand) goes on to the screen that runs it, once: when this
 * screen comes back with the plugin action, the request ends as given up; a request that
 * came with an admin PIN goes to the initialize screen first. Opened from the launcher, the screen
 * stays, and its start button opens the initialize screen (sign-in, then the app's home).
 */
public class StartDestinationFragment extends Fragment {
    /** The request went on to its screen. */
    private boolean routed;

    public StartDestinationFragment() {
        super(R.layout.fragment_start_destination);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        NavController navigation = NavHostFragment.findNavController(this);
        view.findViewById(R.id.start_button).setOnClickListener(v -> navigation.navigate(R.id.action_startDestinationFragment_to_initializeFragment));
        Bundle request = requireActivity().getIntent().getExtras();
        if (routed && PaymentResult.PLUGIN_ACTION.equals(requireActivity().getIntent().getAction())) {
            PaymentResult.cancel(requireActivity());
        }
        if (savedInstanceState != null || request == null || routed) {
            return;
        }
        if (request.getString("adminPin") != null) {
            navigation.navigate(R.id.action_startDestinationFragment_to_initializeFragment);
        } else if (request.containsKey("requestCommand")) {
            route(navigation, request.getInt("requestCommand"), request);
        } else if (request.containsKey("sessionUuid")) {
            navigation.navigate(R.id.action_startDestinationFragment_to_sessionCheckFragment);
        }
        routed = navigation.getCurrentDestination().getId() != R.id.startDestinationFragment;
    }

    private void route(NavController navigation, int command, Bundle request) {
        boolean receipt = request.getBoolean("enableReceiptUi", true);
        long timeout = request.getLong("finishTimeOut", 30);
        if (command == RequestCommand.LOGIN.getCode()) {
            String jwt = request.getString("jwt");
            String mobile = request.getString("mobile");
            String email = request.getString("email");
            if (jwt != null) {
                navigation.navigate(new ActionStartDestinationFragmentToJwtLoginFragment(new NavArguments.AuthArguments.JwtLoginData(jwt)));
            } else if (mobile != null || email != null) {
                navigation.navigate(new ActionStartDestinationFragmentToEnterLoginFragment(
                        new EnterLoginArgs.Request.Data(mobile != null, mobile != null ? mobile : email)));
            } else {
                navigation.navigate(R.id.action_startDestinationFragment_to_newAuthTypeFragment);
            }
        } else if (command == RequestCommand.LOGOUT.getCode()) {
            navigation.navigate(R.id.action_startDestinationFragment_to_logoutFragment);
        } else if (command == RequestCommand.PAYMENT.getCode() && "refund".equals(request.getString("paymentType"))) {
            ((MainActivity) requireActivity()).openPaymentScreen(R.id.refundFragment, data(new RefundModels.RefundData(
                    request.getString("transactionUuid"), request.getLong("amount"), request.getString("customerReferenceNumber"),
                    request.getBoolean("enableEditableRefundAmountUi", true), request.getString("localTransactionId"), receipt)));
        } else if (command == RequestCommand.PAYMENT.getCode()) {
            ((MainActivity) requireActivity()).openPaymentScreen(R.id.transactionReaderFragment, data(new RefundPayload.Data(
                    request.getLong("amount"), null, request.getString("customerReferenceNumber"), request.getString("localTransactionId"), receipt)));
        } else if (command == RequestCommand.REVERSE.getCode()) {
            navigation.navigate(new ActionStartDestinationFragmentToReversalFragment(request.getString("transactionUuid"), receipt));
        } else if (command == RequestCommand.RECONCILE.getCode()) {
            navigation.navigate(R.id.reconciliationFragment, data(new ReconciliationData(request.getString("reconcileUuid"), null, receipt)));
        } else if (command == RequestCommand.GET_TRANSACTIONS_LIST.getCode()) {
            String reconciled = request.getString("isReconciled");
            navigation.navigate(new ActionStartDestinationFragmentToGetTransactionsListFragment(new TransactionsList.Data(request.getInt("page", 1),
                    request.getInt("pageSize", 25), request.getString("startDate"), request.getString("endDate"),
                    request.getString("customerReferenceNumber"), reconciled == null ? null : Boolean.valueOf(reconciled), null, null)));
        } else if (command == RequestCommand.GET_TRANSACTION_BY_UUID.getCode()) {
            navigation.navigate(new ActionStartDestinationFragmentToGetTransactionByUuidFragment(
                    new NavigationArgs.TransactionUuid(request.getString("transactionUuid"), receipt, timeout)));
        } else if (command == RequestCommand.GET_RECONCILIATION_PAGE.getCode()) {
            Bundle page = new Bundle();
            page.putInt("page", request.getInt("page", 1));
            page.putInt("limit", request.getInt("pageSize", 25));
            // The screen's dates are non-null strings: an absent one is left to its default.
            if (request.getString("startDate") != null) page.putString("startDate", request.getString("startDate"));
            if (request.getString("endDate") != null) page.putString("endDate", request.getString("endDate"));
            navigation.navigate(R.id.getReconciliationPageFragment, page);
        } else if (command == RequestCommand.GET_RECONCILIATION_BY_UUID.getCode()) {
            navigation.navigate(R.id.getReconciliationByUuidFragment, data(new ReconciliationModels.ReconciliationData(
                    request.getString("reconciliationUuid"), receipt, timeout)));
        } else {
            navigation.navigate(R.id.action_startDestinationFragment_to_operationNotSupportedFragment);
        }
    }

    /** A screen's arguments: its one argument "data". */
    private static Bundle data(android.os.Parcelable data) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("data", data);
        return arguments;
    }
}
