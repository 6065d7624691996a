package app.analytics

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

/** Sends [event] to Sensors Analytics with the properties [fill] puts into a fresh JSONObject. */
fun trackEvent(event: String, fill: (JSONObject) -> Unit) {
    val properties = JSONObject()
    fill(properties)
    SensorsDataAPI.sharedInstance().track(event, properties)
}
