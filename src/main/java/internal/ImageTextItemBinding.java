/*
 * Binds an inflated layout's child views (four images, three text views and a ConstraintLayout
 * root) into one object, and sends every entry point through a single static dispatcher. The
 * public methods pack their inputs into an Object array and pass two selector integers plus
 * several runtime values. dispatch turns the selectors into a branch number and calls the matching
 * implementation. Two shared static counters are rewritten along each path and steer branches
 * inside the implementations. A separate method calls a static method obtained through reflection
 * and rethrows the cause of any failure.
 */
package internal;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import io.weldaria.weldaria.sandbox.R;

import java.lang.reflect.Method;
import java.util.Random;

/**
 * View binding for a layout with four images and three text views.
 */
public final class ImageTextItemBinding implements ViewBinding {
    /**
     * Returned by getLayout and getRoot; bindImpl passes the same view object for container as
     * well.
     */
    private final ConstraintLayout rootView;
    public final AppCompatImageView thirdImage;
    public final AppCompatImageView secondImage;
    public final AppCompatImageView firstImage;
    public final MaterialTextView firstText;
    public final MaterialTextView thirdText;
    public final MaterialTextView secondText;
    public final ConstraintLayout container;
    /**
     * Shared between all calls without synchronization; each update takes a value modulo 128, so
     * it stays within -127 to 127.
     */
    private static int stateMirror = 0;
    /**
     * Starts at 1, read first by the inflate path and by bindImpl, then rewritten alongside
     * stateMirror.
     */
    private static int stateSeed = 1;

    /**
     * Routes an opaque selector to one of the binding operations. The selector is
     * derived from the first and last arguments; the others only add noise.
     */
    public static Object dispatch(int opcode, int noise, int extraNoise, Object[] args, int mask, int moreNoise,
            int opcodeComplement) {
        // The bitwise terms, linear and square mix the selector with the noise arguments; only the
        // final branch value decides which operation runs.
        int notOpcode = ~opcode;
        int notMask = ~mask;
        int termOr = ~(~opcodeComplement | notMask) | notOpcode;
        int termXor = ~(mask | opcodeComplement) | ~(notOpcode | notMask);
        int termNor = ~(notMask | opcode | opcodeComplement);
        int linear = opcode + opcodeComplement + noise + -194346734 * extraNoise + 9035316 * moreNoise;
        int square = linear * linear;
        int stage = opcode * 1174986172 + 1294669563 + opcodeComplement * 1174986598 + termOr * -213 + termXor * 213
                + termNor * 213 + noise * 1174986385 + extraNoise * -1060063438 + moreNoise * 107475828
                + square * 168099840;
        int branch = -787818500 * opcode - 443744256 + -1492047866 * opcodeComplement + 352114683 * termOr
                + termXor * -352114683 + -352114683 * termNor + -1139933184 * noise + 1190920192 * extraNoise
                + 1456996352 * moreNoise + -1774911488 * square + stage * stage * 40566784;
        Object result;
        // A branch value of 1 returns the root, 2 binds a view, 3 returns the layout root, and any
        // other value takes the inflate path below.
        if (branch != 1) {
            if (branch != 2) {
                if (branch != 3) {
                    // Inflate the layout, then bind it
                    Object[] bindArgs = new Object[1];
                    // The inflate path needs a LayoutInflater at index 0 and a ViewGroup at index
                    // 1; any other type fails the cast with ClassCastException.
                    LayoutInflater inflater = (LayoutInflater) args[0];
                    ViewGroup group = (ViewGroup) args[1];
                    int unused = 2 % 2;
                    int seed = stateSeed;
                    int next = (seed ^ 0x5c) + ((seed & 0x5c) << 1) - 1;
                    stateMirror = next % 128;
                    int parity = next % 2;
                    // Inflating with attachToRoot false means the group only supplies layout
                    // parameters and the new view is not added to it.
                    bindArgs[0] = inflater.inflate(R.layout.image_text_item, group, false);
                    int totalMemory = (int) Runtime.getRuntime().totalMemory();
                    // Re-enters dispatch with the same selector pair that bind(View) uses, so the
                    // freshly inflated view goes straight to binding.
                    result = (ImageTextItemBinding) dispatch(1145726052, android.os.Process.myPid(),
                            new Random().nextInt(1454074258), bindArgs, totalMemory,
                            Thread.currentThread().getPriority(), -1145726050);
                    int seedAfter = stateSeed;
                    int nextAfter = (seedAfter & 0x44) + (seedAfter | 0x44) - 1;
                    stateMirror = nextAfter % 128;
                    int parityAfter = nextAfter % 2;
                } else {
                    result = getLayoutImpl(args);
                }
            } else {
                result = bindImpl(args);
            }
        } else {
            result = getRootImpl(args);
        }
        return result;
    }

    /**
     * Wraps this binding in a one-element array, because every implementation reads its receiver
     * from args[0].
     */
    public final ConstraintLayout getLayout() {
        Object[] args = {this};
        int freeMemory = (int) Runtime.getRuntime().freeMemory();
        return (ConstraintLayout) dispatch(-1903971072, (int) Thread.currentThread().getId(),
                (int) Runtime.getRuntime().maxMemory(), args, freeMemory, android.os.Process.myPid(), 1903971075);
    }

    @Override
    public final View getRoot() {
        Object[] args = {this};
        int myTid = android.os.Process.myTid();
        return (View) dispatch(-533569033, (int) android.os.Process.getStartElapsedRealtime(),
                android.os.Process.myPid(), args, myTid, (int) android.os.Process.getStartElapsedRealtime(), 533569034);
    }

    /**
     * Looks up each required child by id in a fixed order, and sets missingId before each lookup.
     * When a lookup returns null, control breaks out of the labeled block, so the id named in the
     * exception is always the one that failed. If the second image is absent, for example,
     * missingId still holds that image's id at the break.
     */
    private static Object bindImpl(Object[] args) {
        View view = (View) args[0];
        int unused = 2 % 2;
        int next = stateSeed + 1;
        stateMirror = next % 128;
        int parity = next % 2;
        int missingId = R.id.image_text_item_first_image;
        AppCompatImageView firstImage = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.image_text_item_first_image);
        // Leaving this block by break, or by falling through without a return, always ends in the
        // NullPointerException below.
        missing: {
            if (firstImage != null) {
                int afterFirst = stateMirror + 123;
                stateSeed = afterFirst % 128;
                int afterFirstParity = afterFirst % 2;
                missingId = R.id.image_text_item_second_image;
                AppCompatImageView secondImage = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.image_text_item_second_image);
                if (secondImage != null) {
                    int seedBeforeThird = stateSeed;
                    int masked = seedBeforeThird & 0x1b;
                    int afterSecond = ((seedBeforeThird ^ 0x1b | masked) << 1)
                            - ~-((seedBeforeThird | 0x1b) & ~masked) - 1;
                    stateMirror = afterSecond % 128;
                    int afterSecondParity = afterSecond % 2;
                    missingId = R.id.image_text_item_third_image;
                    AppCompatImageView thirdImage = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.image_text_item_third_image);
                    int mirrorAfterThird = stateMirror;
                    int afterThird = ((mirrorAfterThird | 0x57) << 1) - (mirrorAfterThird ^ 0x57);
                    stateSeed = afterThird % 128;
                    if (afterThird % 2 == 0) {
                        int trap = 78 / 0;
                        if (thirdImage == null) {
                            break missing;
                        }
                    } else if (thirdImage == null) {
                        break missing;
                    }
                    missingId = R.id.image_text_item_first_text;
                    MaterialTextView firstText = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.image_text_item_first_text);
                    android.os.Process.getStartElapsedRealtime();
                    new Random().nextInt(894114325);
                    if (firstText != null) {
                        int mirrorAfterText = stateMirror;
                        int afterText = (mirrorAfterText & 0x2d) + (mirrorAfterText | 0x2d);
                        stateSeed = afterText % 128;
                        int afterTextParity = afterText % 2;
                        missingId = R.id.image_text_item_fourth_image;
                        View fourthView;
                        ConstraintLayout root;
                        if (afterTextParity == 0) {
                            // The bound view itself becomes the root, so a layout whose root is
                            // not a ConstraintLayout fails here with ClassCastException.
                            root = (ConstraintLayout) view;
                            fourthView = ViewBindings.findChildViewById(view, R.id.image_text_item_fourth_image);
                            int trapAgain = 8 / 0;
                        } else {
                            root = (ConstraintLayout) view;
                            fourthView = ViewBindings.findChildViewById(view, R.id.image_text_item_fourth_image);
                        }
                        int mirrorAfterFourth = stateMirror;
                        int afterFourth = mirrorAfterFourth + 49;
                        stateSeed = afterFourth % 128;
                        int afterFourthParity = afterFourth % 2;
                        // This lookup is fetched as a plain View and cast afterwards, unlike the
                        // other lookups, which are cast at the call.
                        AppCompatImageView fourthImage = (AppCompatImageView) fourthView;
                        if (fourthImage != null) {
                            int xored = mirrorAfterFourth ^ 0x71;
                            int doubled = -(-((mirrorAfterFourth & 0x71) << 1));
                            int summed = (xored & doubled) + (doubled | xored);
                            stateSeed = summed % 128;
                            int summedParity = summed % 2;
                            missingId = R.id.image_text_item_second_text;
                            MaterialTextView secondText = (MaterialTextView) ViewBindings.findChildViewById(view,
                                    R.id.image_text_item_second_text);
                            int mirrorAfterSecondText = stateMirror;
                            int afterSecondText = (mirrorAfterSecondText ^ 0x4e)
                                    + ((mirrorAfterSecondText & 0x4e) << 1) - 1;
                            stateSeed = afterSecondText % 128;
                            int afterSecondTextParity = afterSecondText % 2;
                            if (secondText != null) {
                                int common = mirrorAfterSecondText & 0x43;
                                int combined = common - ~-(-(mirrorAfterSecondText ^ 0x43 | common)) - 1;
                                stateSeed = combined % 128;
                                int combinedParity = combined % 2;
                                missingId = R.id.image_text_item_third_text;
                                MaterialTextView thirdText = (MaterialTextView) ViewBindings.findChildViewById(view,
                                        R.id.image_text_item_third_text);
                                int beforeBuild = stateSeed + 83;
                                stateMirror = beforeBuild % 128;
                                if (beforeBuild % 2 != 0) {
                                    throw null;
                                }
                                if (thirdText != null) {
                                    // root is passed twice, so rootView and container refer to the
                                    // same view.
                                    ImageTextItemBinding binding = new ImageTextItemBinding(root, firstImage,
                                            secondImage, thirdImage, firstText, root, fourthImage, secondText,
                                            thirdText);
                                    int mirrorAtEnd = stateMirror;
                                    int shifted = (mirrorAtEnd ^ 0x44) + ((mirrorAtEnd & 0x44) << 1);
                                    int finalStep = ~shifted + (shifted << 1);
                                    stateSeed = finalStep % 128;
                                    int finalParity = finalStep % 2;
                                    return binding;
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName throws Resources.NotFoundException if the id has no resource name, which
        // would replace the intended message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The parameter order does not follow the field declaration order: root, three images, first
     * text, container, fourth image, then second and third texts.
     */
    private ImageTextItemBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, MaterialTextView materialTextView, ConstraintLayout constraintLayout2, AppCompatImageView appCompatImageView4, MaterialTextView materialTextView2, MaterialTextView materialTextView3) {
        this.rootView = constraintLayout;
        this.firstImage = appCompatImageView;
        this.secondImage = appCompatImageView2;
        this.thirdImage = appCompatImageView3;
        this.firstText = materialTextView;
        this.container = constraintLayout2;
        this.fourthImage = appCompatImageView4;
        this.secondText = materialTextView2;
        this.thirdText = materialTextView3;
    }

    /**
     * Unlike the other child views, this one is private and not final, and only the constructor
     * assigns it.
     */
    private AppCompatImageView fourthImage;

    /**
     * Reads the rootView field of the binding passed in args[0]. That element must be an
     * ImageTextItemBinding, or the cast fails.
     */
    private static Object getLayoutImpl(Object[] args) {
        ImageTextItemBinding binding = (ImageTextItemBinding) args[0];
        int unused = 2 % 2;
        int seed = stateSeed;
        int shifted = (seed ^ 0x71 | seed & 0x71) << 1;
        int negated = -(~seed & 0x71 | seed & ~0x71);
        int next = (shifted & negated) + (negated | shifted);
        stateMirror = next % 128;
        int parity = next % 2;
        ConstraintLayout root = binding.rootView;
        if (parity != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return root;
    }

    /**
     * Forwards to dispatch with the same selector pair that getLayout uses, so getRoot ends up
     * returning the layout root.
     */
    private static Object getRootImpl(Object[] args) {
        Object[] forwardArgs = {(ImageTextItemBinding) args[0]};
        int unused = 2 % 2;
        int seed = stateSeed;
        int xored = seed ^ 0x57;
        int next = ((seed & 0x57 | xored) << 1) - xored;
        stateMirror = next % 128;
        int parity = next % 2;
        int freeMemory = (int) Runtime.getRuntime().freeMemory();
        ConstraintLayout layout = (ConstraintLayout) dispatch(-1903971072, (int) Thread.currentThread().getId(),
                (int) Runtime.getRuntime().maxMemory(), forwardArgs, freeMemory, android.os.Process.myPid(),
                1903971075);
        int after = stateSeed + 101;
        stateMirror = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return layout;
    }

    /**
     * The array carries only the view, matching what bindImpl reads from args[0].
     */
    private static ImageTextItemBinding bind(View view) {
        Object[] args = {view};
        int totalMemory = (int) Runtime.getRuntime().totalMemory();
        return (ImageTextItemBinding) dispatch(1145726052, android.os.Process.myPid(),
                new Random().nextInt(1454074258), args, totalMemory, Thread.currentThread().getPriority(), -1145726050);
    }

    /**
     * The parent group comes second in the array because the inflate path reads the inflater from
     * index 0 and the group from index 1.
     */
    public static ImageTextItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Object[] args = {layoutInflater, viewGroup};
        int myTid = android.os.Process.myTid();
        return (ImageTextItemBinding) dispatch(-1516109732, (int) Runtime.getRuntime().maxMemory(),
                Thread.currentThread().getPriority(), args, myTid, android.os.Process.myUid(), 1516109732);
    }

    /**
     * Invokes a reflectively resolved static method with the two given arguments,
     * rethrowing the underlying cause of any failure.
     */
    public static void invokeReflected(Object first, Object second) {
        // Method.invoke wraps any exception thrown by the target in InvocationTargetException. The
        // inner handler replaces it with its cause, so callers see the target's own exception.
        try {
            try {
                Object[] callArgs = {first, second};
                // A cached Method is used when present; otherwise loadMethod supplies one with two
                // Object parameters, and it is invoked with a null receiver, so it must be static.
                Object cached = genXor.cachedMethod(-537762497);
                ((Method) (cached == null
                        ? genXor.loadMethod((char) (ViewConfiguration.getJumpTapTimeout() >> 16),
                        33 - TextUtils.indexOf("", "", 0, 0), 14304 - TextUtils.getOffsetBefore("", 0), -733139697,
                        false, "u", new Class[]{Object.class, Object.class}) : cached)).invoke(null, callArgs);
                return;
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable undeclared) {
            // Passing through sneakyThrow lets checked throwables leave this method without
            // declaring them.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * The cast to T is erased at runtime, so any Throwable is rethrown unchanged. The
     * RuntimeException return type exists only so that callers can write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
