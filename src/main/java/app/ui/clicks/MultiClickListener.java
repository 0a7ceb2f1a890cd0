/*
 * Serves as one click listener for four unrelated screens. Each constructor stores its three
 * arguments in the untyped arg fields and fixes caseIndex from 0 to 3. onClick casts the fields
 * back to the types that constructor took, so the fields and caseIndex must stay paired exactly as
 * the constructors set them. The contact case opens a phone or mail link or navigates, then logs a
 * select_content event. The offer and rewards cases log a select_content event, then navigate. The
 * image case asks the fragment to confirm deleting a picture.
 */
package app.ui.clicks;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ralrerix.myoldmutual.MyRalreRixApplication;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.contactus.model.SupportCategory;
import com.ralrerix.myoldmutual.contactus.views.ContactView;
import com.ralrerix.myoldmutual.insure.fragments.InsureClaimsNotificationUploadImageFragment;
import com.ralrerix.myoldmutual.rewards.model.landing.Snapshot;
import com.ralrerix.myoldmutual.albera.fragments.PersonalizedProductsFragment;
import com.ralrerix.myoldmutual.albera.model.PersonalizedSolution;

import analytics.Analytics;
import app.feedback.ModalFragment;
import app.fragment.ext.FragmentUtilsKt;
import app.fragment.ext.UiExtensionsKt;
import app.rewards.snapshot.RewardsSnapshotFragment;
import app.support.contact.ContactRequest;
import app.support.contact.EmailMessage;
import app.ui.cards2.DismissableImageCard;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import app.analytics.AnalyticsParams;

public final class MultiClickListener implements View.OnClickListener {
    /**
     * Set only by the constructors to a value from 0 to 3. Value 3 reaches the default branch.
     */
    public final int caseIndex;
    /**
     * The arg fields hold the constructor arguments in order, and their real types depend on
     * caseIndex.
     */
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0: {
                final ContactRequest contact = (ContactRequest) this.arg1;
                final ContactView contactView = (ContactView) this.arg2;
                final NavController navController = (NavController) this.arg3;
                KProperty[] bindingPropertyArray = ContactView.bindingProperties;

                Intrinsics.checkNotNullParameter(contact, "$contact");
                Intrinsics.checkNotNullParameter(contactView, "this$0");

                Context context = contactView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");

                // Ordinal 0 opens a tel link, 1 a mailto link, and 2 may navigate. Any other
                // ordinal skips straight to the analytics logging, which runs for every contact
                // type.
                switch (contact.getType().ordinal()) {
                    case 0:
                        String email = contact.getEmail();
                        // A null value skips opening the link, but the analytics event below is
                        // still logged.
                        if (email != null) {

                            UiExtensionsKt.openUrl(context, "tel:" + email);
                        }
                        break;
                    case 1:
                        final EmailMessage message = contact.getMessage();
                        // A null message opens nothing. The analytics event and the track handler
                        // still run.
                        if (message != null) {
                            String to = message.getTo();
                            String subject = message.getSubject();
                            String body = message.getBody();
                            
                            Intrinsics.checkNotNullParameter(to, "to");
                            Intrinsics.checkNotNullParameter(subject, "subject");
                            Intrinsics.checkNotNullParameter(body, "body");

                            // Uri.encode percent-encodes characters such as spaces, so a subject
                            // of "My claim" becomes My%20claim in the link.
                            String subjectUri = Uri.encode(subject);
                            Intrinsics.checkNotNullExpressionValue(subjectUri, "parse(this)");

                            
                            UiExtensionsKt.openUrl(context, "mailto:" + to + "?subject=" + subjectUri + "&body=" + body);
                        }
                        break;
                    case 2:
                        SupportCategory category = contact.getCategory();
                        // A null category throws here, so a contact of ordinal 2 must carry one.
                        Intrinsics.checkNotNull(category);

                        // Only the REWARDS category navigates, and only when a NavController was
                        // passed. Other categories do nothing here.
                        if (category == SupportCategory.REWARDS && navController != null) {
                            UiExtensionsKt.navigateToDestination(navController, R.id.contactUsRewardsFeedbackFragment, null, false, 6);
                        }
                        break;
                }

                FirebaseAnalytics analytics = MyRalreRixApplication.globals.getAnalytics();

                Bundle bundle = new Bundle();

                bundle.putString("content_type", "contact_us_method");

                // item_id is the enum constant's name, so renaming a constant changes the logged
                // value.
                String type = contact.getType().name();
                Intrinsics.checkNotNullParameter(type, "value");
                bundle.putString("item_id", type);

                analytics.logEvent("select_content", bundle);

                // The optional track handler runs last, after the link or navigation and the
                // analytics event.
                Function1 handler = contactView.trackClickHandler;
                if (handler != null) {
                    handler.invoke(contactView);
                }

                return;
            }
            case 1: {
                final ModalFragment modalFragment = (ModalFragment) this.arg1;
                final PersonalizedSolution solution = (PersonalizedSolution) this.arg2;
                final CharSequence text = (CharSequence) this.arg3;

                int i = ModalFragment.DEFAULT_FLAG;

                Intrinsics.checkNotNullParameter(modalFragment, "this$0");
                Intrinsics.checkNotNullParameter(solution, "$solution");

                FirebaseAnalytics analytics = MyRalreRixApplication.globals.getAnalytics();

                Bundle bundle;
                bundle = new Bundle();
                bundle.putString("content_type", "transactionSuccess_offerClicked");

                // String.valueOf turns a null text into the string "null" instead of failing.
                bundle.putString("item_id", String.valueOf(text));
                analytics.logEvent("select_content", bundle);

                // Navigation runs after the event is logged, so the event is recorded before the
                // screen changes.
                UiExtensionsKt.navigateWithDefaultOptions(FragmentUtilsKt.getNavController(modalFragment), R.id.personalizedProductsFragment, PersonalizedProductsFragment.Companion.createArguments(solution, true), null, false, 12);
                return;
            }
            case 2: {
                final InsureClaimsNotificationUploadImageFragment fragment = (InsureClaimsNotificationUploadImageFragment) this.arg1;
                final DismissableImageCard card = (DismissableImageCard) this.arg2;

                final Uri uri = (Uri) this.arg3;

                InsureClaimsNotificationUploadImageFragment.Companion companion = InsureClaimsNotificationUploadImageFragment.Companion;

                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(card, "$this_apply");
                Intrinsics.checkNotNullParameter(uri, "$uri");

                // No deletion happens in this listener; it only hands the card and uri to
                // showDeleteConfirmation.
                fragment.showDeleteConfirmation(card, uri, null);
                return;
            }
            default: {
                final RewardsSnapshotFragment fragment = (RewardsSnapshotFragment) this.arg1;

                // The boxed buttonId becomes the navigation destination below.
                final Integer buttonId = (Integer) this.arg2;
                final Snapshot.Button button = (Snapshot.Button) this.arg3;

                KProperty[] bindingPropertyArray = RewardsSnapshotFragment.propertyRefs;

                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(button, "$button");

                FirebaseAnalytics analytics = MyRalreRixApplication.globals.getAnalytics();

                AnalyticsParams params = new AnalyticsParams();
                params.param("content_type", "rewardsAction");
                Analytics.addParam(params, "item_id", button.getType());

                analytics.logEvent("select_content", params.getBundle());

                // The destination comes from the constructor's actionId, so the same fragment can
                // route each button to a different screen.
                UiExtensionsKt.navigateToDestination(FragmentUtilsKt.getNavController(fragment), buttonId, null, false, 6);
                return;
            }
        }
    }

    /**
     * A null navController here only stops the rewards feedback navigation. Links and analytics
     * still work.
     */
    public MultiClickListener(ContactRequest contact, ContactView contactView, NavController navController) {
        caseIndex = 0;

        this.arg1 = contact;
        this.arg2 = contactView;
        this.arg3 = navController;
    }

    public MultiClickListener(ModalFragment fragment, PersonalizedSolution solution, CharSequence text) {
        caseIndex = 1;

        this.arg1 = fragment;
        this.arg2 = solution;
        this.arg3 = text;
    }

    public MultiClickListener(InsureClaimsNotificationUploadImageFragment fragment, DismissableImageCard view, Uri uri) {
        caseIndex = 2;
        this.arg1 = fragment;
        this.arg2 = view;
        this.arg3 = uri;
    }

    /**
     * Fixes caseIndex 3, which onClick handles in its default branch.
     */
    public MultiClickListener(RewardsSnapshotFragment fragment, Integer actionId, Snapshot.Button button) {
        caseIndex = 3;
        this.arg1 = fragment;
        this.arg2 = actionId;
        this.arg3 = button;
    }
}
