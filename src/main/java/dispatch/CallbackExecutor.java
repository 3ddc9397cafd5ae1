package dispatch;

import java.util.concurrent.Executor;

/**
 * Runs callbacks on the thread the caller chose.
 */
public interface CallbackExecutor extends Executor {
}
