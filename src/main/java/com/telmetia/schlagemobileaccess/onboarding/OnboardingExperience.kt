/*
 * Shows one onboarding slide from a custom layout, with AppIntro's buttons and indicator off so
 * the layout's skip view is the only way on. Skip saves onboarding as done and closes this screen;
 * back saves it as not done and exits.
 */
package com.telmetia.schlagemobileaccess.onboarding

import android.os.Bundle
import android.widget.TextView
import com.telmetia.schlagemobileaccess.R
import com.telmetia.schlagemobileaccess.common.utils.PersistentStore
import com.github.appintro.AppIntro
import com.github.appintro.AppIntroCustomLayoutFragment
import org.koin.core.KoinComponent
import org.koin.core.inject

class OnboardingExperience : AppIntro(), KoinComponent {
    lateinit var skipButton: TextView
    private val persistentStore: PersistentStore by inject()
    override fun onBackPressed() {
        super.onBackPressed()
        // The flag is saved before finishAffinity, which finishes this activity and those below it
        // in the task, so back leaves the app.
        persistentStore.save("isOnboardingDone", false)
        finishAffinity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.onboarding_custom_layout)
        addSlide(AppIntroCustomLayoutFragment.newInstance(R.layout.onboarding_custom_layout))
        supportActionBar?.hide()
        setButtonsEnabled(false)
        setIndicatorEnabled(false)
        // The view is looked up in the content view set above, so skip_button must exist in
        // onboarding_custom_layout.
        skipButton = findViewById(R.id.skip_button)
        skipButton.setOnClickListener {
            persistentStore.save("isOnboardingDone", true)
            finish()
        }

    }
}
