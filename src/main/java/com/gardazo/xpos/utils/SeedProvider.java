package com.gardazo.xpos.utils;

import java.security.Provider;

/**
 * Supplies a SHA1PRNG whose output follows only from the seed it is given, so a key made from a
 * seed is the same each time.
 */
final class SeedProvider extends Provider {

    SeedProvider() {
        super("SeedProvider", 1.0, "SHA1PRNG seeded only by the caller");
        put("SecureRandom.SHA1PRNG", "sun.security.provider.SecureRandom");
    }
}
