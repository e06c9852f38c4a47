package o;

import app.MotionCardBinding;

import android.os.SystemClock;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.weldaria.weldaria.sandbox.R;

import java.util.Random;

public final class LoadingConfigErrorBinding implements ViewBinding {
    // Flow counters advanced on every call path
    private static int primaryCounter = 1;
    /**
     * Both counters are only ever stored as a value modulo 128, so after the first update each
     * stays within 0 to 127; the parity of each sum decides whether the checks below throw.
     */
    private static int secondaryCounter;
    private final ConstraintLayout rootLayout;
    private TextView titleText;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final MotionCardBinding settingsDisplay;

    private LinearLayoutCompat errorLayout;

    @NonNull
    public final Group contentGroup;

    private LinearLayoutCompat iconLayout;
    private TextView messageText;
    private Guideline guideline;

    @NonNull
    public final LinearLayoutCompat statusLayout;

    @NonNull
    public final AppCompatButton logoutButton;

    private ProgressBar progressBar;

    @NonNull
    public final AppCompatButton retryButton;

    // Picks the implementation from a value mixed out of all arguments
    public static Object dispatch(int selector, int noise, int selectorOffset, int jitter, Object[] args, int offset, int mask) {
        int orTerm = ~(selectorOffset | mask) | selector;
        int notOffset = ~selectorOffset;
        int andTerm = ~(~selector | notOffset | mask);
        int xorTerm = ~(mask | selector) | ~(notOffset | ~mask);
        // All arithmetic is on int and wraps silently on overflow, so the square and the products
        // keep only their low 32 bits.
        int linear = selectorOffset + selector + offset + 1616745821 * jitter + 2077170981 * noise;
        int linearSquared = linear * linear;
        int partial = selectorOffset * -1558553916 + 318941677 + selector * -1558553002 + orTerm * -457 + andTerm * 457
                + xorTerm * 457 + offset * -1558553459 + jitter * 397062201 + noise * 609114465
                + linearSquared * -138936320;
        int selection = -162656556 * selectorOffset + 1587019776 + 806482222 * selector + -484569389 * orTerm
                + andTerm * 484569389 + 484569389 * xorTerm + 321912832 * offset + -395313152 * jitter
                + 904921088 * noise + 345505792 * linearSquared + partial * partial * 1630011392;
        // A selection of 1 reads the stored root, 2 goes through rootOf, and any other value binds
        // a view tree from args[0]. So args must hold the type the chosen branch casts to.
        return selection != 1 ? selection != 2 ? bindViews(args) : rootOf(args) : rootLayoutOf(args);
    }

    private static Object rootOf(Object[] args) {
        // The argument is cast here, so a wrong element type fails with ClassCastException before
        // any counter is touched.
        Object[] rootArgs = {(LoadingConfigErrorBinding) args[0]};
        int beforeLookup = primaryCounter + 0x67;
        secondaryCounter = beforeLookup % 128;
        int priority = Thread.currentThread().getPriority();
        int myPid = android.os.Process.myPid();
        int myUid = android.os.Process.myUid();
        ConstraintLayout layout = (ConstraintLayout) dispatch(-936175972, Thread.currentThread().getPriority(),
                936175973, myUid, rootArgs, myPid, priority);
        int afterLookup = primaryCounter + 0x1b;
        secondaryCounter = afterLookup % 128;
        // Whether this throws depends only on the counter sum's parity, not on the layout
        // returned.
        if (afterLookup % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
        return layout;
    }

    /**
     * Only bindViews calls this, and only after every lookup returned a non-null view, so no field
     * is ever null on a built instance.
     */
    private LoadingConfigErrorBinding(@NonNull ConstraintLayout root, TextView titleText, @NonNull AppCompatButton actionButton,
            @NonNull MotionCardBinding settingsDisplay, LinearLayoutCompat errorLayout, @NonNull Group contentGroup,
            LinearLayoutCompat iconLayout, TextView messageText, Guideline guideline,
            @NonNull LinearLayoutCompat statusLayout, @NonNull AppCompatButton logoutButton, ProgressBar progressBar,
            @NonNull AppCompatButton retryButton) {
        this.rootLayout = root;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.settingsDisplay = settingsDisplay;
        this.errorLayout = errorLayout;
        this.contentGroup = contentGroup;
        this.iconLayout = iconLayout;
        this.messageText = messageText;
        this.guideline = guideline;
        this.statusLayout = statusLayout;
        this.logoutButton = logoutButton;
        this.progressBar = progressBar;
        this.retryButton = retryButton;
    }

    private static Object rootLayoutOf(Object[] args) {
        LoadingConfigErrorBinding binding = (LoadingConfigErrorBinding) args[0];
        int next = secondaryCounter + 0x4d;
        primaryCounter = next % 128;
        // The field is read before the parity check, but it is returned only when the sum is odd.
        ConstraintLayout rootLayout = binding.rootLayout;
        if (next % 2 == 0) {
            throw new NullPointerException();
        }
        return rootLayout;
    }

    private static Object bindViews(Object[] args) {
        // args[0] must be a View; it is the parent searched by every findChildViewById call below.
        View rootView = (View) args[0];
        // Each step adds a fixed amount to one counter and stores it in the other, so the order of
        // lookups fixes the sequence of counter values.
        int beforeTitle = secondaryCounter + 0x47;
        primaryCounter = beforeTitle % 128;
        // The id variable always holds the ID of the lookup that may have just failed, so the
        // final exception names the first required view that was missing.
        int id = 2131296513;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, 2131296513);

        // Both sides reduce to constants; the left one is never greater
        int elapsed = (int) SystemClock.elapsedRealtime();
        int threadId = android.os.Process.myTid();
        int elapsedMix = ((elapsed & ~0x1de28a67) | (~elapsed & ~0xf5e99be2)) * 959 + 0xf56efc48 + 0xc5b8827
                + ((~elapsed & ~0x1de28a67) | (elapsed & ~0xf5e99be2)) * 959;
        int threadMix = ((threadId & ~0x7f04cee0) | 0x3b010b | ~(0xd5fb755f | threadId)) * 717 + 0x9646c7d2
                + (~(0x7f04cee0 | threadId) | (~0xd5fb755f & threadId) | 0x3b010b) * 717;
        if (elapsedMix > threadMix) {
            throw new ArithmeticException("/ by zero");
        }

        // Every view here is required. A null at any step skips all later lookups and goes
        // straight to the exception at the end.
        if (titleText != null) {
            id = 2131296525;
            AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, 2131296525);
            // With the initial counters (1 and 0), a first bind gives 0 + 0x47 = 71 here, then 71
            // + 0x65 = 172, stored as 44; 172 is even, so no exception is thrown.
            int afterButton = primaryCounter + 0x65;
            secondaryCounter = afterButton % 128;
            if (afterButton % 2 != 0) {
                throw new NullPointerException();
            }

            if (actionButton != null) {
                id = 2131296614;
                View settingsView = ViewBindings.findChildViewById(rootView, 2131296614);

                if (settingsView != null) {
                    // Both sides reduce to constants; the left one is always greater
                    int start = (int) android.os.Process.getStartElapsedRealtime();
                    int startMix = ((~(0x33616d3 | start) | 0xbcc8a900) * 345 + 0x92f61b58)
                            + ((start & ~0x33616d3) | 0x3060413) * 345 + ~(start | 0x433756ff) * 345;
                    int currentThreadId = android.os.Process.myTid();
                    int currentThreadMix = ((~(0x5a4261b3 | currentThreadId) | 0x377fb01b) * 191 + 0x810492f5)
                            + ((~0x5a4261b3 & currentThreadId) | 0x253d9008) * 191;

                    // The ID is set before the included layout is bound, so a missing error layout
                    // is reported under this name.
                    id = R.id.error_dialog_layout;
                    Object[] displayArgs = {settingsView};
                    int uptime = (int) SystemClock.uptimeMillis();
                    int random = new Random().nextInt();
                    int startUptime = (int) android.os.Process.getStartUptimeMillis();
                    // The found child view is bound through the included layout's own binding. Its
                    // result is kept as settingsDisplay, not the raw view.
                    MotionCardBinding settingsDisplay = (MotionCardBinding) MotionCardBinding.dispatch(random,
                            1433692207, -1433692206, uptime, displayArgs, (int) SystemClock.uptimeMillis(), startUptime);
                    View errorLayoutView = ViewBindings.findChildViewById(rootView, R.id.error_dialog_layout);
                    if (startMix <= currentThreadMix) {
                        throw new ArithmeticException("/ by zero");
                    }
                    LinearLayoutCompat errorLayout = (LinearLayoutCompat) errorLayoutView;

                    if (errorLayout != null) {
                        int afterLayout = primaryCounter + 0x5f;
                        secondaryCounter = afterLayout % 128;
                        id = 2131296616;
                        Group contentGroup = (Group) ViewBindings.findChildViewById(rootView, 2131296616);
                        int afterGroupLookup = secondaryCounter + 1;
                        primaryCounter = afterGroupLookup % 128;

                        if (contentGroup != null) {
                            int afterGroup = primaryCounter + 37;
                            secondaryCounter = afterGroup % 128;
                            id = R.id.error_loading_config_icon;
                            if (afterGroup % 2 != 0) {
                                ViewBindings.findChildViewById(rootView, R.id.error_loading_config_icon);
                                throw new NullPointerException();
                            }
                            LinearLayoutCompat iconLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView,
                                    R.id.error_loading_config_icon);

                            if (iconLayout != null) {
                                int afterIcon = secondaryCounter + 0x27;
                                primaryCounter = afterIcon % 128;
                                TextView messageText = (TextView) ViewBindings.findChildViewById(rootView,
                                        R.id.error_loading_config_tv);
                                int afterMessageLookup = primaryCounter + 69;
                                secondaryCounter = afterMessageLookup % 128;

                                // The else branch continues the chain; the null branch only
                                // records the ID for the error message.
                                if (messageText == null) {

                                    id = R.id.error_loading_config_tv;
                                } else {

                                    int afterMessage = secondaryCounter + 0x59;
                                    primaryCounter = afterMessage % 128;
                                    id = 2131296679;
                                    if (afterMessage % 2 == 0) {
                                        ViewBindings.findChildViewById(rootView, 2131296679);
                                        throw new NullPointerException();
                                    }
                                    Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, 2131296679);

                                    if (guideline != null) {

                                        LinearLayoutCompat statusLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView,
                                                2131296724);

                                        if (statusLayout == null) {

                                            id = 2131296724;
                                        } else {

                                            int afterStatus = primaryCounter + 0x3d;
                                            secondaryCounter = afterStatus % 128;
                                            if (afterStatus % 2 != 0) {
                                                ViewBindings.findChildViewById(rootView, R.id.logout_btn);
                                                throw new NullPointerException();
                                            }
                                            AppCompatButton logoutButton = (AppCompatButton) ViewBindings.findChildViewById(rootView,
                                                    R.id.logout_btn);

                                            if (logoutButton == null) {

                                                id = R.id.logout_btn;
                                            } else {

                                                int afterLogout = primaryCounter + 0x7d;
                                                secondaryCounter = afterLogout % 128;
                                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView,
                                                        2131296909);
                                                int afterProgress = secondaryCounter + 0x61;
                                                primaryCounter = afterProgress % 128;
                                                if (afterProgress % 2 == 0) {
                                                    throw new NullPointerException();
                                                }

                                                if (progressBar == null) {

                                                    id = 2131296909;
                                                } else {

                                                    AppCompatButton retryButton = (AppCompatButton) ViewBindings.findChildViewById(rootView,
                                                            R.id.retry_btn);

                                                    if (retryButton == null) {

                                                        id = R.id.retry_btn;
                                                    } else {

                                                        // The root view is cast, so a root that is not a
                                                        // ConstraintLayout throws ClassCastException even
                                                        // when every child was found.
                                                        LoadingConfigErrorBinding binding = new LoadingConfigErrorBinding((ConstraintLayout) rootView,
                                                                titleText, actionButton, settingsDisplay, errorLayout,
                                                                contentGroup, iconLayout, messageText, guideline,
                                                                statusLayout, logoutButton, progressBar, retryButton);
                                                        int afterBind = primaryCounter + 0x67;
                                                        secondaryCounter = afterBind % 128;
                                                        return binding;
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
        // This is reached only when a lookup returned null, and id still names that view. If id
        // matches no resource, getResourceName throws Resources.NotFoundException instead.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * This wraps the binding in a one-element array, which is the form rootOf and rootLayoutOf
     * expect as args[0].
     */
    private ConstraintLayout getRootLayout() {
        Object[] args = {this};
        int priority = Thread.currentThread().getPriority();
        int myPid = android.os.Process.myPid();
        int myUid = android.os.Process.myUid();
        return (ConstraintLayout) dispatch(-936175972, Thread.currentThread().getPriority(), 936175973, myUid, args,
                myPid, priority);
    }

    @NonNull
    @Override
    public final View getRoot() {
        Object[] args = {this};
        int myUid = android.os.Process.myUid();
        int myPid = android.os.Process.myPid();
        int threadId = (int) Thread.currentThread().getId();
        return (View) dispatch(-156754605, Thread.currentThread().getPriority(), 156754607, threadId, args, myPid, myUid);
    }

    /**
     * This is the public way to build the binding from an inflated view. It throws
     * NullPointerException, naming the resource, when any required child view is absent.
     */
    public static LoadingConfigErrorBinding bind(@NonNull View rootView) {
        Object[] args = {rootView};
        int totalMemory = (int) Runtime.getRuntime().totalMemory();
        int cpuTime = (int) android.os.Process.getElapsedCpuTime();
        int elapsed = (int) SystemClock.elapsedRealtime();
        return (LoadingConfigErrorBinding) dispatch(-1843849315, (int) Runtime.getRuntime().totalMemory(), 1843849315, elapsed,
                args, cpuTime, totalMemory);
    }
}
