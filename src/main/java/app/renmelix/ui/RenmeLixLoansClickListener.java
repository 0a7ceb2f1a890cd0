/*
 * Lets one click-handler class serve two buttons of the loans fragment, chosen by the index given
 * at construction. Index 0 submits the form with false, and any other index fetches privacy-policy
 * content through DataFetcher, passing null or zero for most arguments.
 */
package app.renmelix.ui;

import android.view.View;

import com.ralrerix.myoldmutual.renmelix.fragments.OmfRenmeLixLoansFragment;

import com.ralrerix.myoldmutual.fragment.DataFetcher;

public final class RenmeLixLoansClickListener implements View.OnClickListener {
    public final int index;
    public final OmfRenmeLixLoansFragment fragment;

    public RenmeLixLoansClickListener(OmfRenmeLixLoansFragment omfRenmeLixLoansFragment, int i) {
        this.index = i;
        this.fragment = omfRenmeLixLoansFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                this.fragment.submitForm(false);
                return;
            default:
                DataFetcher.DataFetcherDefaults.fetchWithDefaults(fragment, fragment, new com.ralrerix.myoldmutual.renmelix.fragments.PrivacyPolicyContentRef(fragment.getRenmeLixViewModel()),
                        null, null, 0L, null, null, null, 78, null);
                return;
        }
    }
}
