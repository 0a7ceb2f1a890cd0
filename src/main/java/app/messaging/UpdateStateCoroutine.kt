/*
 * When invoked, posts the given state to the view model's registration state.
 */
package app.messaging

class UpdateStateCoroutine(private val viewModel: RegistrationViewModel, private val state: RegistrationViewModel.RegistrationState)
{
	suspend operator fun invoke()
	{
		viewModel.postState(viewModel.registrationState, state)
	}
}
