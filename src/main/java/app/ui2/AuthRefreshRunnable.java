/*
 * Runs one of three UI actions on a MainActivity, chosen by the kind code given at construction.
 * Kind 0 shows an informational banner that a login was declined, and kind 1 shows a success
 * banner that it was approved; each then publishes the next banner. Any other kind refreshes the
 * access token. A remote-config flag and the stored authentication settings decide whether the
 * AuthViewModel flow or the LoginViewModel flow does the refresh. PushAuthCallback posts kinds 0
 * and 1 onto the UI thread.
 */
package app.ui2;

import app.auth.AuthViewModel;
import app.login.LoginViewModel;
import app.security.SecureKey;
import app.security.SecureStorage;
import kotlin.text.StringsKt;
import kotlinx.serialization.json.Json;
import serializers.SerializerHolder;

import com.ralrerix.authentication.models.AuthenticationVersion;
import com.ralrerix.authentication.models.AuthenticationSettings;
import com.ralrerix.commonui.view.BannerView;
import com.ralrerix.myoldmutual.MainActivity;
import com.ralrerix.myoldmutual.MyRalreRixApplication;
import com.ralrerix.myoldmutual.R;

public final class AuthRefreshRunnable implements Runnable {
    public final int kind;
    public final MainActivity activity;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                {
                    activity.showBanner(BannerView.BannerType.INFO, R.string.bannerInfo_declineLogin,
                            BannerView.Longevity.LONG, new BannerView.Button[0], null);
                    activity.publishNextBanner();
                    return;
                }
            case 1:
                {
                    activity.showBanner(BannerView.BannerType.SUCCESS, R.string.bannerSuccess_approveLogin,
                            BannerView.Longevity.LONG, new BannerView.Button[0], null);
                    activity.publishNextBanner();
                    return;
                }
            default:
                {
                    // The settings are stored in SecureStorage as JSON. A missing or blank value
                    // gives null settings without any decode attempt.
                    SecureStorage store = SecureStorage.instance;
                    String settingsJson = store.getString(SecureKey.AUTHENTICATION_SETTINGS);
                    AuthenticationSettings settings;
                    if (settingsJson == null || StringsKt.isBlank(settingsJson)) {
                        settings = null;
                    } else {
                        Json json = SerializerHolder.INSTANCE.currentJson();
                        settings = json.decodeFromString(AuthenticationSettings.Companion.serializer(), settingsJson);
                    }
                    // The new flow runs only when useNewAuthVersion is true and the settings
                    // report VERSION_2. Null settings make the compared value null, which never
                    // equals VERSION_2, so the short-circuit also guarantees settings is non-null
                    // on the next line.
                    if (MyRalreRixApplication.Companion.getRemoteConfig().getBoolean("useNewAuthVersion")
                            && (settings == null ? null : settings.getVersionUsed()) == AuthenticationVersion.VERSION_2) {
                        String refreshToken = settings.getRefreshToken();
                        // If the settings hold no refresh token, nothing happens, and the legacy
                        // branch is not tried as a fallback.
                        if (refreshToken != null) {
                            AuthViewModel viewModel = activity.dataViewModel;
                            // The getReady value is passed unchanged as the second argument of
                            // loginWithRefreshToken.
                            boolean refreshFlag = MyRalreRixApplication.Companion.getReady();
                            viewModel.log("Refreshing access token...");
                            viewModel.loginWithRefreshToken(refreshToken, refreshFlag);
                        }
                    } else {
                        // The legacy flow reads its token from the separate REFRESH_TOKEN key. It
                        // substitutes an empty string when none is stored, so refreshToken is
                        // always called on this path.
                        LoginViewModel viewModel = activity.loginViewModel;
                        SecureStorage secureStorage = SecureStorage.instance;
                        String storedRefreshToken = secureStorage.getString(SecureKey.REFRESH_TOKEN);
                        // refreshToken logs "Refreshing access token..." itself
                        viewModel.refreshToken(storedRefreshToken == null ? "" : storedRefreshToken);
                    }
                    return;
                }
        }
    }

    /**
     * Both branches assign the same activity, so kind 1 and every other kind end up with identical
     * fields.
     */
    public AuthRefreshRunnable(MainActivity mainActivity, int kind) {
        this.kind = kind;
        if (kind != 1) {
            this.activity = mainActivity;
            return;
        }
        this.activity = mainActivity;
    }
}
