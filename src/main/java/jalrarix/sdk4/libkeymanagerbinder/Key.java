/*
 * Client-side wrapper over the remote key-manager service. Its constructor goes through
 * BaseBinder.getInstance so the shared pool connection exists, reassigns the static mService from
 * queryBinder(BINDER_NONE), reads the SDK log status into debug_flag and registers the caller's
 * package name. The public methods then pass their arguments to a matching call on mService and
 * return its result, so return codes and strings come from the service. Apart from the early
 * returns in updateKeyWithAlgorithm_br and the InjectKTKParameters overload, each public method
 * dereferences mService directly, so it needs a service that was found at construction.
 */
package jalrarix.sdk4.libkeymanagerbinder;

import android.content.Context;
import android.os.Binder;
import android.os.RemoteException;

import jalrarix.sdk4.keymanager.IKeyManagerService;

/**
 * Inherits the static mService and queryBinder; the implicit super call runs BaseBinder's
 * no-argument constructor, so the connection itself comes only from getInstance.
 */
public class Key extends BaseBinder{

	private static final String TAG = "Key Jar";
	public static final byte KEY_REQUEST_TLK = 0x01;
	public static final byte KEY_REQUEST_TMK = 0x03;
	public static final byte KEY_PROTECT_ZERO = 0x00;
	public static final byte KEY_PROTECT_TLK = 0x01;
	public static final byte KEY_PROTECT_TMK = 0x03;

	public static final byte PMK_UPDATE_KEYINDEX = 0x01;
	public static final byte PMK_UPADATE_KEYTYPE = 0x01;
	public static final byte PMK_UPDATE_KEYLEN = 0x10;
	
	/*需要自定义的宏定义 注意不要跟其他的宏定义重复 */
	public static final byte KEY_REQUEST_IPEK = 0x04;
	public static final byte KEY_REQUEST_PEK = (byte)0x08;
	public static final byte KEY_REQUEST_KBPK = 0x05;
	public static final byte KEY_REQUEST_DEK = (byte)0x09;
	public static final byte KEY_REQUEST_MAK = (byte)10;
	
	public static final byte KEY_REQUEST_DDEK = 25;
	public static final byte KEY_REQUEST_DMAK = 26;
	/**
	 * Stays empty when the constructor finds no service; otherwise it holds whatever getNameForUid
	 * returned.
	 */
	private String pkgName = "";
	
	/*PIN键盘相关的宏定义*/
	public static final byte PIN_CMD_PREPARE = 1;	
	public static final byte PIN_CMD_UPDATE = 2;	
	public static final byte PIN_CMD_QUIT = 3;		
	
	public static final byte PIN_PREPARE_ONLINE = 1;					
	public static final byte PIN_PREPARE_OFFLINE = 2;					

	public static final byte  PIN_PREPARE_APassword	=	0x11	;	//明文密码
	public static final byte  PIN_PREPARE_BPAssword	=	0x12	;	//密文密码

	public static final byte  PIN_PREPARE_APAsswordNew	=	0x21	;	//设置新的明文密码
	public static final byte  PIN_PREPARE_BPAsswordNew	=	0x22 ;	//设置新的密文密码

	public static final byte PIN_QUIT_SUCCESS =	0x00;	//按OK 键退出 

	public static final byte PIN_QUIT_CANCEL=	-4 ;	//按Cancel 键退出
	public static final byte PIN_QUIT_TIMEOUT	=-5	;			//超时后退出按键
	public static final byte PIN_QUIT_BYPASS=	-11;	//跳过密码输入退出
	
	/* PIN_complete */
	//加密的信息是否需要上送。0：无需上送；1：上送PAN；2：上送PINBLOCK，-12：上送加密数据
	public static final byte PIN_QUIT_NOUPLOAD		=	0	;	
	public static final byte PIN_QUIT_PAINUPLOAD	=		1	;	
	public static final byte PIN_QUIT_PINBLOCKUPLOAD =		2	;	

	public static final byte PIN_QUIT_ERROR	=-10;		//异常退出
	public static final byte PIN_QUIT_ERRORPAN=-14;		//错误的pan，退出
	private Context context;
	/**
	 * Starts true and changes only when the service answers the log-status query in the
	 * constructor.
	 */
	private boolean debug_flag = true;
	/*Constructor of Key */
	public Key(Context context){
		this.context = context;
		// Blocks until the first connection callback, a bind failure or an interrupt; the returned
		// instance is not kept because the state it sets up is static.
		BaseBinder.getInstance(this.context);
		// Reassigning the static field replaces the interface that the connection callback stored,
		// for every BaseBinder and Key at once.
		mService = IKeyManagerService.Stub
				.asInterface(queryBinder(BINDER_NONE));	
		
		// With no service the constructor stops here, leaving pkgName empty and debug_flag true.
		if (mService == null) return;
		// Outside an incoming binder call, getCallingUid gives this process's own uid, so this is
		// normally the app's own package name; getNameForUid can return null.
		pkgName = context.getPackageManager().getNameForUid(Binder.getCallingUid());
		 try {
			// Mode 0 queries the status, as GetSDKLogStatus does; OpenSDKLog and CloseSDKLog send
			// 1 and 2. A reply of 1 sets debug_flag, and any other value clears it.
			int res = mService.SDKLogStatus(0);
			if(res == 1){
				debug_flag = true;
			}else{
				debug_flag = false;
			}
		} catch (RemoteException e) {
		}  
		
		 try {
			
			// If registering the package name fails, the exception is swallowed and the object is
			// still usable.
			setPackageName(pkgName);
			
		} catch (RemoteException e) {
		} 
	}
	

	/**
	 * The body is empty, so the messages passed in by the methods below are discarded.
	 */
	private void MLog(String msg){
	}
	
	public void setPackageName(String pkgName) throws RemoteException {
		mService.setPackageName(pkgName);
	}
	
	// blockType：区分加密数据的类型：
	// 0x01：表示是合并请示指令，以标记内容内容为80用于表示初始化
	// 0x02：表示清除密钥；
	// 0x03：表示输入密钥明文用于调试
	// 0x04：表示PIN block
	// 0x05：表示DUKPT的IPEK
	// 0x06：表示DUKPT的KBPK
	// 0x07：表示输入密钥
	// blockData：密钥数据
	// checkData：密钥校验值
	// hasProtectKey：是否有保护密钥
	// protectKeyType：保护密钥类型
	// protectKeyData：保护密钥或KSN
	// packageName：调用包名
	public int updateKeyEx(int blockType, int indexBlock, byte[] blockData,
			byte[] checkData, boolean hasProtectKey, int protectKeyType,
			byte[] protectKeyData, String packageName, int keyAlg) throws RemoteException {
		MLog("------ updateKeyEx ------");
		// Passes all nine arguments through in the same order.
		return mService.updateKeyEx(blockType, indexBlock, blockData, checkData,
				hasProtectKey, protectKeyType, protectKeyData, packageName,
				keyAlg);
	}
	
	
	public int UpdateKeyEx_br(int blockType,int indexBlock,byte[] blockData,byte[] checkData,boolean hasProtectKey,int protectKeyType,byte[] protectKeyData,String packageName,int keyAlg) throws RemoteException
	{
		MLog("------ UpdateKeyEx_br ------");
		// The remote method takes the arguments in a different order: packageName moves to second
		// place, and hasProtectKey moves to after protectKeyData.
		return mService.UpdateKeyEx_br(blockType, packageName, indexBlock, blockData, checkData, protectKeyType, protectKeyData, hasProtectKey, keyAlg);
	}

	// algorithm
	// 1. 3DES
	// 2. AES
	// 3. RSA
	// 4. SM4

	// blockType：区分加密数据的类型：
	// 0x01：表示是合并请示指令，以标记内容内容为80用于表示初始化
	// 0x02：表示清除密钥；
	// 0x03：表示输入密钥明文用于调试
	// 0x04：表示PIN block
	// 0x05：表示DUKPT的IPEK
	// 0x06：表示DUKPT的KBPK
	// 0x07：表示输入密钥
	// blockData：密钥数据
	// checkData：密钥校验值
	// hasProtectKey：是否有保护密钥
	// protectKeyType：保护密钥类型
	// protectKeyData：保护密钥或KSN
	// packageName：调用包名
	public int updateKeyWithAlgorithm(int algorithm, int blockType,
			int indexBlock, byte[] blockData, byte[] checkData,
			boolean hasProtectKey, int protectKeyType, byte[] protectKeyData,
			String packageName, int keyAlg) throws RemoteException {
		MLog("------ updateKeyWithAlgorithm ------");
		return mService.updateKeyWithAlgorithm(algorithm, blockType, indexBlock,
				blockData, checkData, hasProtectKey, protectKeyType,
				protectKeyData, packageName, keyAlg);
	}
	
	
	
	// Only algorithms 8, 9 and 25 are accepted; otherwise -98 is returned
	public int updateKeyWithAlgorithm_br(int algorithm, int blockType,
			int indexBlock, byte[] blockData, byte[] checkData,
			boolean hasProtectKey, int protectKeyType, byte[] protectKeyData,
			String packageName, int keyAlg) throws RemoteException {
		MLog("------ updateKeyWithAlgorithm_br ------");
		// The check runs before any remote call, so a rejected algorithm never reaches the service
		// and cannot raise RemoteException.
		int iRet = -98;	
		if(algorithm == 8
			||algorithm == 9
			||algorithm == 25)
			iRet = mService.updateKeyWithAlgorithm(algorithm, blockType, indexBlock,
				blockData, checkData, hasProtectKey, protectKeyType,
				protectKeyData, packageName, keyAlg);
			// Only the assignment above is governed by the if; this return runs in both cases.
			return iRet;
	}
	

	public int erasePED() throws RemoteException {
		MLog("------ erasePED ------");
		// Takes no arguments and returns the service's result code unchanged.
		return mService.erasePED();
	}

	public int checkKeyExist(String packageName, int algorithm) throws RemoteException {
		MLog("------ checkKeyExist ------");
		return mService.checkKeyExist(packageName, algorithm);
	}

	public int pinpadUpdateMasterKey(int index, String packageName) throws RemoteException {
		MLog("------ pinpadUpdateMasterKey ------");
		return mService.pinpadUpdateMasterKey(index, packageName);
	}

	public int UpdateWorkingKey(int ALG, int indexEncrypt0ClearText1,
			int indexMK, byte[] keyData, byte[] checkData, int WorkingKeyType,
			int KSIndex, byte[] WorkingKey, byte[] checkDatabuff,
			int serialLength, int KCHlength, byte[] serialNo, byte[] KCH)
			throws RemoteException {
		MLog("------ UpdateWorkingKey ------");
		// All thirteen arguments, including the two length values and their arrays, are handed to
		// the service as given.
		return mService.UpdateWorkingKey(ALG, indexEncrypt0ClearText1, indexMK,
				keyData, checkData, WorkingKeyType, KSIndex, WorkingKey,
				checkDatabuff, serialLength, KCHlength, serialNo, KCH);
	}
	
	
	public int InjectKTK(int algorithm, int blockType, int KeyBlockID,
			int keyAlg, int KSIndex, int lpDataLen, byte[] lpData,
			int lpVerifyDataLen, byte[] lpVerifyData, int lpVerifyRspLen,
			int cyKSLen, byte[] cyKSData, int cyKSCheckLen, byte[] cyKSCheck,
			byte[] outBuffer, String ownerPackageName) throws RemoteException {
		MLog("------ InjectKTK ------");
		// The InjectKTKParameters overload below ends in this same remote call.
		return mService.InjectKTK(algorithm, blockType, KeyBlockID, keyAlg,
				KSIndex, lpDataLen, lpData, lpVerifyDataLen, lpVerifyData,
				lpVerifyRspLen, cyKSLen, cyKSData, cyKSCheckLen, cyKSCheck,
				outBuffer, ownerPackageName);
	}
	
	
	
	

	public int InjectKTK(InjectKTKParameters injectKTKParameters)
			throws RemoteException {
		MLog("------ InjectKTK InjectKTKParameters ------");
		// A null object returns -1 before any remote call; its individual fields are not checked.
		if (injectKTKParameters == null) {
			MLog("parameters is null");
			return -1;
		}

		// Field mapping onto the flat call: KeyType becomes blockType, KeyIndex becomes
		// KeyBlockID, ProtectKeyType becomes keyAlg, ProtectKeyIndex becomes KSIndex, KeyLength
		// becomes lpDataLen, OutputChecksumLength becomes lpVerifyRspLen, KTKLength becomes
		// cyKSLen, and OutputChecksum becomes outBuffer.
		return mService.InjectKTK(injectKTKParameters.AlgorithmType,
				injectKTKParameters.KeyType, injectKTKParameters.KeyIndex,
				injectKTKParameters.ProtectKeyType,
				injectKTKParameters.ProtectKeyIndex,
				injectKTKParameters.KeyLength, injectKTKParameters.KeyData,
				injectKTKParameters.InputChecksumLength,
				injectKTKParameters.InputChecksum,
				injectKTKParameters.OutputChecksumLength,
				injectKTKParameters.KTKLength, injectKTKParameters.KTKData,
				injectKTKParameters.KTKChecksumLength,
				injectKTKParameters.KTKChecksum,
				injectKTKParameters.OutputChecksum,
				injectKTKParameters.PackageName);
	}
	
	
	// 请注意，调用此接口成功注入完数据请理密钥ID！！！
	public int InjectIKSN(String KeyID, int lpDataLen, byte[] lpData) throws RemoteException {
		MLog("------ InjectIKSN ------");
		return mService.InjectIKSN(KeyID, lpDataLen, lpData);
	}
	
	// KSN存在有效的数据，至少8个字节
	public int GetKSN(String KeyID, byte[] WorkingKey, int[] WorkingKeylen) throws RemoteException {
		MLog("------ GetKSN ------");
		// Both arrays are handed to the service as given.
		return mService.GetKSN(KeyID, WorkingKey, WorkingKeylen);
	}

	// 只在 DUKPT 算法中使用
	public int IncreaseKSN(String KeyID) throws RemoteException {
		MLog("------ IncreaseKSN ------");
		return mService.IncreaseKSN(KeyID);
	}

	// test method
	public int updateDeviceKey() throws RemoteException {
		MLog("------ updateDeviceKey ------");
		// Delegates to the service's updateDeviceKeyEx, whose name differs from this wrapper's.
		return mService.updateDeviceKeyEx();
	}
	
	
	

	// ！！！！！   该接口实现功能与之前一致，只是增加了用于存储数据的密钥名字！！！！！
	// algorithm
	// 1. 3DES
	// 2. AES
	// 3. RSA
	// 4. SM4

	// 增加数据存储密钥名建议新开发替代updateKeyEx这个接口
	// blockType：区分加密数据的类型：
	// 0x01：表示是合并请示指令，以标记内容内容为80用于表示初始化
	// 0x02：表示清除密钥；
	// 0x03：表示输入密钥明文用于调试
	// 0x04：表示PIN block
	// 0x05：表示DUKPT的IPEK
	// 0x06：表示DUKPT的KBPK
	// 0x07：表示输入密钥
	// blockData：密钥数据
	// checkData：密钥校验值
	// hasProtectKey：是否有保护密钥
	// protectKeyType：保护密钥类型
	// protectKeyData：保护密钥或KSN
	// packageName：调用包名
	public int updateKeyEx(int blockType, int indexBlock, byte[] blockData,
			byte[] checkData, boolean hasProtectKey, int protectKeyType,
			byte[] protectKeyData, String packageName,String dataNameToStorage, int keyAlg) throws RemoteException {
		MLog("------ updateKeyEx ------");
		// The overload is chosen by argument count: ten arguments, with the extra storage name
		// before keyAlg, reach updateKeyEx_ByOtherKeyName instead of updateKeyEx.
		return mService.updateKeyEx_ByOtherKeyName(blockType, indexBlock, blockData, checkData,
				hasProtectKey, protectKeyType, protectKeyData, packageName, dataNameToStorage,
				keyAlg);
	}
	
	

	// ！！！！！   该接口实现功能与之前一致，只是增加了用于存储数据的密钥名字！！！！！
	// algorithm
	// 1. 3DES
	// 2. AES
	// 3. RSA
	// 4. SM4

	// 增加数据存储密钥名建议新开发替代updateKeyWithAlgorithm这个接口
	// blockType：区分加密数据的类型：
	// 0x01：表示是合并请示指令，以标记内容内容为80用于表示初始化
	// 0x02：表示清除密钥；
	// 0x03：表示输入密钥明文用于调试
	// 0x04：表示PIN block
	// 0x05：表示DUKPT的IPEK
	// 0x06：表示DUKPT的KBPK
	// 0x07：表示输入密钥
	// blockData：密钥数据
	// checkData：密钥校验值
	// hasProtectKey：是否有保护密钥
	// protectKeyType：保护密钥类型
	// protectKeyData：保护密钥或KSN
	// packageName：调用包名
	public int updateKeyWithAlgorithm(int algorithm, int blockType,
			int indexBlock, byte[] blockData, byte[] checkData,
			boolean hasProtectKey, int protectKeyType, byte[] protectKeyData,
			String packageName,String dataNameToStorage, int keyAlg) throws RemoteException {
		MLog("------ updateKeyWithAlgorithm ------");
		// Eleven arguments select this overload, which calls the _ByOtherKeyName variant with
		// dataNameToStorage inserted before keyAlg.
		return mService.updateKeyWithAlgorithm_ByOtherKeyName(algorithm, blockType, indexBlock,
				blockData, checkData, hasProtectKey, protectKeyType,
				protectKeyData, packageName, dataNameToStorage, keyAlg);
	}
	
	
	
	// keyType keyIndex 不关注 保持默认即可
	public int getKeyKCV(String packageName,int keyType,int keyIndex,byte[] buffer_required,int[] length_returned) throws RemoteException{
		MLog("------ getKeyKCV ------");
		// Forwards to the service's Get_keyKCV with the arguments in the same order.
		return mService.Get_keyKCV(packageName, keyType, keyIndex, buffer_required, length_returned);
	}
	
	/*
	 * @para algorithm keyLength keyIndex buffer_required(need modulus and public exponent) length_returned
	 * algorithm: RSA_640 RSA_1024 RSA_2048 RAS_1152
	 * 
	 * */
	public int generateRSAKeyTest(int algorithm,int keyLength,int keyIndex,byte[] buffer_required,int[] length_returned) throws RemoteException{
		MLog("------ generateRSAKeyTest ------");
		// A test entry point; all arguments, including both arrays, go straight to the service.
		return mService.generateRSAKeyTest(algorithm, keyLength, keyIndex, buffer_required, length_returned);
	}
	
	
	/*
	 *@para ALG keyLength keyIndex operationMode plainBuffer cipherBuffer errorcode
	 * cipherBuffer(need modulus and private exponent)
	 * algorithm: RSA_640 RSA_1024 RSA_2048
	 * 
	 * */
	public int performRSAOperationTest(int algorithm,int keyLength,int keyIndex,int operationMode,byte[] plainBuffer,byte[] cipherBuffer,int[] errorcode) throws RemoteException{
		MLog("------ performRSAOperationTest ------");
		return mService.performRSAOperationTest(algorithm, keyLength, keyIndex, operationMode, plainBuffer, cipherBuffer, errorcode);
	}
	
	/*
	 * @param 
	 * DUKPT_DES
	 * DUKPT_SM4
	 * */
	public int InjectIPEKByKEK(int algorithm, int keyIndex, byte[] dataSource, int dataSourceLen,
			byte[] dataTarget, String otherKeyName) throws RemoteException{
		MLog("------ InjectIPEKByKEK ------");
		// Forwards all six arguments unchanged, including otherKeyName.
		return mService.InjectIPEKByKEK(algorithm, keyIndex, dataSource, dataSourceLen, dataTarget, otherKeyName);
	}
	
	public int OpenSDKLog() throws RemoteException{
		// Mode 1 of the same call the constructor uses with mode 0.
		return mService.SDKLogStatus(1);
	}

	public int CloseSDKLog() throws RemoteException{
		// Mode 2 of the shared SDKLogStatus call.
		return mService.SDKLogStatus(2);
	}

	public int GetSDKLogStatus() throws RemoteException {
		return mService.SDKLogStatus(0);
	}

	public int ImportRSAPubKey(int KeyIndex,int algorithm,int keyLenth,byte[] modulus,int pubExpLen,byte[] pubExp) throws RemoteException {
		// Forwards the key index, algorithm, lengths and arrays as given.
		return mService.ImportRSAPubKey(KeyIndex,algorithm,keyLenth,modulus,pubExpLen,pubExp);
	}

	public int EraseAsymKey(int KeyIndex) throws RemoteException {
		return mService.EraseAsymKey(KeyIndex);
	}

	public int performRSAOperation(int KeyIndex,int publickeyOrPrivateKeyOperation,int operationMode,int datastringlen,int result_datastringlen,byte[] datastring,byte[] result_datastring,int[] error_code) throws RemoteException {
		// Eight arguments pass through in order; both length values are sent alongside their
		// arrays.
		return mService.performRSAOperation(KeyIndex,publickeyOrPrivateKeyOperation,operationMode,datastringlen,result_datastringlen,datastring,result_datastring,error_code);
	}

	public int getKeysName(int indexBlockType,String[] info) throws RemoteException {
		// The string array goes to the service as given.
		return mService.getKeysName(indexBlockType,info);
	}

	public int injectKeyBlock(String indexBlock,int blockLength,byte[] blockData) throws  RemoteException {
		// Forwards the block name, length and data unchanged.
		return mService.injectKeyBlock(indexBlock,blockLength,blockData);
	}

	public int writeFNXURN(String urn) throws RemoteException {
		return mService.writeFNXURN(urn);
	}

	public String readFNXURN() throws RemoteException {
		// Returns whatever string the service returns.
		return mService.readFNXURN();
	}

	public int deleteFNXURN() throws RemoteException {
		return mService.deleteFNXURN();
	}

	public int deleteKeyByPackageName(String packagename, int workingKeyType) throws RemoteException {
		MLog("------ deleteKeyByPackageName ------");
		// Forwards the package name and working-key type unchanged.
		return mService.deleteKeyByPackageName(packagename,workingKeyType);
	}

	public String getDeviceCSR(String commonName) throws RemoteException {
		return mService.getDeviceCSR(commonName);
	}

	public int checkDeviceSigningCertificate(String uniqueID) throws RemoteException {
		// Returns the service's result code for the given ID.
		return mService.checkDeviceSigningCertificate(uniqueID);
	}

	public int injectKeyBlockByVolatileKBPK(String indexBlock,int blockLength,byte[] blockData) throws  RemoteException {
		// Same argument shape as injectKeyBlock, but sent to a separate remote method.
		return mService.injectKeyBlockByVolatileKBPK(indexBlock,blockLength,blockData);
	}

	public String getKPBK_TR34(String packageName) throws RemoteException {
		// The wrapper's name differs in spelling from the remote getKBPK_TR34 it calls.
		return mService.getKBPK_TR34(packageName);
	}

	public String getKBPK_TR34Signature() throws RemoteException {
		return mService.getKBPK_TR34Signature();
	}

	public String GenereateRandomNum() throws RemoteException {
		// Returns the service's string unchanged.
		return mService.GenereateRandomNum();
	}

	public String getSecretKeyInfo(String dataNameToStorage,int algorithm) throws RemoteException
	{
		// Forwards the storage name and algorithm as given.
		return mService.getSecretKeyInfo(dataNameToStorage,algorithm);
	}

	// 导入对称密钥接口
	public int ImportSymmetryKey(int algorithm,
								 int blockType, int indexBlock, byte[] blockData, byte[] checkData,
								 boolean hasProtectKey, int protectKeyType, byte[] protectKeyData,
								 String packageName, int keyAlg, int srcCheckLength) throws RemoteException {
		// Eleven arguments pass through in the same order, ending with srcCheckLength.
		return mService.ImportSymmetryKey(algorithm, blockType, indexBlock,
				blockData, checkData, hasProtectKey, protectKeyType,
				protectKeyData, packageName, keyAlg, srcCheckLength);
	}

}
