package com.jaltedex.smartpos;

/**
 * 描述: SDK初始化结果回调
 */
public interface InitPosSdkListener {
    void onInitPosSuccess();

    /**
     * @param code 7101 no context, 7102 no single service answers the action or it gave no manager
     */
    void onInitPosFail(int code);
}
