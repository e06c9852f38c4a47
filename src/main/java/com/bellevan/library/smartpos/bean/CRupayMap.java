/*
 * Holds a String-keyed map whose values are typed as CRupayMap, with static helpers that serialize
 * such a map to bytes and restore it. getPUREMap returns this instance's map and setRupayMap
 * replaces it; the static helpers never read or change that field.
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

public class CRupayMap implements Serializable {
    private HashMap<String, CRupayMap> AIDBeanMap = null;

    public CRupayMap() {
        // Starts empty so the getter returns a usable map before any setter call.
        AIDBeanMap = new HashMap<String, CRupayMap>();
    }


    public HashMap<String, CRupayMap> getPUREMap() {
        return AIDBeanMap;
    }

    public void setRupayMap(HashMap<String, CRupayMap> AIDBeanMap) {
        this.AIDBeanMap = AIDBeanMap;
    }

    /**
     * Nested CRupayMap values are serialized along with the outer map; any exception is printed
     * and yields null.
     */
    public static byte[] writeRupayMap(HashMap<String, CRupayMap> PureMap) {
        byte[] data = null;
        try {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            ObjectOutputStream oo = new ObjectOutputStream(bo);
            oo.writeObject(PureMap);
            data = bo.toByteArray();
            bo.close();
            oo.close();

        } catch (Exception e) {
            System.out.println("writRupayMap" + e.getMessage());
        }
        return data;
    }

    /**
     * A null array, an empty one or bytes that do not decode to a HashMap all end in a printed
     * line and a null result.
     */
    public static HashMap<String, CRupayMap> readRupayMap(byte[] tem) {
        HashMap<String, CRupayMap> map = null;
        try {
            InputStream is = new ByteArrayInputStream(tem);
            ObjectInput oi = new ObjectInputStream(is);
            map = (HashMap<String, CRupayMap>) oi.readObject();

            is.close();
            oi.close();
        } catch (EOFException e) {
            System.out.println("EOFException:");
        } catch (Exception e) {
            System.out.println("readRupayTransTableList" + e.getMessage());
        }
        return map;
    }
}
