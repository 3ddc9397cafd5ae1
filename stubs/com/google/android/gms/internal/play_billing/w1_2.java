// Stand-in for a Play Billing internal log message (obfuscated, not rebuilt here): an update event (its content is not modelled).
package com.google.android.gms.internal.play_billing;

import java.io.Serializable;

public final class w1_2 implements Serializable {
}
