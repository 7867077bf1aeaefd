/*
 * A Gson target for the announcement info reply. Gson fills the private fields by reflection,
 * which is why there are no setters. @Keep stops shrinking from renaming the classes and fields,
 * since the field names must match the JSON keys. The nesting is code and msg, then data, then
 * announcementInfoDTO, with an optional image DTO inside.
 */
package com.common.common.announcement.net;

import androidx.annotation.Keep;

/**
 * 公告信息接口返回：{"code":0,"msg":"","data":{"announcementInfoDTO":{...}}}
 */
@Keep
public class AnnouncementGetInfoResponse {
    /**
     * AnnouncementNetClient treats only 0 as success; any other value goes to onFailed as the
     * error code.
     */
    private int code;
    private String msg;
    /**
     * Stays null when the JSON has no data key; AnnouncementCache checks for this before reading
     * the DTO.
     */
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    @Override
    public String toString() {
        return "{code=" + code + ", msg=" + msg + ", data=" + data + "}";
    }

    @Keep
    public static class Data {
        private AnnouncementInfoDTO announcementInfoDTO;

        public AnnouncementInfoDTO getAnnouncementInfoDTO() {
            return announcementInfoDTO;
        }

        @Override
        public String toString() {
            return "{announcementInfoDTO=" + announcementInfoDTO + "}";
        }
    }

    @Keep
    public static class AnnouncementInfoDTO {
        /**
         * A long here, but AnnouncementCache keeps it as its String.valueOf form, so comparisons
         * are textual.
         */
        private long id;
        /** 1 文字公告，2 图片公告 */
        private int announcementType;
        private int clickBehavior;
        private String announcementTitle;
        private String announcementContent;
        private AnnouncementImgDTO announcementImgDTO;

        public long getId() {
            return id;
        }

        public int getAnnouncementType() {
            return announcementType;
        }

        public int getClickBehavior() {
            return clickBehavior;
        }

        public String getAnnouncementTitle() {
            return announcementTitle;
        }

        public String getAnnouncementContent() {
            return announcementContent;
        }

        public AnnouncementImgDTO getAnnouncementImgDTO() {
            return announcementImgDTO;
        }

        @Override
        public String toString() {
            // Leaves out the content and the image DTO, so logs stay short even when the content
            // is long.
            return "{id=" + id + ", type=" + announcementType + ", clickBehavior=" + clickBehavior + ", title=" + announcementTitle + "}";
        }
    }

    @Keep
    public static class AnnouncementImgDTO {
        private String verticalScreenPicture;
        private String horizontalScreenPicture;

        public String getVerticalScreenPicture() {
            return verticalScreenPicture;
        }

        public String getHorizontalScreenPicture() {
            return horizontalScreenPicture;
        }
    }
}
