package scopes;

import kotlinx.coroutines.CoroutineScope;

/**
 * Where coroutines are launched: its context gives their dispatcher and parent job.
 */
public interface Scope extends CoroutineScope {
}
