/*
 * Combines many unrelated roles in one class, picked by kind, and keeps all state in the two
 * untyped slots first and second, whose types depend on which constructor built the instance. Each
 * method casts those slots to what its role needs, so a method works only on an instance from the
 * matching constructor: takeEvent needs kind 17, submitAsync kind 26, findBackend kind 27 and
 * onFailure kind 6. Roles include sending key events as maps over a channel, looking up transport
 * backend factories from service metadata, running async calls one after another and retrying
 * trigger registration with growing delays. They also include building billing log records for a
 * sink, where each log method catches any Throwable and only logs it. collect and toString switch
 * on kind to choose their behaviour.
 */
package app.bridge

import actions.CompletionAction
import actions.Condition
import actions.Mapping
import actions.StartAction
import analytics.AnalyticsService
import analytics.BytesTransformer
import analytics.DelayedTask
import analytics.EventProcessor
import analytics.Flags
import analytics.LogArg
import analytics.Logger
import analytics.PendingTrigger
import analytics.ServiceConnector
import analytics.TriggerRegistrar
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.content.res.AssetManager
import android.os.BaseBundle
import android.util.Log
import android.util.LongSparseArray
import android.view.KeyEvent
import android.view.MotionEvent
import billing.BillingListener
import billing.BillingResponse
import billing.PluginEventSink
import cct.UploadDestination
import billingclient.KeyEventResponse
import billingclient.ProductInfo
import channel.MethodCall
import channel.MethodCallHandler
import channel.MethodResult
import collectors.AbortException
import collectors.CheckedCollector
import com.alipay.android.phone.mrpc.core.ab
import com.alipay.android.phone.mrpc.core.h_2
import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService
import com.alipay.tscenter.biz.rpc.report.general.DataReportService
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.google.android.gms.internal.measurement.d3_2
import com.google.android.gms.internal.play_billing.a1_2
import com.google.android.gms.internal.play_billing.b1_2
import com.google.android.gms.internal.play_billing.c1
import com.google.android.gms.internal.play_billing.d1_2
import com.google.android.gms.internal.play_billing.g1_2
import com.google.android.gms.internal.play_billing.j1_2
import com.google.android.gms.internal.play_billing.k1_2
import com.google.android.gms.internal.play_billing.p1_2
import com.google.android.gms.internal.play_billing.r0_2
import com.google.android.gms.internal.play_billing.r1_2
import com.google.android.gms.internal.play_billing.s1_2
import com.google.android.gms.internal.play_billing.t1_2
import com.google.android.gms.internal.play_billing.u_2
import com.google.android.gms.internal.play_billing.w1_2
import com.google.android.gms.internal.play_billing.x1
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import com.google.common.util.concurrent.SettableFuture
import common.Composite
import core.Callback
import core.Source
import coroutines.Continuation
import dev.fluttercommunity.plus.share.SharePlusPendingIntent
import dispatch.CallbackExecutor
import encoding.WireEncoding
import futures.AsyncCall
import futures.CallTask
import futures.CancelledFuture
import futures.RunState
import futures.SequenceCleanup
import futures.SequencedTask
import futures.TaggedRunnable
import futures.TaskFuture
import inject.ValueProvider
import input.DeadKeyCombiner
import input.KeyResponder
import input.MotionEventKey
import intrinsic.Coroutines
import app.coroutine.PendingContinuation
import app.coroutine.ServiceContinuation
import app.coroutine.ServiceMapContinuation
import app.platform.PlatformHandler
import io.flutter.plugin.editing.j_2
import io.flutter.view.FlutterCallbackInformation
import io.flutter.view.g_2
import java.lang.reflect.InvocationTargetException
import java.util.AbstractCollection
import java.util.Collections
import java.util.Objects
import java.util.PriorityQueue
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock
import jobs.Jobs
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import limits.LimitingCollector
import holder.MultiHolder
import org.json.JSONException
import org.json.JSONObject
import plugin.ShareHandler
import providers.InstanceProvider
import refs.ValueRef
import runtime.RouteContext
import runtime.TransportHub
import scheduling.EventStore
import scheduling.UploadScheduler
import share.ShareCallback
import share.ShareResultTracker
import share.ShareTask
import streams.Completions
import streams.FailingCollector
import streams.RefCollector
import streams.ValueCollector
import streams.ValueStream
import typeface.FailureNotice
import typeface.TypefaceOutcome

class MultiHandler : Callback,
    BillingListener,
    MethodCallHandler, KeyResponder, ValueStream, AsyncCall, InstanceProvider {
    // Selects which of the combined behaviours this instance carries.
    val kind: Int
    /**
     * Untyped slot whose meaning depends on kind, for example a Context, a PendingTrigger, a base
     * log record or an AtomicReference of the previous future.
     */
    var first: Any? = null
    /**
     * Untyped second slot, for example a DeadKeyCombiner, a cached backend map, a PluginEventSink
     * or a PriorityQueue of event ids.
     */
    var second: Any? = null

    companion object {
        @JvmField
        var sharedInstance: MultiHandler? = null

        @JvmField
        var lastReport: DataReportResult? = null

        @JvmField
        var secondaryInstance: MultiHandler? = null
    }

    /**
     * Sets only kind and leaves both slots null, so any method that casts them fails unless they
     * are assigned later.
     */
    constructor(i: Int, z: Boolean) {
        kind = i
    }

    // Send the key event over the key event channel
    override fun handleEvent(event: KeyEvent, response: KeyEventResponse) {
        val action: Int = event.action
        // Only down and up events are forwarded; any other action is answered as not handled at
        // once, and the combiner is not called for it.
        if (action != KeyEvent.ACTION_DOWN && action != KeyEvent.ACTION_UP) {
            response.onKeyEventHandled(false)
            return
        }
        // Runs for both down and up events, so the combiner in second sees every forwarded key,
        // and its result is sent as the character field.
        val character = (second as DeadKeyCombiner).combine(event.unicodeChar)
        val isPressed: Boolean = (action == KeyEvent.ACTION_DOWN)
        // The innermost wrapper holds the caller's response; it is wrapped again below before
        // being passed with the map.
        val reply = PlatformHandler(0, response)
        val channel = first as ValueProvider
        val map = HashMap<String, Any>()
        map["type"] = if (isPressed) "keydown" else "keyup"
        map["keymap"] = "android"
        map["flags"] = event.flags
        map["plainCodePoint"] = event.getUnicodeChar(0)
        map["codePoint"] = event.unicodeChar
        map["keyCode"] = event.keyCode
        map["scanCode"] = event.scanCode
        map["metaState"] = event.metaState
        map["character"] = character.toString()
        map["source"] = event.source
        map["deviceId"] = event.deviceId
        map["repeatCount"] = event.repeatCount
        // The channel reply is wrapped twice so the receiver's answer reaches response.
        val channelReply = PlatformHandler(11, reply)
        (channel.value as MultiHolder).send(map, channelReply)
    }

    fun findBackend(s: String): CctBackendFactory? {
        // The backend map is built once and cached in second; an empty map is cached too, so later
        // lookups return null without reading the metadata again.
        if (second as Map<*, *>? == null) {
            val b = first as Context
            // Stays null when the PackageManager is missing, the service has no info or the
            // package lookup fails; all three cases lead to the empty map below.
            var metadata: BaseBundle?
            try {
                val packageManager = b.packageManager
                if (packageManager == null) {
                    Log.w(
                        "BackendRegistry",
                        "Context has no PackageManager."
                    )
                    metadata = null
                } else {
                    // Reads the meta-data of the TransportBackendDiscovery service declared for
                    // this context's package.
                    val serviceInfo: ServiceInfo? = packageManager.getServiceInfo(
                        ComponentName(b, TransportBackendDiscovery::class.java),
                        PackageManager.GET_META_DATA
                    )
                    if (serviceInfo != null) {
                        metadata = serviceInfo.metaData
                    } else {
                        Log.w(
                            "BackendRegistry",
                            "TransportBackendDiscovery has no service info."
                        )
                        metadata = null
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Log.w(
                    "BackendRegistry",
                    "Application info not found."
                )
                metadata = null
            }
            val map: Map<String, String>
            if (metadata == null) {
                Log.w(
                    "BackendRegistry",
                    "Could not retrieve metadata, returning empty list of transport backends."
                )
                map = Collections.emptyMap()
            } else {
                val hashMap = HashMap<String, String>()
                // Each meta-data key "backend:<class>" with a String value lists comma-separated
                // names; each non-blank name maps to the key's text after the 8-character prefix.
                // For example, key "backend:a.B" with value "x, y" gives x to a.B and y to a.B.
                for (key in metadata.keySet()) {
                    val value = metadata.get(key)
                    if (value is String && key.startsWith("backend:")) {
                        for (str in value.split(",")) {
                            // Trims spaces and control characters below or equal to ' ' from both
                            // ends, so " y" becomes "y" and an entry of only spaces is skipped.
                            val trim = str.trim { it <= ' ' }
                            if (trim.isNotEmpty()) {
                                // A name listed under several keys keeps the class from whichever
                                // key is read last.
                                hashMap[trim] = key.substring(8)
                            }
                        }
                    }
                }
                map = hashMap
            }
            second = map
        }
        // An unknown name returns null without trying to load anything.
        val str2 = (second as Map<*, *>)[s] as String? ?: return null
        try {
            // The named class must subclass CctBackendFactory and have a no-argument constructor;
            // a class that is not a subclass throws ClassCastException, which none of the catches
            // below handle.
            return Class.forName(str2).asSubclass(CctBackendFactory::class.java)
                .getDeclaredConstructor().newInstance()
        } catch (e: ClassNotFoundException) {
            Log.w("BackendRegistry", "Class $str2 is not found.", e)
        } catch (e: IllegalAccessException) {
            Log.w("BackendRegistry", "Could not instantiate $str2.", e)
        } catch (e: InstantiationException) {
            Log.w("BackendRegistry", "Could not instantiate $str2.", e)
        } catch (e: NoSuchMethodException) {
            Log.w("BackendRegistry", "Could not instantiate $str2", e)
        } catch (e: InvocationTargetException) {
            Log.w("BackendRegistry", "Could not instantiate $str2", e)
        }
        // Reached only after one of the caught reflection failures has been logged.
        return null
    }

    // Runs the wrapped call only if the task was not started or cancelled before.
    override fun call(): ListenableFuture<*> {
        // The state moves from NOT_RUN to STARTED only once, so the wrapped call in second runs at
        // most once; a task that has already started or been cancelled gets a cancelled future.
        if (!(first as SequencedTask).compareAndSet(RunState.NOT_RUN, RunState.STARTED)) {
            val h1 = CancelledFuture.cached
            // Reuses the shared cancelled future when one is cached and creates a new one
            // otherwise.
            return h1 ?: CancelledFuture()
        }
        return (second as AsyncCall).call()
    }

    // Hands o to the collaborator saved in the frame, chosen by the frame's class; a resumed frame
    // returns the result it was resumed with.
    fun dispatchResult(o: Any?, cont: Continuation): Any? {
        when (cont) {
            is PendingContinuation -> {
                // The sign bit of label decides the branch: while it is clear, o and the frame are
                // passed on to the frame's collaborator.
                if (cont.label and Int.MIN_VALUE == 0) {
                    return cont.pending.execute(o, cont)
                }
                // Subtracting Int.MIN_VALUE clears the sign bit, for example a label of
                // Int.MIN_VALUE + 1 becomes 1, and the result stored in the frame is returned.
                cont.label -= Int.MIN_VALUE
                return Coroutines.valueOf(cont.result)
            }
            is ServiceContinuation -> {
                if (cont.label and Int.MIN_VALUE == 0) {
                    return cont.source.resume(o, cont)
                }
                cont.label -= Int.MIN_VALUE
                return Coroutines.valueOf(cont.result)
            }
            else -> {
                // Any frame that is not one of the two classes above must be a
                // ServiceMapContinuation, or the cast throws.
                val f = cont as ServiceMapContinuation
                if (f.label and Int.MIN_VALUE == 0) {
                    return f.source.resume(o, f)
                }
                f.label -= Int.MIN_VALUE
                return Coroutines.valueOf(f.result)
            }
        }
    }

    // Re-queues the trigger and retries later with a doubling delay, reset once past the limit.
    fun onFailure(e1: Throwable) {
        val c = second as TriggerRegistrar
        // The trigger in first goes back on the pending list in both branches below, before the
        // delay is checked.
        c.ensureWorker()
        c.registering = false
        c.pendingTriggers().add(first as PendingTrigger)
        // retryDelay counts seconds and doubles after each scheduled retry. With a limit of 8,
        // retries wait 1, 2, 4 and 8 seconds; the next failure finds 16, which is above 8, so the
        // delay is reset to 1 and no retry is scheduled.
        val intValue: Int = Flags.maxRetryDelay.get(null) as Int
        val j1: Int = c.retryDelay
        val service = c.service as AnalyticsService
        // The check comes before scheduling, so a delay equal to the limit is still used once.
        if (j1 > intValue) {
            c.retryDelay = 1
            val f: Logger = service.logger
            AnalyticsService.checkInitialized(f)
            val v_: LogArg = Logger.safeArg(service.identity().appId())
            val v_1: LogArg = Logger.safeArg(e1.toString())
            f.warn.logPair(v_, v_1, "registerTriggerAsync failed. May try later. App ID, throwable")
            return
        }
        val f: Logger = service.logger
        AnalyticsService.checkInitialized(f)
        val v_: LogArg = Logger.safeArg(service.identity().appId())
        val v_1: LogArg = Logger.safeArg(c.retryDelay.toString())
        val v_2: LogArg = Logger.safeArg(e1.toString())
        f.warn.logTriple("registerTriggerAsync failed. App ID, delay in seconds, throwable", v_, v_1, v_2)
        val j2: Int = c.retryDelay
        // The retry task is created lazily on the first scheduled retry and reused afterwards.
        if (c.retryTask == null) {
            c.retryTask = DelayedTask(c, service, 1)
        }
        // Multiplies by 1000 to convert the seconds in retryDelay into the milliseconds passed to
        // schedule.
        c.retryTask.schedule(j2 * 1000L)
        val j3: Int = c.retryDelay
        c.retryDelay = j3 + j3
    }

    /**
     * A status of 0 posts the typeface on the executor in second; any other status posts a failure
     * notice that carries the status, so both outcomes reach the receiver through that executor.
     */
    fun deliverResult(h_: TypefaceOutcome) {
        val b = h_.status
        val c = second as CallbackExecutor
        val b1 = first as j_2
        if (b == 0) {
            c.execute(TaggedRunnable(b1, 1, h_.typeface))
        } else {
            c.execute(FailureNotice(b1, b))
        }
    }

    // Drops events older than the requested one and removes the requested one.
    fun takeEvent(e_: MotionEventKey): MotionEvent? {
        // Ids in the queue in second are ordered smallest first, and the matching events are kept
        // in the sparse array in first.
        var c: PriorityQueue<Long>
        var b: LongSparseArray<MotionEvent>
        var a1: Long
        // Example: with queued ids 3, 5 and 7 and a request for 5, id 3 is dropped from the queue
        // and its event is removed; the loop stops at 5, which is then polled, and event 5 is
        // returned, leaving 7. A request for 4 drops 3, stops at 5 and returns null, because no
        // event 4 is stored.
        while (true) {
            c = second as PriorityQueue<Long>
            val empty = c.isEmpty()
            b = first as LongSparseArray<MotionEvent>
            a1 = e_.id
            // Stops at the first id not smaller than the requested one, so later events stay
            // queued.
            if (empty || c.peek() >= a1) {
                break
            }
            b.remove(c.poll())
        }
        if (!c.isEmpty() && c.peek() == a1) {
            c.poll()
        }
        // The requested event is removed even when its id was never queued, so each event can be
        // taken only once.
        val event = b.get(a1)
        b.remove(a1)
        return event
    }

    // Queues the call so it starts only after the previously submitted one finished.
    fun submitAsync(z_: AsyncCall, b: Executor): ListenableFuture<*> {
        // The new task starts as NOT_RUN, which the wrapper below needs for call to run it.
        val h_ = SequencedTask(RunState.NOT_RUN)
        h_.delegate = b
        h_.sequencer = this
        // Kind 25 wraps the call together with its task, so the wrapper's call checks and advances
        // that task's state first.
        val a_ = MultiHandler(h_, 25, z_)
        val c0_ = SettableFuture.create<Any>()
        // Swaps in a new unfinished future as the tail, so the next submission waits on it, and
        // gets back the previous tail; the kind 26 constructor starts the chain with a finished
        // future, so the first call does not wait.
        val andSet = (first as AtomicReference<ListenableFuture<*>>).getAndSet(c0_)
        val e0_ = TaskFuture()
        e0_.task = CallTask(e0_, a_)
        // The task runs only after the previous tail completes and is dispatched through the
        // sequenced task, which holds the given executor as its delegate.
        andSet.addListener(e0_, h_)
        // The caller gets a wrapper whose cancellation does not reach the task future.
        val future: ListenableFuture<*> = Futures.nonCancellationPropagating(e0_)
        val f_ = SequenceCleanup(e0_, c0_, andSet, future, h_, 0)
        val e_ = MoreExecutors.directExecutor()
        // The cleanup is attached to both the returned future and the task future on a direct
        // executor, so it runs as soon as either one completes.
        future.addListener(f_, e_)
        e0_.addListener(f_, e_)
        return future
    }

    /**
     * Each call builds a new UploadScheduler from the current values of the two providers.
     */
    override fun get(): Any {
        val b = (first as ValueProvider).value as Context
        val o = (second as ValueProvider).value
        return UploadScheduler(b, o as EventStore)
    }

    fun logCall(b1_: b1_2) {
        try {
            // Uses the base record in first as it stands; no code or time is added.
            sendCall(b1_, first as k1_2)
        } catch (e: Throwable) {
            u_2.i("BillingLogger", "Unable to log.", e)
        }
    }

    fun logCallCode(b1_: b1_2, i: Int) {
        try {
            // The record that carries code i is written back to first, so later log calls on this
            // instance also carry it.
            val r0_: r0_2 = (first as k1_2).g() as j1_2
            r0_.c()
            k1_2.p(r0_.b as k1_2, i)
            first = r0_.a() as k1_2
            logCall(b1_)
        } catch (e: Throwable) {
            u_2.i("BillingLogger", "Unable to log.", e)
        }
    }

    /**
     * The code i is written back to first as in logCallCode, but a nonzero l is added only to a
     * local copy, so the time is not kept for later calls.
     */
    fun logCallCodeTime(b1_: b1_2, i: Int, l: Long) {
        try {
            val r0_: r0_2 = (first as k1_2).g() as j1_2
            r0_.c()
            k1_2.p(r0_.b as k1_2, i)
            var k1_ = r0_.a() as k1_2
            first = k1_
            if (l != 0L) {
                val r0_1: r0_2 = k1_.g() as j1_2
                r0_1.c()
                k1_2.r(r0_1.b as k1_2, l)
                k1_ = r0_1.a() as k1_2
            }
            // Calls sendCall directly instead of logCall, so that the local record holding l is
            // the one sent.
            sendCall(b1_, k1_)
        } catch (e: Throwable) {
            u_2.i("BillingLogger", "Unable to log.", e)
        }
    }

    fun logCallTimeFlag(b1_: b1_2, l: Long, z: Boolean) {
        try {
            // A rebuilt b1_ carries z in its nested part; when l is 0 the stored first is used as
            // it is, otherwise a copy carrying l is used for this call only, and first is not
            // reassigned.
            val r0_: r0_2 = b1_.g() as a1_2
            val r0_1: r0_2 = b1_.o().g() as p1_2
            r0_1.c()
            r1_2.n(r0_1.b as r1_2, z)
            r0_.c()
            b1_2.s(r0_.b as b1_2, r0_1.a() as r1_2)
            val b1_1 = r0_.a() as b1_2
            val b: k1_2
            if (l == 0L) {
                b = first as k1_2
            } else {
                val r0_3: r0_2 = (first as k1_2).g() as j1_2
                r0_3.c()
                k1_2.r(r0_3.b as k1_2, l)
                b = r0_3.a() as k1_2
            }
            sendCall(b1_1, b)
        } catch (e: Throwable) {
            u_2.i("BillingLogger", "Unable to log.", e)
        }
    }

    fun logCallCodeTimeFlag(b1_: b1_2, i: Int, l: Long, z: Boolean) {
        try {
            // Like logCallTimeFlag, except that code i is first written back to first, so the code
            // persists while l applies only to this call.
            val r0_: r0_2 = (first as k1_2).g() as j1_2
            r0_.c()
            k1_2.p(r0_.b as k1_2, i)
            first = r0_.a() as k1_2
            val r0_1: r0_2 = b1_.g() as a1_2
            val r0_3: r0_2 = b1_.o().g() as p1_2
            r0_3.c()
            r1_2.n(r0_3.b as r1_2, z)
            r0_1.c()
            b1_2.s(r0_1.b as b1_2, r0_3.a() as r1_2)
            val b1_1 = r0_1.a() as b1_2
            val b: k1_2
            if (l == 0L) {
                b = first as k1_2
            } else {
                val r0_4: r0_2 = (first as k1_2).g() as j1_2
                r0_4.c()
                k1_2.r(r0_4.b as k1_2, l)
                b = r0_4.a() as k1_2
            }
            sendCall(b1_1, b)
        } catch (e: Throwable) {
            u_2.i("BillingLogger", "Unable to log.", e)
        }
    }

    /**
     * Same pattern as logCallTimeFlag, applied to the other record type and sent through
     * sendResult.
     */
    fun logResultTimeFlag(d1_: d1_2, l: Long, z: Boolean) {
        try {
            val r0_: r0_2 = d1_.g() as c1
            val r0_1: r0_2 = d1_.n().g() as p1_2
            r0_1.c()
            r1_2.n(r0_1.b as r1_2, z)
            r0_.c()
            d1_2.q(r0_.b as d1_2, r0_1.a() as r1_2)
            val d1_1 = r0_.a() as d1_2
            val b: k1_2
            if (l == 0L) {
                b = first as k1_2
            } else {
                val r0_3: r0_2 = (first as k1_2).g() as j1_2
                r0_3.c()
                k1_2.r(r0_3.b as k1_2, l)
                b = r0_3.a() as k1_2
            }
            sendResult(d1_1, b)
        } catch (e: Throwable) {
            u_2.i("BillingLogger", "Unable to log.", e)
        }
    }

    override suspend fun collect(collector: ValueCollector) {
        when (kind) {
            // Kind 18 collects the upstream in first. If that throws, the completion action runs
            // with the error and the error is rethrown; if it does not, the action runs with a
            // null cause on a checked collector that is released afterwards.
            18 -> {
                val c = second as CompletionAction
                try {
                    (first as ValueStream).collect(collector)
                } catch (error: Throwable) {
                    val s_ = FailingCollector(error)
                    // The completion action gets a collector built from the error, and the
                    // original error is rethrown after it.
                    Completions.invokeSafely(s_, c, error)
                    throw error
                }
                val h1 = CheckedCollector(collector, coroutineContext)
                try {
                    c.run(h1, null)
                } finally {
                    h1.release()
                }
            }
            // Kind 19 runs the start action on a checked collector, releases that collector, and
            // only then collects the upstream in second.
            19 -> {
                val h1 = CheckedCollector(collector, coroutineContext)
                try {
                    (first as StartAction).run(h1)
                } finally {
                    h1.release()
                }
                (second as ValueStream).collect(collector)
            }
            // Kind 20 creates a new ValueRef for each collection, so repeated collections do not
            // share mapped state.
            20 -> {
                val m_ = ValueRef()
                val c = second as Mapping
                val k_ = RefCollector(m_, collector, c)
                (first as MultiHandler).collect(k_)
            }
            else -> {
                // The remaining kinds collect the upstream through a collector limited by the
                // condition in second.
                val b = first as MultiHandler
                val c = second as Condition
                val g1 = LimitingCollector(c, collector)
                try {
                    b.collect(g1)
                } catch (a_: AbortException) {
                    // Only an abort raised by this call's own collector ends collection quietly;
                    // an abort from any other collector, such as a nested one, is rethrown.
                    if (a_.owner !== g1) {
                        throw a_
                    }
                    // After an early stop, collection still ends with an exception if the
                    // coroutine has been cancelled.
                    coroutineContext.ensureActive()
                }
            }
        }
    }

    /**
     * Builds a new record from the base record in first and g1_ and logs it to the sink in second.
     */
    fun logEntry(g1_: g1_2) {
        try {
            val s1_: s1_2 = t1_2.t()
            s1_.d(first as k1_2)
            s1_.c()
            t1_2.p(s1_.b as t1_2, g1_)
            val t1_ = s1_.a() as t1_2
            (second as PluginEventSink).log(t1_)
        } catch (e: Throwable) {
            u_2.i("BillingLogger", "Unable to log.", e)
        }
    }

    override fun onMethodCall(call: MethodCall, result: MethodResult) {
        val arguments: Any? = call.arguments
        // Arguments that are not a Map are rejected before the tracker is touched, so the stored
        // reply stays as it was.
        if (arguments !is Map<*, *>) {
            throw IllegalArgumentException("Map arguments expected")
        }
        val tracker = second as ShareResultTracker
        val pending = tracker.callbackPending
        // When callbackPending was set, the stored reply is replaced without being answered;
        // otherwise an earlier stored reply is answered with the unavailable code first.
        if (pending.compareAndSet(true, false)) {
            SharePlusPendingIntent.a = ""
            pending.set(false)
            // The new result is stored as the pending reply whatever the method is, including
            // calls that end in notImplemented below.
            tracker.pendingResult = result
        } else {
            val previous = tracker.pendingResult
            previous?.success("dev.fluttercommunity.plus/share/unavailable")
            SharePlusPendingIntent.a = ""
            pending.set(false)
            tracker.pendingResult = result
        }
        if (call.method == "share") {
            val callback = ShareCallback(this, 0, result)
            val handler = first as ShareHandler
            val task = ShareTask(handler, callback, arguments, null)
            // The share runs as a job in the handler's scope, and its callback holds the same
            // result.
            Jobs.launch(handler.scope, null, task, 3)
        } else {
            result.notImplemented()
        }
    }

    /**
     * Builds a record from the base record in first and w1_ and logs it to the sink in second.
     */
    fun logUpdate(w1_: w1_2) {
        try {
            val e = second as PluginEventSink
            val s1_: s1_2 = t1_2.t()
            s1_.d(first as k1_2)
            s1_.c()
            t1_2.r(s1_.b as t1_2, w1_)
            e.log(s1_.a() as t1_2)
        } catch (e: Throwable) {
            u_2.i("BillingLogger", "Unable to log.", e)
        }
    }

    /**
     * A null argument logs nothing; otherwise the same base record is combined with x and logged.
     */
    fun logExtra(x: x1?) {
        if (x == null) {
            return
        }
        try {
            val s1_: s1_2 = t1_2.t()
            s1_.d(first as k1_2)
            s1_.c()
            t1_2.s(s1_.b as t1_2, x)
            (second as PluginEventSink).log(s1_.a() as t1_2)
        } catch (e: Throwable) {
            u_2.i("BillingLogger", "Unable to log.", e)
        }
    }

    fun sendCall(b1_: b1_2?, k1_: k1_2) {
        // A null record is ignored, so callers may pass optional values; any failure while
        // building or sending is caught and logged under the BillingLogger tag.
        if (b1_ == null) {
            return
        }
        try {
            val s1_: s1_2 = t1_2.t()
            s1_.d(k1_)
            s1_.c()
            t1_2.n(s1_.b as t1_2, b1_)
            val t1_ = s1_.a() as t1_2
            (second as PluginEventSink).log(t1_)
        } catch (e: Throwable) {
            u_2.i("BillingLogger", "Unable to log.", e)
        }
    }

    fun sendResult(d1_: d1_2?, k1_: k1_2) {
        // Same as sendCall for the other record type: a null record does nothing, and the base k1_
        // is combined with it before it is logged.
        if (d1_ == null) {
            return
        }
        try {
            val s1_: s1_2 = t1_2.t()
            s1_.d(k1_)
            s1_.c()
            t1_2.o(s1_.b as t1_2, d1_)
            (second as PluginEventSink).log(s1_.a() as t1_2)
        } catch (e: Throwable) {
            u_2.i("BillingLogger", "Unable to log.", e)
        }
    }

    override fun toString(): String {
        return when (kind) {
            // Kind 24 shows the bundle path from first and the library path and function name from
            // second.
            24 -> {
                val builder = StringBuilder("DartCallback( bundle path: ").append(first as String?)
                    .append(", library path: ")
                val c = second as FlutterCallbackInformation
                g_2.e(builder.append(c.callbackLibraryPath).append(", function: "), c.callbackName, " )")
            }
            // Kind 25 shows the wrapped call, which makes sequenced tasks readable in logs.
            25 -> (second as AsyncCall).toString()
            else -> super.toString()
        }
    }

    /**
     * Kind 13 stores the list in first and the billing response in second.
     */
    constructor(c: BillingResponse, b: ArrayList<*>) {
        kind = 13
        first = b
        second = c
    }

    /**
     * Both slots are cleared first, then set to the two service objects built from the same
     * context and string.
     */
    constructor(context: Context, s: String) {
        kind = 0
        first = null
        second = null
        val ab1 = ab()
        ab1.a(s)
        val h = h_2(context)
        first = h.a(BugTrackMessageService::class.java, ab1) as BugTrackMessageService
        second = h.a(DataReportService::class.java, ab1) as DataReportService
    }

    constructor(o: Any?, i: Int, o1: Any?) {
        kind = i
        first = o
        second = o1
    }

    constructor(list: List<*>, list1: List<*>) {
        kind = 10
        // Throws ClassCastException when either list is not an AbstractCollection.
        first = list as AbstractCollection<*>
        second = list1 as AbstractCollection<*>
    }

    /**
     * Kind 5; first is assigned before the null check on the connector.
     */
    constructor(c: ServiceConnector, b: String) {
        kind = 5
        first = b
        Objects.requireNonNull(c)
        second = c
    }

    /**
     * Kind 6 is the shape that onFailure needs: the pending trigger in first and the registrar in
     * second.
     */
    constructor(c: TriggerRegistrar, b: PendingTrigger) {
        kind = 6
        first = b
        Objects.requireNonNull(c)
        second = c
    }

    /**
     * Kind 7 leaves first null and keeps only the processor.
     */
    constructor(c: EventProcessor) {
        kind = 7
        Objects.requireNonNull(c)
        second = c
    }

    // Falls back to a disabled sink when the "proto" transport cannot be set up.
    constructor(context: Context, b: k1_2) {
        // The sink is stored in second in both outcomes, so the log methods never find it null; b
        // becomes the base record in first that every log record starts from.
        kind = 12
        val d_ = PluginEventSink()
        try {
            TransportHub.initialize(context)
            val e1: Composite = TransportHub.instance().factoryFor(UploadDestination.DEFAULT)
            val b_ = WireEncoding("proto")
            val c_ = BytesTransformer(2)
            val b1 = e1.encodings as Set<*>
            // Any failure here, including an unsupported "proto" encoding, is caught below and
            // leaves the sink disabled.
            if (!b1.contains(b_)) {
                throw IllegalArgumentException(
                    String.format(
                        "%s is not supported byt this factory. Supported encodings are: %s.",
                        b_, b1
                    )
                )
            }
            d_.transport = Composite(e1.route as RouteContext, b_, c_, e1.runtime as TransportHub)
        } catch (e: Throwable) {
            d_.disabled = true
        }
        second = d_
        first = b
    }

    /**
     * Kind 8 holds the service in second and the value in first.
     */
    constructor(c: AppMeasurementDynamiteService, b: d3_2) {
        kind = 8
        Objects.requireNonNull(c)
        second = c
        first = b
    }

    @Throws(JSONException::class)
    constructor(s: String) {
        // Keeps the parsed object in first and builds the product list in second; malformed JSON
        // throws JSONException from this constructor.
        kind = 11
        val obj = JSONObject(s)
        first = obj
        // A missing "products" array leaves an empty list, and entries that are not objects are
        // skipped.
        val array = obj.optJSONArray("products")
        val list = ArrayList<ProductInfo>()
        if (array != null) {
            for (i in 0 until array.length()) {
                val object1 = array.optJSONObject(i)
                if (object1 != null) {
                    list.add(ProductInfo(object1))
                }
            }
        }
        second = list
    }

    /**
     * Kind 14 is the shape that onMethodCall needs: the share handler in first and the result
     * tracker in second.
     */
    constructor(b: ShareHandler, c: ShareResultTracker) {
        kind = 14
        first = b
        second = c
    }

    /**
     * Kind 16 is the shape that handleEvent needs, with a new dead-key combiner for each instance.
     */
    constructor(b: ValueProvider) {
        kind = 16
        second = DeadKeyCombiner()
        first = b
    }

    constructor(i: Int) {
        kind = i
        when (i) {
            // Kind 17 is the shape that takeEvent needs: events by id and a queue of their ids.
            17 -> {
                first = LongSparseArray<MotionEvent>()
                second = PriorityQueue<Long>()
            }
            26 -> {
                // Kind 26 starts the chain with an already finished future, so the first
                // submitAsync call does not wait.
                first = AtomicReference<ListenableFuture<*>>(Futures.immediateVoidFuture())
                second = Composite(14, false)
            }
            else -> {
                // Every other kind gets a lock and an insertion-ordered map, for example kind 3
                // from the Source constructor.
                first = ReentrantLock()
                second = LinkedHashMap<Any?, Any?>()
            }
        }
    }

    constructor(b: Source) {
        kind = 4
        // Kind 4 keeps the source in first and a new kind 3 instance, with its own lock and map,
        // in second.
        val a_ = MultiHandler(3)
        first = b
        second = a_
    }

    constructor(b: Context) {
        // Kind 27 leaves second null, so the first findBackend call builds and caches the backend
        // map.
        kind = 27
        second = null
        first = b
    }

    constructor(manager: AssetManager, b: String, c: FlutterCallbackInformation) {
        // Kind 24 keeps the bundle path and callback information for toString; the asset manager
        // is not stored.
        kind = 24
        first = b
        second = c
    }
}
