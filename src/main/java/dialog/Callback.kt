/*
 * Callback contract that receives either an OkHttp call's response or its IOException failure.
 */
package dialog

import java.io.IOException
import okhttp3.Call
import okhttp3.Response

interface Callback {
    fun onResponse(call: Call, response: Response)

    fun onFailure(call: Call, e: IOException)
}
