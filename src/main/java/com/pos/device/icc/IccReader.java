/*
 * Reader API for the card slots named by SlotType, obtained from the static getInstance because
 * the constructor is private. connectCard returns a ContactCard, and both transmit overloads take
 * that card first: one maps a CommandApdu to a ResponseApdu, the other maps a byte[] to a byte[].
 * startSearchCard takes an int and an IccReaderCallback, and stopSearchCard is its counterpart.
 * The sle* and at24* methods select the chip through SLECardType or AT24CardType and take int
 * positions and lengths. Methods marked synchronized share the instance monitor, so on one reader
 * they never run at the same time.
 */
package com.pos.device.icc;

import com.pos.device.SDKException;
import com.pos.device.apdu.CommandApdu;
import com.pos.device.apdu.ResponseApdu;

public final class IccReader {

    private IccReader() {
        throw new RuntimeException();
    }

    public static IccReader getInstance(SlotType slotType) {
        throw new RuntimeException();
    }

    public final synchronized boolean isCardPresent() {
        throw new RuntimeException();
    }

    public final ContactCard connectCard(VCC vcc, OperatorMode mode) throws SDKException {
        throw new RuntimeException();
    }

    /**
     * Overload of connectCard that adds a SpeedMode; the two-argument form takes no speed.
     */
    public final ContactCard connectCard(VCC vcc, OperatorMode mode, SpeedMode speedMode) throws SDKException {
        throw new RuntimeException();
    }

    public final synchronized void disconnectCard() {
        throw new RuntimeException();
    }

    public final void startSearchCard(int i, IccReaderCallback iccReaderCallback) throws SDKException {
        throw new RuntimeException();
    }

    public final void stopSearchCard() throws SDKException {
        throw new RuntimeException();
    }

    /**
     * Not synchronized, unlike disconnectCard and release, so a transmit on one thread is not held
     * off by the monitor those calls take.
     */
    public final ResponseApdu transmit(ContactCard card, CommandApdu apdu) throws SDKException {
        throw new RuntimeException();
    }

    public final byte[] transmit(ContactCard card, byte[] bs) throws SDKException {
        throw new RuntimeException();
    }

    public final synchronized void release() {
        throw new RuntimeException();
    }

    public final synchronized boolean sleCardInit(SLECardType slecardType) {
        throw new RuntimeException();
    }

    public final synchronized void sleCardRelease(SLECardType slecardType) {
        throw new RuntimeException();
    }

    public final synchronized boolean sleCardAuthenticate(SLECardType slecardType, byte[] bs) {
        throw new RuntimeException();
    }

    public final synchronized int sleCardGetErrorCountOfPWDAuthentic(SLECardType slecardType) {
        throw new RuntimeException();
    }

    public final synchronized boolean sleCardModifyPassword(SLECardType slecardType, byte[] bs) {
        throw new RuntimeException();
    }

    public final synchronized boolean sleCardLock(SLECardType slecardType) {
        throw new RuntimeException();
    }

    public final synchronized byte[] sleCardRead(SLECardType slecardType, int i, int i1) {
        throw new RuntimeException();
    }

    public final synchronized boolean sleCardWrite(SLECardType slecardType, int i, byte[] bs) {
        throw new RuntimeException();
    }

    public final synchronized int sleCardGetStatus(SLECardType slecardType, int i) {
        throw new RuntimeException();
    }

    public final synchronized boolean sleCardverify(SLECardType slecardType, int i, int i1) {
        throw new RuntimeException();
    }

    public final synchronized byte[] at24CardRead(AT24CardType at24CardType, int i, int i1) {
        throw new RuntimeException();
    }

    public final synchronized boolean at24CardWrite(AT24CardType at24CardType, int i, byte[] bs) {
        throw new RuntimeException();
    }

    public enum SLECardType {
        SLE4442,
        SLE4428
    }

    /**
     * Each constant is built with the number in its name; for example, AT24C256 is built with 256
     * and AT24C01 with 1.
     */
    public enum AT24CardType {
        AT24C01(1),
        AT24C02(2),
        AT24C04(4),
        AT24C08(8),
        AT24C16(16),
        AT24C32(32),
        AT24C64(64),
        AT24C128(128),
        AT24C256(256),
        AT24C512(512),
        AT24C1024(1024);

        AT24CardType(int i) {
            throw new RuntimeException();
        }

        /**
         * Package-private, so only code in com.pos.device.icc can read the number.
         */
        final int getCardType() {
            throw new RuntimeException();
        }
    }
}
