/* Stand-in for AndEngine (not served by any registry here): draws and plays nothing; only what the game calls. */
package org.andengine.engine.camera;

/** The game's 480 x 800 view; nothing is rendered through it here. */
public class Camera {
	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
	}
}
