/*
 * Holds a String-keyed map and offers static helpers that serialize such a map to bytes and read
 * it back. The map's values are typed as CPRmacqMap itself, so each entry is another wrapper of
 * the same class with its own map. The static helpers operate only on their arguments;
 * getCPRmacqMap and setCPRmacqMap move maps between them and the instance.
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

/**
 * Class description: 功能操作Map类
 */
public class CPRmacqMap implements Serializable {
    private HashMap<String, CPRmacqMap> PRmacqBeanMap = null;

    /**
     * Construction method
     */
    public CPRmacqMap() {
        PRmacqBeanMap = new HashMap<String, CPRmacqMap>() {
        };
    }


    /**
     * Method description:the method of getCPRmacqMap
     */
    public HashMap<String, CPRmacqMap> getCPRmacqMap() {
        return PRmacqBeanMap;
    }

    /**
     * Method description:the method of setCPRmacqMap
     *
     * @param PRmacqBeanMap Map的值
     */
    public void setCPRmacqMap(HashMap<String, CPRmacqMap> PRmacqBeanMap) {
        this.PRmacqBeanMap = PRmacqBeanMap;
    }

    /**
     * Method description:the method of writePRmacqMap
     *
     * @param PRmacqMap Map的值
     */
    public static byte[] writePRmacqMap(HashMap<String, CPRmacqMap> PRmacqMap) {
        // If serialization of the map or any nested CPRmacqMap throws, the message is printed and
        // null comes back.
        byte[] data = null;
        try {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            ObjectOutputStream oo = new ObjectOutputStream(bo);
            oo.writeObject(PRmacqMap);
            data = bo.toByteArray();
            bo.close();
            oo.close();

        } catch (Exception e) {
            System.out.println("writPRmacqMap" + e.getMessage());
        }
        return data;
    }

    /**
     * Method description:the method of readPRmacqMap
     *
     * @param tem tem的数据
     */
    public static HashMap<String, CPRmacqMap> readPRmacqMap(byte[] tem) {
        HashMap<String, CPRmacqMap> map = null;
        try {
            InputStream is = new ByteArrayInputStream(tem);
            ObjectInput oi = new ObjectInputStream(is);
            // The raw HashMap cast checks neither key nor value types, so entries are only
            // type-checked when a caller reads them.
            map = (HashMap) oi.readObject();

            is.close();
            oi.close();
        } catch (EOFException e) {
            // Reached when the array is empty or ends early; the method then returns null like
            // every other failure.
            System.out.println("EOFException:");
        } catch (Exception e) {
            System.out.println("readPRmacqTableList" + e.getMessage());
        }
        return map;
    }
}
