/*
 * Wraps a string-keyed HashMap of CAmexBean and serializes such maps to bytes and back with Java
 * object streams. The static writeAIDMap and readAIDMap act only on their arguments, not on the
 * field. Any exception is printed and turned into a null result rather than thrown.
 */
package com.bellevan.library.smartpos.bean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;

public class CAmexMap implements Serializable {
    private HashMap<String, CAmexBean> AIDBeanMap = null;

    public CAmexMap() {
        // The trailing braces create an anonymous HashMap subclass, not a plain HashMap.
        AIDBeanMap = new HashMap<String, CAmexBean>() {
        };

    }

    /**
     * Returns the live field, so changes made through it affect this object; the setter may
     * replace it with any reference, including null.
     */
    public HashMap<String, CAmexBean> getAmexMap() {
        return AIDBeanMap;
    }

    public void setAmexMap(HashMap<String, CAmexBean> AIDBeanMap) {
        this.AIDBeanMap = AIDBeanMap;
    }


    /**
     * Every CAmexBean in the map must be serializable; otherwise writeObject throws and null is
     * returned.
     */
    public static byte[] writeAIDMap(HashMap<String, CAmexBean> posAmexMap) {
        byte[] bytes = null;
        ByteArrayOutputStream byteArrayOutputStream=null;
        ObjectOutputStream objectOutputStream=null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(posAmexMap);
            bytes = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.close();
            objectOutputStream.close();
        } catch (Exception e) {
            System.out.println("writCAmexMap" + e.getMessage());
        }

        return bytes;
    }

    public static HashMap<String, CAmexBean> readAIDMap(byte[] arr) {
        HashMap<String, CAmexBean> list = null;
        ByteArrayInputStream byteArrayInputStream =null;
        ObjectInputStream objectInputStream=null;
        try {
            byteArrayInputStream = new ByteArrayInputStream(arr);
            objectInputStream = new ObjectInputStream(byteArrayInputStream);
            // Only the HashMap type is checked here; entry types are erased, so a mismatch appears
            // later, when entries are read.
            list = (HashMap<String, CAmexBean>) objectInputStream.readObject();
            byteArrayInputStream.close();
            objectInputStream.close();

        } catch (EOFException e) {
            // An empty array ends here. A null array fails in the ByteArrayInputStream constructor
            // and is handled by the general catch; either way the result is null.
            System.out.println("EOFException:");
        } catch (Exception e) {//捕捉发生异常的情况
            System.out.println("readAMEXTransTableList" + e.getMessage());
        }
        return list;
    }
}
