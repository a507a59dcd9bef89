/* Stand-in for AndEngine (not served by any registry here): draws and plays nothing; only what the game calls. */
package org.andengine.audio.sound;

import android.util.Log;

public class Sound {
	private final String mAssetPath;
	private float mVolume = 1.0f;

	Sound(final String pAssetPath) {
		this.mAssetPath = pAssetPath;
	}

	public void setVolume(final float pVolume) {
		this.mVolume = pVolume;
	}

	public void play() {
		Log.d("AndEngine", "sound play " + this.mAssetPath + " volume " + this.mVolume);
	}

	public void release() {
		Log.d("AndEngine", "sound release " + this.mAssetPath);
	}
}
