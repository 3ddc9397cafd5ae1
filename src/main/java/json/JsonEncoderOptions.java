/*
 * Settings for a JsonEventWriter: two class-keyed encoder maps, a fallback, and whether null map
 * values are skipped.
 */
package json;

import encoding.EncodingException;
import kotlin.jvm.functions.Function1;
import java.util.Map;

/**
 * How values other than maps, lists, strings, numbers and booleans become JSON: an object encoder
 * turns a value of its class into a Map of fields, a value encoder into a plain value; anything
 * else goes to the fallback, which fails.
 */
public final class JsonEncoderOptions {
    /**
     * Looked up by exact class, so a subclass does not match its parent's entry.
     */
    public final Map<Class<?>, Function1> objectEncoders;
    public final Map<Class<?>, Function1> valueEncoders;
    /**
     * Throws instead of returning, so an unknown type stops the write with an EncodingException
     * naming the class; for a class without a canonical name the message ends in "null".
     */
    public final Function1 fallbackEncoder = value -> {
        throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
    };
    /**
     * Affects only map entries whose value is null; null list items are always written.
     */
    public final boolean ignoreNullValues;

    public JsonEncoderOptions(Map<Class<?>, Function1> objectEncoders,
            Map<Class<?>, Function1> valueEncoders, boolean ignoreNullValues) {
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.ignoreNullValues = ignoreNullValues;
    }
}
