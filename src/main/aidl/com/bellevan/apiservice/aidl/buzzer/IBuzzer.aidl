package com.bellevan.apiservice.aidl.buzzer;

/** The buzzer and the volume of the system and of the device parts. */
interface IBuzzer {
    int beep(int pattern, int times, int period, int mode);
    int setBuzzerFrequency(int frequency);
    int setSystemVolume(int volume);
    int setPartsVolume(int volume);
    int beepContent(int sound, int data, in byte[] content);
    int beepAmount(int flag, int msTimes, int msValue);
}
