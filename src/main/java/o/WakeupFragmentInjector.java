package o;

/**
 * WakeupFragment's injector as its Hilt base (SystemWakeupManager) sees the fragment component
 * (HiltComponents.FragmentSub implements it). The screen has no members to inject.
 */
public interface WakeupFragmentInjector {
}
