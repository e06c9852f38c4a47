package com.dorvovan.oaf.apiv3.device.reader;

public class CardTypeBExtendedEntity {
    private boolean supportTypeBCardCTS512;
    private boolean supportTypeBCardSRT512;

    public boolean isSupportTypeBCardCTS512() {
        return supportTypeBCardCTS512;
    }

    public boolean isSupportTypeBCardSRT512() {
        return supportTypeBCardSRT512;
    }

    public void setSupportTypeBCardCTS512(boolean supportTypeBCardCTS512) {
        this.supportTypeBCardCTS512 = supportTypeBCardCTS512;
    }

    public void setSupportTypeBCardSRT512(boolean supportTypeBCardSRT512) {
        this.supportTypeBCardSRT512 = supportTypeBCardSRT512;
    }
}
