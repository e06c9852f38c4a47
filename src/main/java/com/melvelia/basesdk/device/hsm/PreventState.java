/*
 * Lists the outcomes of the communication tamper check and sends them through a Parcel as their
 * ordinal. writeToParcel writes ordinal() and CREATOR maps the int back by scanning values(), so
 * both processes must share the same constant order.
 */
package com.melvelia.basesdk.device.hsm;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 通讯防拆状态
 */
public enum PreventState implements Parcelable{

    /**
     * 校验通过
     */
    TRANSFER_PREVENT_STATE_PASS,
    /**
     * 己方信息不完整
     */
    TRANSFER_PREVENT_STATE_LOCAL_INFO_NOT_EXIST,
    /**
     * 己方信息验证失败
     */
    TRANSFER_PREVENT_STATE_LOCAL_INFO_VERIFY_FAILED,
    /**
     * 对方公钥未找到
     */
    TRANSFER_PREVENT_STATE_PK_NOT_EXIST,
    /**
     * 对方公钥校验失败
     */
    TRANSFER_PREVENT_STATE_PK_VERIFY_FAILED,
    /**
     * 对方随机数校验失败
     */
    TRANSFER_PREVENT_STATE_RANDOM_VERIFY_FAILED,
    /**
     * SP校验错误
     */
    TRANSFER_PREVENT_STATE_SP_VERIFY_FAILED,
    /**
     * 未找到对方id（SN）
     */
    TRANSFER_PREVENT_STATE_SN_NOT_EXIST,
    /**
     * SP对方未响应
     */
    TRANSFER_PREVENT_STATE_SP_NOT_RESPONSE,
    /**
     * id对方未响应
     */
    TRANSFER_PREVENT_STATE_ID_NOT_RESPONSE,
    /**
     * 检测服务异常
     */
    TRANSFER_PREVENT_STATE_EXCEPTION;

    public static final Parcelable.Creator<PreventState> CREATOR = new Parcelable.Creator<PreventState>() {
        public PreventState createFromParcel(Parcel in) {
            // Valid indices run from 0 to 10; for example 3 yields
            // TRANSFER_PREVENT_STATE_PK_NOT_EXIST, while 11 or a negative value matches nothing
            // and the method returns null.
            int stateIndex = in.readInt();
            for (PreventState state : PreventState.values()) {
                if (state.ordinal() == stateIndex) {
                    return state;
                }
            }
            return null;
        }

        public PreventState[] newArray(int size) {
            return new PreventState[size];
        }
    };

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Inserting or reordering constants shifts every later ordinal and changes what an
        // in-flight value decodes to.
        dest.writeInt(ordinal());
    }

    @Override
    public final int describeContents() {
        return 0;
    }
}
