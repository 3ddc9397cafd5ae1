// Stand-in for the credentials library's CredentialProviderPlayServicesImpl (not rebuilt here): its two lambda bridges.
package androidx.credentials.playservices;

import credentials.CredentialClearCallback;
import credentials.CredentialRequestCallback;

public final class CredentialProviderPlayServicesImpl {
    public static void $r8$lambda$wNyRQU4FRR3qZkFIXqBcIQRWXcc(CredentialRequestCallback callback, Object value) {
        callback.invoke(value);
    }

    public static void $r8$lambda$NQbSk4pvJcM237tlhW3qXRMIF0Y(CredentialClearCallback callback, Object value) {
        callback.invoke(value);
    }
}
