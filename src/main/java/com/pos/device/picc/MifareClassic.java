package com.pos.device.picc;

import com.pos.device.SDKException;

/**
 * Mifare Classic card command class
 */
public final class MifareClassic {

    /**
     * SDEBUG LOG TAG
     */
    private static final String TAG = "MifareClassic";

    /**
     * A secret key
     */
    public static final int KEY_TYPE_A = 0x0;

    /**
     * B secret key
     */
    public static final int KEY_TYPE_B = 0x1;

    /**
     * block length
     */
    public static final int BLOCK_SIZE = 16;

    /**
     * start search Mifare Classic contactless cards.
     * must call {@link PiccReader#startSearchCard(int, PiccReaderCallback)} before call it.
     * <p>
     * search timeout can be set using {@link PiccReader#setTimeout(PiccTimeout)}
     *
     * @return If the connection to the card succeeds, return the Mifare Classic card instance, otherwise return null
     * @throws SDKException  Other exceptions, such as the use of the wait status.
     *                       Exception code {@link SDKException#TIME_OUT} indicates processing timeout,
     *                       can change the timeout by {@link PiccReader#setTimeout(PiccTimeout)},
     *                       detailed timeout setting please refer to {@link PiccTimeout}Note description
     */
    public static MifareClassic connect() throws SDKException {
        // Call this only after PiccReader#startSearchCard. A failed connection returns null
        // instead of throwing, so null-check the result before calling any instance method.
        throw new RuntimeException();
    }


    /*
     * send Mifare Classic cards to sleep
     */
    public final void halt() throws SDKException {
        throw new RuntimeException();
    }

    /**
     * get card UID.
     *
     * @return return card UID.
     * @throws SDKException  Other exceptions, such as the use of the wait status.
     *                       Exception code {@link SDKException#TIME_OUT} indicates processing timeout,
     *                       can change the timeout by {@link PiccReader#setTimeout(PiccTimeout)},
     *                       detailed timeout setting please refer to {@link PiccTimeout} Note description
     */
    public final byte[] getUID() throws SDKException {
        throw new RuntimeException();
    }

    /**
     * authenticate
     * @param blockIndex block index
     * @param keyType key type
     * @param key password
     * @param uid card UID
     * @return true:success false:fail
     * @throws SDKException  Other exceptions, such as the use of the wait status.
     *                       Exception code {@link SDKException#TIME_OUT} indicates processing timeout,
     *                       can change the timeout by {@link PiccReader#setTimeout(PiccTimeout)},
     *                       detailed timeout setting please refer to {@link PiccTimeout} Note description
     */
    public final boolean authenticate(int blockIndex, int keyType, byte[] key, byte[] uid) throws SDKException {
        // keyType takes KEY_TYPE_A (0) or KEY_TYPE_B (1), and uid is the value from getUID().
        // MIFARE Classic opens a sector's blocks only after authentication with that sector's key,
        // so authenticate before reading, writing or running value commands on a block.
        throw new RuntimeException();
    }

    /**
     * Read data
     *
     * @param blockIndex  Block number
     * @return block data
     * @throws SDKException  Other exceptions, such as the use of the wait status.
     *                       Exception code {@link SDKException#TIME_OUT} indicates processing timeout,
     *                       can change the timeout by {@link PiccReader#setTimeout(PiccTimeout)},
     *                       detailed timeout setting please refer to {@link PiccTimeout} Note description
     */
    public final byte[] readBlock(int blockIndex) throws SDKException {
        // BLOCK_SIZE is 16, so a buffer that collects blocks 4 to 7 needs 4 * 16 = 64 bytes.
        throw new RuntimeException();
    }

    /**
     * Write data to block.
     *
     * @param blockIndex  Block number
     * @param data input data
     * @throws SDKException  Other exceptions, such as the use of the wait status.
     *                       Exception code {@link SDKException#TIME_OUT} indicates processing timeout,
     *                       can change the timeout by {@link PiccReader#setTimeout(PiccTimeout)},
     *                       detailed timeout setting please refer to {@link PiccTimeout} Note description
     */
    public final void writeBlock(int blockIndex, byte[] data) throws SDKException {
        throw new RuntimeException();
    }

    /**
     * set wallet block value
     *
     * @param blockIndex block number
     * @param value block value
     * @throws SDKException  Other exceptions, such as the use of the wait status.
     *                       Exception code {@link SDKException#TIME_OUT} indicates processing timeout,
     *                       can change the timeout by {@link PiccReader#setTimeout(PiccTimeout)},
     *                       detailed timeout setting please refer to {@link PiccTimeout} Note description
     */
    public final void setValue(int blockIndex, int value) throws SDKException {
        // value is a Java int, so the wallet value ranges from -2,147,483,648 to 2,147,483,647.
        throw new RuntimeException();
    }

    /**
     * get wallet block value
     * @param blockIndex block number
     * @return block value
     * @throws SDKException  Other exceptions, such as the use of the wait status.
     *                       Exception code {@link SDKException#TIME_OUT} indicates processing timeout,
     *                       can change the timeout by {@link PiccReader#setTimeout(PiccTimeout)},
     *                       detailed timeout setting please refer to {@link PiccTimeout} Note description
     */
    public final int getValue(int blockIndex) throws SDKException {
        throw new RuntimeException();
    }

    /**
     * increase the specified value in the wallet block
     * @param blockIndex block number
     * @param value block value
     * @throws SDKException  Other exceptions, such as the use of the wait status.
     *                       Exception code {@link SDKException#TIME_OUT} indicates processing timeout,
     *                       can change the timeout by {@link PiccReader#setTimeout(PiccTimeout)},
     *                       detailed timeout setting please refer to {@link PiccTimeout} Note description
     */
    public final void increment(int blockIndex, int value) throws SDKException {
        // This command, decrement and restore only change the internal cache. Call
        // transfer(blockIndex) afterwards, or the block on the card stays as it was.
        throw new RuntimeException();
    }

    /**
     * Decrease the specified value in the wallet block
     * @param blockIndex block number
     * @param value block value
     * @throws SDKException  Other exceptions, such as the use of the wait status.
     *                       Exception code {@link SDKException#TIME_OUT} indicates processing timeout,
     *                       can change the timeout by {@link PiccReader#setTimeout(PiccTimeout)},
     *                       detailed timeout setting please refer to {@link PiccTimeout} Note description
     */
    public final void decrement(int blockIndex, int value) throws SDKException {
        throw new RuntimeException();
    }

    /**
     * Restore the contents of the wallet block to the internal cache
     * @param blockIndex block number
     * @throws SDKException  Other exceptions, such as the use of the wait status.
     *                       Exception code {@link SDKException#TIME_OUT} indicates processing timeout,
     *                       can change the timeout by {@link PiccReader#setTimeout(PiccTimeout)},
     *                       detailed timeout setting please refer to {@link PiccTimeout} Note description
     */
    public final void restore(int blockIndex) throws SDKException {
        throw new RuntimeException();
    }

    /**
     * Write Increase,Decrease,Restore instruction to flush
     * @param blockIndex Block number
     * @throws SDKException  Other exceptions, such as the use of the wait status.
     *                       Exception code {@link SDKException#TIME_OUT} indicates processing timeout,
     *                       can change the timeout by {@link PiccReader#setTimeout(PiccTimeout)},
     *                       detailed timeout setting please refer to {@link PiccTimeout} Note description
     */
    public final void transfer(int blockIndex) throws SDKException {
        // Run this after increment, decrement or restore. It is the step that writes the cached
        // value to the block.
        throw new RuntimeException();
    }

}
