package jalrarix.sdk4.libkeymanagerbinder;

/**
 * Arguments of Key.InjectKTK, named for the service's positional InjectKTK: the key to inject
 * (KeyData, KeyLength bytes) under its protecting key, the key transport key (KTKData) and the
 * check sums; OutputChecksum receives the check value the service computes.
 */
public class InjectKTKParameters {
    public int AlgorithmType;
    public int KeyType;
    public int KeyIndex;
    public int ProtectKeyType;
    public int ProtectKeyIndex;
    public int KeyLength;
    public byte[] KeyData;
    public int InputChecksumLength;
    public byte[] InputChecksum;
    public int OutputChecksumLength;
    public int KTKLength;
    public byte[] KTKData;
    public int KTKChecksumLength;
    public byte[] KTKChecksum;
    public byte[] OutputChecksum;
    public String PackageName;
}
