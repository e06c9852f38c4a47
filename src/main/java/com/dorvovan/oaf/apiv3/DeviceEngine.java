package com.dorvovan.oaf.apiv3;

import com.dorvovan.oaf.apiv3.card.cpu.CPUCardHandler;
import com.dorvovan.oaf.apiv3.card.memory.MemoryCardHandler;
import com.dorvovan.oaf.apiv3.card.mifare.DesfireHandler;
import com.dorvovan.oaf.apiv3.card.mifare.M1CardHandler;
import com.dorvovan.oaf.apiv3.card.mifare.M1PlusCardHandler;
import com.dorvovan.oaf.apiv3.card.ndef.CardEmulationHandler;
import com.dorvovan.oaf.apiv3.card.ntag.NTAGCardHandler;
import com.dorvovan.oaf.apiv3.card.rf15693.Rf15693CardHandler;
import com.dorvovan.oaf.apiv3.card.ultralight.UltralightCCardHandler;
import com.dorvovan.oaf.apiv3.card.ultralight.UltralightCardHandler;
import com.dorvovan.oaf.apiv3.card.ultralight.UltralightEV1CardHandler;
import com.dorvovan.oaf.apiv3.device.beeper.Beeper;
import com.dorvovan.oaf.apiv3.device.extpinpad.ExtPinPad;
import com.dorvovan.oaf.apiv3.device.lcd.ExtendLcd;
import com.dorvovan.oaf.apiv3.device.led.LEDDriver;
import com.dorvovan.oaf.apiv3.device.mdb.gpio.GpioDriver;
import com.dorvovan.oaf.apiv3.device.mdb.led.MdbLEDDriver;
import com.dorvovan.oaf.apiv3.device.mdb.serialport.MdbSerialPortDriver;
import com.dorvovan.oaf.apiv3.device.numberkeyborad.NumberKeyborad;
import com.dorvovan.oaf.apiv3.device.pinpad.PinPad;
import com.dorvovan.oaf.apiv3.device.printer.Printer;
import com.dorvovan.oaf.apiv3.device.reader.CardReader;
import com.dorvovan.oaf.apiv3.device.reader.CardSlotTypeEnum;
import com.dorvovan.oaf.apiv3.device.scanner.Scanner;
import com.dorvovan.oaf.apiv3.device.usbserial.UsbSerial;
import com.dorvovan.oaf.apiv3.emv.EmvHandler;
import com.dorvovan.oaf.apiv3.emv.EmvHandler2;
import com.dorvovan.oaf.apiv3.facedetect.FaceDevice;
import com.dorvovan.oaf.apiv3.platform.Platform;

/**
 * The terminal as the SDK hands it out ({@link APIProxy#getDeviceEngine}): one object per device, made on
 * first use and kept; card handlers for a slot and EMV handlers for an app ID likewise.
 */
public interface DeviceEngine {
    Printer getPrinter();

    PinPad getPinPad();

    ExtPinPad getExtPinPad();

    CardReader getCardReader();

    Beeper getBeeper();

    LEDDriver getLEDDriver();

    MdbLEDDriver getMdbLEDDriver();

    GpioDriver getGpioDriver();

    MdbSerialPortDriver getMdbSerialPortDriver();

    ExtendLcd getExtendLcd();

    Scanner getScanner();

    UsbSerial getUsbSerial();

    NumberKeyborad getNumberKeyborad();

    FaceDevice getFaceDevice();

    Platform getPlatform();

    /** EMV kernel (EmvL2) with its parameters kept under files/emv/&lt;appId&gt;/. */
    EmvHandler getEmvHandler(String appId);

    /** The newer EMV kernel (EmvCore) with its parameters kept under files/emv/&lt;appId&gt;/EmvCore/. */
    EmvHandler2 getEmvHandler2(String appId);

    /** An ISO 7816 / 14443-4 card in a contact, SAM or contactless slot. */
    CPUCardHandler getCPUCardHandler(CardSlotTypeEnum slot);

    /** A memory card (SLE44x2, AT24Cxx, ...) in a contact slot. */
    MemoryCardHandler getMemoryCardHandler(CardSlotTypeEnum slot);

    M1CardHandler getM1CardHandler();

    M1PlusCardHandler getM1PlusCardHandler();

    DesfireHandler getDesfireHandler();

    UltralightCardHandler getUltralightCardHandler();

    UltralightCCardHandler getUltralightCCardHandler();

    UltralightEV1CardHandler getUltralightEV1CardHandler();

    NTAGCardHandler getNTAGCardHandler();

    Rf15693CardHandler getRf15693CardHandler();

    CardEmulationHandler getCardEmulationHandler();
}
