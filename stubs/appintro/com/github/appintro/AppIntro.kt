package com.github.appintro

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * Stand-in for AppIntro 6's AppIntro, which no registry here serves: only the members that the app
 * calls. It keeps the slides and the flags and shows nothing of its own; the subclass's content view
 * is what shows.
 */
abstract class AppIntro : AppCompatActivity() {
    private val slides = mutableListOf<Fragment>()
    private var buttonsEnabled = true
    private var indicatorEnabled = true

    protected fun addSlide(fragment: Fragment) {
        slides += fragment
    }

    protected fun setButtonsEnabled(enabled: Boolean) {
        buttonsEnabled = enabled
    }

    protected fun setIndicatorEnabled(enabled: Boolean) {
        indicatorEnabled = enabled
    }
}
