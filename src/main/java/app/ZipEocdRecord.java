package app;

/**
 * A ZIP archive's end-of-central-directory record: where the central directory starts, how long
 * it is and how many entries it lists.
 */
public final class ZipEocdRecord {
    public final long centralDirectoryOffset;
    public final long centralDirectorySize;
    public final int entryCount;

    public ZipEocdRecord(long centralDirectoryOffset, long centralDirectorySize, int entryCount) {
        this.centralDirectoryOffset = centralDirectoryOffset;
        this.centralDirectorySize = centralDirectorySize;
        this.entryCount = entryCount;
    }
}
