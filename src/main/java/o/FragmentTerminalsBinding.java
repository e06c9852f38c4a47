package o;

import app.MotionCardBinding;

import android.os.Process;
import android.os.SystemClock;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textview.MaterialTextView;

import io.weldaria.weldaria.sandbox.R;

import java.util.Random;

/**
 * Holds every view of one layout, each looked up once in bindView and kept for the life of the
 * binding.
 */
public final class FragmentTerminalsBinding implements ViewBinding {
    /**
     * Shared by all instances and threads. Each method folds it forward and stores a remainder
     * modulo 128, and its parity picks a branch.
     */
    private static int mixState = 1;
    private static int mixCounter;


    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final MaterialTextView title;
    @NonNull
    private ConstraintLayout contentLayout;
    @NonNull
    public final MotionCardBinding display;
    @NonNull
    public final LinearLayoutCompat header;
    @NonNull
    public final AppCompatButton button;
    @NonNull
    public final LayoutBinding intent;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final AppCompatEditText editText;
    @NonNull
    public final AppCompatImageButton imageButton;
    @NonNull
    public final LinearLayoutCompat footer;
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;
    @NonNull
    public final MaterialTextView subtitle;
    @NonNull
    public final LinearLayoutCompat panel;

    /**
     * Private: instances come only from bindView, which passes views that have each passed a null
     * check.
     */
    private FragmentTerminalsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout, @NonNull MaterialTextView title, @NonNull MotionCardBinding display, @NonNull LinearLayoutCompat header, @NonNull AppCompatButton button, @NonNull LayoutBinding intent, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView, @NonNull AppCompatEditText editText, @NonNull AppCompatImageButton imageButton, @NonNull LinearLayoutCompat footer, @NonNull ShimmerFrameLayout shimmerLayout, @NonNull MaterialTextView subtitle, @NonNull LinearLayoutCompat panel) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.title = title;
        this.display = display;
        this.header = header;
        this.button = button;
        this.intent = intent;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.editText = editText;
        this.imageButton = imageButton;
        this.footer = footer;
        this.shimmerLayout = shimmerLayout;
        this.subtitle = subtitle;
        this.panel = panel;
    }

    @NonNull
    private ConstraintLayout rootLayout() {
        Object[] args = {this};
        int i = (int) Runtime.getRuntime().maxMemory();
        int myPid = Process.myPid();
        return (ConstraintLayout) dispatch(-401366161, i, Process.myUid(), args, Process.myPid(), myPid, 401366163);
    }

    @NonNull
    public static FragmentTerminalsBinding bind(@NonNull View view) {
        Object[] args = {view};
        int nextInt = new Random().nextInt();
        int activeCount = Thread.activeCount();
        return (FragmentTerminalsBinding) dispatch(-1499009556, nextInt, (int) Process.getStartUptimeMillis(), args, Process.myPid(), activeCount, 1499009557);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        // Same route as rootLayout but with different constants. The result is returned as the
        // View required by ViewBinding.
        Object[] args = {this};
        int myTid = Process.myTid();
        int myPid = Process.myPid();
        return (View) dispatch(2054584346, myTid, (int) Process.getStartUptimeMillis(), args, Process.myUid(), myPid, -2054584346);
    }

    // Picks one of the implementations below from a selector computed out of the arguments.
    public static Object dispatch(int i, int i1, int i2, Object[] args, int i3, int i4, int i5) {
        // All arithmetic here is 32-bit int and wraps silently on overflow. The selector is
        // defined on those wrapped values, so widening any term to long would change which branch
        // runs.
        int i6 = ~i5;
        int i7 = ~(i6 | i);
        int i8 = i6 | ~i;
        int i9 = ~(i5 | i) | ~(i8 | i1);
        int i10 = ~i1 | i8;
        int i11 = i5 + i + i4 + 770105990 * i2 + -157043368 * i3;
        int i12 = i11 * i11;
        int i13 = i5 * 105828664 + 1394048361 + i * 105827886 + i7 * -778 + i9 * -389 + i10 * 389 + i4 * 105828275
                + i2 * -227623502 + i3 * 619312264 + i12 * 1925971968;
        int i14 = 315592168 * i5 - 1432092672 + -1000312294 * i + -1315904462 * i7 + -657952231 * i9 + 657952231 * i10
                + -342360064 * i4 + -2121269248 * i2 + 1950351360 * i3 + -66846720 * i12 + i13 * i13 * 261881856;
        // A selector of 1 runs bindView and 2 runs readRoot. Any other value, including every
        // negative one, runs resolveRoot.
        return i14 != 1
                ? i14 != 2 ? resolveRoot(args) : readRoot(args)
                : bindView(args);
    }

    private static Object resolveRoot(Object[] args) {
        // The argument must be a FragmentTerminalsBinding; any other type fails this cast with
        // ClassCastException.
        Object[] rootArgs = {(FragmentTerminalsBinding) args[0]};
        int i = 2 % 2;
        int i1 = mixCounter;
        int i2 = i1 ^ 0x59;
        int i3 = -(-((i1 & 0x59) << 1));
        int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
        mixState = i4 % 128;
        int i5 = i4 % 2;
        int i6 = (int) Runtime.getRuntime().maxMemory();
        int myPid = Process.myPid();
        // Re-enters dispatch with the same constants rootLayout uses.
        ConstraintLayout layout = (ConstraintLayout) dispatch(-401366161, i6, Process.myUid(), rootArgs,
                Process.myPid(), myPid, 401366163);
        int i7 = mixState + 49;
        mixCounter = i7 % 128;
        if (i7 % 2 != 0) {
            throw null;
        }
        return layout;
    }

    /**
     * The result is always the stored rootView field. The counter updates around it do not change
     * what is returned.
     */
    private static Object readRoot(Object[] args) {
        FragmentTerminalsBinding binding = (FragmentTerminalsBinding) args[0];
        int i = 2 % 2;
        int i1 = mixCounter;
        int i2 = i1 & 0x79;
        int i3 = i2 + (i1 ^ 0x79 | i2);
        int i4 = i3 % 128;
        mixState = i4;
        int i5 = i3 % 2;
        ConstraintLayout rootView = binding.rootView;
        int i6 = ((i4 ^ 0x5f | i4 & 0x5f) << 1) - (~i4 & 0x5f | i4 & ~0x5f);
        mixCounter = i6 % 128;
        int i7 = i6 % 2;
        return rootView;
    }

    private static Object bindView(Object[] args) {
        View view = (View) args[0];
        int i = 2 % 2;
        int i1 = mixCounter;
        int i2 = (i1 & 0x6b) + (i1 | 0x6b);
        mixState = i2 % 128;
        int i3 = i2 % 2;
        // id must name the view that was not found when control leaves the labeled block. Most
        // lookups set it just before searching; three set it in an else branch after the search
        // fails.
        int id = 2131296520;
        ConstraintLayout contentLayout;
        if (i3 == 0) {
            contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131296520);
            int i5 = 56 / 0;
        } else {
            contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131296520);
        }
        int i5 = mixState;
        int i6 = i5 & 0x73;
        int i7 = -(-(i5 | 0x73));
        int i8 = ((i6 | i7) << 1) - (i7 ^ i6);
        mixCounter = i8 % 128;
        if (i8 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        // Every failed null check ends this block, either by break or by falling through, and then
        // reaches the exception at the end.
        missing: {
            if (contentLayout != null) {
                id = 2131296564;
                MaterialTextView title = (MaterialTextView) ViewBindings.findChildViewById(view, 2131296564);
                if (title != null) {
                    int i9 = mixState;
                    int i10 = i9 & 0x4b;
                    int i11 = i10 + (i9 ^ 0x4b | i10);
                    mixCounter = i11 % 128;
                    int i12 = i11 % 2;
                    id = 2131296614;
                    // Kept as a plain View because it is handed to MotionCardBinding.dispatch as
                    // its only argument.
                    View displayView = ViewBindings.findChildViewById(view, 2131296614);
                    if (displayView != null) {
                        int i13 = mixState + 73;
                        mixCounter = i13 % 128;
                        if (i13 % 2 != 0) {
                            Object[] displayArgs = {displayView};
                            int i14 = (int) SystemClock.uptimeMillis();
                            int nextInt = new Random().nextInt();
                            int i15 = (int) Process.getStartUptimeMillis();
                            MotionCardBinding display = (MotionCardBinding) MotionCardBinding.dispatch(nextInt,
                                    1433692207, -1433692206, i14, displayArgs, (int) SystemClock.uptimeMillis(), i15);
                            ((Object) null).hashCode();
                            throw null;
                        }
                        Object[] displayArgs = {displayView};
                        int i14 = (int) SystemClock.uptimeMillis();
                        int nextInt = new Random().nextInt();
                        int i15 = (int) Process.getStartUptimeMillis();
                        MotionCardBinding display = (MotionCardBinding) MotionCardBinding.dispatch(nextInt,
                                1433692207, -1433692206, i14, displayArgs, (int) SystemClock.uptimeMillis(), i15);
                        id = R.id.error_dialog_layout;
                        // This is the only lookup that names its id through an R constant rather
                        // than a literal.
                        LinearLayoutCompat header = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.error_dialog_layout);
                        if (header != null) {
                            int i16 = mixState;
                            int i17 = i16 & 0x53;
                            int i18 = -(-(i16 ^ 0x53 | i17));
                            int i19 = ((i17 | i18) << 1) - (i18 ^ i17);
                            mixCounter = i19 % 128;
                            int i20 = i19 % 2;
                            id = 2131296856;
                            if (i20 != 0) {
                                AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(view, 2131296856);
                                throw null;
                            }
                            AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(view, 2131296856);
                            if (button != null) {
                                int i21 = mixState;
                                int i22 = i21 & 0x77;
                                int i23 = i21 ^ 0x77 | i22;
                                int i24 = ((i22 | i23) << 1) - (i23 ^ i22);
                                mixCounter = i24 % 128;
                                int i25 = i24 % 2;
                                id = 2131296898;
                                View intentView;
                                if (i25 != 0) {
                                    intentView = ViewBindings.findChildViewById(view, 2131296898);
                                    int i26 = 8 / 0;
                                    if (intentView == null) {
                                        break missing;
                                    }
                                } else {
                                    intentView = ViewBindings.findChildViewById(view, 2131296898);
                                    if (intentView == null) {
                                        break missing;
                                    }
                                }
                                // Same pattern as display: the found view is wrapped by
                                // LayoutBinding.dispatch.
                                Object[] intentArgs = {intentView};
                                int i26 = (int) Thread.currentThread().getId();
                                LayoutBinding intent = (LayoutBinding) LayoutBinding.dispatch((int) Runtime.getRuntime().maxMemory(),
                                        new Random().nextInt(2093336904), i26, intentArgs, Process.myPid(),
                                        -1738769199, 1738769201);
                                id = 2131296908;
                                View progressView = ViewBindings.findChildViewById(view, 2131296908);
                                int i27 = mixCounter;
                                int i28 = i27 & 0x1f;
                                int i29 = i28 + (i27 ^ 0x1f | i28);
                                mixState = i29 % 128;
                                int i30 = i29 % 2;
                                // Casting null gives null, so the null check below still catches a
                                // missing view.
                                ProgressBar progressBar = (ProgressBar) progressView;
                                if (progressBar != null) {
                                    i27 += 27;
                                    mixState = i27 % 128;
                                    int i31 = i27 % 2;
                                    id = 2131296950;
                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131296950);
                                    int i32 = mixCounter;
                                    int i33 = i32 & 0x15;
                                    int i34 = -(-(i32 ^ 0x15 | i33));
                                    int i35 = ((i33 | i34) << 1) - (i34 ^ i33);
                                    mixState = i35 % 128;
                                    if (i35 % 2 == 0) {
                                        throw null;
                                    }
                                    if (recyclerView != null) {
                                        // id is not set before this lookup. On failure it is set
                                        // in the matching else branch.
                                        AppCompatEditText editText = (AppCompatEditText) ViewBindings.findChildViewById(view, 2131297011);
                                        int i36 = mixCounter;
                                        int i37 = i36 & 0x2b;
                                        int i38 = -(-(i36 ^ 0x2b | i37));
                                        int i39 = ((i37 | i38) << 1) - (i38 ^ i37);
                                        mixState = i39 % 128;
                                        int i40 = i39 % 2;
                                        if (editText != null) {
                                            i36 += 33;
                                            mixState = i36 % 128;
                                            if (i36 % 2 == 0) {
                                                AppCompatImageButton imageButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, 2131297013);
                                                ((Object) null).hashCode();
                                                throw null;
                                            }
                                            AppCompatImageButton imageButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, 2131297013);
                                            int i41 = mixCounter;
                                            int i42 = i41 + 125;
                                            mixState = i42 % 128;
                                            int i43 = i42 % 2;
                                            if (imageButton != null) {
                                                int i44 = i41 & 0x53;
                                                int i45 = (i41 | 0x53) & ~i44;
                                                int i46 = -(-(i44 << 1));
                                                int i47 = (i45 & i46) + (i46 | i45);
                                                mixState = i47 % 128;
                                                int i48 = i47 % 2;
                                                id = 2131297014;
                                                LinearLayoutCompat footer;
                                                if (i48 == 0) {
                                                    footer = (LinearLayoutCompat) ViewBindings.findChildViewById(view, 2131297014);
                                                    int i49 = 86 / 0;
                                                } else {
                                                    footer = (LinearLayoutCompat) ViewBindings.findChildViewById(view, 2131297014);
                                                }
                                                if (footer != null) {
                                                    int i49 = mixCounter + 5;
                                                    mixState = i49 % 128;
                                                    int i50 = i49 % 2;
                                                    id = 2131297042;
                                                    if (i50 == 0) {
                                                        ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(view, 2131297042);
                                                        throw null;
                                                    }
                                                    ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(view, 2131297042);
                                                    int i51 = mixState;
                                                    int i52 = i51 & 0x2b;
                                                    int i53 = -(-(i51 ^ 0x2b | i52));
                                                    int i54 = (i52 ^ i53) + ((i53 & i52) << 1);
                                                    int i55 = i54 % 128;
                                                    mixCounter = i55;
                                                    if (i54 % 2 != 0) {
                                                        ((Object) null).hashCode();
                                                        throw null;
                                                    }
                                                    if (shimmerLayout != null) {
                                                        int i56 = (i55 & 0x65) + (i55 | 0x65);
                                                        mixState = i56 % 128;
                                                        if (i56 % 2 == 0) {
                                                            MaterialTextView subtitle = (MaterialTextView) ViewBindings.findChildViewById(view, 2131297170);
                                                            ((Object) null).hashCode();
                                                            throw null;
                                                        }
                                                        MaterialTextView subtitle = (MaterialTextView) ViewBindings.findChildViewById(view, 2131297170);
                                                        if (subtitle != null) {
                                                            id = 2131297223;
                                                            LinearLayoutCompat panel = (LinearLayoutCompat) ViewBindings.findChildViewById(view, 2131297223);
                                                            if (panel != null) {
                                                                // Casts the root to ConstraintLayout only after
                                                                // every child has been found. A root of another type
                                                                // throws ClassCastException here, not the
                                                                // missing-view exception.
                                                                FragmentTerminalsBinding layoutBinding = new FragmentTerminalsBinding((ConstraintLayout) view, contentLayout, title, display, header, button, intent, progressBar, recyclerView, editText, imageButton, footer, shimmerLayout, subtitle, panel);
                                                                int i57 = mixState;
                                                                int i58 = i57 & ~0xf | ~i57 & 0xf;
                                                                int i59 = (i57 & 0xf) << 1;
                                                                int i60 = (i58 & i59) + (i59 | i58);
                                                                mixCounter = i60 % 128;
                                                                int i61 = i60 % 2;
                                                                return layoutBinding;
                                                            }
                                                        } else {
                                                            id = 2131297170;
                                                        }
                                                    }
                                                }
                                            } else {
                                                id = 2131297013;
                                            }
                                        } else {
                                            id = 2131297011;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the "package:type/entry" form and throws
        // Resources.NotFoundException if the id is not a known resource.
        String resourceName = view.getResources().getResourceName(id);
        // A missing view is reported as NullPointerException, so callers must catch that type. The
        // message gives the resource name, not the raw integer.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
