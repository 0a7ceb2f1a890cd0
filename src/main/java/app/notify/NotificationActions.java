/*
 * Handles a tap on a notification action: handleAction maps the action string to a handler index,
 * runs that handler, then cancels the notification whose id the intent carries. Action names,
 * extra keys and MIME types are built at run time by decrypt and unpack, so each comparison and
 * lookup depends on those two helpers. Most handlers build or retarget an intent, copy extras with
 * copyExtras, start an activity, and then pass the original intent to PushHelper.handleIntent when
 * ConnectHelper.isEnabled() is true. Exceptions inside a handler are caught and logged through
 * EventLogger, so the final cancel step still runs. The static counters sequence and parity are
 * rewritten modulo 128 by these methods and read by decrypt and unpack to choose a branch.
 */
package app.notify;

import android.app.NotificationManager;
import android.app.RemoteInput;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.galbevel.connect.core.internal.activities.ReplyActivity;
import com.galbevel.connect.core.internal.activities.WebViewActivity;
import com.galbevel.connect.core.internal.config.ConfigStrings;
import com.galbevel.connect.core.internal.config.PushHelper;

import app.util.AppHelpers;

import app.connect.ConnectHelper;

import app.image.MessagingClient;

import app.logging2.EventLogger;

import analytics.AnalyticsEvent;

import app.util.CommonUtils;

import java.util.Objects;

import app.util2.DeviceInfo;
import app.util2.IntentPayloadHelper;
import app.util2.StringUtils;

public class NotificationActions {
	/**
	 * Shared counters kept in 0..127 by the % 128 on every write, since both start non-negative
	 * and only positive constants are added; decrypt and unpack test whether sequence plus a
	 * constant is odd, so any write here changes which branch those helpers take.
	 */
	public static int sequence;
	public static int parity = 1;

	/**
	 * Works in two stages: a switch on action.hashCode() narrows the candidate and an equals check
	 * against the decoded name confirms it, giving an index 0 to 11 or -1; a second switch then
	 * dispatches on that index. The equals check keeps an unrelated string with a colliding hash
	 * at -1. action must be non-null because hashCode is called on it. Unknown actions run no
	 * handler but still reach the cancel step at the end.
	 */
	public static void handleAction(Context context, String action, Intent intent) {
		// Resolve the action name to a handler index.
		int actionIndex;
		switch (action.hashCode()) {
		case -1905312150:
			actionIndex = action.equals(unpack("").intern()) ? 11 : -1;
			break;
		case -1558724943: {
			if (!action.equals(unpack("").intern())) {
				actionIndex = -1;
				break;
			}
			sequence = (parity + 119) % 128;
			actionIndex = 5;
			break;
		}
		case -993530582: {
			if (!action.equals(unpack("").intern())) {
				actionIndex = -1;
				break;
			}
			int step = sequence + 49;
			parity = step % 128;
			actionIndex = 4;
			break;
		}
		case -421952302: {
			float maxVolume = AudioTrack.getMaxVolume();
			// The decode key here depends on the sign of AudioTrack.getMaxVolume(): a positive
			// result subtracts 1 from the constant, zero subtracts nothing, and a negative result
			// adds 1.
			actionIndex = action.equals(decrypt("", "",
					(char) (61859 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)),
					View.MeasureSpec.makeMeasureSpec(0, 0) + 683865225, "").intern()) ? 7 : -1;
			break;
		}
		case -115936743:
			actionIndex = action.equals(unpack("").intern()) ? 6 : -1;
			break;
		case 67005413: {
			if (!action.equals(unpack("").intern())) {
				actionIndex = -1;
				break;
			}
			parity = (sequence + 101) % 128;
			actionIndex = 10;
			break;
		}
		case 67172480:
			actionIndex = action.equals(unpack("").intern()) ? 9 : -1;
			break;
		case 78862271:
			actionIndex = action.equals(unpack("").intern()) ? 2 : -1;
			break;
		case 279254668:
			actionIndex = action.equals(unpack("").intern()) ? 3 : -1;
			break;
		case 279273946: {
			if (!action.equals(unpack("").intern())) {
				actionIndex = -1;
				break;
			}
			int step = sequence + 125;
			parity = step % 128;
			actionIndex = 0;
			break;
		}
		case 1411860198:
			actionIndex = action.equals(decrypt("", "",
					(char) (ViewConfiguration.getScrollBarSize() >> 8), TextUtils.getOffsetBefore("", 0),
					"").intern()) ? 1 : -1;
			break;
		case 1515905615:
			actionIndex = action.equals(unpack("").intern()) ? 8 : -1;
			break;
		default:
			actionIndex = -1;
			break;
		}

		// Only index 11 sets this flag; that action has no handler of its own and only notifies
		// PushHelper below.
		boolean callback = false;
		switch (actionIndex) {
		case 0:
			// Opens the trimmed URL extra through newActionIntent; a blank or missing URL starts
			// nothing. If no activity can handle the URI, startActivity throws and the catch only
			// logs it.
			try {
				String url = intent.getStringExtra(decrypt("", "",
						(char) (40298 - (ViewConfiguration.getTapTimeout() >> 16)),
						TextUtils.lastIndexOf("", '0', 0) + 1345789288, "").intern());
				if (StringUtils.isNotBlank(url)) {
					Intent openIntent = newActionIntent(intent);
					openIntent.setData(Uri.parse(url.trim()));
					context.startActivity(openIntent);
					if (ConnectHelper.isEnabled()) {
						PushHelper.handleIntent(context, intent);
					}
				}
			} catch (Exception e) {
				EventLogger.checkState(AnalyticsEvent.NOTIFICATION_ACTION);
			}
			break;
		case 1:
			// Same as index 0 except the URL is not trimmed, so surrounding whitespace reaches
			// Uri.parse.
			try {
				String url = intent.getStringExtra(decrypt("", "",
						(char) (40298 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)),
						TextUtils.indexOf("", "", 0) + 1345789287, "").intern());
				if (StringUtils.isNotBlank(url)) {
					Intent openIntent = newActionIntent(intent);
					openIntent.setData(Uri.parse(url));
					context.startActivity(openIntent);
					if (ConnectHelper.isEnabled()) {
						PushHelper.handleIntent(context, intent);
					}
				}
			} catch (Exception e) {
				EventLogger.checkState(AnalyticsEvent.NOTIFICATION_ACTION);
			}
			break;
		case 2:
			// Builds an intent with a decoded action, the trimmed extra under a decoded key and a
			// decoded MIME type, then wraps it in a chooser.
			try {
				char key = (char) (40297 - TextUtils.lastIndexOf("", '0', 0));
				float maxVolume = AudioTrack.getMaxVolume();
				String browser = intent.getStringExtra(decrypt("", "", key,
						1345789288 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), "").intern());
				if (StringUtils.isNotBlank(browser)) {
					Intent openIntent = new Intent();
					openIntent.setAction(unpack("").intern());
					openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					openIntent.putExtra(unpack("").intern(), browser.trim());
					long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
					openIntent.setType(decrypt("", "",
							(char) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
							ViewConfiguration.getDoubleTapTimeout() >> 16, "").intern());

					Intent chooser = Intent.createChooser(openIntent, unpack("").intern());
					// Extras and the NEW_TASK and CLEAR_TOP flags are copied onto the chooser
					// rather than the inner intent, because the chooser is what gets started from
					// this non-activity context.
					copyExtras(intent, chooser);
					context.startActivity(chooser);
					if (ConnectHelper.isEnabled()) {
						PushHelper.handleIntent(context, intent);
					}
				}
			} catch (Exception e) {
				EventLogger.checkState(AnalyticsEvent.NOTIFICATION_ACTION);
				int step = sequence + 75;
				parity = step % 128;
			}
			break;
		case 3:
			// PushHelper is told before the launch here, unlike the URL handlers.
			// getLaunchIntentForPackage returns null when the package has no launcher activity,
			// and then nothing is started.
			try {
				if (ConnectHelper.isEnabled()) {
					sequence = (parity + 19) % 128;
					PushHelper.handleIntent(context, intent);
				}
				Intent appIntent = context.getPackageManager().getLaunchIntentForPackage(context.getApplicationContext().getPackageName());
				if(appIntent!=null){
					copyExtras(intent, appIntent);
					context.startActivity(appIntent);
				}
			} catch (Exception e) {
				EventLogger.checkState(AnalyticsEvent.NOTIFICATION_ACTION);
			}
			break;
		case 4:
			// Indices 4 to 7 require ConnectHelper.isEnabled(); when it is false the event is
			// logged and the handler is skipped, but the notification is still cancelled below.
			if (!ConnectHelper.isEnabled()) {
				EventLogger.checkState(AnalyticsEvent.NOTIFICATION_ACTION);
				break;
			}
			try {
				// Issues the request with a SendFailureCallback holding the id and
				// DeviceInfo.getDeviceId(), and tells PushHelper as soon as request returns rather
				// than on completion.
				MessagingClient openApi = MessagingClient.getInstance();
				String nudgeId = intent.getStringExtra(decrypt("", "", (char) (40298 - Color.blue(0)),
						1345789286 - TextUtils.indexOf("", '0', 0, 0), "").intern());
				if (openApi != null && StringUtils.isNotBlank(nudgeId)) {
					String route = DeviceInfo.getDeviceId();
					openApi.request(nudgeId, new SendFailureCallback(context, nudgeId, route));
					PushHelper.handleIntent(context, intent);
				}
			} catch (Exception e) {
				EventLogger.checkState(AnalyticsEvent.NOTIFICATION_ACTION);
			}
			break;
		case 5:
			if (!ConnectHelper.isEnabled()) {
				EventLogger.checkState(AnalyticsEvent.NOTIFICATION_ACTION);
				break;
			}
			try {
				// Mirrors index 4 but calls respond and reports errors through SendErrorCallback.
				MessagingClient openApi = MessagingClient.getInstance();
				long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
				String omniId = intent.getStringExtra(decrypt("", "",
						(char) (40299 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
						1345789287 - TextUtils.getOffsetAfter("", 0), "").intern());
				if (openApi != null && StringUtils.isNotBlank(omniId)) {
					String route = DeviceInfo.getDeviceId();
					openApi.respond(omniId, new SendErrorCallback(context, omniId, route));
					PushHelper.handleIntent(context, intent);
				}
			} catch (Exception e) {
				EventLogger.checkState(AnalyticsEvent.NOTIFICATION_ACTION);
			}
			break;
		case 6:
			if (!ConnectHelper.isEnabled()) {
				EventLogger.checkState(AnalyticsEvent.NOTIFICATION_ACTION);
				break;
			}
			try {
				// Direct reply in the notification shade arrived with Android N (API 24), so older
				// devices are sent to ReplyActivity to collect the text, while newer ones read it
				// from the RemoteInput results.
				if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N) {
					intent.setClass(context, ReplyActivity.class);
					intent.setPackage(ReplyActivity.class.getPackage().getName());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				} else {
					int step = sequence + 109;
					parity = step % 128;
					Bundle arg = RemoteInput.getResultsFromIntent(intent);
					CharSequence reply = null;
					if (arg != null) {
						// getResultsFromIntent returns null when the intent carries no RemoteInput
						// results, and then no reply is forwarded.
						reply = arg.getCharSequence(decrypt("", "",
								(char) (TextUtils.lastIndexOf("", '0', 0) + 1),
								129 - PhoneNumberUtils.toaFromString(""), "").intern());
					}
					if (reply != null) {
						String payload = IntentPayloadHelper.getIntentPayload(intent);
						// A reply without a payload has nowhere to be routed, so it is only
						// logged.
						if (StringUtils.isNotBlank(payload)) {
							IntentPayloadHelper.handlePayload(context, payload, reply.toString());
						} else {
							EventLogger.checkState(AnalyticsEvent.NOTIFICATION_ACTION);
						}
					}
				}
				// Placed after both branches, so PushHelper sees the intent once whichever path
				// ran.
				PushHelper.handleIntent(context, intent);
			} catch (Exception e) {
				EventLogger.checkState(AnalyticsEvent.NOTIFICATION_ACTION);
			}
			break;
		case 7:
			if (!ConnectHelper.isEnabled()) {
				EventLogger.checkState(AnalyticsEvent.NOTIFICATION_ACTION);
				break;
			}
			try {
				// Reuses the incoming intent, retargeted to ReplyActivity with one extra whose key
				// and value are decoded at run time.
				intent.setClass(context, ReplyActivity.class);
				intent.setPackage(ReplyActivity.class.getPackage().getName());
				char key = (char) Color.alpha(0);
				long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
				intent.putExtra(decrypt("", "", key,
						-1588718471 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
						"").intern(), unpack("").intern());
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				PushHelper.handleIntent(context, intent);
			} catch (Exception e) {
				EventLogger.checkState(AnalyticsEvent.NOTIFICATION_ACTION);
			}
			break;
		case 8:
			// Indices 8 and 9 share openWebView and differ only in the auto-open flag.
			openWebView(context, intent, true);
			break;
		case 9:
			openWebView(context, intent, false);
			break;
		case 10:
			// Forwards a non-empty extra under a decoded key on a new intent with a decoded
			// action; unlike the other handlers that start something, this one never calls
			// PushHelper.
			try {
				long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
				String value = intent.getStringExtra(decrypt("", "",
						(char) (40299 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
						1345789287 - (ViewConfiguration.getJumpTapTimeout() >> 16), "").intern());
				if (value != null && value.length() > 0) {
					Intent forwardIntent = new Intent(unpack("").intern());
					copyExtras(intent, forwardIntent);
					forwardIntent.putExtra(decrypt("", "",
							(char) (TextUtils.lastIndexOf("", '0', 0) + 40299),
							1345789287 - TextUtils.indexOf("", "", 0, 0), "").intern(), value);
					context.startActivity(forwardIntent);
				}
			} catch (Exception e) {
				EventLogger.checkState(AnalyticsEvent.NOTIFICATION_ACTION);
			}
			break;
		case 11:
			callback = true;
			break;
		default:
			break;
		}

		// The counter writes around isEnabled change no other state; the only effect here is one
		// PushHelper call when enabled.
		if (callback) {
			int step = sequence + 117;
			parity = step % 128;
			boolean enabled = ConnectHelper.isEnabled();
			if (enabled) {
				int next = sequence + 117;
				parity = next % 128;
				PushHelper.handleIntent(context, intent);
			}
		}

		// A missing id extra yields 0, which counts as nothing to cancel and is logged instead.
		int notificationId = intent.getIntExtra(unpack("").intern(), 0);
		// Advances the ConfigStrings counters and uses the parity of the sum to pick one of two
		// decode calls for the system service name; the two differ only in their second argument.
		int step = ConfigStrings.stepCount + 115;
		ConfigStrings.stepState = step % 128;
		NotificationManager notificationManager;
		if (step % 2 != 0) {
			int[] data = {};
			long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
			notificationManager = (NotificationManager) context.getSystemService(ConfigStrings.decode(data,
					19 / (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)).intern());
		} else {
			int[] data = {};
			long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
			notificationManager = (NotificationManager) context.getSystemService(ConfigStrings.decode(data,
					(currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 11).intern());
		}
		// getSystemService returns null for an unknown service name, so the method logs and
		// returns without cancelling.
		if(notificationManager==null){
			EventLogger.verifyState(AnalyticsEvent.NOTIFICATION_ACTION, true);
			return;
		}
		if(notificationId!=0){
			notificationManager.cancel(notificationId);
		} else {
			EventLogger.verifyState(AnalyticsEvent.NOTIFICATION_ACTION, true);
		}
	}

	// Decodes an encoded string constant.
	public static String decrypt(String seed, String data, char key, int offset, String table) {
		int step = sequence + 21;
		parity = step % 128;
		char[] tableChars = table.toCharArray();
		char[] dataChars = data.toCharArray();
		char[] state = seed.toCharArray().clone();
		char[] rounds = tableChars.clone();
		state[0] = (char) (key ^ state[0]);
		rounds[2] += (char) offset;
		int length = dataChars.length;
		char[] result = new char[length];
		for (int i = 0; i < length; i++) {
			AppHelpers.mixBlock(state, rounds, i);
			long value = dataChars[i] ^ state[(i + 3) % 4] ^ 0x5bab1e9780f87ad0L;
			long mask = 0;
			result[i] = (char) (int) (value ^ mask ^ mask);
		}
		String decoded = new String(result);
		int next = sequence + 89;
		parity = next % 128;
		// The decoded string is returned only when sequence plus 89 is odd; the other branch
		// throws a NullPointerException through throw null.
		if (next % 2 != 0) {
			return decoded;
		}
		throw null;
	}

	/**
	 * Changes the caller's intent itself, setting WebViewActivity as its class and adding a
	 * decoded boolean extra from isAutoOpen, so the intent PushHelper receives afterwards carries
	 * those changes too.
	 */
	public static void openWebView(Context context, Intent intent, boolean isAutoOpen) {
		int step = parity + 47;
		sequence = step % 128;
		intent.setClass(context, WebViewActivity.class);
		char key = (char) (Color.red(0) + 38120);
		float complexToFloat = TypedValue.complexToFloat(0);
		intent.putExtra(decrypt("", "", key,
				-630545543 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1), "").intern(), isAutoOpen);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		if (ConnectHelper.isEnabled()) {
			PushHelper.handleIntent(context, intent);
		}
		int next = sequence + 13;
		parity = next % 128;
	}

	/**
	 * Gives the new intent a decoded action plus the source's copied extras and flags; the caller
	 * sets the data URI.
	 */
	public static Intent newActionIntent(Intent intent) {
		Intent newIntent = new Intent(decrypt("", "",
				(char) (56585 - (android.os.Process.getThreadPriority(0) + 20 >> 6)), TextUtils.indexOf("", "", 0),
				"").intern());
		copyExtras(intent, newIntent);
		sequence = (parity + 97) % 128;
		return newIntent;
	}

	// Decodes an encoded string constant; the first decoded char holds the length.
	public static String unpack(String encoded) {
		int step = sequence + 43;
		parity = step % 128;
		if (step % 2 != 0) {
			char[] chars = encoded.toCharArray();
			char[] result = new char[chars.length];
			char[] pair = new char[2];
			int i = 0;
			while (i < chars.length) {
				pair[0] = chars[i];
				int j = i + 1;
				pair[1] = chars[j];
				CommonUtils.mixChars(pair, '\u23f2', '\ub95c', '\u5341', '\u45d0');
				result[i] = pair[0];
				result[j] = pair[1];
				i += 2;
				int next = sequence + 31;
				parity = next % 128;
			}
			char length = result[0];
			return new String(result, 1, length);
		}
		encoded.toCharArray();
		Objects.requireNonNull(null);
		throw null;
	}

	/**
	 * Always adds NEW_TASK and CLEAR_TOP to dst, even when src has no extras, and returns dst for
	 * chaining. It copies no full bundle: only one string extra and, if present, one nested Bundle
	 * that is read under one decoded key and stored under another. Any exception is logged, and
	 * dst is still returned with its flags.
	 */
	public static Intent copyExtras(Intent src, Intent dst) {
		dst.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

		try {
			Bundle extras = src.getExtras();
			if (Objects.nonNull((Object) extras)) {
				int step = sequence + 93;
				parity = step % 128;
				dst.putExtra(unpack("").intern(), src.getStringExtra(unpack("").intern()));
				char key = (char) TextUtils.getOffsetBefore("", 0);
				float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
				Bundle customData = extras.getBundle(decrypt("", "", key,
						complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1, "").intern());
				if (Objects.nonNull((Object) customData)) {
					int next = sequence + 63;
					parity = next % 128;
					dst.putExtra(decrypt("", "",
							(char) (ViewConfiguration.getMaximumFlingVelocity() >> 16), TextUtils.indexOf("", '0') + 1,
							"").intern(), customData);
				}
			}
		} catch (Exception exc) {
			EventLogger.verifyState(AnalyticsEvent.NOTIFICATION_ACTION, true);
		}
		return dst;
	}
}
