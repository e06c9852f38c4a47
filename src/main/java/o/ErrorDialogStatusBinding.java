/*
 * Binds the required child views of an error dialog layout and exposes its root. bind, getRoot and
 * getRootView each pack their argument into an Object array and call dispatch. dispatch routes to
 * bindViews, rootViewOf or resolveRoot by a number computed from its six int arguments. bindViews
 * looks up each child in a fixed order and builds the binding, or throws NullPointerException
 * naming the first missing id. Every path reads and rewrites the static opaqueCounter and
 * opaqueResult, so that state is shared by all instances and threads.
 */
package o;

import app.MotionCardBinding;

import android.os.SystemClock;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.weldaria.weldaria.sandbox.R;

import java.util.Random;

/**
 * View binding of error_dialog_status. The constructor is private, so instances come only
 * from bind(View). Every child view is required and is looked up once, at bind time.
 */
public final class ErrorDialogStatusBinding implements ViewBinding {
    /**
     * These fields are static and unsynchronized. Each call into bindViews, rootViewOf or
     * resolveRoot stores a value modulo 128 into one of them. Because Java's % keeps the sign,
     * stored values range from -127 to 127.
     */
    private static int opaqueCounter = 1;
    private static int opaqueResult = 0;
    private AppCompatTextView buttonRetry;
    private LinearLayoutCompat errorDialogLayout;
    /**
     * Comes from MotionCardBinding.dispatch on the included child view, not from a direct cast of
     * a found view.
     */
    private MotionCardBinding errorImageview;
    private AppCompatTextView messageTextview;
    private ProgressBar progressDeterminate;
    private final ConstraintLayout rootView;
    /**
     * The only public field; the other children have no accessor in this class.
     */
    public final AppCompatTextView titleTextView;

    // Picks one of the implementations below from a value computed out of the arguments.
    public static Object dispatch(int seed, int key, int pairKey, int factor, int weight, int offset, Object[] args) {
        // All six ints feed this arithmetic and int overflow wraps silently, so the selector
        // depends on more than the key pair. The result is compared only against 1 and 2.
        int notKey = ~key;
        int anyBits = pairKey | seed | notKey;
        int notPairKey = ~pairKey;
        int notSeedOrNotKey = ~seed | notKey;
        int leftMask = ~notSeedOrNotKey | notPairKey;
        int rightMask = ~(seed | (notKey | notPairKey)) | ~(notSeedOrNotKey | pairKey);
        int sum = key + pairKey + offset + 2053704882 * factor + -167119771 * weight;
        int sumSquared = sum * sum;
        int mixed = key * -1228230693 - 288632672 + pairKey * -1228230521 + anyBits * -86 + leftMask * 86 + rightMask * 86
                + offset * -1228230607 + factor * 927583762 + weight * -1784727723 + sumSquared * 1163984896;
        int selector = -385660469 * key - 1543503872 + 1501345335 * pairKey + 1203980746 * anyBits + leftMask * -1203980746
                + -1203980746 * rightMask + -1589641216 * offset + 511705088 * factor + -1639972864 * weight
                + 1278279680 * sumSquared + mixed * mixed * 992935936;
        // Selector 1 goes to resolveRoot, 2 goes to bindViews, and any other value goes to
        // rootViewOf. args must have the shape the chosen branch casts: a binding for the root
        // paths and a View for bindViews.
        return selector != 1 ? selector != 2 ? rootViewOf(args) : bindViews(args)
                : resolveRoot(args);
    }

    private static Object resolveRoot(Object[] args) {
        // Wraps the same binding in a fresh array and re-enters dispatch with the key pair that
        // getRootView also uses, then casts the result to ConstraintLayout.
        Object[] rootArgs = {(ErrorDialogStatusBinding) args[0]};
        int ignored = 2 % 2;
        int counter = opaqueCounter;
        int step = (counter & 0x13) + (counter | 0x13);
        opaqueResult = step % 128;
        int stepParity = step % 2;
        int nextInt = new Random().nextInt(1096184849);
        int uptime = (int) SystemClock.uptimeMillis();
        ConstraintLayout layout = (ConstraintLayout) dispatch(nextInt, -463189695, 463189695,
                (int) android.os.Process.getStartUptimeMillis(), android.os.Process.myPid(), uptime, rootArgs);
        int nextCounter = opaqueCounter;
        int nextStep = (nextCounter ^ 0x71) - ~-(-((nextCounter & 0x71) << 1)) - 1;
        opaqueResult = nextStep % 128;
        if (nextStep % 2 != 0) {
            throw null;
        }
        return layout;
    }

    /**
     * Private, so bind(View) is the only way to get an instance. Each argument is stored as given,
     * with no null checks here.
     */
    private ErrorDialogStatusBinding(ConstraintLayout rootView, AppCompatTextView titleTextView, AppCompatTextView messageTextview, AppCompatTextView buttonRetry, MotionCardBinding errorImageview, LinearLayoutCompat errorDialogLayout, ProgressBar progressDeterminate) {
        this.rootView = rootView;
        this.titleTextView = titleTextView;
        this.messageTextview = messageTextview;
        this.buttonRetry = buttonRetry;
        this.errorImageview = errorImageview;
        this.errorDialogLayout = errorDialogLayout;
        this.progressDeterminate = progressDeterminate;
    }

    private static Object rootViewOf(Object[] args) {
        // args[0] must be an ErrorDialogStatusBinding, or the cast throws ClassCastException.
        ErrorDialogStatusBinding binding = (ErrorDialogStatusBinding) args[0];
        int ignored = 2 % 2;
        int counter = opaqueCounter;
        int step = -2 - ~(counter + 106);
        opaqueResult = step % 128;
        int stepParity = step % 2;
        // Returns the root captured at bind time; this path does no view lookup.
        ConstraintLayout rootView = binding.rootView;
        int nextStep = counter + 35;
        opaqueResult = nextStep % 128;
        if (nextStep % 2 != 0) {
            int crash = 57 / 0;
        }
        return rootView;
    }

    private static Object bindViews(Object[] args) {
        // args[0] must be a View. It must also be a ConstraintLayout, because the constructor call
        // below casts it.
        View view = (View) args[0];
        int ignored = 2 % 2;
        int state = opaqueResult;
        int masked = state & 0x73;
        int merged = -(-(state ^ 0x73 | masked));
        int step = ((masked | merged) << 1) - (merged ^ masked);
        opaqueCounter = step % 128;
        int stepParity = step % 2;
        // missingId holds the id of the lookup about to run, so a null result falls through to the
        // shared throw at the end with that id. For the image view and error_dialog_layout, it is
        // set in the else branches instead.
        int missingId = 2131296509;
        AppCompatTextView titleTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131296509);
        int titleState = opaqueResult;
        int titleMasked = titleState & 0x5f;
        int titleStep = titleMasked + (titleState ^ 0x5f | titleMasked);
        opaqueCounter = titleStep % 128;
        int titleParity = titleStep % 2;
        // Each lookup is nested inside the previous success. Children are searched as title,
        // message, retry button, image, dialog layout, then progress bar, and only the first
        // missing one is reported.
        if (titleTextView != null) {
            int messageStep = (titleState ^ 0x68) + ((titleState & 0x68) << 1) - 1;
            opaqueCounter = messageStep % 128;
            int messageParity = messageStep % 2;
            missingId = 2131296558;
            AppCompatTextView messageTextview = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131296558);
            if (messageTextview != null) {
                int buttonState = opaqueResult;
                int buttonXor = buttonState & ~0x73 | ~buttonState & 0x73;
                int buttonCarry = (buttonState & 0x73) << 1;
                int buttonStep = ((buttonXor | buttonCarry) << 1) - (buttonCarry ^ buttonXor);
                opaqueCounter = buttonStep % 128;
                int buttonParity = buttonStep % 2;
                missingId = 2131296566;
                AppCompatTextView buttonRetry = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131296566);
                int imageCounter = opaqueCounter;
                int imageStep = (imageCounter & 0x39) + (imageCounter | 0x39);
                int imageResult = imageStep % 128;
                opaqueResult = imageResult;
                int imageParity = imageStep % 2;
                if (buttonRetry != null) {
                    imageResult += 67;
                    opaqueCounter = imageResult % 128;
                    if (imageResult % 2 == 0) {
                        ViewBindings.findChildViewById(view, 2131296614);
                        throw null;
                    }
                    View errorImageview = ViewBindings.findChildViewById(view, 2131296614);
                    if (errorImageview != null) {
                        // The found child is the only argument passed to
                        // MotionCardBinding.dispatch, and the result is cast to MotionCardBinding.
                        // The time, random and process values are further dispatch inputs.
                        Object[] childArgs = {errorImageview};
                        int uptime = (int) SystemClock.uptimeMillis();
                        int nextInt = new Random().nextInt();
                        int startUptime = (int) android.os.Process.getStartUptimeMillis();
                        MotionCardBinding includedBinding = (MotionCardBinding) MotionCardBinding.dispatch(nextInt,
                                1433692207, -1433692206, uptime, childArgs, (int) SystemClock.uptimeMillis(), startUptime);
                        int layoutCounter = opaqueCounter;
                        int layoutMasked = layoutCounter & 0x2b;
                        int layoutXor = (layoutCounter | 0x2b) & ~layoutMasked;
                        int layoutCarry = -(-(layoutMasked << 1));
                        int layoutStep = (layoutXor & layoutCarry) + (layoutXor | layoutCarry);
                        opaqueResult = layoutStep % 128;
                        if (layoutStep % 2 != 0) {
                            LinearLayoutCompat errorDialogLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(view,
                                    R.id.error_dialog_layout);
                            ((Object) null).hashCode();
                            throw null;
                        }
                        LinearLayoutCompat errorDialogLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(view,
                                R.id.error_dialog_layout);
                        if (errorDialogLayout != null) {
                            missingId = 2131296908;
                            ProgressBar progressDeterminate = (ProgressBar) ViewBindings.findChildViewById(view, 2131296908);
                            if (progressDeterminate != null) {
                                // view is cast to ConstraintLayout here, so a root of another type
                                // throws ClassCastException even when every child was found.
                                ErrorDialogStatusBinding binding = new ErrorDialogStatusBinding((ConstraintLayout) view, titleTextView,
                                        messageTextview, buttonRetry, includedBinding, errorDialogLayout, progressDeterminate);
                                int doneState = opaqueResult;
                                int doneStep = ((doneState ^ 0x1b | doneState & 0x1b) << 1)
                                        - ~-(~doneState & 0x1b | doneState & ~0x1b) - 1;
                                opaqueCounter = doneStep % 128;
                                int doneParity = doneStep % 2;
                                return binding;
                            }
                        } else {
                            missingId = R.id.error_dialog_layout;
                        }
                    } else {
                        missingId = 2131296614;
                    }
                }
            }
        }
        // getResourceName turns the id into its package:type/entry name for the message. An id
        // unknown to these Resources throws Resources.NotFoundException instead.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns the bound root typed as ConstraintLayout. It goes through dispatch with this binding
     * as the only argument.
     */
    private ConstraintLayout getRootView() {
        Object[] args = {this};
        int nextInt = new Random().nextInt(1096184849);
        int uptime = (int) SystemClock.uptimeMillis();
        return (ConstraintLayout) dispatch(nextInt, -463189695, 463189695,
                (int) android.os.Process.getStartUptimeMillis(), android.os.Process.myPid(), uptime, args);
    }

    @Override
    public final View getRoot() {
        Object[] args = {this};
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        int cpuTime = (int) android.os.Process.getElapsedCpuTime();
        return (View) dispatch(maxMemory, -810448267, 810448268, (int) Thread.currentThread().getId(),
                (int) android.os.Process.getStartUptimeMillis(), cpuTime, args);
    }

    /**
     * Creates a binding from an inflated layout view. The cast requires dispatch to route to
     * bindViews, the only branch that returns an ErrorDialogStatusBinding, and missing children
     * surface as NullPointerException.
     */
    public static ErrorDialogStatusBinding bind(View view) {
        Object[] args = {view};
        int myPid = android.os.Process.myPid();
        int pid = android.os.Process.myPid();
        return (ErrorDialogStatusBinding) dispatch(myPid, -293043522, 293043524,
                (int) android.os.Process.getStartUptimeMillis(), Thread.currentThread().getPriority(), pid, args);
    }
}
