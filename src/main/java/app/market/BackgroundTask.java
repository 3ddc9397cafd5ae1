/*
 * A Runnable whose kind field picks one of seven background jobs, each reading its inputs from
 * first, second and third. Kind 0 runs a supplier and posts its outcome to a Handler. Kind 1
 * copies a shared spreadsheet-like uri into the cache directory and posts a result map. Kind 2
 * runs a PayTask payment and reports on the UI thread. Kinds 3 and 4 complete a CompletionSource
 * with Firebase work. Kind 5 and any other kind forward WebView client callbacks over Pigeon
 * message channels.
 */
package app.market;

import analytics.AnalyticsPlugin;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.webkit.ClientCertRequest;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import kotlin.io.CloseableKt;

import cn.tyjwkj.coachtally.MainActivity;

import collections.ListUtils;
import collections.MapUtils;

import com.alipay.sdk.app.PayTask;
import com.google.android.gms.internal.measurement.A3_2;
import com.google.android.gms.internal.measurement.n3_2;
import com.google.android.gms.internal.measurement.y0_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import completion.CompletionSource;

import config.DataCollectionConfig;

import core.Failure;
import core.ValuePair;

import files.FileWalk;
import files.ReplyHandler;

import firebase.AppInstance;
import firebase.AppOptions;

import firebasecore.CorePlugin;
import firebasecore.PigeonAppInfo;
import firebasecore.PigeonOptions;

import kotlin.jvm.functions.Function0;

import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry;

import iteration.WalkIterator;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import channel.BinaryMessenger;
import channel.MessageCodec;
import channel.MethodResult;

import pigeon.ApiRegistrar;

import holder.MultiHolder;

import kotlin.jvm.internal.Intrinsics;

import support.ResultUtils;

import tasks.DispatchTask;
import tasks.SimpleTask;

import text.StringUtils;

import webview.ReplyCallback;
import webview.WebViewClientApi;
import webview.WebViewClientProxy;

public final class BackgroundTask implements Runnable {
    /**
     * Selects the branch in run. The types of first, second and third depend on it, and the casts
     * in run throw ClassCastException if they do not match the kind.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The kind comes last in the argument list, after the three payload objects.
     */
    public BackgroundTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Kind 0: first is a supplier, second a holder whose handler field must be an
                // android Handler, third the MethodResult to answer.
                Function0 supplier = (Function0) this.first;
                MultiHolder channel = (MultiHolder) this.second;
                MethodResult sender = (MethodResult) this.third;
                try {
                    // The supplier runs on this background thread. Its value is posted as
                    // DispatchTask kind 3, or its Exception as kind 4, so the answer runs on the
                    // handler's thread. An Error is not caught and posts nothing.
                    Object value = supplier.invoke();
                    ((Handler) channel.handler).post(new DispatchTask(sender, 3, value));
                } catch (Exception e) {
                    ((Handler) channel.handler).post(new DispatchTask(sender, 4, e));
                }
                return;
            }
            case 1: {
                // Kind 1: first is the importer, second the content uri, third an optional MIME
                // type that is used only when the resolver reports none.
                Uri uri = (Uri) this.second;
                IncomingShareHandler importer = (IncomingShareHandler) this.first;
                Context context = importer.activity;
                // Display name reported by the content provider, or a failure marker
                Object nameResult;
                try {
                    // Asks the provider for just the display name column. A null cursor is treated
                    // as no name.
                    Cursor cursor = context.getContentResolver()
                            .query(uri, new String[]{"_display_name"}, null, null, null);
                    if (cursor == null) {
                        nameResult = null;
                    } else {
                        Closeable closeable = cursor;
                        try {
                            // An empty cursor or a null first value also yields no name.
                            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                                nameResult = cursor.getString(0);
                            } else {
                                nameResult = null;
                            }
                        } catch (Throwable t) {
                            // Closes the cursor while keeping the original throwable, then
                            // rethrows it to the outer catch. On success the cursor is closed with
                            // null below.
                            CloseableKt.closeFinally(closeable, t);
                            throw t;
                        }
                        CloseableKt.closeFinally(closeable, null);
                    }
                } catch (Throwable t) {
                    // Any failure while querying becomes a Failure marker, which the next line
                    // treats the same as no name.
                    nameResult = ResultUtils.failure(t);
                }
                String displayName = (String) (nameResult instanceof Failure ? null : nameResult);
                if (displayName == null) {
                    // Falls back to the uri's last path segment, then to a fixed default name.
                    displayName = uri.getLastPathSegment();
                    if (displayName == null) {
                        displayName = "\u8868\u683c";
                    }
                }
                // Keeps only the text after the last slash, or the whole name if there is no
                // slash. For example, "docs/a.csv" becomes "a.csv".
                String baseName = StringUtils.substringAfterLast(displayName, '/', displayName);
                // Every match of INVALID_FILENAME_CHARS is replaced by an underscore.
                String sanitized = IncomingShareHandler.INVALID_FILENAME_CHARS.nativePattern.matcher(baseName).replaceAll("_");
                // Trims surrounding whitespace and keeps at most the first 120 characters.
                String fileName = StringUtils.take(120, StringUtils.trim(sanitized).toString());
                // An empty name, or one starting with a dot, gets the default name in front. For
                // example, ".csv" becomes the default name followed by ".csv", so the file name is
                // never empty or dot-leading.
                if (fileName.length() == 0 || StringUtils.startsWith(fileName, ".", false)) {
                    fileName = "\u8868\u683c" + fileName;
                }
                // Lower-casing with Locale.ROOT makes the extension test case-insensitive, so
                // "Data.XLSX" is accepted as it is.
                String lowerName = fileName.toLowerCase(Locale.ROOT);
                String extension = ".xlsx";
                boolean supported = true;
                // Only names not already ending in .xlsx, .csv or .xls reach the MIME lookup. For
                // those, the extension defaults to .xlsx.
                if (!lowerName.endsWith(".xlsx") && !lowerName.endsWith(".csv") && !lowerName.endsWith(".xls")) {
                    Object typeResult;
                    try {
                        typeResult = context.getContentResolver().getType(uri);
                    } catch (Throwable t) {
                        typeResult = ResultUtils.failure(t);
                    }
                    // The resolver's MIME type is used first; if it fails or returns null, the
                    // type passed in third is used.
                    String mimeType = (String) (typeResult instanceof Failure ? null : typeResult);
                    if (mimeType == null) {
                        mimeType = (String) this.third;
                    }
                    if (mimeType == null) {
                        supported = false;
                    } else {
                        // Both CSV types map to .csv, the legacy Excel type to .xls and the
                        // OpenXML sheet type to the default .xlsx. Any other type, or none at all,
                        // marks the file unsupported. For example, "report" with text/csv becomes
                        // "report.csv".
                        switch (mimeType) {
                            case "text/comma-separated-values":
                                extension = ".csv";
                                break;
                            case "text/csv":
                                extension = ".csv";
                                break;
                            case "application/vnd.ms-excel":
                                extension = ".xls";
                                break;
                            case "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet":
                                break;
                            default:
                                supported = false;
                                break;
                        }
                    }
                    if (supported) {
                        // Appending the extension can lengthen the 120-character cap to at most
                        // 125 characters.
                        fileName = fileName + extension;
                    }
                }
                Map map;
                if (!supported) {
                    // An unsupported type reports read_failed with the name built so far and
                    // copies nothing.
                    map = importer.errorResult(fileName, "read_failed");
                } else {
                    try {
                        File cacheDir = context.getCacheDir();
                        File incomingDir = new File(cacheDir, "incoming");
                        WalkIterator walk = new WalkIterator(new FileWalk(incomingDir));
                        // Clear files left over from earlier imports
                        while (walk.hasNext()) {
                            File old = walk.next();
                            old.delete();
                        }
                        // mkdirs ensures the incoming directory exists before the new file is
                        // opened inside it.
                        incomingDir.mkdirs();
                        // If a file of the same name is still there, opening a FileOutputStream on
                        // it truncates it.
                        File file = new File(incomingDir, fileName);
                        // A null stream from the resolver is reported as read_failed.
                        InputStream stream = context.getContentResolver().openInputStream(uri);
                        if (stream == null) {
                            map = importer.errorResult(fileName, "read_failed");
                        } else {
                            boolean tooLarge = false;
                            try {
                                FileOutputStream output = new FileOutputStream(file);
                                try {
                                    // Copies in 64 KiB chunks, adding each chunk to the running
                                    // total before writing it.
                                    byte[] buffer = new byte[65536];
                                    long total = 0L;
                                    while (true) {
                                        int read = stream.read(buffer);
                                        if (read < 0) {
                                            break;
                                        }
                                        // Because the check comes before the write, a stream of
                                        // exactly 5,242,880 bytes is kept whole. One more byte
                                        // stops the copy without writing the chunk that crossed
                                        // the limit.
                                        total += (long) read;
                                        // Copies larger than 5 MiB are dropped
                                        if (total > 5242880L) {
                                            // The partial file is closed before it is deleted.
                                            // closeFinally closes it again below, which has no
                                            // effect on an already closed FileOutputStream.
                                            output.close();
                                            file.delete();
                                            tooLarge = true;
                                            break;
                                        }
                                        output.write(buffer, 0, read);
                                    }
                                } catch (Throwable t) {
                                    // Both nested closeFinally calls close output and then stream
                                    // while keeping the first throwable. A rethrown Exception is
                                    // caught below and reported as read_failed.
                                    CloseableKt.closeFinally(output, t);
                                    throw t;
                                }
                                CloseableKt.closeFinally(output, null);
                            } catch (Throwable t) {
                                CloseableKt.closeFinally(stream, t);
                                throw t;
                            }
                            CloseableKt.closeFinally(stream, null);
                            if (tooLarge) {
                                map = importer.errorResult(fileName, "too_large");
                            } else {
                                // On success the map holds the copy's absolute path under "path"
                                // and the final file name under "name".
                                ValuePair[] pairs = new ValuePair[2];
                                String absolutePath = file.getAbsolutePath();
                                pairs[0] = new ValuePair("path", absolutePath);
                                pairs[1] = new ValuePair("name", fileName);
                                map = MapUtils.mapOf(pairs);
                            }
                        }
                    } catch (Exception e) {
                        map = importer.errorResult(fileName, "read_failed");
                    }
                }
                // The map, whether a success or an error, is posted to the importer's main handler
                // as DispatchTask kind 5.
                importer.mainHandler.post(new DispatchTask(importer, 5, map));
                return;
            }
            case 2: {
                // Kind 2: first is the activity, second the order string, third the MethodResult.
                // payV2 is called on this thread with true as its second argument. Its result map
                // goes back through runOnUiThread as DispatchTask kind 6; on an Exception,
                // SimpleTask kind 2 is sent instead.
                Activity activity = (MainActivity) this.first;
                String orderInfo = (String) this.second;
                MethodResult sender = (MethodResult) this.third;
                try {
                    Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                    activity.runOnUiThread(new DispatchTask(sender, 6, result));
                } catch (Exception e) {
                    activity.runOnUiThread(new SimpleTask(2, sender));
                }
                return;
            }
            case 3: {
                // Kind 3: first is the analytics plugin, second a string, third a CompletionSource
                // that receives null on success or the caught Exception.
                AnalyticsPlugin plugin = (AnalyticsPlugin) this.first;
                String value = (String) this.second;
                CompletionSource completion = (CompletionSource) this.third;
                try {
                    // If analytics was never set, the exception thrown below is itself an
                    // Exception, so it ends up in setException rather than leaving run.
                    FirebaseAnalytics analytics = plugin.analytics;
                    if (analytics == null) {
                        // throwUninitializedPropertyAccessException throws, so the throw null after it is
                        // never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("analytics");
                        throw null;
                    }
                    A3_2 client = analytics.a;
                    client.a(new n3_2(client, value, 0));
                    completion.setResult(null);
                } catch (Exception e) {
                    completion.setException(e);
                }
                return;
            }
            case 4: {
                // Kind 4: first is the Firebase app, second the CompletionSource. The plugin
                // constants for the app are fetched through ResultUtils.await on this thread.
                AppInstance app = (AppInstance) this.first;
                CompletionSource completion = (CompletionSource) this.second;
                try {
                    Map constants = (Map) ResultUtils.await(FlutterFirebasePluginRegistry.getPluginConstantsForFirebaseApp(app));
                    // A null constants map is treated as empty.
                    if (constants == null) {
                        constants = Collections.emptyMap();
                    }
                    int size = constants.size();
                    // Copies the entries into a new HashMap sized to the source. A non-String key
                    // would throw ClassCastException, which is then passed to setException.
                    HashMap<String, Object> copy = new HashMap<>(size);
                    for (Map.Entry entry : (Set<Map.Entry>) constants.entrySet()) {
                        copy.put((String) entry.getKey(), entry.getValue());
                    }
                    // checkNotDeleted runs before each read of name, options and dataCollection,
                    // so a deleted app fails before any of its values is used.
                    app.checkNotDeleted();
                    String name = app.name;
                    app.checkNotDeleted();
                    AppOptions options = app.options;
                    PigeonOptions pigeonOptions = CorePlugin.toPigeonOptions(options);
                    app.checkNotDeleted();
                    DataCollectionConfig config = app.dataCollection.get();
                    boolean enabled;
                    // enabled is read while holding the config's own monitor.
                    synchronized (config) {
                        enabled = config.enabled;
                    }
                    // The result combines the app name, its options converted to PigeonOptions,
                    // the boxed enabled flag and the copied constants.
                    completion.setResult(new PigeonAppInfo(name, pigeonOptions, Boolean.valueOf(enabled), copy));
                } catch (Exception e) {
                    completion.setException(e);
                }
                return;
            }
            case 5: {
                // Kind 5: first is the WebViewClient proxy, second the WebView, third the client
                // certificate request, all forwarded on the onReceivedClientCertRequest channel.
                ReplyHandler replyHandler = new ReplyHandler(9);
                WebViewClientProxy client = (WebViewClientProxy) this.first;
                WebViewClientApi api = client.api;
                WebView view = (WebView) this.second;
                ClientCertRequest request = (ClientCertRequest) this.third;
                ApiRegistrar registrar = api.registrar;
                // An unregistered proxy leads to a call to y0_2.y with a missing-instance-error
                // code and message, and nothing is sent.
                if (!registrar.instanceManager.containsInstance(client)) {
                    y0_2.y("missing-instance-error",
                            "Callback to `WebViewClient.onReceivedClientCertRequest` failed because native instance was not in the instance manager.",
                            "");
                } else {
                    MessageCodec codec = registrar.getCodec();
                    BinaryMessenger messenger = registrar.messenger;
                    // Sends the proxy, the view and the request as one list, using the registrar's
                    // codec and messenger. The reply goes to a ReplyCallback of kind 7 that wraps
                    // a ReplyHandler of kind 9.
                    new MultiHolder(messenger,
                            "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedClientCertRequest",
                            codec, null, 8).send(ListUtils.listOf(client, view, request), new ReplyCallback(7, replyHandler));
                }
                return;
            }
            default: {
                // Every kind other than 0 to 5 lands here. It does the same for requestLoading
                // with a WebResourceRequest and replies through ReplyCallback kind 8.
                ReplyHandler replyHandler = new ReplyHandler(9);
                WebViewClientProxy client = (WebViewClientProxy) this.first;
                WebViewClientApi api = client.api;
                WebView webView = (WebView) this.second;
                WebResourceRequest request = (WebResourceRequest) this.third;
                ApiRegistrar registrar = api.registrar;
                if (!registrar.instanceManager.containsInstance(client)) {
                    y0_2.y("missing-instance-error",
                            "Callback to `WebViewClient.requestLoading` failed because native instance was not in the instance manager.",
                            "");
                } else {
                    MessageCodec codec = registrar.getCodec();
                    BinaryMessenger messenger = registrar.messenger;
                    new MultiHolder(messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.requestLoading",
                            codec, null, 8).send(ListUtils.listOf(client, webView, request), new ReplyCallback(8, replyHandler));
                }
                return;
            }
        }
    }
}
