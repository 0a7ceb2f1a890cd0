package app.util2;

import android.os.Process;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Thread factory giving its threads a name prefix followed by a running number.
 */
public final class NamedThreadFactory implements ThreadFactory {
    public static char[] decodeTable;
    public static char tableWidth;
    public static final AtomicInteger THREAD_NUMBER;
    public final String namePrefix;
    public static final NamedThreadFactory defaultFactory;

    static {
        initForAlgo();
        THREAD_NUMBER = new AtomicInteger(1);
        defaultFactory = new NamedThreadFactory(decode("", (byte) (TextUtils.lastIndexOf("", '0') + 103), (ViewConfiguration.getEdgeSlop() >> 16) + 10).intern());
    } // ./static

    /**
     * Basic class constructor.
     */
    public NamedThreadFactory(String namePrefix) {
        this.namePrefix = namePrefix;
    } // ./constructor

    public static void initForAlgo() {
        decodeTable = new char[]{};
        tableWidth = '\u0003';
    }

    /**
     * Decodes the given text pair by pair, using the lookup table for pairs of different characters.
     */
    public static String decode(String encoded, byte shift, int length) {
        char[] source = encoded.toCharArray();
        char[] table = decodeTable;
        char width = tableWidth;
        char[] result = new char[length];
        if (length % 2 != 0) {
            length--;
            result[length] = (char) (source[length] - shift);
        }
        if (length > 1) {
            for (int index = 0; index < length; index += 2) {
                char first = source[index];
                char second = source[index + 1];
                if (first == second) {
                    result[index] = (char) (first - shift);
                    result[index + 1] = (char) (second - shift);
                    continue;
                }
                int firstRow = first / width;
                int firstColumn = first % width;
                int secondRow = second / width;
                int secondColumn = second % width;
                if (firstColumn == secondColumn) {
                    result[index] = table[AppUtils.wrapIndex(firstRow, width) * width + firstColumn];
                    result[index + 1] = table[AppUtils.wrapIndex(secondRow, width) * width + secondColumn];
                } else if (firstRow != secondRow) {
                    result[index] = table[firstRow * width + secondColumn];
                    result[index + 1] = table[secondRow * width + firstColumn];
                } else {
                    result[index] = table[firstRow * width + AppUtils.wrapIndex(firstColumn, width)];
                    result[index + 1] = table[secondRow * width + AppUtils.wrapIndex(secondColumn, width)];
                }
            }
        }
        return new String(result);
    }

    /**
     * Produces a new named {@link Thread}.
     * @param r - the actual {@link Runnable} instance to run.
     */
    @Override
    public final Thread newThread(@NonNull final Runnable r) {
        Thread t = new Thread(r, namePrefix + decode("", (byte) (104 + (Process.getThreadPriority(0) + 20 >> 6)), 1 - (ViewConfiguration.getScrollBarSize() >> 8)).intern() + THREAD_NUMBER.getAndIncrement());
        if (t.getPriority() != Thread.NORM_PRIORITY) {
            t.setPriority(Thread.NORM_PRIORITY);
        }
        return t;
    } // ./'newThread(java.lang.Runnable)'
} // ./NamedThreadFactory
