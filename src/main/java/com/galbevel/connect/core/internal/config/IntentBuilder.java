/*
 * Turns a Contract into an Intent. The action and every extra key are produced by decode, which
 * unpacks int arrays into chars, runs them through BlockCipher with a copy of cipherKey, and cuts
 * the result to a given length. The contract's type value and data always become extras, and its
 * extras bundle is added only when present. nextCounter separately increments a shared volatile
 * counter.
 */
package com.galbevel.connect.core.internal.config;

import android.content.Intent;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewConfiguration;

import crypto.BlockCipher;

import app.image.Contract;

import app.util2.StringUtils;

/**
 * Builds an {@link Intent} from a contract.
 */
public final class IntentBuilder {
    // Counters driving the obfuscated control flow.
    public static int branchState;
    public static int branchSeed = 1;
    public static int[] cipherKey = {};

    /**
     * Transforms a contract into an intent.
     *
     * @param contract to build the intent for
     * @return generated intent
     */
    public static Intent createIntent(Contract contract) {
        // The second argument to decode is the character length of the decoded string.
        Intent intent = new Intent(decode(new int[]{}, 45 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern());
        intent.putExtra(decode(new int[]{},
                7 - Drawable.resolveOpacity(0, 0)).intern(), contract.getType().getValue());
        intent.putExtra(decode(new int[]{}, ImageFormat.getBitsPerPixel(0) + 4).intern(),
                StringUtils.emptyIfBlank(contract.getData()));
        Bundle extras = contract.getExtras();
        // The bundle extra is added only when the contract has extras, so code reading the intent
        // must allow it to be missing.
        if (extras != null) {
            branchSeed = (branchState + 13) % 128;
            intent.putExtra(decode(new int[]{},
                    10 - View.MeasureSpec.getSize(0)).intern(), extras);
            branchState = (branchSeed + 11) % 128;
        }
        return intent;
    }

    /**
     * Decodes an encoded string constant.
     */
    public static String decode(int[] encoded, int length) {
        // Each pair of ints unpacks into four chars, taking the high and low 16 bits of each int,
        // and is decrypted in place by BlockCipher. For example, 2 ints give 4 chars. encoded must
        // have an even length, and length must not exceed twice its size.
        branchSeed = (branchState + 87) % 128;
        char[] block = new char[4];
        char[] chars = new char[encoded.length << 1];
        // The clone keeps the shared cipherKey array from being changed by BlockCipher between
        // calls.
        int[] key = cipherKey.clone();
        branchState = (branchSeed + 111) % 128;
        for (int index = 0; index < encoded.length; index += 2) {
            branchState = (branchSeed + 15) % 128;
            block[0] = (char) (encoded[index] >> 16);
            block[1] = (char) encoded[index];
            int next = index + 1;
            block[2] = (char) (encoded[next] >> 16);
            block[3] = (char) encoded[next];
            BlockCipher.process(block, key, false);
            int offset = index << 1;
            chars[offset] = block[0];
            chars[offset + 1] = block[1];
            chars[offset + 2] = block[2];
            chars[offset + 3] = block[3];
        }
        return new String(chars, 0, length);
    }

    /**
     * Holds the counter used by nextCounter; volatile makes each write visible to other threads.
     */
    public static final class CounterHolder {
        public static volatile int count = 0;
    }

    /**
     * Returns the counter after incrementing it, so the first call yields 1.
     */
    public static int nextCounter() {
        branchSeed = (branchState + 83) % 128;
        int next = CounterHolder.count + 1;
        CounterHolder.count = next;
        int step = branchState + 93;
        branchSeed = step % 128;
        if (step % 2 != 0) {
            return next;
        }
        int failure = 58 / 0;
        return next;
    }

}
