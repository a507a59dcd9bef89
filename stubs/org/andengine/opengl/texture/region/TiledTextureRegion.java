/* Stand-in for AndEngine (not served by any registry here): draws and plays nothing; only what the game calls. */
package org.andengine.opengl.texture.region;

/** A picture cut into equal tiles; a plain region is a picture of one tile. */
public class TiledTextureRegion implements ITiledTextureRegion {
	private final float mTileWidth;
	private final float mTileHeight;

	public TiledTextureRegion(final float pTileWidth, final float pTileHeight) {
		this.mTileWidth = pTileWidth;
		this.mTileHeight = pTileHeight;
	}

	@Override
	public float getWidth() {
		return this.mTileWidth;
	}

	@Override
	public float getHeight() {
		return this.mTileHeight;
	}
}
