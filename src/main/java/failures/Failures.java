package failures;

import core.Failure;

public final class Failures {
    private Failures() {
    }

    /**
     * t held as a failed result.
     */
    public static Object createFailure(Throwable t) {
        return new Failure(t);
    }
}
