/*
 * Binds the side navigation drawer, whose root view is a NavigationView containing a header, a
 * scrolling menu and a log-out button. bind looks up every required child id in turn and throws at
 * once, naming the id, on the first one that is absent. After the lookups it casts the root to
 * NavigationView and hands everything to the constructor. The constructor keeps the root as
 * navigationRoot, together with the close and log-out buttons, the currency list, the five menu
 * items and the welcome message. The layout guidelines, barrier, scroll view, container and
 * profile image only have to exist. inflate loads the drawer layout, optionally attaches it, and
 * binds it.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.navigation.NavigationView;
import com.ralrerix.commonui.view.buttons.IconButton;
import com.ralrerix.commonui.view.buttons.SolidButton;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.view.CurrencyListView;
import com.ralrerix.myoldmutual.view.NavDrawerMenuItem;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

/**
 * Every field is public and final and is set only in the constructor, so a binding's view
 * references never change after bind returns.
 */
public final class NavigationDrawerBinding implements ViewBinding {
    public final IconButton closeButton;
    public final CurrencyListView currencyList;
    /**
     * This field holds the root and is what getRoot returns.
     */
    public final NavigationView navigationRoot;
    public final SolidButton logOutButton;
    public final NavDrawerMenuItem menuItemContactUs;
    public final NavDrawerMenuItem menuItemDocuments;
    public final NavDrawerMenuItem menuItemSettings;
    public final NavDrawerMenuItem menuItemTermsAndConditions;
    public final NavDrawerMenuItem menuItemUnpaidPremiums;
    public final TextView welcomeMessage;

    /**
     * rootView and sideDrawerNavView are separate parameters, and bind passes the same root object
     * for both; only rootView is stored.
     */
    public NavigationDrawerBinding(final NavigationView rootView, final IconButton closeButton, final Guideline contentMarginLeft, final Guideline contentMarginRight, final CurrencyListView currencyList, final NestedScrollView drawerContent, final Barrier headerBottom, final SolidButton logOutButton, final NavDrawerMenuItem menuItemContactUs, final NavDrawerMenuItem menuItemDocuments, final NavDrawerMenuItem menuItemSettings, final NavDrawerMenuItem menuItemTermsAndConditions, final NavDrawerMenuItem menuItemUnpaidPremiums, final LinearLayout menuItemsContainer, final ImageView profileImage, final NavigationView sideDrawerNavView, final TextView welcomeMessage){
        this.navigationRoot = rootView;
        this.closeButton = closeButton;
        this.currencyList = currencyList;
        this.logOutButton = logOutButton;
        this.menuItemContactUs = menuItemContactUs;
        this.menuItemDocuments = menuItemDocuments;
        this.menuItemSettings = menuItemSettings;
        this.menuItemTermsAndConditions = menuItemTermsAndConditions;
        this.menuItemUnpaidPremiums = menuItemUnpaidPremiums;
        this.welcomeMessage = welcomeMessage;
    }

  @Override
  public NavigationView getRoot() {
    return navigationRoot;
  }

    /**
     * Each block checks one id and throws immediately, so the first absent view in this order is
     * the one reported: closeButton, margins, currencyList, drawerContent, headerBottom,
     * logOutButton, the five menu items, the container, profileImage, and lastly welcomeMessage.
     */
    public static NavigationDrawerBinding bind(final View root){
        // The id is boxed into an Integer, and it is auto-unboxed wherever an int is needed, both
        // for findChildViewById and getResourceName.
        final Integer closeToggleId = R.id.closeButton;
        final IconButton closeToggle = (IconButton) ViewBindings.findChildViewById(root, closeToggleId);
        if (closeToggle == null) {
            // The message uses the full resource name; for example, a missing close button reports
            // package:id/closeButton.
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(root.getResources().getResourceName(closeToggleId))
            );
        }
        // The local names differ from the ids (contentEdgeStart for contentMarginLeft, contentEnd
        // for contentMarginRight), so go by the id when tracing an error message.
        final Integer contentEdgeStartId = R.id.contentMarginLeft;
        final Guideline contentEdgeStart = (Guideline) ViewBindings.findChildViewById(root, contentEdgeStartId);
        if (contentEdgeStart == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(root.getResources().getResourceName(contentEdgeStartId))
            );
        }
        final Integer contentEndId = R.id.contentMarginRight;
        final Guideline contentEnd = (Guideline) ViewBindings.findChildViewById(root, contentEndId);
        if (contentEnd == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(root.getResources().getResourceName(contentEndId))
            );
        }
        final Integer currencyListId = R.id.currencyList;
        final CurrencyListView currencyList = (CurrencyListView) ViewBindings.findChildViewById(root, currencyListId);
        if (currencyList == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(root.getResources().getResourceName(currencyListId))
            );
        }
        // The scroll container must be present even though no field exposes it.
        final Integer drawerContentId = R.id.drawerContent;
        final NestedScrollView drawerContent = (NestedScrollView) ViewBindings.findChildViewById(root, drawerContentId);
        if (drawerContent == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(root.getResources().getResourceName(drawerContentId))
            );
        }
        // barrierMenuTop is looked up under R.id.headerBottom; the error message shows
        // headerBottom.
        final Integer barrierMenuTopId = R.id.headerBottom;
        final Barrier barrierMenuTop = (Barrier) ViewBindings.findChildViewById(root, barrierMenuTopId);
        if (barrierMenuTop == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(root.getResources().getResourceName(barrierMenuTopId))
            );
        }
        final Integer logOutToggleId = R.id.logOutButton;
        final SolidButton logOutToggle = (SolidButton) ViewBindings.findChildViewById(root, logOutToggleId);
        if (logOutToggle == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(root.getResources().getResourceName(logOutToggleId))
            );
        }
        // The five menu item lookups follow the same pattern, each cast to NavDrawerMenuItem; a
        // view with the right id but a different class throws ClassCastException rather than the
        // missing-view error.
        final Integer menuItemContactUsToggleId = R.id.menuItemContactUs;
        final NavDrawerMenuItem menuItemContactUsToggle = (NavDrawerMenuItem) ViewBindings.findChildViewById(root, menuItemContactUsToggleId);
        if (menuItemContactUsToggle == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(root.getResources().getResourceName(menuItemContactUsToggleId))
            );
        }
        final Integer menuItemDocumentsToggleId = R.id.menuItemDocuments;
        final NavDrawerMenuItem menuItemDocumentsToggle = (NavDrawerMenuItem) ViewBindings.findChildViewById(root, menuItemDocumentsToggleId);
        if (menuItemDocumentsToggle == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(root.getResources().getResourceName(menuItemDocumentsToggleId))
            );
        }
        final Integer menuItemSettingsToggleId = R.id.menuItemSettings;
        final NavDrawerMenuItem menuItemSettingsToggle = (NavDrawerMenuItem) ViewBindings.findChildViewById(root, menuItemSettingsToggleId);
        if (menuItemSettingsToggle == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(root.getResources().getResourceName(menuItemSettingsToggleId))
            );
        }
        final Integer menuItemTermsAndConditionsToggleId = R.id.menuItemTermsAndConditions;
        final NavDrawerMenuItem menuItemTermsAndConditionsToggle = (NavDrawerMenuItem) ViewBindings.findChildViewById(root, menuItemTermsAndConditionsToggleId);
        if (menuItemTermsAndConditionsToggle == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(root.getResources().getResourceName(menuItemTermsAndConditionsToggleId))
            );
        }
        final Integer menuItemUnpaidPremiumsToggleId = R.id.menuItemUnpaidPremiums;
        final NavDrawerMenuItem menuItemUnpaidPremiumsToggle = (NavDrawerMenuItem) ViewBindings.findChildViewById(root, menuItemUnpaidPremiumsToggleId);
        if (menuItemUnpaidPremiumsToggle == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(root.getResources().getResourceName(menuItemUnpaidPremiumsToggleId))
            );
        }
        // menuItemsToggle refers to the menuItemsContainer LinearLayout, not a toggle.
        final Integer menuItemsToggleId = R.id.menuItemsContainer;
        final LinearLayout menuItemsToggle = (LinearLayout) ViewBindings.findChildViewById(root, menuItemsToggleId);
        if (menuItemsToggle == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(root.getResources().getResourceName(menuItemsToggleId))
            );
        }
        final Integer profileImageId = R.id.profileImage;
        final ImageView profileImage = (ImageView) ViewBindings.findChildViewById(root, profileImageId);
        if (profileImage == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(root.getResources().getResourceName(profileImageId))
            );
        }
        // The root is cast only after most lookups, so a root that is not a NavigationView
        // surfaces as ClassCastException only once those children have been found.
        final NavigationView sideDrawerNavView = (NavigationView) root;
        final Integer welcomeMessageTextViewId = R.id.welcomeMessage;
        final TextView welcomeMessageTextView = (TextView) ViewBindings.findChildViewById(root, welcomeMessageTextViewId);
        // welcomeMessage is checked last, so it is reported only when every earlier view exists.
        if (welcomeMessageTextView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(root.getResources().getResourceName(welcomeMessageTextViewId))
            );
        }
        // The same sideDrawerNavView is passed twice, once as the root and once as the nav-view
        // argument.
        return new NavigationDrawerBinding(sideDrawerNavView, closeToggle, contentEdgeStart, contentEnd, currencyList, drawerContent, barrierMenuTop, logOutToggle, menuItemContactUsToggle, menuItemDocumentsToggle, menuItemSettingsToggle, menuItemTermsAndConditionsToggle, menuItemUnpaidPremiumsToggle, menuItemsToggle, profileImage, sideDrawerNavView, welcomeMessageTextView);
    }

    public static NavigationDrawerBinding inflate(LayoutInflater inflater){
        return inflate(inflater, null,false);
    }

    public static NavigationDrawerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent){
        int layout = R.layout.navigation_drawer;
        // The drawer is inflated detached, so the returned view is the NavigationView root;
        // attaching is done separately with addView.
        View root = inflater.inflate(layout, parent, false);
        if (attachToParent){
            parent.addView(root);
        }
        return bind(root);
    }
}
