/*
 * Click listener that passes each click, with the clicked view, to
 * GoalsSummaryView.toggleContentGroups for the stored summary view.
 */
package app.goals.ui2;

import android.view.View;

import com.ralrerix.myoldmutual.goals.views.GoalsSummaryView;

/**
 * Forwards clicks to the goals summary view.
 */
public final class SummaryClickListener
        implements View.OnClickListener {
    public final int listenerId;
    public final GoalsSummaryView summaryView;

    public SummaryClickListener(GoalsSummaryView summaryView, int listenerId) {
        this.listenerId = listenerId;
        this.summaryView = summaryView;
    }

    @Override
    public final void onClick(View view) {
        // The switch has only a default branch, so any listener id gives the same toggle.
        switch (this.listenerId) {
            default:
                GoalsSummaryView.toggleContentGroups(this.summaryView, view);
                return;
        }
    }
}
