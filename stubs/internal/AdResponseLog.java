// Stand-in for the Google Mobile Ads SDK: one ad request with its response, as logged.
package internal;

import java.util.Map;

public class AdResponseLog {
    public final Request request;
    public final String signals;
    public final Response response;

    public static class Request {
        public final String baseUrl;
        public final int flags;

        public Request(String baseUrl, int flags) {
            this.baseUrl = baseUrl;
            this.flags = flags;
        }
    }

    public static class Response {
        public final String body;
        public final Map<String, String> headers;
        public final int responseCode;
        public final long latency;

        public Response(String body, Map<String, String> headers, int responseCode, long latency) {
            this.body = body;
            this.headers = headers;
            this.responseCode = responseCode;
            this.latency = latency;
        }
    }

    public AdResponseLog(Request request, String signals, Response response) {
        this.request = request;
        this.signals = signals;
        this.response = response;
    }
}
