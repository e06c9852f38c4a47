/*
 * Hilt base Application that owns an ApplicationComponentManager, builds the app component on
 * demand and injects the application during onCreate. componentManager, generatedComponent and
 * onCreate each wrap this application in an Object[] and call dispatch. Dispatch's arithmetic on
 * selector, offset and device readings chooses one of three handlers: fieldManager returns the
 * manager, generatedHandler asks that manager for its component, and handleInject uses the
 * component to inject the application. The component comes from the ComponentSupplier created in
 * the constructor, which runs two BuilderHandle.dispatch steps. Checked exceptions leave through
 * rethrow unwrapped.
 */
package o;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.os.SystemClock;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import io.sentry.android.core.performance.AppStartMetrics;

import java.lang.reflect.InvocationTargetException;
import java.util.Random;

public abstract class Hilt_fw_srd_eeprom extends Application implements GeneratedComponentManagerHolder {
    // Counters mutated by the arithmetic in each method.
    private static int cbcState = 1;
    /**
     * Both counters are static, so every instance and every handler shares them; each update
     * stores a value taken % 128, and no object a method returns is computed from them.
     */
    private static int ecbState = 0;

    /**
     * Created once in the constructor and final; fieldManager returns it, and generatedHandler
     * asks it for the component that the supplier below builds.
     */
    private final ApplicationComponentManager applicationComponentManager;
    /**
     * Set to true by handleInject before it fetches the component, so later passes through that
     * route skip injection; it stays true even if injectApplication throws, so a failed injection
     * is not retried.
     */
    private boolean injected = false;

    // Computes a route from the arguments and calls the matching handler.
    public static Object dispatch(int first, int second, int third, int fourth, Object[] args, int selector, int offset)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        int notSelector = ~selector;
        int notOffset = ~offset;
        int notThird = ~third;
        int neither = ~(third | offset);
        // The three masks are bitwise mixes of selector, offset and third; with the weighted sum
        // and its square they feed mixed and then route, so every int argument takes part in
        // choosing the handler, while args goes to that handler as it was passed.
        int maskA = ~(notSelector | notOffset | notThird) | ~(selector | offset) | neither;
        int maskB = ~(notSelector | offset);
        int maskC = neither | (notSelector | ~(notOffset | notThird));
        int sum = selector + offset + first + 1349231875 * fourth + 1735201104 * second;
        int square = sum * sum;
        int mixed = selector * 236314795 - 374860141 + offset * 236313123 + maskA * -836 + maskB * -836 + maskC * 836
                + first * 236313959 + fourth * -66979019 + second * -1872492752 + square * -417333248;
        // Worked case: selector 1, offset 0 and the other four ints 0 give maskA -1, maskB 1,
        // maskC -1, sum 1 and mixed -555879430; the remaining terms total -1551892479 and the
        // mixed-squared term adds 1551892480, wrapping route to 1, which selects fieldManager.
        int route = -413510627 * selector + 1558183936 + 237349861 * offset + maskA * 325430244 + 325430244 * maskB
                + -325430244 * maskC + -88080384 * first + -1337982976 * fourth + 469762048 * second
                + 1272971264 * square + mixed * mixed * 639631360;
        // Route 1 returns the manager, 2 the generated component, and any other value runs the
        // injection handler. The calls in this class pair selector and offset summing to 1
        // (componentManager, FWCosCreateEndDF), 2 (generatedComponent, handleInject) and 0
        // (onCreate, FWCosCreateDF), and the casts on their results match those handlers.
        return route != 1 ? route != 2 ? handleInject(args) : generatedHandler(args) : fieldManager(args);
    }

    /**
     * Wraps this in args and dispatches with selector and offset summing to 1, which lands in
     * fieldManager, so the result is applicationComponentManager; the thread id, smallest screen
     * width, network code and elapsed time only feed the route arithmetic.
     */
    @Override
    public GeneratedComponentManager componentManager() {
        try {
            int zero = 2 % 2;
            int step = cbcState + 73;
            ecbState = step % 128;
            int parity = step % 2;
            Object[] args = {this};
            // ActivityThread.currentApplication is looked up and invoked reflectively as a static
            // method to get the running Application, whose Configuration supplies mnc; the same
            // lookup is repeated for each configuration or system-service value in this class.
            int mnc = ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                    .invoke((Object) null, new Object[0])).getResources().getConfiguration().mnc;
            int threadId = android.os.Process.myTid();
            int elapsed = (int) SystemClock.elapsedRealtime();
            ApplicationComponentManager manager = (ApplicationComponentManager) dispatch(threadId,
                    ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                    .invoke((Object) null, new Object[0])).getResources().getConfiguration().smallestScreenWidthDp,
                    mnc, elapsed, args, 1321834595, -1321834594);
            int current = cbcState;
            int next = ((current | 0x59) << 1) - (current ^ 0x59);
            ecbState = next % 128;
            if (next % 2 != 0) {
                int crash = 92 / 0;
            }
            return manager;
        } catch (Throwable thrown) {
            // rethrow throws the original Throwable unchanged, checked ones included, while the
            // compiler treats the call as unchecked.
            throw rethrow(thrown);
        }
    }

    /**
     * ApplicationComponentManager calls the supplier's get() to create the application component;
     * get() captures this application for the ApplicationContextModule, so the component is bound
     * to this instance.
     */
    public Hilt_fw_srd_eeprom() {
        this.applicationComponentManager = new ApplicationComponentManager(new ComponentSupplier() {
            // The supplier's own counters, separate from the outer class's pair of the same names.
            private static int cbcState = 1;
            private static int ecbState = 0;

            @Override
            public final Object get() {
                int zero = 2 % 2;
                Object[] componentArgs = new Object[1];
                // Inputs for the first dispatch call: the value from builder() and an
                // ApplicationContextModule bound to this application.
                Object[] moduleArgs = {AppComponentBuilder.builder(), new ApplicationContextModule(Hilt_fw_srd_eeprom.this)};
                int step = cbcState + 85;
                ecbState = step % 128;
                int parity = step % 2;
                // CPU time, two random numbers and the thread count go in as int arguments of
                // BuilderHandle.dispatch; its result, cast to a builder handle, is stored in
                // componentArgs[0] for the next call.
                int cpuTime = (int) android.os.Process.getElapsedCpuTime();
                int firstRandom = new Random().nextInt(683293974);
                int secondRandom = new Random().nextInt(1744093848);
                componentArgs[0] = (AppComponentBuilder.BuilderHandle) AppComponentBuilder.BuilderHandle.dispatch(-878335430,
                        cpuTime, Thread.activeCount(), moduleArgs, firstRandom, 878335430, secondRandom);
                int freeMemory = (int) Runtime.getRuntime().freeMemory();
                int uid = android.os.Process.myUid();
                int pid = android.os.Process.myPid();
                // The second BuilderHandle.dispatch call receives componentArgs holding the handle
                // from the first, and its result is cast to HiltComponents.AppComponent, which
                // get() returns.
                HiltComponents.AppComponent id = (HiltComponents.AppComponent) AppComponentBuilder.BuilderHandle.dispatch(
                        636692879, freeMemory, (int) android.os.Process.getStartUptimeMillis(), componentArgs, uid,
                        -636692878, pid);
                int next = ecbState + 78;
                int mixed = ~next + (next << 1);
                cbcState = mixed % 128;
                int nextParity = mixed % 2;
                return id;
            }
        });
    }

    /**
     * Route 1: returns the manager field of the application in args[0], which must be a Hilt_fw_srd_eeprom.
     */
    private static Object fieldManager(Object[] args) {
        Hilt_fw_srd_eeprom application = (Hilt_fw_srd_eeprom) args[0];
        int zero = 2 % 2;
        int current = cbcState;
        int step = ((current | 0x52) << 1) - (current ^ 0x52);
        int mixed = ~step + (step << 1);
        ecbState = mixed % 128;
        int parity = mixed % 2;
        // A null args[0] passes the cast above but makes this field read throw
        // NullPointerException.
        ApplicationComponentManager manager = application.applicationComponentManager;
        if (parity != 0) {
            throw null;
        }
        int common = current & 0x15;
        int merged = current ^ 0x15 | common;
        int next = (common ^ merged) + ((merged & common) << 1);
        ecbState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return manager;
    }

    /**
     * Route 2 sends args[0] through route 1 to reach its applicationComponentManager, then returns
     * that manager's generatedComponent(); args[0] must be a Hilt_fw_srd_eeprom or the cast throws
     * ClassCastException.
     */
    private static Object generatedHandler(Object[] args) throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        Object[] componentArgs = {(Hilt_fw_srd_eeprom) args[0]};
        int zero = 2 % 2;
        int step = cbcState + 38;
        int mixed = ~step + (step << 1);
        ecbState = mixed % 128;
        int parity = mixed % 2;
        int mnc = ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                .invoke((Object) null, new Object[0])).getResources().getConfiguration().mnc;
        int threadId = android.os.Process.myTid();
        int elapsed = (int) SystemClock.elapsedRealtime();
        Object component = ((ApplicationComponentManager) dispatch(threadId,
                ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                .invoke((Object) null, new Object[0])).getResources().getConfiguration().smallestScreenWidthDp,
                mnc, elapsed, componentArgs, 1321834595, -1321834594)).generatedComponent();
        int current = cbcState;
        int next = -2 - ~(((current | 0x64) << 1) - (current ^ 0x64));
        ecbState = next % 128;
        int nextParity = next % 2;
        return component;
    }

    /**
     * Runs the injection route (selector plus offset 0, handleInject) before super.onCreate(),
     * with Sentry's AppStartMetrics told of application create first; both branches below repeat
     * the create, inject and super.onCreate() steps, and the counter parity picks which branch
     * runs.
     */
    @Override
    public void onCreate() {
        try {
            int zero = 2 % 2;
            int current = cbcState;
            int step = ((current | 0x5e) << 1) - (current ^ 0x5e) - 1;
            ecbState = step % 128;
            if (step % 2 == 0) {
                AppStartMetrics.onApplicationCreate(this);
                Object[] args = {this};
                int freeMemory = (int) Runtime.getRuntime().freeMemory();
                int densityDpi = ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                        .invoke((Object) null, new Object[0])).getResources().getConfiguration().densityDpi;
                // getSystemService("audio") names the audio service, so the cast to AudioManager
                // holds; its ringer mode, like density and free memory, only feeds the route.
                int ringerMode = ((AudioManager) ((Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke((Object) null, new Object[0]))
                        .getSystemService("audio")).getRingerMode();
                dispatch(densityDpi, (int) Runtime.getRuntime().freeMemory(), freeMemory, ringerMode, args, 1203383234,
                        -1203383234);
                super.onCreate();
                AppStartMetrics.onApplicationPostCreate(this);
                int counter = ecbState;
                int flipped = counter ^ 0x67;
                int doubled = (counter & 0x67 | flipped) << 1;
                int negated = -flipped;
                int next = (doubled & negated) + (doubled | negated);
                cbcState = next % 128;
                if (next % 2 == 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                return;
            }
            AppStartMetrics.onApplicationCreate(this);
            Object[] args = {this};
            int freeMemory = (int) Runtime.getRuntime().freeMemory();
            int densityDpi = ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                    .invoke((Object) null, new Object[0])).getResources().getConfiguration().densityDpi;
            int ringerMode = ((AudioManager) ((Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke((Object) null, new Object[0]))
                    .getSystemService("audio")).getRingerMode();
            dispatch(densityDpi, (int) Runtime.getRuntime().freeMemory(), freeMemory, ringerMode, args, 1203383234,
                    -1203383234);
            super.onCreate();
            ((Object) null).hashCode();
            throw null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Reached for route 0 and any unmatched route: if args[0] is not yet injected, it fetches the
     * component through route 2, casts it to fw_srd_eeprom_GeneratedInjector and hands it the
     * application; on completion it returns null.
     */
    private static Object handleInject(Object[] args) {
        try {
            Hilt_fw_srd_eeprom application = (Hilt_fw_srd_eeprom) args[0];
            int zero = 2 % 2;
            int current = ecbState;
            int step = (current ^ 0x5b) + ((current & 0x5b) << 1);
            int state = step % 128;
            cbcState = state;
            int parity = step % 2;
            if (!application.injected) {
                int common = state & 0x75;
                int next = ((state | 0x75) & ~common) - ~-(-(common << 1)) - 1;
                ecbState = next % 128;
                int nextParity = next % 2;
                application.injected = true;
                Object[] componentArgs = {application};
                int freeMemory = (int) Runtime.getRuntime().freeMemory();
                int totalMemory = (int) Runtime.getRuntime().totalMemory();
                int screenHeightDp = ((Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke((Object) null, new Object[0])).getResources()
                        .getConfiguration().screenHeightDp;
                // Selector plus offset is 2, so this goes through generatedHandler. The component
                // it yields is cast to fw_srd_eeprom_GeneratedInjector below.
                Object component = dispatch(totalMemory,
                        ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                        .invoke((Object) null, new Object[0])).getResources().getConfiguration().mnc, freeMemory,
                        screenHeightDp, componentArgs, -1139693528, 1139693530);
                fw_srd_eeprom_GeneratedInjector injector = (fw_srd_eeprom_GeneratedInjector) component;
                // UnsafeCasts.unsafeCast is Hilt's unchecked cast; the checked (fw_srd_eeprom)
                // cast on the injectApplication call throws ClassCastException if the application
                // is not that subclass.
                Object instance = UnsafeCasts.unsafeCast(application);
                int afterCast = ecbState + 49;
                cbcState = afterCast % 128;
                int castParity = afterCast % 2;
                injector.injectApplication((fw_srd_eeprom) instance);
                if (castParity == 0) {
                    throw null;
                }
                int counter = ecbState;
                int mixed = (counter & ~7 | ~counter & 7) - ~-(-((counter & 7) << 1)) - 1;
                cbcState = mixed % 128;
                int mixedParity = mixed % 2;
            }
            int latest = cbcState;
            int result = (latest & 0x5b) + (latest | 0x5b);
            ecbState = result % 128;
            if (result % 2 != 0) {
                int crash = 56 / 0;
            }
            return null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Only forwards to Application.attachBaseContext; no injection or dispatch happens here.
     */
    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
    }

    /**
     * Makes the same dispatch as onCreate, selector plus offset 0, so it runs handleInject on this
     * application without the AppStartMetrics calls or super.onCreate().
     */
    private void FWCosCreateDF() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        Object[] args = {this};
        int freeMemory = (int) Runtime.getRuntime().freeMemory();
        int densityDpi = ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                .invoke((Object) null, new Object[0])).getResources().getConfiguration().densityDpi;
        int ringerMode = ((AudioManager) ((Context) Class.forName("android.app.ActivityThread")
                .getMethod("currentApplication").invoke((Object) null, new Object[0]))
                .getSystemService("audio")).getRingerMode();
        dispatch(densityDpi, (int) Runtime.getRuntime().freeMemory(), freeMemory, ringerMode, args, 1203383234,
                -1203383234);
    }

    /**
     * Selector plus offset 2 routes to generatedHandler, which returns the component held by
     * applicationComponentManager.
     */
    @Override
    public final Object generatedComponent() {
        try {
            Object[] args = {this};
            int freeMemory = (int) Runtime.getRuntime().freeMemory();
            int totalMemory = (int) Runtime.getRuntime().totalMemory();
            int screenHeightDp = ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                    .invoke((Object) null, new Object[0])).getResources().getConfiguration().screenHeightDp;
            return dispatch(totalMemory,
                    ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                    .invoke((Object) null, new Object[0])).getResources().getConfiguration().mnc, freeMemory,
                    screenHeightDp, args, -1139693528, 1139693530);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Same route-1 dispatch as componentManager, returning applicationComponentManager, but it
     * declares the reflective checked exceptions instead of rethrowing them.
     */
    private ApplicationComponentManager FWCosCreateEndDF() throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        Object[] args = {this};
        int mnc = ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                .invoke((Object) null, new Object[0])).getResources().getConfiguration().mnc;
        int threadId = android.os.Process.myTid();
        int elapsed = (int) SystemClock.elapsedRealtime();
        return (ApplicationComponentManager) dispatch(threadId,
                ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                .invoke((Object) null, new Object[0])).getResources().getConfiguration().smallestScreenWidthDp,
                mnc, elapsed, args, 1321834595, -1321834594);
    }

    /**
     * T is inferred as RuntimeException at each call site, so checked exceptions pass undeclared;
     * the declared return type lets callers write throw rethrow(...), though the method never
     * returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
