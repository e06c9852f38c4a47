/*
 * Binds a row layout whose root is a ConstraintLayout by looking up an icon, a subtitle text, a
 * title text and an end icon by resource id. Each public entry point wraps its argument in a
 * one-element Object array and calls the static dispatch with a fixed key and lock pair plus
 * runtime readings. dispatch reduces those ints to a selector and routes to one of three private
 * static workers. The workers share two static ints, flowCounter and flowState, which each one
 * advances modulo 128 and whose parity picks between branches.
 */
package app;

import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import io.weldaria.weldaria.sandbox.R;

import java.util.Random;

public final class IconTextRowBinding implements ViewBinding {
    // Rolling state mixed into every call; its parity gates the guarded branches below.
    private static int flowCounter = 1;
    /**
     * Partner of flowCounter, shared by every instance and thread without locking; workers mostly
     * read one of the pair and write the other, so a call's path depends on the calls made before
     * it in the process.
     */
    private static int flowState;

    /**
     * Read back directly by rootLayout; bindViews stores the bound view here after casting it to
     * ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    /**
     * Stored without a null check, so it may be null when the layout has no view with this id.
     */
    private AppCompatImageView iconView;

    /**
     * Non-null on any binding built by bindViews, because a failed lookup for it ends in the
     * missing-view exception instead.
     */
    public final MaterialTextView subtitleView;

    private MaterialTextView titleView;

    /**
     * Like iconView, passed through unchecked and may be null.
     */
    private AppCompatImageView endIconView;

    /**
     * Called only from bindViews, which has already null-checked the subtitle and title; stores
     * the references as given.
     */
    private IconTextRowBinding(ConstraintLayout rootView,
            AppCompatImageView iconView,
            MaterialTextView subtitleView,
            MaterialTextView titleView,
            AppCompatImageView endIconView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.endIconView = endIconView;
    }

    @Override
    public final View getRoot() {
        Object[] args = {this};
        int threadId = (int) Thread.currentThread().getId();
        int startElapsed = (int) android.os.Process.getStartElapsedRealtime();
        int freeMemory = (int) Runtime.getRuntime().freeMemory();
        // The result is cast to View, so whichever worker the selector picks must return a View or
        // the cast throws ClassCastException.
        return (View) dispatch(startElapsed, args, (int) Runtime.getRuntime().totalMemory(), threadId, freeMemory,
                272537743, -272537742);
    }

    public final ConstraintLayout getRootLayout() {
        Object[] args = {this};
        int freeMemory = (int) Runtime.getRuntime().freeMemory();
        // myUid is read twice; within one process both reads give the same value.
        int myUid = android.os.Process.myUid();
        int sameUid = android.os.Process.myUid();
        return (ConstraintLayout) dispatch(myUid, args, android.os.Process.myTid(), freeMemory, sameUid, -788065100,
                788065102);
    }

    public static IconTextRowBinding bind(View rootView) {
        Object[] args = {rootView};
        int elapsed = (int) SystemClock.elapsedRealtime();
        int freeMemory = (int) Runtime.getRuntime().freeMemory();
        int elapsedAgain = (int) SystemClock.elapsedRealtime();
        // Unlike getRoot, the argument here is the root View rather than this, and the result is
        // cast to the binding type.
        return (IconTextRowBinding) dispatch(freeMemory, args, new Random().nextInt(), elapsed, elapsedAgain,
                830562034, -830562034);
    }

    /**
     * Routes a call by a selector computed from {@code key} and {@code lock}; the other ints only add noise.
     */
    public static Object dispatch(int seed, Object[] args, int entropy, int jitter, int padding, int key, int lock) {
        // The bitwise terms below combine key, lock and jitter, and they feed both stage and
        // selector.
        int notJitter = ~jitter;
        int termOr = key | notJitter;
        int termNor = ~(lock | jitter) | key;
        int notLock = ~lock;
        int termMixed = ~(jitter | (lock | key)) | (~(notJitter | notLock) | ~(~key | notLock));
        int linear = lock + key + seed + 1609234610 * padding + 1307081305 * entropy;
        // Java int multiplication wraps modulo 2^32 without an exception, so this square and the
        // sums below never overflow into an error.
        int linearSquared = linear * linear;
        int stage = lock * 273352028 + 245730370 + key * 273352646 + termOr * 309 + termNor * -618
                + termMixed * 309 + seed * 273352337 + padding * -770635566 + entropy * -73506199
                + linearSquared * -2011693056;
        int selector = -490261092 * lock - 1772093440 + 1576585830 * key + termOr * 1033423461
                + -2066846922 * termNor + 1033423461 * termMixed + 543162368 * seed + -2101346304 * padding
                + 23068672 * entropy + -2103967744 * linearSquared + stage * stage * 1080557568;
        // A selector of 1 goes to rootViaDispatch, 2 goes to rootLayout, and any other value goes
        // to bindViews.
        return selector != 1 ? selector != 2 ? bindViews(args) : rootLayout(args) : rootViaDispatch(args);
    }

    private static Object rootViaDispatch(Object[] args) {
        Object[] innerArgs = {(IconTextRowBinding) args[0]};
        int zero = 2 % 2;
        int state = flowState;
        int both = state & 0x43;
        int either = -(-(state | 0x43));
        // next equals state + 0x43, because (a & b) + (a | b) is a + b; for example, state 0 gives
        // next 67.
        int next = (both ^ either) + ((either & both) << 1);
        flowCounter = next % 128;
        int parity = next % 2;
        int freeMemory = (int) Runtime.getRuntime().freeMemory();
        int myUid = android.os.Process.myUid();
        int sameUid = android.os.Process.myUid();
        // Re-enters dispatch with the same constants and input kinds that getRootLayout uses, so
        // it returns whatever that route returns.
        ConstraintLayout layout = (ConstraintLayout) dispatch(myUid, innerArgs, android.os.Process.myTid(),
                freeMemory, sameUid, -788065100, 788065102);
        int laterState = flowState;
        int flipped = laterState & ~0x23 | ~laterState & 0x23;
        int carry = (laterState & 0x23) << 1;
        // laterNext equals laterState + 0x23, since 2(a | b) minus (a ^ b) is a + b; for example,
        // flowState 20 gives 55.
        int laterNext = ((flipped | carry) << 1) - (carry ^ flipped);
        flowCounter = laterNext % 128;
        if (laterNext % 2 == 0) {
            int trap = 30 / 0;
        }
        return layout;
    }

    private static Object rootLayout(Object[] args) {
        IconTextRowBinding binding = (IconTextRowBinding) args[0];
        int zero = 2 % 2;
        // Example: the initial flowCounter of 1 gives next 20, and that stores flowState 20.
        int next = flowCounter + 19;
        flowState = next % 128;
        int parity = next % 2;
        ConstraintLayout rootView = binding.rootView;
        if (parity != 0) {
            throw null;
        }
        return rootView;
    }

    private static Object bindViews(Object[] args) {
        View rootView = (View) args[0];
        int zero = 2 % 2;
        // Example on a fresh process: flowCounter 1 gives next 84, so flowState becomes 84.
        int next = flowCounter + 83;
        flowState = next % 128;
        int parity = next % 2;
        AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.icon);
        int state = flowState;
        int either = state | 0x6d;
        int doubled = either << 1;
        int negated = -(~(state & 0x6d) & either);
        // sum is state + 0x6d (109); the previous example continues with 84 + 109 = 193, giving
        // flowCounter 65 and an odd sumParity, so the lookup on the non-throwing path below runs.
        int sum = (doubled & negated) + (negated | doubled);
        flowCounter = sum % 128;
        int sumParity = sum % 2;
        // id always holds the resource being looked up, so the exception at the end names the
        // first required view that was missing.
        int id = R.id.subtitle_text;
        if (sumParity == 0) {
            MaterialTextView subtitleView = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.subtitle_text);
            ((Object) null).hashCode();
            throw null;
        }
        MaterialTextView subtitleView = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.subtitle_text);
        if (subtitleView != null) {
            int titleState = flowState;
            int titleBoth = titleState & 0x49;
            // titleSum reduces to titleState + 0x49 (73); with flowState 84 it is 157, giving
            // flowCounter 29.
            int titleSum = titleBoth - ~-(-(titleState ^ 0x49 | titleBoth)) - 1;
            flowCounter = titleSum % 128;
            int titleParity = titleSum % 2;
            id = R.id.icon_text_row_title_view;
            MaterialTextView titleView = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.icon_text_row_title_view);
            int checkState = flowState;
            int checkBoth = checkState & 0x65;
            int checkDoubled = (checkState ^ 0x65 | checkBoth) << 1;
            int checkNegated = -((checkState | 0x65) & ~checkBoth);
            // checkSum is checkState + 0x65 (101); with flowState 84 it is 185, giving flowCounter
            // 57, which is odd, so the throw is skipped.
            int checkSum = (checkDoubled & checkNegated) + (checkNegated | checkDoubled);
            flowCounter = checkSum % 128;
            if (checkSum % 2 == 0) {
                throw null;
            }
            if (titleView != null) {
                // The end icon is optional: it is not null-checked before the constructor.
                AppCompatImageView endIconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView,
                        R.id.end_icon_view);
                // Casting the root throws ClassCastException if the bound view is not a
                // ConstraintLayout.
                IconTextRowBinding binding = new IconTextRowBinding((ConstraintLayout) rootView, iconView,
                        subtitleView, titleView, endIconView);
                int doneCounter = flowCounter;
                int doneBoth = doneCounter & 0x59;
                int doneEither = -(-(doneCounter ^ 0x59 | doneBoth));
                // doneSum is doneCounter + 0x59 (89); with flowCounter 57 it is 146, giving
                // flowState 18.
                int doneSum = (doneBoth & doneEither) + (doneEither | doneBoth);
                flowState = doneSum % 128;
                int doneParity = doneSum % 2;
                return binding;
            }
        }
        // Reached when the subtitle or title lookup returned null; getResourceName turns the id
        // into its full resource name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
