package o;

/**
 * NlEthernetManager's injector as its Hilt base (HiltBaseFragment) sees the fragment component
 * (HiltComponents.FragmentSub implements it). The screen has no members to inject.
 */
public interface NlEthernetManager_GeneratedInjector {
}
