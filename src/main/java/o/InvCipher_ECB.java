/*
 * Decrypts an input stream in 8-byte blocks with the inverse of a TEA-style Feistel cipher and
 * hands out plaintext a block at a time through the InputStream read methods. fillBuffer reads one
 * byte ahead so it knows when the current block is the last, then decrypts it and trims its
 * padding; every read path calls fillBuffer first. Mode 3 chains blocks with an IV and the
 * previous ciphertext, and the decryptedBlocksPerPeriod and blockPeriod pair can leave some blocks
 * of each period undecrypted.
 */
package o;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class InvCipher_ECB extends FilterInputStream
{
    /**
     * (sqrt(5) - 1) * 2^15 gives 40503, which the short cast wraps to -25033 before it is widened
     * again in the rounds.
     */
    private static final short ROUND_DELTA;
    /**
     * With the default 100 and 100 every block is decrypted; otherwise only the first
     * decryptedBlocksPerPeriod blocks of each run of blockPeriod blocks are.
     */
    private final int blockPeriod;
    private final int decryptedBlocksPerPeriod;
    /**
     * Holds the current block: ciphertext while it is read in, plaintext after decryptBlock.
     */
    private byte[] block;
    /**
     * Number of usable bytes in block: 8, or fewer for the last block once its padding is dropped.
     */
    private int blockLen;
    /**
     * Index of the next byte of block to return; 8 means the block is used up and fillBuffer must
     * read another.
     */
    private int blockPos;
    /**
     * 1-based position of the current block within its period, kept by advanceCounter.
     */
    private int cycle;
    private int keyA;
    private int keyB;
    private int keyC;
    private int keyD;
    private int mode;
    /**
     * One byte read ahead of the current block; Integer.MAX_VALUE means nothing has been read yet,
     * and -1 means the stream has ended.
     */
    private int nextByte;
    /**
     * In mode 3 the chaining value: the IV at first, then the ciphertext of the last decrypted
     * block.
     */
    private byte[] num;
    private byte[] prevBlock;
    /**
     * Feistel round count, clamped in the constructor to 5 through 16.
     */
    private int rounds;
    
    static {
        ROUND_DELTA = (short)(int)((Math.sqrt(5.0) - 1.0) * Math.pow(2.0, 15.0));
    }
    
    public InvCipher_ECB(final InputStream inputStream, final int[] array, final int n, final byte[] array2, final int n2, final int mode, final int decryptedBlocksPerPeriod, final int blockPeriod) throws IOException {
        // Buffering cuts the cost of the many single-byte read-ahead calls.
        super(new BufferedInputStream(inputStream, 4096));
        this.nextByte = Integer.MAX_VALUE;
        this.cycle = 1;
        this.block = new byte[8];
        this.num = new byte[8];
        this.prevBlock = new byte[8];
        this.blockPos = 8;
        this.blockLen = 8;
        // Clamp example: 3 becomes 5 and 20 becomes 16.
        this.rounds = Math.min(Math.max(n2, 5), 16);
        this.mode = mode;
        // Only mode 3 reads array2, which must then hold at least 8 bytes.
        if (mode == 3) {
            System.arraycopy(array2, 0, this.num, 0, 8);
        }
        // The two key words are joined into one 64-bit value, array[0] high and array[1] low,
        // masked so a negative int does not fill the high half with ones.
        this.initKeys(((long)array[0] & 0xFFFFFFFFL) << 32 | ((long)array[1] & 0xFFFFFFFFL), n);
        this.decryptedBlocksPerPeriod = decryptedBlocksPerPeriod;
        this.blockPeriod = blockPeriod;
    }
    
    /**
     * Uses 100 for both period values, so every block is decrypted.
     */
    public InvCipher_ECB(final InputStream inputStream, final int[] array, final int n, final byte[] array2, final int n2, final int n3) throws IOException {
        this(inputStream, array, n, array2, n2, n3, 100, 100);
    }
    
    /**
     * Always mode 3, taking the IV from payload and the key factor from payloadLength.
     */
    public InvCipher_ECB(final InputStream inputStream, final int[] array, final GetCipherReLen getCipherReLen, final int n) throws IOException {
        this(inputStream, array, getCipherReLen.payloadLength, getCipherReLen.payload, n, 3, 100, 100);
    }
    
    /**
     * Returns -1 once the last block's readable bytes are used up.
     */
    @Override
    public int read() throws IOException {
        this.fillBuffer();
        final int blockPos = this.blockPos;
        if (blockPos >= this.blockLen) {
            return -1;
        }
        final byte[] block = this.block;
        this.blockPos = blockPos + 1;
        return block[blockPos] & 0xFF;
    }
    
    /**
     * Copies byte by byte, refilling as blocks run out; a short read returns the count copied (j -
     * i), an end before the first byte returns -1, and a length of 0 returns 0 without reading.
     */
    @Override
    public int read(final byte[] array, final int i, final int n) throws IOException {
        final int n2 = i + n;
        for (int j = i; j < n2; ++j) {
            this.fillBuffer();
            if (this.blockPos >= this.blockLen) {
                if (j == i) {
                    return -1;
                }
                return n - (n2 - j);
            }
            else {
                final byte[] block = this.block;
                final int blockPos = this.blockPos;
                this.blockPos = blockPos + 1;
                array[j] = block[blockPos];
            }
        }
        return n;
    }
    
    /**
     * Skips by decrypting and discarding through read(), so its cost grows with n; it stops early
     * at the end of the stream.
     */
    @Override
    public long skip(final long n) throws IOException {
        long n2;
        for (n2 = 0L; n2 < n && this.read() != -1; ++n2) {}
        return n2;
    }
    
    /**
     * Marks cannot be supported because decrypting advances the chaining value and the cycle
     * counter.
     */
    @Override
    public boolean markSupported() {
        return false;
    }
    
    /**
     * Counts only the bytes left in the current block, not those still in the underlying stream.
     */
    @Override
    public int available() throws IOException {
        this.fillBuffer();
        return this.blockLen - this.blockPos;
    }
    
    /**
     * A zero factor derives the four key words from the 64-bit value alone; any other n2 is mixed
     * in: keyD is the low word of the product and keyB is n2 XOR the low word.
     */
    private void initKeys(final long n, final int n2) {
        if (n2 == 0) {
            this.initKeysFromLong(n);
            return;
        }
        this.keyC = (int)n;
        this.keyD = (int)(n * n2);
        this.keyB = (n2 ^ this.keyC);
        this.keyA = (int)(n >> 32);
    }
    
    /**
     * n >> 3 is an arithmetic shift, so a negative key stays negative; keyD takes bits 32 to 63 of
     * ROUND_DELTA times that value.
     */
    private void initKeysFromLong(final long n) {
        this.keyC = (int)n;
        final long n2 = n >> 3;
        this.keyD = (int)(InvCipher_ECB.ROUND_DELTA * n2 >> 32);
        this.keyB = (int)(n >> 32);
        this.keyA = (int)(n2 + InvCipher_ECB.ROUND_DELTA);
    }
    
    // Reverses the Feistel rounds on the current 8-byte block; mode 3 chains blocks with the previous ciphertext.
    private void decryptBlock() {
        // The ciphertext is saved before it is overwritten because it becomes the next block's
        // chaining value.
        if (this.mode == 3) {
            System.arraycopy(this.block, 0, this.prevBlock, 0, this.block.length);
        }
        final byte[] block = this.block;
        // Big-endian unpacking into two 32-bit halves; the masks drop the sign extension of the
        // byte values.
        int i = (block[0] << 24 & 0xFF000000) + (block[1] << 16 & 0xFF0000) + (block[2] << 8 & 0xFF00) + (block[3] & 0xFF);
        int n = (block[4] << 24 & 0xFF000000) + (block[5] << 16 & 0xFF0000) + (block[6] << 8 & 0xFF00) + (block[7] & 0xFF);
        int n2 = 0;
        while (true) {
            final int cycle = this.rounds;
            final int n3 = InvCipher_ECB.ROUND_DELTA;
            if (n2 >= cycle) {
                break;
            }
            final int n4 = this.keyB;
            final int n5 = this.keyA;
            // Rounds run in reverse: the sum starts at ROUND_DELTA times rounds and falls by
            // ROUND_DELTA each round, so with 5 rounds the multipliers are 5, 4, 3, 2, 1. Since +
            // binds tighter than ^, each term is a sum XORed with the others, and the right half
            // is undone before the left.
            n -= (n3 * (cycle - n2) + i ^ n4 + (i << 4) ^ n5 + (i >>> 5));
            final int n6 = this.keyC;
            final int n7 = this.keyD;
            i -= (n3 * (cycle - n2) + n ^ n6 + (n << 4) ^ n7 + (n >>> 5));
            ++n2;
        }
        // The halves are written back big-endian into the same buffer.
        final byte[] block2 = this.block;
        block2[0] = (byte)(i >> 24);
        block2[1] = (byte)(i >> 16);
        block2[2] = (byte)(i >> 8);
        block2[3] = (byte)i;
        block2[4] = (byte)(n >> 24);
        block2[5] = (byte)(n >> 16);
        block2[6] = (byte)(n >> 8);
        block2[7] = (byte)n;
        // After decrypting, the block is XORed with the old chaining value, and this block's saved
        // ciphertext then becomes the next one.
        if (this.mode == 3) {
            this.xorWithIv();
            System.arraycopy(this.prevBlock, 0, this.num, 0, this.prevBlock.length);
        }
    }
    
    private void xorWithIv() {
        for (int i = 0; i < 8; ++i) {
            final byte[] block = this.block;
            block[i] ^= this.num[i];
        }
    }
    
    // Reads and decrypts the next block once the current one is used up; the last block carries its padding length.
    private int fillBuffer() throws IOException {
        // Only the very first call reads ahead here; later look-ahead bytes come from the end of
        // each block fill.
        if (this.nextByte == Integer.MAX_VALUE) {
            this.nextByte = super.in.read();
        }
        // A new block is read only once all 8 bytes are consumed; for a trimmed last block
        // blockPos stops below 8, so no further reads happen.
        if (this.blockPos == 8) {
            final byte[] block = this.block;
            final int nextByte = this.nextByte;
            block[0] = (byte)nextByte;
            // End of stream at a block boundary is reported as an error rather than -1, so an
            // empty input throws on the first read.
            if (nextByte < 0) {
                throw new IllegalStateException("unexpected block size");
            }
            int n = 1;
            int read;
            do {
                // read may return fewer bytes than asked for, so this loops until the block is
                // full or the stream ends.
                read = super.in.read(this.block, n, 8 - n);
                if (read <= 0) {
                    break;
                }
                n += read;
            } while (n < 8);
            if (n < 8) {
                throw new IllegalStateException("unexpected block size");
            }
            final int decryptedBlocks = this.decryptedBlocksPerPeriod;
            // When both period values are equal every block is decrypted and cycle is never
            // advanced.
            if (decryptedBlocks == this.blockPeriod) {
                this.decryptBlock();
            }
            else {
                // For example, with decryptedBlocksPerPeriod 2 and blockPeriod 5, blocks 1 and 2
                // of each run of 5 are decrypted and blocks 3 to 5 pass through as read; skipped
                // blocks leave the mode 3 chaining value unchanged.
                if (this.cycle <= decryptedBlocks) {
                    this.decryptBlock();
                }
                this.advanceCounter();
            }
            final int read2 = super.in.read();
            this.nextByte = read2;
            this.blockPos = 0;
            int blockLen;
            // The look-ahead byte is read now so the last block can be recognised; for example, a
            // final byte of 3 leaves 5 readable bytes.
            if (read2 < 0) {
                blockLen = 8 - (this.block[7] & 0xFF);
            }
            else {
                blockLen = 8;
            }
            this.blockLen = blockLen;
        }
        return this.blockLen;
    }
    
    /**
     * Counts from 1 up to blockPeriod and then wraps back to 1.
     */
    private void advanceCounter() {
        final int cycle = this.cycle;
        if (cycle < this.blockPeriod) {
            this.cycle = cycle + 1;
        }
        else {
            this.cycle = 1;
        }
    }
}
