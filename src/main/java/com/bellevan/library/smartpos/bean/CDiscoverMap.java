/*
 * Wraps a String-keyed map of CDiscoverBean objects and turns such maps into Java serialization
 * bytes and back. writeAIDMap serializes the map passed to it rather than the instance field.
 * readAIDMap rebuilds a map with an ObjectInputStream that resolves only classes under the bean
 * package or named in a fixed set of JDK types. Both static methods print the error and return
 * null when anything fails.
 */
package com.bellevan.library.smartpos.bean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class CDiscoverMap implements Serializable {
    private static final String BEAN_PACKAGE_PREFIX = "com.bellevan.library.smartpos.bean.";
    /**
     * Names here must match exactly; those beginning with [ are the JVM names of primitive array
     * types such as byte[] and long[].
     */
    private static final Set<String> ALLOWED_CLASSES = new HashSet<>(Arrays.asList(
            "java.util.HashMap", "java.util.ArrayList", "java.lang.String", "java.lang.Boolean",
            "java.lang.Number", "java.lang.Integer", "java.lang.Long", "java.lang.Short",
            "java.lang.Byte", "java.lang.Double", "java.lang.Float", "java.lang.Character",
            "java.lang.Enum", "[B", "[C", "[I", "[J", "[S", "[Z", "[D", "[F"));

    /**
     * getDiscoverMap hands out this same map and setDiscoverMap swaps the reference, so changes
     * made by a caller show up in the wrapper.
     */
    private HashMap<String, CDiscoverBean> AIDBeanMap = null;
    public CDiscoverMap() {
        AIDBeanMap = new HashMap<String, CDiscoverBean>(){};
    }

    public HashMap<String, CDiscoverBean> getDiscoverMap() {
        return AIDBeanMap;
    }

    public void setDiscoverMap(HashMap<String, CDiscoverBean> DiscoverMap) {
        AIDBeanMap = DiscoverMap;
    }

    /**
     * The output holds the full object graph of the given map; any exception during writing is
     * printed and null is returned.
     */
    public static byte[] writeAIDMap(HashMap<String, CDiscoverBean> AIDBeanMap) {
        try {
            byte[] retByte = null;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(AIDBeanMap);
            retByte = baos.toByteArray();
            baos.close();
            oos.close();
            return retByte;
        }
        catch (Exception e) {
            System.out.println("writDiscoverMap" + e.getMessage());
            return null;
        }
    }

    /**
     * A null input fails in ByteArrayInputStream, an empty one hits EOFException on the stream
     * header, and a disallowed class throws InvalidClassException; each of these yields null.
     */
    public static HashMap<String, CDiscoverBean> readAIDMap(byte[] DiscoverFile) {
        HashMap<String, CDiscoverBean> AAIDBeanMap = null;

        try {
            InputStream bais = new ByteArrayInputStream(DiscoverFile);
            ObjectInput ois = new ObjectInputStream(bais) {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    String name = desc.getName();
                    // Each class name met in the stream is tested before loading, so a single
                    // disallowed class anywhere in the graph aborts the whole read.
                    if (!name.startsWith(BEAN_PACKAGE_PREFIX) && !ALLOWED_CLASSES.contains(name)) {
                        throw new InvalidClassException(name, "Unexpected serialized class");
                    }
                    return super.resolveClass(desc);
                }
            };
            // Only the top-level type is verified by this raw cast; wrong key or value types are
            // not detected here and surface only when a caller uses the entries.
            AAIDBeanMap = (HashMap)ois.readObject();
            bais.close();
            ois.close();
        } catch (EOFException e) {
            System.out.println("EOFException:");
        } catch (Exception e) {
            System.out.println("readDiscoverTransTableList" + e.getMessage());
        }
        return AAIDBeanMap;
    }
}
