// Stand-in for Play Billing's internal message builder base (obfuscated protobuf-lite, not rebuilt here): copy-on-write over plain fields.
package com.google.android.gms.internal.play_billing;

import java.lang.reflect.Field;

public class r0_2 {
    /** The message being built. */
    public Object b;
    private boolean shared = true;

    r0_2(Object message) {
        b = message;
    }

    /** Before the first change after creation or a build, replaces b with a copy, so a built message never changes. */
    public void c() {
        if (!shared) {
            return;
        }
        try {
            Object copy = b.getClass().getConstructor().newInstance();
            for (Field field : b.getClass().getFields()) {
                field.set(copy, field.get(b));
            }
            b = copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        shared = false;
    }

    public Object a() {
        shared = true;
        return b;
    }
}
