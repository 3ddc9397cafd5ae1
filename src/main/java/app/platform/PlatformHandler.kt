/*
 * Routes many unrelated callbacks through one class: the integer kind picks a branch and target
 * holds the object that branch works on, cast to the type that branch expects. runTask does
 * event-store database work: it reads dropped-event counts, counts old events, clears
 * dropped-event rows while stamping an upload time, or reschedules every transport context that
 * still has events. postUpload sends a batch as gzipped JSON by HTTP POST and maps the outcome or
 * failure to a BackendResponse. The other methods forward billing, credential, key-event, insets,
 * authorization and method-channel results to target, so a handler must be built with the kind and
 * target type that the called method casts to.
 */
package app.platform

import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.util.Base64
import android.util.Log
import android.view.View
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl
import firebase.AppInstance
import authorization.AuthorizationError
import authorization.AuthorizationErrorType
import backend.BackendConfig
import backend.BackendRequest
import billing.CallbackApi
import billing.ChannelReply
import billing.ConfigResponse
import billing.DetailsResponse
import billing.PurchasesResponse
import billing.ReplyCallback
import billing.ResultDispatcher
import billing.UserChoiceDetails
import billing.UserChoiceProduct
import billingclient.KeyEventResponse
import billingclient.PluginResult
import billingclient.ProductInfo
import builders.PersistedEventBuilder
import calendar.CalendarListTask
import calendar.ResultChannel
import callback.ResultCallback
import callbacks.CompletionHandler
import channel.BinaryMessenger
import channel.MessageCodec
import channel.MessageReply
import channel.MethodCall
import channel.MethodCallHandler
import channel.MethodResult
import cn.tyjwkj.coachtally.MainActivity
import collections.ListUtils
import collections.MapUtils
import components.ComponentProvider
import components.Qualified
import container.ComponentContainer
import converters.Converters
import credentials.CredentialClearCallback
import credentials.CredentialRequestCallback
import encoders.UserAgentSource
import encoding.EncodingException
import errors.RemoteError
import eventstore.DroppedEventCountQuery
import eventstore.LogEventStore
import failures.Failures
import functions.Resumable
import guard.CriticalSection
import handlers.ResultHandler
import holder.MultiHolder
import insets.InsetsImpl
import insets.InsetsListener
import insets.WindowInsetsWrapper
import json.JsonEncoderOptions
import json.JsonEventWriter
import logging.Logger
import mapping.CursorRowMapper
import metrics.LogEventDroppedCounts
import priority.PriorityMapper
import protocol.LogResponse
import core.ValuePair
import replies.AuthorizationReply
import response.BackendResponse
import results.Outcome
import service.InstanceState
import service.ServiceConsumer
import service.ServiceInstance
import tasks.FailureListener
import tasks.ResultListener
import tasks.TaskCompleteListener
import tasks.TaskState
import app.market.BackgroundTask
import app.market.CalendarEventQuery
import app.market.IncomingShareHandler
import app.bridge.MultiHandler
import text.StringUtils
import transport.PersistedEvent
import upload.TransactionTask
import upload.TransportContextTask
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import org.json.JSONException
import org.json.JSONObject

// One handler class shared by several callbacks; `kind` selects the behaviour.
class PlatformHandler : MethodCallHandler, TaskCompleteListener, InsetsListener, MessageReply, CriticalSection, ComponentProvider, FailureListener, ResultListener {
	/**
	 * Selects the branch in methods that switch on it; methods that never read it behave the same
	 * for every kind.
	 */
	val kind: Int
	/**
	 * The object each method acts on; its required type depends on kind and on the method called,
	 * and a mismatch throws ClassCastException at the cast.
	 */
	val target: Any?

	constructor(kind: Int, target: Any?) {
		this.kind = kind
		this.target = target
	}

	override fun runTask(): Any? {
		// Kind 12 reads every dropped-event row inside one transaction; CursorRowMapper in mode 3
		// fills the events map and the holder as it walks the cursor, and its result is returned
		// as the dropped counts.
		if (this.kind == 12) {
			val h: LogEventStore = this.target as LogEventStore
			// The holder starts with an empty items list and an empty first string and is handed
			// to the mapper together with the map.
			val map: MultiHolder = MultiHolder(6, false)
			map.second = null
			map.items = ArrayList<Any?>()
			map.extra = null
			map.first = ""
			val events: HashMap<Any?, Any?> = HashMap()
			val db: SQLiteDatabase = h.getDb()
			db.beginTransaction()
			val metricsListJson: LogEventDroppedCounts
			try {
				metricsListJson = LogEventStore.tryWithCursor(
					db.rawQuery(
						"SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
						arrayOf<String>()
					),
					CursorRowMapper(
						h,
						events,
						map,
						3
					)
				) as LogEventDroppedCounts
				// Reached only if the query and mapping finished; a throw skips it, so
				// endTransaction rolls back instead of committing.
				db.setTransactionSuccessful()
			} finally {
				db.endTransaction()
			}
			return metricsListJson
		}
		// Kind 13 passes a cutoff of now minus the configured clean-up age to a query run in a
		// transaction; for example, now 10,000 ms with age 3,000 ms gives a cutoff of 7,000.
		if (this.kind == 13) {
			val h: LogEventStore = this.target as LogEventStore
			val currentTimeMs: Long = h.clock.getTime()
			val l: Long = h.config.eventCleanUpAge
			return h.inTransaction(DroppedEventCountQuery(h, currentTimeMs - l)) as Int
		}
		if (this.kind == 14) {
			// Kind 14 gets the store through the TransactionTask wrapper rather than from target
			// directly.
			val h: LogEventStore = (this.target as TransactionTask).store as LogEventStore
			val db: SQLiteDatabase = h.getDb()
			db.beginTransaction()
			try {
				// Deleting the dropped counts and recording the upload time share one transaction,
				// so either both take effect or neither does.
				db.compileStatement("DELETE FROM log_event_dropped").execute()
				val k: Long = h.clock.getTime()
				db.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + k)
					.execute()
				db.setTransactionSuccessful()
				// Returning inside try still runs finally, so endTransaction commits after
				// setTransactionSuccessful.
				return null
			} finally {
				db.endTransaction()
			}
		}
		// Any other kind collects each transport context that has at least one event row; distinct
		// keeps a context joined to many events from appearing more than once.
		val task: TransportContextTask = this.target as TransportContextTask
		val db: SQLiteDatabase = (task.eventStore as LogEventStore).getDb()
		db.beginTransaction()
		val persistedEvents: ArrayList<PersistedEvent>
		try {
			val rawQuery: Cursor = db.rawQuery(
				"SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
				arrayOf<String>()
			)
			try {
				persistedEvents = ArrayList()
				while (rawQuery.moveToNext()) {
					val c: PersistedEventBuilder = PersistedEvent.builder()
					c.setBackendName(rawQuery.getString(1))
					c.priority = PriorityMapper.fromInt(rawQuery.getInt(2))
					val str: String? = rawQuery.getString(3)
					var a: ByteArray? = null
					if (str != null) {
						// Extras are stored as Base64 text. A null column stays null instead of becoming
						// an empty array.
						a = Base64.decode(str, Base64.DEFAULT)
					}
					c.extras = a
					persistedEvents.add(c.build())
				}
			} finally {
				// The cursor is closed even if decoding or building an event throws.
				rawQuery.close()
			}
			db.setTransactionSuccessful()
		} finally {
			db.endTransaction()
		}
		// Scheduling runs only after the cursor is closed and the transaction has ended; each
		// context is passed to the scheduler with the arguments 1 and false.
		for (persistedEvent in persistedEvents) {
			task.scheduler.schedule(persistedEvent, 1, false)
		}
		return null
	}

	/**
	 * Pads the target view top and bottom by the system insets, with zero left and right padding,
	 * and returns the same wrapper instead of a consumed one.
	 */
	override fun applyWindowInsets(windowInsetsWrapper: WindowInsetsWrapper): WindowInsetsWrapper {
		val a: InsetsImpl = windowInsetsWrapper.impl
		val b: Int = a.getSystemInsets().top
		val v: View = this.target as View
		v.setPadding(0, b, 0, a.getSystemInsets().bottom)
		return windowInsetsWrapper
	}

	/**
	 * Maps the outcome to a BackendResponse of status code, optional redirect URL and wait time.
	 * Connection failures become 500 and encode or write failures become 400 without throwing; an
	 * IOException raised after the body is sent, such as while reading the status, propagates to
	 * the caller.
	 */
	@Throws(IOException::class)
	fun postUpload(request: Any?): BackendResponse {
		val m: BackendRequest = request as BackendRequest
		val config: BackendConfig = this.target as BackendConfig
		val url: URL = m.url
		val tag: String = Logger.getTag("CctTransportBackend")
		if (Log.isLoggable(tag, Log.INFO)) {
			Log.i(tag, String.format("Making request to: %s", url))
		}
		val httpURLConnection: HttpURLConnection =
			m.url.openConnection() as HttpURLConnection
		// The connect timeout is fixed at 30 seconds, while the read timeout comes from the
		// config.
		httpURLConnection.setConnectTimeout(30000)
		httpURLConnection.setReadTimeout(config.readTimeout)
		httpURLConnection.setDoOutput(true)
		// Redirects are not followed, so 301, 302 and 307 reach the code below and their Location
		// header is returned to the caller.
		httpURLConnection.setInstanceFollowRedirects(false)
		httpURLConnection.setRequestMethod("POST")
		httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.1.8 android/")
		httpURLConnection.setRequestProperty("Content-Encoding", "gzip")
		httpURLConnection.setRequestProperty("Content-Type", "application/json")
		httpURLConnection.setRequestProperty("Accept-Encoding", "gzip")
		// The API key header is sent only when the request carries a key.
		val str: String? = m.apiKey
		if (str != null) {
			httpURLConnection.setRequestProperty("X-Goog-Api-Key", str)
		}
		try {
			// The nested use blocks close the gzip stream before the output stream, so the gzip
			// trailer is written before the body ends; the JSON writer is flushed explicitly
			// before that close.
			httpURLConnection.getOutputStream().use { outputStream ->
				GZIPOutputStream(outputStream).use { buffer ->
					val writer = BufferedWriter(OutputStreamWriter(buffer))
					val options: JsonEncoderOptions = config.dataEncoder.encoderConfig as JsonEncoderOptions
					val a: JsonEventWriter = JsonEventWriter(
						writer,
						options.objectEncoders,
						options.valueEncoders,
						options.fallbackEncoder,
						options.ignoreNullValues
					)
					a.write(m.batch)
					a.finish()
					a.jsonWriter.flush()
				}
			}
		} catch (e: ConnectException) {
			// ConnectException and UnknownHostException are IOExceptions, so they must be caught
			// before the generic IOException clause to be reported as 500 rather than 400.
			Logger.error(e, "CctTransportBackend", "Couldn't open connection, returning with 500")
			return BackendResponse(500, null, 0L)
		} catch (e: UnknownHostException) {
			Logger.error(e, "CctTransportBackend", "Couldn't open connection, returning with 500")
			return BackendResponse(500, null, 0L)
		} catch (e: EncodingException) {
			Logger.error(e, "CctTransportBackend", "Couldn't encode request, returning with 400")
			return BackendResponse(400, null, 0L)
		} catch (e: IOException) {
			Logger.error(e, "CctTransportBackend", "Couldn't encode request, returning with 400")
			return BackendResponse(400, null, 0L)
		}
		val iResponseCode: Int = httpURLConnection.getResponseCode()
		val statusTag: String = Logger.getTag("CctTransportBackend")
		if (Log.isLoggable(statusTag, Log.INFO)) {
			Log.i(statusTag, String.format("Status Code: %d", iResponseCode))
		}
		Logger.debug(
			"CctTransportBackend",
			"Content-Type: %s",
			httpURLConnection.getHeaderField("Content-Type")
		)
		Logger.debug(
			"CctTransportBackend",
			"Content-Encoding: %s",
			httpURLConnection.getHeaderField("Content-Encoding")
		)
		// Redirect statuses skip to the Location branch; any other non-200 code returns at once
		// with no wait time, for example 503 gives (503, null, 0).
		if (iResponseCode != 302 && iResponseCode != 301 && iResponseCode != 307) {
			if (iResponseCode != 200) {
				return BackendResponse(iResponseCode, null, 0L)
			}
			httpURLConnection.getInputStream().use { inputStream ->
				val stream = if ("gzip" == httpURLConnection.getHeaderField("Content-Encoding")) {
					GZIPInputStream(inputStream)
				} else {
					inputStream
				}
				stream.use { responseStream ->
					val waitMillis: Long =
						LogResponse.fromJson(BufferedReader(InputStreamReader(responseStream))).nextRequestWaitMillis
					// Returning inside use closes the response stream before the method exits.
					return BackendResponse(iResponseCode, null, waitMillis)
				}
			}
		}
		// For 301, 302 or 307, the Location header becomes the response's redirect URL with a zero
		// wait time.
		val str3: String? = httpURLConnection.getHeaderField("Location")
		return BackendResponse(iResponseCode, URL(str3), 0L)
	}

	/**
	 * Kind 16 returns target as a ready instance; other kinds build a ServiceInstance from the
	 * container's context, the app's persistence key, every registered ServiceConsumer, the
	 * user-agent provider and the executor qualified by target.
	 */
	override fun createInstance(componentContainer: ComponentContainer): Any? {
		if (this.kind == 16) {
			return this.target
		}
		val context: Context = componentContainer.get(Context::class.java) as Context
		val g: AppInstance =
			componentContainer.get(AppInstance::class.java) as AppInstance
		return ServiceInstance(
			context,
			g.getPersistenceKey(),
			componentContainer.setOf(Qualified.unqualified(ServiceConsumer::class.java)),
			componentContainer.getProvider(UserAgentSource::class.java),
			componentContainer.getQualified(this.target as Qualified) as Executor
		)
	}

	fun replySuccess(result: PluginResult) {
		// Converts the plugin result to a billing result and hands it to the target callback.
		ResultDispatcher.dispatch(Converters.toBillingResult(result), target as ResultCallback)
	}

	fun replyResult(result: PluginResult) {
		// The config variant pairs the converted result with an empty string before dispatching.
		ResultDispatcher.dispatch(ConfigResponse(Converters.toBillingResult(result), ""), target as ResultCallback)
	}

	/**
	 * Bridges a task to a suspended continuation. Success resumes with the task result; failure
	 * resumes with a wrapped exception, using a generic Unknown error when the task reports none,
	 * so resumeWith always gets a failure value.
	 */
	override fun onTaskComplete(task: TaskState) {
		val continuation: Resumable = this.target as Resumable
		if (task.isSuccessful()) {
			continuation.resumeWith(Outcome(task.getResult()))
		} else {
			val e: Exception? = task.getException()
			val failure = Failures.createFailure(if (e == null) Exception("Unknown error") else e)
			continuation.resumeWith(Outcome(failure))
		}
	}

	fun replyError(result: PluginResult) {
		// The details variant, like the config one, pairs the converted result with an empty
		// string.
		ResultDispatcher.dispatch(DetailsResponse(Converters.toBillingResult(result), ""), target as ResultCallback)
	}

	override fun onMessage(o: Any?) {
		var z = false
		// Kinds other than 11 treat the message as the reply to removing a strong reference. A
		// list with more than one element is an error reply built from its code, message and
		// details entries, and a non-list means the channel could not be reached; both error paths
		// log the instance identifier.
		if (this.kind != 11) {
			val z2: Boolean = o is List<*>
			val instanceId: Long = (this.target as InstanceState).identifier
			if (z2) {
				val list: List<*> = o as List<*>
				if (list.size > 1) {
					Failures.createFailure(
						RemoteError(
							list[0] as String,
							list[1] as String,
							list[2] as String?
						)
					)
					Log.e("PigeonProxyApiRegistrar", "Failed to remove Dart strong reference with identifier: " + instanceId)
				}
			} else {
				Failures.createFailure(
					RemoteError(
						"channel-error",
						"Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference'.",
						""
					)
				)
				Log.e("PigeonProxyApiRegistrar", "Failed to remove Dart strong reference with identifier: " + instanceId)
			}
			return
		}
		// Kind 11 handles a key-event reply: a null message or unreadable JSON leaves handled
		// false. target is itself a PlatformHandler whose own target is the KeyEventResponse that
		// receives the flag.
		if (o != null) {
			try {
				z = (o as JSONObject).getBoolean("handled")
			} catch (e: JSONException) {
				Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e)
			}
		}
		((this.target as PlatformHandler).target as KeyEventResponse).onKeyEventHandled(z)
	}

	/**
	 * Pairs the converted result with the purchases converted from the list before dispatching to
	 * the callback.
	 */
	fun replyWithList(h: PluginResult, list: List<Any?>) {
		ResultDispatcher.dispatch(
			PurchasesResponse(Converters.toBillingResult(h), Converters.toPurchaseList(list)),
			this.target as ResultCallback
		)
	}

	/**
	 * Kinds 5 and 6 forward to the credential provider's request and clear callbacks, kinds 8 and
	 * 9 deliver to a ResultChannel, and every other kind completes a CompletionHandler.
	 */
	override fun dispatchResult(o: Any?) {
		if (this.kind == 5) {
			CredentialProviderPlayServicesImpl.`$r8$lambda$wNyRQU4FRR3qZkFIXqBcIQRWXcc`(
				this.target as CredentialRequestCallback,
				o
			)
		} else if (this.kind == 6) {
			CredentialProviderPlayServicesImpl.`$r8$lambda$NQbSk4pvJcM237tlhW3qXRMIF0Y`(
				this.target as CredentialClearCallback,
				o
			)
		} else if (this.kind == 8 || this.kind == 9) {
			(this.target as ResultChannel).deliver(o)
		} else {
			(this.target as CompletionHandler).complete(o)
		}
	}

	/**
	 * Builds user-choice details from the JSON in first and the products in second, then sends
	 * them on a named channel using the target api's messenger and codec.
	 */
	fun onUserChoiceBilling(a: ValuePair) {
		val jSONObject: JSONObject = a.first as JSONObject
		val optString: String = jSONObject.optString("originalExternalTransactionId")
		// optString returns an empty string for a missing key, so an empty original id is sent as
		// null, while a missing token is sent as an empty string.
		val optString2: String? =
			if (optString.isEmpty()) null else optString
		val optString3: String = jSONObject.optString("externalTransactionToken")
		val arrayList = a.second as ArrayList<ProductInfo>
		// The list is sized to the product count before each product is converted.
		val arrayList2: ArrayList<UserChoiceProduct> = ArrayList<UserChoiceProduct>(
			ListUtils.collectionSize(arrayList)
		)
		for (detail in arrayList) {
			val productId: String = detail.id
			val productType: String = detail.type
			val type = Converters.toProductType(productType)
			arrayList2.add(UserChoiceProduct(productId, detail.offerToken, type))
		}
		val i: UserChoiceDetails = UserChoiceDetails(optString2, optString3, arrayList2)
		val h: ResultHandler = ResultHandler(4)
		val replyCallback: ReplyCallback = ReplyCallback(0, h)
		val api: CallbackApi = this.target as CallbackApi
		// Appending an empty suffix leaves the channel name unchanged.
		val str: String = StringBuilder("dev.flutter.pigeon.in_app_purchase_android.InAppPurchaseCallbackApi.userSelectedalternativeBilling")
			.append("").toString()
		val codec: MessageCodec = CallbackApi.codec.getValue() as MessageCodec
		val messenger: BinaryMessenger = api.binaryMessenger
		MultiHolder(messenger, str, codec, null, 8).send(Converters.toMessage(i), ChannelReply(replyCallback, str, 2))
	}

	override fun onMethodCall(call: MethodCall, reply: MethodResult) {
		when (this.kind) {
			// Kind 1 serves calendar methods; target holds the executor in first, the activity in
			// second and any pending permission reply in extra.
			1 -> {
				val value: String? = call.method
				if (value != null) {
					val a: MultiHolder = this.target as MultiHolder
					val executorService: Executor = a.first as ExecutorService
					val activity: MainActivity = a.second as MainActivity
					// Switching on hashCode and then checking equals behaves like a string when; a
					// name whose hash matches but whose text differs falls through to
					// notImplemented.
					when (value.hashCode()) {
						-1994805769 -> if (value == "listCalendars") {
							val listTask: CalendarListTask = CalendarListTask(1, a)
							// Calendars are listed on the executor only when READ_CALENDAR is
							// granted; otherwise the reply is permission_denied at once.
							if (activity.checkSelfPermission("android.permission.READ_CALENDAR") == PackageManager.PERMISSION_GRANTED) {
								executorService.execute(BackgroundTask(listTask, a, reply, 0))
								return
							}
							reply.error(
								"permission_denied",
								"\u6ca1\u6709\u65e5\u5386\u6743\u9650",
								null
							)
							return
						}
						-34336937 -> if (value == "listEvents") {
							// Arguments can arrive as any Number subtype, so each bound is widened
							// to Long and stays null when absent.
							val number: Number? = call.argument("start") as Number?
							val start: Long? = if (number != null) number.toLong() else null
							val number1: Number? = call.argument("end") as Number?
							val end: Long? = if (number1 != null) number1.toLong() else null
							val iterable: List<String>? = call.argument("calendarIds") as List<String>?
							var arrayList2: List<Long>?
							if (iterable != null) {
								val arrayList = ArrayList<Long>()
								arrayList2 = arrayList
								// Ids that don't parse are dropped, so ["3", "x"] gives [3].
								for (str in iterable) {
									val f: Long? = StringUtils.toLongOrNull(str)
									if (f != null) {
										arrayList.add(f)
									}
								}
							} else {
								arrayList2 = null
							}
							if (arrayList2 == null) {
								arrayList2 = emptyList()
							}
							// Both bounds are required, end must be strictly after start, and at
							// least one id must remain; start 100 with end 100 fails with
							// invalid_args.
							if (start != null && end != null && end > start && !arrayList2.isEmpty()) {
								val query: CalendarEventQuery =
									CalendarEventQuery(a, start, end, arrayList2)
								if (activity.checkSelfPermission("android.permission.READ_CALENDAR") == PackageManager.PERMISSION_GRANTED) {
									executorService.execute(BackgroundTask(query, a, reply, 0))
									return
								}
								reply.error(
									"permission_denied",
									"\u6ca1\u6709\u65e5\u5386\u6743\u9650",
									null
								)
								return
							}
							reply.error(
								"invalid_args",
								"\u65e5\u7a0b\u8303\u56f4\u4e0d\u6b63\u786e",
								null
							)
							return
						}
						171850761 -> if (value == "hasPermission") {
							reply.success(
								if (activity.checkSelfPermission("android.permission.READ_CALENDAR") != PackageManager.PERMISSION_GRANTED) false else true
							)
							return
						}
						746581438 -> if (value == "requestPermission") {
							if (activity.checkSelfPermission("android.permission.READ_CALENDAR") == PackageManager.PERMISSION_GRANTED) {
								reply.success(true)
								return
							}
							// Only one permission request may be pending; a second call while
							// extra still holds a reply gets busy.
							if (a.extra != null) {
								reply.error(
									"busy",
									"\u6b63\u5728\u8bf7\u6c42\u65e5\u5386\u6743\u9650",
									null
								)
								return
							}
							// The reply is kept in extra, which also blocks further requests until
							// extra is cleared.
							a.extra = reply
							activity.requestPermissions(
								arrayOf<String>("android.permission.READ_CALENDAR"),
								7301
							)
							return
						}
					}
				}
				reply.notImplemented()
			}
			// Kind 2 returns the pending shared data once and then clears it, so a second call
			// gets null.
			2 -> {
				if (call.method == "takePendingFile") {
					val e: IncomingShareHandler = this.target as IncomingShareHandler
					reply.success(e.pendingData)
					e.pendingData = null
				} else {
					reply.notImplemented()
				}
			}
			else -> {
				// Remaining kinds answer device identity with brand and manufacturer, or open a
				// market.
				val method: String? = call.method
				if (method == "getDeviceIdentity") {
					reply.success(
						MapUtils.mapOf(
							*arrayOf<ValuePair>(ValuePair("brand", Build.BRAND), ValuePair("manufacturer", Build.MANUFACTURER))
						)
					)
				} else if (method == "openMarket") {
					// target pairs a string with a function taking the market name and that
					// string; a non-map argument or a non-string market replies false without
					// calling it.
					val a: ValuePair = this.target as ValuePair
					val arguments: Any? = call.arguments
					val map: Map<*, *>? = if (arguments is Map<*, *>) arguments else null
					val market: Any? = if (map != null) {
						map.get("market")
					} else {
						null
					}
					val brand: String? = if (market is String) market else null
					val opened: Boolean = if (brand != null) {
						(a.second as (String, String) -> Any?).invoke(
							brand,
							a.first as String
						) as Boolean
					} else {
						false
					}
					reply.success(opened)
				} else {
					reply.notImplemented()
				}
			}
		}
	}

	/**
	 * Wraps the exception message, which may be null, as an authorization failure and sends it to
	 * the target callback.
	 */
	override fun onAuthorizeFailed(e: Exception) {
		val c: AuthorizationError = AuthorizationError(
			AuthorizationErrorType.AUTHORIZE_FAILURE,
			e.message,
			null
		)
		AuthorizationReply.sendError(
			this.target as ResultCallback,
			c
		)
	}
}
