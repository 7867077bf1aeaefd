/*
 * Sets up the app at launch. It stamps the "app_open" time, then binds each manager interface to
 * its implementation class name in ManagerClient. After that it registers ActivityStack's
 * lifecycle callbacks, opens two performance traces and pre-initialises statistics. The bindings
 * have to exist before any later task calls ManagerClient.getManager for these interfaces, as
 * FirebaseInitTask does for FireconfigManager.
 */
package com.common.tasks;

import com.common.common.UserApp;
import com.common.common.managers.AnnouncementManager;
import com.common.common.managers.AppsFlyerManager;
import com.common.common.managers.CancelAccountManager;
import com.common.common.managers.EnterGameManager;
import com.common.common.managers.ExchangeCodeManager;
import com.common.common.managers.FCMManager;
import com.common.common.managers.FacebookLoginManager;
import com.common.common.managers.FirebaseDynamicLinksManager;
import com.common.common.managers.FirebaseManager;
import com.common.common.managers.FireconfigManager;
import com.common.common.managers.GoogleAssetDeliveryManager;
import com.common.common.managers.GoogleGameServiceManager;
import com.common.common.managers.HWAnalyticManager;
import com.common.common.managers.HWCMManager;
import com.common.common.managers.HWIAMManager;
import com.common.common.managers.HWRemoteConfigManager;
import com.common.common.managers.LocationManager;
import com.common.common.managers.LogcatManager;
import com.common.common.managers.ManagerClient;
import com.common.common.managers.MiitManager;
import com.common.common.managers.PermissionRequestManager;
import com.common.common.managers.PrivacyRecallManager;
import com.common.common.managers.SentryManager;
import com.common.common.managers.SetupManager;
import com.common.common.managers.ShortcutManager;
import com.common.common.managers.ToutiaoAnalyticsManager;
import com.common.common.managers.UmengAnalyticManager;
import com.common.common.managers.WifiAnalyticManager;
import com.common.common.statistic.StatisticHelper;
import com.common.common.perf.EventTracker;
import com.common.common.utils.ActivityStack;
import com.common.common.utils.EventTimeRecorder;
import com.common.common.utils.LogUtil;
import com.common.tasker.Task;

public class AppLaunchTask extends Task {
    public static final String TAG = "Launch-AppLaunchTask";

    @Override
    public void run() {
        // This is stamped first, so it is the earliest timestamp taken in this task.
        EventTimeRecorder.getInstance().recordTime("app_open", System.currentTimeMillis());
        LogUtil.d(TAG, "registerManager");
        // Implementations are named as strings, so renaming or moving an implementation class
        // means updating the matching string here; the compiler will not catch a mismatch.
        ManagerClient.registerManager(FirebaseManager.class, "com.common.third.manager.FirebaseManagerImp");
        ManagerClient.registerManager(FireconfigManager.class, "com.common.third.manager.FireconfigManagerImp");
        ManagerClient.registerManager(FacebookLoginManager.class, "com.common.third.manager.FacebookLoginManagerImp");
        ManagerClient.registerManager(FCMManager.class, "com.common.third.manager.FCMManagerImp");
        ManagerClient.registerManager(AppsFlyerManager.class, "com.common.third.manager.AppsFlyerManagerImp");
        ManagerClient.registerManager(ToutiaoAnalyticsManager.class, "com.common.third.manager.ToutiaoAnalyticsManagerImp");
        ManagerClient.registerManager(MiitManager.class, "com.common.third.manager.MiitManagerImp");

        ManagerClient.registerManager(HWAnalyticManager.class, "com.common.third.manager.HWAnalyticManagerImp");
        ManagerClient.registerManager(HWRemoteConfigManager.class, "com.common.third.manager.HWRemoteConfigManagerImp");
        ManagerClient.registerManager(HWCMManager.class, "com.common.third.manager.HWCMManagerImp");

        ManagerClient.registerManager(HWIAMManager.class, "com.common.third.manager.HWIAMManagerImp");
        ManagerClient.registerManager(UmengAnalyticManager.class, "com.common.third.manager.UmengAnalyticManagerImp");

        ManagerClient.registerManager(WifiAnalyticManager.class, "com.common.third.manager.WifiAnalyticManagerImp");
        // Not every implementation lives under com.common.third.manager; the package in each
        // string must match the actual class location.
        ManagerClient.registerManager(CancelAccountManager.class, "com.common.cancelaccount.CancelAccountManagerImp");
        ManagerClient.registerManager(ShortcutManager.class, "com.common.shortcut.ShortcutManagerImp");
        ManagerClient.registerManager(LocationManager.class, "com.common.third.manager.LocationManagerImp");
        ManagerClient.registerManager(LogcatManager.class, "com.common.third.manager.LogcatManagerImp");
        ManagerClient.registerManager(FirebaseDynamicLinksManager.class, "com.common.third.manager.FirebaseDynamicLinksManagerImp");
        ManagerClient.registerManager(GoogleAssetDeliveryManager.class, "com.common.assetdelivery.GoogleAssetDeliveryManagerImp");
        ManagerClient.registerManager(GoogleGameServiceManager.class, "com.common.gameservice.GoogleGameServiceManagerImp");

        ManagerClient.registerManager(ExchangeCodeManager.class, "com.common.common.managers.ExchangeCodeManagerImp");
        ManagerClient.registerManager(SentryManager.class, "com.common.third.manager.SentryManagerImp");
        ManagerClient.registerManager(EnterGameManager.class, "com.common.common.managers.EnterGameManagerImp");
        ManagerClient.registerManager(PermissionRequestManager.class, "com.common.common.permission.PermissionRequestManagerImp");
        ManagerClient.registerManager(SetupManager.class, "com.common.third.manager.SetupManagerImp");
        ManagerClient.registerManager(PrivacyRecallManager.class, "com.common.third.manager.PrivacyRecallManagerImp");
        // This binding is to AnnouncementUtil rather than to a class with the usual Imp suffix.
        ManagerClient.registerManager(AnnouncementManager.class, "com.common.common.announcement.AnnouncementUtil");

        // The callbacks are registered on the same ActivityStack instance that AnrMonitorTask
        // queries for its background check.
        UserApp.curApp().registerActivityLifecycleCallbacks(ActivityStack.getInstance(UserApp.curApp()).getLifecycleCallbacks());

        // Both traces start at this point, so their measured span covers everything after manager
        // registration.
        EventTracker.startTrace("dbt_start_total");
        EventTracker.startTrace("dbt_appliction");

        // Pre-initialisation runs last, after the managers are registered and the traces have
        // started.
        StatisticHelper.preInit(UserApp.curApp());
    }
}
