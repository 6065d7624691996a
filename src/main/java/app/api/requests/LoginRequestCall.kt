package app.api.requests

import api.ApiServiceProvider
import com.talvatro.erwofm.network.param.LoginParam

/**
 * All four calls share LoginParam and forward it with no checks.
 */
suspend fun login(param: LoginParam) = ApiServiceProvider.getApiService().login(param)
suspend fun getSmsCode(param: LoginParam)= ApiServiceProvider.getApiService().getSmsCode(param)
suspend fun setPassword(param: LoginParam)= ApiServiceProvider.getApiService().setPassword(param)
suspend fun smsLogin(param: LoginParam)= ApiServiceProvider.getApiService().smsLogin(param)
