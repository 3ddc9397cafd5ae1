// Stand-in for the measurement SDK's obfuscated client (not rebuilt here): runs its tasks, keeps the user id.
package com.google.android.gms.internal.measurement;

public final class A3_2 {
    public volatile String userId;

    public void a(n3_2 task) {
        task.run();
    }
}
