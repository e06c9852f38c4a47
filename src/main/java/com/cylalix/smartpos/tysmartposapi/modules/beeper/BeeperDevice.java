package com.cylalix.smartpos.tysmartposapi.modules.beeper;

/**
 * The terminal's beeper: a default beep, or a sound played loopCount times, each playTime seconds
 * long with space seconds between them.
 */
public interface BeeperDevice {

    void beep();

    void beep(int loopCount, float playTime, float space);

    void beep(int resource, int loopCount, float playTime, float space);

    void release();
}
