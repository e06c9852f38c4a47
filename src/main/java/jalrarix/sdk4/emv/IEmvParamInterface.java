/*
 * Defines a Binder remote interface for reading and writing a parameter set, one value per getter
 * and setter pair, plus converting the whole set to and from a byte array and producing a text
 * dump. A caller gets an IEmvParamInterface through Stub.asInterface. In the same process that
 * returns the Stub subclass itself; across processes it returns a Proxy that packs each call into
 * a Parcel, sends it with a fixed transaction code and unpacks the reply. On the receiving side
 * Stub.onTransact maps the code back to a method, reads the arguments in the order the Proxy wrote
 * them, calls the subclass and writes the result. Proxy and Stub must agree on the descriptor
 * string, the code table and each value's Parcel type, and a process-wide default implementation,
 * settable once, answers proxy calls the remote side does not recognize.
 */
package jalrarix.sdk4.emv;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every method declares RemoteException because a call made through a Proxy crosses a process
 * boundary; a local Stub subclass is called directly and never goes through a Parcel. Most setters
 * return an int status produced by the implementation, whose meaning is not fixed by this
 * interface. Six setters return void, so a caller of those learns nothing back except through an
 * exception.
 */
public interface IEmvParamInterface extends IInterface {
    /**
     * Returns the whole parameter set as bytes. Through a Proxy the array is rebuilt from the
     * reply Parcel, so the caller gets a fresh array, and a null result crosses the boundary as
     * null.
     */
    byte[] toByteArray() throws RemoteException;

    /**
     * Loads a byte array into the parameter set and returns an int status. Through a Proxy the
     * array is copied into the request Parcel, so changes the remote implementation makes to it do
     * not reach the caller's array; a local call passes the same array object.
     */
    int parseByteArray(byte[] bArr) throws RemoteException;

    /**
     * Returns a text form of the parameter set; its content and layout are left entirely to the
     * implementation.
     */
    String print() throws RemoteException;

    /**
     * String-valued setters such as this one travel as Parcel strings, so a null argument reaches
     * the implementation as null and not as an empty string.
     */
    int setMerchCateCode(String str) throws RemoteException;

    String getMerchCateCode() throws RemoteException;

    int setMerchId(String str) throws RemoteException;

    String getMerchId() throws RemoteException;

    int setTermId(String str) throws RemoteException;

    String getTermId() throws RemoteException;

    int setMerchName(String str) throws RemoteException;

    String getMerchName() throws RemoteException;

    /**
     * Int-valued pairs move through writeInt and readInt, so the full 32-bit range, negative
     * values included, arrives unchanged on the other side.
     */
    int setTerminalType(int i) throws RemoteException;

    int getTerminalType() throws RemoteException;

    int setTermCapab(int i) throws RemoteException;

    int getTermCapab() throws RemoteException;

    /**
     * Although setTermCapab above takes an int, this related value is a String and travels with
     * writeString and readString.
     */
    int setExTermCapab(String str) throws RemoteException;

    String getExTermCapab() throws RemoteException;

    int setCountryCode(String str) throws RemoteException;

    String getCountryCode() throws RemoteException;

    int setTransCurrCode(String str) throws RemoteException;

    String getTransCurrCode() throws RemoteException;

    int setTransCurrExp(String str) throws RemoteException;

    String getTransCurrExp() throws RemoteException;

    int setReferCurrCode(String str) throws RemoteException;

    String getReferCurrCode() throws RemoteException;

    int setReferCurrExp(String str) throws RemoteException;

    String getReferCurrExp() throws RemoteException;

    /**
     * The int returned here is the status of the set call, separate from the int value that
     * getReferCurrCon reads back.
     */
    int setReferCurrCon(int i) throws RemoteException;

    int getReferCurrCon() throws RemoteException;

    /**
     * Takes a long rather than an int, so Proxy and Stub move it with writeLong and readLong;
     * changing the type on one side only would make the receiver read the wrong number of bytes
     * from the request.
     */
    int setTransType(long j) throws RemoteException;

    long getTransType() throws RemoteException;

    int setGetDataPIN(int i) throws RemoteException;

    int getGetDataPIN() throws RemoteException;

    int setForceOnline(int i) throws RemoteException;

    int getForceOnline() throws RemoteException;

    int setSupportDefaultTDOL(int i) throws RemoteException;

    int getSupportDefaultTDOL() throws RemoteException;

    int setSupportDefaultDDOL(int i) throws RemoteException;

    int getSupportDefaultDDOL() throws RemoteException;

    int setSupportPSESel(int i) throws RemoteException;

    int getSupportPSESel() throws RemoteException;

    int setECTSI(int i) throws RemoteException;

    int getECTSI() throws RemoteException;

    int setTermTransQuali(String str) throws RemoteException;

    String getTermTransQuali() throws RemoteException;

    /**
     * Both fixed amounts are longs, moved with writeLong and readLong like setTransType, while
     * their setters still return an int status.
     */
    int setFixedTransAmount(long j) throws RemoteException;

    long getFixedTransAmount() throws RemoteException;

    int setFixedCashBackAmount(long j) throws RemoteException;

    long getFixedCashBackAmount() throws RemoteException;

    int setFixedPasswd(String str) throws RemoteException;

    String getFixedPasswd() throws RemoteException;

    int setUcDataCaptureFlag(int i) throws RemoteException;

    int getUcDataCaptureFlag() throws RemoteException;

    /**
     * This is the first of the void setters: the reply carries only the exception header, so the
     * caller cannot see whether the implementation accepted the value.
     */
    void setDRLSupportFlag(String str) throws RemoteException;

    String getDRLSupportFlag() throws RemoteException;

    void setCL_bCashAUCCheck(String str) throws RemoteException;

    String getCL_bCashAUCCheck() throws RemoteException;

    void setCL_bCashBackAUCCheck(String str) throws RemoteException;

    String getCL_bCashBackAUCCheck() throws RemoteException;

    void setCL_bExceptionFileCheck(String str) throws RemoteException;

    String getCL_bExceptionFileCheck() throws RemoteException;

    /**
     * Unlike the other pairs, the getter is declared before the setter here and in the next pair,
     * and the transaction codes follow that order: 62 for this getter, 63 for its setter, then 64
     * and 65.
     */
    int getTransAmountIsNull() throws RemoteException;

    void setTransAmountIsNull(int i) throws RemoteException;

    int getOtherAmountIsNull() throws RemoteException;

    void setOtherAmountIsNull(int i) throws RemoteException;

    /**
     * Held as a String, separate from the long-valued setTransType and getTransType pair; its
     * codes are 66 for the getter and 67 for the setter, the last two in the table.
     */
    String getTransType9C() throws RemoteException;

    int setTransType9C(String str) throws RemoteException;

    /**
     * No-op implementation: every setter ignores its argument, int and long results are 0, String
     * and byte-array results are null, and asBinder returns null so the object is not tied to any
     * Binder. It can be passed to Stub.setDefaultImpl to act as the fallback Proxy calls use when
     * the remote side does not recognize a code.
     */
    public static class Default implements IEmvParamInterface {
        @Override
        public byte[] toByteArray() throws RemoteException {
            return null;
        }

        @Override
        public int parseByteArray(byte[] b) throws RemoteException {
            return 0;
        }

        @Override
        public String print() throws RemoteException {
            return null;
        }

        @Override
        public int setMerchCateCode(String merchCateCode) throws RemoteException {
            return 0;
        }

        @Override
        public String getMerchCateCode() throws RemoteException {
            return null;
        }

        @Override
        public int setMerchId(String merchId) throws RemoteException {
            return 0;
        }

        @Override
        public String getMerchId() throws RemoteException {
            return null;
        }

        @Override
        public int setTermId(String termId) throws RemoteException {
            return 0;
        }

        @Override
        public String getTermId() throws RemoteException {
            return null;
        }

        @Override
        public int setMerchName(String merchName) throws RemoteException {
            return 0;
        }

        @Override
        public String getMerchName() throws RemoteException {
            return null;
        }

        @Override
        public int setTerminalType(int terminalType) throws RemoteException {
            return 0;
        }

        @Override
        public int getTerminalType() throws RemoteException {
            return 0;
        }

        @Override
        public int setTermCapab(int termCapab) throws RemoteException {
            return 0;
        }

        @Override
        public int getTermCapab() throws RemoteException {
            return 0;
        }

        @Override
        public int setExTermCapab(String exTermCapab) throws RemoteException {
            return 0;
        }

        @Override
        public String getExTermCapab() throws RemoteException {
            return null;
        }

        @Override
        public int setCountryCode(String countryCode) throws RemoteException {
            return 0;
        }

        @Override
        public String getCountryCode() throws RemoteException {
            return null;
        }

        @Override
        public int setTransCurrCode(String transCurrCode) throws RemoteException {
            return 0;
        }

        @Override
        public String getTransCurrCode() throws RemoteException {
            return null;
        }

        @Override
        public int setTransCurrExp(String transCurrExp) throws RemoteException {
            return 0;
        }

        @Override
        public String getTransCurrExp() throws RemoteException {
            return null;
        }

        @Override
        public int setReferCurrCode(String referCurrCode) throws RemoteException {
            return 0;
        }

        @Override
        public String getReferCurrCode() throws RemoteException {
            return null;
        }

        @Override
        public int setReferCurrExp(String referCurrExp) throws RemoteException {
            return 0;
        }

        @Override
        public String getReferCurrExp() throws RemoteException {
            return null;
        }

        @Override
        public int setReferCurrCon(int referCurrCon) throws RemoteException {
            return 0;
        }

        @Override
        public int getReferCurrCon() throws RemoteException {
            return 0;
        }

        @Override
        public int setTransType(long transType) throws RemoteException {
            return 0;
        }

        @Override
        public long getTransType() throws RemoteException {
            // Returns a long 0, matching the long return type that the Proxy reads with readLong.
            return 0;
        }

        @Override
        public int setGetDataPIN(int getDataPIN) throws RemoteException {
            return 0;
        }

        @Override
        public int getGetDataPIN() throws RemoteException {
            return 0;
        }

        @Override
        public int setForceOnline(int forceOnline) throws RemoteException {
            return 0;
        }

        @Override
        public int getForceOnline() throws RemoteException {
            return 0;
        }

        @Override
        public int setSupportDefaultTDOL(int supportDefaultTDOL) throws RemoteException {
            return 0;
        }

        @Override
        public int getSupportDefaultTDOL() throws RemoteException {
            return 0;
        }

        @Override
        public int setSupportDefaultDDOL(int supportDefaultDDOL) throws RemoteException {
            return 0;
        }

        @Override
        public int getSupportDefaultDDOL() throws RemoteException {
            return 0;
        }

        @Override
        public int setSupportPSESel(int supportPSESel) throws RemoteException {
            return 0;
        }

        @Override
        public int getSupportPSESel() throws RemoteException {
            return 0;
        }

        @Override
        public int setECTSI(int ECTSI) throws RemoteException {
            return 0;
        }

        @Override
        public int getECTSI() throws RemoteException {
            return 0;
        }

        @Override
        public int setTermTransQuali(String termTransQuali) throws RemoteException {
            return 0;
        }

        @Override
        public String getTermTransQuali() throws RemoteException {
            return null;
        }

        @Override
        public int setFixedTransAmount(long fixedTransAmount) throws RemoteException {
            return 0;
        }

        @Override
        public long getFixedTransAmount() throws RemoteException {
            return 0;
        }

        @Override
        public int setFixedCashBackAmount(long fixedCashBackAmount) throws RemoteException {
            return 0;
        }

        @Override
        public long getFixedCashBackAmount() throws RemoteException {
            return 0;
        }

        @Override
        public int setFixedPasswd(String fixedPasswd) throws RemoteException {
            return 0;
        }

        @Override
        public String getFixedPasswd() throws RemoteException {
            return null;
        }

        @Override
        public int setUcDataCaptureFlag(int ucDataCaptureFlag) throws RemoteException {
            return 0;
        }

        @Override
        public int getUcDataCaptureFlag() throws RemoteException {
            return 0;
        }

        /**
         * The void setters of this class have empty bodies, so the value is dropped and nothing
         * signals it.
         */
        @Override
        public void setDRLSupportFlag(String drlSupportFlag) throws RemoteException {

        }

        @Override
        public String getDRLSupportFlag() throws RemoteException {
            return null;
        }

        @Override
        public void setCL_bCashAUCCheck(String cl_bCashAUCCheck) throws RemoteException {

        }

        @Override
        public String getCL_bCashAUCCheck() throws RemoteException {
            return null;
        }

        @Override
        public void setCL_bCashBackAUCCheck(String cl_bCashBackAUCCheck) throws RemoteException {

        }

        @Override
        public String getCL_bCashBackAUCCheck() throws RemoteException {
            return null;
        }

        @Override
        public void setCL_bExceptionFileCheck(String cl_bExceptionFileCheck) throws RemoteException {

        }

        @Override
        public String getCL_bExceptionFileCheck() throws RemoteException {
            return null;
        }

        @Override
        public int getTransAmountIsNull() throws RemoteException {
            return 0;
        }

        @Override
        public void setTransAmountIsNull(int transAmountIsNull) throws RemoteException {

        }

        @Override
        public int getOtherAmountIsNull() throws RemoteException {
            return 0;
        }

        @Override
        public void setOtherAmountIsNull(int otherAmountIsNull) throws RemoteException {

        }

        @Override
        public String getTransType9C() throws RemoteException {
            return null;
        }

        @Override
        public int setTransType9C(String transType9C) throws RemoteException {
            return 0;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }

    }

    /**
     * Receiving side of the interface: a service subclasses Stub and implements the interface
     * methods, and Binder delivers incoming calls to onTransact, which unpacks them and calls
     * those methods on this object. Stub is abstract and implements none of the parameter methods
     * itself, only the Binder plumbing and the static helpers that pick between a local object and
     * a Proxy.
     */
    abstract class Stub extends Binder implements IEmvParamInterface {
        /**
         * Transaction codes, one per interface method, numbered 1 to 67 in declaration order even
         * though they are listed here alphabetically. The Proxy sends them and onTransact switches
         * on them, so renumbering one side only would route a call to the wrong method, with
         * arguments read as the wrong types.
         */
        static final int TRANSACTION_getCL_bCashAUCCheck = 57;
        static final int TRANSACTION_getCL_bCashBackAUCCheck = 59;
        static final int TRANSACTION_getCL_bExceptionFileCheck = 61;
        static final int TRANSACTION_getCountryCode = 19;
        static final int TRANSACTION_getDRLSupportFlag = 55;
        static final int TRANSACTION_getECTSI = 43;
        static final int TRANSACTION_getExTermCapab = 17;
        static final int TRANSACTION_getFixedCashBackAmount = 49;
        static final int TRANSACTION_getFixedPasswd = 51;
        static final int TRANSACTION_getFixedTransAmount = 47;
        static final int TRANSACTION_getForceOnline = 35;
        static final int TRANSACTION_getGetDataPIN = 33;
        static final int TRANSACTION_getMerchCateCode = 5;
        static final int TRANSACTION_getMerchId = 7;
        static final int TRANSACTION_getMerchName = 11;
        static final int TRANSACTION_getOtherAmountIsNull = 64;
        static final int TRANSACTION_getReferCurrCode = 25;
        static final int TRANSACTION_getReferCurrCon = 29;
        static final int TRANSACTION_getReferCurrExp = 27;
        static final int TRANSACTION_getSupportDefaultDDOL = 39;
        static final int TRANSACTION_getSupportDefaultTDOL = 37;
        static final int TRANSACTION_getSupportPSESel = 41;
        static final int TRANSACTION_getTermCapab = 15;
        static final int TRANSACTION_getTermId = 9;
        static final int TRANSACTION_getTermTransQuali = 45;
        static final int TRANSACTION_getTerminalType = 13;
        static final int TRANSACTION_getTransAmountIsNull = 62;
        static final int TRANSACTION_getTransCurrCode = 21;
        static final int TRANSACTION_getTransCurrExp = 23;
        static final int TRANSACTION_getTransType = 31;
        static final int TRANSACTION_getTransType9C = 66;
        static final int TRANSACTION_getUcDataCaptureFlag = 53;
        static final int TRANSACTION_parseByteArray = 2;
        static final int TRANSACTION_print = 3;
        static final int TRANSACTION_setCL_bCashAUCCheck = 56;
        static final int TRANSACTION_setCL_bCashBackAUCCheck = 58;
        static final int TRANSACTION_setCL_bExceptionFileCheck = 60;
        static final int TRANSACTION_setCountryCode = 18;
        static final int TRANSACTION_setDRLSupportFlag = 54;
        static final int TRANSACTION_setECTSI = 42;
        static final int TRANSACTION_setExTermCapab = 16;
        static final int TRANSACTION_setFixedCashBackAmount = 48;
        static final int TRANSACTION_setFixedPasswd = 50;
        static final int TRANSACTION_setFixedTransAmount = 46;
        static final int TRANSACTION_setForceOnline = 34;
        static final int TRANSACTION_setGetDataPIN = 32;
        static final int TRANSACTION_setMerchCateCode = 4;
        static final int TRANSACTION_setMerchId = 6;
        static final int TRANSACTION_setMerchName = 10;
        static final int TRANSACTION_setOtherAmountIsNull = 65;
        static final int TRANSACTION_setReferCurrCode = 24;
        static final int TRANSACTION_setReferCurrCon = 28;
        static final int TRANSACTION_setReferCurrExp = 26;
        static final int TRANSACTION_setSupportDefaultDDOL = 38;
        static final int TRANSACTION_setSupportDefaultTDOL = 36;
        static final int TRANSACTION_setSupportPSESel = 40;
        static final int TRANSACTION_setTermCapab = 14;
        static final int TRANSACTION_setTermId = 8;
        static final int TRANSACTION_setTermTransQuali = 44;
        static final int TRANSACTION_setTerminalType = 12;
        static final int TRANSACTION_setTransAmountIsNull = 63;
        static final int TRANSACTION_setTransCurrCode = 20;
        static final int TRANSACTION_setTransCurrExp = 22;
        static final int TRANSACTION_setTransType = 30;
        static final int TRANSACTION_setTransType9C = 67;
        static final int TRANSACTION_setUcDataCaptureFlag = 52;
        static final int TRANSACTION_toByteArray = 1;
        /**
         * Interface token: the Proxy writes it at the start of every request, onTransact checks it
         * with enforceInterface, asInterface uses it as the key for queryLocalInterface, and it is
         * the answer to INTERFACE_TRANSACTION.
         */
        private static final String DESCRIPTOR = "jalrarix.sdk4.emv.IEmvParamInterface";

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface on this Binder
            // returns it. Without this, asInterface in the same process would wrap the object in a
            // Proxy and every call would be marshalled through Parcels.
            attachInterface(this, DESCRIPTOR);
        }

        public static IEmvParamInterface asInterface(IBinder obj) {
            // A null binder gives a null interface rather than a Proxy with nothing behind it.
            if (obj == null) {
                return null;
            }
            // In the same process queryLocalInterface returns the object the Stub constructor
            // registered; for a binder from another process it returns null.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // Anything that is not a local object of this interface is wrapped in a Proxy,
            // including a local object registered under the same descriptor that does not
            // implement IEmvParamInterface; each call creates a new Proxy.
            if (iin == null || !(iin instanceof IEmvParamInterface)) {
                return new Proxy(obj);
            }
            return (IEmvParamInterface) iin;
        }

        /**
         * Installs a fallback shared by every Proxy in the process. Only the first non-null
         * implementation is accepted: passing null, or calling again once one is set, returns
         * false and leaves the existing fallback unchanged.
         */
        public static boolean setDefaultImpl(IEmvParamInterface impl) {
            if (Proxy.sDefaultImpl != null || impl == null) {
                return false;
            }
            Proxy.sDefaultImpl = impl;
            return true;
        }

        public static IEmvParamInterface getDefaultImpl() {
            // Returns null until setDefaultImpl has succeeded; each Proxy method checks this value
            // after a transaction the remote side did not recognize.
            return Proxy.sDefaultImpl;
        }

        @Override
        public IBinder asBinder() {
            // Returns the Stub itself, so a local object passed around as an IBinder can be turned
            // back into the same object by asInterface without any Proxy.
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Each case follows one order: check the interface token, read the arguments in the
            // order the Proxy wrote them, call the implementation, write the no-exception header,
            // then write the result. If the implementation throws, the method leaves before
            // writeNoException and the Binder framework writes the exception instead, which the
            // Proxy's readException rethrows for exception types a Parcel can carry.
            switch (code) {
                case INTERFACE_TRANSACTION:
                    // Answers the framework's descriptor query with DESCRIPTOR and no exception
                    // header; this request carries no interface token, so none is checked.
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_toByteArray:
                    // enforceInterface throws SecurityException when the request does not start
                    // with DESCRIPTOR, so a Parcel written for another interface never reaches
                    // toByteArray.
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _result2 = toByteArray();
                    reply.writeNoException();
                    // A null result is written as a length of -1, which createByteArray on the
                    // Proxy side turns back into null rather than an empty array.
                    reply.writeByteArray(_result2);
                    return true;
                case TRANSACTION_parseByteArray:
                    data.enforceInterface(DESCRIPTOR);
                    // createByteArray allocates a new array from the request, so the
                    // implementation receives its own copy of the caller's bytes.
                    byte[] _arg03 = data.createByteArray();
                    int _result3 = parseByteArray(_arg03);
                    reply.writeNoException();
                    reply.writeInt(_result3);
                    return true;
                case TRANSACTION_print:
                    data.enforceInterface(DESCRIPTOR);
                    String _result4 = print();
                    reply.writeNoException();
                    reply.writeString(_result4);
                    return true;
                case TRANSACTION_setMerchCateCode:
                    data.enforceInterface(DESCRIPTOR);
                    // Worked trace: a Proxy call setMerchCateCode("A") sends the token, then "A",
                    // under code 4; this case reads that one string, calls the subclass, and
                    // replies with the header and the int status, which the Proxy reads back in
                    // that same order.
                    String _arg04 = data.readString();
                    int _result5 = setMerchCateCode(_arg04);
                    reply.writeNoException();
                    reply.writeInt(_result5);
                    return true;
                case TRANSACTION_getMerchCateCode:
                    data.enforceInterface(DESCRIPTOR);
                    // Getter cases read nothing after the token, because their Proxy methods write
                    // only the token into the request.
                    String _result6 = getMerchCateCode();
                    reply.writeNoException();
                    reply.writeString(_result6);
                    return true;
                case TRANSACTION_setMerchId:
                    data.enforceInterface(DESCRIPTOR);
                    String _arg05 = data.readString();
                    int _result7 = setMerchId(_arg05);
                    reply.writeNoException();
                    reply.writeInt(_result7);
                    return true;
                case TRANSACTION_getMerchId:
                    data.enforceInterface(DESCRIPTOR);
                    String _result8 = getMerchId();
                    reply.writeNoException();
                    reply.writeString(_result8);
                    return true;
                case TRANSACTION_setTermId:
                    data.enforceInterface(DESCRIPTOR);
                    String _arg06 = data.readString();
                    int _result9 = setTermId(_arg06);
                    reply.writeNoException();
                    reply.writeInt(_result9);
                    return true;
                case TRANSACTION_getTermId:
                    data.enforceInterface(DESCRIPTOR);
                    String _result10 = getTermId();
                    reply.writeNoException();
                    reply.writeString(_result10);
                    return true;
                case TRANSACTION_setMerchName:
                    data.enforceInterface(DESCRIPTOR);
                    String _arg07 = data.readString();
                    int _result11 = setMerchName(_arg07);
                    reply.writeNoException();
                    reply.writeInt(_result11);
                    return true;
                case TRANSACTION_getMerchName:
                    data.enforceInterface(DESCRIPTOR);
                    String _result12 = getMerchName();
                    reply.writeNoException();
                    reply.writeString(_result12);
                    return true;
                case TRANSACTION_setTerminalType:
                    data.enforceInterface(DESCRIPTOR);
                    // Int arguments are read with readInt to match the Proxy's writeInt; every
                    // later int setter up to setUcDataCaptureFlag follows this pattern.
                    int _arg08 = data.readInt();
                    int _result13 = setTerminalType(_arg08);
                    reply.writeNoException();
                    reply.writeInt(_result13);
                    return true;
                case TRANSACTION_getTerminalType:
                    data.enforceInterface(DESCRIPTOR);
                    int _result14 = getTerminalType();
                    reply.writeNoException();
                    reply.writeInt(_result14);
                    return true;
                case TRANSACTION_setTermCapab:
                    data.enforceInterface(DESCRIPTOR);
                    int _arg09 = data.readInt();
                    int _result15 = setTermCapab(_arg09);
                    reply.writeNoException();
                    reply.writeInt(_result15);
                    return true;
                case TRANSACTION_getTermCapab:
                    data.enforceInterface(DESCRIPTOR);
                    int _result16 = getTermCapab();
                    reply.writeNoException();
                    reply.writeInt(_result16);
                    return true;
                case TRANSACTION_setExTermCapab:
                    data.enforceInterface(DESCRIPTOR);
                    // Although the related setTermCapab case reads an int, this case reads a
                    // String, matching the Proxy's writeString.
                    String _arg010 = data.readString();
                    int _result17 = setExTermCapab(_arg010);
                    reply.writeNoException();
                    reply.writeInt(_result17);
                    return true;
                case TRANSACTION_getExTermCapab:
                    data.enforceInterface(DESCRIPTOR);
                    String _result18 = getExTermCapab();
                    reply.writeNoException();
                    reply.writeString(_result18);
                    return true;
                case TRANSACTION_setCountryCode:
                    data.enforceInterface(DESCRIPTOR);
                    String _arg011 = data.readString();
                    int _result19 = setCountryCode(_arg011);
                    reply.writeNoException();
                    reply.writeInt(_result19);
                    return true;
                case TRANSACTION_getCountryCode:
                    data.enforceInterface(DESCRIPTOR);
                    String _result20 = getCountryCode();
                    reply.writeNoException();
                    reply.writeString(_result20);
                    return true;
                case TRANSACTION_setTransCurrCode:
                    data.enforceInterface(DESCRIPTOR);
                    String _arg012 = data.readString();
                    int _result21 = setTransCurrCode(_arg012);
                    reply.writeNoException();
                    reply.writeInt(_result21);
                    return true;
                case TRANSACTION_getTransCurrCode:
                    data.enforceInterface(DESCRIPTOR);
                    String _result22 = getTransCurrCode();
                    reply.writeNoException();
                    reply.writeString(_result22);
                    return true;
                case TRANSACTION_setTransCurrExp:
                    data.enforceInterface(DESCRIPTOR);
                    String _arg013 = data.readString();
                    int _result23 = setTransCurrExp(_arg013);
                    reply.writeNoException();
                    reply.writeInt(_result23);
                    return true;
                case TRANSACTION_getTransCurrExp:
                    data.enforceInterface(DESCRIPTOR);
                    String _result24 = getTransCurrExp();
                    reply.writeNoException();
                    reply.writeString(_result24);
                    return true;
                case TRANSACTION_setReferCurrCode:
                    data.enforceInterface(DESCRIPTOR);
                    String _arg014 = data.readString();
                    int _result25 = setReferCurrCode(_arg014);
                    reply.writeNoException();
                    reply.writeInt(_result25);
                    return true;
                case TRANSACTION_getReferCurrCode:
                    data.enforceInterface(DESCRIPTOR);
                    String _result26 = getReferCurrCode();
                    reply.writeNoException();
                    reply.writeString(_result26);
                    return true;
                case TRANSACTION_setReferCurrExp:
                    data.enforceInterface(DESCRIPTOR);
                    String _arg015 = data.readString();
                    int _result27 = setReferCurrExp(_arg015);
                    reply.writeNoException();
                    reply.writeInt(_result27);
                    return true;
                case TRANSACTION_getReferCurrExp:
                    data.enforceInterface(DESCRIPTOR);
                    String _result28 = getReferCurrExp();
                    reply.writeNoException();
                    reply.writeString(_result28);
                    return true;
                case TRANSACTION_setReferCurrCon:
                    data.enforceInterface(DESCRIPTOR);
                    int _arg016 = data.readInt();
                    int _result29 = setReferCurrCon(_arg016);
                    reply.writeNoException();
                    reply.writeInt(_result29);
                    return true;
                case TRANSACTION_getReferCurrCon:
                    data.enforceInterface(DESCRIPTOR);
                    int _result30 = getReferCurrCon();
                    reply.writeNoException();
                    reply.writeInt(_result30);
                    return true;
                case TRANSACTION_setTransType:
                    data.enforceInterface(DESCRIPTOR);
                    // Read with readLong because the Proxy writes this argument with writeLong;
                    // reading it with readInt would take only four of its eight bytes.
                    long _arg017 = data.readLong();
                    int _result31 = setTransType(_arg017);
                    reply.writeNoException();
                    reply.writeInt(_result31);
                    return true;
                case TRANSACTION_getTransType:
                    data.enforceInterface(DESCRIPTOR);
                    // The value goes back with writeLong, which the Proxy's getTransType reads
                    // with readLong.
                    long _result32 = getTransType();
                    reply.writeNoException();
                    reply.writeLong(_result32);
                    return true;
                case TRANSACTION_setGetDataPIN:
                    data.enforceInterface(DESCRIPTOR);
                    int _arg018 = data.readInt();
                    int _result33 = setGetDataPIN(_arg018);
                    reply.writeNoException();
                    reply.writeInt(_result33);
                    return true;
                case TRANSACTION_getGetDataPIN:
                    data.enforceInterface(DESCRIPTOR);
                    int _result34 = getGetDataPIN();
                    reply.writeNoException();
                    reply.writeInt(_result34);
                    return true;
                case TRANSACTION_setForceOnline:
                    data.enforceInterface(DESCRIPTOR);
                    int _arg019 = data.readInt();
                    int _result35 = setForceOnline(_arg019);
                    reply.writeNoException();
                    reply.writeInt(_result35);
                    return true;
                case TRANSACTION_getForceOnline:
                    data.enforceInterface(DESCRIPTOR);
                    int _result36 = getForceOnline();
                    reply.writeNoException();
                    reply.writeInt(_result36);
                    return true;
                case TRANSACTION_setSupportDefaultTDOL:
                    data.enforceInterface(DESCRIPTOR);
                    int _arg020 = data.readInt();
                    int _result37 = setSupportDefaultTDOL(_arg020);
                    reply.writeNoException();
                    reply.writeInt(_result37);
                    return true;
                case TRANSACTION_getSupportDefaultTDOL:
                    data.enforceInterface(DESCRIPTOR);
                    int _result38 = getSupportDefaultTDOL();
                    reply.writeNoException();
                    reply.writeInt(_result38);
                    return true;
                case TRANSACTION_setSupportDefaultDDOL:
                    data.enforceInterface(DESCRIPTOR);
                    int _arg021 = data.readInt();
                    int _result39 = setSupportDefaultDDOL(_arg021);
                    reply.writeNoException();
                    reply.writeInt(_result39);
                    return true;
                case TRANSACTION_getSupportDefaultDDOL:
                    data.enforceInterface(DESCRIPTOR);
                    int _result40 = getSupportDefaultDDOL();
                    reply.writeNoException();
                    reply.writeInt(_result40);
                    return true;
                case TRANSACTION_setSupportPSESel:
                    data.enforceInterface(DESCRIPTOR);
                    int _arg022 = data.readInt();
                    int _result41 = setSupportPSESel(_arg022);
                    reply.writeNoException();
                    reply.writeInt(_result41);
                    return true;
                case TRANSACTION_getSupportPSESel:
                    data.enforceInterface(DESCRIPTOR);
                    int _result42 = getSupportPSESel();
                    reply.writeNoException();
                    reply.writeInt(_result42);
                    return true;
                case TRANSACTION_setECTSI:
                    data.enforceInterface(DESCRIPTOR);
                    int _arg023 = data.readInt();
                    int _result43 = setECTSI(_arg023);
                    reply.writeNoException();
                    reply.writeInt(_result43);
                    return true;
                case TRANSACTION_getECTSI:
                    data.enforceInterface(DESCRIPTOR);
                    int _result44 = getECTSI();
                    reply.writeNoException();
                    reply.writeInt(_result44);
                    return true;
                case TRANSACTION_setTermTransQuali:
                    data.enforceInterface(DESCRIPTOR);
                    String _arg024 = data.readString();
                    int _result45 = setTermTransQuali(_arg024);
                    reply.writeNoException();
                    reply.writeInt(_result45);
                    return true;
                case TRANSACTION_getTermTransQuali:
                    data.enforceInterface(DESCRIPTOR);
                    String _result46 = getTermTransQuali();
                    reply.writeNoException();
                    reply.writeString(_result46);
                    return true;
                case TRANSACTION_setFixedTransAmount:
                    data.enforceInterface(DESCRIPTOR);
                    // The fixed amounts are longs, read and written like the transaction type,
                    // while the status written back stays an int.
                    long _arg025 = data.readLong();
                    int _result47 = setFixedTransAmount(_arg025);
                    reply.writeNoException();
                    reply.writeInt(_result47);
                    return true;
                case TRANSACTION_getFixedTransAmount:
                    data.enforceInterface(DESCRIPTOR);
                    long _result48 = getFixedTransAmount();
                    reply.writeNoException();
                    reply.writeLong(_result48);
                    return true;
                case TRANSACTION_setFixedCashBackAmount:
                    data.enforceInterface(DESCRIPTOR);
                    long _arg026 = data.readLong();
                    int _result49 = setFixedCashBackAmount(_arg026);
                    reply.writeNoException();
                    reply.writeInt(_result49);
                    return true;
                case TRANSACTION_getFixedCashBackAmount:
                    data.enforceInterface(DESCRIPTOR);
                    long _result50 = getFixedCashBackAmount();
                    reply.writeNoException();
                    reply.writeLong(_result50);
                    return true;
                case TRANSACTION_setFixedPasswd:
                    data.enforceInterface(DESCRIPTOR);
                    String _arg027 = data.readString();
                    int _result51 = setFixedPasswd(_arg027);
                    reply.writeNoException();
                    reply.writeInt(_result51);
                    return true;
                case TRANSACTION_getFixedPasswd:
                    data.enforceInterface(DESCRIPTOR);
                    String _result52 = getFixedPasswd();
                    reply.writeNoException();
                    reply.writeString(_result52);
                    return true;
                case TRANSACTION_setUcDataCaptureFlag:
                    data.enforceInterface(DESCRIPTOR);
                    int _arg028 = data.readInt();
                    int _result53 = setUcDataCaptureFlag(_arg028);
                    reply.writeNoException();
                    reply.writeInt(_result53);
                    return true;
                case TRANSACTION_getUcDataCaptureFlag:
                    data.enforceInterface(DESCRIPTOR);
                    int _result54 = getUcDataCaptureFlag();
                    reply.writeNoException();
                    reply.writeInt(_result54);
                    return true;
                case TRANSACTION_setDRLSupportFlag:
                    data.enforceInterface(DESCRIPTOR);
                    String _arg029 = data.readString();
                    // Void method: after the header nothing else is written, and the Proxy's
                    // setDRLSupportFlag reads only that header, so the two sides stay in step.
                    setDRLSupportFlag(_arg029);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getDRLSupportFlag:
                    data.enforceInterface(DESCRIPTOR);
                    String _result55 = getDRLSupportFlag();
                    reply.writeNoException();
                    reply.writeString(_result55);
                    return true;
                case TRANSACTION_setCL_bCashAUCCheck:
                    data.enforceInterface(DESCRIPTOR);
                    String _arg030 = data.readString();
                    // Same reply shape as the previous void setter: header only. Adding a return
                    // value would need the Proxy method to read it too.
                    setCL_bCashAUCCheck(_arg030);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getCL_bCashAUCCheck:
                    data.enforceInterface(DESCRIPTOR);
                    String _result56 = getCL_bCashAUCCheck();
                    reply.writeNoException();
                    reply.writeString(_result56);
                    return true;
                case TRANSACTION_setCL_bCashBackAUCCheck:
                    data.enforceInterface(DESCRIPTOR);
                    String _arg031 = data.readString();
                    setCL_bCashBackAUCCheck(_arg031);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getCL_bCashBackAUCCheck:
                    data.enforceInterface(DESCRIPTOR);
                    String _result57 = getCL_bCashBackAUCCheck();
                    reply.writeNoException();
                    reply.writeString(_result57);
                    return true;
                case TRANSACTION_setCL_bExceptionFileCheck:
                    data.enforceInterface(DESCRIPTOR);
                    String _arg032 = data.readString();
                    setCL_bExceptionFileCheck(_arg032);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getCL_bExceptionFileCheck:
                    data.enforceInterface(DESCRIPTOR);
                    String _result58 = getCL_bExceptionFileCheck();
                    reply.writeNoException();
                    reply.writeString(_result58);
                    return true;
                // Code 62 is this getter and code 63 its setter, in declaration order, so the
                // getter-then-setter layout differs from the pairs above.
                case TRANSACTION_getTransAmountIsNull:
                    data.enforceInterface(DESCRIPTOR);
                    int _result59 = getTransAmountIsNull();
                    reply.writeNoException();
                    reply.writeInt(_result59);
                    return true;
                case TRANSACTION_setTransAmountIsNull:
                    data.enforceInterface(DESCRIPTOR);
                    // An int argument for a void setter: it is read like the other int setters,
                    // but no status is written back.
                    int _arg033 = data.readInt();
                    setTransAmountIsNull(_arg033);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getOtherAmountIsNull:
                    data.enforceInterface(DESCRIPTOR);
                    int _result60 = getOtherAmountIsNull();
                    reply.writeNoException();
                    reply.writeInt(_result60);
                    return true;
                case TRANSACTION_setOtherAmountIsNull:
                    data.enforceInterface(DESCRIPTOR);
                    int _arg034 = data.readInt();
                    // Last void setter in the table; like the others, only the exception header
                    // follows the call.
                    setOtherAmountIsNull(_arg034);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getTransType9C:
                    data.enforceInterface(DESCRIPTOR);
                    String _result61 = getTransType9C();
                    reply.writeNoException();
                    reply.writeString(_result61);
                    return true;
                case TRANSACTION_setTransType9C:
                    data.enforceInterface(DESCRIPTOR);
                    String _arg035 = data.readString();
                    // Code 67 is the highest in the table; unlike the void setters just before it,
                    // it writes an int status after the header.
                    int _result62 = setTransType9C(_arg035);
                    reply.writeNoException();
                    reply.writeInt(_result62);
                    return true;
                default:
                    // Codes outside the table, apart from INTERFACE_TRANSACTION, go to
                    // Binder.onTransact, which handles the framework's own codes and returns false
                    // for the rest. That false return is what makes the calling Proxy's transact
                    // return false and try its default implementation.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        static class Proxy implements IEmvParamInterface {
            /**
             * Process-wide fallback shared by all Proxy instances, assigned only through
             * Stub.setDefaultImpl; it is used only when transact returns false.
             */
            public static IEmvParamInterface sDefaultImpl;
            /**
             * Binder of the remote object, set once in the constructor and used for every
             * transact.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder, not the Proxy, so passing this interface on hands
                // over the underlying connection.
                return this.mRemote;
            }

            /**
             * Not part of the interface; reports the same token each request begins with.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public byte[] toByteArray() throws RemoteException {
                // Both Parcels come from a shared pool; the finally block returns them on every
                // path, including when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 makes this a two-way call that blocks until the other side's
                    // onTransact has written the reply.
                    boolean _status = this.mRemote.transact(TRANSACTION_toByteArray, _data, _reply, 0);
                    // transact returns false when the remote object does not handle this code.
                    // With a default implementation set, the call is then made on it; without one,
                    // the reply is read as usual.
                    if (_status || getDefaultImpl() == null) {
                        // Reads the header written by writeNoException; if the remote side
                        // reported an exception instead, it is rethrown here before any result is
                        // read.
                        _reply.readException();
                        // The array is copied out of the reply before the finally block recycles
                        // it, because the return expression is evaluated before finally runs.
                        return _reply.createByteArray();
                    }
                    // The fallback runs in this process, so its result is returned as is, with no
                    // Parcel involved.
                    return getDefaultImpl().toByteArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int parseByteArray(byte[] b) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Written after the token to match the stub case, which checks the token first
                    // and then reads the array with createByteArray.
                    _data.writeByteArray(b);
                    boolean _status = this.mRemote.transact(TRANSACTION_parseByteArray, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readInt();
                    }
                    // The fallback receives the caller's original array, not a copy, so any change
                    // it makes is visible to the caller.
                    return getDefaultImpl().parseByteArray(b);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String print() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(TRANSACTION_print, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        // Read with readString because the stub case writes the print result with
                        // writeString; a null result stays null.
                        return _reply.readString();
                    }
                    return getDefaultImpl().print();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int setMerchCateCode(String merchCateCode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Worked trace: setMerchCateCode("A") writes the token and "A" and sends code
                    // 4; the stub writes the header and an int, which the two reads below consume
                    // in that order.
                    _data.writeString(merchCateCode);
                    boolean _status = this.mRemote.transact(TRANSACTION_setMerchCateCode, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readInt();
                    }
                    return getDefaultImpl().setMerchCateCode(merchCateCode);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getMerchCateCode() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Getters send only the token; the reply holds the header and then one string,
                    // possibly null.
                    boolean _status = this.mRemote.transact(TRANSACTION_getMerchCateCode, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readString();
                    }
                    return getDefaultImpl().getMerchCateCode();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int setMerchId(String merchId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(merchId);
                    boolean _status = this.mRemote.transact(TRANSACTION_setMerchId, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readInt();
                    }
                    // On fallback the same merchId is passed straight to the default
                    // implementation, whose status is returned unchanged.
                    return getDefaultImpl().setMerchId(merchId);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getMerchId() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(TRANSACTION_getMerchId, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        // The string is read before the finally block recycles the reply, so the
                        // caller keeps a valid value.
                        return _reply.readString();
                    }
                    return getDefaultImpl().getMerchId();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int setTermId(String termId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(termId);
                    // Sent as code 8; the stub case for code 8 reads one string and writes an int
                    // status back.
                    boolean _status = this.mRemote.transact(TRANSACTION_setTermId, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readInt();
                    }
                    return getDefaultImpl().setTermId(termId);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getTermId() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(TRANSACTION_getTermId, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        // Code 9 is the getter paired with setTermId at code 8; the remote value
                        // is read fresh on each call.
                        return _reply.readString();
                    }
                    return getDefaultImpl().getTermId();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int setMerchName(String merchName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(merchName);
                    // Code 10; same string-in, int-out shape as the other string setters.
                    boolean _status = this.mRemote.transact(TRANSACTION_setMerchName, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readInt();
                    }
                    return getDefaultImpl().setMerchName(merchName);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getMerchName() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(TRANSACTION_getMerchName, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readString();
                    }
                    return getDefaultImpl().getMerchName();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int setTerminalType(int terminalType) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // writeInt here must match readInt in the stub case for code 12; changing the
                    // parameter type requires changing both.
                    _data.writeInt(terminalType);
                    boolean _status = this.mRemote.transact(TRANSACTION_setTerminalType, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readInt();
                    }
                    return getDefaultImpl().setTerminalType(terminalType);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getTerminalType() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(TRANSACTION_getTerminalType, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        // The int read here is the remote value itself, unlike the set methods
                        // whose int is a status.
                        return _reply.readInt();
                    }
                    return getDefaultImpl().getTerminalType();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int setTermCapab(int termCapab) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Code 14; an int goes out and an int status comes back.
                    _data.writeInt(termCapab);
                    boolean _status = this.mRemote.transact(TRANSACTION_setTermCapab, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readInt();
                    }
                    return getDefaultImpl().setTermCapab(termCapab);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getTermCapab() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(TRANSACTION_getTermCapab, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readInt();
                    }
                    return getDefaultImpl().getTermCapab();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int setExTermCapab(String exTermCapab) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Although the related setTermCapab sends an int, this value is sent as a
                    // string under code 16.
                    _data.writeString(exTermCapab);
                    boolean _status = this.mRemote.transact(TRANSACTION_setExTermCapab, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readInt();
                    }
                    return getDefaultImpl().setExTermCapab(exTermCapab);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getExTermCapab() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(TRANSACTION_getExTermCapab, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readString();
                    }
                    return getDefaultImpl().getExTermCapab();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int setCountryCode(String countryCode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(countryCode);
                    // Code 18; the code pairs run in declaration order, setter then getter, for
                    // this and the following values.
                    boolean _status = this.mRemote.transact(TRANSACTION_setCountryCode, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readInt();
                    }
                    return getDefaultImpl().setCountryCode(countryCode);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getCountryCode() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(TRANSACTION_getCountryCode, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        // Reads the string the stub case for code 19 wrote after the header; a
                        // null value comes back as null.
                        return _reply.readString();
                    }
                    return getDefaultImpl().getCountryCode();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int setTransCurrCode(String transCurrCode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(transCurrCode);
                    // Code 20; the reply holds the header and the implementation's int status.
                    boolean _status = this.mRemote.transact(TRANSACTION_setTransCurrCode, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readInt();
                    }
                    return getDefaultImpl().setTransCurrCode(transCurrCode);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getTransCurrCode() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(TRANSACTION_getTransCurrCode, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readString();
                    }
                    return getDefaultImpl().getTransCurrCode();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int setTransCurrExp(String transCurrExp) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(transCurrExp);
                    // Code 22; the value is a string, not a number, on both sides of the call.
                    boolean _status = this.mRemote.transact(TRANSACTION_setTransCurrExp, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readInt();
                    }
                    return getDefaultImpl().setTransCurrExp(transCurrExp);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getTransCurrExp() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(TRANSACTION_getTransCurrExp, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readString();
                    }
                    return getDefaultImpl().getTransCurrExp();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int setReferCurrCode(String referCurrCode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(referCurrCode);
                    // Code 24; like every setter here, it reaches the fallback only when the
                    // remote side returns false from transact.
                    boolean _status = this.mRemote.transact(TRANSACTION_setReferCurrCode, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readInt();
                    }
                    return getDefaultImpl().setReferCurrCode(referCurrCode);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getReferCurrCode() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(TRANSACTION_getReferCurrCode, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readString();
                    }
                    return getDefaultImpl().getReferCurrCode();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int setReferCurrExp(String referCurrExp) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(referCurrExp);
                    // Code 26; string out, int status back.
                    boolean _status = this.mRemote.transact(TRANSACTION_setReferCurrExp, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readInt();
                    }
                    return getDefaultImpl().setReferCurrExp(referCurrExp);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getReferCurrExp() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(TRANSACTION_getReferCurrExp, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readString();
                    }
                    return getDefaultImpl().getReferCurrExp();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int setReferCurrCon(int referCurrCon) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Code 28; the only int-valued value in this group of string currency values.
                    _data.writeInt(referCurrCon);
                    boolean _status = this.mRemote.transact(TRANSACTION_setReferCurrCon, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readInt();
                    }
                    return getDefaultImpl().setReferCurrCon(referCurrCon);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getReferCurrCon() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(TRANSACTION_getReferCurrCon, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        // Reads the remote value sent by the stub case for code 29.
                        return _reply.readInt();
                    }
                    return getDefaultImpl().getReferCurrCon();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int setTransType(long transType) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Eight bytes go out with writeLong; the stub case for code 30 reads them with
                    // readLong, while the returned status is still read as an int.
                    _data.writeLong(transType);
                    boolean _status = this.mRemote.transact(TRANSACTION_setTransType, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readInt();
                    }
                    return getDefaultImpl().setTransType(transType);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public long getTransType() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(TRANSACTION_getTransType, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        // readLong matches the writeLong in the stub case for code 31; reading an
                        // int here would return only part of the value.
                        return _reply.readLong();
                    }
                    return getDefaultImpl().getTransType();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int setGetDataPIN(int getDataPIN) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Code 32; an int out and an int status back, like the other int setters.
                    _data.writeInt(getDataPIN);
                    boolean _status = this.mRemote.transact(TRANSACTION_setGetDataPIN, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readInt();
                    }
                    return getDefaultImpl().setGetDataPIN(getDataPIN);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getGetDataPIN() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Code 33 is the getter paired with setGetDataPIN.
                    boolean _status = this.mRemote.transact(TRANSACTION_getGetDataPIN, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readInt();
                    }
                    return getDefaultImpl().getGetDataPIN();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int setForceOnline(int forceOnline) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Code 34; the int value is passed as is, with no range check on this side.
                    _data.writeInt(forceOnline);
                    boolean _status = this.mRemote.transact(TRANSACTION_setForceOnline, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readInt();
                    }
                    return getDefaultImpl().setForceOnline(forceOnline);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getForceOnline() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(TRANSACTION_getForceOnline, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readInt();
                    }
                    return getDefaultImpl().getForceOnline();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int setSupportDefaultTDOL(int supportDefaultTDOL) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(supportDefaultTDOL);
                    // Code 36; these three int settings use codes 36 to 41, setter then getter.
                    boolean _status = this.mRemote.transact(TRANSACTION_setSupportDefaultTDOL, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readInt();
                    }
                    return getDefaultImpl().setSupportDefaultTDOL(supportDefaultTDOL);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getSupportDefaultTDOL() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(TRANSACTION_getSupportDefaultTDOL, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readInt();
                    }
                    return getDefaultImpl().getSupportDefaultTDOL();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int setSupportDefaultDDOL(int supportDefaultDDOL) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(supportDefaultDDOL);
                    // Code 38; same int-in, int-out shape as the previous setter.
                    boolean _status = this.mRemote.transact(TRANSACTION_setSupportDefaultDDOL, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readInt();
                    }
                    return getDefaultImpl().setSupportDefaultDDOL(supportDefaultDDOL);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getSupportDefaultDDOL() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(TRANSACTION_getSupportDefaultDDOL, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readInt();
                    }
                    return getDefaultImpl().getSupportDefaultDDOL();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int setSupportPSESel(int supportPSESel) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(supportPSESel);
                    // Code 40; the last of the three int settings.
                    boolean _status = this.mRemote.transact(TRANSACTION_setSupportPSESel, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readInt();
                    }
                    return getDefaultImpl().setSupportPSESel(supportPSESel);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getSupportPSESel() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(TRANSACTION_getSupportPSESel, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readInt();
                    }
                    return getDefaultImpl().getSupportPSESel();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int setECTSI(int ECTSI) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Code 42; the parameter name is kept as in the interface.
                    _data.writeInt(ECTSI);
                    boolean _status = this.mRemote.transact(TRANSACTION_setECTSI, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readInt();
                    }
                    return getDefaultImpl().setECTSI(ECTSI);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getECTSI() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(TRANSACTION_getECTSI, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readInt();
                    }
                    return getDefaultImpl().getECTSI();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int setTermTransQuali(String termTransQuali) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Code 44; this value is a String, unlike the int settings around it.
                    _data.writeString(termTransQuali);
                    boolean _status = this.mRemote.transact(TRANSACTION_setTermTransQuali, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readInt();
                    }
                    return getDefaultImpl().setTermTransQuali(termTransQuali);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getTermTransQuali() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(TRANSACTION_getTermTransQuali, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readString();
                    }
                    return getDefaultImpl().getTermTransQuali();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int setFixedTransAmount(long fixedTransAmount) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Sent with writeLong under code 46; the stub reads it with readLong and
                    // returns an int status.
                    _data.writeLong(fixedTransAmount);
                    boolean _status = this.mRemote.transact(TRANSACTION_setFixedTransAmount, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readInt();
                    }
                    return getDefaultImpl().setFixedTransAmount(fixedTransAmount);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public long getFixedTransAmount() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(TRANSACTION_getFixedTransAmount, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        // readLong matches the writeLong in the stub case for code 47.
                        return _reply.readLong();
                    }
                    return getDefaultImpl().getFixedTransAmount();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int setFixedCashBackAmount(long fixedCashBackAmount) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Code 48; the second long-valued amount, handled like setFixedTransAmount.
                    _data.writeLong(fixedCashBackAmount);
                    boolean _status = this.mRemote.transact(TRANSACTION_setFixedCashBackAmount, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readInt();
                    }
                    return getDefaultImpl().setFixedCashBackAmount(fixedCashBackAmount);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public long getFixedCashBackAmount() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(TRANSACTION_getFixedCashBackAmount, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        // Read as a long, like the other amount getter.
                        return _reply.readLong();
                    }
                    return getDefaultImpl().getFixedCashBackAmount();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int setFixedPasswd(String fixedPasswd) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Code 50; a plain string argument written after the token.
                    _data.writeString(fixedPasswd);
                    boolean _status = this.mRemote.transact(TRANSACTION_setFixedPasswd, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readInt();
                    }
                    return getDefaultImpl().setFixedPasswd(fixedPasswd);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getFixedPasswd() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(TRANSACTION_getFixedPasswd, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readString();
                    }
                    return getDefaultImpl().getFixedPasswd();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int setUcDataCaptureFlag(int ucDataCaptureFlag) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(ucDataCaptureFlag);
                    // Code 52; the last int-returning setter before the run of void setters.
                    boolean _status = this.mRemote.transact(TRANSACTION_setUcDataCaptureFlag, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readInt();
                    }
                    return getDefaultImpl().setUcDataCaptureFlag(ucDataCaptureFlag);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getUcDataCaptureFlag() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(TRANSACTION_getUcDataCaptureFlag, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readInt();
                    }
                    return getDefaultImpl().getUcDataCaptureFlag();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setDRLSupportFlag(String drlSupportFlag) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(drlSupportFlag);
                    boolean _status = this.mRemote.transact(TRANSACTION_setDRLSupportFlag, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        // Void call: nothing follows the exception header in the reply, matching
                        // the stub case for code 54, which writes only writeNoException.
                        return;
                    }
                    // Runs only when transact returned false and a fallback is set; the finally
                    // block still recycles both Parcels afterwards.
                    getDefaultImpl().setDRLSupportFlag(drlSupportFlag);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getDRLSupportFlag() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(TRANSACTION_getDRLSupportFlag, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        // Code 55; reads the string the stub case wrote after the header.
                        return _reply.readString();
                    }
                    return getDefaultImpl().getDRLSupportFlag();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setCL_bCashAUCCheck(String cl_bCashAUCCheck) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Code 56; a void setter, so no status can be read back.
                    _data.writeString(cl_bCashAUCCheck);
                    boolean _status = this.mRemote.transact(TRANSACTION_setCL_bCashAUCCheck, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }
                    getDefaultImpl().setCL_bCashAUCCheck(cl_bCashAUCCheck);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getCL_bCashAUCCheck() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(TRANSACTION_getCL_bCashAUCCheck, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readString();
                    }
                    // On fallback the default implementation's value is returned; the Default
                    // class would return null here.
                    return getDefaultImpl().getCL_bCashAUCCheck();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setCL_bCashBackAUCCheck(String cl_bCashBackAUCCheck) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(cl_bCashBackAUCCheck);
                    // Code 58; same void, string-argument shape as setCL_bCashAUCCheck.
                    boolean _status = this.mRemote.transact(TRANSACTION_setCL_bCashBackAUCCheck, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }
                    getDefaultImpl().setCL_bCashBackAUCCheck(cl_bCashBackAUCCheck);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getCL_bCashBackAUCCheck() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(TRANSACTION_getCL_bCashBackAUCCheck, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readString();
                    }
                    return getDefaultImpl().getCL_bCashBackAUCCheck();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setCL_bExceptionFileCheck(String cl_bExceptionFileCheck) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(cl_bExceptionFileCheck);
                    // Code 60; the last of the string-valued void setters.
                    boolean _status = this.mRemote.transact(TRANSACTION_setCL_bExceptionFileCheck, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }
                    getDefaultImpl().setCL_bExceptionFileCheck(cl_bExceptionFileCheck);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getCL_bExceptionFileCheck() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(TRANSACTION_getCL_bExceptionFileCheck, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        // Code 61; the reply's string is read after the header check.
                        return _reply.readString();
                    }
                    return getDefaultImpl().getCL_bExceptionFileCheck();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getTransAmountIsNull() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Code 62; this getter comes before its setter in the code table.
                    boolean _status = this.mRemote.transact(TRANSACTION_getTransAmountIsNull, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readInt();
                    }
                    return getDefaultImpl().getTransAmountIsNull();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setTransAmountIsNull(int transAmountIsNull) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // An int argument for a void setter: it is written with writeInt, but no
                    // status comes back.
                    _data.writeInt(transAmountIsNull);
                    boolean _status = this.mRemote.transact(TRANSACTION_setTransAmountIsNull, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }
                    getDefaultImpl().setTransAmountIsNull(transAmountIsNull);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getOtherAmountIsNull() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Code 64; the getter of the second pair laid out getter-first.
                    boolean _status = this.mRemote.transact(TRANSACTION_getOtherAmountIsNull, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readInt();
                    }
                    return getDefaultImpl().getOtherAmountIsNull();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setOtherAmountIsNull(int otherAmountIsNull) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(otherAmountIsNull);
                    boolean _status = this.mRemote.transact(TRANSACTION_setOtherAmountIsNull, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }
                    // Fallback for code 65; as with the other void setters, its outcome is not
                    // reported to the caller.
                    getDefaultImpl().setOtherAmountIsNull(otherAmountIsNull);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getTransType9C() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Code 66; read as a String, separate from the long returned by getTransType.
                    boolean _status = this.mRemote.transact(TRANSACTION_getTransType9C, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readString();
                    }
                    return getDefaultImpl().getTransType9C();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int setTransType9C(String transType9C) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(transType9C);
                    // Code 67, the highest in the table; unlike the nearby void setters, an int
                    // status follows the header in the reply.
                    boolean _status = this.mRemote.transact(TRANSACTION_setTransType9C, _data, _reply, 0);
                    if (_status || getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readInt();
                    }
                    return getDefaultImpl().setTransType9C(transType9C);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
