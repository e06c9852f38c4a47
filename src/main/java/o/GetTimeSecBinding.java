/*
 * Holds references to the views of a screen layout: a CoordinatorLayout root, a LinearLayout, an
 * ImageView, two TextViews, a MaterialCardView, a SecuritySettingsDisplayBinding for an included
 * subtree, and a label TextView. Every entry point puts its single argument into a one-element
 * array and calls copy with a pair of key values plus numbers read from the clock, memory, threads
 * or Random. copy folds these into a selector and hands the array to one of five private handlers,
 * whose result it returns. Each handler also advances the two static counters Cipher_CBC and
 * Cipher_ECB, so calls on any instance change them for later calls. access100 looks up every child
 * view by id and builds the binding, and RemoteActionCompatParcelizer inflates the layout and
 * forwards the new view through copy.
 */
package o;

import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import java.util.Random;
import io.weldaria.weldaria.sandbox.R;

public final class GetTimeSecBinding implements ViewBinding {
    /**
     * Shared across all instances and calls. Each step reads one counter, adds a constant and
     * stores the sum modulo 128 in one of the two; Cipher_CBC starts at 1 and Cipher_ECB at 0.
     */
    private static int Cipher_CBC = 1;
    private static int Cipher_ECB;
    /**
     * The same CoordinatorLayout as rootLayout, because access100 passes one object for both;
     * writeTypedObject returns this field.
     */
    private final CoordinatorLayout rootView;
    public final LinearLayout linearLayout;
    public final ImageView getTimeSecImageView;
    public final TextView getTimeSecFirstText;
    public final TextView getTimeSecSecondText;
    public final MaterialCardView getTimeSecCardView;
    private CoordinatorLayout rootLayout;
    private SecuritySettingsDisplayBinding settingsDisplay;
    public final TextView getTimeSecLabel;

    // Selects one of the binding operations from the mixed arguments and runs it on args.
    public static Object copy(int key, Object[] args, int saltHigh, int saltLow, int saltMid, int keyComplement,
            int saltTail) {
        // These complements and combinations of key, keyComplement and saltMid feed both of the
        // linear sums below. All int products wrap on overflow, so the arithmetic is effectively
        // modulo 2^32.
        int notAll = ~(key | keyComplement | saltMid);
        int notKey = ~key;
        int notComplement = ~keyComplement;
        int keyAndComplement = ~(notKey | notComplement);
        int notMid = ~saltMid;
        int pairTerms = ~(notKey | notMid) | keyAndComplement | ~(notComplement | notMid);
        int midTerm = notMid | keyAndComplement;
        // Combines every salt with both keys; its square enters both partial and selector.
        int sum = key + keyComplement + saltLow + 105149790 * saltHigh + -719480883 * saltTail;
        int sumSquared = sum * sum;
        int partial = key * 910058005 + 1460508013 + keyComplement * 910058005 + notAll * -484 + pairTerms * 484
                + midTerm * 484 + saltLow * 910058489 + saltHigh * -759332242 + saltTail * -1121784475
                + sumSquared * 1086324736;
        int selector = key * -424837635 + 281018368 + -424837635 * keyComplement + 1798143484 * notAll
                + pairTerms * -1798143484 + -1798143484 * midTerm + 2071986176 * saltLow + -654311424 * saltHigh
                + 1702887424 * saltTail + -155189248 * sumSquared + partial * partial * -1925185536;
        // A selector of 1 runs writeTypedObject, 2 access000, 3 readTypedObject and 4 access100.
        // Any other value, including 0 and negatives, runs RemoteActionCompatParcelizer; args is
        // passed through unchanged.
        return selector != 1
                ? selector != 2
                ? selector != 3 ? selector != 4 ? RemoteActionCompatParcelizer(args) : access100(args) : readTypedObject(args)
                : access000(args) : writeTypedObject(args);
    }

    /**
     * Returns whatever copy yields for the binding in args[0], cast to CoordinatorLayout. It
     * advances Cipher_ECB before that call and Cipher_CBC after it.
     */
    private static Object readTypedObject(Object[] args) {
        // args[0] must be a GetTimeSecBinding, otherwise a ClassCastException is thrown before either
        // counter changes.
        Object[] forwarded = {(GetTimeSecBinding) args[0]};
        int unused = 2 % 2;
        int counter = Cipher_CBC;
        int low = counter & 0x1f;
        // For a counter from 0 to 31, high is always 31, and next is low plus high. For example,
        // with the starting Cipher_CBC of 1, next is 1 + 31 = 32, so Cipher_ECB becomes 32.
        int high = -(-(counter ^ 0x1f | low));
        int next = (low ^ high) + ((high & low) << 1);
        Cipher_ECB = next % 128;
        int parity = next % 2;
        int freeMemory = (int) Runtime.getRuntime().freeMemory();
        int startUptime = (int) android.os.Process.getStartUptimeMillis();
        // This uses the same key pair as getRootLayout, so both calls reach the same
        // handler.
        CoordinatorLayout layout = (CoordinatorLayout) copy(-680576494, forwarded,
                (int) Runtime.getRuntime().totalMemory(), startUptime, freeMemory, 680576495,
                (int) Runtime.getRuntime().freeMemory());
        int counterAfter = Cipher_ECB;
        // This equals counterAfter + 0x63 (99). Continuing the example, 32 + 99 = 131, so
        // Cipher_CBC becomes 3.
        int nextAfter = ((counterAfter ^ 0x63 | counterAfter & 0x63) << 1)
                - (~counterAfter & 0x63 | counterAfter & ~0x63);
        Cipher_CBC = nextAfter % 128;
        int parityAfter = nextAfter % 2;
        return layout;
    }

    /**
     * Only access100 calls this, after it has checked every view for null. The constructor itself
     * stores the references without checks.
     */
    private GetTimeSecBinding(CoordinatorLayout rootView, LinearLayout linearLayout, ImageView getTimeSecImageView,
            TextView getTimeSecFirstText, TextView getTimeSecSecondText, MaterialCardView getTimeSecCardView,
            CoordinatorLayout rootLayout, SecuritySettingsDisplayBinding settingsDisplay,
            TextView getTimeSecLabel) {
        this.rootView = rootView;
        this.linearLayout = linearLayout;
        this.getTimeSecImageView = getTimeSecImageView;
        this.getTimeSecFirstText = getTimeSecFirstText;
        this.getTimeSecSecondText = getTimeSecSecondText;
        this.getTimeSecCardView = getTimeSecCardView;
        this.rootLayout = rootLayout;
        this.settingsDisplay = settingsDisplay;
        this.getTimeSecLabel = getTimeSecLabel;
    }

    /**
     * Returns rootView from the binding in args[0]; a non-binding argument throws
     * ClassCastException.
     */
    private static Object writeTypedObject(Object[] args) {
        GetTimeSecBinding binding = (GetTimeSecBinding) args[0];
        int unused = 2 % 2;
        int counter = Cipher_ECB;
        int next = counter + 1;
        Cipher_CBC = next % 128;
        int parity = next % 2;
        CoordinatorLayout rootView = binding.rootView;
        int nextAfter = (counter ^ 0x7b) - ~((counter & 0x7b) << 1) - 1;
        Cipher_CBC = nextAfter % 128;
        if (nextAfter % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return rootView;
    }

    /**
     * Expects a LayoutInflater in args[0] and forwards it through copy with the same key pair that
     * getName uses. It first sets Cipher_CBC to (Cipher_ECB + 39) % 128.
     */
    private static Object access000(Object[] args) {
        LayoutInflater inflater = (LayoutInflater) args[0];
        int unused = 2 % 2;
        int next = Cipher_ECB + 39;
        Cipher_CBC = next % 128;
        GetTimeSecBinding binding;
        if (next % 2 == 0) {
            Object[] forwarded = {inflater};
            int cpuTime = (int) android.os.Process.getElapsedCpuTime();
            int myTid = android.os.Process.myTid();
            binding = (GetTimeSecBinding) copy(-1514361406, forwarded, Thread.currentThread().getPriority(), myTid, cpuTime,
                    1514361406, new Random().nextInt(1284012751));
            int trap = 33 / 0;
        } else {
            Object[] forwarded = {inflater};
            int cpuTime = (int) android.os.Process.getElapsedCpuTime();
            int myTid = android.os.Process.myTid();
            binding = (GetTimeSecBinding) copy(-1514361406, forwarded, Thread.currentThread().getPriority(), myTid, cpuTime,
                    1514361406, new Random().nextInt(1284012751));
        }
        return binding;
    }

    private static Object RemoteActionCompatParcelizer(Object[] args) {
        Object[] forwarded = new Object[1];
        LayoutInflater inflater = (LayoutInflater) args[0];
        int unused = 2 % 2;
        int counter = Cipher_CBC;
        int next = (counter & 0x4b) + (counter | 0x4b);
        Cipher_ECB = next % 128;
        int parity = next % 2;
        // A null parent with attachToRoot false returns the inflated root detached from any
        // hierarchy, so the caller must attach it.
        forwarded[0] = inflater.inflate(R.layout.get_time_sec, null, false);
        int uptime = (int) SystemClock.uptimeMillis();
        int startUptime = (int) android.os.Process.getStartUptimeMillis();
        // This uses the same key pair as bind(View), so a freshly inflated view is bound the
        // same way as an existing one.
        GetTimeSecBinding binding = (GetTimeSecBinding) copy(-748885143, forwarded, (int) SystemClock.uptimeMillis(), startUptime,
                uptime, 748885147, Thread.currentThread().getPriority());
        // Cipher_ECB becomes (Cipher_CBC + 87) % 128 after the nested copy has run.
        int nextAfter = Cipher_CBC + 87;
        Cipher_ECB = nextAfter % 128;
        if (nextAfter % 2 != 0) {
            throw null;
        }
        return binding;
    }

    /**
     * Binds an existing View from args[0] by looking up the children in a fixed order:
     * linear_layout, image view, first text, second text, card view, settings_display and label.
     * Each lookup nests inside the previous one's null check, and missingId always holds the id
     * being searched for. A failed lookup therefore falls through to the exception at the end,
     * which names the first view that was not found.
     */
    private static Object access100(Object[] args) {
        View view = (View) args[0];
        int unused = 2 % 2;
        int counter = Cipher_CBC;
        int next = (counter & ~0x27 | ~counter & 0x27) - ~((counter & 0x27) << 1) - 1;
        Cipher_ECB = next % 128;
        int parity = next % 2;
        int missingId = R.id.linear_layout;
        if (parity != 0) {
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.linear_layout);
            ((Object) null).hashCode();
            throw null;
        }
        // findChildViewById returns null when no child has this id, which sends control to the
        // exception with missingId still set to linear_layout.
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.linear_layout);
        if (linearLayout != null) {
            int imageState = Cipher_CBC;
            int imageMask = imageState & 0x7b;
            // Reduces to imageState + 0x7b, so Cipher_ECB becomes (Cipher_CBC + 123) % 128.
            int imageStep = imageMask - ~-(-(imageState ^ 0x7b | imageMask)) - 1;
            Cipher_ECB = imageStep % 128;
            int imageParity = imageStep % 2;
            missingId = R.id.get_time_sec_image_view;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.get_time_sec_image_view);
            int afterImage = Cipher_ECB;
            // Equals afterImage + 45, so Cipher_CBC becomes (Cipher_ECB + 45) % 128.
            int afterImageStep = (afterImage ^ 0x2d) + ((afterImage & 0x2d) << 1);
            int afterImageCounter = afterImageStep % 128;
            Cipher_CBC = afterImageCounter;
            int afterImageParity = afterImageStep % 2;
            if (imageView != null) {
                afterImageCounter += 64;
                int textStep = ~afterImageCounter + (afterImageCounter << 1);
                Cipher_ECB = textStep % 128;
                int textParity = textStep % 2;
                missingId = R.id.get_time_sec_first_text;
                TextView firstText = (TextView) ViewBindings.findChildViewById(view, R.id.get_time_sec_first_text);
                int afterText = Cipher_CBC;
                int doubled = (afterText ^ 0x4b | afterText & 0x4b) << 1;
                int negated = -(afterText & ~0x4b | ~afterText & 0x4b);
                // doubled plus negated equals 2·(a | 0x4b) − (a ^ 0x4b), which is afterText + 75.
                int afterTextStep = (doubled & negated) + (doubled | negated);
                Cipher_ECB = afterTextStep % 128;
                int afterTextParity = afterTextStep % 2;
                if (firstText != null) {
                    int secondStep = -2 - ~(((afterText | 0x4a) << 1) - (afterText ^ 0x4a));
                    Cipher_ECB = secondStep % 128;
                    int secondParity = secondStep % 2;
                    missingId = R.id.get_time_sec_second_text;
                    TextView secondText = (TextView) ViewBindings.findChildViewById(view, R.id.get_time_sec_second_text);
                    if (secondText != null) {
                        int cardState = Cipher_ECB;
                        // Equals cardState + 0x47, so Cipher_CBC becomes (Cipher_ECB + 71) % 128.
                        int cardStep = (cardState & 0x47) + (cardState | 0x47);
                        Cipher_CBC = cardStep % 128;
                        int cardParity = cardStep % 2;
                        missingId = R.id.get_time_sec_card_view;
                        MaterialCardView cardView = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.get_time_sec_card_view);
                        int afterCard = Cipher_CBC;
                        int cardAnd = afterCard & 0x4b;
                        int cardOr = afterCard | 0x4b;
                        // cardAnd | cardOr is cardOr, and cardOr ^ cardAnd is afterCard ^ 0x4b, so
                        // the step equals afterCard + 75.
                        int afterCardStep = ((cardAnd | cardOr) << 1) - (cardOr ^ cardAnd);
                        int afterCardCounter = afterCardStep % 128;
                        Cipher_ECB = afterCardCounter;
                        if (afterCardStep % 2 != 0) {
                            ((Object) null).hashCode();
                            throw null;
                        }
                        if (cardView != null) {
                            // Equals afterCardCounter + 9.
                            int rootStep = ((afterCardCounter | 9) << 1)
                                    - (~afterCardCounter & 9 | afterCardCounter & ~9);
                            int rootCounter = Cipher_CBC = rootStep % 128;
                            int rootParity = rootStep % 2;
                            // The bound view itself must be a CoordinatorLayout; any other type
                            // throws ClassCastException here.
                            CoordinatorLayout rootLayout = (CoordinatorLayout) view;
                            // Cipher_ECB becomes (rootCounter + 113) % 128.
                            int includeStep = rootCounter + 113;
                            Cipher_ECB = includeStep % 128;
                            int includeParity = includeStep % 2;
                            missingId = R.id.settings_display;
                            if (includeParity != 0) {
                                ViewBindings.findChildViewById(view, R.id.settings_display);
                                ((Object) null).hashCode();
                                throw null;
                            }
                            // The included view is also required. Its binding is built by
                            // SecuritySettingsDisplayBinding.dispatch, with the included
                            // subtree as its only argument.
                            View includedView = ViewBindings.findChildViewById(view, R.id.settings_display);
                            if (includedView != null) {
                                int bindState = Cipher_CBC;
                                int bindMask = bindState & 0x6b;
                                // Reduces to bindState + 0x6b, so Cipher_ECB becomes (Cipher_CBC +
                                // 107) % 128.
                                int bindStep = bindMask - ~-(-(bindState ^ 0x6b | bindMask)) - 1;
                                Cipher_ECB = bindStep % 128;
                                View labelCandidate;
                                SecuritySettingsDisplayBinding display;
                                if (bindStep % 2 != 0) {
                                    Object[] includeArgs = {includedView};
                                    int myTid = android.os.Process.myTid();
                                    int priority = Thread.currentThread().getPriority();
                                    int maxMemory = (int) Runtime.getRuntime().maxMemory();
                                    display = (SecuritySettingsDisplayBinding) SecuritySettingsDisplayBinding.dispatch(-171595739,
                                            new Random().nextInt(537307387), maxMemory, priority, myTid, includeArgs, 171595741);
                                    labelCandidate = ViewBindings.findChildViewById(view, R.id.get_time_sec_label);
                                    int trap = 64 / 0;
                                } else {
                                    Object[] includeArgs = {includedView};
                                    int myTid = android.os.Process.myTid();
                                    int priority = Thread.currentThread().getPriority();
                                    int maxMemory = (int) Runtime.getRuntime().maxMemory();
                                    display = (SecuritySettingsDisplayBinding) SecuritySettingsDisplayBinding.dispatch(-171595739,
                                            new Random().nextInt(537307387), maxMemory, priority, myTid, includeArgs, 171595741);
                                    labelCandidate = ViewBindings.findChildViewById(view, R.id.get_time_sec_label);
                                }
                                // The label is looked up only after the included binding has been
                                // built, so a failure inside dispatch surfaces before a missing
                                // label does.
                                TextView label = (TextView) labelCandidate;
                                if (label != null) {
                                    // rootLayout is passed twice and fills both rootView and
                                    // rootLayout.
                                    GetTimeSecBinding binding = new GetTimeSecBinding(rootLayout, linearLayout, imageView, firstText,
                                            secondText, cardView, rootLayout, display, label);
                                    // Cipher_CBC becomes (Cipher_ECB + 87) % 128.
                                    int returnStep = Cipher_ECB + 87;
                                    Cipher_CBC = returnStep % 128;
                                    if (returnStep % 2 == 0) {
                                        ((Object) null).hashCode();
                                        throw null;
                                    }
                                    return binding;
                                }
                                // Reached only when the label lookup returned null; setting
                                // missingId after that lookup makes the message name the label.
                                missingId = R.id.get_time_sec_label;
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the package:type/entry form of the id, for example one ending in
        // "id/linear_layout" when that child is absent.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns rootLayout's counterpart by passing this through copy with the key pair −680576494
     * and 680576495. The salts come from memory figures and the process start uptime, and a
     * non-CoordinatorLayout result throws ClassCastException.
     */
    public final CoordinatorLayout getRootLayout() {
        Object[] args = {this};
        int freeMemory = (int) Runtime.getRuntime().freeMemory();
        int startUptime = (int) android.os.Process.getStartUptimeMillis();
        return (CoordinatorLayout) copy(-680576494, args, (int) Runtime.getRuntime().totalMemory(), startUptime,
                freeMemory, 680576495, (int) Runtime.getRuntime().freeMemory());
    }

    /**
     * Implements ViewBinding.getRoot by passing this through copy with the key pair −1588200477
     * and 1588200480. The salts come from the uptime, the thread id, the active thread count and
     * an unbounded random int.
     */
    @Override
    public final View getRoot() {
        Object[] args = {this};
        int activeCount = Thread.activeCount();
        int myTid = android.os.Process.myTid();
        return (View) copy(-1588200477, args, (int) SystemClock.uptimeMillis(), myTid, activeCount, 1588200480,
                new Random().nextInt());
    }

    /**
     * Passes the inflater through copy with the same key pair that access000 uses, salted with
     * thread priority, thread id, CPU time and a bounded random int.
     */
    private static GetTimeSecBinding getName(LayoutInflater inflater) {
        Object[] args = {inflater};
        int cpuTime = (int) android.os.Process.getElapsedCpuTime();
        int myTid = android.os.Process.myTid();
        return (GetTimeSecBinding) copy(-1514361406, args, Thread.currentThread().getPriority(), myTid, cpuTime, 1514361406,
                new Random().nextInt(1284012751));
    }

    /**
     * The public way to create a binding from a LayoutInflater, using the key pair −134120789 and
     * 134120791. The salts come from elapsed realtime, maximum memory, start uptime and the thread
     * id.
     */
    public static GetTimeSecBinding inflate(LayoutInflater inflater) {
        Object[] args = {inflater};
        int startUptime = (int) android.os.Process.getStartUptimeMillis();
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        return (GetTimeSecBinding) copy(-134120789, args, (int) SystemClock.elapsedRealtime(), maxMemory, startUptime,
                134120791, android.os.Process.myTid());
    }

    /**
     * Binds an already inflated view. It uses the key pair −748885143 and 748885147, salted with
     * uptime, start uptime and thread priority.
     */
    private static GetTimeSecBinding bind(View view) {
        Object[] args = {view};
        int uptime = (int) SystemClock.uptimeMillis();
        int startUptime = (int) android.os.Process.getStartUptimeMillis();
        return (GetTimeSecBinding) copy(-748885143, args, (int) SystemClock.uptimeMillis(), startUptime, uptime, 748885147,
                Thread.currentThread().getPriority());
    }
}
