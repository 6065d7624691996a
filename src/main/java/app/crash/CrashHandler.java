/*
 * Saves each uncaught exception as a JSON file in the app's private storage, then passes the crash
 * on. uncaughtException builds a CrashLogRecord, writes it through recordToJson and trims the log
 * folder. If a CrashListener is set, it queues an ActionRunnable carrying the record. The stored
 * default handler then receives the same crash; when none is stored, the process is killed. The
 * static application field must be set before any crash, because record building and the log
 * folder both read it.
 */
package app.crash;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import app.tasks2.ActionRunnable;

import app.support.DetectResult;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.talvatro.erwofm.ProjectApplication;
import com.sensorsdata.analytics.android.autotrack.aop.AppAopHelper;

import appcontext.AppContextHolder;
import kotlin.io.CloseableKt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;


import kotlin.collections.CollectionsKt;

import org.json.JSONObject;


import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
	/**
	 * Must be assigned before a crash is handled; while it is null, buildCrashRecord and
	 * getCrashLogDir throw UninitializedPropertyAccessException.
	 */
	public static Application application;
	public static final CrashHandler INSTANCE=new CrashHandler();
	public static CrashListener reportListener;
	/**
	 * Has one worker thread, so queued report tasks run one at a time in the order they were
	 * submitted.
	 */
	public static final ExecutorService executor=Executors.newSingleThreadExecutor();
	/**
	 * Receives every crash after it is logged; when this is null, uncaughtException kills the
	 * process instead.
	 */
	public static Thread.UncaughtExceptionHandler defaultHandler;
	/**
	 * The random UUID becomes the log file name, so each crash gets its own file. The package name
	 * comes from the application field. The user id comes from AppContextHolder's application,
	 * read from a private preferences file named by a prefix plus the package name under key
	 * "useId", defaulting to an empty string.
	 */
	public static CrashLogRecord buildCrashRecord(Thread thread,Throwable throwable){
		String crashId=UUID.randomUUID().toString();
		Intrinsics.checkNotNullExpressionValue(crashId,"toString(...)");
		long currentTimeMillis=System.currentTimeMillis();
		String name=thread.getName();
		Intrinsics.checkNotNullExpressionValue(name,"getName(...)");
		String exceptionClass=throwable.getClass().getName();
		String message=throwable.getMessage();
		StringWriter stringWriter=new StringWriter();
		throwable.printStackTrace(new PrintWriter(stringWriter));
		String stackTrace=stringWriter.toString();
		Intrinsics.checkNotNullExpressionValue(stackTrace,"toString(...)");
		Context context=application;
		if(context!=null){
			String packageName=context.getPackageName();
			Intrinsics.checkNotNullExpressionValue(packageName,"getPackageName(...)");
			ProjectApplication instance=ProjectApplication.instance;
			Context applicationContext=AppContextHolder.getApplication().getApplicationContext();
			SharedPreferences sharedPreferences=applicationContext.getSharedPreferences("tianjv_" + applicationContext.getPackageName(), 0);
			String userId=sharedPreferences.getString("useId","");
			Intrinsics.checkNotNull(userId);
			String brand=Build.BRAND;
			String deviceBrand=brand;
			// Build fields can be null on some devices, so each is replaced by an empty string;
			// only message may stay null in the record.
			if(brand==null){
				deviceBrand="";
			}
			String model=Build.MODEL;
			String deviceModel=model;
			if(model==null){
				deviceModel="";
			}
			String release=Build.VERSION.RELEASE;
			String androidVersion=release;
			if(release==null){
				androidVersion="";
			}
			int i=Build.VERSION.SDK_INT;
			CrashLogRecord crashLogRecord=new CrashLogRecord(crashId,currentTimeMillis,name,exceptionClass,message,stackTrace,"1.2.2",122,packageName,userId,deviceBrand,deviceModel,androidVersion,i);
			return crashLogRecord;
		}
		else{
			Intrinsics.throwUninitializedPropertyAccessException("application");
			throw null;
		}
	}
	/**
	 * Returns the crash_logs folder under the app's internal files directory and creates it on
	 * every call; mkdirs' result is not checked, so an existing folder is fine.
	 */
	public static File getCrashLogDir(){
		Context context=application;
		if(context!=null){
			File file=new File(context.getFilesDir(),"crash_logs");
			file.mkdirs();
			return file;
		}
		else{
			Intrinsics.throwUninitializedPropertyAccessException("application");
			throw null;
		}
	}
	/**
	 * AppAopHelper.onAppExit runs first, then the process kills itself, with System.exit(10) as a
	 * fallback; the final throw runs only if exit returns.
	 */
	public static void killProcess(){
		int myPid=android.os.Process.myPid();
		AppAopHelper.onAppExit();
		android.os.Process.killProcess(myPid);
		System.exit(10);
		throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
	}
	/**
	 * Writes the record as UTF-8 JSON to <crashId>.json, then trims the folder to twenty .json
	 * files. closeFinally closes the stream on both success and failure. Any exception, checked or
	 * not, is rethrown unchanged through sneakyThrow.
	 */
	public static void saveCrashRecord(CrashLogRecord crashLogRecord){
		try{
			File file=new File(getCrashLogDir(),crashLogRecord.crashId+".json");
			byte[] bytes=recordToJson(crashLogRecord).toString().getBytes(Charsets.UTF_8);
			Intrinsics.checkNotNullExpressionValue(bytes,"getBytes(...)");
			FileOutputStream fileOutputStream=new FileOutputStream(file);
			try{
				fileOutputStream.write(bytes);
			}
			catch(Throwable exception){
				try{
					throw exception;
				}
				finally{
					CloseableKt.closeFinally(fileOutputStream,exception);
				}
			}
			CloseableKt.closeFinally(fileOutputStream,null);
			File[] listFiles=getCrashLogDir().listFiles();
			List sortedFiles;
			if(listFiles!=null){
				ArrayList<Object> jsonFiles=new ArrayList<Object>();
				for(File logFile:listFiles){
					if(logFile.isFile()){
						String name=logFile.getName();
						Intrinsics.checkNotNullExpressionValue(name,"getName(...)");
						// A file counts only when the text after its last dot is exactly json; a
						// name with no dot gives an empty suffix and is skipped, so other files
						// are never deleted.
						if(StringsKt.substringAfterLast(name,'.',"").equals("json")){
							jsonFiles.add(logFile);
						}
					}
				}
				sortedFiles=CollectionsKt.sortedWith(jsonFiles,new DetectResult(12));
			}
			else{
				sortedFiles=null;
			}
			List logFiles=sortedFiles;
			if(sortedFiles==null){
				logFiles=CollectionsKt.emptyList();
			}
			// keep at most 20 crash logs, deleting everything after the first 20 in sorted order
			if(logFiles.size()>20){
				// Example: with 23 log files, drop(20) leaves the last 3 in DetectResult order,
				// and those three are deleted.
				Iterator<File> iterator=CollectionsKt.drop(logFiles,20).iterator();
				while(iterator.hasNext()){
					iterator.next().delete();
				}
			}
		}
		catch(Throwable thrown){
			throw sneakyThrow(thrown);
		}
	}
	/**
	 * Maps every record field to a key of the same name, plus timeText: the timestamp formatted to
	 * milliseconds in the device's default locale and time zone. A null message is written as an
	 * empty string.
	 */
	public static JSONObject recordToJson(CrashLogRecord crashLogRecord){
		try{
			JSONObject json=new JSONObject();
			json.put("crashId",(Object)crashLogRecord.crashId);
			long timestamp=crashLogRecord.timestamp;
			json.put("timestamp",timestamp);
			SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS",Locale.getDefault());
			String format=simpleDateFormat.format(new Date(timestamp));
			Intrinsics.checkNotNullExpressionValue(format,"format(...)");
			json.put("timeText",(Object)format);
			json.put("threadName",(Object)crashLogRecord.threadName);
			json.put("exceptionClass",(Object)crashLogRecord.exceptionClass);
			String message=crashLogRecord.message;
			if(message==null){
				message="";
			}
			json.put("message",(Object)message);
			json.put("stackTrace",(Object)crashLogRecord.stackTrace);
			json.put("appVersionName",(Object)crashLogRecord.appVersionName);
			json.put("appVersionCode",crashLogRecord.appVersionCode);
			json.put("packageName",(Object)crashLogRecord.packageName);
			json.put("userId",(Object)crashLogRecord.userId);
			json.put("deviceBrand",(Object)crashLogRecord.deviceBrand);
			json.put("deviceModel",(Object)crashLogRecord.deviceModel);
			json.put("androidVersion",(Object)crashLogRecord.androidVersion);
			json.put("sdkInt",crashLogRecord.sdkInt);
			return json;
		}
		catch(Throwable thrown){
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Any Exception thrown while building, saving or queuing is swallowed, so the finally block
	 * still runs. When a default handler is stored it decides what happens to the process, and
	 * killProcess is not called.
	 */
	@Override
	public final void uncaughtException(Thread thread,Throwable throwable) {
		Unit result=Unit.INSTANCE;
		Intrinsics.checkNotNullParameter(thread,"thread");
		Intrinsics.checkNotNullParameter(throwable,"throwable");
		try{
			CrashLogRecord crashLogRecord=buildCrashRecord(thread,throwable);
			saveCrashRecord(crashLogRecord);
			CrashListener reportListener=this.reportListener;
			if(reportListener!=null){
				ActionRunnable runnable=new ActionRunnable(crashLogRecord,11,(CrashListener)reportListener);
				executor.execute(runnable);
			}
		}
		catch(Exception ex){
			ex.getMessage();
		}
		finally{
			Thread.UncaughtExceptionHandler defaultHandler=this.defaultHandler;
			if(defaultHandler==null){
				result=null;
			}
			else{
				defaultHandler.uncaughtException(thread,throwable);
			}
			// without a previous handler the process is ended here
			if(result==null){
				CrashHandler.killProcess();
			}
		}
	}

	// rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T)thrown;
	}
}
