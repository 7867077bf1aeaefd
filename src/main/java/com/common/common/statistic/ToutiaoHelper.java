/*
 * A static facade that fetches the ToutiaoAnalyticsManager from ManagerClient on each call and
 * forwards online time, activity pause and resume, SDK initialization and purchase events to it.
 */
package com.common.common.statistic;

import android.app.Activity;
import android.content.Context;

import com.common.common.managers.ManagerClient;
import com.common.common.managers.ToutiaoAnalyticsManager;

public class ToutiaoHelper {


    public static void reportOnlineTime(Long onlineMillis, int tickIntervalSeconds){
        ManagerClient.getManager(ToutiaoAnalyticsManager.class).onEventOnLineTime(onlineMillis,tickIntervalSeconds);
    }

    public static void onActivityPause(Activity activity){
        ManagerClient.getManager(ToutiaoAnalyticsManager.class).onPause(activity);
    }

    public static void onActivityResume(Activity activity){
        ManagerClient.getManager(ToutiaoAnalyticsManager.class).onResume(activity);
    }
    public static void initSDK2(Context context,boolean debug){
        ManagerClient.getManager(ToutiaoAnalyticsManager.class).initSDK(context,debug);
    }

    /**
     * The boxed price is unboxed for rounding, so a null price throws before anything is reported;
     * the product name fills two argument positions and the quantity is fixed at 1.
     */
    public static void reportPurchase(Float price,String productName,String productID,String currenceType){
        // Rounds half up to a whole value, and any price below 1 becomes 1,
        // e.g. 0.3 gives 1, 1.0 gives 1, 2.4 gives 2 and 2.5 gives 3.
        int value= (int) (price-price.intValue()>=0.5|| price <1?price.intValue()+1:price.intValue());
        ManagerClient.getManager(ToutiaoAnalyticsManager.class).onEventPurchase(productName,productName,
                productID,1,"",
                currenceType,true, value
        );
    }
}
