package com.secure.api;

/**
 * Stand-in for the secure PIN keypad view of the terminal's secure keyboard library (not
 * served): the type that Ped.setPinPadView takes.
 */
public class PadView {
}
