// Stand-in for an obfuscated measurement SDK type handed to the dynamite service's jobs (not rebuilt here).
package com.google.android.gms.internal.measurement;

public interface d3_2 {
}
