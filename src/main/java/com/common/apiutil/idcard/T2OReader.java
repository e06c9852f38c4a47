/*
 * Fronts an ID-card and contactless-card reader through one of two backends chosen when the object
 * is built. One is a local T2OUSBReader. The other is a reader object loaded by name from the
 * installed service package's code and driven only through reflection on the shared clazz and
 * owner fields. Most public methods test t2OUSBReader first, then either delegate to it or look up
 * the same-named method on the loaded class and invoke it on owner, turning the caught reflective
 * exceptions into false, null or a plain return. IdentityMsg values cross between the two class
 * loaders by copying, field by field, in both directions, and callbacks are wrapped in local
 * anonymous implementations before being handed over.
 */
package com.common.apiutil.idcard;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import com.common.apiutil.NoClassObjectsException;
import com.common.apiutil.util.SystemUtil;
import com.common.entity.IdentityMsg;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Every method that reaches a backend locks on this instance, so calls through one T2OReader run
 * one at a time. The remote object in owner is static, though, so calls made through two different
 * T2OReader instances are not serialized against each other even when they reach the same object.
 */
public class T2OReader {

    /**
     * KEYA through CPU are card-operation codes offered to callers. Their values overlap across
     * groups (KEYB and ADD are both 0x01, SUB and CPU are both 0x02), so a value only has meaning
     * next to the parameter it is passed for.
     */
    public static final int KEYA = 0x00;//密钥A
    public static final int KEYB = 0x01;//密钥B
    public static final int ADD = 0x01;//存储加1操作
    public static final int SUB = 0x02;//存储减1操作
    public static final int CPU = 0x02;//映射到CPU指令
    /**
     * T2OREADER_USB and T2OREADER_SERIAL are the only flags openReader(Context, int) acts on; any
     * other value makes it return false.
     */
    public static final int T2OREADER_USB = 0; //usb与串口通信的T2O设备
    public static final int T2OREADER_SERIAL = 1; // 串口T2O
    /**
     * Non-null only in local mode and assigned only by the constructor. Each method with two paths
     * tests it first: non-null means delegate straight to it, null means call through clazz and
     * owner.
     */
    private T2OUSBReader t2OUSBReader;
    /**
     * Static, so every T2OReader instance shares one loaded class and one remote reader object.
     * The first instance that loads them sets both; later instances reuse them. Until some instance
     * loads them they stay null, and every reflective call ends in the NullPointerException
     * branch.
     */
    private static Class clazz;
    private static Object owner;
    /**
     * Starts as the caller's context and is replaced by the service package's context once
     * createPackageContext succeeds. checkIDCard, getIDImage and getIDFinger load the service
     * package's IdentityMsg through this context's class loader, which is why the replacement
     * matters in remote mode.
     */
    private Context mContext;

    /**
     * Picks the backend once per instance. With no service package installed, or when its context
     * or reader class cannot be obtained, a local T2OUSBReader is made. Otherwise t2OUSBReader
     * stays null and every later call goes through reflection.
     */
    public T2OReader(Context context){
        // Runs before any reflective lookup in this class, including the class load further down
        // in this constructor.
        SystemUtil.releaseReflectionLimit();
        mContext = context;
        if (!SystemUtil.isInstallServiceApk()) {
            t2OUSBReader = new T2OUSBReader();
        }else {
            try {
                // CONTEXT_INCLUDE_CODE gives the returned context a class loader that can load the
                // package's own classes, which the loadClass call below depends on. A
                // NameNotFoundException here leaves mContext as the caller's context and falls
                // back to the local reader.
                mContext = SystemUtil.createPackageContext(context, "com.common.service", Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
                // The class-level lock plus the null check mean only the first remote-mode
                // constructor loads and instantiates the reader; a concurrent constructor waits,
                // then finds owner already set and reuses it.
                synchronized (T2OReader.class) {
                    if (owner == null) {
                        // clazz is assigned before newInstance runs, so if instantiation fails
                        // clazz is already set while owner stays null, and the next remote-mode
                        // constructor tries the load again.
                        clazz = mContext.getClassLoader().loadClass("com.telpo.tps550.api.idcard.T2OReader");
                        // Needs a public no-argument constructor. On any failure in this block the
                        // local reader is used instead, and clazz and owner keep their previous
                        // values (null on first use).
                        owner = clazz.newInstance();
                    }
                }
            } catch (PackageManager.NameNotFoundException | ClassNotFoundException | IllegalAccessException | InstantiationException e) {
                // Each of these failures moves only this instance to local mode; the static fields
                // are left as they are, so another instance may still be using the remote object.
                t2OUSBReader = new T2OUSBReader();
            } catch (NullPointerException e){
                // The exception object is only constructed, never thrown. If a
                // NullPointerException escapes the block, no local reader is made, so this
                // instance stays on the reflective path, and with owner unset its calls end in
                // their own NullPointerException branches.
                new NoClassObjectsException();
            }
        }
    }

    /**
     * @return ture：是串口T2O读卡器
     */
    public boolean isSerialIDReader(){
        // No local branch: even in local mode this asks clazz and owner, so it returns false when
        // they were never loaded, and otherwise the shared remote object answers.
        synchronized (this) {
            try {
                Method method = clazz.getMethod("isSerialReader");
                // The cast unboxes the Boolean that invoke returns; a null result would throw
                // NullPointerException here, which the branch below turns into false.
                return (boolean) method.invoke(owner);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException  e) {
                return false;
            } catch (NullPointerException e){
                // As in every method below, the exception is built and discarded, so control
                // reaches the return that follows.
                new NoClassObjectsException();
                return false;
            }
        }
    }

    /**是否为串口NFC模块
     * @return ture：NFC
     */
    public boolean isSerialNFCReader(){
        // Same shape as isSerialIDReader: no local branch, and false on any caught failure.
        synchronized (this) {
            try {
                Method method = clazz.getMethod("isSerialNFCReader");
                return (boolean) method.invoke(owner);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                return false;
            } catch (NullPointerException e){
                new NoClassObjectsException();
                return false;
            }
        }
    }

    /**是否为USB T2O读卡器
     * @param mContext 上下文
     * @return ture：是USB读卡器
     */
    public boolean isUSBReader(Context mContext){
        // Local mode answers true without asking the local reader; remote mode asks the loaded
        // class. The parameter shadows the mContext field, so the caller's context, not the
        // package context, is what reaches the remote call.
        synchronized (this) {
            if (t2OUSBReader == null) {
                try {
                    Method method = clazz.getMethod("isUSBReader", Context.class);
                    return (boolean) method.invoke(owner, mContext);
                } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                    return false;
                } catch (NullPointerException e){
                    new NoClassObjectsException();
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * 打开T2O读卡器，本为串口
     * @return 是否成功打开
     */
    public boolean openReader(){
        // Serial open has no local branch. openReader(Context, int) calls this for
        // T2OREADER_SERIAL, so opening the serial reader always needs the loaded class.
        synchronized (this) {
            try {
                Method method = clazz.getMethod("openReader");
                return (boolean) method.invoke(owner);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                return false;
            } catch (NullPointerException e){
                new NoClassObjectsException();
                return false;
            }
        }
    }

    public boolean openReader(String devicePath){
        // The device path goes to the loaded class unchanged. There is no local branch, so in
        // local mode this returns false unless clazz and owner were loaded.
        synchronized (this) {
            try {
                Method method = clazz.getMethod("openReader",String.class);
                return (boolean) method.invoke(owner,devicePath);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                return false;
            } catch (NullPointerException e){
                new NoClassObjectsException();
                return false;
            }
        }
    }

    /**
     * 打开读卡器，通信方式USB/串口
     * openReader(context, T2OReader.T2OREADER_USB)
     * openReader(T2OReader.T2OREADER_SERIAL)
     * @param mContext 上下文
     * @return 是否成功打开
     */
    public boolean openReader(Context mContext){
        // Uses the parameter context, not the mContext field, for both backends; in local mode it
        // goes to T2OUSBReader.openReader with that context.
        synchronized (this) {
            if (t2OUSBReader == null) {
                try {
                    Method method = clazz.getMethod("openReader", Context.class);
                    return (boolean) method.invoke(owner, mContext);
                } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                    return false;
                } catch (NullPointerException e) {
                    new NoClassObjectsException();
                    return false;
                }
            }
            return t2OUSBReader.openReader(mContext);
        }
    }


    /**
     * Not synchronized itself; each branch calls a method that takes the instance lock. Example:
     * flag 0 in local mode calls t2OUSBReader.openReader(context). Flag 0 in remote mode calls
     * openReader(context), which finds t2OUSBReader null and invokes the loaded class. Flag 1
     * calls openReader() in either mode. Flag 2 returns false.
     */
    public boolean openReader(Context mContext, int flag) {
        if(flag == T2OREADER_USB){
            return t2OUSBReader != null ? t2OUSBReader.openReader(mContext) :  openReader(mContext);
        }
        if (flag == T2OREADER_SERIAL) {
            return openReader();
        }
        return false;
    }



    /**
     * 重启T2O模块，仅串口有效
     * @return 是否成功
     */
    public boolean resetModule(){
        // No local branch; in local mode this reaches the loaded class only if clazz and owner
        // were loaded, and otherwise returns false.
        synchronized (this) {
            try {
                Method method = clazz.getMethod("resetModule");
                return (boolean) method.invoke(owner);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                return false;
            } catch (NullPointerException e){
                new NoClassObjectsException();
                return false;
            }
        }
    }

    /**
     * 关闭串口T2O读卡器，本为串口
     */
    public void closeReader(){
        // Remote failures are swallowed and the method returns nothing, so the caller gets no sign
        // that closing failed. Local mode closes the local reader.
        synchronized (this) {
            if (t2OUSBReader == null) {
                try {
                    Method method = clazz.getMethod("closeReader");
                    method.invoke(owner);
                } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                } catch (NullPointerException e){
                    new NoClassObjectsException();
                }
                return;
            }
            t2OUSBReader.closeReader();
        }
    }

    /**
     * 寻卡
     * @return true：寻卡成功
     */
    public boolean findIDCard(){

        // A caught remote failure returns false, the same value as an unsuccessful search, so
        // callers cannot tell the two apart from the result.
        synchronized (this) {
            if (t2OUSBReader == null) {
                try {
                    Method method = clazz.getMethod("findIDCard");
                    return (boolean) method.invoke(owner);
                } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                    return false;
                } catch (NullPointerException e){
                    new NoClassObjectsException();
                }
                // Reached only after the NullPointerException branch, which does not return by
                // itself.
                return false;
            }

            return t2OUSBReader.findIDCard();
        }
    }

    /**
     * 选卡
     * @return true：选卡成功
     */
    public boolean selectIDCard(){
        // Same dispatch as findIDCard; remote failures give false.
        synchronized (this) {
            if (t2OUSBReader == null) {
                try {
                    Method method = clazz.getMethod("selectIDCard");
                    return (boolean) method.invoke(owner);
                } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                    return false;
                } catch (NullPointerException e){
                    new NoClassObjectsException();
                }
                return false;
            }
            return t2OUSBReader.selectIDCard();
        }
    }

    /**
     * 读取卡段基本信息
     * @return 身份证基础信息/null
     */
    public byte[] readIDCard(){
        // Returns the raw bytes from whichever backend. Remote failures give null, so callers need
        // a null check before parsing.
        synchronized (this) {
            if (t2OUSBReader == null) {
                try {
                    Method method = clazz.getMethod("readIDCard");
                    return (byte[]) method.invoke(owner);
                } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                    return null;
                } catch (NullPointerException e){
                    new NoClassObjectsException();
                }
                return null;

            }
            return t2OUSBReader.readIDCard();
        }
    }

    /**
     * The flag is boxed by invoke and matched against a primitive boolean parameter, since the
     * lookup uses boolean.class; the local reader receives the same flag.
     */
    public byte[] readIDCard(boolean isReadFinger){
        synchronized (this) {
            if (t2OUSBReader == null) {
                try {
                    Method method = clazz.getMethod("readIDCard", boolean.class);
                    return (byte[]) method.invoke(owner, isReadFinger);
                } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                    return null;
                } catch (NullPointerException e) {
                    new NoClassObjectsException();
                }
                return null;

            }
            return t2OUSBReader.readIDCard(isReadFinger);
        }
    }

    /**
     * 寻卡、选卡、读卡
     * @return IdentityMsg/null
     */
    public IdentityMsg checkIDCard(){

        // The service package's IdentityMsg is a different class from this package's IdentityMsg,
        // so the remote result cannot be returned or cast directly; it is copied into a new local
        // one through 17 reflective getters. A failure part way through discards the partly filled
        // copy and returns null.
        synchronized (this) {
            if (t2OUSBReader == null) {
                try {

                    // Created first but returned only after every field has been copied.
                    IdentityMsg identityMsg = new IdentityMsg();
                    Method method = clazz.getMethod("checkIDCard");
                    method.setAccessible(true);
                    // If the remote call returns null, the first getter invoke below gets a null
                    // target for an instance method and throws NullPointerException, so the method
                    // returns null.
                    Object obj = method.invoke(owner);
                    // Loaded through mContext, which in remote mode is the service package
                    // context, so the name resolves in that package's class loader.
                    Class<?> cls = mContext.getClassLoader().loadClass("com.telpo.tps550.api.idcard.IdentityMsg");
                    Method getName;
                    Method getSex;
                    Method getNation;
                    Method getBorn;
                    Method getAddress;
                    Method getApartment;
                    Method getPeriod;
                    Method getNo;
                    Method getHead_photo;
                    Method getCountry;
                    Method getCn_name;
                    Method getIdcard_version;
                    Method getCard_type;
                    Method getReserve;
                    Method getPassNum;
                    Method getIssuesNum;
                    Method getCardSignal;
                    // All 17 getters are looked up before any is invoked; a NoSuchMethodException
                    // on any name ends the method with null before a single field is copied.
                    getName = cls.getMethod("getName");
                    getSex = cls.getMethod("getSex");
                    getNation = cls.getMethod("getNation");
                    getBorn = cls.getMethod("getBorn");
                    getAddress = cls.getMethod("getAddress");
                    getApartment = cls.getMethod("getApartment");
                    getPeriod = cls.getMethod("getPeriod");
                    getNo = cls.getMethod("getNo");
                    getHead_photo = cls.getMethod("getHead_photo");
                    getCountry = cls.getMethod("getCountry");
                    getCn_name = cls.getMethod("getCn_name");
                    getIdcard_version = cls.getMethod("getIdcard_version");
                    getCard_type = cls.getMethod("getCard_type");
                    getReserve = cls.getMethod("getReserve");
                    getPassNum = cls.getMethod("getPassNum");
                    getIssuesNum = cls.getMethod("getIssuesNum");
                    getCardSignal = cls.getMethod("getCardSignal");

                    identityMsg.setName((String) getName.invoke(obj));
                    identityMsg.setSex((String) getSex.invoke(obj));
                    identityMsg.setNation((String) getNation.invoke(obj));
                    identityMsg.setBorn((String) getBorn.invoke(obj));
                    identityMsg.setAddress((String) getAddress.invoke(obj));
                    identityMsg.setApartment((String) getApartment.invoke(obj));
                    identityMsg.setPeriod((String) getPeriod.invoke(obj));
                    identityMsg.setNo((String) getNo.invoke(obj));
                    // head_photo is the only field cast to byte[]. A ClassCastException from any
                    // of these casts is not among the caught exceptions and reaches the caller.
                    identityMsg.setHead_photo((byte[]) getHead_photo.invoke(obj));
                    identityMsg.setCountry((String) getCountry.invoke(obj));
                    identityMsg.setCn_name((String) getCn_name.invoke(obj));
                    identityMsg.setIdcard_version((String) getIdcard_version.invoke(obj));
                    identityMsg.setCard_type((String) getCard_type.invoke(obj));
                    identityMsg.setReserve((String) getReserve.invoke(obj));
                    identityMsg.setPassNum((String) getPassNum.invoke(obj));
                    identityMsg.setIssuesNum((String) getIssuesNum.invoke(obj));
                    identityMsg.setCardSignal((String) getCardSignal.invoke(obj));
                    return identityMsg;
                } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                } catch (NullPointerException e){
                    new NoClassObjectsException();
                } catch (ClassNotFoundException e) {
                }
                return null;
            }
            // Local mode returns the local reader's IdentityMsg directly, with no copying.
            return t2OUSBReader.checkIDCard();
        }
    }

    /**
     * Same copying as checkIDCard(), with the flag passed to the remote checkIDCard(boolean)
     * overload; the local reader receives the flag too.
     */
    public IdentityMsg checkIDCard(boolean isReadFinger){
        synchronized (this) {
            if (t2OUSBReader == null) {
                try {
                    IdentityMsg identityMsg = new IdentityMsg();
                    Method method = clazz.getMethod("checkIDCard", boolean.class);
                    method.setAccessible(true);
                    Object obj = method.invoke(owner, isReadFinger);
                    Class<?> cls = mContext.getClassLoader().loadClass("com.telpo.tps550.api.idcard.IdentityMsg");
                    Method getName;
                    Method getSex;
                    Method getNation;
                    Method getBorn;
                    Method getAddress;
                    Method getApartment;
                    Method getPeriod;
                    Method getNo;
                    Method getHead_photo;
                    Method getCountry;
                    Method getCn_name;
                    Method getIdcard_version;
                    Method getCard_type;
                    Method getReserve;
                    Method getPassNum;
                    Method getIssuesNum;
                    Method getCardSignal;
                    getName = cls.getMethod("getName");
                    getSex = cls.getMethod("getSex");
                    getNation = cls.getMethod("getNation");
                    getBorn = cls.getMethod("getBorn");
                    getAddress = cls.getMethod("getAddress");
                    getApartment = cls.getMethod("getApartment");
                    getPeriod = cls.getMethod("getPeriod");
                    getNo = cls.getMethod("getNo");
                    getHead_photo = cls.getMethod("getHead_photo");
                    getCountry = cls.getMethod("getCountry");
                    getCn_name = cls.getMethod("getCn_name");
                    getIdcard_version = cls.getMethod("getIdcard_version");
                    getCard_type = cls.getMethod("getCard_type");
                    getReserve = cls.getMethod("getReserve");
                    getPassNum = cls.getMethod("getPassNum");
                    getIssuesNum = cls.getMethod("getIssuesNum");
                    getCardSignal = cls.getMethod("getCardSignal");

                    identityMsg.setName((String) getName.invoke(obj));
                    identityMsg.setSex((String) getSex.invoke(obj));
                    identityMsg.setNation((String) getNation.invoke(obj));
                    identityMsg.setBorn((String) getBorn.invoke(obj));
                    identityMsg.setAddress((String) getAddress.invoke(obj));
                    identityMsg.setApartment((String) getApartment.invoke(obj));
                    identityMsg.setPeriod((String) getPeriod.invoke(obj));
                    identityMsg.setNo((String) getNo.invoke(obj));
                    identityMsg.setHead_photo((byte[]) getHead_photo.invoke(obj));
                    identityMsg.setCountry((String) getCountry.invoke(obj));
                    identityMsg.setCn_name((String) getCn_name.invoke(obj));
                    identityMsg.setIdcard_version((String) getIdcard_version.invoke(obj));
                    identityMsg.setCard_type((String) getCard_type.invoke(obj));
                    identityMsg.setReserve((String) getReserve.invoke(obj));
                    identityMsg.setPassNum((String) getPassNum.invoke(obj));
                    identityMsg.setIssuesNum((String) getIssuesNum.invoke(obj));
                    identityMsg.setCardSignal((String) getCardSignal.invoke(obj));
                    return identityMsg;
                } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                } catch (NullPointerException e){
                    new NoClassObjectsException();
                } catch (ClassNotFoundException e) {
                }
                return null;
            }
            return t2OUSBReader.checkIDCard(isReadFinger);
        }
    }

    /**
     * 寻卡，是否为身份证/IC
     * @param callBack 回调函数
     */
    public void checkID_IC(final ReadCallBack callBack){
        // In remote mode the caller's callback is wrapped in an anonymous ReadCallBack that drops
        // events when callBack is null. In local mode callBack goes to the local reader as it is,
        // null included.
        synchronized (this) {
            if (t2OUSBReader == null) {
                try {
                    // getMethod matches parameter types by Class object, so this finds the method
                    // only if the loaded class declares it with the same ReadCallBack class this
                    // code sees.
                    Method method = clazz.getMethod("checkID_IC", ReadCallBack.class);
                    method.invoke(owner, new ReadCallBack() {
                        @Override
                        public void checkIDSuccess(IdentityMsg msg) {
                            // this here is the anonymous wrapper, not the T2OReader, so the lock
                            // only orders callbacks delivered to this one wrapper and never waits
                            // on the reader's lock.
                            synchronized (this) {
                                if (callBack != null)
                                    callBack.checkIDSuccess(msg);
                            }
                        }

                        @Override
                        public void checkIDfailed() {
                            synchronized (this) {
                                if (callBack != null)
                                    callBack.checkIDfailed();
                            }
                        }

                        @Override
                        public void checkICSuccess(String data) {
                            synchronized (this) {
                                if (callBack != null)
                                    callBack.checkICSuccess(data);
                            }
                        }

                        @Override
                        public void checkICfailed() {
                            synchronized (this) {
                                if (callBack != null)
                                    callBack.checkICfailed();
                            }
                        }
                    });
                } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                } catch (NullPointerException e){
                    new NoClassObjectsException();
                }
                // Returns once invoke returns. Errors from the lookup or invocation are dropped,
                // and this code makes no callback for them.
                return;
            }
            t2OUSBReader.checkID_IC(callBack);
        }
    }

    /**
     * 获取T2O模块固件版本
     * @return 版本
     */
    public String getVersion(){

        // Remote errors give null; otherwise the version string is returned as the backend gives
        // it.
        synchronized (this) {
            if (t2OUSBReader == null) {
                try {
                    Method method = clazz.getMethod("getVersion");
                    return (String) method.invoke(owner);
                } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                } catch (NullPointerException e){
                    new NoClassObjectsException();
                }
                return null;
            }
            return t2OUSBReader.getVersion();
        }
    }
    public String getIDSam(){
        // Same dispatch as getVersion: the local reader's string, the loaded class's string, or
        // null on a caught failure.
        synchronized (this) {
            if (t2OUSBReader == null) {
                try {
                    Method method = clazz.getMethod("getIDSam");
                    return (String) method.invoke(owner);
                } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                } catch (NullPointerException e){
                    new NoClassObjectsException();
                }
                return null;
            }
            return t2OUSBReader.getIDSam();
        }
    }

    /**
     * 从寻卡、选卡、读卡中，获取卡物理号
     * @return 卡物理号
     */
    public byte[] getIDPhyAddr(){

        // Returns the physical-address bytes from whichever backend, or null on a caught remote
        // failure.
        synchronized (this) {
            if (t2OUSBReader == null) {
                try {
                    Method method = clazz.getMethod("getIDPhyAddr");
                    return (byte[]) method.invoke(owner);
                } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                } catch (NullPointerException e){
                    new NoClassObjectsException();
                }
                return null;
            }
            return t2OUSBReader.getIDPhyAddr();
        }
    }


    /**
     * 获取卡中照片
     * @param msg 卡身份证基本信息
     * @return 照片/null
     */
    public byte[] getIDImage(IdentityMsg msg){
        // The reverse of checkIDCard: the caller's IdentityMsg is copied into a fresh instance of
        // the service package's IdentityMsg through 17 setters, and that copy is what the remote
        // getIDImage receives.
        synchronized (this) {
            if (t2OUSBReader == null) {
                try {
                    // source holds the single argument. Passing this Object[] itself to invoke
                    // makes its one element the one parameter, rather than wrapping the array as a
                    // single argument.
                    Object[] source = new Object[1];
                    Class[] classes = new Class[1];
                    Class cls = mContext.getClassLoader().loadClass("com.telpo.tps550.api.idcard.IdentityMsg");
                    classes[0] = cls;
                    // Looked up with the service package's IdentityMsg class as the parameter
                    // type, so only a method taking that exact class is found.
                    Method method = clazz.getMethod("getIDImage", classes);

                    // Needs a public no-argument constructor; InstantiationException or
                    // IllegalAccessException here ends the method with null.
                    Object obj = cls.newInstance();
                    Method setName;
                    Method setSex;
                    Method setNation;
                    Method setBorn;
                    Method setAddress;
                    Method setApartment;
                    Method setPeriod;
                    Method setNo;
                    Method setHead_photo;
                    Method setCountry;
                    Method setCn_name;
                    Method setIdcard_version;
                    Method setCard_type;
                    Method setReserve;
                    Method setPassNum;
                    Method setIssuesNum;
                    Method setCardSignal;

                    setName = cls.getMethod("setName", String.class);
                    setSex = cls.getMethod("setSex", String.class);
                    setNation = cls.getMethod("setNation", String.class);
                    setBorn = cls.getMethod("setBorn", String.class);
                    setAddress = cls.getMethod("setAddress", String.class);
                    setApartment = cls.getMethod("setApartment", String.class);
                    setPeriod = cls.getMethod("setPeriod", String.class);
                    setNo = cls.getMethod("setNo", String.class);
                    setHead_photo = cls.getMethod("setHead_photo", byte[].class);
                    setCountry = cls.getMethod("setCountry", String.class);
                    setCn_name = cls.getMethod("setCn_name", String.class);
                    setIdcard_version = cls.getMethod("setIdcard_version", String.class);
                    setCard_type = cls.getMethod("setCard_type", String.class);
                    setReserve = cls.getMethod("setReserve", String.class);
                    setPassNum = cls.getMethod("setPassNum", String.class);
                    setIssuesNum = cls.getMethod("setIssuesNum", String.class);
                    setCardSignal = cls.getMethod("setCardSignal", String.class);

                    // A null msg throws NullPointerException at the first getter, which is caught,
                    // so in remote mode getIDImage(null) returns null.
                    setName.invoke(obj, msg.getName());
                    setSex.invoke(obj, msg.getSex());
                    setNation.invoke(obj, msg.getNation());
                    setBorn.invoke(obj, msg.getBorn());
                    setAddress.invoke(obj, msg.getAddress());
                    setApartment.invoke(obj, msg.getApartment());
                    setPeriod.invoke(obj, msg.getPeriod());
                    setNo.invoke(obj, msg.getNo());
                    setHead_photo.invoke(obj, (Object) msg.getHead_photo());
                    setCountry.invoke(obj, msg.getCountry());
                    setCn_name.invoke(obj, msg.getCn_name());
                    setIdcard_version.invoke(obj, msg.getIdcard_version());
                    setCard_type.invoke(obj, msg.getCard_type());
                    setReserve.invoke(obj, msg.getReserve());
                    setPassNum.invoke(obj, msg.getPassNum());
                    setIssuesNum.invoke(obj, msg.getIssuesNum());
                    setCardSignal.invoke(obj, msg.getCardSignal());
                    source[0] = obj;

                    // Invoked on owner with the copy; the result is cast to byte[] and returned as
                    // it is.
                    return (byte[]) method.invoke(owner, source);
                } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                } catch (NullPointerException e){
                    new NoClassObjectsException();
                } catch (ClassNotFoundException e) {
                } catch (InstantiationException e) {
                }

                return null;
            }
            // Local mode passes the caller's IdentityMsg unchanged, with no copying.
            return t2OUSBReader.getIDImage(msg);
        }
    }

    /**
     * 解码身份证照片
     * @param data 卡中照片
     * @return 照片/null
     */
    public Bitmap decodeIDImage(byte[] data){
        // Bitmap is an Android framework class shared by both class loaders, so unlike IdentityMsg
        // the remote result is cast directly with no copying.
        synchronized (this) {
            if (t2OUSBReader == null) {
                try {
                    Method method = clazz.getMethod("decodeIDImage", byte[].class);
                    return (Bitmap) method.invoke(owner, data);
                } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                } catch (NullPointerException e){
                    new NoClassObjectsException();
                }
                return null;
            }
            return t2OUSBReader.decodeIDImage(data);
        }
    }

    /**
     * No local branch: this always goes to the loaded class, so in local mode it returns null
     * unless clazz and owner were loaded.
     */
    public Bitmap old32DecodeIDImage(byte[] data){
        synchronized (this) {
            try {
                Method method = clazz.getMethod("old32DecodeIDImage", byte[].class);
                return (Bitmap) method.invoke(owner, data);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            } catch (NullPointerException e){
                new NoClassObjectsException();
            }
            return null;
        }
    }

    /**
     * 获取身份证指纹信息
     * @param msg 卡基本信息
     * @return 指纹
     */
    public byte[] getIDFinger(IdentityMsg msg){
        // Same copy-out as getIDImage, then calls the remote getIDFinger with the copy; a failure
        // at any step returns null.
        synchronized (this) {
            if (t2OUSBReader == null) {
                try {
                    Object[] source = new Object[1];
                    Class[] classes = new Class[1];
                    Class cls = mContext.getClassLoader().loadClass("com.telpo.tps550.api.idcard.IdentityMsg");
                    classes[0] = cls;
                    Method method = clazz.getMethod("getIDFinger", classes);

                    Object obj = cls.newInstance();
                    Method setName;
                    Method setSex;
                    Method setNation;
                    Method setBorn;
                    Method setAddress;
                    Method setApartment;
                    Method setPeriod;
                    Method setNo;
                    Method setHead_photo;
                    Method setCountry;
                    Method setCn_name;
                    Method setIdcard_version;
                    Method setCard_type;
                    Method setReserve;
                    Method setPassNum;
                    Method setIssuesNum;
                    Method setCardSignal;

                    setName = cls.getMethod("setName", String.class);
                    setSex = cls.getMethod("setSex", String.class);
                    setNation = cls.getMethod("setNation", String.class);
                    setBorn = cls.getMethod("setBorn", String.class);
                    setAddress = cls.getMethod("setAddress", String.class);
                    setApartment = cls.getMethod("setApartment", String.class);
                    setPeriod = cls.getMethod("setPeriod", String.class);
                    setNo = cls.getMethod("setNo", String.class);
                    setHead_photo = cls.getMethod("setHead_photo", byte[].class);
                    setCountry = cls.getMethod("setCountry", String.class);
                    setCn_name = cls.getMethod("setCn_name", String.class);
                    setIdcard_version = cls.getMethod("setIdcard_version", String.class);
                    setCard_type = cls.getMethod("setCard_type", String.class);
                    setReserve = cls.getMethod("setReserve", String.class);
                    setPassNum = cls.getMethod("setPassNum", String.class);
                    setIssuesNum = cls.getMethod("setIssuesNum", String.class);
                    setCardSignal = cls.getMethod("setCardSignal", String.class);

                    setName.invoke(obj, msg.getName());
                    setSex.invoke(obj, msg.getSex());
                    setNation.invoke(obj, msg.getNation());
                    setBorn.invoke(obj, msg.getBorn());
                    setAddress.invoke(obj, msg.getAddress());
                    setApartment.invoke(obj, msg.getApartment());
                    setPeriod.invoke(obj, msg.getPeriod());
                    setNo.invoke(obj, msg.getNo());
                    setHead_photo.invoke(obj, (Object) msg.getHead_photo());
                    setCountry.invoke(obj, msg.getCountry());
                    setCn_name.invoke(obj, msg.getCn_name());
                    setIdcard_version.invoke(obj, msg.getIdcard_version());
                    setCard_type.invoke(obj, msg.getCard_type());
                    setReserve.invoke(obj, msg.getReserve());
                    setPassNum.invoke(obj, msg.getPassNum());
                    setIssuesNum.invoke(obj, msg.getIssuesNum());
                    setCardSignal.invoke(obj, msg.getCardSignal());
                    source[0] = obj;

                    return (byte[]) method.invoke(owner, source);
                } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                } catch (NullPointerException e){
                    new NoClassObjectsException();
                } catch (ClassNotFoundException e){
                } catch (InstantiationException e) {
                }
                return null;
            }
            return t2OUSBReader.getIDFinger(msg);
        }
    }

    /**
     * 发送APDU指令
     * @param cmd 指令
     * @return data
     */
    public byte[] sendAPDU(byte[] cmd){
        // Passes the command bytes through unchanged and returns the backend's response. A caught
        // remote failure returns null, which looks the same as a null response.
        synchronized (this) {
            if (t2OUSBReader == null) {
                try {
                    Method method = clazz.getMethod("sendAPDU", byte[].class);
                    return (byte[]) method.invoke(owner, cmd);
                } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                } catch (NullPointerException e){
                    new NoClassObjectsException();
                }
                return null;
            }
            return t2OUSBReader.sendAPDU(cmd);
        }
    }

    /**
     * 寻卡，选卡，读UID typeA卡
     * @return UID/null
     */
    public String readUIDTypeA(){
        // Returns the UID string from whichever backend, or null on a caught remote failure.
        synchronized (this) {
            if (t2OUSBReader == null) {
                try {
                    Method method = clazz.getMethod("readUIDTypeA");
                    return (String) method.invoke(owner);
                } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                } catch (NullPointerException e){
                    new NoClassObjectsException();
                }
                return null;
            }
            return t2OUSBReader.readUIDTypeA();
        }
    }

    /**
     * In local mode both flags are ignored and the single UID is
     * wrapped in a one-element array. A null UID gives an array holding null, not a null array.
     * Remote failure returns null.
     */
    public String[] readUIDTypeA(boolean mulitCards, boolean resetSound){
        synchronized (this) {
            if(t2OUSBReader == null) {
                try {
                    Method method = clazz.getMethod("readUIDTypeA", boolean.class, boolean.class);
                    return (String[]) method.invoke(owner, mulitCards, resetSound);
                } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                } catch (NullPointerException e) {
                    new NoClassObjectsException();
                }
                return null;
            }

            String uid = t2OUSBReader.readUIDTypeA();
            String []uids = new String[1];
            uids[0] = uid;
            return uids;
        }

    }

    /**
     * The single boolean selects the remote readUIDTypeA(boolean) overload, a different lookup
     * from readUIDTypeA(boolean, boolean).
     */
    public String readUIDTypeA(boolean flag){
        synchronized (this) {
            if (t2OUSBReader == null) {
                try {
                    Method method = clazz.getMethod("readUIDTypeA", boolean.class);
                    return (String) method.invoke(owner, flag);
                } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                } catch (NullPointerException e){
                    new NoClassObjectsException();
                }
                return null;
            }
            return t2OUSBReader.readUIDTypeA(flag);
        }
    }

    /**
     * In remote mode this calls readUIDTypeA(card, true) while already holding the lock; Java
     * monitors are reentrant, so the nested synchronized block does not block. Local mode uses the
     * local one-argument overload with no flag.
     */
    public String readUIDTypeA(int card){
        synchronized (this) {
            if (t2OUSBReader == null) {
                return readUIDTypeA(card, true);
            }
            return t2OUSBReader.readUIDTypeA(card);
        }
    }
    /**
     * Example: readUIDTypeA(3) in remote mode arrives here with card 3 and flag true and invokes
     * the remote (int, boolean) overload with both values boxed.
     */
    public String readUIDTypeA(int card, boolean flag){
        synchronized (this) {
            if (t2OUSBReader == null) {
                try {
                    Method method = clazz.getMethod("readUIDTypeA", int.class, boolean.class);
                    return (String) method.invoke(owner, card, flag);
                } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                } catch (NullPointerException e){
                    new NoClassObjectsException();
                }
                return null;
            }
            return t2OUSBReader.readUIDTypeA(card, flag);
        }
    }

    /**
     * Mifare M1卡块标准密码校验，默认KEYA,0x00块
     * @param password 密码
     * @param uid uid
     * @return 结果
     */
    public boolean passwordCheckTypeA(String password, String uid){
        // Forwards password and uid unchanged. false means either a failed check or a caught
        // remote failure.
        synchronized (this) {
            if (t2OUSBReader == null) {
                try {
                    Method method = clazz.getMethod("passwordCheckTypeA", String.class, String.class);
                    return (boolean) method.invoke(owner, password, uid);
                } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                } catch (NullPointerException e){
                    new NoClassObjectsException();
                }
                return false;
            }
            return t2OUSBReader.passwordCheckTypeA(password, uid);
        }
    }


    /**
     * The extra block number selects the remote (String, String, int) overload. The block is
     * forwarded unchanged, with no range check here.
     */
    public boolean passwordCheckTypeA(String password, String uid, int block){
        synchronized (this) {
            if (t2OUSBReader == null) {
                try {
                    Method method = clazz.getMethod("passwordCheckTypeA", String.class, String.class, int.class);
                    return (boolean) method.invoke(owner, password, uid, block);
                } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                } catch (NullPointerException e){
                    new NoClassObjectsException();
                }
                return false;
            }
            return t2OUSBReader.passwordCheckTypeA(password, uid, block);
        }
    }


    /**
     * Mifare M1卡块读块,密码校验、读取默认第0块
     * @return 0块数据/null
     */
    public String readDataTYPEA(){

        // Takes no arguments; returns the backend's string, or null on a caught remote failure.
        synchronized (this) {
            if (t2OUSBReader == null) {
                try {
                    Method method = clazz.getMethod("readDataTYPEA");
                    return (String) method.invoke(owner);
                } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                } catch (NullPointerException e){
                    new NoClassObjectsException();
                }
                return null;
            }
            return t2OUSBReader.readDataTYPEA();
        }
    }

    /**
     * 子命令扇区块属性定义
     * @param block 块
     * @param type 子命令
     * @return 定义成功
     */
    public boolean addSubCommand(int block, String type){

        // block and type are forwarded unchanged to whichever backend, with no check here; false
        // also covers a caught remote failure.
        synchronized (this) {
            if (t2OUSBReader == null) {
                try {
                    Method method = clazz.getMethod("addSubCommand", int.class, String.class);
                    return (boolean) method.invoke(owner, block, type);
                } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                } catch (NullPointerException e){
                    new NoClassObjectsException();
                }
                return false;
            }
            return t2OUSBReader.addSubCommand(block, type);
        }
    }

    /**
     * 读取子命令定义
     * @return 定义
     */
    public String readWalletCommand(){
        // Returns the backend's definition string, or null on a caught remote failure.
        synchronized (this) {
            if (t2OUSBReader == null) {
                try {
                    Method method = clazz.getMethod("readWalletCommand");
                    return (String) method.invoke(owner);
                } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                } catch (NullPointerException e){
                    new NoClassObjectsException();
                }
                return null;
            }
            return t2OUSBReader.readWalletCommand();
        }
    }

    /**
     * 写子命令
     * @param command 子命令
     * @return 成功/失败
     */
    public boolean writeWalletCommand(String command){
        // Forwards the command string unchanged; false also covers a caught remote failure.
        synchronized (this) {
            if (t2OUSBReader == null) {
                try {
                    Method method = clazz.getMethod("writeWalletCommand", String.class);
                    return (boolean) method.invoke(owner, command);
                } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                } catch (NullPointerException e){
                    new NoClassObjectsException();
                }
                return false;
            }
            return t2OUSBReader.writeWalletCommand(command);
        }
    }

    /**
     * 修改密码
     * @param password 密码
     * @return 成功/失败
     */
    public boolean changePassword(String password){
        // Forwards the new password string unchanged; false also covers a caught remote failure.
        synchronized (this) {
            if (t2OUSBReader == null) {
                try {
                    Method method = clazz.getMethod("changePassword", String.class);
                    return (boolean) method.invoke(owner, password);
                } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                } catch (NullPointerException e){
                    new NoClassObjectsException();
                }
                return false;
            }
            return t2OUSBReader.changePassword(password);
        }
    }

    /**
     * 写第32块
     * @param block32 块数据
     * @return 成功失败
     */
    public boolean writeDataTypeA(String block32){

        // Forwards the block data string unchanged to whichever backend; false also covers a
        // caught remote failure.
        synchronized (this) {
            if (t2OUSBReader == null) {
                try {
                    Method method = clazz.getMethod("writeDataTypeA", String.class);
                    return (boolean) method.invoke(owner, block32);
                } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {

                } catch (NullPointerException e){
                    new NoClassObjectsException();
                }
                return false;
            }
            return t2OUSBReader.writeDataTypeA(block32);
        }
    }

    /**
     * 更新，串口升级
     * @param callBack 回调函数
     */
    public void serialModuleUpdate(final T2OReaderCallBack callBack){
        // No local branch, as with the other serial-only calls. The wrapper drops the result when
        // callBack is null, and if the lookup or invocation fails this code never calls
        // updateComplete.
        synchronized (this) {
            try {
                Method method = clazz.getMethod("serialModuleUpdate", T2OReaderCallBack.class);
                method.invoke(owner, new T2OReaderCallBack() {
                    @Override
                    public void updateComplete(boolean result) {
                        // Locks the anonymous wrapper, not the reader, so delivering the result
                        // never waits on the reader's lock.
                        synchronized (this) {
                            if (callBack != null)
                                callBack.updateComplete(result);
                        }
                    }
                });
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            } catch (NullPointerException e){
                new NoClassObjectsException();
            }
        }

    }

    /**
     * 更新，USB升級
     * @return true：更新成功
     */
    public boolean usbModuleUpdate(Context context){

        // Uses its own context parameter for either backend and ignores mContext.
        synchronized (this) {
            if (t2OUSBReader == null) {
                try {
                    Method method = clazz.getMethod("usbModuleUpdate", Context.class);
                    return (boolean) method.invoke(owner, context);
                } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                } catch (NullPointerException e){
                    new NoClassObjectsException();
                }
                return false;
            }
            return t2OUSBReader.usbModuleUpdate(context);
        }
    }

    /**
     * Returns the backend's raw bytes, or null on a caught remote failure.
     */
    public byte[] decodeProjectBin(){
        synchronized (this) {
            if (t2OUSBReader == null) {
                try {
                    Method method = clazz.getMethod("decodeProjectBin");
                    return (byte[]) method.invoke(owner);
                } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                } catch (NullPointerException e){
                    new NoClassObjectsException();
                }
                return null;
            }
            return t2OUSBReader.decodeProjectBin();
        }
    }

    /**
     * 读取金融卡卡号
     * @return 卡号/null
     */
    public String readCreditNum(){
        // Always forwarded; null on any failure.
        synchronized (this) {
            try {
                Method method = clazz.getMethod("readCreditNum");
                return (String) method.invoke(owner);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            } catch (NullPointerException e){
                new NoClassObjectsException();
            }
            return null;
        }
    }

}
