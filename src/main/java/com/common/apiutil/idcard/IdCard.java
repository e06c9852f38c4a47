/*
 * Forwards ID-card and contactless-card reader calls to an implementation class that is loaded at
 * run time from the com.common.service package, and decodes raw identity-card bytes locally. A
 * constructor loads that class through a package context's class loader and builds one instance of
 * it. Both are kept in static fields, so every IdCard object and every static method works on the
 * object built last, and a constructor must run before any other call. Each operation looks up a
 * public method with the same name and parameter types, invokes it on that shared object, and
 * turns failures thrown inside the service into this module's exception types through
 * throwException.
 */
package com.common.apiutil.idcard;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import com.alibaba.fastjson.JSON;
import com.common.apiutil.CommonException;
import com.common.apiutil.DeviceAlreadyOpenException;
import com.common.apiutil.DeviceNotFoundException;
import com.common.apiutil.DeviceNotOpenException;
import com.common.apiutil.NoClassObjectsException;
import com.common.apiutil.TimeoutException;
import com.common.apiutil.util.SystemUtil;
import com.common.entity.IdentityMsg;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p>Description: 读取身份证信息，实际调用由 com.common.service 提供的实现。</p>
 */
public class IdCard {

    /**
     * Holds the last array accepted by decodeIdCardBaseInfo. The reference itself is stored, not a
     * copy, so later writes to the caller's array show up here. It is shared by all instances and
     * threads.
     */
    public static byte[] idcardData;
    /**
     * 读卡器Vid、Pid
     */
    public static final int READER_VID_BIG = 1024;
        /**
         * Product id paired with the vendor id declared just above; open(int, int) takes such a
         * vendor/product pair.
         */
        public static final int READER_PID_BIG = 50010;
    /**
     * 读卡器Vid、Pid
     */
    public static final int READER_VID_SMALL = 1155;
        public static final int READER_PID_SMALL = 22352;
    /**
     * 读卡器Vid、Pid
     */
    public static final int READER_VID_WINDOWS = 10473;
        public static final int READER_PID_WINDOWS = 650;

    /**
     * ID Module type
     */
    public static final int IDREADER_TYPE_UART = 0;
    /**
     * Values for the type argument of IdCard(int, Context), matching its documented 0 for serial
     * and 1 for USB.
     */
    public static final int IDREADER_TYPE_USB = 1;


    /**
     *    民族名称
     */
    private static String[] nation_list = {
            "汉", "蒙古", "回", "藏", "维吾尔",
            "苗", "彝", "壮", "布依", "朝鲜",
            "满", "侗", "瑶", "白", "土家",
            "哈尼", "哈萨克", "傣", "黎", "傈僳",
            "佤", "畲", "高山", "拉祜", "水",
            "东乡", "纳西", "景颇", "柯尔克孜", "土",
            "达斡尔", "仫佬", "羌", "布朗", "撒拉",
            "毛南", "仡佬", "锡伯", "阿昌", "普米",
            "塔吉克", "怒", "乌孜别克", "俄罗斯", "鄂温克",
            "德昂", "保安", "裕固", "京", "塔塔尔",
            "独龙", "鄂伦春", "赫哲", "门巴", "珞巴",
            "基诺", "", "",
            "穿青人", "\ue26f家人", "", "", "",
            "", "", "", "", "",
            "", "", "", "", "",
            "", "", "", "", "",
            "", "", "", "", "",
            "", "", "", "", "",
            "", "", "", "", "",
            "", "", "", "其他",
            "外国血统", "", ""};
    /**
     * Set by whichever constructor ran last. While it is null, every clazz.getMethod call throws
     * NullPointerException, so each wrapper takes its NullPointerException branch instead of
     * reaching the service.
     */
    private static Class clazz;
    /**
     * Target of every forwarded call. Because it is static, building a second IdCard replaces the
     * target for all existing objects and for the static methods alike.
     */
    private static Object owner;

    /**
     * 新构造函数
     *
     * @param type    0 uart   1 usb
     * @param context 应用上下文
     * @throws CommonException 初始化失败时抛出此异常
     */
    public IdCard(int type, Context context) throws CommonException {
        /*
         * 反调用接口
         */
        SystemUtil.releaseReflectionLimit();
        try {
            // The flags ask for a package context whose class loader includes the service
            // package's code. The class loaded from it has the same qualified name as this wrapper
            // but is a separate class, defined by another loader.
            clazz = (Class) SystemUtil.createPackageContext(context, "com.common.service", Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY).getClassLoader().loadClass("com.common.apiutil.idcard.IdCard");
            // Constructors are told apart only by parameter count, not by parameter types.
            Constructor<?> cons[] = clazz.getDeclaredConstructors();
            Constructor<?> cons4 = null;
            // The loop stops at the first constructor with two parameters. If none has two, cons4
            // is left holding the last one examined.
            for (int i = 0; i < cons.length; i++) {
                cons4 = cons[i];
                if (cons4.getGenericParameterTypes().length == 2) {
                    break;
                }
            }
            // type is autoboxed to Integer for the reflective call. An exception thrown inside the
            // service constructor arrives here wrapped in InvocationTargetException.
            owner = cons4.newInstance(type, context);
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException |
                 PackageManager.NameNotFoundException e) {
            // Class-loading, access and package-lookup failures all collapse into a bare
            // CommonException, and the cause is not attached.
            throw new CommonException();
        } catch (InvocationTargetException e) {
            // Rethrows the service's own failure as the matching local exception type;
            // throwException never returns normally.
            throwException(e);
        } catch (NullPointerException e) {
            // A NullPointerException anywhere in the chain, for example cons4 still being null
            // because the class declares no constructors, is reported as NoClassObjectsException.
            throw new NoClassObjectsException();
        }
    }

    /**
     * 构造函数
     *
     * @param context    应用上下文
     * @param readerType 读卡器参数
     */
    public IdCard(Context context, String readerType) {
        SystemUtil.releaseReflectionLimit();
        try {
            // Same loading steps as IdCard(int, Context), but here every checked failure is
            // wrapped in an unchecked IllegalStateException that keeps the original cause.
            clazz = (Class) SystemUtil.createPackageContext(context, "com.common.service", Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY).getClassLoader().loadClass("com.common.apiutil.idcard.IdCard");
            Constructor<?> cons[] = clazz.getDeclaredConstructors();
            Constructor<?> cons4 = null;
            for (int i = 0; i < cons.length; i++) {
                cons4 = cons[i];
                // Takes the first single-parameter constructor. That constructor must accept a
                // String, because readerType is the only argument passed to it.
                if (cons4.getGenericParameterTypes().length == 1) {
                    break;
                }
            }
            owner = cons4.newInstance(readerType);
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException |
                 PackageManager.NameNotFoundException | InvocationTargetException e) {
            // The service's own exceptions arrive as InvocationTargetException and are wrapped
            // here too, unlike in the two-argument constructor.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 构造函数
     *
     * @param context 应用上下文
     */
    public IdCard(Context context) {
        /*
         * 反调用接口
         */
        SystemUtil.releaseReflectionLimit();
        try {
            // Unlike the other constructors, this one loads a class under a different qualified
            // name from the service package. Every method name looked up later must therefore
            // exist on that class when this constructor was the last one used.
            clazz = (Class) SystemUtil.createPackageContext(context, "com.common.service", Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY).getClassLoader().loadClass("com.telpo.tps550.api.idcard.IdCard");
            Constructor<?> cons[] = clazz.getDeclaredConstructors();
            Constructor<?> cons4 = null;
            for (int i = 0; i < cons.length; i++) {
                cons4 = cons[i];
                // The first single-parameter constructor is invoked with the Context, so its
                // parameter has to accept one.
                if (cons4.getGenericParameterTypes().length == 1) {
                    break;
                }
            }
            owner = cons4.newInstance(context);
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException |
                 PackageManager.NameNotFoundException | InvocationTargetException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 判断模块类型是否为串口
     *
     * @return 串口时返回true, 否则返回false
     */
    public boolean isSerialReader() throws CommonException {
        // Stays false when the service class has no accessible public isSerialReader, because
        // those two exceptions are caught without action.
        boolean b = false;
        // Instance methods lock on this IdCard object, which serialises calls made through the
        // same object. Static methods use the IdCard.class lock instead.
        synchronized (this) {
            try {
                // getMethod finds only public methods, including inherited ones, whose parameter
                // types match exactly.
                Method method = clazz.getMethod("isSerialReader");
                // The Boolean result is unboxed. A null return would throw NullPointerException
                // here and end up in the NoClassObjectsException branch.
                b = (boolean) method.invoke(owner);
            } catch (IllegalAccessException | NoSuchMethodException e) {
            } catch (InvocationTargetException e) {
                throwException(e);
            } catch (NullPointerException e) {
                throw new NoClassObjectsException();
            }
        }
        return b;
    }

    /**
     * 打开设备
     *
     * @throws CommonException 打开失败时抛出此异常
     */
    public static void open() throws CommonException {
        // Static forwarders synchronise on the class object, so only one of them at a time reaches
        // the shared service object.
        synchronized (IdCard.class) {
            try {
                // With no argument types given, this matches only the parameterless open.
                Method method = clazz.getMethod("open");
                method.invoke(owner);
            } catch (IllegalAccessException | NoSuchMethodException e) {
            } catch (InvocationTargetException e) {
                // A DeviceNotFoundException thrown by the service's open, for example, surfaces
                // here as this package's DeviceNotFoundException.
                throwException(e);
            } catch (NullPointerException e) {
                throw new NoClassObjectsException();
            }
        }
    }

    /**
     * 打开设备
     *
     * @param context 应用程序上下文
     * @throws CommonException 打开失败时抛出此异常
     */
    public static void open(Context context) throws CommonException {
        synchronized (IdCard.class) {
            try {
                // The Context parameter type has to match exactly, so a service overload that
                // declares a Context subclass would not be found.
                Method method = clazz.getMethod("open", Context.class);
                method.invoke(owner, context);
            } catch (IllegalAccessException | NoSuchMethodException e) {
            } catch (InvocationTargetException e) {
                throwException(e);
            } catch (NullPointerException e) {
                throw new NoClassObjectsException();
            }
        }
    }

    /**
     * 打开设备
     *
     * @param vend_id  设备VID
     * @param prod_id  设备PID
     * @throws CommonException 打开失败时抛出此异常
     */
    public static void open(int vend_id, int prod_id) throws CommonException {
        synchronized (IdCard.class) {
            try {
                // int.class rather than Integer.class is required to match primitive int
                // parameters; invoke unboxes the Integer arguments again.
                Method method = clazz.getMethod("open", int.class, int.class);
                method.invoke(owner, vend_id, prod_id);
            } catch (IllegalAccessException | NoSuchMethodException e) {
            } catch (InvocationTargetException e) {
                throwException(e);
            } catch (NullPointerException e) {
                throw new NoClassObjectsException();
            }
        }
    }

    /**
     * 打开设备
     *
     * @param sn         设备参数
     * @param parameters 设备参数
     * @throws CommonException 打开失败时抛出此异常
     */
    public static void open(int sn, String parameters) throws CommonException {
        synchronized (IdCard.class) {
            try {
                // Overload picked by the exact (int, String) signature, which is distinct from the
                // (int, Context) and (int) overloads.
                Method method = clazz.getMethod("open", int.class, String.class);
                method.invoke(owner, sn, parameters);
            } catch (IllegalAccessException | NoSuchMethodException e) {
            } catch (InvocationTargetException e) {
                throwException(e);
            } catch (NullPointerException e) {
                throw new NoClassObjectsException();
            }
        }
    }

    /**
     * 打开设备
     *
     * @param sn  设备参数
     * @throws CommonException 打开失败时抛出此异常
     */
    public static void open(int sn) throws CommonException {
        synchronized (IdCard.class) {
            try {
                // Single primitive int parameter. The lookup does not fall back to other open
                // overloads.
                Method method = clazz.getMethod("open", int.class);
                method.invoke(owner, sn);
            } catch (IllegalAccessException | NoSuchMethodException e) {
            } catch (InvocationTargetException e) {
                throwException(e);
            } catch (NullPointerException e) {
                throw new NoClassObjectsException();
            }
        }
    }

    /**
     * 打开设备
     *
     * @param bardrate  波特率
     * @param context   应用程序上下文
     * @return 失败时返回-1
     */
    public static int open(int bardrate, Context context) {
        // Starting value, returned unchanged when the method is missing or not accessible.
        int result = -1;
        synchronized (IdCard.class) {
            try {
                Method method = clazz.getMethod("open", int.class, Context.class);
                // Unlike the other open overloads, this one reports failure only through its
                // return value: the service's int is passed back unchanged, and each failure path
                // yields -1.
                result = (int) method.invoke(owner, bardrate, context);
            } catch (IllegalAccessException | NoSuchMethodException e) {
            } catch (InvocationTargetException e) {
                return -1;
            } catch (NullPointerException e) {
                new NoClassObjectsException();
                return -1;
            }
        }
        return result;
    }

    /**
     * 校验读卡器中是否有卡，校验后才可以读卡信息
     *
     * @param timeout_ms 超时时间
     * @return IdentityMsg对象
     * @throws CommonException 读卡失败时抛出此异常
     */
    public static IdentityMsg checkIdCard(int timeout_ms) throws CommonException {
        // Static, so it takes the class lock and works on the shared service object.
        synchronized (IdCard.class) {
            Object obj;
            try {
                Method method = clazz.getMethod("checkIdCard", int.class);
                obj = method.invoke(owner, timeout_ms);
                // The returned object's class comes from the service's class loader, so it cannot
                // be cast to this module's IdentityMsg. Serialising it to JSON and parsing the
                // text back copies its properties into a local instance.
                String str = JSON.toJSONString(obj);
                return JSON.parseObject(str, IdentityMsg.class);
            } catch (IllegalAccessException | NoSuchMethodException e) {
            } catch (InvocationTargetException e) {
                throwException(e);
            } catch (NullPointerException e) {
                throw new NoClassObjectsException();
            }
        }
        // Reached only when the lookup or access fails, so the caller then gets null rather than
        // an exception.
        return null;
    }

    /**
     * 校验read卡类型，并返回
     *
     * @param timeout_ms 超时时间
     * @return  IdentityMsg对象，对应证件类型信息说明在对象["card_type"]中
     * @throws CommonException 读卡失败时抛出此异常
     */
    public IdentityMsg checkIdCardOverseas( int timeout_ms) throws CommonException {
        synchronized (this) {
            Object obj;
            try {
                Method method = clazz.getMethod("checkIdCardOverseas", int.class);
                // Same JSON round trip as checkIdCard, but this call holds the lock of this object
                // instead of the class lock.
                obj = method.invoke(owner, timeout_ms);
                String str = JSON.toJSONString(obj);
                return JSON.parseObject(str, IdentityMsg.class);
            } catch (NoSuchMethodException | IllegalAccessException e) {
            } catch (InvocationTargetException e) {
                throwException(e);
            } catch (NullPointerException e) {
                throw new NoClassObjectsException();
            }
        }
        return null;
    }

    /**
     * 校验read卡类型，并返回
     *
     * @return IdentityMsg对象，对应证件类型信息说明在对象["card_type"]中
     *  @throws CommonException 读卡失败时抛出此异常
     */
    public IdentityMsg checkIdCardOverseas() throws CommonException {
        synchronized (this) {
            Object obj;
            try {
                // Parameterless variant; the timeout, if any, is left to the service.
                Method method = clazz.getMethod("checkIdCardOverseas");
                obj = method.invoke(owner);
                String str = JSON.toJSONString(obj);
                return JSON.parseObject(str, IdentityMsg.class);
            } catch (NoSuchMethodException | IllegalAccessException e) {
            } catch (InvocationTargetException e) {
                throwException(e);
            } catch (NullPointerException e) {
                throw new NoClassObjectsException();
            }
        }
        return null;
    }

    /**
     * Read the UID of the card on electrical contactless （ TYPE A ）
     *
     * @return the UID of card in hexadecimal string format, if null, the method is failed
     */
    public String readUIDTypeA() {
        synchronized (this) {
            try {
                Method method = clazz.getMethod("readUIDTypeA");
                // The hex string is returned as the service produced it. Null stands for every
                // failure path, whether the method is missing, it throws, or the service is
                // absent.
                return (String) method.invoke(owner);
            } catch (IllegalAccessException | NoSuchMethodException e) {
            } catch (InvocationTargetException e) {
                return null;
            } catch (NullPointerException e) {
                new NoClassObjectsException();
                return null;
            }
        }
        return null;
    }

    /**
     * Load the password into the card on electrical contactless （TYPE A）
     * @param password      key in hexadecimal string for authentication
     * @param uid           the card's UID in hexadecimal string for authentication
     * @return true         authentication success
     *          false        authentication failed
     */
    public boolean passwordCheckTypeA(String password, String uid) {
        synchronized (this) {
            try {
                // Both hex strings are forwarded unchanged. Any failure, including an exception
                // inside the service, becomes false, so the result cannot tell a rejected key from
                // a call that never ran.
                Method method = clazz.getMethod("passwordCheckTypeA",String.class,String.class);
                return (boolean) method.invoke(owner, password, uid);
            } catch (IllegalAccessException | NoSuchMethodException e) {
            } catch (InvocationTargetException e) {
                return false;
            } catch (NullPointerException e) {
                new NoClassObjectsException();
                return false;
            }
        }
        return false;
    }

    /**
     * Load the password into the card on electrical contactless （TYPE A）
     * @param password      key in hexadecimal string for authentication
     * @param uid           the card's UID in hexadecimal string for authentication
     * @param sector_number   the sector number
     * @return true         authentication success
     *          false        authentication failed
     */
    public boolean passwordCheckTypeA(String password, String uid, int sector_number) {
        synchronized (this) {
            try {
                // Same check with a sector number added; the lookup needs the exact (String,
                // String, int) signature.
                Method method = clazz.getMethod("passwordCheckTypeA",String.class,String.class,int.class);
                return (boolean) method.invoke(owner, password, uid, sector_number);
            } catch (IllegalAccessException | NoSuchMethodException e) {
            } catch (InvocationTargetException e) {
                return false;
            } catch (NullPointerException e) {
                new NoClassObjectsException();
                return false;
            }
        }
        return false;
    }

    /**
     * Read the data block when the password authentication success
     *
     * @return the data in hexadecimal string format, if null, the method is failed
     */
    public String readDataTYPEA() {
        synchronized (this) {
            try {
                Method method = clazz.getMethod("readDataTYPEA");
                // The service decides which block is read; this wrapper only returns its string,
                // or null on any failure.
                return (String) method.invoke(owner);
            } catch (IllegalAccessException | NoSuchMethodException e) {
            } catch (InvocationTargetException e) {
                return null;
            } catch (NullPointerException e) {
                new NoClassObjectsException();
                return null;
            }
        }
        return null;
    }

    /**
     * Write data block when the password authentication success
     *
     * @param data_hex    the data you want to write in hexadecimal string format
     * @return true     success， false failed
     */
    public boolean writeDataTypeA(String data_hex) {
        synchronized (this) {
            try {
                Method method = clazz.getMethod("writeDataTypeA", String.class);
                // data_hex is passed through without validation. The result is the service's
                // Boolean, or false on any failure.
                return (boolean) method.invoke(owner, data_hex);
            } catch (IllegalAccessException | NoSuchMethodException e) {
            } catch (InvocationTargetException e) {
                return false;
            } catch (NullPointerException e) {
                new NoClassObjectsException();
                return false;
            }
        }
        return false;
    }

    /**
     * 校验read卡类型事件监听
     *
     * @param callBack 读卡结果回调
     */
    public void checkID_IC(final ReadCallBack callBack) {
        synchronized (this) {
            try {
                Method method = clazz.getMethod("checkID_IC", ReadCallBack.class);
                // The service receives an adapter rather than callBack itself. Each of the four
                // events is forwarded only when callBack is not null, so a null callBack is
                // accepted and its events are dropped.
                method.invoke(owner, new ReadCallBack() {
                    @Override
                    public void checkICSuccess(String s) {
                        // Inside the anonymous class, this is the adapter object, so this lock
                        // serialises the adapter's own forwarding and does not block other IdCard
                        // calls.
                        synchronized (this) {
                            if (callBack != null) {
                                callBack.checkICSuccess(s);
                            }
                        }
                    }

                    @Override
                    public void checkIDSuccess(IdentityMsg idCard) {
                        synchronized (this) {
                            if (callBack != null) {
                                callBack.checkIDSuccess(idCard);
                            }
                        }
                    }

                    @Override
                    public void checkIDfailed() {
                        synchronized (this) {
                            if (callBack != null) {
                                callBack.checkIDfailed();
                            }
                        }
                    }

                    @Override
                    public void checkICfailed() {
                        synchronized (this) {
                            if (callBack != null) {
                                callBack.checkICfailed();
                            }
                        }
                    }
                });
            } catch (IllegalAccessException | NoSuchMethodException e) {
            } catch (InvocationTargetException e) {
            } catch (NullPointerException e) {
                new NoClassObjectsException();
            }
        }
    }

    /**
     * 硬件复位
     *
     * @return true:复位成功
     */
    public boolean resetModule() {
        synchronized (this) {
            try {
                Method method = clazz.getMethod("resetModule");
                // Parameterless reset returning boolean; it is distinct from the static
                // resetModule(int), which returns an int status.
                return (boolean) method.invoke(owner);
            } catch (IllegalAccessException | NoSuchMethodException e) {
            } catch (InvocationTargetException e) {
                return false;
            } catch (NullPointerException e) {
                new NoClassObjectsException();
                return false;
            }
        }
        return false;
    }

    /********** 提取指纹和照片 **********/

    /**
     * 获取身份证头像照片数据
     *
     * @return 照片数据
     * @throws CommonException 读取失败时抛出此异常
     */
    public static byte[] getIdCardImage() throws CommonException {
        synchronized (IdCard.class) {
            try {
                Method method = clazz.getMethod("getIdCardImage");
                // The photo bytes come back from the service as they are, with no length or format
                // check here.
                return (byte[]) method.invoke(owner);
            } catch (IllegalAccessException | NoSuchMethodException e) {
            } catch (InvocationTargetException e) {
                throwException(e);
            } catch (NullPointerException e) {
                throw new NoClassObjectsException();
            }
        }
        return null;
    }

    /**
     * 指定目录底下生成图片
     *
     * @param str 要生成图片的目录
     * @return 失败时返回-1
     */
    public static int saveIdCardImage(byte[] GBKNameByte, String str) {
        synchronized (IdCard.class) {
            try {
                Method method = clazz.getMethod("saveIdCardImage", byte[].class, String.class);
                // Both arguments are forwarded unchanged, and the service's int result is
                // returned. Each failure path gives -1.
                return (int) method.invoke(owner, GBKNameByte, str);
            } catch (IllegalAccessException | NoSuchMethodException e) {
            } catch (InvocationTargetException e) {
                return -1;
            } catch (NullPointerException e) {
                new NoClassObjectsException();
                return -1;
            }
        }
        return -1;
    }


    /**
     * 获取国外证件头像照片数据
     *
     * @param identityMsg 证件信息
     * @return 照片数据
     * @throws CommonException 读取失败时抛出此异常
     */
    public byte[] getIdCardImageOverseas(IdentityMsg identityMsg) throws CommonException {
        synchronized (this) {
            try {
                // The lookup uses this module's IdentityMsg class as the parameter type, and the
                // caller's object is passed as it is.
                Method method = clazz.getMethod("getIdCardImageOverseas", IdentityMsg.class);
                return (byte[]) method.invoke(owner, identityMsg);
            } catch (IllegalAccessException | NoSuchMethodException e) {
            } catch (InvocationTargetException e) {
                throwException(e);
            } catch (NullPointerException e) {
                throw new NoClassObjectsException();
            }
        }
        return null;
    }

    /**
     * 获得指纹数据
     *
     * @return 指纹数据
     * @throws CommonException 读取失败时抛出此异常
     */
    public static byte[] getFringerPrint() throws CommonException {
        synchronized (IdCard.class) {
            try {
                Method method = clazz.getMethod("getFringerPrint");
                // Raw fingerprint bytes are returned from the service without checks; service
                // exceptions are mapped by throwException.
                return (byte[]) method.invoke(owner);
            } catch (IllegalAccessException | NoSuchMethodException e) {
            } catch (InvocationTargetException e) {
                throwException(e);
            } catch (NullPointerException e) {
                throw new NoClassObjectsException();
            }
        }
        return null;
    }

    /**
     * 获得指纹数据
     *
     * @return 指纹数据
     * @throws CommonException 读取失败时抛出此异常
     */
    public byte[] getFringerPrintOverseas(IdentityMsg identityMsg) throws CommonException {
        synchronized (this) {
            try {
                Method method = clazz.getMethod("getFringerPrintOverseas", IdentityMsg.class);
                // Forwards the caller's IdentityMsg and returns the service's byte array
                // unchanged.
                return (byte[]) method.invoke(owner, identityMsg);
            } catch (IllegalAccessException | NoSuchMethodException e) {
            } catch (InvocationTargetException e) {
                throwException(e);
            } catch (NullPointerException e) {
                throw new NoClassObjectsException();
            }
        }
        return null;
    }

    /**
     * 读到的照片数据转化为bitmap
     *
     * @return 获得一个bitmap头像数据
     * @throws CommonException 解码失败时抛出此异常
     */
    public static Bitmap decodeIdCardImage(byte[] headImg) throws CommonException {
        synchronized (IdCard.class) {
            try {
                Method method = clazz.getMethod("decodeIdCardImage", byte[].class);
                // Bitmap is a platform class shared by both class loaders, so the service's result
                // can be cast directly, unlike IdentityMsg, which needs the JSON round trip.
                return (Bitmap) method.invoke(owner, headImg);
            } catch (IllegalAccessException | NoSuchMethodException e) {
            } catch (InvocationTargetException e) {
                throwException(e);
            } catch (NullPointerException e) {
                throw new NoClassObjectsException();
            }
        }
        return null;
    }

    /**
     * 读到的照片数据交给服务解码
     *
     * @return 始终返回null
     * @throws CommonException 解码失败时抛出此异常
     */
    public Bitmap decodeIdCardImageOverseas(byte[] headImg) throws CommonException {
        synchronized (this) {
            try {
                Method method = clazz.getMethod("decodeIdCardImageOverseas", byte[].class);
                // Forwards the image bytes; the result of this call is not used.
                method.invoke(owner, headImg);
            } catch (IllegalAccessException | NoSuchMethodException e) {
            } catch (InvocationTargetException e) {
                throwException(e);
            } catch (NullPointerException e) {
                throw new NoClassObjectsException();
            }
        }

        return null;
    }

    /**
     * PSAM卡号
     *
     * @return PSAM卡号字符串
     * @throws CommonException 读取失败时抛出此异常
     */
    public static String getSAM() throws CommonException {
        synchronized (IdCard.class) {
            try {
                Method method = clazz.getMethod("getSAM");
                // Returns the service's string as it is; throwException maps errors raised inside
                // the service.
                return (String) method.invoke(owner);
            } catch (IllegalAccessException | NoSuchMethodException e) {
            } catch (InvocationTargetException e) {
                throwException(e);
            } catch (NullPointerException e) {
                throw new NoClassObjectsException();
            }
        }
        return null;
    }

    /**
     * 模块的版本号
     *
     * @return 模块的版本号
     * @throws CommonException 读取失败时抛出此异常
     */
    public static String getVersion() throws CommonException {
        synchronized (IdCard.class) {
            try {
                Method method = clazz.getMethod("getVersion");
                // Version text comes straight from the service; it is null only if the lookup or
                // access fails.
                return (String) method.invoke(owner);
            } catch (IllegalAccessException | NoSuchMethodException e) {
            } catch (InvocationTargetException e) {
                throwException(e);
            } catch (NullPointerException e) {
                throw new NoClassObjectsException();
            }
        }
        return null;
    }

    /**
     * 模块物理地址
     *
     * @return 物理地址数据
     * @throws CommonException 读取失败时抛出此异常
     */
    public static byte[] getPhyAddr() throws CommonException {
        synchronized (IdCard.class) {
            try {
                Method method = clazz.getMethod("getPhyAddr");
                // Address bytes are returned as the service produced them.
                return (byte[]) method.invoke(owner);
            } catch (IllegalAccessException | NoSuchMethodException e) {
            } catch (InvocationTargetException e) {
                throwException(e);
            } catch (NullPointerException e) {
                throw new NoClassObjectsException();
            }
        }
        return null;
    }

    /**
     * 关闭设备
     */
    public static int close() {
        int result = -1;
        synchronized (IdCard.class) {
            try {
                Method method = clazz.getMethod("close");
                // The service's int status is returned. Lookup failures leave the starting -1, and
                // an exception inside the service also gives -1.
                result = (int) method.invoke(owner);
            } catch (IllegalAccessException | NoSuchMethodException e) {
            } catch (InvocationTargetException e) {
                return -1;
            } catch (NullPointerException e) {
                new NoClassObjectsException();
                return -1;
            }
        }
        return result;
    }

    /**
     * 关闭USB设备
     */
    public void usbClose() {
        synchronized (this) {
            try {
                Method method = clazz.getMethod("usbClose");
                // No status reaches the caller; every failure path is ignored.
                method.invoke(owner);
            } catch (IllegalAccessException | NoSuchMethodException e) {
            } catch (InvocationTargetException e) {
            } catch (NullPointerException e) {
                new NoClassObjectsException();
            }
        }
    }

    /**
     * 是否是数字类型
     *
     * @param str 待校验的字符串数据
     * @return 是数据时为true 反之为false
     */
    public static boolean isNumeric(String str) {
        synchronized (IdCard.class) {
            try {
                Method method = clazz.getMethod("isNumeric", String.class);
                // decodeIdCardBaseInfo also calls this, so its nation decoding depends on the
                // service. With clazz still null, getMethod throws NullPointerException and this
                // returns false, which turns every nation code into 其他.
                return (boolean) method.invoke(owner, str);
            } catch (IllegalAccessException | NoSuchMethodException e) {
            } catch (InvocationTargetException e) {
                return false;
            } catch (NullPointerException e) {
                new NoClassObjectsException();
                return false;
            }
        }
        return false;
    }

    /**
     * 关闭通道
     */
    public void closeStream() {
        synchronized (this) {
            try {
                Method method = clazz.getMethod("closeStream");
                // No result or failure is reported to the caller.
                method.invoke(owner);
            } catch (IllegalAccessException | NoSuchMethodException e) {
            } catch (InvocationTargetException e) {
            } catch (NullPointerException e) {
                new NoClassObjectsException();
            }
        }
    }

    /********** USB ID QuickSilent Method **********/

    /**
     * 寻卡、选卡、读卡操作-USB ID时使用
     */
    public void allStep() {
        synchronized (this) {
            try {
                Method method = clazz.getMethod("allStep");
                // Runs the service's combined step; errors are not reported back.
                method.invoke(owner);
            } catch (IllegalAccessException | NoSuchMethodException e) {
            } catch (InvocationTargetException e) {
            } catch (NullPointerException e) {
                new NoClassObjectsException();
            }
        }
    }

    /**
     * 寻卡操作-USB ID时使用
     *
     * @return 找到卡 true,未找到卡 false
     */
    public boolean findCard() {
        synchronized (this) {
            try {
                Method method = clazz.getMethod("findCard");
                // False covers both "no card found" and any failure of the reflective call.
                return (boolean) method.invoke(owner);
            } catch (IllegalAccessException | NoSuchMethodException e) {
            } catch (InvocationTargetException e) {
                return false;
            } catch (NullPointerException e) {
                new NoClassObjectsException();
                return false;
            }
        }
        return false;
    }

    /**
     * 选卡操作-USB ID时使用
     *
     * @return 选卡成功 true,选卡失败 false
     */
    public boolean selectCard() {
        synchronized (this) {
            try {
                Method method = clazz.getMethod("selectCard");
                // Same convention as findCard: false on a negative answer or on any failure.
                return (boolean) method.invoke(owner);
            } catch (IllegalAccessException | NoSuchMethodException e) {
            } catch (InvocationTargetException e) {
                return false;
            } catch (NullPointerException e) {
                new NoClassObjectsException();
                return false;
            }
        }
        return false;
    }

    /**
     * USB ID读卡数据
     *
     * @return 读卡成功 true,读卡失败 false
     */
    public boolean readCard() {
        synchronized (this) {
            try {
                Method method = clazz.getMethod("readCard");
                // Boolean outcome of the service's read, or false on any failure.
                return (boolean) method.invoke(owner);
            } catch (IllegalAccessException | NoSuchMethodException e) {
            } catch (InvocationTargetException e) {
                return false;
            } catch (NullPointerException e) {
                new NoClassObjectsException();
                return false;
            }
        }
        return false;
    }

    /**
     * 寻卡操作-USB ID时使用
     *
     * @return 失败时返回-1
     */
    public int usb_idcard_find() {
        synchronized (this) {
            try {
                Method method = clazz.getMethod("usb_idcard_find");
                // The service's int is passed back; -1 marks every failure path here.
                return (int) method.invoke(owner);
            } catch (IllegalAccessException | NoSuchMethodException e) {
            } catch (InvocationTargetException e) {
                return -1;
            } catch (NullPointerException e) {
                new NoClassObjectsException();
                return -1;
            }
        }
        return -1;
    }

    /**
     * 选卡操作-USB ID时使用
     *
     * @return 失败时返回-1
     */
    public int usb_idcard_select() {
        synchronized (this) {
            try {
                Method method = clazz.getMethod("usb_idcard_select");
                // Same -1 convention as usb_idcard_find.
                return (int) method.invoke(owner);
            } catch (IllegalAccessException | NoSuchMethodException e) {
            } catch (InvocationTargetException e) {
                return -1;
            }catch (NullPointerException e) {
                new NoClassObjectsException();
                return -1;
            }
        }
        return -1;
    }

    /**
     * 读卡操作-USB ID时使用
     *
     * @return 读到的卡数据，失败时为null
     */
    public byte[] usb_idcard_read() {
        synchronized (this) {
            try {
                Method method = clazz.getMethod("usb_idcard_read");
                // The service's byte array is returned unchanged, or null on any failure.
                return (byte[]) method.invoke(owner);
            } catch (IllegalAccessException | NoSuchMethodException e) {
            } catch (InvocationTargetException e) {
                return null;
            } catch (NullPointerException e) {
                new NoClassObjectsException();
                return null;
            }
        }
        return null;
    }

    /**
     * @param v1 被除数
     * @param v2 除数
     * @param scale 小数点之后保留的位数
     * @throws IllegalAccessException 服务端抛出IllegalAccessException时抛出此异常
     */
    public static double div(double v1, double v2, int scale) throws IllegalAccessException {
        synchronized (IdCard.class) {
            try {
                // The double and int arguments are autoboxed for invoke and matched against
                // primitive parameter types.
                Method method = clazz.getMethod("div", double.class, double.class, int.class);
                return (double) method.invoke(owner, v1, v2, scale);
            } catch (IllegalAccessException | NoSuchMethodException e) {
            } catch (InvocationTargetException e) {
                // The check uses the text of the service's exception, meaning its class name plus
                // any message. Any text containing IllegalAccessException becomes a new local
                // IllegalAccessException with no message; every other service exception gives -1.
                if (e.getTargetException().toString().contains("IllegalAccessException")) {
                    throw new IllegalAccessException();
                }
                return -1;
            } catch (NullPointerException e) {
                new NoClassObjectsException();
                return -1;
            }
        }
        return -1;
    }

    /**
     * Unlike the public forwarders, this method takes no lock. It returns the service's string, or
     * null on any failure.
     */
    private String selectSerial() {
        String serial = null;
        try {
            Method method = clazz.getMethod("selectSerial");
            serial = (String) method.invoke(owner);
            return serial;
        } catch (IllegalAccessException | NoSuchMethodException e) {
        } catch (InvocationTargetException e) {
        } catch (NullPointerException e) {
            new NoClassObjectsException();
        }
        return serial;
    }

    /**
     * 硬件复位
     *
     * @return 失败时返回-1
     */
    public static int resetModule(int type) {
        int result = -1;
        synchronized (IdCard.class) {
            try {
                // Static overload with an int argument. It is told apart from the instance
                // resetModule() by its parameter list.
                Method method = clazz.getMethod("resetModule", int.class);
                result = (int) method.invoke(owner,type);
            } catch (IllegalAccessException | NoSuchMethodException e) {
            } catch (InvocationTargetException e) {
                return -1;
            } catch (NullPointerException e) {
                new NoClassObjectsException();
                return -1;
            }
        }
        return result;
    }

    /**
     * 获取图像数据
     *
     * @return 失败时返回-1
     */
    public static int getimage(byte[] data, byte[] pitch) {
        int result = -1;
        synchronized (IdCard.class) {
            try {
                Method method = clazz.getMethod("getimage", byte[].class, byte[].class);
                // Both arrays are passed by reference, so any writes the service makes into them
                // are visible to the caller.
                result = (int) method.invoke(owner, data,pitch);
            } catch (IllegalAccessException | NoSuchMethodException e) {
            } catch (InvocationTargetException e) {
                return -1;
            } catch (NullPointerException e) {
                new NoClassObjectsException();
                return -1;
            }
        }
        return result;
    }

    /**
     * These three lengths are overwritten by every decodeIdCardBaseInfo call and are shared by all
     * instances and threads.
     */
    private static int fplength;

    private static int imageDatalength;
    private static int contentLength;

    /**
     * 解读基本信息
     *
     * @param idcard_data 需要解析的二进制数据
     */
    public static IdentityMsg decodeIdCardBaseInfo(byte[] idcard_data) {
        // Only these three total lengths are accepted. A null array or any other length returns
        // null before any field is read.
        if (idcard_data == null || (idcard_data.length != 1297 && idcard_data.length != 2321 &&
                idcard_data.length != 1295)) {
            // 输入的不是智能卡基本数据
            return null;
        }
        // Keeps the caller's array itself in the shared static field.
        idcardData = idcard_data;
        byte[] dataInfo;
        byte[] idcard_bmp;
        // A 1295-byte input skips an 8-byte prefix and the other sizes skip 10 bytes; the last
        // byte is dropped in every case. For example, 1297 − 10 − 1 = 1286 bytes and 1295 − 8 − 1
        // = 1286 bytes, while 2321 gives 2310.
        if (idcard_data.length == 1295) {
             dataInfo = Arrays.copyOfRange(idcard_data, 8, idcard_data.length - 1);
        } else  {
             dataInfo = Arrays.copyOfRange(idcard_data, 10, idcard_data.length - 1);
        }

        String name = null;
        // Each length is two bytes, high byte first: the high byte is shifted left 8 and masked to
        // 0xFF00, and the low byte is added. For example, 0x01 and 0x00 give 256.
        contentLength = ((dataInfo[0] << 8) & 0xFF00)+(dataInfo[1]);
        imageDatalength = ((dataInfo[2] << 8) & 0xFF00)+(dataInfo[3]);
        fplength = ((dataInfo[4] << 8) & 0xFF00)+(dataInfo[5]);
        // Everything after the six header bytes is taken: 1280 bytes from a 1286-byte dataInfo, or
        // 2304 bytes from 2310.
        idcard_bmp = Arrays.copyOfRange(dataInfo, 6, dataInfo.length);

        IdentityMsg identityMsg = new IdentityMsg();

        try {
            // UTF-16LE uses two bytes per character, so 1280 bytes become 640 characters. The text
            // fields parsed below occupy the first 128 of them.
            name = new String(idcard_bmp, "UTF-16LE");
            // Encoding to UTF-8 and decoding with the platform default charset, which is UTF-8 on
            // Android, yields the same text again.
            name = new String(name.getBytes("UTF-8"));

        } catch (UnsupportedEncodingException e) {
            // ignore this exception
        }
        // The first pass uses the character layout kept when card_type is "I". card_type is read
        // from character 124, which is the same position in both layouts, and so decides whether
        // the second layout is applied.
        identityMsg.setName(name.substring(0, 60));
        identityMsg.setSex(name.substring(60, 61));
        identityMsg.setNo(name.substring(61, 76));
        identityMsg.setCountry(name.substring(76, 79));
        identityMsg.setCn_name(name.substring(79, 94));
        identityMsg.setPeriod(name.substring(94, 110));
        identityMsg.setBorn(name.substring(110, 118));
        identityMsg.setIdcard_version(name.substring(118, 120));
        identityMsg.setApartment(name.substring(120, 124));
        identityMsg.setCard_type(name.substring(124, 125));
        identityMsg.setReserve(name.substring(125, 128));
        // 128 characters × 2 bytes = 256, so the photo starts right after the text block; from a
        // 1280-byte payload that is 1024 bytes.
        identityMsg.setHead_photo(Arrays.copyOfRange(idcard_bmp, 256,
                idcard_bmp.length));
        // Any card type other than "I", including a blank, re-reads the fields with the second
        // layout and overwrites the values set above. Country, cn_name, idcard_version and reserve
        // keep their first-pass values.
        if (!("I".equals(identityMsg.getCard_type()))) {
            identityMsg.setName(name.substring(0, 15));
            identityMsg.setSex(name.substring(15, 16));
            // Two spaces mean no nation code. Nation then stays null and later becomes 其他.
            if (!name.substring(16, 18).equals("  ")) {
                identityMsg.setNation(name.substring(16, 18));
            }
            identityMsg.setBorn(name.substring(18, 26));
            // Address is characters 26 to 61 with surrounding spaces trimmed; it is first stored
            // whole.
            String temp1 = name.substring(26, 61).trim();

            // 地址只保留开头的汉字和数字部分
            identityMsg.setAddress(temp1);
            // The outer loop finds the first character that is not a CJK ideograph, an ASCII digit
            // or a full-width digit, and the inner loop locates the same index again as d. For
            // example, "某市1号A座" is cut at "A" and becomes "某市1号". If every character qualifies,
            // the whole trimmed address is kept.
            for (int i = 0; i < temp1.length(); i++) {
                String tt = String.valueOf(temp1.charAt(i));
                if (isChinese(tt) || isSimpleNumber(tt) || isAllNumber(tt)) {
                    continue;
                } else {
                    StringBuilder sb = new StringBuilder();
                    int d = temp1.length();
                    for (int j = 0; j < temp1.length(); j++) {
                        String tt1 = String.valueOf(temp1.charAt(j));
                        if (isChinese(tt1) || isSimpleNumber(tt1) || isAllNumber(tt1)) {
                            continue;
                        } else {
                            d = j;
                            break;
                        }
                    }
                    sb.append(temp1.substring(0, d));
                    identityMsg.setAddress(sb.toString());

                    break;
                }
            }


            // In the second layout, the number is the 18 characters from 61 to 79, trimmed.
            identityMsg.setNo(name.substring(61, 79).trim());
            identityMsg.setApartment(name.substring(79, 94).trim());
            identityMsg.setPeriod(name.substring(94, 110));
            // Nine spaces mean no pass number, so that field is left unset; the issue-count and
            // card-signal checks below follow the same rule.
            if (!name.substring(110, 119).equals("         ")) {
                identityMsg.setPassNum(name.substring(110, 119));
            }
            if (!name.substring(119, 121).equals("  ")) {
                identityMsg.setIssuesNum(name.substring(119, 121));
            }
            if (!name.substring(124, 125).equals(" ")) {
                identityMsg.setCardSignal(name.substring(124, 125));
            }
            identityMsg.setHead_photo(Arrays.copyOfRange(idcard_bmp, 256,
                    idcard_bmp.length));
        }


        // Reformats the trimmed name for display, for both layouts. sb stays empty when no change
        // is wanted.
        StringBuilder sb = new StringBuilder();
        String name1 = identityMsg.getName().trim();
        // For names containing CJK ideographs: 4 characters or fewer get a space after each
        // character, for example "甲乙" becomes "甲 乙 ". Names of 5 to 14 characters are left as they
        // are, and longer names are shortened or wrapped.
        if (countChinese(name1) != 0) {
            if (name1.length() <= 4) {     // 空格分隔
                char[] ch = name1.toCharArray();
                for (char c : ch) {
                    sb.append(c);
                    sb.append(" ");
                }
            } else if (name1.length() <= 14) {

            } else {
                // When non-CJK characters outnumber CJK ones, only the leading run of CJK
                // characters, "·" and spaces is kept, up to the first other character.
                if (name1.length() - countChinese(name1) > countChinese(name1)) {
                    int indexTemp = name1.length();
                    for (int i = 0; i < name1.length(); i++) {
                        String tt = String.valueOf(name1.charAt(i));
                        if (isChinese(tt) || "·".equals(tt) || " ".equals(tt)) {
                            continue;
                        } else {
                            indexTemp = i;
                            break;
                        }
                    }
                    sb.append(name1.substring(0, indexTemp));
                } else {
                    // Otherwise the name is split after 14 characters, with a newline and three
                    // tabs before the rest.
                    sb.append(name1.substring(0, 14));
                    sb.append("\n\t\t\t");
                    sb.append(name1.substring(14));
                }
            }

            // An empty sb means the 5–14 character case, which leaves the name as parsed,
            // untrimmed.
            if (!sb.toString().equals("")) {
                identityMsg.setName(sb.toString());
            }
        } else {
            // Names without any CJK ideograph are wrapped only when longer than 26 characters.
            if (name1.length() > 26) {
                int standIndex = 26;
                int index = 0;
                String substring = name1.substring(0, 26);
                // The break goes after the later of the last space or comma within the first 26
                // characters. For example, a space at index 10 puts characters 0–10 on the first
                // line. With neither present, the index is 26, so the first line holds 27
                // characters.
                int blank = substring.lastIndexOf(" ");
                int dot = substring.lastIndexOf(",");
                if (blank == -1 && dot == -1) {
                    index = standIndex;
                } else {
                    if (blank > dot) {
                        index = blank;
                    } else {
                        index = dot;
                    }
                }
                sb.append(name1.substring(0, index + 1));
                sb.append("\n\t\t\t");
                sb.append(name1.substring(index + 1));
                identityMsg.setName(sb.toString());
            }
        }

        String nation = identityMsg.getNation();
        try {
            // isNumeric here is the reflective service call. A null, non-numeric, zero or 99 code
            // becomes 其他. If parseInt rejects a code that the service accepted, the
            // NumberFormatException is swallowed and the raw code is kept.
            if (nation != null && isNumeric(nation) && Integer.parseInt(nation) > 0 && Integer.parseInt(nation) != 99) {
                // Code n maps to nation_list[n - 1], so "01" gives index 0, which is 汉. The list
                // has 100 entries, so codes 1 to 100 have an entry.
                identityMsg.setNation(nation_list[Integer.parseInt(nation) - 1]);
            } else {
                identityMsg.setNation("其他");
            }
        } catch (NumberFormatException e) {
            // ignore this exception
        }

        // "1" and "2" become bilingual labels; any other value is left unchanged.
        String sex = identityMsg.getSex();
        if ("1".equals(sex)) {
            identityMsg.setSex("男 / M");
        } else if ("2".equals(sex)) {
            identityMsg.setSex("女 / F");
        }

        // 出生年月日
        String born = identityMsg.getBorn().trim();
        // Formatted only when the trimmed value has at least 8 characters, for example "12345678"
        // becomes "1234.56.78". formatDate ignores anything after the eighth character.
        if (born.length() >= 8) {
            identityMsg.setBorn(formatDate(born));
        }

        // 证件有效期
        String period = identityMsg.getPeriod().trim();
        // The first 8 characters are the start and the following characters are the end, and each
        // part is formatted separately. For example, "1234567887654321" becomes "1234.56.78 -
        // 8765.43.21".
        if (period.length() >= 16) {
            identityMsg.setPeriod(formatDate(period.substring(0, 8)) + " - " + formatDate(period.substring(8)));
        }
        // For type "I", the apartment parsed from characters 120 to 124 is replaced by fixed text.
        if ("I".equals(identityMsg.getCard_type())) {
            identityMsg.setApartment("公安部/Ministry of Public Security");
        }
        return identityMsg;
    }

    /**
     * 是否含半角数字
     *
     * @param str 待校验的字符串
     * @return 含有时为true
     */
    private static boolean isSimpleNumber(String str) {
        // find() succeeds if any character is an ASCII digit; callers pass single characters, so
        // in practice it tests that one character.
        String reg = "[\\u0030-\\u0039]";
        Pattern p = Pattern.compile(reg);
        Matcher matcher = p.matcher(str);
        if (matcher.find()) {
            return true;
        }
        return false;
    }

    /**
     * The range U+4E00–U+9FA5 covers the basic CJK ideograph block, so "·", punctuation and
     * full-width letters do not count. The pattern is compiled anew on every call.
     */
    private static boolean isChinese(String str) {
        // 获取中文字符的正则表达式
        String reg = "[\\u4e00-\\u9fa5]";
        Pattern p = Pattern.compile(reg);
        Matcher matcher = p.matcher(str);
        if (matcher.find()) {
            return true;
        }
        return false;
    }

    /**
     * Counts every ideograph in the whole string, using the same range as isChinese.
     */
    private static int countChinese(String str) {
        // 获取中文字符的正则表达式
        String reg = "[\\u4e00-\\u9fa5]";
        Pattern p = Pattern.compile(reg);
        Matcher matcher = p.matcher(str);
        int count = 0;
        while (matcher.find()) {
            count++;
        }
        return count;
    }

    /**
     * Matches full-width digits U+FF10–U+FF19, which the address filter keeps along with ASCII
     * digits.
     */
    private static boolean isAllNumber(String str) {
        // 全角数字的正则表达式
        String reg = "[\\uff10-\\uff19]";
        Pattern p = Pattern.compile(reg);
        Matcher matcher = p.matcher(str);
        if (matcher.find()) {
            return true;
        }
        return false;
    }

    /**
     * @param str 字符串格式的日期
     * @return yyyy.MM.dd 格式的日期
     */
    private static String formatDate(String str) {
        // Needs at least 8 characters, or substring throws; both callers check the length first.
        // Input "12345678" gives "1234.56.78".
        return str.substring(0, 4) + "." + str.substring(4, 6) + "."
                + str.substring(6, 8);
    }

    /**
     * Always throws; it never returns normally. It matches type names as substrings of the service
     * exception's toString, which is its class name optionally followed by ": " and its message.
     * The first match in the order below wins, so a message that mentions another exception's name
     * can select that type. Only IdCardInitFailException carries the original message over.
     * Anything unmatched becomes a plain CommonException.
     */
    private static void throwException(InvocationTargetException e) throws CommonException {
        if (e.getTargetException().toString().contains("IdCardInitFailException")) {
            throw new IdCardInitFailException(e.getTargetException().getMessage());
        } else if (e.getTargetException().toString().contains("DeviceNotFoundException")) {
            throw new DeviceNotFoundException();
        } else if (e.getTargetException().toString().contains("DeviceAlreadyOpenException")) {
            throw new DeviceAlreadyOpenException();
        } else if (e.getTargetException().toString().contains("TimeoutException")) {
            throw new TimeoutException();
        } else if (e.getTargetException().toString().contains("IdCardNotCheckException")) {
            throw new IdCardNotCheckException();
        } else if (e.getTargetException().toString().contains("DeviceNotOpenException")) {
            throw new DeviceNotOpenException();
        } else if (e.getTargetException().toString().contains("ImageDecodeException")) {
            throw new ImageDecodeException();
        } else if (e.getTargetException().toString().contains("IdCardNotReadSnException")) {
            throw new IdCardNotReadSnException();
        } else {
            throw new CommonException();
        }
    }
}
