/* Stand-in for the AIDL interface of the system manager of the vendor system service. */
package com.xgd.smartpos.manager.system;

interface ISystemManager {
    boolean executeCmd(String cmd);
    void reboot();
    void setAirPlaneModeOn(boolean on);
    void SetUsbCdcEnable(boolean enable);
    boolean setSysTime(String dateTime);
    void updateSystem(String path, int type);
    int updateTms(String path);
    int switchDataNetwork(int slot);
    void setTeleListener(com.xgd.smartpos.manager.system.ITeleListener listener);
    void stopTeleListener();
}
