/*
 * Stores CCpaceBean objects in a string-keyed HashMap and converts such maps to and from byte
 * arrays with Java object serialization. writeCpaceMap and readCpaceMap are static and work only
 * on what is passed in, not on the field. Each prints the exception message and returns null on
 * failure instead of throwing.
 */
package com.bellevan.library.smartpos.bean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;

public class CCpaceMap implements Serializable{
    private HashMap<String, CCpaceBean> mCpaceMap = null;

    public CCpaceMap() {
        // The trailing braces make this default an anonymous HashMap subclass rather than a plain
        // HashMap.
        mCpaceMap = new HashMap<String, CCpaceBean>() {
        };


    }

    /**
     * Returns the stored reference, so edits through it change this object; the setter accepts any
     * reference, including null.
     */
    public HashMap<String, CCpaceBean> getCpaceMap() {
        return mCpaceMap;
    }

    public void setCpaceMap(HashMap<String, CCpaceBean> mCpaceMap) {
        this.mCpaceMap = mCpaceMap;
    }

    /**
     * Each CCpaceBean in the map must be serializable; otherwise writeObject throws and the method
     * returns null.
     */
    public static byte[] writeCpaceMap(HashMap<String, CCpaceBean> mCpaceMap) {
        byte[] bytes = null;
        ByteArrayOutputStream byteArrayOutputStream=null;
        ObjectOutputStream objectOutputStream=null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(mCpaceMap);
            bytes = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.close();
            objectOutputStream.close();
        } catch (Exception e) {
            System.out.println("writcpaceMap" + e.getMessage());
        }

        return bytes;
    }

    public static HashMap<String, CCpaceBean> readCpaceMap(byte[] arr) {
        HashMap<String, CCpaceBean> list = null;
        ByteArrayInputStream byteArrayInputStream =null;
        ObjectInputStream objectInputStream=null;
        try {
            byteArrayInputStream = new ByteArrayInputStream(arr);
            objectInputStream = new ObjectInputStream(byteArrayInputStream);
            // The cast checks only that a HashMap came back; entry types are erased and are not
            // checked until entries are used.
            list = (HashMap<String, CCpaceBean>) objectInputStream.readObject();
            byteArrayInputStream.close();
            objectInputStream.close();

        } catch (EOFException e) {
            // Handles an empty array. A null array throws in the ByteArrayInputStream constructor
            // and is caught below; both cases return null.
            System.out.println("EOFException:");
        } catch (Exception e) {//捕捉发生异常的情况
            System.out.println("readCpaceMapTransTableList" + e.getMessage());
        }
        return list;
        }
}
