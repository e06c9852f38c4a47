package com.dorvovan.oaf.apiv3.device.lcd;

import android.graphics.Bitmap;

public interface ExtendLcd {

    int open();

    int close();

    int showText(int x, int y, String content);

    int brushScreen();

    int showBmp(String bmpFilePath);

    int showBitmap(Bitmap bitmap);

    int showBmp(int x, int y, String bmpFilePath);

    int clearScreen();

    int setFontSize(ExtendLcdFontSizeEnum fontSizeEnum);

    ExtendLcdFontSizeEnum getFontSize();

    int setDisplayMode(ExtendLcdDisplayModeEnum displayModeEnum, int adSecond);

    int adSetWorkingMode(ExtendLcdAdWorkingModeEnum workingModeEnum);

    int adAddBmp(int adSecond, String bmpFilePath);

    int adDeleteBmp(String bmpFilePath);

    int adClearList();

    int adGetListMaxSize();

    boolean isExtendLcdExist();

    int[] getExtendLcdSize();
}
