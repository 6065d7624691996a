/*
 * A centered privacy-agreement popup that turns the user-agreement and privacy-policy phrases
 * inside its body text into tappable links. applyClickableSpan marks every occurrence of a phrase
 * with an AgreementClickableSpan that carries the phrase's action. onCreate applies it twice,
 * through AgreementLinkProvider kinds 0 and 1, then enables link taps on the text view. The agree
 * and disagree buttons go to PrivacyAgreementClickListener kinds 0 and 1.
 */
package com.talvatro.erwofm.ui.popup

import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.ui.callbacks.SplashPrivacyHandler
import com.lxj.xpopup.core.CenterPopupView
import app.ui.handlers.AgreementClickableSpan
import app.ui.handlers.AgreementLinkProvider
import app.ui.handlers.PrivacyAgreementClickListener

class SplashPrivacyAgreementPopup(
    @JvmField
    val activity: AppCompatActivity,
    @JvmField
    val agreementClick: SplashPrivacyHandler,
    @JvmField
    val privacyClick: SplashPrivacyHandler
) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int {
        return com.talvatro.erwofm.R.layout.dialog_privacy_agreement
    }

    // Makes every occurrence of keyword inside fullText a clickable link
    fun applyClickableSpan(
        spannable: SpannableString,
        fullText: String,
        keyword: String,
        linkAction: () -> Unit
    ) {

        val len: Int = keyword.length

        // indexOf returns -1 when the keyword is absent, so a missing phrase adds no span.
        var idx: Int = fullText.indexOf(keyword)

        while (idx >= 0) {

            // Each occurrence gets its own span instance, and exclusive bounds keep the span from
            // growing over text inserted at its edges.
            spannable.setSpan(
                AgreementClickableSpan(linkAction, this),
                idx,
                idx + len,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // The next search starts after the current match, so matches never overlap; "aa" in
            // "aaaa" is spanned at 0 to 2 and at 2 to 4.
            idx = fullText.indexOf(keyword, idx + len)

        }

    }

    override fun onCreate() {

        val tvContent = findViewById<TextView>(com.talvatro.erwofm.R.id.tvContent)!!

        val fullText: String = context.getString(com.talvatro.erwofm.R.string.privacy_agreement_content)

        val sp = SpannableString(fullText)

        val linkUserAgreement: String = context.getString(com.talvatro.erwofm.R.string.privacy_agreement_user)

        // Both phrases are marked on the same spannable, so one text view holds both kinds of
        // link.
        applyClickableSpan(sp, fullText, linkUserAgreement, AgreementLinkProvider(this, 0)::invoke)

        val linkPrivacy = context.getString(com.talvatro.erwofm.R.string.privacy_agreement_privacy)

        applyClickableSpan(sp, fullText, linkPrivacy, AgreementLinkProvider(this, 1)::invoke)

        tvContent.text = sp

        // ClickableSpan taps reach their handlers only when the text view uses a link movement
        // method.
        tvContent.movementMethod = LinkMovementMethod.getInstance()

        // A transparent highlight stops a tapped link from flashing a colored background.
        tvContent.highlightColor = ContextCompat.getColor(context, android.R.color.transparent)

        // Agree is kind 0 and disagree is kind 1 of the same listener class.
        findViewById<TextView>(com.talvatro.erwofm.R.id.btnAgree)!!.setOnClickListener(
            PrivacyAgreementClickListener(this, 0)
        )
        findViewById<TextView>(com.talvatro.erwofm.R.id.btnDisagree)!!.setOnClickListener(
            PrivacyAgreementClickListener(this, 1)
        )

    }
}
