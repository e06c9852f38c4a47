package com.dorvovan.oaf.apiv3;

import java.util.Map;

public interface onMobileDataNetworkListener {

    void onServiceStatusChanged(int arg0, String arg1);

    void onStatusChanged(Map arg0);

    void onStrengthChanged(Map arg0);
}
