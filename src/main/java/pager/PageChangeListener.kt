package pager

import androidx.viewpager2.widget.ViewPager2

/** The ViewPager2 page-change callback, under the name the screen listeners extend. */
typealias PageChangeListener = ViewPager2.OnPageChangeCallback
