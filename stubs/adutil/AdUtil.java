// Stand-in for the Google Mobile Ads SDK: its helpers.
package adutil;

import android.content.Context;
import android.content.Intent;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdUtil {
    public static void startActivity(Context context, Intent intent) {
        context.startActivity(intent);
    }

    public JSONObject headersToJson(Map<String, String> headers) throws JSONException {
        JSONObject json = new JSONObject();
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                json.put(header.getKey(), header.getValue());
            }
        }
        return json;
    }
}
