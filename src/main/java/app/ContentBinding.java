/*
 * Finds a text label, a recycler list, a nested linear layout and a progress bar inside a root
 * linear layout and keeps them as one binding object. The public entry points bind and getRoot,
 * and the private getLinearLayout, wrap their single argument in an Object array and pass it to
 * dispatch with values read from the thread, process, runtime or a Random. dispatch turns those
 * integers into a selector that picks view lookup, a nested dispatch or a direct field read. Every
 * helper rewrites the two static counters from each other, reducing them modulo 128.
 */
package app;

import android.os.Process;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.weldaria.weldaria.sandbox.R;

import java.util.Random;

/**
 * Instances come only from bindViews through the private constructor, so every field is non-null
 * once a binding exists.
 */
public final class ContentBinding implements ViewBinding {
    // Rolling counters updated on every dispatched call.
    private static int stateCbc = 1;
    /**
     * Read and written together with stateCbc by each helper, with no synchronization.
     */
    private static int stateEcb = 0;
    /**
     * Handed to the constructor by bindViews and returned unchanged by getRootLayout.
     */
    private final LinearLayout rootView;

    public final TextView textView;

    public final RecyclerView recyclerView;

    private LinearLayout linearLayout;

    public final ProgressBar progressBar;

    /**
     * Mixes the key arguments into a selector and routes the call:
     * 1 binds the views, 2 fetches the root through another dispatch,
     * anything else returns the root layout directly.
     */
    public static Object dispatch(int noise1, int key, int noise2, int keyOffset, int noise3, int noise4, Object[] args) {
        // These bitwise terms use only key, keyOffset and noise3 and feed the linear mixes below.
        int notKey = ~key;
        int notNoise3 = ~noise3;
        int termA = ~(notKey | notNoise3) | keyOffset;
        int termB = noise3 | notKey;
        int termC = ~(noise3 | keyOffset) | (~(notKey | ~keyOffset | notNoise3) | ~(keyOffset | key));
        // Int arithmetic wraps on overflow here and in the products that follow, so every result
        // stays a 32-bit value.
        int sum = keyOffset + key + noise1 + 764943627 * noise4 + 189947931 * noise2;
        int sumSquared = sum * sum;
        int hash = keyOffset * 1860537600 + 224780607 + key * 1860537600 + termA * 1034 + termB * -517 + termC * 517 + noise1 * 1860538117
                + noise4 * -1861700041 + noise2 * -831392377 + sumSquared * 995229696;
        // The selector depends on all six integer arguments, and only the values 1 and 2 reach a
        // special branch.
        int selector = keyOffset * -973936384 - 801505280 + -973936384 * key + 1838296578 * termA + 1228335359 * termB + -1228335359 * termC
                + 2092695552 * noise1 + -1475084288 * noise4 + -1479278592 * noise2 + -626393088 * sumSquared + hash * hash * 1053163520;
        switch (selector) {
            case 1:
                return bindViews(args);
            case 2:
                return getRootBinding(args);
            default:
                return getRootLayout(args);
        }
    }

    /**
     * Expects args[0] to be a ContentBinding and casts the nested dispatch result to LinearLayout,
     * so that call must land on a branch that returns a layout.
     */
    private static Object getRootBinding(Object[] args) {
        Object[] innerArgs = {(ContentBinding) args[0]};
        int zero = 2 % 2;
        int state = stateEcb;
        int combined = state | 77;
        // Starting from stateEcb 0, combined is 77 and next is 154 minus 77, giving 77, so
        // stateCbc becomes 77.
        int next = (combined << 1) - (~(state & 77) & combined);
        stateCbc = next % 128;
        int parity = next % 2;
        int priority = Thread.currentThread().getPriority();
        int nextInt = new Random().nextInt(997013848);
        int myUid = Process.myUid();
        // Random, thread and process values change between calls, but key and keyOffset are fixed
        // here.
        LinearLayout layout = (LinearLayout) dispatch(nextInt, -522334000, Process.myPid(), 522334000, priority, myUid, innerArgs);
        int current = stateCbc;
        int both = current & 83;
        int shifted = (current ^ 83 | both) << 1;
        int negated = -((current | 83) & ~both);
        int updated = (shifted & negated) + (negated | shifted);
        // Writes back to stateEcb, derived from the stateCbc value that the nested dispatch may
        // have changed.
        stateEcb = updated % 128;
        int updatedParity = updated % 2;
        return layout;
    }

    @Override
    public final View getRoot() {
        Object[] args = {this};
        int totalMemory = (int) Runtime.getRuntime().totalMemory();
        int totalMemory2 = (int) Runtime.getRuntime().totalMemory();
        int myUid = Process.myUid();
        // The result is cast to View, so the chosen branch must return the root or another View.
        return (View) dispatch(totalMemory2, -697726310, (int) Runtime.getRuntime().maxMemory(), 697726312, totalMemory, myUid, args);
    }
    /**
     * Expects args[0] to be the inflated root View and looks up the children in a fixed order. id
     * holds the identifier currently being sought, so the failure message at the end names the
     * first lookup that returned null.
     */
    private static Object bindViews(Object[] args) {
        View view = (View) args[0];
        int zero = 2 % 2;
        int state = stateEcb;
        // With stateEcb 0: (114 << 1) minus 114 is 114, its complement is -115, and -2 minus -115
        // gives 113.
        int next = -2 - ~(((state | 114) << 1) - (state ^ 114));
        stateCbc = next % 128;
        int parity = next % 2;
        int id = R.id.label;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.label);
        int state2 = stateEcb;
        // With stateEcb 0 this is 16 minus 8 minus 1, giving 7.
        int next2 = ((state2 | 8) << 1) - (state2 ^ 8) - 1;
        stateCbc = next2 % 128;
        if (next2 % 2 == 0) {
            int trap = 16 / 0;
        }
        if (textView != null) {
            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view);
            if (recyclerView != null) {
                int state3 = stateCbc;
                int differing = state3 ^ 97;
                int shifted = (state3 & 97 | differing) << 1;
                int negated = -differing;
                int next3 = ((shifted | negated) << 1) - (shifted ^ negated);
                stateEcb = next3 % 128;
                int parity3 = next3 % 2;
                id = R.id.fragment_status_check_linear_layout;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.fragment_status_check_linear_layout);
                if (linearLayout != null) {
                    int state4 = stateEcb;
                    int next4 = ((state4 ^ 13 | state4 & 13) << 1) - ~-(~state4 & 13 | state4 & ~13) - 1;
                    stateCbc = next4 % 128;
                    int parity4 = next4 % 2;
                    id = R.id.progress_determinate;
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress_determinate);
                    int state5 = stateCbc;
                    int next5 = ((state5 | 86) << 1) - (state5 ^ 86) - 1;
                    stateEcb = next5 % 128;
                    if (next5 % 2 != 0) {
                        int trap = 90 / 0;
                    }
                    if (progressBar != null) {
                        // The root is cast to LinearLayout, so a root of any other type throws
                        // ClassCastException instead of binding.
                        ContentBinding binding = new ContentBinding((LinearLayout) view, textView, recyclerView, linearLayout, progressBar);
                        int state6 = stateCbc;
                        int shifted6 = (state6 ^ 117 | state6 & 117) << 1;
                        int negated6 = -(~state6 & 117 | state6 & ~117);
                        int next6 = (shifted6 ^ negated6) + ((negated6 & shifted6) << 1);
                        stateEcb = next6 % 128;
                        if (next6 % 2 != 0) {
                            int trap = 52 / 0;
                        }
                        return binding;
                    }
                }
            }
        }
        // Reached when any lookup returns null, and id then still holds that missing view's
        // identifier.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    /**
     * Expects args[0] to be a ContentBinding and returns its rootView without any lookup.
     */
    private static Object getRootLayout(Object[] args) {
        ContentBinding binding = (ContentBinding) args[0];
        int zero = 2 % 2;
        int state = stateCbc;
        // With stateCbc 0 this is 194 minus 97, giving 97.
        int next = ((state | 97) << 1) - (state ^ 97);
        stateEcb = next % 128;
        int parity = next % 2;
        LinearLayout layout = binding.rootView;
        if (parity != 0) {
            int trap = 87 / 0;
        }
        return layout;
    }
    /**
     * Uses the same fixed key and offset as the nested call in getRootBinding, and returns the
     * dispatch result rather than the linearLayout field.
     */
    private LinearLayout getLinearLayout() {
        Object[] args = {this};
        int priority = Thread.currentThread().getPriority();
        int nextInt = new Random().nextInt(997013848);
        int myUid = Process.myUid();
        return (LinearLayout) dispatch(nextInt, -522334000, Process.myPid(), 522334000, priority, myUid, args);
    }
    /**
     * Throws NullPointerException naming the resource when any required child is absent from view.
     */
    public static ContentBinding bind(View view) {
        Object[] args = {view};
        int priority = Thread.currentThread().getPriority();
        int activeCount = Thread.activeCount();
        int totalMemory = (int) Runtime.getRuntime().totalMemory();
        return (ContentBinding) dispatch(activeCount, 1054164321, Process.myTid(), -1054164320, priority, totalMemory, args);
    }

    private ContentBinding(LinearLayout rootView, TextView textView, RecyclerView recyclerView, LinearLayout linearLayout, ProgressBar progressBar) {
        this.rootView = rootView;
        this.textView = textView;
        this.recyclerView = recyclerView;
        this.linearLayout = linearLayout;
        this.progressBar = progressBar;
    }

}
