// Stand-in for the Umeng push SDK (the only served version, 6.0.1, keeps setDebugMode private, and its push service
// can not run here): only the members this app calls. No push service is reached: register reports failure.
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

/** A push message: the top-level ids and the "body" fields (title, text, custom, after_open). */
public class UMessage {
    public String msg_id;
    public String message_id;
    public String title;
    public String text;
    public String custom;
    public String after_open;
    private final JSONObject raw;

    public UMessage(JSONObject json) throws JSONException {
        raw = json;
        msg_id = json.optString("msg_id");
        message_id = json.optString("message_id");
        JSONObject body = json.optJSONObject("body");
        if (body == null) body = json;
        title = body.optString("title");
        text = body.optString("text");
        custom = body.optString("custom");
        after_open = body.optString("after_open");
    }

    public JSONObject getRaw() {
        return raw;
    }
}
