/*
 * Binds a privacy screen whose LinearLayout root holds seven ImageView children, all of which must
 * be present. inflate, getRoot and getInsertIconLayout each wrap their argument in an Object[] and
 * call dispatch with a fixed pair of selector constants plus runtime values. dispatch sends
 * selector 1 to createBinding, selector 2 to readLayout and anything else to getRootIndirect.
 * createBinding looks the children up in a fixed order and reports the first absent one by its
 * resource name. The static flowCounter and flowSeed are shared by every instance and rewritten on
 * each routed call.
 */
package binding;

import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Random;

public final class PrivacyDisplayBinding implements ViewBinding {
    // Control-flow counters rotated on every call
    private static int flowCounter = 1;
    private static int flowSeed;
    /**
     * The root passed to inflate; readLayout returns it.
     */
    private final LinearLayout rootLayout;
    private ImageView thirdImage;
    public final ImageView fourthImage;
    public final ImageView fifthImage;
    private ImageView sixthImage;
    private ImageView secondImage;
    public final ImageView firstImage;
    public final ImageView seventhImage;

    // Picks the target from a selector computed out of all arguments
    public static Object dispatch(int jitter, int selectorBase, int drift, int skew, Object[] args, int selectorDelta,
            int salt) {
        // The bit mixes combine selectorBase, selectorDelta and skew. Together with the squared
        // noise term they enter both stage and selector under wrapping int arithmetic, so a
        // caller's constants and its runtime inputs jointly set the route.
        int notBase = ~selectorBase;
        int notSkew = ~skew;
        int skewOnly = ~(notSkew | selectorDelta);
        int baseMix = ~(notBase | selectorDelta) | skewOnly;
        int notDelta = ~selectorDelta;
        int baseOnly = ~(notDelta | selectorBase);
        int skewMix = ~(skew | notBase) | baseOnly | skewOnly;
        int deltaMix = ~(notSkew | selectorBase) | (~(notDelta | notSkew) | baseOnly);
        int noise = selectorDelta + selectorBase + drift + -954185507 * jitter + 2055044340 * salt;
        int noiseSquare = noise * noise;
        int stage = selectorDelta * 1290134917 + 267690129 + selectorBase * 1290136780 + baseMix * -1242
                + skewMix * 621 + deltaMix * 621 + drift * 1290136159 + jitter * 826674179 + salt * 1594648204
                + noiseSquare * 572063744;
        int selector = 1110557339 * selectorDelta - 760807424 + -878567756 * selectorBase + -1537228134 * baseMix
                + skewMix * 768614067 + 768614067 * deltaMix + -1647181824 * drift + 1313472512 * jitter
                + 606601216 * salt + -1232666624 * noiseSquare + stage * stage * 607715328;
        // args[0] is a View for createBinding and a PrivacyDisplayBinding for the other two
        // targets.
        return selector != 1 ? selector != 2 ? getRootIndirect(args) : readLayout(args) : createBinding(args);
    }

    private static Object getRootIndirect(Object[] args) {
        PrivacyDisplayBinding binding = (PrivacyDisplayBinding) args[0];
        int zero = 2 % 2;
        int counter = flowCounter;
        // shifted and negated sum to counter + 0x27, so the initial flowCounter of 1 gives a
        // flowSeed of 40.
        int both = counter & 0x27;
        int shifted = (counter ^ 0x27 | both) << 1;
        int negated = -((counter | 0x27) & ~both);
        int next = (shifted & negated) + (negated | shifted);
        flowSeed = next % 128;
        // The even branch forwards the binding with getInsertIconLayout's exact arguments and
        // returns that layout as the root.
        if (next % 2 == 0) {
            Object[] forwarded = {binding};
            int activeCount = Thread.activeCount();
            int cpuTime = (int) android.os.Process.getElapsedCpuTime();
            return (LinearLayout) dispatch(Thread.currentThread().getPriority(), -1376864026, cpuTime, activeCount,
                    forwarded, 1376864028, new Random().nextInt(52956626));
        }
        Object[] forwarded = {binding};
        int activeCount = Thread.activeCount();
        int cpuTime = (int) android.os.Process.getElapsedCpuTime();
        LinearLayout layout = (LinearLayout) dispatch(Thread.currentThread().getPriority(), -1376864026, cpuTime,
                activeCount, forwarded, 1376864028, new Random().nextInt(52956626));
        throw null;
    }

    private PrivacyDisplayBinding(LinearLayout rootView, ImageView firstImage, ImageView secondImage,
            ImageView thirdImage, ImageView fourthImage, ImageView fifthImage, ImageView sixthImage,
            ImageView seventhImage) {
        this.rootLayout = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.fifthImage = fifthImage;
        this.sixthImage = sixthImage;
        this.seventhImage = seventhImage;
    }

    private static Object readLayout(Object[] args) {
        PrivacyDisplayBinding binding = (PrivacyDisplayBinding) args[0];
        int zero = 2 % 2;
        int counter = flowCounter;
        // Equals counter + 0x13, so a counter of 1 gives a flowSeed of 20.
        int sum = ((counter | 0x13) << 1) - (counter ^ 0x13);
        int seed = sum % 128;
        flowSeed = seed;
        int parity = sum % 2;
        LinearLayout rootLayout = binding.rootLayout;
        // The xor plus the shifted carry adds 0x36, and then 1 is subtracted, so a flowSeed of 20
        // leaves flowCounter at 73.
        int next = (seed ^ 0x36) + ((seed & 0x36) << 1) - 1;
        flowCounter = next % 128;
        int nextParity = next % 2;
        return rootLayout;
    }

    private static Object createBinding(Object[] args) {
        View view = (View) args[0];
        int zero = 2 % 2;
        int counter = flowCounter;
        // (c & 0x31) + (c | 0x31) is c + 0x31, so a counter of 73 gives a flowSeed of 122, an even
        // value that lets the lookups proceed.
        int sum = (counter & 0x31) + (counter | 0x31);
        flowSeed = sum % 128;
        int parity = sum % 2;
        // missingId is set to each view's ID just before that view's lookup, so the exception
        // after the labeled block names the first child that was absent. It starts at the first
        // image's ID because that lookup comes first.
        int missingId = 2131296417;
        if (parity != 0) {
            ImageView firstImage = (ImageView) ViewBindings.findChildViewById(view, 2131296417);
            throw null;
        }
        ImageView firstImage = (ImageView) ViewBindings.findChildViewById(view, 2131296417);
        // A null lookup either falls out of the nested ifs or breaks out of this block, and both
        // paths reach the throw below with missingId still holding the failed lookup's ID.
        bindFailed: {
            if (firstImage != null) {
                missingId = 2131296426;
                ImageView secondImage = (ImageView) ViewBindings.findChildViewById(view, 2131296426);
                if (secondImage != null) {
                    int thirdSeed = flowSeed;
                    // (s & 0x4b) + (s | 0x4b) is s + 0x4b, so a flowSeed of 122 gives 197 and
                    // flowCounter becomes 69.
                    int thirdStep = (thirdSeed & 0x4b) + (thirdSeed | 0x4b);
                    flowCounter = thirdStep % 128;
                    int thirdParity = thirdStep % 2;
                    missingId = 2131296664;
                    ImageView thirdImage = (ImageView) ViewBindings.findChildViewById(view, 2131296664);
                    if (thirdImage != null) {
                        int fourthSeed = flowSeed;
                        int fourthBoth = fourthSeed & 0x7b;
                        int fourthEither = fourthSeed ^ 0x7b | fourthBoth;
                        // Computes flowSeed + 0x7b, so 122 gives 245 and flowCounter becomes 117.
                        int fourthStep = ((fourthBoth | fourthEither) << 1) - (fourthEither ^ fourthBoth);
                        flowCounter = fourthStep % 128;
                        int fourthParity = fourthStep % 2;
                        missingId = 2131296759;
                        ImageView fourthImage = (ImageView) ViewBindings.findChildViewById(view, 2131296759);
                        int checkSeed = flowSeed;
                        // -2 - ~x equals x - 1, so this is flowSeed + 45. A seed of 122 gives 167
                        // and a flowCounter of 39, which is odd, so execution reaches the fourth
                        // image's null check.
                        int checkStep = -2 - ~((checkSeed & 0x2e) + (checkSeed | 0x2e));
                        flowCounter = checkStep % 128;
                        if (checkStep % 2 == 0) {
                            throw null;
                        }
                        if (fourthImage != null) {
                            missingId = 2131296762;
                            ImageView fifthImage = (ImageView) ViewBindings.findChildViewById(view, 2131296762);
                            int fifthCounter = flowCounter;
                            // flowCounter + 0x2b becomes the new flowSeed, so a counter of 39
                            // gives 82.
                            int fifthStep = ((fifthCounter | 0x2b) << 1) - (fifthCounter ^ 0x2b);
                            int fifthSeed = fifthStep % 128;
                            flowSeed = fifthSeed;
                            int fifthParity = fifthStep % 2;
                            if (fifthImage != null) {
                                // Adds 0x1f to the seed, so 82 gives 113, which is odd, so the
                                // sixth lookup after this if runs.
                                int sixthStep = (fifthSeed ^ 0x1f) + ((fifthSeed & 0x1f) << 1);
                                flowCounter = sixthStep % 128;
                                if (sixthStep % 2 == 0) {
                                    ImageView sixthImage = (ImageView) ViewBindings.findChildViewById(view,
                                            2131296985);
                                    ((Object) null).hashCode();
                                    throw null;
                                }
                                // missingId is not updated before this lookup; the assignment
                                // after the null check supplies the sixth image's ID when it is
                                // absent.
                                ImageView sixthImage = (ImageView) ViewBindings.findChildViewById(view, 2131296985);
                                if (sixthImage != null) {
                                    int seventhSeed = flowSeed;
                                    int seventhBoth = seventhSeed & 0x63;
                                    int seventhEither = seventhSeed ^ 0x63 | seventhBoth;
                                    // With b = s & 0x63 and e = s | 0x63, the sum is s + 0x63. A
                                    // seed of 82 gives 181 and a flowCounter of 53, which is odd,
                                    // so the else branch performs the seventh lookup.
                                    int seventhStep = (seventhBoth & seventhEither) + (seventhEither | seventhBoth);
                                    flowCounter = seventhStep % 128;
                                    int seventhParity = seventhStep % 2;
                                    missingId = 2131297244;
                                    ImageView seventhImage;
                                    if (seventhParity == 0) {
                                        seventhImage = (ImageView) ViewBindings.findChildViewById(view, 2131297244);
                                        int trap = 12 / 0;
                                        if (seventhImage == null) {
                                            break bindFailed;
                                        }
                                    } else {
                                        seventhImage = (ImageView) ViewBindings.findChildViewById(view, 2131297244);
                                        if (seventhImage == null) {
                                            break bindFailed;
                                        }
                                    }
                                    // The cast requires the view passed to inflate to be the
                                    // LinearLayout root itself.
                                    PrivacyDisplayBinding binding = new PrivacyDisplayBinding((LinearLayout) view,
                                            firstImage, secondImage, thirdImage, fourthImage, fifthImage, sixthImage,
                                            seventhImage);
                                    int finalSeed = flowSeed;
                                    int finalBoth = finalSeed & 0x41;
                                    int finalEither = -(-(finalSeed | 0x41));
                                    // Equals flowSeed + 0x41, so 82 gives 147 and a flowCounter of
                                    // 19, which is odd, so the binding is returned.
                                    int finalStep = ((finalBoth | finalEither) << 1) - (finalEither ^ finalBoth);
                                    flowCounter = finalStep % 128;
                                    if (finalStep % 2 == 0) {
                                        ((Object) null).hashCode();
                                        throw null;
                                    }
                                    return binding;
                                }
                                // Reached only when the sixth image is absent, so its ID is
                                // recorded here for the message.
                                missingId = 2131296985;
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the recorded ID into its resource name for the exception text.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * getRootIndirect issues this identical dispatch call, so the layout returned here and the
     * root reached through that path come from the same route.
     */
    public final LinearLayout getInsertIconLayout() {
        Object[] args = {this};
        int activeCount = Thread.activeCount();
        int cpuTime = (int) android.os.Process.getElapsedCpuTime();
        return (LinearLayout) dispatch(Thread.currentThread().getPriority(), -1376864026, cpuTime, activeCount, args,
                1376864028, new Random().nextInt(52956626));
    }

    @Override
    public final View getRoot() {
        Object[] args = {this};
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        int startElapsed = (int) android.os.Process.getStartElapsedRealtime();
        return (View) dispatch((int) Runtime.getRuntime().maxMemory(), -2040577187, startElapsed, maxMemory, args,
                2040577187, (int) SystemClock.elapsedRealtime());
    }

    /**
     * Only looks up children of the given view and wraps them; the cast to the binding type
     * requires this call to land in createBinding.
     */
    public static PrivacyDisplayBinding inflate(View rootView) {
        Object[] args = {rootView};
        int totalMemory = (int) Runtime.getRuntime().totalMemory();
        int elapsed = (int) SystemClock.elapsedRealtime();
        return (PrivacyDisplayBinding) dispatch(new Random().nextInt(488321176), 1274150951, elapsed, totalMemory,
                args, -1274150950, (int) SystemClock.uptimeMillis());
    }
}
