package o;

/**
 * compressYUVImage's injector as its Hilt base (Hilt_compressYUVImage) sees the fragment component
 * (HiltComponents.FragmentSub implements it). It declares no methods.
 */
public interface compressYUVImage_GeneratedInjector {
}
