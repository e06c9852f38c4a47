package com.dorvovan.oaf.apiv3.device.scanner;

import android.os.Bundle;
import java.util.List;

public class ScannerCfgEntity {
    private boolean autoFocus;
    private boolean bulkMode;
    private Bundle customBundle;
    private int interval;
    private boolean needPreview;
    private List<SymbolEnum> symbolEnumList;
    private boolean usedFrontCcd;

    public boolean isAutoFocus() {
        return autoFocus;
    }

    public boolean isBulkMode() {
        return bulkMode;
    }

    public Bundle getCustomBundle() {
        return customBundle;
    }

    public int getInterval() {
        return interval;
    }

    public boolean isNeedPreview() {
        return needPreview;
    }

    public List<SymbolEnum> getSymbolEnumList() {
        return symbolEnumList;
    }

    public boolean isUsedFrontCcd() {
        return usedFrontCcd;
    }

    public void setAutoFocus(boolean autoFocus) {
        this.autoFocus = autoFocus;
    }

    public void setBulkMode(boolean bulkMode) {
        this.bulkMode = bulkMode;
    }

    public void setCustomBundle(Bundle customBundle) {
        this.customBundle = customBundle;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setNeedPreview(boolean needPreview) {
        this.needPreview = needPreview;
    }

    public void setSymbolEnumList(List<SymbolEnum> symbolEnumList) {
        this.symbolEnumList = symbolEnumList;
    }

    public void setUsedFrontCcd(boolean usedFrontCcd) {
        this.usedFrontCcd = usedFrontCcd;
    }
}
