/*
 * Binds a LinearLayout root and three child TextViews, looked up by resource ID, and exposes the
 * root through getRoot. Each public entry point packs its input into a one-element Object array.
 * It then calls dispatch with two codes and several values taken from Random, process, thread or
 * memory queries. Dispatch reduces these to a selector that picks createRoot, getRootLayout or
 * bindViews. The static counters stateA and stateB are shared by every instance and are rewritten
 * with remainders by 128 as the implementation methods run.
 */
package app;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.weldaria.weldaria.sandbox.R;

import java.util.Random;

public final class MenuBinding implements ViewBinding {
  /**
   * Starts at 1 and is shared by all instances. The implementation methods read it and write
   * remainders by 128 into it or into stateB.
   */
  private static int stateA = 1;

  private static int stateB;

  private final LinearLayout rootLayout;

  public final TextView firstTextView;

  public final TextView secondTextView;

  public final TextView thirdTextView;

  // Computes a selector from the arguments and routes to one of the implementation methods.
  public static Object dispatch(int salt1, int code1, int salt2, Object[] args, int code2, int salt3, int salt4) {
    int notCode1 = ~code1;
    int notCode2 = ~code2;
    int eitherNot = notCode1 | notCode2;
    int term1 = ~(eitherNot | salt3);
    int notSalt3 = ~salt3;
    int term2 = ~(notCode1 | code2) | ~(notCode2 | notSalt3) | ~(notCode2 | code1);
    int term3 = ~(notSalt3 | eitherNot);
    // All of this is int arithmetic, so the products and the square wrap around on overflow
    // instead of failing.
    int sum = code1 + code2 + salt4 + 1938118820 * salt2 + -1869228383 * salt1;
    int sumSquared = sum * sum;
    int mixed = code1 * 647972376 - 1941852458 + code2 * 647972376 + term1 * 1702 + term2 * 851 + term3 * 851
        + salt4 * 647973227 + salt2 * -1260466036 + salt1 * 1557372491 + sumSquared * 1239351296;
    int selector = code1 * -1046486968 + 2037645312 + -1046486968 * code2 + 1604861810 * term1
        + term2 * -1345052743 + -1345052743 * term3 + 1903427584 * salt4 + -1907359744 * salt2
        + 1374945280 * salt1 + 1516044288 * sumSquared + mixed * mixed * 490405888;
    // Selector 1 goes to createRoot, 2 goes to getRootLayout and any other value goes to
    // bindViews. The caller's codes and salts therefore decide which cast of args[0] is performed.
    return selector != 1 ? selector != 2 ? bindViews(args) : getRootLayout(args) : createRoot(args);
  }

  private static Object createRoot(Object[] args) {
    // Repackages the MenuBinding from args[0] and calls dispatch again with fresh Random,
    // CPU-time, pid and uid values. It returns the LinearLayout that call produces.
    Object[] forwarded = {(MenuBinding) args[0]};
    int unused = 2 % 2;
    int counter = stateA + 57;
    stateB = counter % 128;
    int parity = counter % 2;
    int nextInt = new Random().nextInt(1879780152);
    int cpuTime = (int) android.os.Process.getElapsedCpuTime();
    int myPid = android.os.Process.myPid();
    LinearLayout layout = (LinearLayout) dispatch(android.os.Process.myUid(), 1917581592, myPid, forwarded,
        -1917581590, nextInt, cpuTime);
    int current = stateA;
    int next = (current ^ 0x43) + ((current & 0x43) << 1);
    stateB = next % 128;
    if (next % 2 != 0) {
      ((Object) null).hashCode();
      throw null;
    }
    return layout;
  }

  /**
   * Private, so instances come only from bindViews, after all three child views have been found.
   */
  private MenuBinding(LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3) {
    this.rootLayout = linearLayout;
    this.firstTextView = textView;
    this.secondTextView = textView2;
    this.thirdTextView = textView3;
  }

  private static Object getRootLayout(Object[] args) {
    // args[0] must be a MenuBinding. Its rootLayout is returned exactly as the constructor stored
    // it.
    MenuBinding binding = (MenuBinding) args[0];
    int unused = 2 % 2;
    int current = stateA;
    int doubled = (current | 0x5d) << 1;
    int negated = -(~current & 0x5d | current & ~0x5d);
    int counter = (doubled ^ negated) + ((negated & doubled) << 1);
    int next = counter % 128;
    stateB = next;
    int parity = counter % 2;
    LinearLayout rootLayout = binding.rootLayout;
    if (parity != 0) {
      ((Object) null).hashCode();
      throw null;
    }
    int after = (next & ~0x27 | ~next & 0x27) + ((next & 0x27) << 1);
    stateA = after % 128;
    int afterParity = after % 2;
    return rootLayout;
  }

  private static Object bindViews(Object[] args) {
    // args[0] must be the inflated root view. It is cast to LinearLayout only when the binding is
    // built, so a different root type fails there with ClassCastException.
    View rootView = (View) args[0];
    int unused = 2 % 2;
    int current = stateB;
    int both = current & 5;
    int shifted = (current ^ 5 | both) << 1;
    int negated = -((current | 5) & ~both);
    int counter = (shifted ^ negated) + ((negated & shifted) << 1);
    stateA = counter % 128;
    int parity = counter % 2;
    // Tracks the ID currently being looked up, so the final exception names the first view that
    // was not found. It is updated before each later lookup.
    int missingId = R.id.first_text_view;
    TextView textView;
    if (parity == 0) {
      textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.first_text_view);
      int trap = 92 / 0;
    } else {
      textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.first_text_view);
    }
    // The views are looked up in order, and each later lookup runs only if the earlier one
    // returned a view.
    if (textView != null) {
      int state = stateB;
      int shiftedSecond = (state ^ 0x1f | state & 0x1f) << 1;
      int negatedSecond = -(~state & 0x1f | state & ~0x1f);
      int counterSecond = (shiftedSecond & negatedSecond) + (negatedSecond | shiftedSecond);
      stateA = counterSecond % 128;
      int paritySecond = counterSecond % 2;
      missingId = R.id.second_text_view;
      if (paritySecond == 0) {
        TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.second_text_view);
        ((Object) null).hashCode();
        throw null;
      }
      TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.second_text_view);
      int stateAfterSecond = stateB;
      int counterThird = stateAfterSecond + 47;
      stateA = counterThird % 128;
      int parityThird = counterThird % 2;
      if (textView2 != null) {
        int counterFourth = (stateAfterSecond ^ 0x29) + ((stateAfterSecond & 0x29) << 1);
        stateA = counterFourth % 128;
        if (counterFourth % 2 == 0) {
          TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.third_text_view);
          ((Object) null).hashCode();
          throw null;
        }
        TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.third_text_view);
        int counterFifth = stateA + 47;
        stateB = counterFifth % 128;
        found: {
          if (counterFifth % 2 != 0) {
            int trap = 83 / 0;
            if (textView3 == null) {
              break found;
            }
          } else if (textView3 == null) {
            break found;
          }
          // Reached only when all three lookups returned non-null views.
          MenuBinding menuBinding = new MenuBinding((LinearLayout) rootView, textView, textView2, textView3);
          int stateFinal = stateA;
          int mixedFinal = stateFinal & ~0x3d | ~stateFinal & 0x3d;
          int shiftedFinal = (stateFinal & 0x3d) << 1;
          int counterFinal = (mixedFinal ^ shiftedFinal) + ((shiftedFinal & mixedFinal) << 1);
          stateB = counterFinal % 128;
          int parityFinal = counterFinal % 2;
          return menuBinding;
        }
        // The third lookup returned null, so the error reported below names third_text_view.
        missingId = R.id.third_text_view;
      }
    }
    // Every missing view ends here. The ID is turned into its full resource name and thrown as a
    // NullPointerException; for example, a missing second view reports the resource name of
    // second_text_view.
    String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  private LinearLayout buildRoot() {
    Object[] args = {this};
    // Passes this in the argument array with the same two codes createRoot uses, so both follow
    // the same route through dispatch.
    int nextInt = new Random().nextInt(1879780152);
    int cpuTime = (int) android.os.Process.getElapsedCpuTime();
    int myPid = android.os.Process.myPid();
    return (LinearLayout) dispatch(android.os.Process.myUid(), 1917581592, myPid, args, -1917581590, nextInt,
        cpuTime);
  }

  @Override
  public final View getRoot() {
    // The codes and salts here differ from buildRoot's, and the selector computed from them
    // decides which implementation supplies the returned root.
    Object[] args = {this};
    int totalMemory = (int) Runtime.getRuntime().totalMemory();
    int priority = Thread.currentThread().getPriority();
    int nextInt = new Random().nextInt();
    return (View) dispatch((int) android.os.Process.getStartElapsedRealtime(), -1708228523, nextInt, args,
        1708228524, totalMemory, priority);
  }

  public static MenuBinding fromView(View view) {
    // The view travels as args[0], and the result is cast to MenuBinding. The selector must
    // therefore lead to bindViews for the cast to succeed.
    Object[] args = {view};
    int nextInt = new Random().nextInt();
    int myPid = android.os.Process.myPid();
    int activeCount = Thread.activeCount();
    return (MenuBinding) dispatch((int) Runtime.getRuntime().maxMemory(), 564015390, activeCount, args,
        -564015390, nextInt, myPid);
  }
}
