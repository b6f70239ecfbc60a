/*
 * Combines RequestBase and RequestMarker with one method, fillParams, that is handed a
 * string-to-string HashMap.
 */
package app.request;

import java.util.HashMap;

public interface RequestParamsSource extends RequestBase, RequestMarker {
    void fillParams(HashMap<String, String> map);
}
