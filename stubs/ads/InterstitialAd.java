/* Stand-in for an ad network's full-screen ad (ad services are not rebuilt here): it shows nothing and logs each show. */
package ads;

import android.app.Activity;
import android.util.Log;

public class InterstitialAd {
	private final Activity mActivity;

	public InterstitialAd(final Activity pActivity) {
		this.mActivity = pActivity;
	}

	public void show() {
		Log.i("ads", "full-screen ad shown over " + this.mActivity.getLocalClassName());
	}
}
