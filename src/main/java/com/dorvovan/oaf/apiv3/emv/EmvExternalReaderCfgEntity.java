package com.dorvovan.oaf.apiv3.emv;

public class EmvExternalReaderCfgEntity {
    private boolean emvBeepByApp;

    public boolean isEmvBeepByApp() {
        return emvBeepByApp;
    }

    public void setEmvBeepByApp(boolean emvBeepByApp) {
        this.emvBeepByApp = emvBeepByApp;
    }
}
