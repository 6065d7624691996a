/*
 * Extracts the invite code from the opening intent's data string, forwards it to SplashActivity as
 * the invite_code extra, and finishes, showing only a short text meanwhile.
 */
package com.talvatro.erwofm.ui.activity

import android.content.Intent
import android.widget.TextView
import app.bookshelf.extractInviteCode
import com.talvatro.erwofm.R
import com.talvatro.erwofm.base.BaseActivity

class InviteLinkActivity : BaseActivity() {
    override fun initListeners() = Unit
    override fun initViews() {
        val code = extractInviteCode(intent.dataString)
        startActivity(Intent(this, SplashActivity::class.java).putExtra("invite_code", code))
        finish()
    }
    override fun getContentView() = TextView(this).apply {
        setText(R.string.opening_invite_link)
        gravity = 17
    }
}
