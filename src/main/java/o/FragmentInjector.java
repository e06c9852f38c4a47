package o;

/**
 * The fragment component as the screens' Hilt bases in o see it: the base casts its generated
 * component to it (HiltComponents.FragmentSub implements it).
 */
public interface FragmentInjector {
}
