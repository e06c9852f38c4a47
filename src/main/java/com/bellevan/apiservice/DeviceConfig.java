/*
 * Lazily created singleton that caches, once initialize() runs, the device model, hardware vendor,
 * customer id, a numeric system model id, a persist storage path, buzzer presence and a set of
 * model-derived feature flags. initialize() reads SystemUtil and SpUtil, and every getter then
 * returns the cached value without reading again. Before initialize() the getters return Java
 * defaults (null, 0, false). Model strings are matched by exact name or by prefix, and the vendor
 * number adjusts several results.
 */
package com.bellevan.apiservice;

import android.text.TextUtils;

import com.bellevan.apiservice.util.SpUtil;
import com.bellevan.apiservice.util.SystemUtil;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * 系统配置单例初始化后的结果内容
 */
public class DeviceConfig {

    private String model;
    private int brand;
    /**
     * Derived by initSystemModel from the model name and vendor; it is 0 for models not in
     * SYSTEM_MODEL_MAP.
     */
    private int mSystemModelId;
    private String mSystemCustomerId;
    private String mPersistPath;
    private boolean mHasBuzzer;

    private boolean isLargeScreen;
    private boolean isSmallScreen;
    private boolean isUnderScreenNFC;
    private boolean hasMagCardReader;
    private boolean hasPrinter;
    private boolean supportExPrinter;
    private boolean supportExNFC;
    private boolean hasPhysicalKeyboard;

    private static DeviceConfig instance;
    private DeviceConfig() {
    }

    /**
     * Creation happens under the class lock, so concurrent first calls still share one instance;
     * the nested block re-enters the same monitor.
     */
    public static DeviceConfig getInstance() {
        synchronized (DeviceConfig.class) {
            synchronized (DeviceConfig.class) {
                if (instance == null) {
                    instance = new DeviceConfig();
                }
            }
        }
        return instance;
    }

    /**
     * 设备名称对应的 SystemModelId
     */
    private static final Map<String, Integer> SYSTEM_MODEL_MAP = new HashMap<>();

    static {
        // Values 0, 1 and 5 are base ids that initSystemModel further splits by vendor; all other
        // values are returned as stored.
        SYSTEM_MODEL_MAP.put("F20", 0);
        SYSTEM_MODEL_MAP.put("F200", 0);
        SYSTEM_MODEL_MAP.put("F200-A", 6);
        SYSTEM_MODEL_MAP.put("F300", 1);
        SYSTEM_MODEL_MAP.put("F600", 2);
        SYSTEM_MODEL_MAP.put("F210", 3);
        SYSTEM_MODEL_MAP.put("M200", 7);
        SYSTEM_MODEL_MAP.put("V11", 8);
        SYSTEM_MODEL_MAP.put("F310", 5);
        SYSTEM_MODEL_MAP.put("F360", 10);
        SYSTEM_MODEL_MAP.put("F310A", 12);
        SYSTEM_MODEL_MAP.put("F20A14", 14);
        SYSTEM_MODEL_MAP.put("F300A14", 16);
        SYSTEM_MODEL_MAP.put("F600A14", 15);
        SYSTEM_MODEL_MAP.put("M60", 17);
        SYSTEM_MODEL_MAP.put("T50", 13);
        SYSTEM_MODEL_MAP.put("F55", 20);
        SYSTEM_MODEL_MAP.put("DT60", 19);
    }

    /**
     * Must run before the getters give real values. Calling it again reads the sources afresh and
     * overwrites every cached field.
     */
    public void initialize() {
        String model = SystemUtil.getSystemModel();
        String customerId = SystemUtil.getSystemCustomerIdentification();
        int vendor = SystemUtil.getHardWareVendor();

        this.model = model;
        this.brand = vendor;
        mSystemCustomerId = customerId;
        mSystemModelId = initSystemModel(model, vendor);
        mPersistPath = initPersistPath( vendor);
        mHasBuzzer = SpUtil.getBuzzerModule() != 1;

        SentryLogcatAdapter.e("DeviceConfig", "model = " + model + ", vendor = " + vendor + ", "
                + "\nSystemModelId = " + mSystemModelId + ", "
                + "\nCustomerId = " + mSystemCustomerId + ", "
                + "\nPersistPath = " + mPersistPath + ", "
                + "\nHasBuzzer = " + mHasBuzzer);
        isLargeScreen = model.startsWith("F600") || model.equals("DT60") || model.equals("M60");
        isSmallScreen = model.startsWith("F300") || model.equals("F360") || model.startsWith("T50") || model.startsWith("F55");
        // Because & binds tighter than ||, this reads as (F310 prefix and vendor not 2) or one of
        // the other models. For example, F310A with vendor 2 gives false, while F360 gives true
        // for any vendor.
        isUnderScreenNFC = model.startsWith("F310") & vendor !=2 || model.equals("M200") || model.equals("F360") || model.startsWith("T50") || model.startsWith("F55");
        hasPhysicalKeyboard = model.equals("DT60") || model.startsWith("T50") || model.startsWith("F55");
        hasMagCardReader = !model.equals("F360") && !model.startsWith("F55");
        // The prefix F20 also covers F200, F200-A and F20A14, so F210 needs its own test.
        hasPrinter = model.startsWith("F20") || model.equals("F210");
        // This reads as (vendor not 2 and F310 prefix) or F600 prefix, F360 or M60; M60 with
        // vendor 2 is still true.
        supportExPrinter = vendor !=2 & model.startsWith("F310") || model.startsWith("F600") || model.equals("F360") || model.equals("M60");
        supportExNFC = model.startsWith("F600");
    }

    /**
     * Looks up the exact model name, and an unknown name gives 0. Base 0 becomes 6 for vendor 2,
     * base 1 becomes 4 for vendor 2, and base 5 becomes 9 for vendor 0 or 11 for vendor 3. For
     * example, F300 with vendor 2 yields 4, F310 with vendor 3 yields 11, and F600 stays 2 for any
     * vendor.
     */
    private int initSystemModel(String model, int vendor) {
        Integer value = SYSTEM_MODEL_MAP.get(model);
        if (value == null) {
            value = 0;
        } else if (value == 0) {
            value = vendor == 2 ? 6 : 0;
        } else if (value == 1) {
            value = vendor == 2 ? 4 : 1;
        } else if (value == 5) {
            if (vendor == 0) {
                value = 9;
            } else if (vendor == 3) {
                value = 11;
            } else {
                value = 5;
            }
        }
        return value;
    }

    /**
     * A non-empty path from SystemUtil wins. Otherwise vendor 1 uses the nvcfg path, then a device
     * where SpUtil.isM500() is true uses /private/, and every other device uses the persist path.
     */
    private String initPersistPath(int vendor) {
        String systemPath = SystemUtil.getSystemPathMnt(); // 优先获取系统接口定制的路径
        if (!TextUtils.isEmpty(systemPath)) return systemPath;
        return vendor == 1 ? "/mnt/vendor/nvcfg/" : SpUtil.isM500() ? "/private/" : "/mnt/vendor/persist/";
    }

    /**
     * 获取设备对应的 SystemModelId
     * @return SystemModelId 值
     */
    public int getSystemModelId() {
        return mSystemModelId;
    }

    public String getSystemCustomerId() {
        return mSystemCustomerId;
    }

    public String getPersistPath() {
        return mPersistPath;
    }

    /**
     * 当前设备是否有蜂鸣器
     * @return boolean
     */
    public boolean hasBuzzer() {
        return mHasBuzzer;
    }

    /**
     * 获取设备型号
     * @return String
     */
    public String getModel() {
        return model;
    }

    /**
     *  获取品牌（硬件厂商）
     * @return int
     */
    public int getBrand() {
        return brand;
    }


    /**
     * 判断是否为大屏幕（F600,F600-A,DT60,M60）
     *
     * @return boolean
     */
    public boolean isLargeScreen() {
        return isLargeScreen;
    }

    /**
     * 判断是否为小屏幕（F300,F300-A,F360,T50,F55）
     *
     * @return boolean
     */
    public boolean isSmallScreen() {
        return isSmallScreen;
    }

    /**
     * 判断是否为屏下NFC机器
     *
     * @return boolean
     */
    public boolean isUnderScreenNFC() {
        return isUnderScreenNFC;
    }

    /**
     * 判断是否为带打印机机器
     *
     * @return boolean
     */
    public boolean hasPrinter() {
        return hasPrinter;
    }

    /**
     * 判断当前设备是否有刷卡器
     *
     * @return boolean
     */
    public boolean hasMagCardReader() {
        return hasMagCardReader;
    }

    /**
     * 判断是否有物理按键
     *
     * @return boolean
     */
    public boolean hasPhysicalKeyboard() {
        return hasPhysicalKeyboard;
    }

    /**
     * 此设备是否支持 USB 外置打印机
     * F310/F310-A、F600/F600-A、F360、M60
     * @return boolean
     */
    public boolean supportExPrinter() {
        return supportExPrinter;
    }

    /**
     * 此设备是否支持 USB 外置非接模块
     * @return boolean
     */
    public boolean supportExNFC() {
        return supportExNFC;
    }

    /**
     * 是否支持底座类，USB 外置打印机和非接模块均算底座类
     * @return boolean
     */
    public boolean supportExDock() {
        // True when either flag is set, so an F600-prefixed model qualifies through supportExNFC
        // alone.
        return supportExPrinter || supportExNFC;
    }
}
