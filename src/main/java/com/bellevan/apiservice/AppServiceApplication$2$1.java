/*
 * Callback for the BLE connect-by-MAC attempt started when an F360 printer is detached. On success
 * it sets the dock communication mode to 2. On failure it logs the exception's description at
 * level 5. The connect-start notification is ignored.
 */
package com.bellevan.apiservice;

import com.bellevan.apiservice.fastble.exception.BleException;
import com.bellevan.apiservice.service.BleMasterUtil;
import com.bellevan.apiservice.util.LogHelper;
import com.bellevan.apiservice.util.SpUtil;

class AppServiceApplication$2$1 implements BleMasterUtil.OnConnectByMacListener {
    final AppServiceApplication$2 receiver;

    AppServiceApplication$2$1(AppServiceApplication$2 receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onSuccess() {
        SpUtil.setDockCommMode(2);
    }

    @Override
    public void onError(BleException exception) {
        LogHelper.printLog(5, "AppServerApplication", exception.getDescription());
    }

    @Override
    public void startConnect() {

    }
}
