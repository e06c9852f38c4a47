package io.weldaria.softpos;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.NavArguments;
import app.StartDestinationFragmentDirections.ActionStartDestinationFragmentToJwtLoginFragment;

import io.weldaria.weldaria.sandbox.R;

import o.EnterLoginArgs;
import o.StartDestinationFragmentDirections.ActionStartDestinationFragmentToEnterLoginFragment;

import sdk.RequestCommand;

/**
 * The start destination of MainActivity's navigation graph, the app's first screen. A request
 * from the calling app (its requestCommand) goes on to the screen that runs it; a request that
 * came with an admin PIN goes to the initialize screen first. Opened from the launcher, the screen
 * stays, and its start button opens the initialize screen (sign-in, then the app's home).
 */
public class StartDestinationFragment extends Fragment {
    public StartDestinationFragment() {
        super(R.layout.fragment_start_destination);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        NavController navigation = NavHostFragment.findNavController(this);
        view.findViewById(R.id.start_button).setOnClickListener(v -> navigation.navigate(R.id.action_startDestinationFragment_to_initializeFragment));
        Bundle request = requireActivity().getIntent().getExtras();
        if (savedInstanceState != null || request == null) {
            return;
        }
        if (request.containsKey("adminPin")) {
            navigation.navigate(R.id.action_startDestinationFragment_to_initializeFragment);
        } else if (request.containsKey("requestCommand")) {
            route(navigation, request.getInt("requestCommand"), request);
        } else if (request.containsKey("sessionUuid")) {
            navigation.navigate(R.id.action_startDestinationFragment_to_sessionCheckFragment);
        }
    }

    private void route(NavController navigation, int command, Bundle request) {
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
        } else {
            navigation.navigate(R.id.action_startDestinationFragment_to_operationNotSupportedFragment);
        }
    }
}
