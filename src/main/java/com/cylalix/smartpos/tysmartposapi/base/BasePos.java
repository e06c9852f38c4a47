package com.cylalix.smartpos.tysmartposapi.base;

import android.content.Context;
import android.os.Build;

import com.cylalix.smartpos.support.posservice.PosServiceSupport;
import com.cylalix.smartpos.tysmartposapi.impl.BeeperDeviceImpl;
import com.cylalix.smartpos.tysmartposapi.impl.CardReaderDeviceImpl;
import com.cylalix.smartpos.tysmartposapi.impl.EMVDeviceImpl;
import com.cylalix.smartpos.tysmartposapi.impl.LedDeviceImpl;
import com.cylalix.smartpos.tysmartposapi.impl.PinPadDeviceImpl;
import com.cylalix.smartpos.tysmartposapi.impl.PosTerminalImpl;
import com.cylalix.smartpos.tysmartposapi.impl.PrinterDeviceImpl;
import com.cylalix.smartpos.tysmartposapi.impl.ScannerDeviceImpl;
import com.cylalix.smartpos.tysmartposapi.impl.UpgradeDeviceImpl;
import com.cylalix.smartpos.tysmartposapi.inner.api.DeviceApi;
import com.cylalix.smartpos.tysmartposapi.inner.api.TerminalApi;
import com.cylalix.smartpos.tysmartposapi.inner.model.CommandResponseData;
import com.cylalix.smartpos.tysmartposapi.modules.beeper.BeeperDevice;
import com.cylalix.smartpos.tysmartposapi.modules.cardreader.CardReaderDevice;
import com.cylalix.smartpos.tysmartposapi.modules.emv.EMVDevice;
import com.cylalix.smartpos.tysmartposapi.modules.led.LedDevice;
import com.cylalix.smartpos.tysmartposapi.modules.pinpad.PinPadDevice;
import com.cylalix.smartpos.tysmartposapi.modules.pos.PosTerminal;
import com.cylalix.smartpos.tysmartposapi.modules.printer.PrinterDevice;
import com.cylalix.smartpos.tysmartposapi.modules.scanner.ScannerDevice;
import com.cylalix.smartpos.tysmartposapi.modules.upgrade.UpgradeDevice;
import com.cylalix.smartpos.tysmartposapi.utils.TYLog;

/**
 * Shared base of the SDK's modules. Constructing it with a context connects the SDK: it binds the
 * pos service that fits the terminal model, builds the DeviceApi and TerminalApi over it, registers
 * the service listener and starts the default sub application of the security chip. The modules
 * (each a singleton that extends this class) then take the context, model and APIs from here.
 */
public class BasePos {

    private static final String TAG = "BasePos";

    private static Context sContext;
    private static String sModel;
    private static DeviceApi sDeviceApi;
    private static TerminalApi sTerminalApi;

    protected BasePos() {
    }

    public BasePos(Context context) {
        synchronized (BasePos.class) {
            sContext = context;
            sModel = Build.MODEL;
            PosServiceSupport support = new PosServiceSupport();
            support.initPosService(context, sModel);
            sDeviceApi = new DeviceApi(support);
            sTerminalApi = new TerminalApi(support);
            support.setPosServiceListener(sDeviceApi);
            CommandResponseData started = sDeviceApi.startSubApplication(DeviceApi.DEFAULT_SUBAPP_ID);
            if (started.getStatusCode() == 0x9000) {
                sDeviceApi.getCommonSubAppConfigParam();
            } else {
                TYLog.e(TAG, "start sub application failed: " + Integer.toHexString(started.getStatusCode()));
            }
        }
    }

    protected Context getContext() {
        return sContext;
    }

    protected String getModel() {
        return sModel;
    }

    protected DeviceApi getDeviceApi() {
        return sDeviceApi;
    }

    protected TerminalApi getTerminalApi() {
        return sTerminalApi;
    }

    public PosTerminal getPosTerminal() {
        return PosTerminalImpl.getInstance();
    }

    public CardReaderDevice getCardReaderDevice() {
        return CardReaderDeviceImpl.getInstance();
    }

    public EMVDevice getEMVDevice() {
        return EMVDeviceImpl.getInstance();
    }

    public LedDevice getLedDevice() {
        return LedDeviceImpl.getInstance();
    }

    public PinPadDevice getPinPadDevice() {
        return PinPadDeviceImpl.getInstance();
    }

    public PrinterDevice getPrinterDevice() {
        return PrinterDeviceImpl.getInstance();
    }

    public BeeperDevice getBeeperDevice() {
        return BeeperDeviceImpl.getInstance();
    }

    public ScannerDevice getScannerDevice() {
        return ScannerDeviceImpl.getInstance();
    }

    public UpgradeDevice getUpgradeDevice() {
        return UpgradeDeviceImpl.getInstance();
    }
}
