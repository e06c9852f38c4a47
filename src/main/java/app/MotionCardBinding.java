/*
 * Binds a layout whose root is a MotionLayout by looking up eleven child views by resource id, and
 * fails with a NullPointerException naming the first one missing. getRoot, getMotionRoot and bind
 * each pack their argument into a one-element array and call dispatch with a fixed key and lock
 * pair plus runtime readings. dispatch computes a selector and routes to bindViews, rootLayout or
 * rootViaDispatch. Those three workers advance the shared static ints flowCounter and flowState
 * modulo 128, and the parity of each new value picks which branch runs next. From the initial
 * values the counters stay within 0 to 127.
 */
package app;

import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.weldaria.weldaria.sandbox.R;

import java.util.Random;

public final class MotionCardBinding implements ViewBinding {
    // Rolling state mixed into every call; its parity gates the guarded branches below.
    private static int flowCounter = 1;
    /**
     * Partner of flowCounter, shared across all instances and threads without locking, so the
     * branch a worker takes depends on earlier calls.
     */
    private static int flowState;

    /**
     * Returned by rootLayout; bindViews stores the bound view here after casting it to
     * MotionLayout.
     */
    private final MotionLayout rootView;

    public final AppCompatTextView collapseText;

    public final ConstraintLayout filterLayout;

    /**
     * Like every view field here, non-null on a binding from bindViews, which checks each of the
     * eleven lookups before building one.
     */
    private View headerView;

    public final AppCompatTextView initText;

    private View itemView;

    public final AppCompatTextView expandText;

    private LinearLayoutCompat compatLayout;

    public final CardView menuCard;

    private ConstraintLayout flagLayout;

    public final AppCompatImageView menuIcon;

    public final AppCompatTextView callbackText;

    /**
     * The parameter order differs from the field declaration order; bindViews passes its arguments
     * in this constructor order.
     */
    private MotionCardBinding(MotionLayout rootView,
            View headerView,
            AppCompatTextView collapseText,
            ConstraintLayout filterLayout,
            AppCompatTextView expandText,
            LinearLayoutCompat compatLayout,
            ConstraintLayout flagLayout,
            AppCompatTextView initText,
            View itemView,
            CardView menuCard,
            AppCompatTextView callbackText,
            AppCompatImageView menuIcon) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.collapseText = collapseText;
        this.filterLayout = filterLayout;
        this.expandText = expandText;
        this.compatLayout = compatLayout;
        this.flagLayout = flagLayout;
        this.initText = initText;
        this.itemView = itemView;
        this.menuCard = menuCard;
        this.callbackText = callbackText;
        this.menuIcon = menuIcon;
    }

    @Override
    public final View getRoot() {
        Object[] args = {this};
        int nextInt = new Random().nextInt();
        int myPid = android.os.Process.myPid();
        int startElapsed = (int) android.os.Process.getStartElapsedRealtime();
        // The parameter order of dispatch differs from IconTextRowBinding's: key and lock come
        // second and third, and args comes fifth.
        return (View) dispatch(myPid, 1951949794, -1951949794, nextInt, args, new Random().nextInt(), startElapsed);
    }

    private MotionLayout getMotionRoot() {
        Object[] args = {this};
        int priority = Thread.currentThread().getPriority();
        int freeMemory = (int) Runtime.getRuntime().freeMemory();
        int uptime = (int) SystemClock.uptimeMillis();
        // Uses the same key and lock as the inner call in rootViaDispatch, so both go through the
        // same route.
        return (MotionLayout) dispatch(freeMemory, -805531146, 805531148, priority, args,
                (int) Thread.currentThread().getId(), uptime);
    }

    public static MotionCardBinding bind(View rootView) {
        Object[] args = {rootView};
        int uptime = (int) SystemClock.uptimeMillis();
        int nextInt = new Random().nextInt();
        int startUptime = (int) android.os.Process.getStartUptimeMillis();
        // The argument is the root View, and the result is cast to the binding type.
        return (MotionCardBinding) dispatch(nextInt, 1433692207, -1433692206, uptime, args,
                (int) SystemClock.uptimeMillis(), startUptime);
    }

    /**
     * Routes a call by a selector computed from {@code key} and {@code lock}; the other ints only add noise.
     */
    public static Object dispatch(int seed, int key, int lock, int jitter, Object[] args, int entropy, int padding) {
        int notKey = ~key;
        int termOr = notKey | lock;
        int notJitter = ~jitter;
        int termNor = ~termOr | ~(notJitter | lock);
        int termWide = termOr | notJitter;
        int termMixed = ~(jitter | lock) | ~(notKey | ~lock);
        int linear = lock + key + seed + -1311665080 * padding + 1761575915 * entropy;
        // Java int arithmetic wraps silently, so the square and the weighted sums cannot throw on
        // overflow.
        int linearSquared = linear * linear;
        int stage = lock * 1226044109 - 1701849991 + key * 1226043089 + termNor * 510 + termWide * -510
                + termMixed * 510 + seed * 1226043599 + padding * -858626504 + entropy * 1069087493
                + linearSquared * 1627848704;
        int selector = -2073022045 * lock + 412680192 + 1917570655 * key + termNor * -1995296350
                + 1995296350 * termWide + -1995296350 * termMixed + -77725696 * seed + 175112192 * padding
                + -649461760 * entropy + 1783169024 * linearSquared + stage * stage * 739704832;
        // A selector of 1 goes to bindViews, 2 goes to rootLayout, and any other value goes to
        // rootViaDispatch.
        return selector != 1 ? selector != 2 ? rootViaDispatch(args) : rootLayout(args) : bindViews(args);
    }

    private static Object rootViaDispatch(Object[] args) {
        MotionCardBinding binding = (MotionCardBinding) args[0];
        int zero = 2 % 2;
        int shifted = flowState + 28;
        // ~x + 2x equals x - 1, so next is flowState + 27; for example, flowState 0 gives 27.
        int next = ~shifted + (shifted << 1);
        flowCounter = next % 128;
        // An odd next, as in the example above, returns the MotionLayout from the re-entered
        // dispatch.
        if (next % 2 != 0) {
            Object[] innerArgs = {binding};
            int priority = Thread.currentThread().getPriority();
            int freeMemory = (int) Runtime.getRuntime().freeMemory();
            int uptime = (int) SystemClock.uptimeMillis();
            return (MotionLayout) dispatch(freeMemory, -805531146, 805531148, priority, innerArgs,
                    (int) Thread.currentThread().getId(), uptime);
        }
        Object[] innerArgs = {binding};
        int priority = Thread.currentThread().getPriority();
        int freeMemory = (int) Runtime.getRuntime().freeMemory();
        int uptime = (int) SystemClock.uptimeMillis();
        MotionLayout layout = (MotionLayout) dispatch(freeMemory, -805531146, 805531148, priority, innerArgs,
                (int) Thread.currentThread().getId(), uptime);
        throw null;
    }

    private static Object rootLayout(Object[] args) {
        MotionCardBinding binding = (MotionCardBinding) args[0];
        int zero = 2 % 2;
        int state = flowState;
        int doubled = (state ^ 0xd | state & 0xd) << 1;
        int negated = -(~state & 0xd | state & ~0xd);
        // sum reduces to state + 0xd (13); flowState 0 gives 13, stored as flowCounter, and the
        // odd parity skips the block below.
        int sum = (doubled ^ negated) + ((negated & doubled) << 1);
        int counter = sum % 128;
        flowCounter = counter;
        int parity = sum % 2;
        MotionLayout rootView = binding.rootView;
        if (parity == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        // Adds to the already-reduced counter, so 13 becomes 42, and flowState is stored as 42.
        counter += 29;
        flowState = counter % 128;
        int laterParity = counter % 2;
        return rootView;
    }

    private static Object bindViews(Object[] args) {
        View rootView = (View) args[0];
        int zero = 2 % 2;
        int counter = flowCounter;
        int both = counter & 0x1b;
        int onlyOne = (counter | 0x1b) & ~both;
        int carry = both << 1;
        // sum is counter + 0x1b (27); on a fresh process flowCounter 1 gives 28, so flowState
        // becomes 28, parity is even and the header lookup in the else branch runs.
        int sum = (onlyOne & carry) + (onlyOne | carry);
        flowState = sum % 128;
        int parity = sum % 2;
        int id = R.id.header_view;
        // Every break out of this block jumps to the exception at the end with id still set to the
        // resource whose lookup returned null.
        missingId: {
            View headerView;
            if (parity != 0) {
                headerView = ViewBindings.findChildViewById(rootView, R.id.header_view);
                int trap = 41 / 0;
                if (headerView == null) {
                    break missingId;
                }
            } else {
                headerView = ViewBindings.findChildViewById(rootView, R.id.header_view);
                if (headerView == null) {
                    break missingId;
                }
            }
            id = R.id.collapse_text;
            AppCompatTextView collapseText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.collapse_text);
            if (collapseText != null) {
                // Continuing the trace: 28 + 105 = 133 sets flowCounter to 5, and the odd parity
                // takes the else lookup.
                int collapseSum = flowState + 105;
                flowCounter = collapseSum % 128;
                int collapseParity = collapseSum % 2;
                id = R.id.filter_layout;
                ConstraintLayout filterLayout;
                if (collapseParity == 0) {
                    filterLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.filter_layout);
                    int trap = 19 / 0;
                } else {
                    filterLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.filter_layout);
                }
                if (filterLayout != null) {
                    int filterCounter = flowCounter;
                    int filterSum = (filterCounter ^ 0x64) + ((filterCounter & 0x64) << 1);
                    // filterNext is filterCounter + 0x64 - 1, or 99 more; flowCounter 5 gives 104,
                    // which is even, so the else lookup runs.
                    int filterNext = ~filterSum + (filterSum << 1);
                    flowState = filterNext % 128;
                    int filterParity = filterNext % 2;
                    id = R.id.expand_text;
                    AppCompatTextView expandText;
                    if (filterParity != 0) {
                        expandText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.expand_text);
                        int trap = 29 / 0;
                    } else {
                        expandText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.expand_text);
                    }
                    int expandState = flowState;
                    int expandBoth = expandState & 0x75;
                    // expandSum reduces to expandState + 0x75 (117); 104 gives 221, which stores
                    // flowCounter 93.
                    int expandSum = expandBoth - ~-(-(expandState ^ 0x75 | expandBoth)) - 1;
                    flowCounter = expandSum % 128;
                    int expandParity = expandSum % 2;
                    if (expandText != null) {
                        // Reuses expandState rather than re-reading the field and overwrites the
                        // flowCounter just stored; it reduces to expandState + 0x59, so 104 gives
                        // 193 and flowCounter 65.
                        int compatSum = ((expandState | 0x59) << 1) - (expandState ^ 0x59);
                        flowCounter = compatSum % 128;
                        int compatParity = compatSum % 2;
                        id = R.id.compat_layout;
                        LinearLayoutCompat compatLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView,
                                R.id.compat_layout);
                        if (compatLayout != null) {
                            int flagState = flowState;
                            // (a & b) + (a | b) is a + b, so flagSum is flowState + 61; 104 gives
                            // 165, which stores flowCounter 37.
                            int flagSum = (flagState & 0x3d) + (flagState | 0x3d);
                            flowCounter = flagSum % 128;
                            int flagParity = flagSum % 2;
                            id = R.id.flag_layout;
                            ConstraintLayout flagLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView,
                                    R.id.flag_layout);
                            int flagShifted = flowCounter + 90;
                            // flagNext is flowCounter + 89; 37 gives 126, which is even, so the
                            // throw below is skipped and flowState becomes 126.
                            int flagNext = ~flagShifted + (flagShifted << 1);
                            flowState = flagNext % 128;
                            if (flagNext % 2 != 0) {
                                ((Object) null).hashCode();
                                throw null;
                            }
                            if (flagLayout != null) {
                                id = R.id.init_text;
                                AppCompatTextView initText = (AppCompatTextView) ViewBindings.findChildViewById(rootView,
                                        R.id.init_text);
                                int initCounter = flowCounter;
                                // initSum is initCounter + 0x75, since -~x - 1 is x; 37 gives 154,
                                // flowState 26, even, so the else check runs.
                                int initSum = (initCounter & 0x75) - ~(initCounter | 0x75) - 1;
                                flowState = initSum % 128;
                                if (initSum % 2 != 0) {
                                    int trap = 23 / 0;
                                    if (initText == null) {
                                        break missingId;
                                    }
                                } else if (initText == null) {
                                    break missingId;
                                }
                                int initBoth = initCounter & 0x4d;
                                int initEither = -(-(initCounter ^ 0x4d | initBoth));
                                // Uses initCounter from before, not the fresh flowState; itemSum
                                // is initCounter + 0x4d, so 37 + 77 = 114, which is even, and the
                                // lookup at the next statement runs.
                                int itemSum = (initBoth & initEither) + (initBoth | initEither);
                                flowState = itemSum % 128;
                                int itemParity = itemSum % 2;
                                id = R.id.item_view;
                                if (itemParity != 0) {
                                    ViewBindings.findChildViewById(rootView, R.id.item_view);
                                    throw null;
                                }
                                View itemView = ViewBindings.findChildViewById(rootView, R.id.item_view);
                                if (itemView != null) {
                                    id = R.id.menu_card;
                                    CardView menuCard = (CardView) ViewBindings.findChildViewById(rootView, R.id.menu_card);
                                    int cardCounter = flowCounter;
                                    int cardBoth = cardCounter & 0x61;
                                    // cardSum is cardCounter + 0x61; flowCounter 37 gives 134,
                                    // which stores flowState 6 and takes the else check.
                                    int cardSum = cardBoth + (cardCounter ^ 0x61 | cardBoth);
                                    int cardState = cardSum % 128;
                                    flowState = cardState;
                                    if (cardSum % 2 != 0) {
                                        int trap = 38 / 0;
                                        if (menuCard == null) {
                                            break missingId;
                                        }
                                    } else if (menuCard == null) {
                                        break missingId;
                                    }
                                    // Adds 7 to the reduced cardState: 6 gives 13, which is stored
                                    // as flowCounter.
                                    int callbackSum = (cardState ^ 7) + ((cardState & 7) << 1);
                                    flowCounter = callbackSum % 128;
                                    int callbackParity = callbackSum % 2;
                                    id = R.id.callback_text;
                                    AppCompatTextView callbackText = (AppCompatTextView) ViewBindings.findChildViewById(
                                            rootView, R.id.callback_text);
                                    if (callbackText != null) {
                                        int iconState = flowState;
                                        int iconBoth = iconState & 0x27;
                                        int iconOnlyOne = (iconState | 0x27) & ~iconBoth;
                                        int iconCarry = -(-(iconBoth << 1));
                                        // iconSum is iconState + 0x27 (39); flowState 6 gives 45,
                                        // which is odd, so the block below is skipped.
                                        int iconSum = (iconOnlyOne ^ iconCarry) + ((iconOnlyOne & iconCarry) << 1);
                                        flowCounter = iconSum % 128;
                                        int iconParity = iconSum % 2;
                                        id = R.id.menu_icon;
                                        if (iconParity == 0) {
                                            AppCompatImageView menuIcon = (AppCompatImageView) ViewBindings
                                                    .findChildViewById(rootView, R.id.menu_icon);
                                            throw null;
                                        }
                                        AppCompatImageView menuIcon = (AppCompatImageView) ViewBindings
                                                .findChildViewById(rootView, R.id.menu_icon);
                                        int doneCounter = flowCounter;
                                        // doneSum is doneCounter + 0x1b; 45 gives 72, which stores
                                        // flowState 72 and takes the else check.
                                        int doneSum = (doneCounter & 0x1b) + (doneCounter | 0x1b);
                                        flowState = doneSum % 128;
                                        if (doneSum % 2 != 0) {
                                            int trap = 18 / 0;
                                            if (menuIcon == null) {
                                                break missingId;
                                            }
                                        } else if (menuIcon == null) {
                                            break missingId;
                                        }
                                        // Casting the root throws ClassCastException if the bound
                                        // view is not a MotionLayout.
                                        MotionCardBinding binding = new MotionCardBinding((MotionLayout) rootView,
                                                headerView, collapseText, filterLayout, expandText, compatLayout,
                                                flagLayout, initText, itemView, menuCard, callbackText, menuIcon);
                                        int finalState = flowState;
                                        int finalBoth = finalState & 0x4f;
                                        int finalEither = finalState ^ 0x4f | finalBoth;
                                        // finalSum is finalState + 0x4f; 72 + 79 = 151 leaves
                                        // flowCounter at 23 for the next worker call.
                                        int finalSum = (finalBoth & finalEither) + (finalEither | finalBoth);
                                        flowCounter = finalSum % 128;
                                        int finalParity = finalSum % 2;
                                        return binding;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached by any break from missingId; getResourceName turns the recorded id into its full
        // resource name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
