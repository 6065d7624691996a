package app.crash

import api.ApiServiceProvider
import com.talvatro.erwofm.network.param.ExceptionReportParam

/**
 * The nullable report is wrapped as-is, and the service's raw response is returned.
 */
suspend fun reportException(report: String?): Any? {
    val service = ApiServiceProvider.getApiService()
    val param = ExceptionReportParam(report)
    return service.reportException(param)
}
