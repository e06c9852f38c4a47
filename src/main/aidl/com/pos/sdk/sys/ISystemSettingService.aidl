package com.pos.sdk.sys;

/**
 * Binder interface of the system settings device that the device manager hands out.
 */
interface ISystemSettingService {
}
