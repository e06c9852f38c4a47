package o;

/**
 * The injector of one fragment, implemented by the fragment component. The fragment it injects is
 * not in the tree yet, so it declares no inject method yet.
 */
public interface UnusedFragmentInjector18 {
}
