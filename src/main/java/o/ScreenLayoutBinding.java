/*
 * View binding for a screen whose root is a LinearLayout holding an optional nested scroll view, a
 * required progress indicator, a required status text and a required included item bound through
 * IncludedItemBinding. Every public entry point calls dispatch with fixed and runtime integer
 * arguments. dispatch folds them into a handler number that selects between creating the layout,
 * binding a view and returning the root.
 */
package o;

import android.os.Process;
import android.os.SystemClock;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.util.Random;

public final class ScreenLayoutBinding implements ViewBinding {
    private final LinearLayout rootLayout;
    /**
     * May be null, because bindScreen looks this view up but does not require it.
     */
    private NestedScrollView scrollView;
    public final LinearProgressIndicator progressIndicator;
    public final TextView statusText;
    public final IncludedItemBinding includedItem;

    // Picks one of the handlers below from a hash of the arguments.
    public static Object dispatch(int first, int second, int third, Object[] args, int fourth, int fifth, int sixth) {
        int notFirst = ~first;
        int notThird = ~third;
        int notFifth = ~fifth;
        int maskA = ~(notThird | notFifth) | notFirst;
        int maskB = ~(third | first);
        int maskC = fifth | maskB;
        int maskD = ~(fifth | first) | (~(notFirst | notThird | notFifth) | maskB | ~(third | fifth));
        // Mixes all five integer arguments, and the sum is squared below; both steps wrap modulo
        // 2^32.
        int sum = third + first + second + 1272450877 * fourth + -51365948 * sixth;
        int square = sum * sum;
        int stage = third * 1187242746 + 1002376400 + first * 1187242392 + maskA * -354 + maskC * 177 + maskD * 177
                + second * 1187242569 + fourth * -1484311963 + sixth * 1141305060 + square * 516358144;
        int handler = -261444822 * third + 922746880 + -1437248296 * first + -1175803474 * maskA + maskC * 587901737
                + 587901737 * maskD + -849346560 * second + -1881145344 * fourth + -578813952 * sixth
                + -124846080 * square + stage * stage * -861863936;
        if (handler == 1) {
            return getLayoutFromScreen(args);
        }
        if (handler == 2) {
            return bindScreen(args);
        }
        return getRootFromScreen(args);
    }

    private static Object getLayoutFromScreen(Object[] args) {
        ScreenLayoutBinding binding = (ScreenLayoutBinding) args[0];
        return binding.createLayout();
    }

    private static Object getRootFromScreen(Object[] args) {
        ScreenLayoutBinding binding = (ScreenLayoutBinding) args[0];
        return binding.rootLayout;
    }

    private ScreenLayoutBinding(LinearLayout linearLayout, NestedScrollView nestedScrollView, LinearProgressIndicator linearProgressIndicator, TextView textView, IncludedItemBinding itemBinding) {
        this.rootLayout = linearLayout;
        this.scrollView = nestedScrollView;
        this.progressIndicator = linearProgressIndicator;
        this.statusText = textView;
        this.includedItem = itemBinding;
    }

    /**
     * The returned layout depends on which handler dispatch selects for these arguments.
     */
    private LinearLayout createLayout() {
        return (LinearLayout) dispatch(-1410748245, Process.myTid(), 1410748245, new Object[]{this}, (int) Runtime.getRuntime().totalMemory(), (int) SystemClock.uptimeMillis(), new Random().nextInt(575218477));
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return (View) dispatch(132176169, (int) Thread.currentThread().getId(), -132176168, new Object[]{this}, Process.myUid(), (int) Thread.currentThread().getId(), (int) Process.getElapsedCpuTime());
    }

    private static Object bindScreen(Object[] args) {
        View view = (View) args[0];
        // No null check follows, so a missing scroll view still yields a binding.
        NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, R.id.nlScroll);
        // Holds the id of the view currently being checked, so the exception names the first
        // required view that is absent. If the status text is missing, the message names
        // R.id.statusText.
        int missingId = R.id.progressIndicator;
        LinearProgressIndicator linearProgressIndicator = (LinearProgressIndicator) ViewBindings.findChildViewById(view, R.id.progressIndicator);
        if (linearProgressIndicator != null) {
            missingId = R.id.statusText;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.statusText);
            if (textView != null) {
                missingId = R.id.viewNameNlItem;
                View findChildViewById = ViewBindings.findChildViewById(view, R.id.viewNameNlItem);
                if (findChildViewById != null) {
                    // The found item view goes to IncludedItemBinding.dispatch in a one-element
                    // array, and the result is cast to its binding type.
                    return new ScreenLayoutBinding((LinearLayout) view, nestedScrollView, linearProgressIndicator, textView, (IncludedItemBinding) IncludedItemBinding.dispatch((int) SystemClock.elapsedRealtime(), new Random().nextInt(898555732), (int) Runtime.getRuntime().maxMemory(), (int) Runtime.getRuntime().totalMemory(), 298803555, -298803554, new Object[]{findChildViewById}));
                }
            }
        }
        // Thrown when any required child is missing, with the resource name resolved from the
        // view's resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static ScreenLayoutBinding bindFrom(View view) {
        // Public entry point for binding an existing view; the result of dispatch is cast to this
        // binding type.
        return (ScreenLayoutBinding) dispatch(1295571410, Thread.currentThread().getPriority(), -1295571408, new Object[]{view}, (int) Runtime.getRuntime().maxMemory(), Thread.activeCount(), new Random().nextInt());
    }
}
