package com.cylalix.smartpos.tysmartposapi.modules.upgrade;

/**
 * Progress of a firmware upgrade; target 0 is the main application of the security chip, 1 the
 * child application.
 */
public interface FirmwareUpgradeListener {

    void onStart(byte target);

    void onProgress(byte target, int percent);

    void onError(String retcode, String errmsg);

    void onUpdateMainAppSuccess(String version);

    void onUpdateChildAppSuccess(String version);

    void onMainAppNewest();

    void onChildAppNewest();
}
