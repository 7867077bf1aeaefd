/*
 * Thin static wrappers that fetch HWAnalyticManager from ManagerClient and either start its SDK
 * with the current Application or turn on its debug logging.
 */
package com.common.common.statistic;

import com.common.common.UserAppHelper;
import com.common.common.managers.HWAnalyticManager;
import com.common.common.managers.ManagerClient;

public class HwAnalyticHelper {
	
	public static void initSdk(){
		HWAnalyticManager hwAnalyticManager = ManagerClient.getManager(HWAnalyticManager.class);
		hwAnalyticManager.initSDK(UserAppHelper.curApp());
	}
	
	public static void enableDebugLog(){
		ManagerClient.getManager(HWAnalyticManager.class).setLogDebug(true);
	}

}
