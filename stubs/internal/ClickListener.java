// Stand-in for the Google Mobile Ads SDK: the listener told of an ad click.
package internal;

public interface ClickListener {
    void onAdClicked();
}
