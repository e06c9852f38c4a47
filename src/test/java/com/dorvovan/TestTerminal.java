package com.dorvovan;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.dorvovan.oaf.apiv3.device.reader.CardInfoEntity;
import com.dorvovan.oaf.apiv3.device.reader.CardReaderImpl;
import com.dorvovan.oaf.apiv3.device.reader.CardSlotTypeEnum;
import com.dorvovan.oaf.apiv3.device.reader.OnCardInfoListener;
import com.xgd.android.usbserial.driver.CdcAcmSerialDriver;

import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** What tests do on the simulated terminal before a job: find a contactless card, plug a USB peripheral. */
public final class TestTerminal {
    private TestTerminal() {
    }

    /** Searches the contactless slot as an app does first; the card found, or null. */
    public static CardInfoEntity searchRf(Context context) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        CardInfoEntity[] found = new CardInfoEntity[1];
        new CardReaderImpl(context).searchCard(new HashSet<>(Collections.singletonList(CardSlotTypeEnum.RF)), 10,
                new OnCardInfoListener() {
                    @Override
                    public void onCardInfo(int retCode, CardInfoEntity cardInfo) {
                        found[0] = cardInfo;
                        done.countDown();
                    }

                    @Override
                    public void onMultipleCards() {
                    }

                    @Override
                    public void onSwipeIncorrect() {
                    }
                });
        done.await(15, TimeUnit.SECONDS);
        return found[0];
    }

    public static void plugUsb(Context context, int vendorId, int productId, CdcAcmSerialDriver.Peripheral peripheral) {
        CdcAcmSerialDriver.connect(vendorId, productId, peripheral);
        UsbDevice device = new UsbDevice.Builder("/dev/bus/usb/001/" + productId, vendorId, productId, 2, 0, 0, "sim",
                "device", "1.0", new UsbConfiguration[0], "SN" + productId, false, false, false, false, false)
                .build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "SN" + productId;
                    }
                });
        shadowOf((UsbManager) context.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(device, true);
    }
}
