/*
 * Packs many unrelated callback interfaces into one class: each constructor fixes an integer tag n
 * and a single target o, and each callback method casts o to the type that tag implies and acts on
 * it. Methods that serve several tags, such as a, g, m, onItemChosen and onOptionSelected, switch
 * on n, while the rest assume one target type. The heaviest path is tag 1, which gzips a request
 * labelled application/json, POSTs it over HttpURLConnection, and folds the response, a redirect
 * or a failure into a result carrying a status code. Other paths update widgets, filter lists, log
 * analytics events, finish Firebase tasks or raise a login notification.
 */
package androidx.media2.player;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;
import androidx.media2.common.SessionPlayer;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.encoders.EncodingException;
import com.galbevel.connect.core.exception.ICException;
import com.ralrerix.commonui.view.CheckBoxGroup;
import com.ralrerix.commonui.view.ProgressLine;
import com.ralrerix.myoldmutual.MyRalreRixApplication;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.SplashActivity;
import com.ralrerix.myoldmutual.budgeting.fragments.BudgetingLinkServiceProvidersFragment;
import com.ralrerix.myoldmutual.budgeting.fragments.BudgetingLoginServiceProviderFragment;
import com.ralrerix.myoldmutual.budgeting.fragments.onboarding.BudgetingOnboardingContainerFragment;
import com.ralrerix.myoldmutual.budgeting.model.ReminderOption;
import com.ralrerix.myoldmutual.renmelix.fragments.OmfRenmeLixLoansFragment;
import com.ralrerix.myoldmutual.renmelix.fragments.OmiRenmeLixProductsFragment;
import com.ralrerix.myoldmutual.renmelix.fragments.SubmitRenmeLixFragment;
import com.ralrerix.myoldmutual.fenvirio.fragments.ApplicationLifeDetailsFragment;
import com.ralrerix.myoldmutual.fenvirio.views.variablestepslider.VariableStepSlider;
import com.ralrerix.myoldmutual.goals.fragments.GeneralSavingsInsightsContainerFragment;
import com.ralrerix.myoldmutual.home.fragments.SolutionDetailFragment;
import com.ralrerix.myoldmutual.login.services.PingFirebaseMessagingService;
import com.ralrerix.myoldmutual.messaging.fragment.MessagingInboxFragment;
import com.ralrerix.myoldmutual.messaging.view.InboxMessageAdapter;
import com.ralrerix.myoldmutual.profile.fragments.ViewDocumentsFragment;
import com.ralrerix.myoldmutual.view.PromptedSpinner;
import com.teltatec.pingidsdkv2.NotificationObject;
import com.teltatec.pingidsdkv2.PingOne;
import com.teltatec.pingidsdkv2.PingOneSDKError;

import core.AppContext;
import app.fragment.ext.FragmentUtilsKt;
import app.fragment.ext.UiExtensionsKt;
import fenvirio.listeners.ClickHandler;
import app.messaging.MessagingViewModel;
import navigation.BottomNavigationSync;
import profile.DocumentAdapter;
import profile.SectionIdPredicate;
import budgeting.reminder.ReminderDialog;
import app.interop.CommonUtilsKt;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Shared callback object: {@code n} selects which behaviour runs for the wrapped {@code o}.
 */
public final class u0_2 implements MediaPlayer.SessionPlayerCallbackNotifier, u5.a_2.a_3, t5.o_2.d_2, t5.o_2.b_2, s9.a_2.a_3,
        com.google.android.gms.tasks.a_2, com.google.android.gms.tasks.b_2, NestedScrollView.b_2, d7.b_2,
        ReminderDialog.OptionSelectedListener, jg.f_2, CheckBoxGroup.OnCheckedChangeListener,
        VariableStepSlider.StepValueListener, e8.d_2, com.google.android.material.tabs.c_2.b_2,
        PingOne.PingOneNotificationCallback, PromptedSpinner.ItemSelectionListener,
        BottomNavigationView.b_2
{
    /**
     * Tag fixed by the chosen constructor; a method that switches on it picks the matching case,
     * and any tag without a case falls into that method's default branch.
     */
    public final int n;
    /**
     * Target of every callback; its real type depends on the constructor, so calling a method
     * meant for another tag ends in a ClassCastException at the cast.
     */
    public final Object o;

    @Override
    public Object a(Object input) {
        // Wraps both branches so any Throwable, checked or not, leaves this method through
        // rethrowUnchecked without a throws clause.
        try {
            switch (n) {
                // Tag 1 sends one request for the backend in o and turns each handled outcome into
                // a result holding a status code, an optional redirect URL and a long read from
                // the response.
                case 1:
                    {
                        k5.b_2 backend = (k5.b_2) o;
                        k5.b_2.a_2 request = (k5.b_2.a_2) input;
                        // Fails with NullPointerException if there is no backend, before any
                        // connection is opened.
                        Objects.requireNonNull(backend);
                        d.d_2.i("CctTransportBackend", "Making request to: %s", request.a);
                        // Opening the connection does not contact the server yet; the network is
                        // first touched by getOutputStream below.
                        HttpURLConnection connection = (HttpURLConnection) request.a.openConnection();
                        // The connect timeout is fixed at 30000 ms, that is 30 seconds, while the
                        // read timeout comes from the backend's field g.
                        connection.setConnectTimeout(30000);
                        connection.setReadTimeout(backend.g);
                        connection.setDoOutput(true);
                        // Redirects are not followed here, so 301, 302 and 307 reach the code
                        // below and are returned with their Location URL for the caller to act on.
                        connection.setInstanceFollowRedirects(false);
                        connection.setRequestMethod("POST");
                        connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.1"));
                        // These headers announce a gzip body, which matches the GZIPOutputStream
                        // wrapped around the request stream below.
                        connection.setRequestProperty("Content-Encoding", "gzip");
                        connection.setRequestProperty("Content-Type", "application/json");
                        connection.setRequestProperty("Accept-Encoding", "gzip");
                        String apiKey = request.c;
                        // The API key header is only sent when the request carries a key; a null
                        // key leaves it out.
                        if (apiKey != null) {
                            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                        }
                        IOException connectError;
                        // These nested labelled blocks act as catch clauses: breaking out of
                        // connectFailed reaches the 500 return, out of encodeFailed the 400
                        // return, and out of streamFailed the cleanup that closes the raw stream
                        // and rethrows the saved error.
                        connectFailed:
                        {
                            Exception encodeError;
                            encodeFailed:
                            {
                                OutputStream outputStream;
                                Throwable streamError;
                                streamFailed:
                                {
                                    OutputStream stream;
                                    try {
                                        // The connection is made here, so an unreachable or
                                        // unknown host maps to 500, while any other IOException or
                                        // an EncodingException maps to 400.
                                        outputStream = connection.getOutputStream();
                                        try {
                                            stream = new GZIPOutputStream(outputStream);
                                        } catch (Throwable error) {
                                            // If wrapping fails, the raw stream is still open; the
                                            // streamFailed cleanup closes it before the error is
                                            // classified.
                                            streamError = error;
                                            break streamFailed;
                                        }
                                    } catch (ConnectException | UnknownHostException error) {
                                        connectError = error;
                                        break connectFailed;
                                    } catch (EncodingException | IOException error) {
                                        encodeError = error;
                                        break encodeFailed;
                                    }
                                    try {
                                        l9.a_2 encoder = backend.a;
                                        l5.p_2 payload = request.b;
                                        // Text from the encoder passes through this writer into
                                        // the gzip stream and on to the connection.
                                        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream));
                                        ((n9.d_2) encoder).a(payload, writer);
                                    } catch (Throwable error) {
                                        // On an encoding failure the gzip stream is closed first,
                                        // any close error is attached to the original as
                                        // suppressed, and the original goes to the streamFailed
                                        // cleanup.
                                        try {
                                            stream.close();
                                        } catch (Throwable closeError) {
                                            try {
                                                error.addSuppressed(closeError);
                                            } catch (Throwable suppressError) {
                                                streamError = suppressError;
                                                break streamFailed;
                                            }
                                        }
                                        try {
                                            throw error;
                                        } catch (Throwable closeError) {
                                            streamError = closeError;
                                            break streamFailed;
                                        }
                                    }
                                    try {
                                        // Closing the gzip stream writes its trailer, which has to
                                        // happen before the response is read or the body sent is
                                        // incomplete.
                                        stream.close();
                                    } catch (Throwable error) {
                                        streamError = error;
                                        break streamFailed;
                                    }
                                    if (outputStream != null) {
                                        try {
                                            outputStream.close();
                                        } catch (ConnectException | UnknownHostException error) {
                                            connectError = error;
                                            break connectFailed;
                                        } catch (EncodingException | IOException error) {
                                            encodeError = error;
                                            break encodeFailed;
                                        }
                                    }
                                    // Reading the response code waits for the reply, bounded by
                                    // the read timeout; exceptions from here on are not mapped to
                                    // 400 or 500 and leave the method through rethrowUnchecked.
                                    int responseCode = connection.getResponseCode();
                                    d.d_2.p("CctTransportBackend", "Status Code: " + responseCode);
                                    d.d_2.p("CctTransportBackend", "Content-Type: " + connection.getHeaderField("Content-Type"));
                                    d.d_2.p("CctTransportBackend", "Content-Encoding: " + connection.getHeaderField("Content-Encoding"));
                                    // Example: 307 skips this block and is returned with its
                                    // Location URL; 404 returns at once with value 0; only 200
                                    // goes on to parse the body.
                                    if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                                        if (responseCode != 200) {
                                            return new k5.b_2.b_3(responseCode, null, 0L);
                                        }
                                        k5.b_2.b_3 result;
                                        try (InputStream inputStream = connection.getInputStream()) {
                                            InputStream responseStream;
                                            // The body is unzipped only when the server labels it
                                            // gzip; any other or missing Content-Encoding is read
                                            // as it comes.
                                            if ("gzip".equals(connection.getHeaderField("Content-Encoding"))) {
                                                responseStream = new GZIPInputStream(inputStream);
                                            } else {
                                                responseStream = inputStream;
                                            }
                                            try {
                                                // The parsed response supplies the long kept in the
                                                // result; if parsing throws, the stream is closed
                                                // with any close error suppressed and the parse
                                                // error is rethrown.
                                                long responseValue = ((l5.n_2) l5.t_2.a(new BufferedReader(new InputStreamReader(responseStream)))).a;
                                                result = new k5.b_2.b_3(responseCode, null, responseValue);
                                            } catch (Throwable error) {
                                                if (responseStream != null) {
                                                    try {
                                                        responseStream.close();
                                                    } catch (Throwable closeError) {
                                                        error.addSuppressed(closeError);
                                                    }
                                                }
                                                throw error;
                                            }
                                            if (responseStream != null) {
                                                responseStream.close();
                                            }
                                        }
                                        return result;
                                    }
                                    // For a redirect the Location header becomes the result's URL;
                                    // if it is not a valid URL, the constructor throws and that
                                    // error leaves the method unchecked.
                                    String headerField = connection.getHeaderField("Location");
                                    return new k5.b_2.b_3(responseCode, new URL(headerField), 0L);
                                }
                                // Cleanup for streamFailed: the raw stream is closed with any
                                // close error suppressed, then the saved error is rethrown so the
                                // catches below class it as 500 or 400; any other Throwable
                                // escapes the method.
                                try {
                                    if (outputStream != null) {
                                        try {
                                            outputStream.close();
                                        } catch (Throwable error) {
                                            streamError.addSuppressed(error);
                                        }
                                    }
                                    throw streamError;
                                } catch (ConnectException | UnknownHostException error) {
                                    connectError = error;
                                    break connectFailed;
                                } catch (EncodingException | IOException error) {
                                    encodeError = error;
                                }
                            }
                            // Encoding and general I/O failures answer with a 400 result and value
                            // 0 instead of throwing.
                            d.d_2.k("CctTransportBackend", "Couldn't encode request, returning with 400", encodeError);
                            return new k5.b_2.b_3(400, null, 0L);
                        }
                        // Connect and unknown-host failures answer with a 500 result and value 0.
                        d.d_2.k("CctTransportBackend", "Couldn't open connection, returning with 500", connectError);
                        return new k5.b_2.b_3(500, null, 0L);
                    }
                // Default branch, reached by tag 8 and every tag other than 1: groups cursor rows
                // into the map in o, keyed by the long in column 0, each key holding a set of
                // objects built from columns 1 and 2.
                default:
                    {
                        Map map = (Map) o;
                        Cursor cursor = (Cursor) input;
                        j5.b_2 projection = t5.o_2.s;
                        // Reads from the cursor's current position to its end; the cursor is not
                        // closed here, so the caller keeps ownership of it.
                        while (cursor.moveToNext()) {
                            long key = cursor.getLong(0);
                            Set values = (Set) map.get(key);
                            // The first row for a key creates its set and later rows with that key
                            // add to it; for example rows keyed 5, 5 and 9 leave two keys, the set
                            // for 5 built from two rows.
                            if (values == null) {
                                values = new HashSet<>();
                                map.put(key, values);
                            }
                            values.add(new t5.o_2.c_2(cursor.getString(1), cursor.getString(2), null));
                        }
                        // Returns null; the result is only in the map passed to the constructor.
                        return null;
                    }
            }
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    @Override
    public void b(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Copies the vertical scroll of the line's own scrollView onto the line itself; the
        // callback's arguments are not used, and nothing happens while scrollView is null.
        ProgressLine progressLine = (ProgressLine) o;
        FrameLayout scrollView = progressLine.scrollView;
        if (scrollView != null) {
            progressLine.setScrollY(scrollView.getScrollY());
        }
    }

    @Override
    public void c(com.google.android.gms.tasks.c_2 task) {
        SplashActivity activity = (SplashActivity) o;
        String tag = SplashActivity.TAG;
        // A failed fetch is only logged; the steps below run either way, so navigation goes on
        // even when the config did not load.
        if (!task.o()) {
            CommonUtilsKt.logError(AppContext.getInstance(), SplashActivity.TAG,
                    "Failed to load Firebase RemoteConfig", task.j(), false, 8);
        }
        // dataLoaded is set before checkVersionAndNavigate runs, so that call already reads it as
        // true.
        activity.dataLoaded.set(true);
        activity.checkVersionAndNavigate();
    }

    @Override
    public void d(TabLayout.g_2 tab, int position) {
        GeneralSavingsInsightsContainerFragment fragment = (GeneralSavingsInsightsContainerFragment) o;
        // Titles each tab from the drilldown entry at the same position, so the tabs list must
        // hold at least position + 1 entries or get throws.
        tab.b(fragment.getDrilldownData().tabs.get(position).title);
        // Each tab view gets its own click handler bound to the fragment and that tab's index.
        tab.g.setOnClickListener(new ClickHandler(fragment, position));
    }

    @Override
    public void onValueChanged(float value) {
        ApplicationLifeDetailsFragment fragment = (ApplicationLifeDetailsFragment) o;
        // Forwards every slider value straight to the premium update.
        fragment.updatePremium(value);
    }

    @Override
    public void onCheckedChanged(CheckBoxGroup group, CheckBox checkBox) {
        OmiRenmeLixProductsFragment fragment = (OmiRenmeLixProductsFragment) o;
        // The changed box is tested directly as well as through the group, so the button is
        // enabled if either check reports true.
        fragment.getBinding().submitButton.setEnabled(checkBox.isChecked() || group.hasCheckedChild());
    }

    @Override
    public Object g() {
        // Tags 2 and 4 return the target method's result, tag 3 calls g on the target's field i
        // and returns null, and every other tag takes the default loop.
        switch (n) {
            case 2:
                return ((t5.d_2) o).j();
            case 3:
                ((s5.h_2) o).i.g();
                return null;
            case 4:
                return ((t5.c_2) o).f();
            default:
                {
                    s5.j_2 owner = (s5.j_2) o;
                    // Passes every entry from b's Q() to c's method a with the second argument 1,
                    // then returns null.
                    for (m5.r_2 entry : owner.b.Q()) {
                        owner.c.a(entry, 1);
                    }
                    return null;
                }
        }
    }

    @Override
    public void onItemChosen(int position, String value) {
        int kind = this.n;
        // emptyFlag starts at 1 and drops to 0 only for a non-null value that wn.m_2.m returns
        // false for; both branches use it to decide whether value is applied.
        int emptyFlag = 1;
        switch (kind) {
            case 26:
                {
                    MessagingInboxFragment fragment = (MessagingInboxFragment) o;
                    InboxMessageAdapter adapter = fragment.inboxAdapter;
                    if (adapter != null) {
                        // The adapter's filter gets value as given, before the flag is worked out,
                        // so a null value reaches it too.
                        adapter.filterBySubject(value);
                    }
                    FirebaseAnalytics analytics = MyRalreRixApplication.globals.getAnalytics();
                    Bundle bundle = new Bundle();
                    // Example: a null value keeps emptyFlag at 1, so the event goes out with an
                    // empty bundle and no category.
                    if (value != null && !wn.m_2.m(value)) {
                        emptyFlag = 0;
                    }
                    if (emptyFlag == 0) {
                        bundle.putString("category", value);
                    }
                    // The messages_filtered event is logged whether or not a category was added.
                    analytics.a("messages_filtered", bundle);
                    return;
                }
            default:
                {
                    // Default branch, reached by tag 29 among others; nothing happens while the
                    // documents adapter is null.
                    ViewDocumentsFragment fragment = (ViewDocumentsFragment) o;
                    DocumentAdapter adapter = fragment.documentsAdapter;
                    if (adapter != null) {
                        if (value != null && !wn.m_2.m(value)) {
                            emptyFlag = 0;
                        }
                        // A flag still at 1 clears the filter with null; otherwise the adapter
                        // filters with a SectionIdPredicate built from value.
                        if (emptyFlag != 0) {
                            adapter.filter(null);
                        } else {
                            adapter.filter(new SectionIdPredicate(value));
                        }
                    }
                    return;
                }
        }
    }

    @Override
    public void callCallback(SessionPlayer.PlayerCallback callback) {
        // Reports a playlist change for the player in o with the playlist and metadata arguments
        // both null.
        callback.onPlaylistChanged((MediaPlayer) o, null, null);
    }

    @Override
    public void onOptionSelected(ReminderOption option) {
        // The chosen option is not read; the tag alone decides: 15 and 16 go to homeFragment, 17
        // takes the global back-to-home action, and any other tag links a money account.
        switch (n) {
            case 15:
                {
                    BudgetingLinkServiceProvidersFragment fragment = (BudgetingLinkServiceProvidersFragment) o;
                    UiExtensionsKt.navigateToDestination(FragmentUtilsKt.getNavController(fragment), R.id.homeFragment, null, false, 6);
                    return;
                }
            case 16:
                {
                    BudgetingLoginServiceProviderFragment fragment = (BudgetingLoginServiceProviderFragment) o;
                    UiExtensionsKt.navigateToDestination(FragmentUtilsKt.getNavController(fragment), R.id.homeFragment, null, false, 6);
                    return;
                }
            case 17:
                {
                    BudgetingOnboardingContainerFragment fragment = (BudgetingOnboardingContainerFragment) o;
                    UiExtensionsKt.navigateToDestination(FragmentUtilsKt.getNavController(fragment), R.id.action_global_backTo_homeViewFragment, null, false, 6);
                    return;
                }
            default:
                {
                    SolutionDetailFragment fragment = (SolutionDetailFragment) o;
                    fragment.linkMoneyAccount();
                    return;
                }
        }
    }

    @Override
    public void k(s9.b_2 provider) {
        // The debug line is written only when that log level is enabled; the provider's instance
        // is then passed to holder.b's set.
        w8.b_2 holder = (w8.b_2) o;
        Objects.requireNonNull(holder);
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        holder.b.set((w8.a_2) provider.get());
    }

    @Override
    public com.google.android.gms.tasks.c_2 l(Object input) {
        // Builds a task from the builder held in o through com.google.android.gms.tasks.d_2.e and
        // returns it.
        com.google.firebase.remoteconfig.internal.c_2.a_2 builder = (com.google.firebase.remoteconfig.internal.c_2.a_2) o;
        com.google.firebase.remoteconfig.internal.b_2 config = (com.google.firebase.remoteconfig.internal.b_2) input;
        int[] fields = com.google.firebase.remoteconfig.internal.c_2.j;
        return com.google.android.gms.tasks.d_2.e(builder);
    }

    @Override
    public Object m(com.google.android.gms.tasks.c_2 task) {
        // Tag 10 returns whether the crash report was enqueued; every other tag counts down the
        // latch in o.
        switch (n) {
            case 10:
                {
                    Objects.requireNonNull((z8.o0_2) o);
                    boolean success;
                    // On success the report file is deleted; a failed delete is only logged, and
                    // the method still returns true.
                    if (task.o()) {
                        z8.b0_2 report = (z8.b0_2) task.k();
                        w8.d_2 logger = w8.d_2.a;
                        logger.b(android.support.v4.media.a_2.a("Crashlytics report successfully enqueued to DataTransport: ").append(report.c()).toString());
                        File file = report.b();
                        if (file.delete()) {
                            logger.b(android.support.v4.media.a_2.a("Deleted report file: ").append(file.getPath()).toString());
                        } else {
                            logger.e(android.support.v4.media.a_2.a("Crashlytics could not delete report file: ").append(file.getPath()).toString());
                        }
                        success = true;
                    } else {
                        // Failure is logged with the task's exception and returns false without
                        // touching any file.
                        Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.j());
                        success = false;
                    }
                    return success;
                }
            default:
                {
                    CountDownLatch latch = (CountDownLatch) o;
                    ExecutorService executor = z8.r0_2.a;
                    // Counting down releases any thread waiting on the latch once this task
                    // completes, whatever its outcome.
                    latch.countDown();
                    return null;
                }
        }
    }

    /**
     * Handles a failed mark-as-read: the error always goes to handleError, and when ids are given,
     * each loaded message whose id is among them gets gb.i_2.s through x.
     */
    public void n(String[] messageIds, ICException exception) {
        MessagingViewModel viewModel = (MessagingViewModel) o;
        viewModel.handleError(exception, "Something went wrong while marking messages as read");
        if (messageIds != null) {
            List messages = viewModel.messages;
            // A null messages list is replaced by zk.o_2.n so the loop has something to iterate.
            for (Object item : messages == null ? zk.o_2.n : messages) {
                id.j_2 message = (id.j_2) item;
                if (zk.h_2.h0(messageIds, message.p())) {
                    message.x(gb.i_2.s);
                }
            }
            // updateMessages runs once after the loop rather than per message, using the inbox's
            // current value.
            viewModel.updateMessages(viewModel.inbox.d());
        }
    }

    @Override
    public void onComplete(NotificationObject notificationObject, PingOneSDKError error) {
        Service service = (PingFirebaseMessagingService) o;
        String tag = PingFirebaseMessagingService.TAG;
        // An SDK error is only logged; no broadcast or notification follows, and a null object
        // with no error does nothing.
        if (error != null) {
            Log.e(PingFirebaseMessagingService.TAG, "An error occurred processing the remote message with the PingOne SDK (error=" + error.getMessage() + ")");
        } else if (notificationObject != null) {
            // The object is queued before the lifecycle check, so both delivery paths below see it
            // in the queue.
            MyRalreRixApplication.notificationQueue.g(notificationObject);
            // At STARTED or later the ACTION_LOGIN_REQUEST intent is passed to c1.a_2 for this
            // service; below that, a notification is posted that opens SplashActivity.
            if (androidx.lifecycle.z_2.v.s.c.compareTo(androidx.lifecycle.k_2.c_2.STARTED) >= 0) {
                c1.a_2.a(service).c(new Intent("ACTION_LOGIN_REQUEST"));
            } else {
                Intent intent = new Intent(service, SplashActivity.class);
                intent.setAction("ACTION_LOGIN_REQUEST");
                intent.addFlags(536870912);
                intent.addFlags(268435456);
                // The notification object travels in the intent as the extra notificationObject.
                intent.putExtras(nc.k_2.e(new yk.i_2<>("notificationObject", notificationObject)));
                b0.m_2 builder = new b0.m_2(service, service.getString(R.string.pushNotification_channel));
                builder.s.icon = R.drawable.ic_push_notification;
                builder.o = CommonUtilsKt.getColorCompat(service, R.color.green_heritage);
                builder.f(service.getString(R.string.pushNotification_title));
                builder.e(service.getString(R.string.pushNotification_loginMessage));
                builder.d(true);
                int sdkInt = Build.VERSION.SDK_INT;
                // The PendingIntent flags depend on whether the SDK level is 31 or higher.
                builder.g = PendingIntent.getActivity(service, 0, intent, sdkInt >= 31 ? 1140850688 : 1073741824);
                NotificationManager manager = c0.a_2.e(service, NotificationManager.class);
                // From SDK 26 on, the channel is created before notifying, with the same channel
                // id string the builder uses; a null manager skips both the channel and the
                // notify.
                if (sdkInt >= 26) {
                    NotificationChannel channel = new NotificationChannel(service.getString(R.string.pushNotification_channel), "Ping notification channel", 3);
                    if (manager != null) {
                        manager.createNotificationChannel(channel);
                    }
                }
                if (manager != null) {
                    // A fixed id of 123 means a later login notification replaces this one instead
                    // of adding a second.
                    manager.notify(123, builder.b());
                }
            }
        }
    }

    /**
     * Each constructor fixes the tag for its target type; the ViewDocumentsFragment one sets 29,
     * which onItemChosen handles in its default branch.
     */
    public u0_2(SQLiteDatabase database) { this.n = 7; this.o = database; }
    public u0_2(MediaPlayer player) { this.n = 0; this.o = player; }
    public u0_2(com.google.firebase.remoteconfig.internal.c_2.a_2 builder) { this.n = 12; this.o = builder; }
    public u0_2(ProgressLine progressLine) { this.n = 13; this.o = progressLine; }
    public u0_2(SplashActivity activity) { this.n = 14; this.o = activity; }
    public u0_2(BudgetingLinkServiceProvidersFragment fragment) { this.n = 15; this.o = fragment; }
    public u0_2(BudgetingLoginServiceProviderFragment fragment) { this.n = 16; this.o = fragment; }
    public u0_2(BudgetingOnboardingContainerFragment fragment) { this.n = 17; this.o = fragment; }
    public u0_2(OmfRenmeLixLoansFragment fragment) { this.n = 18; this.o = fragment; }
    public u0_2(OmiRenmeLixProductsFragment fragment) { this.n = 19; this.o = fragment; }
    public u0_2(SubmitRenmeLixFragment fragment) { this.n = 20; this.o = fragment; }
    public u0_2(ApplicationLifeDetailsFragment fragment) { this.n = 21; this.o = fragment; }
    public u0_2(GeneralSavingsInsightsContainerFragment fragment) { this.n = 23; this.o = fragment; }
    public u0_2(SolutionDetailFragment fragment) { this.n = 24; this.o = fragment; }
    public u0_2(PingFirebaseMessagingService service) { this.n = 25; this.o = service; }
    public u0_2(MessagingInboxFragment fragment) { this.n = 26; this.o = fragment; }
    public u0_2(ViewDocumentsFragment fragment) { this.n = 29; this.o = fragment; }
    public u0_2(MessagingViewModel viewModel) { this.n = 27; this.o = viewModel; }
    public u0_2(il.l_2 callback) { this.n = 22; this.o = callback; }
    public u0_2(Map map) { this.n = 8; this.o = map; }
    public u0_2(CountDownLatch latch) { this.n = 11; this.o = latch; }
    public u0_2(k5.b_2 backend) { this.n = 1; this.o = backend; }
    public u0_2(BottomNavigationSync navigationSync) { this.n = 28; this.o = navigationSync; }
    public u0_2(s5.h_2 owner) { this.n = 3; this.o = owner; }
    public u0_2(s5.j_2 owner) { this.n = 5; this.o = owner; }
    public u0_2(t5.c_2 owner) { this.n = 4; this.o = owner; }
    public u0_2(t5.d_2 owner) { this.n = 2; this.o = owner; }
    public u0_2(t5.u_2 owner) { this.n = 6; this.o = owner; }
    public u0_2(w8.b_2 holder) { this.n = 9; this.o = holder; }
    public u0_2(z8.o0_2 owner) { this.n = 10; this.o = owner; }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to the type parameter lets a checked exception escape with no throws clause;
        // the RuntimeException return type only lets callers write throw, and the method never
        // returns.
        throw (T) thrown;
    }
}
