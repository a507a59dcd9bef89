/*
 * Splash scene: one full-screen sprite placed by its bottom-left corner at the origin, with the
 * back key ignored.
 */
package com.fenberio.puzzlesgames;

import org.andengine.entity.sprite.Sprite;

public class SplashScene extends BaseScene
{
	@Override
	public void createScene()
	{
		Sprite splash = new Sprite(0, 0, resourcesManager.splash_region, resourcesManager.vbom);
		splash.setAnchorCenter(0, 0);
		splash.setPosition(0, 0);
		attachChild(splash);
	}

	@Override
	public void onBackKeyPressed()
	{
	}

	@Override
	public SceneManager.SceneType getSceneType()
	{
		return SceneManager.SceneType.SCENE_SPLASH;
	}

	@Override
	public void disposeScene()
	{
		// Disposal detaches the splash sprite from the scene.
		detachChildren();
	}
}
