package o;

/**
 * Stand-in for the hiding layer: ComputeCrc's keystream. There is none: the lanes stay zero, so
 * the stream deciphers nothing.
 */
public final class KeySchedule {
    private KeySchedule() {
    }

    public static long[] create(int high, int low) {
        return new long[4];
    }

    public static void advance(long[] lanes, long[] steps, int index) {
    }
}
