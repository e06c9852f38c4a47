package app;

/**
 * A screen base whose content is the layout it is given (the Hilt bases of the layout screens
 * extend it).
 */
public abstract class LayoutFragment extends BaseFragment {
    public LayoutFragment() {
        super();
    }

    public LayoutFragment(int contentLayoutId) {
        super(contentLayoutId);
    }
}
