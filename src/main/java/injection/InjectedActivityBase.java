/*
 * Wires Hilt injection into an AppCompat activity that is cast to InjectedEntryPoint, with the
 * component cast to InjectedActivityInjector. Each constructor registers a context-available
 * listener that calls inject(). On its first run, inject() takes the component from the lazily
 * built manager and injects this activity. onCreate binds the holder after the superclass call;
 * onDestroy clears it inside a try block whose catch rethrows any Throwable without wrapping it.
 * The static counters flowState and flowCheck are shared by every instance and updated across
 * these methods.
 */
package injection;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import java.lang.reflect.Method;

import o.InjectedEntryPoint;

/**
 * Base activity for o.InjectedEntryPoint with the same Hilt wiring: lazy component manager, one-time
 * injection, and a SavedStateHandleHolder bound from onCreate to onDestroy.
 */
public abstract class InjectedActivityBase extends AppCompatActivity implements GeneratedComponentManagerHolder {
   /**
    * Created at most once by getComponentManager; volatile so that its unlocked null check sees a
    * manager fully published by another thread.
    */
   private volatile ActivityComponentManager componentManager;
   /**
    * Lock that guards creation of componentManager.
    */
   private final Object componentManagerLock;
   /**
    * Set during the first inject() call so that injection runs once per instance.
    */
   private boolean injected;
   /**
    * Non-null only between a successful bind in onCreate and the end of the activity; onDestroy
    * tests for null before clearing.
    */
   private SavedStateHandleHolder savedStateHandleHolder;

   // Flow counters; the parity of each update steers the checks that follow it.
   private static int flowState = 1;
   private static int flowCheck = 0;

   /**
    * Returns the same lazily created manager as getComponentManager, seen through the
    * GeneratedComponentManager interface.
    */
   @Override
   public GeneratedComponentManager componentManager() {

      int i = 2 % 2;
      int check = flowCheck;
      int common = check & 7;
      int combined = check ^ 7 | common;
      int next = (common ^ combined) + ((combined & common) << 1);
      flowState = next % 128;
      int parity = next % 2;

      ActivityComponentManager manager = this.getComponentManager();
      int afterCheck = flowCheck;
      int afterNext = (afterCheck ^ 0x52) + ((afterCheck & 0x52) << 1) - 1;
      flowState = afterNext % 128;
      int afterParity = afterNext % 2;

      return manager;
   }

   /**
    * Each constructor creates the lock before registering the listener, so the lock exists before
    * any injection callback can run.
    */
   public InjectedActivityBase() {
      this.componentManagerLock = new Object();
      this.injected = false;
      this._initHiltInternal();
   }

   /**
    * Forwards the layout id to AppCompatActivity; otherwise identical to the no-argument
    * constructor.
    */
   public InjectedActivityBase(int layoutId) {
      super(layoutId);
      this.componentManagerLock = new Object();
      this.injected = false;
      this._initHiltInternal();
   }

   /**
    * The registered callback runs inject() when ComponentActivity dispatches context availability
    * during its onCreate.
    */
   private void _initHiltInternal() {
      int i = 2 % 2;
      InjectedActivityBase ctx = this;
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
          // This counter pair is static to the listener class and is independent of the outer
          // counters.
          private static int flowState = 1;
          private static int flowCheck;

         @Override
         public final void onContextAvailable(Context context) {
            int i = 2 % 2;
            int next = flowState + 29;
            flowCheck = next % 128;
            int parity = next % 2;
            ctx.inject();
            if (parity != 0) {
               int fault = 31 / 0;
            }
         }
      });
      int check = flowCheck;
      int next = (check & 0x5b) + (check | 0x5b);
      flowState = next % 128;
      int parity = next % 2;
   }

   /**
    * Fetches the holder only when the Application implements GeneratedComponentManager; otherwise
    * the field stays null.
    */
   private void initSavedStateHandleHolder() {
      int i = 2 % 2;
      // For example, a flowState of 81 gives 128, which stores flowCheck 0.
      int next = flowState + 47;
      flowCheck = next % 128;
      if (next % 2 != 0) {
         boolean isComponentManager = this.getApplication() instanceof GeneratedComponentManager;
         throw null;
      }
      if (this.getApplication() instanceof GeneratedComponentManager) {
         // The chained assignment stores the holder in the field and in the local variable at
         // once.
         SavedStateHandleHolder holder = this.savedStateHandleHolder = this.getComponentManager().getSavedStateHandleHolder();
         int holderNext = flowCheck + 105;
         flowState = holderNext % 128;
         int holderParity = holderNext % 2;
         // Only an invalid holder receives the default ViewModel creation extras.
         if (holder.isInvalid()) {
            int state = flowState;
            int common = state & 3;
            int sum = common + (state ^ 3 | common);
            flowCheck = sum % 128;
            int sumParity = sum % 2;
            this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
            int afterState = flowState;
            int afterCommon = afterState & 0x3f;
            int afterNext = ((afterState ^ 0x3f | afterCommon) << 1) - ((afterState | 0x3f) & ~afterCommon);
            flowCheck = afterNext % 128;
            int afterParity = afterNext % 2;
         }
      }

      int endCheck = flowCheck;
      int endCommon = endCheck & 0xb;
      int endCombined = endCheck | 0xb;
      int endNext = ((endCommon | endCombined) << 1) - (endCombined ^ endCommon);
      flowState = endNext % 128;
      if (endNext % 2 == 0) {
         throw null;
      }
   }

   /**
    * The superclass call comes first so that injection has run before the holder is bound.
    */
   @Override
   public void onCreate(Bundle bundle) {
      int i = 2 % 2;
      int next = flowState + 99;
      flowCheck = next % 128;
      if (next % 2 != 0) {
         super.onCreate(bundle);
         this.initSavedStateHandleHolder();
         ((Object) null).hashCode();
         throw null;
      }
      super.onCreate(bundle);
      this.initSavedStateHandleHolder();
   }

   /**
    * Every statement runs inside the try block, so any failure reaches the catch and leaves
    * onDestroy without being wrapped.
    */
   @Override
   public void onDestroy() {
      try{
         int i = 2 % 2;
         // ActivityThread.currentApplication is not part of the public SDK, so it is looked up and
         // invoked by reflection; invoke takes null as the receiver because the method is static.
         Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
         Method currentApplicationMethod = activityThreadClass.getMethod("currentApplication");
         Context context2 = (Context) currentApplicationMethod.invoke(null);

         AudioManager audioManager = (AudioManager) context2.getSystemService(Context.AUDIO_SERVICE);
         int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

         Class<?> activityThreadClass1 = Class.forName("android.app.ActivityThread");

         Method currentApplicationMethod2 = activityThreadClass1.getMethod("currentApplication");

         Context context = (Context) currentApplicationMethod2.invoke(null);

         int screenWidthDp = context.getResources().getConfiguration().screenWidthDp;

         // The superclass teardown runs before the holder is cleared, and clearing happens only if
         // onCreate bound a holder.
         super.onDestroy();
         SavedStateHandleHolder holder = this.savedStateHandleHolder;
         if (holder != null) {
            int clearNext = flowCheck + 27;
            flowState = clearNext % 128;
            int clearParity = clearNext % 2;
            holder.clear();
            int check = flowCheck;
            int diff = check & ~0x13 | ~check & 0x13;
            int carry = (check & 0x13) << 1;
            int sum = (diff ^ carry) + ((carry & diff) << 1);
            flowState = sum % 128;
            int sumParity = sum % 2;
         }

         int state = flowState;
         int common = state & 0x75;
         int endNext = ((state | 0x75) & ~common) + (common << 1);
         flowCheck = endNext % 128;
         int endParity = endNext % 2;
      } catch (Throwable ex){
         throw rethrowUnchecked(ex);
      }

   }

   /**
    * T is inferred as RuntimeException at the call site, so the compiler accepts the throw; the
    * cast is erased at runtime, so the original Throwable is thrown unchanged. The
    * RuntimeException return type lets callers write throw rethrowUnchecked(ex) so that the path
    * visibly ends.
    */
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable ex) throws T {
      throw (T) ex;
   }

   /**
    * Returns the component object from the lazily built manager; inject() casts it to
    * InjectedActivityInjector.
    */
   @Override
   public final Object generatedComponent() {
      int i = 2 % 2;
      int check = flowCheck;
      int common = check & 0x1d;
      int next = common - ~(check ^ 0x1d | common) - 1;
      flowState = next % 128;
      int parity = next % 2;
      Object component = this.getComponentManager().generatedComponent();
      int state = flowState;
      int sum = (state ^ 0x2d) + ((state & 0x2d) << 1);
      flowCheck = sum % 128;
      if (sum % 2 != 0) {
         throw null;
      }
      return component;
   }

   /**
    * Called at most once per instance under the lock by getComponentManager; an override must not
    * call getComponentManager, because the field is still null at that point.
    */
   protected ActivityComponentManager createComponentManager() {
      int i = 2 % 2;
      ActivityComponentManager componentManager = new ActivityComponentManager(this);
      int check = flowCheck;

      int next = ((check | 0x65) << 1) - (check ^ 0x65);
      flowState = next % 128;
      if (next % 2 == 0) {
         int fault = 36 / 0;
      }
      return componentManager;
   }

   /**
    * Double-checked locking: the unlocked read avoids the lock after the first creation, and the
    * locked re-read keeps racing threads from creating two managers.
    */
   public final ActivityComponentManager getComponentManager() {
      if (this.componentManager == null) {
         synchronized(this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   /**
    * Injects only on the first call; injected is set before the component is fetched, so later
    * calls skip injection even if the first one failed.
    */
   protected void inject() {
      int i = 2 % 2;
      int check = flowCheck;
      int common = check & 0x1f;
      int next = ((check ^ 0x1f | common) << 1) - ((check | 0x1f) & ~common);
      int state = next % 128;
      flowState = state;
      int parity = next % 2;
      if (!this.injected) {
         int step = ((state | 0xd) << 1) - (state ^ 0xd);
         flowCheck = step % 128;
         int stepParity = step % 2;
         this.injected = true;
         // The component object must implement InjectedActivityInjector, and the unsafeCast
         // assumes this activity is an InjectedEntryPoint.
         InjectedActivityInjector injector = (InjectedActivityInjector) this.generatedComponent();
         int afterComponent = flowState + 69;
         flowCheck = afterComponent % 128;
         if (afterComponent % 2 != 0) {
            injector.injectActivity((InjectedEntryPoint) UnsafeCasts.unsafeCast(this));
            int fault = 73 / 0;
         } else {
            injector.injectActivity((InjectedEntryPoint) UnsafeCasts.unsafeCast(this));
         }
         int afterCheck = flowCheck;
         int afterNext = (afterCheck ^ 0x5a) + ((afterCheck & 0x5a) << 1) - 1;
         flowState = afterNext % 128;
         int afterParity = afterNext % 2;
      }

      int endState = flowState;
      int endNext = ((endState | 0x10) << 1) - (endState ^ 0x10) - 1;
      flowCheck = endNext % 128;
      if (endNext % 2 != 0) {
         int fault = 9 / 0;
      }
   }

   /**
    * Hilt's activity factory wraps the superclass factory and uses it as the delegate for
    * ViewModels that Hilt does not build.
    */
   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      int i = 2 % 2;
      int check = flowCheck;
      int next = -2 - ~(((check | 0x24) << 1) - (check ^ 0x24));
      flowState = next % 128;
      int parity = next % 2;
      ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
      if (parity == 0) {
         DefaultViewModelFactories.getActivityFactory(this, factory);
         throw null;
      } else {
          ViewModelProvider.Factory activityFactory = DefaultViewModelFactories.getActivityFactory(this, factory);

          return activityFactory;
      }
   }

   /**
    * This override and the lifecycle overrides below only forward to the superclass.
    */
   @Override
   public void attachBaseContext(Context context) {
      super.attachBaseContext(context);
   }

   @Override
   public void onPause() {
      super.onPause();
   }

   @Override
   public void onResume() {
      super.onResume();
   }

   @Override
   public void onStart() {
      super.onStart();
   }

}
