package com.dorvovan.oaf.apiv3.device.mdb.gpio;

/**
 * GPIO pins 0 to 7 of port 0.
 */
public enum GpioInputEnum {
    GPIO_INPUT_0_0,
    GPIO_INPUT_0_1,
    GPIO_INPUT_0_2,
    GPIO_INPUT_0_3,
    GPIO_INPUT_0_4,
    GPIO_INPUT_0_5,
    GPIO_INPUT_0_6,
    GPIO_INPUT_0_7
}
