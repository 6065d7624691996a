package server

/**
 * The tests' billing switch (test code only): marks an order of the server stand-in paid, as a pay
 * provider's notice would, and gives its user what the order bought. Nothing in the app or the
 * server pays an order; only a test calls this, to reach the paid screens.
 */
object TestBilling {
    fun pay(orderId: Long) {
        val st = ApiServer.store()
        synchronized(st) {
            val o = st.orders[orderId]!!
            val u = st.users[o.userId]!!
            o.status = 1
            o.payTime = Store.now()
            if (o.kind == "vip") {
                u.vipEnd = maxOf(u.vipEnd, System.currentTimeMillis()) + o.amount * Store.DAY
            } else {
                val before = u.coins
                u.coins += o.amount
                st.coinFlow.add(0, ApiServer.m("id", st.id(), "flowNo", "CF" + st.id(), "userId", u.id, "changeAmount", o.amount,
                    "beforeBalance", before, "afterBalance", u.coins, "businessType", "recharge", "transactionType", "income",
                    "payType", "coin", "businessId", o.orderNo, "seriesId", 0, "episodeId", 0, "description", o.productName,
                    "coverUrl", "", "remark", "", "extData", "", "mobile", "", "seriesVo", null, "createTime", Store.now()))
            }
        }
    }
}
