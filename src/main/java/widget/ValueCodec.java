/*
 * Serializes a copied list with ObjectOutputStream and encodes it as Base64 without line breaks;
 * decode reverses both steps but resolves only class names found in LIST_CLASSES. Stream and class
 * errors come back as unchecked RuntimeException.
 */
package widget;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** Encodes a list of strings to one Base64 string of its serialized form, and back. */
public final class ValueCodec {
    /** The only classes that a stored list may hold; any other class is not loaded. */
    private static final Set<String> LIST_CLASSES = Set.of("java.util.ArrayList", "java.util.Arrays$ArrayList",
            "[Ljava.lang.String;", "java.lang.String", "java.lang.Number", "java.lang.Integer", "java.lang.Long",
            "java.lang.Double", "java.lang.Boolean");

    public String encode(List list) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream stream = new ObjectOutputStream(bytes);
            // Copying into an ArrayList fixes the written top class to one LIST_CLASSES admits,
            // whatever list type is passed; an element that cannot be serialized raises an
            // IOException and so a RuntimeException.
            stream.writeObject(new ArrayList(list));
            stream.flush();
            return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public List decode(String encoded) {
        try {
            ObjectInputStream stream = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(encoded, Base64.NO_WRAP))) {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass description) throws IOException, ClassNotFoundException {
                    // Every class descriptor read from the stream passes this check by its binary
                    // name, the top list and each element alike.
                    if (!LIST_CLASSES.contains(description.getName())) {
                        throw new ClassNotFoundException(description.getName());
                    }
                    return super.resolveClass(description);
                }
            };
            // A stream whose top object is an allowed non-list, such as a String, gets past
            // resolveClass and then fails this cast with ClassCastException, which the catch does
            // not wrap.
            return (List) stream.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }
}
