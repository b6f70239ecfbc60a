// Stand-in for the push SDK (com.umeng.umsdk:push), which is not served here: a message is its raw
// JSON body; extra holds the body's "extra" object.
package com.umeng.message.entity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UMessage {
    public Map<String, String> extra = new HashMap<>();
    private final JSONObject raw;

    public UMessage(JSONObject raw) {
        this.raw = raw;
        JSONObject e = raw.optJSONObject("extra");
        if (e != null) {
            for (Iterator<String> keys = e.keys(); keys.hasNext(); ) {
                String key = keys.next();
                extra.put(key, e.optString(key));
            }
        }
    }

    public JSONObject getRaw() {
        return raw;
    }
}
