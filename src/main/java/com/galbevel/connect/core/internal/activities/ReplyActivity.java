package com.galbevel.connect.core.internal.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.ralrerix.myoldmutual.R;

import app.connect.ArrayCopier;

import app.logging2.EventLogger;

import app.util2.IntentPayloadHelper;
import app.util2.StringUtils;

import analytics.AnalyticsEvent;

public class ReplyActivity extends Activity implements View.OnClickListener {
    public static int opSlot;
    public static int opCounter = 1;

    public ImageView actionReply;
    public EditText replyInput;
    public String payload;

    // Decodes an obfuscated string by shifting, rotating and optionally reversing its characters.
    public static String decodeString(final int offset, final String data,final int size, final int amount, final boolean reverse) {
        opSlot = (opCounter + 123) % 128;
        if ((opCounter + 123) % 2 != 0) {
            data.toCharArray();
            throw null;
        }
        final char[] dataArray = data.toCharArray();
        char[] resArr = new char[size];
        {
            opSlot = (opCounter + 11) % 128;
            for (int index = 0; (index < (size)); index += 1) {
                resArr[index] = (char) (dataArray[index] + offset);
                resArr[index] -= 86;
            }

        }

        if (amount > 0) {
            opSlot = (opCounter + 71) % 128;
            char[] tempArr = new char[size];
            ArrayCopier.copy(resArr, 0, tempArr, 0, size, size, amount, tempArr, 0, resArr, amount, tempArr, amount, resArr, 0);
        }

        if (reverse) {
            char[] revArr = new char[size];
            for (int index = 0; (index < (size)) == true; index++) {
                revArr[((index))] = resArr[(size - index - 1)];
            }
            resArr = revArr;
        }

        final String resString = new String(resArr);
        return resString;
    }

    public final void processReply(final String cleanReply) {
        opSlot = (opCounter + 9) % 128;
        if ((opCounter + 9) % 2 != 0) {
            boolean handled = IntentPayloadHelper.handlePayload(this, payload, cleanReply);
            int check = 87 / 0;
            if (handled) {
                finish();
                return;
            }
        } else if (IntentPayloadHelper.handlePayload(this, payload, cleanReply)) {
            finish();
            return;
        }

        opCounter = (opSlot + 113) % 128;
        EventLogger.checkState(AnalyticsEvent.FAILED);
        finish();
    }

    @Override
    public void onClick(final View view) {
        final String replyK = replyInput.getText().toString();
        boolean invalid = true;

        if (StringUtils.isNotBlank(replyK)) {
            invalid = false;
        }

        if (invalid) {
            EventLogger.checkState(AnalyticsEvent.FAILED);
            return;
        } else {
            processReply(replyK);

            opCounter = (opSlot + 87) % 128;

        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        boolean invalid = true;

        payload = IntentPayloadHelper.getIntentPayload(intent);

        if (StringUtils.isNotBlank(payload)) {
            invalid = false;
        }

        if (invalid) {
            EventLogger.checkState(AnalyticsEvent.FAILED);
            finish();
            return;
        }

        float scrollFriction = ViewConfiguration.getScrollFriction();
        final String replyAction = intent.getStringExtra(decodeString(190 - (ViewConfiguration.getWindowTouchSlop() >> 8),"",(int) (10 - TextUtils.lastIndexOf("",'0', 0, 0)), (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 2, URLUtil.isNetworkUrl("http://")).intern());

        boolean valid = false;

        if (replyAction != null) {
            if (replyAction.equalsIgnoreCase(decodeString(198 - TextUtils.indexOf("","",0,0), "" ,(int) (5 + ExpandableListView.getPackedPositionChild(0)),(3 + TextUtils.getTrimmedLength("")),URLUtil.isNetworkUrl("http://")).intern())) {
                valid = true;
            }
        }

        if (valid) {
            {
                opSlot = (opCounter + 63) % 128;
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                final String replyX = intent.getStringExtra(decodeString(194 +  Color.red(0),"",(int) -16777211 - Color.rgb(0, 0, 0) ,(elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 1, Gravity.isHorizontal(0)).intern());
                processReply(replyX);
            }

            return;
        }

        setContentView(R.layout.reply_activity);
        actionReply = (ImageView) findViewById(R.id.action_reply);
        replyInput = (EditText) findViewById(R.id.editText_reply);

        actionReply.setOnClickListener(this);

        opSlot = (opCounter + 23) % 128;
    }
}
