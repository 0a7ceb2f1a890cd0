/*
 * Handles two controls on the application summary screen, picked by the action given at
 * construction. Action 0 submits the application only once the declaration checkbox validates, and
 * it shows the shared loader first. Any other action opens the declarations screen with the latest
 * terms, converted to legal text items, and their version, and it does nothing while no terms are
 * loaded.
 */
package fenvirio.listeners;

import android.view.View;

import app.fragment.ext.FragmentUtilsKt;
import app.fragment.ext.UiExtensionsKt;
import loading.LoaderHolder;
import app.result.Resource;
import app.util2.AppUtils;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.fenvirio.fragments.ApplicationSummaryFragment;
import com.ralrerix.myoldmutual.termsandconditions.model.TermsAndConditions;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import legal.LegalTextMapperKt;

import java.util.List;

public final class SummaryClickListener implements View.OnClickListener {
    public final int action;
    public final ApplicationSummaryFragment fragment;

    private final void onClick$0(View view) {
        fragment.getBinding().layoutRoot.requestFocus();
        if (fragment.getBinding().acceptDeclarationCheckbox.validate()) {
            // The loader is a static that must be assigned before this click; if it is unset,
            // Kotlin's uninitialized-property exception is thrown and nothing is submitted.
            LoaderHolder.Loader loader = LoaderHolder.loader;
            if (loader == null) {
                Intrinsics.throwUninitializedPropertyAccessException("loader");
                throw null;
            }
            loader.show();
            fragment.submitApplication();
        }
    }

    private final void onClick$1(View view) {
        // The live value is null before the first emission, and the resource itself may hold no
        // terms.
        Resource<TermsAndConditions> resource = fragment.getDeclarationsViewModel().getLatestTerms().getValue();
        // The click does nothing until terms have loaded.
        TermsAndConditions value = resource == null ? null : resource.getValue();
        if (value == null) {
            return;
        }
        List legalText = LegalTextMapperKt.toLegalTextItems(value, false);
        // The version may be null and is passed into the bundle as is.
        Integer version = value.getVersion();
        Pair[] pairArr = new Pair[2];
        pairArr[0] = new Pair("legalText", legalText);
        pairArr[1] = new Pair("declarationsVersion", version);
        UiExtensionsKt.navigateWithDefaultOptions(FragmentUtilsKt.getNavController(fragment), R.id.acceptFenviRioApplyDeclarationsFragment, AppUtils.toBundle(pairArr), null, false, 12);
    }

    public SummaryClickListener(ApplicationSummaryFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (action) {
            case 0:
                this.onClick$0(view);
                return;
            default:
                this.onClick$1(view);
                return;
        }
    }
}
