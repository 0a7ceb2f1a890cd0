/*
 * Loads images in the background for a scheduled job and hands the bitmaps back. onStartJob reads
 * two strings from the job extras and maps the non-empty ones under decoded keys. It then runs a
 * BitmapLoadTask on the thread pool. When the task reports its two bitmaps, the callback either
 * logs an image event, if no ResultReceiver is set, or sends both bitmaps in a Bundle with code
 * 1001. Either way, it finishes the job without rescheduling. resultReceiver is set only by
 * onStartCommand, so it is state shared between the start path and the later callback. Every key
 * string comes from decodeWithKey or unscrambleText.
 */
package com.galbevel.connect.core.internal.services;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.TypedValue;
import android.view.ViewConfiguration;

import analytics.AnalyticsEvent;
import app.util.AppHelpers;
import app.util.CommonUtils;
import app.util2.AppUtils;
import app.util2.BitmapLoadTask;
import app.logging2.EventLogger;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Job service that handles loading images from background thread.
 */
@TargetApi(21)
public class ImageLoaderJobService extends JobService {
  /**
   * These four chars are passed to CommonUtils.mixChars for every pair unscrambleText processes.
   */
  public static char firstKey = '\u2b5b';
  public static char secondKey = '\uf03d';
  public static char thirdKey = '\u5cb2';
  public static char fourthKey = '\ufdaa';
  /**
   * Combined with each char in decodeWithKey; the final cast to char keeps only the low 16 bits of
   * the result.
   */
  public static long xorKey = 2446440350216618739L;
  public static int cycleState;
  public static int cycleSeed = 1;
  /**
   * Null unless onStartCommand found a receiver extra; when null, loaded bitmaps are only logged
   * and not delivered.
   */
  public ResultReceiver resultReceiver;

  static {
    // Runs at class load, so every method starts from cycleSeed 37.
    cycleSeed = 37;
  }

  /**
   * Decodes only when cycleSeed + 45 is even; otherwise throws NullPointerException. algo needs at
   * least four chars and salt at least three, because keyChars[3] and saltCopy[2] are accessed.
   */
  public static String decodeWithKey(String algo, String ciphertext, char offset, int shift, String salt) {
    int next = cycleSeed + 45;
    cycleState = next % 128;
    if (next % 2 == 0) {
      char[] saltChars = salt.toCharArray();
      char[] cipherChars = ciphertext.toCharArray();
      int step = cycleState + 37;
      cycleSeed = step % 128;
      int parity = step % 2;
      char[] keyChars = algo.toCharArray().clone();
      char[] saltCopy = saltChars.clone();
      // The first key char is XORed with offset, and the third salt char is raised by shift,
      // before any mixing.
      keyChars[0] = (char) (offset ^ keyChars[0]);
      saltCopy[2] += (char) shift;
      int length = cipherChars.length;
      char[] decoded = new char[length];
      int index = 0;
      while ((index < length ? 0 : 1) != 1) {
        int round = cycleSeed + 5;
        cycleState = round % 128;
        // Taken when round is odd. Masking with zero stores 0 for this position, and index jumps
        // ahead by 121, leaving the skipped slots zero.
        if ((round % 2 != 0 ? 55 : 82) != 82) {
          AppHelpers.mixBlock(keyChars, saltCopy, index);
          long mixed = (cipherChars[index] | keyChars[index / 4 / 5]) ^ ImageLoaderJobService.xorKey;
          long mask = 0;
          decoded[index] = (char) (int) ((mixed ^ mask) & mask);
          index += 121;
          continue;
        }
        AppHelpers.mixBlock(keyChars, saltCopy, index);
        // AppHelpers.mixBlock updates keyChars and saltCopy for this index first. The key char is
        // then picked cyclically: index 0 uses keyChars[3], index 1 uses keyChars[0], and so on.
        long mixed = cipherChars[index] ^ keyChars[(index + 3) % 4] ^ ImageLoaderJobService.xorKey;
        long mask = 0;
        decoded[index] = (char) (int) (mixed ^ mask ^ mask);
        index++;
      }
      return new String(decoded);
    }
    salt.toCharArray();
    try {
      throw null;
    } catch (Throwable e) {
      throw e;
    }
  }

  /**
   * Chars are processed in pairs through mixChars, so an odd-length input makes
   * scrambled[following] throw. For example, a six-char input whose first decoded char is 3 yields
   * decoded chars 1 to 3. The length char must not exceed plain.length - 1.
   */
  public static String unscrambleText(String scrambledText) {
    char[] scrambled = scrambledText.toCharArray();
    int next = cycleState + 99;
    cycleSeed = next % 128;
    int parity = next % 2;
    char[] plain = new char[scrambled.length];
    char[] pair = new char[2];
    int index = 0;
    while (index < scrambled.length) {
      pair[0] = scrambled[index];
      int following = index + 1;
      pair[1] = scrambled[following];
      CommonUtils.mixChars(pair, firstKey, secondKey, thirdKey, fourthKey);
      plain[index] = pair[0];
      plain[following] = pair[1];
      index += 2;
      int step = cycleState + 57;
      cycleSeed = step % 128;
      int stepParity = step % 2;
    }
    // The first decoded char holds the length of the text that follows it.
    char length = plain[0];
    return new String(plain, 1, length);
  }

  /**
   * Returns normally only when cycleState + 17 is odd; otherwise requireNonNull(null) throws
   * NullPointerException out of onCreate.
   */
  @Override
  public void onCreate() {
    super.onCreate();
    EventLogger.verifyState(AnalyticsEvent.SERVICE_EVENT, true);
    int next = cycleState + 17;
    cycleSeed = next % 128;
    if ((next % 2 == 0 ? 13 : 67) != 13) {
      return;
    }
    try {
      Objects.requireNonNull(null);
      throw null;
    } catch (Throwable e) {
      throw e;
    }
  }

  @Override
  public void onDestroy() {
    int next = cycleSeed + 41;
    cycleState = next % 128;
    int parity = next % 2;
    super.onDestroy();
    EventLogger.verifyState(AnalyticsEvent.SERVICE_EVENT, true);
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    int next = cycleSeed + 23;
    cycleState = next % 128;
    int parity = next % 2;
    // The receiver is read before the parity check, so it is stored even when the method then
    // throws.
    resultReceiver = (ResultReceiver) intent.getParcelableExtra(unscrambleText("")
        .intern());
    intent.getIntExtra(decodeWithKey("",
        "",
        (char) (48339 - (ViewConfiguration.getScrollDefaultDelay() >> 16)), Color.argb(0, 0, 0, 0),
        "").intern(), -1);
    int step = cycleSeed + 31;
    cycleState = step % 128;
    // Returns 2, the value of Service.START_NOT_STICKY, when step is even; otherwise throws
    // NullPointerException.
    if ((step % 2 == 0 ? 1 : 0) == 1) {
      return 2;
    }
    try {
      Objects.requireNonNull(null);
      throw null;
    } catch (Throwable e) {
      throw e;
    }
  }

  @Override
  public boolean onStartJob(JobParameters jobParameters) {
    EventLogger.verifyState(AnalyticsEvent.SERVICE_EVENT, true);
    String firstValue = jobParameters.getExtras()
        .getString(unscrambleText("")
        .intern());
    String secondValue = jobParameters.getExtras()
        .getString(unscrambleText("")
        .intern());
    // Only values that AppUtils.isNotEmpty accepts are added, so the map can hold zero, one or two
    // entries.
    Map<String, String> urls = new HashMap<>();
    if (AppUtils.isNotEmpty(secondValue)) {
      urls.put(unscrambleText("").intern(), secondValue);
    }
    if (AppUtils.isNotEmpty(firstValue)) {
      urls.put(decodeWithKey("", "",
          (char) (ViewConfiguration.getJumpTapTimeout() >> 16), ViewConfiguration.getScrollBarSize() >> 8,
          "").intern(), firstValue);
    }
    BitmapLoadTask bitmapLoadTask = new BitmapLoadTask(getApplicationContext());
    bitmapLoadTask.setListener(new BitmapLoadTask.BitmapCallback() {
      @Override
      public final void onBitmapsLoaded(Context context, Bitmap bitmap, Bitmap bitmap2) {
        jobParameters.getJobId();
        // Without a receiver from onStartCommand, the bitmaps are dropped and only an image event
        // is logged.
        if (ImageLoaderJobService.this.resultReceiver == null) {
          int step = ImageLoaderJobService.cycleState + 107;
          ImageLoaderJobService.cycleSeed = step % 128;
          int parity = step % 2;
          EventLogger.checkState(AnalyticsEvent.IMAGE_EVENT);
          int next = ImageLoaderJobService.cycleState + 51;
          ImageLoaderJobService.cycleSeed = next % 128;
          int nextParity = next % 2;
        } else {
          Bundle bundle = new Bundle();
          float maxVolume = AudioTrack.getMaxVolume();
          float complexToFloat = TypedValue.complexToFloat(0);
          // The Bundle carries an int of 1001 and both bitmaps under decoded keys, and is sent
          // with result code 1001.
          bundle.putInt(ImageLoaderJobService.decodeWithKey("",
              "",
              (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 48338),
              complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1, "")
              .intern(), 1001);
          bundle.putParcelable(ImageLoaderJobService.unscrambleText("")
              .intern(), bitmap);
          bundle.putParcelable(ImageLoaderJobService.unscrambleText("")
              .intern(), bitmap2);
          ImageLoaderJobService.this.resultReceiver.send(1001, bundle);
        }
        // Passing false tells the scheduler not to reschedule, whichever branch ran.
        ImageLoaderJobService.this.jobFinished(jobParameters, false);
      }
    });
    int next = cycleState + 31;
    cycleSeed = next % 128;
    int parity = next % 2;
    // Loading runs on the shared AsyncTask thread pool, so onStartJob returns before the bitmaps
    // arrive.
    bitmapLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Map[]{urls});
    int step = cycleState + 77;
    int seed = cycleSeed = step % 128;
    int stepParity = step % 2;
    int last = seed + 25;
    cycleState = last % 128;
    // Returning true keeps the job open until jobFinished runs in the callback; when last is odd,
    // the method throws instead.
    if (last % 2 == 0) {
      return true;
    }
    try {
      Objects.requireNonNull(null);
      throw null;
    } catch (Throwable e) {
      throw e;
    }
  }

  @Override
  public boolean onStopJob(JobParameters jobParameters) {
    int state = ImageLoaderJobService.cycleState;
    int next = state + 49;
    cycleSeed = next % 128;
    int parity = next % 2;
    int step = state + 13;
    cycleSeed = step % 128;
    int stepParity = step % 2;
    // Returning false means a job stopped by the system is not rescheduled.
    return false;
  }
}
