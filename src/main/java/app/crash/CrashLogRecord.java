/*
 * Holds the fourteen fields of one crash in an immutable value object.
 * CrashHandler.buildCrashRecord creates it, and recordToJson reads it field by field. equals and
 * hashCode cover every field, and toString prints them in constructor order.
 */
package app.crash;

import kotlin.jvm.internal.Intrinsics;



public final class CrashLogRecord {
	public final String androidVersion;
	public final int appVersionCode;
	public final String appVersionName;
	public final String crashId;
	public final String deviceBrand;
	public final String deviceModel;
	public final String exceptionClass;
	/**
	 * This is the only field that may be null: equals and hashCode both handle null here, and
	 * recordToJson writes an empty string in its place.
	 */
	public final String message;
	public final String packageName;
	public final int sdkInt;
	public final String stackTrace;
	/**
	 * Holds milliseconds since the epoch, taken from System.currentTimeMillis.
	 */
	public final long timestamp;
	public final String threadName;
	public final String userId;
	/**
	 * Stores each argument as given, with no checks.
	 */
	public CrashLogRecord(String crashId,long timestamp,String threadName,String exceptionClass,String message,String stackTrace,String appVersionName,int appVersionCode,String packageName,String userId,String deviceBrand,String deviceModel,String androidVersion,int sdkInt){
		super();
		this.crashId=crashId;
		this.timestamp=timestamp;
		this.threadName=threadName;
		this.exceptionClass=exceptionClass;
		this.message=message;
		this.stackTrace=stackTrace;
		this.appVersionName=appVersionName;
		this.appVersionCode=appVersionCode;
		this.packageName=packageName;
		this.userId=userId;
		this.deviceBrand=deviceBrand;
		this.deviceModel=deviceModel;
		this.androidVersion=androidVersion;
		this.sdkInt=sdkInt;
	}
	/**
	 * Two records are equal only when all fourteen fields match. Strings are compared with
	 * Intrinsics.areEqual, which treats two nulls as equal. In practice, records from separate
	 * buildCrashRecord calls differ in their random crashId.
	 */
	@Override
	public final boolean equals(Object object){
		return this==object?true:(object instanceof CrashLogRecord?(!Intrinsics.areEqual(this.crashId,((CrashLogRecord)object).crashId)?false:(timestamp!=((CrashLogRecord)object).timestamp?false:(!Intrinsics.areEqual(threadName,((CrashLogRecord)object).threadName)?false:(!Intrinsics.areEqual(exceptionClass,((CrashLogRecord)object).exceptionClass)?false:(!Intrinsics.areEqual(message,((CrashLogRecord)object).message)?false:(!Intrinsics.areEqual(stackTrace,((CrashLogRecord)object).stackTrace)?false:(!Intrinsics.areEqual(appVersionName,((CrashLogRecord)object).appVersionName)?false:(appVersionCode!=((CrashLogRecord)object).appVersionCode?false:(!Intrinsics.areEqual(packageName,((CrashLogRecord)object).packageName)?false:(!Intrinsics.areEqual(userId,((CrashLogRecord)object).userId)?false:(!Intrinsics.areEqual(deviceBrand,((CrashLogRecord)object).deviceBrand)?false:(!Intrinsics.areEqual(deviceModel,((CrashLogRecord)object).deviceModel)?false:(!Intrinsics.areEqual(androidVersion,((CrashLogRecord)object).androidVersion)?false:sdkInt==((CrashLogRecord)object).sdkInt))))))))))))):false);
	}
	/**
	 * Combines the fields in constructor order as hash = hash*31 + fieldHash, from crashId through
	 * sdkInt. Only message is null-guarded, counting as 0; a null in any other reference field
	 * throws NullPointerException.
	 */
	@Override
	public final int hashCode(){
		String message=this.message;
		return sdkInt+(((((((((((Integer.hashCode(appVersionCode) + (((((((((((Long.hashCode(timestamp) + (crashId.hashCode()*31)) * 31) + threadName.hashCode()) * 31) + exceptionClass.hashCode()) * 31+(message==null?0:message.hashCode()))*31) + stackTrace.hashCode()) * 31) + appVersionName.hashCode()) * 31)) * 31) + packageName.hashCode()) * 31) + userId.hashCode()) * 31) + deviceBrand.hashCode()) * 31) + deviceModel.hashCode()) * 31) + androidVersion.hashCode()) * 31;
	}

	/**
	 * Prints every field as name=value pairs in constructor order, including the full stack trace
	 * and the user id.
	 */
	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder("CrashLogRecord(crashId=");
		sb.append(crashId);
		sb.append(", timestamp=");
		sb.append(timestamp);
		sb.append(", threadName=");
		sb.append(threadName);
		sb.append(", exceptionClass=");
		sb.append(exceptionClass);
		sb.append(", message=");
		sb.append(message);
		sb.append(", stackTrace=");
		sb.append(stackTrace);
		sb.append(", appVersionName=");
		sb.append(appVersionName);
		sb.append(", appVersionCode=");
		sb.append(appVersionCode);
		sb.append(", packageName=");
		sb.append(packageName);
		sb.append(", userId=");
		sb.append(userId);
		sb.append(", deviceBrand=");
		sb.append(deviceBrand);
		sb.append(", deviceModel=");
		sb.append(deviceModel);
		sb.append(", androidVersion=");
		sb.append(androidVersion);
		sb.append(", sdkInt=");
		return sb.append(sdkInt).append(')').toString();
	}
}
