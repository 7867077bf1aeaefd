/*
 * Passes account log-off steps to a ThirdLoginOffProvider looked up from the RouteRegistry on each
 * call; with none registered, both methods return without effect.
 */
package com.common.common.helper;

import com.common.route.account.ThirdLoginOffProvider;
import route.registry.RouteRegistry;

public class LoginOffSuccessHelper {
    public LoginOffSuccessHelper() {
    }

    public static void onLoginOffSuccess() {
        ThirdLoginOffProvider provider = RouteRegistry.getInstance().getSingleProvider(ThirdLoginOffProvider.class);
        if (provider != null) {
            provider.doLogOffSuccess();
        }
    }

    /**
     * No state is kept here, so this class imposes no order between the two calls.
     */
    public static void doLogOff() {
        ThirdLoginOffProvider provider = RouteRegistry.getInstance().getSingleProvider(ThirdLoginOffProvider.class);
        if (provider != null) {
            provider.doLogOff();
        }
    }

}
