package app.profile.viewmodel2

internal suspend fun ManagementViewModel.fetchBeneficiariesLanding(
    ownerId: String,
    productId: String,
) {
    val response = repository.fetchBeneficiaryLanding(ownerId, productId)

    // Set current state
    lastPortfolioId = ownerId
    lastProductId = productId
    // Empty when there is no body, for example on an error response.
    originalBeneficiaries = response.body()?.productBeneficiaries ?: listOf()

    // Runs only after the new originals are stored, and before the landing is published, so its
    // observers read the new beneficiaries.
    revertEdits()
    // Publish the body, or the parsed error body when the call failed
    landing.setResponse(response)
}
