/*
 * Holds a string-keyed HashMap of CEmvAidBean and converts such maps to and from bytes with Java
 * object serialization. writeAIDMap and readAIDMap are static, so they work only on the map or
 * bytes passed in and never touch an instance's field. On failure both print a message and return
 * null instead of throwing, so callers must check for null.
 */
package com.bellevan.library.smartpos.bean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;

public class AIDMap implements Serializable {
    private HashMap<String, CEmvAidBean> AIDBeanMap = null;

    public AIDMap() {
        // The empty braces make the default map an anonymous subclass of HashMap rather than a
        // plain HashMap.
        AIDBeanMap = new HashMap<String, CEmvAidBean>() {
        };


    }

    /**
     * Returns the stored reference itself, so a caller's changes to the map change this object.
     */
    public HashMap<String, CEmvAidBean> getAIDBeanMap() {
        return AIDBeanMap;
    }

    public void setAIDBeanMap(HashMap<String, CEmvAidBean> AIDBeanMap) {
        this.AIDBeanMap = AIDBeanMap;
    }


    public static byte[] writeAIDMap(HashMap<String, CEmvAidBean> mAidMap) {
        byte[] bytes = null;
        ByteArrayOutputStream byteArrayOutputStream=null;
        ObjectOutputStream objectOutputStream=null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            // Needs CEmvAidBean and every value in the map to be serializable, or writeObject
            // throws and the method returns null.
            objectOutputStream.writeObject(mAidMap);
            bytes = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.close();
            objectOutputStream.close();

        } catch (Exception e) {
            System.out.println("writCLAIDMap" + e.getMessage());
        }

        return bytes;
    }

    public static HashMap<String, CEmvAidBean> readAIDMap(byte[] arr) {
        HashMap<String, CEmvAidBean> list = null;
        ByteArrayInputStream byteArrayInputStream =null;
        ObjectInputStream objectInputStream=null;
        try {
            byteArrayInputStream= new ByteArrayInputStream(arr);
            objectInputStream = new ObjectInputStream(byteArrayInputStream);
            // The cast only checks that the object is a HashMap; because of erasure, a wrong key
            // or value type shows up only later, when an entry is used.
            list = (HashMap<String, CEmvAidBean>) objectInputStream.readObject();
            byteArrayInputStream.close();
            objectInputStream.close();

        } catch (EOFException e) {
            // Reached for an empty array. A null array instead throws in the ByteArrayInputStream
            // constructor and lands in the general catch; both paths return null.
            System.out.println("EOFException:");
        } catch (Exception e) {//捕捉发生异常的情况
            System.out.println("readAMEXTransTableList" + e.getMessage());
        }
        return list;
    }
}
