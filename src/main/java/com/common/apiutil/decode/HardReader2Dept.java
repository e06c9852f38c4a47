/*
 * Drives a device reader service, fetched from the Context by a fixed service name, entirely
 * through reflection. Every public method takes the same path under this instance's lock: resolve
 * the service class by name, fetch the service object, look up one method by name and exact
 * parameter types, invoke it, and return its int result, or -1 if the invocation yields null.
 * Lookup and access failures surface as InternalErrorException, while an exception thrown inside
 * the service method surfaces as CommonException. Apart from the Context, no state is kept between
 * calls.
 */
package com.common.apiutil.decode;

import android.content.Context;

import com.common.apiutil.CommonException;
import com.common.apiutil.InternalErrorException;
import com.common.apiutil.util.SystemUtil;
import com.common.callback.IDecodeReaderListener;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class HardReader2Dept {
    /**
     * Held for the object's lifetime and used on every call to fetch the service anew; nothing is
     * cached, so a service that becomes available later is picked up on the next call.
     */
    private final Context mContext;
    /**
     * Passed to Class.forName on each call, so it must be a fully qualified class name visible to
     * this class's own loader; if it cannot be found, each method throws InternalErrorException.
     */
    private static final String PACKAGE_NAME = "com.common.sdk.hardreader.HardReaderServiceManager";
    /**
     * Key for Context.getSystemService; when no service is registered under it the lookup gives
     * null, and invoking an instance method on a null target throws NullPointerException, which
     * each method turns into InternalErrorException.
     */
    private static final String SERVICE_NAME = "HardReader";


    public HardReader2Dept(Context context){
        mContext = context;
        // Called once per construction, before any reflective lookup in this class can run.
        SystemUtil.releaseReflectionLimit();
    }


    /**
     * Calls the service's no-argument open and returns its int result; for example, a service
     * returning 0 yields 0, while a void method of that name makes invoke return null and so
     * yields -1 here.
     */
    public int open() throws CommonException {
        int ret = -1;
        // Locks this wrapper, so calls through one instance run one at a time; separate instances
        // do not exclude each other.
        synchronized (this) {
            try {
                Class<?> clazz = Class.forName(PACKAGE_NAME);
                Object ownerName = mContext.getSystemService(SERVICE_NAME);
                Method method = clazz.getMethod("open");
                // Method.invoke boxes a primitive int return into Integer; a return type other
                // than int or Integer would throw ClassCastException here, which none of the catch
                // clauses below handle.
                Integer result = (Integer)method.invoke(ownerName);
                if (result != null) {
                    ret = result.intValue();
                }
            } catch (ClassNotFoundException e) {
                // Failures to find, access or call the method, including a null or mismatched
                // service object, become InternalErrorException, kept apart from failures raised
                // by the service itself.
                throw new InternalErrorException();
            } catch (NoSuchMethodException e) {
                throw new InternalErrorException();
            } catch (IllegalAccessException e) {
                throw new InternalErrorException();
            } catch (IllegalArgumentException e) {
                throw new InternalErrorException();
            } catch (NullPointerException e) {
                throw new InternalErrorException();
            } catch (InvocationTargetException e) {
                // InvocationTargetException wraps an exception thrown inside the service method;
                // it is reported as a plain CommonException.
                throw new CommonException();
            }
        }
        return ret;
    }

    /**
     * Same flow as open() but selects the overload taking one int; type is boxed for the varargs
     * call and unboxed again by invoke to match that parameter.
     */
    public int open(int type) throws CommonException {
        int ret = -1;
        synchronized (this) {
            try {
                Class<?> clazz = Class.forName(PACKAGE_NAME);
                Object ownerName = mContext.getSystemService(SERVICE_NAME);
                // getMethod matches parameter types exactly, so the service must declare
                // open(int); a declaration taking Integer would not match and would give
                // InternalErrorException.
                Method method = clazz.getMethod("open",new Class[]{int.class});
                Integer result = (Integer)method.invoke(ownerName,type);
                if (result != null) {
                    ret = result.intValue();
                }
            } catch (ClassNotFoundException e) {
                throw new InternalErrorException();
            } catch (NoSuchMethodException e) {
                throw new InternalErrorException();
            } catch (IllegalAccessException e) {
                throw new InternalErrorException();
            } catch (IllegalArgumentException e) {
                throw new InternalErrorException();
            } catch (NullPointerException e) {
                throw new InternalErrorException();
            } catch (InvocationTargetException e) {
                throw new CommonException();
            }
        }
        return ret;
    }

    /**
     * Calls the service's no-argument close under the same lock and error mapping as open,
     * returning its int result or -1.
     */
    public int close() throws CommonException {
        int ret = -1;
        synchronized (this) {
            try {
                Class<?> clazz = Class.forName(PACKAGE_NAME);
                Object ownerName = mContext.getSystemService(SERVICE_NAME);
                Method method = clazz.getMethod("close");
                Integer result = (Integer)method.invoke(ownerName);
                if (result != null) {
                    ret = result.intValue();
                }
            } catch (ClassNotFoundException e) {
                throw new InternalErrorException();
            } catch (NoSuchMethodException e) {
                throw new InternalErrorException();
            } catch (IllegalAccessException e) {
                throw new InternalErrorException();
            } catch (IllegalArgumentException e) {
                throw new InternalErrorException();
            } catch (NullPointerException e) {
                throw new InternalErrorException();
            } catch (InvocationTargetException e) {
                throw new CommonException();
            }
        }
        return ret;
    }

    /**
     * Passes the listener reference unchanged to the service's addListener and returns its int
     * result or -1; a null listener is passed through as null.
     */
    public int addHardReaderListener(IDecodeReaderListener hardReaderListener) throws CommonException {
        int ret = -1;
        synchronized (this) {
            try {
                Class<?> clazz = Class.forName(PACKAGE_NAME);
                Object ownerName = mContext.getSystemService(SERVICE_NAME);
                // The lookup needs a parameter declared exactly as IDecodeReaderListener, and that
                // interface must resolve to the same Class object on the service side; otherwise
                // the lookup fails with InternalErrorException.
                Method method = clazz.getMethod("addListener",new Class[]{IDecodeReaderListener.class});
                Integer result = (Integer)method.invoke(ownerName,hardReaderListener);
                if (result != null) {
                    ret = result.intValue();
                }
            } catch (ClassNotFoundException e) {
                throw new InternalErrorException();
            } catch (NoSuchMethodException e) {
                throw new InternalErrorException();
            } catch (IllegalAccessException e) {
                throw new InternalErrorException();
            } catch (IllegalArgumentException e) {
                throw new InternalErrorException();
            } catch (NullPointerException e) {
                throw new InternalErrorException();
            } catch (InvocationTargetException e) {
                throw new CommonException();
            }
        }
        return ret;
    }

    /**
     * Mirror of addHardReaderListener that calls the service's removeListener with the given
     * reference, under the same result and error rules.
     */
    public int removeHardReaderListener(IDecodeReaderListener hardReaderListener) throws CommonException {
        int ret = -1;
        synchronized (this) {
            try {
                Class<?> clazz = Class.forName(PACKAGE_NAME);
                Object ownerName = mContext.getSystemService(SERVICE_NAME);
                Method method = clazz.getMethod("removeListener",new Class[]{IDecodeReaderListener.class});
                Integer result = (Integer)method.invoke(ownerName,hardReaderListener);
                if (result != null) {
                    ret = result.intValue();
                }
            } catch (ClassNotFoundException e) {
                throw new InternalErrorException();
            } catch (NoSuchMethodException e) {
                throw new InternalErrorException();
            } catch (IllegalAccessException e) {
                throw new InternalErrorException();
            } catch (IllegalArgumentException e) {
                throw new InternalErrorException();
            } catch (NullPointerException e) {
                throw new InternalErrorException();
            } catch (InvocationTargetException e) {
                throw new CommonException();
            }
        }
        return ret;
    }

    /**
     * Forwards the mode value unchanged to the service's setMode(int); no range check is done
     * here, so any int reaches the service.
     */
    public int setMode(int i) throws CommonException  {
        int ret = -1;
        synchronized (this) {
            try {
                Class<?> clazz = Class.forName(PACKAGE_NAME);
                Object ownerName = mContext.getSystemService(SERVICE_NAME);
                Method method = clazz.getMethod("setMode", new Class[]{int.class});
                Integer result = (Integer)method.invoke(ownerName,i);
                if (result != null) {
                    ret = result.intValue();
                }
            } catch (ClassNotFoundException e) {
                throw new InternalErrorException();
            } catch (NoSuchMethodException e) {
                throw new InternalErrorException();
            } catch (IllegalAccessException e) {
                throw new InternalErrorException();
            } catch (IllegalArgumentException e) {
                throw new InternalErrorException();
            } catch (NullPointerException e) {
                throw new InternalErrorException();
            } catch (InvocationTargetException e) {
                throw new CommonException();
            }
        }
        return ret;
    }

    /**
     * Calls the service's no-argument powerOn and returns its int result or -1.
     */
    public int powerOn() throws CommonException {
        int ret = -1;
        synchronized (this) {
            try {
                Class<?> clazz = Class.forName(PACKAGE_NAME);
                Object ownerName = mContext.getSystemService(SERVICE_NAME);
                // getMethod treats a null parameter-type array as an empty one, so this matches
                // only the no-argument overload.
                Method method = clazz.getMethod("powerOn",(Class<?>[]) null);
                Integer result = (Integer)method.invoke(ownerName);
                if (result != null) {
                    ret = result.intValue();
                }
            } catch (ClassNotFoundException e) {
                throw new InternalErrorException();
            } catch (NoSuchMethodException e) {
                throw new InternalErrorException();
            } catch (IllegalAccessException e) {
                throw new InternalErrorException();
            } catch (IllegalArgumentException e) {
                throw new InternalErrorException();
            } catch (NullPointerException e) {
                throw new InternalErrorException();
            } catch (InvocationTargetException e) {
                throw new CommonException();
            }
        }
        return ret;
    }

    /**
     * Counterpart of powerOn that calls the service's no-argument powerOff, with the same locking,
     * result and error rules.
     */
    public int powerOff() throws CommonException {
        int ret = -1;
        synchronized (this) {
            try {
                Class<?> clazz = Class.forName(PACKAGE_NAME);
                Object ownerName = mContext.getSystemService(SERVICE_NAME);
                Method method = clazz.getMethod("powerOff",(Class<?>[]) null);
                Integer result = (Integer)method.invoke(ownerName);
                if (result != null) {
                    ret = result.intValue();
                }
            } catch (ClassNotFoundException e) {
                throw new InternalErrorException();
            } catch (NoSuchMethodException e) {
                throw new InternalErrorException();
            } catch (IllegalAccessException e) {
                throw new InternalErrorException();
            } catch (IllegalArgumentException e) {
                throw new InternalErrorException();
            } catch (NullPointerException e) {
                throw new InternalErrorException();
            } catch (InvocationTargetException e) {
                throw new CommonException();
            }
        }
        return ret;
    }

}
