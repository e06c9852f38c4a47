package jalrarix.sdk4.base;
/**
 * Base service of the sdk4 terminal, fetched from its binder pool under code -1: device basics, PIN entry,
 * device-key crypto, card readers, scanner and speech.
 */
public interface IBaseService extends android.os.IInterface
{
  /** Default implementation for IBaseService. */
  public static class Default implements jalrarix.sdk4.base.IBaseService
  {
    @Override public void setPackageName(java.lang.String pkgName) throws android.os.RemoteException
    {
    }
    @Override public int breakOffCommand() throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int getDateTime(byte[] outData) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int setDateTime(byte[] inData) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int readSN(byte[] outData, int[] len) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int SerailDebugPort(int len, int iControlFlag) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int EmvLib_GetPrintStatus(byte[] inData, int[] outRet) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int getBatteryLevel(byte[] inData) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int getTamper(byte[] tamperOut, int[] outLen) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int enableTamper(byte[] tamperIn, int[] outLen) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int getDevicesVersion(byte[] inData, int[] outData) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int getGMStatus(byte[] inData, int[] outData) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int writeCallBackData(byte[] inData, int type) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int writeCallBackDataWithCommandID(int command, byte[] inData, int type) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int buzzer() throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int buzzerEx(int iCount) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int buzzerEx2(int iTimeOut, int iOn, int iOff) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int buzzerFrequencyEx(int fre, int en, int times) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int led(int index, int onTime, int offTime, int mode, int offLine) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int startPinInput(int timeout, java.lang.String showPan, int format, int minLen, int maxLen, int mode, byte[] UI_DATA, int UI_Len, byte[] outdata, jalrarix.sdk4.base.ICallbackListener callback) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int pinPadRotation() throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int writeSN(byte[] pSN, int length) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int dataEnDecrypt(byte[] inData, int bEncrypt, byte[] outData, int[] outLen) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int getMac(byte[] inData, int inDatalen, byte[] handle, int[] outhandle) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int dataEnDecryptEx(int algorithm, int mode, java.lang.String key1, int key2, int key3, byte[] iv, int ivlen, byte[] key4, int keylen, byte[] indata, int[] outdata) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int dataEnDecryptExIndex(int algorithm, int mode, int key1, int key2, int key3, byte[] iv, int ivlen, byte[] key4, int keylen, byte[] indata, int[] outdata) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int getMacEx(java.lang.String key1, int key2, byte[] iv, int ivlen, byte[] key4, int keylen, byte[] indata, int[] outdata) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int getMacExIndex(int algorithm, int key1, int key2, byte[] iv, int ivlen, byte[] key4, int keylen, byte[] indata, int[] outdata) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int getMacWithAlgorithm(java.lang.String type, int key1, int key2, byte[] iv, int ivlen, byte[] key4, int keylen, byte[] indata, int[] outdata) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int genereateRandomNum(int length, byte[] outdata) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int dataEnDecryptDeviceEx(byte algorithm, int mode, int keyType, int keyIndex, int ivLen, byte[] iv, int inLen, byte[] inData, int padding, byte[] outData, int[] outLen) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int getMacForIPEK(java.lang.String key1, int key2, int key3, byte[] iv, int ivlen, byte[] key4, int keylen, byte[] indata, int[] outdata) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int dataEnDecryptForIPEK(int algorithm, int mode, java.lang.String key1, int key2, int key3, byte[] iv, int ivlen, byte[] key4, int keylen, byte[] indata, int[] outdata) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int startPinInputForIPEK(int timeout, java.lang.String showPan, int format, int minLen, int maxLen, int mode, byte[] UI_DATA, int UI_Len, byte[] outdata, jalrarix.sdk4.base.ICallbackListener callback) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int ledFlash(int color1, int onTime, int offTime, int color2, int offLine, int mode, int Num) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int GetSPLog(int cmd, int subCmd, int[] outLen, byte[] ioBuf) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int SetKernel(int set, int tmp, int result) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int clearTamperStatus() throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int SDK_SendData(byte[] data_in, int inlen) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int SDK_ReadData(byte[] data_out, int[] real_outlen) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int SDK_SendData_unlock(byte[] data_in, int inlen) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int SDK_ReadData_unlock(byte[] data_out, int[] real_outlen) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public java.lang.String getSystemSn() throws android.os.RemoteException
    {
      return null;
    }
    @Override public int Get_KeySign(int outLen, int keyUsed, int keyIndex, byte[] inbuf, int mode, byte[] keybuf, byte[] outbuf) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int getSpID(byte[] pSN, int[] length) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public java.lang.String getSDKVersion() throws android.os.RemoteException
    {
      return null;
    }
    @Override public int transmitPSAM(int slotVoltage, byte[] cmdDu, int cmdduLen, byte[] rspDu, int[] rspduLen) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int mini_decodeInit(jalrarix.sdk4.base.IDecodeCallback decodeCallback) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int mini_decodeClose() throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int mini_decodeStartSingleScan(int timeout) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int mini_decodeStartMultiScan(int timeout) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int mini_decodeStartContinuousScan(int mode) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int mini_decodeStopScan() throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int mini_decodeSetMaxMultiReadCount(int maxMultiReadCount) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int mini_decodeSetLightsMode(int lightningMode) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public java.lang.String getFirmWareNumber() throws android.os.RemoteException
    {
      return null;
    }
    @Override public int checkSpeechServiceInstall() throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int speech(java.lang.String text, jalrarix.sdk4.base.ICommonCallback iCommonBack) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int speechStop() throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int speechInit(java.util.Map mapValue) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int getDevicesVersionSTM(byte[] inData, int[] outData) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public java.lang.String getSCVersion() throws android.os.RemoteException
    {
      return null;
    }
    @Override public int getDeviceStatus(byte[] pHandle, int[] pLength) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int getSPKernelVersion(byte[] pSPKernelVersion, int[] pVersiLen) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int startPinInputOff(int minLen, int maxLen, int timeout, int algroithm, int ivLen, byte[] IV, jalrarix.sdk4.base.ICallbackListener callback, int PIN, byte[] encryptionkey, byte[] UI_DATA) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int spUpdate(int index, int readLen, int writeLen, int bufLen, byte[] datBuf, byte[] cExtendCmd, int[] realReadLen) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int startPinInputOffForPinBlock(int format, int timeout, int leftChars, int rightChars, int mode, byte[] showpan, int inLen, byte[] pIn, int[] pOut, jalrarix.sdk4.base.ICallbackListener callback) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int getOfflinePINTryCounter(int instruct, byte[] showpan, int[] pOut) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int setSupportSM(boolean flag) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int piccDetect() throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int iccDetect() throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int readCard(byte bType, int iBlockNum, int BlockSize, byte[] sFunctionName, int[] iFunNameLen, java.lang.String strShow) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int readCardIndex(byte cardType, int timeOut, int mode, byte[] cardInfoBuffer, int[] len, int driverNum, int arg5, int arg6) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int sendAPDU(int cardMode, byte[] sSendApdu, int iSendApduLen, byte[] sRecvApdu, int[] iRecvApduLen) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int getCardSNFunction(byte[] outSerialNum, int[] len) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int openCloseCardReader(int action, int iCardMode) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int cardReaderDetact(int timeout, int iCardMode, int mode, byte[] cardInfoBuffer, int[] len, java.lang.String text) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int readContactlessInfo(byte[] cardInfoBuffer, int[] cardInfoLen) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int icsLotPower(int block, int arg0, int arg1, byte[] retBuffer, int[] retLen) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int m1CardKeyAuth(int block, int mode, int fcblock, byte[] sKeyBuffer, int iKeyLenth, byte[] sRetKeyResult, byte[] keyBuffer, int[] retLen) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int m1CardReadBlockData(int Blocknum, byte[] buffer, int[] len) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int m1CardWriteBlockData(int Blocknum, int iLen, byte[] sBlockData, byte[] cardData, int[] retLen) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int m1CardValueOperation(int blockNum, int mode, int targetBlockNum, int value, byte[] cardData, int[] retLen) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int ReadLogicCardData(int Blocknum, int iLen, byte[] sBlockData, int[] dataLen) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int WriteLogicCardData(byte[] Key, int blockNum, int iLen, byte[] sBlockData, byte[] cardData, int[] retLen) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int NFCTagReadBlock(int blockNum, byte[] outData, int[] iLen) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int NFCTagWriteBlock(int blockNum, byte[] inData) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int L1_Contactless_wupa() throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int Felica_Open(int PowerFlag, int option_Card, int baudrate, int[] maxRate, byte[] afi, int[] pollingRetLen) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int Felica_Transmit(byte[] sApduIn, int sApduInLen, byte[] sApduOut, int[] sApduOutLen) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int CardActivation(int mode, int option, byte[] cardType, int[] cardTypeLen) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int VerifyLogicCardPwd(byte[] iKeyData, byte[] outData, int[] outLen) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int DesFire_Auth(int type, int id, int secMode, byte[] KeyData) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int DesFire_SelApp(int appId, byte[] name, byte[] outData, int[] outLen) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int DesFire_DelFile(int type, byte[] inData, byte[] outData, int[] outLen) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int DesFire_GetCardInfo(int type, int mode, byte[] outData, int[] outLen) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int DesFire_ReadFile(int fileId, int offset, int length, int appId, byte[] inData, int[] inLen) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int DesFire_WriteFile(int fileId, int type, int offset, int length, byte[] inData, byte[] outData, int[] outLen) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int DesFire_CreatApp(int keyId, int keyNum, int ADFNum, byte[] DF_Name, byte[] outData, int[] outLen) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int DesFire_CreatFile(int ADFNum, int fileId, int type, byte[] inData, byte[] outData, byte[] RW_Key, int[] outLen) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int DesFire_CreatValueFile(int ADFNum, int fileId, int type, byte[] value, byte[] minValue, byte[] maxValue, byte[] limitedCreditValue, int limitedCreditEnabled, byte[] RW_Key, int[] outLen) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int DesFire_CreatLine_CycleFile(int fileId, int type, int ADFNum, byte[] recordSize, byte[] maxNum, byte[] inData, byte[] RW_Key, int[] outLen) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int DesFire_Comfirm_Cancel(int type, byte[] outData, int[] outLen) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int DesFire_ValueFileOpr(int type, int fileId, byte[] value, byte[] outData, int[] outLen) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int DesFire_ISO7816(byte[] iSendData, byte[] iRecvData, int[] pdwRLen) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int Logic_ReadPWDegree(byte[] pValue) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int Logic_ModifyPW(int pLimit, byte[] pValue) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int CLGetVersion(byte[] DriverVer, int[] DriverVerLen, byte[] FirmwareVer, int[] FirmwareVerLen) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int ScrdGetVersion(byte[] FWVer, int[] FWVerLen, byte[] CardVer, int[] CardVerLen) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int M0CardKeyAuth(byte[] keyBuffer, int keyMode, byte[] outkey, int[] keylen) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int M0GetSignData(int uid, byte[] outData, int[] outlen) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int MifareULCAuthenticate(byte[] keyValue, int mode) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int m1CardKeyAuthAndReadBlockData(int block, int authType, int keyType, byte[] cardId, int cardIdLen, byte[] autoKeyBuffer, int autoblockNum, int autoRdKeyType, int retNum, int[] btBlocksAddress, byte[] keyBuffer, int[] BufferLen, byte[] bBlockData, int[] iDataLen, byte[] retKey) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int m1CardWriteAndReadBlockData(int bBlockNum, int iLen, byte[] bDataIn, byte[] DataOut, int[] DataOutLen) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int m1CardValueOperationAndReadBlockData(int blockNum, int mode, int targetBlockNum, int value, byte[] backBuffer, int[] backBufferLen) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int readCardms(byte bType, int iBlockNum, int BlockSize, byte[] sFunctionName, int[] iFunNameLen, java.lang.String strShow) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int emvGuiHalt() throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int rfRequst(int req_code, boolean WakeUpFlg, int cardMode, byte[] cardInfoBuffer, int[] len) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int rfAnticoll(int bcnt, int cardMode, byte[] cardInfoBuffer, int[] len) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int rfSelect(byte[] sn, int cardMode, byte[] cardInfoBuffer, int[] len) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public void setCardTypeValidity(int cardMode, int validity) throws android.os.RemoteException
    {
    }
    @Override public int getCardTypeValidity(int cardMode) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int enableAutoCheckCard(int cardModeType, int status) throws android.os.RemoteException
    {
      return 0;
    }
    @Override
    public android.os.IBinder asBinder() {
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements jalrarix.sdk4.base.IBaseService
  {
    private static final java.lang.String DESCRIPTOR = "jalrarix.sdk4.base.IBaseService";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an jalrarix.sdk4.base.IBaseService interface,
     * generating a proxy if needed.
     */
    public static jalrarix.sdk4.base.IBaseService asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof jalrarix.sdk4.base.IBaseService))) {
        return ((jalrarix.sdk4.base.IBaseService)iin);
      }
      return new jalrarix.sdk4.base.IBaseService.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      java.lang.String descriptor = DESCRIPTOR;
      switch (code)
      {
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_setPackageName:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          this.setPackageName(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_breakOffCommand:
        {
          data.enforceInterface(descriptor);
          int _result = this.breakOffCommand();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_getDateTime:
        {
          data.enforceInterface(descriptor);
          byte[] _arg0;
          int _arg0_length = data.readInt();
          if ((_arg0_length<0)) {
            _arg0 = null;
          }
          else {
            _arg0 = new byte[_arg0_length];
          }
          int _result = this.getDateTime(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg0);
          return true;
        }
        case TRANSACTION_setDateTime:
        {
          data.enforceInterface(descriptor);
          byte[] _arg0;
          _arg0 = data.createByteArray();
          int _result = this.setDateTime(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_readSN:
        {
          data.enforceInterface(descriptor);
          byte[] _arg0;
          int _arg0_length = data.readInt();
          if ((_arg0_length<0)) {
            _arg0 = null;
          }
          else {
            _arg0 = new byte[_arg0_length];
          }
          int[] _arg1;
          int _arg1_length = data.readInt();
          if ((_arg1_length<0)) {
            _arg1 = null;
          }
          else {
            _arg1 = new int[_arg1_length];
          }
          int _result = this.readSN(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg0);
          reply.writeIntArray(_arg1);
          return true;
        }
        case TRANSACTION_SerailDebugPort:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          int _result = this.SerailDebugPort(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_EmvLib_GetPrintStatus:
        {
          data.enforceInterface(descriptor);
          byte[] _arg0;
          int _arg0_length = data.readInt();
          if ((_arg0_length<0)) {
            _arg0 = null;
          }
          else {
            _arg0 = new byte[_arg0_length];
          }
          int[] _arg1;
          int _arg1_length = data.readInt();
          if ((_arg1_length<0)) {
            _arg1 = null;
          }
          else {
            _arg1 = new int[_arg1_length];
          }
          int _result = this.EmvLib_GetPrintStatus(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg0);
          reply.writeIntArray(_arg1);
          return true;
        }
        case TRANSACTION_getBatteryLevel:
        {
          data.enforceInterface(descriptor);
          byte[] _arg0;
          int _arg0_length = data.readInt();
          if ((_arg0_length<0)) {
            _arg0 = null;
          }
          else {
            _arg0 = new byte[_arg0_length];
          }
          int _result = this.getBatteryLevel(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg0);
          return true;
        }
        case TRANSACTION_getTamper:
        {
          data.enforceInterface(descriptor);
          byte[] _arg0;
          int _arg0_length = data.readInt();
          if ((_arg0_length<0)) {
            _arg0 = null;
          }
          else {
            _arg0 = new byte[_arg0_length];
          }
          int[] _arg1;
          int _arg1_length = data.readInt();
          if ((_arg1_length<0)) {
            _arg1 = null;
          }
          else {
            _arg1 = new int[_arg1_length];
          }
          int _result = this.getTamper(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg0);
          reply.writeIntArray(_arg1);
          return true;
        }
        case TRANSACTION_enableTamper:
        {
          data.enforceInterface(descriptor);
          byte[] _arg0;
          _arg0 = data.createByteArray();
          int[] _arg1;
          int _arg1_length = data.readInt();
          if ((_arg1_length<0)) {
            _arg1 = null;
          }
          else {
            _arg1 = new int[_arg1_length];
          }
          int _result = this.enableTamper(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeIntArray(_arg1);
          return true;
        }
        case TRANSACTION_getDevicesVersion:
        {
          data.enforceInterface(descriptor);
          byte[] _arg0;
          _arg0 = data.createByteArray();
          int[] _arg1;
          int _arg1_length = data.readInt();
          if ((_arg1_length<0)) {
            _arg1 = null;
          }
          else {
            _arg1 = new int[_arg1_length];
          }
          int _result = this.getDevicesVersion(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg0);
          reply.writeIntArray(_arg1);
          return true;
        }
        case TRANSACTION_getGMStatus:
        {
          data.enforceInterface(descriptor);
          byte[] _arg0;
          _arg0 = data.createByteArray();
          int[] _arg1;
          int _arg1_length = data.readInt();
          if ((_arg1_length<0)) {
            _arg1 = null;
          }
          else {
            _arg1 = new int[_arg1_length];
          }
          int _result = this.getGMStatus(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg0);
          reply.writeIntArray(_arg1);
          return true;
        }
        case TRANSACTION_writeCallBackData:
        {
          data.enforceInterface(descriptor);
          byte[] _arg0;
          _arg0 = data.createByteArray();
          int _arg1;
          _arg1 = data.readInt();
          int _result = this.writeCallBackData(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_writeCallBackDataWithCommandID:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          byte[] _arg1;
          _arg1 = data.createByteArray();
          int _arg2;
          _arg2 = data.readInt();
          int _result = this.writeCallBackDataWithCommandID(_arg0, _arg1, _arg2);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_buzzer:
        {
          data.enforceInterface(descriptor);
          int _result = this.buzzer();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_buzzerEx:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _result = this.buzzerEx(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_buzzerEx2:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          int _arg2;
          _arg2 = data.readInt();
          int _result = this.buzzerEx2(_arg0, _arg1, _arg2);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_buzzerFrequencyEx:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          int _arg2;
          _arg2 = data.readInt();
          int _result = this.buzzerFrequencyEx(_arg0, _arg1, _arg2);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_led:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          int _arg2;
          _arg2 = data.readInt();
          int _arg3;
          _arg3 = data.readInt();
          int _arg4;
          _arg4 = data.readInt();
          int _result = this.led(_arg0, _arg1, _arg2, _arg3, _arg4);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_startPinInput:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          java.lang.String _arg1;
          _arg1 = data.readString();
          int _arg2;
          _arg2 = data.readInt();
          int _arg3;
          _arg3 = data.readInt();
          int _arg4;
          _arg4 = data.readInt();
          int _arg5;
          _arg5 = data.readInt();
          byte[] _arg6;
          _arg6 = data.createByteArray();
          int _arg7;
          _arg7 = data.readInt();
          byte[] _arg8;
          int _arg8_length = data.readInt();
          if ((_arg8_length<0)) {
            _arg8 = null;
          }
          else {
            _arg8 = new byte[_arg8_length];
          }
          jalrarix.sdk4.base.ICallbackListener _arg9;
          _arg9 = jalrarix.sdk4.base.ICallbackListener.Stub.asInterface(data.readStrongBinder());
          int _result = this.startPinInput(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7, _arg8, _arg9);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg8);
          return true;
        }
        case TRANSACTION_pinPadRotation:
        {
          data.enforceInterface(descriptor);
          int _result = this.pinPadRotation();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_writeSN:
        {
          data.enforceInterface(descriptor);
          byte[] _arg0;
          _arg0 = data.createByteArray();
          int _arg1;
          _arg1 = data.readInt();
          int _result = this.writeSN(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_dataEnDecrypt:
        {
          data.enforceInterface(descriptor);
          byte[] _arg0;
          _arg0 = data.createByteArray();
          int _arg1;
          _arg1 = data.readInt();
          byte[] _arg2;
          int _arg2_length = data.readInt();
          if ((_arg2_length<0)) {
            _arg2 = null;
          }
          else {
            _arg2 = new byte[_arg2_length];
          }
          int[] _arg3;
          int _arg3_length = data.readInt();
          if ((_arg3_length<0)) {
            _arg3 = null;
          }
          else {
            _arg3 = new int[_arg3_length];
          }
          int _result = this.dataEnDecrypt(_arg0, _arg1, _arg2, _arg3);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg2);
          reply.writeIntArray(_arg3);
          return true;
        }
        case TRANSACTION_getMac:
        {
          data.enforceInterface(descriptor);
          byte[] _arg0;
          _arg0 = data.createByteArray();
          int _arg1;
          _arg1 = data.readInt();
          byte[] _arg2;
          int _arg2_length = data.readInt();
          if ((_arg2_length<0)) {
            _arg2 = null;
          }
          else {
            _arg2 = new byte[_arg2_length];
          }
          int[] _arg3;
          int _arg3_length = data.readInt();
          if ((_arg3_length<0)) {
            _arg3 = null;
          }
          else {
            _arg3 = new int[_arg3_length];
          }
          int _result = this.getMac(_arg0, _arg1, _arg2, _arg3);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg2);
          reply.writeIntArray(_arg3);
          return true;
        }
        case TRANSACTION_dataEnDecryptEx:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          java.lang.String _arg2;
          _arg2 = data.readString();
          int _arg3;
          _arg3 = data.readInt();
          int _arg4;
          _arg4 = data.readInt();
          byte[] _arg5;
          _arg5 = data.createByteArray();
          int _arg6;
          _arg6 = data.readInt();
          byte[] _arg7;
          _arg7 = data.createByteArray();
          int _arg8;
          _arg8 = data.readInt();
          byte[] _arg9;
          _arg9 = data.createByteArray();
          int[] _arg10;
          int _arg10_length = data.readInt();
          if ((_arg10_length<0)) {
            _arg10 = null;
          }
          else {
            _arg10 = new int[_arg10_length];
          }
          int _result = this.dataEnDecryptEx(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7, _arg8, _arg9, _arg10);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg9);
          reply.writeIntArray(_arg10);
          return true;
        }
        case TRANSACTION_dataEnDecryptExIndex:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          int _arg2;
          _arg2 = data.readInt();
          int _arg3;
          _arg3 = data.readInt();
          int _arg4;
          _arg4 = data.readInt();
          byte[] _arg5;
          _arg5 = data.createByteArray();
          int _arg6;
          _arg6 = data.readInt();
          byte[] _arg7;
          _arg7 = data.createByteArray();
          int _arg8;
          _arg8 = data.readInt();
          byte[] _arg9;
          _arg9 = data.createByteArray();
          int[] _arg10;
          int _arg10_length = data.readInt();
          if ((_arg10_length<0)) {
            _arg10 = null;
          }
          else {
            _arg10 = new int[_arg10_length];
          }
          int _result = this.dataEnDecryptExIndex(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7, _arg8, _arg9, _arg10);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg9);
          reply.writeIntArray(_arg10);
          return true;
        }
        case TRANSACTION_getMacEx:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          int _arg1;
          _arg1 = data.readInt();
          byte[] _arg2;
          _arg2 = data.createByteArray();
          int _arg3;
          _arg3 = data.readInt();
          byte[] _arg4;
          _arg4 = data.createByteArray();
          int _arg5;
          _arg5 = data.readInt();
          byte[] _arg6;
          _arg6 = data.createByteArray();
          int[] _arg7;
          int _arg7_length = data.readInt();
          if ((_arg7_length<0)) {
            _arg7 = null;
          }
          else {
            _arg7 = new int[_arg7_length];
          }
          int _result = this.getMacEx(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg6);
          reply.writeIntArray(_arg7);
          return true;
        }
        case TRANSACTION_getMacExIndex:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          int _arg2;
          _arg2 = data.readInt();
          byte[] _arg3;
          _arg3 = data.createByteArray();
          int _arg4;
          _arg4 = data.readInt();
          byte[] _arg5;
          _arg5 = data.createByteArray();
          int _arg6;
          _arg6 = data.readInt();
          byte[] _arg7;
          _arg7 = data.createByteArray();
          int[] _arg8;
          int _arg8_length = data.readInt();
          if ((_arg8_length<0)) {
            _arg8 = null;
          }
          else {
            _arg8 = new int[_arg8_length];
          }
          int _result = this.getMacExIndex(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7, _arg8);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg7);
          reply.writeIntArray(_arg8);
          return true;
        }
        case TRANSACTION_getMacWithAlgorithm:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          int _arg1;
          _arg1 = data.readInt();
          int _arg2;
          _arg2 = data.readInt();
          byte[] _arg3;
          _arg3 = data.createByteArray();
          int _arg4;
          _arg4 = data.readInt();
          byte[] _arg5;
          _arg5 = data.createByteArray();
          int _arg6;
          _arg6 = data.readInt();
          byte[] _arg7;
          _arg7 = data.createByteArray();
          int[] _arg8;
          int _arg8_length = data.readInt();
          if ((_arg8_length<0)) {
            _arg8 = null;
          }
          else {
            _arg8 = new int[_arg8_length];
          }
          int _result = this.getMacWithAlgorithm(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7, _arg8);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg7);
          reply.writeIntArray(_arg8);
          return true;
        }
        case TRANSACTION_genereateRandomNum:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          byte[] _arg1;
          int _arg1_length = data.readInt();
          if ((_arg1_length<0)) {
            _arg1 = null;
          }
          else {
            _arg1 = new byte[_arg1_length];
          }
          int _result = this.genereateRandomNum(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg1);
          return true;
        }
        case TRANSACTION_dataEnDecryptDeviceEx:
        {
          data.enforceInterface(descriptor);
          byte _arg0;
          _arg0 = data.readByte();
          int _arg1;
          _arg1 = data.readInt();
          int _arg2;
          _arg2 = data.readInt();
          int _arg3;
          _arg3 = data.readInt();
          int _arg4;
          _arg4 = data.readInt();
          byte[] _arg5;
          _arg5 = data.createByteArray();
          int _arg6;
          _arg6 = data.readInt();
          byte[] _arg7;
          _arg7 = data.createByteArray();
          int _arg8;
          _arg8 = data.readInt();
          byte[] _arg9;
          int _arg9_length = data.readInt();
          if ((_arg9_length<0)) {
            _arg9 = null;
          }
          else {
            _arg9 = new byte[_arg9_length];
          }
          int[] _arg10;
          int _arg10_length = data.readInt();
          if ((_arg10_length<0)) {
            _arg10 = null;
          }
          else {
            _arg10 = new int[_arg10_length];
          }
          int _result = this.dataEnDecryptDeviceEx(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7, _arg8, _arg9, _arg10);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg9);
          reply.writeIntArray(_arg10);
          return true;
        }
        case TRANSACTION_getMacForIPEK:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          int _arg1;
          _arg1 = data.readInt();
          int _arg2;
          _arg2 = data.readInt();
          byte[] _arg3;
          _arg3 = data.createByteArray();
          int _arg4;
          _arg4 = data.readInt();
          byte[] _arg5;
          _arg5 = data.createByteArray();
          int _arg6;
          _arg6 = data.readInt();
          byte[] _arg7;
          _arg7 = data.createByteArray();
          int[] _arg8;
          int _arg8_length = data.readInt();
          if ((_arg8_length<0)) {
            _arg8 = null;
          }
          else {
            _arg8 = new int[_arg8_length];
          }
          int _result = this.getMacForIPEK(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7, _arg8);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg7);
          reply.writeIntArray(_arg8);
          return true;
        }
        case TRANSACTION_dataEnDecryptForIPEK:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          java.lang.String _arg2;
          _arg2 = data.readString();
          int _arg3;
          _arg3 = data.readInt();
          int _arg4;
          _arg4 = data.readInt();
          byte[] _arg5;
          _arg5 = data.createByteArray();
          int _arg6;
          _arg6 = data.readInt();
          byte[] _arg7;
          _arg7 = data.createByteArray();
          int _arg8;
          _arg8 = data.readInt();
          byte[] _arg9;
          _arg9 = data.createByteArray();
          int[] _arg10;
          int _arg10_length = data.readInt();
          if ((_arg10_length<0)) {
            _arg10 = null;
          }
          else {
            _arg10 = new int[_arg10_length];
          }
          int _result = this.dataEnDecryptForIPEK(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7, _arg8, _arg9, _arg10);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg9);
          reply.writeIntArray(_arg10);
          return true;
        }
        case TRANSACTION_startPinInputForIPEK:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          java.lang.String _arg1;
          _arg1 = data.readString();
          int _arg2;
          _arg2 = data.readInt();
          int _arg3;
          _arg3 = data.readInt();
          int _arg4;
          _arg4 = data.readInt();
          int _arg5;
          _arg5 = data.readInt();
          byte[] _arg6;
          _arg6 = data.createByteArray();
          int _arg7;
          _arg7 = data.readInt();
          byte[] _arg8;
          int _arg8_length = data.readInt();
          if ((_arg8_length<0)) {
            _arg8 = null;
          }
          else {
            _arg8 = new byte[_arg8_length];
          }
          jalrarix.sdk4.base.ICallbackListener _arg9;
          _arg9 = jalrarix.sdk4.base.ICallbackListener.Stub.asInterface(data.readStrongBinder());
          int _result = this.startPinInputForIPEK(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7, _arg8, _arg9);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg8);
          return true;
        }
        case TRANSACTION_ledFlash:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          int _arg2;
          _arg2 = data.readInt();
          int _arg3;
          _arg3 = data.readInt();
          int _arg4;
          _arg4 = data.readInt();
          int _arg5;
          _arg5 = data.readInt();
          int _arg6;
          _arg6 = data.readInt();
          int _result = this.ledFlash(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_GetSPLog:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          int[] _arg2;
          int _arg2_length = data.readInt();
          if ((_arg2_length<0)) {
            _arg2 = null;
          }
          else {
            _arg2 = new int[_arg2_length];
          }
          byte[] _arg3;
          _arg3 = data.createByteArray();
          int _result = this.GetSPLog(_arg0, _arg1, _arg2, _arg3);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeIntArray(_arg2);
          reply.writeByteArray(_arg3);
          return true;
        }
        case TRANSACTION_SetKernel:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          int _arg2;
          _arg2 = data.readInt();
          int _result = this.SetKernel(_arg0, _arg1, _arg2);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_clearTamperStatus:
        {
          data.enforceInterface(descriptor);
          int _result = this.clearTamperStatus();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_SDK_SendData:
        {
          data.enforceInterface(descriptor);
          byte[] _arg0;
          _arg0 = data.createByteArray();
          int _arg1;
          _arg1 = data.readInt();
          int _result = this.SDK_SendData(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_SDK_ReadData:
        {
          data.enforceInterface(descriptor);
          byte[] _arg0;
          int _arg0_length = data.readInt();
          if ((_arg0_length<0)) {
            _arg0 = null;
          }
          else {
            _arg0 = new byte[_arg0_length];
          }
          int[] _arg1;
          int _arg1_length = data.readInt();
          if ((_arg1_length<0)) {
            _arg1 = null;
          }
          else {
            _arg1 = new int[_arg1_length];
          }
          int _result = this.SDK_ReadData(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg0);
          reply.writeIntArray(_arg1);
          return true;
        }
        case TRANSACTION_SDK_SendData_unlock:
        {
          data.enforceInterface(descriptor);
          byte[] _arg0;
          _arg0 = data.createByteArray();
          int _arg1;
          _arg1 = data.readInt();
          int _result = this.SDK_SendData_unlock(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_SDK_ReadData_unlock:
        {
          data.enforceInterface(descriptor);
          byte[] _arg0;
          int _arg0_length = data.readInt();
          if ((_arg0_length<0)) {
            _arg0 = null;
          }
          else {
            _arg0 = new byte[_arg0_length];
          }
          int[] _arg1;
          int _arg1_length = data.readInt();
          if ((_arg1_length<0)) {
            _arg1 = null;
          }
          else {
            _arg1 = new int[_arg1_length];
          }
          int _result = this.SDK_ReadData_unlock(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg0);
          reply.writeIntArray(_arg1);
          return true;
        }
        case TRANSACTION_getSystemSn:
        {
          data.enforceInterface(descriptor);
          java.lang.String _result = this.getSystemSn();
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        case TRANSACTION_Get_KeySign:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          int _arg2;
          _arg2 = data.readInt();
          byte[] _arg3;
          _arg3 = data.createByteArray();
          int _arg4;
          _arg4 = data.readInt();
          byte[] _arg5;
          _arg5 = data.createByteArray();
          byte[] _arg6;
          int _arg6_length = data.readInt();
          if ((_arg6_length<0)) {
            _arg6 = null;
          }
          else {
            _arg6 = new byte[_arg6_length];
          }
          int _result = this.Get_KeySign(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg6);
          return true;
        }
        case TRANSACTION_getSpID:
        {
          data.enforceInterface(descriptor);
          byte[] _arg0;
          int _arg0_length = data.readInt();
          if ((_arg0_length<0)) {
            _arg0 = null;
          }
          else {
            _arg0 = new byte[_arg0_length];
          }
          int[] _arg1;
          int _arg1_length = data.readInt();
          if ((_arg1_length<0)) {
            _arg1 = null;
          }
          else {
            _arg1 = new int[_arg1_length];
          }
          int _result = this.getSpID(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg0);
          reply.writeIntArray(_arg1);
          return true;
        }
        case TRANSACTION_getSDKVersion:
        {
          data.enforceInterface(descriptor);
          java.lang.String _result = this.getSDKVersion();
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        case TRANSACTION_transmitPSAM:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          byte[] _arg1;
          _arg1 = data.createByteArray();
          int _arg2;
          _arg2 = data.readInt();
          byte[] _arg3;
          int _arg3_length = data.readInt();
          if ((_arg3_length<0)) {
            _arg3 = null;
          }
          else {
            _arg3 = new byte[_arg3_length];
          }
          int[] _arg4;
          int _arg4_length = data.readInt();
          if ((_arg4_length<0)) {
            _arg4 = null;
          }
          else {
            _arg4 = new int[_arg4_length];
          }
          int _result = this.transmitPSAM(_arg0, _arg1, _arg2, _arg3, _arg4);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg3);
          reply.writeIntArray(_arg4);
          return true;
        }
        case TRANSACTION_mini_decodeInit:
        {
          data.enforceInterface(descriptor);
          jalrarix.sdk4.base.IDecodeCallback _arg0;
          _arg0 = jalrarix.sdk4.base.IDecodeCallback.Stub.asInterface(data.readStrongBinder());
          int _result = this.mini_decodeInit(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_mini_decodeClose:
        {
          data.enforceInterface(descriptor);
          int _result = this.mini_decodeClose();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_mini_decodeStartSingleScan:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _result = this.mini_decodeStartSingleScan(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_mini_decodeStartMultiScan:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _result = this.mini_decodeStartMultiScan(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_mini_decodeStartContinuousScan:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _result = this.mini_decodeStartContinuousScan(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_mini_decodeStopScan:
        {
          data.enforceInterface(descriptor);
          int _result = this.mini_decodeStopScan();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_mini_decodeSetMaxMultiReadCount:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _result = this.mini_decodeSetMaxMultiReadCount(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_mini_decodeSetLightsMode:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _result = this.mini_decodeSetLightsMode(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_getFirmWareNumber:
        {
          data.enforceInterface(descriptor);
          java.lang.String _result = this.getFirmWareNumber();
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        case TRANSACTION_checkSpeechServiceInstall:
        {
          data.enforceInterface(descriptor);
          int _result = this.checkSpeechServiceInstall();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_speech:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          jalrarix.sdk4.base.ICommonCallback _arg1;
          _arg1 = jalrarix.sdk4.base.ICommonCallback.Stub.asInterface(data.readStrongBinder());
          int _result = this.speech(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_speechStop:
        {
          data.enforceInterface(descriptor);
          int _result = this.speechStop();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_speechInit:
        {
          data.enforceInterface(descriptor);
          java.util.Map _arg0;
          java.lang.ClassLoader cl = (java.lang.ClassLoader)this.getClass().getClassLoader();
          _arg0 = data.readHashMap(cl);
          int _result = this.speechInit(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_getDevicesVersionSTM:
        {
          data.enforceInterface(descriptor);
          byte[] _arg0;
          _arg0 = data.createByteArray();
          int[] _arg1;
          int _arg1_length = data.readInt();
          if ((_arg1_length<0)) {
            _arg1 = null;
          }
          else {
            _arg1 = new int[_arg1_length];
          }
          int _result = this.getDevicesVersionSTM(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg0);
          reply.writeIntArray(_arg1);
          return true;
        }
        case TRANSACTION_getSCVersion:
        {
          data.enforceInterface(descriptor);
          java.lang.String _result = this.getSCVersion();
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        case TRANSACTION_getDeviceStatus:
        {
          data.enforceInterface(descriptor);
          byte[] _arg0;
          int _arg0_length = data.readInt();
          if ((_arg0_length<0)) {
            _arg0 = null;
          }
          else {
            _arg0 = new byte[_arg0_length];
          }
          int[] _arg1;
          int _arg1_length = data.readInt();
          if ((_arg1_length<0)) {
            _arg1 = null;
          }
          else {
            _arg1 = new int[_arg1_length];
          }
          int _result = this.getDeviceStatus(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg0);
          reply.writeIntArray(_arg1);
          return true;
        }
        case TRANSACTION_getSPKernelVersion:
        {
          data.enforceInterface(descriptor);
          byte[] _arg0;
          int _arg0_length = data.readInt();
          if ((_arg0_length<0)) {
            _arg0 = null;
          }
          else {
            _arg0 = new byte[_arg0_length];
          }
          int[] _arg1;
          int _arg1_length = data.readInt();
          if ((_arg1_length<0)) {
            _arg1 = null;
          }
          else {
            _arg1 = new int[_arg1_length];
          }
          int _result = this.getSPKernelVersion(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg0);
          reply.writeIntArray(_arg1);
          return true;
        }
        case TRANSACTION_startPinInputOff:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          int _arg2;
          _arg2 = data.readInt();
          int _arg3;
          _arg3 = data.readInt();
          int _arg4;
          _arg4 = data.readInt();
          byte[] _arg5;
          _arg5 = data.createByteArray();
          jalrarix.sdk4.base.ICallbackListener _arg6;
          _arg6 = jalrarix.sdk4.base.ICallbackListener.Stub.asInterface(data.readStrongBinder());
          int _arg7;
          _arg7 = data.readInt();
          byte[] _arg8;
          _arg8 = data.createByteArray();
          byte[] _arg9;
          _arg9 = data.createByteArray();
          int _result = this.startPinInputOff(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7, _arg8, _arg9);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_spUpdate:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          int _arg2;
          _arg2 = data.readInt();
          int _arg3;
          _arg3 = data.readInt();
          byte[] _arg4;
          _arg4 = data.createByteArray();
          byte[] _arg5;
          _arg5 = data.createByteArray();
          int[] _arg6;
          int _arg6_length = data.readInt();
          if ((_arg6_length<0)) {
            _arg6 = null;
          }
          else {
            _arg6 = new int[_arg6_length];
          }
          int _result = this.spUpdate(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeIntArray(_arg6);
          return true;
        }
        case TRANSACTION_startPinInputOffForPinBlock:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          int _arg2;
          _arg2 = data.readInt();
          int _arg3;
          _arg3 = data.readInt();
          int _arg4;
          _arg4 = data.readInt();
          byte[] _arg5;
          _arg5 = data.createByteArray();
          int _arg6;
          _arg6 = data.readInt();
          byte[] _arg7;
          _arg7 = data.createByteArray();
          int[] _arg8;
          int _arg8_length = data.readInt();
          if ((_arg8_length<0)) {
            _arg8 = null;
          }
          else {
            _arg8 = new int[_arg8_length];
          }
          jalrarix.sdk4.base.ICallbackListener _arg9;
          _arg9 = jalrarix.sdk4.base.ICallbackListener.Stub.asInterface(data.readStrongBinder());
          int _result = this.startPinInputOffForPinBlock(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7, _arg8, _arg9);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeIntArray(_arg8);
          return true;
        }
        case TRANSACTION_getOfflinePINTryCounter:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          byte[] _arg1;
          _arg1 = data.createByteArray();
          int[] _arg2;
          int _arg2_length = data.readInt();
          if ((_arg2_length<0)) {
            _arg2 = null;
          }
          else {
            _arg2 = new int[_arg2_length];
          }
          int _result = this.getOfflinePINTryCounter(_arg0, _arg1, _arg2);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeIntArray(_arg2);
          return true;
        }
        case TRANSACTION_setSupportSM:
        {
          data.enforceInterface(descriptor);
          boolean _arg0;
          _arg0 = (0!=data.readInt());
          int _result = this.setSupportSM(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_piccDetect:
        {
          data.enforceInterface(descriptor);
          int _result = this.piccDetect();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_iccDetect:
        {
          data.enforceInterface(descriptor);
          int _result = this.iccDetect();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_readCard:
        {
          data.enforceInterface(descriptor);
          byte _arg0;
          _arg0 = data.readByte();
          int _arg1;
          _arg1 = data.readInt();
          int _arg2;
          _arg2 = data.readInt();
          byte[] _arg3;
          int _arg3_length = data.readInt();
          if ((_arg3_length<0)) {
            _arg3 = null;
          }
          else {
            _arg3 = new byte[_arg3_length];
          }
          int[] _arg4;
          int _arg4_length = data.readInt();
          if ((_arg4_length<0)) {
            _arg4 = null;
          }
          else {
            _arg4 = new int[_arg4_length];
          }
          java.lang.String _arg5;
          _arg5 = data.readString();
          int _result = this.readCard(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg3);
          reply.writeIntArray(_arg4);
          return true;
        }
        case TRANSACTION_readCardIndex:
        {
          data.enforceInterface(descriptor);
          byte _arg0;
          _arg0 = data.readByte();
          int _arg1;
          _arg1 = data.readInt();
          int _arg2;
          _arg2 = data.readInt();
          byte[] _arg3;
          int _arg3_length = data.readInt();
          if ((_arg3_length<0)) {
            _arg3 = null;
          }
          else {
            _arg3 = new byte[_arg3_length];
          }
          int[] _arg4;
          int _arg4_length = data.readInt();
          if ((_arg4_length<0)) {
            _arg4 = null;
          }
          else {
            _arg4 = new int[_arg4_length];
          }
          int _arg5;
          _arg5 = data.readInt();
          int _arg6;
          _arg6 = data.readInt();
          int _arg7;
          _arg7 = data.readInt();
          int _result = this.readCardIndex(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg3);
          reply.writeIntArray(_arg4);
          return true;
        }
        case TRANSACTION_sendAPDU:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          byte[] _arg1;
          _arg1 = data.createByteArray();
          int _arg2;
          _arg2 = data.readInt();
          byte[] _arg3;
          int _arg3_length = data.readInt();
          if ((_arg3_length<0)) {
            _arg3 = null;
          }
          else {
            _arg3 = new byte[_arg3_length];
          }
          int[] _arg4;
          int _arg4_length = data.readInt();
          if ((_arg4_length<0)) {
            _arg4 = null;
          }
          else {
            _arg4 = new int[_arg4_length];
          }
          int _result = this.sendAPDU(_arg0, _arg1, _arg2, _arg3, _arg4);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg3);
          reply.writeIntArray(_arg4);
          return true;
        }
        case TRANSACTION_getCardSNFunction:
        {
          data.enforceInterface(descriptor);
          byte[] _arg0;
          int _arg0_length = data.readInt();
          if ((_arg0_length<0)) {
            _arg0 = null;
          }
          else {
            _arg0 = new byte[_arg0_length];
          }
          int[] _arg1;
          int _arg1_length = data.readInt();
          if ((_arg1_length<0)) {
            _arg1 = null;
          }
          else {
            _arg1 = new int[_arg1_length];
          }
          int _result = this.getCardSNFunction(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg0);
          reply.writeIntArray(_arg1);
          return true;
        }
        case TRANSACTION_openCloseCardReader:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          int _result = this.openCloseCardReader(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_cardReaderDetact:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          int _arg2;
          _arg2 = data.readInt();
          byte[] _arg3;
          int _arg3_length = data.readInt();
          if ((_arg3_length<0)) {
            _arg3 = null;
          }
          else {
            _arg3 = new byte[_arg3_length];
          }
          int[] _arg4;
          int _arg4_length = data.readInt();
          if ((_arg4_length<0)) {
            _arg4 = null;
          }
          else {
            _arg4 = new int[_arg4_length];
          }
          java.lang.String _arg5;
          _arg5 = data.readString();
          int _result = this.cardReaderDetact(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg3);
          reply.writeIntArray(_arg4);
          return true;
        }
        case TRANSACTION_readContactlessInfo:
        {
          data.enforceInterface(descriptor);
          byte[] _arg0;
          int _arg0_length = data.readInt();
          if ((_arg0_length<0)) {
            _arg0 = null;
          }
          else {
            _arg0 = new byte[_arg0_length];
          }
          int[] _arg1;
          int _arg1_length = data.readInt();
          if ((_arg1_length<0)) {
            _arg1 = null;
          }
          else {
            _arg1 = new int[_arg1_length];
          }
          int _result = this.readContactlessInfo(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg0);
          reply.writeIntArray(_arg1);
          return true;
        }
        case TRANSACTION_icsLotPower:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          int _arg2;
          _arg2 = data.readInt();
          byte[] _arg3;
          int _arg3_length = data.readInt();
          if ((_arg3_length<0)) {
            _arg3 = null;
          }
          else {
            _arg3 = new byte[_arg3_length];
          }
          int[] _arg4;
          int _arg4_length = data.readInt();
          if ((_arg4_length<0)) {
            _arg4 = null;
          }
          else {
            _arg4 = new int[_arg4_length];
          }
          int _result = this.icsLotPower(_arg0, _arg1, _arg2, _arg3, _arg4);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg3);
          reply.writeIntArray(_arg4);
          return true;
        }
        case TRANSACTION_m1CardKeyAuth:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          int _arg2;
          _arg2 = data.readInt();
          byte[] _arg3;
          _arg3 = data.createByteArray();
          int _arg4;
          _arg4 = data.readInt();
          byte[] _arg5;
          int _arg5_length = data.readInt();
          if ((_arg5_length<0)) {
            _arg5 = null;
          }
          else {
            _arg5 = new byte[_arg5_length];
          }
          byte[] _arg6;
          int _arg6_length = data.readInt();
          if ((_arg6_length<0)) {
            _arg6 = null;
          }
          else {
            _arg6 = new byte[_arg6_length];
          }
          int[] _arg7;
          int _arg7_length = data.readInt();
          if ((_arg7_length<0)) {
            _arg7 = null;
          }
          else {
            _arg7 = new int[_arg7_length];
          }
          int _result = this.m1CardKeyAuth(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg5);
          reply.writeByteArray(_arg6);
          reply.writeIntArray(_arg7);
          return true;
        }
        case TRANSACTION_m1CardReadBlockData:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          byte[] _arg1;
          int _arg1_length = data.readInt();
          if ((_arg1_length<0)) {
            _arg1 = null;
          }
          else {
            _arg1 = new byte[_arg1_length];
          }
          int[] _arg2;
          int _arg2_length = data.readInt();
          if ((_arg2_length<0)) {
            _arg2 = null;
          }
          else {
            _arg2 = new int[_arg2_length];
          }
          int _result = this.m1CardReadBlockData(_arg0, _arg1, _arg2);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg1);
          reply.writeIntArray(_arg2);
          return true;
        }
        case TRANSACTION_m1CardWriteBlockData:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          byte[] _arg2;
          _arg2 = data.createByteArray();
          byte[] _arg3;
          int _arg3_length = data.readInt();
          if ((_arg3_length<0)) {
            _arg3 = null;
          }
          else {
            _arg3 = new byte[_arg3_length];
          }
          int[] _arg4;
          int _arg4_length = data.readInt();
          if ((_arg4_length<0)) {
            _arg4 = null;
          }
          else {
            _arg4 = new int[_arg4_length];
          }
          int _result = this.m1CardWriteBlockData(_arg0, _arg1, _arg2, _arg3, _arg4);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg3);
          reply.writeIntArray(_arg4);
          return true;
        }
        case TRANSACTION_m1CardValueOperation:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          int _arg2;
          _arg2 = data.readInt();
          int _arg3;
          _arg3 = data.readInt();
          byte[] _arg4;
          int _arg4_length = data.readInt();
          if ((_arg4_length<0)) {
            _arg4 = null;
          }
          else {
            _arg4 = new byte[_arg4_length];
          }
          int[] _arg5;
          int _arg5_length = data.readInt();
          if ((_arg5_length<0)) {
            _arg5 = null;
          }
          else {
            _arg5 = new int[_arg5_length];
          }
          int _result = this.m1CardValueOperation(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg4);
          reply.writeIntArray(_arg5);
          return true;
        }
        case TRANSACTION_ReadLogicCardData:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          byte[] _arg2;
          int _arg2_length = data.readInt();
          if ((_arg2_length<0)) {
            _arg2 = null;
          }
          else {
            _arg2 = new byte[_arg2_length];
          }
          int[] _arg3;
          int _arg3_length = data.readInt();
          if ((_arg3_length<0)) {
            _arg3 = null;
          }
          else {
            _arg3 = new int[_arg3_length];
          }
          int _result = this.ReadLogicCardData(_arg0, _arg1, _arg2, _arg3);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg2);
          reply.writeIntArray(_arg3);
          return true;
        }
        case TRANSACTION_WriteLogicCardData:
        {
          data.enforceInterface(descriptor);
          byte[] _arg0;
          _arg0 = data.createByteArray();
          int _arg1;
          _arg1 = data.readInt();
          int _arg2;
          _arg2 = data.readInt();
          byte[] _arg3;
          _arg3 = data.createByteArray();
          byte[] _arg4;
          int _arg4_length = data.readInt();
          if ((_arg4_length<0)) {
            _arg4 = null;
          }
          else {
            _arg4 = new byte[_arg4_length];
          }
          int[] _arg5;
          int _arg5_length = data.readInt();
          if ((_arg5_length<0)) {
            _arg5 = null;
          }
          else {
            _arg5 = new int[_arg5_length];
          }
          int _result = this.WriteLogicCardData(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg4);
          reply.writeIntArray(_arg5);
          return true;
        }
        case TRANSACTION_NFCTagReadBlock:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          byte[] _arg1;
          int _arg1_length = data.readInt();
          if ((_arg1_length<0)) {
            _arg1 = null;
          }
          else {
            _arg1 = new byte[_arg1_length];
          }
          int[] _arg2;
          int _arg2_length = data.readInt();
          if ((_arg2_length<0)) {
            _arg2 = null;
          }
          else {
            _arg2 = new int[_arg2_length];
          }
          int _result = this.NFCTagReadBlock(_arg0, _arg1, _arg2);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg1);
          reply.writeIntArray(_arg2);
          return true;
        }
        case TRANSACTION_NFCTagWriteBlock:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          byte[] _arg1;
          _arg1 = data.createByteArray();
          int _result = this.NFCTagWriteBlock(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_L1_Contactless_wupa:
        {
          data.enforceInterface(descriptor);
          int _result = this.L1_Contactless_wupa();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_Felica_Open:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          int _arg2;
          _arg2 = data.readInt();
          int[] _arg3;
          int _arg3_length = data.readInt();
          if ((_arg3_length<0)) {
            _arg3 = null;
          }
          else {
            _arg3 = new int[_arg3_length];
          }
          byte[] _arg4;
          _arg4 = data.createByteArray();
          int[] _arg5;
          int _arg5_length = data.readInt();
          if ((_arg5_length<0)) {
            _arg5 = null;
          }
          else {
            _arg5 = new int[_arg5_length];
          }
          int _result = this.Felica_Open(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeIntArray(_arg3);
          reply.writeIntArray(_arg5);
          return true;
        }
        case TRANSACTION_Felica_Transmit:
        {
          data.enforceInterface(descriptor);
          byte[] _arg0;
          _arg0 = data.createByteArray();
          int _arg1;
          _arg1 = data.readInt();
          byte[] _arg2;
          int _arg2_length = data.readInt();
          if ((_arg2_length<0)) {
            _arg2 = null;
          }
          else {
            _arg2 = new byte[_arg2_length];
          }
          int[] _arg3;
          int _arg3_length = data.readInt();
          if ((_arg3_length<0)) {
            _arg3 = null;
          }
          else {
            _arg3 = new int[_arg3_length];
          }
          int _result = this.Felica_Transmit(_arg0, _arg1, _arg2, _arg3);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg2);
          reply.writeIntArray(_arg3);
          return true;
        }
        case TRANSACTION_CardActivation:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          byte[] _arg2;
          int _arg2_length = data.readInt();
          if ((_arg2_length<0)) {
            _arg2 = null;
          }
          else {
            _arg2 = new byte[_arg2_length];
          }
          int[] _arg3;
          int _arg3_length = data.readInt();
          if ((_arg3_length<0)) {
            _arg3 = null;
          }
          else {
            _arg3 = new int[_arg3_length];
          }
          int _result = this.CardActivation(_arg0, _arg1, _arg2, _arg3);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg2);
          reply.writeIntArray(_arg3);
          return true;
        }
        case TRANSACTION_VerifyLogicCardPwd:
        {
          data.enforceInterface(descriptor);
          byte[] _arg0;
          _arg0 = data.createByteArray();
          byte[] _arg1;
          int _arg1_length = data.readInt();
          if ((_arg1_length<0)) {
            _arg1 = null;
          }
          else {
            _arg1 = new byte[_arg1_length];
          }
          int[] _arg2;
          int _arg2_length = data.readInt();
          if ((_arg2_length<0)) {
            _arg2 = null;
          }
          else {
            _arg2 = new int[_arg2_length];
          }
          int _result = this.VerifyLogicCardPwd(_arg0, _arg1, _arg2);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg1);
          reply.writeIntArray(_arg2);
          return true;
        }
        case TRANSACTION_DesFire_Auth:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          int _arg2;
          _arg2 = data.readInt();
          byte[] _arg3;
          _arg3 = data.createByteArray();
          int _result = this.DesFire_Auth(_arg0, _arg1, _arg2, _arg3);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_DesFire_SelApp:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          byte[] _arg1;
          _arg1 = data.createByteArray();
          byte[] _arg2;
          int _arg2_length = data.readInt();
          if ((_arg2_length<0)) {
            _arg2 = null;
          }
          else {
            _arg2 = new byte[_arg2_length];
          }
          int[] _arg3;
          int _arg3_length = data.readInt();
          if ((_arg3_length<0)) {
            _arg3 = null;
          }
          else {
            _arg3 = new int[_arg3_length];
          }
          int _result = this.DesFire_SelApp(_arg0, _arg1, _arg2, _arg3);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg2);
          reply.writeIntArray(_arg3);
          return true;
        }
        case TRANSACTION_DesFire_DelFile:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          byte[] _arg1;
          _arg1 = data.createByteArray();
          byte[] _arg2;
          int _arg2_length = data.readInt();
          if ((_arg2_length<0)) {
            _arg2 = null;
          }
          else {
            _arg2 = new byte[_arg2_length];
          }
          int[] _arg3;
          int _arg3_length = data.readInt();
          if ((_arg3_length<0)) {
            _arg3 = null;
          }
          else {
            _arg3 = new int[_arg3_length];
          }
          int _result = this.DesFire_DelFile(_arg0, _arg1, _arg2, _arg3);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg2);
          reply.writeIntArray(_arg3);
          return true;
        }
        case TRANSACTION_DesFire_GetCardInfo:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          byte[] _arg2;
          int _arg2_length = data.readInt();
          if ((_arg2_length<0)) {
            _arg2 = null;
          }
          else {
            _arg2 = new byte[_arg2_length];
          }
          int[] _arg3;
          int _arg3_length = data.readInt();
          if ((_arg3_length<0)) {
            _arg3 = null;
          }
          else {
            _arg3 = new int[_arg3_length];
          }
          int _result = this.DesFire_GetCardInfo(_arg0, _arg1, _arg2, _arg3);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg2);
          reply.writeIntArray(_arg3);
          return true;
        }
        case TRANSACTION_DesFire_ReadFile:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          int _arg2;
          _arg2 = data.readInt();
          int _arg3;
          _arg3 = data.readInt();
          byte[] _arg4;
          int _arg4_length = data.readInt();
          if ((_arg4_length<0)) {
            _arg4 = null;
          }
          else {
            _arg4 = new byte[_arg4_length];
          }
          int[] _arg5;
          int _arg5_length = data.readInt();
          if ((_arg5_length<0)) {
            _arg5 = null;
          }
          else {
            _arg5 = new int[_arg5_length];
          }
          int _result = this.DesFire_ReadFile(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg4);
          reply.writeIntArray(_arg5);
          return true;
        }
        case TRANSACTION_DesFire_WriteFile:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          int _arg2;
          _arg2 = data.readInt();
          int _arg3;
          _arg3 = data.readInt();
          byte[] _arg4;
          _arg4 = data.createByteArray();
          byte[] _arg5;
          int _arg5_length = data.readInt();
          if ((_arg5_length<0)) {
            _arg5 = null;
          }
          else {
            _arg5 = new byte[_arg5_length];
          }
          int[] _arg6;
          int _arg6_length = data.readInt();
          if ((_arg6_length<0)) {
            _arg6 = null;
          }
          else {
            _arg6 = new int[_arg6_length];
          }
          int _result = this.DesFire_WriteFile(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg5);
          reply.writeIntArray(_arg6);
          return true;
        }
        case TRANSACTION_DesFire_CreatApp:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          int _arg2;
          _arg2 = data.readInt();
          byte[] _arg3;
          _arg3 = data.createByteArray();
          byte[] _arg4;
          int _arg4_length = data.readInt();
          if ((_arg4_length<0)) {
            _arg4 = null;
          }
          else {
            _arg4 = new byte[_arg4_length];
          }
          int[] _arg5;
          int _arg5_length = data.readInt();
          if ((_arg5_length<0)) {
            _arg5 = null;
          }
          else {
            _arg5 = new int[_arg5_length];
          }
          int _result = this.DesFire_CreatApp(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg4);
          reply.writeIntArray(_arg5);
          return true;
        }
        case TRANSACTION_DesFire_CreatFile:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          int _arg2;
          _arg2 = data.readInt();
          byte[] _arg3;
          _arg3 = data.createByteArray();
          byte[] _arg4;
          int _arg4_length = data.readInt();
          if ((_arg4_length<0)) {
            _arg4 = null;
          }
          else {
            _arg4 = new byte[_arg4_length];
          }
          byte[] _arg5;
          _arg5 = data.createByteArray();
          int[] _arg6;
          int _arg6_length = data.readInt();
          if ((_arg6_length<0)) {
            _arg6 = null;
          }
          else {
            _arg6 = new int[_arg6_length];
          }
          int _result = this.DesFire_CreatFile(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg4);
          reply.writeIntArray(_arg6);
          return true;
        }
        case TRANSACTION_DesFire_CreatValueFile:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          int _arg2;
          _arg2 = data.readInt();
          byte[] _arg3;
          _arg3 = data.createByteArray();
          byte[] _arg4;
          _arg4 = data.createByteArray();
          byte[] _arg5;
          _arg5 = data.createByteArray();
          byte[] _arg6;
          _arg6 = data.createByteArray();
          int _arg7;
          _arg7 = data.readInt();
          byte[] _arg8;
          _arg8 = data.createByteArray();
          int[] _arg9;
          int _arg9_length = data.readInt();
          if ((_arg9_length<0)) {
            _arg9 = null;
          }
          else {
            _arg9 = new int[_arg9_length];
          }
          int _result = this.DesFire_CreatValueFile(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7, _arg8, _arg9);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeIntArray(_arg9);
          return true;
        }
        case TRANSACTION_DesFire_CreatLine_CycleFile:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          int _arg2;
          _arg2 = data.readInt();
          byte[] _arg3;
          _arg3 = data.createByteArray();
          byte[] _arg4;
          _arg4 = data.createByteArray();
          byte[] _arg5;
          _arg5 = data.createByteArray();
          byte[] _arg6;
          _arg6 = data.createByteArray();
          int[] _arg7;
          int _arg7_length = data.readInt();
          if ((_arg7_length<0)) {
            _arg7 = null;
          }
          else {
            _arg7 = new int[_arg7_length];
          }
          int _result = this.DesFire_CreatLine_CycleFile(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeIntArray(_arg7);
          return true;
        }
        case TRANSACTION_DesFire_Comfirm_Cancel:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          byte[] _arg1;
          int _arg1_length = data.readInt();
          if ((_arg1_length<0)) {
            _arg1 = null;
          }
          else {
            _arg1 = new byte[_arg1_length];
          }
          int[] _arg2;
          int _arg2_length = data.readInt();
          if ((_arg2_length<0)) {
            _arg2 = null;
          }
          else {
            _arg2 = new int[_arg2_length];
          }
          int _result = this.DesFire_Comfirm_Cancel(_arg0, _arg1, _arg2);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg1);
          reply.writeIntArray(_arg2);
          return true;
        }
        case TRANSACTION_DesFire_ValueFileOpr:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          byte[] _arg2;
          _arg2 = data.createByteArray();
          byte[] _arg3;
          int _arg3_length = data.readInt();
          if ((_arg3_length<0)) {
            _arg3 = null;
          }
          else {
            _arg3 = new byte[_arg3_length];
          }
          int[] _arg4;
          int _arg4_length = data.readInt();
          if ((_arg4_length<0)) {
            _arg4 = null;
          }
          else {
            _arg4 = new int[_arg4_length];
          }
          int _result = this.DesFire_ValueFileOpr(_arg0, _arg1, _arg2, _arg3, _arg4);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg3);
          reply.writeIntArray(_arg4);
          return true;
        }
        case TRANSACTION_DesFire_ISO7816:
        {
          data.enforceInterface(descriptor);
          byte[] _arg0;
          _arg0 = data.createByteArray();
          byte[] _arg1;
          int _arg1_length = data.readInt();
          if ((_arg1_length<0)) {
            _arg1 = null;
          }
          else {
            _arg1 = new byte[_arg1_length];
          }
          int[] _arg2;
          int _arg2_length = data.readInt();
          if ((_arg2_length<0)) {
            _arg2 = null;
          }
          else {
            _arg2 = new int[_arg2_length];
          }
          int _result = this.DesFire_ISO7816(_arg0, _arg1, _arg2);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg1);
          reply.writeIntArray(_arg2);
          return true;
        }
        case TRANSACTION_Logic_ReadPWDegree:
        {
          data.enforceInterface(descriptor);
          byte[] _arg0;
          int _arg0_length = data.readInt();
          if ((_arg0_length<0)) {
            _arg0 = null;
          }
          else {
            _arg0 = new byte[_arg0_length];
          }
          int _result = this.Logic_ReadPWDegree(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg0);
          return true;
        }
        case TRANSACTION_Logic_ModifyPW:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          byte[] _arg1;
          _arg1 = data.createByteArray();
          int _result = this.Logic_ModifyPW(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_CLGetVersion:
        {
          data.enforceInterface(descriptor);
          byte[] _arg0;
          int _arg0_length = data.readInt();
          if ((_arg0_length<0)) {
            _arg0 = null;
          }
          else {
            _arg0 = new byte[_arg0_length];
          }
          int[] _arg1;
          int _arg1_length = data.readInt();
          if ((_arg1_length<0)) {
            _arg1 = null;
          }
          else {
            _arg1 = new int[_arg1_length];
          }
          byte[] _arg2;
          int _arg2_length = data.readInt();
          if ((_arg2_length<0)) {
            _arg2 = null;
          }
          else {
            _arg2 = new byte[_arg2_length];
          }
          int[] _arg3;
          int _arg3_length = data.readInt();
          if ((_arg3_length<0)) {
            _arg3 = null;
          }
          else {
            _arg3 = new int[_arg3_length];
          }
          int _result = this.CLGetVersion(_arg0, _arg1, _arg2, _arg3);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg0);
          reply.writeIntArray(_arg1);
          reply.writeByteArray(_arg2);
          reply.writeIntArray(_arg3);
          return true;
        }
        case TRANSACTION_ScrdGetVersion:
        {
          data.enforceInterface(descriptor);
          byte[] _arg0;
          int _arg0_length = data.readInt();
          if ((_arg0_length<0)) {
            _arg0 = null;
          }
          else {
            _arg0 = new byte[_arg0_length];
          }
          int[] _arg1;
          int _arg1_length = data.readInt();
          if ((_arg1_length<0)) {
            _arg1 = null;
          }
          else {
            _arg1 = new int[_arg1_length];
          }
          byte[] _arg2;
          int _arg2_length = data.readInt();
          if ((_arg2_length<0)) {
            _arg2 = null;
          }
          else {
            _arg2 = new byte[_arg2_length];
          }
          int[] _arg3;
          int _arg3_length = data.readInt();
          if ((_arg3_length<0)) {
            _arg3 = null;
          }
          else {
            _arg3 = new int[_arg3_length];
          }
          int _result = this.ScrdGetVersion(_arg0, _arg1, _arg2, _arg3);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg0);
          reply.writeIntArray(_arg1);
          reply.writeByteArray(_arg2);
          reply.writeIntArray(_arg3);
          return true;
        }
        case TRANSACTION_M0CardKeyAuth:
        {
          data.enforceInterface(descriptor);
          byte[] _arg0;
          _arg0 = data.createByteArray();
          int _arg1;
          _arg1 = data.readInt();
          byte[] _arg2;
          int _arg2_length = data.readInt();
          if ((_arg2_length<0)) {
            _arg2 = null;
          }
          else {
            _arg2 = new byte[_arg2_length];
          }
          int[] _arg3;
          int _arg3_length = data.readInt();
          if ((_arg3_length<0)) {
            _arg3 = null;
          }
          else {
            _arg3 = new int[_arg3_length];
          }
          int _result = this.M0CardKeyAuth(_arg0, _arg1, _arg2, _arg3);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg2);
          reply.writeIntArray(_arg3);
          return true;
        }
        case TRANSACTION_M0GetSignData:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          byte[] _arg1;
          int _arg1_length = data.readInt();
          if ((_arg1_length<0)) {
            _arg1 = null;
          }
          else {
            _arg1 = new byte[_arg1_length];
          }
          int[] _arg2;
          int _arg2_length = data.readInt();
          if ((_arg2_length<0)) {
            _arg2 = null;
          }
          else {
            _arg2 = new int[_arg2_length];
          }
          int _result = this.M0GetSignData(_arg0, _arg1, _arg2);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg1);
          reply.writeIntArray(_arg2);
          return true;
        }
        case TRANSACTION_MifareULCAuthenticate:
        {
          data.enforceInterface(descriptor);
          byte[] _arg0;
          _arg0 = data.createByteArray();
          int _arg1;
          _arg1 = data.readInt();
          int _result = this.MifareULCAuthenticate(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_m1CardKeyAuthAndReadBlockData:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          int _arg2;
          _arg2 = data.readInt();
          byte[] _arg3;
          _arg3 = data.createByteArray();
          int _arg4;
          _arg4 = data.readInt();
          byte[] _arg5;
          _arg5 = data.createByteArray();
          int _arg6;
          _arg6 = data.readInt();
          int _arg7;
          _arg7 = data.readInt();
          int _arg8;
          _arg8 = data.readInt();
          int[] _arg9;
          _arg9 = data.createIntArray();
          byte[] _arg10;
          int _arg10_length = data.readInt();
          if ((_arg10_length<0)) {
            _arg10 = null;
          }
          else {
            _arg10 = new byte[_arg10_length];
          }
          int[] _arg11;
          int _arg11_length = data.readInt();
          if ((_arg11_length<0)) {
            _arg11 = null;
          }
          else {
            _arg11 = new int[_arg11_length];
          }
          byte[] _arg12;
          int _arg12_length = data.readInt();
          if ((_arg12_length<0)) {
            _arg12 = null;
          }
          else {
            _arg12 = new byte[_arg12_length];
          }
          int[] _arg13;
          int _arg13_length = data.readInt();
          if ((_arg13_length<0)) {
            _arg13 = null;
          }
          else {
            _arg13 = new int[_arg13_length];
          }
          byte[] _arg14;
          int _arg14_length = data.readInt();
          if ((_arg14_length<0)) {
            _arg14 = null;
          }
          else {
            _arg14 = new byte[_arg14_length];
          }
          int _result = this.m1CardKeyAuthAndReadBlockData(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7, _arg8, _arg9, _arg10, _arg11, _arg12, _arg13, _arg14);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg10);
          reply.writeIntArray(_arg11);
          reply.writeByteArray(_arg12);
          reply.writeIntArray(_arg13);
          reply.writeByteArray(_arg14);
          return true;
        }
        case TRANSACTION_m1CardWriteAndReadBlockData:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          byte[] _arg2;
          _arg2 = data.createByteArray();
          byte[] _arg3;
          int _arg3_length = data.readInt();
          if ((_arg3_length<0)) {
            _arg3 = null;
          }
          else {
            _arg3 = new byte[_arg3_length];
          }
          int[] _arg4;
          int _arg4_length = data.readInt();
          if ((_arg4_length<0)) {
            _arg4 = null;
          }
          else {
            _arg4 = new int[_arg4_length];
          }
          int _result = this.m1CardWriteAndReadBlockData(_arg0, _arg1, _arg2, _arg3, _arg4);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg3);
          reply.writeIntArray(_arg4);
          return true;
        }
        case TRANSACTION_m1CardValueOperationAndReadBlockData:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          int _arg2;
          _arg2 = data.readInt();
          int _arg3;
          _arg3 = data.readInt();
          byte[] _arg4;
          int _arg4_length = data.readInt();
          if ((_arg4_length<0)) {
            _arg4 = null;
          }
          else {
            _arg4 = new byte[_arg4_length];
          }
          int[] _arg5;
          int _arg5_length = data.readInt();
          if ((_arg5_length<0)) {
            _arg5 = null;
          }
          else {
            _arg5 = new int[_arg5_length];
          }
          int _result = this.m1CardValueOperationAndReadBlockData(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg4);
          reply.writeIntArray(_arg5);
          return true;
        }
        case TRANSACTION_readCardms:
        {
          data.enforceInterface(descriptor);
          byte _arg0;
          _arg0 = data.readByte();
          int _arg1;
          _arg1 = data.readInt();
          int _arg2;
          _arg2 = data.readInt();
          byte[] _arg3;
          int _arg3_length = data.readInt();
          if ((_arg3_length<0)) {
            _arg3 = null;
          }
          else {
            _arg3 = new byte[_arg3_length];
          }
          int[] _arg4;
          int _arg4_length = data.readInt();
          if ((_arg4_length<0)) {
            _arg4 = null;
          }
          else {
            _arg4 = new int[_arg4_length];
          }
          java.lang.String _arg5;
          _arg5 = data.readString();
          int _result = this.readCardms(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg3);
          reply.writeIntArray(_arg4);
          return true;
        }
        case TRANSACTION_emvGuiHalt:
        {
          data.enforceInterface(descriptor);
          int _result = this.emvGuiHalt();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_rfRequst:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          boolean _arg1;
          _arg1 = (0!=data.readInt());
          int _arg2;
          _arg2 = data.readInt();
          byte[] _arg3;
          int _arg3_length = data.readInt();
          if ((_arg3_length<0)) {
            _arg3 = null;
          }
          else {
            _arg3 = new byte[_arg3_length];
          }
          int[] _arg4;
          int _arg4_length = data.readInt();
          if ((_arg4_length<0)) {
            _arg4 = null;
          }
          else {
            _arg4 = new int[_arg4_length];
          }
          int _result = this.rfRequst(_arg0, _arg1, _arg2, _arg3, _arg4);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg3);
          reply.writeIntArray(_arg4);
          return true;
        }
        case TRANSACTION_rfAnticoll:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          byte[] _arg2;
          int _arg2_length = data.readInt();
          if ((_arg2_length<0)) {
            _arg2 = null;
          }
          else {
            _arg2 = new byte[_arg2_length];
          }
          int[] _arg3;
          int _arg3_length = data.readInt();
          if ((_arg3_length<0)) {
            _arg3 = null;
          }
          else {
            _arg3 = new int[_arg3_length];
          }
          int _result = this.rfAnticoll(_arg0, _arg1, _arg2, _arg3);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg2);
          reply.writeIntArray(_arg3);
          return true;
        }
        case TRANSACTION_rfSelect:
        {
          data.enforceInterface(descriptor);
          byte[] _arg0;
          _arg0 = data.createByteArray();
          int _arg1;
          _arg1 = data.readInt();
          byte[] _arg2;
          int _arg2_length = data.readInt();
          if ((_arg2_length<0)) {
            _arg2 = null;
          }
          else {
            _arg2 = new byte[_arg2_length];
          }
          int[] _arg3;
          int _arg3_length = data.readInt();
          if ((_arg3_length<0)) {
            _arg3 = null;
          }
          else {
            _arg3 = new int[_arg3_length];
          }
          int _result = this.rfSelect(_arg0, _arg1, _arg2, _arg3);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg2);
          reply.writeIntArray(_arg3);
          return true;
        }
        case TRANSACTION_setCardTypeValidity:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          this.setCardTypeValidity(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getCardTypeValidity:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _result = this.getCardTypeValidity(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_enableAutoCheckCard:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          int _result = this.enableAutoCheckCard(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        default:
        {
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements jalrarix.sdk4.base.IBaseService
    {
      private android.os.IBinder mRemote;
      Proxy(android.os.IBinder remote)
      {
        mRemote = remote;
      }
      @Override public android.os.IBinder asBinder()
      {
        return mRemote;
      }
      public java.lang.String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }
      @Override public void setPackageName(java.lang.String pkgName) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(pkgName);
          boolean _status = mRemote.transact(Stub.TRANSACTION_setPackageName, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().setPackageName(pkgName);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public int breakOffCommand() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_breakOffCommand, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().breakOffCommand();
          }
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int getDateTime(byte[] outData) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((outData==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(outData.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_getDateTime, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getDateTime(outData);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(outData);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int setDateTime(byte[] inData) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByteArray(inData);
          boolean _status = mRemote.transact(Stub.TRANSACTION_setDateTime, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().setDateTime(inData);
          }
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int readSN(byte[] outData, int[] len) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((outData==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(outData.length);
          }
          if ((len==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(len.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_readSN, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().readSN(outData, len);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(outData);
          _reply.readIntArray(len);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int SerailDebugPort(int len, int iControlFlag) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(len);
          _data.writeInt(iControlFlag);
          boolean _status = mRemote.transact(Stub.TRANSACTION_SerailDebugPort, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().SerailDebugPort(len, iControlFlag);
          }
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int EmvLib_GetPrintStatus(byte[] inData, int[] outRet) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((inData==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(inData.length);
          }
          if ((outRet==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(outRet.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_EmvLib_GetPrintStatus, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().EmvLib_GetPrintStatus(inData, outRet);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(inData);
          _reply.readIntArray(outRet);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int getBatteryLevel(byte[] inData) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((inData==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(inData.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_getBatteryLevel, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getBatteryLevel(inData);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(inData);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int getTamper(byte[] tamperOut, int[] outLen) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((tamperOut==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(tamperOut.length);
          }
          if ((outLen==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(outLen.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_getTamper, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getTamper(tamperOut, outLen);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(tamperOut);
          _reply.readIntArray(outLen);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int enableTamper(byte[] tamperIn, int[] outLen) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByteArray(tamperIn);
          if ((outLen==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(outLen.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_enableTamper, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().enableTamper(tamperIn, outLen);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readIntArray(outLen);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int getDevicesVersion(byte[] inData, int[] outData) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByteArray(inData);
          if ((outData==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(outData.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_getDevicesVersion, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getDevicesVersion(inData, outData);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(inData);
          _reply.readIntArray(outData);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int getGMStatus(byte[] inData, int[] outData) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByteArray(inData);
          if ((outData==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(outData.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_getGMStatus, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getGMStatus(inData, outData);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(inData);
          _reply.readIntArray(outData);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int writeCallBackData(byte[] inData, int type) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByteArray(inData);
          _data.writeInt(type);
          boolean _status = mRemote.transact(Stub.TRANSACTION_writeCallBackData, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().writeCallBackData(inData, type);
          }
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int writeCallBackDataWithCommandID(int command, byte[] inData, int type) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(command);
          _data.writeByteArray(inData);
          _data.writeInt(type);
          boolean _status = mRemote.transact(Stub.TRANSACTION_writeCallBackDataWithCommandID, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().writeCallBackDataWithCommandID(command, inData, type);
          }
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int buzzer() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_buzzer, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().buzzer();
          }
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int buzzerEx(int iCount) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(iCount);
          boolean _status = mRemote.transact(Stub.TRANSACTION_buzzerEx, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().buzzerEx(iCount);
          }
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int buzzerEx2(int iTimeOut, int iOn, int iOff) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(iTimeOut);
          _data.writeInt(iOn);
          _data.writeInt(iOff);
          boolean _status = mRemote.transact(Stub.TRANSACTION_buzzerEx2, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().buzzerEx2(iTimeOut, iOn, iOff);
          }
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int buzzerFrequencyEx(int fre, int en, int times) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(fre);
          _data.writeInt(en);
          _data.writeInt(times);
          boolean _status = mRemote.transact(Stub.TRANSACTION_buzzerFrequencyEx, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().buzzerFrequencyEx(fre, en, times);
          }
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int led(int index, int onTime, int offTime, int mode, int offLine) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(index);
          _data.writeInt(onTime);
          _data.writeInt(offTime);
          _data.writeInt(mode);
          _data.writeInt(offLine);
          boolean _status = mRemote.transact(Stub.TRANSACTION_led, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().led(index, onTime, offTime, mode, offLine);
          }
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int startPinInput(int timeout, java.lang.String showPan, int format, int minLen, int maxLen, int mode, byte[] UI_DATA, int UI_Len, byte[] outdata, jalrarix.sdk4.base.ICallbackListener callback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(timeout);
          _data.writeString(showPan);
          _data.writeInt(format);
          _data.writeInt(minLen);
          _data.writeInt(maxLen);
          _data.writeInt(mode);
          _data.writeByteArray(UI_DATA);
          _data.writeInt(UI_Len);
          if ((outdata==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(outdata.length);
          }
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_startPinInput, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().startPinInput(timeout, showPan, format, minLen, maxLen, mode, UI_DATA, UI_Len, outdata, callback);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(outdata);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int pinPadRotation() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_pinPadRotation, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().pinPadRotation();
          }
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int writeSN(byte[] pSN, int length) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByteArray(pSN);
          _data.writeInt(length);
          boolean _status = mRemote.transact(Stub.TRANSACTION_writeSN, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().writeSN(pSN, length);
          }
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int dataEnDecrypt(byte[] inData, int bEncrypt, byte[] outData, int[] outLen) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByteArray(inData);
          _data.writeInt(bEncrypt);
          if ((outData==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(outData.length);
          }
          if ((outLen==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(outLen.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_dataEnDecrypt, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().dataEnDecrypt(inData, bEncrypt, outData, outLen);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(outData);
          _reply.readIntArray(outLen);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int getMac(byte[] inData, int inDatalen, byte[] handle, int[] outhandle) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByteArray(inData);
          _data.writeInt(inDatalen);
          if ((handle==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(handle.length);
          }
          if ((outhandle==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(outhandle.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_getMac, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getMac(inData, inDatalen, handle, outhandle);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(handle);
          _reply.readIntArray(outhandle);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int dataEnDecryptEx(int algorithm, int mode, java.lang.String key1, int key2, int key3, byte[] iv, int ivlen, byte[] key4, int keylen, byte[] indata, int[] outdata) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(algorithm);
          _data.writeInt(mode);
          _data.writeString(key1);
          _data.writeInt(key2);
          _data.writeInt(key3);
          _data.writeByteArray(iv);
          _data.writeInt(ivlen);
          _data.writeByteArray(key4);
          _data.writeInt(keylen);
          _data.writeByteArray(indata);
          if ((outdata==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(outdata.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_dataEnDecryptEx, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().dataEnDecryptEx(algorithm, mode, key1, key2, key3, iv, ivlen, key4, keylen, indata, outdata);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(indata);
          _reply.readIntArray(outdata);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int dataEnDecryptExIndex(int algorithm, int mode, int key1, int key2, int key3, byte[] iv, int ivlen, byte[] key4, int keylen, byte[] indata, int[] outdata) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(algorithm);
          _data.writeInt(mode);
          _data.writeInt(key1);
          _data.writeInt(key2);
          _data.writeInt(key3);
          _data.writeByteArray(iv);
          _data.writeInt(ivlen);
          _data.writeByteArray(key4);
          _data.writeInt(keylen);
          _data.writeByteArray(indata);
          if ((outdata==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(outdata.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_dataEnDecryptExIndex, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().dataEnDecryptExIndex(algorithm, mode, key1, key2, key3, iv, ivlen, key4, keylen, indata, outdata);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(indata);
          _reply.readIntArray(outdata);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int getMacEx(java.lang.String key1, int key2, byte[] iv, int ivlen, byte[] key4, int keylen, byte[] indata, int[] outdata) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(key1);
          _data.writeInt(key2);
          _data.writeByteArray(iv);
          _data.writeInt(ivlen);
          _data.writeByteArray(key4);
          _data.writeInt(keylen);
          _data.writeByteArray(indata);
          if ((outdata==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(outdata.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_getMacEx, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getMacEx(key1, key2, iv, ivlen, key4, keylen, indata, outdata);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(indata);
          _reply.readIntArray(outdata);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int getMacExIndex(int algorithm, int key1, int key2, byte[] iv, int ivlen, byte[] key4, int keylen, byte[] indata, int[] outdata) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(algorithm);
          _data.writeInt(key1);
          _data.writeInt(key2);
          _data.writeByteArray(iv);
          _data.writeInt(ivlen);
          _data.writeByteArray(key4);
          _data.writeInt(keylen);
          _data.writeByteArray(indata);
          if ((outdata==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(outdata.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_getMacExIndex, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getMacExIndex(algorithm, key1, key2, iv, ivlen, key4, keylen, indata, outdata);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(indata);
          _reply.readIntArray(outdata);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int getMacWithAlgorithm(java.lang.String type, int key1, int key2, byte[] iv, int ivlen, byte[] key4, int keylen, byte[] indata, int[] outdata) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(type);
          _data.writeInt(key1);
          _data.writeInt(key2);
          _data.writeByteArray(iv);
          _data.writeInt(ivlen);
          _data.writeByteArray(key4);
          _data.writeInt(keylen);
          _data.writeByteArray(indata);
          if ((outdata==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(outdata.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_getMacWithAlgorithm, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getMacWithAlgorithm(type, key1, key2, iv, ivlen, key4, keylen, indata, outdata);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(indata);
          _reply.readIntArray(outdata);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int genereateRandomNum(int length, byte[] outdata) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(length);
          if ((outdata==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(outdata.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_genereateRandomNum, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().genereateRandomNum(length, outdata);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(outdata);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int dataEnDecryptDeviceEx(byte algorithm, int mode, int keyType, int keyIndex, int ivLen, byte[] iv, int inLen, byte[] inData, int padding, byte[] outData, int[] outLen) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByte(algorithm);
          _data.writeInt(mode);
          _data.writeInt(keyType);
          _data.writeInt(keyIndex);
          _data.writeInt(ivLen);
          _data.writeByteArray(iv);
          _data.writeInt(inLen);
          _data.writeByteArray(inData);
          _data.writeInt(padding);
          if ((outData==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(outData.length);
          }
          if ((outLen==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(outLen.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_dataEnDecryptDeviceEx, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().dataEnDecryptDeviceEx(algorithm, mode, keyType, keyIndex, ivLen, iv, inLen, inData, padding, outData, outLen);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(outData);
          _reply.readIntArray(outLen);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int getMacForIPEK(java.lang.String key1, int key2, int key3, byte[] iv, int ivlen, byte[] key4, int keylen, byte[] indata, int[] outdata) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(key1);
          _data.writeInt(key2);
          _data.writeInt(key3);
          _data.writeByteArray(iv);
          _data.writeInt(ivlen);
          _data.writeByteArray(key4);
          _data.writeInt(keylen);
          _data.writeByteArray(indata);
          if ((outdata==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(outdata.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_getMacForIPEK, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getMacForIPEK(key1, key2, key3, iv, ivlen, key4, keylen, indata, outdata);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(indata);
          _reply.readIntArray(outdata);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int dataEnDecryptForIPEK(int algorithm, int mode, java.lang.String key1, int key2, int key3, byte[] iv, int ivlen, byte[] key4, int keylen, byte[] indata, int[] outdata) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(algorithm);
          _data.writeInt(mode);
          _data.writeString(key1);
          _data.writeInt(key2);
          _data.writeInt(key3);
          _data.writeByteArray(iv);
          _data.writeInt(ivlen);
          _data.writeByteArray(key4);
          _data.writeInt(keylen);
          _data.writeByteArray(indata);
          if ((outdata==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(outdata.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_dataEnDecryptForIPEK, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().dataEnDecryptForIPEK(algorithm, mode, key1, key2, key3, iv, ivlen, key4, keylen, indata, outdata);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(indata);
          _reply.readIntArray(outdata);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int startPinInputForIPEK(int timeout, java.lang.String showPan, int format, int minLen, int maxLen, int mode, byte[] UI_DATA, int UI_Len, byte[] outdata, jalrarix.sdk4.base.ICallbackListener callback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(timeout);
          _data.writeString(showPan);
          _data.writeInt(format);
          _data.writeInt(minLen);
          _data.writeInt(maxLen);
          _data.writeInt(mode);
          _data.writeByteArray(UI_DATA);
          _data.writeInt(UI_Len);
          if ((outdata==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(outdata.length);
          }
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_startPinInputForIPEK, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().startPinInputForIPEK(timeout, showPan, format, minLen, maxLen, mode, UI_DATA, UI_Len, outdata, callback);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(outdata);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int ledFlash(int color1, int onTime, int offTime, int color2, int offLine, int mode, int Num) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(color1);
          _data.writeInt(onTime);
          _data.writeInt(offTime);
          _data.writeInt(color2);
          _data.writeInt(offLine);
          _data.writeInt(mode);
          _data.writeInt(Num);
          boolean _status = mRemote.transact(Stub.TRANSACTION_ledFlash, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().ledFlash(color1, onTime, offTime, color2, offLine, mode, Num);
          }
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int GetSPLog(int cmd, int subCmd, int[] outLen, byte[] ioBuf) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(cmd);
          _data.writeInt(subCmd);
          if ((outLen==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(outLen.length);
          }
          _data.writeByteArray(ioBuf);
          boolean _status = mRemote.transact(Stub.TRANSACTION_GetSPLog, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().GetSPLog(cmd, subCmd, outLen, ioBuf);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readIntArray(outLen);
          _reply.readByteArray(ioBuf);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int SetKernel(int set, int tmp, int result) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(set);
          _data.writeInt(tmp);
          _data.writeInt(result);
          boolean _status = mRemote.transact(Stub.TRANSACTION_SetKernel, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().SetKernel(set, tmp, result);
          }
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int clearTamperStatus() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_clearTamperStatus, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().clearTamperStatus();
          }
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int SDK_SendData(byte[] data_in, int inlen) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByteArray(data_in);
          _data.writeInt(inlen);
          boolean _status = mRemote.transact(Stub.TRANSACTION_SDK_SendData, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().SDK_SendData(data_in, inlen);
          }
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int SDK_ReadData(byte[] data_out, int[] real_outlen) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((data_out==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(data_out.length);
          }
          if ((real_outlen==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(real_outlen.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_SDK_ReadData, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().SDK_ReadData(data_out, real_outlen);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(data_out);
          _reply.readIntArray(real_outlen);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int SDK_SendData_unlock(byte[] data_in, int inlen) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByteArray(data_in);
          _data.writeInt(inlen);
          boolean _status = mRemote.transact(Stub.TRANSACTION_SDK_SendData_unlock, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().SDK_SendData_unlock(data_in, inlen);
          }
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int SDK_ReadData_unlock(byte[] data_out, int[] real_outlen) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((data_out==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(data_out.length);
          }
          if ((real_outlen==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(real_outlen.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_SDK_ReadData_unlock, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().SDK_ReadData_unlock(data_out, real_outlen);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(data_out);
          _reply.readIntArray(real_outlen);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public java.lang.String getSystemSn() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        java.lang.String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getSystemSn, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getSystemSn();
          }
          _reply.readException();
          _result = _reply.readString();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int Get_KeySign(int outLen, int keyUsed, int keyIndex, byte[] inbuf, int mode, byte[] keybuf, byte[] outbuf) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(outLen);
          _data.writeInt(keyUsed);
          _data.writeInt(keyIndex);
          _data.writeByteArray(inbuf);
          _data.writeInt(mode);
          _data.writeByteArray(keybuf);
          if ((outbuf==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(outbuf.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_Get_KeySign, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().Get_KeySign(outLen, keyUsed, keyIndex, inbuf, mode, keybuf, outbuf);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(outbuf);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int getSpID(byte[] pSN, int[] length) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((pSN==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(pSN.length);
          }
          if ((length==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(length.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_getSpID, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getSpID(pSN, length);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(pSN);
          _reply.readIntArray(length);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public java.lang.String getSDKVersion() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        java.lang.String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getSDKVersion, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getSDKVersion();
          }
          _reply.readException();
          _result = _reply.readString();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int transmitPSAM(int slotVoltage, byte[] cmdDu, int cmdduLen, byte[] rspDu, int[] rspduLen) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(slotVoltage);
          _data.writeByteArray(cmdDu);
          _data.writeInt(cmdduLen);
          if ((rspDu==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(rspDu.length);
          }
          if ((rspduLen==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(rspduLen.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_transmitPSAM, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().transmitPSAM(slotVoltage, cmdDu, cmdduLen, rspDu, rspduLen);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(rspDu);
          _reply.readIntArray(rspduLen);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int mini_decodeInit(jalrarix.sdk4.base.IDecodeCallback decodeCallback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((decodeCallback!=null))?(decodeCallback.asBinder()):(null)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_mini_decodeInit, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().mini_decodeInit(decodeCallback);
          }
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int mini_decodeClose() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_mini_decodeClose, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().mini_decodeClose();
          }
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int mini_decodeStartSingleScan(int timeout) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(timeout);
          boolean _status = mRemote.transact(Stub.TRANSACTION_mini_decodeStartSingleScan, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().mini_decodeStartSingleScan(timeout);
          }
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int mini_decodeStartMultiScan(int timeout) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(timeout);
          boolean _status = mRemote.transact(Stub.TRANSACTION_mini_decodeStartMultiScan, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().mini_decodeStartMultiScan(timeout);
          }
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int mini_decodeStartContinuousScan(int mode) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(mode);
          boolean _status = mRemote.transact(Stub.TRANSACTION_mini_decodeStartContinuousScan, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().mini_decodeStartContinuousScan(mode);
          }
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int mini_decodeStopScan() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_mini_decodeStopScan, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().mini_decodeStopScan();
          }
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int mini_decodeSetMaxMultiReadCount(int maxMultiReadCount) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(maxMultiReadCount);
          boolean _status = mRemote.transact(Stub.TRANSACTION_mini_decodeSetMaxMultiReadCount, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().mini_decodeSetMaxMultiReadCount(maxMultiReadCount);
          }
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int mini_decodeSetLightsMode(int lightningMode) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(lightningMode);
          boolean _status = mRemote.transact(Stub.TRANSACTION_mini_decodeSetLightsMode, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().mini_decodeSetLightsMode(lightningMode);
          }
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public java.lang.String getFirmWareNumber() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        java.lang.String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getFirmWareNumber, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getFirmWareNumber();
          }
          _reply.readException();
          _result = _reply.readString();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int checkSpeechServiceInstall() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_checkSpeechServiceInstall, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().checkSpeechServiceInstall();
          }
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int speech(java.lang.String text, jalrarix.sdk4.base.ICommonCallback iCommonBack) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(text);
          _data.writeStrongBinder((((iCommonBack!=null))?(iCommonBack.asBinder()):(null)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_speech, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().speech(text, iCommonBack);
          }
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int speechStop() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_speechStop, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().speechStop();
          }
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int speechInit(java.util.Map mapValue) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeMap(mapValue);
          boolean _status = mRemote.transact(Stub.TRANSACTION_speechInit, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().speechInit(mapValue);
          }
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int getDevicesVersionSTM(byte[] inData, int[] outData) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByteArray(inData);
          if ((outData==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(outData.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_getDevicesVersionSTM, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getDevicesVersionSTM(inData, outData);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(inData);
          _reply.readIntArray(outData);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public java.lang.String getSCVersion() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        java.lang.String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getSCVersion, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getSCVersion();
          }
          _reply.readException();
          _result = _reply.readString();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int getDeviceStatus(byte[] pHandle, int[] pLength) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((pHandle==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(pHandle.length);
          }
          if ((pLength==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(pLength.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_getDeviceStatus, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getDeviceStatus(pHandle, pLength);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(pHandle);
          _reply.readIntArray(pLength);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int getSPKernelVersion(byte[] pSPKernelVersion, int[] pVersiLen) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((pSPKernelVersion==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(pSPKernelVersion.length);
          }
          if ((pVersiLen==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(pVersiLen.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_getSPKernelVersion, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getSPKernelVersion(pSPKernelVersion, pVersiLen);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(pSPKernelVersion);
          _reply.readIntArray(pVersiLen);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int startPinInputOff(int minLen, int maxLen, int timeout, int algroithm, int ivLen, byte[] IV, jalrarix.sdk4.base.ICallbackListener callback, int PIN, byte[] encryptionkey, byte[] UI_DATA) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(minLen);
          _data.writeInt(maxLen);
          _data.writeInt(timeout);
          _data.writeInt(algroithm);
          _data.writeInt(ivLen);
          _data.writeByteArray(IV);
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          _data.writeInt(PIN);
          _data.writeByteArray(encryptionkey);
          _data.writeByteArray(UI_DATA);
          boolean _status = mRemote.transact(Stub.TRANSACTION_startPinInputOff, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().startPinInputOff(minLen, maxLen, timeout, algroithm, ivLen, IV, callback, PIN, encryptionkey, UI_DATA);
          }
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int spUpdate(int index, int readLen, int writeLen, int bufLen, byte[] datBuf, byte[] cExtendCmd, int[] realReadLen) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(index);
          _data.writeInt(readLen);
          _data.writeInt(writeLen);
          _data.writeInt(bufLen);
          _data.writeByteArray(datBuf);
          _data.writeByteArray(cExtendCmd);
          if ((realReadLen==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(realReadLen.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_spUpdate, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().spUpdate(index, readLen, writeLen, bufLen, datBuf, cExtendCmd, realReadLen);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readIntArray(realReadLen);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int startPinInputOffForPinBlock(int format, int timeout, int leftChars, int rightChars, int mode, byte[] showpan, int inLen, byte[] pIn, int[] pOut, jalrarix.sdk4.base.ICallbackListener callback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(format);
          _data.writeInt(timeout);
          _data.writeInt(leftChars);
          _data.writeInt(rightChars);
          _data.writeInt(mode);
          _data.writeByteArray(showpan);
          _data.writeInt(inLen);
          _data.writeByteArray(pIn);
          if ((pOut==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(pOut.length);
          }
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_startPinInputOffForPinBlock, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().startPinInputOffForPinBlock(format, timeout, leftChars, rightChars, mode, showpan, inLen, pIn, pOut, callback);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readIntArray(pOut);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int getOfflinePINTryCounter(int instruct, byte[] showpan, int[] pOut) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(instruct);
          _data.writeByteArray(showpan);
          if ((pOut==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(pOut.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_getOfflinePINTryCounter, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getOfflinePINTryCounter(instruct, showpan, pOut);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readIntArray(pOut);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int setSupportSM(boolean flag) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(((flag)?(1):(0)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_setSupportSM, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().setSupportSM(flag);
          }
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int piccDetect() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_piccDetect, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().piccDetect();
          }
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int iccDetect() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_iccDetect, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().iccDetect();
          }
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int readCard(byte bType, int iBlockNum, int BlockSize, byte[] sFunctionName, int[] iFunNameLen, java.lang.String strShow) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByte(bType);
          _data.writeInt(iBlockNum);
          _data.writeInt(BlockSize);
          if ((sFunctionName==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(sFunctionName.length);
          }
          if ((iFunNameLen==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(iFunNameLen.length);
          }
          _data.writeString(strShow);
          boolean _status = mRemote.transact(Stub.TRANSACTION_readCard, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().readCard(bType, iBlockNum, BlockSize, sFunctionName, iFunNameLen, strShow);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(sFunctionName);
          _reply.readIntArray(iFunNameLen);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int readCardIndex(byte cardType, int timeOut, int mode, byte[] cardInfoBuffer, int[] len, int driverNum, int arg5, int arg6) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByte(cardType);
          _data.writeInt(timeOut);
          _data.writeInt(mode);
          if ((cardInfoBuffer==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(cardInfoBuffer.length);
          }
          if ((len==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(len.length);
          }
          _data.writeInt(driverNum);
          _data.writeInt(arg5);
          _data.writeInt(arg6);
          boolean _status = mRemote.transact(Stub.TRANSACTION_readCardIndex, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().readCardIndex(cardType, timeOut, mode, cardInfoBuffer, len, driverNum, arg5, arg6);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(cardInfoBuffer);
          _reply.readIntArray(len);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int sendAPDU(int cardMode, byte[] sSendApdu, int iSendApduLen, byte[] sRecvApdu, int[] iRecvApduLen) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(cardMode);
          _data.writeByteArray(sSendApdu);
          _data.writeInt(iSendApduLen);
          if ((sRecvApdu==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(sRecvApdu.length);
          }
          if ((iRecvApduLen==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(iRecvApduLen.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_sendAPDU, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().sendAPDU(cardMode, sSendApdu, iSendApduLen, sRecvApdu, iRecvApduLen);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(sRecvApdu);
          _reply.readIntArray(iRecvApduLen);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int getCardSNFunction(byte[] outSerialNum, int[] len) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((outSerialNum==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(outSerialNum.length);
          }
          if ((len==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(len.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_getCardSNFunction, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getCardSNFunction(outSerialNum, len);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(outSerialNum);
          _reply.readIntArray(len);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int openCloseCardReader(int action, int iCardMode) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(action);
          _data.writeInt(iCardMode);
          boolean _status = mRemote.transact(Stub.TRANSACTION_openCloseCardReader, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().openCloseCardReader(action, iCardMode);
          }
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int cardReaderDetact(int timeout, int iCardMode, int mode, byte[] cardInfoBuffer, int[] len, java.lang.String text) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(timeout);
          _data.writeInt(iCardMode);
          _data.writeInt(mode);
          if ((cardInfoBuffer==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(cardInfoBuffer.length);
          }
          if ((len==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(len.length);
          }
          _data.writeString(text);
          boolean _status = mRemote.transact(Stub.TRANSACTION_cardReaderDetact, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().cardReaderDetact(timeout, iCardMode, mode, cardInfoBuffer, len, text);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(cardInfoBuffer);
          _reply.readIntArray(len);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int readContactlessInfo(byte[] cardInfoBuffer, int[] cardInfoLen) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((cardInfoBuffer==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(cardInfoBuffer.length);
          }
          if ((cardInfoLen==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(cardInfoLen.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_readContactlessInfo, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().readContactlessInfo(cardInfoBuffer, cardInfoLen);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(cardInfoBuffer);
          _reply.readIntArray(cardInfoLen);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int icsLotPower(int block, int arg0, int arg1, byte[] retBuffer, int[] retLen) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(block);
          _data.writeInt(arg0);
          _data.writeInt(arg1);
          if ((retBuffer==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(retBuffer.length);
          }
          if ((retLen==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(retLen.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_icsLotPower, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().icsLotPower(block, arg0, arg1, retBuffer, retLen);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(retBuffer);
          _reply.readIntArray(retLen);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int m1CardKeyAuth(int block, int mode, int fcblock, byte[] sKeyBuffer, int iKeyLenth, byte[] sRetKeyResult, byte[] keyBuffer, int[] retLen) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(block);
          _data.writeInt(mode);
          _data.writeInt(fcblock);
          _data.writeByteArray(sKeyBuffer);
          _data.writeInt(iKeyLenth);
          if ((sRetKeyResult==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(sRetKeyResult.length);
          }
          if ((keyBuffer==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(keyBuffer.length);
          }
          if ((retLen==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(retLen.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_m1CardKeyAuth, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().m1CardKeyAuth(block, mode, fcblock, sKeyBuffer, iKeyLenth, sRetKeyResult, keyBuffer, retLen);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(sRetKeyResult);
          _reply.readByteArray(keyBuffer);
          _reply.readIntArray(retLen);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int m1CardReadBlockData(int Blocknum, byte[] buffer, int[] len) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(Blocknum);
          if ((buffer==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(buffer.length);
          }
          if ((len==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(len.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_m1CardReadBlockData, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().m1CardReadBlockData(Blocknum, buffer, len);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(buffer);
          _reply.readIntArray(len);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int m1CardWriteBlockData(int Blocknum, int iLen, byte[] sBlockData, byte[] cardData, int[] retLen) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(Blocknum);
          _data.writeInt(iLen);
          _data.writeByteArray(sBlockData);
          if ((cardData==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(cardData.length);
          }
          if ((retLen==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(retLen.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_m1CardWriteBlockData, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().m1CardWriteBlockData(Blocknum, iLen, sBlockData, cardData, retLen);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(cardData);
          _reply.readIntArray(retLen);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int m1CardValueOperation(int blockNum, int mode, int targetBlockNum, int value, byte[] cardData, int[] retLen) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(blockNum);
          _data.writeInt(mode);
          _data.writeInt(targetBlockNum);
          _data.writeInt(value);
          if ((cardData==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(cardData.length);
          }
          if ((retLen==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(retLen.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_m1CardValueOperation, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().m1CardValueOperation(blockNum, mode, targetBlockNum, value, cardData, retLen);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(cardData);
          _reply.readIntArray(retLen);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int ReadLogicCardData(int Blocknum, int iLen, byte[] sBlockData, int[] dataLen) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(Blocknum);
          _data.writeInt(iLen);
          if ((sBlockData==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(sBlockData.length);
          }
          if ((dataLen==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(dataLen.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_ReadLogicCardData, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().ReadLogicCardData(Blocknum, iLen, sBlockData, dataLen);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(sBlockData);
          _reply.readIntArray(dataLen);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int WriteLogicCardData(byte[] Key, int blockNum, int iLen, byte[] sBlockData, byte[] cardData, int[] retLen) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByteArray(Key);
          _data.writeInt(blockNum);
          _data.writeInt(iLen);
          _data.writeByteArray(sBlockData);
          if ((cardData==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(cardData.length);
          }
          if ((retLen==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(retLen.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_WriteLogicCardData, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().WriteLogicCardData(Key, blockNum, iLen, sBlockData, cardData, retLen);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(cardData);
          _reply.readIntArray(retLen);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int NFCTagReadBlock(int blockNum, byte[] outData, int[] iLen) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(blockNum);
          if ((outData==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(outData.length);
          }
          if ((iLen==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(iLen.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_NFCTagReadBlock, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().NFCTagReadBlock(blockNum, outData, iLen);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(outData);
          _reply.readIntArray(iLen);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int NFCTagWriteBlock(int blockNum, byte[] inData) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(blockNum);
          _data.writeByteArray(inData);
          boolean _status = mRemote.transact(Stub.TRANSACTION_NFCTagWriteBlock, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().NFCTagWriteBlock(blockNum, inData);
          }
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int L1_Contactless_wupa() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_L1_Contactless_wupa, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().L1_Contactless_wupa();
          }
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int Felica_Open(int PowerFlag, int option_Card, int baudrate, int[] maxRate, byte[] afi, int[] pollingRetLen) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(PowerFlag);
          _data.writeInt(option_Card);
          _data.writeInt(baudrate);
          if ((maxRate==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(maxRate.length);
          }
          _data.writeByteArray(afi);
          if ((pollingRetLen==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(pollingRetLen.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_Felica_Open, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().Felica_Open(PowerFlag, option_Card, baudrate, maxRate, afi, pollingRetLen);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readIntArray(maxRate);
          _reply.readIntArray(pollingRetLen);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int Felica_Transmit(byte[] sApduIn, int sApduInLen, byte[] sApduOut, int[] sApduOutLen) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByteArray(sApduIn);
          _data.writeInt(sApduInLen);
          if ((sApduOut==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(sApduOut.length);
          }
          if ((sApduOutLen==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(sApduOutLen.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_Felica_Transmit, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().Felica_Transmit(sApduIn, sApduInLen, sApduOut, sApduOutLen);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(sApduOut);
          _reply.readIntArray(sApduOutLen);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int CardActivation(int mode, int option, byte[] cardType, int[] cardTypeLen) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(mode);
          _data.writeInt(option);
          if ((cardType==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(cardType.length);
          }
          if ((cardTypeLen==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(cardTypeLen.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_CardActivation, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().CardActivation(mode, option, cardType, cardTypeLen);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(cardType);
          _reply.readIntArray(cardTypeLen);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int VerifyLogicCardPwd(byte[] iKeyData, byte[] outData, int[] outLen) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByteArray(iKeyData);
          if ((outData==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(outData.length);
          }
          if ((outLen==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(outLen.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_VerifyLogicCardPwd, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().VerifyLogicCardPwd(iKeyData, outData, outLen);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(outData);
          _reply.readIntArray(outLen);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int DesFire_Auth(int type, int id, int secMode, byte[] KeyData) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(type);
          _data.writeInt(id);
          _data.writeInt(secMode);
          _data.writeByteArray(KeyData);
          boolean _status = mRemote.transact(Stub.TRANSACTION_DesFire_Auth, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().DesFire_Auth(type, id, secMode, KeyData);
          }
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int DesFire_SelApp(int appId, byte[] name, byte[] outData, int[] outLen) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(appId);
          _data.writeByteArray(name);
          if ((outData==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(outData.length);
          }
          if ((outLen==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(outLen.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_DesFire_SelApp, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().DesFire_SelApp(appId, name, outData, outLen);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(outData);
          _reply.readIntArray(outLen);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int DesFire_DelFile(int type, byte[] inData, byte[] outData, int[] outLen) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(type);
          _data.writeByteArray(inData);
          if ((outData==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(outData.length);
          }
          if ((outLen==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(outLen.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_DesFire_DelFile, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().DesFire_DelFile(type, inData, outData, outLen);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(outData);
          _reply.readIntArray(outLen);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int DesFire_GetCardInfo(int type, int mode, byte[] outData, int[] outLen) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(type);
          _data.writeInt(mode);
          if ((outData==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(outData.length);
          }
          if ((outLen==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(outLen.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_DesFire_GetCardInfo, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().DesFire_GetCardInfo(type, mode, outData, outLen);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(outData);
          _reply.readIntArray(outLen);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int DesFire_ReadFile(int fileId, int offset, int length, int appId, byte[] inData, int[] inLen) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(fileId);
          _data.writeInt(offset);
          _data.writeInt(length);
          _data.writeInt(appId);
          if ((inData==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(inData.length);
          }
          if ((inLen==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(inLen.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_DesFire_ReadFile, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().DesFire_ReadFile(fileId, offset, length, appId, inData, inLen);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(inData);
          _reply.readIntArray(inLen);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int DesFire_WriteFile(int fileId, int type, int offset, int length, byte[] inData, byte[] outData, int[] outLen) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(fileId);
          _data.writeInt(type);
          _data.writeInt(offset);
          _data.writeInt(length);
          _data.writeByteArray(inData);
          if ((outData==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(outData.length);
          }
          if ((outLen==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(outLen.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_DesFire_WriteFile, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().DesFire_WriteFile(fileId, type, offset, length, inData, outData, outLen);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(outData);
          _reply.readIntArray(outLen);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int DesFire_CreatApp(int keyId, int keyNum, int ADFNum, byte[] DF_Name, byte[] outData, int[] outLen) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(keyId);
          _data.writeInt(keyNum);
          _data.writeInt(ADFNum);
          _data.writeByteArray(DF_Name);
          if ((outData==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(outData.length);
          }
          if ((outLen==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(outLen.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_DesFire_CreatApp, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().DesFire_CreatApp(keyId, keyNum, ADFNum, DF_Name, outData, outLen);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(outData);
          _reply.readIntArray(outLen);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int DesFire_CreatFile(int ADFNum, int fileId, int type, byte[] inData, byte[] outData, byte[] RW_Key, int[] outLen) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(ADFNum);
          _data.writeInt(fileId);
          _data.writeInt(type);
          _data.writeByteArray(inData);
          if ((outData==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(outData.length);
          }
          _data.writeByteArray(RW_Key);
          if ((outLen==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(outLen.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_DesFire_CreatFile, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().DesFire_CreatFile(ADFNum, fileId, type, inData, outData, RW_Key, outLen);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(outData);
          _reply.readIntArray(outLen);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int DesFire_CreatValueFile(int ADFNum, int fileId, int type, byte[] value, byte[] minValue, byte[] maxValue, byte[] limitedCreditValue, int limitedCreditEnabled, byte[] RW_Key, int[] outLen) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(ADFNum);
          _data.writeInt(fileId);
          _data.writeInt(type);
          _data.writeByteArray(value);
          _data.writeByteArray(minValue);
          _data.writeByteArray(maxValue);
          _data.writeByteArray(limitedCreditValue);
          _data.writeInt(limitedCreditEnabled);
          _data.writeByteArray(RW_Key);
          if ((outLen==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(outLen.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_DesFire_CreatValueFile, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().DesFire_CreatValueFile(ADFNum, fileId, type, value, minValue, maxValue, limitedCreditValue, limitedCreditEnabled, RW_Key, outLen);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readIntArray(outLen);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int DesFire_CreatLine_CycleFile(int fileId, int type, int ADFNum, byte[] recordSize, byte[] maxNum, byte[] inData, byte[] RW_Key, int[] outLen) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(fileId);
          _data.writeInt(type);
          _data.writeInt(ADFNum);
          _data.writeByteArray(recordSize);
          _data.writeByteArray(maxNum);
          _data.writeByteArray(inData);
          _data.writeByteArray(RW_Key);
          if ((outLen==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(outLen.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_DesFire_CreatLine_CycleFile, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().DesFire_CreatLine_CycleFile(fileId, type, ADFNum, recordSize, maxNum, inData, RW_Key, outLen);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readIntArray(outLen);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int DesFire_Comfirm_Cancel(int type, byte[] outData, int[] outLen) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(type);
          if ((outData==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(outData.length);
          }
          if ((outLen==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(outLen.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_DesFire_Comfirm_Cancel, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().DesFire_Comfirm_Cancel(type, outData, outLen);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(outData);
          _reply.readIntArray(outLen);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int DesFire_ValueFileOpr(int type, int fileId, byte[] value, byte[] outData, int[] outLen) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(type);
          _data.writeInt(fileId);
          _data.writeByteArray(value);
          if ((outData==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(outData.length);
          }
          if ((outLen==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(outLen.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_DesFire_ValueFileOpr, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().DesFire_ValueFileOpr(type, fileId, value, outData, outLen);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(outData);
          _reply.readIntArray(outLen);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int DesFire_ISO7816(byte[] iSendData, byte[] iRecvData, int[] pdwRLen) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByteArray(iSendData);
          if ((iRecvData==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(iRecvData.length);
          }
          if ((pdwRLen==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(pdwRLen.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_DesFire_ISO7816, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().DesFire_ISO7816(iSendData, iRecvData, pdwRLen);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(iRecvData);
          _reply.readIntArray(pdwRLen);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int Logic_ReadPWDegree(byte[] pValue) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((pValue==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(pValue.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_Logic_ReadPWDegree, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().Logic_ReadPWDegree(pValue);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(pValue);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int Logic_ModifyPW(int pLimit, byte[] pValue) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(pLimit);
          _data.writeByteArray(pValue);
          boolean _status = mRemote.transact(Stub.TRANSACTION_Logic_ModifyPW, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().Logic_ModifyPW(pLimit, pValue);
          }
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int CLGetVersion(byte[] DriverVer, int[] DriverVerLen, byte[] FirmwareVer, int[] FirmwareVerLen) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((DriverVer==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(DriverVer.length);
          }
          if ((DriverVerLen==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(DriverVerLen.length);
          }
          if ((FirmwareVer==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(FirmwareVer.length);
          }
          if ((FirmwareVerLen==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(FirmwareVerLen.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_CLGetVersion, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().CLGetVersion(DriverVer, DriverVerLen, FirmwareVer, FirmwareVerLen);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(DriverVer);
          _reply.readIntArray(DriverVerLen);
          _reply.readByteArray(FirmwareVer);
          _reply.readIntArray(FirmwareVerLen);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int ScrdGetVersion(byte[] FWVer, int[] FWVerLen, byte[] CardVer, int[] CardVerLen) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((FWVer==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(FWVer.length);
          }
          if ((FWVerLen==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(FWVerLen.length);
          }
          if ((CardVer==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(CardVer.length);
          }
          if ((CardVerLen==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(CardVerLen.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_ScrdGetVersion, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().ScrdGetVersion(FWVer, FWVerLen, CardVer, CardVerLen);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(FWVer);
          _reply.readIntArray(FWVerLen);
          _reply.readByteArray(CardVer);
          _reply.readIntArray(CardVerLen);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int M0CardKeyAuth(byte[] keyBuffer, int keyMode, byte[] outkey, int[] keylen) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByteArray(keyBuffer);
          _data.writeInt(keyMode);
          if ((outkey==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(outkey.length);
          }
          if ((keylen==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(keylen.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_M0CardKeyAuth, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().M0CardKeyAuth(keyBuffer, keyMode, outkey, keylen);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(outkey);
          _reply.readIntArray(keylen);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int M0GetSignData(int uid, byte[] outData, int[] outlen) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(uid);
          if ((outData==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(outData.length);
          }
          if ((outlen==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(outlen.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_M0GetSignData, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().M0GetSignData(uid, outData, outlen);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(outData);
          _reply.readIntArray(outlen);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int MifareULCAuthenticate(byte[] keyValue, int mode) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByteArray(keyValue);
          _data.writeInt(mode);
          boolean _status = mRemote.transact(Stub.TRANSACTION_MifareULCAuthenticate, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().MifareULCAuthenticate(keyValue, mode);
          }
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int m1CardKeyAuthAndReadBlockData(int block, int authType, int keyType, byte[] cardId, int cardIdLen, byte[] autoKeyBuffer, int autoblockNum, int autoRdKeyType, int retNum, int[] btBlocksAddress, byte[] keyBuffer, int[] BufferLen, byte[] bBlockData, int[] iDataLen, byte[] retKey) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(block);
          _data.writeInt(authType);
          _data.writeInt(keyType);
          _data.writeByteArray(cardId);
          _data.writeInt(cardIdLen);
          _data.writeByteArray(autoKeyBuffer);
          _data.writeInt(autoblockNum);
          _data.writeInt(autoRdKeyType);
          _data.writeInt(retNum);
          _data.writeIntArray(btBlocksAddress);
          if ((keyBuffer==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(keyBuffer.length);
          }
          if ((BufferLen==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(BufferLen.length);
          }
          if ((bBlockData==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(bBlockData.length);
          }
          if ((iDataLen==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(iDataLen.length);
          }
          if ((retKey==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(retKey.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_m1CardKeyAuthAndReadBlockData, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().m1CardKeyAuthAndReadBlockData(block, authType, keyType, cardId, cardIdLen, autoKeyBuffer, autoblockNum, autoRdKeyType, retNum, btBlocksAddress, keyBuffer, BufferLen, bBlockData, iDataLen, retKey);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(keyBuffer);
          _reply.readIntArray(BufferLen);
          _reply.readByteArray(bBlockData);
          _reply.readIntArray(iDataLen);
          _reply.readByteArray(retKey);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int m1CardWriteAndReadBlockData(int bBlockNum, int iLen, byte[] bDataIn, byte[] DataOut, int[] DataOutLen) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(bBlockNum);
          _data.writeInt(iLen);
          _data.writeByteArray(bDataIn);
          if ((DataOut==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(DataOut.length);
          }
          if ((DataOutLen==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(DataOutLen.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_m1CardWriteAndReadBlockData, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().m1CardWriteAndReadBlockData(bBlockNum, iLen, bDataIn, DataOut, DataOutLen);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(DataOut);
          _reply.readIntArray(DataOutLen);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int m1CardValueOperationAndReadBlockData(int blockNum, int mode, int targetBlockNum, int value, byte[] backBuffer, int[] backBufferLen) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(blockNum);
          _data.writeInt(mode);
          _data.writeInt(targetBlockNum);
          _data.writeInt(value);
          if ((backBuffer==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(backBuffer.length);
          }
          if ((backBufferLen==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(backBufferLen.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_m1CardValueOperationAndReadBlockData, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().m1CardValueOperationAndReadBlockData(blockNum, mode, targetBlockNum, value, backBuffer, backBufferLen);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(backBuffer);
          _reply.readIntArray(backBufferLen);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int readCardms(byte bType, int iBlockNum, int BlockSize, byte[] sFunctionName, int[] iFunNameLen, java.lang.String strShow) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByte(bType);
          _data.writeInt(iBlockNum);
          _data.writeInt(BlockSize);
          if ((sFunctionName==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(sFunctionName.length);
          }
          if ((iFunNameLen==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(iFunNameLen.length);
          }
          _data.writeString(strShow);
          boolean _status = mRemote.transact(Stub.TRANSACTION_readCardms, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().readCardms(bType, iBlockNum, BlockSize, sFunctionName, iFunNameLen, strShow);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(sFunctionName);
          _reply.readIntArray(iFunNameLen);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int emvGuiHalt() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_emvGuiHalt, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().emvGuiHalt();
          }
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int rfRequst(int req_code, boolean WakeUpFlg, int cardMode, byte[] cardInfoBuffer, int[] len) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(req_code);
          _data.writeInt(((WakeUpFlg)?(1):(0)));
          _data.writeInt(cardMode);
          if ((cardInfoBuffer==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(cardInfoBuffer.length);
          }
          if ((len==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(len.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_rfRequst, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().rfRequst(req_code, WakeUpFlg, cardMode, cardInfoBuffer, len);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(cardInfoBuffer);
          _reply.readIntArray(len);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int rfAnticoll(int bcnt, int cardMode, byte[] cardInfoBuffer, int[] len) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(bcnt);
          _data.writeInt(cardMode);
          if ((cardInfoBuffer==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(cardInfoBuffer.length);
          }
          if ((len==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(len.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_rfAnticoll, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().rfAnticoll(bcnt, cardMode, cardInfoBuffer, len);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(cardInfoBuffer);
          _reply.readIntArray(len);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int rfSelect(byte[] sn, int cardMode, byte[] cardInfoBuffer, int[] len) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByteArray(sn);
          _data.writeInt(cardMode);
          if ((cardInfoBuffer==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(cardInfoBuffer.length);
          }
          if ((len==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(len.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_rfSelect, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().rfSelect(sn, cardMode, cardInfoBuffer, len);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(cardInfoBuffer);
          _reply.readIntArray(len);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void setCardTypeValidity(int cardMode, int validity) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(cardMode);
          _data.writeInt(validity);
          boolean _status = mRemote.transact(Stub.TRANSACTION_setCardTypeValidity, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().setCardTypeValidity(cardMode, validity);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public int getCardTypeValidity(int cardMode) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(cardMode);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getCardTypeValidity, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getCardTypeValidity(cardMode);
          }
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int enableAutoCheckCard(int cardModeType, int status) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(cardModeType);
          _data.writeInt(status);
          boolean _status = mRemote.transact(Stub.TRANSACTION_enableAutoCheckCard, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().enableAutoCheckCard(cardModeType, status);
          }
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      public static jalrarix.sdk4.base.IBaseService sDefaultImpl;
    }
    static final int TRANSACTION_setPackageName = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_breakOffCommand = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_getDateTime = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_setDateTime = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_readSN = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    static final int TRANSACTION_SerailDebugPort = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
    static final int TRANSACTION_EmvLib_GetPrintStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
    static final int TRANSACTION_getBatteryLevel = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
    static final int TRANSACTION_getTamper = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
    static final int TRANSACTION_enableTamper = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
    static final int TRANSACTION_getDevicesVersion = (android.os.IBinder.FIRST_CALL_TRANSACTION + 10);
    static final int TRANSACTION_getGMStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 11);
    static final int TRANSACTION_writeCallBackData = (android.os.IBinder.FIRST_CALL_TRANSACTION + 12);
    static final int TRANSACTION_writeCallBackDataWithCommandID = (android.os.IBinder.FIRST_CALL_TRANSACTION + 13);
    static final int TRANSACTION_buzzer = (android.os.IBinder.FIRST_CALL_TRANSACTION + 14);
    static final int TRANSACTION_buzzerEx = (android.os.IBinder.FIRST_CALL_TRANSACTION + 15);
    static final int TRANSACTION_buzzerEx2 = (android.os.IBinder.FIRST_CALL_TRANSACTION + 16);
    static final int TRANSACTION_buzzerFrequencyEx = (android.os.IBinder.FIRST_CALL_TRANSACTION + 17);
    static final int TRANSACTION_led = (android.os.IBinder.FIRST_CALL_TRANSACTION + 18);
    static final int TRANSACTION_startPinInput = (android.os.IBinder.FIRST_CALL_TRANSACTION + 19);
    static final int TRANSACTION_pinPadRotation = (android.os.IBinder.FIRST_CALL_TRANSACTION + 20);
    static final int TRANSACTION_writeSN = (android.os.IBinder.FIRST_CALL_TRANSACTION + 21);
    static final int TRANSACTION_dataEnDecrypt = (android.os.IBinder.FIRST_CALL_TRANSACTION + 22);
    static final int TRANSACTION_getMac = (android.os.IBinder.FIRST_CALL_TRANSACTION + 23);
    static final int TRANSACTION_dataEnDecryptEx = (android.os.IBinder.FIRST_CALL_TRANSACTION + 24);
    static final int TRANSACTION_dataEnDecryptExIndex = (android.os.IBinder.FIRST_CALL_TRANSACTION + 25);
    static final int TRANSACTION_getMacEx = (android.os.IBinder.FIRST_CALL_TRANSACTION + 26);
    static final int TRANSACTION_getMacExIndex = (android.os.IBinder.FIRST_CALL_TRANSACTION + 27);
    static final int TRANSACTION_getMacWithAlgorithm = (android.os.IBinder.FIRST_CALL_TRANSACTION + 28);
    static final int TRANSACTION_genereateRandomNum = (android.os.IBinder.FIRST_CALL_TRANSACTION + 29);
    static final int TRANSACTION_dataEnDecryptDeviceEx = (android.os.IBinder.FIRST_CALL_TRANSACTION + 30);
    static final int TRANSACTION_getMacForIPEK = (android.os.IBinder.FIRST_CALL_TRANSACTION + 31);
    static final int TRANSACTION_dataEnDecryptForIPEK = (android.os.IBinder.FIRST_CALL_TRANSACTION + 32);
    static final int TRANSACTION_startPinInputForIPEK = (android.os.IBinder.FIRST_CALL_TRANSACTION + 33);
    static final int TRANSACTION_ledFlash = (android.os.IBinder.FIRST_CALL_TRANSACTION + 34);
    static final int TRANSACTION_GetSPLog = (android.os.IBinder.FIRST_CALL_TRANSACTION + 35);
    static final int TRANSACTION_SetKernel = (android.os.IBinder.FIRST_CALL_TRANSACTION + 36);
    static final int TRANSACTION_clearTamperStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 37);
    static final int TRANSACTION_SDK_SendData = (android.os.IBinder.FIRST_CALL_TRANSACTION + 38);
    static final int TRANSACTION_SDK_ReadData = (android.os.IBinder.FIRST_CALL_TRANSACTION + 39);
    static final int TRANSACTION_SDK_SendData_unlock = (android.os.IBinder.FIRST_CALL_TRANSACTION + 40);
    static final int TRANSACTION_SDK_ReadData_unlock = (android.os.IBinder.FIRST_CALL_TRANSACTION + 41);
    static final int TRANSACTION_getSystemSn = (android.os.IBinder.FIRST_CALL_TRANSACTION + 42);
    static final int TRANSACTION_Get_KeySign = (android.os.IBinder.FIRST_CALL_TRANSACTION + 43);
    static final int TRANSACTION_getSpID = (android.os.IBinder.FIRST_CALL_TRANSACTION + 44);
    static final int TRANSACTION_getSDKVersion = (android.os.IBinder.FIRST_CALL_TRANSACTION + 45);
    static final int TRANSACTION_transmitPSAM = (android.os.IBinder.FIRST_CALL_TRANSACTION + 46);
    static final int TRANSACTION_mini_decodeInit = (android.os.IBinder.FIRST_CALL_TRANSACTION + 47);
    static final int TRANSACTION_mini_decodeClose = (android.os.IBinder.FIRST_CALL_TRANSACTION + 48);
    static final int TRANSACTION_mini_decodeStartSingleScan = (android.os.IBinder.FIRST_CALL_TRANSACTION + 49);
    static final int TRANSACTION_mini_decodeStartMultiScan = (android.os.IBinder.FIRST_CALL_TRANSACTION + 50);
    static final int TRANSACTION_mini_decodeStartContinuousScan = (android.os.IBinder.FIRST_CALL_TRANSACTION + 51);
    static final int TRANSACTION_mini_decodeStopScan = (android.os.IBinder.FIRST_CALL_TRANSACTION + 52);
    static final int TRANSACTION_mini_decodeSetMaxMultiReadCount = (android.os.IBinder.FIRST_CALL_TRANSACTION + 53);
    static final int TRANSACTION_mini_decodeSetLightsMode = (android.os.IBinder.FIRST_CALL_TRANSACTION + 54);
    static final int TRANSACTION_getFirmWareNumber = (android.os.IBinder.FIRST_CALL_TRANSACTION + 55);
    static final int TRANSACTION_checkSpeechServiceInstall = (android.os.IBinder.FIRST_CALL_TRANSACTION + 56);
    static final int TRANSACTION_speech = (android.os.IBinder.FIRST_CALL_TRANSACTION + 57);
    static final int TRANSACTION_speechStop = (android.os.IBinder.FIRST_CALL_TRANSACTION + 58);
    static final int TRANSACTION_speechInit = (android.os.IBinder.FIRST_CALL_TRANSACTION + 59);
    static final int TRANSACTION_getDevicesVersionSTM = (android.os.IBinder.FIRST_CALL_TRANSACTION + 60);
    static final int TRANSACTION_getSCVersion = (android.os.IBinder.FIRST_CALL_TRANSACTION + 61);
    static final int TRANSACTION_getDeviceStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 62);
    static final int TRANSACTION_getSPKernelVersion = (android.os.IBinder.FIRST_CALL_TRANSACTION + 63);
    static final int TRANSACTION_startPinInputOff = (android.os.IBinder.FIRST_CALL_TRANSACTION + 64);
    static final int TRANSACTION_spUpdate = (android.os.IBinder.FIRST_CALL_TRANSACTION + 65);
    static final int TRANSACTION_startPinInputOffForPinBlock = (android.os.IBinder.FIRST_CALL_TRANSACTION + 66);
    static final int TRANSACTION_getOfflinePINTryCounter = (android.os.IBinder.FIRST_CALL_TRANSACTION + 67);
    static final int TRANSACTION_setSupportSM = (android.os.IBinder.FIRST_CALL_TRANSACTION + 68);
    static final int TRANSACTION_piccDetect = (android.os.IBinder.FIRST_CALL_TRANSACTION + 69);
    static final int TRANSACTION_iccDetect = (android.os.IBinder.FIRST_CALL_TRANSACTION + 70);
    static final int TRANSACTION_readCard = (android.os.IBinder.FIRST_CALL_TRANSACTION + 71);
    static final int TRANSACTION_readCardIndex = (android.os.IBinder.FIRST_CALL_TRANSACTION + 72);
    static final int TRANSACTION_sendAPDU = (android.os.IBinder.FIRST_CALL_TRANSACTION + 73);
    static final int TRANSACTION_getCardSNFunction = (android.os.IBinder.FIRST_CALL_TRANSACTION + 74);
    static final int TRANSACTION_openCloseCardReader = (android.os.IBinder.FIRST_CALL_TRANSACTION + 75);
    static final int TRANSACTION_cardReaderDetact = (android.os.IBinder.FIRST_CALL_TRANSACTION + 76);
    static final int TRANSACTION_readContactlessInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 77);
    static final int TRANSACTION_icsLotPower = (android.os.IBinder.FIRST_CALL_TRANSACTION + 78);
    static final int TRANSACTION_m1CardKeyAuth = (android.os.IBinder.FIRST_CALL_TRANSACTION + 79);
    static final int TRANSACTION_m1CardReadBlockData = (android.os.IBinder.FIRST_CALL_TRANSACTION + 80);
    static final int TRANSACTION_m1CardWriteBlockData = (android.os.IBinder.FIRST_CALL_TRANSACTION + 81);
    static final int TRANSACTION_m1CardValueOperation = (android.os.IBinder.FIRST_CALL_TRANSACTION + 82);
    static final int TRANSACTION_ReadLogicCardData = (android.os.IBinder.FIRST_CALL_TRANSACTION + 83);
    static final int TRANSACTION_WriteLogicCardData = (android.os.IBinder.FIRST_CALL_TRANSACTION + 84);
    static final int TRANSACTION_NFCTagReadBlock = (android.os.IBinder.FIRST_CALL_TRANSACTION + 85);
    static final int TRANSACTION_NFCTagWriteBlock = (android.os.IBinder.FIRST_CALL_TRANSACTION + 86);
    static final int TRANSACTION_L1_Contactless_wupa = (android.os.IBinder.FIRST_CALL_TRANSACTION + 87);
    static final int TRANSACTION_Felica_Open = (android.os.IBinder.FIRST_CALL_TRANSACTION + 88);
    static final int TRANSACTION_Felica_Transmit = (android.os.IBinder.FIRST_CALL_TRANSACTION + 89);
    static final int TRANSACTION_CardActivation = (android.os.IBinder.FIRST_CALL_TRANSACTION + 90);
    static final int TRANSACTION_VerifyLogicCardPwd = (android.os.IBinder.FIRST_CALL_TRANSACTION + 91);
    static final int TRANSACTION_DesFire_Auth = (android.os.IBinder.FIRST_CALL_TRANSACTION + 92);
    static final int TRANSACTION_DesFire_SelApp = (android.os.IBinder.FIRST_CALL_TRANSACTION + 93);
    static final int TRANSACTION_DesFire_DelFile = (android.os.IBinder.FIRST_CALL_TRANSACTION + 94);
    static final int TRANSACTION_DesFire_GetCardInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 95);
    static final int TRANSACTION_DesFire_ReadFile = (android.os.IBinder.FIRST_CALL_TRANSACTION + 96);
    static final int TRANSACTION_DesFire_WriteFile = (android.os.IBinder.FIRST_CALL_TRANSACTION + 97);
    static final int TRANSACTION_DesFire_CreatApp = (android.os.IBinder.FIRST_CALL_TRANSACTION + 98);
    static final int TRANSACTION_DesFire_CreatFile = (android.os.IBinder.FIRST_CALL_TRANSACTION + 99);
    static final int TRANSACTION_DesFire_CreatValueFile = (android.os.IBinder.FIRST_CALL_TRANSACTION + 100);
    static final int TRANSACTION_DesFire_CreatLine_CycleFile = (android.os.IBinder.FIRST_CALL_TRANSACTION + 101);
    static final int TRANSACTION_DesFire_Comfirm_Cancel = (android.os.IBinder.FIRST_CALL_TRANSACTION + 102);
    static final int TRANSACTION_DesFire_ValueFileOpr = (android.os.IBinder.FIRST_CALL_TRANSACTION + 103);
    static final int TRANSACTION_DesFire_ISO7816 = (android.os.IBinder.FIRST_CALL_TRANSACTION + 104);
    static final int TRANSACTION_Logic_ReadPWDegree = (android.os.IBinder.FIRST_CALL_TRANSACTION + 105);
    static final int TRANSACTION_Logic_ModifyPW = (android.os.IBinder.FIRST_CALL_TRANSACTION + 106);
    static final int TRANSACTION_CLGetVersion = (android.os.IBinder.FIRST_CALL_TRANSACTION + 107);
    static final int TRANSACTION_ScrdGetVersion = (android.os.IBinder.FIRST_CALL_TRANSACTION + 108);
    static final int TRANSACTION_M0CardKeyAuth = (android.os.IBinder.FIRST_CALL_TRANSACTION + 109);
    static final int TRANSACTION_M0GetSignData = (android.os.IBinder.FIRST_CALL_TRANSACTION + 110);
    static final int TRANSACTION_MifareULCAuthenticate = (android.os.IBinder.FIRST_CALL_TRANSACTION + 111);
    static final int TRANSACTION_m1CardKeyAuthAndReadBlockData = (android.os.IBinder.FIRST_CALL_TRANSACTION + 112);
    static final int TRANSACTION_m1CardWriteAndReadBlockData = (android.os.IBinder.FIRST_CALL_TRANSACTION + 113);
    static final int TRANSACTION_m1CardValueOperationAndReadBlockData = (android.os.IBinder.FIRST_CALL_TRANSACTION + 114);
    static final int TRANSACTION_readCardms = (android.os.IBinder.FIRST_CALL_TRANSACTION + 115);
    static final int TRANSACTION_emvGuiHalt = (android.os.IBinder.FIRST_CALL_TRANSACTION + 116);
    static final int TRANSACTION_rfRequst = (android.os.IBinder.FIRST_CALL_TRANSACTION + 117);
    static final int TRANSACTION_rfAnticoll = (android.os.IBinder.FIRST_CALL_TRANSACTION + 118);
    static final int TRANSACTION_rfSelect = (android.os.IBinder.FIRST_CALL_TRANSACTION + 119);
    static final int TRANSACTION_setCardTypeValidity = (android.os.IBinder.FIRST_CALL_TRANSACTION + 120);
    static final int TRANSACTION_getCardTypeValidity = (android.os.IBinder.FIRST_CALL_TRANSACTION + 121);
    static final int TRANSACTION_enableAutoCheckCard = (android.os.IBinder.FIRST_CALL_TRANSACTION + 122);
    public static boolean setDefaultImpl(jalrarix.sdk4.base.IBaseService impl) {
      if (Stub.Proxy.sDefaultImpl == null && impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    public static jalrarix.sdk4.base.IBaseService getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
  public void setPackageName(java.lang.String pkgName) throws android.os.RemoteException;
  public int breakOffCommand() throws android.os.RemoteException;
  public int getDateTime(byte[] outData) throws android.os.RemoteException;
  public int setDateTime(byte[] inData) throws android.os.RemoteException;
  public int readSN(byte[] outData, int[] len) throws android.os.RemoteException;
  public int SerailDebugPort(int len, int iControlFlag) throws android.os.RemoteException;
  public int EmvLib_GetPrintStatus(byte[] inData, int[] outRet) throws android.os.RemoteException;
  public int getBatteryLevel(byte[] inData) throws android.os.RemoteException;
  public int getTamper(byte[] tamperOut, int[] outLen) throws android.os.RemoteException;
  public int enableTamper(byte[] tamperIn, int[] outLen) throws android.os.RemoteException;
  public int getDevicesVersion(byte[] inData, int[] outData) throws android.os.RemoteException;
  public int getGMStatus(byte[] inData, int[] outData) throws android.os.RemoteException;
  public int writeCallBackData(byte[] inData, int type) throws android.os.RemoteException;
  public int writeCallBackDataWithCommandID(int command, byte[] inData, int type) throws android.os.RemoteException;
  public int buzzer() throws android.os.RemoteException;
  public int buzzerEx(int iCount) throws android.os.RemoteException;
  public int buzzerEx2(int iTimeOut, int iOn, int iOff) throws android.os.RemoteException;
  public int buzzerFrequencyEx(int fre, int en, int times) throws android.os.RemoteException;
  public int led(int index, int onTime, int offTime, int mode, int offLine) throws android.os.RemoteException;
  public int startPinInput(int timeout, java.lang.String showPan, int format, int minLen, int maxLen, int mode, byte[] UI_DATA, int UI_Len, byte[] outdata, jalrarix.sdk4.base.ICallbackListener callback) throws android.os.RemoteException;
  public int pinPadRotation() throws android.os.RemoteException;
  public int writeSN(byte[] pSN, int length) throws android.os.RemoteException;
  public int dataEnDecrypt(byte[] inData, int bEncrypt, byte[] outData, int[] outLen) throws android.os.RemoteException;
  public int getMac(byte[] inData, int inDatalen, byte[] handle, int[] outhandle) throws android.os.RemoteException;
  public int dataEnDecryptEx(int algorithm, int mode, java.lang.String key1, int key2, int key3, byte[] iv, int ivlen, byte[] key4, int keylen, byte[] indata, int[] outdata) throws android.os.RemoteException;
  public int dataEnDecryptExIndex(int algorithm, int mode, int key1, int key2, int key3, byte[] iv, int ivlen, byte[] key4, int keylen, byte[] indata, int[] outdata) throws android.os.RemoteException;
  public int getMacEx(java.lang.String key1, int key2, byte[] iv, int ivlen, byte[] key4, int keylen, byte[] indata, int[] outdata) throws android.os.RemoteException;
  public int getMacExIndex(int algorithm, int key1, int key2, byte[] iv, int ivlen, byte[] key4, int keylen, byte[] indata, int[] outdata) throws android.os.RemoteException;
  public int getMacWithAlgorithm(java.lang.String type, int key1, int key2, byte[] iv, int ivlen, byte[] key4, int keylen, byte[] indata, int[] outdata) throws android.os.RemoteException;
  public int genereateRandomNum(int length, byte[] outdata) throws android.os.RemoteException;
  public int dataEnDecryptDeviceEx(byte algorithm, int mode, int keyType, int keyIndex, int ivLen, byte[] iv, int inLen, byte[] inData, int padding, byte[] outData, int[] outLen) throws android.os.RemoteException;
  public int getMacForIPEK(java.lang.String key1, int key2, int key3, byte[] iv, int ivlen, byte[] key4, int keylen, byte[] indata, int[] outdata) throws android.os.RemoteException;
  public int dataEnDecryptForIPEK(int algorithm, int mode, java.lang.String key1, int key2, int key3, byte[] iv, int ivlen, byte[] key4, int keylen, byte[] indata, int[] outdata) throws android.os.RemoteException;
  public int startPinInputForIPEK(int timeout, java.lang.String showPan, int format, int minLen, int maxLen, int mode, byte[] UI_DATA, int UI_Len, byte[] outdata, jalrarix.sdk4.base.ICallbackListener callback) throws android.os.RemoteException;
  public int ledFlash(int color1, int onTime, int offTime, int color2, int offLine, int mode, int Num) throws android.os.RemoteException;
  public int GetSPLog(int cmd, int subCmd, int[] outLen, byte[] ioBuf) throws android.os.RemoteException;
  public int SetKernel(int set, int tmp, int result) throws android.os.RemoteException;
  public int clearTamperStatus() throws android.os.RemoteException;
  public int SDK_SendData(byte[] data_in, int inlen) throws android.os.RemoteException;
  public int SDK_ReadData(byte[] data_out, int[] real_outlen) throws android.os.RemoteException;
  public int SDK_SendData_unlock(byte[] data_in, int inlen) throws android.os.RemoteException;
  public int SDK_ReadData_unlock(byte[] data_out, int[] real_outlen) throws android.os.RemoteException;
  public java.lang.String getSystemSn() throws android.os.RemoteException;
  public int Get_KeySign(int outLen, int keyUsed, int keyIndex, byte[] inbuf, int mode, byte[] keybuf, byte[] outbuf) throws android.os.RemoteException;
  public int getSpID(byte[] pSN, int[] length) throws android.os.RemoteException;
  public java.lang.String getSDKVersion() throws android.os.RemoteException;
  public int transmitPSAM(int slotVoltage, byte[] cmdDu, int cmdduLen, byte[] rspDu, int[] rspduLen) throws android.os.RemoteException;
  public int mini_decodeInit(jalrarix.sdk4.base.IDecodeCallback decodeCallback) throws android.os.RemoteException;
  public int mini_decodeClose() throws android.os.RemoteException;
  public int mini_decodeStartSingleScan(int timeout) throws android.os.RemoteException;
  public int mini_decodeStartMultiScan(int timeout) throws android.os.RemoteException;
  public int mini_decodeStartContinuousScan(int mode) throws android.os.RemoteException;
  public int mini_decodeStopScan() throws android.os.RemoteException;
  public int mini_decodeSetMaxMultiReadCount(int maxMultiReadCount) throws android.os.RemoteException;
  public int mini_decodeSetLightsMode(int lightningMode) throws android.os.RemoteException;
  public java.lang.String getFirmWareNumber() throws android.os.RemoteException;
  public int checkSpeechServiceInstall() throws android.os.RemoteException;
  public int speech(java.lang.String text, jalrarix.sdk4.base.ICommonCallback iCommonBack) throws android.os.RemoteException;
  public int speechStop() throws android.os.RemoteException;
  public int speechInit(java.util.Map mapValue) throws android.os.RemoteException;
  public int getDevicesVersionSTM(byte[] inData, int[] outData) throws android.os.RemoteException;
  public java.lang.String getSCVersion() throws android.os.RemoteException;
  public int getDeviceStatus(byte[] pHandle, int[] pLength) throws android.os.RemoteException;
  public int getSPKernelVersion(byte[] pSPKernelVersion, int[] pVersiLen) throws android.os.RemoteException;
  public int startPinInputOff(int minLen, int maxLen, int timeout, int algroithm, int ivLen, byte[] IV, jalrarix.sdk4.base.ICallbackListener callback, int PIN, byte[] encryptionkey, byte[] UI_DATA) throws android.os.RemoteException;
  public int spUpdate(int index, int readLen, int writeLen, int bufLen, byte[] datBuf, byte[] cExtendCmd, int[] realReadLen) throws android.os.RemoteException;
  public int startPinInputOffForPinBlock(int format, int timeout, int leftChars, int rightChars, int mode, byte[] showpan, int inLen, byte[] pIn, int[] pOut, jalrarix.sdk4.base.ICallbackListener callback) throws android.os.RemoteException;
  public int getOfflinePINTryCounter(int instruct, byte[] showpan, int[] pOut) throws android.os.RemoteException;
  public int setSupportSM(boolean flag) throws android.os.RemoteException;
  public int piccDetect() throws android.os.RemoteException;
  public int iccDetect() throws android.os.RemoteException;
  public int readCard(byte bType, int iBlockNum, int BlockSize, byte[] sFunctionName, int[] iFunNameLen, java.lang.String strShow) throws android.os.RemoteException;
  public int readCardIndex(byte cardType, int timeOut, int mode, byte[] cardInfoBuffer, int[] len, int driverNum, int arg5, int arg6) throws android.os.RemoteException;
  public int sendAPDU(int cardMode, byte[] sSendApdu, int iSendApduLen, byte[] sRecvApdu, int[] iRecvApduLen) throws android.os.RemoteException;
  public int getCardSNFunction(byte[] outSerialNum, int[] len) throws android.os.RemoteException;
  public int openCloseCardReader(int action, int iCardMode) throws android.os.RemoteException;
  public int cardReaderDetact(int timeout, int iCardMode, int mode, byte[] cardInfoBuffer, int[] len, java.lang.String text) throws android.os.RemoteException;
  public int readContactlessInfo(byte[] cardInfoBuffer, int[] cardInfoLen) throws android.os.RemoteException;
  public int icsLotPower(int block, int arg0, int arg1, byte[] retBuffer, int[] retLen) throws android.os.RemoteException;
  public int m1CardKeyAuth(int block, int mode, int fcblock, byte[] sKeyBuffer, int iKeyLenth, byte[] sRetKeyResult, byte[] keyBuffer, int[] retLen) throws android.os.RemoteException;
  public int m1CardReadBlockData(int Blocknum, byte[] buffer, int[] len) throws android.os.RemoteException;
  public int m1CardWriteBlockData(int Blocknum, int iLen, byte[] sBlockData, byte[] cardData, int[] retLen) throws android.os.RemoteException;
  public int m1CardValueOperation(int blockNum, int mode, int targetBlockNum, int value, byte[] cardData, int[] retLen) throws android.os.RemoteException;
  public int ReadLogicCardData(int Blocknum, int iLen, byte[] sBlockData, int[] dataLen) throws android.os.RemoteException;
  public int WriteLogicCardData(byte[] Key, int blockNum, int iLen, byte[] sBlockData, byte[] cardData, int[] retLen) throws android.os.RemoteException;
  public int NFCTagReadBlock(int blockNum, byte[] outData, int[] iLen) throws android.os.RemoteException;
  public int NFCTagWriteBlock(int blockNum, byte[] inData) throws android.os.RemoteException;
  public int L1_Contactless_wupa() throws android.os.RemoteException;
  public int Felica_Open(int PowerFlag, int option_Card, int baudrate, int[] maxRate, byte[] afi, int[] pollingRetLen) throws android.os.RemoteException;
  public int Felica_Transmit(byte[] sApduIn, int sApduInLen, byte[] sApduOut, int[] sApduOutLen) throws android.os.RemoteException;
  public int CardActivation(int mode, int option, byte[] cardType, int[] cardTypeLen) throws android.os.RemoteException;
  public int VerifyLogicCardPwd(byte[] iKeyData, byte[] outData, int[] outLen) throws android.os.RemoteException;
  public int DesFire_Auth(int type, int id, int secMode, byte[] KeyData) throws android.os.RemoteException;
  public int DesFire_SelApp(int appId, byte[] name, byte[] outData, int[] outLen) throws android.os.RemoteException;
  public int DesFire_DelFile(int type, byte[] inData, byte[] outData, int[] outLen) throws android.os.RemoteException;
  public int DesFire_GetCardInfo(int type, int mode, byte[] outData, int[] outLen) throws android.os.RemoteException;
  public int DesFire_ReadFile(int fileId, int offset, int length, int appId, byte[] inData, int[] inLen) throws android.os.RemoteException;
  public int DesFire_WriteFile(int fileId, int type, int offset, int length, byte[] inData, byte[] outData, int[] outLen) throws android.os.RemoteException;
  public int DesFire_CreatApp(int keyId, int keyNum, int ADFNum, byte[] DF_Name, byte[] outData, int[] outLen) throws android.os.RemoteException;
  public int DesFire_CreatFile(int ADFNum, int fileId, int type, byte[] inData, byte[] outData, byte[] RW_Key, int[] outLen) throws android.os.RemoteException;
  public int DesFire_CreatValueFile(int ADFNum, int fileId, int type, byte[] value, byte[] minValue, byte[] maxValue, byte[] limitedCreditValue, int limitedCreditEnabled, byte[] RW_Key, int[] outLen) throws android.os.RemoteException;
  public int DesFire_CreatLine_CycleFile(int fileId, int type, int ADFNum, byte[] recordSize, byte[] maxNum, byte[] inData, byte[] RW_Key, int[] outLen) throws android.os.RemoteException;
  public int DesFire_Comfirm_Cancel(int type, byte[] outData, int[] outLen) throws android.os.RemoteException;
  public int DesFire_ValueFileOpr(int type, int fileId, byte[] value, byte[] outData, int[] outLen) throws android.os.RemoteException;
  public int DesFire_ISO7816(byte[] iSendData, byte[] iRecvData, int[] pdwRLen) throws android.os.RemoteException;
  public int Logic_ReadPWDegree(byte[] pValue) throws android.os.RemoteException;
  public int Logic_ModifyPW(int pLimit, byte[] pValue) throws android.os.RemoteException;
  public int CLGetVersion(byte[] DriverVer, int[] DriverVerLen, byte[] FirmwareVer, int[] FirmwareVerLen) throws android.os.RemoteException;
  public int ScrdGetVersion(byte[] FWVer, int[] FWVerLen, byte[] CardVer, int[] CardVerLen) throws android.os.RemoteException;
  public int M0CardKeyAuth(byte[] keyBuffer, int keyMode, byte[] outkey, int[] keylen) throws android.os.RemoteException;
  public int M0GetSignData(int uid, byte[] outData, int[] outlen) throws android.os.RemoteException;
  public int MifareULCAuthenticate(byte[] keyValue, int mode) throws android.os.RemoteException;
  public int m1CardKeyAuthAndReadBlockData(int block, int authType, int keyType, byte[] cardId, int cardIdLen, byte[] autoKeyBuffer, int autoblockNum, int autoRdKeyType, int retNum, int[] btBlocksAddress, byte[] keyBuffer, int[] BufferLen, byte[] bBlockData, int[] iDataLen, byte[] retKey) throws android.os.RemoteException;
  public int m1CardWriteAndReadBlockData(int bBlockNum, int iLen, byte[] bDataIn, byte[] DataOut, int[] DataOutLen) throws android.os.RemoteException;
  public int m1CardValueOperationAndReadBlockData(int blockNum, int mode, int targetBlockNum, int value, byte[] backBuffer, int[] backBufferLen) throws android.os.RemoteException;
  public int readCardms(byte bType, int iBlockNum, int BlockSize, byte[] sFunctionName, int[] iFunNameLen, java.lang.String strShow) throws android.os.RemoteException;
  public int emvGuiHalt() throws android.os.RemoteException;
  public int rfRequst(int req_code, boolean WakeUpFlg, int cardMode, byte[] cardInfoBuffer, int[] len) throws android.os.RemoteException;
  public int rfAnticoll(int bcnt, int cardMode, byte[] cardInfoBuffer, int[] len) throws android.os.RemoteException;
  public int rfSelect(byte[] sn, int cardMode, byte[] cardInfoBuffer, int[] len) throws android.os.RemoteException;
  public void setCardTypeValidity(int cardMode, int validity) throws android.os.RemoteException;
  public int getCardTypeValidity(int cardMode) throws android.os.RemoteException;
  public int enableAutoCheckCard(int cardModeType, int status) throws android.os.RemoteException;
}
