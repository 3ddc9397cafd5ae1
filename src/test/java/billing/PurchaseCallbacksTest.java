/*
 * Checks PlatformHandler's adapters between billing, task and credential callbacks and their
 * consumers. Each test hands a recording callback to a handler, fires one adapter method and
 * inspects what was recorded. Billing results arrive converted into response objects, and
 * user-choice details go through CallbackApi to a DartHost as pigeon lists. Task outcomes arrive
 * as values or as Failure. Results are routed by the handler's integer kind, and authorization
 * failures arrive as AuthorizationError.
 */
package billing;

import static org.junit.Assert.*;

import app.bridge.MultiHandler;
import app.platform.PlatformHandler;
import authorization.AuthorizationError;
import authorization.AuthorizationErrorType;
import billingclient.PluginResult;
import calendar.ResultChannel;
import callback.ResultCallback;
import callbacks.CompletionHandler;
import core.Failure;
import core.ValuePair;
import credentials.CredentialClearCallback;
import credentials.CredentialRequestCallback;
import functions.Resumable;
import host.DartHost;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import tasks.TaskState;

@RunWith(RobolectricTestRunner.class)
public class PurchaseCallbacksTest {
    private final List<Object> answers = new ArrayList<>();
    /**
     * Records each outcome's value, so tests can cast it and check the converted type and its
     * fields.
     */
    private final ResultCallback callback = outcome -> answers.add(outcome.value);

    private static TaskState task(boolean successful, Object result, Exception exception) {
        // A TaskState with fixed answers, just enough for onTaskComplete to choose between result
        // and exception.
        return new TaskState() {
            public boolean isSuccessful() {
                return successful;
            }

            public Object getResult() {
                return result;
            }

            public Exception getException() {
                return exception;
            }
        };
    }

    @Test
    public void purchaseRepliesReachTheCallbackConverted() {
        PlatformHandler handler = new PlatformHandler(0, callback);
        PluginResult result = new PluginResult(7, "owned");
        // The same PluginResult goes through four adapters. They produce, in order, a plain
        // BillingResponse, a ConfigResponse, a DetailsResponse and a PurchasesResponse.
        handler.replySuccess(result);
        handler.replyResult(result);
        handler.replyError(result);
        handler.replyWithList(result, List.of("purchase1"));
        BillingResponse plain = (BillingResponse) answers.get(0);
        assertEquals(7, plain.responseCode);
        assertEquals("owned", plain.debugMessage);
        // The config response gets an empty country code and wraps the same billing result with
        // code 7.
        assertEquals("", ((ConfigResponse) answers.get(1)).countryCode);
        assertEquals(7, ((ConfigResponse) answers.get(1)).billingResult.responseCode);
        assertEquals("owned", ((DetailsResponse) answers.get(2)).billingResult.debugMessage);
        assertEquals(List.of("purchase1"), ((PurchasesResponse) answers.get(3)).purchases);
    }

    @Test
    public void userChoiceDetailsReachTheDartSide() throws Exception {
        DartHost dart = new DartHost();
        // The product list mixes two objects with a bare 5. The expected payload shows the 5 is
        // skipped and the missing offerToken becomes null. It also shows type inapp maps to 0 and
        // subs to 1, and the empty original transaction id becomes null.
        MultiHandler details = new MultiHandler("{\"originalExternalTransactionId\":\"\",\"externalTransactionToken\":\"t\","
                + "\"products\":[{\"id\":\"p\",\"type\":\"inapp\",\"offerToken\":\"o\"},5,{\"id\":\"s\",\"type\":\"subs\"}]}");
        new PlatformHandler(0, new CallbackApi(dart)).onUserChoiceBilling(new ValuePair(details.getFirst(), details.getSecond()));
        assertEquals("dev.flutter.pigeon.in_app_purchase_android.InAppPurchaseCallbackApi.userSelectedalternativeBilling",
                dart.received.get(0)[0]);
        assertEquals(List.of(Arrays.asList(null, "t", List.of(List.of("p", "o", 0), Arrays.asList("s", null, 1)))),
                dart.received.get(0)[1]);
    }

    @Test
    public void taskCompletionResumesWithTheResultOrTheException() {
        Resumable caller = outcome -> answers.add(outcome.value);
        Exception refused = new Exception("refused");
        new PlatformHandler(0, caller).onTaskComplete(task(true, "token", null));
        new PlatformHandler(0, caller).onTaskComplete(task(false, null, refused));
        // A failed task with no exception still resumes with a Failure, whose exception carries
        // the message "Unknown error".
        new PlatformHandler(0, caller).onTaskComplete(task(false, null, null));
        assertEquals("token", answers.get(0));
        assertSame(refused, ((Failure) answers.get(1)).exception);
        assertEquals("Unknown error", ((Failure) answers.get(2)).exception.getMessage());
    }

    @Test
    public void eachResultKindReachesItsCallback() {
        // The integer kind selects which callback interface receives the value: 5 goes to the
        // request callback, 6 to clear, 8 and 9 to ResultChannel, and 7 to the completion handler.
        new PlatformHandler(5, (CredentialRequestCallback) value -> answers.add("request " + value)).dispatchResult(1);
        new PlatformHandler(6, (CredentialClearCallback) value -> answers.add("clear " + value)).dispatchResult(2);
        new PlatformHandler(8, (ResultChannel) value -> answers.add("channel " + value)).dispatchResult(3);
        new PlatformHandler(9, (ResultChannel) value -> answers.add("channel " + value)).dispatchResult(4);
        new PlatformHandler(7, (CompletionHandler) value -> answers.add("complete " + value)).dispatchResult(5);
        assertEquals(List.of("request 1", "clear 2", "channel 3", "channel 4", "complete 5"), answers);
    }

    @Test
    public void authorizeFailureReachesTheCallbackWithItsMessage() {
        // The exception's message becomes the error message, the type is AUTHORIZE_FAILURE and
        // details stay null.
        new PlatformHandler(0, callback).onAuthorizeFailed(new Exception("denied"));
        AuthorizationError error = (AuthorizationError) answers.get(0);
        assertEquals(AuthorizationErrorType.AUTHORIZE_FAILURE, error.type);
        assertEquals("denied", error.message);
        assertNull(error.details);
    }
}
