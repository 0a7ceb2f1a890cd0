/*
 * Routes a click to one of two handlers on the owning SentimentAnswerView and passes the clicked
 * view along. Selector 0 calls onDispleasedClicked, and any other value calls onPleasedClicked.
 */
package app.ui.clicks2;

import android.view.View;

public final class DelegatingClickListener implements View.OnClickListener {
    public final int selector;
    public final SentimentAnswerView owner;

    public DelegatingClickListener(SentimentAnswerView sentimentAnswerView, int n) {
        this.selector = n;
        this.owner = sentimentAnswerView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.selector) {
            case 0: {
                this.owner.onDispleasedClicked(view);
                return;
            }
            // For example, selectors 1 and 5 both land here.
            default: {
                this.owner.onPleasedClicked(view);
                return;
            }
        }
    }
}
