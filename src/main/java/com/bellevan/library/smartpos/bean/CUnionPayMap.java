/*
 * Holds a map from string keys to CUnionPayBean and converts such maps to and from bytes with Java
 * object serialization. writeAIDMap and readAIDMap are static and independent of any instance.
 * Both print the error and return null on failure. Reading admits only the class names this map's
 * contents need.
 */
package com.bellevan.library.smartpos.bean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.util.HashMap;

public class CUnionPayMap implements Serializable
{
    private HashMap<String, CUnionPayBean> AIDBeanMap = null;

    public CUnionPayMap()
    {
        //initialize AIDBeanMap
        this.AIDBeanMap = new HashMap<String, CUnionPayBean>()
        {
        };
    }

    public HashMap<String, CUnionPayBean> getCUnionPayMap()
    {
        return this.AIDBeanMap;
    }

    public void setCUnionPayMap(HashMap<String, CUnionPayBean> AIDBeanMap)
    {
        this.AIDBeanMap = AIDBeanMap;
    }

    /**
     * Returns null if serialization throws, for example when a value in the map cannot be
     * serialized.
     */
    public static byte[] writeAIDMap(HashMap<String, CUnionPayBean> AIDMap)
    {
        byte[] buffer = null;
        try {
            ByteArrayOutputStream bos=new ByteArrayOutputStream();
            ObjectOutputStream oos=new ObjectOutputStream(bos);
            oos.writeObject(AIDMap);
            buffer=bos.toByteArray();
            bos.close();
            oos.close();

        }
        catch (Exception e) {
            System.out.println("writUnionPayMap"+e.getMessage());
        }
        return buffer;
    }

    public static HashMap<String, CUnionPayBean> readAIDMap(byte[] buffer)
    {
        HashMap AIDMap = null;
        try
        {
            InputStream bin = new ByteArrayInputStream(buffer);
            ObjectInput in = new ObjectInputStream(bin)
            {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
                {
                    String name = desc.getName();
                    // Only HashMap, String, CUnionPayBean, CUnionPayMap and classes nested in
                    // CUnionPayMap may be resolved; any other name fails with
                    // InvalidClassException, which the general catch below turns into a null
                    // result.
                    if (!HashMap.class.getName().equals(name)
                            && !String.class.getName().equals(name)
                            && !CUnionPayBean.class.getName().equals(name)
                            && !CUnionPayMap.class.getName().equals(name)
                            && !name.startsWith(CUnionPayMap.class.getName() + "$"))
                    {
                        throw new InvalidClassException(name, "Unexpected class in AID map");
                    }
                    return super.resolveClass(desc);
                }
            };
            AIDMap = (HashMap) in.readObject();
            bin.close();
            in.close();
        }
        catch(EOFException e)
            {
            System.out.println("EOFException:");
            }
        catch (Exception e)
        {
            System.out.println("readUnionPayTransTableList"+e.getMessage());
        }
        return AIDMap;
    }
}
