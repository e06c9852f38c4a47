/*
 * Hands touch events to TouchDispatcher.dispatch with the held fragment and the event, alongside
 * the process id, process start elapsed-realtime, current elapsed-realtime and two fixed
 * constants. onTouch first sets mixCounter from mixState to choose a branch, then runs a check
 * built from the calling thread id and this listener's identity hash before returning the
 * dispatcher's Boolean.
 */
package o;

import android.os.Process;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

public final class FragmentTouchTracker implements View.OnTouchListener {
    private static int mixCounter;
    private static int mixState = 1;
    /**
     * Set by the constructor and passed as the first element of the dispatch arguments on every
     * touch.
     */
    private Fragment fragment;

    public FragmentTouchTracker(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = 2 % 2;
        int i2 = mixState;
        int i3 = ((i2 | 0x42) << 1) - (i2 ^ 0x42);
        // i3 is mixState + 66 and i4 is i3 - 1, since ~x is -x-1; with mixState still 1, i3 is 67,
        // i4 is 66, mixCounter becomes 66 and i5 is 0, so the first branch runs.
        int i4 = ~i3 + (i3 << 1);
        mixCounter = i4 % 128;
        int i5 = i4 % 2;
        Object[] args = {this.fragment, motionEvent};
        if (i5 == 0) {
            int myPid = Process.myPid();
            int startElapsedRealtime = (int) Process.getStartElapsedRealtime();
            int elapsedRealtime = (int) SystemClock.elapsedRealtime();
            // The long timing values are cast to int, keeping only their low 32 bits.
            boolean booleanValue = (Boolean) TouchDispatcher.dispatch(myPid, startElapsedRealtime, -1079877792,
                    (int) Process.getStartElapsedRealtime(), 1079877797, elapsedRealtime, args);
            int myTid = Process.myTid();
            // i20 comes only from myTid with fixed masks and factors, and the bound it is tested
            // against comes only from identityHashCode(this).
            int i7 = -(-((~(0xc63e479a & myTid | 0xc63e479a ^ myTid) | 0x18c01841
                    | ~(0xe331e7be & myTid | 0xe331e7be ^ myTid)) * -744));
            int i8 = (~i7 & 0x3b669798 | 0xc4996867 & i7) - ~((i7 & 0x3b669798) << 1) - 1;
            int i9 = ~myTid & (~myTid | myTid);
            int i10 = 0x3dcfb865 & i9 | ~i9 & 0xc230479a;
            int i11 = i9 & 0xc230479a;
            int i12 = -(-((i11 & i10 | i10 ^ i11) * 744));
            int i13 = i8 & i12;
            int i14 = (i8 ^ i12 | i13) << 1;
            int i15 = -((i12 | i8) & ~i13);
            int i16 = (i14 & i15) + (i15 | i14);
            int i17 = 0xe73fe7be & myTid;
            int i18 = (myTid | 0xe73fe7be) & ~i17;
            int i19 = -(-((i18 & i17 | i18 ^ i17) * 744));
            int i20 = (i16 & i19) + (i19 | i16);
            int identityHashCode = System.identityHashCode(this);
            int i21 = 0x468eb1ac ^ identityHashCode;
            int i22 = ~identityHashCode;
            int i23 = identityHashCode & 0x468eb1ac;
            int i24 = -(-((i23 & i21 | i21 ^ i23 | 0x1cb640ea) * -381));
            int i25 = 0xe7757b7c | i24;
            int i26 = i25 << 1;
            int i27 = -(~(i24 & 0xe7757b7c) & i25);
            int i28 = (i26 ^ i27) + ((i27 & i26) << 1);
            int i29 = i22 & 0x468eb1ac;
            int i30 = (0x468eb1ac | i22) & ~i29;
            int i31 = ~(i29 & i30 | i30 ^ i29);
            int i32 = ~i31 & 0x4208b104 | 0xbdf74efb & i31;
            int i33 = i31 & 0x4208b104;
            int i34 = i33 & i32 | i32 ^ i33;
            int i35 = 0xe7cfbfbd & i34 | ~i34 & 0x18304042;
            int i36 = i34 & 0x18304042;
            int i37 = -(-((i36 & i35 | i35 ^ i36) * 381));
            int i38 = i28 & i37;
            int i39 = ((i28 ^ i37 | i38) << 1) - ((i37 | i28) & ~i38);
            int i40 = i39 & 0xfdd1ef4d;
            // When the thread-id value exceeds the hash-derived bound, the integer division by
            // zero throws ArithmeticException and the result is not returned.
            if (i20 > ((0xfdd1ef4d | i39) & ~i40) - ~-(-(i40 << 1)) - 1) {
                int i41 = 83 / 0;
            }
            return booleanValue;
        }
        int myPid2 = Process.myPid();
        int startElapsedRealtime2 = (int) Process.getStartElapsedRealtime();
        int elapsedRealtime2 = (int) SystemClock.elapsedRealtime();
        ((Boolean) TouchDispatcher.dispatch(myPid2, startElapsedRealtime2, -1079877792, (int) Process.getStartElapsedRealtime(), 1079877797, elapsedRealtime2, args)).booleanValue();
        throw null;
    }
}
