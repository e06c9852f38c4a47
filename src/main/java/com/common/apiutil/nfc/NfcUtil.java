/*
 * Forwards NFC and MiFare Classic card operations to a class of the same name, loaded by
 * reflection from the com.common.service package and run in the caller's process. Initializing
 * StateHolder builds the single instance. Its constructor fills the shared static serviceContext,
 * remoteClass and remoteObject, so getInstance must run before any other method, the static ones
 * included. Each wrapper looks up the remote method by name and parameter types on every call and
 * invokes it on remoteObject under a lock. Reflective failures become -1, false or null, while
 * remote parameter and wallet errors are raised again as the local exception types.
 */
package com.common.apiutil.nfc;

import android.content.Context;
import android.content.pm.PackageManager;

import com.common.apiutil.CommonException;
import com.common.apiutil.NoClassObjectsException;
import com.common.apiutil.nfc.exception.NotInitWalletException;
import com.common.apiutil.nfc.exception.ReadWalletMoneyWrongException;
import com.common.apiutil.nfc.exception.WrongParamException;
import com.common.apiutil.util.SystemUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Class for NFC.
 * 
 */
public class NfcUtil {
    /**
     * Set by getInstance before the holder is first touched, because the constructor reads it to
     * build the package context.
     */
    private static Context context;
	private static Context serviceContext = null;

	/**
	 * Shared by every instance and by the static helpers, and null until a load succeeds; while
	 * null, each wrapper hits a NullPointerException on its first reflective call.
	 */
	private static Class remoteClass = null;
	private static Object remoteObject = null;
	/**
	 * Writes only static fields, so building a throwaway instance is enough to retry the remote
	 * load. A partial failure leaves partial state: if the class loads but newInstance fails,
	 * remoteClass is set while remoteObject stays null.
	 */
	private NfcUtil() {
        SystemUtil.releaseReflectionLimit();

		try {
			// CONTEXT_INCLUDE_CODE asks for a context whose class loader can load the service
			// package's classes, and CONTEXT_IGNORE_SECURITY goes with it so that code can be
			// loaded into this process.
			serviceContext = SystemUtil.createPackageContext(context, "com.common.service", Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
			remoteClass = serviceContext.getClassLoader().loadClass("com.telpo.nfc.NfcUtil");
			// newInstance needs an accessible no-argument constructor on the remote class.
			remoteObject = remoteClass.newInstance();
		} catch (PackageManager.NameNotFoundException | ClassNotFoundException | IllegalAccessException | InstantiationException e) {
        } catch (NullPointerException e) {
            new NoClassObjectsException();
        }
    }

    /**
     * The context must be stored before StateHolder.INSTANCE is first read, since that read runs
     * the holder's initializer and so the constructor that uses context. Every call returns the
     * same holder instance. If remoteObject is still null, a discarded instance retries the load
     * with the newly passed context.
     */
    public static final NfcUtil getInstance(Context Context){
        synchronized (NfcUtil.class) {
            context = Context;
            NfcUtil instance = StateHolder.INSTANCE;
            if (remoteObject == null) {
                new NfcUtil();
            }
            return instance;
        }
    }

    /**
     * The JVM initializes this holder, and so creates the instance, only on its first access,
     * which happens inside getInstance.
     */
    static class StateHolder{
        private static final NfcUtil INSTANCE = new NfcUtil();

        private StateHolder() {}
    }

    /**
     * Turn on/off log printing.
     * 
     * @param isShow, true for show, false otherwise.
     */
    public static void setLogShow(boolean isShow) {
        // Static helpers lock on the class while instance wrappers lock on the singleton, so one
        // of each can run at once. Here a missing remote class becomes an IllegalStateException
        // instead of a silent default, while errors inside the remote call are ignored.
        synchronized (NfcUtil.class) {
            try {
                remoteClass.getMethod("setLogShow", boolean.class).invoke(remoteObject, isShow);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            } catch (NullPointerException e) {
                throw new IllegalStateException(new NoClassObjectsException());
            }
        }
    }

    /**
     * Calls the remote no-argument initSerial and returns normally whether or not the call
     * succeeded.
     */
    public void initSerial() {
        synchronized (this) {
            try {
                remoteClass.getMethod("initSerial").invoke(remoteObject);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            } catch (NullPointerException e) {
                new NoClassObjectsException();
            }
        }
    }

    /**
     * Both arguments are forwarded unchecked, and the remote overload is chosen by the (String,
     * int) signature.
     */
    public void initSerial(String usbDeviceName,int baudrate) {
        synchronized (this) {
            try {
                remoteClass.getMethod("initSerial", String.class, int.class).invoke(remoteObject, usbDeviceName, baudrate);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            } catch (NullPointerException e) {
                new NoClassObjectsException();
            }
        }
    }
    
    /**
     * Calls the remote destroySerial and, like the init calls, reports no failure.
     */
    public void destroySerial() {
        synchronized (this) {
            try {
                remoteClass.getMethod("destroySerial").invoke(remoteObject);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            } catch (NullPointerException e) {
                new NoClassObjectsException();
            }
        }
    }

    public int checkVersion() {
        synchronized (this) {
            try {
                // The cast unboxes the Integer the remote returns, so a null result throws a
                // NullPointerException that is caught. The caller then gets -1, as it does for a
                // missing method or a remote failure.
                return (int) remoteClass.getMethod("checkVersion").invoke(remoteObject);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            } catch (NullPointerException e) {
                new NoClassObjectsException();
            }
            return -1;
        }
    }

    public byte[] selectCardSuperSim(){
        synchronized (this) {
            try {
                // A null from the remote method comes back unchanged, the same value used for
                // failure.
                return (byte[]) remoteClass.getMethod("selectCardSuperSim").invoke(remoteObject);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            } catch (NullPointerException e) {
                new NoClassObjectsException();
            }
            return null;
        }
    }

    /**
     * Send command of APDU to the installed IC card.
     * 
     * @param apdu_send	
     * @return the response of IC card; null for failed. 
     */
    public byte[] sendAPDU(byte[] apdu_send, int sendLength) {
        synchronized (this) {
            try {
                // sendLength is forwarded without any check against apdu_send's length, and the
                // response array comes straight from the remote method.
                return (byte[]) remoteClass.getMethod("sendAPDU", byte[].class, int.class).invoke(remoteObject, apdu_send, sendLength);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            } catch (NullPointerException e) {
                new NoClassObjectsException();
            }
            return null;
        }
    }

    public SelectCardReturn selectCard() {
        synchronized (this) {
            try {
                SelectCardReturn result = new SelectCardReturn();
                // The remote method returns the service's own SelectCardReturn type, which cannot
                // be cast to the local class. Its getters are therefore read by reflection and the
                // values copied into a new local object.
                Method method = remoteClass.getMethod("selectCard");
                method.setAccessible(true);
                Object obj = method.invoke(remoteObject);
                // Loaded through serviceContext's class loader so the getters belong to the same
                // class as obj.
                Class clazz = serviceContext.getClassLoader().loadClass("com.telpo.nfc.SelectCardReturn");
                Method getCardType = clazz.getMethod("getCardType");
                Method getCardNum = clazz.getMethod("getCardNum");
                getCardNum.setAccessible(true);
                // The remote card type is turned into its string form and matched against
                // CardTypeEnum constant names. A name with no local constant throws
                // IllegalArgumentException, which the catch-all below turns into null. A null obj
                // fails on the first getter invoke with a NullPointerException, also giving null.
                result.setCardType(CardTypeEnum.valueOf(String.valueOf(getCardType.invoke(obj))));
                result.setCardNum((byte[]) getCardNum.invoke(obj));
                return result;
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            } catch (NullPointerException e) {
                new NoClassObjectsException();
            } catch (Exception e) {
            }
            return null;
        }
    }


    public SelectCardReturn selectCardUID() {
        synchronized (this) {
            try {
                // Copies the result the same way as selectCard, but no catch-all is present, so an
                // unmatched card type name's IllegalArgumentException reaches the caller.
                SelectCardReturn result = new SelectCardReturn();
                Method method = remoteClass.getMethod("selectCardUID");
                method.setAccessible(true);
                Object obj = method.invoke(remoteObject);
                Class clazz = serviceContext.getClassLoader().loadClass("com.telpo.nfc.SelectCardReturn");
                Method getCardType = clazz.getMethod("getCardType");
                Method getCardNum = clazz.getMethod("getCardNum");
                getCardNum.setAccessible(true);
                result.setCardType(CardTypeEnum.valueOf(String.valueOf(getCardType.invoke(obj))));
                result.setCardNum((byte[]) getCardNum.invoke(obj));
                return result;
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            } catch (NullPointerException e) {
                new NoClassObjectsException();
            } catch (ClassNotFoundException e) {
            }
            return null;
        }
    }

    
    /**
     * Authenticate for MiFare Classic cards.
     * 
     * @param keyType
     * @param block
     * @param key
     * @return true for success, false otherwise
     * @throws WrongParamException
     */
    public boolean M1_AUTHENTICATE(int keyType,int block,byte[] key) throws WrongParamException {
        synchronized (this) {
            try {
                return (boolean) remoteClass.getMethod("M1_AUTHENTICATE", int.class, int.class, byte[].class).invoke(remoteObject, keyType, block, key);
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
                // The remote exception is matched by name in its text, not by type, because it
                // belongs to the service's class loader. Only a WrongParamException becomes the
                // local exception; any other remote failure falls through to false.
                if (e.getTargetException().toString().contains("WrongParamException")) {
                    throw new WrongParamException();
                }
            } catch (NoSuchMethodException e) {
            } catch (NullPointerException e) {
                new NoClassObjectsException();
            }
            return false;
        }
    }

    /**
     * Write block for MiFare Classic cards.
     * 
     * @param block
     * @param data
     * @return true for success, false otherwise.
     * @throws WrongParamException
     */
    public boolean M1_WRITE_BLOCK(int block, byte[] data) throws WrongParamException {
        synchronized (this) {
            try {
                return (boolean) remoteClass.getMethod("M1_WRITE_BLOCK", int.class, byte[].class).invoke(remoteObject,  block, data);
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
                // Uses the same name match as M1_AUTHENTICATE, and other remote failures give
                // false.
                if (e.getTargetException().toString().contains("WrongParamException")) {
                    throw new WrongParamException();
                }
            } catch (NoSuchMethodException e) {
            } catch (NullPointerException e) {
                new NoClassObjectsException();
            }
            return false;
        }
    }

    /**
     * Read block for MiFare Classic cards.
     * 
     * @param block
     * @return a byte array, which represents the read data.
     * @throws WrongParamException
     */
    public byte[] M1_READ_BLOCK(int block) throws WrongParamException {
        synchronized (this) {
            try {
                // Null stands both for a missing method and for any remote failure other than a
                // bad parameter.
                return (byte[]) remoteClass.getMethod("M1_READ_BLOCK", int.class).invoke(remoteObject, block);
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
                if (e.getTargetException().toString().contains("WrongParamException")) {
                    throw new WrongParamException();
                }
            } catch (NoSuchMethodException e) {
            } catch (NullPointerException e) {
                new NoClassObjectsException();
            }
            return null;
        }
    }

    /**
     * Init wallet for MiFare Classic cards.
     * 
     * @param sector
     * @param money
     * @return true for success, false otherwise.
     * @throws WrongParamException
     */
    public boolean M1_INIT_WALLET(int sector, int money) throws WrongParamException {
        synchronized (this) {
            try {
                return (boolean) remoteClass.getMethod("M1_INIT_WALLET", int.class,int.class).invoke(remoteObject, sector,money);
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
                // Matches by name as above, so only a parameter error escapes as an exception.
                if (e.getTargetException().toString().contains("WrongParamException")) {
                    throw new WrongParamException();
                }
            } catch (NoSuchMethodException e) {
            } catch (NullPointerException e) {
                new NoClassObjectsException();
            }
            return false;
        }
    }

    /**
     * Read wallet for MiFare Classic cards.
     * 
     * @param sector
     * @return the read data.
     * @throws WrongParamException
     * @throws ReadWalletMoneyWrongException
     * @throws NotInitWalletException
     */
    public Long M1_READ_WALLET(int sector) throws WrongParamException,ReadWalletMoneyWrongException,NotInitWalletException {
        synchronized (this) {
            try {
                // The remote Long is passed back boxed, so null may come from the remote method
                // itself or from the failure paths below.
                return (Long) remoteClass.getMethod("M1_READ_WALLET", int.class).invoke(remoteObject, sector);
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
                // throwException always throws, so a remote failure never reaches the return
                // below; unrecognised remote errors arrive as IllegalStateException.
                throwException(e);
            } catch (NoSuchMethodException e) {
            } catch (NullPointerException e) {
                new NoClassObjectsException();
            }
            return null;
        }
    }

    /**
     * Write wallet for MiFare Classic cards.
     * 
     * @param sector
     * @param block
     * @param money
     * @return true for success, false otherwise.
     * @throws WrongParamException
     */
    public boolean M1_WRITE_WALLET(int sector, int block, int money) throws WrongParamException{
        synchronized (this) {
            try {
                return (boolean) remoteClass.getMethod("M1_WRITE_WALLET", int.class,int.class,int.class).invoke(remoteObject, sector, block,money);
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
                // Only a parameter error is raised; other remote failures give false.
                if (e.getTargetException().toString().contains("WrongParamException")) {
                    throw new WrongParamException();
                }
            } catch (NoSuchMethodException e) {
            } catch (NullPointerException e) {
                new NoClassObjectsException();
            }
            return false;
        }
    }

    /**
     * Transfer wallet for MiFare Classic cards.
     * 
     * @param block
     * @return true for success, false otherwise.
     * @throws WrongParamException
     */
    public boolean M1_TRANSFER(int block) throws WrongParamException {
        synchronized (this) {
            try {
                return (boolean) remoteClass.getMethod("M1_TRANSFER", int.class).invoke(remoteObject, block);
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
                // Matched by exception name as in the other block operations.
                if (e.getTargetException().toString().contains("WrongParamException")) {
                    throw new WrongParamException();
                }
            } catch (NoSuchMethodException e) {
            } catch (NullPointerException e) {
                new NoClassObjectsException();
            }
            return false;
        }
    }

    /**
     * Restore wallet for MiFare Classic cards.
     *
     *
     * @param block
     * @return true for success, false otherwise.
     * @throws WrongParamException 
     */
    public boolean M1_RESTORE(int block) throws WrongParamException {
        synchronized (this) {
            try {
                return (boolean) remoteClass.getMethod("M1_RESTORE", int.class).invoke(remoteObject, block);
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
                // Only a WrongParamException name in the remote error is raised.
                if (e.getTargetException().toString().contains("WrongParamException")) {
                    throw new WrongParamException();
                }
            } catch (NoSuchMethodException e) {
            } catch (NullPointerException e) {
                new NoClassObjectsException();
            }
            return false;
        }
    }

    /**
     * Close this connection to the card.
     * 
     * @return true for success, false otherwise.
     */
    public boolean M1_CLOSE_CARD() {
        synchronized (this) {
            try {
                // No exception translation here, so false covers a remote failure, a missing
                // method and a missing remote class.
                return (boolean) remoteClass.getMethod("M1_CLOSE_CARD").invoke(remoteObject);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            } catch (NullPointerException e) {
                new NoClassObjectsException();
            }
            return false;
        }
    }

    /**
     * Return the correspond bytes of the input string.
     * 
     * @param param
     * @return
     */
    public static byte[] toBytes(String param) {
        // Static, yet it reads fields that only a constructor fills, so getInstance must already
        // have run. Otherwise the NullPointerException is caught and null returned.
        synchronized (NfcUtil.class) {
            try {
                return (byte[]) remoteClass.getMethod("toBytes", String.class).invoke(remoteObject, param);
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            } catch (NoSuchMethodException e) {
            } catch (NullPointerException e) {
                new NoClassObjectsException();
            }
            return null;
        }
    }
    
    /**
     * Return the correspond string of the input byte array.
     * 
     * @param array
     * @return
     */
    public static String toHexString(byte[] array){
        synchronized (NfcUtil.class) {
            try {
                // The cast to Object keeps the array as the single argument to the remote
                // toHexString(byte[]).
                return (String) remoteClass.getMethod("toHexString", byte[].class).invoke(remoteObject, (Object) array);
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            } catch (NoSuchMethodException e) {
            } catch (NullPointerException e) {
                new NoClassObjectsException();
            }
            return null;
        }
    }

    /**
     * Merge two byte arrays through the remote service.
     * 
     * @param source
     * @param dest
     * @return the merged array; null for failed.
     */
    public static byte[] merge(byte[] source,byte[] dest) {
        synchronized (NfcUtil.class) {
            try {
                // source and dest are passed in that order to the remote merge, which decides the
                // result.
                return (byte[]) remoteClass.getMethod("merge", byte[].class, byte[].class).invoke(remoteObject, source, dest);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            } catch (NullPointerException e) {
                new NoClassObjectsException();
            }
            return null;
        }
    }

    /**
     * Throw the correspond exception according to the error message.
     * 
     * @param exception
     * @throws WrongParamException
     * @throws NotInitWalletException
     * @throws ReadWalletMoneyWrongException
     */
    private void throwException(InvocationTargetException exception) throws WrongParamException,NotInitWalletException,ReadWalletMoneyWrongException {
        // Checks the remote exception's text against each name in turn, so text holding two names
        // raises the first. For example, text containing both WrongParamException and
        // NotInitWalletException gives WrongParamException. Unmatched errors are wrapped in
        // IllegalStateException, so this method never returns normally.
        if (exception.getTargetException().toString().contains("WrongParamException")) {
            throw new WrongParamException();
        } else if (exception.getTargetException().toString().contains("ReadWalletMoneyWrongException")) {
            throw new ReadWalletMoneyWrongException();
        } else if (exception.getTargetException().toString().contains("NotInitWalletException")) {
            throw new NotInitWalletException();
        }
        throw new IllegalStateException(exception.getTargetException());
    }
}
