/*
 * Keeps one pending accent between calls, so keys must be fed through combine in typing order.
 */
package input;

import android.view.KeyCharacterMap;

/**
 * Merges a dead key (an accent) with the character typed after it.
 */
public final class DeadKeyCombiner {
    /**
     * 0 means no accent is pending; otherwise it holds the accent from the last dead key.
     */
    private int pendingAccent;

    /**
     * The character a key gives: a dead key returns its accent and becomes pending; the next
     * character returns merged with it when KeyCharacterMap combines the two, and clears it.
     */
    public char combine(int unicodeChar) {
        if ((unicodeChar & KeyCharacterMap.COMBINING_ACCENT) != 0) {
            int accent = unicodeChar & KeyCharacterMap.COMBINING_ACCENT_MASK;
            // Two dead keys in a row merge into one accent; if getDeadChar finds no combination it
            // returns 0, which clears the pending accent.
            pendingAccent = pendingAccent == 0 ? accent : KeyCharacterMap.getDeadChar(pendingAccent, accent);
            return (char) accent;
        }
        int merged = pendingAccent == 0 ? 0 : KeyCharacterMap.getDeadChar(pendingAccent, unicodeChar);
        pendingAccent = 0;
        // Falls back to the plain character when no accent was pending or getDeadChar found no
        // combination and returned 0.
        return (char) (merged != 0 ? merged : unicodeChar);
    }
}
