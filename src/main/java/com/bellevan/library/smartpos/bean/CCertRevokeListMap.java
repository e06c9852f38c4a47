/*
 * Keeps revocation-list beans in a string-keyed HashMap and serializes such maps with Java object
 * streams. The static writer and reader act only on their argument and never read the instance
 * field. On any exception they print a message and return null, so callers must test for null
 * rather than catch.
 */
package com.bellevan.library.smartpos.bean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;

public class CCertRevokeListMap implements Serializable {

    /**
     * Starts as an anonymous HashMap subclass created in the constructor; the getter hands out
     * this same reference, and the setter may replace it with any map or null.
     */
    private HashMap<String, CCertRevokeListBean> RIDBeanMap = null;

    public CCertRevokeListMap() {
        RIDBeanMap = new HashMap<String, CCertRevokeListBean>() {
        };

    }

    public HashMap<String, CCertRevokeListBean> getCertRevokeListMap() {
        return RIDBeanMap;
    }

    public void setCertRevokeListMap(HashMap<String, CCertRevokeListBean> RIDBeanMap) {
        this.RIDBeanMap = RIDBeanMap;
    }

    public static byte[] writeRIDBeanMap(HashMap<String, CCertRevokeListBean> RidMap) {
        byte[] bytes = null;
        ByteArrayOutputStream byteArrayOutputStream=null;
        ObjectOutputStream objectOutputStream=null;
        try {

            byteArrayOutputStream = new ByteArrayOutputStream();
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            // CCertRevokeListBean implements Serializable and holds only strings, so each bean's
            // four fields are written along with its map key.
            objectOutputStream.writeObject(RidMap);
            bytes = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.close();
            objectOutputStream.close();
        } catch (Exception e) {

            System.out.println("writCCertRevokeListMap" + e.getMessage());
        }
        return bytes;
    }

    public static HashMap<String, CCertRevokeListBean> readRIDBeanMap(byte[] arr) {
        HashMap<String, CCertRevokeListBean> list = null;
        ByteArrayInputStream byteArrayInputStream =null;
        ObjectInputStream objectInputStream=null;

        try {
            byteArrayInputStream = new ByteArrayInputStream(arr);
            objectInputStream = new ObjectInputStream(byteArrayInputStream);
            // Only the HashMap type is checked by this cast; the key and value types are erased
            // and are not verified until entries are used.
            list = (HashMap<String, CCertRevokeListBean>) objectInputStream.readObject();
            byteArrayInputStream.close();
            objectInputStream.close();
        } catch (EOFException e) {
            // Reached for an empty array. A null array throws in the ByteArrayInputStream
            // constructor and is handled by the general catch; both return null.
            System.out.println("EOFException:");
        } catch (Exception e) {//捕捉发生异常的情况
            System.out.println("readCCertRevokeListMap" + e.getMessage());
        }
        return list;
    }
}
