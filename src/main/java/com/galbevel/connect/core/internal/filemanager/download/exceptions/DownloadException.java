/*
 * Checked exception for download failures that carries an optional integer error code, plus a
 * string unscrambler used to build its default texts. The create and fromCause helpers both go
 * through build, which fills in a default message when none is given, folds in the cause's
 * localized message and picks the constructor by whether a code and a cause exist. A code of -1
 * means there is no code, so errorCode then stays at its default of 0.
 */
package com.galbevel.connect.core.internal.filemanager.download.exceptions;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import app.util2.AppUtils;

public final class DownloadException extends Exception {
  /**
   * Lookup grid read by decode as rows of four; every index decode computes must fall inside it.
   */
  public static char[] charTable = {};

  /**
   * Set only by the constructors that take a code; otherwise 0.
   */
  public int errorCode;

  public DownloadException(String message) {
    super(message);
  }

  public DownloadException(int code, String message) {
    super(message);
    errorCode = code;
  }

  public DownloadException(String message, Throwable cause) {
    super(message, cause);
  }

  public DownloadException(int code, String message, Throwable cause) {
    super(message, cause);
    errorCode = code;
  }

  public static DownloadException create(int code, String message) {
    return build(code, message, null);
  }

  /**
   * Passes an empty message, so build replaces it with its default text before adding the cause's
   * text.
   */
  public static DownloadException fromCause(int code, Throwable cause) {
    return build(code, "", cause);
  }

  // Decodes an obfuscated string: character pairs are mapped through a table four entries wide.
  public static String decode(String encoded, byte shift, int length) {
    char[] input = encoded.toCharArray();
    char[] table = DownloadException.charTable;
    char[] output = new char[length];
    if (length % 2 != 0) {
      length--;
      output[length] = (char) (input[length] - shift);
    }
    // With a length of 0 or 1 there is no pair, and only the odd-char step above fills the output.
    if (length > 1) {
      for (int index = 0; index < length; index += 2) {
        char first = input[index];
        int next = index + 1;
        char second = input[next];
        if (first == second) {
          output[index] = (char) (first - shift);
          output[next] = (char) (second - shift);
        } else {
          int firstRow = first / 4;
          int firstColumn = first % 4;
          int secondRow = second / 4;
          int secondColumn = second % 4;
          if (firstColumn == secondColumn) {
            int shiftedFirstRow = AppUtils.wrapIndex(firstRow, 4);
            int shiftedSecondRow = AppUtils.wrapIndex(secondRow, 4);
            output[index] = table[shiftedFirstRow * 4 + firstColumn];
            output[next] = table[shiftedSecondRow * 4 + secondColumn];
          } else if (firstRow == secondRow) {
            int shiftedFirstColumn = AppUtils.wrapIndex(firstColumn, 4);
            int shiftedSecondColumn = AppUtils.wrapIndex(secondColumn, 4);
            output[index] = table[firstRow * 4 + shiftedFirstColumn];
            output[next] = table[secondRow * 4 + shiftedSecondColumn];
          } else {
            output[index] = table[firstRow * 4 + secondColumn];
            output[next] = table[secondRow * 4 + firstColumn];
          }
        }
      }
    }
    return new String(output);
  }

  public static DownloadException build(int code, String message, Throwable cause) {
    if (TextUtils.isEmpty(message)) {
      message = decode("", (byte) (122 - Color.argb(0, 0, 0, 0)),
              7 - View.MeasureSpec.getMode(0)).intern();
    }
    if (cause != null) {
      String causeMessage = cause.getLocalizedMessage();
      // Turns a null localized message into an empty one, so the check below skips both cases.
      if (TextUtils.isEmpty(causeMessage)) {
        causeMessage = "";
      }

      if (!TextUtils.isEmpty(causeMessage)) {
        // If the message equals this decoded value, the cause's text replaces it; any other
        // message gets a decoded separator and then the cause's text.
        if (message.equals(decode("",
                (byte) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 122),
                6 - TextUtils.lastIndexOf("", '0'))
                .intern())) {
          message = causeMessage;
        } else {
          message = new StringBuilder(message)
                  .append(decode("",
                          (byte) ((ViewConfiguration.getTouchSlop() >> 8) + 50), 2 - Color.green(0)).intern())
                  .append(causeMessage)
                  .toString();
        }
      }
    }
    // A code of -1 picks the constructors that leave errorCode unset.
    if (code != -1) {
      return cause == null
          ? new DownloadException(code, message)
          : new DownloadException(code, message, cause);
    } else {
      return cause == null
          ? new DownloadException(message)
          : new DownloadException(message, cause);
    }
  }

  public final int getErrorCode() {
    return errorCode;
  }
}
