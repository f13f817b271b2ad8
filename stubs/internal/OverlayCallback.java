// Stand-in for the Google Mobile Ads SDK: called when an overlay opens.
package internal;

public interface OverlayCallback {
    void invoke();
}
