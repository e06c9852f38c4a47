package com.bellevan.apiservice.aidl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.bellevan.apiservice.aidl.data.BytesValue;
import com.bellevan.apiservice.aidl.device.IDevice;
import com.bellevan.apiservice.aidl.emv.CAPublicKey;
import com.bellevan.apiservice.aidl.emv.IEMV;
import com.bellevan.apiservice.aidl.icreader.IIcReader;
import com.bellevan.apiservice.aidl.printer.ColumnInfo;
import com.bellevan.apiservice.aidl.printer.IOnPrinterListener;
import com.bellevan.apiservice.aidl.printer.IPrinter;
import com.bellevan.apiservice.aidl.printer.StatusPrinter;
import com.bellevan.apiservice.posmanagerImpl.EmvCard;
import com.bellevan.apiservice.posmanagerImpl.ServiceManagerImpl;
import com.bellevan.apiservice.posmanagerImpl.Terminal;
import com.bellevan.library.smartpos.util.BytesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/**
 * Calls that cross a process: the Proxy parcels them and the Stub unparcels them, so in, out and
 * inout values, parcelables, lists, maps and callbacks must arrive as sent.
 */
@RunWith(RobolectricTestRunner.class)
public class AidlProxyTest {
    private ServiceManagerImpl service;

    /** A binder in "another process": it has no local interface and only forwards transactions. */
    private static final class Remote extends Binder {
        private final IBinder target;

        Remote(IBinder target) {
            this.target = target;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            return target.transact(code, data, reply, flags);
        }
    }

    @Before
    public void setUp() {
        ServiceManagerImpl.reset();
        service = ServiceManagerImpl.get();
    }

    @Test
    public void outArraysAndParcelablesComeBackFilled() throws Exception {
        Terminal.insertCard(new EmvCard("A0000000031010", "VISA", "4761739001010010", "301231", "1234",
                new byte[16], EmvCard.CVM_ONLINE_PIN));
        IIcReader reader = IIcReader.Stub.asInterface(new Remote(service.icReader));
        assertFalse(reader instanceof IIcReader.Stub);
        byte[] apdu = BytesUtils.hexStringToBytes("00A4040007A0000000031010");
        byte[] out = new byte[128];
        int[] len = {out.length};
        assertEquals(0, reader.sendApduCustomer(apdu, apdu.length, out, len));
        assertEquals("9000", BytesUtils.byte2HexStr(Arrays.copyOfRange(out, len[0] - 2, len[0])));
        BytesValue atr = new BytesValue();
        assertEquals(0, reader.reset(atr));
        assertEquals("3B6800000073C84000009000", BytesUtils.byte2HexStr(atr.getData()));
    }

    @Test
    public void listsParcelablesAndCallbacksReachThePrinter() throws Exception {
        IPrinter printer = IPrinter.Stub.asInterface(new Remote(service.printer));
        ColumnInfo column = new ColumnInfo();
        column.setText("ITEM");
        column.setColumnWidth(2);
        assertEquals(0, printer.printMultiStringInLine(Collections.singletonList(column)));
        final boolean[] printed = {false};
        printer.print(new IOnPrinterListener.Stub() {
            @Override
            public void onSuccess() {
                printed[0] = true;
            }

            @Override
            public void onError(int code) {
            }
        });
        assertTrue(printed[0]);
        StatusPrinter status = new StatusPrinter();
        assertEquals(0, printer.getStatus(status));
        assertTrue(status.getmIsHavePaper());
        assertEquals(38, status.getmTemperature());
    }

    @Test
    public void inParcelablesStringsAndMapsTravelWhole() throws Exception {
        IEMV emv = IEMV.Stub.asInterface(new Remote(service.emv));
        CAPublicKey key = new CAPublicKey();
        key.setRid(BytesUtils.hexStringToBytes("A000000003"));
        key.setIndex((byte) 0x92);
        key.setExponent(new byte[]{3});
        key.setPubKey(new byte[176]);
        assertEquals(0, emv.manageCAPubKey(1, key));
        assertEquals(1, service.emv.parameterCounts()[2]);
        assertEquals(0, emv.setTLV("9f1a", "0840"));
        assertEquals("9F1A020840", emv.getTlvList("9F1A"));
        IDevice device = IDevice.Stub.asInterface(new Remote(service.device));
        assertEquals("1.0.0", device.getSystemModulesVersion().get("PosServer"));
        assertSame(service.device, IDevice.Stub.asInterface(service.device));
    }
}
