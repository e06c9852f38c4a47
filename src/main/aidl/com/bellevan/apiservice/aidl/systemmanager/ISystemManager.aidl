package com.bellevan.apiservice.aidl.systemmanager;

/** System settings of the terminal. */
interface ISystemManager {
    int setPowerKeyDisabled(int time);
}
