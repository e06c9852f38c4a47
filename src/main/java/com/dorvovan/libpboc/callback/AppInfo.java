package com.dorvovan.libpboc.callback;

import java.util.List;

/**
 * The applications the kernel asks the cardholder to choose from; firstSelect is false when a
 * choice is asked again after the chosen one was refused.
 */
public class AppInfo {
    private List<CandidateAppInfo> appInfoList;
    private List<String> appNameList;
    private boolean isFirstSelect;

    public List<CandidateAppInfo> getAppInfoList() {
        return appInfoList;
    }

    public void setAppInfoList(List<CandidateAppInfo> appInfoList) {
        this.appInfoList = appInfoList;
    }

    public List<String> getAppNameList() {
        return appNameList;
    }

    public void setAppNameList(List<String> appNameList) {
        this.appNameList = appNameList;
    }

    public boolean isFirstSelect() {
        return isFirstSelect;
    }

    public void setIsFirstSelect(boolean isFirstSelect) {
        this.isFirstSelect = isFirstSelect;
    }
}
