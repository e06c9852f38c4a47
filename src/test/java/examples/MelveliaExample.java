package examples;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvelia.basesdk.POSDeviceManager;
import com.melvelia.basesdk.device.emv.AID;
import com.melvelia.basesdk.device.emv.EMVTransData;
import com.melvelia.basesdk.device.emv.KernelID;
import com.melvelia.basesdk.device.emv.TransFlow;
import com.melvelia.basesdk.device.emv.TransType;
import com.melvelia.basesdk.device.pinpad.PinBlockBuildInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs the jobs of com/melvelia: the device set that POSDeviceManager loads (the stand-in
 * implementation), and the data classes carried across a Parcel; prints what came back.
 */
@RunWith(RobolectricTestRunner.class)
public class MelveliaExample {

    private static void show(String job, Object result) {
        System.out.println(job + " -> " + result);
    }

    private static <T extends Parcelable> T roundTrip(T value, Parcelable.Creator<T> creator) {
        Parcel p = Parcel.obtain();
        try {
            value.writeToParcel(p, 0);
            p.setDataPosition(0);
            return creator.createFromParcel(p);
        } finally {
            p.recycle();
        }
    }

    @Test
    public void run() {
        POSDeviceManager devices = POSDeviceManager.getInstance();
        show("device set", devices == null ? null : devices.getClass().getName());
        show("devices", devices.getLedDevice() + ", " + devices.getBeeperDevice() + ", " + devices.getPrinterDevice()
                + ", " + devices.getICCCardDevice() + ", " + devices.getPICCCardDevice() + ", " + devices.getPSAMDevice()
                + ", " + devices.getMsrDevice() + ", " + devices.getEmvDevice() + ", " + devices.getScannerDevice()
                + ", " + devices.getPINPadDevice() + ", " + devices.getHSMDevice() + ", " + devices.getTerminalDevice()
                + ", " + devices.getSerialPortDevice());

        AID aid = new AID();
        aid.setTransType(TransType.TRANS_TYPE_PURCHASE);
        aid.setAid(new byte[]{(byte) 0xA0, 0, 0, 0, 3, 0x10, 0x10});
        aid.setFloorLimit(new byte[]{0, 0, 0x27, 0x10});
        aid.setTargetPercent(20);
        aid.setVelocityCheck(true);
        show("AID across a parcel", roundTrip(aid, AID.CREATOR));

        EMVTransData trans = new EMVTransData();
        trans.setAmount(1250);
        trans.setKernelID(KernelID.ICC_KERNEL_ID_3_PAYWAVE);
        trans.setTransType(TransType.TRANS_TYPE_PURCHASE);
        trans.setFlow(TransFlow.SDK_ICC_ALL_FLOW);
        trans.setTransDate("261216");
        trans.setTraceNo("000042");
        show("EMV transaction data across a parcel", roundTrip(trans, EMVTransData.CREATOR));

        PinBlockBuildInfo pin = new PinBlockBuildInfo(1, 2, 0, "4761739001010010", null, 4, 12);
        pin.setAmount(1250);
        show("PIN block request across a parcel", roundTrip(pin, PinBlockBuildInfo.CREATOR));
    }
}
