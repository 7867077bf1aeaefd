// Stand-in for the PubMatic SDK (the rest of it is not served): only the members the com/pubmatic files call.
package com.pubmatic.sdk.openwrap.core;

import java.util.List;

/** A bid response: its status (1 = bid received), its id and its error entries. */
public class JeY {
    private final int status;
    private final String id;
    private final List<FHCY> errors;

    public JeY(int status, String id, List<FHCY> errors) {
        this.status = status;
        this.id = id;
        this.errors = errors;
    }

    public int TIGT() {
        return status;
    }

    public String getId() {
        return id;
    }

    public List<FHCY> VMNT() {
        return errors;
    }

    /** One error entry of a bid response: code and message. */
    public static class FHCY {
        private final int code;
        private final String message;

        public FHCY(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int HFCRr() {
            return code;
        }

        public String JeY() {
            return message;
        }
    }
}
