package analytics;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

/**
 * Turns an event into its payload bytes. Kind 2 (the only one) serializes a billing log envelope.
 */
public final class BytesTransformer {
    private final int kind;

    public BytesTransformer(int kind) {
        this.kind = kind;
    }

    public byte[] transform(Object event) {
        if (kind != 2) {
            throw new UnsupportedOperationException("Transformer kind " + kind);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(event);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
