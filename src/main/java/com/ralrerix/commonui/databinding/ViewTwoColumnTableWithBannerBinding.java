/*
 * Binds a titled table layout with a banner, merged into a given parent. inflate attaches the
 * layout's children to the parent and then calls bind on that parent. bind looks up six IDs in
 * order, from banner through title container, and stops at the first null with a
 * NullPointerException naming that ID. The resulting binding exposes the banner, the title and
 * subtitle texts, and two LinearLayouts: the title container and the table body.
 */
package com.ralrerix.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.AppHelpers;

import com.ralrerix.myoldmutual.R;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class ViewTwoColumnTableWithBannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView banner;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout tableContent;

  @NonNull
  public final LinearLayout titleContainer;

  /**
   * tableContentContainer is accepted so that bind's checks and the constructor line up, but no
   * field holds it; callers reach the table body only through tableContent.
   */
  public ViewTwoColumnTableWithBannerBinding(@NonNull View rootView, @NonNull TextView banner,
      @NonNull TextView subtitle, @NonNull TextView title, @NonNull LinearLayout tableContent,
      @NonNull ConstraintLayout tableContentContainer, @NonNull LinearLayout titleContainer) {

    this.rootView = rootView;
    this.banner = banner;
    this.subtitle = subtitle;
    this.title = title;
    this.tableContent = tableContent;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTwoColumnTableWithBannerBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so the message after the block names the view that was
    // missing. The order of checks decides which ID is reported when several are missing: banner
    // before subtitle, title, table content, container and title container.
    int id;
    missingId: {
      id = R.id.itemBanner;
      TextView banner = AppHelpers.findViewByIdRecursive(rootView, R.id.itemBanner);
      if (banner == null) {
        break missingId;
      }

      id = R.id.itemSubtitle;
      TextView subtitle = AppHelpers.findViewByIdRecursive(rootView, R.id.itemSubtitle);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.itemTitle;
      TextView title = AppHelpers.findViewByIdRecursive(rootView, R.id.itemTitle);
      if (title == null) {
        break missingId;
      }

      id = R.id.tableContent;
      LinearLayout tableContent = AppHelpers.findViewByIdRecursive(rootView, R.id.tableContent);
      if (tableContent == null) {
        break missingId;
      }

      // Required for bind to succeed even though the binding exposes no field for it, so a layout
      // without this container fails here with its ID in the message.
      id = R.id.tableContentContainer;
      ConstraintLayout tableContentContainer = AppHelpers.findViewByIdRecursive(rootView, R.id.tableContentContainer);
      if (tableContentContainer == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      LinearLayout titleContainer = AppHelpers.findViewByIdRecursive(rootView, R.id.titleContainer);
      if (titleContainer == null) {
        break missingId;
      }

      return new ViewTwoColumnTableWithBannerBinding(rootView, banner, subtitle, title, tableContent, tableContentContainer, titleContainer);
    }
    // Runs only after a break. The numeric ID is turned into its resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewTwoColumnTableWithBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Attaches the layout's views into parent, which then serves as the binding's root.
    inflater.inflate(R.layout.view_two_column_table_with_banner, parent);
    return bind(parent);
  }
}
