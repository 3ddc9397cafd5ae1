// Stand-in for the share_plus plugin's share-target receiver (not rebuilt here): a holds the chosen target, "" when none.
package dev.fluttercommunity.plus.share;

public final class SharePlusPendingIntent {
    public static String a = "";
}
