package o;

/**
 * The keystream of ComputeCrc: four 64-bit lanes seeded from two ints. Each step adds the
 * matching lane of a second schedule to one lane and mixes the sum (SplitMix64's finaliser);
 * ComputeCrc then XORs a block with that lane's bytes.
 */
public final class KeySchedule {
    private KeySchedule() {
    }

    public static long[] create(int high, int low) {
        long seed = (long) high << 32 | low & 0xFFFFFFFFL;
        long[] lanes = new long[4];
        for (int i = 0; i < lanes.length; i++) {
            seed += 0x9E3779B97F4A7C15L;
            lanes[i] = mix(seed);
        }
        return lanes;
    }

    public static void advance(long[] lanes, long[] steps, int index) {
        lanes[index] = mix(lanes[index] + steps[index]);
    }

    private static long mix(long z) {
        z = (z ^ z >>> 30) * 0xBF58476D1CE4E5B9L;
        z = (z ^ z >>> 27) * 0x94D049BB133111EBL;
        return z ^ z >>> 31;
    }
}
