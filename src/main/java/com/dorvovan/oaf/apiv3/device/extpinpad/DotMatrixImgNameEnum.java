/*
 * Maps each dot-matrix image shown on the external PIN pad to its relative file path under mtd2,
 * which getImgName returns.
 */
package com.dorvovan.oaf.apiv3.device.extpinpad;

public enum DotMatrixImgNameEnum {
    NAME_AMOUNT         ("mtd2/in_mount.dot"),//金额
    NAME_PSWD           ("mtd2/in_pswd.dot"),//密码
    NAME_WEL            ("mtd2/weldot.dot"),//欢迎
    NAME_WAVE           ("mtd2/wavecard.dot"),//刷卡
    NAME_SAVE           ("mtd2/reseve.dot"),//预约
    NAME_SAVE2          ("mtd2/reseve2.dot"),//预约2
    ;

    private final String imgName;

    DotMatrixImgNameEnum(String imgName) {
        this.imgName = imgName;
    }

    public final String getImgName() {
        return imgName;
    }
}
