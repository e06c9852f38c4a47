package com.dorvovan.oaf.apiv3;

import android.os.Build;
import android.text.TextUtils;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.xinguodu.ddiinterface.Ddi;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Model {

    public static final String G870 = "G870";
    public static final String N5 = "N5";
    public static final String N3 = "N3";
    private static final String MODEL_N6 = "N6";
    private static final String MODEL_N6S = "N6S";
    private static final String MODEL_N62 = "N62";
    private static final String MODEL_N80 = "N80";
    private static final String MODEL_N82 = "N82";
    private static final String MODEL_N89 = "N89";
    private static final String MODEL_N92 = "N92";
    private static final String MODEL_N92B = "N92B";
    private static final String MODEL_N96 = "N96";
    private static final String MODEL_CT20 = "CT20";
    private static final String MODEL_CT20P = "CT20P";
    private static final String MODEL_P100 = "P100";
    private static final String MODEL_UN20 = "UN20";

    /**
     * Both properties are read once at class load; later changes are not seen.
     */
    private static String sBasebandVer = getBasebandVer();
    private static String mIsExistBeeper = getBeeperProperty(); //是否存在蜂鸣器

    /**
     * Every model except G870 counts as a virtual pin pad.
     */
    public static boolean isVirtualPinPad() {
        return !Build.MODEL.equals(G870);
    }

    /**
     * 判断是否没有蜂鸣器
     */
    public static boolean isWithoutBeeper() {
        // When ro.xgd.beep.exist is set, it decides: any value other than "true"
        // (case-insensitive) means no beeper. Otherwise N3 or an EC25 baseband means no beeper.
        if (mIsExistBeeper != null && !mIsExistBeeper.isEmpty()) {
            LogUtils.info("mIsExistBeeper is {}", mIsExistBeeper);
            return !"true".equals(mIsExistBeeper.toLowerCase());
        }
        return Build.MODEL.equals(N3) || (sBasebandVer != null && sBasebandVer.toUpperCase().contains("EC25"));
    }

    private static String getBasebandVer() {
        String ver = getProperty("gsm.version.baseband");
        LogUtils.debug("基带版本 {}", ver);
        return ver;
    }

    private static String getBeeperProperty() {
        String ver;
        try {
            ver = getProperty("ro.xgd.beep.exist");
        } catch (Exception e) {
            return null;
        }
        LogUtils.debug("蜂鸣器是否存在 {}", ver);
        return ver;
    }

    private static String getProperty(String key) {
        String value = null;

        try {
            Class snClass = Class.forName("android.os.SystemProperties");
            Method getMethod = snClass.getMethod("get", String.class, String.class);
            // SystemProperties.get is static, so the receiver is ignored. Any reflection failure
            // leaves the value null.
            value = (String) getMethod.invoke(snClass, key, null);
        } catch (ClassNotFoundException e) {
        } catch (NoSuchMethodException e) {
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
        }
        return value;
    }

    public static boolean isPhysicalPinPad() {
        try {
            String model = getModel();
            // Only CT20, CT20P and N80 report a physical pin pad; an exception reads as false.
            if (model.equalsIgnoreCase(MODEL_CT20)
                    || model.equalsIgnoreCase(MODEL_CT20P)
                    || model.equalsIgnoreCase(MODEL_N80)) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isSecondDisplay() {
        LogUtils.debug("isExtendLcdExist");
        try {
            byte[] outData = new byte[32];
            int ret = Ddi.ddi_cop_lcdex_detect(outData);
            LogUtils.debug("ddi_cop_lcdex_detect ret:{} outData:{}", ret, ByteUtils.byteArray2HexString(outData));
            // Only byte 0 of the output decides; the native return code is only logged. Any
            // exception or error, such as a missing native library, gives false.
            if (outData[0] == 1) {
                return true;
            } else {
                return false;
            }
        } catch (Exception | Error e) {
            LogUtils.error("isExtendLcdExist error: {}", e.toString());
            return false;
        }
    }


    public static boolean isN92B() {
        boolean isN92B = false;
        try {
            // Any exception while reading the property gives false.
            if (Utils.getProperty("ro.xgd.ckd").equalsIgnoreCase(MODEL_N92B)) {
                LogUtils.debug("==============N92B==================");
                isN92B = true;
            }
        } catch (Exception e) {

        }

        return isN92B;
    }


    public static String getModel() {
        // ro.xgd.type takes precedence over Build.MODEL.
        String model = getProperty("ro.xgd.type");
        LogUtils.debug("getModel model = {}", model);
        if (TextUtils.isEmpty(model)) {
            model = Build.MODEL;
            LogUtils.debug("getModel ro.xgd.type == null");
        }
        // Any model containing N5, case-insensitive, collapses to N5, so "n5 plus" becomes "N5".
        // N6S is then folded into N6.
        if (model.toUpperCase().contains(N5)) {
            model = N5;
        }
        if (model.equalsIgnoreCase(MODEL_N6)
                || model.equalsIgnoreCase(MODEL_N6S)
        ) {
            model = MODEL_N6;
        }
        LogUtils.debug("getModel model = {}", model);
        return model;
    }
}
