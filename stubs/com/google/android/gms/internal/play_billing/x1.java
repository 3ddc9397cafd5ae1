// Stand-in for a Play Billing internal log message (obfuscated, not rebuilt here): an extra event (its content is not modelled).
package com.google.android.gms.internal.play_billing;

import java.io.Serializable;

public final class x1 implements Serializable {
}
