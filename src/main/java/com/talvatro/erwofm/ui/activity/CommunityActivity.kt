/*
 * Hosts a news list fragment under one button and pads the root for window insets. After a session
 * refresh, each list fragment that has its views redraws any rows it already shows and then
 * refreshes.
 */
package com.talvatro.erwofm.ui.activity

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.FragmentContainerView
import app.carousel.PaddingInsetsListener
import com.talvatro.erwofm.R
import com.talvatro.erwofm.base.BaseActivity
import app.ui.NewsListFragment
import app.metadata.MetadataHelper
import androidx.core.view.ViewCompat

class CommunityActivity : BaseActivity() {
    lateinit var binding: MetadataHelper

    override fun getPromptText(): String = getString(R.string.community_empty)

    override fun initListeners() {}

    override fun getContentView(): View {
        applyStatusBarStyle(true)
        val inflatedView = layoutInflater.inflate(R.layout.community, null, false)
        // missingId names the view whose lookup failed; the fragment container is only checked for
        // presence, not stored in the binding.
        var missingId = R.id.btnLevel
        val button = inflatedView.findViewById<View>(R.id.btnLevel) as Button?
        if (button != null) {
            missingId = R.id.newsFragment
            if (inflatedView.findViewById<View>(R.id.newsFragment) as FragmentContainerView? != null) {
                val rootView = inflatedView as LinearLayout
                binding = MetadataHelper(rootView, 1, button)
                return rootView
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + inflatedView.resources.getResourceName(missingId))
    }

    override fun initViews() {
        setLightStatusBarIcons(true)
        // first is the root and second is the button, in the order getContentView passed them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.first as LinearLayout, PaddingInsetsListener(2))
        (binding.second as Button).setOnClickListener(app.ui.callbacks.ScreenClickListener(5, this))
        // Adds the list only on first creation; after recreation the fragment manager restores it,
        // and adding it again would create a second list.
        if (supportFragmentManager.findFragmentById(R.id.newsFragment) == null) {
            val manager = supportFragmentManager
            val transaction = manager.beginTransaction()
            transaction.replace(R.id.newsFragment, NewsListFragment(), null)
            transaction.commit()
        }
    }

    override fun onSessionRefresh() {
        val fragments = supportFragmentManager.fragments
        for (fragment in fragments.filterIsInstance<NewsListFragment>()) {
            // Skips fragments without a binding. Rows already shown are redrawn before the refresh
            // call.
            if (fragment.binding == null) continue
            fragment.updateUserId()
            if (fragment.newsAdapter.itemCount > 0) {
                fragment.newsAdapter.notifyDataSetChanged()
            }
            fragment.refresh(true, false)
        }
    }
}
