// Stand-in for the PubMatic SDK (the rest of it is not served): only the members the com/pubmatic files call.
package com.pubmatic.sdk.common;

public class POBDataType {
    /** Video ad event types (used only as a type by VideoEventListener). */
    public enum POBVideoAdEventType {
    }
}
