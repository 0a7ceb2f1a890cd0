/*
 * Posts the offer keys of the first "Offer" message, fetching messages first if none are cached.
 */
package app.messaging

import app.inbox.getMessageClass

class FetchOffersCoroutine(private val viewModel: MessagingViewModel)
{
	suspend operator fun invoke()
	{
		if (viewModel.messages == null)
		{
			viewModel.fetchAllMessages(null)
		}

		val offerMessage = viewModel.messages?.firstOrNull { getMessageClass(it) == "Offer" }
		val offerKeys = offerMessage?.let {
			// Absent keys are dropped, and with no offer message an empty list is posted.
			listOfNotNull(
				it.extras.getString("offerKey_1"),
				it.extras.getString("offerKey_2"),
				it.extras.getString("offerKey_3"))
		}

		viewModel.setLiveValue(viewModel.offers, offerKeys ?: listOf())
	}
}
