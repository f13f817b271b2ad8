/*
 * Unrelated helper implementations: opening an ad overlay, parsing a settings JSON into
 * SettingsData, a debug-only event logger, an encoder that packs 6-bit values four at a time into
 * three chars, JSON helpers, and callbacks that only log. Most methods stand alone. parseSettings
 * calls parseFeatures and parseExpiry, and encode calls encodeChunk to turn its buffered values
 * into output.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adutil.AdLog;
import adutil.AdUtil;
import analytics.EventLogger;
import config.AppSettings;
import config.FeatureFlags;
import config.SettingsData;
import encoding.CharEncoder;
import encoding.CodecContext;
import internal.ActivityCallback;
import internal.AdResponseLog;
import internal.ClickListener;
import internal.EncoderUtil;
import internal.Flags;
import internal.JsonConverter;
import internal.ListenerEntry;
import internal.OverlayCallback;
import internal.ResultCallback;
import internal.TimeProvider;
import launcher.AdLauncher;
import overlay.LaunchInfo;
import services.AdServices;
import session.SessionSettings;
import settings.SettingsParser;
import shape.EdgePath;

public class SettingsHelper implements SettingsCallback, EventLogger, JsonConverter, ActivityCallback, ResultCallback, SettingsParser, CharEncoder {

    public SettingsHelper(int i) {
    }

    /**
     * When the parcel's B field is 4 and its t field is null, the overlay is handled in-process
     * through AdLauncher and the boolean argument is unused; any other parcel starts AdActivity
     * with the parcel in a Bundle, forwarding the boolean as an extra.
     */
    public static final void showOverlay(Context context, AdOverlayInfoParcel adOverlayInfoParcel, boolean z) {
        if (adOverlayInfoParcel.B == 4 && adOverlayInfoParcel.t == null) {
            ClickListener clickListener = adOverlayInfoParcel.s;
            if (clickListener != null) {
                clickListener.onAdClicked();
            }
            OverlayCallback overlayCallback = adOverlayInfoParcel.P;
            if (overlayCallback != null) {
                overlayCallback.invoke();
            }
            // u is dereferenced on this path whether or not the activity ends up being used, so it
            // must be non-null here.
            Activity activity = adOverlayInfoParcel.u.getActivity();
            LaunchInfo launchInfo = adOverlayInfoParcel.r;
            // The host activity replaces the given context only when launch info exists, asks for
            // it, and an activity is present.
            if (launchInfo != null && launchInfo.useActivityContext && activity != null) {
                context = activity;
            }
            // A null launchInfo is allowed here; the launch listener is then passed as null.
            AdLauncher.launch(context, launchInfo, adOverlayInfoParcel.z, launchInfo != null ? launchInfo.launchListener : null);
            return;
        }
        Intent intent2 = new Intent();
        intent2.setClassName(context, "com.google.android.gms.ads.AdActivity");
        intent2.putExtra("com.google.android.gms.ads.internal.overlay.useClientJar", adOverlayInfoParcel.D.useClientJar);
        intent2.putExtra("shouldCallOnOverlayOpened", z);
        Bundle bundle = new Bundle(1);
        // The parcel is wrapped in a one-entry Bundle that is stored under the same key as the
        // extra.
        bundle.putParcelable("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", adOverlayInfoParcel);
        intent2.putExtra("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", bundle);
        if (!(context instanceof Activity)) {
            // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        AdUtil.startActivity(context, intent2);
    }

    /**
     * An explicit expires_at wins; otherwise expiry is the current time plus the duration in
     * seconds converted to milliseconds, so 3600 gives now + 3,600,000 ms. The time provider is
     * only null-checked, on that branch alone, and never read.
     */
    public static long parseExpiry(TimeProvider settingsRequest, long cacheDurationSeconds, JSONObject settingsJson) {
        long expiresAt;
        if (settingsJson.has("expires_at")) {
            expiresAt = settingsJson.optLong("expires_at");
        } else {
            Objects.requireNonNull(settingsRequest);
            expiresAt = System.currentTimeMillis() + (cacheDurationSeconds * 1000L);
        }
        return expiresAt;
    }

    @Override
    public SettingsData parseSettings(TimeProvider settingsRequest, JSONObject settingsJson) throws JSONException {
        // Missing settings_version defaults to 0 and cache_duration to 3600 seconds, while the
        // app, session and features objects and the four app strings are required, so
        // getJSONObject or getString throws JSONException when one is absent.
        int settingsVersion = settingsJson.optInt("settings_version", 0);
        int cacheDuration = settingsJson.optInt("cache_duration", 3600);
        JSONObject appJson = settingsJson.getJSONObject("app");
        String updateStatus = appJson.getString("status");
        String url = appJson.getString("url");
        String reportsUrl = appJson.getString("reports_url");
        String ndkReportsUrl = appJson.getString("ndk_reports_url");
        boolean updateRequired = appJson.optBoolean("update_required", false);
        AppSettings appSettings = new AppSettings(updateStatus, url, reportsUrl, ndkReportsUrl, updateRequired);
        JSONObject sessionJson = settingsJson.getJSONObject("session");
        int maxCustomExceptionEvents = sessionJson.optInt("max_custom_exception_events", 8);
        // Only max_custom_exception_events is read from the session object, default 8; the other
        // two values are fixed at 4.
        SessionSettings sessionData = new SessionSettings(maxCustomExceptionEvents, 4, 4);
        JSONObject featuresJson = settingsJson.getJSONObject("features");
        FeatureFlags featureFlags = parseFeatures(featuresJson);
        long expiresAtMillis = parseExpiry(settingsRequest, cacheDuration, settingsJson);
        return new SettingsData(expiresAtMillis, appSettings, sessionData, featureFlags, settingsVersion, cacheDuration);
    }

    /**
     * Absent flags default to collect_reports true and collect_anrs false.
     */
    public static FeatureFlags parseFeatures(JSONObject featuresJson) {
        boolean collectReports = featuresJson.optBoolean("collect_reports", true);
        boolean collectAnrs = featuresJson.optBoolean("collect_anrs", false);
        return new FeatureFlags(collectReports, collectAnrs);
    }

    @Override
    public void logEvent(String name, Bundle bundle) {
        // Only writes a debug line, and only when the tag is loggable at DEBUG; the name and
        // bundle are never used.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null);
        }
    }
    /**
     * Reads input values, buffers them, and writes each full group of four as three chars through
     * encodeChunk; at the end of input it flushes what is left with a trailing value 31.
     */
    @Override
    public void encode(CodecContext codecContext) {
        StringBuilder sb = new StringBuilder();

        while (codecContext.hasMore()) {
            int b = codecContext.currentChar();
            // Values 32 to 63 pass unchanged and 64 to 94 drop by 64 into 0 to 30, so '@' becomes
            // 0 and 'A' becomes 1; every other value goes to EncoderUtil.illegalCharacter.
            if (b < 32 || b > 63) {
                if (b < 64 || b > 94) {
                    char c = (char) b;
                    EncoderUtil.illegalCharacter(c);
                    throw null;
                }
                b -= 64;
            }
            char c2 = (char) b;
            sb.append(c2);
            codecContext.pos++;

            // After a full group is written, the loop stops and newMode becomes 0 unless
            // EncoderUtil.lookAhead with a count of 4 returns 4.
            if (sb.length() >= 4) {
                codecContext.output.append(encodeChunk(sb, 0));
                sb.delete(0, 4);
                if (EncoderUtil.lookAhead(codecContext.message, codecContext.pos, 4) != 4) {
                    codecContext.newMode = 0;
                    break;
                }
            }
        }

        // The loop leaves 0 to 3 buffered values, so with this 31 appended the buffer holds 1 to 4
        // entries.
        sb.append((char) 31);
        try {
            int length = sb.length();
            // A length of 1 means only the 31 is buffered; if the remaining input then fits in at
            // most two free data codewords, nothing is written, after one attempt to enlarge the
            // symbol by a codeword.
            if (length != 0) {
                if (length == 1) {
                    codecContext.refreshSymbolInfo();
                    int available = codecContext.symbolInfo.dataCapacity - codecContext.outputLength();
                    int remaining = codecContext.remaining();
                    if (remaining > available) {
                        codecContext.updateSymbolInfo(codecContext.outputLength() + 1);
                        available = codecContext.symbolInfo.dataCapacity - codecContext.outputLength();
                    }
                    if (remaining <= available && available <= 2) {
                        return;
                    }
                }

                if (length > 4) {
                    throw new IllegalStateException("Count must not exceed 4");
                }

                // i3 counts the real buffered values, not counting the appended 31.
                int i3 = length - 1;
                String encoded = encodeChunk(sb, 0);
                boolean atEnd = !codecContext.hasMore() && i3 <= 2;

                // After room is reserved for the i3 values, at least three free data codewords
                // mean the encoded chars are written instead of rewinding.
                if (i3 <= 2) {
                    codecContext.updateSymbolInfo(codecContext.outputLength() + i3);
                    if (codecContext.symbolInfo.dataCapacity - codecContext.outputLength() >= 3) {
                        codecContext.updateSymbolInfo(codecContext.outputLength() + encoded.length());
                        atEnd = false;
                    }
                }

                // Moving pos back by i3 makes those last values be read again, and symbolInfo is
                // cleared so it is worked out afresh.
                if (atEnd) {
                    codecContext.symbolInfo = null;
                    codecContext.pos = codecContext.pos - i3;
                } else {
                    codecContext.output.append(encoded);
                }
            }
        } finally {
            // Runs on every exit, including the early return, so newMode is always 0 afterwards.
            codecContext.newMode = 0;
        }
    }

    /**
     * Packs up to four values from offset into one 24-bit int, first value highest, and emits its
     * bytes high to low: 1 value gives 1 char, 2 give 2, 3 or 4 give 3. encode passes only values
     * 0 to 63, so each one fills its own 6 bits. For 1, 2, 3, 4 the int is 262144 + 8192 + 192 + 4
     * = 270532, giving chars 4, 32 and 196.
     */
    public static String encodeChunk(CharSequence sb, int offset) {
        int length = sb.length() - offset;
        if (length == 0) {
            throw new IllegalStateException("StringBuilder must not be empty");
        }

        int i = sb.charAt(offset);
        int i2 = length >= 2 ? sb.charAt(offset + 1) : 0;
        int i3 = length >= 3 ? sb.charAt(offset + 2) : 0;
        int i4 = length >= 4 ? sb.charAt(offset + 3) : 0;

        int i5 = (i << 18) + (i2 << 12) + (i3 << 6) + i4;

        char c = (char) ((i5 >> 16) & 255);
        char c2 = (char) ((i5 >> 8) & 255);
        char c3 = (char) (i5 & 255);

        StringBuilder sb2 = new StringBuilder(3);
        sb2.append(c);
        if (length >= 2) {
            sb2.append(c2);
        }
        if (length >= 3) {
            sb2.append(c3);
        }
        return sb2.toString();
    }
    /**
     * Returns null when the key is absent or is not an array; otherwise each element is read with
     * getString into a list that cannot be modified.
     */
    public static final List<String> optStringList(JSONObject json, String key) throws JSONException {
        JSONArray array = json.optJSONArray(key);
        if (array != null) {
            ArrayList list = new ArrayList(array.length());
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
            return Collections.unmodifiableList(list);
        }
        return null;
    }

    /**
     * A false Flags.listenerFlag gives an empty set, so nothing is registered; otherwise a
     * one-element immutable set holds the listener and its executor. The flag value is unboxed, so
     * it must be a non-null Boolean.
     */
    public static final <T> Set<ListenerEntry<T>> singletonSet(T listener, Executor executor) {
        if (!((Boolean) Flags.listenerFlag.get()).booleanValue()) {
            return Collections.emptySet();
        }
        return Collections.singleton(new ListenerEntry<>(listener, executor));
    }

    public void buildEdgePath(EdgePath path, float first, float second, float third) {
        throw null;
    }

    /**
     * Both callbacks only log a fixed message, ignoring the result and the error.
     */
    @Override
    public void onSuccess(Object result) {
        AdLog.log("Notification of cache hit successful.");
    }

    @Override
    public void onFailure(Throwable error) {
        AdLog.log("Notification of cache hit failed.");
    }

    /**
     * obj must be an AdResponseLog or the cast throws. signals comes from the log itself, not its
     * request, and headers are converted by AdServices.instance.util, while flags sits at the top
     * level beside request and response.
     */
    @Override
    public JSONObject toJson(Object obj) throws JSONException {
        AdResponseLog responseLog = (AdResponseLog) obj;
        JSONObject json = new JSONObject();
        JSONObject requestJson = new JSONObject();
        JSONObject responseJson = new JSONObject();

        requestJson.put("base_url", responseLog.request.baseUrl);
        requestJson.put("signals", responseLog.signals);
        responseJson.put("body", responseLog.response.body);
        responseJson.put("headers", AdServices.instance.util.headersToJson(responseLog.response.headers));
        responseJson.put("response_code", responseLog.response.responseCode);
        responseJson.put("latency", responseLog.response.latency);

        json.put("request", requestJson);
        json.put("response", responseJson);
        json.put("flags", responseLog.request.flags);

        return json;
    }

    @Override
    public void onActivityCreated(Activity activity) {
    }
}
