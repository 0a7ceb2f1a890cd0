package app.viewmodel

/**
 * One request of a view model, run by its launch (see [ManagementViewModel.launchJob]).
 */
fun interface Coroutine {
    suspend operator fun invoke()
}
