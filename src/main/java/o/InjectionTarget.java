package o;

/**
 * The class that ViewMembersInjector injects: its logout use case and the app's shared
 * preferences, each stored as given.
 */
public class InjectionTarget {
    public Object logoutUseCase;
    public Object sharedPreferences;
}
