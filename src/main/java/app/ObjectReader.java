/*
 * Rebuilds an object graph from a DataInputStream. Each object starts with an instance id, where 0
 * means null and an id seen before returns the cached object. Otherwise a class id follows.
 * Classes found in classesById are constructed with their no-arg constructor and fill themselves
 * through ReadableObject.readFrom, calling back into this reader. Other ids go through
 * genericTypesById to readInstance, which handles collections, boxed primitives, big numbers and
 * strings. Arrays are read separately by readArray, with a length prefix and elements by component
 * type.
 */
package app;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Reads an object graph from a binary stream. Every object is prefixed with an
 * instance id so that shared references resolve to the same instance.
 */
public class ObjectReader {

    private DataInputStream input;
    /**
     * Class id to class. These classes are instantiated reflectively and must implement
     * ReadableObject.
     */
    private Map   classesById;
    /**
     * Fallback for class ids missing from classesById. Its classes are limited to the cases
     * readInstance accepts.
     */
    private Map   genericTypesById;
        /**
         * Maps instance ids to objects already read, kept for the reader's lifetime so every later
         * reference to an id yields the same object.
         */
        private Map readObjects = new HashMap();

    /**
     * Each primitive reader uses DataInputStream's big-endian encoding, so the writer must emit
     * the same widths in the same order.
     */
    public double readDouble() throws IOException {
        return input.readDouble();
    }              
    
    public float readFloat() throws IOException {
        return input.readFloat();
    }  

    public long readLong() throws IOException {
        return input.readLong();
    }    
    
    public int readInt() throws IOException {
        return input.readInt();
    }   
    
    public short readShort() throws IOException {
        return input.readShort();
    }   
    
    public char readChar() throws IOException {
        return input.readChar();
    }   
    
    public byte readByte() throws IOException {
        return input.readByte();
    }  
    
    public boolean readBoolean() throws IOException {
        return input.readBoolean();
    }  
    
    public ObjectReader(InputStream input,Map classesById,Map genericTypesById) {
        this.input = new DataInputStream(input);
        this.classesById = classesById;
        this.genericTypesById = genericTypesById;
    }
    
    public Object readObject() {
        try {
            int instanceId = input.readInt();
            Object result = readObjects.get(instanceId);
            // Id 0 stands for null; known ids resolve to the instance already read.
            if (instanceId != 0 && result == null) {
                int classId = input.readInt();
                Class clazz = (Class) classesById.get(classId);
                if (clazz != null) {
                    // The instance is registered before readFrom runs. A reference back to it met
                    // while reading its fields then resolves to this object instead of starting a
                    // new read.
                    result = clazz.newInstance();
                    readObjects.put(instanceId, result);
                    ((ReadableObject) result).readFrom(this);
                } else {
                    // If neither map knows the id, clazz is null and readInstance fails. That
                    // failure is wrapped below like any other.
                    clazz = (Class) genericTypesById.get(classId);
                    result = readInstance(instanceId,clazz);
                }
            }
            return result;
        } catch (Exception e) {
            // Every failure, including reflection errors, is wrapped in IOException and rethrown
            // even though readObject declares no checked exceptions.
            throw sneakyThrow(new IOException(e));
        }
    }
    
    public Object readArray(Class clazz) throws IOException {
        
        Class type = clazz.getComponentType();
        
        // Length prefix. A value of -1 encodes a null array, and any other negative value makes
        // Array.newInstance throw.
        int size = input.readInt();
        
        if (size == -1) return null;
        
        // Elements are collected first so that storage grows only with the data actually present.
        List values = new ArrayList();
        
        for(int i = 0; i < size; i++) {
            Object value = null;
            // Nested array types recurse with the component type. For example, an int[][] reads
            // each element as an int[] with its own length prefix.
            if (type.isArray()) {
                value = readArray(type);
            }
            else {
                // Primitive components are read raw, without an instance id, and boxed into the
                // list. The continue skips the shared add below.
                if (type == boolean.class)       { values.add(readBoolean()); continue; }
                else if(type == byte.class)      { values.add(readByte()); continue; }
                else if(type == char.class)      { values.add(readChar()); continue; }
                else if(type == short.class)     { values.add(readShort()); continue; }
                else if(type == int.class)       { values.add(readInt()); continue; }
                else if(type == long.class)      { values.add(readLong()); continue; }
                else if(type == float.class)     { values.add(readFloat()); continue; }
                else if(type == double.class)    { values.add(readDouble()); continue; }
                else value = readObject();
            }
            values.add(value);
        }
        
        // Array.set unboxes each collected value when the component type is primitive.
        Object array = Array.newInstance(type,size);
        
        for(int i = 0; i < size; i++) {
            Array.set(array,i,values.get(i));
        }
        
        return array;
    }
    
 
    private Object readInstance(int instanceId,Class clazz) throws IOException, IllegalAccessException, InstantiationException {
        Object result = null;
        // Collections are registered under their id before their elements are read, so an element
        // that refers back to the collection gets the same instance.
        if (Map.class.isAssignableFrom(clazz)) {
            Map map = (Map) clazz.newInstance();
            readObjects.put(instanceId,map);
            int size = input.readInt();
            for(int i = 0; i < size; i++) {
                // The key is read before the value, and each is a full tagged object.
                map.put(readObject(),readObject());
            }
            result = map;
        } else if (List.class.isAssignableFrom(clazz)) {
            List list = (List) clazz.newInstance();
            readObjects.put(instanceId,list);
            int size = input.readInt();
            for(int i = 0; i < size; i++) {
                list.add(readObject());
            }
            result = list;
        } else if (Set.class.isAssignableFrom(clazz)) {
            Set set = (Set) clazz.newInstance();
            readObjects.put(instanceId,set);
            int size = input.readInt();
            for(int i = 0; i < size; i++) {
                set.add(readObject());
            }
            result = set;
        } else if (clazz == Boolean.class) {
            // Boxed primitives, big numbers and strings are read in place with no nested ids.
            // BigDecimal and BigInteger arrive as modified-UTF-8 text parsed by their String
            // constructors.
            result = readBoolean();
        } else if (clazz == Byte.class) {
            result = readByte();
        } else if (clazz == Character.class) {
            result = readChar();
        } else if (clazz == Short.class) {
            result = readShort();
        } else if (clazz == Integer.class) {
            result = readInt();
        } else if (clazz == Long.class) {
            result = readLong();
        } else if (clazz == Float.class) {
            result = readFloat();
        } else if (clazz == Double.class) {
            result = readDouble();
        } else if (clazz == BigDecimal.class) {
            result = new BigDecimal(input.readUTF());
        } else if (clazz == BigInteger.class) {
            result = new BigInteger(input.readUTF());
        } else if (clazz == String.class) {
            result = input.readUTF();
        } else {
            throw new IllegalArgumentException("Unsupported class:"+clazz);
        }
        // Caches scalar results so that later references to this id reuse them. For collections
        // this stores the same object again.
        readObjects.put(instanceId,result);
        return result;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged. The
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
