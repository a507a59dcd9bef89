/* Stand-in for AndEngine (not served by any registry here): draws and plays nothing; only what the game calls. */
package org.andengine.opengl.texture.region;

/** Its width and height are those of one tile. */
public interface ITiledTextureRegion extends ITextureRegion {
}
