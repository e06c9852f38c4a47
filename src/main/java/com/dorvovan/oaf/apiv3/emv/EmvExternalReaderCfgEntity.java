package com.dorvovan.oaf.apiv3.emv;

public class EmvExternalReaderCfgEntity {
    private boolean emvBeepByApp;

    public boolean isEmvBeepByApp() {
        return emvBeepByApp;
    }
}
