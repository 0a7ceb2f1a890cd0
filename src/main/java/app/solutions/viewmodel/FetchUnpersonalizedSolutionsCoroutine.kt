/*
 * Fetches unpersonalized tabs, sorts them by order, and publishes them with the raw HTTP code. A
 * null body stays null.
 */
package app.solutions.viewmodel

import app.result.Resource

suspend fun UnpersonalizedAlbeRaViewModel.fetchUnpersonalizedSolutions() {

    val response = repository.fetchUnpersonalizedSolutions()
    val solutionsResource = Resource(
        value = response.body()?.sortedWith(SolutionTabRankComparator()),
        code = response.raw().code
    )

    updateLiveData(solutions, solutionsResource)
}
