/*
 * Concrete configuration record that fills the abstract contract by delegating to two nested
 * holders. ControlBean supplies the count limit, the show interval and the int returned as the
 * constraint flag. InfoBean supplies the version string returned as the config code, plus a title
 * and body text. The resident value, update flag and strategy id live on the outer object, every
 * field is plain mutable state set through setters, and @Keep stops code shrinking from removing
 * or renaming these classes.
 */
package com.common.appconfig.data;

import androidx.annotation.Keep;

@Keep
public class ConfigBean extends ConfigBaseBean {
    private ControlBean control;

    private int isResident;
    private boolean has_update;

    private String strategy_id;

    private InfoBean info;

    /**
     * Throws NullPointerException when info was never set; the code returned is InfoBean's
     * app_version.
     */
    @Override
    public String getConfigCode() {
        return info.getConfigCode();
    }

    public ControlBean getControl() {
        return control;
    }

    public InfoBean getInfo() {
        return info;
    }

    public int getIsResident() {
        return isResident;
    }

    /**
     * Reads through control, so control must be set before this or the other control-backed
     * overrides are called.
     */
    @Override
    public int getShowCountLimit() {
        return control.getCount_limit();
    }

    @Override
    public int getShowFrequencyLimit() {
        return control.getShow_interval();
    }

    @Override
    public String getStrategyID() {
        return getStrategy_id();
    }

    public String getStrategy_id() {
        return strategy_id;
    }

    /**
     * Returns the raw force_update int, not a boolean; UpdateDialog treats 0 and non-zero as
     * different button behaviours.
     */
    @Override
    public int isConstraint() {
        return control.isForce_update();
    }


    public boolean isHas_update() {
        return has_update;
    }

    @Override
    public int isResident() {
        return getIsResident();
    }
    @Override
    public boolean isUpdate() {
        return has_update;
    }

    public void setControl(ControlBean control) {
        this.control = control;
    }

    public void setHas_update(boolean has_update) {
        this.has_update = has_update;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public void setIsResident(int isResident) {
        this.isResident = isResident;
    }

    public void setStrategy_id(String strategy_id) {
        this.strategy_id = strategy_id;
    }

    /**
     * Display control values: count_limit and show_interval feed the show count and frequency
     * limits, and force_update feeds the constraint flag.
     */
    @Keep
    public static class ControlBean {

        private int force_update;
        private boolean is_test_mode;
        private int count_limit;
        private int show_interval;


        public int getCount_limit() {
            return count_limit;
        }

        public int getShow_interval() {
            return show_interval;
        }

        public int isForce_update() {
            return force_update;
        }

        public boolean isIs_test_mode() {
            return is_test_mode;
        }

        public void setCount_limit(int count_limit) {
            this.count_limit = count_limit;
        }

        public void setForce_update(int force_update) {
            this.force_update = force_update;
        }

        public void setIs_test_mode(boolean is_test_mode) {
            this.is_test_mode = is_test_mode;
        }

        public void setShow_interval(int show_interval) {
            this.show_interval = show_interval;
        }

    }

    /**
     * Text for the update prompt; the accessor names differ from the fields, so getConfigCode
     * returns app_version, getConfigInfo the body and getConfigTitle the title.
     */
    @Keep
    public static class InfoBean {
        private String app_version;
        private String app_update_title;
        private String app_update_info;


        public String getConfigCode() {
            return app_version;
        }

        public String getConfigInfo() {
            return app_update_info;
        }

        public String getConfigTitle() {
            return app_update_title;
        }

        public void setConfigCode(String app_version) {
            this.app_version = app_version;
        }

        public void setConfigInfo(String app_update_info) {
            this.app_update_info = app_update_info;
        }

        public void setConfigTitle(String app_update_title) {
            this.app_update_title = app_update_title;
        }
    }
}
