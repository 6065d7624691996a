package app.analytics

import org.json.JSONObject

/** Properties of the "RechargePayFail" event; null ids are left out. */
class RechargePayFailEvent(
    private val failReason: String,
    private val source: String,
    private val sourceTag: String?,
    private val orderId: String?,
    private val payMethod: String,
    private val price: Double,
    private val productId: String?
) : (JSONObject) -> Unit {
    override fun invoke(properties: JSONObject) {
        properties.put("fail_reason", failReason)
        properties.put("source", source)
        properties.put("source_tag", sourceTag)
        properties.put("order_id", orderId)
        properties.put("pay_method", payMethod)
        properties.put("price", price)
        properties.put("product_id", productId)
    }
}
