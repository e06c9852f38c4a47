/*
 * Wraps a String-keyed map of CDRLBean objects and converts such maps to and from Java
 * serialization bytes. writeAIDMap serializes whatever map it is given, not the instance field,
 * and returns null on any failure. readAIDMap reverses this through an ObjectInputStream whose
 * resolveClass accepts only classes in the bean package or in a fixed list of JDK types, and it
 * returns null if reading fails.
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

public class CDRLMap implements Serializable {
    private static final String BEAN_PACKAGE_PREFIX = "com.bellevan.library.smartpos.bean.";
    /**
     * Exact class names accepted besides the bean package; the entries starting with [ are the JVM
     * names of primitive arrays such as byte[] and int[].
     */
    private static final Set<String> ALLOWED_CLASSES = new HashSet<>(Arrays.asList(
            "java.util.HashMap", "java.util.ArrayList", "java.lang.String", "java.lang.Boolean",
            "java.lang.Number", "java.lang.Integer", "java.lang.Long", "java.lang.Short",
            "java.lang.Byte", "java.lang.Double", "java.lang.Float", "java.lang.Character",
            "java.lang.Enum", "[B", "[C", "[I", "[J", "[S", "[Z", "[D", "[F"));

    /**
     * The getter returns this same instance and the setter replaces the reference, so callers edit
     * the stored map directly.
     */
    private HashMap<String, CDRLBean> AIDBeanMap = null;
    public CDRLMap() {
        AIDBeanMap = new HashMap<String, CDRLBean>(){};
    }

    public HashMap<String, CDRLBean> getCDRLMap() {
        return AIDBeanMap;
    }

    public void setCDRLMap(HashMap<String, CDRLBean> CDRLMap) {
        AIDBeanMap = CDRLMap;
    }

    /**
     * Any exception while writing, such as a value that cannot be serialized, is printed and turns
     * into a null result.
     */
    public static byte[] writeAIDMap(HashMap<String, CDRLBean> AIDBeanMap) {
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
            System.out.println("writDRLMap" + e.getMessage());
            return null;
        }
    }

    /**
     * An empty array fails on the stream header with EOFException, and a null array fails inside
     * ByteArrayInputStream. Both cases return null, as does a rejected class or a top object that
     * is not a HashMap.
     */
    public static HashMap<String, CDRLBean> readAIDMap(byte[] RLDMapFile) {
        HashMap<String, CDRLBean> AAIDBeanMap = null;

        try {
            InputStream bais = new ByteArrayInputStream(RLDMapFile);
            ObjectInput ois = new ObjectInputStream(bais) {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    String name = desc.getName();
                    // Each class descriptor in the stream passes through here before its class is
                    // loaded; a name outside both the package prefix and the list stops the read
                    // with InvalidClassException.
                    if (!name.startsWith(BEAN_PACKAGE_PREFIX) && !ALLOWED_CLASSES.contains(name)) {
                        throw new InvalidClassException(name, "Unexpected serialized class");
                    }
                    return super.resolveClass(desc);
                }
            };
            // The raw cast checks only that the top object is a HashMap; key and value types are
            // not checked here.
            AAIDBeanMap = (HashMap)ois.readObject();
            bais.close();
            ois.close();
        } catch (EOFException e) {
            System.out.println("EOFException:");
        } catch (Exception e) {
            System.out.println("readAMEXTransTableList" + e.getMessage());
        }
        return AAIDBeanMap;
    }

}
