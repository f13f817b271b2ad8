package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import config.SettingsData;
import encoding.CodecContext;
import internal.AdResponseLog;
import internal.Flags;
import internal.ListenerEntry;
import internal.TimeProvider;
import overlay.LaunchInfo;

@RunWith(RobolectricTestRunner.class)
public class SettingsHelperTest {
    private final SettingsHelper helper = new SettingsHelper(0);
    private final TimeProvider request = new TimeProvider() { };

    private static JSONObject settingsJson() throws JSONException {
        return new JSONObject("{\"settings_version\":3,\"cache_duration\":60,"
                + "\"app\":{\"status\":\"activated\",\"url\":\"u\",\"reports_url\":\"r\",\"ndk_reports_url\":\"n\",\"update_required\":true},"
                + "\"session\":{\"max_custom_exception_events\":16},\"features\":{\"collect_anrs\":true}}");
    }

    @Test
    public void parseSettingsReadsEveryPart() throws JSONException {
        long before = System.currentTimeMillis();
        SettingsData data = helper.parseSettings(request, settingsJson());
        assertEquals(3, data.settingsVersion);
        assertEquals(60, data.cacheDuration);
        assertEquals("activated", data.app.status);
        assertEquals("n", data.app.ndkReportsUrl);
        assertTrue(data.app.updateRequired);
        assertEquals(16, data.session.maxCustomExceptionEvents);
        assertTrue(data.features.collectReports);
        assertTrue(data.features.collectAnrs);
        assertTrue(data.expiresAtMillis >= before + 60_000);
    }

    @Test
    public void optionalPartsTakeTheirDefaultsAndExpiresAtIsKept() throws JSONException {
        JSONObject json = settingsJson();
        json.remove("settings_version");
        json.remove("cache_duration");
        json.put("expires_at", 1234L);
        json.put("features", new JSONObject());
        SettingsData data = helper.parseSettings(request, json);
        assertEquals(0, data.settingsVersion);
        assertEquals(3600, data.cacheDuration);
        assertEquals(1234L, data.expiresAtMillis);
        assertFalse(data.features.collectAnrs);
    }

    @Test
    public void aMissingRequiredPartThrows() throws JSONException {
        JSONObject noSession = settingsJson();
        noSession.remove("session");
        assertThrows(JSONException.class, () -> helper.parseSettings(request, noSession));
        JSONObject noUrl = settingsJson();
        noUrl.getJSONObject("app").remove("url");
        assertThrows(JSONException.class, () -> helper.parseSettings(request, noUrl));
    }

    @Test
    public void optStringListCopiesAnArrayOnly() throws JSONException {
        JSONObject json = new JSONObject("{\"list\":[\"a\",\"b\"],\"text\":\"a\"}");
        List<String> list = SettingsHelper.optStringList(json, "list");
        assertEquals(Arrays.asList("a", "b"), list);
        assertThrows(UnsupportedOperationException.class, () -> list.add("c"));
        assertNull(SettingsHelper.optStringList(json, "text"));
        assertNull(SettingsHelper.optStringList(json, "none"));
    }

    @Test
    public void edifactPacksFourCharactersIntoThreeCodewords() {
        CodecContext context = new CodecContext("ABCD");
        helper.encode(context);
        assertEquals("\u0004\u0020\u00c4", context.output.toString());
        assertEquals(4, context.pos);
        assertEquals(0, context.newMode);
    }

    @Test
    public void edifactWritesTheLeftoversWithTheMarker() {
        CodecContext context = new CodecContext("AB");
        helper.encode(context);
        assertEquals(SettingsHelper.encodeChunk("\u0001\u0002\u001f", 0), context.output.toString());
        assertEquals(2, context.pos);
    }

    @Test
    public void edifactRejectsAnIllegalCharacter() {
        assertThrows(IllegalArgumentException.class, () -> helper.encode(new CodecContext("a")));
        assertThrows(IllegalStateException.class, () -> SettingsHelper.encodeChunk("", 0));
    }

    @Test
    public void overlayStartsTheAdActivityWithTheParcel() {
        Application app = RuntimeEnvironment.getApplication();
        AdOverlayInfoParcel parcel = new AdOverlayInfoParcel();
        parcel.B = 1;
        parcel.D.useClientJar = true;
        SettingsHelper.showOverlay(app, parcel, true);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.google.android.gms.ads.AdActivity", started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("com.google.android.gms.ads.internal.overlay.useClientJar", false));
        assertTrue(started.getBooleanExtra("shouldCallOnOverlayOpened", false));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertNotNull(started.getBundleExtra("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo"));
    }

    @Test
    public void overlayOfType4LaunchesDirectlyFromTheActivity() {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] calls = new int[3];
        AdOverlayInfoParcel parcel = new AdOverlayInfoParcel();
        parcel.B = 4;
        parcel.s = () -> calls[0]++;
        parcel.P = () -> calls[1]++;
        parcel.u = () -> activity;
        Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/ad"));
        parcel.r = new LaunchInfo(page, true, () -> calls[2]++);
        SettingsHelper.showOverlay(app, parcel, false);
        assertArrayEquals(new int[]{1, 1, 1}, calls);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(page.getData(), started.getData());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private static void assertArrayEquals(int[] expected, int[] actual) {
        assertEquals(Arrays.toString(expected), Arrays.toString(actual));
    }

    @Test
    public void toJsonWritesRequestResponseAndFlags() throws JSONException {
        AdResponseLog log = new AdResponseLog(new AdResponseLog.Request("https://ads.example", 5), "sig",
                new AdResponseLog.Response("body", Collections.singletonMap("k", "v"), 200, 30L));
        JSONObject json = helper.toJson(log);
        assertEquals("https://ads.example", json.getJSONObject("request").getString("base_url"));
        assertEquals("sig", json.getJSONObject("request").getString("signals"));
        assertEquals("v", json.getJSONObject("response").getJSONObject("headers").getString("k"));
        assertEquals(200, json.getJSONObject("response").getInt("response_code"));
        assertEquals(30L, json.getJSONObject("response").getLong("latency"));
        assertEquals(5, json.getInt("flags"));
    }

    @Test
    public void singletonSetFollowsTheListenerFlag() {
        Executor executor = Runnable::run;
        Set<ListenerEntry<String>> set = SettingsHelper.singletonSet("listener", executor);
        assertEquals(1, set.size());
        assertSame(executor, set.iterator().next().executor);
        Flags.listenerFlag.set(false);
        try {
            assertTrue(SettingsHelper.singletonSet("listener", executor).isEmpty());
        } finally {
            Flags.listenerFlag.set(true);
        }
    }

    @Test
    public void cacheNotificationsAreLogged() {
        helper.onSuccess(null);
        helper.onFailure(new RuntimeException());
        helper.logEvent("event", null);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Ads");
        assertEquals("Notification of cache hit successful.", logs.get(0).msg);
        assertEquals("Notification of cache hit failed.", logs.get(1).msg);
        assertEquals(Log.INFO, logs.get(0).type);
    }
}
