/*
 * Carries 44 method calls of a device service between processes over Android Binder, and adds a
 * no-op fallback, a server-side Stub and a client-side Proxy. A caller gets an ISystemInsider from
 * Stub.asInterface. If the binder lives in the same process, it gets the implementing object
 * itself; otherwise it gets a Proxy wrapped around the remote binder. Each Proxy method writes the
 * interface token and its arguments into a Parcel and transacts with a fixed code. Stub.onTransact
 * reads the arguments back in the same order, calls the implementation, and writes the result
 * followed by any output arrays. A process-wide default implementation, set once through
 * Stub.setDefaultImpl, answers a call when the transaction reports false.
 */
package com.bellevan.apiservice.aidl.systeminsider;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every method except setSecureProcessorStatus returns an int or a String from the service. Array
 * parameters cross the process boundary in one of three ways. Input byte arrays are sent whole.
 * Output arrays are sent only as a length and are filled from the reply. getKeyValue sends all
 * three of its arrays and copies all three back.
 */
public interface ISystemInsider extends IInterface {
  /**
   * status is output only: its contents are never sent. Only its length travels, the service fills
   * a fresh array of that length, and the Proxy copies the returned values into this array. The
   * caller must size the array before the call; a null array is sent as length -1 and reaches the
   * implementation as null.
   */
  int getSecureProcessorStatus(int[] status) throws RemoteException;

  void setSecureProcessorStatus(int status) throws RemoteException;

  /**
   * firmware is sent whole and firmwareLen travels as a separate int, so nothing here ties the two
   * together. The callback crosses as a binder, or as a null binder when callback is null, and the
   * service side converts it back into an IUpdateFirmwareCallBack it can invoke.
   */
  int updateFirmware(byte[] firmware, int firmwareLen, IUpdateFirmwareCallBack callback) throws RemoteException;

  int setSerialNumber(byte[] serialNumber) throws RemoteException;

  int setProductionSerialNumber(byte[] serialNumber) throws RemoteException;

  int enterKLAMode() throws RemoteException;

  int secureProcessorPowerOff() throws RemoteException;

  int secureProcessorPowerOn() throws RemoteException;

  /**
   * Both arrays are output only. The Proxy sends the two lengths, byte array first, and after the
   * call it copies the two returned arrays into them in that same order.
   */
  int getHardwareId(byte[] hardwareId, int[] hardwareIdLen) throws RemoteException;

  /**
   * Unlike getHardwareId, this is input only: the whole hardwareId array is sent, and
   * hardwareIdLen is a plain int that is never checked against the array's length.
   */
  int setHardwareId(byte[] hardwareId, int hardwareIdLen) throws RemoteException;

  int getPartNumber(byte[] partNumber, int[] partNumberLen) throws RemoteException;

  int setPartNumber(byte[] partNumber, int partNumberLen) throws RemoteException;

  /**
   * The int comes before the array here, the reverse of the other setters, and the wire order
   * follows the parameter order. Client and service must therefore agree on this exact sequence.
   */
  int setBarcodeLicence(int length, byte[] licence) throws RemoteException;

  /**
   * type is sent as a value, while licence and licenceLen are output only: only their lengths
   * cross, and the service's filled copies are copied back into them.
   */
  int getBarcodeLicense(int type, byte[] licence, int[] licenceLen) throws RemoteException;

  /**
   * Mixes both directions: securityControl, inData and inDataLen are inputs, and inData's contents
   * are sent. outData and outDataLen are output only and are filled from the reply.
   */
  int securityControl(int securityControl, byte[] inData, int inDataLen, byte[] outData, int[] outDataLen) throws RemoteException;

  int checkFirmware(byte[] firmware, int firmwareLen) throws RemoteException;

  /**
   * Wire order is cmdType, cmd, cmdLen, the lengths of rsp and rspLen, then timeOut last. rsp and
   * rspLen are output only and are filled from the reply.
   */
  int transmitCmd(byte[] cmdType, byte[] cmd, int cmdLen, byte[] rsp, int[] rspLen, int timeOut) throws RemoteException;

  int writeDeviceConfig(byte[] configuration, int length) throws RemoteException;

  /**
   * configuration is output only, yet length is a separate input int. The array's capacity and the
   * length value reach the service independently, for example a 256-byte array with length 128.
   */
  int readDeviceConfig(byte[] configuration, int length) throws RemoteException;

  /**
   * The String result may be null: the Default implementation returns null, and writeString and
   * readString carry null through the Parcel.
   */
  String scanGetVer(int moduleNo, int classNo) throws RemoteException;

  int checkFirmwareScan(int moduleNo, byte[] firmware, int firmwareLen) throws RemoteException;

  int updateFirmwareScan(int moduleNo, byte[] firmware, int firmwareLen, IUpdateFirmwareCallBack callback) throws RemoteException;

  int setSerialNumberScan(byte[] serialNumber) throws RemoteException;

  String getSerialNumberScan() throws RemoteException;

  String printGetVer(int moduleNo) throws RemoteException;

  int checkFirmwarePrint(byte[] firmware, int firmwareLen) throws RemoteException;

  int updateFirmwarePrint(byte[] firmware, int firmwareLen, IUpdateFirmwareCallBack callback) throws RemoteException;

  int setSerialNumberPrint(byte[] serialNumber) throws RemoteException;

  String getSerialNumberPrint() throws RemoteException;

  String pedestalGetVer(int moduleNo) throws RemoteException;

  int checkFirmwarePedestal(byte[] firmware, int firmwareLen) throws RemoteException;

  int updateFirmwarePedestal(byte[] firmware, int firmwareLen, IUpdateFirmwareCallBack callback) throws RemoteException;

  int resetAccessoryTime(int workingNo) throws RemoteException;

  /**
   * All three arrays are both input and output. Their full contents are sent, and the service's
   * versions are copied back over them, key included, so each returned array must keep its
   * original length.
   */
  int getKeyValue(byte[] key, byte[] value, int[] valueLen) throws RemoteException;

  String fillLightGetVer(int flag) throws RemoteException;

  int checkFirmwareFillLight(byte[] firmware, int firmwareLen) throws RemoteException;

  int updateFirmwareFillLight(byte[] firmware, int firmwareLen, IUpdateFirmwareCallBack callback) throws RemoteException;

  int setFillLightLevel(int level) throws RemoteException;

  int setFillLightPwmMax(int onMax) throws RemoteException;

  String pulsedGetVer(int moduleNo) throws RemoteException;

  int checkFirmwarePulsed(byte[] firmware, int firmwareLen) throws RemoteException;

  int updateFirmwarePulsed(byte[] firmware, int firmwareLen, IUpdateFirmwareCallBack callback) throws RemoteException;

  int loadTerminalCert(byte[] cert, int certLen) throws RemoteException;

  /**
   * type is an input value; csr and csrLen are output only and are filled from the reply in that
   * order.
   */
  int generateTerminalCSR(int type, byte[] csr, int[] csrLen) throws RemoteException;

  /** No-op implementation: every call returns 0 or null. */
  class Default implements ISystemInsider {
    /**
     * Returns null, so anything that asks a Default instance for its binder gets no object to
     * transact with.
     */
    public IBinder asBinder() {
      return null;
    }

    /**
     * Leaves status untouched and reports 0. Every other int method of Default likewise returns 0
     * without writing into any array, and every String method returns null.
     */
    public int getSecureProcessorStatus(int[] status) throws RemoteException {
      return 0;
    }

    /**
     * Does nothing; the call returns normally with no side effect.
     */
    public void setSecureProcessorStatus(int status) throws RemoteException {
    }

    public int updateFirmware(byte[] firmware, int firmwareLen, IUpdateFirmwareCallBack callback) throws RemoteException {
      return 0;
    }

    public int setSerialNumber(byte[] serialNumber) throws RemoteException {
      return 0;
    }

    public int setProductionSerialNumber(byte[] serialNumber) throws RemoteException {
      return 0;
    }

    public int enterKLAMode() throws RemoteException {
      return 0;
    }

    public int secureProcessorPowerOff() throws RemoteException {
      return 0;
    }

    public int secureProcessorPowerOn() throws RemoteException {
      return 0;
    }

    public int getHardwareId(byte[] hardwareId, int[] hardwareIdLen) throws RemoteException {
      return 0;
    }

    public int setHardwareId(byte[] hardwareId, int hardwareIdLen) throws RemoteException {
      return 0;
    }

    public int getPartNumber(byte[] partNumber, int[] partNumberLen) throws RemoteException {
      return 0;
    }

    public int setPartNumber(byte[] partNumber, int partNumberLen) throws RemoteException {
      return 0;
    }

    public int setBarcodeLicence(int length, byte[] licence) throws RemoteException {
      return 0;
    }

    public int getBarcodeLicense(int type, byte[] licence, int[] licenceLen) throws RemoteException {
      return 0;
    }

    public int securityControl(int securityControl, byte[] inData, int inDataLen, byte[] outData, int[] outDataLen) throws RemoteException {
      return 0;
    }

    public int checkFirmware(byte[] firmware, int firmwareLen) throws RemoteException {
      return 0;
    }

    public int transmitCmd(byte[] cmdType, byte[] cmd, int cmdLen, byte[] rsp, int[] rspLen, int timeOut) throws RemoteException {
      return 0;
    }

    public int writeDeviceConfig(byte[] configuration, int length) throws RemoteException {
      return 0;
    }

    public int readDeviceConfig(byte[] configuration, int length) throws RemoteException {
      return 0;
    }

    public String scanGetVer(int moduleNo, int classNo) throws RemoteException {
      return null;
    }

    public int checkFirmwareScan(int moduleNo, byte[] firmware, int firmwareLen) throws RemoteException {
      return 0;
    }

    public int updateFirmwareScan(int moduleNo, byte[] firmware, int firmwareLen, IUpdateFirmwareCallBack callback) throws RemoteException {
      return 0;
    }

    public int setSerialNumberScan(byte[] serialNumber) throws RemoteException {
      return 0;
    }

    public String getSerialNumberScan() throws RemoteException {
      return null;
    }

    public String printGetVer(int moduleNo) throws RemoteException {
      return null;
    }

    public int checkFirmwarePrint(byte[] firmware, int firmwareLen) throws RemoteException {
      return 0;
    }

    public int updateFirmwarePrint(byte[] firmware, int firmwareLen, IUpdateFirmwareCallBack callback) throws RemoteException {
      return 0;
    }

    public int setSerialNumberPrint(byte[] serialNumber) throws RemoteException {
      return 0;
    }

    public String getSerialNumberPrint() throws RemoteException {
      return null;
    }

    public String pedestalGetVer(int moduleNo) throws RemoteException {
      return null;
    }

    public int checkFirmwarePedestal(byte[] firmware, int firmwareLen) throws RemoteException {
      return 0;
    }

    public int updateFirmwarePedestal(byte[] firmware, int firmwareLen, IUpdateFirmwareCallBack callback) throws RemoteException {
      return 0;
    }

    public int resetAccessoryTime(int workingNo) throws RemoteException {
      return 0;
    }

    public int getKeyValue(byte[] key, byte[] value, int[] valueLen) throws RemoteException {
      return 0;
    }

    public String fillLightGetVer(int flag) throws RemoteException {
      return null;
    }

    public int checkFirmwareFillLight(byte[] firmware, int firmwareLen) throws RemoteException {
      return 0;
    }

    public int updateFirmwareFillLight(byte[] firmware, int firmwareLen, IUpdateFirmwareCallBack callback) throws RemoteException {
      return 0;
    }

    public int setFillLightLevel(int level) throws RemoteException {
      return 0;
    }

    public int setFillLightPwmMax(int onMax) throws RemoteException {
      return 0;
    }

    public String pulsedGetVer(int moduleNo) throws RemoteException {
      return null;
    }

    public int checkFirmwarePulsed(byte[] firmware, int firmwareLen) throws RemoteException {
      return 0;
    }

    public int updateFirmwarePulsed(byte[] firmware, int firmwareLen, IUpdateFirmwareCallBack callback) throws RemoteException {
      return 0;
    }

    public int loadTerminalCert(byte[] cert, int certLen) throws RemoteException {
      return 0;
    }

    public int generateTerminalCSR(int type, byte[] csr, int[] csrLen) throws RemoteException {
      return 0;
    }
  }

  /**
   * Server side: a concrete subclass supplies the interface methods. Because the Stub is itself a
   * Binder, an instance can be handed to other processes, and onTransact routes their calls to
   * those methods.
   */
  abstract class Stub extends Binder implements ISystemInsider {
    /**
     * The same descriptor string appears as a literal in asInterface, the constructor, every
     * onTransact case and every Proxy method. A change must be made in all of them, or the token
     * written by the Proxy will no longer match the one checked by enforceInterface.
     */
    private static final String DESCRIPTOR = "com.bellevan.apiservice.aidl.systeminsider.ISystemInsider";
    /**
     * Codes run from 1 in declaration order. onTransact's case labels and every Proxy transact
     * call use the same numbers as literals. A new method needs a fresh number on both sides, and
     * existing numbers must not shift, because the client and the service must agree on each code.
     */
    static final int TRANSACTION_getSecureProcessorStatus = 1;
    static final int TRANSACTION_setSecureProcessorStatus = 2;
    static final int TRANSACTION_updateFirmware = 3;
    static final int TRANSACTION_setSerialNumber = 4;
    static final int TRANSACTION_setProductionSerialNumber = 5;
    static final int TRANSACTION_enterKLAMode = 6;
    static final int TRANSACTION_secureProcessorPowerOff = 7;
    static final int TRANSACTION_secureProcessorPowerOn = 8;
    static final int TRANSACTION_getHardwareId = 9;
    static final int TRANSACTION_setHardwareId = 10;
    static final int TRANSACTION_getPartNumber = 11;
    static final int TRANSACTION_setPartNumber = 12;
    static final int TRANSACTION_setBarcodeLicence = 13;
    static final int TRANSACTION_getBarcodeLicense = 14;
    static final int TRANSACTION_securityControl = 15;
    static final int TRANSACTION_checkFirmware = 16;
    static final int TRANSACTION_transmitCmd = 17;
    static final int TRANSACTION_writeDeviceConfig = 18;
    static final int TRANSACTION_readDeviceConfig = 19;
    static final int TRANSACTION_scanGetVer = 20;
    static final int TRANSACTION_checkFirmwareScan = 21;
    static final int TRANSACTION_updateFirmwareScan = 22;
    static final int TRANSACTION_setSerialNumberScan = 23;
    static final int TRANSACTION_getSerialNumberScan = 24;
    static final int TRANSACTION_printGetVer = 25;
    static final int TRANSACTION_checkFirmwarePrint = 26;
    static final int TRANSACTION_updateFirmwarePrint = 27;
    static final int TRANSACTION_setSerialNumberPrint = 28;
    static final int TRANSACTION_getSerialNumberPrint = 29;
    static final int TRANSACTION_pedestalGetVer = 30;
    static final int TRANSACTION_checkFirmwarePedestal = 31;
    static final int TRANSACTION_updateFirmwarePedestal = 32;
    static final int TRANSACTION_resetAccessoryTime = 33;
    static final int TRANSACTION_getKeyValue = 34;
    static final int TRANSACTION_fillLightGetVer = 35;
    static final int TRANSACTION_checkFirmwareFillLight = 36;
    static final int TRANSACTION_updateFirmwareFillLight = 37;
    static final int TRANSACTION_setFillLightLevel = 38;
    static final int TRANSACTION_setFillLightPwmMax = 39;
    static final int TRANSACTION_pulsedGetVer = 40;
    static final int TRANSACTION_checkFirmwarePulsed = 41;
    static final int TRANSACTION_updateFirmwarePulsed = 42;
    static final int TRANSACTION_loadTerminalCert = 43;
    static final int TRANSACTION_generateTerminalCSR = 44;

    /**
     * Returns null for a null binder. Otherwise it returns either the in-process implementation or
     * a new Proxy; each call on a remote binder creates a fresh Proxy object.
     */
    public static ISystemInsider asInterface(IBinder binder) {
      if (binder == null) {
        return null;
      } else {
        // Finds an object only when a Stub in this process attached itself under this descriptor
        // in its constructor; for a remote binder the lookup yields null.
        IInterface iInterface = binder.queryLocalInterface("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
        // In the local case, calls go straight to the implementation with no Parcel, so output
        // arrays are the caller's own arrays and are written in place. Length bookkeeping and
        // copying happen only through the Proxy.
        return (ISystemInsider)(iInterface != null && iInterface instanceof ISystemInsider ? (ISystemInsider)iInterface : new Proxy(binder));
      }
    }

    /**
     * A Stub is its own binder, so handing it to another process hands over this object.
     */
    public IBinder asBinder() {
      return this;
    }

    /**
     * Every numbered case follows the same four steps. It checks the interface token, reads the
     * arguments in exactly the order the Proxy wrote them, calls the method on this, and then
     * writes the no-exception header, the result and any output arrays. Handled codes return true.
     * Reordering any read or write here breaks the matching Proxy method.
     */
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      switch(code) {
        // This is the output-array pattern used by several cases. A length of -1 becomes null; any
        // other value allocates a zero-filled array of that size for the implementation to fill.
        // Example: a caller's new int[4] arrives as length 4, becomes a fresh int[4], and its four
        // ints are written back after the result.
        case 1: {
          data.enforceInterface("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          // The length is whatever the caller sent and is not bounded here, so it decides how
          // large an array this process allocates.
          int _arg0_length = data.readInt();
          int[] _arg0;
          if (_arg0_length < 0) {
            _arg0 = null;
          } else {
            _arg0 = new int[_arg0_length];
          }

          // The implementation sees only the freshly allocated array, never the caller's. Any
          // value it does not write stays 0 in the reply.
          int _result = this.getSecureProcessorStatus(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          // Written after the result because the Proxy reads the int result first and the array
          // second.
          reply.writeIntArray(_arg0);
          return true;
        }
        // A void method writes only the no-exception header, and the Proxy for it reads nothing
        // else.
        case 2: {
          data.enforceInterface("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          int _arg0 = data.readInt();
          this.setSecureProcessorStatus(_arg0);
          reply.writeNoException();
          return true;
        }
        // Firmware arrives whole through createByteArray, then the length int, then the callback
        // binder, mirroring the Proxy's write order.
        case 3: {
          data.enforceInterface("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          // createByteArray returns null when the Proxy wrote a null array, so implementations
          // must accept a null firmware.
          byte[] _arg0 = data.createByteArray();
          int _arg1 = data.readInt();
          // The callback binder is turned back into an interface object; when the caller passed no
          // callback, the Proxy wrote a null binder.
          IUpdateFirmwareCallBack _arg2 = com.bellevan.apiservice.aidl.systeminsider.IUpdateFirmwareCallBack.Stub.asInterface(data.readStrongBinder());
          int _result = this.updateFirmware(_arg0, _arg1, _arg2);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case 4: {
          data.enforceInterface("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          byte[] _arg0 = data.createByteArray();
          int _result = this.setSerialNumber(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case 5: {
          data.enforceInterface("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          byte[] _arg0 = data.createByteArray();
          int _result = this.setProductionSerialNumber(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case 6: {
          data.enforceInterface("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          int _result = this.enterKLAMode();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case 7: {
          data.enforceInterface("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          int _result = this.secureProcessorPowerOff();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case 8: {
          data.enforceInterface("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          int _result = this.secureProcessorPowerOn();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        // There are two output arrays here, so two lengths are read, the byte array's first. Both
        // arrays are written back after the result in that same order.
        case 9: {
          data.enforceInterface("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          int _arg0_length = data.readInt();
          byte[] _arg0;
          if (_arg0_length < 0) {
            _arg0 = null;
          } else {
            _arg0 = new byte[_arg0_length];
          }

          int _arg1_length = data.readInt();
          int[] _arg1;
          if (_arg1_length < 0) {
            _arg1 = null;
          } else {
            _arg1 = new int[_arg1_length];
          }

          int _result = this.getHardwareId(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg0);
          reply.writeIntArray(_arg1);
          return true;
        }
        case 10: {
          data.enforceInterface("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          byte[] _arg0 = data.createByteArray();
          int _arg1 = data.readInt();
          int _result = this.setHardwareId(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case 11: {
          data.enforceInterface("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          int _arg0_length = data.readInt();
          byte[] _arg0;
          if (_arg0_length < 0) {
            _arg0 = null;
          } else {
            _arg0 = new byte[_arg0_length];
          }

          int _arg1_length = data.readInt();
          int[] _arg1;
          if (_arg1_length < 0) {
            _arg1 = null;
          } else {
            _arg1 = new int[_arg1_length];
          }

          int _result = this.getPartNumber(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg0);
          reply.writeIntArray(_arg1);
          return true;
        }
        case 12: {
          data.enforceInterface("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          byte[] _arg0 = data.createByteArray();
          int _arg1 = data.readInt();
          int _result = this.setPartNumber(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        // Reads the int before the array, matching setBarcodeLicence's parameter order rather than
        // the array-then-length order of the other setters.
        case 13: {
          data.enforceInterface("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          int _arg0 = data.readInt();
          byte[] _arg1 = data.createByteArray();
          int _result = this.setBarcodeLicence(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        // type is read as a value, then licence and licenceLen follow the output-array pattern.
        // Their filled contents follow the result in the reply.
        case 14: {
          data.enforceInterface("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          int _arg0 = data.readInt();
          int _arg1_length = data.readInt();
          byte[] _arg1;
          if (_arg1_length < 0) {
            _arg1 = null;
          } else {
            _arg1 = new byte[_arg1_length];
          }

          int _arg2_length = data.readInt();
          int[] _arg2;
          if (_arg2_length < 0) {
            _arg2 = null;
          } else {
            _arg2 = new int[_arg2_length];
          }

          int _result = this.getBarcodeLicense(_arg0, _arg1, _arg2);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg1);
          reply.writeIntArray(_arg2);
          return true;
        }
        // Reads the control int and then inData with its contents, followed by inDataLen. outData
        // and outDataLen arrive as lengths only and come back after the result.
        case 15: {
          data.enforceInterface("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          int _arg0 = data.readInt();
          byte[] _arg1 = data.createByteArray();
          int _arg2 = data.readInt();
          int _arg3_length = data.readInt();
          byte[] _arg3;
          if (_arg3_length < 0) {
            _arg3 = null;
          } else {
            _arg3 = new byte[_arg3_length];
          }

          int _arg4_length = data.readInt();
          int[] _arg4;
          if (_arg4_length < 0) {
            _arg4 = null;
          } else {
            _arg4 = new int[_arg4_length];
          }

          int _result = this.securityControl(_arg0, _arg1, _arg2, _arg3, _arg4);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg3);
          reply.writeIntArray(_arg4);
          return true;
        }
        case 16: {
          data.enforceInterface("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          byte[] _arg0 = data.createByteArray();
          int _arg1 = data.readInt();
          int _result = this.checkFirmware(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        // The read order must stay cmdType, cmd, cmdLen, rsp length, rspLen length, then timeOut,
        // exactly as transmitCmd in the Proxy writes them.
        case 17: {
          data.enforceInterface("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          byte[] _arg0 = data.createByteArray();
          byte[] _arg1 = data.createByteArray();
          int _arg2 = data.readInt();
          int _arg3_length = data.readInt();
          byte[] _arg3;
          if (_arg3_length < 0) {
            _arg3 = null;
          } else {
            _arg3 = new byte[_arg3_length];
          }

          int _arg4_length = data.readInt();
          int[] _arg4;
          if (_arg4_length < 0) {
            _arg4 = null;
          } else {
            _arg4 = new int[_arg4_length];
          }

          // timeOut is read last because the Proxy writes it after the two output lengths.
          int _arg5 = data.readInt();
          int _result = this.transmitCmd(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg3);
          reply.writeIntArray(_arg4);
          return true;
        }
        case 18: {
          data.enforceInterface("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          byte[] _arg0 = data.createByteArray();
          int _arg1 = data.readInt();
          int _result = this.writeDeviceConfig(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        // configuration follows the output-array pattern, while length is a separate int. A caller
        // passing a 256-byte array with length 128 gives the implementation a zeroed byte[256] and
        // the value 128, and all 256 bytes go back in the reply.
        case 19: {
          data.enforceInterface("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          int _arg0_length = data.readInt();
          byte[] _arg0;
          if (_arg0_length < 0) {
            _arg0 = null;
          } else {
            _arg0 = new byte[_arg0_length];
          }

          // Read after the array length because the Proxy writes the array length first.
          int _arg1 = data.readInt();
          int _result = this.readDeviceConfig(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg0);
          return true;
        }
        // A String result goes out through writeString, which also carries a null String.
        case 20: {
          data.enforceInterface("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          int _arg0 = data.readInt();
          int _arg1 = data.readInt();
          String _result = this.scanGetVer(_arg0, _arg1);
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        case 21: {
          data.enforceInterface("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          int _arg0 = data.readInt();
          byte[] _arg1 = data.createByteArray();
          int _arg2 = data.readInt();
          int _result = this.checkFirmwareScan(_arg0, _arg1, _arg2);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case 22: {
          data.enforceInterface("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          int _arg0 = data.readInt();
          byte[] _arg1 = data.createByteArray();
          int _arg2 = data.readInt();
          IUpdateFirmwareCallBack _arg3 = com.bellevan.apiservice.aidl.systeminsider.IUpdateFirmwareCallBack.Stub.asInterface(data.readStrongBinder());
          int _result = this.updateFirmwareScan(_arg0, _arg1, _arg2, _arg3);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case 23: {
          data.enforceInterface("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          byte[] _arg0 = data.createByteArray();
          int _result = this.setSerialNumberScan(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        // Takes no arguments, so only the token is checked before the call.
        case 24: {
          data.enforceInterface("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          String _result = this.getSerialNumberScan();
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        case 25: {
          data.enforceInterface("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          int _arg0 = data.readInt();
          String _result = this.printGetVer(_arg0);
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        case 26: {
          data.enforceInterface("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          byte[] _arg0 = data.createByteArray();
          int _arg1 = data.readInt();
          int _result = this.checkFirmwarePrint(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case 27: {
          data.enforceInterface("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          byte[] _arg0 = data.createByteArray();
          int _arg1 = data.readInt();
          IUpdateFirmwareCallBack _arg2 = com.bellevan.apiservice.aidl.systeminsider.IUpdateFirmwareCallBack.Stub.asInterface(data.readStrongBinder());
          int _result = this.updateFirmwarePrint(_arg0, _arg1, _arg2);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case 28: {
          data.enforceInterface("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          byte[] _arg0 = data.createByteArray();
          int _result = this.setSerialNumberPrint(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case 29: {
          data.enforceInterface("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          String _result = this.getSerialNumberPrint();
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        case 30: {
          data.enforceInterface("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          int _arg0 = data.readInt();
          String _result = this.pedestalGetVer(_arg0);
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        case 31: {
          data.enforceInterface("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          byte[] _arg0 = data.createByteArray();
          int _arg1 = data.readInt();
          int _result = this.checkFirmwarePedestal(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case 32: {
          data.enforceInterface("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          byte[] _arg0 = data.createByteArray();
          int _arg1 = data.readInt();
          IUpdateFirmwareCallBack _arg2 = com.bellevan.apiservice.aidl.systeminsider.IUpdateFirmwareCallBack.Stub.asInterface(data.readStrongBinder());
          int _result = this.updateFirmwarePedestal(_arg0, _arg1, _arg2);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case 33: {
          data.enforceInterface("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          int _arg0 = data.readInt();
          int _result = this.resetAccessoryTime(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        // This is the only case that uses createByteArray and createIntArray for all of its
        // arrays, so the caller's full contents arrive. All three arrays are written back after
        // the result, in argument order.
        case 34: {
          data.enforceInterface("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          byte[] _arg0 = data.createByteArray();
          byte[] _arg1 = data.createByteArray();
          // createIntArray reads the whole int array sent by writeIntArray, not just a length, so
          // valueLen's contents reach the implementation.
          int[] _arg2 = data.createIntArray();
          int _result = this.getKeyValue(_arg0, _arg1, _arg2);
          reply.writeNoException();
          reply.writeInt(_result);
          // key is written back as well, so the Proxy copies the service's key bytes over the
          // caller's key array.
          reply.writeByteArray(_arg0);
          reply.writeByteArray(_arg1);
          reply.writeIntArray(_arg2);
          return true;
        }
        case 35: {
          data.enforceInterface("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          int _arg0 = data.readInt();
          String _result = this.fillLightGetVer(_arg0);
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        case 36: {
          data.enforceInterface("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          byte[] _arg0 = data.createByteArray();
          int _arg1 = data.readInt();
          int _result = this.checkFirmwareFillLight(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case 37: {
          data.enforceInterface("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          byte[] _arg0 = data.createByteArray();
          int _arg1 = data.readInt();
          IUpdateFirmwareCallBack _arg2 = com.bellevan.apiservice.aidl.systeminsider.IUpdateFirmwareCallBack.Stub.asInterface(data.readStrongBinder());
          int _result = this.updateFirmwareFillLight(_arg0, _arg1, _arg2);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case 38: {
          data.enforceInterface("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          int _arg0 = data.readInt();
          int _result = this.setFillLightLevel(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case 39: {
          data.enforceInterface("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          int _arg0 = data.readInt();
          int _result = this.setFillLightPwmMax(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case 40: {
          data.enforceInterface("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          int _arg0 = data.readInt();
          String _result = this.pulsedGetVer(_arg0);
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        case 41: {
          data.enforceInterface("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          byte[] _arg0 = data.createByteArray();
          int _arg1 = data.readInt();
          int _result = this.checkFirmwarePulsed(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case 42: {
          data.enforceInterface("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          byte[] _arg0 = data.createByteArray();
          int _arg1 = data.readInt();
          IUpdateFirmwareCallBack _arg2 = com.bellevan.apiservice.aidl.systeminsider.IUpdateFirmwareCallBack.Stub.asInterface(data.readStrongBinder());
          int _result = this.updateFirmwarePulsed(_arg0, _arg1, _arg2);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case 43: {
          data.enforceInterface("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          byte[] _arg0 = data.createByteArray();
          int _arg1 = data.readInt();
          int _result = this.loadTerminalCert(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case 44: {
          data.enforceInterface("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          int _arg0 = data.readInt();
          int _arg1_length = data.readInt();
          byte[] _arg1;
          if (_arg1_length < 0) {
            _arg1 = null;
          } else {
            _arg1 = new byte[_arg1_length];
          }

          int _arg2_length = data.readInt();
          int[] _arg2;
          if (_arg2_length < 0) {
            _arg2 = null;
          } else {
            _arg2 = new int[_arg2_length];
          }

          int _result = this.generateTerminalCSR(_arg0, _arg1, _arg2);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg1);
          reply.writeIntArray(_arg2);
          return true;
        }
        // For this code the Stub replies with the descriptor string alone, without checking a
        // token or writing the no-exception header.
        case 1598968902:
          reply.writeString("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          return true;
        // Codes not listed here are passed to Binder's own onTransact.
        default:
          return super.onTransact(code, data, reply, flags);
      }
    }

    /**
     * Attaching under the descriptor is what lets queryLocalInterface in asInterface return this
     * object to callers in the same process.
     */
    public Stub() {
      this.attachInterface(this, "com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
    }

    /**
     * Only the first non-null implementation is stored. Later calls, and any call with null,
     * return false and leave the stored one in place. The value lives in Proxy's static field and
     * is therefore shared by every Proxy in the process.
     */
    public static boolean setDefaultImpl(ISystemInsider impl) {
      // The check and the assignment are two separate steps with no lock.
      if (Proxy.sDefaultImpl == null && impl != null) {
        Proxy.sDefaultImpl = impl;
        return true;
      } else {
        return false;
      }
    }

    /**
     * Returns null until setDefaultImpl has stored an implementation. Each Proxy method checks
     * this to choose between reading the reply and falling back.
     */
    public static ISystemInsider getDefaultImpl() {
      return Proxy.sDefaultImpl;
    }

    /**
     * Client side. Every method obtains two Parcels, writes the token and its arguments, calls
     * transact with flags 0, so it waits for the reply, and reads the exception header, the result
     * and any output arrays. Both Parcels are recycled in a finally block.
     */
    static class Proxy implements ISystemInsider {
      /**
       * The binder that every call is transacted on; it is fixed at construction.
       */
      private IBinder mRemote;
      /**
       * Public and static, so code can assign it directly and bypass the set-once check in
       * setDefaultImpl.
       */
      public static ISystemInsider sDefaultImpl;

      /**
       * Only asInterface creates Proxies here; it does so when the binder has no local interface.
       */
      Proxy(IBinder remote) {
        this.mRemote = remote;
      }

      /**
       * Returns the remote binder rather than the Proxy, so passing a Proxy through a Parcel sends
       * the underlying remote object.
       */
      public IBinder asBinder() {
        return this.mRemote;
      }

      /**
       * Returns the same descriptor the Stub checks, so the token this Proxy writes is the one
       * enforceInterface expects.
       */
      public String getInterfaceDescriptor() {
        return "com.bellevan.apiservice.aidl.systeminsider.ISystemInsider";
      }

      /**
       * This is the pattern for output-only arrays. Only status.length, or -1 for null, is sent.
       * After the call, the returned values are copied into the caller's array.
       */
      public int getSecureProcessorStatus(int[] status) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        int _result;
        try {
          _data.writeInterfaceToken("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          // A null array is announced as -1, which the Stub turns back into null for the
          // implementation.
          if (status == null) {
            _data.writeInt(-1);
          } else {
            _data.writeInt(status.length);
          }

          // The code 1 here must match case 1 in onTransact and
          // TRANSACTION_getSecureProcessorStatus.
          boolean _status = this.mRemote.transact(1, _data, _reply, 0);
          // The reply is read when transact returns true, or when there is no default
          // implementation to fall back to. Only a false result with a default set skips the reply
          // and calls the default instead.
          if (_status || Stub.getDefaultImpl() == null) {
            // Rethrows an exception the service reported in the reply header. A normal reply has
            // only the no-exception marker, so the result is read next.
            _reply.readException();
            _result = _reply.readInt();
            // Parcel.readIntArray copies into the existing array and throws a RuntimeException
            // when the returned length differs from status.length. The service side allocates
            // exactly the sent length, so the two lengths normally agree.
            _reply.readIntArray(status);
            return _result;
          }

          // The fallback receives the caller's own array and can write into it directly. No Parcel
          // copying is involved.
          _result = Stub.getDefaultImpl().getSecureProcessorStatus(status);
        } finally {
          // Runs even after the return inside try, so both Parcels go back to the pool once the
          // result has been read.
          _reply.recycle();
          _data.recycle();
        }

        return _result;
      }

      /**
       * A void call still waits for the reply and reads the exception header, so a service-side
       * exception surfaces here.
       */
      public void setSecureProcessorStatus(int status) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
          _data.writeInterfaceToken("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          _data.writeInt(status);
          boolean _status = this.mRemote.transact(2, _data, _reply, 0);
          // The same fallback rule as the int methods, written with the condition inverted: a
          // false transact plus a stored default calls the default.
          if (!_status && Stub.getDefaultImpl() != null) {
            Stub.getDefaultImpl().setSecureProcessorStatus(status);
          } else {
            _reply.readException();
          }
        } finally {
          _reply.recycle();
          _data.recycle();
        }

      }

      /**
       * Firmware is sent whole, then firmwareLen, then the callback as a binder. The Stub reads
       * them back in that same order.
       */
      public int updateFirmware(byte[] firmware, int firmwareLen, IUpdateFirmwareCallBack callback) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        int _result;
        try {
          _data.writeInterfaceToken("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          _data.writeByteArray(firmware);
          _data.writeInt(firmwareLen);
          IBinder _binder;
          // callback.asBinder() is called only for a non-null callback; a null callback is sent as
          // a null binder.
          if (callback != null) {
            _binder = callback.asBinder();
          } else {
            _binder = null;
          }

          // Writing a strong binder lets the service call methods on the callback object while it
          // holds the reference.
          _data.writeStrongBinder(_binder);
          boolean _status = this.mRemote.transact(3, _data, _reply, 0);
          if (_status || Stub.getDefaultImpl() == null) {
            _reply.readException();
            _result = _reply.readInt();
            return _result;
          }

          _result = Stub.getDefaultImpl().updateFirmware(firmware, firmwareLen, callback);
        } finally {
          _reply.recycle();
          _data.recycle();
        }

        return _result;
      }

      /**
       * This is the input-only pattern: writeByteArray sends the full contents, or a null marker,
       * and only the int result comes back.
       */
      public int setSerialNumber(byte[] serialNumber) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        int _result;
        try {
          _data.writeInterfaceToken("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          _data.writeByteArray(serialNumber);
          boolean _status = this.mRemote.transact(4, _data, _reply, 0);
          if (_status || Stub.getDefaultImpl() == null) {
            _reply.readException();
            _result = _reply.readInt();
            return _result;
          }

          _result = Stub.getDefaultImpl().setSerialNumber(serialNumber);
        } finally {
          _reply.recycle();
          _data.recycle();
        }

        return _result;
      }

      public int setProductionSerialNumber(byte[] serialNumber) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        int _result;
        try {
          _data.writeInterfaceToken("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          _data.writeByteArray(serialNumber);
          boolean _status = this.mRemote.transact(5, _data, _reply, 0);
          if (_status || Stub.getDefaultImpl() == null) {
            _reply.readException();
            _result = _reply.readInt();
            return _result;
          }

          _result = Stub.getDefaultImpl().setProductionSerialNumber(serialNumber);
        } finally {
          _reply.recycle();
          _data.recycle();
        }

        return _result;
      }

      public int enterKLAMode() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        int _result;
        try {
          _data.writeInterfaceToken("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          boolean _status = this.mRemote.transact(6, _data, _reply, 0);
          if (_status || Stub.getDefaultImpl() == null) {
            _reply.readException();
            _result = _reply.readInt();
            return _result;
          }

          _result = Stub.getDefaultImpl().enterKLAMode();
        } finally {
          _reply.recycle();
          _data.recycle();
        }

        return _result;
      }

      public int secureProcessorPowerOff() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        int _result;
        try {
          _data.writeInterfaceToken("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          boolean _status = this.mRemote.transact(7, _data, _reply, 0);
          if (_status || Stub.getDefaultImpl() == null) {
            _reply.readException();
            _result = _reply.readInt();
            return _result;
          }

          _result = Stub.getDefaultImpl().secureProcessorPowerOff();
        } finally {
          _reply.recycle();
          _data.recycle();
        }

        return _result;
      }

      public int secureProcessorPowerOn() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        int _result;
        try {
          _data.writeInterfaceToken("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          boolean _status = this.mRemote.transact(8, _data, _reply, 0);
          if (_status || Stub.getDefaultImpl() == null) {
            _reply.readException();
            _result = _reply.readInt();
            return _result;
          }

          _result = Stub.getDefaultImpl().secureProcessorPowerOn();
        } finally {
          _reply.recycle();
          _data.recycle();
        }

        return _result;
      }

      /**
       * Two output-only arrays: both lengths are sent, byte array first. After the call, both
       * arrays are filled in the same order from the reply.
       */
      public int getHardwareId(byte[] hardwareId, int[] hardwareIdLen) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        int _result;
        try {
          _data.writeInterfaceToken("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          if (hardwareId == null) {
            _data.writeInt(-1);
          } else {
            _data.writeInt(hardwareId.length);
          }

          if (hardwareIdLen == null) {
            _data.writeInt(-1);
          } else {
            _data.writeInt(hardwareIdLen.length);
          }

          boolean _status = this.mRemote.transact(9, _data, _reply, 0);
          if (_status || Stub.getDefaultImpl() == null) {
            _reply.readException();
            _result = _reply.readInt();
            // readByteArray copies into hardwareId and needs the returned length to equal
            // hardwareId.length; it throws a RuntimeException otherwise.
            _reply.readByteArray(hardwareId);
            _reply.readIntArray(hardwareIdLen);
            return _result;
          }

          _result = Stub.getDefaultImpl().getHardwareId(hardwareId, hardwareIdLen);
        } finally {
          _reply.recycle();
          _data.recycle();
        }

        return _result;
      }

      public int setHardwareId(byte[] hardwareId, int hardwareIdLen) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        int _result;
        try {
          _data.writeInterfaceToken("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          _data.writeByteArray(hardwareId);
          _data.writeInt(hardwareIdLen);
          boolean _status = this.mRemote.transact(10, _data, _reply, 0);
          if (_status || Stub.getDefaultImpl() == null) {
            _reply.readException();
            _result = _reply.readInt();
            return _result;
          }

          _result = Stub.getDefaultImpl().setHardwareId(hardwareId, hardwareIdLen);
        } finally {
          _reply.recycle();
          _data.recycle();
        }

        return _result;
      }

      public int getPartNumber(byte[] partNumber, int[] partNumberLen) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        int _result;
        try {
          _data.writeInterfaceToken("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          if (partNumber == null) {
            _data.writeInt(-1);
          } else {
            _data.writeInt(partNumber.length);
          }

          if (partNumberLen == null) {
            _data.writeInt(-1);
          } else {
            _data.writeInt(partNumberLen.length);
          }

          boolean _status = this.mRemote.transact(11, _data, _reply, 0);
          if (_status || Stub.getDefaultImpl() == null) {
            _reply.readException();
            _result = _reply.readInt();
            _reply.readByteArray(partNumber);
            _reply.readIntArray(partNumberLen);
            return _result;
          }

          _result = Stub.getDefaultImpl().getPartNumber(partNumber, partNumberLen);
        } finally {
          _reply.recycle();
          _data.recycle();
        }

        return _result;
      }

      public int setPartNumber(byte[] partNumber, int partNumberLen) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        int _result;
        try {
          _data.writeInterfaceToken("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          _data.writeByteArray(partNumber);
          _data.writeInt(partNumberLen);
          boolean _status = this.mRemote.transact(12, _data, _reply, 0);
          if (_status || Stub.getDefaultImpl() == null) {
            _reply.readException();
            _result = _reply.readInt();
            return _result;
          }

          _result = Stub.getDefaultImpl().setPartNumber(partNumber, partNumberLen);
        } finally {
          _reply.recycle();
          _data.recycle();
        }

        return _result;
      }

      /**
       * Writes length before licence, matching the parameter order and case 13's read order.
       */
      public int setBarcodeLicence(int length, byte[] licence) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        int _result;
        try {
          _data.writeInterfaceToken("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          _data.writeInt(length);
          _data.writeByteArray(licence);
          boolean _status = this.mRemote.transact(13, _data, _reply, 0);
          if (_status || Stub.getDefaultImpl() == null) {
            _reply.readException();
            _result = _reply.readInt();
            return _result;
          }

          _result = Stub.getDefaultImpl().setBarcodeLicence(length, licence);
        } finally {
          _reply.recycle();
          _data.recycle();
        }

        return _result;
      }

      public int getBarcodeLicense(int type, byte[] licence, int[] licenceLen) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        int _result;
        try {
          _data.writeInterfaceToken("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          _data.writeInt(type);
          if (licence == null) {
            _data.writeInt(-1);
          } else {
            _data.writeInt(licence.length);
          }

          if (licenceLen == null) {
            _data.writeInt(-1);
          } else {
            _data.writeInt(licenceLen.length);
          }

          boolean _status = this.mRemote.transact(14, _data, _reply, 0);
          if (_status || Stub.getDefaultImpl() == null) {
            _reply.readException();
            _result = _reply.readInt();
            _reply.readByteArray(licence);
            _reply.readIntArray(licenceLen);
            return _result;
          }

          _result = Stub.getDefaultImpl().getBarcodeLicense(type, licence, licenceLen);
        } finally {
          _reply.recycle();
          _data.recycle();
        }

        return _result;
      }

      /**
       * Sends the control int, the inData contents and inDataLen, then only the lengths of outData
       * and outDataLen. On return, it fills outData and outDataLen from the reply.
       */
      public int securityControl(int securityControl, byte[] inData, int inDataLen, byte[] outData, int[] outDataLen) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        int _result;
        try {
          _data.writeInterfaceToken("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          _data.writeInt(securityControl);
          _data.writeByteArray(inData);
          _data.writeInt(inDataLen);
          if (outData == null) {
            _data.writeInt(-1);
          } else {
            _data.writeInt(outData.length);
          }

          if (outDataLen == null) {
            _data.writeInt(-1);
          } else {
            _data.writeInt(outDataLen.length);
          }

          boolean _status = this.mRemote.transact(15, _data, _reply, 0);
          if (_status || Stub.getDefaultImpl() == null) {
            _reply.readException();
            _result = _reply.readInt();
            _reply.readByteArray(outData);
            _reply.readIntArray(outDataLen);
            return _result;
          }

          _result = Stub.getDefaultImpl().securityControl(securityControl, inData, inDataLen, outData, outDataLen);
        } finally {
          _reply.recycle();
          _data.recycle();
        }

        return _result;
      }

      public int checkFirmware(byte[] firmware, int firmwareLen) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        int _result;
        try {
          _data.writeInterfaceToken("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          _data.writeByteArray(firmware);
          _data.writeInt(firmwareLen);
          boolean _status = this.mRemote.transact(16, _data, _reply, 0);
          if (_status || Stub.getDefaultImpl() == null) {
            _reply.readException();
            _result = _reply.readInt();
            return _result;
          }

          _result = Stub.getDefaultImpl().checkFirmware(firmware, firmwareLen);
        } finally {
          _reply.recycle();
          _data.recycle();
        }

        return _result;
      }

      /**
       * cmdType and cmd go whole, cmdLen as an int, rsp and rspLen as lengths only, and timeOut
       * last. The response arrays are filled from the reply after the result.
       */
      public int transmitCmd(byte[] cmdType, byte[] cmd, int cmdLen, byte[] rsp, int[] rspLen, int timeOut) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        int _result;
        try {
          _data.writeInterfaceToken("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          _data.writeByteArray(cmdType);
          _data.writeByteArray(cmd);
          _data.writeInt(cmdLen);
          if (rsp == null) {
            _data.writeInt(-1);
          } else {
            _data.writeInt(rsp.length);
          }

          if (rspLen == null) {
            _data.writeInt(-1);
          } else {
            _data.writeInt(rspLen.length);
          }

          // timeOut is written last and is only passed through here; this Proxy sets no deadline
          // of its own on transact.
          _data.writeInt(timeOut);
          boolean _status = this.mRemote.transact(17, _data, _reply, 0);
          if (_status || Stub.getDefaultImpl() == null) {
            _reply.readException();
            _result = _reply.readInt();
            _reply.readByteArray(rsp);
            _reply.readIntArray(rspLen);
            return _result;
          }

          _result = Stub.getDefaultImpl().transmitCmd(cmdType, cmd, cmdLen, rsp, rspLen, timeOut);
        } finally {
          _reply.recycle();
          _data.recycle();
        }

        return _result;
      }

      public int writeDeviceConfig(byte[] configuration, int length) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        int _result;
        try {
          _data.writeInterfaceToken("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          _data.writeByteArray(configuration);
          _data.writeInt(length);
          boolean _status = this.mRemote.transact(18, _data, _reply, 0);
          if (_status || Stub.getDefaultImpl() == null) {
            _reply.readException();
            _result = _reply.readInt();
            return _result;
          }

          _result = Stub.getDefaultImpl().writeDeviceConfig(configuration, length);
        } finally {
          _reply.recycle();
          _data.recycle();
        }

        return _result;
      }

      /**
       * Sends configuration's length, or -1, followed by the separate length int. Calling it with
       * a 64-byte array and length 32 sends 64 and 32, and all 64 returned bytes are copied back
       * into the array.
       */
      public int readDeviceConfig(byte[] configuration, int length) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        int _result;
        try {
          _data.writeInterfaceToken("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          if (configuration == null) {
            _data.writeInt(-1);
          } else {
            _data.writeInt(configuration.length);
          }

          _data.writeInt(length);
          boolean _status = this.mRemote.transact(19, _data, _reply, 0);
          if (_status || Stub.getDefaultImpl() == null) {
            _reply.readException();
            _result = _reply.readInt();
            // Only configuration is copied back; length is an input and is not returned.
            _reply.readByteArray(configuration);
            return _result;
          }

          _result = Stub.getDefaultImpl().readDeviceConfig(configuration, length);
        } finally {
          _reply.recycle();
          _data.recycle();
        }

        return _result;
      }

      /**
       * Two int inputs and a String result, which may be null.
       */
      public String scanGetVer(int moduleNo, int classNo) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        String _result;
        try {
          _data.writeInterfaceToken("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          _data.writeInt(moduleNo);
          _data.writeInt(classNo);
          boolean _status = this.mRemote.transact(20, _data, _reply, 0);
          if (_status || Stub.getDefaultImpl() == null) {
            _reply.readException();
            // readString returns whatever the service wrote, including null.
            _result = _reply.readString();
            return _result;
          }

          _result = Stub.getDefaultImpl().scanGetVer(moduleNo, classNo);
        } finally {
          _reply.recycle();
          _data.recycle();
        }

        return _result;
      }

      public int checkFirmwareScan(int moduleNo, byte[] firmware, int firmwareLen) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        int _result;
        try {
          _data.writeInterfaceToken("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          _data.writeInt(moduleNo);
          _data.writeByteArray(firmware);
          _data.writeInt(firmwareLen);
          boolean _status = this.mRemote.transact(21, _data, _reply, 0);
          if (_status || Stub.getDefaultImpl() == null) {
            _reply.readException();
            _result = _reply.readInt();
            return _result;
          }

          _result = Stub.getDefaultImpl().checkFirmwareScan(moduleNo, firmware, firmwareLen);
        } finally {
          _reply.recycle();
          _data.recycle();
        }

        return _result;
      }

      /**
       * Wire order is moduleNo, firmware contents, firmwareLen, then the callback binder, matching
       * case 22.
       */
      public int updateFirmwareScan(int moduleNo, byte[] firmware, int firmwareLen, IUpdateFirmwareCallBack callback) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        int _result;
        try {
          _data.writeInterfaceToken("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          _data.writeInt(moduleNo);
          _data.writeByteArray(firmware);
          _data.writeInt(firmwareLen);
          IBinder _binder;
          if (callback != null) {
            _binder = callback.asBinder();
          } else {
            _binder = null;
          }

          _data.writeStrongBinder(_binder);
          boolean _status = this.mRemote.transact(22, _data, _reply, 0);
          if (_status || Stub.getDefaultImpl() == null) {
            _reply.readException();
            _result = _reply.readInt();
            return _result;
          }

          _result = Stub.getDefaultImpl().updateFirmwareScan(moduleNo, firmware, firmwareLen, callback);
        } finally {
          _reply.recycle();
          _data.recycle();
        }

        return _result;
      }

      public int setSerialNumberScan(byte[] serialNumber) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        int _result;
        try {
          _data.writeInterfaceToken("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          _data.writeByteArray(serialNumber);
          boolean _status = this.mRemote.transact(23, _data, _reply, 0);
          if (_status || Stub.getDefaultImpl() == null) {
            _reply.readException();
            _result = _reply.readInt();
            return _result;
          }

          _result = Stub.getDefaultImpl().setSerialNumberScan(serialNumber);
        } finally {
          _reply.recycle();
          _data.recycle();
        }

        return _result;
      }

      /**
       * Only the interface token is sent; the result comes back as a possibly null String.
       */
      public String getSerialNumberScan() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        String _result;
        try {
          _data.writeInterfaceToken("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          boolean _status = this.mRemote.transact(24, _data, _reply, 0);
          if (_status || Stub.getDefaultImpl() == null) {
            _reply.readException();
            _result = _reply.readString();
            return _result;
          }

          _result = Stub.getDefaultImpl().getSerialNumberScan();
        } finally {
          _reply.recycle();
          _data.recycle();
        }

        return _result;
      }

      public String printGetVer(int moduleNo) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        String _result;
        try {
          _data.writeInterfaceToken("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          _data.writeInt(moduleNo);
          boolean _status = this.mRemote.transact(25, _data, _reply, 0);
          if (_status || Stub.getDefaultImpl() == null) {
            _reply.readException();
            _result = _reply.readString();
            return _result;
          }

          _result = Stub.getDefaultImpl().printGetVer(moduleNo);
        } finally {
          _reply.recycle();
          _data.recycle();
        }

        return _result;
      }

      public int checkFirmwarePrint(byte[] firmware, int firmwareLen) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        int _result;
        try {
          _data.writeInterfaceToken("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          _data.writeByteArray(firmware);
          _data.writeInt(firmwareLen);
          boolean _status = this.mRemote.transact(26, _data, _reply, 0);
          if (_status || Stub.getDefaultImpl() == null) {
            _reply.readException();
            _result = _reply.readInt();
            return _result;
          }

          _result = Stub.getDefaultImpl().checkFirmwarePrint(firmware, firmwareLen);
        } finally {
          _reply.recycle();
          _data.recycle();
        }

        return _result;
      }

      public int updateFirmwarePrint(byte[] firmware, int firmwareLen, IUpdateFirmwareCallBack callback) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        int _result;
        try {
          _data.writeInterfaceToken("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          _data.writeByteArray(firmware);
          _data.writeInt(firmwareLen);
          IBinder _binder;
          if (callback != null) {
            _binder = callback.asBinder();
          } else {
            _binder = null;
          }

          _data.writeStrongBinder(_binder);
          boolean _status = this.mRemote.transact(27, _data, _reply, 0);
          if (_status || Stub.getDefaultImpl() == null) {
            _reply.readException();
            _result = _reply.readInt();
            return _result;
          }

          _result = Stub.getDefaultImpl().updateFirmwarePrint(firmware, firmwareLen, callback);
        } finally {
          _reply.recycle();
          _data.recycle();
        }

        return _result;
      }

      public int setSerialNumberPrint(byte[] serialNumber) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        int _result;
        try {
          _data.writeInterfaceToken("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          _data.writeByteArray(serialNumber);
          boolean _status = this.mRemote.transact(28, _data, _reply, 0);
          if (_status || Stub.getDefaultImpl() == null) {
            _reply.readException();
            _result = _reply.readInt();
            return _result;
          }

          _result = Stub.getDefaultImpl().setSerialNumberPrint(serialNumber);
        } finally {
          _reply.recycle();
          _data.recycle();
        }

        return _result;
      }

      public String getSerialNumberPrint() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        String _result;
        try {
          _data.writeInterfaceToken("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          boolean _status = this.mRemote.transact(29, _data, _reply, 0);
          if (_status || Stub.getDefaultImpl() == null) {
            _reply.readException();
            _result = _reply.readString();
            return _result;
          }

          _result = Stub.getDefaultImpl().getSerialNumberPrint();
        } finally {
          _reply.recycle();
          _data.recycle();
        }

        return _result;
      }

      public String pedestalGetVer(int moduleNo) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        String _result;
        try {
          _data.writeInterfaceToken("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          _data.writeInt(moduleNo);
          boolean _status = this.mRemote.transact(30, _data, _reply, 0);
          if (_status || Stub.getDefaultImpl() == null) {
            _reply.readException();
            _result = _reply.readString();
            return _result;
          }

          _result = Stub.getDefaultImpl().pedestalGetVer(moduleNo);
        } finally {
          _reply.recycle();
          _data.recycle();
        }

        return _result;
      }

      public int checkFirmwarePedestal(byte[] firmware, int firmwareLen) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        int _result;
        try {
          _data.writeInterfaceToken("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          _data.writeByteArray(firmware);
          _data.writeInt(firmwareLen);
          boolean _status = this.mRemote.transact(31, _data, _reply, 0);
          if (_status || Stub.getDefaultImpl() == null) {
            _reply.readException();
            _result = _reply.readInt();
            return _result;
          }

          _result = Stub.getDefaultImpl().checkFirmwarePedestal(firmware, firmwareLen);
        } finally {
          _reply.recycle();
          _data.recycle();
        }

        return _result;
      }

      public int updateFirmwarePedestal(byte[] firmware, int firmwareLen, IUpdateFirmwareCallBack callback) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        int _result;
        try {
          _data.writeInterfaceToken("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          _data.writeByteArray(firmware);
          _data.writeInt(firmwareLen);
          IBinder _binder;
          if (callback != null) {
            _binder = callback.asBinder();
          } else {
            _binder = null;
          }

          _data.writeStrongBinder(_binder);
          boolean _status = this.mRemote.transact(32, _data, _reply, 0);
          if (_status || Stub.getDefaultImpl() == null) {
            _reply.readException();
            _result = _reply.readInt();
            return _result;
          }

          _result = Stub.getDefaultImpl().updateFirmwarePedestal(firmware, firmwareLen, callback);
        } finally {
          _reply.recycle();
          _data.recycle();
        }

        return _result;
      }

      /**
       * A single int input and an int result; like every call here, it blocks until the service
       * replies.
       */
      public int resetAccessoryTime(int workingNo) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        int _result;
        try {
          _data.writeInterfaceToken("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          _data.writeInt(workingNo);
          boolean _status = this.mRemote.transact(33, _data, _reply, 0);
          if (_status || Stub.getDefaultImpl() == null) {
            _reply.readException();
            _result = _reply.readInt();
            return _result;
          }

          _result = Stub.getDefaultImpl().resetAccessoryTime(workingNo);
        } finally {
          _reply.recycle();
          _data.recycle();
        }

        return _result;
      }

      /**
       * Unlike the other methods, this one sends the contents of all three arrays and copies all
       * three back. This includes key, which the service's version therefore overwrites.
       */
      public int getKeyValue(byte[] key, byte[] value, int[] valueLen) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        int _result;
        try {
          _data.writeInterfaceToken("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          _data.writeByteArray(key);
          _data.writeByteArray(value);
          // writeIntArray sends the contents of valueLen, so any value the caller put in it
          // reaches the service, where createIntArray rebuilds it.
          _data.writeIntArray(valueLen);
          boolean _status = this.mRemote.transact(34, _data, _reply, 0);
          if (_status || Stub.getDefaultImpl() == null) {
            _reply.readException();
            _result = _reply.readInt();
            // Each readByteArray and readIntArray here needs the returned array to have the same
            // length as the caller's; a mismatch throws a RuntimeException.
            _reply.readByteArray(key);
            _reply.readByteArray(value);
            _reply.readIntArray(valueLen);
            return _result;
          }

          _result = Stub.getDefaultImpl().getKeyValue(key, value, valueLen);
        } finally {
          _reply.recycle();
          _data.recycle();
        }

        return _result;
      }

      /**
       * The flag int is the only argument, and the version String comes back possibly null.
       */
      public String fillLightGetVer(int flag) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        String _result;
        try {
          _data.writeInterfaceToken("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          _data.writeInt(flag);
          boolean _status = this.mRemote.transact(35, _data, _reply, 0);
          if (_status || Stub.getDefaultImpl() == null) {
            _reply.readException();
            _result = _reply.readString();
            return _result;
          }

          _result = Stub.getDefaultImpl().fillLightGetVer(flag);
        } finally {
          _reply.recycle();
          _data.recycle();
        }

        return _result;
      }

      public int checkFirmwareFillLight(byte[] firmware, int firmwareLen) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        int _result;
        try {
          _data.writeInterfaceToken("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          _data.writeByteArray(firmware);
          _data.writeInt(firmwareLen);
          boolean _status = this.mRemote.transact(36, _data, _reply, 0);
          if (_status || Stub.getDefaultImpl() == null) {
            _reply.readException();
            _result = _reply.readInt();
            return _result;
          }

          _result = Stub.getDefaultImpl().checkFirmwareFillLight(firmware, firmwareLen);
        } finally {
          _reply.recycle();
          _data.recycle();
        }

        return _result;
      }

      public int updateFirmwareFillLight(byte[] firmware, int firmwareLen, IUpdateFirmwareCallBack callback) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        int _result;
        try {
          _data.writeInterfaceToken("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          _data.writeByteArray(firmware);
          _data.writeInt(firmwareLen);
          IBinder _binder;
          if (callback != null) {
            _binder = callback.asBinder();
          } else {
            _binder = null;
          }

          _data.writeStrongBinder(_binder);
          boolean _status = this.mRemote.transact(37, _data, _reply, 0);
          if (_status || Stub.getDefaultImpl() == null) {
            _reply.readException();
            _result = _reply.readInt();
            return _result;
          }

          _result = Stub.getDefaultImpl().updateFirmwareFillLight(firmware, firmwareLen, callback);
        } finally {
          _reply.recycle();
          _data.recycle();
        }

        return _result;
      }

      /**
       * level is sent unchanged; this Proxy applies no range check, so any int value reaches the
       * service.
       */
      public int setFillLightLevel(int level) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        int _result;
        try {
          _data.writeInterfaceToken("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          _data.writeInt(level);
          boolean _status = this.mRemote.transact(38, _data, _reply, 0);
          if (_status || Stub.getDefaultImpl() == null) {
            _reply.readException();
            _result = _reply.readInt();
            return _result;
          }

          _result = Stub.getDefaultImpl().setFillLightLevel(level);
        } finally {
          _reply.recycle();
          _data.recycle();
        }

        return _result;
      }

      public int setFillLightPwmMax(int onMax) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        int _result;
        try {
          _data.writeInterfaceToken("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          _data.writeInt(onMax);
          boolean _status = this.mRemote.transact(39, _data, _reply, 0);
          if (_status || Stub.getDefaultImpl() == null) {
            _reply.readException();
            _result = _reply.readInt();
            return _result;
          }

          _result = Stub.getDefaultImpl().setFillLightPwmMax(onMax);
        } finally {
          _reply.recycle();
          _data.recycle();
        }

        return _result;
      }

      public String pulsedGetVer(int moduleNo) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        String _result;
        try {
          _data.writeInterfaceToken("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          _data.writeInt(moduleNo);
          boolean _status = this.mRemote.transact(40, _data, _reply, 0);
          if (_status || Stub.getDefaultImpl() == null) {
            _reply.readException();
            _result = _reply.readString();
            return _result;
          }

          _result = Stub.getDefaultImpl().pulsedGetVer(moduleNo);
        } finally {
          _reply.recycle();
          _data.recycle();
        }

        return _result;
      }

      public int checkFirmwarePulsed(byte[] firmware, int firmwareLen) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        int _result;
        try {
          _data.writeInterfaceToken("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          _data.writeByteArray(firmware);
          _data.writeInt(firmwareLen);
          boolean _status = this.mRemote.transact(41, _data, _reply, 0);
          if (_status || Stub.getDefaultImpl() == null) {
            _reply.readException();
            _result = _reply.readInt();
            return _result;
          }

          _result = Stub.getDefaultImpl().checkFirmwarePulsed(firmware, firmwareLen);
        } finally {
          _reply.recycle();
          _data.recycle();
        }

        return _result;
      }

      /**
       * This method has the same marshalling as the other firmware updates: the array whole, the
       * length int, then the callback binder or a null binder.
       */
      public int updateFirmwarePulsed(byte[] firmware, int firmwareLen, IUpdateFirmwareCallBack callback) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        int _result;
        try {
          _data.writeInterfaceToken("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          _data.writeByteArray(firmware);
          _data.writeInt(firmwareLen);
          IBinder _binder;
          if (callback != null) {
            _binder = callback.asBinder();
          } else {
            _binder = null;
          }

          _data.writeStrongBinder(_binder);
          boolean _status = this.mRemote.transact(42, _data, _reply, 0);
          if (_status || Stub.getDefaultImpl() == null) {
            _reply.readException();
            _result = _reply.readInt();
            return _result;
          }

          _result = Stub.getDefaultImpl().updateFirmwarePulsed(firmware, firmwareLen, callback);
        } finally {
          _reply.recycle();
          _data.recycle();
        }

        return _result;
      }

      public int loadTerminalCert(byte[] cert, int certLen) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        int _result;
        try {
          _data.writeInterfaceToken("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          _data.writeByteArray(cert);
          _data.writeInt(certLen);
          boolean _status = this.mRemote.transact(43, _data, _reply, 0);
          if (_status || Stub.getDefaultImpl() == null) {
            _reply.readException();
            _result = _reply.readInt();
            return _result;
          }

          _result = Stub.getDefaultImpl().loadTerminalCert(cert, certLen);
        } finally {
          _reply.recycle();
          _data.recycle();
        }

        return _result;
      }

      /**
       * type is sent as a value; csr and csrLen are output only, so only their lengths are sent
       * and both are filled from the reply.
       */
      public int generateTerminalCSR(int type, byte[] csr, int[] csrLen) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        int _result;
        try {
          _data.writeInterfaceToken("com.bellevan.apiservice.aidl.systeminsider.ISystemInsider");
          _data.writeInt(type);
          if (csr == null) {
            _data.writeInt(-1);
          } else {
            _data.writeInt(csr.length);
          }

          if (csrLen == null) {
            _data.writeInt(-1);
          } else {
            _data.writeInt(csrLen.length);
          }

          boolean _status = this.mRemote.transact(44, _data, _reply, 0);
          if (_status || Stub.getDefaultImpl() == null) {
            _reply.readException();
            _result = _reply.readInt();
            // readByteArray copies the returned bytes into csr and needs the lengths to match. The
            // Stub allocates exactly csr.length, so a reply normally carries the same size back.
            _reply.readByteArray(csr);
            _reply.readIntArray(csrLen);
            return _result;
          }

          _result = Stub.getDefaultImpl().generateTerminalCSR(type, csr, csrLen);
        } finally {
          _reply.recycle();
          _data.recycle();
        }

        return _result;
      }
    }
  }
}
