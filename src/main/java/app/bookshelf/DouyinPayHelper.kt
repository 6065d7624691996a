package app.bookshelf

import java.net.URLDecoder

object DouyinPayHelper {
    /**
     * The JSON pay info a Douyin pay URL carries: the URL itself when it is JSON, else the JSON
     * object found in its decoded text (the text as it is when there is none).
     */
    fun extractPayInfo(payUrl: String): String {
        val raw = payUrl.trim()
        if (raw.startsWith("{")) {
            return raw
        }
        val decoded = URLDecoder.decode(raw, "UTF-8")
        val start = decoded.indexOf('{')
        val end = decoded.lastIndexOf('}')
        return if (start >= 0 && end > start) decoded.substring(start, end + 1) else decoded
    }
}
