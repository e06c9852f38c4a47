/* Stand-in for the AIDL interface of the system UI manager of the vendor system service. */
package com.xgd.smartpos.manager.system;

interface ISystemUIOperate {
    boolean enableHome(boolean enable);
    boolean enableRecv(boolean enable);
    boolean enablePowerKey(boolean enable);
    boolean enableControlBar(boolean enable);
}
