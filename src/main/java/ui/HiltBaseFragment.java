/*
 * Supplies an abstract fragment base that attaches a Hilt fragment component to the fragment
 * lifecycle and passes the hilt_base_fragment_ui layout to its parent. On attach it builds a
 * component context wrapper from the host context and then runs injection; getContext and the
 * layout inflater hand out that wrapper so lookups go through the component. The private wrappers
 * inject, generatedComponent, createComponentManager, findComponentManager and
 * initializeComponentContext all route through the static dispatch method, which picks a helper by
 * an integer selector and passes the fragment as args[0]. The component manager is created lazily
 * under a lock and reused, and most methods rewrite the two static counters that steer their
 * branches.
 */
package ui;

import app.LayoutFragment;
import io.weldaria.softpos.ui.statusCheck.HealthCheckFragment;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.os.SystemClock;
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

public abstract class HiltBaseFragment extends LayoutFragment implements GeneratedComponentManagerHolder {
   // Opaque flow counters; their parity picks between equivalent and deliberately failing paths.
   private static int branchSeed = 1;
   /**
    * Paired with branchSeed: most methods read one counter and store into the other modulo 128, so
    * with Java's signed remainder both stay within -127..127.
    */
   private static int branchCounter;
   /**
    * Written once when the context wrapper is built; getContext reads it so that, when the fix is
    * not disabled, a missing base context yields null instead of a wrapper.
    */
   private boolean fragmentGetContextFixDisabled;
   /**
    * Volatile so the unlocked first read in componentManagerImpl sees a manager published by
    * another thread.
    */
   private volatile FragmentComponentManager componentManager;
   /**
    * Null until initContextWrapper runs, then kept and compared against the activity on each later
    * onAttach(Activity).
    */
   private ContextWrapper contextWrapper;
   private final Object componentLock = new Object();
   /**
    * Guards injectImpl so its injection block runs only once per instance, though onAttach can be
    * called more than once.
    */
   private boolean injected = false;

   // Routes to the component helpers; the selector is derived from all arguments but args.
   public static Object dispatch(int first, int second, Object[] args, int key, int third, int fourth, int check) {
      int notCheck = ~check;
      int notSecond = ~second;
      int keyOnly = ~(~key | check);
      int mixOne = ~(notCheck | notSecond) | keyOnly | ~(check | second);
      int mixTwo = ~(second | key) | ~(notCheck | key);
      int mixThree = notSecond | keyOnly;
      int sum = key + check + first + 793188503 * fourth + 2090109681 * third;
      int sumSquared = sum * sum;
      int stage = key * 1389925299 - 652765764 + check * 1389927018 + mixOne * 573 + mixTwo * -1146 + mixThree * 573
              + first * 1389926445 + fourth * -1551828341 + third * -2047638435 + sumSquared * 1214709760;
      int selector = 837707615 * key + 1286602752 + -1676358574 * check + mixOne * -838022063 + 1676044126 * mixTwo
              + -838022063 * mixThree + -838336512 * first + 1186463744 * fourth + 1166540800 * third
              + -1956446208 * sumSquared + stage * stage * 445972480;
      // Selector 1 runs injectImpl, 2 initContextWrapper, 3 componentManagerImpl and 4
      // createComponentManagerImpl; any other value falls to generatedComponentImpl. Each helper
      // takes the fragment from args[0] and returns an untyped Object, so callers cast the result.
      return selector != 1
              ? selector != 2
              ? selector != 3 ? selector != 4 ? generatedComponentImpl(args) : createComponentManagerImpl(args) : componentManagerImpl(args)
              : initContextWrapper(args) : injectImpl(args);
   }

   @Override
   public GeneratedComponentManager componentManager() {
      int zero = 2 % 2;
      int seed = branchSeed;
      int step = ((seed | 0x77) << 1) - (seed ^ 0x77);
      branchCounter = step % 128;
      if (step % 2 == 0) {
         // Hands out the shared, lazily created manager that findComponentManager reaches through
         // dispatch.
         return findComponentManager();
      }
      FragmentComponentManager manager = findComponentManager();
      ((Object) null).hashCode();
      throw null;
   }

   public HiltBaseFragment() {
      super(R.layout.hilt_base_fragment_ui);
   }

   @Override
   public void onAttach(Context context) {
      int zero = 2 % 2;
      int seed = branchSeed;
      int step = (seed & 0x21) + (seed | 0x21);
      branchCounter = step % 128;
      if (step % 2 == 0) {
         // super.onAttach must run first so the base context exists before the wrapper is built
         // from it, and injection follows so the component context is ready when members are
         // requested.
         super.onAttach(context);
         initializeComponentContext();
         inject();
         int next = branchSeed;
         int nextStep = ((next | 0x62) << 1) - (next ^ 0x62) - 1;
         branchCounter = nextStep % 128;
         int nextParity = nextStep % 2;
         return;
      }
      super.onAttach(context);
      initializeComponentContext();
      inject();
      throw null;
   }

   @Override
   public void onAttach(Activity activity) {
      int zero = 2 % 2;
      int seed = branchCounter;
      int low = seed & 0xd;
      int mixed = low + (seed ^ 0xd | low);
      branchSeed = mixed % 128;
      int mixedParity = mixed % 2;
      super.onAttach(activity);
      // A wrapper that is already set means this is a repeat attach, so the activity it was built
      // from is compared with the new one.
      ContextWrapper wrapper = this.contextWrapper;
      boolean contextMatches;
      if (wrapper != null) {
         int current = branchCounter;
         int step = ((current | 0x2f) << 1) - (current ^ 0x2f);
         branchSeed = step % 128;
         int stepParity = step % 2;
         // When the activities differ, contextMatches follows the counter parity; a match or a
         // first attach sets it to true, and checkState throws IllegalStateException with the
         // message when it is false.
         if (FragmentComponentManager.findActivity(wrapper) != activity) {
            int value = branchCounter;
            int common = value & 5;
            int union = -(-(value | 5));
            int result = ((common | union) << 1) - (union ^ common);
            branchSeed = result % 128;
            contextMatches = result % 2 == 0;
         } else {
            int next = branchSeed + 1;
            branchCounter = next % 128;
            int nextParity = next % 2;
            contextMatches = true;
         }
      } else {
         int next = branchSeed + 1;
         branchCounter = next % 128;
         int nextParity = next % 2;
         contextMatches = true;
      }
      Preconditions.checkState(contextMatches,
              "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      int seedAfter = branchCounter;
      int stepAfter = ((seedAfter | 0x3d) << 1) - (seedAfter ^ 0x3d);
      branchSeed = stepAfter % 128;
      if (stepAfter % 2 != 0) {
         initializeComponentContext();
         inject();
         int last = branchSeed;
         int lastStep = ((last ^ 0x19 | last & 0x19) << 1) - (~last & 0x19 | last & ~0x19);
         branchCounter = lastStep % 128;
         if (lastStep % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
         }
         return;
      }
      // initializeComponentContext does nothing more once the wrapper exists, so a repeat attach
      // keeps the wrapper built on the first one.
      initializeComponentContext();
      inject();
      throw null;
   }

   /**
    * Builds the component context wrapper only when none exists yet and returns null, since
    * callers ignore the result.
    */
   private static Object initContextWrapper(Object[] args) {
      HiltBaseFragment fragment = (HiltBaseFragment) args[0];
      int zero = 2 % 2;
      int step = branchSeed + 41;
      branchCounter = step % 128;
      if (step % 2 != 0) {
         ContextWrapper wrapper = fragment.contextWrapper;
         ((Object) null).hashCode();
         throw null;
      }
      if (fragment.contextWrapper == null) {
         // getContextSuper is used here because the overridden getContext calls
         // initializeComponentContext itself and would re-enter this code.
         fragment.contextWrapper = FragmentComponentManager.createContextWrapper(fragment.getContextSuper(), fragment);
         Context context = fragment.getContextSuper();
         int seed = branchCounter;
         int next = (seed & 7) + (seed | 7);
         branchSeed = next % 128;
         if (next % 2 == 0) {
            fragment.fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
            throw null;
         }
         // Records, for this base context, whether Hilt's getContext fix is turned off; getContext
         // relies on the stored flag from then on.
         fragment.fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
         int after = branchSeed;
         int low = after & 0x1f;
         int mixed = low + (after ^ 0x1f | low);
         branchCounter = mixed % 128;
         int mixedParity = mixed % 2;
      }
      int seed = branchCounter;
      int common = seed & 0x7b;
      int differing = (seed | 0x7b) & ~common;
      int carry = common << 1;
      int result = ((differing | carry) << 1) - (differing ^ carry);
      branchSeed = result % 128;
      if (result % 2 == 0) {
         throw null;
      }
      return null;
   }

   @Override
   public Context getContext() {
      int zero = 2 % 2;
      int shifted = branchSeed + 96;
      int step = ~shifted + (shifted << 1);
      branchCounter = step % 128;
      if (step % 2 != 0) {
         super.getContext();
         ((Object) null).hashCode();
         throw null;
      }
      // With no base context, as before attach or after detach, and the fix active, the method
      // returns null rather than a wrapper around an old context.
      if (super.getContext() == null && !fragmentGetContextFixDisabled) {
         int next = branchSeed + 43;
         int nextMod = next % 128;
         branchCounter = nextMod;
         if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
         }
         int merged = nextMod | 0x61;
         int after = (merged << 1) - (merged & ~(nextMod & 0x61));
         branchSeed = after % 128;
         if (after % 2 == 0) {
            int fault = 99 / 0;
         }
         return null;
      }
      // Makes sure the wrapper exists, then returns it instead of the raw base context, so callers
      // resolve through the fragment component.
      initializeComponentContext();
      ContextWrapper wrapper = this.contextWrapper;
      int seed = branchCounter;
      int common = seed & 0x4d;
      int doubled = (seed ^ 0x4d | common) << 1;
      int negated = -((seed | 0x4d) & ~common);
      int result = (doubled & negated) + (negated | doubled);
      branchSeed = result % 128;
      if (result % 2 == 0) {
         throw null;
      }
      return wrapper;
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle bundle) {
      int zero = 2 % 2;
      int seed = branchCounter;
      int doubled = (seed ^ 0x19 | seed & 0x19) << 1;
      int negated = -(~seed & 0x19 | seed & ~0x19);
      int step = ((doubled | negated) << 1) - (negated ^ doubled);
      branchSeed = step % 128;
      if (step % 2 == 0) {
         LayoutInflater inflater = super.onGetLayoutInflater(bundle);
         inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
         throw null;
      }
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // cloneInContext returns a new inflater around a component wrapper built on the parent
      // inflater, so views inflated for this fragment get a component-aware context while the
      // parent's inflater stays as it was.
      LayoutInflater cloned = inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
      int next = branchCounter;
      int nextStep = ((next | 0x33) << 1) - (next ^ 0x33);
      branchSeed = nextStep % 128;
      if (nextStep % 2 == 0) {
         ((Object) null).hashCode();
         throw null;
      }
      return cloned;
   }

   private static Object generatedComponentImpl(Object[] args) {
      HiltBaseFragment fragment = (HiltBaseFragment) args[0];
      int zero = 2 % 2;
      System.identityHashCode(fragment);
      android.os.Process.myTid();
      // Goes through findComponentManager, so the manager is created on first use and then shared;
      // the identity hash and thread id read just above are discarded.
      Object component = fragment.findComponentManager().generatedComponent();
      int seed = branchSeed;
      int low = seed & 0x3f;
      int merged = -(-(seed ^ 0x3f | low));
      int sum = (low ^ merged) + ((merged & low) << 1);
      branchCounter = sum % 128;
      int sumParity = sum % 2;
      return component;
   }

   private static Object createComponentManagerImpl(Object[] args) {
      HiltBaseFragment fragment = (HiltBaseFragment) args[0];
      int zero = 2 % 2;
      // A new manager is bound to this fragment on each call; componentManagerImpl is the caller
      // that stores it so that only one is kept.
      FragmentComponentManager manager = new FragmentComponentManager(fragment);
      int seed = branchSeed;
      int doubled = (seed ^ 0x59 | seed & 0x59) << 1;
      int negated = -(~seed & 0x59 | seed & ~0x59);
      int sum = (doubled ^ negated) + ((negated & doubled) << 1);
      branchCounter = sum % 128;
      int sumParity = sum % 2;
      return manager;
   }

   private static Object componentManagerImpl(Object[] args) {
      HiltBaseFragment fragment = (HiltBaseFragment) args[0];
      // Double-checked locking: the unlocked read serves the common case, and the second read
      // under componentLock ensures that two threads racing on first access create just one
      // manager.
      if (fragment.componentManager == null) {
         synchronized (fragment.componentLock) {
            if (fragment.componentManager == null) {
               fragment.componentManager = fragment.createComponentManager();
            }
         }
      }
      return fragment.componentManager;
   }

   private static Object injectImpl(Object[] args) {
      HiltBaseFragment fragment = (HiltBaseFragment) args[0];
      int zero = 2 % 2;
      int step = branchSeed + 11;
      branchCounter = step % 128;
      if (step % 2 != 0) {
         boolean alreadyInjected = fragment.injected;
         throw null;
      }
      if (!fragment.injected) {
         // Set before the component is fetched, so a re-entrant or repeat call skips this block.
         fragment.injected = true;
         FragmentInjector injector = (FragmentInjector) fragment.generatedComponent();
         int seed = branchCounter;
         int common = seed & 0x43;
         int differing = (seed | 0x43) & ~common;
         int carry = common << 1;
         int next = (differing & carry) + (differing | carry);
         branchSeed = next % 128;
         int nextParity = next % 2;
         // The unchecked cast is followed by an assignment to HealthCheckFragment, so the runtime
         // cast fails with ClassCastException unless the concrete subclass is a
         // HealthCheckFragment.
         HealthCheckFragment target = (HealthCheckFragment) UnsafeCasts.unsafeCast(fragment);
         if (nextParity == 0) {
            ((Object) null).hashCode();
            throw null;
         }
         int after = branchSeed;
         int low = after & 0x39;
         int merged = after ^ 0x39 | low;
         int sum = (low ^ merged) + ((merged & low) << 1);
         branchCounter = sum % 128;
         int sumParity = sum % 2;
      }
      int seed = branchCounter;
      int result = ((seed ^ 0x49 | seed & 0x49) << 1) - (~seed & 0x49 | seed & ~0x49);
      branchSeed = result % 128;
      int resultParity = result % 2;
      return null;
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      int zero = 2 % 2;
      int seed = branchCounter;
      int step = ((seed | 0x35) << 1) - (seed ^ 0x35);
      branchSeed = step % 128;
      int stepParity = step % 2;
      // Hilt's fragment factory creates Hilt-injected view models and delegates any others to the
      // factory from the superclass.
      ViewModelProvider.Factory fragmentFactory = DefaultViewModelFactories.getFragmentFactory(this,
              super.getDefaultViewModelProviderFactory());
      int next = branchCounter;
      int flipped = next ^ 0x27;
      int doubled = (next & 0x27 | flipped) << 1;
      int negated = -flipped;
      int result = (doubled ^ negated) + ((doubled & negated) << 1);
      branchSeed = result % 128;
      if (result % 2 == 0) {
         int fault = 52 / 0;
      }
      return fragmentFactory;
   }

   private void inject() {
      // The fragment is the only entry in args; the process and thread readings around it,
      // together with the fixed key and check pair, are the inputs dispatch folds into its
      // selector.
      Object[] args = {this};
      int threadId = android.os.Process.myTid();
      int startElapsed = (int) android.os.Process.getStartElapsedRealtime();
      int threadIdAgain = android.os.Process.myTid();
      dispatch(startElapsed, threadId, args, 589675544, (int) Thread.currentThread().getId(), threadIdAgain, -589675543);
   }

   @Override
   public final Object generatedComponent() {
      Object[] args = {this};
      // The random, process id, start time and thread id feed the selector arithmetic only; the
      // result is the component object returned by whichever helper dispatch chooses.
      int random = new Random().nextInt();
      int processId = android.os.Process.myPid();
      int threadId = android.os.Process.myTid();
      return dispatch(processId, random, args, -218146119, (int) android.os.Process.getStartUptimeMillis(),
              threadId, 218146119);
   }

   private FragmentComponentManager createComponentManager() {
      Object[] args = {this};
      // nextInt with a bound yields a value from 0 to 1365463205 inclusive, which, like the
      // uptime, pid and uid, goes only into the selector.
      int random = new Random().nextInt(1365464206);
      int startUptime = (int) android.os.Process.getStartUptimeMillis();
      int userId = android.os.Process.myUid();
      return (FragmentComponentManager) dispatch(startUptime, random, args, 853540131, android.os.Process.myPid(), userId,
              -853540127);
   }

   private FragmentComponentManager findComponentManager() {
      Object[] args = {this};
      // The elapsed time, thread id and free-memory readings, taken twice, are truncated to int
      // and used only as selector inputs.
      int elapsed = (int) SystemClock.elapsedRealtime();
      int threadId = (int) Thread.currentThread().getId();
      int freeMemory = (int) Runtime.getRuntime().freeMemory();
      return (FragmentComponentManager) dispatch(threadId, elapsed, args, 981710180, (int) Runtime.getRuntime().freeMemory(),
              freeMemory, -981710177);
   }

   private void initializeComponentContext() {
      Object[] args = {this};
      // The memory sizes are cast from long to int, so large values wrap; they, too, only feed the
      // selector.
      int random = new Random().nextInt();
      int maxMemory = (int) Runtime.getRuntime().maxMemory();
      int totalMemory = (int) Runtime.getRuntime().totalMemory();
      dispatch(maxMemory, random, args, 1345027136, (int) android.os.Process.getStartElapsedRealtime(), totalMemory,
              -1345027134);
   }

   /**
    * Returns the unwrapped context from the parent class, bypassing the overridden getContext and
    * its wrapper logic.
    */
   private Context getContextSuper() {
      return super.getContext();
   }
}
