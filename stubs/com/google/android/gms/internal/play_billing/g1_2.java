// Stand-in for a Play Billing internal log message (obfuscated, not rebuilt here): an entry event (its content is not modelled).
package com.google.android.gms.internal.play_billing;

import java.io.Serializable;

public final class g1_2 implements Serializable {
}
