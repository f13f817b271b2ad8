// Stand-in for the Google Mobile Ads SDK (not served in a version that this app can use): the
// overlay description that SettingsHelper.showOverlay reads. Ads are not rebuilt.
package com.google.android.gms.ads.internal.overlay;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import internal.ClickListener;
import internal.OverlayCallback;
import overlay.LaunchInfo;

public class AdOverlayInfoParcel implements Parcelable {
    /** The overlay type; 4 launches LaunchInfo directly. */
    public int B;
    /** The ad's overlay listener; none lets type 4 launch directly. */
    public Object t;
    public ClickListener s;
    public OverlayCallback P;
    public Host u;
    public LaunchInfo r;
    /** Handed on to AdLauncher.launch. */
    public Object z;
    public ClientInfo D = new ClientInfo();

    public interface Host {
        Activity getActivity();
    }

    public static class ClientInfo {
        public boolean useClientJar;
    }

    public AdOverlayInfoParcel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(B);
        dest.writeInt(D.useClientJar ? 1 : 0);
    }

    public static final Creator<AdOverlayInfoParcel> CREATOR = new Creator<AdOverlayInfoParcel>() {
        @Override
        public AdOverlayInfoParcel createFromParcel(Parcel source) {
            AdOverlayInfoParcel parcel = new AdOverlayInfoParcel();
            parcel.B = source.readInt();
            parcel.D.useClientJar = source.readInt() != 0;
            return parcel;
        }

        @Override
        public AdOverlayInfoParcel[] newArray(int size) {
            return new AdOverlayInfoParcel[size];
        }
    };
}
