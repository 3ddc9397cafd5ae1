/*
 * Forwards each envelope to the transport, or drops it with a warning while disabled is set.
 */
package billing;

import android.util.Log;
import com.google.android.gms.internal.play_billing.t1_2;
import common.Composite;

/**
 * Where the billing logger's envelopes go: the transport, unless its set-up failed.
 */
public final class PluginEventSink {
    public Composite transport;
    public boolean disabled;

    public void log(t1_2 envelope) {
        // Checked first, so a disabled sink never touches transport, which need not be set then.
        if (disabled) {
            Log.w("BillingLogger", "Skipping logging since initialization failed.");
            return;
        }
        transport.send(envelope);
    }
}
