/*
 * Keeps a HashMap from String keys to CVisaBean objects and converts such maps to and from byte
 * arrays using Java object serialization. The instance map and the two static helpers are
 * independent of each other. The helpers take and return maps directly, so bytes produced by
 * writemVisaMap are meant to be fed back into readmVisaMap.
 */
package com.bellevan.library.smartpos.bean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;

public class CVisaMap implements Serializable {
    private HashMap<String, CVisaBean> mVisaMap = null;

    public CVisaMap(){
        mVisaMap = new HashMap<String, CVisaBean>(){

        };
    }

    public HashMap<String, CVisaBean> getVisaMap(){
        return mVisaMap;
    }



    public void setmVisaMap(HashMap<String, CVisaBean> visaMap){
        this.mVisaMap = visaMap;
    }

    /**
     * write map to byte
     */
    public static byte[] writemVisaMap(HashMap<String, CVisaBean> visaMap) {
        byte[] bytes = null;
        try {
            // 首先写入一个byte数组对象
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            ObjectOutputStream oo = new ObjectOutputStream(bo);
            // 写入一个对象
            oo.writeObject(visaMap);
            bytes = bo.toByteArray();
            // 关闭
            bo.close();
            oo.close();
        } catch (Exception e) {
            // Any serialization failure is only printed, and the method then returns null instead
            // of throwing.
            System.out.println("writmVisaMap" + e.getMessage());
        }
        return bytes;
    }

    /**
     * read map from byte
     */
    public static HashMap<String, CVisaBean> readmVisaMap(byte[] bytes) {
        HashMap<String, CVisaBean> visaMap = null;

        try {
            // 从byte数组中读取一个对象
            ByteArrayInputStream bi = new ByteArrayInputStream(bytes);
            ObjectInput oi = new ObjectInputStream(bi);
            // 获取一个对象
            visaMap = (HashMap<String, CVisaBean>) oi.readObject();
            // 关闭
            bi.close();
            oi.close();
        } catch (EOFException e) {
            // An empty or truncated array ends up here because the stream header or the object
            // cannot be read fully, and visaMap stays null.
            System.out.println("EOFException:");
        } catch (Exception e) {
            System.out.println("readVisaTransTableList"+e.getMessage());
        }
        // A null array, or a stored object that is not a HashMap, is caught by the general handler
        // above, so callers get null for every failure.
        return visaMap;
    }
}
