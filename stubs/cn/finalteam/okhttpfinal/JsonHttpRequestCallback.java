// Stand-in for the okhttpfinal HTTP helper library, which no registry serves: the callback of
// HttpRequest.post. The answer body arrives parsed as a fastjson JSONObject. All calls but onStart
// come on the main thread: onSuccess or onFailure, then onFinish.
package cn.finalteam.okhttpfinal;

import com.alibaba.fastjson.JSONObject;

public class JsonHttpRequestCallback {

    public JsonHttpRequestCallback() {
    }

    /** Called on the caller's thread before the request is sent. */
    public void onStart() {
    }

    /** A 2xx answer whose body is a JSON object. */
    protected void onSuccess(JSONObject jsonObject) {
    }

    /**
     * errorCode is the HTTP status of a non-2xx answer or of an answer whose body is no JSON
     * object, or -1 when no answer came.
     */
    public void onFailure(int errorCode, String msg) {
    }

    /** Called last, after onSuccess or onFailure. */
    public void onFinish() {
    }
}
