package com.newland.sdk.mtypex;

/**
 * A module of the device SDK that runs on a module engine.
 */
public abstract class AbstractModule {
    private final ModuleEngine engine;

    protected AbstractModule(ModuleEngine engine) {
        this.engine = engine;
    }

    public ModuleEngine getEngine() {
        return engine;
    }
}
