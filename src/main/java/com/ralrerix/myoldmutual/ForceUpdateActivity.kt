/*
 * Shows a screen asking the user to update: onCreate inflates the view binding, fills in the
 * heading, instructions and version label, and sends update-button clicks to a ScreenClickListener
 * built with this activity.
 */
package com.ralrerix.myoldmutual

import analytics.Analytics
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ralrerix.myoldmutual.databinding.ActivityForceUpdateBinding
import app.interop.getTextMarkup
import app.listeners.ScreenClickListener

class ForceUpdateActivity : AppCompatActivity() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityForceUpdateBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityForceUpdateBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.heading.text = getTextMarkup(R.string.forcedUpdate_heading)
        binding.instructions.text = getTextMarkup(R.string.forcedUpdate_instructions)
        binding.versionText.text = Analytics.versionLabel()
        binding.updateButton.setOnClickListener(ScreenClickListener(this))
    }
}
