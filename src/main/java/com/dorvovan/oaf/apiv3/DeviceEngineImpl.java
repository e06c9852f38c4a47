package com.dorvovan.oaf.apiv3;

import android.content.Context;

import com.dorvovan.common.LogUtils;
import com.dorvovan.oaf.apiv3.card.cpu.CPUCardHandler;
import com.dorvovan.oaf.apiv3.card.cpu.CPUCardHandlerImpl;
import com.dorvovan.oaf.apiv3.card.memory.MemoryCardHandler;
import com.dorvovan.oaf.apiv3.card.memory.MemoryCardHandlerImpl;
import com.dorvovan.oaf.apiv3.card.mifare.DesfireHandler;
import com.dorvovan.oaf.apiv3.card.mifare.DesfireHandlerImpl;
import com.dorvovan.oaf.apiv3.card.mifare.M1CardHandler;
import com.dorvovan.oaf.apiv3.card.mifare.M1CardHandlerImpl;
import com.dorvovan.oaf.apiv3.card.mifare.M1PlusCardHandler;
import com.dorvovan.oaf.apiv3.card.mifare.M1PlusCardHandlerImpl;
import com.dorvovan.oaf.apiv3.card.ndef.CardEmulationHandler;
import com.dorvovan.oaf.apiv3.card.ndef.CardEmulationImpl;
import com.dorvovan.oaf.apiv3.card.ntag.NTAGCardHandler;
import com.dorvovan.oaf.apiv3.card.ntag.NTAGCardHandlerImpl;
import com.dorvovan.oaf.apiv3.card.rf15693.Rf15693CardHandler;
import com.dorvovan.oaf.apiv3.card.rf15693.Rf15693CardHandlerImpl;
import com.dorvovan.oaf.apiv3.card.ultralight.UltralightCCardHandler;
import com.dorvovan.oaf.apiv3.card.ultralight.UltralightCCardHandlerImpl;
import com.dorvovan.oaf.apiv3.card.ultralight.UltralightCardHandler;
import com.dorvovan.oaf.apiv3.card.ultralight.UltralightCardHandlerImpl;
import com.dorvovan.oaf.apiv3.card.ultralight.UltralightEV1CardHandler;
import com.dorvovan.oaf.apiv3.card.ultralight.UltralightEV1CardHandlerImpl;
import com.dorvovan.oaf.apiv3.device.beeper.Beeper;
import com.dorvovan.oaf.apiv3.device.beeper.BeeperImpl;
import com.dorvovan.oaf.apiv3.device.extpinpad.ExtPinPad;
import com.dorvovan.oaf.apiv3.device.extpinpad.ExtPinPadImpl;
import com.dorvovan.oaf.apiv3.device.lcd.ExtendLcd;
import com.dorvovan.oaf.apiv3.device.lcd.ExtendLcdImpl;
import com.dorvovan.oaf.apiv3.device.led.LEDDriver;
import com.dorvovan.oaf.apiv3.device.led.LEDDriverImpl;
import com.dorvovan.oaf.apiv3.device.mdb.gpio.GpioDriver;
import com.dorvovan.oaf.apiv3.device.mdb.gpio.GpioDriverImpl;
import com.dorvovan.oaf.apiv3.device.mdb.led.MdbLEDDriver;
import com.dorvovan.oaf.apiv3.device.mdb.led.MdbLEDDriverImpl;
import com.dorvovan.oaf.apiv3.device.mdb.serialport.MdbSerialPortDriver;
import com.dorvovan.oaf.apiv3.device.mdb.serialport.MdbSerialPortDriverImpl;
import com.dorvovan.oaf.apiv3.device.numberkeyboard.NumberKeyboradImpl;
import com.dorvovan.oaf.apiv3.device.numberkeyborad.NumberKeyborad;
import com.dorvovan.oaf.apiv3.device.pinpad.PinPad;
import com.dorvovan.oaf.apiv3.device.pinpad.PinPadImpl;
import com.dorvovan.oaf.apiv3.device.printer.Printer;
import com.dorvovan.oaf.apiv3.device.printer.PrinterImpl;
import com.dorvovan.oaf.apiv3.device.reader.CardReader;
import com.dorvovan.oaf.apiv3.device.reader.CardReaderImpl;
import com.dorvovan.oaf.apiv3.device.reader.CardSlotTypeEnum;
import com.dorvovan.oaf.apiv3.device.scanner.Scanner;
import com.dorvovan.oaf.apiv3.device.scanner.ScannerImpl;
import com.dorvovan.oaf.apiv3.device.usbserial.UsbSerial;
import com.dorvovan.oaf.apiv3.device.usbserial.UsbSerialImpl;
import com.dorvovan.oaf.apiv3.emv.EmvHandler;
import com.dorvovan.oaf.apiv3.emv.EmvHandler2;
import com.dorvovan.oaf.apiv3.emv.EmvHandler2Impl;
import com.dorvovan.oaf.apiv3.emv.EmvHandlerImpl;
import com.dorvovan.oaf.apiv3.facedetect.FaceDevice;
import com.dorvovan.oaf.apiv3.facedetect.FaceDeviceImpl;
import com.dorvovan.oaf.apiv3.jni.SmartPOSJni;
import com.dorvovan.oaf.apiv3.platform.Platform;
import com.dorvovan.oaf.apiv3.platform.PlatformImpl;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * The one {@link DeviceEngine} of the process. Most {@code *Impl} constructors are package-private (the SDK
 * keeps them away from apps), so they are called here through their {@link Constructor}, looked up by class
 * literal and parameter types. Objects are made on first use and kept.
 */
final class DeviceEngineImpl implements DeviceEngine {
    private final Context mContext;
    private final Map<Class<?>, Object> mDevices = new HashMap<>();
    private final Map<CardSlotTypeEnum, CPUCardHandler> mCpuHandlers = new EnumMap<>(CardSlotTypeEnum.class);
    private final Map<CardSlotTypeEnum, MemoryCardHandler> mMemoryHandlers = new EnumMap<>(CardSlotTypeEnum.class);
    private final Map<String, EmvHandler> mEmvHandlers = new HashMap<>();
    private final Map<String, EmvHandler2> mEmvHandlers2 = new HashMap<>();

    DeviceEngineImpl(Context context) {
        mContext = context;
        try {
            // On the terminal this loads the vendor libraries that the EMV kernels' natives live in.
            SmartPOSJni.getInstance();
        } catch (LinkageError e) {
            LogUtils.error("kernel libraries not loaded: {}", e.toString());
        }
        SystemServiceHelper.getInstance().init(context);
    }

    Context getContext() {
        return mContext;
    }

    private static <T> T construct(Class<T> type, Class<?>[] parameterTypes, Object... args) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor(parameterTypes);
            constructor.setAccessible(true);
            return constructor.newInstance(args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + type.getName(), e);
        }
    }

    private synchronized <T> T device(Class<? extends T> impl) {
        Object device = mDevices.get(impl);
        if (device == null) {
            device = construct(impl, new Class<?>[]{Context.class}, mContext);
            mDevices.put(impl, device);
        }
        @SuppressWarnings("unchecked")
        T typed = (T) device;
        return typed;
    }

    @Override
    public Printer getPrinter() {
        return device(PrinterImpl.class);
    }

    @Override
    public PinPad getPinPad() {
        return device(PinPadImpl.class);
    }

    @Override
    public synchronized ExtPinPad getExtPinPad() {
        Object pad = mDevices.get(ExtPinPadImpl.class);
        if (pad == null) {
            pad = construct(ExtPinPadImpl.class, new Class<?>[0]);
            mDevices.put(ExtPinPadImpl.class, pad);
        }
        return (ExtPinPad) pad;
    }

    @Override
    public CardReader getCardReader() {
        return device(CardReaderImpl.class);
    }

    @Override
    public Beeper getBeeper() {
        return device(BeeperImpl.class);
    }

    @Override
    public LEDDriver getLEDDriver() {
        return device(LEDDriverImpl.class);
    }

    @Override
    public MdbLEDDriver getMdbLEDDriver() {
        return device(MdbLEDDriverImpl.class);
    }

    @Override
    public GpioDriver getGpioDriver() {
        return device(GpioDriverImpl.class);
    }

    @Override
    public MdbSerialPortDriver getMdbSerialPortDriver() {
        return device(MdbSerialPortDriverImpl.class);
    }

    @Override
    public ExtendLcd getExtendLcd() {
        return device(ExtendLcdImpl.class);
    }

    @Override
    public Scanner getScanner() {
        return device(ScannerImpl.class);
    }

    @Override
    public UsbSerial getUsbSerial() {
        return device(UsbSerialImpl.class);
    }

    @Override
    public NumberKeyborad getNumberKeyborad() {
        return device(NumberKeyboradImpl.class);
    }

    @Override
    public FaceDevice getFaceDevice() {
        return device(FaceDeviceImpl.class);
    }

    @Override
    public Platform getPlatform() {
        return device(PlatformImpl.class);
    }

    @Override
    public synchronized EmvHandler getEmvHandler(String appId) {
        EmvHandler handler = mEmvHandlers.get(appId);
        if (handler == null) {
            handler = construct(EmvHandlerImpl.class, new Class<?>[]{Context.class, String.class}, mContext, appId);
            mEmvHandlers.put(appId, handler);
        }
        return handler;
    }

    @Override
    public synchronized EmvHandler2 getEmvHandler2(String appId) {
        EmvHandler2 handler = mEmvHandlers2.get(appId);
        if (handler == null) {
            handler = construct(EmvHandler2Impl.class, new Class<?>[]{Context.class, String.class}, mContext, appId);
            mEmvHandlers2.put(appId, handler);
        }
        return handler;
    }

    @Override
    public synchronized CPUCardHandler getCPUCardHandler(CardSlotTypeEnum slot) {
        CPUCardHandler handler = mCpuHandlers.get(slot);
        if (handler == null) {
            handler = construct(CPUCardHandlerImpl.class, new Class<?>[]{Context.class, CardSlotTypeEnum.class}, mContext, slot);
            mCpuHandlers.put(slot, handler);
        }
        return handler;
    }

    @Override
    public synchronized MemoryCardHandler getMemoryCardHandler(CardSlotTypeEnum slot) {
        MemoryCardHandler handler = mMemoryHandlers.get(slot);
        if (handler == null) {
            handler = construct(MemoryCardHandlerImpl.class, new Class<?>[]{Context.class, CardSlotTypeEnum.class}, mContext, slot);
            mMemoryHandlers.put(slot, handler);
        }
        return handler;
    }

    @Override
    public M1CardHandler getM1CardHandler() {
        return device(M1CardHandlerImpl.class);
    }

    @Override
    public M1PlusCardHandler getM1PlusCardHandler() {
        return device(M1PlusCardHandlerImpl.class);
    }

    @Override
    public DesfireHandler getDesfireHandler() {
        return device(DesfireHandlerImpl.class);
    }

    @Override
    public UltralightCardHandler getUltralightCardHandler() {
        return device(UltralightCardHandlerImpl.class);
    }

    @Override
    public UltralightCCardHandler getUltralightCCardHandler() {
        return device(UltralightCCardHandlerImpl.class);
    }

    @Override
    public UltralightEV1CardHandler getUltralightEV1CardHandler() {
        return device(UltralightEV1CardHandlerImpl.class);
    }

    @Override
    public NTAGCardHandler getNTAGCardHandler() {
        return device(NTAGCardHandlerImpl.class);
    }

    @Override
    public Rf15693CardHandler getRf15693CardHandler() {
        return device(Rf15693CardHandlerImpl.class);
    }

    @Override
    public CardEmulationHandler getCardEmulationHandler() {
        return device(CardEmulationImpl.class);
    }
}
