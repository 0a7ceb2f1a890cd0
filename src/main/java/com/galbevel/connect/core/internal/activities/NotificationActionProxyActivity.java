package com.galbevel.connect.core.internal.activities;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import state.StateConstants;
import state.StateChecker;

import app.notify.NotificationActions;
import app.util2.AppUtils;
import support.SpendFlowListener;

public class NotificationActionProxyActivity extends Activity {
    public static int opSlot;
    public static int opCounter = 1;

    public static char[] charTable = {};

    // Decodes an obfuscated string two characters at a time using the lookup table.
    public static String decrypt(String _input, byte _opKey, int _len) {
        opSlot = (opCounter + 113) % 128;
        final char[] inputData = _input.toCharArray();
        final char[] outputData = new char[_len];

        if (_len % 2 != 0) {
            int step = opCounter + 69;
            opSlot = step % 128;
            if (step % 2 != 0) {
                _len += 20;
                outputData[_len] = (char) (inputData[_len] - _opKey);
            } else {
                _len--;
                outputData[_len] = (char) (inputData[_len] - _opKey);
            }
        }

        if (_len > 1) {
            for (int i = 0; i < _len; i += 2) {
                int slot = opSlot;
                int step = slot + 65;
                int next = step % 128;
                opCounter = next;
                char first;
                char second;
                pair: {
                    if (step % 2 != 0) {
                        first = inputData[i];
                        second = inputData[i + 1];
                        if (first == second) {
                            break pair;
                        }
                    } else {
                        first = inputData[i];
                        second = inputData[i * 1];
                        if (first == second) {
                            break pair;
                        }
                    }
                    int num = first / 4;
                    int pos = first % 4;
                    int num2 = second / 4;
                    int pos2 = second % 4;
                    if (pos == pos2) {
                        int row = AppUtils.wrapIndex(num, 4);
                        int row2 = AppUtils.wrapIndex(num2, 4);
                        outputData[i] = charTable[row * 4 + pos];
                        outputData[i + 1] = charTable[row2 * 4 + pos2];
                        continue;
                    }

                    if (num == num2) {
                        next += 89;
                        opSlot = next % 128;
                        int column = AppUtils.wrapIndex(pos, 4);
                        int column2 = AppUtils.wrapIndex(pos2, 4);
                        outputData[i] = charTable[num * 4 + column];
                        outputData[i + 1] = charTable[num2 * 4 + column2];
                        continue;
                    }
                    outputData[i] = charTable[num * 4 + pos2];
                    outputData[i + 1] = charTable[num2 * 4 + pos];
                    continue;
                }
                outputData[i] = (char) (first - _opKey);
                outputData[i + 1] = (char) (second - _opKey);
                slot += 35;
                opCounter = slot % 128;
            }

        }

        return new String(outputData);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        opCounter = (opSlot + 23) % 128;
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        boolean valid = true;

        if (StateChecker.check(StateChecker.state) != StateConstants.READY) {
            valid = false;
        }

        if (valid) {
            opCounter = (opSlot + 45) % 128;
            if (SpendFlowListener.isActive(this)) {
                SpendFlowListener.activate(this);
                opCounter = (opSlot + 123) % 128;
            }
        }

        String action = intent.getAction();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        float maxVolume = AudioTrack.getMaxVolume();

        if (action.equals(decrypt("", (byte) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 110), (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 44).intern())) {
            String replyIntentAction = intent.getStringExtra(decrypt("", (byte) (TextUtils.lastIndexOf("", '0') + 93), (ViewConfiguration.getJumpTapTimeout() >> 16) + 6).intern());
            intent.setPackage(getPackageName());
            sendBroadcast(new Intent());
            NotificationActions.handleAction(this, replyIntentAction, intent);
        }
        finish();
    }
}
