package files;

import functions.OneArgFunction;

/**
 * The result callback of a pigeon call. Kind 9, the web-view client's callbacks, acts on nothing:
 * it only keeps the last outcome (Unit, or a core.Failure) in outcome.
 */
public final class ReplyHandler implements OneArgFunction {
    public Object outcome;

    public ReplyHandler(int kind) {
    }

    @Override
    public Object invoke(Object value) {
        outcome = value;
        return null;
    }
}
