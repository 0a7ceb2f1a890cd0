/*
 * ConfigManager keeps the current Guard state, weak references to StateListener objects, a Context
 * and a TimerGuard that owns a refresh Timer. processResponse compares a date in a server JSON
 * response with the date held by the current state's session store. When the response is newer and
 * carries a nested envelope object, it fills a fresh Guard section by section, persisting each
 * part through PrefStore, and swaps that Guard in under the lock. It then starts or stops the
 * periodic RefreshTask timer according to the environment checks and calls onChange on every live
 * listener; in every other case the listeners receive onStart instead. scheduleUpdateJob enqueues
 * PolicyUpdateJobIntentService work and reports a POLICY_UPDATE event.
 */
package app.guard;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.telephony.PhoneNumberUtils;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewConfiguration;
import android.webkit.URLUtil;
import android.widget.ExpandableListView;

import androidx.core.app.JobIntentService;

import app.env.EnvironmentChecker;
import app.config.ConfigHolder;
import json.JsonUtil;
import app.logging2.EventLogger;
import analytics.AnalyticsEvent;
import app.config3.RemoteConfig;
import reporter.Reporter;
import app.config2.ConfigLoader;
import app.strings.StringDecryptor;
import tracker.Tracker;
import app.util2.Clock;
import app.util2.PrefStore;
import app.util2.StringUtils;

import com.galbevel.connect.core.internal.config.WeakReferenceList;
import com.galbevel.connect.core.internal.policy.PolicyUpdateJobIntentService;

import java.lang.ref.WeakReference;
import java.security.Key;
import java.security.Signature;
import java.util.Date;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Timer;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.Mac;

import org.json.JSONObject;

public class ConfigManager {
    /**
     * Shared instance returned by getInstance. No code in this class assigns it, so getInstance
     * yields null until something stores an instance here.
     */
    public static ConfigManager instance;

    /**
     * Monitor for every read and write of state, so a reader never sees the reference in the
     * middle of the swap done in processResponse.
     */
    public final Object lock;

    /**
     * Declared as Object but holds a WeakReferenceList of StateListener. Because only weak
     * references are kept, a listener with no other strong reference can be collected and is then
     * skipped during notification.
     */
    public Object listeners;

    /**
     * Android Context, cast back on each use to build a new Guard and the job Intent.
     */
    public Object context;

    /**
     * The current Guard. It is replaced as a whole by a fully built object and is never filled in
     * place.
     */
    public Object state;

    /**
     * TimerGuard whose timer field is null whenever no refresh is scheduled; processResponse and
     * cancelTimer both rely on that null check.
     */
    public Object timerHolder;

    /**
     * Builds the usual instance: an initial Guard from the context, an empty listener list and a
     * TimerGuard with no timer yet.
     */
    public ConfigManager(Context context) {
        lock = new Object();
        listeners = new WeakReferenceList<>();
        this.context = context;
        state = new Guard(context);
        timerHolder = new TimerGuard();
    }

    /*
        The same fields also carry a crypto object: signature, cipher, mac, key and key agreement.
     */
    public ConfigManager(Signature signature, Cipher cipher, Mac mac, Key key, KeyAgreement keyAgreement) {
        // Each field receives a different kind of object than the Context constructor stores, so
        // an instance built here must not be passed to getState, cancelTimer, addListener,
        // processResponse or scheduleUpdateJob, whose casts expect Guard, TimerGuard,
        // WeakReferenceList and Context.
        context = signature;
        state = cipher;
        timerHolder = mac;
        lock = key;
        listeners = keyAgreement;
    }

    /**
     * Synchronized on the class, so callers always read the latest value stored in instance.
     */
    public static synchronized ConfigManager getInstance() {
        return instance;
    }

    /*
        Cancels the timer task.
     */
    public void cancelTimer() {
        TimerGuard timerGuard = (TimerGuard) timerHolder;
        int cancelStep = TimerGuard.flowState + 17;
        TimerGuard.flowSeed = cancelStep % 128;
        int cancelParity = cancelStep % 2;
        Timer timer = timerGuard.timer;
        // When no timer is running, the method does nothing beyond the counter updates, so calling
        // it twice in a row is harmless.
        if (timer != null) {
            timer.cancel();
            // Clearing the field matters because processResponse only creates a Timer when this
            // field is null, and a cancelled java.util.Timer cannot accept new tasks.
            timerGuard.timer = null;
            int stoppedStep = TimerGuard.flowSeed + 111;
            TimerGuard.flowState = stoppedStep % 128;
            int stoppedParity = stoppedStep % 2;
        }
        int doneStep = TimerGuard.flowSeed + 77;
        TimerGuard.flowState = doneStep % 128;
        int doneParity = doneStep % 2;
    }

    /*
        Returns the stored state.
    */
    public Guard getState() {
        // Taking the same lock that processResponse holds while assigning state guarantees the
        // caller sees the most recently installed Guard.
        synchronized (lock) {
            return (Guard) state;
        }
    }

    /*
        Adds the state observer.
     */
    public void addListener(StateListener listener) {
        // The contains check stops the same listener from being added twice, which would otherwise
        // make it receive each callback twice. Only a WeakReference is stored, so the caller must
        // keep its own strong reference for the listener to stay registered.
        if(!((WeakReferenceList) listeners).contains(listener)) {
            ((WeakReferenceList) listeners).references.add(new WeakReference<>(listener));
        }
    }

    /*
         Applies a new response if it is newer than the current state.
     */
    public void processResponse(JSONObject jsonObject) {
        // This snapshot is also passed to onChange as the previous state, so listeners can compare
        // old and new values.
        Guard current = getState(); // the current state is compared with the new one.
        // Built before the checks, this Guard is discarded unless the response passes the date
        // test and contains the envelope; only then is it filled and installed.
        Guard newState = new Guard((Context) context); // new state object.

        // Set to true only when the response is non-null, its date string parses, and the stored
        // date is missing, unparsable or earlier. Example: stored 10:00 and server 10:05 gives
        // before() true and an update; equal dates give false, so resending the same response
        // changes nothing.
        boolean shouldUpdate;
        if (jsonObject != null) {
            int checkStep = Guard.flowSeed + 45;
            Guard.flowState = checkStep % 128;
            int checkParity = checkStep % 2;
            if (checkParity != 0) {
                StringUtils.isNotEmpty(jsonObject.optString(Guard.decodeString("").intern()));
                throw null;
            }
            // check that the response is newer than the last saved.
            String serverDateString = jsonObject.optString(Guard.decodeString("").intern());
            if (StringUtils.isNotEmpty(serverDateString)) {
                Date serverDate = Clock.parseDate(serverDateString);
                if (serverDate != null) {
                    int dateStep = Guard.flowSeed + 67;
                    Guard.flowState = dateStep % 128;
                    int dateParity = dateStep % 2;
                    // The baseline date comes from the current state's session store. A successful
                    // update below refills that store from the response, so each accepted response
                    // becomes the baseline for the next one.
                    String stored = current.session.getValue();

                    if (StringUtils.isNotEmpty(stored)) {
                        int storedStep = Guard.flowState + 27;
                        Guard.flowSeed = storedStep % 128;
                        if (storedStep % 2 == 0) {
                            Clock.parseDate(stored);
                            throw null;
                        }
                        // is there a need to update?
                        Date storedDate = Clock.parseDate(stored);
                        if (storedDate != null) {
                            int compareStep = Guard.flowSeed + 75;
                            Guard.flowState = compareStep % 128;
                            int compareParity = compareStep % 2;
                            shouldUpdate = storedDate.before(serverDate);
                        } else {
                            // A stored value that does not parse counts as having no baseline, so
                            // any dated response is accepted.
                            shouldUpdate = true;
                        }
                    } else {
                        // An empty stored value, such as before the first successful update,
                        // accepts any response with a parsable date.
                        shouldUpdate = true;
                    }
                } else {
                    // A date string that does not parse, a missing date or a null response all
                    // reject the update; control then falls through to the onStart notifications
                    // at the end.
                    shouldUpdate = false;
                }
            } else {
                shouldUpdate = false;
            }
        } else {
            shouldUpdate = false;
        }

        if (shouldUpdate) {
            int envelopeStep = Guard.flowState + 75;
            Guard.flowSeed = envelopeStep % 128;
            int envelopeParity = envelopeStep % 2;
            JSONObject envelope;
            boolean isOk;
            // The nested envelope supplies the tracker, reporting and scheduler sections. Without
            // it the whole update is abandoned with isOk false, and because every PrefStore write
            // happens inside this branch, nothing is persisted in that case.
            if (jsonObject != null && (envelope = jsonObject.optJSONObject(Guard.decodeCipher("",
                    (byte) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 57),
                    TextUtils.lastIndexOf("", '0', 0) + 7).intern())) != null) {
                // reset the new state data
                newState.reset();

                // These top-level values go straight into PrefStore and not into newState. The
                // writes happen before the state swap and are not undone if a later section stops
                // the method.
                PrefStore.putString(Guard.decodeCipher("", (byte) (TextUtils.indexOf("", '0', 0, 0) + 100), 12 - Color.argb(0, 0, 0, 0)).intern(),
                        jsonObject.optString(Guard.decodeString("").intern())
                );

                // JSONObject.optLong returns 0 when the key is absent or not numeric, so a missing
                // field is stored as 0 rather than left unchanged.
                PrefStore.putLong(Guard.decodeString("").intern(), jsonObject.optLong(Guard.decodeCipher("", (byte) ((ViewConfiguration.getPressedStateDuration() >> 16) + 121), TextUtils.getCapsMode("", 0, 0) + 10).intern()));

                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                String intKey = Guard.decodeCipher("", (byte) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 95), TextUtils.getOffsetBefore("", 0) + 18).intern();
                long uptimeMillis = SystemClock.uptimeMillis();
                // optInt likewise yields 0 for a missing key, and that 0 overwrites any earlier
                // stored int.
                PrefStore.putInt(intKey, jsonObject.optInt(Guard.decodeCipher("", (byte) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)), 149 - PhoneNumberUtils.toaFromString("")).intern()));

                // save the value from the server as it is
                PrefStore.putBoolean(Guard.decodeString("").intern(), JsonUtil.parseBoolean(jsonObject.optString(Guard.decodeString("").intern())));

                // The chained assignment gives the primary store's signature field and its
                // PrefStore entry the same string; optString returns an empty string when the key
                // is missing.
                EnvironmentChecker securityStore = newState.primaryStore;
                securityStore.reset();
                int envStep = EnvironmentChecker.checkState + 17;
                EnvironmentChecker.checkCounter = envStep % 128;
                int envParity = envStep % 2;
                String primaryValue = securityStore.signature = jsonObject.optString(EnvironmentChecker.decryptString(256 - (ViewConfiguration.getScrollDefaultDelay() >> 16), "", Color.green(0) + 7, 6 - (ViewConfiguration.getJumpTapTimeout() >> 16), PhoneNumberUtils.isStartsPostDial('0')).intern());
                PrefStore.putString(EnvironmentChecker.decryptString(ImageFormat.getBitsPerPixel(0) + 257, "", 7 - TextUtils.indexOf("", "", 0, 0), Color.blue(0) + 6, PhoneNumberUtils.isEmergencyNumber("")).intern(), primaryValue);
                int envDoneStep = EnvironmentChecker.checkCounter + 109;
                EnvironmentChecker.checkState = envDoneStep % 128;
                int envDoneParity = envDoneStep % 2;

                RemoteConfig secondStore = newState.secondaryStore;
                // This map is read from the top-level response, not from the envelope, unlike the
                // tracker, reporting and scheduler sections.
                JSONObject settingsMap = jsonObject.optJSONObject(Guard.decodeString("").intern());
                int remoteStep = RemoteConfig.flowSeed + 1;
                RemoteConfig.flowState = remoteStep % 128;
                if (remoteStep % 2 != 0) {
                    secondStore.clear();
                    throw null;
                }
                secondStore.clear(); // clear the old config

                // No PrefStore entry is removed here when the map is absent, unlike the tracker
                // and scheduler sections, so an older saved map keeps its entry.
                if (settingsMap != null) {
                    // and store it
                    secondStore.parseConfig(settingsMap);
                    int keyOffset = (ViewConfiguration.getScrollBarFadeDuration() >> 16) - 4;
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    int keySeed = 1048972689 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                    short keyShort = (short) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 1);
                    byte keyByte = (byte) (AndroidCharacter.getEastAsianWidth('0') - 4);
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    // The map is saved as its serialized JSON text from toString.
                    PrefStore.putString(RemoteConfig.decodeBytes(keyOffset, keySeed, keyShort, keyByte,
                            (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1618272616).intern(), settingsMap.toString());
                }
                int remoteDoneStep = RemoteConfig.flowState + 31;
                RemoteConfig.flowSeed = remoteDoneStep % 128;
                if (remoteDoneStep % 2 == 0) {
                    Objects.requireNonNull(null);
                    throw null;
                }

                Tracker tracker = newState.tracker;
                JSONObject trackerConfig = envelope.optJSONObject(Guard.decodeCipher("", (byte) (38 - (ViewConfiguration.getFadingEdgeLength() >> 16)), ExpandableListView.getPackedPositionGroup(0L) + 8).intern());
                int trackerStep = Tracker.flowState + 51;
                Tracker.flowSeed = trackerStep % 128;
                // The labeled block lets a missing tracker object skip both applyConfig and the
                // save. Because the saved entry was removed just before, an envelope without a
                // tracker object leaves that key absent instead of keeping the previous config.
                applyTracker: {
                    if (trackerStep % 2 == 0) {
                        tracker.trackingEnabled = true;
                        tracker.uploadEnabled = true;
                        tracker.loggingEnabled = true;
                        PrefStore.remove(Tracker.decodeKey("").intern());
                        if (trackerConfig == null) {
                            break applyTracker;
                        }
                    } else {
                        tracker.trackingEnabled = false;
                        tracker.uploadEnabled = false;
                        tracker.loggingEnabled = false;
                        PrefStore.remove(Tracker.decodeKey("").intern());
                        if (trackerConfig == null) {
                            break applyTracker;
                        }
                    }
                    int trackerApplyStep = Tracker.flowSeed + 33;
                    Tracker.flowState = trackerApplyStep % 128;
                    if (trackerApplyStep % 2 != 0) {
                        tracker.applyConfig(trackerConfig);
                        PrefStore.putString(Tracker.decodeKey("").intern(), trackerConfig.toString());
                        int failure = 48 / 0;
                    } else {
                        tracker.applyConfig(trackerConfig);
                        PrefStore.putString(Tracker.decodeKey("").intern(), trackerConfig.toString());
                    }
                }
                int trackerDoneStep = Tracker.flowState + 29;
                Tracker.flowSeed = trackerDoneStep % 128;
                int trackerDoneParity = trackerDoneStep % 2;

                // The reporter is cleared unconditionally, but its saved entry is only overwritten
                // when the envelope has a reporting object; otherwise the earlier PrefStore entry
                // stays in place.
                Reporter reporter = newState.reporter;
                JSONObject reportingMap = envelope.optJSONObject(Guard.decodeCipher("", (byte) (PhoneNumberUtils.toaFromString("") - 62), 10 - Color.alpha(0)).intern());
                int reporterStep = Reporter.flowState + 25;
                Reporter.flowSeed = reporterStep % 128;
                int reporterParity = reporterStep % 2;
                reporter.clearState();

                if (reportingMap != null) {
                    reporter.applyConfig(reportingMap);
                    PrefStore.putString(Reporter.decodeString(new int[]{}, !URLUtil.isDataUrl(""), "").intern(), reportingMap.toString());
                }
                int reporterDoneStep = Reporter.flowSeed + 115;
                Reporter.flowState = reporterDoneStep % 128;
                int reporterDoneParity = reporterDoneStep % 2;

                ConfigLoader scheduler = newState.scheduler;
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                JSONObject schedulerConfig = envelope.optJSONObject(Guard.decodeCipher("", (byte) (13 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)), 10 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)).intern());
                int schedulerStep = ConfigLoader.flowState + 83;
                ConfigLoader.flowSeed = schedulerStep % 128;
                if (schedulerStep % 2 != 0) {
                    scheduler.value = "";
                    PrefStore.remove(ConfigLoader.decodeChunks("").intern());
                    Objects.requireNonNull(null);
                    throw null;
                }
                // The scheduler's value is emptied and its saved entry removed before parsing. An
                // envelope without a scheduler object therefore leaves both empty rather than
                // stale.
                scheduler.value = "";
                PrefStore.remove(ConfigLoader.decodeChunks("").intern());
                if (schedulerConfig != null) {
                    scheduler.parseConfig(schedulerConfig);
                    PrefStore.putString(ConfigLoader.decodeChunks("").intern(), schedulerConfig.toString());
                    int schedulerDoneStep = ConfigLoader.flowSeed + 53;
                    ConfigLoader.flowState = schedulerDoneStep % 128;
                    int schedulerDoneParity = schedulerDoneStep % 2;
                }

                // The session store holds the date string that the next processResponse call
                // compares against, so its old value is cleared before the new one is written.
                StringDecryptor storage = newState.session;
                int sessionStep = StringDecryptor.seedB + 31;
                StringDecryptor.seedA = sessionStep % 128;
                if (sessionStep % 2 != 0) {
                    storage.decoded = "";
                    PrefStore.remove(StringDecryptor.decrypt(new int[]{}, URLUtil.isDataUrl(""), "").intern());
                    throw null;
                }
                storage.decoded = ""; // reset the old value
                PrefStore.remove(StringDecryptor.decrypt(new int[]{}, URLUtil.isDataUrl(""), "").intern());
                int sessionReadStep = StringDecryptor.seedA + 63;
                StringDecryptor.seedB = sessionReadStep % 128;
                int sessionReadParity = sessionReadStep % 2;
                // If the response lacks this key, optString gives an empty string. That empty
                // value makes the next call treat the baseline as missing and accept any dated
                // response.
                String sessionValue = storage.decoded = jsonObject.optString(StringDecryptor.decrypt(new int[]{}, !URLUtil.isValidUrl(null), "").intern());
                PrefStore.putString(StringDecryptor.decrypt(new int[]{}, URLUtil.isContentUrl(""), "").intern(), sessionValue);
                int sessionDoneStep = StringDecryptor.seedA + 73;
                StringDecryptor.seedB = sessionDoneStep % 128;
                if (sessionDoneStep % 2 == 0) {
                    throw null;
                }

                ConfigHolder configHolder = newState.configHolder;
                int holderStep = ConfigHolder.counter + 61;
                ConfigHolder.index = holderStep % 128;
                int holderParity = holderStep % 2;
                // reload runs before value is overwritten, and the response's string then becomes
                // both the in-memory value and the saved PrefStore entry.
                configHolder.reload();
                int holderReadStep = ConfigHolder.index + 125;
                ConfigHolder.counter = holderReadStep % 128;
                int holderReadParity = holderReadStep % 2;
                String holderValue = configHolder.value = jsonObject.optString(ConfigHolder.decodeText("", (byte) ((ViewConfiguration.getTouchSlop() >> 8) + 51), 13 - ImageFormat.getBitsPerPixel(0)).intern());
                PrefStore.putString(ConfigHolder.decodeText("", (byte) ((ViewConfiguration.getLongPressTimeout() >> 16) + 51), TextUtils.indexOf("", '0', 0, 0) + 15).intern(), holderValue);
                // Reached only after every section has been written, which marks newState as
                // complete and ready to install.
                isOk = true;
            } else {
                int noEnvelopeStep = Guard.flowState + 101;
                Guard.flowSeed = noEnvelopeStep % 128;
                if (noEnvelopeStep % 2 == 0) {
                    throw null;
                }
                // Without the envelope, newState is dropped and the current state remains in
                // place.
                isOk = false;
            }

            if (isOk) {
                // The swap is a single reference assignment under the lock, so getState returns
                // either the complete old Guard or the complete new one.
                synchronized (lock) { // lock the state
                    state = newState; // a new state has been set
                }

                // start or stop the refresh timer
                TimerGuard timerGuard = (TimerGuard) timerHolder;
                int timerStep = TimerGuard.flowSeed + 5;
                TimerGuard.flowState = timerStep % 128;
                if (timerStep % 2 == 0) {
                    // The refresh timer runs only when neither the environment check nor the host
                    // check flags the new state; otherwise any running timer is stopped in the
                    // else branch.
                    EnvironmentChecker primaryStore = newState.getPrimaryStore();
                    if (!primaryStore.isEnvironmentSuspicious() && !primaryStore.isHostSuspicious()) {
                        int startStep = TimerGuard.flowState + 101;
                        int startState = startStep % 128;
                        TimerGuard.flowSeed = startState;
                        if (startStep % 2 == 0) {
                            throw null;
                        }
                        // A Timer is only created when none exists, so repeated updates never
                        // stack timers. An already running timer keeps its original period even if
                        // the stored interval has changed since.
                        if (timerGuard.timer == null) {
                            startState += 33;
                            TimerGuard.flowState = startState % 128;
                            int startParity = startState % 2;
                            String intervalKey = TimerGuard.decodeString("").intern();
                            // The interval in minutes defaults to 30 when nothing is stored. A
                            // stored 0 disables refreshing, a value below 30 falls back to 30, and
                            // any larger value is used as is. Examples: 45 gives 45, 10 gives 30,
                            // 0 gives no timer.
                            long interval = 30L;
                            long storedInterval = PrefStore.getLong(intervalKey, 30L);
                            if (storedInterval == 0L) {
                                interval = 0L;
                            } else {
                                // intervals below the default keep the default
                                if (storedInterval < 30L) {
                                    int shortStep = TimerGuard.flowState + 35;
                                    int shortState = TimerGuard.flowSeed = shortStep % 128;
                                    int shortParity = shortStep % 2;
                                    int shortNext = shortState + 123;
                                    TimerGuard.flowState = shortNext % 128;
                                    int shortNextParity = shortNext % 2;
                                } else {
                                    interval = storedInterval;
                                }
                                int intervalStep = TimerGuard.flowSeed + 77;
                                TimerGuard.flowState = intervalStep % 128;
                                int intervalParity = intervalStep % 2;
                            }
                            if (interval != 0L) {
                                // the interval is in minutes
                                (timerGuard.timer = new Timer(TimerGuard.decodeString("").intern())).schedule(new RefreshTask(), 0L, 1000L * (interval * 60L));
                                int scheduleStep = TimerGuard.flowState + 81;
                                TimerGuard.flowSeed = scheduleStep % 128;
                                int scheduleParity = scheduleStep % 2;
                                int finishStep = TimerGuard.flowState + 125;
                                TimerGuard.flowSeed = finishStep % 128;
                                int finishParity = finishStep % 2;
                            }
                        } else {
                            int finishStep = TimerGuard.flowState + 125;
                            TimerGuard.flowSeed = finishStep % 128;
                            int finishParity = finishStep % 2;
                        }
                    } else {
                        // On a flagged environment or host, an existing timer is cancelled and the
                        // field cleared, which matches what cancelTimer does, so a later clean
                        // update can schedule a new one.
                        Timer timer = timerGuard.timer;
                        boolean hasTimer;
                        if (timer != null) {
                            int cancelBase = TimerGuard.flowState;
                            int cancelStep = cancelBase + 89;
                            TimerGuard.flowSeed = cancelStep % 128;
                            int cancelParity = cancelStep % 2;
                            int cancelNext = cancelBase + 5;
                            TimerGuard.flowSeed = cancelNext % 128;
                            if (cancelNext % 2 == 0) {
                                int failure = 8 / 0;
                            }
                            hasTimer = true;
                        } else {
                            hasTimer = false;
                        }
                        if (hasTimer && timer != null) {
                            int stopStep = TimerGuard.flowState + 85;
                            TimerGuard.flowSeed = stopStep % 128;
                            int stopParity = stopStep % 2;
                            timer.cancel();
                            timerGuard.timer = null;
                            int stopDoneStep = TimerGuard.flowSeed + 1;
                            TimerGuard.flowState = stopDoneStep % 128;
                            int stopDoneParity = stopDoneStep % 2;
                        }
                    }

                    // Notification happens after the lock is released and runs on the caller's
                    // thread. The list is walked by index, and slots whose referent has been
                    // collected return null and are skipped.
                    if (((WeakReferenceList) listeners).size() > 0) {
                        WeakReferenceList references = (WeakReferenceList) listeners;
                        int index = 0;
                        while (index < references.size()) {
                            if (index >= references.size()) {
                                throw new NoSuchElementException();
                            }
                            Object item = index >= 0 && index < references.references.size() ? ((WeakReference) references.references.get(index)).get() : null;
                            index++;
                            StateListener listener = (StateListener) item;
                            if (listener != null) {
                                // Each live listener receives the installed state first and the
                                // previous snapshot second.
                                listener.onChange(newState, current);
                            }
                        }
                    }
                    // Returning here keeps a successful update from also triggering the onStart
                    // loop below.
                    return;
                }
                newState.getPrimaryStore().isEnvironmentSuspicious();
                throw null;
            }
        }

        // Reached when the response is null, undated, not newer than the stored date, or lacks the
        // envelope. Listeners then get onStart with no state change, using the same weak-reference
        // walk as above.
        if (((WeakReferenceList) listeners).size() > 0) {
            WeakReferenceList references = (WeakReferenceList) listeners;
            int index = 0;
            while (index < references.size()) {
                if (index >= references.size()) {
                    throw new NoSuchElementException();
                }
                Object item = index >= 0 && index < references.references.size() ? ((WeakReference) references.references.get(index)).get() : null;
                index++;
                StateListener listener = (StateListener) item;
                if (listener != null) {
                    listener.onStart();
                }
            }
        }
    }

    /*
        Enqueues the policy update job.
     */
    public void scheduleUpdateJob() {
        // The explicit Intent targets PolicyUpdateJobIntentService and is passed as the work item
        // to enqueueWork.
        Intent intent = new Intent((Context) context, PolicyUpdateJobIntentService.class);
        Context appContext = (Context) context;
        int enqueueStep = PolicyUpdateJobIntentService.flowSeed + 27;
        PolicyUpdateJobIntentService.flowState = enqueueStep % 128;
        int enqueueParity = enqueueStep % 2;
        // 1201 is the job id
        JobIntentService.enqueueWork(appContext, PolicyUpdateJobIntentService.class, 1201, intent);

        // The POLICY_UPDATE event is reported with true only after enqueueWork has returned, so an
        // exception from enqueuing skips the report.
        EventLogger.verifyState(AnalyticsEvent.POLICY_UPDATE, true);
        int doneStep = PolicyUpdateJobIntentService.flowSeed + 101;
        PolicyUpdateJobIntentService.flowState = doneStep % 128;
        if (doneStep % 2 == 0) {
            return;
        }
        throw null;
    }
}
