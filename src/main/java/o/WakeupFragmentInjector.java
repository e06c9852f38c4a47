package o;

/**
 * WakeupFragment's injector as its Hilt base (SystemWakeupManager) sees the fragment component
 * (DesfireComponents.FragmentSub implements it). The screen has no members to inject.
 */
public interface WakeupFragmentInjector {
}
