/*
 * Collects small helpers shared across screens in one Kotlin object, and @JvmStatic lets Java call
 * them as static methods. The only state is essentials, a static slot that is set and read from
 * outside. loadImage is the one helper that leaves the calling thread: it fetches web images on a
 * new thread and hands the bitmap back to the main looper.
 */
package ui

import android.content.Context
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.evteza.free.italian.listNow.R
import com.evteza.models.Essentials
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import java.net.URL

object AppUtils {
    /**
     * Every line from log and logError carries this tag, so filtering logcat on it shows all of
     * them.
     */
    private const val TAG = "ListNow"

    /**
     * The catalogs' items, read from the remote node "Essentials".
     */
    @JvmStatic
    var essentials: Essentials? = null

    @JvmStatic
    fun log(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun logError(message: String) {
        Log.e(TAG, message)
    }

    @JvmStatic
    fun showToast(message: String, context: Context) {
        // Toast needs a thread with a Looper, normally the main one.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showLongToast(message: String, context: Context) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null when there is no network. The ?. then gives null, and
        // comparing it with true turns that into false.
        return manager.activeNetworkInfo?.isConnected == true
    }

    /**
     * This is the free edition, not the paid one (com.pro.listNow): ads and the way to the paid
     * edition are shown.
     */
    @JvmStatic
    fun isProdEnvironment(): Boolean = false

    /**
     * An http(s) image is read in the background, any other one is a local uri; none shows the
     * placeholder.
     */
    @JvmStatic
    fun loadImage(context: Context, image: String?, imageView: ImageView) {
        when {
            image.isNullOrEmpty() -> imageView.setImageResource(R.drawable.ic_image)
            // Also matches https. Each web image gets its own new thread, and the bitmap is posted
            // to the main looper because views may only be changed there.
            image.startsWith("http") -> Thread {
                try {
                    // use closes the stream even if decoding throws. decodeStream gives null for
                    // data it cannot read, and that null then clears the view.
                    val bitmap = URL(image).openStream().use { BitmapFactory.decodeStream(it) }
                    Handler(Looper.getMainLooper()).post { imageView.setImageBitmap(bitmap) }
                } catch (e: Exception) {
                    // Errors are only logged, and the view keeps whatever it showed before.
                    logError("loadImage $image: ${e.message}")
                }
            }.start()
            else -> imageView.setImageURI(Uri.parse(image))
        }
    }

    /**
     * Delivers the first value only, then stops observing.
     */
    @JvmStatic
    fun <T> observeOnce(liveData: LiveData<T>, owner: LifecycleOwner, observer: Observer<T>) {
        liveData.observe(owner, object : Observer<T> {
            override fun onChanged(value: T) {
                // Removing the wrapper before calling observer means a value set from inside
                // observer.onChanged is not delivered again. If no value ever arrives, the wrapper
                // stays registered until owner is destroyed.
                liveData.removeObserver(this)
                observer.onChanged(value)
            }
        })
    }

    @JvmStatic
    fun setVisibleOrGone(view: View, visible: Boolean) {
        // GONE also frees the view's layout space, unlike INVISIBLE.
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun loadAd(adLoader: AdLoader) {
        // Each call sends a fresh, empty AdRequest, and the AdLoader's own listeners receive the
        // result.
        adLoader.loadAd(AdRequest.Builder().build())
    }

    @JvmStatic
    fun runAnimation(view: View, animation: Int, context: Context) {
        // loadAnimation throws Resources.NotFoundException for an unknown anim id.
        view.startAnimation(AnimationUtils.loadAnimation(context, animation))
    }

    /**
     * The display name of a category key; an unknown key is its own title.
     */
    @JvmStatic
    fun categoryTitle(category: String?, resources: Resources): String = when (category) {
        "EATABLES" -> resources.getString(R.string.eatables)
        "KITCHEN_ESSENTIALS" -> resources.getString(R.string.kitchen_essentials)
        "HOUSEHOLD" -> resources.getString(R.string.household)
        "PERSONAL_CARE" -> resources.getString(R.string.personal_care)
        "TRAVEL_ESSENTIALS" -> resources.getString(R.string.travel_essentials)
        else -> category.toString()
    }
}
