package app.messaging

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.chart.MessageStatus
import app.image.Contract
import app.image.EventRecord
import app.image.MessageClient
import app.inbox.folderNames
import app.inbox.getMessageClass
import app.landing.CachedImageInfo
import app.landing.LandingImageStore
import com.ralrerix.myoldmutual.MyRalreRixApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.yield
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Date
import java.util.Locale
import kotlin.coroutines.CoroutineContext

/**
 * Caches the messages and threads fetched from the messaging service and exposes them to
 * observers.
 */
class MessagingViewModel(application: Application): RegistrationViewModel(application)
{
	/** A cache of received messages, newest first. */
	var messages: List<Contract>? = null

	/** The object used to store the app landing image on the device. */
	val landingImageStore = LandingImageStore()

	/** The threads fetched from the messaging service. */
	val threads: LiveData<List<EventRecord>> = MutableLiveData()

	/** The threads of the last fetch, readable at once (a post to [threads] lands later). */
	private var threadRecords: List<EventRecord>? = null

	/** The messages that belong to one of the known folders. */
	val inbox: LiveData<List<Contract>> = MutableLiveData()

	/** The number of unread messages. */
	val unreadCount: LiveData<Int> = MutableLiveData()

	/** When offers are fetched, each offer key in the latest offer message is stored here. */
	val offers: LiveData<List<String>> = MutableLiveData()

	/** Maps whether a deletion succeeded to the transaction IDs it applies to. */
	val deletionResults: LiveData<Map<Boolean, List<String>>> = MutableLiveData()

	/**
	 * Fetches the messages if they are not cached yet and builds a [CachedImageInfo] from the latest
	 * personalisation message, if there is one.
	 */
	suspend fun fetchLatestImageUrlSet(): CachedImageInfo?
	{
		log("Fetching landing screen images")
		// Fetches only when nothing is cached; an empty cached list is not fetched again.
		if (messages == null) fetchAllMessages(null)
		// fetchAllMessages always assigns messages, so the assertion holds after a fetch.
		val latestPersonalise = messages!!
			.firstOrNull { getMessageClass(it) == "Personalisation" }
			 ?: return null
		val cache = CachedImageInfo(
			latestPersonalise.extras.getString("splashURLAH"),
			latestPersonalise.extras.getString("splashURLAM"),
			latestPersonalise.extras.getString("splashURLAL"),
			latestPersonalise.date)
		return cache
	}

	/**
	 * Attaches the icon of each thread in [threads] to its messages, then posts the messages that
	 * belong to a known folder to [inbox] and updates [unreadCount].
	 */
	fun attachThreadIcons()
	{
		// Messages outside the known folders are left out of both the inbox and the unread count.
		val messages = messages
				?.filter { getMessageClass(it) in folderNames }
				?: listOf()

		messages.forEach {
			val threadId = it.thread.id
			// The icon is null when threads has no value or no thread matches this message.
			val icon = threadRecords
					?.firstOrNull { record -> record.eventId == threadId }
					?.extras
					?.getString("thread_icon")

			it.extras.putString("thread_icon", icon)
		}

		setLiveValue(inbox, messages)
		updateUnreadCount(messages)
	}

	/** Fetches each of the available [Contract]s from the messaging service. */
	suspend fun fetchAllMessages(date: Date?)
	{
		log("Fetching all messages...")
		log("Fetching threads")
		val threadResult = ResultHolder<List<EventRecord>>()
		// A null date means the request is made with the current time.
		MessageClient.getInstance()
			.fetchThreads(date ?: Date.from(Instant.now()), 0) { result ->
				threadResult.value = result
				// Set after value, so the wait below never reads the result before it is stored.
				threadResult.hasValue = true
			}
		// Polls until the thread callback has run.
		while (!threadResult.hasValue) yield()
		threadRecords = threadResult.value
		setLiveValue(this.threads, threadResult.value)

		// Throws if the thread fetch delivered a null list.
		val threadIds = requireNotNull(threadResult.value).map { it.eventId }
		log("Fetching messages (${threadIds.size} threads)")
		// All thread requests are started before waiting for any of them
		val callbacks = threadIds.map { threadId ->
			val callback = ResultHolder<List<Contract>>()
			MessageClient.getInstance()
				.fetchMessages(threadId, date ?: Date.from(Instant.now()), 0) { result -> callback.complete(result) }
			callback
		}
		// Waits until every message request has reported a result.
		while (callbacks.any { !it.hasValue }) yield()

		val results = callbacks
				.flatMap { requireNotNull(it.value) }

		// Newest first, which the firstOrNull lookups rely on.
		messages = results.sortedWith(DescendingComparator())
	}

	/** Attempts to retrieve the image flagged for landing screen use. */
	fun getLandingImage(): Bitmap?
	{
		val file = landingImageStore.getImageFile(getApplication<Application>())

		if (file == null)
		{
			logWarning("Unable to fetch landing image from storage, it does not exist.")
			return null
		}
		return BitmapFactory.decodeFile(file.absolutePath)
	}

	/** Posts the number of messages that are not read, if it has changed. */
	fun updateUnreadCount(messages: List<Contract>?)
	{
		val current = unreadCount.value
		val new = messages?.count { it.status != MessageStatus.READ }

		// Skips the post when the count is unchanged; null messages give a null count.
		if (current != new) setLiveValue(unreadCount, new)
	}

	/** Compares the timestamp of [a] to [b] in descending order. */
	private class DescendingComparator: Comparator<Contract>
	{
		override fun compare(a: Contract?, b: Contract?): Int
		{
			// Arguments are swapped to sort in descending order; a null element throws.
			return compareValues(b!!.date, a!!.date)
		}
	}

	/** Posts [messages] to [inbox] again (e.g. after a read) and updates [unreadCount]. */
	fun updateMessages(messages: List<Contract>?)
	{
		setLiveValue(inbox, messages.orEmpty())
		updateUnreadCount(messages)
	}

	/** Marks the message read with the messaging service, then refreshes the inbox. */
	fun markAsRead(transactionId: String)
	{
		if (!MessageClient.getInstance().markAsRead(transactionId))
		{
			handleError(IllegalStateException("Unable to mark message as read"),
				"Something went wrong while marking messages as read")
			return
		}
		updateMessages(inbox.value)
	}

	/** Deletes the messages with the messaging service, then updates the cache and inbox. */
	fun deleteMessages(vararg transactionIds: String)
	{
		val deletions = transactionIds.map { id ->
			DeletionCallback(id).also { it.complete(MessageClient.getInstance().delete(id)) }
		}
		launch { DeleteMessagesCoroutine(this@MessagingViewModel, deletions, transactionIds)() }
	}

	/** Posts the offer keys of the latest offer message to [offers]. */
	fun fetchOffers()
	{
		launch { FetchOffersCoroutine(this@MessagingViewModel)() }
	}

	/** Once registered, fetches the latest landing image for the splash and landing screens. */
	fun recordRegistration()
	{
		launch {
			LandingImageUpdater(this@MessagingViewModel, MyRalreRixApplication.preferences,
				SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)).update()
		}
	}

	/** Clears each LiveData, so an old result is not shown again. */
	fun reset(vararg liveData: LiveData<*>) = clearLiveData(*liveData)

	/** Runs [task] on [context] in this view model's scope. */
	fun load(context: CoroutineContext, task: suspend CoroutineScope.() -> Unit) = launch(context, task)

	data class DeletionCallback(val transactionId: String): ResultHolder<Boolean>()
}
