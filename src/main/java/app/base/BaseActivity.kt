package app.base

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of every activity of the app (SplashActivity, and MainActivity through BannerActivity).
 */
abstract class BaseActivity : AppCompatActivity()
