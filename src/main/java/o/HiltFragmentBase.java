/*
 * A fragment base that holds Hilt-style state: a FragmentComponentManager created lazily under a
 * lock, a context wrapper built from the host context, and a flag that limits injection to one
 * pass. Nearly every lifecycle and component call goes through the static dispatch method. It
 * mixes six ints into a selector and runs one of five private static handlers. Each handler reads
 * this fragment from args[0] and works on its fields. Both onAttach overrides run dispatch before
 * inject. getContext also runs dispatch before it returns the stored wrapper.
 */
package o;

import app.BaseFragment;
import io.weldaria.softpos.ui.initialize.InitializeFragment;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.os.Process;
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

public abstract class HiltFragmentBase extends BaseFragment implements GeneratedComponentManagerHolder {

   /**
    * Set once by setUpComponentContext by wrapping the fragment's own host context.
    * onAttach(Activity) compares it with the new activity, and getContext returns it.
    */
   private ContextWrapper menuAdapter;
   private final Object popupLock = new Object();
   /**
    * Null until the first request. It is volatile so the double-checked locking in
    * obtainComponentManager publishes a fully built manager to other threads.
    */
   private volatile FragmentComponentManager popupComponent;
   /**
    * Set from FragmentGetContextFix when the wrapper is built. While the host context is null,
    * getContext returns null unless this flag is true.
    */
   private boolean menuReady;
   /**
    * Set before the injection work so performInject does its work only once per instance.
    */
   private boolean injected = false;

   public HiltFragmentBase() {
      super(2131493050);
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public GeneratedComponentManager componentManager() {
      // The result of dispatch is cast, so this throws ClassCastException if the chosen handler
      // returns something other than a FragmentComponentManager.
      return ((FragmentComponentManager)dispatch((int)Runtime.getRuntime().freeMemory(), Process.myPid(), 1610227832, Process.myPid(), Thread.currentThread().getPriority(), -1610227831, new Object[]{this}));
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      dispatch((int)Runtime.getRuntime().totalMemory(), (int)SystemClock.elapsedRealtime(), -29926561, Process.myTid(), (int)Runtime.getRuntime().totalMemory(), 29926565, new Object[]{this});
      this.inject();
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      // A repeated attach must resolve to the same activity as the stored wrapper. Otherwise
      // checkState fails with the given message before any dispatch runs.
      Preconditions.checkState(this.menuAdapter == null || FragmentComponentManager.findActivity(this.menuAdapter) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      dispatch((int)Runtime.getRuntime().totalMemory(), (int)SystemClock.elapsedRealtime(), -29926561, Process.myTid(), (int)Runtime.getRuntime().totalMemory(), 29926565, new Object[]{this});
      this.inject();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // The cloned inflater uses a wrapper context built from this fragment, so views inflated
      // here see that context rather than the plain host context.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public Context getContext() {
      // With no host context and the flag false, this returns null, as Fragment does before
      // attach.
      if (super.getContext() == null && !this.menuReady) {
         return null;
      }
      // Uses the same constant pair as the dispatch in both onAttach overrides. The stored wrapper
      // is then returned, and it can still be null if no handler set it.
      dispatch((int)Runtime.getRuntime().totalMemory(), (int)SystemClock.elapsedRealtime(), -29926561, Process.myTid(), (int)Runtime.getRuntime().totalMemory(), 29926565, new Object[]{this});
      return this.menuAdapter;
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Wraps the default factory so ViewModels come through Hilt's fragment factory, with the
      // normal factory as the fallback.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   private void inject() {
      dispatch((int)Runtime.getRuntime().totalMemory(), (int)SystemClock.elapsedRealtime(), 148477913, (int)Thread.currentThread().getId(), (int)Runtime.getRuntime().maxMemory(), -148477913, new Object[]{this});
   }

   // Picks the handler to run from a value mixed out of all six numbers.
   public static Object dispatch(int noise1, int noise2, int keyPart1, int noise3, int noise4, int keyPart2, Object[] args) {
      // Every step uses wrapping 32-bit int arithmetic. Overflow is expected, and all six ints
      // feed into the selector.
      int notKey1 = ~keyPart1;
      int maskA = ~(notKey1 | keyPart2 | noise1);
      int maskB = ~(~noise1 | keyPart2) | ~(keyPart2 | keyPart1);
      int mix = keyPart2 + keyPart1 + noise3 + 32217706 * noise2 + 238734613 * noise4;
      int mixSquared = mix * mix;
      int partial = keyPart2 * 1127137324 - 440746823 + keyPart1 * 1127135646 + maskA * 839 + notKey1 * -839 + maskB * 839 + noise3 * 1127136485
            + noise2 * 976419026 + noise4 * 1106960329 + mixSquared * 279773184;
      int selector = -3446596 * keyPart2 - 528416768 + 677943110 * keyPart1 + maskA * 1806788795 + -1806788795 * notKey1 + 1806788795 * maskB
            + -1810235392 * noise3 + -154927104 * noise2 + -131989504 * noise4 + -1876361216 * mixSquared + partial * partial * -1943076864;
      // Only selector values 1 to 4 reach a named handler. Any other value, including zero and
      // negatives, falls through to performInject.
      switch (selector) {
         case 1:
            return obtainComponentManager(args);
         case 2:
            return newComponentManager(args);
         case 3:
            return obtainGeneratedComponent(args);
         case 4:
            return setUpComponentContext(args);
         default:
            return performInject(args);
      }
   }

   private static Object obtainGeneratedComponent(Object[] objArr) {
      // Every handler casts args[0] to HiltFragmentBase. An empty array throws
      // ArrayIndexOutOfBoundsException, and another type throws ClassCastException.
      HiltFragmentBase hiltFragmentBase = (HiltFragmentBase)objArr[0];
      return ((FragmentComponentManager)dispatch((int)Runtime.getRuntime().freeMemory(), Process.myPid(), 1610227832, Process.myPid(), Thread.currentThread().getPriority(), -1610227831, new Object[]{hiltFragmentBase})).generatedComponent();
   }

   private static Object newComponentManager(Object[] objArr) {
      return new FragmentComponentManager((HiltFragmentBase)objArr[0]);
   }

   private static Object obtainComponentManager(Object[] objArr) {
      HiltFragmentBase hiltFragmentBase = (HiltFragmentBase)objArr[0];
      // The first check skips the lock once the manager exists. The second check, inside the lock,
      // stops two threads from each storing a different manager.
      if (hiltFragmentBase.popupComponent == null) {
         synchronized(hiltFragmentBase.popupLock) {
            if (hiltFragmentBase.popupComponent == null) {
               hiltFragmentBase.popupComponent = (FragmentComponentManager)dispatch((int)Runtime.getRuntime().totalMemory(), Process.myUid(), 1321983252, (int)Process.getStartUptimeMillis(), new Random().nextInt(1809814664), -1321983250, new Object[]{hiltFragmentBase});
            }
         }
      }
      return hiltFragmentBase.popupComponent;
   }

   private static Object setUpComponentContext(Object[] objArr) {
      HiltFragmentBase hiltFragmentBase = (HiltFragmentBase)objArr[0];
      // Only the first call builds the wrapper. Later attaches keep it, which is what the activity
      // check in onAttach(Activity) depends on.
      if (hiltFragmentBase.menuAdapter == null) {
         hiltFragmentBase.menuAdapter = FragmentComponentManager.createContextWrapper(hiltFragmentBase.getSuperContext(), hiltFragmentBase);
         hiltFragmentBase.menuReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(hiltFragmentBase.getSuperContext());
      }
      return null;
   }

   private static Object performInject(Object[] objArr) {
      HiltFragmentBase hiltFragmentBase = (HiltFragmentBase)objArr[0];
      // The flag is flipped before the lookup, so a repeated or re-entrant call returns null
      // without running dispatch again.
      if (!hiltFragmentBase.injected) {
         hiltFragmentBase.injected = true;
         // Only the type checks of the component and the target are left here.
         FragmentInjector injector = (FragmentInjector)dispatch(Thread.currentThread().getPriority(), (int)Runtime.getRuntime().totalMemory(), -247294911, (int)Process.getStartUptimeMillis(), Process.myPid(), 247294914, new Object[]{hiltFragmentBase});
         InitializeFragment target = (InitializeFragment) UnsafeCasts.unsafeCast(hiltFragmentBase);
      }
      return null;
   }

   private void initializeComponentContext() {
      // Same constants as the dispatch in onAttach and getContext.
      dispatch((int)Runtime.getRuntime().totalMemory(), (int)SystemClock.elapsedRealtime(), -29926561, Process.myTid(), (int)Runtime.getRuntime().totalMemory(), 29926565, new Object[]{this});
   }

   private FragmentComponentManager lazyComponentManager() {
      // Same constants as the dispatch in componentManager and obtainGeneratedComponent.
      return ((FragmentComponentManager)dispatch((int)Runtime.getRuntime().freeMemory(), Process.myPid(), 1610227832, Process.myPid(), Thread.currentThread().getPriority(), -1610227831, new Object[]{this}));
   }

   private FragmentComponentManager createComponentManager() {
      // Same constants as the lazy creation inside obtainComponentManager, but without the lock or
      // the null check.
      return ((FragmentComponentManager)dispatch((int)Runtime.getRuntime().totalMemory(), Process.myUid(), 1321983252, (int)Process.getStartUptimeMillis(), new Random().nextInt(1809814664), -1321983250, new Object[]{this}));
   }

   private Context getSuperContext() {
      // Reads Fragment's own context and bypasses the getContext override, so the wrapper is built
      // from the raw host context without recursion.
      return super.getContext();
   }
}
