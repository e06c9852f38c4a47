/* Stand-in for the AIDL interface of the mobile network manager of the vendor system service. */
package com.xgd.smartpos.manager.system;

interface INetwork {
    void setDataEnabled(boolean enable);
    void setDataRoamingEnabled(boolean enable);
}
