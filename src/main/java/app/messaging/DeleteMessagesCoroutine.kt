/*
 * Settles a batch of deletions: after a one-second delay it waits for each result, groups
 * transaction IDs under true or false, removes deleted IDs from the cached messages and inbox,
 * then posts the groups and logs counts.
 */
package app.messaging

import com.google.firebase.analytics.ktx.logEvent

class DeleteMessagesCoroutine(private val viewModel: MessagingViewModel, private val deletions: List<MessagingViewModel.DeletionCallback>, private val transactionIds: Array<out String>)
{
	suspend operator fun invoke()
	{
		kotlinx.coroutines.delay(1000)
		deletions.forEach { while (!it.hasValue) kotlinx.coroutines.yield() }

		val results = LinkedHashMap<Boolean, MutableList<String>>()
		for (request in deletions)
		{
			// A null result counts as a failure, so its ID goes under false.
			val result = request.value == true
			results.getOrPut(result, { ArrayList() }).add(request.transactionId)
		}

		val deleted = results[true] ?: listOf()
		val failed = results[false] ?: listOf()

		if (deleted.isNotEmpty())
		{
			viewModel.messages = viewModel.messages?.filterNot { it.transactionId in deleted }
			viewModel.attachThreadIcons()
		}

		viewModel.setLiveValue(viewModel.deletionResults, results)
		viewModel.firebaseAnalytics().logEvent("messages_deleted") {
			param("count", transactionIds.size.toLong())
			param("success_count", deleted.size.toLong())
			param("failure_count", failed.size.toLong())
		}
	}
}
