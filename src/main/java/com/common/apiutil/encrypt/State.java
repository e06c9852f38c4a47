/*
 * Loads a class from the com.common.service package through that package's class loader, creates
 * one instance of it, and forwards each public method to the same-named method on that instance by
 * reflection. The loaded class and instance are static, so every State object shares the ones set
 * by the most recent successful constructor, and no method works until one has succeeded. Lookup,
 * access and invocation failures, and a class that was never loaded, are not thrown to the caller:
 * int methods give -1, boolean ones false, byte-array ones null, and open and close simply return.
 */
package com.common.apiutil.encrypt;

import android.content.Context;
import android.content.pm.PackageManager;

import com.common.apiutil.NoClassObjectsException;
import com.common.apiutil.util.SystemUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class State {
    /**
     * Null until a constructor succeeds; a null value makes getMethod throw NullPointerException,
     * which each method catches and answers with its failure value.
     */
    private static Class clazz = null;
    private static Object owner = null;


    public State(Context mContext){
        String CONTEXT = "com.common.service";
        try {
            // CONTEXT_INCLUDE_CODE lets the returned context's class loader load that package's
            // code, and CONTEXT_IGNORE_SECURITY lets that load go ahead despite security
            // restrictions that would otherwise stop it.
            Context context = SystemUtil.createPackageContext(mContext, CONTEXT, Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
            ClassLoader cl = context.getClassLoader();
            String ClassName = "com.telpo.encrypt_537.util.State";
            clazz = cl.loadClass(ClassName);
            // Uses the loaded class's no-argument constructor; the new instance replaces the
            // shared one for all State objects.
            owner = clazz.newInstance();
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException | IllegalAccessException | InstantiationException e) {
        } catch (NullPointerException e){
            new NoClassObjectsException();
        }
    }


    /**
     * Invokes the loaded instance's no-argument open; its outcome is not reported, and with no
     * loaded class the call does nothing.
     */
    public void open() {
        try {
            Method method = clazz.getMethod("open",(Class<?>[]) null);
            method.invoke(owner);
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
        } catch (NullPointerException e){
            new NoClassObjectsException();
        }
    }

    /**
     * Counterpart of open that calls the loaded instance's close, with the same unreported
     * outcome.
     */
    public void close() {
        try {
            Method method = clazz.getMethod("close",(Class<?>[]) null);
            method.invoke(owner);
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
        } catch (NullPointerException e){
            new NoClassObjectsException();
        }
    }

    /**
     * Returns the int from the loaded getChipMode, or -1 when lookup or invocation fails or no
     * class is loaded, so a genuine result of -1 looks the same as a failure.
     */
    public int getChipMode() {
        try {
            Method method = clazz.getMethod("getChipMode",(Class<?>[]) null);
            // Unboxing a null result throws NullPointerException, which the catch below also
            // handles, so a null from the loaded method ends as -1 too.
            return (Integer)method.invoke(owner);
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            return -1;
        } catch (NullPointerException e){
            new NoClassObjectsException();
        }
        return -1;
    }

    /**
     * Same pattern as getChipMode for getDisassemblyStatus: its int, or -1 on any caught failure.
     */
    public int getDisassemblyStatus() {
        try {
            Method method = clazz.getMethod("getDisassemblyStatus",(Class<?>[]) null);
            return (Integer)method.invoke(owner);
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            return -1;
        } catch (NullPointerException e){
            new NoClassObjectsException();
        }
        return -1;
    }

    /**
     * Returns the loaded setAppMode's boolean, or false on a caught failure, so false does not
     * tell a refused request apart from a missing class.
     */
    public boolean setAppMode() {
        try {
            Method method = clazz.getMethod("setAppMode",(Class<?>[]) null);
            return (Boolean)method.invoke(owner);
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            return false;
        } catch (NullPointerException e){
            new NoClassObjectsException();
        }
        return false;
    }

    /**
     * Passes the key array reference as is and returns the loaded method's int, or -1 on a caught
     * failure; a null key is forwarded as null.
     */
    public int setAcessKey(byte[] key) {
        try {
            Method method = clazz.getMethod("setAcessKey",new Class[]{byte[].class});
            return (Integer)method.invoke(owner,key);
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            return -1;
        } catch (NullPointerException e){
            new NoClassObjectsException();
        }
        return -1;
    }

    /**
     * Returns the array produced by the loaded SM1ECBEncrypt, or null on a caught failure; the
     * other single-array methods below follow this same pattern for their own method names.
     */
    public byte[] SM1ECBEncrypt(byte[] data) {
        try {
            Method method = clazz.getMethod("SM1ECBEncrypt",new Class[]{byte[].class});
            return (byte[])method.invoke(owner,data);
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
        } catch (NullPointerException e){
            new NoClassObjectsException();
        }
        return null;
    }

    public byte[] SM1ECBDecrypt(byte[] data) {
        try {
            Method method = clazz.getMethod("SM1ECBDecrypt",new Class[]{byte[].class});
            return (byte[])method.invoke(owner,data);
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
        } catch (NullPointerException e){
            new NoClassObjectsException();
        }
        return null;
    }

    public byte[] SM1CBCEncrypt(byte[] data) {
        try {
            Method method = clazz.getMethod("SM1CBCEncrypt",new Class[]{byte[].class});
            return (byte[])method.invoke(owner,data);
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
        } catch (NullPointerException e){
            new NoClassObjectsException();
        }
        return null;
    }

    public byte[] SM1CBCDecrypt(byte[] data) {
        try {
            Method method = clazz.getMethod("SM1CBCDecrypt",new Class[]{byte[].class});
            return (byte[])method.invoke(owner,data);
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
        } catch (NullPointerException e){
            new NoClassObjectsException();
        }
        return null;
    }

    public boolean SM2_Init() {
        try {
            Method method = clazz.getMethod("SM2_Init",(Class<?>[]) null);
            return (Boolean)method.invoke(owner);
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            return false;
        } catch (NullPointerException e){
            new NoClassObjectsException();
        }
        return false;
    }

    /**
     * Both arrays are passed by reference, so any bytes the loaded method writes into them land in
     * the caller's arrays; the boolean is its result, or false on a caught failure.
     */
    public boolean SM2_GenerateKeyPair(byte[] publicKx, byte[] privateKd) {
        try {
            Method method = clazz.getMethod("SM2_GenerateKeyPair",new Class[]{byte[].class,byte[].class});
            return (Boolean)method.invoke(owner,publicKx,privateKd);
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            return false;
        } catch (NullPointerException e){
            new NoClassObjectsException();
        }
        return false;
    }

    /**
     * Arguments go through in this order, with len boxed and unboxed back to int; the result is
     * the loaded method's int, or -1 after a caught failure, including one thrown inside that
     * method.
     */
    public int SM2_Encrypt(byte[] publicKx, int len, byte[] data, byte[] encdata, byte[] decdata) {
        try {
            Method method = clazz.getMethod("SM2_Encrypt",new Class[]{byte[].class,int.class,byte[].class,byte[].class,byte[].class});
            return (Integer)method.invoke(owner,publicKx,len,data,encdata,decdata);
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
        } catch (NullPointerException e){
            new NoClassObjectsException();
        }
        // Reached only after a caught exception, since a successful invoke returns above.
        return -1;
    }

    /**
     * Same argument order and failure value as SM2_Encrypt, except that encdata comes before data.
     */
    public int SM2_Decrypt(byte[] privateKd, int len, byte[] encdata, byte[] data, byte[] decdata) {
        try {
            Method method = clazz.getMethod("SM2_Decrypt",new Class[]{byte[].class,int.class,byte[].class,byte[].class,byte[].class});
            return (Integer)method.invoke(owner,privateKd,len,encdata,data,decdata);
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
        } catch (NullPointerException e){
            new NoClassObjectsException();
        }
        return -1;
    }

    /**
     * The output arrays rs and s are the caller's own references; the int is the loaded method's
     * result, or -1.
     */
    public int SM2_Signature(byte[] privateKd, int len, byte[] data, byte[] rs, byte[] s) {
        try {
            Method method = clazz.getMethod("SM2_Signature",new Class[]{byte[].class,int.class,byte[].class,byte[].class,byte[].class});
            return (Integer)method.invoke(owner,privateKd,len,data,rs,s);
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
        } catch (NullPointerException e){
            new NoClassObjectsException();
        }
        return -1;
    }

    /**
     * Mirror of SM2_Signature that takes the public key array; gives -1 after any caught failure.
     */
    public int SM2_Verification(byte[] publicKx, int len, byte[] data, byte[] rs, byte[] s) {
        try {
            Method method = clazz.getMethod("SM2_Verification",new Class[]{byte[].class,int.class,byte[].class,byte[].class,byte[].class});
            return (Integer)method.invoke(owner,publicKx,len,data,rs,s);
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
        } catch (NullPointerException e){
            new NoClassObjectsException();
        }
        return -1;
    }

    public byte[] SM2ECBEncrypt(byte[] data) {
        try {
            Method method = clazz.getMethod("SM2ECBEncrypt",new Class[]{byte[].class});
            return (byte[])method.invoke(owner,data);
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
        } catch (NullPointerException e){
            new NoClassObjectsException();
        }
        return null;
    }

    public byte[] SM2ECBDecrypt(byte[] data) {
        try {
            Method method = clazz.getMethod("SM2ECBDecrypt",new Class[]{byte[].class});
            return (byte[])method.invoke(owner,data);
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
        } catch (NullPointerException e){
            new NoClassObjectsException();
        }
        return null;
    }

    public byte[] SM2CBCEncrypt(byte[] data) {
        try {
            Method method = clazz.getMethod("SM2CBCEncrypt",new Class[]{byte[].class});
            return (byte[])method.invoke(owner,data);
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
        } catch (NullPointerException e){
            new NoClassObjectsException();
        }
        return null;
    }

    public byte[] SM2CBCDecrypt(byte[] data) {
        try {
            Method method = clazz.getMethod("SM2CBCDecrypt",new Class[]{byte[].class});
            return (byte[])method.invoke(owner,data);
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
        } catch (NullPointerException e){
            new NoClassObjectsException();
        }
        return null;
    }

    public byte[] SM4ECBEncrypt(byte[] data) {
        try {
            Method method = clazz.getMethod("SM4ECBEncrypt",new Class[]{byte[].class});
            return (byte[])method.invoke(owner,data);
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
        } catch (NullPointerException e){
            new NoClassObjectsException();
        }
        return null;
    }

    /**
     * Last of the byte-array pairs: the decrypted bytes from the loaded method, or null after a
     * caught failure.
     */
    public byte[] SM4ECBDecrypt(byte[] data) {
        try {
            Method method = clazz.getMethod("SM4ECBDecrypt",new Class[]{byte[].class});
            return (byte[])method.invoke(owner,data);
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
        } catch (NullPointerException e){
            new NoClassObjectsException();
        }
        return null;
    }

}
