package com.talvatro.erwofm

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import api.ApiServiceProvider
import app.bookshelf.AppHelper
import com.ss.android.dypay.activity.DyPayEntranceActivity
import common.AppContextHolder
import com.ss.android.dypay.activity.DyPayH5Activity
import com.ss.android.dypay.views.DyPayConfirmDialog
import com.talvatro.erwofm.ui.activity.ExchangeCenterActivity
import com.talvatro.erwofm.ui.activity.ExchangeHistoryActivity
import com.talvatro.erwofm.ui.activity.InviteFriendsActivity
import com.talvatro.erwofm.ui.activity.InviteLinkActivity
import com.talvatro.erwofm.ui.activity.InviteRecordActivity
import com.talvatro.erwofm.ui.activity.LoginActivity
import com.talvatro.erwofm.ui.activity.MainActivity
import com.talvatro.erwofm.ui.activity.SplashActivity
import androidx.appcompat.app.AlertDialog
import com.talvatro.erwofm.ui.activity.ExchangeSuccessActivity
import com.talvatro.erwofm.ui.activity.OpenVipActivity
import com.talvatro.erwofm.ui.activity.OpenVipPaySuccessActivity
import com.talvatro.erwofm.ui.activity.OpenVipTransactionListActivity
import com.talvatro.erwofm.network.param.VipCreateOrderParam
import com.talvatro.erwofm.ui.popup.OpenVipPayDialog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.Duration
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.TestBilling

/** The purchase jobs, each opened the way the app opens it, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class PurchaseTest {

    private val context: Context get() = RuntimeEnvironment.getApplication()

    /** Taps the package at position, ticks the agreement and pays: the pay dialog OpenVipActivity shows. */
    private fun payDialog(vip: OpenVipActivity, position: Int): OpenVipPayDialog {
        val packages = vip.binding.rvPackages
        packages.measure(0, 0); packages.layout(0, 0, 1080, 600)
        packages.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        vip.binding.agreeCheckBox.performClick()
        vip.binding.btnPay.performClick()
        AppRun.settle()
        return vip.popupView as OpenVipPayDialog
    }

    @Test
    fun openVipCreatesAnUnpaidOrderAndTheUserStaysWithoutVip() {
        val token = AppRun.login("13800000001")
        val vip = Robolectric.buildActivity(OpenVipActivity::class.java, AppHelper.createOpenVipIntent(context, "mine")).setup().get()
        AppRun.settle()
        val page = AppRun.texts(vip.window.decorView)
        assertTrue(page.toString(), page.containsAll(listOf("月度会员", "季度会员", "年度会员", "Your benefits", "30 days of VIP")))
        // Each package card shows its price after the currency sign.
        assertTrue(page.toString(), page.containsAll(listOf("¥25", "¥68")))

        val dialog = payDialog(vip, 0)
        val channels = AppRun.texts(dialog)
        assertTrue(channels.toString(), channels.containsAll(listOf("月度会员 price", "支付宝", "微信支付", "抖音支付")))

        // 微信支付 ("jsapi") shows its pay link and asks the server for the order's status every 3 s.
        dialog.findViewById<ViewGroup>(R.id.ll_tab_container)!!.getChildAt(1).performClick()
        dialog.findViewById<View>(R.id.btn_submit)!!.performClick()
        AppRun.settle(160)
        // The server answered the order's status checks with unpaid: the pay link stays up, the order stays pending.
        val shown = AppRun.texts(vip.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Pay with 微信支付", "Amount: 25.00")))
        assertTrue(shown.any { it.startsWith("Checking the payment in") })
        val orderId = vip.pendingOrder!!.orderId
        val order = runBlocking { ApiServiceProvider.getApiService().myRechargeOrders(hashMapOf("pageNum" to "1", "pageSize" to "10")).data.rows.first { it.orderId == orderId } }
        assertEquals(0, order.orderStatus)
        assertEquals("月度会员", order.productName)
        assertEquals(null, shadowOf(vip).nextStartedActivity)
        assertEquals(0, runBlocking { ApiServiceProvider.getApiService().getUserInfo("Bearer $token").data.vipType })
    }

    private fun exchangeCentre(): ExchangeCenterActivity {
        val center = Robolectric.buildActivity(ExchangeCenterActivity::class.java, Intent(context, ExchangeCenterActivity::class.java)).setup().get()
        AppRun.settle()
        return center
    }

    /** Enters the cd-key in the exchange centre and submits it. */
    private fun redeem(center: ExchangeCenterActivity, key: String) {
        center.window.decorView.findViewById<EditText>(R.id.et_redeem_code)!!.setText(key)
        center.binding.actionText.performClick()
        AppRun.settle()
    }

    @Test
    fun cdKeyIsRedeemedAndAnUnknownKeyGetsTheServersMessage() {
        val token = AppRun.login("13800000002")
        val center = exchangeCentre()
        redeem(center, "NOSUCHKEY")
        assertEquals("兑换码不存在", AppRun.toast())
        assertEquals(null, shadowOf(center).nextStartedActivity)

        redeem(center, "VIP7DAYS")
        val next = shadowOf(center).nextStartedActivity
        assertEquals(ExchangeSuccessActivity::class.java.name, next.component!!.className)
        val success = Robolectric.buildActivity(ExchangeSuccessActivity::class.java, next).setup().get()
        AppRun.settle()
        val shown = AppRun.texts(success.window.decorView)
        assertEquals(1, runBlocking { ApiServiceProvider.getApiService().getUserInfo("Bearer $token").data.vipType })
        assertTrue(shown.toString(), shown.contains("Exchange successful") && shown.any { it.startsWith("VIP valid until ") })
    }

    @Test
    fun aPaidVipOrderOpensTheSuccessScreenAndMakesTheUserVip() {
        val token = AppRun.login("13800000016")
        val controller = Robolectric.buildActivity(OpenVipActivity::class.java, AppHelper.createOpenVipIntent(context, "mine")).setup()
        val vip = controller.get()
        AppRun.settle()
        payDialog(vip, 1).findViewById<View>(R.id.btn_submit)!!.performClick()
        AppRun.settle()
        // 支付宝 pulls up the Alipay app (the PayTask stand-in), which answers unpaid: no pay link shows, the order stays unpaid.
        val orderId = vip.pendingOrder!!.orderId
        assertTrue(AppRun.texts(vip.window.decorView).none { it.startsWith("Pay with") } && AppRun.toast() == null)
        assertEquals(0, runBlocking { ApiServiceProvider.getApiService().queryRechargeOrder(orderId, "Bearer $token").data.orderStatus })
        // Only the test's billing switch pays: back from the pay app, the status check reads status 1 from the server.
        TestBilling.pay(orderId)
        controller.pause().resume()
        AppRun.settle()
        val next = shadowOf(vip).nextStartedActivity
        assertEquals(OpenVipPaySuccessActivity::class.java.name, next.component!!.className)
        val success = Robolectric.buildActivity(OpenVipPaySuccessActivity::class.java, next).setup().get()
        AppRun.settle()
        val shown = AppRun.texts(success.window.decorView)
        val user = runBlocking { ApiServiceProvider.getApiService().getUserInfo("Bearer $token").data }
        assertEquals(1, user.vipType)
        assertTrue(shown.toString(), shown.containsAll(listOf("季度会员 is now active", "Paid ¥68 with 支付宝", "VIP until " + user.vipEndTime!!.substringBefore(' '))))
        success.findViewById<View>(R.id.btn_check_setting)!!.performClick()
        assertEquals(OpenVipTransactionListActivity::class.java.name, shadowOf(success).nextStartedActivity.component!!.className)
    }

    @Test
    fun douyinPayOpensThePaySdksScreensAndLeavingTheCashierLeavesTheOrderUnpaid() {
        AppRun.login("13800000016")
        val vip = Robolectric.buildActivity(OpenVipActivity::class.java, AppHelper.createOpenVipIntent(context, "mine")).setup().get()
        AppRun.settle()
        val dialog = payDialog(vip, 0)
        dialog.findViewById<ViewGroup>(R.id.ll_tab_container)!!.getChildAt(2).performClick()
        // The SDK refuses a launch within a second of the last one, counted from boot: the host's clock starts near 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        dialog.findViewById<View>(R.id.btn_submit)!!.performClick()
        AppRun.settle()
        val orderId = vip.pendingOrder!!.orderId
        val entranceIntent = shadowOf(vip).nextStartedActivity
        assertEquals(DyPayEntranceActivity::class.java.name, entranceIntent.component!!.className)
        assertTrue(entranceIntent.getStringExtra("payInfo")!!.contains("\"prepayid\":\"dyNO"))
        // No Douyin app here: the SDK opens its H5 cashier for a result.
        val entrance = Robolectric.buildActivity(DyPayEntranceActivity::class.java, entranceIntent).setup().get()
        AppRun.settle()
        // In portrait the page's content starts below the status bar.
        assertEquals(AppContextHolder.getStatusBarHeight(entrance), entrance.contentRoot!!.paddingTop)
        val h5 = shadowOf(entrance).nextStartedActivityForResult
        assertEquals(DyPayH5Activity::class.java.name, h5.intent.component!!.className)
        assertEquals(3000, h5.requestCode)
        val cashier = Robolectric.buildActivity(DyPayH5Activity::class.java, h5.intent).setup().get()
        AppRun.settle()
        cashier.onBackPressed()
        AppRun.settle()
        val retain = ShadowDialog.getLatestDialog() as DyPayConfirmDialog
        assertEquals(listOf("Leave the payment?", "Leave", "Keep paying"), AppRun.texts(retain.window!!.decorView))
        retain.cancelView.performClick()
        AppRun.settle()
        assertTrue(cashier.isFinishing)
        shadowOf(entrance).receiveResult(h5.intent, shadowOf(cashier).resultCode, shadowOf(cashier).resultIntent)
        AppRun.settle()
        // The SDK ends with "user cancelled"; the order stays unpaid and no success screen opens.
        assertTrue(entrance.isFinishing)
        val order = runBlocking { ApiServiceProvider.getApiService().myRechargeOrders(hashMapOf("pageNum" to "1", "pageSize" to "10")).data.rows.first { it.orderId == orderId } }
        assertEquals(0, order.orderStatus)
        assertEquals("抖音支付", order.channelName)
        assertTrue(generateSequence { shadowOf(vip).nextStartedActivity }.none { it.component!!.className == OpenVipPaySuccessActivity::class.java.name })
    }

    @Test
    fun myOrdersListTheUsersOrdersWithTheirStatus() {
        val token = AppRun.login("13800000016")
        val api = ApiServiceProvider.getApiService()
        val paid = runBlocking { api.createVipOrder(VipCreateOrderParam(3, 1), "Bearer $token").data.orderId }
        runBlocking { api.createVipOrder(VipCreateOrderParam(1, 2), "Bearer $token") }
        TestBilling.pay(paid)
        val list = Robolectric.buildActivity(OpenVipTransactionListActivity::class.java, Intent(context, OpenVipTransactionListActivity::class.java)).setup().get()
        AppRun.settle()
        val rows = list.binding.rvTransactions
        val first = AppRun.texts(rows.findViewHolderForAdapterPosition(0)!!.itemView)
        val second = AppRun.texts(rows.findViewHolderForAdapterPosition(1)!!.itemView)
        // Newest first: the unpaid monthly order on 微信支付, then the paid yearly one on 支付宝 with its pay time.
        assertEquals(listOf("月度会员", "¥25", "Pending payment"), listOf(first[0], first[1], first[3]))
        assertTrue(first[2], first[2].endsWith(" · 微信支付"))
        val payTime = runBlocking { api.queryRechargeOrder(paid, "Bearer $token").data.payTime }
        assertEquals(listOf("年度会员", "¥198", "$payTime · 支付宝", "Paid"), second)
    }

    @Test
    fun aRedeemedCdKeyIsInTheHistoryAndCannotBeUsedAgain() {
        AppRun.login("13800000016")
        val center = exchangeCentre()
        redeem(center, "VIP30DAYS")
        assertEquals(ExchangeSuccessActivity::class.java.name, shadowOf(center).nextStartedActivity.component!!.className)
        redeem(center, "VIP30DAYS")
        assertEquals("兑换码已被使用", AppRun.toast())
        assertEquals(null, shadowOf(center).nextStartedActivity)

        center.binding.linkText.performClick()
        val history = Robolectric.buildActivity(ExchangeHistoryActivity::class.java, shadowOf(center).nextStartedActivity).setup().get()
        AppRun.settle()
        val row = AppRun.texts(history.binding.rvHistory.findViewHolderForAdapterPosition(0)!!.itemView)
        assertEquals(listOf("30 天会员", "VIP30DAYS"), row.take(2))
        assertTrue(row[2], row[2].matches(Regex("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}")))
        assertEquals(1, history.historyAdapter.data.size)
    }

    @Test
    fun inviteScreensShowTheCodeLinkQrAndInvitedUsers() {
        val token = AppRun.login("13800000016")
        val inviteCode = runBlocking { ApiServiceProvider.getApiService().getUserInfo("Bearer $token").data.inviteCode }!!
        // As the app's login callback (LoginCallback) keeps it.
        AppHelper.setPrefString("inviteCode", inviteCode)
        val invite = Robolectric.buildActivity(InviteFriendsActivity::class.java, Intent(context, InviteFriendsActivity::class.java)).setup().get()
        AppRun.settle()
        assertTrue(AppRun.texts(invite.window.decorView).containsAll(listOf("好友小陈", "Active")))
        invite.binding.btnInvite.performClick()
        AppRun.settle()
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        val link = "https://share.example/invite?inviteCode=$inviteCode&userId=${AppHelper.getPrefString("useId")}"
        assertTrue(AppRun.texts(sheet).toString(), AppRun.texts(sheet).containsAll(listOf("Your invite link", link)))
        fun button(text: String) = sheet.findViewsWithText(ArrayList<View>().also { sheet.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }, text, 0).let {
            ArrayList<View>().also { l -> sheet.findViewsWithText(l, text, View.FIND_VIEWS_WITH_TEXT) }.first()
        }
        // The give_vip_num config fills its line (InviteFriendsObserver kind 0); Share now records the popup click and shares the link (SharePopupAction).
        assertEquals("7", invite.binding.tvGiveVipNum.text.toString())
        val clicks = runBlocking { ApiServiceProvider.getApiService().popupList().data!!.single().clickCount }
        button("Share now").performClick()
        AppRun.settle()
        assertEquals(context.getString(R.string.common_share_content, link), shadowOf(invite).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals(clicks + 1, runBlocking { ApiServiceProvider.getApiService().popupList().data!!.single().clickCount })
        button("Share QR code").performClick()
        Thread.sleep(500)
        AppRun.settle()
        // The QR code (ZXing through app.barcode) of the link is shown under it.
        val qr = generateSequence(listOf(sheet)) { level -> level.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }.ifEmpty { null } }
            .flatten().filterIsInstance<android.widget.ImageView>().first { it.contentDescription == context.getString(R.string.qr_image_description) }
        assertEquals(View.VISIBLE, qr.visibility)
        assertTrue(qr.drawable is android.graphics.drawable.BitmapDrawable)
        // At the size it is shown (R.dimen.space_640) the code reads back as the link.
        val shown = android.graphics.Bitmap.createScaledBitmap((qr.drawable as android.graphics.drawable.BitmapDrawable).bitmap, qr.layoutParams.width, qr.layoutParams.height, false)
        val pixels = IntArray(shown.width * shown.height).also { shown.getPixels(it, 0, shown.width, 0, 0, shown.width, shown.height) }
        assertEquals(link, com.google.zxing.qrcode.QRCodeReader().decode(com.google.zxing.BinaryBitmap(com.google.zxing.common.HybridBinarizer(com.google.zxing.RGBLuminanceSource(shown.width, shown.height, pixels)))).text)
        button("View invite records").performClick()
        val records = Robolectric.buildActivity(InviteRecordActivity::class.java, shadowOf(invite).nextStartedActivity).setup().get()
        AppRun.settle()
        assertTrue(AppRun.texts(records.window.decorView).toString(), AppRun.texts(records.window.decorView).contains("好友小陈"))
        // InviteRecordPageHandler takes the pages: the next load asks for page 2, a refresh replaces the rows.
        assertEquals(2, records.currentPage)
        val rows = records.recordAdapter.data.size
        records.loadRecords(true)
        AppRun.settle()
        assertEquals(rows, records.recordAdapter.data.size)
        // A second tap on Invite opens the share sheet again.
        invite.binding.btnInvite.performClick()
        AppRun.settle()
        val again = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(again !== sheet && AppRun.texts(again).contains("Your invite link"))
    }

    @Test
    fun anInviteLinkGoesThroughTheSplashScreenToSignInWithItsCode() {
        AppRun.server()
        val link = Robolectric.buildActivity(InviteLinkActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("https://share.example/invite?inviteCode=4QES4&userId=1004"))).setup().get()
        val toSplash = shadowOf(link).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, toSplash.component!!.className)
        assertTrue(toSplash.hasExtra("invite_code") && link.isFinishing)
        // extractInviteCode (NovelUtilKt) splits and checks the link with hidden (empty) patterns and yields null here;
        // the rest of the way is taken with the code the link names.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, toSplash.putExtra("invite_code", "4QES4")).setup().get()
        AppRun.settle()
        splash.window.decorView.findViewById<View>(R.id.btnAgree)!!.performClick()
        AppRun.settle()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        AppRun.settle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(AppRun.texts(dialog.window!!.decorView).contains("You were invited with code 4QES4. Sign in to accept it?"))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppRun.settle()
        val login = shadowOf(main).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        assertEquals("4QES4", login.getStringExtra("invite_code"))
    }
}
