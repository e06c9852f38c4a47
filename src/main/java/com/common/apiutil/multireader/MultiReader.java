/*
 * Wraps an identity-card and contactless-card reader behind one class that can drive it in one of
 * two ways. The constructor decides once: if the system service package is absent, or loading its
 * MultiReader class fails, a local T2OUSBReader is created; otherwise the service class is loaded
 * through that package's class loader and an instance of it is built. Every public method then
 * checks t2OUSBReader first and either calls it directly or calls the same-named service method by
 * reflection. Failures are turned into false or null instead of being thrown. Identity records are
 * copied field by field between this library's IdentityMsg and the service's own class.
 */
package com.common.apiutil.multireader;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import com.common.apiutil.NoClassObjectsException;
import com.common.apiutil.idcard.T2OUSBReader;
import com.common.apiutil.util.SystemUtil;
import com.common.callback.IMultiReaderUpdateCallBack;
import com.common.callback.IMultiReaderUpdateCallBackHandler;
import com.common.entity.CardTypeMsg;
import com.common.entity.IdentityMsg;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Every public method except the constructor locks on this instance, so calls made through one
 * MultiReader run one at a time. The result of the constructor decides which path each call takes.
 * When t2OUSBReader is non-null it takes precedence, even if clazz was already loaded before a
 * fallback.
 */
public class MultiReader {
    /**
     * Service-side reader class, loaded through the service package's class loader. It stays null
     * on the local USB path, and then any reflective call throws NullPointerException, which lands
     * in the NullPointerException branches.
     */
    private Class clazz;
    /**
     * Service-side reader instance that every reflective invoke is called on.
     */
    private Object owner;
    /**
     * Starts as the caller's context and is then replaced by the service package context. Later
     * loadClass calls in checkIDCard, getIDImage, getIDFinger and moduleUpdate resolve the
     * service's own classes through this context's class loader.
     */
    private Context mContext;
    /**
     * Local reader, set only when the service path is not usable; non-null means every call goes
     * to it directly.
     */
    private T2OUSBReader t2OUSBReader;

    /**
     * Chooses the backend once. An uninstalled service, a missing package or class, an
     * inaccessible or failing constructor, or a constructor that throws all fall back to the local
     * USB reader. Only a NullPointerException leaves both backends unset.
     */
    public MultiReader(Context context) {
        // Runs before any reflection below, since the constructor and every later method depend on
        // reflective access.
        SystemUtil.releaseReflectionLimit();
        this.mContext = context;
        // When the service package is not installed, there is no point trying to load its classes,
        // so the local reader is chosen right away.
        if (!SystemUtil.isInstallServiceApk()) {
            t2OUSBReader = new T2OUSBReader();
            return;
        }
        try {
            Constructor constructor = null;
            // The service package context is created with CONTEXT_INCLUDE_CODE so its class loader
            // can load the service's classes. CONTEXT_IGNORE_SECURITY allows loading that code
            // into this process.
            this.mContext = SystemUtil.createPackageContext(this.mContext, "com.common.service",
                    Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
            // The class is loaded by name from the service package, so its methods can only be
            // reached by reflection, never by a direct call.
            clazz = this.mContext.getClassLoader().loadClass("com.common.service.multireader.MultiReader");
            Constructor[] constructors = clazz.getDeclaredConstructors();
            // Scans the declared constructors for the first one with exactly one parameter, the
            // one later given the caller's Context. If the class declares no constructors,
            // constructor stays null and newInstance throws NullPointerException.
            int constructorIndex = 0;
            while (true) {
                if (constructorIndex >= constructors.length) {
                    break;
                }
                constructor = constructors[constructorIndex];
                if (constructor.getGenericParameterTypes().length == 1) {
                    break;
                }
                constructorIndex++;
            }
            // The service object is built with the caller's context, not the package context
            owner = constructor.newInstance(context);
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException | IllegalAccessException | InstantiationException e) {
            // Each lookup or instantiation failure falls back to the local reader, so the object
            // still works without the service.
            t2OUSBReader = new T2OUSBReader();
        } catch (NullPointerException e) {
            new NoClassObjectsException();
        } catch (InvocationTargetException e) {
            // InvocationTargetException means the service constructor itself threw; this is
            // handled with the same local fallback.
            t2OUSBReader = new T2OUSBReader();
        }
    }

    /**
     * Opens the reader with the given context. On the service path, a missing method, an exception
     * thrown inside the service, or a null Boolean result all yield false. A null result fails on
     * booleanValue with a NullPointerException, which the handler turns into false.
     */
    public synchronized boolean openReader(Context context) {
        // The field is read once into a local variable; the check and the call then use the same
        // reference.
        T2OUSBReader reader = this.t2OUSBReader;
        if (reader != null) {
            return reader.openReader(context);
        }
        try {
            // The Context is passed through unchanged. The service method is looked up by name and
            // exact parameter type on every call, and nothing is cached.
            return ((Boolean) clazz.getMethod("openReader", Context.class).invoke(owner, context)).booleanValue();
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            return false;
        } catch (NullPointerException e) {
            new NoClassObjectsException();
            return false;
        }
    }

    /**
     * Closes whichever backend is active. All failures are swallowed, so a caller cannot tell
     * whether the close reached the device.
     */
    public void closeReader() {
        synchronized (this) {
            if (this.t2OUSBReader != null) {
                this.t2OUSBReader.closeReader();
            } else {
                try {
                    // Exceptions from the service call are ignored on purpose here, because
                    // closeReader has no return value to report them with.
                    clazz.getMethod("closeReader").invoke(owner);
                } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                } catch (NullPointerException e) {
                    new NoClassObjectsException();
                }
            }
        }
    }

    /**
     * Looks for an identity card in the field. Returns the backend's answer, or false when the
     * reflective call fails, so "no card" and "call failed" look the same to the caller.
     */
    public boolean findIDCard() {
        boolean findIDCard;
        synchronized (this) {
            if (this.t2OUSBReader != null) {
                findIDCard = this.t2OUSBReader.findIDCard();
            } else {
                try {
                    // A null Boolean from the service throws NullPointerException on unboxing, and
                    // the call then returns false.
                    findIDCard = ((Boolean) clazz.getMethod("findIDCard").invoke(owner)).booleanValue();
                } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                    return false;
                } catch (NullPointerException e) {
                    new NoClassObjectsException();
                    return false;
                }
            }
        }
        return findIDCard;
    }

    /**
     * Selects the identity card found by findIDCard. The result is returned the same way as in
     * findIDCard.
     */
    public boolean selectIDCard() {
        boolean selectIDCard;
        synchronized (this) {
            if (this.t2OUSBReader != null) {
                selectIDCard = this.t2OUSBReader.selectIDCard();
            } else {
                try {
                    selectIDCard = ((Boolean) clazz.getMethod("selectIDCard").invoke(owner)).booleanValue();
                } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                    return false;
                } catch (NullPointerException e) {
                    new NoClassObjectsException();
                    return false;
                }
            }
        }
        return selectIDCard;
    }

    /**
     * Returns the raw card bytes from the active backend, or null if the reflective call fails.
     */
    public byte[] readIDCard() {
        byte[] readIDCard;
        synchronized (this) {
            if (this.t2OUSBReader != null) {
                readIDCard = this.t2OUSBReader.readIDCard();
            } else {
                try {
                    readIDCard = (byte[]) clazz.getMethod("readIDCard").invoke(owner);
                } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                    return null;
                } catch (NullPointerException e) {
                    new NoClassObjectsException();
                    return null;
                }
            }
        }
        return readIDCard;
    }

    /**
     * Reads an identity card and returns a record of this library's IdentityMsg type. The local
     * reader returns its record directly. On the service path, the service's record is copied
     * field by field into a new local IdentityMsg.
     */
    public IdentityMsg checkIDCard(boolean flag) {
        IdentityMsg checkIDCard;
        synchronized (this) {
            if (this.t2OUSBReader != null) {
                checkIDCard = this.t2OUSBReader.checkIDCard(flag);
            } else {
                try {
                    // A new local record is needed because the service's IdentityMsg is a
                    // different class from another class loader; casting it to this library's
                    // IdentityMsg would fail.
                    IdentityMsg identity = new IdentityMsg();
                    // The flag is passed through as a primitive boolean, matching the Boolean.TYPE
                    // parameter in the lookup.
                    Method getMethod = clazz.getMethod("checkIDCard", Boolean.TYPE);
                    getMethod.setAccessible(true);
                    // If the service returns null, as when no card is read, the first getter
                    // invoke below has no instance to call on and throws NullPointerException.
                    // checkIDCard then returns null.
                    Object resultIdentity = getMethod.invoke(owner, Boolean.valueOf(flag));
                    // The class is loaded through mContext, the service package context, because
                    // resultIdentity is an instance of the service-side class. Its getters must
                    // come from that same class.
                    Class<?> identityMsgClazz = this.mContext.getClassLoader().loadClass("com.telpo.tps550.api.idcard.IdentityMsg");
                    Method getName = identityMsgClazz.getMethod("getName");
                    Method getSex = identityMsgClazz.getMethod("getSex");
                    Method getNation = identityMsgClazz.getMethod("getNation");
                    Method getBorn = identityMsgClazz.getMethod("getBorn");
                    Method getAddress = identityMsgClazz.getMethod("getAddress");
                    Method getApartment = identityMsgClazz.getMethod("getApartment");
                    Method getPeriod = identityMsgClazz.getMethod("getPeriod");
                    Method getNo = identityMsgClazz.getMethod("getNo");
                    Method getHeadPhoto = identityMsgClazz.getMethod("getHead_photo");
                    Method getCountry = identityMsgClazz.getMethod("getCountry");
                    Method getCn_name = identityMsgClazz.getMethod("getCn_name");
                    Method getIdcard_version = identityMsgClazz.getMethod("getIdcard_version");
                    Method getCard_type = identityMsgClazz.getMethod("getCard_type");
                    Method getReserve = identityMsgClazz.getMethod("getReserve");
                    Method getPassNum = identityMsgClazz.getMethod("getPassNum");
                    Method getIssuesNum = identityMsgClazz.getMethod("getIssuesNum");
                    //signal
                    Method getCardSignal = identityMsgClazz.getMethod("getCardSignal");
                    // Each getter result is cast to the type the matching local setter takes. All
                    // values are Strings except head_photo, which is a byte array. The mapping is
                    // by name, so a field added on one side only is silently dropped.
                    identity.setName((String) getName.invoke(resultIdentity));
                    identity.setSex((String) getSex.invoke(resultIdentity));
                    identity.setNation((String) getNation.invoke(resultIdentity));
                    identity.setBorn((String) getBorn.invoke(resultIdentity));
                    identity.setAddress((String) getAddress.invoke(resultIdentity));
                    identity.setApartment((String) getApartment.invoke(resultIdentity));
                    identity.setPeriod((String) getPeriod.invoke(resultIdentity));
                    identity.setNo((String) getNo.invoke(resultIdentity));
                    identity.setHead_photo((byte[]) getHeadPhoto.invoke(resultIdentity));
                    identity.setCountry((String) getCountry.invoke(resultIdentity));
                    identity.setCn_name((String) getCn_name.invoke(resultIdentity));
                    identity.setIdcard_version((String) getIdcard_version.invoke(resultIdentity));
                    identity.setCard_type((String) getCard_type.invoke(resultIdentity));
                    identity.setReserve((String) getReserve.invoke(resultIdentity));
                    identity.setPassNum((String) getPassNum.invoke(resultIdentity));
                    identity.setIssuesNum((String) getIssuesNum.invoke(resultIdentity));
                    //signal
                    identity.setCardSignal((String) getCardSignal.invoke(resultIdentity));
                    // The copied record is returned from inside the lock. The return at the end of
                    // the method is reached only on the local path.
                    return identity;
                } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                    return null;
                } catch (NullPointerException e) {
                    new NoClassObjectsException();
                    return null;
                } catch (ClassNotFoundException e) {
                    return null;
                }
            }
        }
        return checkIDCard;
    }

    /**
     * Gets the photo bytes for an identity record. On the service path, the record is first
     * rebuilt as an instance of the service's IdentityMsg class, because the service method only
     * accepts that type.
     */
    public byte[] getIDImage(IdentityMsg identityMsg) {
        byte[] idImage;
        synchronized (this) {
            if (this.t2OUSBReader != null) {
                idImage = this.t2OUSBReader.getIDImage(identityMsg);
            } else {
                try {
                    // The service-side class must be loaded first, since it is both the parameter
                    // type for the getIDImage lookup and the type instantiated below.
                    Class<?> identityMsgClazz = this.mContext.getClassLoader().loadClass("com.telpo.tps550.api.idcard.IdentityMsg");
                    // Looking up getIDImage with the service-side class as parameter type means
                    // the lookup fails unless both come from the same class loader.
                    Method getIDImage = clazz.getMethod("getIDImage", identityMsgClazz);
                    // Needs a public no-argument constructor on the service class. Otherwise
                    // InstantiationException or IllegalAccessException is caught and the method
                    // returns null.
                    Object resultIdentity = identityMsgClazz.newInstance();
                    Method setName = identityMsgClazz.getMethod("setName", String.class);
                    Method setSex = identityMsgClazz.getMethod("setSex", String.class);
                    Method setNation = identityMsgClazz.getMethod("setNation", String.class);
                    Method setBorn = identityMsgClazz.getMethod("setBorn", String.class);
                    Method setAddress = identityMsgClazz.getMethod("setAddress", String.class);
                    Method setApartment = identityMsgClazz.getMethod("setApartment", String.class);
                    Method setPeriod = identityMsgClazz.getMethod("setPeriod", String.class);
                    Method setNo = identityMsgClazz.getMethod("setNo", String.class);
                    Method setHeadPhoto = identityMsgClazz.getMethod("setHead_photo", byte[].class);
                    Method setCountry = identityMsgClazz.getMethod("setCountry", String.class);
                    Method setCn_name = identityMsgClazz.getMethod("setCn_name", String.class);
                    Method setIdcard_version = identityMsgClazz.getMethod("setIdcard_version", String.class);
                    Method setCard_type = identityMsgClazz.getMethod("setCard_type", String.class);
                    Method setReserve = identityMsgClazz.getMethod("setReserve", String.class);
                    Method setPassNum = identityMsgClazz.getMethod("setPassNum", String.class);
                    Method setIssuesNum = identityMsgClazz.getMethod("setIssuesNum", String.class);
                    //signal
                    Method setCardSignal = identityMsgClazz.getMethod("setCardSignal", String.class);
                    // Each field is copied from the caller's record into the service instance. A
                    // null identityMsg throws NullPointerException on the first getter, and the
                    // method returns null.
                    setName.invoke(resultIdentity, identityMsg.getName());
                    setSex.invoke(resultIdentity, identityMsg.getSex());
                    setNation.invoke(resultIdentity, identityMsg.getNation());
                    setBorn.invoke(resultIdentity, identityMsg.getBorn());
                    setAddress.invoke(resultIdentity, identityMsg.getAddress());
                    setApartment.invoke(resultIdentity, identityMsg.getApartment());
                    setPeriod.invoke(resultIdentity, identityMsg.getPeriod());
                    setNo.invoke(resultIdentity, identityMsg.getNo());
                    setHeadPhoto.invoke(resultIdentity, identityMsg.getHead_photo());
                    setCountry.invoke(resultIdentity, identityMsg.getCountry());
                    setCn_name.invoke(resultIdentity, identityMsg.getCn_name());
                    setIdcard_version.invoke(resultIdentity, identityMsg.getIdcard_version());
                    setCard_type.invoke(resultIdentity, identityMsg.getCard_type());
                    setReserve.invoke(resultIdentity, identityMsg.getReserve());
                    setPassNum.invoke(resultIdentity, identityMsg.getPassNum());
                    setIssuesNum.invoke(resultIdentity, identityMsg.getIssuesNum());
                    //signal
                    setCardSignal.invoke(resultIdentity, identityMsg.getCardSignal());
                    // Returns whatever bytes the service produces for the rebuilt record, or null
                    // if any step above failed.
                    return (byte[]) getIDImage.invoke(owner, resultIdentity);
                } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                    return null;
                } catch (NullPointerException e) {
                    new NoClassObjectsException();
                    return null;
                } catch (ClassNotFoundException | InstantiationException e) {
                    return null;
                }
            }
        }
        return idImage;
    }

    /**
     * Turns photo bytes from getIDImage into a Bitmap using the active backend. The byte array is
     * passed through unchanged, and the result is null on any reflective failure.
     */
    public Bitmap decodeIDImage(byte[] imageData) {
        Bitmap decodeIDImage;
        synchronized (this) {
            if (this.t2OUSBReader != null) {
                decodeIDImage = this.t2OUSBReader.decodeIDImage(imageData);
            } else {
                try {
                    decodeIDImage = (Bitmap) clazz.getMethod("decodeIDImage", byte[].class).invoke(owner, imageData);
                } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                    return null;
                } catch (NullPointerException e) {
                    new NoClassObjectsException();
                    return null;
                }
            }
        }
        return decodeIDImage;
    }

    /**
     * Same conversion steps as getIDImage: the caller's record is rebuilt as the service's
     * IdentityMsg type, then the service's getIDFinger is called with it. The returned bytes come
     * straight from the backend.
     */
    public byte[] getIDFinger(IdentityMsg identityMsg) {
        byte[] idFinger;
        synchronized (this) {
            if (this.t2OUSBReader != null) {
                idFinger = this.t2OUSBReader.getIDFinger(identityMsg);
            } else {
                try {
                    // Loaded through the service package context so the instance matches the
                    // parameter type of the service's getIDFinger.
                    Class<?> identityMsgClazz = this.mContext.getClassLoader().loadClass("com.telpo.tps550.api.idcard.IdentityMsg");
                    Method getIDFinger = clazz.getMethod("getIDFinger", identityMsgClazz);
                    Object resultIdentity = identityMsgClazz.newInstance();
                    Method setName = identityMsgClazz.getMethod("setName", String.class);
                    Method setSex = identityMsgClazz.getMethod("setSex", String.class);
                    Method setNation = identityMsgClazz.getMethod("setNation", String.class);
                    Method setBorn = identityMsgClazz.getMethod("setBorn", String.class);
                    Method setAddress = identityMsgClazz.getMethod("setAddress", String.class);
                    Method setApartment = identityMsgClazz.getMethod("setApartment", String.class);
                    Method setPeriod = identityMsgClazz.getMethod("setPeriod", String.class);
                    Method setNo = identityMsgClazz.getMethod("setNo", String.class);
                    Method setHeadPhoto = identityMsgClazz.getMethod("setHead_photo", byte[].class);
                    Method setCountry = identityMsgClazz.getMethod("setCountry", String.class);
                    Method setCn_name = identityMsgClazz.getMethod("setCn_name", String.class);
                    Method setIdcard_version = identityMsgClazz.getMethod("setIdcard_version", String.class);

                    Method setCard_type = identityMsgClazz.getMethod("setCard_type", String.class);
                    Method setReserve = identityMsgClazz.getMethod("setReserve", String.class);
                    Method setPassNum = identityMsgClazz.getMethod("setPassNum", String.class);
                    Method setIssuesNum = identityMsgClazz.getMethod("setIssuesNum", String.class);
                    //signal
                    Method setCardSignal = identityMsgClazz.getMethod("setCardSignal", String.class);
                    setName.invoke(resultIdentity, identityMsg.getName());
                    setSex.invoke(resultIdentity, identityMsg.getSex());
                    setNation.invoke(resultIdentity, identityMsg.getNation());
                    setBorn.invoke(resultIdentity, identityMsg.getBorn());
                    setAddress.invoke(resultIdentity, identityMsg.getAddress());
                    setApartment.invoke(resultIdentity, identityMsg.getApartment());
                    setPeriod.invoke(resultIdentity, identityMsg.getPeriod());
                    setNo.invoke(resultIdentity, identityMsg.getNo());
                    setHeadPhoto.invoke(resultIdentity, identityMsg.getHead_photo());
                    setCountry.invoke(resultIdentity, identityMsg.getCountry());
                    setCn_name.invoke(resultIdentity, identityMsg.getCn_name());
                    setIdcard_version.invoke(resultIdentity, identityMsg.getIdcard_version());

                    setCard_type.invoke(resultIdentity, identityMsg.getCard_type());
                    setReserve.invoke(resultIdentity, identityMsg.getReserve());
                    setPassNum.invoke(resultIdentity, identityMsg.getPassNum());
                    setIssuesNum.invoke(resultIdentity, identityMsg.getIssuesNum());
                    //signal
                    setCardSignal.invoke(resultIdentity, identityMsg.getCardSignal());
                    // Any failure in loading, instantiating, copying or invoking ends in null, the
                    // same value the backend may use for "no data".
                    return (byte[]) getIDFinger.invoke(owner, resultIdentity);
                } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                    return null;
                } catch (NullPointerException e) {
                    new NoClassObjectsException();
                    return null;
                } catch (ClassNotFoundException | InstantiationException e) {
                    return null;
                }
            }
        }
        return idFinger;
    }

    /**
     * Sends one command APDU as raw bytes and returns the raw response from the active backend.
     * The result is null if the reflective call fails.
     */
    public byte[] sendAPDU(byte[] apdu) {
        byte[] sendAPDU;
        synchronized (this) {
            if (this.t2OUSBReader != null) {
                sendAPDU = this.t2OUSBReader.sendAPDU(apdu);
            } else {
                try {
                    sendAPDU = (byte[]) clazz.getMethod("sendAPDU", byte[].class).invoke(owner, apdu);
                } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                    return null;
                } catch (NullPointerException e) {
                    new NoClassObjectsException();
                    return null;
                }
            }
        }
        return sendAPDU;
    }

    /**
     * Reads a contactless card's UID and, on the service path only, its type. On the local path
     * readUIDTypeA fills just the UID; the card type stays at whatever CardTypeMsg starts with,
     * and flag is not used.
     */
    public CardTypeMsg readUIDType(boolean flag) {
        CardTypeMsg cardTypeMsg;
        synchronized (this) {
            // The result object is created before the backend is chosen. Both paths fill the same
            // instance, and it is returned even on the local path.
            cardTypeMsg = new CardTypeMsg();
            if (this.t2OUSBReader != null) {
                // readUIDTypeA's result is stored as is, including a null result; the local path
                // never returns null for the whole message.
                cardTypeMsg.setCardUID(this.t2OUSBReader.readUIDTypeA());
            } else {
                try {
                    String[] strArr = (String[]) clazz.getMethod("readUIDType", Boolean.TYPE).invoke(owner, Boolean.valueOf(flag));
                    // A null array from the service means no card was read, and the method returns
                    // null instead of an empty CardTypeMsg.
                    if (strArr == null) {
                        return null;
                    }
                    // The service returns the UID at index 0 and the type at index 1. For example,
                    // a result of {uid, type} gives setCardUID(uid) and setCardType(type). An
                    // array with fewer than two elements throws ArrayIndexOutOfBoundsException,
                    // which none of the catch clauses cover.
                    cardTypeMsg.setCardType(strArr[1]);
                    cardTypeMsg.setCardUID(strArr[0]);
                } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                    return null;
                } catch (NullPointerException e) {
                    new NoClassObjectsException();
                    return null;
                }
            }
        }
        return cardTypeMsg;
    }

    /**
     * Checks card keys before a data read or write. The integer argument reaches only the service
     * method. The local path always calls the type-A check with the two strings.
     */
    public boolean passwordCheckType(int i, String first, String second) {
        boolean passwordCheckTypeA;
        synchronized (this) {
            if (this.t2OUSBReader != null) {
                passwordCheckTypeA = this.t2OUSBReader.passwordCheckTypeA(first, second);
            } else {
                try {
                    // The int is boxed to match the Integer.TYPE parameter in the lookup. The
                    // Boolean result is unboxed, and a null result becomes false through the
                    // NullPointerException branch.
                    passwordCheckTypeA = ((Boolean) clazz.getMethod("passwordCheckType", Integer.TYPE, String.class, String.class).invoke(owner, Integer.valueOf(i), first, second)).booleanValue();
                } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                    return false;
                } catch (NullPointerException e) {
                    new NoClassObjectsException();
                    return false;
                }
            }
        }
        return passwordCheckTypeA;
    }

    /**
     * Reads card data as a String, calling readDataTYPEA locally or readDataType on the service.
     * The result is null if the reflective call fails.
     */
    public String readDataType() {
        String data;
        synchronized (this) {
            if (this.t2OUSBReader != null) {
                data = this.t2OUSBReader.readDataTYPEA();
            } else {
                try {
                    data = (String) clazz.getMethod("readDataType").invoke(owner);
                } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                    return null;
                } catch (NullPointerException e) {
                    new NoClassObjectsException();
                    return null;
                }
            }
        }
        return data;
    }

    /**
     * Writes a data String to the card, calling writeDataTypeA locally or writeDataType on the
     * service. The result is false on any reflective failure or a null Boolean.
     */
    public boolean writeDataType(String data) {
        boolean writeDataTypeA;
        synchronized (this) {
            if (this.t2OUSBReader != null) {
                writeDataTypeA = this.t2OUSBReader.writeDataTypeA(data);
            } else {
                try {
                    writeDataTypeA = ((Boolean) clazz.getMethod("writeDataType", String.class).invoke(owner, data)).booleanValue();
                } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                    return false;
                } catch (NullPointerException e) {
                    new NoClassObjectsException();
                    return false;
                }
            }
        }
        return writeDataTypeA;
    }

    /**
     * Passes the integer and command string unchanged to addSubCommand on whichever backend is
     * active.
     */
    public boolean addSubCommand(int i, String command) {
        boolean addSubCommand;
        synchronized (this) {
            if (this.t2OUSBReader != null) {
                addSubCommand = this.t2OUSBReader.addSubCommand(i, command);
            } else {
                try {
                    addSubCommand = ((Boolean) clazz.getMethod("addSubCommand", Integer.TYPE, String.class).invoke(owner, Integer.valueOf(i), command)).booleanValue();
                } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                    return false;
                } catch (NullPointerException e) {
                    new NoClassObjectsException();
                    return false;
                }
            }
        }
        return addSubCommand;
    }

    /**
     * Reads through the wallet command, returning the backend's String or null on reflective
     * failure.
     */
    public String readWalletCommand() {
        String readWalletCommand;
        synchronized (this) {
            if (this.t2OUSBReader != null) {
                readWalletCommand = this.t2OUSBReader.readWalletCommand();
            } else {
                try {
                    readWalletCommand = (String) clazz.getMethod("readWalletCommand").invoke(owner);
                } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                    return null;
                } catch (NullPointerException e) {
                    new NoClassObjectsException();
                    return null;
                }
            }
        }
        return readWalletCommand;
    }

    /**
     * Writes through the wallet command, returning the backend's result or false on reflective
     * failure.
     */
    public boolean writeWalletCommand(String command) {
        boolean writeWalletCommand;
        synchronized (this) {
            if (this.t2OUSBReader != null) {
                writeWalletCommand = this.t2OUSBReader.writeWalletCommand(command);
            } else {
                try {
                    writeWalletCommand = ((Boolean) clazz.getMethod("writeWalletCommand", String.class).invoke(owner, command)).booleanValue();
                } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                    return false;
                } catch (NullPointerException e) {
                    new NoClassObjectsException();
                    return false;
                }
            }
        }
        return writeWalletCommand;
    }

    /**
     * The two paths call differently named methods: getIDSam locally and getIDSN on the service.
     * Both return a String, or null on reflective failure.
     */
    public String getIDSN() {
        String idSam;
        synchronized (this) {
            if (this.t2OUSBReader != null) {
                // The local reader has no getIDSN, so its getIDSam result is returned in its
                // place.
                idSam = this.t2OUSBReader.getIDSam();
            } else {
                try {
                    idSam = (String) clazz.getMethod("getIDSN").invoke(owner);
                } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                    return null;
                } catch (NullPointerException e) {
                    new NoClassObjectsException();
                    return null;
                }
            }
        }
        return idSam;
    }

    /**
     * Returns the version String reported by the active backend, or null on reflective failure.
     */
    public String getVersion() {
        String version;
        synchronized (this) {
            if (this.t2OUSBReader != null) {
                version = this.t2OUSBReader.getVersion();
            } else {
                try {
                    version = (String) clazz.getMethod("getVersion").invoke(owner);
                } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                    return null;
                } catch (NullPointerException e) {
                    new NoClassObjectsException();
                    return null;
                }
            }
        }
        return version;
    }

    /**
     * Returns the raw bytes from getIDPhyAddr on the active backend, or null on reflective
     * failure.
     */
    public byte[] getIDPhyAddr() {
        byte[] idPhyAddr;
        synchronized (this) {
            if (this.t2OUSBReader != null) {
                idPhyAddr = this.t2OUSBReader.getIDPhyAddr();
            } else {
                try {
                    idPhyAddr = (byte[]) clazz.getMethod("getIDPhyAddr").invoke(owner);
                } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                    return null;
                } catch (NullPointerException e) {
                    new NoClassObjectsException();
                    return null;
                }
            }
        }
        return idPhyAddr;
    }

    /**
     * Both backends carry this out through their changePassword method, passing the given String
     * unchanged. The result is false when the reflective call fails.
     */
    public boolean setSecretKey(String secretKey) {
        boolean changePassword;
        synchronized (this) {
            if (this.t2OUSBReader != null) {
                // The local reader's changePassword is what setSecretKey maps to, so the public
                // name and the backend name differ.
                changePassword = this.t2OUSBReader.changePassword(secretKey);
            } else {
                try {
                    changePassword = ((Boolean) clazz.getMethod("changePassword", String.class).invoke(owner, secretKey)).booleanValue();
                } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                    return false;
                } catch (NullPointerException e) {
                    new NoClassObjectsException();
                    return false;
                }
            }
        }
        return changePassword;
    }

    /**
     * Starts a module update on the service and reports progress through the caller's callback.
     * Unlike every other method, it never checks t2OUSBReader. On the local path clazz is null,
     * the lookup throws NullPointerException, and nothing happens. All failures are swallowed and
     * nothing is returned.
     */
    public void moduleUpdate(IMultiReaderUpdateCallBack callBack) {
        synchronized (this) {
            try {
                // The service's callback interface is loaded through the service package context,
                // because the service method's parameter type is that interface and not
                // IMultiReaderUpdateCallBack.
                Class<?> callbackClazz = this.mContext.getClassLoader().loadClass("com.telpo.tps550.api.idcard.T2OReaderCallBack");
                Method m = clazz.getMethod("moduleUpdate", callbackClazz);
                Class<?>[] classes = new Class[]{callbackClazz};
                // The handler wraps the caller's callback. Each call the service makes on the
                // proxy is passed to this handler's invoke method.
                IMultiReaderUpdateCallBackHandler handler = new IMultiReaderUpdateCallBackHandler(callBack);
                // The proxy is defined in the service package's class loader, since that loader
                // must see callbackClazz for Proxy to implement it. The proxy then fits the
                // parameter type of the service's moduleUpdate.
                Object obj = Proxy.newProxyInstance(
                        this.mContext.getClassLoader(),
                        classes,
                        handler);
                // The proxy is handed to the service, which may call it after this method returns;
                // the lock is held only while the call is being started.
                m.invoke(owner, obj);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            } catch (NullPointerException e) {
                new NoClassObjectsException();
            } catch (ClassNotFoundException e) {
            }
        }
    }
}
