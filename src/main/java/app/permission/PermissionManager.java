package app.permission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.galbevel.connect.core.internal.permission.PermissionActivity;
import com.ralrerix.myoldmutual.R;

import app.core.MultiTypeHolder;
import androidx.core.content.ContextCompat;
import app.text2.AppContextHolder;
import app.util2.ForegroundTracker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PermissionManager {
    public final Map<Integer, ResultBroadcaster> callbacksById;
    public final Map<Integer, Date> lastAttemptTimes;
    public final List<Integer> pendingRequests;
    public final Handler mainHandler;
    public final Map<Integer, String[]> deferredRequests;
    public final ForegroundTracker.ForegroundListener pollCallback;
    public static PermissionManager instance;

    public static int transactionIndex;
    public static int transactionCursor = 1;
    public static char[] charTable = new char[]{};

    public static String decodeText(int id, int length, char seed) {
        char[] decodedChars = new char[length];
        int position = 0;
        transactionCursor = (transactionIndex + 123) % 128;
        while (position < length) {
            decodedChars[position] = (char) (charTable[(id + position)] ^ (-7976117401467689669L * position) ^ seed);
            position++;
        }
        final String text = new String(decodedChars);
        transactionCursor = (transactionIndex + 21) % 128;
        return text;
    }

    public PermissionManager() {
        pollCallback = new PermissionPoller(this);
        this.deferredRequests = new LinkedHashMap<>();

        this.mainHandler = new Handler(Looper.getMainLooper());

        this.callbacksById = new LinkedHashMap<>();
        this.lastAttemptTimes = new LinkedHashMap<>();
        this.pendingRequests = new ArrayList<>();

        ForegroundTracker.addListener(pollCallback);
    }

    public static synchronized PermissionManager getInstance() {
        final int check = transactionCursor + 27;
        transactionIndex = check % 128;

        if (check % 2 != 0) {
            throw new NullPointerException();
        }

        if (PermissionManager.instance == null) {
            PermissionManager.instance = new PermissionManager();
            transactionCursor = (transactionIndex + 71) % 128;
        }

        return PermissionManager.instance;
    }

    public static synchronized boolean hasPermissions(final Context context, final String[] permissions) {
        final int check = transactionIndex + 117;
        transactionCursor = check % 128;

        if (check % 2 == 0) {
            getInstance();
            checkPermissions(context, permissions, null);
            throw new NullPointerException();
        }

        getInstance();
        final boolean hasPermissions = checkPermissions(context, permissions, null);

        transactionCursor = (transactionIndex + 103) % 128;

        return hasPermissions;
    }

    public static boolean checkPermissions(final Context context, final String[] inputPermissions, final int[] outputGrantResults) {
        int cursor = transactionCursor;
        transactionIndex = (cursor + 81) % 128;

        if (inputPermissions == null) {
            cursor += 97;
            transactionIndex = cursor % 128;
            return false;
        }
        int[] grantedResults;
        if(outputGrantResults == null){
            grantedResults = new int[inputPermissions.length];
        } else {
            grantedResults = outputGrantResults;
        }
        boolean isGranted = true;
        int index = 0;
        while (index < inputPermissions.length) {
            grantedResults[index] = ContextCompat.checkSelfPermission(context, inputPermissions[index]);
            if (grantedResults[index] != 0) {
                isGranted = false;
            }
            index++;
        }
        return isGranted;
    }

    public static synchronized void requestPermissions(final Context context, final int requestCode, final String[] inputPermissions, final ResultListener broadcastListener) {
        final PermissionManager permissionManager = getInstance();

        if (context == null) {
            broadcastListener.onResult(new MultiTypeHolder((int[]) null));
            return;
        }

        transactionIndex = (transactionCursor + 17) % 128;

        if (inputPermissions.length == 0) {
            broadcastListener.onResult(new MultiTypeHolder((int[]) null));
            return;
        }

        final int[] grantResults = new int[inputPermissions.length];
        if (checkPermissions(context, inputPermissions, grantResults)) {
            broadcastListener.onResult(new MultiTypeHolder(new int[]{0}));
            return;
        }

        final int check = transactionIndex + 17;
        transactionCursor = check % 128;

        final boolean runtimePermissions = check % 2 == 0
                ? Build.VERSION.SDK_INT >= 102
                : Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        if (!runtimePermissions) {
            broadcastListener.onResult(new MultiTypeHolder(grantResults));
            return;
        }

        ResultBroadcaster resultBroadcaster = null;
        if (permissionManager.hasCallback(requestCode)) {
            resultBroadcaster = permissionManager.callbacksById.get(requestCode);
        }
        if (resultBroadcaster == null) {
            resultBroadcaster = new ResultBroadcaster();
        }
        if (!resultBroadcaster.listeners.contains(broadcastListener)) {
            resultBroadcaster.listeners.references.add(new WeakReference<>(broadcastListener));
        }
        permissionManager.callbacksById.put(requestCode, resultBroadcaster);

        permissionManager.startPermissionActivity(context, requestCode, inputPermissions);
    }

    private final class PermissionPoller implements ForegroundTracker.ForegroundListener, Runnable {
        private PermissionManager manager;
        public PermissionPoller(PermissionManager manager){
            this.manager = manager;
        }

        @Override
        public void onForeground() {
            if (PermissionManager.getDeferredRequests(this.manager).size() > 0) {
                final int index = transactionIndex;
                transactionCursor = (index + 53) % 128;
                final Handler handler = this.manager.mainHandler;
                final int check = index + 99;
                transactionCursor = check % 128;
                if (check % 2 == 0) {
                    throw new ArithmeticException("/ by zero");
                }
                handler.post(this);
            }
        }

        @Override
        public void onBackground() {
        }

        @Override
        public void run() {
            final Iterator iterator = PermissionManager.getDeferredRequests(this.manager).keySet().iterator();
            while (iterator.hasNext()) {
                final Integer requestCode = (Integer) iterator.next();
                final String[] permissions = (String[]) PermissionManager.getDeferredRequests(this.manager).get(requestCode);
                final PermissionManager manager = this.manager;
                final Context context = AppContextHolder.getContext();
                final int check = transactionCursor + 5;
                transactionIndex = check % 128;
                manager.startPermissionActivity(context, requestCode, permissions);
                if (check % 2 != 0) {
                    throw new NullPointerException();
                }
            }
        }
    }

    public static Map getDeferredRequests(PermissionManager manager) {
        final int check = transactionIndex + 57;
        final int cursor = check % 128;
        transactionCursor = cursor;
        final Map result = manager.deferredRequests;
        transactionIndex = (cursor + 79) % 128;
        return result;
    }

    public final void startPermissionActivity(final Context context, final int requestCode, final String[] permissions) {
        transactionIndex = (transactionCursor + 35) % 128;
        if (context == null) {
            return;
        }
        boolean result;
        synchronized (PermissionManager.class) {
            final int check = transactionIndex + 79;
            transactionCursor = check % 128;
            if (check % 2 != 0) {
                result = getInstance().isRecentlyRequested(requestCode);
            } else {
                result = getInstance().isRecentlyRequested(requestCode);
                throw new ArithmeticException("/ by zero");
            }
        }
        if (result) {
            return;
        }
        transactionIndex = (transactionCursor + 7) % 128;

        if (ForegroundTracker.isResumed()) {
            final int resumedCheck = transactionIndex + 57;
            transactionCursor = resumedCheck % 128;
            if (resumedCheck % 2 == 0) {
                ForegroundTracker.wasPaused();
                throw new NullPointerException();
            }
            if (!ForegroundTracker.wasPaused()) {

                pendingRequests.add(requestCode);
                final PermissionResultReceiver permissionResultReceiver = new PermissionResultReceiver(this, new Handler(Looper.getMainLooper()), requestCode);

                final int locationCheck = transactionIndex + 23;
                transactionCursor = locationCheck % 128;

                String backgroundTitle;
                String backgroundMessage;
                boolean isBackgroundLocation;
                if (locationCheck % 2 != 0 ? requestCode == 9992 : requestCode == 5553) {
                    backgroundTitle = context.getResources().getString(R.string.background_location_permission_title);
                    backgroundMessage = context.getResources().getString(R.string.background_location_permission_message);
                    transactionIndex = (transactionCursor + 53) % 128;
                    isBackgroundLocation = true;
                } else {
                    backgroundTitle = "";
                    backgroundMessage = "";
                    isBackgroundLocation = false;
                }

                final AlertDialog dialog = PermissionActivity.dialog;
                final Intent intent = new Intent(context, PermissionActivity.class);

                final int packedPositionType = ExpandableListView.getPackedPositionType(0L);
                final long threadTime = SystemClock.currentThreadTimeMillis();
                intent.putExtra(
                        PermissionActivity.decryptString(
                        packedPositionType,
                        16 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1),
                        (char) (TextUtils.lastIndexOf("", '0') + 2479)
                ).intern(), permissionResultReceiver);
                intent.putExtra(
                        PermissionActivity.decryptString(
                        15 - Color.argb(0, 0, 0, 0),
                        TextUtils.indexOf("", '0', 0, 0) + 13,
                        (char) Color.red(0)
                ).intern(), requestCode);
                intent.putExtra(
                        PermissionActivity.decryptString(
                        27 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                        TextUtils.getTrimmedLength("") + 17,
                        (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16)
                ).intern(), permissions);
                final float pointLength = PointF.length(0.0F, 0.0F);
                final int flagIndex = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 44;
                final int flagLength = 21 - (ViewConfiguration.getEdgeSlop() >> 16);
                final float complexValue = TypedValue.complexToFloat(0);
                intent.putExtra(
                        PermissionActivity.decryptString(
                        flagIndex,
                        flagLength,
                        (char) (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1)
                ).intern(), isBackgroundLocation);
                intent.putExtra(
                        PermissionActivity.decryptString(
                        (android.os.Process.myPid() >> 22) + 65,
                        12 - TextUtils.indexOf("", "", 0, 0),
                        (char) (6157 - View.getDefaultSize(0, 0))
                ).intern(), backgroundTitle);
                final int messageIndex = 76 - TextUtils.indexOf("", '0', 0, 0);
                final int messageLength = 14 - (android.os.Process.myPid() >> 22);
                final long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                intent.putExtra(
                        PermissionActivity.decryptString(
                        messageIndex,
                        messageLength,
                        (char) ((packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 1)
                ).intern(), backgroundMessage);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

                PermissionActivity.seedB = (PermissionActivity.seedA + 91) % 128;
                return;
            }
        }

        // Requests made while the app is not in the foreground are replayed by the poll callback
        if (!this.deferredRequests.containsKey(requestCode)) {
            this.deferredRequests.put(requestCode, permissions);
        }
    }

    public final boolean isRecentlyRequested(final Integer requestCode) {
        if(pendingRequests.contains(requestCode)){
            return true;
        }
        final Date lastRequested = this.lastAttemptTimes.get(requestCode);
        if (lastRequested != null) {

            // A request answered within the last 30 seconds is not shown again
            if (new Date().getTime() - lastRequested.getTime() >= 30000L) {
                transactionCursor = (transactionIndex + 103) % 128;
                this.lastAttemptTimes.remove(requestCode);
            } else {
                final int check = transactionCursor + 41;
                transactionIndex = check % 128;
                if (check % 2 == 0) {
                    return true;
                }
                throw new NullPointerException();
            }
        }
        return false;
    }

    public final boolean hasCallback(final Integer requestCode) {
        final int check = transactionIndex + 17;
        transactionCursor = check % 128;
        if (check % 2 != 0) {
            final boolean containsKey = callbacksById.containsKey(requestCode);
            transactionCursor = (transactionIndex + 119) % 128;
            return containsKey;
        }
        callbacksById.containsKey(requestCode);
        throw new NullPointerException();
    }

    public final boolean removePendingRequest(final Integer requestCode) {
        final int check = transactionIndex + 79;
        transactionCursor = check % 128;
        if (check % 2 != 0) {
            return pendingRequests.remove(requestCode);
        }
        pendingRequests.remove(requestCode);
        throw new NullPointerException();
    }
}
