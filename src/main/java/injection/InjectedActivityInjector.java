package injection;

import o.InjectedEntryPoint;

/**
 * InjectedEntryPoint's injector, implemented by the activity component.
 */
public interface InjectedActivityInjector {
    void injectActivity(InjectedEntryPoint activity);
}
