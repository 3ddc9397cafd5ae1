package credentials;

import functions.OneArgFunction;

/**
 * Receives the answer to a credential request.
 */
public interface CredentialRequestCallback extends OneArgFunction {
}
