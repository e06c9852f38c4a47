/*
 * Exposes SLE4442 card reads, writes and code checks through a local ICCardReader on slot 0, or
 * through an instance of a same-named class loaded from the service package when that package is
 * installed. The constructor decides the mode once. Each method branches on whether the inherited
 * icCardReader is null, and readProtectionMemory and getUserCode always take the reflective path.
 * All methods hold the object's lock. Failures inside the service object either go through
 * throwException or are swallowed into a null or false result, depending on the method.
 */
package com.common.apiutil.reader;

import android.content.Context;
import android.content.pm.PackageManager;

import com.common.apiutil.CommonException;
import com.common.apiutil.NoClassObjectsException;
import com.common.apiutil.util.SystemUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.InvalidParameterException;

@SuppressWarnings("rawtypes")
public class SLE4442Reader extends CardReader {

    /**
     * Prepares either the local reader with mSlot 0 or the reflective pair clazz and owner, never
     * both. A null icCardReader then marks service mode for the other methods.
     */
    public SLE4442Reader(Context context) {
        super();
        SystemUtil.releaseReflectionLimit();
        boolean status = SystemUtil.isInstallServiceApk();
        if (!status) {
            icCardReader = new ICCardReader(context);
            mSlot = 0;
        } else {
            try {
                // Delegate to the implementation shipped in the service package
                Context otherContext = SystemUtil.createPackageContext(context,
                        "com.common.service",
                        Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
                ClassLoader instanceOtherClassLoader = otherContext.getClassLoader();
                // The result is reachable only through clazz and the Object owner, so calls to it
                // are made by Method.invoke.
                clazz = instanceOtherClassLoader.loadClass("com.telpo.tps550.api.reader.SLE4442Reader");
                Constructor constructor = null;
                Constructor[] constructors = clazz.getDeclaredConstructors();
                // Uses the first declared constructor taking one parameter, which is passed the
                // Context. If none qualifies, the last array entry is used; an empty array leaves
                // it null, and newInstance then throws NullPointerException.
                for (int i = 0; i < constructors.length; i++) {
                    constructor = constructors[i];
                    if(constructor.getGenericParameterTypes().length == 1)
                        break;
                }
                owner = constructor.newInstance(context);
            } catch (PackageManager.NameNotFoundException | ClassNotFoundException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
                // Package, loading and instantiation failures make construction throw
                // IllegalStateException with the cause attached.
                throw new IllegalStateException(e);
            } catch (NullPointerException e) {
                // A NullPointerException is caught, and the reader is still built, with owner not
                // assigned here.
                new NoClassObjectsException();
            }
        }
    }

    /**
     * Service mode defers to the superclass. Locally the card is opened on mSlot with 2 as the
     * first argument, and a CommonException yields false.
     */
    @Override
    public boolean open() {
        synchronized (this) {
            if (icCardReader == null) {
                return super.open();
            }
            try {
                icCardReader.open(2, mSlot);
            } catch (CommonException e) {
                return false;
            }
            return true;
        }
    }

	/**
	 * Returns len bytes from addr, or null. In service mode every failure, including an exception
	 * thrown by the service method, ends in null, because the InvocationTargetException catch is
	 * empty.
	 */
	public byte[] readMainMemory(int addr, int len) {
        synchronized (this) {
            if (icCardReader == null) {
                try {
                    Method readMainMemoryMethod = clazz.getMethod("readMainMemory", int.class, int.class);
                    return (byte[])readMainMemoryMethod.invoke(owner, addr, len);
                } catch (IllegalAccessException | NoSuchMethodException e) {

                } catch (InvocationTargetException e) {

                } catch (NullPointerException e) {
                    new NoClassObjectsException();
                }
                return null;
            }
            // Example: addr 16 and len 4 allocate a 4-byte data buffer and a 4-entry addrs scratch
            // array, and data is returned only on a zero status. A negative len throws
            // NegativeArraySizeException here.
            byte[] data = new byte[len];
            int addrs[] = new int[len];
            if (icCardReader.readmMinMemory(mSlot, addr, len, data, addrs) != 0) {
                return null;
            } else {
                return data;
            }
        }
	}

    /**
     * Writes data at addr. Locally data.length is the count, so a null data throws
     * NullPointerException before the write; the result is true only on status 0.
     */
    public boolean updateMainMemory(int addr, byte[] data) throws InvalidParameterException, NullPointerException {
        synchronized (this) {
            if (icCardReader == null) {
                try {
                    Method updateMainMemoryMethod = clazz.getMethod("updateMainMemory", int.class, byte[].class);
                    return (boolean)updateMainMemoryMethod.invoke(owner, addr, data);
                } catch (IllegalAccessException | NoSuchMethodException e) {
                    return false;
                } catch (InvocationTargetException e) {
                    // Errors thrown inside the service method are re-thrown by throwException,
                    // which never returns.
                    throwException(e);
                } catch (NullPointerException e) {
                    new NoClassObjectsException();
                }
                return false;
            }
            int ret = icCardReader.writeMainMemory(mSlot, addr, data, data.length);
            return ret == 0;
        }
    }

    public boolean pscVerify(byte[] pas) throws InvalidParameterException, NullPointerException {
        synchronized (this) {
            if (icCardReader == null) {
                try {
                    Method pscVerifyMethod = clazz.getMethod("pscVerify", byte[].class);
                    // The one-element Object array passes a null pas as a real null argument
                    // instead of an empty argument list.
                    return (boolean)pscVerifyMethod.invoke(owner, new Object[]{pas});
                } catch (IllegalAccessException | NoSuchMethodException e) {
                    // Unlike readMainMemory, this method returns false at once when the method
                    // cannot be found or accessed.
                    return false;
                } catch (InvocationTargetException e) {
                    throwException(e);
                } catch (NullPointerException e) {
                    new NoClassObjectsException();
                }
                return false;
            }
            int ret = icCardReader.verifyPsc(mSlot, pas);
            return ret == 0;
        }
    }

    /**
     * Sets newPas as the card's code. The result is true only for status 0 locally, or for a true
     * result from the service object.
     */
    public boolean pscModify(byte[] newPas) throws InvalidParameterException, NullPointerException {
        synchronized (this) {
            if (icCardReader == null) {
                try {
                    Method pscModifyMethod = clazz.getMethod("pscModify", byte[].class);
                    return (boolean)pscModifyMethod.invoke(owner, new Object[] {newPas});
                } catch (IllegalAccessException | NoSuchMethodException e) {
                    return false;
                } catch (InvocationTargetException e) {
                    throwException(e);
                } catch (NullPointerException e) {
                    new NoClassObjectsException();
                }
                return false;
            }
            int ret = icCardReader.updatePsc(mSlot, newPas);
            return ret == 0;
        }
    }

    /**
     * Only the reflective path exists. With a null clazz, getMethod throws NullPointerException,
     * which is caught. That case, lookup failures and exceptions from the service method all
     * return null.
     */
    public byte[] readProtectionMemory() {
        synchronized (this) {
            byte[] readProtectionMemory = null;
            try {
                Method readProtectionMemoryMethod = clazz.getMethod("readProtectionMemory");
                readProtectionMemory = (byte[])readProtectionMemoryMethod.invoke(owner);
            } catch (IllegalAccessException | NoSuchMethodException e) {

            } catch (InvocationTargetException e) {

            } catch (NullPointerException e) {
                new NoClassObjectsException();
            }
            return readProtectionMemory;
        }
    }

    /**
     * Follows the same all-reflective path as readProtectionMemory, returning null on any caught
     * failure, including errors raised by the service method.
     */
    public byte[] getUserCode() {
        synchronized (this) {
            byte[] userCode = null;
            try {
                Method getUserCodeMethod = clazz.getMethod("getUserCode");
                userCode = (byte[])getUserCodeMethod.invoke(owner);
            } catch (IllegalAccessException | NoSuchMethodException e) {

            } catch (InvocationTargetException e) {

            } catch (NullPointerException e) {
                new NoClassObjectsException();
            }
            return userCode;
        }
    }

    /**
     * Re-throws by matching substrings of the cause's toString, with InvalidParameterException
     * tested before NullPointerException. A cause printing as
     * "java.security.InvalidParameterException: len" becomes a new InvalidParameterException
     * without the message. Anything else is wrapped in RuntimeException, so the method always
     * throws.
     */
    private void throwException(InvocationTargetException e) throws InvalidParameterException, NullPointerException {
        if(e.getTargetException().toString().contains("InvalidParameterException")) {
            throw new InvalidParameterException();
        } else if (e.getTargetException().toString().contains("NullPointerException")) {
            throw new NullPointerException();
        } else {
            throw new RuntimeException(e.getTargetException());
        }
    }
}
