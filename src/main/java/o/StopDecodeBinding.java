/*
 * Binds a layout whose root view is a ConstraintLayout and exposes that root. Every entry point
 * (inflate, bind, inflateLayout, getRoot, getRootLayout) puts its single input into an args array
 * and calls dispatch with a fixed key pair plus runtime values. dispatch turns these into a
 * selector and runs one of five branches. The inflate paths inflate layout resource 2131492895
 * with no parent and pass the view back through dispatch to bindImpl, which wraps it in a new
 * instance. Static counters cbcState and ecbState are shared by all branches: each adds a constant
 * to one, stores it mod 128 in the other, and uses the parity to choose a path.
 */
package o;

import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import java.util.Random;

public final class StopDecodeBinding implements ViewBinding {
   private static int cbcState = 1;
   private static int ecbState;
   private final ConstraintLayout rootLayout;

   // The key pair selects which implementation runs; the other arguments are noise.
   public static Object dispatch(int key, int jitter, int drift, int keyOffset, Object[] args, int skew, int bias) {
      // The sum of key and keyOffset selects the branch: 0 is bindImpl, 1 inflateImpl, 2 the
      // inline inflate-and-bind, 3 getRootLayoutImpl and 4 getRootImpl. args[0] must match the
      // cast in that branch: View, LayoutInflater, LayoutInflater, StopDecodeBinding and StopDecodeBinding
      // respectively.
      int notOffset = ~keyOffset;
      // offsetBiasMask is reused in orTerm and mixTerm; together with xorTerm these bitwise terms
      // make selector depend on the bits of key, keyOffset and bias.
      int offsetBiasMask = ~(notOffset | bias);
      int orTerm = ~(notOffset | key) | offsetBiasMask;
      int notKey = ~key;
      int xorTerm = ~(~bias | notOffset | key) | ~(notOffset | notKey | bias);
      int mixTerm = offsetBiasMask | ~(notKey | keyOffset);
      // linear is squared, and stage is squared again inside selector; all int products wrap, so
      // only the exact 32-bit result is compared below.
      int linear = keyOffset + key + skew + -1696018712 * jitter + 2108813197 * drift;
      int square = linear * linear;
      int stage = keyOffset * 362004572 - 1408384217 + key * 362004174 + orTerm * -398 + xorTerm * 199 + mixTerm * 199 + skew * 362004373
            + jitter * -1290304248 + drift * 155295761 + square * -60686336;
      int selector = 212195308 * keyOffset - 2121662464 + 1221732374 * key + 1009537066 * orTerm + xorTerm * -504768533 + -504768533 * mixTerm
            + 716963840 * skew + 39845888 * jitter + 227278848 * drift + -1705377792 * square + stage * stage * -1680474112;
      Object result;
      // Selector 1 runs inflateImpl, 2 the inline inflate-and-bind, 3 getRootLayoutImpl, 4
      // getRootImpl, and any other value bindImpl.
      if (selector != 1) {
         if (selector != 2) {
            result = selector != 3
                  ? selector != 4 ? bindImpl(args)
                  : getRootImpl(args) : getRootLayoutImpl(args);
         } else {
            LayoutInflater inflater = (LayoutInflater) args[0];
            int zero = 2 % 2;
            int counter = cbcState;
            int masked = counter & 0x1d;
            // (counter & 0x1d) + (counter | 0x1d) equals counter + 29; cbcState 1 gives 30, so the
            // else branch runs, though both branches do the same work.
            int next = masked + (counter ^ 0x1d | masked);
            ecbState = next % 128;
            Object binding;
            if (next % 2 != 0) {
               // Inflating with a null root and attachToRoot false leaves the new view without a
               // parent; it becomes the binding's root.
               Object[] viewArgs = {inflater.inflate(2131492895, null, false)};
               int nextInt = new Random().nextInt(1756768743);
               int uptime = (int) SystemClock.uptimeMillis();
               // Re-enters dispatch with the key pair bind() uses, so the inflated view reaches
               // bindImpl.
               binding = dispatch(-492144650, (int) Runtime.getRuntime().maxMemory(),
                     (int) Runtime.getRuntime().totalMemory(), 492144650, viewArgs, uptime, nextInt);
            } else {
               Object[] viewArgs = {inflater.inflate(2131492895, null, false)};
               int nextInt = new Random().nextInt(1756768743);
               int uptime = (int) SystemClock.uptimeMillis();
               binding = dispatch(-492144650, (int) Runtime.getRuntime().maxMemory(),
                     (int) Runtime.getRuntime().totalMemory(), 492144650, viewArgs, uptime, nextInt);
            }
            result = (StopDecodeBinding) binding;
         }
      } else {
         result = inflateImpl(args);
      }
      return result;
   }

   private static Object getRootImpl(Object[] args) {
      StopDecodeBinding binding = (StopDecodeBinding) args[0];
      int zero = 2 % 2;
      int counter = cbcState;
      int masked = counter & 0x47;
      int xored = (counter | 0x47) & ~masked;
      int carry = masked << 1;
      // ((xored | carry) << 1) - (xored ^ carry) is xored + carry, which is counter + 71; cbcState
      // 1 gives 72, which is even, so the early return runs.
      int next = ((xored | carry) << 1) - (xored ^ carry);
      ecbState = next % 128;
      if (next % 2 == 0) {
         Object[] bindingArgs = {binding};
         int priority = Thread.currentThread().getPriority();
         int freeMemory = (int) Runtime.getRuntime().freeMemory();
         // Uses the same key pair as getRootLayout, so getRoot hands back the same rootLayout,
         // typed as View.
         return (ConstraintLayout) dispatch(363813098, (int) android.os.Process.getElapsedCpuTime(),
               android.os.Process.myTid(), -363813095, bindingArgs, freeMemory, priority);
      }
      Object[] bindingArgs = {binding};
      int priority = Thread.currentThread().getPriority();
      int freeMemory = (int) Runtime.getRuntime().freeMemory();
      ConstraintLayout layout = (ConstraintLayout) dispatch(363813098, (int) android.os.Process.getElapsedCpuTime(),
            android.os.Process.myTid(), -363813095, bindingArgs, freeMemory, priority);
      throw null;
   }

   /**
    * Private, so instances come only from bindImpl, which has already checked and cast the view.
    */
   private StopDecodeBinding(ConstraintLayout rootView) {
      this.rootLayout = rootView;
   }

   private static Object getRootLayoutImpl(Object[] args) {
      StopDecodeBinding binding = (StopDecodeBinding) args[0];
      int zero = 2 % 2;
      // With cbcState 1, next is 2, parity 0, and ecbState becomes 2, so the division below is
      // skipped.
      int next = cbcState + 1;
      int reduced = next % 128;
      ecbState = reduced;
      int parity = next % 2;
      ConstraintLayout layout = binding.rootLayout;
      if (parity != 0) {
         int crash = 69 / 0;
      }
      int masked = reduced & 0x51;
      // ~-y equals y - 1, so nextB reduces to 2(reduced | 0x51) - (reduced ^ 0x51), which is
      // reduced + 81; reduced 2 gives 83, odd, so layout is returned.
      int nextB = ((reduced ^ 0x51 | masked) << 1) - ~-(~masked & (reduced | 0x51)) - 1;
      cbcState = nextB % 128;
      if (nextB % 2 == 0) {
         ((Object) null).hashCode();
         throw null;
      }
      return layout;
   }

   private static Object inflateImpl(Object[] args) {
      Object[] inflaterArgs = {(LayoutInflater) args[0]};
      int zero = 2 % 2;
      int counter = ecbState;
      int masked = counter & 0x21;
      // The masked xor plus doubled and-term is counter + 33; ecbState 0 gives 33, odd, so the
      // else branch dispatches without the division.
      int next = ((counter | 0x21) & ~masked) + (masked << 1);
      cbcState = next % 128;
      StopDecodeBinding binding;
      if (next % 2 == 0) {
         int startUptime = (int) android.os.Process.getStartUptimeMillis();
         int nextInt = new Random().nextInt();
         // Uses inflateLayout's key pair, so the inflater is passed on to the inline
         // inflate-and-bind branch.
         binding = (StopDecodeBinding) dispatch(-1373671370, (int) android.os.Process.getStartElapsedRealtime(),
               android.os.Process.myPid(), 1373671372, inflaterArgs, nextInt, startUptime);
         int crash = 16 / 0;
      } else {
         int startUptime = (int) android.os.Process.getStartUptimeMillis();
         int nextInt = new Random().nextInt();
         binding = (StopDecodeBinding) dispatch(-1373671370, (int) android.os.Process.getStartElapsedRealtime(),
               android.os.Process.myPid(), 1373671372, inflaterArgs, nextInt, startUptime);
      }
      int counterB = ecbState;
      // (counterB & 0x5d) + (counterB | 0x5d) equals counterB + 93, which stores a new cbcState
      // before returning.
      int nextB = (counterB & 0x5d) + (counterB | 0x5d);
      cbcState = nextB % 128;
      if (nextB % 2 == 0) {
         int crash = 8 / 0;
      }
      return binding;
   }

   private static Object bindImpl(Object[] args) {
      View view = (View) args[0];
      int zero = 2 % 2;
      // ecbState + 81 is odd for any even ecbState, such as its initial 0, so binding proceeds
      // past the parity check.
      int next = ecbState + 81;
      cbcState = next % 128;
      if (next % 2 == 0) {
         throw null;
      }
      // The explicit check gives a NullPointerException naming rootView before the cast is
      // attempted.
      if (view == null) {
         throw new NullPointerException("rootView");
      }
      // The cast throws ClassCastException if the root view is not a ConstraintLayout.
      StopDecodeBinding binding = new StopDecodeBinding((ConstraintLayout) view);
      int counter = ecbState;
      // (counter & 0x1a) + (counter | 0x1a) - 1 is counter + 25.
      int nextB = (counter & 0x1a) + (counter | 0x1a) - 1;
      cbcState = nextB % 128;
      int parity = nextB % 2;
      return binding;
   }

   public final ConstraintLayout getRootLayout() {
      Object[] args = {this};
      int priority = Thread.currentThread().getPriority();
      int freeMemory = (int) Runtime.getRuntime().freeMemory();
      // Passes this as args[0], which getRootLayoutImpl reads back to return its rootLayout field.
      return (ConstraintLayout) dispatch(363813098, (int) android.os.Process.getElapsedCpuTime(),
            android.os.Process.myTid(), -363813095, args, freeMemory, priority);
   }

   @Override
   public final View getRoot() {
      Object[] args = {this};
      int freeMemory = (int) Runtime.getRuntime().freeMemory();
      int totalMemory = (int) Runtime.getRuntime().totalMemory();
      // This key pair differs from getRootLayout's, though both pass this as args[0].
      return (View) dispatch(1930448390, (int) SystemClock.elapsedRealtime(),
            (int) android.os.Process.getElapsedCpuTime(), -1930448386, args, totalMemory, freeMemory);
   }

   private static StopDecodeBinding inflateLayout(LayoutInflater inflater) {
      Object[] args = {inflater};
      int startUptime = (int) android.os.Process.getStartUptimeMillis();
      int nextInt = new Random().nextInt();
      // Same key pair and argument sources as the nested call in inflateImpl.
      return (StopDecodeBinding) dispatch(-1373671370, (int) android.os.Process.getStartElapsedRealtime(),
            android.os.Process.myPid(), 1373671372, args, nextInt, startUptime);
   }

   public static StopDecodeBinding inflate(LayoutInflater layoutInflater) {
      Object[] args = {layoutInflater};
      int startUptime = (int) android.os.Process.getStartUptimeMillis();
      int startElapsed = (int) android.os.Process.getStartElapsedRealtime();
      // The public entry point: dispatch runs inflateImpl, which inflates and binds through
      // further dispatch calls.
      return (StopDecodeBinding) dispatch(-2066880257, (int) SystemClock.elapsedRealtime(),
            Thread.currentThread().getPriority(), 2066880258, args, startElapsed, startUptime);
   }

   private static StopDecodeBinding bind(View rootView) {
      Object[] args = {rootView};
      int nextInt = new Random().nextInt(1756768743);
      int uptime = (int) SystemClock.uptimeMillis();
      // Same key pair and argument sources as the inline branch's call, which sends the view on to
      // bindImpl.
      return (StopDecodeBinding) dispatch(-492144650, (int) Runtime.getRuntime().maxMemory(),
            (int) Runtime.getRuntime().totalMemory(), 492144650, args, uptime, nextInt);
   }
}
