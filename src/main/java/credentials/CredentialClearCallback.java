package credentials;

import functions.OneArgFunction;

/**
 * Receives the answer to a request to clear the credential state.
 */
public interface CredentialClearCallback extends OneArgFunction {
}
