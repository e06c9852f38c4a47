/*
 * Wraps a single SharedPreferences file, opened in private mode, behind a singleton, and every
 * getter and setter reopens that file by name. getInstance must be called first because it stores
 * the Context that every later call uses. It replaces that Context on each call, so the most
 * recent caller's Context is the one in use. Each write ends with commit, which writes
 * synchronously on the calling thread. putMap stores several typed values in one commit, and
 * isFirst and setFirstFalse share one key that acts as a first-run flag.
 */
package com.dorvovan.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * sharedPreferences的封装，可以实现快速存取
 *
 */
public class SharedPrefUtil {

	private static Context context;
	private static SharedPrefUtil instance;

	public static SharedPrefUtil getInstance(Context mContext) {
		// The context is replaced even when the instance already exists.
		context = mContext;
		if (instance == null) {
			instance = new SharedPrefUtil();
		}
		return instance;
	}

	/**
	 * Each getter returns its default when the key is absent, and SharedPreferences throws
	 * ClassCastException when the key holds a different type.
	 */
	public boolean getBoolean(String strFlag, boolean isDefault) {
		SharedPreferences sp = context.getSharedPreferences(
				"MposDemo.cof", Context.MODE_PRIVATE);
		return sp.getBoolean(strFlag, isDefault);
	}

	public float getFloat(String strFlag, float fDefault) {
		SharedPreferences sp = context.getSharedPreferences(
				"MposDemo.cof", Context.MODE_PRIVATE);
		return sp.getFloat(strFlag, fDefault);
	}

	public int getInt(String strFlag, int iDefault) {
		SharedPreferences sp = context.getSharedPreferences(
				"MposDemo.cof", Context.MODE_PRIVATE);
		return sp.getInt(strFlag, iDefault);
	}

	public long getLong(String strFlag, long lDefault) {
		SharedPreferences sp = context.getSharedPreferences(
				"MposDemo.cof", Context.MODE_PRIVATE);
		return sp.getLong(strFlag, lDefault);
	}

	public String getString(String strFlag, String strDefault) {
		SharedPreferences sp = context.getSharedPreferences(
				"MposDemo.cof", Context.MODE_PRIVATE);
		return sp.getString(strFlag, strDefault);
	}

	public boolean isFirst() {
		// The default of true means this reports true until setFirstFalse has stored false.
		return getBoolean("isFrast", true);
	}

	/**
	 * A null Boolean fails when it is unboxed for editor.putBoolean.
	 */
	public void putBoolean(String strFlag, Boolean bDefault) {
		SharedPreferences sp = context.getSharedPreferences(
				"MposDemo.cof", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(strFlag, bDefault);
		// commit blocks until the value is written and returns a success flag.
		editor.commit();
	}

	public void putFloat(String strFlag, float fDefault) {
		SharedPreferences sp = context.getSharedPreferences(
				"MposDemo.cof", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putFloat(strFlag, fDefault);
		editor.commit();
	}

	public void putInt(String strFlag, int fDefault) {
		SharedPreferences sp = context.getSharedPreferences(
				"MposDemo.cof", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt(strFlag, fDefault);
		editor.commit();
	}

	public void putLong(String strFlag, long fDefault) {
		SharedPreferences sp = context.getSharedPreferences(
				"MposDemo.cof", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putLong(strFlag, fDefault);
		editor.commit();
	}

	public void putMap(HashMap<String, Object> map) {
		SharedPreferences sp = context.getSharedPreferences(
				"MposDemo.cof", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// 遍历map中所有数据
		for (Map.Entry<String, Object> entry : map.entrySet()) {
			String keyStr = entry.getKey();
			Object value = entry.getValue();

			// 判断value的类型从而调用不同的保存方法
			if (value instanceof String) {
				editor.putString(keyStr, (String) value);
			} else if (value instanceof Integer) {
				editor.putInt(keyStr, (Integer) value);
			} else if (value instanceof Long) {
				editor.putLong(keyStr, (Long) value);
			} else if (value instanceof Boolean) {
				editor.putBoolean(keyStr, (Boolean) value);
			} else if (value instanceof Float) {
				editor.putFloat(keyStr, (Float) value);
			} else {
				// 其他类型如果之前已经存入则将其移除
				if (sp.contains(keyStr)) {
					editor.remove(keyStr);
				}
			}
		}
		// All entries are written together by this single commit.
		editor.commit();// 存入数据
	}

	public void putString(String strFlag, String strDefault) {
		SharedPreferences sp = context.getSharedPreferences(
				"MposDemo.cof", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(strFlag, strDefault);
		editor.commit();
	}

	public void setFirstFalse() {
		// Uses the same key that isFirst reads, so isFirst returns false from then on.
		putBoolean("isFrast", false);
	}

}
