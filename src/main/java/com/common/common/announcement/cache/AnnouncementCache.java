/*
 * Remembers the id of the last announcement shown, under one preference key. Only one id is kept,
 * so saving a new one replaces the old. If an older announcement comes back later, it will show
 * again.
 */
package com.common.common.announcement.cache;

import com.common.common.UserApp;
import com.common.common.announcement.net.AnnouncementGetInfoResponse;

/**
 * 公告缓存：记录已展示过的公告id，同一公告只展示一次
 */
public class AnnouncementCache {
    private static final String KEY_SHOWN_ID = "announcement_shown_id";
    private static final AnnouncementCache instance = new AnnouncementCache();

    public static AnnouncementCache getInstance() {
        return instance;
    }

    public boolean shouldShow(AnnouncementGetInfoResponse response) {
        // A response missing data or the info DTO never counts as showable.
        if (response == null || response.getData() == null || response.getData().getAnnouncementInfoDTO() == null) {
            return false;
        }
        String id = String.valueOf(response.getData().getAnnouncementInfoDTO().getId());
        // Compares as strings against a stored default of "". For example, id 42 gives "42"
        // against "", so it shows; after saveResponse stores "42", the same id gives false.
        return !id.equals(UserApp.curApp().getSharePrefParamValue(KEY_SHOWN_ID, ""));
    }

    public void saveResponse(AnnouncementGetInfoResponse response) {
        // Dereferences data and the DTO without checks, so call it only with a response that
        // shouldShow accepted.
        UserApp.curApp().setSharePrefParamValue(KEY_SHOWN_ID, String.valueOf(response.getData().getAnnouncementInfoDTO().getId()));
    }
}
