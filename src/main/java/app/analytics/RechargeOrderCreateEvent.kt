package app.analytics

import org.json.JSONObject

/** Properties of the "RechargeOrderCreate" event: a VIP order was created. */
class RechargeOrderCreateEvent(
    private val productId: Long,
    private val price: Double,
    private val orderId: Long,
    private val payMethod: String,
    private val source: String,
    private val sourceTag: String?,
    private val productName: String?
) : (JSONObject) -> Unit {
    override fun invoke(properties: JSONObject) {
        properties.put("product_id", productId.toString())
        properties.put("price", price)
        properties.put("order_id", orderId.toString())
        properties.put("pay_method", payMethod)
        properties.put("source", source)
        properties.put("source_tag", sourceTag)
        properties.put("product_name", productName)
    }
}
