/*
 * Serializable contract for one configuration record: config code, show count and interval limits,
 * strategy id, int constraint and resident flags, and an update flag.
 */
package com.common.appconfig.data;

import java.io.Serializable;

public abstract class ConfigBaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public abstract String getConfigCode();

    public abstract int getShowCountLimit();

    public abstract int getShowFrequencyLimit();

    public abstract String getStrategyID();

    public abstract int isConstraint();

    public abstract int isResident();

    public abstract boolean isUpdate();

}
