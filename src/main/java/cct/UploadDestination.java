package cct;

import encoding.WireEncoding;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * An upload destination served by the "cct" backend, with the payload encodings it accepts.
 */
public enum UploadDestination {
    DEFAULT;

    public final String backendName = "cct";
    public final Set<WireEncoding> encodings = new HashSet<>(Arrays.asList(new WireEncoding("proto"), new WireEncoding("json")));
}
