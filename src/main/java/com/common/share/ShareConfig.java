/*
 * Declares a share-config contract: four getters that each take a fallback value, plus a call that
 * loads the config.
 */
package com.common.share;

public interface ShareConfig {
    String getFriendRoomUrl(String mFriendRoomUrl);

    String getGameDesc(String mGameDesc);

    String getFriendRoomDesc(String mFriendRoomDesc);

    String getShareUrl(String mShareUrl);

    void initConfig();

}
