/*
 * Wraps a String-keyed map of CPUREBean and supplies static methods that serialize such a map into
 * a byte array and rebuild it from one. The static methods use only their parameters; getPUREMap
 * and setPUREMap carry maps between them and this instance.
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

public class CPUREMap implements Serializable {
    private HashMap<String, CPUREBean> AIDBeanMap = null;

    public CPUREMap() {
        AIDBeanMap = new HashMap<String, CPUREBean>() {
        };
    }


    public HashMap<String, CPUREBean> getPUREMap() {
        return AIDBeanMap;
    }

    /**
     * Replaces the whole map by reference; maps handed out earlier by getPUREMap are no longer
     * linked to this object.
     */
    public void setPUREMap(HashMap<String, CPUREBean> PUREMap) {
        this.AIDBeanMap = PUREMap;
    }

    /**
     * Returns null, after printing the exception message, when writing fails.
     */
    public static byte[] writeAIDMap(HashMap<String, CPUREBean> PureMap) {
        byte[] data = null;
        try {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            ObjectOutputStream oo = new ObjectOutputStream(bo);
            oo.writeObject(PureMap);
            data = bo.toByteArray();
            bo.close();
            oo.close();

        } catch (Exception e) {
            System.out.println("writPUREMap" + e.getMessage());
        }
        return data;
    }

    public static HashMap<String, CPUREBean> readAIDMap(byte[] tem) {
        HashMap<String, CPUREBean> map = null;
        try {
            InputStream is = new ByteArrayInputStream(tem);
            ObjectInput oi = new ObjectInputStream(is);
            // Only the outer HashMap type is verified at runtime; a wrong object type is caught
            // below and turned into a null result.
            map = (HashMap<String, CPUREBean>) oi.readObject();

            is.close();
            oi.close();
        } catch (EOFException e) {
            System.out.println("EOFException:");
        } catch (Exception e) {
            System.out.println("readPURETransTableList" + e.getMessage());
        }
        return map;
    }
}
