package home.viewmodel

import androidx.lifecycle.ViewModelProvider
import app.network.ApiResult
import com.ralrerix.myoldmutual.home.model.ContractDocument.FormType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StartedApp

/** Contract documents: list a policy's documents, then email its policy schedule. */
@RunWith(RobolectricTestRunner::class)
class ContractDocumentsJobTest {

    @Test
    fun policyScheduleIsListedAndEmailed() {
        val main = StartedApp.signIn()
        val journey = ViewModelProvider(main)[ContractDocumentsJourneyViewModel::class.java]
        val documents = StartedApp.await(journey.documentsLiveData) { journey.load("40012345") }.requireValue()
        val schedule = documents.first { it.formType == FormType.POLICY_SCHEDULE }

        journey.policyValues.documentName = schedule.extras.first().documentType
        val send = ViewModelProvider(main)[SendContractDocumentViewModel::class.java]
        val result = StartedApp.await(send.sendResult) { send.sendDocument("demo@example.com", journey.policyValues, "T Demo", false) }
        assertEquals(ApiResult.OK, result)
    }
}
