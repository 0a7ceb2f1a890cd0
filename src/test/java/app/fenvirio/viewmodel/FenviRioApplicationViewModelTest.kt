/*
 * Checks the cover limits and the storage of FenviRioApplicationViewModel. Members are added one
 * at a time, and each add reports whether it was accepted. The limits are one DIRECT_FAMILY
 * member, four PARENTS members and ten EXTENDED_FAMILY members. UNSUPPORTED is refused, and
 * beneficiaries are capped at ten. A second view model built on the same application must see the
 * same stored application, which shows that every accepted change is saved.
 */
package app.fenvirio.viewmodel

import com.ralrerix.myoldmutual.fenvirio.model.Beneficiary
import com.ralrerix.myoldmutual.model.ContactDetails
import com.ralrerix.myoldmutual.renmelix.model.fenvirio.CoverOption
import com.ralrerix.myoldmutual.renmelix.model.fenvirio.CoverageLimit
import com.ralrerix.myoldmutual.renmelix.model.fenvirio.CoveredMember
import com.ralrerix.myoldmutual.renmelix.model.fenvirio.PersonalInformation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.StartedApp
import java.math.BigDecimal
import java.time.LocalDate

/** The funeral plan application kept across the quote and application screens (prefs "fenvirio_application"). */
@RunWith(RobolectricTestRunner::class)
class FenviRioApplicationViewModelTest {
    /**
     * A getter, so every use reads the current Robolectric application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        StartedApp.signIn()
    }

    /**
     * All members share the same cover option and numbers, and only the plan type and age vary, so
     * acceptance depends on the plan's limit alone.
     */
    private fun member(plan: CoverageLimit, age: Int) =
        CoveredMember(plan, age, CoverOption("Individual", "Individual", "Individual", "DI_INDIVIDUAL"), 10000, BigDecimal(32))

    /**
     * n sets the age (20 + n) and the day of birth, so n must be a valid day in January; the tests
     * use 1 to 11.
     */
    private fun beneficiary(n: Int) = Beneficiary("CHILD", 20 + n,
        PersonalInformation("MR", "Child$n", "Demo", LocalDate.of(2000, 1, n)), ContactDetails("c$n@example.com", "0821234567"))

    @Test
    fun atMostFifteenMembersOneMainFourParentsTenExtendedFamily() {
        val model = FenviRioApplicationViewModel(app)
        assertTrue(model.addCoveredMember(member(CoverageLimit.DIRECT_FAMILY, 40)))
        // A second DIRECT_FAMILY member is refused, because only one main member is allowed.
        assertFalse(model.addCoveredMember(member(CoverageLimit.DIRECT_FAMILY, 41)))
        repeat(4) { assertTrue(model.addCoveredMember(member(CoverageLimit.PARENTS, 70 + it))) }
        assertFalse(model.addCoveredMember(member(CoverageLimit.PARENTS, 80)))
        repeat(10) { assertTrue(model.addCoveredMember(member(CoverageLimit.EXTENDED_FAMILY, 10 + it))) }
        assertFalse(model.addCoveredMember(member(CoverageLimit.EXTENDED_FAMILY, 30)))
        assertFalse(model.addCoveredMember(member(CoverageLimit.UNSUPPORTED, 30)))
        // The three limits add up: 1 + 4 + 10 = 15 accepted members, and none of the refused adds
        // counted.
        assertEquals(15, model.application.coveredMembers.size)

        // The application is stored: a new view model (the next screen, or after a restart) restores it.
        val restored = FenviRioApplicationViewModel(app)
        // The new instance must read back all 15 members, with the DIRECT_FAMILY member as the
        // main member.
        assertEquals(15, restored.application.coveredMembers.size)
        assertEquals(CoverageLimit.DIRECT_FAMILY, restored.getMainMember()!!.planType)
    }

    @Test
    fun atMostTenBeneficiariesWhateverTheMembersCovered() {
        val model = FenviRioApplicationViewModel(app)
        model.addCoveredMember(member(CoverageLimit.DIRECT_FAMILY, 40))
        // Ten beneficiaries are accepted with only one member covered, so the cap does not scale
        // with the members.
        repeat(10) { assertTrue(model.addBeneficiary(beneficiary(it + 1))) }
        assertFalse(model.addBeneficiary(beneficiary(11)))
        assertEquals(10, model.application.beneficiaries.size)
    }
}
