package com.dorvovan.oaf.apiv3.device.scanner;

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
}
