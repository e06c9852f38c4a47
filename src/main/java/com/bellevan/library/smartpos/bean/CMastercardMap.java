/*
 * Keeps a String-keyed map of CMastercardBean in an instance field and supplies static methods
 * that encode any such map with Java object serialization and decode it again. Callers read the
 * field with getMastercardMap before writing and store a decoded map with setMastercardMap; the
 * static methods never touch the field.
 */
package com.bellevan.library.smartpos.bean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.InputStream;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;

public class CMastercardMap implements Serializable {
    private HashMap<String, CMastercardBean> mMastercardMap = null;
    public CMastercardMap() {
        mMastercardMap = new HashMap<String, CMastercardBean>() {
        };
    }


    public HashMap<String, CMastercardBean> getMastercardMap() {
        return mMastercardMap;
    }

    /**
     * Stores the reference as given; null is accepted and later returned by the getter.
     */
    public void setMastercardMap(HashMap<String, CMastercardBean> mastercardMap) {
        this.mMastercardMap = mastercardMap;
    }

    /**
     * Returns the serialized bytes, or null after printing the message if serialization throws.
     */
    public static byte[] writeMastercardMap(HashMap<String, CMastercardBean> MastercardMap) {
        byte[] data = null;
        try {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            ObjectOutputStream oo = new ObjectOutputStream(bo);
            oo.writeObject(MastercardMap);
            data = bo.toByteArray();
            bo.close();
            oo.close();

        } catch (Exception e) {
            System.out.println("writCMastercardMap" + e.getMessage());
        }
        return data;
    }

    /**
     * The runtime cast verifies only the HashMap type, not the entry types; any exception here,
     * ClassCastException included, is printed and null is returned.
     */
    public static HashMap<String, CMastercardBean> readMastercardMap(byte[] tem) {
        HashMap<String, CMastercardBean> map = null;
        try {
            InputStream is = new ByteArrayInputStream(tem);
            ObjectInput oi = new ObjectInputStream(is);
            map = (HashMap<String, CMastercardBean>) oi.readObject();

            is.close();
            oi.close();
        } catch (EOFException e) {
            System.out.println("EOFException:");
        } catch (Exception e) {
            System.out.println("readMastercardTransTableList" + e.getMessage());
        }
        return map;
    }
}
