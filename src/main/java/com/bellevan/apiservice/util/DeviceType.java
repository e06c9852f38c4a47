package com.bellevan.apiservice.util;

/**
 * USB accessories the service knows, by vendor and product id.
 */
public enum DeviceType {
    USB_THREE(0x096E, 0x0601),
    USB_PRINTER(0x096E, 0x0602),
    USB_PRINTER_NEW(0x096E, 0x0603),
    USB_PRINTER_17B(0x096E, 0x0604),
    USB_PRINTER_NEW_PLAN(0x096E, 0x0605),
    USB_PRINTER_M60(0x096E, 0x0606),
    USB_PRINTER_F600_7(0x096E, 0x0607),
    USB_PRINTER_F360(0x096E, 0x0608),
    USB_SCAN_CODE(0x096E, 0x0609),
    USB_F360_6(0x096E, 0x060A),
    USB_F360_7(0x096E, 0x060B),
    USB_17A(0x096E, 0x060C),
    USB_DOCK_MASTER(0x096E, 0x060D),
    USB_LOW_SPEED_PRINTER(0x096E, 0x060E);

    private final int vendorId;
    private final int productId;

    DeviceType(int vendorId, int productId) {
        this.vendorId = vendorId;
        this.productId = productId;
    }

    public int getVendorId() {
        return vendorId;
    }

    public int getProductId() {
        return productId;
    }

    /**
     * The accessory with these ids, or null when the ids are unknown.
     */
    public static DeviceType getTypeByProductId(int productId, int vendorId) {
        for (DeviceType type : values()) {
            if (type.productId == productId && type.vendorId == vendorId) {
                return type;
            }
        }
        return null;
    }

    public boolean isPrinter() {
        switch (this) {
            case USB_PRINTER:
            case USB_PRINTER_NEW:
            case USB_PRINTER_17B:
            case USB_PRINTER_NEW_PLAN:
            case USB_PRINTER_M60:
            case USB_PRINTER_F600_7:
            case USB_PRINTER_F360:
                return true;
            default:
                return false;
        }
    }
}
