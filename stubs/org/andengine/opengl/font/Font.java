/* Stand-in for AndEngine (not served by any registry here): draws and plays nothing; only what the game calls. */
package org.andengine.opengl.font;

/** Nothing to upload: load and unload do nothing here. */
public class Font {
	Font() {
	}

	public void load() {
	}

	public void unload() {
	}
}
