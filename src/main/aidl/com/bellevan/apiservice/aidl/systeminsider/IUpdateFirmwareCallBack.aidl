package com.bellevan.apiservice.aidl.systeminsider;

/** Handed to a firmware update; the service reports through its own calls. */
interface IUpdateFirmwareCallBack {
}
