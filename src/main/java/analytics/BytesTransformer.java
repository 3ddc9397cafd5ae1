/*
 * Serializes an event with Java object serialization into a fresh byte array per call, so the
 * event must be Serializable or transform fails.
 */
package analytics;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

/**
 * Turns an event into its payload bytes: kind 2 (the only kind) serializes a billing log envelope.
 */
public final class BytesTransformer {
    public BytesTransformer(int kind) {
    }

    public byte[] transform(Object event) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(event);
        } catch (IOException e) {
            // Any IOException, including NotSerializableException for an unserializable event,
            // leaves as an unchecked IllegalStateException.
            throw new IllegalStateException(e);
        }
        // Bytes are read only after try-with-resources has closed the stream, since closing
        // flushes ObjectOutputStream's buffered data into bytes.
        return bytes.toByteArray();
    }
}
