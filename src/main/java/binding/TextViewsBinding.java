/*
 * Builds a view binding that holds a root LinearLayoutCompat together with twenty MaterialTextView
 * children and one AppCompatImageView, each found by a fixed resource ID. The entry points bind,
 * getRoot and the private rootLayout each wrap their argument in a one-element Object array and
 * call dispatch with a fixed key pair plus runtime values such as uptime or process IDs. dispatch
 * reduces all of these to a selector and hands the array to one of three static handlers:
 * bindViews, obtainRootLayout or readRootLayout. bindViews looks the children up in a fixed order
 * and either builds the binding through the private constructor or throws a NullPointerException
 * naming the first absent view. Every handler also advances the two static counters modulo 128;
 * they are shared by all instances and calls.
 */
package binding;

import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import java.util.Random;

/**
 * Implements the androidx ViewBinding contract: an instance exists only after bindViews has found
 * every child, so every field the constructor fills holds a non-null view.
 */
public final class TextViewsBinding implements ViewBinding {
    // Scrambled counters; certain parities make the helpers below abort.
    private static int primaryCounter = 1;
    /**
     * Every write to this counter stores a value taken modulo 128, and the sums written are
     * non-negative, so it stays between 0 and 127.
     */
    private static int secondaryCounter;
    public final MaterialTextView text1;
    public final MaterialTextView text10;
    public final MaterialTextView text11;
    public final MaterialTextView text12;
    /**
     * Unlike the text fields this one is private and not final; in the shown code only the
     * constructor assigns it.
     */
    private AppCompatImageView image13;
    public final MaterialTextView text14;
    public final MaterialTextView text15;
    public final MaterialTextView text16;
    public final MaterialTextView text17;
    public final MaterialTextView text18;
    public final MaterialTextView text19;
    public final MaterialTextView text2;
    public final MaterialTextView text20;
    public final MaterialTextView text21;
    public final MaterialTextView text3;
    public final MaterialTextView text4;
    public final MaterialTextView text5;
    public final MaterialTextView text6;
    public final MaterialTextView text7;
    public final MaterialTextView text8;
    public final MaterialTextView text9;
    /**
     * Holds the view passed to bind, cast to LinearLayoutCompat; readRootLayout returns this field
     * directly.
     */
    private final LinearLayoutCompat rootLayout;

    @Override
    public final View getRoot() {
        // readRootLayout and obtainRootLayout cast args[0] to TextViewsBinding, so the binding
        // itself is packed here rather than a View, which bindViews would expect.
        Object[] args = {this};
        int uptime = (int) SystemClock.uptimeMillis();
        // The key pair 776708987 and -776708985 (sum 2) is fixed for this caller, while the pid, a
        // random draw, total memory and uptime fill the other slots; the returned Object is cast
        // to View.
        return (View) dispatch(android.os.Process.myPid(), 776708987, new Random().nextInt(485764425),
                (int) Runtime.getRuntime().totalMemory(), args, -776708985, uptime);
    }

    // Picks readRootLayout, obtainRootLayout or bindViews from the key pair given by the caller.
    public static Object dispatch(int noise1, int keyHigh, int noise2, int noise3, Object[] args, int keyLow,
            int noise4) {
        // Equals noise4 & ~keyHigh, so only the bits of noise4 that are clear in keyHigh survive.
        int maskedNoise = ~(~noise4 | keyHigh);
        // The left term reduces to keyHigh & keyLow, giving the bits common to both keys, with
        // maskedNoise ORed in.
        int keyOverlap = ~(~keyHigh | ~keyLow) | maskedNoise;
        int keyUnion = keyHigh | keyLow;
        // All products and sums here wrap silently on int overflow under Java rules, so large
        // noise values simply fold back into the 32-bit range instead of failing.
        int sum = keyHigh + keyLow + noise1 + -39394691 * noise2 + -2104995841 * noise3;
        int sumSquared = sum * sum;
        // first feeds only into selector, where it is squared; like sum it combines every argument
        // with fixed multipliers.
        int first = keyHigh * 1773844906 - 1404835566 + keyLow * 1773844906 + maskedNoise * -613 + keyOverlap * 613
                + keyUnion * 613 + noise1 * 1773845519 + noise2 * 1055723859 + noise3 * 1996616689
                + sumSquared * -1450508288;
        // selector is a wrapping polynomial in the keys, the three derived bit masks, the noise
        // arguments, sumSquared and first squared; only the values 1 and 2 matter below.
        int selector = keyHigh * -1880913482 + 198443008 + -1880913482 * keyLow + -1126725195 * maskedNoise
                + keyOverlap * 1126725195 + 1126725195 * keyUnion + -754188288 * noise1 + -1529085952 * noise2
                + -319553536 * noise3 + -289079296 * sumSquared + first * first * -778371072;
        // A selector of 1 calls bindViews, 2 calls obtainRootLayout, and every other value falls
        // back to readRootLayout, so readRootLayout is the default route.
        return selector != 1 ? selector != 2 ? readRootLayout(args) : obtainRootLayout(args)
                : bindViews(args);
    }

    /**
     * Uses the key pair -1229917900 and 1229917900, which sum to zero; the other slots hold
     * uptime, elapsed realtime and process start times, and the result is cast to
     * LinearLayoutCompat.
     */
    private LinearLayoutCompat rootLayout() {
        Object[] args = {this};
        int startUptime = (int) android.os.Process.getStartUptimeMillis();
        return (LinearLayoutCompat) dispatch((int) SystemClock.uptimeMillis(), -1229917900,
                (int) SystemClock.elapsedRealtime(), (int) android.os.Process.getStartElapsedRealtime(), args,
                1229917900, startUptime);
    }

    /**
     * Copies args[0] into a fresh array after casting it to TextViewsBinding, which throws
     * ClassCastException for any other object. It then re-enters dispatch with the same key pair
     * rootLayout uses, so the root it returns comes from whichever handler that selector picks.
     */
    private static Object obtainRootLayout(Object[] args) {
        Object[] selfArgs = {(TextViewsBinding) args[0]};
        int zero = 2 % 2;
        // For example, with primaryCounter at its initial 1, next is 62, and secondaryCounter
        // becomes 62.
        int next = primaryCounter + 61;
        secondaryCounter = next % 128;
        int parity = next % 2;
        int startUptime = (int) android.os.Process.getStartUptimeMillis();
        // The cast to LinearLayoutCompat requires the nested handler to return the root layout
        // rather than a binding.
        LinearLayoutCompat root = (LinearLayoutCompat) dispatch((int) SystemClock.uptimeMillis(), -1229917900,
                (int) SystemClock.elapsedRealtime(), (int) android.os.Process.getStartElapsedRealtime(), selfArgs,
                1229917900, startUptime);
        int tick = secondaryCounter;
        int xor = tick ^ 0x5f;
        // shifted is twice (tick | 0x5f), and negated is minus (tick ^ 0x5f).
        int shifted = (tick & 0x5f | xor) << 1;
        int negated = -xor;
        // Adding shifted and negated through (a ^ b) + ((a & b) << 1), which equals a + b, gives
        // tick + 95; from tick 62 that is 157, so primaryCounter becomes 29 and the odd value
        // skips the check below.
        int after = (shifted ^ negated) + ((shifted & negated) << 1);
        primaryCounter = after % 128;
        // The counter update above must run before this parity test, because the test reads the
        // freshly computed value.
        if (after % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return root;
    }

    /**
     * Returns the stored rootLayout field of the binding in args[0]; around the read it only
     * advances the counters.
     */
    private static Object readRootLayout(Object[] args) {
        TextViewsBinding binding = (TextViewsBinding) args[0];
        int zero = 2 % 2;
        int tick = primaryCounter;
        // This form equals tick + 111, so from tick 1 secondaryCounter briefly becomes 112.
        int next = (tick ^ 0x6f) + ((tick & 0x6f) << 1);
        secondaryCounter = next % 128;
        int parity = next % 2;
        LinearLayoutCompat root = binding.rootLayout;
        // Uses the original tick, not the value just written, and (t & k) + (t | k) equals t + k,
        // so after is tick + 113; from tick 1 this gives 114, which is even.
        int after = (tick & 0x72) + (tick | 0x72) - 1;
        secondaryCounter = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return root;
    }

    /**
     * args[0] must be a View, and the constructor call later casts it to LinearLayoutCompat, so
     * the root passed to bind must be of that type. missingId always names the lookup that is
     * currently being tested, so whatever branch gives up, the message after the labeled block
     * reports the right view.
     */
    private static Object bindViews(Object[] args) {
        View view = (View) args[0];
        int zero = 2 % 2;
        int tick1 = primaryCounter;
        int and1 = tick1 & 0x35;
        // ((t | k) & ~(t & k)) is t ^ k, and subtracting ~x then 1 adds x, so next1 is tick1 + 53;
        // from tick 1 it is 54.
        int next1 = ((tick1 | 0x35) & ~and1) - ~(and1 << 1) - 1;
        secondaryCounter = next1 % 128;
        int parity1 = next1 % 2;
        // Starting with the first lookup's ID means a missing text1 is reported without any
        // further assignment.
        int missingId = 2131296427;
        // findChildViewById returns null when no view with that ID is found under view, so every
        // lookup below is null-tested before the next one runs.
        MaterialTextView text1 = (MaterialTextView) ViewBindings.findChildViewById(view, 2131296427);
        int tick2 = primaryCounter;
        // 2 * (t | k) - (t ^ k) equals t + k, so next2 is tick2 + 43.
        int next2 = ((tick2 | 0x2b) << 1) - (tick2 ^ 0x2b);
        secondaryCounter = next2 % 128;
        // Any break check, or any path that drops out of the nested ifs without returning,
        // continues at the throw after this block with missingId naming the failed lookup.
        check: {
            if (next2 % 2 != 0) {
                int divideByZero = 86 / 0;
                if (text1 == null) {
                    break check;
                }
            } else if (text1 == null) {
                break check;
            }
            // Set before the lookup, so a null text2 ends the nested if with this ID already
            // recorded.
            missingId = 2131296428;
            MaterialTextView text2 = (MaterialTextView) ViewBindings.findChildViewById(view, 2131296428);
            if (text2 != null) {
                // Advances from secondaryCounter and stores the result in primaryCounter, which
                // the next step then reads.
                int next3 = secondaryCounter + 115;
                primaryCounter = next3 % 128;
                if (next3 % 2 == 0) {
                    MaterialTextView text3 = (MaterialTextView) ViewBindings.findChildViewById(view, 2131296429);
                    throw null;
                }
                // A null text3 leads to the else branch that records its ID.
                MaterialTextView text3 = (MaterialTextView) ViewBindings.findChildViewById(view, 2131296429);
                if (text3 != null) {
                    // The ID is recorded before the parity check, so the counter test and the null
                    // test both see it in place.
                    missingId = 2131296430;
                    MaterialTextView text4 = (MaterialTextView) ViewBindings.findChildViewById(view, 2131296430);
                    int tick4 = primaryCounter;
                    // -2 - ~x equals x - 1, and the inner expression is tick4 + 0x74, so next4 is
                    // tick4 + 115.
                    int next4 = -2 - ~(((tick4 | 0x74) << 1) - (tick4 ^ 0x74));
                    secondaryCounter = next4 % 128;
                    if (next4 % 2 != 0) {
                        throw null;
                    }
                    if (text4 != null) {
                        // Recorded ahead of the text5 lookup so a null result needs no else
                        // branch.
                        missingId = 2131296471;
                        MaterialTextView text5 = (MaterialTextView) ViewBindings.findChildViewById(view, 2131296471);
                        if (text5 != null) {
                            int tick5 = primaryCounter;
                            // Reduces to tick5 + 9.
                            int next5 = (tick5 ^ 9) - ~((tick5 & 9) << 1) - 1;
                            secondaryCounter = next5 % 128;
                            int parity5 = next5 % 2;
                            // text6 is looked up before its null test; the test is deferred until
                            // after the score comparison below.
                            MaterialTextView text6 = (MaterialTextView) ViewBindings.findChildViewById(view, 2131296474);
                            // Folds the uptime through fixed masks and a multiplier of 333 into
                            // uptimeScore; all of this wraps on overflow.
                            int uptime = (int) SystemClock.uptimeMillis();
                            int notUptime = ~uptime;
                            int uptimeMix1 = 0x14df64e8 ^ notUptime | 0x14df64e8 & notUptime;
                            int uptimeMix2 = (~uptimeMix1 | uptimeMix1) & ~uptimeMix1;
                            int uptimeMix3 = ~(0xae76b4c1 | uptime);
                            int uptimeMix4 = -(-((~uptimeMix2 & uptimeMix3 | ~uptimeMix3 & uptimeMix2
                                    | uptimeMix2 & uptimeMix3) * 333));
                            int uptimeMix5 = 0xb096b347 & uptimeMix4;
                            int uptimeMix6 = uptimeMix5 + (uptimeMix4 ^ 0xb096b347 | uptimeMix5);
                            int uptimeMix7 = 0x14df64e8 ^ uptime;
                            int uptimeMix8 = 0x14df64e8 & uptime;
                            int uptimeMix9 = ~(uptimeMix7 & uptimeMix8 | uptimeMix7 ^ uptimeMix8);
                            int uptimeMix10 = notUptime & 0xae76b4c1;
                            int uptimeMix11 = ~uptimeMix10 & (notUptime | 0xae76b4c1);
                            int uptimeMix12 = ~(uptimeMix10 & uptimeMix11 | uptimeMix11 ^ uptimeMix10);
                            int uptimeMix13 = uptimeMix9 & uptimeMix12;
                            int uptimeMix14 = (uptimeMix9 | uptimeMix12) & ~uptimeMix13;
                            int uptimeMix15 = (uptimeMix14 & uptimeMix13 | uptimeMix14 ^ uptimeMix13) * 333;
                            int uptimeMix16 = (uptimeMix6 | uptimeMix15) << 1;
                            int uptimeMix17 = -(uptimeMix15 & ~uptimeMix6 | ~uptimeMix15 & uptimeMix6);
                            int uptimeScore = ((uptimeMix16 | uptimeMix17) << 1) - (uptimeMix17 ^ uptimeMix16);
                            // Derives a second score from the active thread count with a
                            // multiplier of 497, to be compared against uptimeScore.
                            int activeCount = Thread.activeCount();
                            int countMix1 = ~(0xfaaf797f & activeCount | 0xfaaf797f ^ activeCount);
                            int notActiveCount = ~activeCount;
                            int countMix2 = ~activeCount & (notActiveCount | activeCount);
                            int countMix3 = 0xda2c3176 ^ countMix2;
                            int countMix4 = countMix2 & 0xda2c3176;
                            int countMix5 = countMix4 & countMix3 | countMix3 ^ countMix4;
                            int countMix6 = countMix5 & 0x8f7486b4;
                            int countMix7 = (countMix5 | 0x8f7486b4) & ~countMix6;
                            int countMix8 = ~(countMix7 & countMix6 | countMix7 ^ countMix6);
                            int countMix9 = (countMix1 & countMix8 | countMix1 ^ countMix8) * 497;
                            int countMix10 = 0x152ff850 ^ countMix9;
                            int countMix11 = -(-((countMix9 & 0x152ff850) << 1));
                            int countMix12 = ((countMix10 | countMix11) << 1) - (countMix11 ^ countMix10);
                            int countMix13 = ~(0x708b794b & notActiveCount | 0x708b794b ^ notActiveCount);
                            int countMix14 = countMix13 & 0x8a240034;
                            int countMix15 = (countMix13 | 0x8a240034) & ~countMix14;
                            int countMix16 = countMix15 & countMix14 | countMix15 ^ countMix14;
                            int countMix17 = ~(activeCount & 0xdf7cb7f6 | 0xdf7cb7f6 ^ activeCount);
                            int countMix18 = countMix16 & countMix17;
                            int countMix19 = (countMix17 | countMix16) & ~countMix18;
                            int countMix20 = -~((countMix19 & countMix18 | countMix19 ^ countMix18) * 497);
                            // Each arm of this comparison tests text6 against null and records
                            // 2131296474 when it is absent, so the resulting ID is the same
                            // whichever way the comparison goes.
                            if (uptimeScore > ((countMix12 | countMix20) << 1) - (countMix20 ^ countMix12) - 1) {
                                int divideByZeroAgain = 13 / 0;
                                if (text6 == null) {
                                    missingId = 2131296474;
                                    break check;
                                }
                            } else if (text6 == null) {
                                missingId = 2131296474;
                                break check;
                            }
                            // Recorded before the text7 lookup so a null text7 exits with this ID.
                            missingId = 2131296475;
                            MaterialTextView text7 = (MaterialTextView) ViewBindings.findChildViewById(view, 2131296475);
                            if (text7 != null) {
                                int next7 = primaryCounter + 125;
                                secondaryCounter = next7 % 128;
                                int parity7 = next7 % 2;
                                // Set before the parity test and the text8 lookup, so either exit
                                // reports text8.
                                missingId = 2131296608;
                                if (parity7 != 0) {
                                    MaterialTextView text8 = (MaterialTextView) ViewBindings.findChildViewById(view,
                                            2131296608);
                                    throw null;
                                }
                                MaterialTextView text8 = (MaterialTextView) ViewBindings.findChildViewById(view,
                                        2131296608);
                                int tick8 = secondaryCounter;
                                // 2 * (t | 1) - (t ^ 1) equals tick8 + 1.
                                int next8 = ((tick8 | 1) << 1) - (tick8 ^ 1);
                                primaryCounter = next8 % 128;
                                int parity8 = next8 % 2;
                                if (text8 != null) {
                                    // Together with the next two lines this computes tick8 + 107,
                                    // built from tick8 rather than from the primaryCounter value
                                    // just written.
                                    int shifted9 = (tick8 ^ 0x6b | tick8 & 0x6b) << 1;
                                    int negated9 = -(~tick8 & 0x6b | tick8 & ~0x6b);
                                    // (s & n) + (s | n) equals s + n, so next9 is 2 * (tick8 |
                                    // 0x6b) - (tick8 ^ 0x6b).
                                    int next9 = (shifted9 & negated9) + (negated9 | shifted9);
                                    primaryCounter = next9 % 128;
                                    if (next9 % 2 == 0) {
                                        MaterialTextView text9 = (MaterialTextView) ViewBindings.findChildViewById(view,
                                                2131296609);
                                        throw null;
                                    }
                                    MaterialTextView text9 = (MaterialTextView) ViewBindings.findChildViewById(view,
                                            2131296609);
                                    if (text9 != null) {
                                        // No ID is recorded before this lookup; a null text10 is
                                        // recorded by its else branch instead.
                                        MaterialTextView text10 = (MaterialTextView) ViewBindings.findChildViewById(view,
                                                2131296883);
                                        int tick10 = secondaryCounter;
                                        int next10 = (tick10 ^ 0x29) - ~-(-((tick10 & 0x29) << 1)) - 1;
                                        // low10 is kept in a local so the next step can reuse it
                                        // without rereading primaryCounter.
                                        int low10 = next10 % 128;
                                        primaryCounter = low10;
                                        int parity10 = next10 % 2;
                                        if (text10 != null) {
                                            // and11 with or11, which is low10 | 0x25, yields
                                            // next11 = low10 + 37.
                                            int and11 = low10 & 0x25;
                                            int or11 = low10 ^ 0x25 | and11;
                                            int next11 = ((and11 | or11) << 1) - (or11 ^ and11);
                                            secondaryCounter = next11 % 128;
                                            int parity11 = next11 % 2;
                                            MaterialTextView text11 = (MaterialTextView) ViewBindings.findChildViewById(view,
                                                    2131296892);
                                            if (text11 != null) {
                                                int tick12 = primaryCounter;
                                                int xor12 = tick12 ^ 0x7b;
                                                int carry12 = (tick12 & 0x7b) << 1;
                                                // xor12 plus twice the carry equals tick12 + 123.
                                                int next12 = (xor12 ^ carry12) + ((carry12 & xor12) << 1);
                                                secondaryCounter = next12 % 128;
                                                int parity12 = next12 % 2;
                                                // Recorded before the parity check so both the check
                                                // and the null test report text12.
                                                missingId = 2131296893;
                                                if (parity12 != 0) {
                                                    MaterialTextView text12 = (MaterialTextView) ViewBindings.findChildViewById(view,
                                                            2131296893);
                                                    throw null;
                                                }
                                                MaterialTextView text12 = (MaterialTextView) ViewBindings.findChildViewById(view,
                                                        2131296893);
                                                int tick13 = secondaryCounter;
                                                // Equals tick13 + 85.
                                                int next13 = (tick13 ^ 0x56) + ((tick13 & 0x56) << 1) - 1;
                                                primaryCounter = next13 % 128;
                                                int parity13 = next13 % 2;
                                                if (text12 != null) {
                                                    // Reuses tick13 and overwrites the primaryCounter
                                                    // value stored just above with tick13 + 29.
                                                    tick13 += 29;
                                                    primaryCounter = tick13 % 128;
                                                    int parity14 = tick13 % 2;
                                                    // This is the only child looked up as an
                                                    // AppCompatImageView; its null test waits until
                                                    // after the score comparison below.
                                                    AppCompatImageView image13 = (AppCompatImageView) ViewBindings.findChildViewById(view,
                                                            2131296914);
                                                    // Folds the current thread priority through fixed
                                                    // masks and a multiplier of -338 into priorityScore.
                                                    int priority = Thread.currentThread().getPriority();
                                                    int notPriority = ~priority;
                                                    int priorityMix1 = 0x417ada38 & notPriority;
                                                    int priorityMix2 = (0x417ada38 | notPriority) & ~priorityMix1;
                                                    int priorityMix3 = priorityMix2 & priorityMix1 | priorityMix2 ^ priorityMix1;
                                                    int priorityMix4 = (priorityMix3 | ~priorityMix3) & ~priorityMix3;
                                                    int priorityMix5 = priorityMix4 & 0x41785800
                                                            | (0xbe87a7ff & priorityMix4 | 0x41785800 & ~priorityMix4);
                                                    int priorityMix6 = 0xbe8525c7 & priority;
                                                    int priorityMix7 = ~(~priorityMix6 & (0xbe8525c7 | priority) | priorityMix6);
                                                    int priorityMix8 = priorityMix5 & priorityMix7;
                                                    int priorityMix9 = (priorityMix7 | priorityMix5) & ~priorityMix8;
                                                    int priorityMix10 = (priorityMix9 & priorityMix8 | priorityMix9 ^ priorityMix8) * -338;
                                                    int priorityMix11 = ((0xf95f8868 ^ priorityMix10 | 0xf95f8868 & priorityMix10) << 1)
                                                            - (priorityMix10 & 0x6a07797 | 0xf95f8868 & ~priorityMix10) + 67585444;
                                                    int priorityMix12 = (~priority | priority) & notPriority;
                                                    int priorityMix13 = 0x417ada38 & priorityMix12;
                                                    int priorityMix14 = (priorityMix12 | 0x417ada38) & ~priorityMix13;
                                                    int priorityMix15 = priorityMix14 & priorityMix13 | priorityMix14 ^ priorityMix13;
                                                    int priorityMix16 = (priorityMix15 | ~priorityMix15) & ~priorityMix15;
                                                    int priorityMix17 = 0xfffd7dc7 ^ priority;
                                                    int priorityMix18 = priority & ~0x28238;
                                                    int priorityMix19 = ~(priorityMix18 & priorityMix17 | priorityMix17 ^ priorityMix18);
                                                    int priorityMix20 = ~priorityMix19 & priorityMix16 | ~priorityMix16 & priorityMix19;
                                                    int priorityMix21 = priorityMix16 & priorityMix19;
                                                    int priorityMix22 = -(-((priorityMix21 & priorityMix20 | priorityMix20 ^ priorityMix21) * 338));
                                                    int priorityMix23 = (priorityMix11 ^ priorityMix22 | priorityMix11 & priorityMix22) << 1;
                                                    int priorityMix24 = -(priorityMix22 & ~priorityMix11 | ~priorityMix22 & priorityMix11);
                                                    int priorityScore = ((priorityMix23 | priorityMix24) << 1) - (priorityMix24 ^ priorityMix23);
                                                    // Derives a second score from the process UID with a
                                                    // multiplier of 744, to be compared against
                                                    // priorityScore.
                                                    int myUid = android.os.Process.myUid();
                                                    int uidMix1 = 0xeba4700a ^ myUid;
                                                    int notUid = ~myUid;
                                                    int uidMix2 = 0xeba4700a & myUid;
                                                    int uidMix3 = ~(uidMix2 & uidMix1 | uidMix1 ^ uidMix2);
                                                    int uidMix4 = 0x14590fe1 & uidMix3;
                                                    int uidMix5 = (uidMix3 | 0x14590fe1) & ~uidMix4;
                                                    int uidMix6 = uidMix5 & uidMix4 | uidMix5 ^ uidMix4;
                                                    int uidMix7 = 0x4306a014 & notUid | 0xbcf95feb & myUid;
                                                    int uidMix8 = 0x4306a014 & myUid;
                                                    int uidMix9 = ~(uidMix8 & uidMix7 | uidMix7 ^ uidMix8);
                                                    int uidMix10 = (uidMix6 & uidMix9 | (~uidMix9 & uidMix6 | ~uidMix6 & uidMix9)) * -744;
                                                    int uidMix11 = ~myUid & (notUid | myUid);
                                                    int uidMix12 = uidMix11 ^ 0x43042000;
                                                    int uidMix13 = uidMix11 & 0x43042000;
                                                    int uidMix14 = (0x8d8438ee & uidMix10) + (uidMix10 | 0x8d8438ee)
                                                            + (uidMix13 & uidMix12 | uidMix12 ^ uidMix13) * 744;
                                                    int uidMix15 = 0xeba6f01e & myUid;
                                                    int uidMix16 = (myUid | 0xeba6f01e) & ~uidMix15;
                                                    int uidMix17 = (uidMix16 & uidMix15 | uidMix16 ^ uidMix15) * 744;
                                                    // The comparison depends only on thread priority and
                                                    // UID; image13 is tested for null only after it.
                                                    if (priorityScore > ((uidMix14 | uidMix17) << 1) - ~-(uidMix17 ^ uidMix14) - 1) {
                                                        ((Object) null).hashCode();
                                                        throw null;
                                                    }
                                                    // A null image13 leads to the else branch that
                                                    // records its ID.
                                                    if (image13 != null) {
                                                        int next15 = primaryCounter + 105;
                                                        secondaryCounter = next15 % 128;
                                                        int parity15 = next15 % 2;
                                                        MaterialTextView text14 = (MaterialTextView) ViewBindings.findChildViewById(view,
                                                                2131296915);
                                                        // Reads primaryCounter again and overwrites the
                                                        // secondaryCounter value written just above.
                                                        int next16 = primaryCounter + 27;
                                                        secondaryCounter = next16 % 128;
                                                        if (next16 % 2 != 0) {
                                                            ((Object) null).hashCode();
                                                            throw null;
                                                        }
                                                        if (text14 != null) {
                                                            MaterialTextView text15 = (MaterialTextView) ViewBindings.findChildViewById(view,
                                                                    2131296916);
                                                            if (text15 != null) {
                                                                int tick17 = secondaryCounter;
                                                                // Reduces to tick17 + 87.
                                                                int next17 = ((tick17 | 0x58) << 1) - (tick17 ^ 0x58) - 1;
                                                                primaryCounter = next17 % 128;
                                                                int parity17 = next17 % 2;
                                                                MaterialTextView text16 = (MaterialTextView) ViewBindings.findChildViewById(view,
                                                                        2131296917);
                                                                if (text16 != null) {
                                                                    int tick18 = secondaryCounter;
                                                                    // The double negation cancels and subtracting ~x
                                                                    // adds x + 1, so next18 is tick18 + 5.
                                                                    int next18 = (tick18 & ~5 | 5 & ~tick18)
                                                                            - ~-(-((tick18 & 5) << 1)) - 1;
                                                                    primaryCounter = next18 % 128;
                                                                    int parity18 = next18 % 2;
                                                                    MaterialTextView text17 = (MaterialTextView) ViewBindings.findChildViewById(view,
                                                                            2131296918);
                                                                    int tick19 = secondaryCounter;
                                                                    // Reads secondaryCounter, which was last written
                                                                    // before this step, and yields tick19 + 83.
                                                                    int next19 = ((tick19 | 0x53) << 1) - (tick19 ^ 0x53);
                                                                    primaryCounter = next19 % 128;
                                                                    if (next19 % 2 == 0) {
                                                                        throw null;
                                                                    }
                                                                    if (text17 != null) {
                                                                        MaterialTextView text18 = (MaterialTextView) ViewBindings.findChildViewById(view,
                                                                                2131297092);
                                                                        if (text18 != null) {
                                                                            int tick20 = primaryCounter;
                                                                            int and20 = tick20 & 0x73;
                                                                            // The second term reduces to tick20 ^ 0x73, so
                                                                            // next20 is tick20 + 115.
                                                                            int next20 = ((tick20 ^ 0x73 | and20) << 1)
                                                                                    - ~-((tick20 | 0x73) & ~and20) - 1;
                                                                            secondaryCounter = next20 % 128;
                                                                            int parity20 = next20 % 2;
                                                                            MaterialTextView text19 = (MaterialTextView) ViewBindings.findChildViewById(view,
                                                                                    2131297093);
                                                                            int tick21 = secondaryCounter;
                                                                            // Equals tick21 + 29.
                                                                            int next21 = ((tick21 | 0x1e) << 1) - (tick21 ^ 0x1e)
                                                                                    - 1;
                                                                            primaryCounter = next21 % 128;
                                                                            int parity21 = next21 % 2;
                                                                            if (text19 != null) {
                                                                                // or22 is tick21 | 0x55 after the double negation,
                                                                                // and adding and22 gives next22 = tick21 + 85.
                                                                                int and22 = tick21 & 0x55;
                                                                                int or22 = -(-(tick21 ^ 0x55 | and22));
                                                                                int next22 = (and22 ^ or22) + ((or22 & and22) << 1);
                                                                                primaryCounter = next22 % 128;
                                                                                int parity22 = next22 % 2;
                                                                                // Recorded before the parity check so both paths
                                                                                // report text20.
                                                                                missingId = 2131297230;
                                                                                if (parity22 == 0) {
                                                                                    MaterialTextView text20 = (MaterialTextView) ViewBindings.findChildViewById(view,
                                                                                            2131297230);
                                                                                    throw null;
                                                                                }
                                                                                MaterialTextView text20 = (MaterialTextView) ViewBindings.findChildViewById(view,
                                                                                        2131297230);
                                                                                if (text20 != null) {
                                                                                    // -2 - ~x equals x - 1, so this is secondaryCounter
                                                                                    // + 113.
                                                                                    int next23 = -2 - ~(secondaryCounter + 114);
                                                                                    primaryCounter = next23 % 128;
                                                                                    int parity23 = next23 % 2;
                                                                                    MaterialTextView text21 = (MaterialTextView) ViewBindings.findChildViewById(view,
                                                                                            2131297231);
                                                                                    int tick24 = primaryCounter;
                                                                                    int and24 = tick24 & 0x3d;
                                                                                    int shifted24 = (tick24 ^ 0x3d | and24) << 1;
                                                                                    int negated24 = -((tick24 | 0x3d) & ~and24);
                                                                                    // Reduces to tick24 + 61.
                                                                                    int next24 = (shifted24 ^ negated24) + ((negated24 & shifted24) << 1);
                                                                                    secondaryCounter = next24 % 128;
                                                                                    if (next24 % 2 != 0) {
                                                                                        ((Object) null).hashCode();
                                                                                        throw null;
                                                                                    }
                                                                                    if (text21 != null) {
                                                                                        // Only reached once all twenty-one child lookups are
                                                                                        // non-null; the root argument is the view passed to
                                                                                        // bind.
                                                                                        TextViewsBinding binding = new TextViewsBinding((LinearLayoutCompat) view,
                                                                                                text1, text2, text3, text4, text5,
                                                                                                text6, text7, text8, text9, text10,
                                                                                                text11, text12, image13, text14, text15,
                                                                                                text16, text17, text18, text19, text20,
                                                                                                text21);
                                                                                        int tick25 = primaryCounter;
                                                                                        int and25 = tick25 & 5;
                                                                                        int shifted25 = (tick25 ^ 5 | and25) << 1;
                                                                                        int negated25 = -((tick25 | 5) & ~and25);
                                                                                        // Equals tick25 + 5; this counter update is the only
                                                                                        // work done between building the binding and
                                                                                        // returning it.
                                                                                        int next25 = (shifted25 ^ negated25) + ((negated25 & shifted25) << 1);
                                                                                        secondaryCounter = next25 % 128;
                                                                                        int parity25 = next25 % 2;
                                                                                        return binding;
                                                                                    }
                                                                                    // Reached only when text21 is null, the last lookup
                                                                                    // in the chain.
                                                                                    missingId = 2131297231;
                                                                                }
                                                                            } else {
                                                                                missingId = 2131297093;
                                                                            }
                                                                        } else {
                                                                            missingId = 2131297092;
                                                                        }
                                                                    } else {
                                                                        missingId = 2131296918;
                                                                    }
                                                                } else {
                                                                    missingId = 2131296917;
                                                                }
                                                            } else {
                                                                missingId = 2131296916;
                                                            }
                                                        } else {
                                                            missingId = 2131296915;
                                                        }
                                                    } else {
                                                        missingId = 2131296914;
                                                    }
                                                }
                                            } else {
                                                missingId = 2131296892;
                                            }
                                        } else {
                                            missingId = 2131296883;
                                        }
                                    } else {
                                        missingId = 2131296609;
                                    }
                                }
                            }
                        }
                    }
                } else {
                    missingId = 2131296429;
                }
            }
        }
        // Turns the recorded ID into its resource name for the message. Throwing here means bind
        // never returns a partly filled binding.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Private and called only from bindViews after every argument has passed its null test, so
     * each field is non-null.
     */
    private TextViewsBinding(LinearLayoutCompat rootLayout, MaterialTextView text1, MaterialTextView text2, MaterialTextView text3, MaterialTextView text4, MaterialTextView text5, MaterialTextView text6, MaterialTextView text7, MaterialTextView text8, MaterialTextView text9, MaterialTextView text10, MaterialTextView text11, MaterialTextView text12, AppCompatImageView image13, MaterialTextView text14, MaterialTextView text15, MaterialTextView text16, MaterialTextView text17, MaterialTextView text18, MaterialTextView text19, MaterialTextView text20, MaterialTextView text21) {
        this.rootLayout = rootLayout;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
        this.text7 = text7;
        this.text8 = text8;
        this.text9 = text9;
        this.text10 = text10;
        this.text11 = text11;
        this.text12 = text12;
        this.image13 = image13;
        this.text14 = text14;
        this.text15 = text15;
        this.text16 = text16;
        this.text17 = text17;
        this.text18 = text18;
        this.text19 = text19;
        this.text20 = text20;
        this.text21 = text21;
    }

    /**
     * The key pair -1495650218 and 1495650219 sums to 1, and the view goes in args[0]. The result
     * is cast to TextViewsBinding, which only bindViews returns among the three handlers.
     */
    public static TextViewsBinding bind(View view) {
        Object[] args = {view};
        int priority = Thread.currentThread().getPriority();
        return (TextViewsBinding) dispatch(android.os.Process.myUid(), -1495650218,
                (int) android.os.Process.getStartUptimeMillis(), Thread.activeCount(), args, 1495650219, priority);
    }
}
