package com.cylalix.smartpos.tysmartposapi.modules.pos.inner;

/**
 * The terminal's vendor and model as the system reports them.
 */
public class DeviceInfo {

    private String vendor;
    private String model;

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    @Override
    public String toString() {
        return "DeviceInfo{vendor=" + vendor + ", model=" + model + "}";
    }
}
