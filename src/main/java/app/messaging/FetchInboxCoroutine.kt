/*
 * Refetches threads and messages, then rebuilds the inbox with thread icons.
 */
package app.messaging

import java.util.Date

class FetchInboxCoroutine(private val viewModel: MessagingViewModel, private val date: Date?)
{
	suspend operator fun invoke()
	{
		viewModel.fetchAllMessages(date)
		viewModel.attachThreadIcons()
	}
}
