/*
 * One-method callback that hands a waiting caller its Outcome.
 */
package functions;

import results.Outcome;

/**
 * A suspended caller, resumed with the outcome it waited for.
 */
public interface Resumable {
    void resumeWith(Outcome outcome);
}
