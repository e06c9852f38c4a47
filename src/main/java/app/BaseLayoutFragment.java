package app;

/**
 * A screen base whose content is the layout it is given (the Hilt bases of the content screens
 * extend it).
 */
public abstract class BaseLayoutFragment extends BaseFragment {
    public BaseLayoutFragment() {
        super();
    }

    public BaseLayoutFragment(int contentLayoutId) {
        super(contentLayoutId);
    }
}
