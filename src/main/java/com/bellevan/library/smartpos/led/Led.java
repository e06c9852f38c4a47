package com.bellevan.library.smartpos.led;

import android.content.Context;

import com.bellevan.apiservice.aidl.IServiceManager;
import com.bellevan.apiservice.aidl.led.ILED;
import com.bellevan.apiservice.aidl.led.LedConfig;
import com.bellevan.library.smartpos.errcode.ErrCode;
import com.bellevan.library.smartpos.servicemanager.ServiceManager;

import java.util.List;

/**
 * Singleton wrapper over the service's LED binder. Every call fetches the binder again and folds
 * failures into an int result instead of throwing.
 */
public class Led {
    Context context;

    private static final int LED_RED = 0x01;
    private static final int LED_YELLOW = 0x02;
    private static final int LED_GREEN = 0x04;
    private static final int LED_BLUE = 0x08;

    private static Led instance;

    private Led(Context context) {
        this.context = context;
    }

    /**
     * to get the instance of Led
     *
     * @param context
     * @return
     */
    public static Led getInstance(Context context) {
        // Holding the class lock means two threads cannot both create the instance. The Context of
        // the first successful caller is kept for every later caller.
        synchronized (Led.class) {
            if (ServiceManager.checkServiceManager(context)) {
                if (instance == null) {
                    instance = new Led(context);
                }
                return instance;
            } else {
                // No instance is handed out while checkServiceManager fails, so callers must
                // handle null.
                return null;
            }
        }
    }

    /**
     * set the LED lightness
     *
     * @param isRead   is red LED turn on?
     * @param isYeallow  is yellow LED turn on?
     * @param isGreen    is green LED turn on?
     * @param isBlue    is blue LED turn on?
     * @return 0     Success
     * 21    unsupported platform
     * -536674303     serviceManager not available
     * -536674302     service error
     */
    public int ledStatus(boolean isRead, boolean isYeallow, boolean isGreen, boolean isBlue) {
        int color = isRead ? LED_RED : 0;

        // Device model 1 gets 21 before any service lookup, so the service is never contacted
        // there.
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }

        // This stays the result when the remote call throws, because the exception is swallowed
        // below.
        int ret = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            ILED iled = ILED.Stub.asInterface(serviceManager.getLed());
            if (iled == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            // The four flags OR into one mask. For example, red plus green gives 0x01 | 0x04 =
            // 0x05, and all four give 0x0F.
            color = isYeallow ? color | LED_YELLOW : color;
            color = isGreen ? color | LED_GREEN : color;
            color = isBlue ? color | LED_BLUE : color;
            ret = iled.ledControl(color);
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * turn on the led lightness of card reader
     *
     * @param led_type 1：m1card; 2：ic card; 3: dual cards
     * @param isRead   is red LED turn on?
     * @param isYeallow  is yellow LED turn on?
     * @param isGreen    is green LED turn on?
     * @return 0     Success
     * 1    parameter error
     * -536674303     serviceManager not available
     * -536674302     service error
     */
    public int readerLedStatus(int led_type, boolean isRead, boolean isYeallow, boolean isGreen) {
        // This is returned unchanged if readerLedControl throws.
        int ret = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        int color = 0;
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            // This check runs after the service lookup, so a missing service reports -536674303
            // even when led_type is invalid.
            if (led_type != 1 && led_type != 2 && led_type != 3) {
                return 1;
            }

            ILED iled = ILED.Stub.asInterface(serviceManager.getLed());
            if (iled == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            // led_type is a bit set. Bit 1 selects the low group (0x01, 0x04, 0x08) and bit 2 the
            // high group (0x10, 0x40, 0x80). Type 3 with red and green gives 0x01 | 0x08 | 0x10 |
            // 0x80 = 0x99.
            if ((led_type & 1) == 1) {
                color = isRead ? 0x01 : 0x00;
                color = isYeallow ? color | 0x04 : color;
                color = isGreen ? color | 0x08 : color;
            }
            if ((led_type & 2) == 2) {
                color = isRead ? color | 0x10 : color;
                color = isYeallow ? color | 0x40 : color;
                color = isGreen ? color | 0x80 : color;
            }
            ret = iled.readerLedControl(color);
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * turn on the lamp
     *
     * @param ledConfig
     * @param ledCount
     * @return 0     Success
     * -1    system exception
     * -536674303     serviceManager not available
     */
    public int tapeLampOn(LedConfig ledConfig, int ledCount) {
        // The ring, breath, marquee, default and indicator calls have no device model check. They
        // return -1 when the remote call throws.
        int ret = -1;
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            ILED iled = ILED.Stub.asInterface(serviceManager.getLed());
            if (iled == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            ret = iled.ledRingTurnOn(ledConfig, ledCount);
        } catch (Exception e) {

        }

        return ret;
    }

    public int tapeLampOff() {
        int ret = -1;
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            ILED iled = ILED.Stub.asInterface(serviceManager.getLed());
            if (iled == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            ret = iled.ledRingTurnOff();
        } catch (Exception e) {
        }

        return ret;
    }

    /**
     * set the breathing light
     *
     * @param ledConfigList
     * @param startLedNo
     * @param endLedNo
     * @param onTime
     * @param period
     * @return
     */
    public int breathOn(List<LedConfig> ledConfigList, int startLedNo, int endLedNo, int onTime, long period) {
        int ret = -1;
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            ILED iled = ILED.Stub.asInterface(serviceManager.getLed());
            if (iled == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            // period is narrowed to int, so a value outside the int range wraps before it reaches
            // the service.
            ret = iled.ledBreathOn(ledConfigList, startLedNo, endLedNo, onTime, (int) period);
        } catch (Exception e) {

        }

        return ret;
    }

    /**
     * set the marqu light
     *
     * @param ledConfigList
     * @param startLedNo
     * @param endLedNo
     * @param period
     * @return
     */
    public int marqueeOn(List<LedConfig> ledConfigList, int startLedNo, int endLedNo, long period) {
        int ret = -1;
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            ILED iled = ILED.Stub.asInterface(serviceManager.getLed());
            if (iled == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            ret = iled.ledMarqueeOn(ledConfigList, startLedNo, endLedNo, (int) period);
        } catch (Exception e) {

        }

        return ret;
    }

    public int ledDefault() {
        int ret = -1;
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            ILED iled = ILED.Stub.asInterface(serviceManager.getLed());
            if (iled == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            ret = iled.ledDefault();
        } catch (Exception e) {

        }

        return ret;
    }

    /**
     * set the color of led light
     * 0: turn off
     * 1: turn on
     * 2: last time status
     * 3: turn on keep 5s
     *
     * @param red
     * @param yellow
     * @param blue
     * @param green
     * @return
     */
    public int ledCardIndicator(int red, int yellow, int blue, int green) {
        int ret = -1;
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            ILED iled = ILED.Stub.asInterface(serviceManager.getLed());
            if (iled == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            // The four levels pass straight through in red, yellow, blue, green order without
            // range checks.
            ret = iled.ledCardIndicator(red, yellow, blue, green);
        } catch (Exception e) {

        }

        return ret;
    }

    /**
     * turn on the led of main functional parts
     *
     * @param isRead   is red lamp turn on
     * @param isYeallow  is yellow lamp turn on
     * @param isBlue    is blue lamp turn on
     * @param isGreen    is green lamp turn on
     * @return 0：Success
     * -536674302: service error
     * -536674303: deviceManager is unavailable
     */
    public int ledPartsStatus(boolean isRead, boolean isYeallow, boolean isBlue, boolean isGreen) {
        int color = isRead ? LED_RED : 0;

        // This stays the result when ledControlParts throws.
        int ret = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            ILED iled = ILED.Stub.asInterface(serviceManager.getLed());
            if (iled == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            color = isYeallow ? color | LED_YELLOW : color;
            color = isBlue ? color | LED_GREEN : color;
            color = isGreen ? color | LED_BLUE : color;
            ret = iled.ledControlParts(color);
        } catch (Exception e) {
        }
        return ret;
    }
}
