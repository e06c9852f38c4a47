/* Stand-in for the AIDL interface of a mobile network listener of the vendor system service. */
package com.xgd.smartpos.manager.system;

interface ITeleListener {
    void onStateChanged(in Map state);
    void onStrengthChanged(in Map signalStrength);
    void onServiceStateChanged(int state, String operatorName);
}
