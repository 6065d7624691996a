/*
 * Sends one crash report text to the server through ExceptionReportJob under runBlocking and turns
 * the reply into a boolean.
 */
package app.crash;

import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;

import app.bookshelf.SessionManager;

import com.talvatro.erwofm.network.bean.BaseResponse;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class ReportUploader {
	/**
	 * Synchronized so several threads can add or remove entries; LinkedHashSet keeps insertion
	 * order.
	 */
	public static final Set inFlight=Collections.synchronizedSet(new LinkedHashSet());
	public static final ExecutorService uploadExecutor=Executors.newSingleThreadExecutor();
	/**
	 * Returns false with no network call when the text is blank or no user is logged in. Otherwise
	 * it returns true only when the response code is 200, and false if the job throws.
	 */
	public static final boolean sendReport(String report){
		boolean notBlank=!StringsKt.isBlank(report);
		boolean success=true;
		if(notBlank){
			SessionManager sessionManager=SessionManager.instance;
			if(SessionManager.isLoggedIn()){
				try{
					// blocks the calling thread until the server has answered
					BaseResponse baseResponse=(BaseResponse)BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,new ExceptionReportJob(report,null));
					success=baseResponse.getCode()==200?true:false;
				}
				catch(Exception ex){
					ex.getMessage();
					return false;
				}
				return success;
			}
			else{
				return false;
			}
		}
		else{
			return false;
		}
	}
}
