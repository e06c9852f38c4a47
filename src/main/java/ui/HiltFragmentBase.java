/*
 * Gives a fragment Hilt support: it builds a FragmentComponentManager for this fragment once,
 * wraps the host context in Hilt's ContextWrapper once, and performs injection once per instance.
 * Each step is a static helper that takes the fragment as objects[0], and dispatch picks that
 * helper by computing a selector from its integer arguments. The lifecycle overrides and the
 * GeneratedComponentManagerHolder methods call dispatch with fixed argument sets and share the
 * instance fields baseContext, injected and generatedComponentManager. The static guard counters
 * are shared by every instance and thread, and their values never reach a returned result.
 */
package ui;

import app.BaseFragment;
import io.weldaria.softpos.ui.terminal.TerminalsFragment;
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

/**
 * Abstract so that a concrete fragment subclass provides the screen, while this class keeps the
 * Hilt component, context wrapper and injection state.
 */
public abstract class HiltFragmentBase extends BaseFragment implements GeneratedComponentManagerHolder {
   // Counters stirred on every call to obscure the control flow.
   private static int guardNext;
   /**
    * Set from FragmentGetContextFix at the same time baseContext is created. When true,
    * getContext() keeps returning the wrapper even after Fragment.getContext() has gone null.
    */
   private boolean disableFragmentGetContextFix;
   /**
    * Volatile because lazyComponentManager reads it outside the lock. Another thread then sees
    * either null or a fully constructed manager.
    */
   private volatile FragmentComponentManager generatedComponentManager;
   /**
    * Null until initializeComponentContext wraps the raw fragment context. After that it stays
    * set, which lets onAttach(Activity) compare later attaches against it.
    */
   private ContextWrapper baseContext;
   /**
    * Private monitor used only by lazyComponentManager, so component creation cannot contend with
    * other locks on the fragment.
    */
   private final Object componentManagerLock = new Object();
   /**
    * Set to true before the injection dispatch runs, so a re-entrant or repeated call to
    * injectOnce skips the body.
    */
   private boolean injected = false;
   private static int guardState = 1;

   /**
    * Calls dispatch with the same argument set as componentManager(), casts the result to
    * FragmentComponentManager and returns that manager's generatedComponent(), which is the Hilt
    * component for this fragment.
    */
   private static Object resolveGeneratedComponent(Object[] objects) {
      Object[] objects1 = {(HiltFragmentBase) objects[0]};
      int i = 2 % 2;
      int i1 = guardNext;
      int i2 = i1 & 0x27;
      int i3 = -(-(i1 ^ 0x27 | i2));
      int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
      guardState = i4 % 128;
      int i5 = i4 % 2;
      int i6 = (int) Thread.currentThread().getId();
      int i7 = (int) Thread.currentThread().getId();
      Object component = ((FragmentComponentManager) dispatch(android.os.Process.myPid(), i7, objects1, i6, 1150325961,
            (int) Runtime.getRuntime().maxMemory(), -1150325958)).generatedComponent();
      int i8 = guardNext;
      int i9 = ((i8 | 0x6b) << 1) - (i8 ^ 0x6b);
      guardState = i9 % 128;
      int i10 = i9 % 2;
      return component;
   }

   /**
    * Builds a fresh FragmentComponentManager bound to the given fragment. Callers are expected to
    * cache the result instead of calling this on every use.
    */
   private static Object newComponentManager(Object[] objects) {
      HiltFragmentBase hiltFragmentBase = (HiltFragmentBase) objects[0];
      int i = 2 % 2;
      FragmentComponentManager manager = new FragmentComponentManager(hiltFragmentBase);
      int i1 = guardState;
      int i2 = ((i1 ^ 0x6f | i1 & 0x6f) << 1) - (~i1 & 0x6f | i1 & ~0x6f);
      guardNext = i2 % 128;
      if (i2 % 2 != 0) {
         ((Object) null).hashCode();
         throw null;
      }
      return manager;
   }

   /**
    * Double-checked locking: the unsynchronized null test avoids the lock once the manager exists,
    * and the second test inside the lock stops two threads that both saw null from building two
    * managers.
    */
   private static Object lazyComponentManager(Object[] objects) {
      HiltFragmentBase hiltFragmentBase = (HiltFragmentBase) objects[0];
      if (hiltFragmentBase.generatedComponentManager == null) {
         synchronized (hiltFragmentBase.componentManagerLock) {
            if (hiltFragmentBase.generatedComponentManager == null) {
               Object[] objects1 = {hiltFragmentBase};
               int myUid = android.os.Process.myUid();
               int i = (int) SystemClock.elapsedRealtime();
               // The manager comes from another dispatch call, which stores the created object in
               // the volatile field before the lock is released.
               hiltFragmentBase.generatedComponentManager = (FragmentComponentManager) dispatch(
                     (int) Thread.currentThread().getId(), i, objects1, myUid, 658582973,
                     (int) android.os.Process.getStartUptimeMillis(), -658582969);
            }
         }
      }
      return hiltFragmentBase.generatedComponentManager;
   }

   /**
    * Injection guard: the first call per instance flips injected and dispatches with the same
    * argument set as generatedComponent(), casting what comes back to FragmentInjector. Later
    * calls only update the static counters and return null.
    */
   private static Object injectOnce(Object[] objects) {
      HiltFragmentBase hiltFragmentBase = (HiltFragmentBase) objects[0];
      int i = 2 % 2;
      int i1 = guardState;
      int i2 = i1 + 27;
      guardNext = i2 % 128;
      int i3 = i2 % 2;
      if (!hiltFragmentBase.injected) {
         int i4 = i1 ^ 0x73;
         int i5 = -(-((i1 & 0x73) << 1));
         int i6 = (i4 & i5) + (i5 | i4);
         guardNext = i6 % 128;
         int i7 = i6 % 2;
         // Marking injected before the dispatch rather than after means a nested call during
         // injection sees true and does nothing.
         hiltFragmentBase.injected = true;
         Object[] objects1 = {hiltFragmentBase};
         int i8 = (int) Runtime.getRuntime().maxMemory();
         int activeCount = Thread.activeCount();
         Object result = dispatch((int) Runtime.getRuntime().totalMemory(), activeCount, objects1, i8,
               -322844395, (int) SystemClock.elapsedRealtime(), 322844395);
         FragmentInjector injector = (FragmentInjector) result;
         int i9 = guardNext;
         int i10 = i9 ^ 0x19;
         int i11 = (i9 & 0x19 | i10) << 1;
         int i12 = -i10;
         int i13 = (i11 ^ i12) + ((i11 & i12) << 1);
         guardState = i13 % 128;
         int i14 = i13 % 2;
         TerminalsFragment callback = (TerminalsFragment) UnsafeCasts.unsafeCast(hiltFragmentBase);
         if (i14 == 0) {
            throw null;
         }
         int i15 = guardState;
         int i16 = i15 & 0x4d;
         int i17 = ((i15 | 0x4d) & ~i16) - ~(i16 << 1) - 1;
         guardNext = i17 % 128;
         int i18 = i17 % 2;
      }
      int i4 = guardState;
      int i5 = ((i4 | 0x49) << 1) - (i4 ^ 0x49);
      guardNext = i5 % 128;
      int i6 = i5 % 2;
      return null;
   }

   /**
    * Sets baseContext and disableFragmentGetContextFix together, and only while baseContext is
    * still null, so repeated attaches reuse the first wrapper.
    */
   private static Object initializeComponentContext(Object[] objects) {
      HiltFragmentBase hiltFragmentBase = (HiltFragmentBase) objects[0];
      int i = 2 % 2;
      // The values derived from the thread id and the identity hash only decide which of two
      // branches tests baseContext. They feed nothing else in the method.
      int i1 = (int) Thread.currentThread().getId();
      int i2 = ~i1;
      int i3 = 0x9a51d6eb & i2 | i1 & 0x65ae2914;
      int i4 = 0x9a51d6eb & i1;
      int i5 = ~(i3 & i4 | i3 ^ i4);
      int i6 = ~i1;
      int i7 = i6 ^ 0x167da2c;
      int i8 = 0x167da2c & i6;
      int i9 = ~(i8 & i7 | i7 ^ i8);
      int i10 = i5 & i9;
      int i11 = (i5 | i9) & ~i10;
      int i12 = i11 & i10 | i11 ^ i10;
      int i13 = ~i1 & (i2 | i1);
      int i14 = i13 ^ 0x65ae2914;
      int i15 = i13 & 0x65ae2914;
      int i16 = i15 & i14 | i14 ^ i15;
      int i17 = (i16 | ~i16) & ~i16;
      int i18 = ~i17 & i12 | ~i12 & i17;
      int i19 = i12 & i17;
      int i20 = (i19 & i18 | i18 ^ i19) * -516;
      int i21 = 0x84cd0ee0 & i20;
      int i22 = (i20 | 0x84cd0ee0) & ~i21;
      int i23 = -(-(i21 << 1));
      int i24 = (i22 & i23) + (i22 | i23);
      int i25 = 0xfed9f7fb ^ i1;
      int i26 = i1 & 0xfed9f7fb;
      int i27 = i26 & i25 | i25 ^ i26;
      int i28 = (i27 | ~i27) & ~i27;
      int i29 = 0xfe9825d3 & i6 | 0xfe9825d3 ^ i6;
      int i30 = 0x9a51d6eb & i29 | ~i29 & 0x65ae2914;
      int i31 = i29 & 0x65ae2914;
      int i32 = ~(i30 & i31 | i30 ^ i31);
      int i33 = i28 & i32;
      int i34 = ((i28 | i32) & ~i33 | i33) * 516;
      int i35 = i24 & i34;
      int i36 = i34 ^ i24 | i35;
      int i37 = (i35 & i36) + (i36 | i35);
      int i38 = ~(i2 ^ 0x65ae2914 | i2 & 0x65ae2914);
      int i39 = 0x41d228 ^ i38;
      int i40 = i38 & 0x41d228;
      int i41 = (i40 & i39 | i39 ^ i40) * 516;
      int i42 = ((i37 | i41) << 1) - (i41 ^ i37);
      int identityHashCode = System.identityHashCode(hiltFragmentBase);
      int i43 = ~identityHashCode;
      int i44 = i43 & 0x12 | (i43 & ~0x12 | ~i43 & 0x12);
      int i45 = i44 & 0x2418d809;
      int i46 = (i44 | 0x2418d809) & ~i45;
      int i47 = -(-((i46 & i45 | i46 ^ i45) * 1444));
      int i48 = 0xa9f84178 & i47;
      int i49 = 0x492303b2 & identityHashCode;
      int i50 = (0x492303b2 | identityHashCode) & ~i49;
      int i51 = 0x2418d809 | ~(i50 & i49 | i50 ^ i49);
      int i52 = 0x92c42456 & identityHashCode;
      int i53 = (identityHashCode | 0x92c42456) & ~i52;
      int i54 = ~(i53 & i52 | i53 ^ i52);
      int i55 = ((i47 | 0xa9f84178) & ~i48) + (i48 << 1) - ~((i54 & i51 | i51 ^ i54) * -1444) - 1;
      // Leaving this labeled block skips creating the wrapper. Each branch of the comparison
      // leaves it as soon as baseContext is non-null.
      initContext: {
         if (i42 <= (i55 ^ 0x31ee8108) - ~-(-((0x31ee8108 & i55) << 1)) - 1) {
            ContextWrapper contextWrapper = hiltFragmentBase.baseContext;
            int i56 = 66 / 0;
            if (contextWrapper != null) {
               break initContext;
            }
         } else if (hiltFragmentBase.baseContext != null) {
            break initContext;
         }
         int i56 = guardState;
         int i57 = i56 & 0x33;
         int i58 = ((i56 ^ 0x33 | i57) << 1) - ~-((i56 | 0x33) & ~i57) - 1;
         guardNext = i58 % 128;
         int i59 = i58 % 2;
         // super$getContext() is used instead of getContext() because the override would return
         // baseContext itself, which is still null at this point.
         hiltFragmentBase.baseContext = FragmentComponentManager.createContextWrapper(hiltFragmentBase.super$getContext(),
               hiltFragmentBase);
         Context context = hiltFragmentBase.super$getContext();
         int i60 = guardNext;
         int i61 = (i60 ^ 0x6d) - ~((i60 & 0x6d) << 1) - 1;
         guardState = i61 % 128;
         if (i61 % 2 == 0) {
            hiltFragmentBase.disableFragmentGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
            ((Object) null).hashCode();
            throw null;
         }
         // The flag is read from the same raw context that was wrapped, so it matches the attach
         // that created baseContext.
         hiltFragmentBase.disableFragmentGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
      }
      int i56 = guardState;
      int i57 = ((i56 | 0x44) << 1) - (i56 ^ 0x44) - 1;
      guardNext = i57 % 128;
      if (i57 % 2 != 0) {
         int i58 = 28 / 0;
      }
      return null;
   }

   /**
    * Hands the layout resource id to BaseFragment's constructor.
    */
   public HiltFragmentBase() {
      super(R.layout.hilt_fragment_base_ui);
   }

   /**
    * Used by the framework on the Context-based attach path.
    */
   @Override
   public void onAttach(Context context) {
      int i = 2 % 2;
      int i1 = guardState;
      int i2 = i1 ^ 0x29;
      int i3 = (i1 & 0x29) << 1;
      int i4 = (i2 & i3) + (i3 | i2);
      guardNext = i4 % 128;
      int i5 = i4 % 2;
      // super.onAttach runs first so that Fragment.getContext() is non-null when the helpers wrap
      // it.
      super.onAttach(context);
      Object[] objects = {this};
      int myPid = android.os.Process.myPid();
      int i6 = (int) Thread.currentThread().getId();
      // These two dispatch calls reuse the argument sets of injectInternal() and then inject(), in
      // that order.
      dispatch((int) Thread.currentThread().getId(), i6, objects, myPid, 1294342845,
            (int) Runtime.getRuntime().totalMemory(), -1294342843);
      Object[] objects1 = {this};
      int myPid1 = android.os.Process.myPid();
      int i7 = (int) Runtime.getRuntime().totalMemory();
      dispatch((int) Runtime.getRuntime().totalMemory(), i7, objects1, myPid1, 96797916, android.os.Process.myUid(),
            -96797915);
      int i8 = guardState;
      int i9 = i8 & ~0x21 | ~i8 & 0x21;
      int i10 = (i8 & 0x21) << 1;
      int i11 = (i9 & i10) + (i10 | i9);
      guardNext = i11 % 128;
      if (i11 % 2 != 0) {
         ((Object) null).hashCode();
         throw null;
      }
   }

   /**
    * Legacy Activity-based attach. It repeats the same two dispatch calls as the Context variant
    * but first checks that the fragment is not being reattached elsewhere.
    */
   @Override
   public void onAttach(Activity activity) {
      int i = 2 % 2;
      int i1 = guardNext;
      int i2 = i1 & ~0xd | ~i1 & 0xd;
      int i3 = -(-((i1 & 0xd) << 1));
      int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
      guardState = i4 % 128;
      if (i4 % 2 == 0) {
         super.onAttach(activity);
         ((Object) null).hashCode();
         throw null;
      }
      super.onAttach(activity);
      // On a first attach baseContext is null, so sameContext becomes true. On a later attach,
      // findActivity unwraps the stored wrapper and compares it by reference with the new
      // activity.
      ContextWrapper contextWrapper = this.baseContext;
      boolean sameContext;
      if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
         int i5 = guardNext;
         int i6 = i5 & 0x27;
         int i7 = (i5 ^ 0x27 | i6) << 1;
         int i8 = -(~i6 & (i5 | 0x27));
         int i9 = (i7 & i8) + (i7 | i8);
         guardState = i9 % 128;
         int i10 = i9 % 2;
         int i11 = i5 & 0x71;
         int i12 = i11 + (i5 ^ 0x71 | i11);
         guardState = i12 % 128;
         int i13 = i12 % 2;
         sameContext = false;
      } else {
         int i5 = guardNext;
         int i6 = (i5 ^ 0x19) + ((i5 & 0x19) << 1);
         guardState = i6 % 128;
         if (i6 % 2 == 0) {
            int i7 = 4 % 3;
         }
         sameContext = true;
      }
      // A retained fragment that is reattached to a new activity would keep a wrapper and
      // component tied to the old one, so this check fails instead of reusing them.
      Preconditions.checkState(sameContext,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      Object[] objects = {this};
      int myPid = android.os.Process.myPid();
      int i5 = (int) Thread.currentThread().getId();
      dispatch((int) Thread.currentThread().getId(), i5, objects, myPid, 1294342845,
            (int) Runtime.getRuntime().totalMemory(), -1294342843);
      int i6 = guardState;
      int i7 = ((i6 ^ 0x29 | i6 & 0x29) << 1) - (~i6 & 0x29 | i6 & ~0x29);
      guardNext = i7 % 128;
      int i8 = i7 % 2;
      Object[] objects1 = {this};
      int myPid1 = android.os.Process.myPid();
      int i9 = (int) Runtime.getRuntime().totalMemory();
      dispatch((int) Runtime.getRuntime().totalMemory(), i9, objects1, myPid1, 96797916, android.os.Process.myUid(),
            -96797915);
      int i10 = guardNext;
      int i11 = i10 & 0x41;
      int i12 = i10 ^ 0x41 | i11;
      int i13 = (i11 & i12) + (i12 | i11);
      guardState = i13 % 128;
      if (i13 % 2 == 0) {
         throw null;
      }
   }

   /**
    * Returns Hilt's wrapped context rather than the raw host context, so lookups through
    * getContext() resolve against the fragment component.
    */
   @Override
   public Context getContext() {
      int i = 2 % 2;
      int i1 = guardNext;
      int i2 = ((i1 | 0x59) << 1) - (i1 ^ 0x59);
      guardState = i2 % 128;
      int i3 = i2 % 2;
      // Fragment.getContext() is null when the fragment is detached. Example: with a null super
      // context and the flag false, the method returns null. With the flag true it falls through
      // and returns the previously built wrapper.
      if (super.getContext() == null) {
         int i4 = guardNext;
         int i5 = ((i4 | 0x2f) << 1) - (i4 ^ 0x2f);
         int i6 = i5 % 128;
         guardState = i6;
         if (i5 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
         }
         if (!disableFragmentGetContextFix) {
            int i7 = i6 | 0x6d;
            int i8 = (i7 << 1) - ~-(~(i6 & 0x6d) & i7) - 1;
            guardNext = i8 % 128;
            if (i8 % 2 != 0) {
               throw null;
            }
            return null;
         }
      }
      Object[] objects = {this};
      int myPid = android.os.Process.myPid();
      int i4 = (int) Thread.currentThread().getId();
      // Same argument set as injectInternal(). It runs before baseContext is read, so a first call
      // can populate the wrapper.
      dispatch((int) Thread.currentThread().getId(), i4, objects, myPid, 1294342845,
            (int) Runtime.getRuntime().totalMemory(), -1294342843);
      ContextWrapper contextWrapper = this.baseContext;
      int i5 = guardState;
      int i6 = i5 & 0x49;
      int i7 = i6 - ~-(-(i5 ^ 0x49 | i6)) - 1;
      guardNext = i7 % 128;
      if (i7 % 2 != 0) {
         throw null;
      }
      return contextWrapper;
   }

   /**
    * Clones the framework inflater into a context wrapped for this fragment, so views inflated
    * from it see the Hilt-aware context.
    */
   @Override
   public LayoutInflater onGetLayoutInflater(Bundle bundle) {
      int i = 2 % 2;
      int i1 = -2 - ~(guardNext + 118);
      guardState = i1 % 128;
      int i2 = i1 % 2;
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      LayoutInflater layoutInflater = inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
      int i3 = guardNext + 11;
      guardState = i3 % 128;
      int i4 = i3 % 2;
      return layoutInflater;
   }

   // Picks one of the static helpers above from the key arguments; the remaining arguments only add noise.
   private static Object dispatch(int first, int second, Object[] objects, int third, int key, int fourth,
         int keyComplement) {
      // i6, i8 and i9 are bitwise combinations of third, key and keyComplement, and they enter
      // both i12 and the selector as weighted terms.
      int i6 = ~(~third | key) | keyComplement;
      int i7 = ~keyComplement;
      int i8 = ~(i7 | key) | ~(i7 | third) | ~(key | third);
      int i9 = ~(third | ~key) | i7;
      // All of this arithmetic is 32-bit int and wraps on overflow rather than failing, including
      // the squares i11 and i12.
      int i10 = keyComplement + key + second + -2137991558 * first + 111092868 * fourth;
      int i11 = i10 * i10;
      int i12 = keyComplement * -1469267343 + 1003592187 + key * -1469268429 + i6 * -362 + i8 * -362 + i9 * 362
            + second * -1469268067 + first * 1951436498 + fourth * -746069772 + i11 * -1529348096;
      int selector = -431794203 * keyComplement - 566755328 + 427185167 * key + i6 * 1717982222 + 1717982222 * i8
            + -1717982222 * i9 + -1290797056 * second + -1247805440 * first + -1807745024 * fourth
            + -591921152 * i11 + i12 * i12 * 1762131968;
      // Selector values 1 to 4 choose specific helpers. Every other value ends up in
      // resolveGeneratedComponent.
      return selector != 1
            ? selector != 2
                  ? selector != 3
                        ? selector != 4 ? resolveGeneratedComponent(objects) : newComponentManager(objects)
                        : lazyComponentManager(objects)
                  : initializeComponentContext(objects)
            : injectOnce(objects);
   }

   /**
    * Casts the dispatch result to FragmentComponentManager. If the selected helper returned
    * another type, the cast would throw ClassCastException.
    */
   private FragmentComponentManager getComponentManager() {
      Object[] objects = {this};
      int i = (int) Thread.currentThread().getId();
      int i1 = (int) Thread.currentThread().getId();
      // Same key arguments as componentManager() and resolveGeneratedComponent.
      return (FragmentComponentManager) dispatch(android.os.Process.myPid(), i1, objects, i, 1150325961,
            (int) Runtime.getRuntime().maxMemory(), -1150325958);
   }

   /**
    * Hilt entry point for reaching the component manager. It goes through dispatch with a fixed
    * argument set and returns the manager typed as the GeneratedComponentManager interface.
    */
   @Override
   public GeneratedComponentManager componentManager() {
      int i = 2 % 2;
      int i1 = guardState;
      int i2 = i1 & 0x29;
      int i3 = i1 ^ 0x29 | i2;
      int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
      guardNext = i4 % 128;
      int i5 = i4 % 2;
      Object[] objects = {this};
      int i6 = (int) Thread.currentThread().getId();
      int i7 = (int) Thread.currentThread().getId();
      FragmentComponentManager manager = (FragmentComponentManager) dispatch(android.os.Process.myPid(), i7, objects,
            i6, 1150325961, (int) Runtime.getRuntime().maxMemory(), -1150325958);
      int i8 = -2 - ~(guardState + 122);
      guardNext = i8 % 128;
      int i9 = i8 % 2;
      return manager;
   }

   /**
    * Dispatch wrapper with the argument set that both onAttach overrides use second.
    */
   private void inject() {
      Object[] objects = {this};
      int myPid = android.os.Process.myPid();
      int i = (int) Runtime.getRuntime().totalMemory();
      dispatch((int) Runtime.getRuntime().totalMemory(), i, objects, myPid, 96797916, android.os.Process.myUid(),
            -96797915);
   }

   /**
    * Dispatch wrapper with the argument set that both onAttach overrides and getContext() use
    * first.
    */
   private void injectInternal() {
      Object[] objects = {this};
      int myPid = android.os.Process.myPid();
      int i = (int) Thread.currentThread().getId();
      dispatch((int) Thread.currentThread().getId(), i, objects, myPid, 1294342845,
            (int) Runtime.getRuntime().totalMemory(), -1294342843);
   }

   /**
    * Final so subclasses cannot replace the component. It uses the same argument set as the
    * dispatch inside injectOnce.
    */
   @Override
   public final Object generatedComponent() {
      Object[] objects = {this};
      int i = (int) Runtime.getRuntime().maxMemory();
      int activeCount = Thread.activeCount();
      return dispatch((int) Runtime.getRuntime().totalMemory(), activeCount, objects, i,
            -322844395, (int) SystemClock.elapsedRealtime(), 322844395);
   }

   /**
    * DefaultViewModelFactories wraps the factory inherited from the superclass, so view models are
    * created through Hilt while the inherited factory is still passed along.
    */
   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      int i = 2 % 2;
      int i1 = guardNext;
      int i2 = ((i1 | 0x76) << 1) - (i1 ^ 0x76);
      int i3 = ~i2 + (i2 << 1);
      guardState = i3 % 128;
      int i4 = i3 % 2;
      ViewModelProvider.Factory fragmentFactory = DefaultViewModelFactories.getFragmentFactory(this,
            super.getDefaultViewModelProviderFactory());
      int i5 = guardNext;
      int i6 = ((i5 ^ 0x4d | i5 & 0x4d) << 1) - ~-(~i5 & 0x4d | i5 & ~0x4d) - 1;
      guardState = i6 % 128;
      if (i6 % 2 == 0) {
         ((Object) null).hashCode();
         throw null;
      }
      return fragmentFactory;
   }

   /**
    * Same argument set as the dispatch that lazyComponentManager uses to create the manager,
    * returned cast to FragmentComponentManager.
    */
   private FragmentComponentManager findComponentManager() {
      Object[] objects = {this};
      int myUid = android.os.Process.myUid();
      int i = (int) SystemClock.elapsedRealtime();
      // Same key arguments as the inner dispatch in resolveGeneratedComponent.
      return (FragmentComponentManager) dispatch((int) Thread.currentThread().getId(), i, objects, myUid, 658582973,
            (int) android.os.Process.getStartUptimeMillis(), -658582969);
   }

   /**
    * Bridge to Fragment.getContext() that bypasses the override. The static helpers cannot write
    * super.getContext() on another instance, so they call this method to get the raw, unwrapped
    * context.
    */
   private Context super$getContext() {
      return super.getContext();
   }
}
