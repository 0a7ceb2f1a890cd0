/*
 * Inflates the modal layout into this dismissible frame and styles it from XML attributes. init
 * reads subtext, title and action text colours, sizes and font families, the background colour and
 * image, and the action background and highlight colour. Unset values fall back to app resources,
 * or to 0 for resource ids. Unlike the banner, no animation resources are read, so those style
 * fields keep the values BannerNotificationStyle starts with. The assembled style is applied
 * through setNotificationStyle after the attributes are recycled.
 */
package com.galbevel.connect.core.internal.inapp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.ralrerix.myoldmutual.R;

import app.connect.AttributeIds;

import state.BannerNotificationStyle;

import widget.DismissFrameLayout;

/**
 * Modal window view for the in-app notification.
 */
public class InAppModalNotificationView extends DismissFrameLayout {
    public InAppModalNotificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void init(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        // Inflating with this as the root attaches the modal layout's children directly to this
        // view.
        LayoutInflater.from(context).inflate(R.layout.modallayout, this);

        // Attributes are resolved against AttributeIds.filteredAttributeIds, so the R.styleable
        // indexes below must match positions in that array; ICInAppModalNotificationView is the
        // default style attribute.
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, AttributeIds.filteredAttributeIds, R.attr.ICInAppModalNotificationView, defStyle);
        int subTextColor = styledAttributes.getColor(R.styleable.ICInAppModalNotificationView_icSubTextColor, getResources().getColor(R.color.sonic_silver));
        int subTextSize = styledAttributes.getDimensionPixelSize(R.styleable.ICInAppModalNotificationView_icSubTextSize,
                getResources().getDimensionPixelSize(R.dimen.default_text_size));
        String subTextFamily = styledAttributes.getString(R.styleable.ICInAppModalNotificationView_icSubTextFontFamily);
        int titleColor = styledAttributes.getColor(R.styleable.ICInAppModalNotificationView_icTitleTextColor, getResources().getColor(R.color.title_text_light));
        int titleSize = styledAttributes.getDimensionPixelSize(R.styleable.ICInAppModalNotificationView_icTitleTextSize,
                getResources().getDimensionPixelSize(R.dimen.default_title_text_size));
        String titleFamily = styledAttributes.getString(R.styleable.ICInAppModalNotificationView_icTitleFontFamily);
        // Resource ids are 0 when the attribute is absent.
        int backgroundImageRes = styledAttributes.getResourceId(R.styleable.ICInAppModalNotificationView_icBackgroundImage, 0);
        int backgroundColor = styledAttributes.getColor(R.styleable.ICInAppModalNotificationView_icBackgroundColor, getResources().getColor(android.R.color.white));

        int actionTextColor = styledAttributes.getColor(R.styleable.ICInAppModalNotificationView_icActionTextColor, getResources().getColor(R.color.btn_text_light));
        int actionTextSize = styledAttributes.getDimensionPixelSize(R.styleable.ICInAppModalNotificationView_icActionTextSize,
                getResources().getDimensionPixelSize(R.dimen.default_text_size));
        String actionFamily = styledAttributes.getString(R.styleable.ICInAppModalNotificationView_icActionFontFamily);
        int actionBackgroundRes = styledAttributes.getResourceId(R.styleable.ICInAppModalNotificationView_icActionBackground, 0);
        int actionHighlightColor = styledAttributes.getColor(R.styleable.ICInAppModalNotificationView_icActionHighlightColor, getResources().getColor(android.R.color.white));

        BannerNotificationStyle style = new BannerNotificationStyle();
        // BACKGROUND COLOR:
        style.backgroundColor = backgroundColor;
        style.backgroundImageRes = backgroundImageRes;
        // SUBTEXT:
        style.subTextSize = subTextSize;
        style.subTextColor = subTextColor;
        // A null family name keeps Typeface.DEFAULT; the title is created bold, and subtext and
        // action text are created with normal weight.
        style.subTextFontFamily = subTextFamily != null ? Typeface.create(subTextFamily, Typeface.NORMAL) : Typeface.DEFAULT;
        // TITLE:
        style.textSize = titleSize;
        style.textColor = titleColor;
        style.fontFamily = titleFamily != null ? Typeface.create(titleFamily, Typeface.BOLD) : Typeface.DEFAULT;

        // ACTION PUSH BUTTON STYLE:

        BannerNotificationStyle.ActionStyle actionStyle = new BannerNotificationStyle.ActionStyle();
        actionStyle.subColorHighlighted = actionHighlightColor;
        actionStyle.backgroundRes = actionBackgroundRes;
        actionStyle.textColor = actionTextColor;
        actionStyle.textSize = actionTextSize;
        actionStyle.fontFamily = actionFamily != null ? Typeface.create(actionFamily, Typeface.NORMAL) : Typeface.DEFAULT;

        // Only the primary action style is set.
        style.actionPrimaryStyle = actionStyle;



        // All values are already copied out, so the TypedArray can be recycled before the style is
        // applied.
        styledAttributes.recycle();

        // Applies the assembled style to this view.
        setNotificationStyle(style);
    }
}
