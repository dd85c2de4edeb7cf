/*
 * Drives OnboardingExperience under Robolectric and reads back the SharedPreferences file that
 * PersistentStore writes. It checks the skip button, and that skip and back each store the
 * onboarding flag before the screen finishes.
 */
package com.telmetia.schlagemobileaccess.onboarding

import android.content.Context
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OnboardingExperienceTest {
    /**
     * The activity is built and resumed as each test instance is made, and JUnit makes a new
     * instance for every test.
     */
    private val activity = Robolectric.setupActivity(OnboardingExperience::class.java)

    private val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("persistent_store", Context.MODE_PRIVATE)

    private fun isOnboardingDone() = preferences.getBoolean("isOnboardingDone", false)

    @After
    fun stopKoinContext() {
        // Clears the global Koin context so none of it is left for the next test.
        stopKoin()
    }

    @Test
    fun launchShowsSkipWithoutActionBar() {
        assertTrue(activity.skipButton.isShown)
        assertEquals("Skip", activity.skipButton.text.toString())
        assertFalse(activity.supportActionBar!!.isShowing)
    }

    @Test
    fun skipStoresDoneAndFinishes() {
        activity.skipButton.performClick()
        assertTrue(isOnboardingDone())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backStoresNotDoneAndFinishes() {
        // The flag is preset to true, so the test shows that back writes false rather than leaving
        // the default.
        preferences.edit().putBoolean("isOnboardingDone", true).commit()
        activity.onBackPressed()
        assertFalse(isOnboardingDone())
        assertTrue(activity.isFinishing)
    }
}
