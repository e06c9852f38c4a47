/*
 * Decrypts a stream made of 8-byte blocks as it is read. It holds one decrypted block plus one
 * byte of lookahead, so the last block can be recognised and its padding dropped. Every public
 * read path goes through fillBlock, which reads a whole block, hands it to decryptBlock and resets
 * blockPos and blockLen. In mode 2 each decrypted block is XORed with the previous ciphertext
 * block. Input that is empty, or whose length is not a multiple of 8 bytes, makes reads throw
 * IllegalStateException.
 */
package app;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import o.ComputeCrc32;

/**
 * Input stream that decrypts the wrapped stream in 8 byte blocks.
 */
public class BlockCipherInputStream extends FilterInputStream {
    private final int rounds;
    /**
     * blockCounter cycles through 1..maxCount, and only blocks whose count is at most decryptCount
     * are decrypted. For example, decryptCount 2 and maxCount 5 decrypt blocks 1, 2, 6 and 7 and
     * pass blocks 3, 4 and 5 through unchanged.
     */
    private final int decryptCount;
    private final int maxCount;

    private byte[] block;
    private byte[] iv;
    /**
     * The current block's ciphertext, saved before decryption overwrites it, so that it can become
     * the next chaining value.
     */
    private byte[] savedIv;

    private int[]  outputWords;
    private int blockPos;
    /**
     * Number of valid bytes in block; it is below 8 only for the last block, whose padding is
     * excluded.
     */
    private int blockLen;

    private BlockCipherKey cipherKey;

    private int mode;

    private int blockCounter = 1;

    /**
     * A byte read ahead of the current block. Integer.MAX_VALUE means nothing has been read yet; a
     * negative value means the underlying stream has ended, so the buffered block is the last one.
     */
    private int pendingByte = Integer.MAX_VALUE;

    /**
     * Base constructor.
     *
     * @param in input stream to be wrapped
     * @param rounds specifies how many rounds the cipher should do, clamped to 3..16.
     */
    public BlockCipherInputStream(
            InputStream  in,
            int[]        key,
            byte[]       iv,
            int          rounds,
            boolean      isForEncryption,
            int          mode,
            int          decryptCount,
            int          maxCount)
            throws IOException
    {
        super(new BufferedInputStream(in, 4096));

        this.rounds = Math.min(Math.max(rounds, 3), 16);

        block = new byte[8];

        this.iv = new byte[8];
        savedIv = new byte[8];

        this.outputWords = new int[2];

        // Both start at 8 so that the first fillBlock call reads a block.
        blockPos = 8;
        blockLen = 8;

        this.mode = mode;

        // mode 2 chains each block with the previous ciphertext
        if (mode == 2)
        {
            System.arraycopy(iv, 0, this.iv, 0, 8);
        }

        cipherKey = new BlockCipherKey(key, this.rounds, true, isForEncryption);

        this.decryptCount = decryptCount;
        this.maxCount = maxCount;
    }

    /**
     * Uses 100 for both decryptCount and maxCount, so every block is decrypted.
     *
     * @param in input stream to be wrapped
     * @param rounds specifies how many rounds the cipher should do.
     */
    public BlockCipherInputStream(
            InputStream  in,
            int[]        key,
            byte[]       iv,
            int          rounds,
            boolean      isForEncryption,
            int          mode)
            throws IOException
    {
        this(in, key, iv, rounds, isForEncryption, mode, 100, 100);
    }

    @Override
    public int read()
            throws IOException
    {
        fillBlock();

        // Once a short last block is used up, blockPos stays below 8, so fillBlock reads nothing
        // more and -1 is returned on every later call.
        if (blockPos >= blockLen)
        {
            return -1; // EOF
        }

        return (int)(block[blockPos++] & 0xff);
    }

    /**
     * @see java.io.FilterInputStream#read(byte[], int, int)
     * @return the number of bytes actually read, could be less than `length`
     */
    @Override
    public int read(byte[] data, int offset, int length)
            throws IOException
    {
        int endIndex = offset + length;

        for (int i = offset; i < endIndex; i++) {
            fillBlock();

            if (blockPos >= blockLen) {
                if (i == offset) {
                    return -1; // EOF
                } else {
                    // Equals i - offset, the number of bytes copied so far; e.g. offset 0 and
                    // length 10 with the stream ending after 6 bytes gives 6.
                    return length - (endIndex - i);
                }
            }

            data[i] = block[blockPos++];
        }

        return length;
    }

    @Override
    public long skip(long n) throws IOException {
        // Skips through read one byte at a time, so skipped blocks are still decrypted and still
        // advance the cycle; returns less than n at end of stream.
        long i = 0;
        while (i < n) {
            int r = read();
            if (r == -1) break;
            i++;
        }
        return i;
    }

    @Override
    public int available() throws IOException
    {
        // May read and decrypt a block first; counts only the bytes left in that block.
        fillBlock();

        return blockLen - blockPos;
    }

    /** Decrypt the current block. */
    private void decryptBlock() {
        if (mode == 2) {
            System.arraycopy(block, 0, savedIv, 0, block.length);
        }

        // Packs the block into two big-endian ints, e.g. bytes 01 02 03 04 become 0x01020304. They
        // are passed with the false flag, the round count and the key's two tables to
        // ComputeCrc32.processBlock, whose two result words land in outputWords.
        ComputeCrc32.processBlock(
                ((block[0] << 24) & 0xff000000)
                        + ((block[1] << 16) & 0xff0000)
                        + ((block[2] << 8) & 0xff00)
                        + (block[3] & 0xff),
                ((block[4] << 24) & 0xff000000)
                        + ((block[5] << 16) & 0xff0000)
                        + ((block[6] << 8) & 0xff00)
                        + (block[7] & 0xff),
                false,
                rounds,
                cipherKey.keyTable, cipherKey.roundTable,
                outputWords);

        int i0 = outputWords[0];
        int i1 = outputWords[1];

        // Extract the decrypted values.
        block[0] = (byte)(i0 >> 24);
        block[1] = (byte)(i0 >> 16);
        block[2] = (byte)(i0 >> 8);
        block[3] = (byte)i0;
        block[4] = (byte)(i1 >> 24);
        block[5] = (byte)(i1 >> 16);
        block[6] = (byte)(i1 >> 8);
        block[7] = (byte)i1;

        // The block is XORed with the old chaining value before that value is replaced by this
        // block's ciphertext; in the reverse order it would be XORed with the wrong block.
        if (mode == 2) {
            xorIv();
            System.arraycopy(savedIv, 0, iv, 0, savedIv.length);
        }
    }

    private void xorIv() {
        for (int i = 0; i < 8; i++)
            block[i] ^= iv[i];
    }


    /**
     * Reads and decrypts the next block once the current one is used up.
     */
    private int fillBlock()
            throws IOException
    {
        if (pendingByte == Integer.MAX_VALUE)
            pendingByte = in.read();

        if (blockPos == 8) {
            block[0] = (byte) pendingByte;

            if (pendingByte < 0) {
                throw new IllegalStateException("unexpected block size");
            }

            int i = 1;
            while (i < 8) {
                // in.read may deliver fewer bytes than asked for, so this loops until the block is
                // full or the stream ends.
                int l = in.read(block, i, 8 - i);

                if (l <= 0) break;

                i += l;
            }

            if (i < 8) {
                throw new IllegalStateException("unexpected block size");
            }

            // Only the first decryptCount blocks of every maxCount blocks are decrypted.
            if (decryptCount == maxCount) {
                decryptBlock();
            } else {
                if (blockCounter <= decryptCount)
                    decryptBlock();
                advanceCounter();
            }

            pendingByte = in.read();

            blockPos = 0;

            // The last block's final byte is its padding length: 3 leaves 5 valid bytes, and 8
            // leaves none.
            blockLen = pendingByte < 0 ? 8 - (block[7] & 0xff): 8;
        }

        return blockLen;
    }

    private void advanceCounter() {
        // With maxCount 5 the counter runs 1, 2, 3, 4, 5, 1.
        if (blockCounter < maxCount)
            blockCounter++;
        else
            blockCounter = 1;
    }

    @Override
    public boolean markSupported() {
        return false;
    }
}
