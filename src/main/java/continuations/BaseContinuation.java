/*
 * Base class for hand-written coroutine frames, joining kotlin's ContinuationImpl to this
 * program's Continuation type.
 */
package continuations;

import coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * A hand-made frame on kotlin's own resume loop: resumeWith calls invokeSuspend and, unless that
 * suspends again, resumes the completion with its result or its exception.
 */
public abstract class BaseContinuation extends ContinuationImpl implements Continuation {
    public BaseContinuation(Continuation completion) {
        // ContinuationImpl takes its context from completion, so every frame in a chain shares the
        // caller's context.
        super(completion);
    }
}
