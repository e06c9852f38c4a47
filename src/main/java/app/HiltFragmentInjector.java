package app;

/**
 * The injector of the screens on the Hilt base HiltFragment4 as that base sees the fragment
 * component (HiltComponents.FragmentSub implements it). They have no members to inject.
 */
public interface HiltFragmentInjector {
}
