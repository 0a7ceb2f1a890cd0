/*
 * Listens for a broadcast and, when its action equals a string rebuilt by decodeString, enqueues a
 * one-time MessageSyncWorker request that waits for a connected network. decodeString copies a
 * slice of the shared charTable and may then transform, rotate, reverse and shift it. onReceive
 * compares the intent action against that result. The request is tagged and enqueued under a
 * unique name, both taken from BootCompleteWorker.decryptString. With ExistingWorkPolicy.APPEND, a
 * repeated broadcast chains its request behind pending work instead of replacing it. cycleState
 * and cycleSeed are static counters kept modulo 128 and updated along every path.
 */
package com.galbevel.connect.core.internal.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.webkit.URLUtil;

import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkManager;

import analytics.AnalyticsEvent;
import com.galbevel.connect.core.internal.workers.BootCompleteWorker;
import com.galbevel.connect.core.internal.workers.MessageSyncWorker;
import app.logging2.EventLogger;
import app.connect.ArrayCopier;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Broadcast receiver that, for the matching action, schedules message sync work constrained to a
 * connected network.
 */
public class BootCompleteReceiver extends BroadcastReceiver {
  public static int cycleState;
  public static int cycleSeed = 1;
  public static char[] charTable = {};

  /**
   * Rebuilds a string from the shared character table using the given offset, length, shift and
   * rotation.
   */
  public static String decodeString(int[] params, boolean reverse, String flags) {
    try {
      // flags is read one byte per char position, so it needs at least length chars or the loop
      // indexes past the end.
      byte[] flagBytes = flags.getBytes("ISO-8859-1");
      int offset = params[0];
      int length = params[1];
      int shift = params[2];
      int rotation = params[3];
      char[] table = charTable;
      char[] chars = new char[length];
      System.arraycopy(table, offset, chars, 0, length);
      char[] result;
      if ((flagBytes != null ? 1 : 0) != 0) {
        result = new char[length];
        char previous = '\0';
        // Each output char depends on the previous output char, so the slice decodes as a chain.
        // For example, with flag byte 0, chars[i] = 10 and previous = 5, the result is (10 << 1) -
        // 5 = 15, which then becomes previous.
        for (int index = 0; index < length; index++) {
          int state = BootCompleteReceiver.cycleState;
          int next = state + 25;
          BootCompleteReceiver.cycleSeed = next % 128;
          int parity = next % 2;
          if (flagBytes[index] == 1) {
            state += 23;
            BootCompleteReceiver.cycleSeed = state % 128;
            if (state % 2 == 0) {
              result[index] = (char) ((chars[index] + 0) / 1 + previous);
            } else {
              result[index] = (char) ((chars[index] << 1) + 1 - previous);
            }
          } else {
            result[index] = (char) ((chars[index] << 1) - previous);
          }
          previous = result[index];
        }
      } else {
        result = chars;
      }
      // When rotation is positive, the parity of cycleState + 25 decides which of two copy routes
      // rearranges result.
      if (rotation > 0) {
        int next = BootCompleteReceiver.cycleState + 25;
        BootCompleteReceiver.cycleSeed = next % 128;
        if ((next % 2 == 0 ? 0 : 1) != 1) {
          char[] rotated = new char[length];
          System.arraycopy(result, 1, rotated, 0, length);
          System.arraycopy(rotated, 1, result, length - rotation, rotation);
          System.arraycopy(rotated, rotation, result, 0, length >>> rotation);
        } else {
          char[] rotated = new char[length];
          ArrayCopier.copy(result, 0, rotated, 0, length, length, rotation, rotated, 0, result, rotation, rotated, rotation, result, 0);
        }
      }
      // The condition is true only when reverse is true, since false yields 97.
      if ((reverse ? 28 : 97) != 97) {
        char[] reversed = new char[length];
        for (int index = 0; (index < length ? 0 : 1) == 0; index++) {
          reversed[index] = result[length - index - 1];
        }
        result = reversed;
      }
      // Each char is lowered by the shift in params[2]; for example, 100 with shift 3 becomes 97.
      if (shift > 0) {
        int next = BootCompleteReceiver.cycleState + 85;
        BootCompleteReceiver.cycleSeed = next % 128;
        int parity = next % 2;
        for (int index = 0; index < length; index++) {
          result[index] -= params[2];
        }
      }
      return new String(result);
    } catch (Throwable thrown) {
      // The generic cast in rethrowUnchecked lets checked exceptions escape without a throws
      // clause.
      throw rethrowUnchecked(thrown);
    }
  }

  /**
   * @param context Application context.
   * @param intent Intent associated with this method being called.
   */
  @Override
  public void onReceive(Context context, Intent intent) {
    // A null intent skips all scheduling; only the counter update at the end runs.
    if ((intent != null ? 1 : 0) == 1) {
      BootCompleteReceiver.cycleState = (cycleSeed + 19) % 128;
      // A broadcast with no action returns before the string comparison, which would otherwise
      // throw on null.
      if (intent.getAction() == null) {
        int step = cycleSeed + 93;
        BootCompleteReceiver.cycleState = step % 128;
        int parity = step % 2;
        return;
      }
      // Scheduling happens only for this one action; any other action falls through to the final
      // counter update.
      if (intent.getAction()
          .equals(decodeString(new int[]{}, URLUtil.isHttpUrl("http://"),
          "")
          .intern())) {
        int step = cycleSeed + 115;
        BootCompleteReceiver.cycleState = step % 128;
        int parity = step % 2;
        EventLogger.checkState(AnalyticsEvent.SERVICE_EVENT);
        // The request runs only once a connected network is available.
        Constraints.Builder constraintsBuilder = new Constraints.Builder();
        constraintsBuilder.setRequiredNetworkType(NetworkType.CONNECTED);
        // setTriggerContentMaxDelay is applied only on API level 24 (N) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          constraintsBuilder.setTriggerContentMaxDelay(20L, TimeUnit.MINUTES);
        }
        OneTimeWorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(MessageSyncWorker.class);
        Constraints constraints = constraintsBuilder.build();
        requestBuilder.setConstraints(constraints);
        OneTimeWorkRequest request = requestBuilder.addTag(BootCompleteWorker.decryptString("")
            .intern()).build();
        WorkManager workManager = WorkManager.getInstance(context);
        String uniqueName = BootCompleteWorker.decryptString("")
            .intern();
        Objects.requireNonNull(workManager);
        List<OneTimeWorkRequest> list = Collections.singletonList(request);
        // Enqueuing under a unique name means repeated broadcasts extend a single named chain
        // rather than creating separate work.
        workManager.enqueueUniqueWork(uniqueName, ExistingWorkPolicy.APPEND, list);
      }
    }
    int next = cycleSeed + 93;
    BootCompleteReceiver.cycleState = next % 128;
    int parity = next % 2;
  }

  /**
   * T is inferred as an unchecked type at the call site, so the compiler accepts rethrowing any
   * Throwable; the declared return value is never produced.
   */
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
