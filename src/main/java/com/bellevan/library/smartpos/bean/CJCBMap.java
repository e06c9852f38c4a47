/*
 * Wraps a String-keyed map of CJCBBean and offers static helpers that turn such a map into
 * Java-serialized bytes and back. The static helpers work on the map passed in, not on the
 * instance field, so callers pair getCJCBMap with writeAIDMap and readAIDMap with setCJCBMap.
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

public class CJCBMap implements Serializable {
    private HashMap<String, CJCBBean> AIDBeanMap = null;

    public CJCBMap() {
        AIDBeanMap = new HashMap<String, CJCBBean>() {
        };
    }


    /**
     * Returns the live map, so changes made by the caller show up in this object.
     */
    public HashMap<String, CJCBBean> getCJCBMap() {
        return AIDBeanMap;
    }

    public void setCJCBMap(HashMap<String, CJCBBean> CJCBMap) {
        this.AIDBeanMap = CJCBMap;
    }

    /**
     * Any exception is printed and swallowed, leaving null as the result.
     */
    public static byte[] writeAIDMap(HashMap<String, CJCBBean> JCBMap) {
        byte[] data = null;
        try {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            ObjectOutputStream oo = new ObjectOutputStream(bo);
            oo.writeObject(JCBMap);
            data = bo.toByteArray();
            bo.close();
            oo.close();

        } catch (Exception e) {
            System.out.println("writJCBMap" + e.getMessage());
        }
        return data;
    }

    /**
     * An empty array fails the stream header read with EOFException, and a null array throws
     * NullPointerException in the stream constructor; both print a line and return null.
     */
    public static HashMap<String, CJCBBean> readAIDMap(byte[] tem) {
        HashMap<String, CJCBBean> map = null;
        try {
            InputStream is = new ByteArrayInputStream(tem);
            ObjectInput oi = new ObjectInputStream(is);
            map = (HashMap<String, CJCBBean>) oi.readObject();

            is.close();
            oi.close();
        } catch (EOFException e) {
            System.out.println("EOFException:");
        } catch (Exception e) {
            System.out.println("readJCBTransTableList" + e.getMessage());
        }
        return map;
    }
}
