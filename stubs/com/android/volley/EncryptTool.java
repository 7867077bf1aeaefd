// Stand-in for the maker's volley addition EncryptTool (not in the public volley jar).
package com.android.volley;

public class EncryptTool {

    /** Stand-in: returns the URL unchanged; it does not encrypt the URL's path. */
    public static String getEncryptUrlPathFromOrigin(String url, String key) {
        return url;
    }
}
