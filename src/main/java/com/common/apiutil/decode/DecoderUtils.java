/*
 * Binds to a native-backed decoder class in the service package and forwards open, decode, close,
 * version, feature and license calls to it by reflection. getInstance keeps one shared instance.
 * The two context fields are static, though, so every constructor call and every getInstance call
 * replaces the context handed to the native calls and the service context used to load classes.
 * Exceptions raised inside the service become CommonException. Other reflection failures give -1,
 * null or "" depending on the return type.
 */
package com.common.apiutil.decode;

import android.content.Context;
import android.content.pm.PackageManager;

import com.common.apiutil.CommonException;
import com.common.apiutil.NoClassObjectsException;
import com.common.apiutil.util.SystemUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DecoderUtils {
	
	private static final String TAG = "DecoderUtils";
	
	/**
	 * These two fields are per instance, unlike the contexts. They stay null when the service
	 * class cannot be loaded, and later calls then fail through NullPointerException.
	 */
	private Object owner;
	private Class clazz;
	private static Context mContext;
	private static Context mClazzContext;
	private static DecoderUtils mInstance;

	public DecoderUtils(Context context){
		mContext = context;
		SystemUtil.releaseReflectionLimit();
		try {
			mClazzContext = SystemUtil.createPackageContext(context, "com.common.service", Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
			clazz = mClazzContext.getClassLoader().loadClass("com.hd.decoder.Decoder_jni");
			owner = clazz.newInstance();
		} catch (PackageManager.NameNotFoundException e) {
		} catch (ClassNotFoundException e) {
		} catch (IllegalAccessException e) {
		} catch (InstantiationException e) {
		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
	}

	/**
	 * Lazily creates the shared instance on the first call. Later calls keep that instance but
	 * still overwrite the static context with the caller's one.
	 */
	public static DecoderUtils getInstance(Context context) {
		mContext = context;
		if (mInstance == null) {
			mInstance = new DecoderUtils(context);
		}
		return mInstance;
	}

	public DecoderResult decode(byte[] msg_data, int msg_uiDataSize,int rotate) throws CommonException {

		try {
			// The method is looked up again on every decode call.
			Method decodeMethod = clazz.getMethod("decoder_iDecode", byte[].class, int.class, int.class);
			decodeMethod.setAccessible(true);
			Object result = decodeMethod.invoke(owner, msg_data, msg_uiDataSize,rotate);
			
			// The returned object's class comes from the service's loader, so its values are read
			// through that class's getters rather than by a cast. The four values are then copied
			// into an app-side DecoderResult.
			Class<?> retClazz = mClazzContext.getClassLoader().loadClass("com.hd.decoder.Result");
			Method retMethod = retClazz.getMethod("getRetVal");
			Method codeTypeMethod = retClazz.getMethod("getCodeType");
			Method dataMethod = retClazz.getMethod("getData");
			Method lengthMethod = retClazz.getMethod("getLength");
			byte[] data = (byte[]) dataMethod.invoke(result);
			int codeType = (Integer) codeTypeMethod.invoke(result);
			int length = (Integer) lengthMethod.invoke(result);
			int retVal = (Integer) retMethod.invoke(result);

			return new DecoderResult(data, codeType, length, retVal);
		} catch (IllegalAccessException e) {
		} catch (InvocationTargetException e) {
			throw new CommonException();
		} catch (NoSuchMethodException e) {
		} catch (NullPointerException e) {
			new NoClassObjectsException();
		} catch (ClassNotFoundException e) {
		}

		// Reached after IllegalAccessException, NoSuchMethodException, NullPointerException or
		// ClassNotFoundException, so callers must handle null.
		return null;
	}

	public int getFeature(String cmdstr) throws CommonException {

		try {
			// The static context goes first, so the service sees the context from the most recent
			// constructor or getInstance call, not necessarily the one this instance was built
			// with.
			return ((Integer) clazz.getMethod("get_feature", Context.class, String.class)
					.invoke(owner, mContext, cmdstr)).intValue();
		} catch (IllegalAccessException e) {
		} catch (InvocationTargetException e) {
			throw new CommonException();
		} catch (NoSuchMethodException e) {
		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}

		return -1;
	}

	public int generateLicense(String p_szAndroidId, String p_szName,
			int p_uiIdentifyNo, String p_szPackageName,
			String p_szPackageSign) throws CommonException {

		try {
			// The six parameter types must match the service method exactly for getMethod to find
			// it. The int identify number is boxed inside the argument array.
			return ((Integer) clazz.getMethod("generate_license",
					new Class[] { Context.class, String.class, String.class,
							int.class, String.class, String.class }).invoke(
					owner,
					new Object[] { mContext, p_szAndroidId, p_szName,
							p_uiIdentifyNo, p_szPackageName, p_szPackageSign }))
					.intValue();
		} catch (IllegalAccessException e) {
		} catch (InvocationTargetException e) {
			throw new CommonException();
		} catch (NoSuchMethodException e) {
		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}

		return -1;
	}
	
	public int open(String arg1) throws CommonException {
		mClazzContext.getPackageCodePath();
		mClazzContext.getCacheDir();
		mClazzContext.getFilesDir();
		mClazzContext.getPackageResourcePath();
		// The library path is derived from the service package's install location, not from the
		// calling app's.
		String getVendorLibPath = get_Arm64lib_path();
		
		try {
			Method methodOpen = clazz.getMethod("decoder_iOpen", Context.class, String.class, String.class);
			return ((Integer) methodOpen.invoke(owner, mContext, getVendorLibPath, arg1)).intValue();
		} catch (IllegalAccessException e) {
		} catch (InvocationTargetException e) {
			throw new CommonException();
		} catch (NoSuchMethodException e) {
		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}

		return -1;
	}

	public int close(int arg1) throws CommonException {

		try {
			Method methodClose = clazz.getMethod("decoder_iClose", int.class);
			return ((Integer) methodClose.invoke(owner, arg1)).intValue();
		} catch (IllegalAccessException e) {
		} catch (InvocationTargetException e) {
			throw new CommonException();
		} catch (NoSuchMethodException e) {
		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}

		return -1;
	}
	
	public String getDecoderVer() throws CommonException {
		
		try {
			return (String) clazz.getMethod("decoder_iGetDecoderVer", new Class[0]).invoke(owner);
		} catch (IllegalAccessException e) {
		} catch (InvocationTargetException e) {
			throw new CommonException();
		} catch (NoSuchMethodException e) {
		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}

		// An empty string stands for "no version" when lookup, access or the service object fails.
		return "";
	}
	
	// strips the trailing "base.apk" from the package code path
	private String get_Arm64lib_path() {
        String path = mClazzContext.getPackageCodePath();
        // Cuts the last eight characters, so "/data/app/pkg-1/base.apk" becomes
        // "/data/app/pkg-1/lib/arm64/libHDSD.so". A code path shorter than eight characters makes
        // substring throw StringIndexOutOfBoundsException.
        String tmpPath = path.substring(0, path.length() - 8);
        tmpPath += "lib/arm64/libHDSD.so";
        return tmpPath;
    }
}
