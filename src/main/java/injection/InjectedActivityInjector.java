package injection;

/**
 * InjectedActivity's injector, implemented by the activity component.
 */
public interface InjectedActivityInjector {
    void injectActivity(InjectedActivity activity);
}
