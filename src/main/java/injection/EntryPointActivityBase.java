/*
 * Wires Hilt dependency injection into an AppCompat activity that is later cast to
 * EntryPointActivity. Each constructor registers a context-available listener whose callback runs
 * inject(). On its first run, inject() gets the activity component from a lazily built
 * ActivityComponentManager, casts it to EntryPointActivity_GeneratedInjector and injects this
 * activity. onCreate binds a SavedStateHandleHolder from that manager, and onDestroy clears it.
 * The static counters flowState and flowCheck are shared by every instance and updated in most
 * methods; the listener class keeps its own pair.
 */
package injection;

import android.content.Context;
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

import io.weldaria.softpos.EntryPointActivity;

import o.EntryPointActivity_GeneratedInjector;

public abstract class EntryPointActivityBase extends AppCompatActivity implements GeneratedComponentManagerHolder {
   /**
    * Created at most once by getComponentManager; volatile so that the unlocked null check there
    * sees a fully built manager published by another thread.
    */
   private volatile ActivityComponentManager componentManager;
   /**
    * Lock that guards creation of componentManager; both constructors assign it before
    * _initHiltInternal runs.
    */
   private final Object componentManagerLock;
   /**
    * Becomes true on the first inject() call, so later context-available callbacks do not inject
    * twice.
    */
   private boolean injected;
   /**
    * Stays null until onCreate binds it, and remains null when the Application is not a
    * GeneratedComponentManager; onDestroy checks for this null before clearing.
    */
   private SavedStateHandleHolder savedStateHandleHolder;

   // Flow counters; the parity of each update steers the checks that follow it.
   private static int flowState = 1;
   private static int flowCheck = 0;

   /**
    * Returns the same lazily created manager as getComponentManager, typed as the interface the
    * holder contract requires; the counter arithmetic around the call does not affect the returned
    * value.
    */
   @Override
   public GeneratedComponentManager componentManager() {
      int i = 2 % 2;
      int state = flowState;
      int doubled = (state | 0x61) << 1;
      int negated = -(~state & 0x61 | state & ~0x61);
      int next = (doubled & negated) + (negated | doubled);
      flowCheck = next % 128;
      int parity = next % 2;
      ActivityComponentManager manager = this.getComponentManager();
      int check = flowCheck;
      int nextState = -2 - ~(((check | 0xe) << 1) - (check ^ 0xe));
      flowState = nextState % 128;
      int nextParity = nextState % 2;
      return manager;
   }

   /**
    * Both constructors create the lock before registering the listener, so the listener already
    * exists when the activity receives its context.
    */
   public EntryPointActivityBase() {
      this.componentManagerLock = new Object();
      this.injected = false;
      this._initHiltInternal();
   }

   /**
    * Passes the layout id to AppCompatActivity; the rest matches the no-argument constructor.
    */
   EntryPointActivityBase(int layoutId) {
      super(layoutId);
      this.componentManagerLock = new Object();
      this.injected = false;
      this._initHiltInternal();
   }

   /**
    * The listener calls inject() once a context is available; ComponentActivity dispatches these
    * listeners during its onCreate, so fields are injected before code that follows super.onCreate
    * in a subclass.
    */
   private void _initHiltInternal() {
      int i = 2 % 2;
      EntryPointActivityBase ctx = this;
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
          // These static counters belong to the anonymous listener class and are separate from the
          // outer class's pair.
          private static int flowState = 1;
          private static int flowCheck;

         @Override
         public final void onContextAvailable(Context context) {
            int i = 2 % 2;
            int next = flowCheck + 119;
            flowState = next % 128;
            int parity = next % 2;
            ctx.inject();
            int state = flowState;
            int sum = (state ^ 0x4f) + ((state & 0x4f) << 1);
            flowCheck = sum % 128;
            if (sum % 2 != 0) {
               ((Object) null).hashCode();
               throw null;
            }
         }
      });
      int check = flowCheck;
      int next = (check & 0x38) + (check | 0x38) - 1;
      flowState = next % 128;
      int parity = next % 2;
   }

   /**
    * Binds the holder only when the Application implements GeneratedComponentManager; otherwise
    * the field stays null and onDestroy skips clearing it.
    */
   private void initSavedStateHandleHolder() {
      int i = 2 % 2;
      int check = flowCheck;
      int mixed = check ^ 0x79;
      int next = ((check & 0x79 | mixed) << 1) - ~-mixed - 1;
      flowState = next % 128;
      if (next % 2 == 0) {
         boolean isComponentManager = this.getApplication() instanceof GeneratedComponentManager;
         ((Object) null).hashCode();
         throw null;
      }
      if (this.getApplication() instanceof GeneratedComponentManager) {
         // This fetches the holder through getComponentManager, which builds the manager first if
         // inject() has not already done so.
         SavedStateHandleHolder holder = this.getComponentManager().getSavedStateHandleHolder();
         this.savedStateHandleHolder = holder;
         int holderCheck = flowCheck;
         int holderMixed = holderCheck ^ 0x73;
         int holderCarry = -(-((holderCheck & 0x73) << 1));
         int holderNext = ((holderMixed | holderCarry) << 1) - (holderCarry ^ holderMixed);
         flowState = holderNext % 128;
         if (holderNext % 2 == 0) {
            holder.isInvalid();
            ((Object) null).hashCode();
            throw null;
         }
         // An invalid holder gets this activity's default ViewModel creation extras; a holder that
         // is already valid is left as it is.
         if (holder.isInvalid()) {
            this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
            int extrasCheck = flowCheck;
            int extrasNext = (extrasCheck ^ 0x78) + ((extrasCheck & 0x78) << 1) - 1;
            flowState = extrasNext % 128;
            int extrasParity = extrasNext % 2;
         }
      }
      int endCheck = flowCheck;
      int endNext = (endCheck & 0x74) + (endCheck | 0x74) - 1;
      flowState = endNext % 128;
      if (endNext % 2 == 0) {
         ((Object) null).hashCode();
         throw null;
      }
   }

   /**
    * super.onCreate must run first, because it dispatches the listener that performs injection;
    * only after that is the holder bound.
    */
   @Override
   public void onCreate(Bundle bundle) {
      int i = 2 % 2;
      int check = flowCheck;
      int next = (check ^ 0x52) + ((check & 0x52) << 1) - 1;
      flowState = next % 128;
      int parity = next % 2;
      super.onCreate(bundle);
      this.initSavedStateHandleHolder();
      int state = flowState;
      int diff = state & ~0x2b | ~state & 0x2b;
      int carry = (state & 0x2b) << 1;
      int sum = (diff & carry) + (carry | diff);
      flowCheck = sum % 128;
      int sumParity = sum % 2;
   }

   /**
    * The holder is cleared after the superclass teardown, and only if onCreate bound one.
    */
   @Override
   public void onDestroy() {
      int i = 2 % 2;
      int state = flowState;
      int common = state & 0x11;
      int next = ((state ^ 0x11 | common) << 1) - ((state | 0x11) & ~common);
      flowCheck = next % 128;
      if (next % 2 != 0) {
         super.onDestroy();
         throw null;
      }
      super.onDestroy();
      SavedStateHandleHolder holder = this.savedStateHandleHolder;
      if (holder != null) {
         int clearState = flowState;
         int clearNext = (clearState & ~0x3b | ~clearState & 0x3b) - ~-(-((clearState & 0x3b) << 1)) - 1;
         flowCheck = clearNext % 128;
         int clearParity = clearNext % 2;
         holder.clear();
         int afterState = flowState;
         int diff = afterState ^ 0x5f;
         int carry = (afterState & 0x5f) << 1;
         int sum = (diff ^ carry) + ((carry & diff) << 1);
         flowCheck = sum % 128;
         int sumParity = sum % 2;
      }
      int endCheck = flowCheck;
      int endNext = (endCheck & 0x65) + (endCheck | 0x65);
      flowState = endNext % 128;
      int endParity = endNext % 2;
   }

   /**
    * Returns the activity component object held by the lazily built manager; inject() casts this
    * object to the generated injector interface.
    */
   @Override
   public final Object generatedComponent() {
      int i = 2 % 2;
      int check = flowCheck;
      int next = (check & 0xe) + (check | 0xe) - 1;
      flowState = next % 128;
      int parity = next % 2;
      ActivityComponentManager manager = this.getComponentManager();
      if (parity == 0) {
         manager.generatedComponent();
         ((Object) null).hashCode();
         throw null;
      }
      return manager.generatedComponent();
   }

   /**
    * Called at most once per instance by getComponentManager while it holds the lock; an override
    * must build a new manager and must not call getComponentManager, because the field is still
    * null at that point.
    */
   protected ActivityComponentManager createComponentManager() {
      int i = 2 % 2;
      ActivityComponentManager componentManager = new ActivityComponentManager(this);
      int check = flowCheck;
      int diff = check ^ 0x5f;
      int doubled = (check & 0x5f | diff) << 1;
      int negated = -diff;
      int next = (doubled ^ negated) + ((doubled & negated) << 1);
      flowState = next % 128;
      int parity = next % 2;
      return componentManager;
   }

   /**
    * Double-checked locking: the first read skips the lock once the manager exists, and the second
    * read, made under the lock, stops two racing threads from each creating a manager. For
    * example, if two threads both see null, one creates and assigns the manager, and the other
    * then finds it non-null inside the lock and returns the same instance.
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
    * Injects at most once per instance; injected is set before the component is fetched, so a
    * repeat call skips injection even if the first injection threw.
    */
   protected void inject() {
      int i = 2 % 2;
      int shifted = flowCheck + 32;
      int next = ~shifted + (shifted << 1);
      flowState = next % 128;
      if (next % 2 == 0) {
         ((Object) null).hashCode();
         throw null;
      }
      if (!this.injected) {
         this.injected = true;
         // The activity component implements EntryPointActivity_GeneratedInjector, EntryPointActivity's injector.
         EntryPointActivity_GeneratedInjector injector = (EntryPointActivity_GeneratedInjector) this.generatedComponent();
         int check = flowCheck;
         int step = ((check | 0x2b) << 1) - (check ^ 0x2b);
         flowState = step % 128;
         int stepParity = step % 2;
         // The cast assumes the runtime object is an EntryPointActivity; the injector fills that
         // activity's injected members.
         injector.injectEntryPointActivity((EntryPointActivity) UnsafeCasts.unsafeCast(this));
         int afterCheck = flowCheck;
         int common = afterCheck & 0x49;
         int combined = -(-(afterCheck ^ 0x49 | common));
         int sum = (common & combined) + (combined | common);
         flowState = sum % 128;
         if (sum % 2 == 0) {
            int remainder = 2 % 4;
         }
      }
      // For example, a flowCheck of 0 gives flowState 5, and a flowCheck of 125 gives 130 % 128 =
      // 2.
      int endNext = flowCheck + 5;
      flowState = endNext % 128;
      int endParity = endNext % 2;
   }

   /**
    * Passes the superclass factory to Hilt's activity factory as its delegate, so Hilt ViewModels
    * receive their dependencies and other ViewModels still come from the superclass factory.
    */
   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      int i = 2 % 2;
      int check = flowCheck;
      int doubled = (check ^ 0x4f | check & 0x4f) << 1;
      int negated = -(~check & 0x4f | check & ~0x4f);
      int next = ((doubled | negated) << 1) - (negated ^ doubled);
      flowState = next % 128;
      int parity = next % 2;
      ViewModelProvider.Factory factory = DefaultViewModelFactories.getActivityFactory(this,
              super.getDefaultViewModelProviderFactory());
      int state = flowState;
      int combined = state | 0x3d;
      int shiftedCombined = combined << 1;
      int negatedCombined = -(~(state & 0x3d) & combined);
      int sum = (shiftedCombined & negatedCombined) + (negatedCombined | shiftedCombined);
      flowCheck = sum % 128;
      int sumParity = sum % 2;
      return factory;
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
