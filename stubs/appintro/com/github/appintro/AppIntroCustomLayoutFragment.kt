package com.github.appintro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Stand-in for AppIntro 6's AppIntroCustomLayoutFragment, which no registry here serves: a slide
 * that inflates the layout it is made with.
 */
class AppIntroCustomLayoutFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(requireArguments().getInt(ARG_LAYOUT_RES_ID), container, false)

    companion object {
        private const val ARG_LAYOUT_RES_ID = "layoutResId"

        fun newInstance(layoutResId: Int) = AppIntroCustomLayoutFragment().apply {
            arguments = Bundle().apply { putInt(ARG_LAYOUT_RES_ID, layoutResId) }
        }
    }
}
