package com.bellevan.library.smartpos.pulsed;

import android.content.Context;
import android.os.RemoteException;

import com.bellevan.apiservice.aidl.IServiceManager;
import com.bellevan.apiservice.aidl.data.BytesValue;
import com.bellevan.apiservice.aidl.pulsed.IPulsed;
import com.bellevan.library.smartpos.datautils.BytesTypeValue;
import com.bellevan.library.smartpos.errcode.ErrCode;
import com.bellevan.library.smartpos.servicemanager.ServiceManager;

/**
 * Singleton wrapper over the pulse service. Unlike PsamReader it has no device-model branch, so
 * getServiceManager is used on every model.
 */
public class Pulsed {

    private Pulsed(Context context){
        this.context=context;
    }

    private static Pulsed instance=null;
    Context context;
    /**
     * Returns null while checkServiceManager fails. The stored context is the one from the first
     * successful call, and later contexts are ignored.
     */
    public static Pulsed getInstance(Context context) {
        synchronized (Pulsed.class){
            if(ServiceManager.checkServiceManager(context)){
                if(instance == null)
                    instance = new Pulsed(context);
                return instance;
            }
            return null;
        }
    }


    /*********************************************************************
     *  Set pulse position.
     *
     *  @param position		Pulse position for setting.
     *
     *  @param bit			Pulse position might has two pulse setting. This param is for indicating which pulse is going to set.
     *                         	0 : Low pulse position
     *                         	1 : High pulse position
     *
     *  @return	error code
     *      					0										: Sucessful. No error occured.
     *      					ConstantAPIErr.EXCEPTION_ERROR			: API called failed.
     *      					ConstantAPIErr.RESULT_ERR_NO_AUTH		: Permission denied.
     *      					ConstantAPIErr.RESULT_ERR_PARAM   		: Wrong parameter uses. Please refer the description of parameter above.
     *                             									Cause of wrong parameter includes setting outbound of pulse item.
     *
     *  @remark
     *         1. In order to acheive the pulse output by hardware, you need to call setOutPulsedSocle function to set the corresponding pulse to be output, and then call
     *            outPulsed function to start pulse output.
     *
     *         2. There are total 24 pulse could set. The pulse position setting will be reset after powering off. Therefore, the pulse position setting is
     *            recommanded to be setting up while first time starting or restating machine.
     *
     ********************************************************************/
    public int setInPulsedSocle(int position, int bit) {
        // This overload forwards position and bit straight to the service's setInPulsedSocle, with
        // no range check in this layer.
        int ret = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try{
            IServiceManager serviceHandle = ServiceManager.getServiceManager(context);
            if(serviceHandle == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            // asInterface yields null for a null binder, so a missing pulse service returns
            // -536674303 just as a missing service manager does.
            IPulsed handle = IPulsed.Stub.asInterface(serviceHandle.getPulsed());
            if(handle == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            ret = handle.setInPulsedSocle(position, bit);
        }catch(RemoteException e)
        { ret = ErrCode.ERR_SDK_REMOTE_EXCEPTION; }

        // Any RemoteException above ends here as -536674302. Runtime exceptions from the service
        // call are not caught and reach the caller.
        return ret;
    }

    /*********************************************************************
     *  Set pulse position.
     *  @param position		Pulse position for setting.
     *
     *  @param bit			Pulse position might has two pulse setting. This param is for indicating which pulse is going to set.
     *                         	0 : Low pulse position
     *                         	1 : High pulse position
     *
     *  @param    pulseCount   Number of outputting pulse time, used to set high pulse output count.The default outputting time is on-going.
     *           				It's under high pulse setting paramter if you like to set, otherwise put 0 for catering.
     *
     *  @param    pulseInterval   The pulse wave interval of setting high pulse output count. It's under high pulse setting paramter if you like to set, otherwise put 0 for catering.
     *           	(Note: If you're going to set pulse wave interval, you need to set your number of pulse output count at the first.)
     *           	(example：)
     *				   setInPulsedSocle(1,0,3,20)
     * 				   outPusled(1,1) //Pulse connected by 1:output level
     *           	When high pulse's on time = 20ms, off time = 20ms,and the high pulse output count = 3.
     *
     *  @return	error code
     *      					0										: Sucessful. No error occured.
     *      					ConstantAPIErr.EXCEPTION_ERROR			: API called failed.
     *      					ConstantAPIErr.RESULT_ERR_NO_AUTH		: Permission denied.
     *      					ConstantAPIErr.RESULT_ERR_PARAM   		: Wrong parameter uses. Please refer the description of parameter above.
     *                             									Cause of wrong parameter includes setting outbound of pulse item.
     *
     *  @remark
     *         1. In order to acheive the pulse output by hardware, you need to call setOutPulsedSocle function to set the corresponding pulse to be output, and then call
     *            outPulsed function to start pulse output.
     *
     *         2. There are total 24 pulse could set. The pulse position setting will be reset after powering off. Therefore, the pulse position setting is
     *            recommanded to be setting up while first time starting or restating machine.
     *
     ********************************************************************/
    public int setInPulsedSocle(int position, int bit, int pulseCount, int pulseInterval) {
        int ret = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try{
            IServiceManager serviceHandle = ServiceManager.getServiceManager(context);
            if(serviceHandle == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            IPulsed handle = IPulsed.Stub.asInterface(serviceHandle.getPulsed());
            if(handle == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            // This overload calls the service's setOutPulsedSocle, not setInPulsedSocle, so it is
            // the one that carries the output count and interval. Neither value is checked here.
            ret = handle.setOutPulsedSocle(position, bit, pulseCount, pulseInterval);
        }catch(RemoteException e)
        { ret = ErrCode.ERR_SDK_REMOTE_EXCEPTION; }

        return ret;
    }


    /*********************************************************************
     *  Start Pulse.
     *
     *  @param position		Works with setInPulsedSocle()
     *
     *  @param bit			Works with setInPulsedSocle()
     *                          0 : Low pulse position
     *                       	1 : High pulse position
     *
     *  @return	error code
     *      					0										: Sucessful. No error occured.
     *      					ConstantAPIErr.EXCEPTION_ERROR			: API called failed.
     *      					ConstantAPIErr.RESULT_ERR_NO_AUTH		: Permission denied.
     *      					ConstantAPIErr.RESULT_ERR_PARAM   		: Wrong parameter uses. Please refer the description of parameter above.
     *                              					        	Cause of wrong parameter includes setting absence of pulse item.
     *
     *  @remark
     *         1. The pulse set by this function needs to call cleanPulsed() for cleaning.
     *         2. Exact locations of contact point of pulse position, please refer to user manual.
     *
     ********************************************************************/
    public int outPulsed(int position, int bit) {
        // Only position and bit are passed, so the count and interval used are whatever an earlier
        // setInPulsedSocle call configured for that position.
        int ret = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try{
            IServiceManager serviceHandle = ServiceManager.getServiceManager(context);
            if(serviceHandle == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            IPulsed handle = IPulsed.Stub.asInterface(serviceHandle.getPulsed());
            if(handle == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            ret = handle.outPulsed(position, bit);
        }catch(RemoteException e)
        { ret = ErrCode.ERR_SDK_REMOTE_EXCEPTION; }

        return ret;
    }


    /*********************************************************************
     *  Clean pulse which is set from calling outPulsed().
     *
     *  @return	error code
     *       					  0										: Sucessful. No error occured.
     *      					  ConstantAPIErr.EXCEPTION_ERROR			: API called failed.
     *                            ConstantAPIErr.RESULT_ERR_NO_AUTH		: Permission denied.
     *
     *  @remark
     *      After outPulsed() is executed, this function needs to be called for cleaning.
     *
     ********************************************************************/
    public int cleanPulsed() {
        int ret = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try{
            IServiceManager serviceHandle = ServiceManager.getServiceManager(context);
            if(serviceHandle == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            IPulsed handle = IPulsed.Stub.asInterface(serviceHandle.getPulsed());
            if(handle == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            // The argument is always 0 here, and callers have no way to pass another value.
            ret = handle.cleanPulsed(0);
        }catch(RemoteException e)
        { ret = ErrCode.ERR_SDK_REMOTE_EXCEPTION; }

        return ret;
    }


    /**
     * Returns 1 for a null holder before any service call. The holder is updated only when the
     * service returns 0; otherwise it keeps its old bytes.
     */
    public int getPulsed(BytesTypeValue pulsedState) {
        BytesValue outPulsedState = new BytesValue();
        int ret = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        if(pulsedState == null) return 1;
        try{
            IServiceManager serviceHandle = ServiceManager.getServiceManager(context);
            if(serviceHandle == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            IPulsed handle = IPulsed.Stub.asInterface(serviceHandle.getPulsed());
            if(handle == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            // As in cleanPulsed, the first argument is fixed at 0.
            ret = handle.getPulsed(0,outPulsedState);
			if(ret==0)
				pulsedState.setData(outPulsedState.getData());
        }catch(RemoteException e)
        { ret = ErrCode.ERR_SDK_REMOTE_EXCEPTION; }
        return ret;
    }


}
