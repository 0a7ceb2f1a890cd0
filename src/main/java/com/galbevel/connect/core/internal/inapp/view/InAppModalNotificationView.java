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
        LayoutInflater.from(context).inflate(R.layout.modallayout, this);

        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, AttributeIds.filteredAttributeIds, R.attr.ICInAppModalNotificationView, defStyle);
        int scc = styledAttributes.getColor(7,getResources().getColor(R.color.sonic_silver));
        int scDimen =styledAttributes.getDimensionPixelSize(8,
                getResources().getDimensionPixelSize(R.dimen.default_text_size));
        String scFamily =  styledAttributes.getString(9);
        int sn =styledAttributes.getColor(10,getResources().getColor(R.color.title_text_light));
        int snDimen = styledAttributes.getDimensionPixelSize(11,
                getResources().getDimensionPixelSize(R.dimen.default_title_text_size));
        String snFamily = styledAttributes.getString( 12);
        int bim = styledAttributes.getResourceId( 1, 0);
        int snc =  styledAttributes.getColor(0,getResources().getColor(android.R.color.white));

        int opt1 = styledAttributes.getColor( 4,getResources().getColor(R.color.btn_text_light));
        int opt1Dimen =  styledAttributes.getDimensionPixelSize( 5,
                getResources().getDimensionPixelSize(R.dimen.default_text_size));
        String opt1Family = styledAttributes.getString( 6);
        int opt1Res = styledAttributes.getResourceId( 3, 0);
        int opt1Color = styledAttributes.getColor( 2, getResources().getColor(android.R.color.white));

        BannerNotificationStyle ns = new BannerNotificationStyle();
        // BACKGROUND COLOR:
        ns.backgroundColor = snc;
        ns.backgroundImageRes = bim;
        // SUBTEXT:
        ns.subTextSize = scDimen;
        ns.subTextColor = scc;
        ns.subTextFontFamily = scFamily != null ? Typeface.create(scFamily, Typeface.NORMAL) : Typeface.DEFAULT;
        // TITLE:
        ns.textSize = snDimen;
        ns.textColor = sn;
        ns.fontFamily = snFamily != null ? Typeface.create(snFamily, Typeface.BOLD) : Typeface.DEFAULT;

        // ACTION PUSH BUTTON STYLE:

        BannerNotificationStyle.ActionStyle as = new BannerNotificationStyle.ActionStyle();
        as.subColorHighlighted = opt1Color;
        as.backgroundRes = opt1Res;
        as.textColor = opt1;
        as.textSize = opt1Dimen;
        as.fontFamily = opt1Family != null ? Typeface.create(opt1Family, Typeface.NORMAL) : Typeface.DEFAULT;

        ns.actionPrimaryStyle = as;



        styledAttributes.recycle();

        setNotificationStyle(ns);
    }
}
