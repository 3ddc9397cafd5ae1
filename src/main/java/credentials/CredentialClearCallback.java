package credentials;

import kotlin.jvm.functions.Function1;

/**
 * Receives the answer to a request to clear the credential state.
 */
public interface CredentialClearCallback extends Function1 {
}
