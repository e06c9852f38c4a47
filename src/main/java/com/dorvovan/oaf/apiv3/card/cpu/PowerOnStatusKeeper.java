/*
 * Keeps a process-wide record of which card slots are powered and whether that power came from a
 * pre-power-on step that active() can consume. A slot has an entry only while it is powered, and
 * powering off deletes it, so a missing entry means off. Every read and write goes through the
 * single instance and locks on the map.
 */
package com.dorvovan.oaf.apiv3.card.cpu;

import com.dorvovan.oaf.apiv3.device.reader.CardSlotTypeEnum;

import java.util.HashMap;

/**
 * 记录各卡槽的上电状态
 */
public class PowerOnStatusKeeper {

    private final HashMap<CardSlotTypeEnum, PowerOnStatus> mPowerOnStatusMap = new HashMap<>();

    public static PowerOnStatusKeeper getInstance() {
        // The holder class is initialized on the first call, giving one lazily created instance
        // without explicit locking.
        return InstanceHolder.VALUE;
    }

    public void setStatus(CardSlotTypeEnum slotType, boolean isPowerOn) {
        setStatus(slotType, isPowerOn, false);
    }

    /**
     * Only a true isPowerOn stores an entry, so isPrePowerOn is kept only for powered slots, and
     * false drops both flags.
     */
    public void setStatus(CardSlotTypeEnum slotType, boolean isPowerOn, boolean isPrePowerOn) {
        synchronized (mPowerOnStatusMap) {
            if (isPowerOn) {
                mPowerOnStatusMap.put(slotType, new PowerOnStatus(isPowerOn, isPrePowerOn));
            } else {
                mPowerOnStatusMap.remove(slotType);
            }
        }
    }

    public boolean isPowerOn(CardSlotTypeEnum slotType) {
        synchronized (mPowerOnStatusMap) {
            if (!mPowerOnStatusMap.containsKey(slotType)) {
                return false;
            } else {
                // Entries are stored only with isPowerOn true, so this returns true whenever the
                // slot has an entry.
                return mPowerOnStatusMap.get(slotType).isPowerOn;
            }
        }
    }

    public boolean isPrePowerOn(CardSlotTypeEnum slotType) {
        synchronized (mPowerOnStatusMap) {
            if (!mPowerOnStatusMap.containsKey(slotType)) {
                return false;
            } else {
                return mPowerOnStatusMap.get(slotType).isPrePowerOn;
            }
        }
    }

    public void initPowerOnStatus() {
        synchronized (mPowerOnStatusMap) {
            // Clears only the RF and ICC1 entries, and every other slot keeps its state.
            if (mPowerOnStatusMap.containsKey(CardSlotTypeEnum.RF)) {
                mPowerOnStatusMap.remove(CardSlotTypeEnum.RF);
            }
            if (mPowerOnStatusMap.containsKey(CardSlotTypeEnum.ICC1)) {
                mPowerOnStatusMap.remove(CardSlotTypeEnum.ICC1);
            }
        }
    }

    class PowerOnStatus {
        boolean isPowerOn;
        boolean isPrePowerOn;

        public PowerOnStatus(boolean isPowerOn, boolean isPrePowerOn) {
            this.isPowerOn = isPowerOn;
            this.isPrePowerOn = isPrePowerOn;
        }
    }

    static class InstanceHolder {
        static final PowerOnStatusKeeper VALUE = new PowerOnStatusKeeper();

        private InstanceHolder() {
        }
    }

}
