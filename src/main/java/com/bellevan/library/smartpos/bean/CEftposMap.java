/*
 * Keeps a string-keyed map of CEftposBean instances and converts such maps to and from byte arrays
 * with Java object serialization. writeEftposMap serializes a whole map. readEftposMap rebuilds
 * one and accepts only String, HashMap and CEftposBean classes from the stream. Both methods print
 * a message and return null when anything fails.
 */
package com.bellevan.library.smartpos.bean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.util.HashMap;

public class CEftposMap implements Serializable {

    private HashMap<String, CEftposBean> mCEftposMap = null;


    public CEftposMap() {
        mCEftposMap = new HashMap<String, CEftposBean>();

    }



    public HashMap<String, CEftposBean> getMastercardMap() {
        return mCEftposMap;
    }



    /**
     * Replaces the held map reference; nothing is copied.
     */
    public void setMastercardMap(HashMap<String, CEftposBean> eftposMap) {
        this.mCEftposMap = eftposMap;
    }


    public static byte[] writeEftposMap(HashMap<String, CEftposBean> mastercardTransTable) {
        ByteArrayOutputStream bout = null;
        ObjectOutputStream oos = null;
        byte bytes[] = null;
        try {
            bout = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(bout);
            // Serializes the whole map, keys and beans included. Any exception is printed and
            // leaves bytes null.
            oos.writeObject(mastercardTransTable);
            bytes = bout.toByteArray();
            bout.close();
            oos.close();

        } catch (Exception e) {
            System.out.println("writCEftposMap" + e.getMessage());
        }
        return bytes;
    }

    public static HashMap<String, CEftposBean> readEftposMap(byte[] bytes) {
        ByteArrayInputStream bin = null;
        ObjectInputStream ois = null;
        HashMap<String, CEftposBean> mastercardTransTable=null;

        try {
            bin = new ByteArrayInputStream(bytes);
            ois = new ObjectInputStream(bin) {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    // Each class named in the stream is resolved normally and then checked. Only
                    // String, HashMap or its subclasses, and CEftposBean or its subclasses pass;
                    // any other class throws InvalidClassException, which the outer catch turns
                    // into a null result.
                    Class<?> c = super.resolveClass(desc);
                    if (c == String.class
                            || HashMap.class.isAssignableFrom(c)
                            || CEftposBean.class.isAssignableFrom(c)) {
                        return c;
                    }
                    throw new InvalidClassException(desc.getName(), "Unexpected class in EFTPOS map");
                }
            };
            // The cast is unchecked, so the element types are not verified at this line.
            mastercardTransTable = ((HashMap<String, CEftposBean>) ois.readObject());
            bin.close();
            ois.close();
        } catch (EOFException e) {
            System.out.println("EOFException:");
        } catch (Exception e) {
            System.out.println("readMastercardTransTableList" + e.getMessage());
        }
        return mastercardTransTable;
    }
}
