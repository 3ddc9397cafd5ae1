// Stand-in for an obfuscated pigeon helper (not rebuilt here): builds the failure of a pigeon error.
package com.google.android.gms.internal.measurement;

import errors.RemoteError;
import failures.Failures;

public final class y0_2 {
    private y0_2() {
    }

    public static Object y(String code, String message, String details) {
        return Failures.createFailure(new RemoteError(code, message, details));
    }
}
