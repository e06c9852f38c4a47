package o;

/**
 * WakeupFragment's injector as its Hilt base (Hilt_WakeupFragment) sees the fragment component
 * (HiltComponents.FragmentSub implements it). The screen has no members to inject.
 */
public interface WakeupFragmentInjector {
}
