package com.github.appintro

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * Stand-in for AppIntro 6, which no registry here serves: the members that the app calls. It shows no
 * pager of slides, buttons or indicator; the subclass's content view is what shows.
 */
abstract class AppIntro : AppCompatActivity() {
    protected fun addSlide(fragment: Fragment) {}

    protected fun setButtonsEnabled(enabled: Boolean) {}

    protected fun setIndicatorEnabled(enabled: Boolean) {}
}
