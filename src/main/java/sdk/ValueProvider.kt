/*
 * Contract returning a primary and an alternate value, both typed as Any.
 */
package sdk

interface ValueProvider {
    fun provide(): Any
    fun provideAlternate(): Any
}
