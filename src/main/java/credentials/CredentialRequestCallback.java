package credentials;

import kotlin.jvm.functions.Function1;

/**
 * Receives the answer to a credential request.
 */
public interface CredentialRequestCallback extends Function1 {
}
