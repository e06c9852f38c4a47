/*
 * Holds a String-keyed map of CMirBean and provides static conversion between such a map and bytes
 * via Java serialization. The instance map and the static helpers are independent: writeMirMap and
 * readMirMap take and return maps, and the caller moves them in and out with getMirMap and
 * setCMirMap.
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

public class CMirMap implements Serializable {
    private HashMap<String, CMirBean> mMirMap = null;
    /**
     * Starts with an empty map, so getMirMap returns null only after setCMirMap was given null.
     */
    public CMirMap() {
        mMirMap = new HashMap<String, CMirBean>() {
        };
    }


    public HashMap<String, CMirBean> getMirMap() {
        return mMirMap;
    }

    public void setCMirMap(HashMap<String, CMirBean> Mirmap) {
        this.mMirMap = Mirmap;
    }

    /**
     * A failure during serialization is printed and the method returns null instead of throwing.
     */
    public static byte[] writeMirMap(HashMap<String, CMirBean> MirMap) {
        byte[] data = null;
        try {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            ObjectOutputStream oo = new ObjectOutputStream(bo);
            oo.writeObject(MirMap);
            data = bo.toByteArray();
            bo.close();
            oo.close();

        } catch (Exception e) {
            System.out.println("writCMirMap" + e.getMessage());
        }
        return data;
    }

    /**
     * Null or empty input ends in a printed message and a null result, so callers must check
     * before using the map.
     */
    public static HashMap<String, CMirBean> readMirMap(byte[] tem) {
        HashMap<String, CMirBean> map = null;
        try {
            InputStream is = new ByteArrayInputStream(tem);
            ObjectInput oi = new ObjectInputStream(is);
            map = (HashMap<String, CMirBean>) oi.readObject();

            is.close();
            oi.close();
        } catch (EOFException e) {
            System.out.println("EOFException:");
        } catch (Exception e) {
            System.out.println("readMirTransTableList" + e.getMessage());
        }
        return map;
    }
}
