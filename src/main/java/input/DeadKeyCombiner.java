package input;

import android.view.KeyCharacterMap;

/**
 * Merges a dead key (an accent) with the character typed after it.
 */
public final class DeadKeyCombiner {
    private int pendingAccent;

    /**
     * The character a key event carries, given its unicode char. A dead key becomes pending and
     * returns its accent; the next plain character returns merged with it when the two combine
     * (as itself otherwise) and clears it. A key with no character (Shift, arrows) returns '\0' and
     * leaves a pending accent for the next character.
     */
    public Character combine(int unicodeChar) {
        if ((unicodeChar & KeyCharacterMap.COMBINING_ACCENT) != 0) {
            int accent = unicodeChar & KeyCharacterMap.COMBINING_ACCENT_MASK;
            pendingAccent = pendingAccent == 0 ? accent : KeyCharacterMap.getDeadChar(pendingAccent, accent);
            return (char) accent;
        }
        char character = (char) unicodeChar;
        if (pendingAccent != 0 && unicodeChar != 0) {
            int merged = KeyCharacterMap.getDeadChar(pendingAccent, unicodeChar);
            pendingAccent = 0;
            if (merged != 0) {
                character = (char) merged;
            }
        }
        return character;
    }
}
