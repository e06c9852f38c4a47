/* Stand-in for the AIDL interface of the terminal system service entry (binder of the vendor system service). */
package com.xgd.smartpos.manager;

interface ICloudService {
    IBinder getManager(int type);
    int generalMethod(int cmd, in byte[] inData, out byte[] result, out byte[] outData);
    int generalMethodWithCallback(int cmd, in byte[] inData, out byte[] result, out byte[] outData, com.xgd.smartpos.manager.IGeneralCallback callback);
}
