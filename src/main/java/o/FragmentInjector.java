package o;

/**
 * The fragment component as the screens' Hilt bases in o see it: the base casts its generated
 * component to it (DesfireComponents.FragmentSub implements it).
 */
public interface FragmentInjector {
}
