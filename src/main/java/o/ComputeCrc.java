/*
 * Hands out a wrapped stream's bytes one fixed-size block at a time, XOR-ing blocks with bytes
 * from one of four 64-bit key words after each KeySchedule.advance call. read, the array read and
 * available each call fillBlock first, which reloads the block only when the current one is used
 * up. One byte of lookahead in pendingByte tells fillBlock whether the block just filled is the
 * last one.
 */
package o;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

// Decrypts the wrapped stream block by block; the last byte of the final block holds its padding length.
public class ComputeCrc extends FilterInputStream {

    /**
     * blockSize comes from the short argument clamped to 4..8, so 2 becomes 4 and 12 becomes 8.
     * position starts at blockSize so that the first read forces a fill.
     */
    public ComputeCrc(InputStream bufferedInputStream, int subkeyA, int blockSize2, short unitSkey2, int keySchedule2, int rounds, int skipHighMask2, int skipLowMask2) throws IOException {
        super(new BufferedInputStream(bufferedInputStream, 4096));
        this.skipCount = 1;
        // Integer.MAX_VALUE means no lookahead byte has been read, because in.read only returns
        // -1..255.
        this.pendingByte = Integer.MAX_VALUE;
        this.blockSize = Math.min(Math.max(unitSkey2, 4), 8);
        this.block = new byte[this.blockSize];
        this.keySchedule = new long[4];
        this.otherKeySchedule = new long[4];
        this.position = this.blockSize;
        int size = this.blockSize;
        this.limit = size;
        this.keySchedule = KeySchedule.create(subkeyA ^ rounds, size ^ rounds);
        this.otherKeySchedule = KeySchedule.create(blockSize2 ^ rounds, keySchedule2 ^ rounds);
        this.skipHighMask = skipHighMask2;
        this.skipLowMask = skipLowMask2;
    }

    /**
     * Both masks are 100, and equal masks make fillBlock decrypt every block.
     */
    public ComputeCrc(InputStream bufferedInputStream, int subkeyA, int blockSize2, short unitSkey2, int keySchedule2, int rounds) throws IOException {
        this(bufferedInputStream, subkeyA, blockSize2, unitSkey2, keySchedule2, rounds, 100, 100);
    }

    @Override
    public int read() throws IOException {
        this.fillBlock();
        if (this.position >= this.limit) {
            return -1;
        }
        byte[] buffer = this.block;
        int index = this.position;
        this.position = index + 1;
        // Masking with 255 keeps byte 0xFF apart from the -1 end marker.
        return buffer[index] & 255;
    }

    @Override
    public int read(byte[] array, int off, int len) throws IOException {
        // Copying stops at end of data: with off 0, len 10 and 6 bytes left, it returns 10 - (10 -
        // 6) = 6. It returns -1 only when nothing was copied.
        int limit = off + len;
        for (int i = off; i < limit; ++i) {
            this.fillBlock();
            int index = this.position;
            if (index >= this.limit) {
                if (i == off) {
                    return -1;
                }
                return len - (limit - i);
            }
            byte[] buffer = this.block;
            this.position = index + 1;
            array[i] = buffer[index];
        }
        return len;
    }

    @Override
    public long skip(long n) throws IOException {
        // Skipping goes through read, so every block is still filled and decrypted in order.
        long skipped = 0L;
        while (skipped < n) {
            if (this.read() == -1) break;
            ++skipped;
        }
        return skipped;
    }

    @Override
    public int available() throws IOException {
        this.fillBlock();
        return this.limit - this.position;
    }

    @Override
    public boolean markSupported() {
        return false;
    }

    private void advanceKeystream() {
        KeySchedule.advance(this.keySchedule, this.otherKeySchedule, this.keyIndex);
        for (int i = 0; i < this.blockSize; ++i) {
            byte current = this.block[i];
            // Byte i takes bits 8i..8i+7 of the current key word. The word's low byte keys block
            // byte 0, and keyIndex then cycles through 0..3.
            long shifted = this.keySchedule[this.keyIndex] >> (i << 3);
            this.block[i] = (byte) (current ^ 255L & shifted);
        }
        this.keyIndex = (short) ((this.keyIndex + 1) % 4);
    }

    private int fillBlock() throws IOException {
        if (this.pendingByte == Integer.MAX_VALUE) {
            this.pendingByte = this.in.read();
        }
        if (this.position == this.blockSize) {
            byte[] buffer = this.block;
            int first = this.pendingByte;
            buffer[0] = (byte) first;
            // The source must supply whole blocks: end of input at a refill, or a block cut short,
            // raises IllegalStateException.
            if (first >= 0) {
                int filled = 1;
                int count;
                do {
                    // This loops because in.read may return fewer bytes than asked.
                    if ((count = this.in.read(this.block, filled, this.blockSize - filled)) <= 0) break;
                } while ((filled += count) < this.blockSize);
                if (filled >= this.blockSize) {
                    // With unequal masks, the first skipHighMask blocks of each run of skipLowMask
                    // blocks are decrypted and the rest pass through raw. With high 2 and low 5,
                    // blocks 1-2 are decrypted, blocks 3-5 are raw, and the cycle then repeats.
                    if (this.skipHighMask == this.skipLowMask) {
                        this.advanceKeystream();
                    } else if (this.skipCount <= this.skipHighMask) {
                        this.advanceKeystream();
                        this.advanceCounter();
                    } else {
                        this.advanceCounter();
                    }
                    this.pendingByte = this.in.read();
                    this.position = 0;
                    // With no byte following, this is the final block, and its last byte after
                    // decryption is the padding: blockSize 8 with a last byte of 3 leaves 5
                    // readable bytes.
                    this.limit = this.pendingByte < 0 ? this.blockSize - (this.block[this.blockSize - 1] & 255) : this.blockSize;
                } else {
                    throw new IllegalStateException("unexpected block size");
                }
            } else {
                throw new IllegalStateException("unexpected block size");
            }
        }
        return this.limit;
    }

    private void advanceCounter() {
        int count = this.skipCount;
        if (count < this.skipLowMask) {
            this.skipCount = count + 1;
        } else {
            this.skipCount = 1;
        }
    }

    private final int skipLowMask;
    private final int skipHighMask;
    private long[] keySchedule;
    private long[] otherKeySchedule;
    private short keyIndex;
    private byte[] block;
    private int position;
    private int limit;
    private final int blockSize;
    private int skipCount;
    private int pendingByte;
}
