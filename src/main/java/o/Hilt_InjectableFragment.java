/*
 * A base fragment that lazily builds a FragmentComponentManager, wraps the fragment's context, and
 * injects itself once when it is attached. The public entry points (componentManager,
 * generatedComponent, getContext, both onAttach overloads) do not call the helpers directly. Each
 * packs `this` into a one-element array and passes it to dispatch with a fixed key pair, and
 * dispatch selects a static helper from a hash of all its arguments. Two static counters are
 * rewritten modulo 128 on most paths, and their parity chooses between branches. On attach, the
 * superclass attach runs first, then the context wrapper is set up, then injection.
 */
package o;

import app.BaseLayoutFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.os.Process;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import io.weldaria.weldaria.sandbox.R;

import java.util.Random;

/**
 * Implements GeneratedComponentManagerHolder, so the component is reached through
 * componentManager(). The instance fields below are shared by every helper that dispatch reaches.
 */
public abstract class Hilt_InjectableFragment extends BaseLayoutFragment implements GeneratedComponentManagerHolder {
   // Counters that drive the parity checks spread through this class.
   private static int counter;
   /**
    * Read from FragmentGetContextFix when the wrapper is first created. getContext uses it to
    * decide whether to return null when the superclass has no context.
    */
   private boolean contextFixDisabled;
   /**
    * Built once from the superclass context. onAttach(Activity) also checks it to refuse
    * reattaching to a different activity.
    */
   private ContextWrapper contextWrapper;
   /**
    * The field is volatile so that the double-checked lock in lazyFragmentComponentManager
    * publishes a fully built manager to other threads.
    */
   private volatile FragmentComponentManager fragmentComponentManager;
   /**
    * Set to true before the component is fetched, so later attach calls skip the injection path.
    */
   private boolean injected;
   /**
    * Monitor object for creating the component manager lazily. It is assigned once in the
    * constructor.
    */
   private final Object lock;
   /**
    * Partner of counter. The helpers alternate writing the two counters, and every write is
    * reduced modulo 128.
    */
   private static int nextCounter;

   static {
      // counter starts at 1 and nextCounter at 0, so the first parity checks after class load take
      // fixed branches.
      counter = 1;
   }

   // Routes to one of the helper routines; the routine is selected by the key values.
   public static Object dispatch(int value1, Object[] args, int value2, int value3, int value4, int key1, int key2) {
      // args must hold the fragment at index 0, because every helper casts args[0]. The masks mix
      // the keys with value3, and the sum is squared. All products wrap in 32-bit int arithmetic,
      // so the selector is a defined int for any inputs.
      int mask1 = ~(~key2 | key1 | value3);
      int notValue3 = ~value3;
      int mask2 = ~(~key1 | key2) | ~(notValue3 | key2);
      int mask3 = ~(notValue3 | key1);
      int sum = key2 + key1 + value4 + -1568348280 * value1 + 1617068012 * value2;
      int sumSquared = sum * sum;
      int hash = key2 * -973781596 + 539565670 + key1 * -973779706 + mask1 * 945 + mask2 * -945 + mask3 * 945
            + value4 * -973780651 + value1 * 424585256 + value2 * 537576796 + sumSquared * 1078394880;
      int selector = -430874860 * key2 - 739508224 + 1544986862 * key1 + mask1 * 987930861 + -987930861 * mask2
            + 987930861 * mask3 + 557056000 * value4 + -1885339648 * value1 + 1743781888 * value2
            + 858456064 * sumSquared + hash * hash * 192741376;
      // Only selector values 1 to 4 reach the named helpers. Every other value, including negative
      // ones, falls to ensureContextWrapper, which makes that helper the default route.
      switch(selector) {
      case 1:
         return lazyFragmentComponentManager(args);
      case 2:
         return newFragmentComponentManager(args);
      case 3:
         return createGeneratedComponent(args);
      case 4:
         return injectOnce(args);
      default:
         return ensureContextWrapper(args);
      }
   }

   @Override
   public GeneratedComponentManager componentManager() {
      int unused = 2 % 2;
      int state = nextCounter;
      // (s & 0x43) + (s | 0x43) equals s + 67. On the very first call nextCounter is 0, so next is
      // 67, counter becomes 67 and the parity of 1 selects the else branch.
      int next = (state & 0x43) + (state | 0x43);
      counter = next % 128;
      int parity = next % 2;
      Object[] args = new Object[]{this};
      Thread thread = Thread.currentThread();
      FragmentComponentManager manager;
      if (parity == 0) {
         int threadId = (int) thread.getId();
         int priority = Thread.currentThread().getPriority();
         manager = (FragmentComponentManager) dispatch((int) Runtime.getRuntime().totalMemory(), args, (int) Runtime.getRuntime().freeMemory(), threadId, priority, -1048839854, 1048839855);
         int crash = 18 / 0;
      } else {
         int threadId = (int) thread.getId();
         int priority = Thread.currentThread().getPriority();
         // Both branches send the same key pair, so the returned manager does not depend on the
         // parity.
         manager = (FragmentComponentManager) dispatch((int) Runtime.getRuntime().totalMemory(), args, (int) Runtime.getRuntime().freeMemory(), threadId, priority, -1048839854, 1048839855);
      }
      // Advances nextCounter to (counter + 41) % 128. For example, a counter of 67 gives 108.
      int next2 = counter + 41;
      nextCounter = next2 % 128;
      int parity2 = next2 % 2;
      return manager;
   }

   /**
    * Uses the same key pair as the inner call in lazyFragmentComponentManager. Process start time,
    * uid and thread count are the varying inputs.
    */
   private FragmentComponentManager createFragmentComponentManager() {
      Object[] args = new Object[]{this};
      int uid = Process.myUid();
      int activeCount = Thread.activeCount();
      return (FragmentComponentManager)dispatch((int) Process.getStartElapsedRealtime(), args, Process.myUid(), uid, activeCount, -429308764, 429308766);
   }

   /**
    * Gets the manager through the same dispatch call as componentManager() and returns that
    * manager's generatedComponent().
    */
   private static Object createGeneratedComponent(Object[] args) {
      Hilt_InjectableFragment fragment = (Hilt_InjectableFragment)args[0];
      int unused = 2 % 2;
      int state = counter;
      // (s & 0x5f) + (s | 0x5f) is s + 95, so a counter of 1 gives 96 and the even branch.
      int next = (state & 0x5f) + (state | 0x5f);
      nextCounter = next % 128;
      if (next % 2 == 0) {
         Object[] managerArgs = new Object[]{fragment};
         int threadId = (int) Thread.currentThread().getId();
         int priority = Thread.currentThread().getPriority();
         Object component = ((FragmentComponentManager)dispatch((int) Runtime.getRuntime().totalMemory(), managerArgs, (int) Runtime.getRuntime().freeMemory(), threadId, priority, -1048839854, 1048839855)).generatedComponent();
         int state2 = nextCounter;
         // 2*(s | 0x43) - (s ^ 0x43) equals s + 67, which is the same step componentManager uses.
         int next2 = ((state2 | 0x43) << 1) - (state2 ^ 0x43);
         counter = next2 % 128;
         if (next2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
         }
         return component;
      } else {
         Object[] managerArgs = new Object[]{fragment};
         int threadId = (int) Thread.currentThread().getId();
         int priority = Thread.currentThread().getPriority();
         ((FragmentComponentManager)dispatch((int) Runtime.getRuntime().totalMemory(), managerArgs, (int) Runtime.getRuntime().freeMemory(), threadId, priority, -1048839854, 1048839855)).generatedComponent();
         throw null;
      }
   }

   /**
    * Creates the context wrapper only while it is still null, then records the context-fix flag.
    * It always returns null, and the caller discards the result.
    */
   private static Object ensureContextWrapper(Object[] args) {
      Hilt_InjectableFragment fragment = (Hilt_InjectableFragment)args[0];
      int unused = 2 % 2;
      int state = counter;
      int low = state & 0x2f;
      int high = -(-(state | 0x2f));
      // The low and high parts rebuild s + 47. For example, a counter of 1 gives 48, which is even
      // and takes the else-if branch.
      int next = ((low | high) << 1) - (high ^ low);
      nextCounter = next % 128;
      wrapperReady: {
         if (next % 2 != 0) {
            ContextWrapper wrapper = fragment.contextWrapper;
            int crash = 41 / 0;
            if (wrapper != null) {
               break wrapperReady;
            }
         } else if (fragment.contextWrapper != null) {
            break wrapperReady;
         }
         // superGetContext is used instead of getContext, because getContext calls
         // initializeComponentContext and would loop back here. Once the wrapper exists, later
         // calls skip this block.
         fragment.contextWrapper = FragmentComponentManager.createContextWrapper(fragment.superGetContext(), fragment);
         int state2 = nextCounter;
         // (s ^ 15) + 2*(s & 15) equals s + 15.
         int next2 = (state2 & ~0xf | ~state2 & 0xf) + ((state2 & 0xf) << 1);
         counter = next2 % 128;
         int parity2 = next2 % 2;
         // Read only when the wrapper is first created, so the flag stays fixed for the life of
         // the fragment.
         fragment.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(fragment.superGetContext());
         int state3 = nextCounter;
         int low3 = state3 & 0x47;
         int high3 = -(-(state3 ^ 0x47 | low3));
         int next3 = ((low3 | high3) << 1) - (high3 ^ low3);
         counter = next3 % 128;
         int parity3 = next3 % 2;
      }
      int state4 = counter + 88;
      // ~x + 2x equals x - 1, so nextCounter becomes (counter + 87) % 128.
      int next4 = ~state4 + (state4 << 1);
      nextCounter = next4 % 128;
      if (next4 % 2 != 0) {
         int crash = 0 / 0;
      }
      return null;
   }

   /**
    * Makes the same dispatch call as componentManager(), so it yields the manager that method
    * would return.
    */
   private FragmentComponentManager findFragmentComponentManager() {
      Object[] args = new Object[]{this};
      int threadId = (int) Thread.currentThread().getId();
      int priority = Thread.currentThread().getPriority();
      return (FragmentComponentManager)dispatch((int) Runtime.getRuntime().totalMemory(), args, (int) Runtime.getRuntime().freeMemory(), threadId, priority, -1048839854, 1048839855);
   }

   /**
    * Only the first call does any work, because injected is checked and then set before the
    * component is fetched.
    */
   private static Object injectOnce(Object[] args) {
      Hilt_InjectableFragment fragment = (Hilt_InjectableFragment)args[0];
      int unused = 2 % 2;
      int state = nextCounter;
      int low = state & 0x65;
      int mixed = (state | 0x65) & ~low;
      int carry = -(-(low << 1));
      // mixed is s ^ 0x65 and carry is 2*(s & 0x65), so next is s + 101.
      int next = (mixed ^ carry) + ((mixed & carry) << 1);
      int reduced = next % 128;
      counter = reduced;
      int parity = next % 2;
      if (!fragment.injected) {
         int low2 = reduced & 0x55;
         int mixed2 = (reduced | 0x55) & ~low2;
         int carry2 = -(-(low2 << 1));
         // (a & b) + (a | b) equals a + b, so next2 is reduced + 85.
         int next2 = (mixed2 & carry2) + (mixed2 | carry2);
         nextCounter = next2 % 128;
         Object component;
         if (next2 % 2 != 0) {
            fragment.injected = true;
            Object[] componentArgs = new Object[]{fragment};
            int threadId = (int) Thread.currentThread().getId();
            int freeMemory = (int) Runtime.getRuntime().freeMemory();
            // Uses the key pair from generatedComponent(), so the same component object comes back
            // from either route.
            component = dispatch(Thread.currentThread().getPriority(), componentArgs, Process.myUid(), threadId, freeMemory, 157621408, -157621405);
         } else {
            fragment.injected = true;
            Object[] componentArgs = new Object[]{fragment};
            int threadId = (int) Thread.currentThread().getId();
            int freeMemory = (int) Runtime.getRuntime().freeMemory();
            component = dispatch(Thread.currentThread().getPriority(), componentArgs, Process.myUid(), threadId, freeMemory, 157621408, -157621405);
         }
         // The component must implement FragmentInjector and the fragment must implement
         // InjectableFragment. Otherwise these casts throw ClassCastException.
         FragmentInjector injector = (FragmentInjector) component;
         Object target = UnsafeCasts.unsafeCast(fragment);
         int state3 = nextCounter;
         int next3 = (state3 & 0x43) + (state3 | 0x43);
         counter = next3 % 128;
         int parity3 = next3 % 2;
         InjectableFragment injectableFragment = (InjectableFragment) target;
         if (parity3 == 0) {
            throw null;
         }
         int shifted = (state3 | 0x31) << 1;
         int negated = -(~state3 & 0x31 | state3 & ~0x31);
         // shifted is 2*(s | 0x31) and negated is -(s ^ 0x31), so their sum is s + 49.
         int next4 = (shifted ^ negated) + ((shifted & negated) << 1);
         counter = next4 % 128;
         int parity4 = next4 % 2;
      }
      int state5 = counter;
      int low5 = state5 & 0x55;
      int high5 = -(-(state5 ^ 0x55 | low5));
      int next5 = ((low5 | high5) << 1) - (high5 ^ low5);
      nextCounter = next5 % 128;
      int parity5 = next5 % 2;
      return null;
   }

   /**
    * Double-checked locking. The outer check avoids taking the lock once the manager exists. The
    * inner check stops two threads that both saw null from each building a manager. Every later
    * call returns the same instance.
    */
   private static Object lazyFragmentComponentManager(Object[] args) {
      Hilt_InjectableFragment fragment = (Hilt_InjectableFragment)args[0];
      if (fragment.fragmentComponentManager == null) {
         synchronized(fragment.lock) {
            if (fragment.fragmentComponentManager == null) {
               Object[] managerArgs = new Object[]{fragment};
               int uid = Process.myUid();
               int activeCount = Thread.activeCount();
               fragment.fragmentComponentManager = (FragmentComponentManager)dispatch((int) Process.getStartElapsedRealtime(), managerArgs, Process.myUid(), uid, activeCount, -429308764, 429308766);
            }
         }
      }

      return fragment.fragmentComponentManager;
   }

   /**
    * Builds a fresh manager bound to this fragment. Callers that need one shared instance go
    * through lazyFragmentComponentManager instead.
    */
   private static Object newFragmentComponentManager(Object[] args) {
      Hilt_InjectableFragment fragment = (Hilt_InjectableFragment)args[0];
      int unused = 2 % 2;
      FragmentComponentManager manager = new FragmentComponentManager(fragment);
      // Sets nextCounter to (counter + 7) % 128. For example, a counter of 1 gives 8, which is
      // even, so the manager is returned.
      int next = counter + 7;
      nextCounter = next % 128;
      if (next % 2 != 0) {
         throw null;
      }
      return manager;
   }

   /**
    * Discards the dispatch result. It runs before any use of contextWrapper in getContext and in
    * both onAttach overloads.
    */
   private void initializeComponentContext() {
      Object[] args = new Object[]{this};
      int freeMemory = (int) Runtime.getRuntime().freeMemory();
      int priority = Thread.currentThread().getPriority();
      dispatch((int) Process.getStartUptimeMillis(), args, Process.myPid(), freeMemory, priority, -1000802681, 1000802681);
   }

   /**
    * The random value changes on every call. It runs after initializeComponentContext in both
    * onAttach overloads.
    */
   private void inject() {
      Object[] args = new Object[]{this};
      int pid = Process.myPid();
      int random = (new Random()).nextInt();
      dispatch((int) Process.getStartUptimeMillis(), args, Thread.currentThread().getPriority(), pid, random, -290184569, 290184573);
   }

   /**
    * The constructor is package-private, so only classes in package o can subclass this directly.
    * A fixed resource id is passed to the superclass.
    */
   Hilt_InjectableFragment() {
      super(R.layout.bluetooth_esc_command_manager);
      this.lock = new Object();
      this.injected = false;
   }

   /**
    * Uses the same key pair as injectOnce's component lookup.
    */
   @Override
   public final Object generatedComponent() {
      Object[] args = new Object[]{this};
      int threadId = (int) Thread.currentThread().getId();
      int freeMemory = (int) Runtime.getRuntime().freeMemory();
      return dispatch(Thread.currentThread().getPriority(), args, Process.myUid(), threadId, freeMemory, 157621408, -157621405);
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      int unused = 2 % 2;
      int state = counter;
      int low = state & 0x57;
      int high = -(-(state ^ 0x57 | low));
      // low plus high equals s + 87.
      int next = (low ^ high) + ((high & low) << 1);
      nextCounter = next % 128;
      int parity = next % 2;
      // Wraps the superclass factory so that Hilt can supply view models for this fragment.
      ViewModelProvider.Factory fragmentFactory = DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
      int state2 = counter;
      int low2 = state2 & 0x2b;
      int shifted = (state2 ^ 0x2b | low2) << 1;
      // shifted is 2*(s | 0x2b) and negated is -(s ^ 0x2b), so next2 is s + 43.
      int negated = -((state2 | 0x2b) & ~low2);
      int next2 = (shifted ^ negated) + ((negated & shifted) << 1);
      nextCounter = next2 % 128;
      int parity2 = next2 % 2;
      return fragmentFactory;
   }

   @Override
   public Context getContext() {
      int unused = 2 % 2;
      int state = nextCounter;
      int next = (state & 0x25) + (state | 0x25);
      counter = next % 128;
      if (next % 2 == 0) {
         super.getContext();
         throw null;
      }
      if (super.getContext() == null) {
         int next2 = nextCounter + 105;
         int reduced = next2 % 128;
         counter = reduced;
         if (next2 % 2 == 0) {
            throw null;
         }
         // When the fix is disabled and the superclass context is null, control falls through and
         // returns whatever wrapper is already stored.
         if (!this.contextFixDisabled) {
            reduced += 117;
            nextCounter = reduced % 128;
            if (reduced % 2 != 0) {
               int crash = 69 / 0;
            }
            return null;
         }
      }

      this.initializeComponentContext();
      ContextWrapper wrapper = this.contextWrapper;
      int state3 = nextCounter;
      // 2*(s | 0x65) - ((s ^ 0x65) - 1) - 1 equals s + 101.
      int next3 = ((state3 ^ 0x65 | state3 & 0x65) << 1) - ~-(~state3 & 0x65 | state3 & ~0x65) - 1;
      counter = next3 % 128;
      int parity3 = next3 % 2;
      return wrapper;
   }

   @Override
   public void onAttach(Activity activity) {
      int unused = 2 % 2;
      int state = nextCounter;
      int mixed = state & ~0x4b | ~state & 0x4b;
      int carry = -(-((state & 0x4b) << 1));
      // mixed is s ^ 0x4b and carry is 2*(s & 0x4b), so next is s + 75.
      int next = (mixed ^ carry) + ((carry & mixed) << 1);
      counter = next % 128;
      boolean sameActivity;
      checked: {
         matches: {
            ContextWrapper wrapper;
            if (next % 2 == 0) {
               super.onAttach(activity);
               wrapper = this.contextWrapper;
               int crash = 96 / 0;
               if (wrapper == null) {
                  break matches;
               }
            } else {
               super.onAttach(activity);
               wrapper = this.contextWrapper;
               if (wrapper == null) {
                  break matches;
               }
            }
            int state2 = counter;
            int xored = state2 ^ 5;
            // 2*(s | 5) - (s ^ 5) equals s + 5.
            int next2 = ((state2 & 5 | xored) << 1) - xored;
            nextCounter = next2 % 128;
            if (next2 % 2 != 0) {
               Context attachedActivity = FragmentComponentManager.findActivity(wrapper);
               int crash = 79 / 0;
               if (attachedActivity == activity) {
                  break matches;
               }
            } else if (FragmentComponentManager.findActivity(wrapper) == activity) {
               break matches;
            }
            int state3 = counter;
            // (s ^ 0x42) + 2*(s & 0x42) - 1 equals s + 65.
            int next3 = (state3 ^ 0x42) + ((state3 & 0x42) << 1) - 1;
            nextCounter = next3 % 128;
            if (next3 % 2 != 0) {
               int one = 3 / 3;
            }
            // The wrapper belongs to a different activity, so the state check below fails.
            sameActivity = false;
            break checked;
         }
         int state4 = counter;
         int next4 = (state4 & 0x13) + (state4 | 0x13);
         nextCounter = next4 % 128;
         int parity4 = next4 % 2;
         sameActivity = true;
      }

      // Throws with this message when sameActivity is false. The wrapper setup and injection below
      // then never run.
      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
      int state5 = nextCounter;
      // 2*(s | 0x6f) - (s ^ 0x6f) equals s + 111.
      int next5 = ((state5 | 0x6f) << 1) - (~state5 & 0x6f | state5 & ~0x6f);
      counter = next5 % 128;
      int parity5 = next5 % 2;
      this.inject();
      int state6 = nextCounter;
      // (s & 0x4e) + (s | 0x4e) - 1 equals s + 77.
      int next6 = (state6 & 0x4e) + (state6 | 0x4e) - 1;
      counter = next6 % 128;
      if (next6 % 2 == 0) {
         throw null;
      }
   }

   @Override
   public void onAttach(Context context) {
      int unused = 2 % 2;
      int state = nextCounter;
      // This is the expression used in getContext with 0x71, so next is s + 113.
      int next = ((state | 0x71) << 1) - ~-(~state & 0x71 | state & ~0x71) - 1;
      counter = next % 128;
      if (next % 2 != 0) {
         super.onAttach(context);
         this.initializeComponentContext();
         this.inject();
         int next2 = counter + 41;
         nextCounter = next2 % 128;
         if (next2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
         }
         return;
      }
      super.onAttach(context);
      this.initializeComponentContext();
      this.inject();
      ((Object) null).hashCode();
      throw null;
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle bundle) {
      int unused = 2 % 2;
      int state = counter;
      int low = state & 1;
      int mixed = (state | 1) & ~low;
      int carry = -(-(low << 1));
      // ((mixed | carry) << 1) - (mixed ^ carry) equals mixed + carry, which is s + 1.
      int next = ((mixed | carry) << 1) - (mixed ^ carry);
      nextCounter = next % 128;
      int parity = next % 2;
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      LayoutInflater wrappedInflater = inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
      int state2 = counter;
      // (s ^ 1) + 2*(s & 1) equals s + 1.
      int next2 = (state2 ^ 1) + ((state2 & 1) << 1);
      nextCounter = next2 % 128;
      if (next2 % 2 != 0) {
         throw null;
      }
      return wrappedInflater;
   }

   /**
    * Bypasses the overridden getContext. This lets the helpers reach the platform context without
    * calling initializeComponentContext again.
    */
   private Context superGetContext() {
      return super.getContext();
   }
}
