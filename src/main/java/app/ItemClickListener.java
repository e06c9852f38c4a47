/*
 * Click listener that bundles an entry, a Function1 callback and a payload into one array and
 * hands it to ItemList.Entry.dispatch. It also passes the process start time, a random int, the
 * pid and the uid as extra ints, and steps static counters around the call.
 */
package app;

import android.view.View;

import java.util.Random;

import kotlin.jvm.functions.Function1;

public final class ItemClickListener implements View.OnClickListener {
    private static int stateIndex = 1;
    private static int lastState;
    private ItemList.Entry entry;
    private Function1 callback;
    private Object payload;

    public ItemClickListener(ItemList.Entry entry, Function1 callback, Object payload) {
        this.entry = entry;
        this.callback = callback;
        this.payload = payload;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = 2 % 2;
        int i1 = lastState;
        int i2 = ((i1 | 0x57) << 1) - (i1 ^ 0x57);
        // i2 reduces to lastState + 87. lastState is never assigned here, so it is 0 and
        // stateIndex becomes 87.
        stateIndex = i2 % 128;
        int i3 = i2 % 2;
        Object[] args = {entry, callback, payload};
        int myPid = android.os.Process.myPid();
        int nextInt = new Random().nextInt();
        ItemList.Entry.dispatch((int) android.os.Process.getStartElapsedRealtime(), 375012060, -375012060, nextInt,
                myPid, android.os.Process.myUid(), args);
        int i4 = lastState;
        // i5 equals lastState + 0x34 - 1, so with lastState at 0 it is 51, an odd value.
        int i5 = (i4 ^ 0x34) + ((i4 & 0x34) << 1) - 1;
        stateIndex = i5 % 128;
        if (i5 % 2 == 0) {
            throw null;
        }
    }
}
