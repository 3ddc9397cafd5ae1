/*
 * Value type naming a payload encoding, fit for use as a set or map key.
 */
package encoding;

/**
 * The name of a payload encoding, such as "proto"; equal when the names are.
 */
public final class WireEncoding {
    private final String name;

    public WireEncoding(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        // Compares by name only, so two instances built from "proto" are equal and collapse into
        // one entry of a Set such as Composite's encodings.
        return o instanceof WireEncoding && ((WireEncoding) o).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        // Example: the name proto gives Encoding{name="proto"}.
        return "Encoding{name=\"" + name + "\"}";
    }
}
