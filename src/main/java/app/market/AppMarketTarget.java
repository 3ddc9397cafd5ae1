/*
 * Immutable value made of an optional package name, a required uri and two boolean flags. A bit
 * mask passed to the constructor can force either flag off. equals, hashCode and toString all use
 * these four fields.
 */
package app.market;

import hashing.HashUtils;
import kotlin.jvm.internal.Intrinsics;

public final class AppMarketTarget {
    public final String packageName;
    public final boolean useActivityResult;
    public final boolean useClearTopNewTask;
    public final String uri;

    public AppMarketTarget(String packageName, String uri, boolean useClearTopNewTask, boolean useActivityResult, int defaults) {
        // Only uri is checked here. A null packageName is accepted; equals compares it
        // null-safely, and hashCode counts it as 0.
        Intrinsics.checkNotNullParameter(uri, "uri");
        this.packageName = packageName;
        this.uri = uri;
        // Bits of defaults: bit 4 forces useClearTopNewTask to false and bit 8 forces
        // useActivityResult to false. For example, defaults = 12 ignores both passed flags.
        this.useClearTopNewTask = (defaults & 4) != 0 ? false : useClearTopNewTask;
        this.useActivityResult = (defaults & 8) != 0 ? false : useActivityResult;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppMarketTarget)) {
            return false;
        }
        AppMarketTarget appMarketTarget = (AppMarketTarget) obj;
        // The four fields are compared in order: packageName and uri null-safely through areEqual,
        // then both flags by value.
        return Intrinsics.areEqual(this.packageName, appMarketTarget.packageName) && Intrinsics.areEqual(this.uri, appMarketTarget.uri) && this.useClearTopNewTask == appMarketTarget.useClearTopNewTask && this.useActivityResult == appMarketTarget.useActivityResult;
    }

    public final int hashCode() {
        // Uses the same fields as equals. The packageName hash, or 0 when null, is multiplied by
        // 31 and passed to HashUtils.mix with uri and 31. That result plus the useClearTopNewTask
        // hash is multiplied by 31, and the useActivityResult hash is added last.
        return Boolean.hashCode(this.useActivityResult) + ((Boolean.hashCode(this.useClearTopNewTask) + HashUtils.mix((this.packageName == null ? 0 : this.packageName.hashCode()) * 31, this.uri, 31)) * 31);
    }

    public final String toString() {
        return "AppMarketTarget(packageName=" + this.packageName + ", uri=" + this.uri + ", useClearTopNewTask=" + this.useClearTopNewTask + ", useActivityResult=" + this.useActivityResult + ")";
    }
}
