/*
 * Wraps a reader reached either through an RS485ServiceManager object from getSystemService or
 * through a class loaded from the com.common.service package, chosen by
 * SystemUtil.isInstallServiceApk(). The constructor fixes clazz and owner once. Each method then
 * reflects on them per call, using SDK names (open, close, write, addListener) or service names
 * (rsOpen, rsDestroy, rsSend, setRSReaderListener) according to the same check. setMode and
 * getSerialPath call the same name on both paths. Methods lock the instance, and caught reflection
 * errors return -1, an empty string or nothing.
 */
package com.common.apiutil.pos;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.common.apiutil.NoClassObjectsException;
import com.common.apiutil.util.SystemUtil;
import com.common.callback.IRSReaderListener;
import com.common.callback.IRSReaderListenerHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class RS485Reader {
    /**
     * Class that every reflective lookup runs against; null when the constructor's loading failed.
     */
    private Class clazz;
    /**
     * getSystemService result for the name RS485Reader on the SDK path, which can be null, or a
     * new service instance otherwise.
     */
    private Object owner;

    /**
     * Assigned only in the service branch and read only behind the same check in
     * setRSReaderListener.
     */
    private Context mContext;

    public RS485Reader(Context context) {
        // Runs before any of the class lookups below.
        SystemUtil.releaseReflectionLimit();
        try {
            if (!SystemUtil.isInstallServiceApk()) {
                clazz = Class.forName("com.common.sdk.rsreader.RS485ServiceManager");
                owner = context.getSystemService("RS485Reader");
            } else {
                mContext = SystemUtil.createPackageContext(context, "com.common.service", Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
                clazz = mContext.getClassLoader().loadClass("com.common.service.common.RS485Reader");
                // newInstance needs an accessible no-argument constructor; a failure is caught and
                // leaves owner null.
                owner = clazz.newInstance();
            }
        } catch (PackageManager.NameNotFoundException e) {
        } catch (ClassNotFoundException e) {
        } catch (IllegalAccessException e) {
        } catch (InstantiationException e) {
        } catch (NullPointerException e) {
            new NoClassObjectsException();
        }
    }

    /**
     * 设置回调
     * @param iReceiverListener 　实例
     */
    public void setRSReaderListener(IRSReaderListener iReceiverListener) {

        synchronized (this) {

            Method m;
            try {

                if (SystemUtil.isInstallServiceApk()) {
                    Class[] cl = new Class[1];
                    // Loading the interface through the service loader gives the Class the service
                    // method was declared with; the local IRSReaderListener would not match in
                    // getMethod.
                    cl[0] = mContext.getClassLoader().loadClass("com.common.callback.IRSReaderListener");
                    m = clazz.getMethod("setRSReaderListener", cl);

                    //代理的对象
                    IRSReaderListenerHandler proxy = new IRSReaderListenerHandler(iReceiverListener);

                    //动态代理生成代理类的实例
                    Object subject = Proxy.newProxyInstance(mContext
                            .getClassLoader(), cl, proxy);

                    // The proxy passed here implements the service-side interface and sends each
                    // call to the handler wrapping iReceiverListener.
                    m.invoke(owner, subject);
                } else {
                    m = clazz.getMethod("addListener", com.common.callback.IRSReaderListener.class);
                    // The SDK manager shares the local interface type, so no proxy is needed on
                    // this path.
                    m.invoke(owner, iReceiverListener);
                }
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                Log.e("RS485Reader", "setRSReaderListener: listener registration failed", e);
            }catch (NullPointerException e) {
                Log.e("RS485Reader", "setRSReaderListener: service object unavailable", e);
                new NoClassObjectsException();
            } catch (ClassNotFoundException e) {
                Log.e("RS485Reader", "setRSReaderListener: listener class not found", e);
            }
        }
    }

    /**
     * 打开模块
     * @param path 兼容参数
     * @param speed 波特率
     * @return
     */
    public int rsOpen(int path, int speed) {
        synchronized (this) {
            Method m;
            try {
                if (!SystemUtil.isInstallServiceApk()) {
                    m = clazz.getMethod("open", int.class);
                    // path is ignored here; only speed is passed to open.
                    return (int)m.invoke(owner, speed);
                } else {
                    m = clazz.getMethod("rsOpen", int.class, int.class);
                    // Both arguments reach the service unchanged; for example, rsOpen(1, 9600)
                    // passes 1 and 9600.
                    return (int) m.invoke(owner, path, speed);
                }
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            } catch (NoSuchMethodException e) {
            } catch (NullPointerException e) {
                new NoClassObjectsException();
            }
            return -1;
        }
    }

    /**
     * 关闭模块
     * @return
     */
    public int rsDestroy() {
        synchronized (this) {
            Method m;
            try {
                if (!SystemUtil.isInstallServiceApk()) {
                    m = clazz.getMethod("close");
                    // The SDK close call and the service rsDestroy call both return an int status
                    // that is passed back as it is.
                    return (int) m.invoke(owner);
                } else {
                    m = clazz.getMethod("rsDestroy");
                    return (int) m.invoke(owner);
                }
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            } catch (NoSuchMethodException e) {
            }catch (NullPointerException e) {
                new NoClassObjectsException();
            }
            return -1;
        }
    }

    /**
     * 发送数据
     * @param data 　字节数组
     * @return
     */
    public int rsSend(byte[] data) {
        synchronized (this) {
            Method m;
            try {
                if (!SystemUtil.isInstallServiceApk()) {
                    m = clazz.getMethod("write", byte[].class, int.class);
                    // The count is always data.length, so a null array throws
                    // NullPointerException, which is caught and returns -1.
                    return (int) m.invoke(owner, data, data.length);
                } else {
                    m = clazz.getMethod("rsSend", byte[].class);
                    // The Object[] wrapper makes the byte array the single argument to rsSend.
                    return (int) m.invoke(owner, new Object[]{data});
                }
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            } catch (NoSuchMethodException e) {
            }catch (NullPointerException e) {
                new NoClassObjectsException();
            }
            return -1;
        }
    }


    /**
     * 设置485模式
     * @param mode
     * @return
     */
    public int setMode(int mode) {
        synchronized (this) {
            Method m;
            try {
                // Both branches make the same reflective call; only the target class differs, and
                // the constructor chose it.
                if (!SystemUtil.isInstallServiceApk()) {
                    m = clazz.getMethod("setMode", int.class);
                    // mode is passed through without a range check.
                    return (int) m.invoke(owner, mode);
                } else {
                    m = clazz.getMethod("setMode", int.class);
                    return (int) m.invoke(owner, mode);
                }
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            } catch (NoSuchMethodException e) {
            }catch (NullPointerException e) {
                new NoClassObjectsException();
            }
            // Shared failure result for both branches.
            return -1;
        }
    }

    /**
     * 获取串口路径
     * @param idx
     * @return
     */
    public String getSerialPath(int idx) {
        synchronized (this) {
            Method m;
            try {
                m = clazz.getMethod("getSerialPath", int.class);
                // The same method name exists on both classes, so no branch is needed; the result
                // is cast to String.
                return (String)m.invoke(owner, idx);
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            } catch (NoSuchMethodException e) {
            }catch (NullPointerException e) {
                new NoClassObjectsException();
            }
            // Failure returns an empty string, not null.
            return "";
        }
    }


}
