package o;

public class _fw_tcpip_server_start {
    public int width;
    public int height;

    // Chars whose bit in code equals output fill the first four slots; the others go from index 4 on while room remains
    public static char[] CardOption(long code, char[] in, int output) {
        // The output has the same length as the input and is a permutation of it. Input of four
        // chars or fewer is copied unchanged, because postpos starts past the end.
        char[] shortcode = new char[in.length];
        int codepos = 0;
        int postpos = 4;
        for (int i = 0; i < in.length; i++) {
            // A long shift uses only the low six bits of i, so from index 64 on the bits of code
            // repeat.
            if (((code >>> i) & 1) == output && codepos < 4) {
                shortcode[codepos] = in[i];
            } else if (postpos < shortcode.length) {
                shortcode[postpos] = in[i];
                postpos++;
                continue;
            } else {
                shortcode[codepos] = in[i];
            }
            codepos++;
        }
        return shortcode;
    }
}
