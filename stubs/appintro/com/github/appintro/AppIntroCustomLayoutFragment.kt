package com.github.appintro

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Stand-in for AppIntro 6's slide of a custom layout: it holds the layout it is made with. The AppIntro
 * stand-in shows no slides, so nothing inflates it.
 */
class AppIntroCustomLayoutFragment : Fragment() {
    companion object {
        fun newInstance(layoutResId: Int) = AppIntroCustomLayoutFragment().apply {
            arguments = Bundle().apply { putInt("layoutResId", layoutResId) }
        }
    }
}
