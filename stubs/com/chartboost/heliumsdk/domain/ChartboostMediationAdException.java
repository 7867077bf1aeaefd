// Stand-in for the Chartboost Mediation (Helium) SDK (not served): only the members the adapters call. A load calls back on the main thread; a show calls the shown, rewarded and closed callbacks.
package com.chartboost.heliumsdk.domain;

public class ChartboostMediationAdException extends Exception {
    public ChartboostMediationAdException(String message) {
        super(message);
    }
}
