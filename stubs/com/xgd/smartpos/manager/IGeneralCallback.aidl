/* Stand-in for the AIDL interface of a callback of the vendor system service. */
package com.xgd.smartpos.manager;

interface IGeneralCallback {
    int callbackMethod(in byte[] data);
}
