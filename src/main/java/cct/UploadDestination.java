/*
 * A one-constant enum whose constant carries a fixed, immutable set of two wire encodings.
 */
package cct;

import encoding.WireEncoding;
import java.util.Set;

/**
 * The upload destination, with the payload encodings it accepts.
 */
public enum UploadDestination {
    DEFAULT;

    public final Set<WireEncoding> encodings = Set.of(new WireEncoding("proto"), new WireEncoding("json"));
}
