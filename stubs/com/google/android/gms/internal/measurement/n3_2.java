// Stand-in for the measurement SDK's obfuscated set-user-id task (not rebuilt here).
package com.google.android.gms.internal.measurement;

public final class n3_2 implements Runnable {
    public final A3_2 client;
    public final String userId;

    public n3_2(A3_2 client, String userId, int kind) {
        this.client = client;
        this.userId = userId;
    }

    @Override
    public void run() {
        client.userId = userId;
    }
}
