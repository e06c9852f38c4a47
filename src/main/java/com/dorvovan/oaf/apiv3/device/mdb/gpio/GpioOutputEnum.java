package com.dorvovan.oaf.apiv3.device.mdb.gpio;

/**
 * GPIO pins 0 to 7 of port 1.
 */
public enum GpioOutputEnum {
    GPIO_OUTPUT_1_0,
    GPIO_OUTPUT_1_1,
    GPIO_OUTPUT_1_2,
    GPIO_OUTPUT_1_3,
    GPIO_OUTPUT_1_4,
    GPIO_OUTPUT_1_5,
    GPIO_OUTPUT_1_6,
    GPIO_OUTPUT_1_7
}
