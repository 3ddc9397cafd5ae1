package app.market;

import text.TextPattern;

/**
 * Wraps one text pattern. The field is set once and never replaced.
 */
public final class ResultHolder {
    public final TextPattern result;

    public ResultHolder(TextPattern textPattern) {
        this.result = textPattern;
    }
}
