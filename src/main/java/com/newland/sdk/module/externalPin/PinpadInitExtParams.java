package com.newland.sdk.module.externalPin;

/**
 * Settings of opening the external pad: whether it speaks the restructured command set.
 */
public class PinpadInitExtParams {
    private final boolean restructureCommand;

    public PinpadInitExtParams(boolean restructureCommand) {
        this.restructureCommand = restructureCommand;
    }

    public boolean isRestructureCommand() {
        return restructureCommand;
    }

    @Override
    public String toString() {
        return "PinpadInitExtParams{restructureCommand=" + restructureCommand + "}";
    }
}
