package json;

import encoding.EncodingException;
import functions.OneArgFunction;
import java.util.Map;

/**
 * How values other than maps, lists, strings, numbers and booleans become JSON: an object encoder
 * turns a value of its class into a Map of fields, a value encoder into a plain value; anything
 * else goes to the fallback, which fails.
 */
public final class JsonEncoderOptions {
    public final Map<Class<?>, OneArgFunction> objectEncoders;
    public final Map<Class<?>, OneArgFunction> valueEncoders;
    public final OneArgFunction fallbackEncoder = value -> {
        throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
    };
    public final boolean ignoreNullValues;

    public JsonEncoderOptions(Map<Class<?>, OneArgFunction> objectEncoders,
            Map<Class<?>, OneArgFunction> valueEncoders, boolean ignoreNullValues) {
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.ignoreNullValues = ignoreNullValues;
    }
}
