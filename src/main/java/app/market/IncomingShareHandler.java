package app.market;

import text.TextPattern;

import holder.MultiHolder;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import cn.tyjwkj.coachtally.MainActivity;

import compat.IntentExtras;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import core.ValuePair;
import collections.MapUtils;
import kotlin.jvm.internal.Intrinsics;

public final class IncomingShareHandler {
    public static final TextPattern INVALID_FILENAME_CHARS = new TextPattern("[\\\\/:*?\"<>|\\u0000-\\u001f]");

    public final MainActivity activity;
    public final ExecutorService executor;
    public final Handler mainHandler;

    public Object pendingData;
    public MultiHolder channel;

    public IncomingShareHandler(MainActivity mainActivity) {
        Intrinsics.checkNotNullParameter(mainActivity, "activity");
        this.activity = mainActivity;
        this.executor = Executors.newSingleThreadExecutor();
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    public static Map errorResult(String name, String error) {
        return MapUtils.mapOf(new ValuePair("path", ""), new ValuePair("name", name), new ValuePair("error", error));
    }

    public final void handleIntent(Intent intent) {
        Uri fileUri;
        Uri uri = null;
        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                int hashCode = action.hashCode();
                if (hashCode != -1173264947) {
                    if (hashCode != -1173171990) {
                        fileUri = null;
                    } else if (action.equals("android.intent.action.VIEW")) {
                        fileUri = intent.getData();
                    } else {
                        fileUri = null;
                    }
                } else if (action.equals("android.intent.action.SEND")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        fileUri = (Uri) IntentExtras.streamUri(intent);
                    } else {
                        fileUri = (Uri) intent.getParcelableExtra("android.intent.extra.STREAM");
                    }
                } else {
                    fileUri = null;
                }
            } else {
                fileUri = null;
            }
            if (fileUri != null && (Intrinsics.areEqual(fileUri.getScheme(), "content") || Intrinsics.areEqual(fileUri.getScheme(), "file"))) {
                uri = fileUri;
            }
        }
        if (uri == null) {
            return;
        }
        String type = intent != null ? intent.getType() : null;
        if (intent != null) {
            intent.setAction(null);
        }
        BackgroundTask task = new BackgroundTask(this, uri, type, 1);
        this.executor.execute(task);
    }
}
