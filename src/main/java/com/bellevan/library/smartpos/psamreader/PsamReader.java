package com.bellevan.library.smartpos.psamreader;

import android.content.Context;
import android.os.RemoteException;

import com.bellevan.apiservice.aidl.IServiceManager;
import com.bellevan.apiservice.aidl.IServiceManagerF100;
import com.bellevan.apiservice.aidl.data.BytesValue;
import com.bellevan.apiservice.aidl.data.IntValue;
import com.bellevan.apiservice.aidl.psamreader.IPsamReader;
import com.bellevan.apiservice.aidl.psamreader.IPsamReaderF100;
import com.bellevan.library.smartpos.datautils.BytesTypeValue;
import com.bellevan.library.smartpos.datautils.IntTypeValue;
import com.bellevan.library.smartpos.errcode.ErrCode;
import com.bellevan.library.smartpos.servicemanager.ServiceManager;

/**
 * Singleton PSAM front end. Each public call picks the F100 or the generic service path from the
 * device model. Failures come back as return codes, not exceptions.
 */
public class PsamReader {
    private PsamReader(Context context){
    	this.context=context;
    }
    
    private static PsamReader instance=null;    
    Context context;

	/**
	 * Returns null until checkServiceManager succeeds, so callers must null-check. Only the
	 * context from the first successful call is kept.
	 */
	public static PsamReader getInstance(Context context) {
		synchronized (PsamReader.class){
			if(ServiceManager.checkServiceManager(context)){
				if(instance == null)
					instance = new PsamReader(context);
				return instance;
			}
			return null;
		}
	}

	/**
	 * Path for every device model other than 1. Returns 1 for a null output holder before
	 * contacting the service.
	 */
	private int openCard_F200(int slotNo, BytesTypeValue psamVersion) {
		BytesValue outVersion = new BytesValue();
		if(psamVersion == null) {
			return 1;
		}

		int ret = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
		try {
			IServiceManager serviceHandle = ServiceManager.getServiceManager(context);
			if(serviceHandle == null) {
				return ErrCode.ERR_SERVICE_NOT_CONNECTED;
			}
			IPsamReader handle = IPsamReader.Stub.asInterface(serviceHandle.getPsamReader());
			// asInterface yields null for a null binder, so a missing PSAM service is reported
			// with the same code as a missing service manager.
			if(handle == null) {
				return ErrCode.ERR_SERVICE_NOT_CONNECTED;
			}
			// The service writes into a local BytesValue. The caller's holder changes only when
			// the result is 0, and on any other result it keeps its previous bytes.
			ret = handle.openCard(slotNo, outVersion);
			if(ret == 0) {
				psamVersion.setData(outVersion.getData());
			}
		} catch (RemoteException e) {
			// A failed binder call is folded into -536674302, the value the javadoc lists as no
			// authority, so callers cannot tell the two apart.
			ret = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
		}
		return ret;
	}

	/**
	 * Same contract as openCard_F200 but through the F100 service manager and interface. Keep the
	 * two in step when changing either.
	 */
	private int openCard_F100(int slotNo, BytesTypeValue psamVersion) {
		BytesValue outVersion = new BytesValue();
		if(psamVersion == null) {
			return 1;
		}

		int ret = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
		try {
			IServiceManagerF100 serviceHandle = ServiceManager.getServiceManagerF100(context);
			if(serviceHandle == null) {
				return ErrCode.ERR_SERVICE_NOT_CONNECTED;
			}
			IPsamReaderF100 handle = IPsamReaderF100.Stub.asInterface(serviceHandle.getPsamReader());
			if(handle == null) {
				return ErrCode.ERR_SERVICE_NOT_CONNECTED;
			}
			ret = handle.openCard(slotNo, outVersion);
			if(ret == 0) {
				psamVersion.setData(outVersion.getData());
			}
		} catch (RemoteException e) {
			ret = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
		}
		return ret;
	}

	/*********************************************************************
	* @param	slotNo			0:internal slot1  1:internal slot2   2 :internal slot3 4 internal slot4 
	* @param  psamVersion	  12 bytes card serial number, if  *psamVersion is an empty string, which indicate that open psam card failure.
	 * @return					0:success
	*					-1:has opened psam card
	*					-2:the first open is failed
	*					-3: the second open is failed
	*					-4: the third open is failed
	 *				-536674302: no authority
	*					-536674303:service errors
	*					 1: input is invalidate
	*********************************************************************/
	public int openCard(int slotNo, BytesTypeValue psamVersion) {
		// Model 1 is routed to the F100 binder. Every other value, including unknown models, takes
		// the F200 path.
		if(ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
			return openCard_F100(slotNo, psamVersion);
		} else {
			return openCard_F200(slotNo, psamVersion);
		}
	}

	/**
	 * No argument check here, so the range of slotNo is left to the service.
	 */
	private int close_F200(int slotNo) {
		int ret = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
		try {
			IServiceManager serviceHandle = ServiceManager.getServiceManager(context);
			if(serviceHandle == null) {
				return ErrCode.ERR_SERVICE_NOT_CONNECTED;
			}
			IPsamReader handle = IPsamReader.Stub.asInterface(serviceHandle.getPsamReader());
			if(handle == null) {
				return ErrCode.ERR_SERVICE_NOT_CONNECTED;
			}
			ret = handle.close(slotNo);
		} catch(RemoteException e) {
			ret = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
		}
		return ret;
	}

	private int close_F100(int slotNo) {
		int ret = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
		try {
			IServiceManagerF100 serviceHandle = ServiceManager.getServiceManagerF100(context);
			if(serviceHandle == null) {
				return ErrCode.ERR_SERVICE_NOT_CONNECTED;
			}
			IPsamReaderF100 handle = IPsamReaderF100.Stub.asInterface(serviceHandle.getPsamReader());
			if(handle == null) {
				return ErrCode.ERR_SERVICE_NOT_CONNECTED;
			}
			ret = handle.close(slotNo);
		} catch(RemoteException e) {
			ret = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
		}
		return ret;
	}

	/**
	* @param	slotNo			0:internal slot1  1:internal slot2   2 :internal slot3 4 internal slot4 
	* @return					0:success
	*					-1:the PSAM  no opend
	*					-2:the first close is failed
	*					-3: the second close is failed
	*					-4: the third close is failed
	*-536674302: no authority
	*					-536674303:service errors
	*					 1: input is invalidate
	*/	
	public int close(int slotNo) {
		if(ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
			return close_F100(slotNo);
		} else {
			return close_F200(slotNo);
		}
	}

	private int reset_F200(int slotNo, BytesTypeValue psamVersion) {
		BytesValue outVersion = new BytesValue();
		if(psamVersion == null) {
			return 1;
		}

		int ret = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
		try {
			IServiceManager serviceHandle = ServiceManager.getServiceManager(context);
			if(serviceHandle == null) {
				return ErrCode.ERR_SERVICE_NOT_CONNECTED;
			}
			IPsamReader handle = IPsamReader.Stub.asInterface(serviceHandle.getPsamReader());
			if(handle == null) {
				return ErrCode.ERR_SERVICE_NOT_CONNECTED;
			}
			ret = handle.reset(slotNo, outVersion);
			if(ret == 0) {
				psamVersion.setData(outVersion.getData());
			}
		} catch (RemoteException e) {
			ret = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
		}
		return ret;
	}

	private int reset_F100(int slotNo, BytesTypeValue psamVersion) {
		BytesValue outVersion = new BytesValue();
		if(psamVersion == null) {
			return 1;
		}

		int ret = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
		try {
			IServiceManagerF100 serviceHandle = ServiceManager.getServiceManagerF100(context);
			if(serviceHandle == null) {
				return ErrCode.ERR_SERVICE_NOT_CONNECTED;
			}
			IPsamReaderF100 handle = IPsamReaderF100.Stub.asInterface(serviceHandle.getPsamReader());
			if(handle == null) {
				return ErrCode.ERR_SERVICE_NOT_CONNECTED;
			}
			ret = handle.reset(slotNo, outVersion);
			if(ret == 0) {
				psamVersion.setData(outVersion.getData());
			}
		} catch (RemoteException e) {
			ret = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
		}
		return ret;
	}

	/**
	* @param	slotNo			0:internal slot1  1:internal slot2   2 :internal slot3 4 internal slot4 
	* @param  psamVersion	  12 bytes card serial number
	* @return					0:success
	*					-1:the PSAM  no opend
	*					-2:the slot is invalid or slot is opened abnormal
	*			   -536674302: no authority
	*					-536674303:service errors
	*					 1: input is invalidate
	*/	
	public int reset(int slotNo, BytesTypeValue psamVersion) {
		if(ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
			return reset_F100(slotNo, psamVersion);
		} else {
			return reset_F200(slotNo, psamVersion);
		}
	}

	/**
	 * cardStatus is written only when the service returns 0. On failure it keeps whatever value it
	 * held.
	 */
	private int getCardStatus_F200(int slotNo, IntTypeValue cardStatus) {
		IntValue outCardStatus = new IntValue();
		if(cardStatus == null) {
			return 1;
		}

		int ret = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
		try {
			IServiceManager serviceHandle = ServiceManager.getServiceManager(context);
			if(serviceHandle == null) {
				return ErrCode.ERR_SERVICE_NOT_CONNECTED;
			}
			IPsamReader handle = IPsamReader.Stub.asInterface(serviceHandle.getPsamReader());
			if(handle == null) {
				return ErrCode.ERR_SERVICE_NOT_CONNECTED;
			}
			ret = handle.getCardStatus(slotNo, outCardStatus);
			if(ret == 0) {
				cardStatus.setData(outCardStatus.getData());
			}
		} catch(RemoteException e) {
			ret = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
		}
		return ret;
	}

	private int getCardStatus_F100(int slotNo, IntTypeValue cardStatus) {
		IntValue outCardStatus = new IntValue();
		if(cardStatus == null) {
			return 1;
		}

		int ret = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
		try {
			IServiceManagerF100 serviceHandle = ServiceManager.getServiceManagerF100(context);
			if(serviceHandle == null) {
				return ErrCode.ERR_SERVICE_NOT_CONNECTED;
			}
			IPsamReaderF100 handle = IPsamReaderF100.Stub.asInterface(serviceHandle.getPsamReader());
			if(handle == null) {
				return ErrCode.ERR_SERVICE_NOT_CONNECTED;
			}
			ret = handle.getCardStatus(slotNo, outCardStatus);
			if(ret == 0) {
				cardStatus.setData(outCardStatus.getData());
			}
		} catch(RemoteException e) {
			ret = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
		}
		return ret;
	}

	/**
	 *
	 * @param slotNo         0,1,2,3：psam1-psam4
	 * @param cardStatus 	  CARD_ABSENT (0)	 //no card，or hardware inability of failure card。
     *			  1:PSAM_POWER_ON (1) //psam has been open,and it can be post movement
	 *				   2:PSAM_ACTIVATED (2) //inspection card,activation
	 *			-536674302: no authority
	 *				   -536674303:service errors
	 *			   1: input is invalidate
	 * @return
	 */
	public int getCardStatus(int slotNo, IntTypeValue cardStatus) {
		if(ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
			return getCardStatus_F100(slotNo, cardStatus);
		}
		else {
			return getCardStatus_F200(slotNo, cardStatus);
		}
	}

	/**
	 * Only the response buffers are checked here. The request is checked by the public caller, so
	 * calling this directly skips that check.
	 */
	private int sendApduCustomer_F200(int slotNo, byte[] apduReqData, int apduReqDataLen, byte[] apduRspData,
							 int[] apduRspDataLen) {
		if(apduRspData == null || apduRspDataLen == null) {
			return 1;
		}
		int ret = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
		try {
			IServiceManager serviceHandle = ServiceManager.getServiceManager(context);
			if(serviceHandle == null) {
				return ErrCode.ERR_SERVICE_NOT_CONNECTED;
			}
			IPsamReader handle = IPsamReader.Stub.asInterface(serviceHandle.getPsamReader());
			if(handle == null) {
				return ErrCode.ERR_SERVICE_NOT_CONNECTED;
			}
			// Both buffers go to the service as given. This layer neither checks their size nor
			// copies any result back.
			ret = handle.sendApduCustomer(slotNo, apduReqData, apduReqDataLen, apduRspData, apduRspDataLen);
		} catch (RemoteException e) {
			ret = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
		}
		return ret;
	}

	private int sendApduCustomer_F100(int slotNo, byte[] apduReqData, int apduReqDataLen, byte[] apduRspData,
							 int[] apduRspDataLen) {
		if(apduRspData == null || apduRspDataLen == null) {
			return 1;
		}
		int ret = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
		try {
			IServiceManagerF100 serviceHandle = ServiceManager.getServiceManagerF100(context);
			if(serviceHandle == null) {
				return ErrCode.ERR_SERVICE_NOT_CONNECTED;
			}
			IPsamReaderF100 handle = IPsamReaderF100.Stub.asInterface(serviceHandle.getPsamReader());
			if(handle == null) {
				return ErrCode.ERR_SERVICE_NOT_CONNECTED;
			}
			ret = handle.sendApduCustomer(slotNo, apduReqData, apduReqDataLen, apduRspData, apduRspDataLen);
		} catch (RemoteException e) {
			ret = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
		}
		return ret;
	}


	/**
	* Puts an APPLICATION PROTOCOL DATA UNIT (APDU) to PSAM Slot.
	* @param	slotNo		0,1,2,3：psam1-psam4
	* @param	apduReqData   Input 4 ~ 263 bytes length of data   Need oppened by openCard and  you can repeat calling this interface after calling closeDevice
	* @param	apduReqDataLen   Input data length
	* @param	apduRspData  Output will not be less than 258 bytes
	* @param	apduRspDataLen  Output  data length
     * @return
     */
	public int sendApduCustomer(int slotNo, byte[] apduReqData, int apduReqDataLen, byte[] apduRspData,
								int[] apduRspDataLen) {
		// Checked before the model dispatch, and with -536674301 rather than the 1 the helpers
		// return for null response buffers. A negative length is not rejected here.
		if(apduReqData == null || apduReqDataLen == 0) {
			return ErrCode.ERR_SDK_INVALID_PARAMETER;
		}
		if(ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
			return sendApduCustomer_F100(slotNo,apduReqData,apduReqDataLen,apduRspData,apduRspDataLen );
		} else {
			return sendApduCustomer_F200(slotNo, apduReqData, apduReqDataLen, apduRspData, apduRspDataLen);
		}
	}
}
