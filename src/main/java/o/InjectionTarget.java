package o;

/**
 * The class that InjectionTarget_MembersInjector injects: its logout use case and the app's shared
 * preferences, each stored as given.
 */
public class InjectionTarget {
    public Object logoutUseCase;
    public Object sharedPreferences;
}
