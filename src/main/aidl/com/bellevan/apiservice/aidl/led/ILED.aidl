package com.bellevan.apiservice.aidl.led;

import com.bellevan.apiservice.aidl.led.LedConfig;

/** Status LEDs, the card-reader LEDs and the LED ring. */
interface ILED {
    int ledControl(int color);
    int readerLedControl(int color);
    int ledRingTurnOn(in LedConfig config, int count);
    int ledRingTurnOff();
    int ledBreathOn(in List<LedConfig> configs, int startLedNo, int endLedNo, int onTime, int period);
    int ledMarqueeOn(in List<LedConfig> configs, int startLedNo, int endLedNo, int period);
    int ledDefault();
    int ledCardIndicator(int red, int yellow, int blue, int green);
    int ledControlParts(int color);
}
