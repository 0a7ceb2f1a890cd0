package app.ui2;

import app.auth.AuthViewModel;
import app.auth.RefreshTokenCoroutine;
import app.base.BaseViewModel;
import app.base.SecureStore;
import app.base.StorageKey;
import app.codec.JsonCodec;
import app.interop.CommonUtilsKt;
import app.login.LoginRefreshCoroutine;
import app.login.LoginViewModel;
import app.strings.StringExtensions;
import serializers.SerializerHolder;

import com.ralrerix.authentication.models.AuthVersion;
import com.ralrerix.authentication.models.AuthenticationSettings;
import com.ralrerix.commonui.view.BannerView;
import com.ralrerix.myoldmutual.MainActivity;
import com.ralrerix.myoldmutual.MyRalreRixApplication;
import com.ralrerix.myoldmutual.R;

public final class AuthRefreshRunnable implements Runnable {
    public final int label;
    public final MainActivity activity;

    @Override
    public final void run() {
        switch (label) {
            case 0:
                {
                    BannerActivity activity = this.activity;
                    BannerActivity.showBanner(activity, BannerView.Type.INFO, R.string.bannerInfo_declineLogin,
                            BannerView.Duration.LONG, new BannerView.Action[0], null,
                            16, null);
                    activity.onBannerChanged();
                    return;
                }
            case 1:
                {
                    BannerActivity activity = this.activity;
                    BannerActivity.showBanner(activity, BannerView.Type.SUCCESS, R.string.bannerSuccess_approveLogin,
                            BannerView.Duration.LONG, new BannerView.Action[0], null,
                            16, null);
                    activity.onBannerChanged();
                    return;
                }
            default:
                {
                    MainActivity activity = this.activity;
                    SecureStore store = SecureStore.instance;
                    String settingsJson = store.getString(StorageKey.AUTHENTICATION_SETTINGS);
                    AuthenticationSettings settings;
                    if (StringExtensions.isBlank(settingsJson)) {
                        settings = null;
                    } else {
                        JsonCodec json;
                        // Lazily creates the shared JSON codec
                        synchronized (SerializerHolder.LOCK) {
                            if (SerializerHolder.json == null) {
                                SerializerHolder.json = SerializerHolder.createJson();
                            }
                            json = SerializerHolder.json;
                            if (json == null) {
                                throw new IllegalArgumentException("Required value was null.".toString());
                            }
                        }
                        settings = json.decodeFromString(AuthenticationSettings.$serializer.INSTANCE, settingsJson);
                    }
                    if (CommonUtilsKt.getFeatureFlags(activity).isEnabled("useNewAuthVersion")
                            && (settings == null ? null : settings.authVersion) == AuthVersion.VERSION_2) {
                        String refreshToken = settings.refreshToken;
                        if (refreshToken != null) {
                            AuthViewModel viewModel = activity.newAuthenticationViewModel;
                            boolean refreshFlag = MyRalreRixApplication.refreshFlag;
                            viewModel.showLoading("Refreshing access token...");
                            BaseViewModel.launch(viewModel, null,
                                    new RefreshTokenCoroutine(viewModel, refreshToken, refreshFlag, null), 1, null);
                        }
                    } else {
                        LoginViewModel viewModel = activity.loginViewModel;
                        SecureStore secureStore = SecureStore.instance;
                        String storedRefreshToken = secureStore.getString(StorageKey.REFRESH_TOKEN);
                        viewModel.showLoading("Refreshing access token...");
                        BaseViewModel.launch(viewModel, null,
                                new LoginRefreshCoroutine(viewModel, storedRefreshToken, null), 1, null);
                    }
                    return;
                }
        }
    }

    public AuthRefreshRunnable(MainActivity mainActivity, int kind) {
        this.label = kind;
        if (kind != 1) {
            this.activity = mainActivity;
            return;
        }
        this.activity = mainActivity;
    }
}
