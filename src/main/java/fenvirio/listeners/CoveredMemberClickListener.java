/*
 * Binds one covered member, captured at construction, to a row control, and on click hands that
 * member to the owning section: action 0 removes it, 1 adds its details, and any other value edits
 * it. The listener keeps no state beyond the owner, the member and the action.
 */
package fenvirio.listeners;

import android.view.View;

import com.ralrerix.myoldmutual.renmelix.model.fenvirio.CoveredMember;

public final class CoveredMemberClickListener implements View.OnClickListener {
    public final int action;
    public final CoveredMembersSection owner;
    public final CoveredMember member;

    private final void onClick$0(View view) {
        owner.removeMember(member);
    }

    private final void onClick$1(View view) {
        owner.addMemberDetails(member);
    }

    private final void onClick$2(View view) {
        owner.editMember(member);
    }

    public CoveredMemberClickListener(CoveredMembersSection owner, CoveredMember member, int action) {
        this.action = action;
        this.owner = owner;
        this.member = member;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (action) {
            case 0:
                this.onClick$0(view);
                return;
            case 1:
                this.onClick$1(view);
                return;
            default:
                this.onClick$2(view);
                return;
        }
    }
}
