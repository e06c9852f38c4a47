package com.pos.device.emv;

/**
 * An application (AID) that the terminal supports, with its parameters.
 */
public class TerminalAidInfo {
}
