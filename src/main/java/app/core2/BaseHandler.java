/*
 * Runs database setup work for a named handler. report calls onCreate on the first two DAOs in the
 * callback's registry and then executes five SQL statements built by ConnectComponents.decode.
 * dispatch calls onMigrate on the same DAOs and, for a matching name and a previousWidth of 1 or
 * 2, executes further decoded statements. Both methods reach the registry by casting the stored
 * Callback to DatabaseOpener.RegistryHolder. The static counters baseSlot and lastSlot are shared
 * by every instance and advanced on each call, and their parity chooses branches, some of which
 * throw.
 */
package app.core2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import analytics.AnalyticsEvent;
import com.galbevel.connect.core.internal.config.ConnectComponents;
import app.logging2.EventLogger;
import app.connect.ArrayCopier;

import java.util.Objects;

/**
 * Subclasses supply isActive, getFallback and getListener; this class implements only the create
 * and migrate paths.
 */
public abstract class BaseHandler {
    // Rolling counters driving the obfuscated control flow.
    public static int lastSlot;
    /**
     * Every assignment to baseSlot and lastSlot takes a non-negative sum modulo 128, so both stay
     * within 0..127; they are static and unsynchronised, so all instances and threads share them.
     */
    public static int baseSlot = 1;
    /**
     * The constructor copies from this array, and System.arraycopy throws
     * IndexOutOfBoundsException whenever start plus length exceeds its size.
     */
    public static char[] encodedData = {};
    public Context context;
    public String name;
    /**
     * dispatch and report cast this value to DatabaseOpener.RegistryHolder, so any other
     * implementation fails with ClassCastException.
     */
    public Callback callback;

    public BaseHandler(Context context, String name, Callback callback) {
        // Any Throwable raised in the body, checked ones included, is rethrown unchanged through
        // sneakyThrow, so the constructor declares no exceptions.
        try {
            // Decodes an obfuscated string from encodedData; the result is discarded.
            int[] spec = {};
            boolean reverse = PixelFormat.formatHasAlpha(0);
            int slot = baseSlot + 61;
            lastSlot = slot % 128;
            int parity = slot % 2;
            // Each entry of flags selects, for the matching character, whether the first decode
            // pass adds an extra 1.
            byte[] flags = "".getBytes("ISO-8859-1");
            int start = spec[0];
            int length = spec[1];
            int shift = spec[2];
            int rotation = spec[3];
            char[] source = BaseHandler.encodedData;
            char[] chars = new char[length];
            System.arraycopy(source, start, chars, 0, length);
            char[] decoded;
            if (flags != null) {
                decoded = new char[length];
                char previous = '\0';
                // Each output character is the input character doubled, minus the previous output
                // character, plus one when its flag equals 1. For example, input 5 with previous 3
                // gives 7, or 8 when flagged.
                for (int index = 0; index < length; index++) {
                    if (flags[index] != 1) {
                        decoded[index] = (char) ((chars[index] << 1) - previous);
                    } else {
                        decoded[index] = (char) ((chars[index] << 1) + 1 - previous);
                    }
                    previous = decoded[index];
                }
            } else {
                decoded = chars;
            }
            // A positive rotation rearranges decoded through a scratch buffer, using
            // System.arraycopy or ArrayCopier.copyAll according to the parity of baseSlot + 15.
            if (rotation > 0) {
                int rotationSlot = baseSlot + 15;
                lastSlot = rotationSlot % 128;
                if (rotationSlot % 2 != 0) {
                    char[] buffer = new char[length];
                    System.arraycopy(decoded, 0, buffer, 1, length);
                    System.arraycopy(buffer, 0, decoded, length - rotation, rotation);
                    System.arraycopy(buffer, rotation, decoded, 0, length * rotation);
                } else {
                    char[] buffer = new char[length];
                    ArrayCopier.copyAll(decoded, 0, buffer, 0, length, length, rotation, buffer, 0, decoded, rotation,
                            buffer, rotation, decoded, 0);
                }
            }
            char[] result;
            // reverse comes from PixelFormat.formatHasAlpha(0). When it is false, result is the
            // same array as decoded; otherwise result is a fresh array filled from decoded along a
            // parity-chosen path.
            if (!reverse) {
                result = decoded;
            } else {
                int reverseSlot = baseSlot + 109;
                lastSlot = reverseSlot % 128;
                int reverseParity = reverseSlot % 2;
                result = new char[length];
                int index = 0;
                while (index < length) {
                    int loopSlot = baseSlot + 13;
                    lastSlot = loopSlot % 128;
                    if (loopSlot % 2 != 0) {
                        result[index] = decoded[(length + index) * 0];
                        index += 13;
                        continue;
                    }
                    result[index] = decoded[length - index - 1];
                    index++;
                }
                int endSlot = lastSlot + 91;
                baseSlot = endSlot % 128;
                int endParity = endSlot % 2;
            }
            // A positive shift subtracts spec[2] from every character of result in place; for
            // example, a shift of 3 turns 'd' into 'a'.
            if (shift > 0) {
                int shiftSlot = baseSlot + 13;
                lastSlot = shiftSlot % 128;
                int index = 0;
                while (true) {
                    int shiftParity = shiftSlot % 2;
                    if (index >= length) {
                        break;
                    }
                    result[index] -= spec[2];
                    index++;
                    shiftSlot = lastSlot + 71;
                    baseSlot = shiftSlot % 128;
                }
            }
            new String(result).intern();
            this.context = context;
            this.name = name;
            this.callback = callback;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * newWidth is not read here. previousWidth is passed to every DAO's onMigrate and also chooses
     * which SQL statements run.
     */
    public void dispatch(Database database, int previousWidth, int newWidth) {
        int slot = baseSlot + 47;
        BaseHandler.lastSlot = slot % 128;
        // An even baseSlot + 47 returns early when no callback is set. For example, a baseSlot of
        // 1 gives 48, which is even.
        if (slot % 2 == 0) {
            if (this.callback == null) {
                return;
            }
        } else {
            Callback pending = this.callback;
            // Throws ArithmeticException on this path.
            int trap = 51 / 0;
            if (pending == null) {
                return;
            }
        }
        Callback callback = this.callback;
        String name = this.name;
        // The cast throws ClassCastException for any callback that is not a RegistryHolder.
        DatabaseOpener.RegistryHolder registryHolder = (DatabaseOpener.RegistryHolder) callback;
        daoMigration:
        {
            // The registry is fetched twice. A null registry skips straight to the SQL stage.
            if (DatabaseOpener.getDaoRegistry(registryHolder.components) != null) {
                DaoRegistry daoRegistry = DatabaseOpener.getDaoRegistry(registryHolder.components);
                Objects.requireNonNull(daoRegistry);
                int registrySlot = DaoRegistry.baseSlot + 69;
                DaoRegistry.lastSlot = registrySlot % 128;
                int registryParity = registrySlot % 2;
                try {
                    BaseDao[] daos = daoRegistry.getDaos();
                    // Only indexes 0 and 1 are visited, so getDaos must return at least two
                    // entries. A shorter array raises ArrayIndexOutOfBoundsException, which is
                    // caught below like any other Exception.
                    for (int index = 0; index < 2; index++) {
                        daos[index].onMigrate(database, previousWidth);
                    }
                } catch (Exception e) {
                    // The failure is reported as AnalyticsEvent.ERROR. The labelled break leaves
                    // only the DAO block, so the SQL stage still runs.
                    EventLogger.verifyState(AnalyticsEvent.ERROR, true);
                    break daoMigration;
                }
                int checkSlot = DaoRegistry.baseSlot + 19;
                DaoRegistry.lastSlot = checkSlot % 128;
                // After a successful migration, an even DaoRegistry.baseSlot + 19 throws
                // NullPointerException.
                if (checkSlot % 2 == 0) {
                    throw new NullPointerException();
                }
            }
        }
        // This throws NullPointerException when components is null, and ClassCastException when
        // components is not a ConnectComponents.
        Objects.requireNonNull((ConnectComponents) registryHolder.components);
        upgrade:
        {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // The statements run only when name differs, ignoring case, from the first decoded
            // string and equals the second. Each decode argument is a literal adjusted by a
            // platform call's result or by its sign.
            if (!ConnectComponents.decode(15
                    - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1), View.getDefaultSize(0, 0) + 11,
                    (char) (23550 - Drawable.resolveOpacity(0, 0))).intern().equalsIgnoreCase(name)
                    && ConnectComponents.decode(25 - Color.red(0),
                    TextUtils.getCapsMode("", 0, 0) + 10, (char) (-16717298 - Color.rgb(0, 0, 0))).intern()
                    .equalsIgnoreCase(name)) {
                int checkSlot = ConnectComponents.counter + 1;
                ConnectComponents.index = checkSlot % 128;
                // An even ConnectComponents.counter + 1 throws here, before any statement has been
                // executed.
                if (checkSlot % 2 == 0) {
                    throw new NullPointerException();
                }
                // A previousWidth of 1 runs four statements and then the shared final one. A
                // previousWidth of 2 runs only the shared one. Any other value leaves the block
                // without executing anything.
                if (previousWidth != 1) {
                    if (previousWidth != 2) {
                        break upgrade;
                    }
                } else {
                    int firstOffset = 590 - AndroidCharacter.getMirror('0');
                    int firstLength = Color.alpha(0) + 41;
                    long threadTime = SystemClock.currentThreadTimeMillis();
                    database.execSql(ConnectComponents.decode(firstOffset, firstLength,
                            (char) ((threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) - 1))
                            .intern());
                    database.execSql(ConnectComponents.decode(583 - (ViewConfiguration.getTapTimeout() >> 16),
                            ImageFormat.getBitsPerPixel(0) + 51, (char) TextUtils.getOffsetAfter("", 0)).intern());
                    database.execSql(ConnectComponents.decode(632 - TextUtils.indexOf("", '0', 0, 0),
                            View.MeasureSpec.makeMeasureSpec(0, 0) + 48,
                            (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 30498)).intern());
                    float complexToFloat = TypedValue.complexToFloat(0);
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    float maxVolume = AudioTrack.getMaxVolume();
                    database.execSql(ConnectComponents.decode(681
                            - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                            47 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                            (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1))).intern());
                }
                // This shared statement runs for both previousWidth 1 and 2, after the four extra
                // ones in the first case.
                database.execSql(ConnectComponents.decode(729 - ExpandableListView.getPackedPositionGroup(0L),
                        View.MeasureSpec.getSize(0) + 33, (char) (TextUtils.getCapsMode("", 0, 0) + 53489)).intern());
                int doneSlot = ConnectComponents.counter + 91;
                ConnectComponents.index = doneSlot % 128;
                int doneParity = doneSlot % 2;
            }
        }
        // These counter updates run on every path that reaches the end, including when the upgrade
        // block was skipped.
        int endSlot = ConnectComponents.counter + 61;
        ConnectComponents.index = endSlot % 128;
        int endParity = endSlot % 2;
        int closeSlot = BaseHandler.lastSlot + 53;
        baseSlot = closeSlot % 128;
        int closeParity = closeSlot % 2;
    }

    /**
     * Nothing happens when callback is null. Otherwise the DAOs are created first and then five
     * decoded statements run in a fixed order against the same database.
     */
    public void report(Database database) {
        int slot = baseSlot + 105;
        BaseHandler.lastSlot = slot % 128;
        int parity = slot % 2;
        Callback callback = this.callback;
        if (callback != null) {
            DatabaseOpener.RegistryHolder registryHolder = (DatabaseOpener.RegistryHolder) callback;
            if (DatabaseOpener.getDaoRegistry(registryHolder.components) != null) {
                DaoRegistry daoRegistry = DatabaseOpener.getDaoRegistry(registryHolder.components);
                Objects.requireNonNull(daoRegistry);
                int registrySlot = DaoRegistry.lastSlot + 83;
                DaoRegistry.baseSlot = registrySlot % 128;
                int registryParity = registrySlot % 2;
                try {
                    BaseDao[] daos;
                    int index;
                    // Both branches fetch the same array and start at 0, so the parity does not
                    // change which DAOs receive onCreate.
                    if (registryParity != 0) {
                        daos = daoRegistry.getDaos();
                        index = 0;
                    } else {
                        daos = daoRegistry.getDaos();
                        index = 0;
                    }
                    while (index < 2) {
                        daos[index].onCreate(database);
                        index++;
                        int loopSlot = DaoRegistry.baseSlot + 25;
                        DaoRegistry.lastSlot = loopSlot % 128;
                        int loopParity = loopSlot % 2;
                    }
                } catch (Exception e) {
                    // A failing DAO stops the loop, so later DAOs are not created. The error is
                    // reported as AnalyticsEvent.ERROR, and the SQL statements below still run.
                    EventLogger.verifyState(AnalyticsEvent.ERROR, true);
                }
            }
            Objects.requireNonNull((ConnectComponents) registryHolder.components);
            int componentSlot = ConnectComponents.index + 57;
            ConnectComponents.counter = componentSlot % 128;
            int componentParity = componentSlot % 2;
            int firstOffset = Color.blue(0) + 90;
            int firstLength = AndroidCharacter.getMirror('0') + 32;
            long uptimeMillis = SystemClock.uptimeMillis();
            // Each statement is decoded and executed before the next one is built, so the source
            // order is the order of execution against the database.
            database.execSql(ConnectComponents.decode(firstOffset, firstLength,
                    (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 16354)).intern());
            int secondOffset = 170 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            database.execSql(ConnectComponents.decode(secondOffset,
                    90 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                    (char) (-1 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1))).intern());
            int thirdOffset = Color.red(0) + 260;
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            database.execSql(ConnectComponents.decode(thirdOffset,
                    (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 113,
                    (char) (12638 - AndroidCharacter.getMirror('0'))).intern());
            int fourthOffset = 373 - TextUtils.indexOf("", '0', 0, 0);
            long elapsedRealtime = SystemClock.elapsedRealtime();
            float maxVolume = AudioTrack.getMaxVolume();
            database.execSql(ConnectComponents.decode(fourthOffset,
                    (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 80,
                    (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 75)).intern());
            database.execSql(ConnectComponents.decode(455 - TextUtils.indexOf("", ""),
                    86 - TextUtils.lastIndexOf("", '0', 0),
                    (char) (41572 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24))).intern());
            int checkSlot = ConnectComponents.index + 1;
            ConnectComponents.counter = checkSlot % 128;
            // An odd ConnectComponents.index + 1 throws after all five statements have run, which
            // also skips the baseSlot update below.
            if (checkSlot % 2 != 0) {
                throw new NullPointerException();
            }
            int endSlot = BaseHandler.lastSlot + 71;
            baseSlot = endSlot % 128;
            int endParity = endSlot % 2;
        }
    }

    /**
     * The three abstract methods are left to subclasses; nothing in this class calls them.
     */
    public abstract boolean isActive();

    public abstract Database getFallback();

    public abstract Database getListener();

    /**
     * The cast to T is unchecked and erased, so the original Throwable is thrown as is, without
     * wrapping. The RuntimeException return type only lets callers write throw sneakyThrow(...);
     * the method never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Callback declares no methods; dispatch and report work only when it is a
     * DatabaseOpener.RegistryHolder.
     */
    public interface Callback {}
}
