// Stand-in for AppAopHelper of the Sensors Analytics SDK: the SDK is served (6.6.1), but no served
// version has this class. The app calls onAppExit before it kills its process; the events the
// SDK holds stay with the SDK, so there is nothing to do here.
package com.sensorsdata.analytics.android.autotrack.aop;

public class AppAopHelper {
    public static void onAppExit() {}
}
