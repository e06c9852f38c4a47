/*
 * Singleton card reader for a POS terminal that runs magnetic-stripe, contact IC, contactless
 * (NFC), PSAM and MIFARE operations through a CardReaderHelper, and runs chip-card transactions
 * through an EmvHelper. Card detection opens reader channels and registers the inner
 * CardSearchedListener. Its callbacks record the first detected card into the shared mCardInfo and
 * set mCardFound under cardDetectLock. startSearchCard and readCardInfo poll that flag,
 * mIsReadCardCanceled and a timeout every 10 ms. readCardInfo then reads stripe data or runs EMV
 * and fills mCardInfo with response code and status strings. Most single-command methods turn the
 * reader status 0x9000 into 0, pass other statuses through, return 1 when no response arrives and
 * return 2 for rejected arguments.
 */
package com.cylalix.smartpos.tysmartposapi;

import android.os.SystemClock;

import com.cylalix.smartpos.tysmartposapi.base.BasePos;
import com.cylalix.smartpos.tysmartposapi.ccid.listener.TYCardSearchedListener;
import com.cylalix.smartpos.tysmartposapi.inner.helper.CardReaderHelper;
import com.cylalix.smartpos.tysmartposapi.inner.helper.EmvHelper;
import com.cylalix.smartpos.tysmartposapi.inner.model.CommandResponseData;
import com.cylalix.smartpos.tysmartposapi.modules.cardreader.CardInfo;
import com.cylalix.smartpos.tysmartposapi.modules.cardreader.CardReaderDevice;
import com.cylalix.smartpos.tysmartposapi.modules.cardreader.CardReaderListener;
import com.cylalix.smartpos.tysmartposapi.utils.GPMethods;
import com.cylalix.smartpos.tysmartposapi.utils.TYLog;

import java.util.Arrays;
import java.util.Locale;

/**
 * 智能卡设备操作类
 */
public class NPCardReaderDevice extends BasePos implements CardReaderDevice {
	private static final int seedValue = 0x2a;
	/**
	 * Byte table read by decodeString, and in the EMV branch of readCardInfo, whose fourth entry
	 * seeds the arguments passed to decodeString.
	 */
	private static final byte[] encodedTable = {};
	private final String TAG = "NPCardReaderDevice";
	/**
	 * Lazily created by getInstance; every caller shares this one instance and therefore the
	 * search state below.
	 */
	private static NPCardReaderDevice cardReaderDevice;
	
	/**
	 * Only readCardInfo reads these three flags, when it closes and reopens the reader;
	 * startSearchCard takes its own flags per call.
	 */
	private boolean mAllowMsr = true;	// 允许磁条卡
	private boolean mAllowIc = true;	// 允许ic卡
	private boolean mAllowRf = true;	// 允许nfc卡
	/**
	 * Set by cancelReadCard and stopSearchCard, usually from another thread, and polled by both
	 * search loops; readCardInfo also sets it before resetting the reader and again in its finally
	 * block.
	 */
	private boolean mIsReadCardCanceled = false;
	/**
	 * Replaced at the start of each search or read; the detection callbacks write card type and
	 * state into whichever instance is current. getMagCardData writes into it too, so a search or
	 * read must have run first.
	 */
	private CardInfo mCardInfo;
	private final CardReaderHelper mCardReaderHelper;
	private final EmvHelper mEmvHelper;
	/**
	 * Cleared at the start of each search and set by the first detection callback that wins under
	 * cardDetectLock.
	 */
	private boolean mCardFound = false;
	/**
	 * Serialises the three detection callbacks so that only the first detected card sets the type
	 * and closes the other channels.
	 */
	private final Object cardDetectLock = new Object();
	private TYCardSearchedListener mCardSearchedListener;	// 应用设置的寻卡回调

	/**
	 * Both helpers are built from the device and terminal APIs supplied by BasePos; the EmvHelper
	 * also gets the context.
	 */
	private NPCardReaderDevice() {
		mCardReaderHelper = new CardReaderHelper(getDeviceApi(), getTerminalApi());
		
		mEmvHelper = new EmvHelper(getDeviceApi(), getTerminalApi(), getContext());
	}
	
	/**
	 * Double-checked locking: the null test outside the lock avoids synchronising on every call,
	 * and the test inside stops two threads from both constructing.
	 */
	public static NPCardReaderDevice getInstance() {
		if (cardReaderDevice == null) {
			synchronized (NPCardReaderDevice.class) {
				if (cardReaderDevice == null) {
					cardReaderDevice = new NPCardReaderDevice();
				}
			}
		}
		return cardReaderDevice;
	}
	
	/** 
	 * 关闭NFC天线
	 */
	public void closeNFC(){
		// closeReader and openReader take flags in the order stripe, IC, RF (see readCardInfo), so
		// this touches only the RF channel.
		mCardReaderHelper.closeReader(false, false, true);
	}

	/** 
	 * 打开NFC天线
	 */
	public void openNFC(){
		mCardReaderHelper.openReader(false, false, true);
	}

	/**
	 * 配置刷卡方式
	 * &param  isMagCard   ： 是否磁条卡
	 * &param  isICCard    ： 是否IC卡
	 * &param  isRfCard    ： 是否NFC卡
	 */
	@Override
	public void setReadCardConfig(boolean isMagCard, boolean isICCard, boolean isRfCard) {
		// These take effect at the next readCard call; a read already running keeps the channels
		// it opened.
		mAllowMsr = isMagCard;
		mAllowIc = isICCard;
		mAllowRf = isRfCard;
	}
	
	/**
	 * 读卡
	 * &param  amount       ： 交易金额
	 * &param  tradeTime    ： 交易时间
	 * &param  timeout      ： 读卡超时时间 单位：秒
	 */
	@Override
    public CardInfo readCard(String amount, String tradeTime, byte flag, byte timeout, CardReaderListener cardReaderListener, Object... obj) {
		return readCardInfo(amount, tradeTime, flag, timeout, cardReaderListener, obj);
    }
	
	/** 
	 * 取消寻卡
	 *  @return  true/假
	 */
	@Override
    public boolean cancelReadCard() {
		// result becomes false only if closeReader throws; the cancel flag is set first, so a
		// polling loop still stops in that case.
		boolean result = true;
		try {
			if (mCardReaderHelper != null) {
				mIsReadCardCanceled = true;
				mCardReaderHelper.closeReader(true, true, true);
			}
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	/**
	 * 寻卡
	 *  &param  magflag   ： true：寻磁条卡 false：不寻磁条卡
	 *  &param  ICflag    ： true：寻IC卡  false：不寻IC卡
	 *  &param  RFflag    ： true：寻NFC卡 false：不寻NFC卡
	 *  &param  timeout   ： 超时时间，单位：秒
     * 	@return 寻卡返回结果-int 状态码定义：(0x30：寻卡超时 0x40：取消寻卡 其他：寻到卡的类型状态)
	 */
	@Override
	public int startSearchCard(boolean magflag, boolean ICflag, boolean RFflag, int timeout) {
		// Per-search state is reset before the reader opens, so a callback from this search lands
		// in a fresh CardInfo.
		mCardInfo = new CardInfo();
		mCardFound = false;
		mIsReadCardCanceled = false;
		if (mCardReaderHelper != null) {
			// This replaces any listener the application installed directly on the helper; the
			// inner listener still forwards every event to mCardSearchedListener.
			mCardReaderHelper.setCardSearchedListener(new CardSearchedListener());
			mCardReaderHelper.openReader(magflag, ICflag, RFflag);
		}
		int result;
		// elapsedRealtime is monotonic, so wall-clock changes do not shorten or extend the wait.
		long oldTime = SystemClock.elapsedRealtime();
		
		while (true) {
			long curTime = SystemClock.elapsedRealtime();
			// A timeout of 0 or less means wait until a card is found or the search is cancelled.
			// With timeout 30 the loop gives up once 30000 ms have passed. Timeout is tested
			// first, so a card found in the same pass still yields 0x30.
			if (timeout > 0 && curTime - oldTime >= timeout * 1000) {
				result = 0x30;
				break;
			}
			if (mCardFound) {
				// The raw callback state is turned into the result code here; see checkCardStatus
				// for the mapping.
				result = checkCardStatus(mCardInfo.getCardType(), mCardInfo.getCardStatus());
				break;
			}
			if (mIsReadCardCanceled) {
				result = 0x40;
				break;
			}
			try {
				// An interrupt is swallowed and the loop keeps polling; only timeout, detection or
				// cancellation end it.
				Thread.sleep(10);
			} catch (InterruptedException e) {
			}
		}

		return result;
	}

    /**
     * 停止寻卡
     *  @return ：0：成功  1：失败
     */
    @Override
    public int stopSearchCard() {
    	// The flag is set before closing so that both polling loops exit even if closeReader
    	// fails; a true result from closeReader gives 0.
    	mIsReadCardCanceled = true;
		int result = 1;
		if (mCardReaderHelper != null) {
			result = mCardReaderHelper.closeReader(true, true, true)?0:1;
		}
		return result;
    }

    /**
     * 询上次磁条卡交易数据
     *  &param  TDK :  指定加密TRACK2,3使用的密钥
     *  @return Track2：加密二磁道信息 Track3：加密三磁道信息 CardNum：卡号
     */
    @Override
    public CardInfo getMagCardData(Object... obj) {
    	// This is the helper's internal CardInfo model, a different class from the module CardInfo
    	// this method returns.
    	com.cylalix.smartpos.tysmartposapi.inner.model.CardInfo cardInfo = null;
    	String TDK = null;
    	// The optional key argument is passed on as a String as-is, turned into a hex string when
    	// it is byte[], and otherwise dropped as null.
    	if (obj != null && obj.length > 0 ) {
    		if (obj[0] instanceof String) {
    			TDK = (String)obj[0];
    		} else if (obj[0] instanceof byte[]) {
    			TDK = GPMethods.bytesToHexString((byte[])obj[0]);
    		} else {
    			TDK = null;
    		}
    	}
		if (mCardReaderHelper != null) {
			cardInfo = mCardReaderHelper.subCommonGetMscData(TDK, (byte)0);
		}
		
		// Success needs a non-null card number and yields "00"/"00"; otherwise the result is
		// "01"/"04", the same codes readCardInfo uses for the stripe branch.
		if (cardInfo != null && cardInfo.getCardNumber() != null) {
			TYLog.e(TAG, "");
			mCardInfo.setCardNo(cardInfo.getCardNumber());
			mCardInfo.setCardValidThru(cardInfo.getExpiryDate());
			mCardInfo.setEncTrack1(cardInfo.getEncTrack1Ex());
			mCardInfo.setEncTrack2(cardInfo.getEncTrack2Ex());
			mCardInfo.setEncTrack3(cardInfo.getEncTrack3Ex());
			mCardInfo.setResponseCode("00");
			mCardInfo.setResponseStatus("00");
			mCardInfo.setServiceCode(cardInfo.getServiceCode());
		} else {
			TYLog.e(TAG, "");
			mCardInfo.setResponseCode("01");
			mCardInfo.setResponseStatus("04");
		}

		// Returns the shared instance, which the next search or read replaces.
		return mCardInfo;
    }
    
    /**
     * 给IC卡上电
     * 	@return  卡片的初始化响应数据
     *          状态码statusCode 定义：
     *              0：成功
     *              其他：失败
     */
    @Override
    public OperationResult powerOn() {
    	CommandResponseData responseData = null;
    	if (mCardReaderHelper!=null) {
        	responseData = mCardReaderHelper.powerOn();
        }
		OperationResult result = new OperationResult();
        if (responseData != null) {
        	int statusCode = responseData.getStatusCode();
        	// 0x9000 is the ISO 7816 success status word; only then is the ATR string copied. When
        	// the helper returns no response, the status is left at OperationResult's default.
        	if (statusCode == 0x9000) {
        		String atr = (String)responseData.getData();
        		TYLog.d(TAG, ""+atr);
        		result.setStatusCode(0);
        		result.setData(atr);
        	} else {
        		result.setStatusCode(statusCode);
        	}
        }
        return result;
    }

    /**
     * IC卡下电
     * 	@return  状态码statusCode定义：
     * 		0：成功
     * 		其他：失败
     */
    @Override
    public int powerOff() {
    	CommandResponseData responseData = null;
    	if (mCardReaderHelper!=null) {
    		responseData = mCardReaderHelper.powerOff();
    	}
		// 1 is the failure value used when the helper gives no response at all.
		int result = 1;
		if (responseData != null) {
			result = responseData.getStatusCode();
			if (result == 0x9000) {
				result = 0;
			}
		}
		return result;
    }

    /**
     * 暂停NFC卡
     * 	@return  状态码statusCode定义：
     * 		0：成功
     * 		其他：失败
     */
    @Override
    public int halt() {
    	CommandResponseData responseData = null;
    	if (mCardReaderHelper!=null) {
    		responseData = mCardReaderHelper.halt();
    	}
		int result = 1;
		if (responseData != null) {
			result = responseData.getStatusCode();
			if (result == 0x9000) {
				result = 0;
			}
		}
		return result;
    }

    /**
     * 激活NFC卡
     * 	@return  状态码statusCode定义：
     * 		0：成功
     * 		其他：失败
     */
    @Override
    public int active() {
    	CommandResponseData responseData = null;
    	if (mCardReaderHelper!=null) {
    		responseData = mCardReaderHelper.active();
    	}
		int result = 1;
		if (responseData != null) {
			result = responseData.getStatusCode();
			if (result == 0x9000) {
				result = 0;
			}
		}
		return result;
    }

    /**
     * IC卡状态检查
     * 	@return  状态码statusCode定义：
     * 		0：卡存在
     * 		其他：无卡或失败
     */
    @Override
    public int isCardExists() {
    	CommandResponseData responseData = null;
		if (mCardReaderHelper != null) {
			responseData = mCardReaderHelper.isCardExists();
			// If the first check returns 0x6a81, the IC channel is opened, checked again and
			// closed, and the result of the second check is returned.
			if (responseData!=null && responseData.getStatusCode()==0x6a81) {
				mCardReaderHelper.openReader(false, true, false);
				responseData = mCardReaderHelper.isCardExists();
				mCardReaderHelper.closeReader(false, true, false);
			}
    	}
		int result = 1;
		if (responseData != null) {
			result = responseData.getStatusCode();
			if (result == 0x9000) {
				result = 0;
			}
		}
		return result;
    }

    /**
     * nfc卡状态检查
     * 	@return  状态码statusCode定义：
     * 		0：卡存在
     * 		其他：无卡或失败
     */
    @Override
    public int isRfCardExists() {
    	CommandResponseData responseData = null;
    	if (mCardReaderHelper != null) {
    		// The RF channel is opened around the ATR read and closed afterwards, so any RF
    		// channel a search had left open is closed as well.
    		mCardReaderHelper.openReader(false, false, true);
    		responseData = mCardReaderHelper.getRfCardATR();
    		mCardReaderHelper.closeReader(false, false, true);
    	}
		int result = 1;
		if (responseData != null) {
			result = responseData.getStatusCode();
			if (result == 0x9000) {
				result = 0;
			}
		}
		return result;
    }

    /**
     * 发送IC卡apdu指令
     * &param  apduCmd   ： IC卡apdu指令数据
     * 	@return  状态码statusCode 定义：
     * 				0：成功
     * 				2：参数错误
     * 				其他：失败
     *          应答值data
     */
    @Override
    public OperationResult transmitIC(byte[] apduCmd) {
		OperationResult result = new OperationResult();
        // Null or empty commands are rejected with 2 before the helper is called.
        if(apduCmd == null || apduCmd.length == 0){
        	result.setStatusCode(2);
            return result;
        }
        CommandResponseData responseData = null;
    	if (mCardReaderHelper!=null) {
    		responseData = mCardReaderHelper.transmitIC(apduCmd);
    	}
        if (responseData != null) {
        	int statusCode = responseData.getStatusCode();
        	if (statusCode == 0x9000) {
        		result.setStatusCode(0);
        		String apdu = (String)responseData.getData();
        		result.setData(apdu);
        	} else {
        		result.setStatusCode(statusCode);
        	}
        }
        return result;
    }

    /**
     * 发送NFC卡apdu指令
     * &param  apduCmd   ： NFC卡apdu指令数据
     * 	@return  状态码statusCode 定义：
     * 				0：成功
     * 				2：参数错误
     * 				其他：失败
     *          应答值data
     */
    @Override
    public OperationResult transmitRF(byte[] apduCmd) {
		OperationResult result = new OperationResult();
        if(apduCmd == null || apduCmd.length == 0){
        	result.setStatusCode(2);
            return result;
        }
        CommandResponseData responseData = null;
    	if (mCardReaderHelper!=null) {
    		responseData = mCardReaderHelper.transmitRF(apduCmd);
    	}
        if (responseData != null) {
        	int statusCode = responseData.getStatusCode();
        	if (statusCode == 0x9000) {
        		result.setStatusCode(0);
        		String apdu = (String)responseData.getData();
        		result.setData(apdu);
        	} else {
        		result.setStatusCode(statusCode);
        	}
        }
        return result;
    }

    /**
     * PSAM卡上电
     * &param  cardSlot ： 需要操作的卡槽
     * 	@return  状态码定义statusCode：
     * 				0：成功
     * 				2：参数错误
     * 				其他：失败
     */
    @Override
    public int openPSAMCard(int cardSlot) {
    	// Only slots 1, 2 and 3 are accepted; any other value returns 2 without calling the
    	// helper.
    	if (cardSlot != 1 && cardSlot != 2 && cardSlot != 3) {
			TYLog.e(TAG, "openPSAMCard param error !");
			return 2;
    	}
    	CommandResponseData responseData = null;
    	if (mCardReaderHelper != null) {
    		responseData = mCardReaderHelper.openPSAMCard(cardSlot);
    	}
    	int result = 1;
    	if (responseData != null) {
    		result = responseData.getStatusCode();
    		if (result == 0x9000) {
    			result = 0;
    		}
    	}
    	return result;
    }
    
    /**
     * PSAM卡下电
     * 	@return  状态码定义statusCode：
     * 				0：成功
     * 				2：参数错误
     * 				其他：失败
     */
    @Override
    public int closePSAMCard(int cardSlot) {
    	if (cardSlot != 1 && cardSlot != 2 && cardSlot != 3) {
			TYLog.e(TAG, "closePSAMCard params error !");
			return 2;
    	}
    	CommandResponseData responseData = null;
    	if (mCardReaderHelper!=null) {
    		responseData = mCardReaderHelper.closePSAMCard(cardSlot);
    	}
    	int result = 1;
    	if (responseData != null) {
    		result = responseData.getStatusCode();
    		if (result == 0x9000) {
    			result = 0;
    		}
    	}
    	return result;
    }
    
    /**
     * 发送PSAM卡ADPU指令
     * &param  cardSlot ： 需要操作的卡槽
     * &param  apduCmd  ： PSAM卡apdu指令数据
     * 	@return  状态码statusCode定义：
     * 				0：成功
     * 				2：参数错误
     * 				其他：失败
     * 			应答数据data
     */
    @Override
    public OperationResult transmitPSAM(int cardSlot, byte[] apduCmd) {
		OperationResult result = new OperationResult();
    	// Slot and command are validated together, and either failure gives status 2.
    	if ((cardSlot != 1 && cardSlot != 2 && cardSlot != 3)
    			|| apduCmd==null || apduCmd.length==0) {
			TYLog.e(TAG, "closePSAMCard params error !");
			result.setStatusCode(2);
        	return result;
    	}
    	CommandResponseData commandResponseData = null;
        if (mCardReaderHelper!=null) {
        	commandResponseData = mCardReaderHelper.transmitPSAM(cardSlot, apduCmd);
        }
        if (commandResponseData != null) {
        	int statusCode = commandResponseData.getStatusCode();
        	if (statusCode == 0x9000) {
        		result.setStatusCode(0);
        		String apdu = (String)commandResponseData.getData();
        		result.setData(apdu);
        	} else {
        		result.setStatusCode(statusCode);
        	}
        }
        return result;
    }

	/**
	 * 校验MIFARE卡密码A
	 * &param  block    ： 扇区号
	 * &param  keyA     ： 扇区密码
	 * 	@return  状态码statusCode定义：
	 * 				0：成功
	 * 				其他：失败
	 */
	@Override
	public int verifyKeyA(int block, byte[] keyA) {
    	// A negative block or an empty key returns 2. Key type 0 selects key A, and verifyKeyB
    	// passes 1. result starts at 0, but a missing response sets it to 1, which matches the
    	// other methods.
    	if (block < 0 || keyA==null || keyA.length==0) {
			TYLog.e(TAG, "verifyKeyA params error !");
			return 2;
    	}
    	CommandResponseData responseData = null;
    	if (mCardReaderHelper!=null) {
    		responseData = mCardReaderHelper.verifyKey(block, keyA, 0);
    	}
    	int result = 0;
    	if (responseData != null) {
    		result = responseData.getStatusCode();
    		if (result == 0x9000) {
    			result = 0;
    		}
    	} else {
    		result = 1;
    	}
    	return result;
	}

    /**
     * 校验MIFARE卡密码B
     * &param  block    ： 扇区号
     * &param  keyB     ： 扇区密码
     * 	@return  状态码statusCode定义：
     * 				0：成功
     * 				其他：失败
     */
    @Override
    public int verifyKeyB(int block, byte[] keyB) {
    	if (block < 0 || keyB==null || keyB.length==0) {
			TYLog.e(TAG, "verifyKeyA params error !");
			return 2;
    	}
    	CommandResponseData responseData = null;
    	if (mCardReaderHelper!=null) {
    		responseData = mCardReaderHelper.verifyKey(block, keyB, 1);
    	}
    	int result = 1;
    	if (responseData != null) {
    		result = responseData.getStatusCode();
    		if (result == 0x9000) {
    			result = 0;
    		}
    	}
    	return result;
    }

    /**
     * 读取MIFARE卡扇区数据
     * &param  block    ： 扇区号
     * &param  index    ： 扇区数据块号
     * 	@return  状态码statusCode定义：
     * 				2：参数错误
     * 				其他：读卡器返回的状态码
     * 			应答值data
     */
    @Override
	public OperationResult readBlock(int block, int index) {
    	OperationResult result = new OperationResult();
		// Unlike the write methods, the reader status is passed through unmapped, so success
		// appears as 0x9000 and not as 0.
		if (block < 0 || index < 0) {
			TYLog.e(TAG, "readBlock params error !");
			result.setStatusCode(2);
			return result;
		}
        CommandResponseData responseData = null;
    	if (mCardReaderHelper!=null) {
    		responseData = mCardReaderHelper.readBlock(block, index);
    	}
        if (responseData != null) {
        	result.setStatusCode(responseData.getStatusCode());
    		String data = (String)responseData.getData();
    		result.setData(data);
        }
        return result;
	}

    /**
     * 向MIFARE卡数据区内写入数据
     * &param  block    ： 扇区号
     * &param  index    ： 扇区数据块号
     * &param  data     ： 扇区内部数据
     * 	@return  状态码statusCode定义：
     * 				0：成功
     * 				其他：失败
     */
    @Override
    public int writeBlock(int block, int index, byte[] data) {
		// Block and index must be non-negative and the data non-empty; otherwise 2 is returned.
		if (block < 0 || index < 0 || data==null || data.length==0) {
			TYLog.e(TAG, "writeBlock params error !");
			return 2;
		}
    	CommandResponseData responseData = null;
    	if (mCardReaderHelper!=null) {
    		responseData = mCardReaderHelper.writeBlock(block, index, data);
    	}
    	int result = 1;
    	if (responseData != null) {
    		result = responseData.getStatusCode();
    		if (result == 0x9000) {
    			result = 0;
    		}
    	}
    	return result;
    }

    /**
     * 向MIFARE卡扇区内部写入一个值
     * &param  block    ： 扇区号
     * &param  index    ： 扇区数据块号
     * &param  val      ： 扇区内部数据
     * 	@return  状态码statusCode 定义：
     * 				0：成功
     * 				其他：失败
     */
    @Override
    public int writeValue(int block, int index, byte[] val) {
		if (block < 0 || index < 0 || val==null || val.length==0) {
			TYLog.e(TAG, "writeValue params error !");
			return 2;
		}
    	CommandResponseData responseData = null;
    	if (mCardReaderHelper!=null) {
    		responseData = mCardReaderHelper.writeValue(block, index, val);
    	}
    	int result = 1;
    	if (responseData != null) {
    		result = responseData.getStatusCode();
    		if (result == 0x9000) {
    			result = 0;
    		}
    	}
    	return result;
    }

    /**
     * 读MIFARE卡扇区内部数字值
     * &param  block    ： 扇区号
     * &param  index    ： 扇区数据块号
     * 	@return  状态码statusCode定义：
     * 			2：参数错误
     * 			其他：读卡器返回的状态码
     * 			应答数据data
     */
    @Override
    public OperationResult readValue(int block, int index) {
    	// As in readBlock, the status is passed through without mapping 0x9000 to 0.
    	OperationResult result = new OperationResult();
		if (block < 0 || index < 0) {
			TYLog.e(TAG, "readValue params error !");
			result.setStatusCode(2);
			return result;
		}
        CommandResponseData responseData = null;
        if (mCardReaderHelper!=null) {
        	responseData = mCardReaderHelper.readValue(block, index);
        }
        if (responseData != null) {
        	result.setStatusCode(responseData.getStatusCode());
    		String data = (String)responseData.getData();
    		result.setData(data);
        }
        return result;
    }

    /**
     * 对MIFARE卡扇区内部数值加运算
     * &param  block    ： 扇区号
     * &param  index    ： 扇区数据块号
     * &param  value    ： 调整值
     * 	@return  状态码statusCode定义：
     * 				0：成功
     * 				其他：失败
     */
    @Override
    public int increaseValue(int block, int index, int value) {
		// Negative adjustments are rejected with 2, and zero is accepted.
		if (block < 0 || index < 0 || value < 0) {
			TYLog.e(TAG, "increaseValue params error !");
			return 2;
		}
    	CommandResponseData responseData = null;
    	if (mCardReaderHelper!=null) {
    		responseData = mCardReaderHelper.increaseValue(block, index, value);
    	}
    	int result = 1;
    	if (responseData != null) {
    		result = responseData.getStatusCode();
    		if (result == 0x9000) {
    			result = 0;
    		}
    	}
    	return result;
    }

    /**
     * 对MIFARE卡扇区内部数值减运算
     * &param  block    ： 扇区号
     * &param  index    ： 扇区数据块号
     * &param  value    ： 调整值
     * 	@return  状态码statusCode定义：
     * 				0：成功
     * 				其他：失败
     */
    @Override
    public int decreaseValue(int block, int index, int value) {
		// The same validation as increaseValue; a decrease is requested with a non-negative
		// magnitude.
		if (block < 0 || index < 0 || value < 0) {
			TYLog.e(TAG, "decreaseValue params error !");
			return 2;
		}
        CommandResponseData responseData = null;
        if (mCardReaderHelper!=null) {
        	responseData = mCardReaderHelper.decreaseValue(block, index, value);
        }
        int result = 1;
        if (responseData != null) {
        	result = responseData.getStatusCode();
        	if (result == 0x9000) {
        		result = 0;
        	}
        }
        return result;
    }

    /**
     * 读MIFARE卡片上页面内容
     * &param  index    ： 页面号
     * 	@return  状态码statusCode定义：
     * 			2：参数错误
     * 			其他：读卡器返回的状态码
     * 			应答数据data
     */
    @Override
    public OperationResult readMifareUltralightCard(int index) {
    	// The reader status and the page data are passed through as returned; a negative page
    	// index returns 2.
    	OperationResult result = new  OperationResult();
		if (index < 0) {
			TYLog.e(TAG, "readMifareUltralightCard params error !");
			result.setStatusCode(2);
			return result;
		}

    	CommandResponseData responseData = null;
    	if (mCardReaderHelper!=null) {
    		responseData = mCardReaderHelper.readMifareUltralightCard(index);
    	}
        if (responseData != null) {
        	result.setStatusCode(responseData.getStatusCode());
        	String data = (String)responseData.getData();
        	result.setData(data);
        }
        return result;
    }

    /**
     * 向MIFARE卡页面写入数据
     * &param  index    ： 页面号
     * &param  data     ： 要写入的数据
     * 	@return  状态码statusCode定义：
     * 				0：成功
     * 				其他：失败
     */
    @Override
    public int writeMifareUltralightCard(int index, byte[] data) {
		// A negative page index or empty data returns 2 before the helper is called.
		if (index < 0 || data==null || data.length==0) {
			TYLog.e(TAG, "writeMifareUltralightCard params error !");
			return 2;
		}
    	CommandResponseData responseData = null;
    	if (mCardReaderHelper!=null) {
    		responseData = mCardReaderHelper.writeMifareUltralightCard(index, data);
    	}
    	int result = 1;
    	if (responseData != null) {
    		result = responseData.getStatusCode();
    		if (result == 0x9000) {
    			result = 0;
    		}
    	}
    	return result;
    }
    
    /**
     * Synchronised on this instance, so concurrent readCard calls run one after another. Statuses
     * written on failure: "06" amount too long, "07" bad time, "08" reader open failed, "01"
     * timeout, "02" cancelled, "03" no card type, "04" stripe read failed, "05" EMV failed, "10"
     * exception. Except for the two argument checks, every outcome is also reported through
     * onReadCard.
     */
    private CardInfo readCardInfo(String amount, String tradeTime, byte flag, byte timeout, CardReaderListener cardReaderListener, Object... obj) {
		synchronized (this) {
			mCardInfo = new  CardInfo();
			// An amount of up to 12 characters passes, for example "000000001000". These checks
			// run before the try block, so a null amount or time throws to the caller instead of
			// producing a status.
			if (amount.length() > 12) {
				TYLog.e(TAG, "传入的交易金额长度不对！");
				mCardInfo.setResponseCode("01");
				mCardInfo.setResponseStatus("06");
				return mCardInfo;
			}
			// Only the length is checked: exactly 14 characters, with no check of format.
			if (tradeTime.length() != 14) {
				TYLog.e(TAG, "传入的交易时间不对！");
				mCardInfo.setResponseCode("01");
				mCardInfo.setResponseStatus("07");
				return mCardInfo;
			}
			// 打开读卡器失败或识别卡类型后被取消时，不再关闭读卡器
			boolean shouldCloseReader = true;
			try {
				String cardType = null;
				
				mCardFound = false;
				// The flag is set before closing, so a loop still running from an earlier search
				// exits. The configured channels are then closed to reset the reader before the
				// inner listener is installed.
				mIsReadCardCanceled = true;
				if (mCardReaderHelper != null) {
					mCardReaderHelper.closeReader(mAllowMsr, mAllowIc, mAllowRf);
					mCardReaderHelper.setCardSearchedListener(new CardSearchedListener());
				}

				// A null helper skips the open and still enters the wait loop.
				if (mCardReaderHelper == null || mCardReaderHelper.openReader(mAllowMsr, mAllowIc, mAllowRf)) {
					// The flag is cleared only once the reader opened, so a cancel during the
					// reset above is discarded.
					mIsReadCardCanceled = false;
					long startSearchTime = System.currentTimeMillis();
					// timeout is a byte, so the longest wait is 127 s. For example, 60 gives 60000
					// ms. A value of 0 times out as soon as 1 ms has passed, unlike
					// startSearchCard, where 0 means no limit. A negative value times out on the
					// first check.
					long timeoutLong = timeout * 1000;
					boolean isReadCardTimeout = false;
					
					while (!isReadCardTimeout && !mCardFound && !mIsReadCardCanceled) {
						long curSearchTime = System.currentTimeMillis();
						if (curSearchTime - startSearchTime > timeoutLong) {
							isReadCardTimeout = true;
						} else {
							Thread.sleep(10);
						}
					}
					
					// Each early return still passes through finally, which closes the configured
					// channels.
					if (isReadCardTimeout) {
						TYLog.e(TAG, "");
						mCardInfo.setResponseCode("01");
						mCardInfo.setResponseStatus("01");
						if (cardReaderListener != null) {
							cardReaderListener.onReadCard(mCardInfo);
						}
						return mCardInfo;
					}
					
					if (mIsReadCardCanceled) {
						TYLog.e(TAG, "");
						mCardInfo.setResponseCode("01");
						mCardInfo.setResponseStatus("02");
						if (cardReaderListener != null) {
							cardReaderListener.onReadCard(mCardInfo);
						}
						return mCardInfo;
					}

					// The key argument is handled the same way as in getMagCardData.
					if (mCardFound) {
						String TDK = null;
						if (obj != null && obj.length > 0)
					        if(obj[0] instanceof String)
					            TDK = (String)obj[0];
					        else
					        if(obj[0] instanceof byte[])
					            TDK = GPMethods.bytesToHexString((byte[])obj[0]);
					        else
					            TDK = null;
						cardType = mCardInfo.getCardType();
						TYLog.i(TAG, "");
						// The application sees the card type before any data is read and may
						// cancel here, which is why the flag is checked again just after.
						if (cardReaderListener != null) {
							cardReaderListener.onReadCardType(mCardInfo);
						}
						if (!mIsReadCardCanceled) {
							if (cardType == null) {
								TYLog.e(TAG, "");
								mCardInfo.setResponseCode("01");
								mCardInfo.setResponseStatus("03");
								if (cardReaderListener != null) {
									cardReaderListener.onReadCard(mCardInfo);
								}
								return mCardInfo;
							} else if (cardType.equals("01")) {
								TYLog.i(TAG, "");
								com.cylalix.smartpos.tysmartposapi.inner.model.CardInfo cardInfo = null;
								if (mCardReaderHelper != null){
									cardInfo = mCardReaderHelper.subCommonGetMscData(TDK, (byte)0);
								}
								
								if (cardInfo != null && cardInfo.getCardNumber() != null) {
									TYLog.i(TAG, "");
									mCardInfo.setCardNo(cardInfo.getCardNumber());
									mCardInfo.setCardValidThru(cardInfo.getExpiryDate());
									mCardInfo.setEncTrack1(cardInfo.getEncTrack1Ex());
									mCardInfo.setEncTrack2(cardInfo.getEncTrack2Ex());
									mCardInfo.setEncTrack3(cardInfo.getEncTrack3Ex());
									mCardInfo.setResponseCode("00");
									mCardInfo.setResponseStatus("00");
									mCardInfo.setServiceCode(cardInfo.getServiceCode());
								} else {
									TYLog.e(TAG, "");
									mCardInfo.setResponseCode("01");
									mCardInfo.setResponseStatus("04");
								}
								if (cardReaderListener != null) {
									cardReaderListener.onReadCard(mCardInfo);
								}
								return mCardInfo;
							} else if (cardType.equals("02") || cardType.equals("03")) {
								if (cardType.equals("02")) {
									TYLog.i(TAG, "");
								} else if (cardType.equals("03")) {
									TYLog.i(TAG, "");
								}
								
								TYLog.i(TAG,"before process");
								TYLog.i(TAG,"cardType:" + cardType + "\namount:" + amount + "\ntradeTime:" + tradeTime);
								int result = -1;
								if (mEmvHelper != null) {
									// Mode 0 is used for contact and 1 for contactless. The amount
									// must parse as an int: "999999999999" passes the 12-character
									// check but overflows, and the NumberFormatException is caught
									// as status "10".
									result = mEmvHelper.emvProcess(cardType.equals("02") ? 0 : 1,
											Integer.parseInt(amount), tradeTime);
								} else {
									TYLog.e(TAG, "EmvHelper is null!");
								}
								TYLog.i(TAG,"emv result:" + result);
								TYLog.i(TAG,"after process");
								// EMV results 0 and 1 are both treated as success.
								if (result == 0 || result == 1) {
									int fieldnum[] = new int[]{};
									// The tag list read with an empty field array becomes field 55
									// data. The tags read below are the EMV tags 57 (Track 2
									// Equivalent Data), 5F34 (PAN Sequence Number), 5A (PAN) and
									// 5F20 (Cardholder Name), whatever the variable names say.
									byte Track2[] = getEMVDevice().getTlvList(fieldnum);
									byte cardNo[] = getEMVDevice().getTlv(0x00000057);
									byte StaffNo[] = getEMVDevice().getTlv(0x00005F34);
									byte Track1[] = getEMVDevice().getTlv(0x00005A);
									byte StaffName[] = getEMVDevice().getTlv(0x00005F20);
									//对二磁道进行TDK加密
									String tracks2 = GPMethods.bytesToHexString(cardNo).substring(4);
									if (tracks2 != null) {
										CommandResponseData responseData = null;
										if (mCardReaderHelper != null){
											responseData = mCardReaderHelper.subCommonEncTrack2Data(TDK, tracks2);
										}
										TYLog.i(TAG,"statusCode:" + responseData.getStatusCode());
										// Encrypted track 2 is stored only when encryption returns
										// 0x9000; otherwise the field stays unset and the read
										// still succeeds.
										if (responseData != null && responseData.getStatusCode() == 0x9000) {
											String encStr = (String)responseData.getData();
											TYLog.i(TAG,"encTracks2:" + encStr);
											mCardInfo.setEncTrack2(encStr);
										}
									}

									// The card number is taken from tag 5A's bytes with the first
									// four hex characters dropped.
									String cardNumber = GPMethods.bytesToHexString(Track1).substring(4);
									if (cardNumber != null) {
										String patternStr = "";
										if (cardNumber.toUpperCase(Locale.getDefault()).endsWith(patternStr)) {
											cardNumber = cardNumber.substring(0, cardNumber.length() - 1);
										}
									}
									mCardInfo.setCardNo(cardNumber);
									
									// Field 55 is the hex form of the whole tag list read above.
									String f55 = GPMethods.bytesToHexString(Track2);
									mCardInfo.setIcData55(f55);
									// The bytes after the first three of tag 5F34 become an
									// integer in decimal and are left-padded to an even length;
									// for example, a value of 1 becomes "01".
									if (StaffNo != null && StaffNo.length > 3) {
										byte realCardNo[] = Arrays.copyOfRange(StaffNo, 3, StaffNo.length);
										String cardNoStr = String.valueOf(GPMethods.bytes2Int(realCardNo));
										if (cardNoStr.length() % 2 == 1) {
											cardNoStr = "0" + cardNoStr;
										}
										mCardInfo.setCardSequence(cardNoStr);
									}
									
									// The split pattern for the plain track 2 string comes from
									// decodeString; the first four characters after the first
									// match become the card's validity date.
									byte tableByte = encodedTable[3];
									byte negTableByte = (byte) -tableByte;
									Object obj1[] = new Object[1];
									decodeString((byte)(tableByte - 1), negTableByte, (byte)(negTableByte + 1), obj1);
									String patternStr = (String)obj1[0];
									String tmp[] = tracks2.split(patternStr);
									String date = tmp[1].substring(0, 4);
									mCardInfo.setCardValidThru(date);
									TYLog.i(TAG,"card type:" + mCardInfo.getCardType());
									mCardInfo.setResponseCode("00");
									mCardInfo.setResponseStatus("00");
									if (StaffName != null) {
										mCardInfo.setCardHolderName(new String(StaffName, ""));
									}
								} else {
									TYLog.e(TAG, "");
									mCardInfo.setResponseCode("01");
									mCardInfo.setResponseStatus("05");
								}
								if (cardReaderListener != null) {
									cardReaderListener.onReadCard(mCardInfo);
								}
								return mCardInfo;
							}
						} else {
							// Cancellation after the type callback reports "01"/"02".
							TYLog.e(TAG, "");
							mCardInfo.setResponseCode("01");
							mCardInfo.setResponseStatus("02");
							if (cardReaderListener != null) {
								cardReaderListener.onReadCard(mCardInfo);
							}
							// The cancel methods shown close all three channels themselves, so
							// finally is told to leave the reader alone.
							shouldCloseReader = false;
							return mCardInfo;
						}
					} else {
						TYLog.d(TAG, "");
						mCardInfo.setResponseCode("01");
						mCardInfo.setResponseStatus("09");
						if (cardReaderListener != null) {
							cardReaderListener.onReadCard(mCardInfo);
						}
						return mCardInfo;
					}
				} else {
					// A failed open reports "08" and skips the close in finally, as noted above.
					mCardInfo.setResponseCode("01");
					mCardInfo.setResponseStatus("08");
					if (cardReaderListener != null) {
						cardReaderListener.onReadCard(mCardInfo);
					}
					shouldCloseReader = false;
					return mCardInfo;
				}
			} catch (Exception e) {
				// Any exception in the read, including parse and index errors, is reported as
				// "01"/"10"; execution then passes through finally to the return below.
				mCardInfo.setResponseCode("01");
				mCardInfo.setResponseStatus("10");
				if (cardReaderListener != null) {
					cardReaderListener.onReadCard(mCardInfo);
				}
			} finally {
				if (shouldCloseReader) {
					// Setting the flag here also stops a startSearchCard loop running on another
					// thread.
					mIsReadCardCanceled = true;
					if (mCardReaderHelper != null) {
						mCardReaderHelper.closeReader(mAllowMsr, mAllowIc, mAllowRf);
					}
				}
			}
			return mCardInfo;
		}
    }
    
    // 根据卡类型和卡状态得到寻卡结果码
    private int checkCardStatus(String cardType, int statusCode) {
		// Maps the callback state by its low hex digit. For type "02": 0 gives 0x11, 1 gives 0x10
		// and 3 gives 0x12. For type "03": 0 gives 0x21 and 2 gives 0x20. Anything else, including
		// all stripe cards, gives 0. For example, state 0x21 on an IC card gives 0x21 % 0x10 = 1,
		// so 0x10. A negative state leaves a negative remainder, which matches no case.
		int status = 0;
		if ("01".equals(cardType)) {
			
		}
		
		if ("02".equals(cardType)) {
			int type = statusCode % 0x10;
			if (type == 0) {
				status = 0x11;
			}
			if (type == 1) {
				status = 0x10;
			}
			if (type == 3) {
				status = 0x12;
			}
		}
		if ("03".equals(cardType)) {
			int type = statusCode % 0x10;
			if (type == 0) {
				status = 0x21;
			}
			if (type == 2) {
				status = 0x20;
			}
		}
		return status;
    }
    
   

	/**
	 * Goes straight to the device API and bypasses the helper; note that the parameter order here
	 * is IC, RF, stripe, unlike the helper's stripe, IC, RF. Nothing happens if the device API is
	 * null.
	 */
	private void closeChannel(boolean icChannel, boolean rfChannel, boolean magChannel) {
        if (getDeviceApi() != null) {
        	if (icChannel) {
        		TYLog.i("NPCardReaderDevice", "Close IC");
        		getDeviceApi().closeIC();
        	}
			
        	if (rfChannel) {
        		TYLog.i("NPCardReaderDevice", "Close RF");
				getDeviceApi().closeNFC();
        	}

        	if (magChannel) {
        		TYLog.i("NPCardReaderDevice", "Close MAG");
        		getDeviceApi().closeMsc();
        	}
        }
	}
	
	/**
	 * Installs the application listener directly on the helper, so until the next startSearchCard
	 * or readCard its events reach the application without setting mCardFound. The next search
	 * swaps in the inner listener, which forwards to this one.
	 */
	public void setOnCardSearchListener(TYCardSearchedListener tyCardSearchedListener) {
		mCardSearchedListener = tyCardSearchedListener;
		mCardReaderHelper.setCardSearchedListener(tyCardSearchedListener);
	}

	// 寻卡回调：记下找到的卡，再转给应用设置的回调
	class CardSearchedListener implements TYCardSearchedListener {

		/**
		 * The first IC detection closes the RF and stripe channels and leaves IC open for the EMV
		 * step.
		 */
		@Override
		public void onICCardSearched(int state) {
			synchronized (cardDetectLock) {
				if (!mCardFound) {
					closeChannel(false, true, true);
					mCardInfo.setCardType("02");
					mCardInfo.setCardStatus(state);
					mCardFound = true;
				}
			}
			// Every event is forwarded, including ones that arrive after another card already won.
			if (mCardSearchedListener != null) {
				mCardSearchedListener.onICCardSearched(state);
			}
		}

		@Override
		public void onMAGCardSearched(byte[] track) {
			synchronized (cardDetectLock) {
				// A stripe event counts only when its third byte is 0x01, so the array must hold
				// at least three bytes. All three channels are closed on detection, including IC.
				if (!mCardFound && track[2] == 0x01) {
					closeChannel(true, true, true);
					mCardInfo.setCardType("01");
					mCardFound = true;
				}
			}
			if (mCardSearchedListener != null) {
				mCardSearchedListener.onMAGCardSearched(track);
			}
		}

		@Override
		public void onRFCardSearched(int state) {
			synchronized (cardDetectLock) {
				if (!mCardFound) {
					// The first RF detection closes the IC and stripe channels and keeps RF open.
					closeChannel(true, false, true);
					mCardInfo.setCardType("03");
					mCardInfo.setCardStatus(state);
					mCardFound = true;
				}
			}
			if (mCardSearchedListener != null) {
				mCardSearchedListener.onRFCardSearched(state);
			}
		}
	}
	
	// 由encodedTable中的累加值逐字节生成字符串
	private static void decodeString(short step2, short offset, int step3, Object obj[])
    {
        // Each output byte is the low byte of a running value. The value starts at step2 * 3 +
        // 100, and after each byte the next table entry, read from offset + 5 onward, is added to
        // it. The loop writes entries 0 through last = -length, which exactly fills the 1 - length
        // bytes of tmp. The String(byte[], int) constructor with high byte 0 turns each byte into
        // one char, and the string is returned through obj[0].
        int step1 = step2 * 3 + 100;
        int length = step3 * 3;
        int index = offset + 4;
        byte cxorTable[] = encodedTable;
        byte tmp[] = new byte[1 - length];
        int last = 0 - length;
        int i = 0;
        // When no table is present, the starting value becomes index + last in place of the
        // step2-derived one.
        if (cxorTable == null) {
            step1 = index + last;
        }
        while (true) {
            index++;
            tmp[i] = (byte)step1;
            if (i == last) {
                obj[0] = new String(tmp, 0);
                return;
            }
            byte b = cxorTable[index];
            i++;
            step1 += b;
        }
    }
}
