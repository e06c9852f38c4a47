/*
 * Stand-in: the key memory of a terminal's secure processor, shared by the jaltedex and sdk4
 * terminal stand-ins. Keys are held by name; a DUKPT entry keeps its initial key and current KSN.
 */
package simpos;

import java.util.Map;
import java.util.TreeMap;

public class KeyStore {

    public static class Key {
        public final int alg;
        public final byte[] value;
        /**
         * Current 10-byte KSN of a DUKPT initial key; null for other keys.
         */
        public byte[] ksn;

        public Key(int alg, byte[] value, byte[] ksn) {
            this.alg = alg;
            this.value = value;
            this.ksn = ksn;
        }

        /**
         * The DUKPT transaction key for the current KSN.
         */
        public byte[] dukptKey() {
            return Crypto.dukptKey(value, ksn);
        }
    }

    public final Map<String, Key> keys = new TreeMap<>();

    public synchronized void put(String name, Key key) {
        keys.put(name, key);
    }

    public synchronized Key get(String name) {
        return keys.get(name);
    }

    public synchronized boolean remove(String name) {
        return keys.remove(name) != null;
    }

    /**
     * Removes every key whose name starts with prefix; returns how many.
     */
    public synchronized int removeAll(String prefix) {
        int n = keys.size();
        keys.keySet().removeIf(k -> k.startsWith(prefix));
        return n - keys.size();
    }

    /**
     * A key value that passes its check value, or null: kcv (hex, 3 or more bytes) must match the
     * start of Crypto.kcv when given.
     */
    public static byte[] checked(int alg, byte[] value, String kcv) {
        if (value == null || (alg != Crypto.AES && value.length != 8 && value.length != 16 && value.length != 24)
                || (alg == Crypto.AES && value.length != 16 && value.length != 24 && value.length != 32)) {
            return null;
        }
        if (kcv != null && !kcv.isEmpty()) {
            String actual = Crypto.hex(Crypto.cipher(alg, true, value, null, new byte[Crypto.blockSize(alg)]));
            if (!actual.startsWith(kcv.toUpperCase())) {
                return null;
            }
        }
        return value;
    }
}
