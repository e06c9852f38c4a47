/*
 * Base fragment that connects a fragment to Hilt dependency injection. It lazily creates a
 * FragmentComponentManager under a double-checked lock and, on attach, wraps the host context in a
 * Hilt context wrapper. It marks the fragment as injected once and supplies Hilt's view-model
 * factory and a layout inflater bound to the wrapper. Control for setup, injection and component
 * lookup passes through the static dispatch method, which computes a route from its arguments and
 * calls one of five private static helpers, each taking the fragment as args[0]. Two static
 * counters are rewritten on most calls and are shared by all instances and threads.
 */
package o;

import app.LayoutFragment;
import io.weldaria.softpos.ui.settings.SettingsFragment;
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

import java.util.Random;

/**
 * Subclasses inherit attach-time context wrapping and one-time injection, and implement Hilt's
 * GeneratedComponentManagerHolder so Hilt can reach their component.
 */
public abstract class BaseInjectableFragment extends LayoutFragment implements GeneratedComponentManagerHolder {
   // Counters stepped by every method; their parity guards the throwing paths.
   private static int stateCurrent = 1;
   /**
    * Static and shared with stateCurrent by every instance, so concurrent fragments interleave
    * their updates to both counters.
    */
   private static int statePrevious;
   /**
    * Set once, when the context wrapper is first built, from Hilt's flag on the host context;
    * getContext reads it only when the superclass context is null.
    */
   private boolean fragmentGetContextFixDisabled;
   /**
    * Volatile so that the unlocked first read in getOrCreateComponentManager sees a fully
    * constructed manager once another thread has published it.
    */
   private volatile FragmentComponentManager componentManager;
   /**
    * Null until the first attach builds it; it is then kept, so later attaches reuse it and
    * getContext returns it.
    */
   private ContextWrapper contextWrapper;
   /**
    * Per-instance lock that is held only while the component manager is created, so two fragments
    * never contend for it.
    */
   private final Object componentLock = new Object();
   /**
    * Becomes true the first time injectIfNeeded passes its check, so later calls skip the
    * component lookup.
    */
   private boolean injected = false;

   // Selects one of the static helpers from the mixed arguments.
   public static Object dispatch(int key, Object[] args, int seedA, int seedB, int offset, int seedC, int seedD) {
      int notSeedC = ~seedC;
      int mixA = ~offset | notSeedC;
      int mixB = ~(offset | seedC) | ~(mixA | key);
      int mixC = notSeedC | offset;
      int mixD = ~mixA | key;
      int noise = key + offset + seedB + -1587644119 * seedD + 1302866265 * seedA;
      int noiseSquared = noise * noise;
      int partial = key * -855313886 - 1253577507 + offset * -855313886 + mixB * -13 + mixC * 13 + mixD * 13 + seedB * -855313873
            + seedD * -1467678585 + seedA * 593082711 + noiseSquared * 74579968;
      int route = key * -1579585154 + 1163788288 + -1579585154 * offset + -914001539 * mixB + mixC * 914001539 + 914001539 * mixD
            + -665583616 * seedB + 1500774400 * seedD + -1456209920 * seedA + -2144468992 * noiseSquared + partial * partial * -1668153344;
      // The nested conditional tests the routes in order 1, 2, 3, 4, so the last branch covers
      // every route outside that range, negatives included.
      return route != 1
            ? route != 2 ? route != 3 ? route != 4 ? getGeneratedComponent(args) : injectIfNeeded(args) : initContextWrapper(args)
            : newComponentManager(args) : getOrCreateComponentManager(args);
   }

   /**
    * Hilt calls this to find the manager that owns this fragment's component. The value returned
    * is whatever dispatch yields for this key, cast to FragmentComponentManager.
    */
   @Override
   public GeneratedComponentManager componentManager() {
      int i = 2 % 2;
      int entryBase = statePrevious;
      int entryState = (entryBase ^ 0x11) + ((entryBase & 0x11) << 1);
      stateCurrent = entryState % 128;
      int entryParity = entryState % 2;
      // The helpers read the fragment only as args[0], so the array holds exactly this instance.
      Object[] args = {this};
      // The long readings are truncated to int before they are used as dispatch seeds; only their
      // low 32 bits take part in the route arithmetic.
      int maxMemory = (int) Runtime.getRuntime().maxMemory();
      int maxMemoryAgain = (int) Runtime.getRuntime().maxMemory();
      int cpuTime = (int) android.os.Process.getElapsedCpuTime();
      FragmentComponentManager manager = (FragmentComponentManager) dispatch(-1967428651, args,
            (int) Runtime.getRuntime().freeMemory(), maxMemoryAgain, 1967428652, maxMemory, cpuTime);
      int exitBase = statePrevious;
      int exitOr = exitBase | 7;
      int exitShift = exitOr << 1;
      int exitNeg = -(~(exitBase & 7) & exitOr);
      int exitState = ((exitShift | exitNeg) << 1) - (exitNeg ^ exitShift);
      stateCurrent = exitState % 128;
      if (exitState % 2 == 0) {
         throw null;
      }
      return manager;
   }

   public BaseInjectableFragment() {
      super(2131492938);
   }

   @Override
   public void onAttach(Context context) {
      int i = 2 % 2;
      int entryState = stateCurrent + 89;
      statePrevious = entryState % 128;
      int entryParity = entryState % 2;
      // The superclass attach has to run first, because the wrapper is built from the host context
      // that the superclass reports.
      super.onAttach(context);
      Object[] initArgs = {this};
      int threadId = android.os.Process.myTid();
      int totalMemory = (int) Runtime.getRuntime().totalMemory();
      int freeMemory = (int) Runtime.getRuntime().freeMemory();
      // The two dispatches run in a fixed order: first with the key that getContext uses before it
      // reads contextWrapper, then with the key that inject uses. Context setup therefore comes
      // before the injection step.
      dispatch(-223457690, initArgs, (int) android.os.Process.getStartElapsedRealtime(), totalMemory, 223457693, threadId, freeMemory);
      Object[] injectArgs = {this};
      int randomSeed = new Random().nextInt(730743889);
      int javaThreadId = (int) Thread.currentThread().getId();
      int uptime = (int) SystemClock.uptimeMillis();
      dispatch(-164669954, injectArgs, (int) android.os.Process.getStartUptimeMillis(), javaThreadId, 164669958, randomSeed, uptime);
      int exitBase = statePrevious;
      int exitMask = exitBase & 0x45;
      int exitState = ((exitBase | 0x45) & ~exitMask) + (exitMask << 1);
      stateCurrent = exitState % 128;
      if (exitState % 2 == 0) {
         int trap = 38 / 0;
      }
   }

   /**
    * This is the Activity overload of attach. Before the context and injection steps repeat, it
    * checks that a wrapper left from an earlier attach still belongs to the same activity.
    */
   @Override
   public void onAttach(Activity activity) {
      int i = 2 % 2;
      int entryBase = statePrevious;
      int entryMask = entryBase & 0x15;
      int entryState = entryMask + (entryBase ^ 0x15 | entryMask);
      stateCurrent = entryState % 128;
      if (entryState % 2 == 0) {
         super.onAttach(activity);
         throw null;
      }
      super.onAttach(activity);
      // The value is read once into a local so that the null check and the activity comparison
      // look at the same reference.
      ContextWrapper contextWrapper = this.contextWrapper;
      boolean contextValid;
      int attachState;
      if (contextWrapper != null) {
         int wrapperBase = stateCurrent;
         int wrapperMask = wrapperBase & 0x5b;
         int wrapperState = ((wrapperBase ^ 0x5b | wrapperMask) << 1) - ((wrapperBase | 0x5b) & ~wrapperMask);
         statePrevious = wrapperState % 128;
         int wrapperParity = wrapperState % 2;
         // findActivity unwraps the wrapper's base contexts until it reaches an Activity, and that
         // Activity is compared by reference with the incoming one.
         if (FragmentComponentManager.findActivity(contextWrapper) != activity) {
            int mismatchBase = statePrevious;
            int mismatchMask = mismatchBase & 0x75;
            int mismatchState = mismatchMask - ~-(-(mismatchBase ^ 0x75 | mismatchMask)) - 1;
            stateCurrent = mismatchState % 128;
            if (mismatchState % 2 == 0) {
               contextValid = true;
            } else {
               contextValid = false;
            }
         } else {
            attachState = stateCurrent + 15;
            statePrevious = attachState % 128;
            int attachParity = attachState % 2;
            contextValid = true;
         }
      } else {
         // With no wrapper yet, this is the first attach, so there is nothing to compare and the
         // context counts as valid.
         attachState = stateCurrent + 15;
         statePrevious = attachState % 128;
         int attachParity = attachState % 2;
         contextValid = true;
      }
      // Hilt's checkState throws IllegalStateException with this message when contextValid is
      // false, which stops the attach before any injection.
      Preconditions.checkState(contextValid,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      Object[] initArgs = {this};
      int threadId = android.os.Process.myTid();
      int totalMemory = (int) Runtime.getRuntime().totalMemory();
      int freeMemory = (int) Runtime.getRuntime().freeMemory();
      dispatch(-223457690, initArgs, (int) android.os.Process.getStartElapsedRealtime(), totalMemory, 223457693, threadId, freeMemory);
      int exitBase = stateCurrent;
      int exitOr = exitBase | 0x73;
      int exitState = (exitOr << 1) - ~-(~(exitBase & 0x73) & exitOr) - 1;
      statePrevious = exitState % 128;
      if (exitState % 2 == 0) {
         Object[] injectArgs = {this};
         int randomSeed = new Random().nextInt(730743889);
         int javaThreadId = (int) Thread.currentThread().getId();
         int uptime = (int) SystemClock.uptimeMillis();
         dispatch(-164669954, injectArgs, (int) android.os.Process.getStartUptimeMillis(), javaThreadId, 164669958, randomSeed, uptime);
         return;
      }
      Object[] injectArgs = {this};
      int randomSeed = new Random().nextInt(730743889);
      int javaThreadId = (int) Thread.currentThread().getId();
      int uptime = (int) SystemClock.uptimeMillis();
      dispatch(-164669954, injectArgs, (int) android.os.Process.getStartUptimeMillis(), javaThreadId, 164669958, randomSeed, uptime);
      ((Object) null).hashCode();
      throw null;
   }

   /**
    * Creates the wrapper only on the first call; later calls leave both the wrapper and the flag
    * as they are and return null.
    */
   private static Object initContextWrapper(Object[] args) {
      BaseInjectableFragment fragment = (BaseInjectableFragment) args[0];
      int i = 2 % 2;
      int entryBase = statePrevious;
      int entryMask = entryBase & 0x2d;
      int entryOr = -(-(entryBase ^ 0x2d | entryMask));
      int entryState = (entryMask ^ entryOr) + ((entryMask & entryOr) << 1);
      stateCurrent = entryState % 128;
      int entryParity = entryState % 2;
      // The null test makes the method idempotent, so both onAttach overloads and getContext can
      // call it repeatedly.
      if (fragment.contextWrapper == null) {
         int createMask = entryBase & 0x73;
         int createOr = (entryBase | 0x73) & ~createMask;
         int createShift = -(-(createMask << 1));
         int createState = (createOr ^ createShift) + ((createOr & createShift) << 1);
         stateCurrent = createState % 128;
         int createParity = createState % 2;
         // The wrapper is built around the raw host context so that Hilt can resolve
         // fragment-scoped bindings through it. Using getContext here would return the wrapper
         // itself.
         fragment.contextWrapper = FragmentComponentManager.createContextWrapper(fragment.superGetContext(), fragment);
         int flagState = stateCurrent + 33;
         statePrevious = flagState % 128;
         int flagParity = flagState % 2;
         // The flag is read from the same base context, and only when the wrapper is created, so
         // it stays fixed for the life of the fragment.
         fragment.fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(fragment.superGetContext());
         int doneBase = statePrevious;
         int doneShift = (doneBase ^ 0x35 | doneBase & 0x35) << 1;
         int doneNeg = -(~doneBase & 0x35 | doneBase & ~0x35);
         int doneState = (doneShift ^ doneNeg) + ((doneNeg & doneShift) << 1);
         stateCurrent = doneState % 128;
         int doneParity = doneState % 2;
      }
      int exitBase = statePrevious;
      int exitMask = exitBase & 0x39;
      int exitOr = (exitBase | 0x39) & ~exitMask;
      int exitShift = exitMask << 1;
      int exitState = (exitOr & exitShift) + (exitOr | exitShift);
      stateCurrent = exitState % 128;
      if (exitState % 2 == 0) {
         throw null;
      }
      return null;
   }

   /**
    * Returns the Hilt wrapper instead of the host context. The superclass value is used only to
    * tell whether the fragment is still attached.
    */
   @Override
   public Context getContext() {
      int i = 2 % 2;
      int entryBase = statePrevious;
      int entryMask = entryBase & 0x6d;
      int entryOr = -(-(entryBase ^ 0x6d | entryMask));
      int entryState = ((entryMask | entryOr) << 1) - (entryOr ^ entryMask);
      stateCurrent = entryState % 128;
      int entryParity = entryState % 2;
      resolve: {
         // Detached case: when the fix is enabled the method returns null, and when it is disabled
         // control breaks out of the block and the cached wrapper is returned even though the
         // superclass has no context.
         if (super.getContext() == null) {
            int nullBase = statePrevious;
            int nullMask = nullBase & 0x71;
            int nullOr = nullBase ^ 0x71 | nullMask;
            int nullState = ((nullMask | nullOr) << 1) - (nullOr ^ nullMask);
            int nullCounter = nullState % 128;
            stateCurrent = nullCounter;
            if (nullState % 2 == 0) {
               boolean fixDisabled = fragmentGetContextFixDisabled;
               int trap = 47 / 0;
               if (!!fixDisabled) {
                  break resolve;
               }
            } else if (fragmentGetContextFixDisabled) {
               break resolve;
            }
            int returnMask = nullCounter & 0x45;
            int returnState = returnMask + (nullCounter ^ 0x45 | returnMask);
            statePrevious = returnState % 128;
            if (returnState % 2 != 0) {
               ((Object) null).hashCode();
               throw null;
            }
            return null;
         }
      }
      // The dispatch runs before contextWrapper is read, using the same key as the first attach
      // dispatch.
      Object[] initArgs = {this};
      int threadId = android.os.Process.myTid();
      int totalMemory = (int) Runtime.getRuntime().totalMemory();
      int freeMemory = (int) Runtime.getRuntime().freeMemory();
      dispatch(-223457690, initArgs, (int) android.os.Process.getStartElapsedRealtime(), totalMemory, 223457693, threadId, freeMemory);
      // This can still be null if the dispatch above left the field unset.
      ContextWrapper contextWrapper = this.contextWrapper;
      int exitBase = stateCurrent;
      int exitState = (exitBase & ~0x61 | ~exitBase & 0x61) + ((exitBase & 0x61) << 1);
      statePrevious = exitState % 128;
      if (exitState % 2 != 0) {
         ((Object) null).hashCode();
         throw null;
      }
      return contextWrapper;
   }

   /**
    * Views inflated for this fragment need the Hilt wrapper as their context, so a copy of the
    * inflater is bound to a wrapper around it.
    */
   @Override
   public LayoutInflater onGetLayoutInflater(Bundle bundle) {
      int i = 2 % 2;
      int entryState = stateCurrent + 105;
      statePrevious = entryState % 128;
      int entryParity = entryState % 2;
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // cloneInContext leaves the superclass inflater unchanged and returns a new inflater whose
      // context is the wrapper.
      LayoutInflater clonedInflater = inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
      int exitBase = statePrevious;
      int exitState = -2 - ~(((exitBase | 0x1e) << 1) - (exitBase ^ 0x1e));
      stateCurrent = exitState % 128;
      int exitParity = exitState % 2;
      return clonedInflater;
   }

   /**
    * Takes two steps: it obtains the component manager through a nested dispatch and then asks
    * that manager for its generated component.
    */
   private static Object getGeneratedComponent(Object[] args) {
      Object[] managerArgs = {(BaseInjectableFragment) args[0]};
      int i = 2 % 2;
      int entryBase = stateCurrent;
      int entryXor = entryBase & ~0x1f | ~entryBase & 0x1f;
      int entryShift = -(-((entryBase & 0x1f) << 1));
      int entryState = ((entryXor | entryShift) << 1) - (entryShift ^ entryXor);
      statePrevious = entryState % 128;
      int entryParity = entryState % 2;
      int maxMemory = (int) Runtime.getRuntime().maxMemory();
      int maxMemoryAgain = (int) Runtime.getRuntime().maxMemory();
      int cpuTime = (int) android.os.Process.getElapsedCpuTime();
      Object component = ((FragmentComponentManager) dispatch(-1967428651, managerArgs, (int) Runtime.getRuntime().freeMemory(), maxMemoryAgain,
            1967428652, maxMemory, cpuTime)).generatedComponent();
      int exitState = stateCurrent + 13;
      statePrevious = exitState % 128;
      int exitParity = exitState % 2;
      return component;
   }

   /**
    * Builds a new manager on every call and caches nothing. Keeping a single instance is left to
    * getOrCreateComponentManager.
    */
   private static Object newComponentManager(Object[] args) {
      BaseInjectableFragment fragment = (BaseInjectableFragment) args[0];
      int i = 2 % 2;
      FragmentComponentManager manager = new FragmentComponentManager(fragment);
      int exitBase = statePrevious;
      int exitState = (exitBase ^ 0x3c) + ((exitBase & 0x3c) << 1) - 1;
      stateCurrent = exitState % 128;
      int exitParity = exitState % 2;
      return manager;
   }

   /**
    * Double-checked locking: the outer check skips the lock once a manager exists. The inner check
    * stops a second thread that was waiting on the lock from replacing the manager the first
    * thread stored. If two threads both see null, only the first one to take the lock creates the
    * manager.
    */
   private static Object getOrCreateComponentManager(Object[] args) {
      BaseInjectableFragment fragment = (BaseInjectableFragment) args[0];
      if (fragment.componentManager == null) {
         synchronized (fragment.componentLock) {
            if (fragment.componentManager == null) {
               Object[] createArgs = {fragment};
               int randomSeed = new Random().nextInt(950833910);
               int cpuTime = (int) android.os.Process.getElapsedCpuTime();
               int totalMemory = (int) Runtime.getRuntime().totalMemory();
               // The manager is assigned through the volatile field while the lock is held, so the
               // unlocked readers above see the finished object.
               fragment.componentManager = (FragmentComponentManager) dispatch(-1454786955, createArgs,
                     (int) SystemClock.uptimeMillis(), cpuTime, 1454786957, randomSeed, totalMemory);
            }
         }
      }
      // A fresh read of the volatile field returns the same instance to every caller after the
      // first creation.
      return fragment.componentManager;
   }

   /**
    * Runs the injection step at most once per instance, guarded by the injected flag. The flag is
    * not reset anywhere, so a reattached fragment skips this block.
    */
   private static Object injectIfNeeded(Object[] args) {
      BaseInjectableFragment fragment = (BaseInjectableFragment) args[0];
      int i = 2 % 2;
      int entryBase = stateCurrent;
      int entryMask = entryBase & 0x63;
      int entryOr = -(-(entryBase ^ 0x63 | entryMask));
      int entryState = (entryMask ^ entryOr) + ((entryOr & entryMask) << 1);
      int entryCounter = entryState % 128;
      statePrevious = entryCounter;
      int entryParity = entryState % 2;
      if (!fragment.injected) {
         int injectMask = entryCounter & 7;
         int injectOr = entryCounter ^ 7 | injectMask;
         int injectState = (injectMask & injectOr) + (injectOr | injectMask);
         stateCurrent = injectState % 128;
         Object component;
         if (injectState % 2 == 0) {
            // The flag is set before the component lookup, so a re-entrant call made during the
            // lookup already sees the fragment as injected.
            fragment.injected = true;
            Object[] componentArgs = {fragment};
            int randomSeed = new Random().nextInt(824272709);
            int secondSeed = new Random().nextInt(1667914155);
            int cpuTime = (int) android.os.Process.getElapsedCpuTime();
            component = dispatch(-1070000835, componentArgs, (int) Runtime.getRuntime().maxMemory(), secondSeed, 1070000835, randomSeed, cpuTime);
         } else {
            fragment.injected = true;
            Object[] componentArgs = {fragment};
            int randomSeed = new Random().nextInt(824272709);
            int secondSeed = new Random().nextInt(1667914155);
            int cpuTime = (int) android.os.Process.getElapsedCpuTime();
            component = dispatch(-1070000835, componentArgs, (int) Runtime.getRuntime().maxMemory(), secondSeed, 1070000835, randomSeed, cpuTime);
         }
         // If the dispatched component is not a FragmentInjector, this cast throws
         // ClassCastException.
         FragmentInjector injector = (FragmentInjector) component;
         // UnsafeCasts only suppresses the generic warning, and the explicit SettingsFragment cast
         // is still checked at runtime. Any subclass that is not a SettingsFragment fails here
         // with ClassCastException.
         SettingsFragment target = (SettingsFragment) UnsafeCasts.unsafeCast(fragment);
         int doneBase = statePrevious;
         int doneShift = (doneBase ^ 0x75 | doneBase & 0x75) << 1;
         int doneNeg = -(~doneBase & 0x75 | doneBase & ~0x75);
         int doneState = ((doneShift | doneNeg) << 1) - (doneNeg ^ doneShift);
         stateCurrent = doneState % 128;
         if (doneState % 2 == 0) {
            int filler = 3 % 5;
         }
      }
      int exitState = statePrevious + 71;
      stateCurrent = exitState % 128;
      if (exitState % 2 == 0) {
         throw null;
      }
      return null;
   }

   /**
    * Wraps the superclass default factory in Hilt's fragment factory, so view models requested
    * with the default provider can receive injected dependencies.
    */
   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      int i = 2 % 2;
      int entryBase = statePrevious;
      int entryXor = entryBase & ~0x5f | ~entryBase & 0x5f;
      int entryShift = (entryBase & 0x5f) << 1;
      int entryState = (entryXor ^ entryShift) + ((entryShift & entryXor) << 1);
      stateCurrent = entryState % 128;
      int entryParity = entryState % 2;
      // The superclass factory is fetched first because Hilt's factory falls back to it for view
      // models it does not handle.
      ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
      if (entryParity == 0) {
         DefaultViewModelFactories.getFragmentFactory(this, defaultFactory);
         ((Object) null).hashCode();
         throw null;
      }
      return DefaultViewModelFactories.getFragmentFactory(this, defaultFactory);
   }

   /**
    * Packs this instance with thread and clock readings and dispatches with the same key that both
    * attach overloads use for their second step.
    */
   private void inject() {
      Object[] args = {this};
      int randomSeed = new Random().nextInt(730743889);
      int javaThreadId = (int) Thread.currentThread().getId();
      int uptime = (int) SystemClock.uptimeMillis();
      dispatch(-164669954, args, (int) android.os.Process.getStartUptimeMillis(), javaThreadId, 164669958, randomSeed, uptime);
   }

   /**
    * Final so that subclasses cannot replace how Hilt reaches the component. It dispatches with
    * the same key as the inner lookup in injectIfNeeded.
    */
   @Override
   public final Object generatedComponent() {
      Object[] args = {this};
      int randomSeed = new Random().nextInt(824272709);
      int secondSeed = new Random().nextInt(1667914155);
      int cpuTime = (int) android.os.Process.getElapsedCpuTime();
      return dispatch(-1070000835, args, (int) Runtime.getRuntime().maxMemory(), secondSeed, 1070000835, randomSeed, cpuTime);
   }

   /**
    * Shares its key and offset with the creation call inside getOrCreateComponentManager, but goes
    * through no lock and caches nothing.
    */
   private FragmentComponentManager buildComponentManager() {
      Object[] args = {this};
      int randomSeed = new Random().nextInt(950833910);
      int cpuTime = (int) android.os.Process.getElapsedCpuTime();
      int totalMemory = (int) Runtime.getRuntime().totalMemory();
      return (FragmentComponentManager) dispatch(-1454786955, args, (int) SystemClock.uptimeMillis(), cpuTime, 1454786957,
            randomSeed, totalMemory);
   }

   /**
    * Shares its key and offset with componentManager and with the nested lookup in
    * getGeneratedComponent.
    */
   private FragmentComponentManager buildComponentManagerFromMemory() {
      Object[] args = {this};
      int maxMemory = (int) Runtime.getRuntime().maxMemory();
      int maxMemoryAgain = (int) Runtime.getRuntime().maxMemory();
      int cpuTime = (int) android.os.Process.getElapsedCpuTime();
      return (FragmentComponentManager) dispatch(-1967428651, args, (int) Runtime.getRuntime().freeMemory(), maxMemoryAgain, 1967428652,
            maxMemory, cpuTime);
   }

   /**
    * Shares its key and offset with the first dispatch in each onAttach and the one in getContext.
    */
   private void traceSystemState() {
      Object[] args = {this};
      int threadId = android.os.Process.myTid();
      int totalMemory = (int) Runtime.getRuntime().totalMemory();
      int freeMemory = (int) Runtime.getRuntime().freeMemory();
      dispatch(-223457690, args, (int) android.os.Process.getStartElapsedRealtime(), totalMemory, 223457693, threadId, freeMemory);
   }

   /**
    * Gives the static helpers the host context without going through the getContext override. That
    * override returns the wrapper and would itself dispatch into initContextWrapper again.
    */
   private Context superGetContext() {
      return super.getContext();
   }
}
