/*
 * Binds a view hierarchy whose root is a LinearLayout holding fifteen MaterialTextView children,
 * each found by id under a given View. The public entry points create(View) and getRoot() each
 * wrap their single argument in a one-element Object array and pass it to dispatch. dispatch
 * computes a selector from its integer arguments and forwards the array to bindViews,
 * getRootLayout or createLayout. bindViews looks the children up in a fixed order and builds the
 * binding only when all are found. The static counters flagA and flagB are shared by every helper
 * call, and each helper rewrites them.
 */
package o;

import android.os.SystemClock;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import java.util.Random;

public final class SettingsProviderBinding implements ViewBinding {
    /**
     * Shared counter rewritten by the helpers. It starts at 1, and every update adds a positive
     * constant to a value in 0..127 and then takes % 128, so it stays in 0..127 and % 2 gives 0 or
     * 1.
     */
    private static int flagA = 1;
    /**
     * Second shared counter, starting at 0. It is kept in the same 0..127 range by the same kind
     * of update, and it alternates with flagA as the source and target of each step.
     */
    private static int flagB = 0;
    @NonNull
    public final MaterialTextView currentMenuInfoText;
    @NonNull
    public final MaterialTextView defaultShowAsActionText;
    @NonNull
    public final MaterialTextView dispatchingItemsChangedText;
    @NonNull
    public final MaterialTextView groupCheckableText;
    @NonNull
    public final MaterialTextView groupEnabledText;
    @NonNull
    public final MaterialTextView groupVisibleText;
    @NonNull
    public final MaterialTextView headerIconText;
    @NonNull
    public final MaterialTextView headerTitleText;
    @NonNull
    public final MaterialTextView headerViewText;
    @NonNull
    public final MaterialTextView menuBuilderCallbackText;
    @NonNull
    public final MaterialTextView menuHelperText;
    @NonNull
    public final MaterialTextView optionalIconsVisibleText;
    /**
     * Private, unlike the child fields; callers reach it only through getRoot, rootLayout() or
     * getRootLayout, each of which goes through dispatch or reads the field on a binding passed in
     * args[0].
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final MaterialTextView overrideVisibleItemsText;
    @NonNull
    public final MaterialTextView qwertyModeText;
    @NonNull
    public final MaterialTextView shortcutsVisibleText;

    // Picks the implementation from a selector computed out of all the arguments.
    public static Object dispatch(int jitter, int code, int entropy, int mask, int salt, Object[] args, int offset) {
        // The selector below is computed in plain int arithmetic, so every product and sum wraps
        // modulo 2^32. Any change to a coefficient or operand changes which case a given call
        // reaches.
        int orTerm = offset | code;
        int invMask = ~mask;
        int invOffset = ~offset;
        // By De Morgan this is mask & ~offset.
        int maskOnly = ~(invMask | offset);
        // Reduces to (code & mask) | (offset ^ mask), because the last two terms together are
        // exactly the bits where offset and mask differ.
        int mixA = ~(~code | invMask) | ~(invOffset | mask) | maskOnly;
        // Reduces to (offset & ~mask & ~code) | (mask & ~offset).
        int mixB = ~(mask | (invOffset | code)) | maskOnly;
        // Squaring this linear combination, and later squaring first, makes the selector a
        // quadratic-of-a-quadratic in the seven arguments rather than a linear one.
        int linear = offset + code + jitter + 1881146393 * entropy + -1035018111 * salt;
        int square = linear * linear;
        int first = offset * -928100048 + 945860906 + code * -928100048 + orTerm * -189 + mixA * -189 + mixB * 189
                + jitter * -928100237 + entropy * -1331189957 + salt * 1329932787 + square * 1550319616;
        int selector = offset * -1924067824 - 304087040 + -1924067824 * code + orTerm * -674303503
                + -674303503 * mixA + 674303503 * mixB + 1696595968 * jitter + 1612709888 * entropy
                + -182452224 * salt + -1611137024 * square + first * first * 1690828800;
        // Only selectors 1 and 2 have their own case; every other value goes to bindViews.
        // getRootLayout and createLayout cast args[0] to SettingsProviderBinding, while bindViews casts
        // it to View, so an array that does not match the chosen helper fails with
        // ClassCastException.
        switch (selector) {
            case 1:
                return getRootLayout(args);
            case 2:
                return createLayout(args);
            default:
                return bindViews(args);
        }
    }

    /**
     * Reached through dispatch with args[0] holding a binding. It hands that binding back to
     * dispatch using the same code and offset constants that rootLayout() uses, and returns
     * whatever LinearLayout comes back.
     */
    private static Object createLayout(Object[] args) {
        // The cast runs before anything else, so an array that holds something other than a
        // binding fails here with ClassCastException before either counter is touched.
        Object[] forwarded = {(SettingsProviderBinding) args[0]};
        int unused = 2 % 2;
        // Opaque state updates; the parity checks steer control flow.
        int state = flagA;
        int both = state & 0x23;
        int either = -(-(state ^ 0x23 | both));
        // Here both is s & 0x23 and either is s | 0x23, so the sum reduces to s + 35. With the
        // initial flagA of 1, next is 36 and flagB becomes 36.
        int next = (both & either) + (either | both);
        flagB = next % 128;
        int parity = next % 2;
        int startUptime = (int) android.os.Process.getStartUptimeMillis();
        // Re-enters dispatch with the forwarded binding. The runtime values passed (free memory, a
        // random number, start uptime, thread id) feed only the selector arithmetic.
        LinearLayout linearLayout = (LinearLayout) dispatch((int) Runtime.getRuntime().freeMemory(), -1396696458,
                new Random().nextInt(1632806833), startUptime, (int) Thread.currentThread().getId(), forwarded,
                1396696459);
        int after = flagA;
        int flipped = after ^ 0x41;
        int doubled = (after & 0x41 | flipped) << 1;
        int negated = -flipped;
        // doubled is 2 * (after | 0x41) and negated is -(after ^ 0x41), so result reduces to after
        // + 65. For example, flagA = 83 gives 148, which is even.
        int result = (doubled & negated) + (doubled | negated);
        flagB = result % 128;
        // The method returns the layout only when result is even, that is, only when flagA was odd
        // after the nested dispatch returned.
        if (result % 2 != 0) {
            throw null;
        }
        return linearLayout;
    }

    /**
     * Stores the root and each child exactly as passed, with no checks. bindViews, the only
     * caller, guarantees every argument is non-null and that the root is the view the children
     * were found under.
     */
    private SettingsProviderBinding(@NonNull LinearLayout rootLayout, @NonNull MaterialTextView groupCheckableText,
            @NonNull MaterialTextView currentMenuInfoText, @NonNull MaterialTextView defaultShowAsActionText,
            @NonNull MaterialTextView groupEnabledText, @NonNull MaterialTextView groupVisibleText,
            @NonNull MaterialTextView headerTitleText, @NonNull MaterialTextView optionalIconsVisibleText,
            @NonNull MaterialTextView headerViewText, @NonNull MaterialTextView headerIconText,
            @NonNull MaterialTextView overrideVisibleItemsText, @NonNull MaterialTextView shortcutsVisibleText,
            @NonNull MaterialTextView dispatchingItemsChangedText, @NonNull MaterialTextView qwertyModeText,
            @NonNull MaterialTextView menuHelperText, @NonNull MaterialTextView menuBuilderCallbackText) {
        this.rootLayout = rootLayout;
        this.groupCheckableText = groupCheckableText;
        this.currentMenuInfoText = currentMenuInfoText;
        this.defaultShowAsActionText = defaultShowAsActionText;
        this.groupEnabledText = groupEnabledText;
        this.groupVisibleText = groupVisibleText;
        this.headerTitleText = headerTitleText;
        this.optionalIconsVisibleText = optionalIconsVisibleText;
        this.headerViewText = headerViewText;
        this.headerIconText = headerIconText;
        this.overrideVisibleItemsText = overrideVisibleItemsText;
        this.shortcutsVisibleText = shortcutsVisibleText;
        this.dispatchingItemsChangedText = dispatchingItemsChangedText;
        this.qwertyModeText = qwertyModeText;
        this.menuHelperText = menuHelperText;
        this.menuBuilderCallbackText = menuBuilderCallbackText;
    }

    /**
     * Reads the private root from the binding in args[0]. The counter steps decide whether the
     * value is returned or the method throws.
     */
    private static Object getRootLayout(Object[] args) {
        SettingsProviderBinding binding = (SettingsProviderBinding) args[0];
        int unused = 2 % 2;
        int state = flagA;
        // Since 2 * (s | b) - (s ^ b) equals s + b, this reduces to s + 0x12 - 1 = s + 17. The
        // initial flagA of 1 gives 18, which is even.
        int next = ((state | 0x12) << 1) - (state ^ 0x12) - 1;
        int reduced = next % 128;
        flagB = reduced;
        int parity = next % 2;
        // The field is read before the parity test, so a non-binding in args[0] still fails on the
        // cast above, not here.
        LinearLayout root = binding.rootLayout;
        if (parity != 0) {
            throw null;
        }
        int flipped = reduced ^ 0x41;
        // Same identity, so result is reduced + 65. Continuing the example, 18 + 65 = 83, flagA
        // becomes 83, and because 83 is odd the root is returned.
        int result = ((reduced & 0x41 | flipped) << 1) - flipped;
        flagA = result % 128;
        // An even result leads to a thrown exception, so a successful call always leaves flagA
        // odd.
        if (result % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return root;
    }

    /**
     * Fetches the root by packing this into the one-element array the root-returning helpers cast
     * to SettingsProviderBinding. The dispatch arguments are the same ones createLayout forwards
     * with.
     */
    @NonNull
    private LinearLayout rootLayout() {
        Object[] args = {this};
        int startUptimeMillis = (int) android.os.Process.getStartUptimeMillis();
        return (LinearLayout) dispatch((int) Runtime.getRuntime().freeMemory(), -1396696458,
                new Random().nextInt(1632806833), startUptimeMillis, (int) Thread.currentThread().getId(), args,
                1396696459);
    }

    /**
     * Expects args[0] to be the root View. Each child is looked up with
     * ViewBindings.findChildViewById, and the nested ifs stop at the first null. Before each
     * lookup missingId is set to that child's id, so the final throw names the first missing
     * child. The counter steps between lookups reduce to adding a constant. Starting from flagA 1
     * and flagB 0, every parity check along the path falls on the side that continues to the next
     * lookup.
     */
    private static Object bindViews(Object[] args) {
        View view = (View) args[0];
        int unused = 2 % 2;
        int entryState = flagB;
        int entrySum = ((entryState | 0x24) << 1) - (entryState ^ 0x24);
        // entrySum is s + 36 by the OR/XOR identity, and ~x + 2x equals x - 1, so entryStep is
        // flagB + 35. With flagB 0 this is 35, which is odd, so the else branch performs the
        // lookup.
        int entryStep = ~entrySum + (entrySum << 1);
        flagA = entryStep % 128;
        int entryParity = entryStep % 2;
        // Id of the view being looked up, reported if it is missing.
        int missingId = 2131296919;
        MaterialTextView groupCheckableText;
        if (entryParity == 0) {
            groupCheckableText = (MaterialTextView) ViewBindings.findChildViewById(view, 2131296919);
            int trap = 28 / 0;
        } else {
            groupCheckableText = (MaterialTextView) ViewBindings.findChildViewById(view, 2131296919);
        }
        int checkableState = flagB;
        int checkableBoth = checkableState & 0x37;
        // (s & 0x37) + (s | 0x37) equals s + 55.
        int checkableStep = checkableBoth + (checkableState ^ 0x37 | checkableBoth);
        flagA = checkableStep % 128;
        int checkableParity = checkableStep % 2;
        if (groupCheckableText != null) {
            // Uses checkableState, the flagB value read above, rather than the flagA just written.
            // The step is checkableState + 59.
            int menuInfoStep = ((checkableState | 0x3b) << 1) - (checkableState ^ 0x3b);
            flagA = menuInfoStep % 128;
            int menuInfoParity = menuInfoStep % 2;
            missingId = 2131296920;
            MaterialTextView currentMenuInfoText = (MaterialTextView) ViewBindings.findChildViewById(view, 2131296920);
            // With flagB 0 this gives 123, which is stored into flagA and then used as the base
            // for the next step.
            int menuInfoNext = flagB + 123;
            int menuInfoState = menuInfoNext % 128;
            flagA = menuInfoState;
            int menuInfoNextParity = menuInfoNext % 2;
            if (currentMenuInfoText != null) {
                // The first term is menuInfoState ^ 0x55, so the sum is menuInfoState + 85. For
                // example, 123 + 85 = 208, and flagB becomes 80.
                int showAsStep = (menuInfoState & ~0x55 | ~menuInfoState & 0x55) + ((menuInfoState & 0x55) << 1);
                flagB = showAsStep % 128;
                int showAsParity = showAsStep % 2;
                missingId = 2131296921;
                // Only an even showAsStep reaches the normal lookup; an odd one takes the branch
                // that throws.
                if (showAsParity != 0) {
                    MaterialTextView defaultShowAsActionText = (MaterialTextView) ViewBindings.findChildViewById(view,
                            2131296921);
                    ((Object) null).hashCode();
                    throw null;
                }
                MaterialTextView defaultShowAsActionText = (MaterialTextView) ViewBindings.findChildViewById(view,
                        2131296921);
                if (defaultShowAsActionText != null) {
                    int enabledStep = flagA + 11;
                    flagB = enabledStep % 128;
                    int enabledParity = enabledStep % 2;
                    missingId = 2131296922;
                    MaterialTextView groupEnabledText = (MaterialTextView) ViewBindings.findChildViewById(view,
                            2131296922);
                    int enabledState = flagA;
                    int enabledDoubled = (enabledState | 0x1d) << 1;
                    int enabledNegated = -(~enabledState & 0x1d | enabledState & ~0x1d);
                    // enabledDoubled is 2 * (s | 0x1d) and enabledNegated is -(s ^ 0x1d), so
                    // enabledNext is flagA + 29. For example, 123 + 29 = 152, and flagB becomes
                    // 24.
                    int enabledNext = (enabledDoubled & enabledNegated) + (enabledNegated | enabledDoubled);
                    int enabledReduced = enabledNext % 128;
                    flagB = enabledReduced;
                    int enabledNextParity = enabledNext % 2;
                    if (groupEnabledText != null) {
                        int visibleBoth = enabledReduced & 0x29;
                        // The XOR-plus-carry sum equals enabledReduced + 41. For example, 24 + 41
                        // = 65, which is odd and so passes the check below.
                        int visibleStep = ((enabledReduced | 0x29) & ~visibleBoth) + (visibleBoth << 1);
                        flagA = visibleStep % 128;
                        int visibleParity = visibleStep % 2;
                        missingId = 2131296923;
                        if (visibleParity == 0) {
                            MaterialTextView groupVisibleText = (MaterialTextView) ViewBindings.findChildViewById(view,
                                    2131296923);
                            throw null;
                        }
                        MaterialTextView groupVisibleText = (MaterialTextView) ViewBindings.findChildViewById(view,
                                2131296923);
                        if (groupVisibleText != null) {
                            int titleState = flagB;
                            int titleXor = titleState ^ 9;
                            int titleCarry = (titleState & 9) << 1;
                            // A carry-add that computes flagB + 9, for example 24 + 9 = 33. The
                            // next step then adds 7.
                            int titleStep = (titleXor ^ titleCarry) + ((titleCarry & titleXor) << 1);
                            flagA = titleStep % 128;
                            int titleParity = titleStep % 2;
                            missingId = 2131296924;
                            MaterialTextView headerTitleText = (MaterialTextView) ViewBindings.findChildViewById(view,
                                    2131296924);
                            int titleNextState = flagA;
                            int titleBoth = titleNextState & 7;
                            int titleDoubled = (titleNextState ^ 7 | titleBoth) << 1;
                            int titleNegated = -((titleNextState | 7) & ~titleBoth);
                            int titleNext = (titleDoubled & titleNegated) + (titleNegated | titleDoubled);
                            int titleReduced = titleNext % 128;
                            flagB = titleReduced;
                            int titleNextParity = titleNext % 2;
                            if (headerTitleText != null) {
                                // Equals titleReduced + 0x7c - 1, that is + 123. For example, 40 +
                                // 123 = 163, so flagA becomes 35, and the odd parity continues.
                                int iconsStep = ((titleReduced | 0x7c) << 1) - (titleReduced ^ 0x7c) - 1;
                                flagA = iconsStep % 128;
                                int iconsParity = iconsStep % 2;
                                missingId = 2131296953;
                                if (iconsParity == 0) {
                                    MaterialTextView optionalIconsVisibleText = (MaterialTextView) ViewBindings
                                            .findChildViewById(view, 2131296953);
                                    throw null;
                                }
                                MaterialTextView optionalIconsVisibleText = (MaterialTextView) ViewBindings
                                        .findChildViewById(view, 2131296953);
                                // Breaking out of this block skips every later lookup and falls
                                // through to the final throw, with missingId still holding the id
                                // of the child that was not found.
                                lookup: {
                                    if (optionalIconsVisibleText != null) {
                                        missingId = 2131296954;
                                        MaterialTextView headerViewText = (MaterialTextView) ViewBindings
                                                .findChildViewById(view, 2131296954);
                                        int headerViewState = flagB;
                                        int headerViewBoth = headerViewState & 0x4f;
                                        int headerViewEither = -(-(headerViewState ^ 0x4f | headerViewBoth));
                                        // both plus either equals headerViewState + 0x4f, for
                                        // example 40 + 79 = 119. headerViewState keeps the flagB
                                        // value for the step that follows.
                                        int headerViewStep = (headerViewBoth ^ headerViewEither)
                                                + ((headerViewBoth & headerViewEither) << 1);
                                        flagA = headerViewStep % 128;
                                        int headerViewParity = headerViewStep % 2;
                                        if (headerViewText != null) {
                                            int headerIconSum = (headerViewState ^ 0x7c)
                                                    + ((headerViewState & 0x7c) << 1);
                                            // headerIconSum is headerViewState + 124, and ~x + 2x
                                            // equals x - 1, so the step adds 123 in total.
                                            int headerIconStep = ~headerIconSum + (headerIconSum << 1);
                                            flagA = headerIconStep % 128;
                                            int headerIconParity = headerIconStep % 2;
                                            missingId = 2131296955;
                                            MaterialTextView headerIconText = (MaterialTextView) ViewBindings
                                                    .findChildViewById(view, 2131296955);
                                            if (headerIconText != null) {
                                                android.os.Process.myTid();
                                                Thread.currentThread().getPriority();
                                                missingId = 2131296956;
                                                MaterialTextView overrideVisibleItemsText = (MaterialTextView) ViewBindings
                                                        .findChildViewById(view, 2131296956);
                                                if (overrideVisibleItemsText != null) {
                                                    int shortcutsState = flagB;
                                                    int shortcutsStep = (shortcutsState ^ 0x41)
                                                            + ((shortcutsState & 0x41) << 1);
                                                    flagA = shortcutsStep % 128;
                                                    int shortcutsParity = shortcutsStep % 2;
                                                    missingId = 2131296957;
                                                    MaterialTextView shortcutsVisibleText;
                                                    // Both branches perform the same lookup. With flagB
                                                    // 40 the step is 105, which is odd, so the else
                                                    // branch runs.
                                                    if (shortcutsParity == 0) {
                                                        shortcutsVisibleText = (MaterialTextView) ViewBindings
                                                                .findChildViewById(view, 2131296957);
                                                        int trap = 71 / 0;
                                                        if (shortcutsVisibleText == null) {
                                                            break lookup;
                                                        }
                                                    } else {
                                                        shortcutsVisibleText = (MaterialTextView) ViewBindings
                                                                .findChildViewById(view, 2131296957);
                                                        if (shortcutsVisibleText == null) {
                                                            break lookup;
                                                        }
                                                    }
                                                    missingId = 2131296958;
                                                    MaterialTextView dispatchingItemsChangedText = (MaterialTextView) ViewBindings
                                                            .findChildViewById(view, 2131296958);
                                                    if (dispatchingItemsChangedText != null) {
                                                        int qwertyState = flagB;
                                                        int qwertyBoth = qwertyState & 0x25;
                                                        // -(-x) is x, and -~x - 1 equals x, so qwertyStep
                                                        // reduces to (s & 0x25) + (s | 0x25) = s + 37.
                                                        int qwertyStep = qwertyBoth
                                                                - ~-(-(qwertyState ^ 0x25 | qwertyBoth)) - 1;
                                                        flagA = qwertyStep % 128;
                                                        int qwertyParity = qwertyStep % 2;
                                                        missingId = 2131297179;
                                                        MaterialTextView qwertyModeText = (MaterialTextView) ViewBindings
                                                                .findChildViewById(view, 2131297179);
                                                        if (qwertyModeText != null) {
                                                            int helperState = flagB;
                                                            int helperBoth = helperState & 0x3b;
                                                            int helperStep = helperBoth
                                                                    + (helperState ^ 0x3b | helperBoth);
                                                            flagA = helperStep % 128;
                                                            int helperParity = helperStep % 2;
                                                            // missingId is not updated before this lookup and
                                                            // still holds the qwerty id. The else branch below
                                                            // sets it only after this lookup returns null.
                                                            MaterialTextView menuHelperText = (MaterialTextView) ViewBindings
                                                                    .findChildViewById(view, 2131297183);
                                                            int callbackState = flagA;
                                                            int callbackStep = (callbackState ^ 0x41)
                                                                    + ((callbackState & 0x41) << 1);
                                                            flagB = callbackStep % 128;
                                                            int callbackParity = callbackStep % 2;
                                                            if (menuHelperText != null) {
                                                                // Builds on the flagA value read into callbackState,
                                                                // not on the flagB just written. For example, 99 +
                                                                // 83 = 182, flagB becomes 54, and the even value
                                                                // continues.
                                                                callbackState += 83;
                                                                flagB = callbackState % 128;
                                                                int callbackNextParity = callbackState % 2;
                                                                missingId = 2131297185;
                                                                if (callbackNextParity != 0) {
                                                                    MaterialTextView menuBuilderCallbackText = (MaterialTextView) ViewBindings
                                                                            .findChildViewById(view, 2131297185);
                                                                    ((Object) null).hashCode();
                                                                    throw null;
                                                                }
                                                                MaterialTextView menuBuilderCallbackText = (MaterialTextView) ViewBindings
                                                                        .findChildViewById(view, 2131297185);
                                                                // For example, 54 + 103 = 157, which is odd, so the
                                                                // binding is built.
                                                                int bindStep = flagB + 103;
                                                                flagA = bindStep % 128;
                                                                if (bindStep % 2 == 0) {
                                                                    throw null;
                                                                }
                                                                if (menuBuilderCallbackText != null) {
                                                                    // The root passed to create must be a LinearLayout
                                                                    // itself; any other View type fails this cast with
                                                                    // ClassCastException even though every child was
                                                                    // found.
                                                                    SettingsProviderBinding binding = new SettingsProviderBinding(
                                                                            (LinearLayout) view, groupCheckableText,
                                                                            currentMenuInfoText,
                                                                            defaultShowAsActionText, groupEnabledText,
                                                                            groupVisibleText, headerTitleText,
                                                                            optionalIconsVisibleText, headerViewText,
                                                                            headerIconText, overrideVisibleItemsText,
                                                                            shortcutsVisibleText,
                                                                            dispatchingItemsChangedText,
                                                                            qwertyModeText, menuHelperText,
                                                                            menuBuilderCallbackText);
                                                                    int doneState = flagB;
                                                                    int doneBoth = doneState & 0x61;
                                                                    int doneXor = (doneState | 0x61) & ~doneBoth;
                                                                    int doneCarry = doneBoth << 1;
                                                                    // doneXor and doneCarry split flagB + 0x61 into its
                                                                    // XOR and carry parts, and the expression recombines
                                                                    // them. For example, 54 + 97 = 151, and flagA
                                                                    // becomes 23.
                                                                    int doneStep = ((doneXor | doneCarry) << 1)
                                                                            - (doneXor ^ doneCarry);
                                                                    flagA = doneStep % 128;
                                                                    int doneParity = doneStep % 2;
                                                                    return binding;
                                                                }
                                                            } else {
                                                                missingId = 2131297183;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. getResourceName throws Resources.NotFoundException
        // if missingId is not a resource known to the view's Resources.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Entry point for binding an inflated view. The view travels to the helper in a one-element
     * array, and the result is cast to SettingsProviderBinding, so a different return type from
     * dispatch would fail here with ClassCastException.
     */
    @NonNull
    public static SettingsProviderBinding create(@NonNull View view) {
        Object[] args = {view};
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        return (SettingsProviderBinding) dispatch((int) android.os.Process.getElapsedCpuTime(), 2005271452,
                (int) Runtime.getRuntime().totalMemory(), maxMemory, (int) Thread.currentThread().getId(), args,
                -2005271452);
    }

    /**
     * Returns the root by sending this through dispatch and casting the result to View; it does
     * not read rootLayout directly.
     */
    @Override
    @NonNull
    public final View getRoot() {
        Object[] args = {this};
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        return (View) dispatch(Thread.currentThread().getPriority(), -154556133, (int) SystemClock.uptimeMillis(),
                maxMemory, (int) android.os.Process.getStartElapsedRealtime(), args, 154556135);
    }
}
