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
            u.vipEnd = maxOf(u.vipEnd, System.currentTimeMillis()) + o.amount * Store.DAY
        }
    }
}
