/*
 * Converts an object to bytes and back with standard Java serialization; deserialize expects bytes
 * produced by serialize.
 */
package com.app.bopufit_vendor.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class Serializer {
    /**
     * obj and everything it references must implement Serializable, otherwise writeObject throws
     * NotSerializableException.
     */
    public static byte[] serialize (Object obj) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream ();
        ObjectOutputStream os = new ObjectOutputStream (out);
        os.writeObject (obj);
        return out.toByteArray ();
    }
    public static Object deserialize (byte[] data) throws IOException, ClassNotFoundException {
        ByteArrayInputStream in = new ByteArrayInputStream (data);
        ObjectInputStream is = new ObjectInputStream (in);
        // The caller must cast the result, and ClassNotFoundException is thrown if the stored
        // class cannot be loaded.
        return is.readObject ();
    }
}
