package o;

import android.os.SystemClock;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Random;

/**
 * View binding over a LinearLayout root that holds an image view and two nested bindings. Every
 * public entry point goes through dispatch, and only bindViews creates instances.
 */
public final class UsbEnableBinding implements ViewBinding {
    /**
     * Both counters are rewritten on each dispatch, and every stored value is reduced modulo 128.
     * stateEcb starts at 0 and stateCbc at 1.
     */
    private static int stateCbc = 1;
    private static int stateEcb = 0;
    private final LinearLayout rootView;
    public final AppCompatImageView image;
    public final UsbDisableBinding usbDisable;
    public final SettingsProviderBinding settings;

    // Mixes the arguments into a selector: 1 binds a view, 2 returns the root layout, anything else goes through getRootImpl
    public static Object dispatch(int noise1, int noise2, int key, int noise3, int keyOffset, Object[] args, int noise4) {
        int stopOnly = ~(~noise3 | key);
        int preScrollOnly = ~(~key | keyOffset);
        int either = preScrollOnly | stopOnly;
        int exclusive = preScrollOnly | ~(~keyOffset | key);
        int sum = key + keyOffset + noise4 + 762724209 * noise2 + 1201824936 * noise1;
        int sumSquared = sum * sum;
        int mixed = key * 162561953 - 555857873 + keyOffset * 162559997 + stopOnly * 1956 + either * -1956 + exclusive * 978 + noise4 * 162560975
                + noise2 * 701011807 + noise1 * 237771736 + sumSquared * -223608832;
        int selector = -126223985 * key + 43253760 + 1339426419 * keyOffset + -1465650404 * stopOnly + 1465650404 * either + 1414658446 * exclusive
                + -1540882432 * noise4 + 1302855680 * noise2 + 1514143744 * noise1 + 1905524736 * sumSquared + mixed * mixed * 703332352;
        switch (selector) {
            case 1:
                return bindViews(args);
            case 2:
                return rootLayoutOf(args);
            default:
                return getRootImpl(args);
        }
    }

    /**
     * Gets the root layout by calling dispatch again with the same constant pair that getRootLayout
     * uses.
     */
    private static Object getRootImpl(Object[] args) {
        UsbEnableBinding binding = (UsbEnableBinding) args[0];
        int zero = 2 % 2;
        int state = stateEcb;
        // These three lines add up to stateEcb + 87. A state of 0 gives 87, which is odd, so the
        // first branch runs.
        int doubled = (state ^ 87 | state & 87) << 1;
        int negated = -(~state & 87 | state & ~87);
        int next = (doubled & negated) + (negated | doubled);
        stateCbc = next % 128;
        if (next % 2 != 0) {
            Object[] run = {binding};
            int elapsedRealtime = (int) SystemClock.elapsedRealtime();
            int nextInt = new Random().nextInt(2129592781);
            int startUptimeMillis = (int) android.os.Process.getStartUptimeMillis();
            return (LinearLayout) dispatch(Thread.activeCount(), startUptimeMillis, 605764186, elapsedRealtime, -605764184, run, nextInt);
        }
        Object[] run2 = {binding};
        int elapsedRealtime2 = (int) SystemClock.elapsedRealtime();
        int nextInt2 = new Random().nextInt(2129592781);
        int startUptimeMillis2 = (int) android.os.Process.getStartUptimeMillis();
        LinearLayout linearLayout = (LinearLayout) dispatch(Thread.activeCount(), startUptimeMillis2, 605764186, elapsedRealtime2, -605764184, run2, nextInt2);
        ((Object) null).hashCode();
        throw null;
    }

    /**
     * Private, so an instance exists only after bindViews has found every required child view.
     */
    private UsbEnableBinding(LinearLayout linearLayout, AppCompatImageView appCompatImageView, UsbDisableBinding usbDisable, SettingsProviderBinding settingsProvider) {
        this.rootView = linearLayout;
        this.image = appCompatImageView;
        this.usbDisable = usbDisable;
        this.settings = settingsProvider;
    }

    /**
     * Returns the root LinearLayout that was stored at construction.
     */
    private static Object rootLayoutOf(Object[] args) {
        UsbEnableBinding binding = (UsbEnableBinding) args[0];
        int zero = 2 % 2;
        // This works out to stateEcb + 29. A state of 0 gives 29, which is odd, so the root
        // comes back directly.
        int next = -2 - ~(stateEcb + 30);
        stateCbc = next % 128;
        int parity = next % 2;
        LinearLayout root = binding.rootView;
        if (parity == 0) {
            int trap = 69 / 0;
        }
        return root;
    }

    /**
     * Builds a binding from a root view. Children are looked up in a fixed order: the image, then
     * the view passed to UsbDisableBinding.dispatch, then the view passed to
     * SettingsProviderBinding.dispatch.
     */
    private static Object bindViews(Object[] args) {
        View view = (View) args[0];
        int zero = 2 % 2;
        int state = stateEcb;
        // next equals stateEcb + 85. From a state of 0 it is 85, which is odd, so the lookups
        // below run.
        int common = state & 85;
        int exclusive = (state | 85) & ~common;
        int carry = common << 1;
        int next = ((exclusive | carry) << 1) - (exclusive ^ carry);
        stateCbc = next % 128;
        int parity = next % 2;
        // missingId tracks the lookup about to run, so the final exception names the first child
        // that was absent.
        int missingId = 2131296928;
        if (parity == 0) {
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131296928);
            throw null;
        }
        AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131296928);
        if (appCompatImageView2 != null) {
            int imageState = stateCbc;
            int imageCommon = imageState & 37;
            // This evaluates to stateCbc + 37 and is stored in stateEcb. Starting from the 85
            // above, it gives 122.
            int imageNext = ((imageState ^ 37 | imageCommon) << 1) - ((imageState | 37) & ~imageCommon);
            stateEcb = imageNext % 128;
            int imageParity = imageNext % 2;
            missingId = 2131296993;
            View findChildViewById = ViewBindings.findChildViewById(view, 2131296993);
            if (findChildViewById != null) {
                int footerState = stateEcb;
                int footerCommon = footerState & 9;
                int footerExclusive = (footerState | 9) & ~footerCommon;
                int footerCarry = -(-(footerCommon << 1));
                // footerNext equals stateEcb + 9. 122 gives 131, which is odd, so the binding
                // path is taken and stateCbc becomes 3.
                int footerNext = (footerExclusive & footerCarry) + (footerExclusive | footerCarry);
                stateCbc = footerNext % 128;
                int footerParity = footerNext % 2;
                missingId = 2131297124;
                if (footerParity == 0) {
                    UsbDisableBinding bind = (UsbDisableBinding) UsbDisableBinding.dispatch(new Object[]{findChildViewById}, -1484541228, android.os.Process.myPid(), (int) Runtime.getRuntime().totalMemory(), Thread.activeCount(), android.os.Process.myUid(), 1484541230);
                    ViewBindings.findChildViewById(view, 2131297124);
                    ((Object) null).hashCode();
                    throw null;
                }
                UsbDisableBinding bind2 = (UsbDisableBinding) UsbDisableBinding.dispatch(new Object[]{findChildViewById}, -1484541228, android.os.Process.myPid(), (int) Runtime.getRuntime().totalMemory(), Thread.activeCount(), android.os.Process.myUid(), 1484541230);
                View settingsView = ViewBindings.findChildViewById(view, 2131297124);
                if (settingsView != null) {
                    Object[] providerArgs = {settingsView};
                    int maxMemory = (int) Runtime.getRuntime().maxMemory();
                    SettingsProviderBinding settingsProvider = (SettingsProviderBinding) SettingsProviderBinding.dispatch((int) android.os.Process.getElapsedCpuTime(), 2005271452, (int) Runtime.getRuntime().totalMemory(), maxMemory, (int) Thread.currentThread().getId(), providerArgs, -2005271452);
                    // The root is cast here, so a root that is not a LinearLayout throws
                    // ClassCastException.
                    LinearLayout linearLayout = (LinearLayout) view;
                    UsbEnableBinding binding = new UsbEnableBinding(linearLayout, appCompatImageView2, bind2, settingsProvider);
                    int resultState = stateEcb;
                    int resultCommon = resultState & 99;
                    // resultNext equals stateEcb + 99. 122 gives 221, which is stored as 93.
                    int resultNext = resultCommon + (resultState ^ 99 | resultCommon);
                    stateCbc = resultNext % 128;
                    int resultParity = resultNext % 2;
                    return binding;
                }
            }
        }
        // Reached when any required child is absent. The resource name for missingId goes into the
        // exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns the root layout. Clock, random and uptime values are passed in beside the constant
     * pair.
     */
    public final LinearLayout getRootLayout() {
        Object[] args = {this};
        int elapsedRealtime = (int) SystemClock.elapsedRealtime();
        int nextInt = new Random().nextInt(2129592781);
        int startUptimeMillis = (int) android.os.Process.getStartUptimeMillis();
        return (LinearLayout) dispatch(Thread.activeCount(), startUptimeMillis, 605764186, elapsedRealtime, -605764184, args, nextInt);
    }

    @Override
    public final View getRoot() {
        Object[] args = {this};
        int nextInt = new Random().nextInt(1108601545);
        int elapsedCpuTime = (int) android.os.Process.getElapsedCpuTime();
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        return (View) dispatch((int) android.os.Process.getStartElapsedRealtime(), maxMemory, 393874242, nextInt, -393874242, args, elapsedCpuTime);
    }

    /**
     * Binds an existing view tree. Throws NullPointerException naming the first child view that is
     * missing.
     */
    public static UsbEnableBinding bind(View view) {
        Object[] args = {view};
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        int freeMemory = (int) Runtime.getRuntime().freeMemory();
        int nextInt = new Random().nextInt();
        return (UsbEnableBinding) dispatch((int) android.os.Process.getStartUptimeMillis(), nextInt, -1587383770, maxMemory, 1587383771, args, freeMemory);
    }
}
