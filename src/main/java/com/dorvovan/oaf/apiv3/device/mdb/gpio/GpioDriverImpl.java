/*
 * Reads and drives numbered GPIO pins through a single generic native call, keyed by one manager
 * code plus a set or get command. Each public method maps its enum to a pin from 0 to 7 and passes
 * it to setGpioVal or getGpioVal, which pack the arguments into a byte array. Reads report back
 * through a listener rather than a return value. Failures are caught and dropped, so a failed read
 * gives no callback.
 */
package com.dorvovan.oaf.apiv3.device.mdb.gpio;

import android.content.Context;

import com.xinguodu.ddiinterface.Ddi;

public class GpioDriverImpl implements GpioDriver {

    private final String TAG = "GpioDriver";

    /**
     * Command selector for the native call: 0 writes a pin and 1 reads one.
     */
    private static final int CMD_SET = 0;
    private static final int CMD_GET = 1;
    private final static int MGR_MDB_GPIO_CTRL = 0x6C76;

    public GpioDriverImpl(Context context) {
    }

    /**
     * Sends [index, val] as two bytes, so only the low 8 bits of each survive; for example, val
     * 256 is sent as 0.
     */
    private void setGpioVal(int index, int val) {

        int[] pOut0;
        byte[] pOut1;
        int[] pOut2;

        pOut0 = new int[1];
        pOut1 = new byte[1];
        pOut2 = new int[1];
        Ddi.ddi_general_interface(MGR_MDB_GPIO_CTRL, CMD_SET, new byte[]{(byte) index, (byte) val}, pOut0, pOut1, pOut2);
    }

    private int getGpioVal(int index) {

        int[] pOut0;
        byte[] pOut1;
        int[] pOut2;

        pOut0 = new int[1];
        pOut1 = new byte[1];
        pOut2 = new int[1];
        Ddi.ddi_general_interface(MGR_MDB_GPIO_CTRL, CMD_GET, new byte[]{(byte) index}, pOut0, pOut1, pOut2);
        // The pin level is taken from the first byte of the byte output buffer. The native return
        // value is not checked.
        return pOut1[0];
    }

    @Override
    public void setOutPutGpio(GpioInputEnum gpioInputEnum, int gpioState) {

        if (gpioInputEnum == null) {
            return;
        }
        try {
            int pin;
            // Maps each listed enum to pins 1 to 7, and any other value to pin 0; for example,
            // GPIO_INPUT_0_3 writes gpioState to pin 3.
            switch (gpioInputEnum) {
                case GPIO_INPUT_0_1:
                    pin = 1;//PIN  1
                    break;
                case GPIO_INPUT_0_2:
                    pin = 2;//PIN  2
                    break;
                case GPIO_INPUT_0_3:
                    pin = 3;//PIN  3
                    break;
                case GPIO_INPUT_0_4:
                    pin = 4;//PIN  4
                    break;
                case GPIO_INPUT_0_5:
                    pin = 5;//PIN  5
                    break;
                case GPIO_INPUT_0_6:
                    pin = 6;//PIN  6
                    break;
                case GPIO_INPUT_0_7:
                    pin = 7;//PIN  7
                    break;
                default:
                    pin = 0;//PIN  0
                    break;
            }
            setGpioVal(pin, gpioState);
        } catch (NoSuchMethodError e) {

        } catch (UnsatisfiedLinkError e) {
        }catch (Exception e) {

        }
    }

    @Override
    public void getInPutGpio(GpioOutputEnum gpioOutputEnumEnum, OnGpioOutPutListener listener) {

        if (gpioOutputEnumEnum == null) {
            return;
        }
        try {
            int pin;
            switch (gpioOutputEnumEnum) {
                case GPIO_OUTPUT_1_1:
                    pin = 1;//PIN  1
                    break;
                case GPIO_OUTPUT_1_2:
                    pin = 2;//PIN  2
                    break;
                case GPIO_OUTPUT_1_3:
                    pin = 3;//PIN  3
                    break;
                case GPIO_OUTPUT_1_4:
                    pin = 4;//PIN  4
                    break;
                case GPIO_OUTPUT_1_5:
                    pin = 5;//PIN  5
                    break;
                case GPIO_OUTPUT_1_6:
                    pin = 6;//PIN  6
                    break;
                case GPIO_OUTPUT_1_7:
                    pin = 7;//PIN  7
                    break;
                default:
                    pin = 0;//PIN  0
                    break;
            }
            // Only a read of exactly 1 counts as high; 0 or any other byte calls onLowLevel. A
            // null listener throws here, and the catch below swallows it.
            if (getGpioVal(pin) == 1) {
                listener.onGetHighLevel();
            } else {
                listener.onLowLevel();
            }
        } catch (NoSuchMethodError e) {

        } catch (UnsatisfiedLinkError e) {
        }catch (Exception e) {

        }
    }

}
