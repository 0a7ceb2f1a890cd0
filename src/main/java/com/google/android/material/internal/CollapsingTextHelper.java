package com.google.android.material.internal;

import android.animation.TimeInterpolator;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import java.util.Objects;

import text.TextDirectionHeuristicCompat;
import text.TextDirectionHeuristicsCompat;

import views.ViewCompat;

import fonts.FontRequestHelper;

import app.util.CommonUtils;

import animation.InterpolationUtils;

public final class CollapsingTextHelper {

  public final View view;
  public final TextPaint expandedTextPaint;
  public final TextPaint measurePaint;
  public final Rect collapsedBounds;
  public final Rect expandedBounds;
  public final RectF currentBounds;

  public int expandedGravity = Gravity.CENTER_VERTICAL;
  public int collapsedGravity = Gravity.CENTER_VERTICAL;

  public ColorStateList expandedTextColor;
  public ColorStateList collapsedTextColor;

  public float expandedTextSize = 15;
  public float collapsedTextSize = 15;

  public float expandedDrawY;
  public float expandedDrawX;
  public float currentDrawX;
  public float currentDrawY;
  public float collapsedDrawY;
  public float collapsedDrawX;

  public float expandedFraction;
  public float scale;
  public float currentTextSize;
  public float fadeStart;
  public float fadeEnd;

  public float letterSpacing;

  public CharSequence text;

  public CharSequence layoutText;
  public CharSequence ellipsizedText;

  public Bitmap expandedTextBitmap;

  public boolean isRtl;

  public Typeface expandedTypeface;

  public Typeface collapsedTypeface;

  public Typeface currentTypeface;

  public TimeInterpolator positionInterpolator;
  public TimeInterpolator textSizeInterpolator;


  public float shadowDx;
  public float shadowDy;
  public float shadowRadius;
  public ColorStateList shadowColor;

  public FontRequestHelper fontRequest;

  public StaticLayout textLayout;


  public boolean boundsValid;


  public boolean needsRecalculate;

  public int[] stateVector;


  public CollapsingTextHelper(View view) {
    this.view = view;
    expandedTextPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG | TextPaint.SUBPIXEL_TEXT_FLAG);
    measurePaint = new TextPaint(expandedTextPaint);
    collapsedBounds = new Rect();
    expandedBounds = new Rect();
    currentBounds = new RectF();
  }

  public static boolean rectEquals(Rect r, int left, int top, int right, int bottom) {
      return r.left == left && r.top == top && r.right == right && r.bottom == bottom;
  }

  public float measureTextWidth(){
    if (text == null) {
      return 0f;
    }
    measurePaint.setTextSize(collapsedTextSize);
    measurePaint.setTypeface(collapsedTypeface);
    measurePaint.setLetterSpacing(letterSpacing);
    return measurePaint.measureText(text, 0, text.length());
  }

  public static int blendColors(int color1, int color2, float ratio) {
    final float inverseRatio = 1 - ratio;
    float a = (Color.alpha(color1) * inverseRatio) + (Color.alpha(color2) * ratio);
    float r = (Color.red(color1) * inverseRatio) + (Color.red(color2) * ratio);
    float g = (Color.green(color1) * inverseRatio) + (Color.green(color2) * ratio);
    float b = (Color.blue(color1) * inverseRatio) + (Color.blue(color2) * ratio);
    return Color.argb((int) a, (int) r, (int) g, (int) b);
  }

  public static float lerp(
      float startValue, float endValue, float fraction, TimeInterpolator interpolator) {
    if (interpolator != null) {
      fraction = interpolator.getInterpolation(fraction);
    }
    return InterpolationUtils.lerp(startValue, endValue, fraction);
  }

  public final boolean isTextRtl(CharSequence text) {
    TextDirectionHeuristicCompat heuristicToUse = (ViewCompat.LayoutDirectionHelper.getLayoutDirection(view) == View.LAYOUT_DIRECTION_RTL)
        ? TextDirectionHeuristicsCompat.FIRST_STRONG_RTL
        : TextDirectionHeuristicsCompat.FIRST_STRONG_LTR;

    int length = text.length();
    return ((TextDirectionHeuristicsCompat.HeuristicImpl) heuristicToUse).isRtl(text, 0, length);
  }

  public final void calculateCurrentOffsets(final float fraction) {
    currentBounds.left = lerp(expandedBounds.left, collapsedBounds.left, fraction, positionInterpolator);
    currentBounds.top = lerp(expandedDrawY, collapsedDrawY, fraction, positionInterpolator);
    currentBounds.right = lerp(expandedBounds.right, collapsedBounds.right, fraction, positionInterpolator);
    currentBounds.bottom = lerp(expandedBounds.bottom, collapsedBounds.bottom, fraction, positionInterpolator);
    currentDrawX = lerp(expandedDrawX, collapsedDrawX, fraction, positionInterpolator);
    currentDrawY = lerp(expandedDrawY, collapsedDrawY, fraction, positionInterpolator);
    applyTextSize(lerp(expandedTextSize, collapsedTextSize, fraction, textSizeInterpolator));
    final float fadeFraction = fraction;
    fadeStart = 1 - lerp(0, 1, 1 - fadeFraction, InterpolationUtils.linearOutSlowIn);
    ViewCompat.PostHelper.postInvalidateOnAnimation(view);
    fadeEnd = lerp(1, 0, fadeFraction, InterpolationUtils.linearOutSlowIn);
    ViewCompat.PostHelper.postInvalidateOnAnimation(view);
    if (collapsedTextColor != expandedTextColor) {
      expandedTextPaint.setColor(
          blendColors(getStateColor(expandedTextColor),
              getCollapsedTextColor(), fraction));
    } else {
      expandedTextPaint.setColor(getCollapsedTextColor());
    }

    if (letterSpacing != 0) {
      expandedTextPaint.setLetterSpacing(
          lerp(0, letterSpacing, fraction, InterpolationUtils.linearOutSlowIn));
    } else {
      expandedTextPaint.setLetterSpacing(letterSpacing);
    }
    expandedTextPaint.setShadowLayer(
        lerp(0, shadowRadius, fraction, null),
        lerp(0, shadowDx, fraction, null),
        lerp(0, shadowDy, fraction, null),
        blendColors(getStateColor(null),
        getStateColor(shadowColor),
            fraction));
    ViewCompat.PostHelper.postInvalidateOnAnimation(view);
  }

  public final void calculateUsingTextSize(final float textSize) {
    if (text == null) {
      return;
    }

    final float collapsedWidth = collapsedBounds.width();
    final float expandedWidth = expandedBounds.width();

    final float availableWidth;
    final float newTextSize;
    boolean updateDrawText = false;

    if (shouldScaleDownTitle(textSize)) {
      newTextSize = collapsedTextSize;
      scale = 1f;
      if (currentTypeface != collapsedTypeface) {
        currentTypeface = collapsedTypeface;
        updateDrawText = true;
      }
      availableWidth = collapsedWidth;
    } else {
      newTextSize = expandedTextSize;
      if (currentTypeface != expandedTypeface) {
        currentTypeface = expandedTypeface;
        updateDrawText = true;
      }
      // Figure out which fraction we should be using
      if (isClose(textSize, expandedTextSize)) {
        scale = 1f;
      } else {
        scale = textSize / expandedTextSize;
      }

      final float textSizeRatio = collapsedTextSize / expandedTextSize;
      // This is the size of the expanded bounds when it is scaled to match the
      // collapsed text size
      final float scaledDownWidth = expandedWidth * textSizeRatio;

      if (scaledDownWidth > collapsedWidth) {
        // If the scaled down size is larger than the actual collapsed width, we need to
        // cap the available width so that when the expanded text scales down, it matches
        // the collapsed width
        availableWidth = Math.min(collapsedWidth / textSizeRatio, expandedWidth);
      } else {
        // Otherwise we'll just use the expanded width
        availableWidth = expandedWidth;
      }
    }

    if (availableWidth > 0) {
      updateDrawText = currentTextSize != newTextSize || needsRecalculate || updateDrawText;
      currentTextSize = newTextSize;
      needsRecalculate = false;
    }

    if (layoutText == null || updateDrawText) {
      expandedTextPaint.setTextSize(currentTextSize);
      expandedTextPaint.setTypeface(currentTypeface);
      // Use linear text scaling if we're scaling the canvas
      expandedTextPaint.setLinearText(scale != 1f);

      // If we don't currently have text to draw, or the text size has changed, ellipsize...
      isRtl = isTextRtl(text);

      StaticLayout layout;
      try{
        StaticLayoutBuilderCompat builder =
            new StaticLayoutBuilderCompat(text, expandedTextPaint,(int) availableWidth);
        builder.ellipsize = TextUtils.TruncateAt.END;
        builder.isRtl = isRtl;
        builder.alignment = Layout.Alignment.ALIGN_NORMAL;
        builder.includePad = false;
        builder.maxLines = 1;
        layout = builder.build();
      }catch (StaticLayoutBuilderCompat.StaticLayoutBuilderException e) {
          Log.e("CollapsingTextHelper", e.getCause().getMessage(), e);
          layout = null;
      }

      textLayout = Objects.requireNonNull(layout);
      layoutText = textLayout.getText();
    }
  }

  private boolean shouldScaleDownTitle(float textSize) {
    float diff = textSize - collapsedTextSize;
    return isClose(diff, 0f);
  }

  public float getCollapsedTextHeight() {
    measurePaint.setTextSize(collapsedTextSize);
    measurePaint.setTypeface(collapsedTypeface);
    measurePaint.setLetterSpacing(letterSpacing);
    return -measurePaint.ascent();
  }

  public int getCollapsedTextColor() {
    return getStateColor(collapsedTextColor);
  }

  public void setCollapsedTextColor(ColorStateList textColor) {
    if (collapsedTextColor != textColor) {
      collapsedTextColor = textColor;
      recalculate();
    }
  }

  public void setCollapsedTextGravity(int gravity) {
    if (collapsedGravity != gravity) {
      collapsedGravity = gravity;
      recalculate();
    }
  }

  public final int getStateColor(ColorStateList textColor){
    if (textColor == null) {
      return 0;
    }
    return stateVector != null ? textColor.getColorForState(stateVector, 0) : textColor.getDefaultColor();
  }

  public void updateBoundsValid() {
    boundsValid = collapsedBounds.width() > 0
        && collapsedBounds.height() > 0
        && expandedBounds.width() > 0
        && expandedBounds.height() > 0;
  }

  public void recalculate() {
    if (!(view.getHeight() <= 0 || view.getWidth() <= 0)) {
      float oldTextSize = currentTextSize;
      calculateUsingTextSize(collapsedTextSize);
      if (layoutText != null && textLayout != null) {
        ellipsizedText = TextUtils.ellipsize(layoutText, expandedTextPaint, textLayout.getWidth(), TextUtils.TruncateAt.END);
      }
      CharSequence text = ellipsizedText;
      float collapsedTextWidth = text != null ?
          expandedTextPaint.measureText(text, 0, text.length()) :0;

      int collapsedAbsGravity = Gravity.getAbsoluteGravity( collapsedGravity,isRtl ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR );

      switch (collapsedAbsGravity & Gravity.VERTICAL_GRAVITY_MASK) {
        case Gravity.BOTTOM:
          collapsedDrawY = collapsedBounds.bottom + expandedTextPaint.ascent();
          break;
        case Gravity.TOP:
          collapsedDrawY = collapsedBounds.top;
          break;
        case Gravity.CENTER_VERTICAL:
        default:
          float textHeight = expandedTextPaint.descent() - expandedTextPaint.ascent();
          collapsedDrawY = collapsedBounds.centerY() - ((textHeight) / 2);
          break;
      }

      switch (collapsedAbsGravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) {
        case Gravity.RIGHT:
          collapsedDrawX = collapsedBounds.right - collapsedTextWidth;
          break;
        case Gravity.CENTER_HORIZONTAL:
          collapsedDrawX = collapsedBounds.centerX() - (collapsedTextWidth / 2);
          break;
        case Gravity.LEFT:
        default:
          collapsedDrawX = collapsedBounds.left ;
          break;
      }

      calculateUsingTextSize(expandedTextSize);
      float textHeight = textLayout != null ?  textLayout.getHeight() : 0;
      CharSequence text2 = layoutText;
      float actualExpandedTextWidth = text2 !=null ? expandedTextPaint.measureText(text2, 0, text2.length()) :0f;
      float availableWidth = textLayout != null
              ? textLayout.getLineLeft(0)
              : 0;

      int expandedAbsGravity = Gravity.getAbsoluteGravity(expandedGravity, isRtl ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);

      switch (expandedAbsGravity & Gravity.VERTICAL_GRAVITY_MASK) {
        case Gravity.BOTTOM:
          expandedDrawY = expandedBounds.bottom - textHeight + expandedTextPaint.descent();
          break;
        case Gravity.TOP:
          expandedDrawY = expandedBounds.top;
          break;
        case Gravity.CENTER_VERTICAL:
        default:
          expandedDrawY = expandedBounds.centerY() - (textHeight / 2);
          break;
      }

      switch (expandedAbsGravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) {
        case Gravity.RIGHT:
          expandedDrawX = expandedBounds.right - actualExpandedTextWidth ;
          break;
        case Gravity.CENTER_HORIZONTAL:
          expandedDrawX = expandedBounds.centerX() - (actualExpandedTextWidth / 2);
          break;
        case Gravity.LEFT:
        default:
          expandedDrawX = expandedBounds.left ;
          break;
      }

      if (expandedTextBitmap != null) {
        expandedTextBitmap.recycle();
        expandedTextBitmap = null;
      }

      calculateUsingTextSize(oldTextSize);
      ViewCompat.PostHelper.postInvalidateOnAnimation(view);
      calculateCurrentOffsets(expandedFraction);
    }
  }

  private boolean isClose(float value, float targetValue) {
    return Math.abs(value - targetValue) < 0.001f;
  }

  public final void applyTextSize(float textSize) {
    calculateUsingTextSize(textSize);
    ViewCompat.PostHelper.postInvalidateOnAnimation(view);
  }


  public void setExpansionFraction(float fraction) {
    fraction = CommonUtils.clampFloat(fraction, 0.0f, 1.0f);
    if (fraction != expandedFraction) {
      expandedFraction = fraction;
      calculateCurrentOffsets(expandedFraction);
    }
  }


  public void setTypefaces(Typeface typeface) {
    if (fontRequest != null) fontRequest.cancelled = true;

    boolean collapsedFontChanged = this.collapsedTypeface != typeface;
    this.collapsedTypeface = typeface;

    boolean expandedFontChanged = this.expandedTypeface != typeface;
    this.expandedTypeface = typeface;

    if (collapsedFontChanged || expandedFontChanged) {
      recalculate();
    }
  }
}
