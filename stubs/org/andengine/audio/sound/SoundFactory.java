/* Stand-in for AndEngine (not served by any registry here): draws and plays nothing; only what the game calls. */
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

public class SoundFactory {
	/** Opens the asset so that a missing one fails here, as on the device. */
	public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext, final String pAssetPath) throws IOException {
		pContext.getAssets().open(pAssetPath).close();
		return new Sound(pAssetPath);
	}
}
