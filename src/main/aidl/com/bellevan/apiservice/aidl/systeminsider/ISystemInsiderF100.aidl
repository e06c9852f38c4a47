package com.bellevan.apiservice.aidl.systeminsider;

/** Debug controls of the F100. */
interface ISystemInsiderF100 {
    int switchDebug(int flag);
}
