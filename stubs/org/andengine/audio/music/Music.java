/* Stand-in for AndEngine (not served by any registry here): draws and plays nothing; only what the game calls. */
package org.andengine.audio.music;

import android.util.Log;

public class Music {
	private final String mAssetPath;
	private boolean mLooping;
	private boolean mPlaying;

	Music(final String pAssetPath) {
		this.mAssetPath = pAssetPath;
	}

	public void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}

	public void play() {
		this.mPlaying = true;
		Log.d("AndEngine", "music play " + this.mAssetPath + (this.mLooping ? " (looping)" : ""));
	}

	public void pause() {
		this.mPlaying = false;
		Log.d("AndEngine", "music pause " + this.mAssetPath);
	}

	public boolean isPlaying() {
		return this.mPlaying;
	}
}
