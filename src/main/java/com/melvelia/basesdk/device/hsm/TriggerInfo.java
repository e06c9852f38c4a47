/*
 * Reports the state of a tamper trigger: the register value latched when it fired, the live
 * register value, how many times it fired and its mode. Values are fixed by the constructor or by
 * unparcelling through CREATOR. The three boolean helpers derive status purely from those fields,
 * with zero meaning inactive.
 */
package com.melvelia.basesdk.device.hsm;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvelia.basesdk.utils.BaseParcelable;
import com.melvelia.basesdk.utils.FieldNumber;

/**
 * 触发器信息
 *
 */
public class TriggerInfo extends BaseParcelable implements Parcelable {

    /**
     * 触发器禁用
     */
    public static final byte TRIGGER_LEVEL_DISABLED = 0x00;
    /**
     * 擦除Block中的数据和后台控制的密钥/数据的安全对象
     */
    public static final byte TRIGGER_LEVEL_REMOVE_BY_BACKEND = 0x01;

    /**
     * 擦除Block中的数据和所有密钥/数据的安全对象
     */
    public static final byte TRIGGER_LEVEL_REMOVE_BY_ANY_DATA = 0x02;

    /**
     * 触发后,被触发的寄存器
     */
    @FieldNumber(1)
    private int mTriggeringRegisterValue;

    /**
     * 运行时,当前的寄存器
     */
    @FieldNumber(2)
    private int mCurrentRegisterValue;

    /**
     * 触发器的触发次数
     */
    @FieldNumber(3)
    private int mTriggerCount;

    /**
     * 触发器的模式
     */
    @FieldNumber(4)
    private int mTriggerMode;

    /**
     * Mode is kept as an int while the TRIGGER_LEVEL constants above are bytes; the class's own
     * checks compare against a literal 0 rather than those constants.
     */
    public TriggerInfo(int mTriggeringRegisterValue, int mCurrentRegisterValue, int mTriggerCount, int mTriggerMode) {
        this.mTriggeringRegisterValue = mTriggeringRegisterValue;
        this.mCurrentRegisterValue = mCurrentRegisterValue;
        this.mTriggerCount = mTriggerCount;
        this.mTriggerMode = mTriggerMode;
    }

    public int getTriggeringRegisterValue() {
        return mTriggeringRegisterValue;
    }

    public int getCurrentRegisterValue() {
        return mCurrentRegisterValue;
    }

    public int getTriggerCount() {
        return mTriggerCount;
    }

    public int getTriggerMode() {
        return mTriggerMode;
    }

    /**
     * 是否正在触发
     */
    public boolean isTriggering() {
        // Both registers must be non-zero; for example current 4 and triggering 4 give true, but
        // current 0 with triggering 4 gives false.
        return mCurrentRegisterValue != 0 && mTriggeringRegisterValue != 0;
    }

    /**
     * 触发器是否启用
     */
    public boolean isTriggerEnabled() {
        // Zero is the same value as TRIGGER_LEVEL_DISABLED, so modes 1 and 2 both count as
        // enabled.
        return mTriggerMode != 0;
    }

    /**
     *  是否需要移除触发
     * @return true:需要移除 ,false:不需要移除
     */
    public boolean needRemoveTrigger() {
        // True only when the trigger is enabled, the live register has gone back to 0 and a
        // latched value remains. For example mode 1, current 0 and triggering 4 give true, while
        // current 4 gives false because isTriggering still holds.
        return mTriggerMode != 0 && mCurrentRegisterValue == 0 && mTriggeringRegisterValue != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeFromParcel(dest, flags);
    }

    protected TriggerInfo(Parcel in) {
        readFromParcelable(in);
    }

    public static final Creator<TriggerInfo> CREATOR = new Creator<TriggerInfo>() {
        @Override
        public TriggerInfo createFromParcel(Parcel source) {
            return new TriggerInfo(source);
        }

        @Override
        public TriggerInfo[] newArray(int size) {
            return new TriggerInfo[size];
        }
    };

    @Override
    public String toString() {
        return "TriggerInfo{" +
                "mTriggeringRegisterValue=" + mTriggeringRegisterValue +
                ", mCurrentRegisterValue=" + mCurrentRegisterValue +
                ", mTriggerCount=" + mTriggerCount +
                ", mTriggerMode=" + mTriggerMode +
                '}';
    }
}
