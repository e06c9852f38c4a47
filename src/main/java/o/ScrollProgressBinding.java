package o;

import android.os.SystemClock;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.util.Random;

/**
 * View binding over a LinearLayout root. The constructor is private and called only from bindView,
 * so instances come only from bind.
 */
public final class ScrollProgressBinding implements ViewBinding {
  // Opaque-predicate state shared by the obfuscated branches.
  private static int primaryCounter = 1;
  private static int secondaryCounter;
  private final LinearLayout rootView;
  public final TextView textView;
  public final UsbEnableBinding firstInclude;
  public final LinearProgressIndicator progressIndicator;
  private NestedScrollView scrollView;
  public final SetScreenTimeoutBinding secondInclude;

  // Selects the target method from the mixed arguments; only the two key parts decide the result.
  public static Object dispatch(int keyPart1, int noise1, int noise2, int noise3, int keyPart2, int noise4, Object[] args) {
    int mask1 = keyPart2 | keyPart1 | ~noise3;
    int mask2 = ~(~keyPart2 | keyPart1) | ~(keyPart2 | noise3);
    int mask3 = ~(noise3 | ~keyPart1) | keyPart2;
    int linear = keyPart2 + keyPart1 + noise4 + -1069702238 * noise2 + 1645725337 * noise1;
    int square = linear * linear;
    int inner = keyPart2 * -999696423 + 1136243370 + keyPart1 * -999696423 + mask1 * 830 + mask2 * -830 + mask3 * 830
        + noise4 * -999695593 + noise2 * 636963214 + noise1 * -1077364033 + square * 980484096;
    int selector = keyPart2 * 2084108943 - 1824784384 + 2084108943 * keyPart1 + mask1 * -929364622 + 929364622 * mask2
        + -929364622 * mask3 + 1154744320 * noise4 + -1977090048 * noise2 + 448004096 * noise1 + 1807155200 * square
        + inner * inner * 1287192576;
    // Key parts sum to the branch number: 1 goes to resolveRoot (from getRoot), 2 to readRoot
    // (from rootLayout and resolveRoot), and any other sum, such as bind's 0, to bindView.
    return selector != 1 ? selector != 2 ? bindView(args) : readRoot(args)
        : resolveRoot(args);
  }

  /**
   * args = {binding}. It reaches readRoot through dispatch with key sum 1124425121 - 1124425119 =
   * 2.
   */
  private static Object resolveRoot(Object[] args) {
    Object[] selfArgs = {(ScrollProgressBinding) args[0]};
    int zero = 2 % 2;
    int seed = secondaryCounter;
    int mixed = ((seed ^ 0x6f | seed & 0x6f) << 1) - (~seed & 0x6f | seed & ~0x6f);
    primaryCounter = mixed % 128;
    int parity = mixed % 2;
    int totalMemory = (int) Runtime.getRuntime().totalMemory();
    int startElapsed = (int) android.os.Process.getStartElapsedRealtime();
    int startUptime = (int) android.os.Process.getStartUptimeMillis();
    LinearLayout layout = (LinearLayout) dispatch(1124425121, (int) SystemClock.uptimeMillis(), startUptime, totalMemory,
        -1124425119, startElapsed, selfArgs);
    int seed2 = primaryCounter;
    int shifted = (seed2 | 0x41) << 1;
    int negated = -(seed2 ^ 0x41);
    int mixed2 = (shifted ^ negated) + ((negated & shifted) << 1);
    secondaryCounter = mixed2 % 128;
    int parity2 = mixed2 % 2;
    return layout;
  }

  private ScrollProgressBinding(LinearLayout rootView, TextView textView, UsbEnableBinding firstInclude,
      LinearProgressIndicator progressIndicator, NestedScrollView scrollView,
      SetScreenTimeoutBinding secondInclude) {
    this.rootView = rootView;
    this.textView = textView;
    this.firstInclude = firstInclude;
    this.progressIndicator = progressIndicator;
    this.scrollView = scrollView;
    this.secondInclude = secondInclude;
  }

  /**
   * args = {binding}. It returns rootView, which is the view that was passed to bind.
   */
  private static Object readRoot(Object[] args) {
    ScrollProgressBinding binding = (ScrollProgressBinding) args[0];
    int zero = 2 % 2;
    int seed = primaryCounter;
    int next = seed + 57;
    secondaryCounter = next % 128;
    int parity = next % 2;
    LinearLayout root = binding.rootView;
    int masked = seed & 0x1b;
    int combined = -(-(seed ^ 0x1b | masked));
    int mixed = ((masked | combined) << 1) - (combined ^ masked);
    secondaryCounter = mixed % 128;
    int parity2 = mixed % 2;
    return root;
  }

  /**
   * args = {view}. The view is cast to LinearLayout only after every child lookup succeeds, so a
   * different root type fails late with ClassCastException.
   */
  private static Object bindView(Object[] args) {
    View view = (View) args[0];
    int zero = 2 % 2;
    int seed = secondaryCounter;
    int flipped = seed & ~0x75 | ~seed & 0x75;
    int doubled = (seed & 0x75) << 1;
    // Reduces to seed + 0x75.
    int mixed = (flipped & doubled) + (doubled | flipped);
    primaryCounter = mixed % 128;
    int parity = mixed % 2;
    // missingId is set before each lookup, so the exception at the end names the first required
    // child that was not found.
    int missingId = 2131296577;
    TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131296577);
    int seed2 = secondaryCounter;
    int masked = seed2 & 0x51;
    // Reduces to seed2 + 0x51. With secondaryCounter 0 this is 81, odd, so the lookups continue.
    int mixed2 = ((seed2 ^ 0x51 | masked) << 1) - ((seed2 | 0x51) & ~masked);
    primaryCounter = mixed2 % 128;
    if (mixed2 % 2 == 0) {
      throw null;
    }
    // Lookups stop at the first null. Later IDs are never searched, and every child here is
    // required.
    if (textView != null) {
      missingId = 2131296726;
      View firstIncludeView = ViewBindings.findChildViewById(view, 2131296726);
      if (firstIncludeView != null) {
        int next = secondaryCounter + 99;
        primaryCounter = next % 128;
        int parity3 = next % 2;
        Object[] firstArgs = {firstIncludeView};
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        int freeMemory = (int) Runtime.getRuntime().freeMemory();
        int random = new Random().nextInt();
        UsbEnableBinding firstInclude = (UsbEnableBinding) UsbEnableBinding.dispatch(
            (int) android.os.Process.getStartUptimeMillis(), random, -1587383770, maxMemory, 1587383771, firstArgs,
            freeMemory);
        missingId = 2131296909;
        LinearProgressIndicator progressIndicator = (LinearProgressIndicator) ViewBindings.findChildViewById(view,
            2131296909);
        int seed3 = primaryCounter;
        // Equals seed3 + 0x45. With seed3 at 99 this is 168, even, so the check passes.
        int mixed3 = (seed3 ^ 0x46) + ((seed3 & 0x46) << 1) - 1;
        secondaryCounter = mixed3 % 128;
        if (mixed3 % 2 != 0) {
          ((Object) null).hashCode();
          throw null;
        }
        if (progressIndicator != null) {
          missingId = 2131296937;
          NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(view, 2131296937);
          int seed4 = secondaryCounter;
          int masked4 = seed4 & 0x49;
          int combined4 = -(-(seed4 | 0x49));
          int mixed4 = ((masked4 | combined4) << 1) - (combined4 ^ masked4);
          int state = mixed4 % 128;
          primaryCounter = state;
          int parity4 = mixed4 % 2;
          if (scrollView != null) {
            // Equals state + 0x43. Only an even sum lets the second include be looked up.
            int mixed5 = (state & 0x43) + (state | 0x43);
            secondaryCounter = mixed5 % 128;
            if (mixed5 % 2 != 0) {
              ViewBindings.findChildViewById(view, 2131296943);
              throw null;
            }
            View secondIncludeView = ViewBindings.findChildViewById(view, 2131296943);
            if (secondIncludeView != null) {
              Object[] secondArgs = {secondIncludeView};
              int uid = android.os.Process.myUid();
              int startUptime = (int) android.os.Process.getStartUptimeMillis();
              int freeMemory2 = (int) Runtime.getRuntime().freeMemory();
              SetScreenTimeoutBinding secondInclude = (SetScreenTimeoutBinding) SetScreenTimeoutBinding.dispatch(uid,
                  (int) Runtime.getRuntime().totalMemory(), -1081602567, startUptime, secondArgs, 1081602567,
                  freeMemory2);
              // The root is the bound view itself. All five children must have been found to get
              // here.
              ScrollProgressBinding binding = new ScrollProgressBinding((LinearLayout) view, textView, firstInclude,
                  progressIndicator, scrollView, secondInclude);
              int seed6 = secondaryCounter;
              int mixed6 = -2 - ~((seed6 & 0x1e) + (seed6 | 0x1e));
              primaryCounter = mixed6 % 128;
              int parity6 = mixed6 % 2;
              return binding;
            }
            // Set after the lookup because missingId still held the scroll view ID. Without this
            // line the message would name the wrong view.
            missingId = 2131296943;
          }
        }
      }
    }
    // getResourceName throws Resources.NotFoundException if the ID has no resource entry. That
    // exception then replaces the message below.
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Key sum 2 goes straight to readRoot, one hop shorter than getRoot.
   */
  private LinearLayout rootLayout() {
    Object[] args = {this};
    int totalMemory = (int) Runtime.getRuntime().totalMemory();
    int startElapsed = (int) android.os.Process.getStartElapsedRealtime();
    int startUptime = (int) android.os.Process.getStartUptimeMillis();
    return (LinearLayout) dispatch(1124425121, (int) SystemClock.uptimeMillis(), startUptime, totalMemory, -1124425119,
        startElapsed, args);
  }

  /**
   * Key sum -2006275742 + 2006275743 = 1 reaches resolveRoot, which forwards to readRoot.
   */
  @Override
  public final View getRoot() {
    Object[] args = {this};
    int cpuTime = (int) android.os.Process.getElapsedCpuTime();
    int startUptime = (int) android.os.Process.getStartUptimeMillis();
    int random = new Random().nextInt();
    return (View) dispatch(-2006275742, (int) SystemClock.elapsedRealtime(), random, cpuTime, 2006275743, startUptime,
        args);
  }

  /**
   * Key sum -355941689 + 355941689 = 0 selects bindView.
   */
  public static ScrollProgressBinding bind(View view) {
    Object[] args = {view};
    int pid = android.os.Process.myPid();
    int freeMemory = (int) Runtime.getRuntime().freeMemory();
    int tid = android.os.Process.myTid();
    return (ScrollProgressBinding) dispatch(-355941689, (int) SystemClock.elapsedRealtime(), tid, pid, 355941689,
        freeMemory, args);
  }
}
