package com.dorvovan.oaf.apiv3;

import java.util.Map;

public interface onMobileDataNetworkListener {

    void onServiceStatusChanged(int state, String operator);

    void onStatusChanged(Map status);

    void onStrengthChanged(Map strength);
}
