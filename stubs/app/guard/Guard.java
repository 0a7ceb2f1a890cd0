// Stand-in for the engagement (IMIconnect) SDK's policy state, missing from the first commit:
// the stores ConfigManager fills from a policy response. The encoded key names are not
// recovered: the decoders report the missing data.
package app.guard;

import android.content.Context;

import app.config.ConfigHolder;
import app.config2.ConfigLoader;
import app.config3.RemoteConfig;
import app.env.EnvironmentChecker;
import app.strings.StringDecryptor;
import reporter.Reporter;
import tracker.Tracker;

public final class Guard {
    // Counters the SDK copy's obfuscated control flow updates.
    public static int flowState;
    public static int flowSeed;
    public static int stepState;
    public static int stepCounter;
    public static int branchState;
    public static int branchSeed;

    public final StringDecryptor session;
    public final EnvironmentChecker primaryStore;
    public final RemoteConfig secondaryStore;
    public final Tracker tracker;
    public final Reporter reporter;
    public final ConfigLoader scheduler;
    public final ConfigHolder configHolder;
    public final CipherSettings cipherSettings;

    public Guard(Context context) {
        session = new StringDecryptor();
        primaryStore = new EnvironmentChecker();
        secondaryStore = new RemoteConfig();
        tracker = new Tracker();
        reporter = new Reporter();
        scheduler = new ConfigLoader();
        configHolder = new ConfigHolder();
        cipherSettings = new CipherSettings();
    }

    public void reset() {
        secondaryStore.clear();
        reporter.clearState();
        scheduler.value = "";
    }

    public EnvironmentChecker getPrimaryStore() {
        return primaryStore;
    }

    public RemoteConfig getSettings() {
        return secondaryStore;
    }

    public Tracker getTracker() {
        return tracker;
    }

    public static String decodeString(String encoded) {
        throw new IllegalStateException("encoded data is not available");
    }

    public static String decodeCipher(String encoded, byte key, int length) {
        throw new IllegalStateException("encoded data is not available");
    }
}
