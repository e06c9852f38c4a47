package com.dorvovan.oaf.apiv3.platform;

import com.dorvovan.oaf.apiv3.OnAppOperatListener;
import com.dorvovan.oaf.apiv3.PlatformGeneralCallback;
import com.dorvovan.oaf.apiv3.onMobileDataNetworkListener;

public interface Platform {

    void initPlatform(OnPlatformInitListener listener);

    int installApp(String apkPath, OnAppOperatListener listener);

    int uninstallApp(String packageName, OnAppOperatListener listener);

    int updateFirmware(String firmwareFilePath);

    int updateBootLogo(String logoPath);

    int updateBootAnimation(String animationPath);

    int shutDownDevice();

    int rebootDevice();

    int setNtpServer(String serverIp);

    int forceStopApp(String packageName);

    int grantLogPermission(String packageName);

    int enableUsbCdc();

    int disableUsbCdc();

    boolean getUsbCdcStatus();

    int enableMobileData();

    int disableMobileData();

    int enableDataRoaming();

    int disableDataRoaming();

    int enableAirplaneMode();

    int disableAirplaneMode();

    boolean getAirplaneModeStatus();

    int enableHomeButton();

    int disableHomeButton();

    int enableTaskButton();

    int disableTaskButton();

    int enablePowerButton();

    int disablePowerButton();

    int enableControlBar();

    int disableControlBar();

    int executeGeneralMethod(int cmd, byte[] inParam, byte[] otherParam, byte[] outParam);

    int executeGeneralMethod(int cmd, byte[] inParam, byte[] otherParam, byte[] outParam, PlatformGeneralCallback generalCallback);

    void setBeepMode(BeepVolumeModeEnum BeepMode, int volume);

    void showNavigationBar();

    void hideNavigationBar();

    void setNetworkStatusListener(onMobileDataNetworkListener listener);

    int switchMobileDataNetwork(int mobileDataSlot);

    void stopNetworkStatusListener();

    boolean customBlindPinPadAudioFile(BlindPinPadAudioEntity blindPinPadAudioEntity);

    void removeAllBlindPinPadAudioFile();

    int enableFiscalUsb(boolean enable);

    int setSystemClock(String dateTime);

    boolean isSupportBlindPinPad();

    boolean isSupportRkl();
}
