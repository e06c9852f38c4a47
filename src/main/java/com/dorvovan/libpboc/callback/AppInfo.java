package com.dorvovan.libpboc.callback;

public class AppInfo {
    private List<CandidateAppInfo> appInfoList;
    private List<String> appNameList;
    private boolean firstSelect;
    private boolean isFirstSelect;

    public List<CandidateAppInfo> getAppInfoList() {
        return appInfoList;
    }

    public List<String> getAppNameList() {
        return appNameList;
    }

    public boolean isFirstSelect() {
        return firstSelect;
    }

    public void setAppInfoList(List<CandidateAppInfo> appInfoList) {
        this.appInfoList = appInfoList;
    }

    public void setAppNameList(List<String> appNameList) {
        this.appNameList = appNameList;
    }

    public void setIsFirstSelect(boolean isFirstSelect) {
        this.isFirstSelect = isFirstSelect;
    }
}
