/*
 * Combines RequestBase and RequestMarker with one method that receives a string-to-string HashMap.
 */
package app.request;

import java.util.HashMap;

public interface RequestParamsSink extends RequestBase, RequestMarker {
    void setParams(HashMap<String, String> map);
}
