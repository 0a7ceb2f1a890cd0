/*
 * Loads national registration types for a ReferenceDataViewModel. It calls the registration API
 * and sorts any body with the given comparator, or by countryName when none is given. It then
 * posts a Resource holding the list, which is null when there is no body, together with the HTTP
 * code.
 */
package app.sort

import com.ralrerix.myoldmutual.registration.model.NationalRegistrationType

class NationalRegistrationTypesFetcher(
  private val viewModel: ReferenceDataViewModel,
  private val comparator: Comparator<NationalRegistrationType>?
) {
  suspend fun fetch() {
    val response = viewModel.api.getNationalRegistrationTypes()

    val resource = app.result.Resource(
      response.body()?.let { it.sortedWith(comparator ?: countryNameComparator(NationalRegistrationTypeSortKey)) },
      response.raw().code
    )

    viewModel.postResource(viewModel.nationalRegistrationTypes, resource)
  }

  private object NationalRegistrationTypeSortKey: (NationalRegistrationType) -> String {
    override fun invoke(nationalRegistrationType: NationalRegistrationType) = nationalRegistrationType.countryName
  }
}
