package injection;

/**
 * An activity on the injecting base: it gets the activity component (and so can host injected
 * fragments and ViewModels) and is injected before onCreate. MainActivity is one.
 */
public class InjectedActivity extends InjectedActivityBase {
    public InjectedActivity() {
        super();
    }
}
