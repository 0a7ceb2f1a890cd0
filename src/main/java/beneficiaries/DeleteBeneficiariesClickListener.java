/*
 * Drives selection on the delete beneficiaries screen by kind: clearing the selection, confirming
 * deletion of the selected items, and mirroring the select-all checkbox onto the adapter. Every
 * path does nothing when the fragment has no adapter.
 */
package beneficiaries;

import android.view.View;

import com.ralrerix.myoldmutual.profile.beneficiaries.fragments.DeleteBeneficiariesFragment;
import com.ralrerix.myoldmutual.profile.beneficiaries.model.Beneficiary;

import java.util.ArrayList;

import app.ui.list.SelectableSectionAdapter;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteBeneficiariesClickListener implements View.OnClickListener {
    public final int kind;
    public final DeleteBeneficiariesFragment fragment;

    public DeleteBeneficiariesClickListener(DeleteBeneficiariesFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // 0 clears, 1 confirms, and any other value follows the select-all box.
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                SelectableSectionAdapter selectableSectionAdapter = fragment.getBeneficiaryAdapter();
                if (selectableSectionAdapter != null) {
                    selectableSectionAdapter.clearSelection();
                    return;
                }
                return;

            case 1:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                SelectableSectionAdapter selectableSectionAdapter2 = fragment.getBeneficiaryAdapter();
                if (selectableSectionAdapter2 != null) {
                    Iterable positions = selectableSectionAdapter2.getSelectedPositions();
                    // The initial capacity is the number of selected positions when they form a
                    // collection, or 10 otherwise; each position is looked up back into its item
                    // in selection order.
                    ArrayList selected = new ArrayList(CollectionsKt.collectionSizeOrDefault(positions, 10));
                    for (Object position : positions) {
                        // The cast throws ClassCastException if a selected item is not a
                        // Beneficiary.
                        selected.add((Beneficiary) selectableSectionAdapter2.getItem(((Number) position).intValue()));
                    }
                    // An empty selection still reaches the confirmation, with an empty list.
                    fragment.confirmDeleteBeneficiaries(selected);
                    return;
                }
                return;

            default:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The checkbox has already toggled when the click arrives, so checked selects all
                // and unchecked clears everything.
                if (fragment.getBinding().selectAllCheckBox.isChecked()) {
                    SelectableSectionAdapter selectableSectionAdapter3 = fragment.getBeneficiaryAdapter();
                    if (selectableSectionAdapter3 != null) {
                        selectableSectionAdapter3.selectAll();
                        return;
                    }
                    return;
                }
                SelectableSectionAdapter selectableSectionAdapter4 = fragment.getBeneficiaryAdapter();
                if (selectableSectionAdapter4 != null) {
                    selectableSectionAdapter4.clearSelection();
                    return;
                }
                return;
        }
    }
}
