/*
 * Binds the view_rewards_promotions_video_player layout: a loader container, a play button, a
 * thumbnail and an androidx media2 VideoView. inflate attaches the layout's views into a required
 * parent and binds that parent, which then serves as the root. bind requires all five children,
 * including the progress bar that is not kept. It throws a NullPointerException naming the first
 * missing id, checking in the order loader, play button, progress bar, thumbnail, video view.
 */
package com.ralrerix.myoldmutual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.media2.widget.VideoView;

import com.ralrerix.myoldmutual.R;

import app.util.AppHelpers;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

/** A view binding class for view_rewards_promotions_video_player.xml. */
public final class ViewRewardsPromotionsVideoPlayerBinding implements ViewBinding {
  /**
   * The parent passed to inflate, or the view given to bind.
   */
  @NonNull
  private final View rootView;

  /**
   * A FrameLayout container; bind looks up the progress bar as a separate required view and does
   * not store it.
   */
  @NonNull public final FrameLayout loader;

  @NonNull public final ImageView playButton;

  @NonNull public final ImageView thumbnail;

  /**
   * This is androidx.media2.widget.VideoView, not the platform android.widget.VideoView; a layout
   * using the platform class under this id would fail the cast in bind.
   */
  @NonNull public final VideoView videoView;

  public ViewRewardsPromotionsVideoPlayerBinding(
      @NonNull View rootView,
      @NonNull FrameLayout loader,
      @NonNull ImageView playButton,
      @NonNull ProgressBar progressBar,
      @NonNull ImageView thumbnail,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.loader = loader;
    this.playButton = playButton;
    this.thumbnail = thumbnail;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRewardsPromotionsVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Attaches into parent and returns parent, so bind below searches the caller's container.
    inflater.inflate(R.layout.view_rewards_promotions_video_player, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewRewardsPromotionsVideoPlayerBinding bind(@NonNull View rootView) {
    int missingId;
    final FrameLayout loader = (FrameLayout) AppHelpers.findViewByIdRecursive(rootView, R.id.loader);
    if (loader == null) {
      missingId = R.id.loader;
      final String errorMessage = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: "
          .concat(errorMessage));
    }

    final ImageView playButton = (ImageView) AppHelpers.findViewByIdRecursive(rootView, R.id.playButton);
    if (playButton == null) {
      missingId = R.id.playButton;
      final String errorMessage = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: "
          .concat(errorMessage));
    }

    // Required even though the constructor receives it without storing it, so removing it from the
    // layout makes bind throw.
    final ProgressBar progressBar = (ProgressBar) AppHelpers.findViewByIdRecursive(rootView, R.id.progressBar);
    if (progressBar == null) {
      missingId = R.id.progressBar;
      final String errorMessage = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: "
          .concat(errorMessage));
    }

    final ImageView thumbnail = (ImageView) AppHelpers.findViewByIdRecursive(rootView, R.id.thumbnail);
    if (thumbnail == null) {
      missingId = R.id.thumbnail;
      final String errorMessage = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: "
          .concat(errorMessage));
    }

    // Checked last, so it is reached only once the four lookups above have succeeded.
    final VideoView videoView = (VideoView) AppHelpers.findViewByIdRecursive(rootView, R.id.videoView);
    if (videoView == null) {
      missingId = R.id.videoView;
      final String errorMessage = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: "
          .concat(errorMessage));
    }

    return new ViewRewardsPromotionsVideoPlayerBinding(rootView, loader, playButton, progressBar,
        thumbnail, videoView);
  }
}
