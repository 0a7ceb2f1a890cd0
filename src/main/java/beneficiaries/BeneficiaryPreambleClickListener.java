/*
 * Starts editing a new, blank beneficiary. Kind 0 builds an organisation as a CompanyBeneficiary,
 * and any other kind builds a person as a PersonBeneficiary. Both are built the same way apart
 * from their type and class, then handed to the fragment's editNewBeneficiary.
 */
package beneficiaries;

import android.view.View;

import com.ralrerix.myoldmutual.profile.beneficiaries.fragments.BeneficiaryDetailsPreambleFragment;
import com.ralrerix.myoldmutual.profile.beneficiaries.model.BeneficiaryType;
import com.ralrerix.myoldmutual.profile.beneficiaries.model.CompanyBeneficiary;
import com.ralrerix.myoldmutual.profile.beneficiaries.model.ExternalId;
import com.ralrerix.myoldmutual.profile.beneficiaries.model.PersonBeneficiary;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BeneficiaryPreambleClickListener implements View.OnClickListener {
    public final int kind;
    public final BeneficiaryDetailsPreambleFragment fragment;

    public BeneficiaryPreambleClickListener(BeneficiaryDetailsPreambleFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                BeneficiaryType beneficiaryType = BeneficiaryType.ORGANISATION;
                List<ExternalId> emptyCollection = Collections.emptyList();
                // setScale(2) on zero needs no rounding, so it cannot throw, and it gives 0.00 as
                // the starting share.
                BigDecimal sharePercentage = BigDecimal.ZERO.setScale(2);
                Intrinsics.checkNotNullExpressionValue(sharePercentage, "ZERO.setScale(ReferenceDataViewModel.SPLIT_SCALE)");
                // All other fields start null. The beneficiary gets an empty immutable id list and
                // a fresh LinkedHashSet of ids, which keeps insertion order and drops duplicates.
                fragment.editNewBeneficiary(new CompanyBeneficiary(null, beneficiaryType, null, null, null, null, null, null, emptyCollection, sharePercentage, new LinkedHashSet<ExternalId>()));
                return;

            default:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                BeneficiaryType beneficiaryType2 = BeneficiaryType.PERSON;
                List<ExternalId> emptyCollection2 = Collections.emptyList();
                BigDecimal sharePercentage2 = BigDecimal.ZERO.setScale(2);
                Intrinsics.checkNotNullExpressionValue(sharePercentage2, "ZERO.setScale(ReferenceDataViewModel.SPLIT_SCALE)");
                // The same empty values are used as on the organisation path; only the type and
                // class differ.
                fragment.editNewBeneficiary(new PersonBeneficiary(null, beneficiaryType2, null, null, null, null, null, null, emptyCollection2, sharePercentage2, new LinkedHashSet<ExternalId>()));
                return;
        }
    }
}
