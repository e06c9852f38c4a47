/*
 * Wraps the remote system-manager service so a caller can change the power-key setting. A single
 * shared instance holds the context that each call uses to fetch the service handle. The F100
 * model is refused before any remote call, and remote failures are mapped to error codes.
 */
package com.bellevan.library.smartpos.posSystem;

import android.content.Context;
import android.os.RemoteException;

import com.bellevan.apiservice.aidl.IServiceManager;
import com.bellevan.apiservice.aidl.systemmanager.ISystemManager;
import com.bellevan.library.smartpos.errcode.ErrCode;
import com.bellevan.library.smartpos.servicemanager.ServiceManager;

public class PosSystem {
    private PosSystem(Context context){
    	this.context=context;
    }
    
    private static PosSystem instance=null;    
    Context context;
    public static PosSystem getInstance(Context context) {
    	synchronized (PosSystem.class){
	        // The check runs on every call, so null comes back whenever it fails, even if an
	        // instance was built earlier.
	        if(ServiceManager.checkServiceManager(context)){
		        if(instance == null)
		        	instance = new PosSystem(context);
		        return instance;
	        }
	        return null;
    	}
	}

	/*********************************************************************
	 *  Extended  Function  2  Disable  or  Enable  the  Key_Pow
	 *  @param	status		Disable/Enable Key_Pow
	 *  @return			error code
	 ********************************************************************/
	public int enableTurningOffScreen(boolean status,int time) {

		// device model 1 (F100) does not support this function
		if(ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) return ErrCode.ERR_NOT_SUPPORTED;

		int ret = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
		
		try
		{
			IServiceManager serviceHandle =ServiceManager.getServiceManager(context);
			if(serviceHandle == null)
			{ return ErrCode.ERR_SERVICE_NOT_CONNECTED;	}
			ISystemManager handle=ISystemManager.Stub.asInterface(serviceHandle.getSystemManager());

			// When status is true, 0 is sent and time is ignored; when it is false, time is passed
			// through unchanged.
			if(status)
				ret= handle.setPowerKeyDisabled(0);
			else
				ret= handle.setPowerKeyDisabled(time);

		}catch(RemoteException e)
		{ ret = ErrCode.ERR_SDK_REMOTE_EXCEPTION; }
		
		return ret;
	}
}
