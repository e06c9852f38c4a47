/*
 * Routes LED, relay, Wiegand, GPIO, audio-input, proximity-sensor and input-listener calls to one
 * of two places: a class loaded by reflection from the com.common.service package, or local
 * helpers. The constructor loads that class and an instance into clazz and owner. It also builds
 * WiegandRd2Dept and Led objects when SystemUtil.isInstallServiceApk() returns false. Methods that
 * test that flag choose a path on each call, while the rest always use reflection. Every method
 * holds the instance lock, and caught reflection errors become -1, {-1,-1} or no action instead of
 * being thrown.
 */
package com.common.apiutil.pos;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.common.apiutil.CommonException;
import com.common.apiutil.NoClassObjectsException;
import com.common.apiutil.led.Led;
import com.common.apiutil.util.SystemUtil;
import com.common.callback.IInputListener;
import com.common.callback.IInputListenerHandler;
import com.common.face.api.FaceUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * 通用的接口，用于灯控制、继电器控制、韦根输出控制等
 */
public class CommonUtil {

    /**
     * Loaded through the service package's class loader; stays null if the constructor's lookup
     * fails, and later reflective calls then land in their NullPointerException handlers.
     */
    private Class clazz;
    /**
     * Instance of clazz that receives every reflective invoke; null when construction failed,
     * which makes invoke throw NullPointerException.
     */
    private Object owner;

    /**
     * Package context of com.common.service; its class loader is needed again in setInputListener
     * to load the listener interface from that package.
     */
    private Context mContext;
    /**
     * Created only when the service check is false; wiegandSend and setInputListener use it only
     * on that same path.
     */
    private WiegandRd2Dept mWiegandRd;
    /**
     * Created only when the service check is false; used only by the local branch of setColorLed.
     */
    private Led mLed;

    public CommonUtil(Context context) {
        // Runs before any reflective class lookup below.
        SystemUtil.releaseReflectionLimit();
        try {
            // CONTEXT_INCLUDE_CODE lets this context's class loader load the package's classes; if
            // the package is missing, the NameNotFoundException handler leaves mContext, clazz and
            // owner null.
            mContext = SystemUtil.createPackageContext(context, "com.common.service", Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
            clazz = mContext.getClassLoader().loadClass("com.common.service.common.CommonUtil");
            // newInstance needs an accessible no-argument constructor on the loaded class;
            // failures are caught below and leave owner null.
            owner = clazz.newInstance();
        } catch (PackageManager.NameNotFoundException e) {

        } catch (ClassNotFoundException e) {

        } catch (IllegalAccessException e) {

        } catch (InstantiationException e) {

        } catch (NullPointerException e) {
            new NoClassObjectsException();
        }
        // The local helpers are built whether or not the reflective setup above succeeded, so on
        // this path the flag-checking methods do not depend on clazz or owner.
        if(!SystemUtil.isInstallServiceApk()){
            mWiegandRd = new WiegandRd2Dept(context);
            mLed = new Led(context);
        }

    }

    /**
     * 设置颜色
     *
     * @param id
     *      0-light 1-power 2-rec 3-scan
     * @param color
     *      0-none 7-all
     * @param status
     *      0-off 1-on 2-blink
     */
    public int setColorLed(int id, int color, int status) {
        // Locking on this instance keeps reflective and local hardware calls from overlapping when
        // two threads share the object.
        synchronized (this) {
            Method m;
            // The check is made on every call rather than cached, so the path follows whatever it
            // returns at that moment.
            if(SystemUtil.isInstallServiceApk()) {
                try {
                    // The lookup needs the exact name and the parameter types int, int, int; a
                    // signature mismatch goes to NoSuchMethodException and the call returns -1.
                    m = clazz.getMethod("setColorLed", int.class, int.class, int.class);
                    // The cast unboxes the returned Integer; a null return raises
                    // NullPointerException, which the handler below also turns into -1. Exceptions
                    // thrown inside the service method arrive wrapped in
                    // InvocationTargetException.
                    return (int) m.invoke(owner, id, color, status);
                } catch (IllegalAccessException e) {

                } catch (InvocationTargetException e) {

                } catch (NoSuchMethodException e) {

                } catch (NullPointerException e) {
                    new NoClassObjectsException();
                }
                return -1;
            } else {
                try {
                    // Led reports failure with CommonException, which maps to -1 like the
                    // reflective errors.
                    return mLed.setColorLed(id, color, status);
                } catch (CommonException e) {
                    return -1;
                }
            }
        }
    }

    /**
     * 设置继电器状态
     *
     * @param id
     *      1-第一路继电器
     * @param power
     *      1-关 2-开
     */
    public int setRelayPower(int id, int power) {
        synchronized (this) {
            Method m;
            // Same two-way choice as setColorLed: reflection on the service object, or the local
            // FaceUtil call.
            if(SystemUtil.isInstallServiceApk()) {
                try {
                    m = clazz.getMethod("setRelayPower", int.class, int.class);
                    return (int) m.invoke(owner, id, power);
                } catch (IllegalAccessException e) {

                } catch (InvocationTargetException e) {

                } catch (NoSuchMethodException e) {

                } catch (NullPointerException e) {
                    new NoClassObjectsException();
                }
                // Reached after any of the caught reflective failures above.
                return -1;
            } else {
                return FaceUtil.RelaysSet(1, power);
            }
        }
    }

    /**
     * 韦根口发送数据  （数据长度使用旧版本输出长度）
     *
     * @param wiegandSize
     *      26或34，W34/W26，设备默认韦根34输出
     * @param data
     *      需要发送的数据
     * @return
     */
    public int wiegandSend(int wiegandSize, byte[] data) {
        synchronized (this) {

            Method m;
            if (SystemUtil.isInstallServiceApk()) {
                try {
                    m = clazz.getMethod("wiegandSend", int.class, byte[].class);
                    return (int) m.invoke(owner, wiegandSize, data);
                } catch (IllegalAccessException e) {

                } catch (InvocationTargetException e) {

                } catch (NoSuchMethodException e) {

                } catch (NullPointerException e) {
                    new NoClassObjectsException();
                }
                return -1;
            } else {
                try {
                    // The full array length is passed as the count, so data must be non-null: only
                    // CommonException is caught on this branch, and a NullPointerException here
                    // propagates to the caller.
                    return mWiegandRd.wiegandSend(wiegandSize, data, data.length);
                } catch (CommonException e) {

                }
            }
            // Reached only when WiegandRd2Dept throws CommonException; the service branch always
            // returns before this line.
            return -1;
        }
    }

    /**
     * 韦根读写方向设定
     *
     * @param direction
     *      0-output 1-input
     * @return
     */
    public int setWiegandDirection(int direction) {
        synchronized (this) {
            Method m;
            try {
                // There is no service check here, so this method always uses reflection. When the
                // constructor left clazz null, getMethod throws NullPointerException and the
                // result is -1.
                m = clazz.getMethod("setWiegandDirection", int.class);
                return (int)m.invoke(owner, direction);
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
     * 切换音频输入
     *
     * @param mic
     *      0-board_mic
     * @param headset
     *      1-hdp_mic
     * @param channel
     *      3-audio_channel
     * @return
     */
    public int switchInput(String mic, String headset, int channel) {
        synchronized (this) {
            Method m;
            try {
                // Always reflective; the lookup succeeds only if the service declares exactly
                // String, String, int.
                m = clazz.getMethod("switchInput", String.class, String.class, int.class);
                return (int)m.invoke(owner, mic, headset, channel);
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
     * 设置gpio状态
     * @param index
     * @param v
     * @return
     */
    public int setGPIOControl(int index, int v) {
        synchronized (this) {
            Method m;
            try {
                m = clazz.getMethod("setGPIOControl", int.class, int.class);
                // Always reflective, with the same null-clazz outcome of -1 as
                // setWiegandDirection.
                return (int)m.invoke(owner, index, v);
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
     * 获取gpio状态
     * @param idx
     * @return  -1：appService not installed；20000013：未检查到电梯模板；20000011：电梯模板
     * 20000008：wifi + qr产品；20000007:wiegand产品
     *
     */
    public int[] getGPIOStatus(int idx) {
        synchronized (this) {

            Method m;
            if (SystemUtil.isInstallServiceApk()) {
                try {
                    m = clazz.getMethod("getGPIOStatus", int.class);
                    // The cast expects an int[]; whatever array the service returns reaches the
                    // caller as it is, with no length check.
                    return (int[]) m.invoke(owner, idx);
                } catch (IllegalAccessException e) {

                } catch (InvocationTargetException e) {

                } catch (NoSuchMethodException e) {

                } catch (NullPointerException e) {
                    new NoClassObjectsException();
                }
                // Both slots are -1, so callers see failure in either position.
                int ret[] = {-1,-1};
                return ret;
            } else {

                // The raw local reading is mapped to a product code in the second slot. For
                // example, a reading of 1 gives {-1, 20000008} and a reading of 0 gives {-1,
                // 20000007}.
                int val = FaceUtil.GetGpioState(idx);
                int[] ret = new int[2];
                // The local path has no source for the first slot, so it is always -1 here.
                ret[0] = -1;
                if (val == 1) {
                    ret[1] = 20000008;
                } else if (val == 0) {
                    ret[1] = 20000007;
                } else {
                    // Any other reading, negative or above 1, gives -1 in the second slot.
                    ret[1] = -1;
                }
                return ret;

            }
        }
    }



    /**
     * 设置gpio接口的level
     * @param idx
     * @param v 0低电平 ，1高电平
     * @return
     */
    public int setGPIOLevel(int idx, int v) {
        synchronized (this) {
            Method m;
            try {
                m = clazz.getMethod("setGPIOLevel", int.class, int.class);
                // Always reflective; v is passed through unchanged, with no range check on the
                // level.
                return (int)m.invoke(owner, idx, v);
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
     * 获取近距传感器状态
     * @param type
     * @return
     */
    public int getPriximitySensorStatus(int type) {
        synchronized (this) {
            Method m;
            try {
                m = clazz.getMethod("getPriximitySensorStatus", int.class);
                // Always reflective; type is passed to the service unchanged.
                return (int)m.invoke(owner, type);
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
     * 注册：接口输入广播
     * @param mContext
     */
    public void registerInputBroadcast(Context mContext) {
        synchronized (this) {
            Method m;
            try {
                m = clazz.getMethod("registerInputBroadcast", Context.class);
                 // The method is void, so the caught failures below leave no result for the caller
                 // to inspect.
                 m.invoke(owner, mContext);
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            } catch (NoSuchMethodException e) {
            }catch (NullPointerException e) {
                new NoClassObjectsException();
            }
        }
    }

    /**
     * 注销：接口输入广播
     */
    public void unRegisterInputBroadcast() {
        synchronized (this) {
            Method m;
            try {
                m = clazz.getMethod("unRegisterInputBroadcast");
                // Always reflective with no parameter types; a failed constructor makes this a
                // silent no-op apart from the NullPointerException handler.
                m.invoke(owner);
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            } catch (NoSuchMethodException e) {
            }catch (NullPointerException e) {
                new NoClassObjectsException();
            }
        }
    }

    /**
     * 设置接口输入的回调
     * @param lis
     */
    public void setInputListener(IInputListener lis) {
        synchronized (this) {


            Method m;
            if (SystemUtil.isInstallServiceApk()) {
                try {
                    Class[] cl = new Class[1];
                    // The interface is loaded through the service's class loader because the
                    // service method's parameter type comes from that loader; the local
                    // IInputListener would be a different Class and would not match in getMethod.
                    cl[0] = mContext.getClassLoader().loadClass("com.common.pos.api.util.InputListener");
                    // The one-element Class array acts as the varargs parameter list, so this
                    // looks up setInputListener with that single interface parameter.
                    m = clazz.getMethod("setInputListener", cl);

                    //代理的对象
                    IInputListenerHandler proxy = new IInputListenerHandler(lis);

                    //动态代理生成代理类的实例
                    Object objProxy = Proxy.newProxyInstance(mContext
                            .getClassLoader(), cl, proxy);

                    // The proxy passed here implements the service-side interface, and each call
                    // on it goes to the invoke method of the handler built around lis.
                    m.invoke(owner, objProxy);
                } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                    Log.e("CommonUtil", "setInputListener: listener registration failed", e);
                }catch (NullPointerException e) {
                    Log.e("CommonUtil", "setInputListener: service object unavailable", e);
                    new NoClassObjectsException();
                } catch (ClassNotFoundException e) {
                    Log.e("CommonUtil", "setInputListener: listener class not found", e);
                }
            } else {
                try {
                    // No proxy is needed here because the local helper takes IInputListener
                    // directly; a CommonException is ignored.
                    mWiegandRd.addInputListener(lis);
                } catch (CommonException e) {
                }
            }
        }
    }

}
