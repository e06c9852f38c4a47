package com.dorvovan.oaf.apiv3.card.mifare;

/**
 * The app's half of a DESFire three-pass authentication, where the app (or its host) holds the card key:
 * the card's challenge comes in, the app answers with its own challenge and the card's rotated one, enciphered;
 * then the card's answer comes in for the app to check.
 */
public interface DesfireAuthenticationListener {

    /**
     * The card's enciphered random B ({@code rndBLen} bytes of {@code rndB}). Returns the enciphered
     * random A || random B rotated left by one byte, or null to abandon.
     */
    byte[] authenticateRndB(byte[] rndB, int rndBLen);

    /**
     * The card's enciphered random A rotated left by one byte. Returns 0 when it matches, or a nonzero code.
     */
    int authenticateRndAB(byte[] rndA, int rndALen);
}
