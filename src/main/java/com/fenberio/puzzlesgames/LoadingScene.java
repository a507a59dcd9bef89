/*
 * Scene shown while another scene loads: one full-screen sprite placed by its bottom-left corner,
 * with no back-key action and nothing to release.
 */
package com.fenberio.puzzlesgames;

import org.andengine.entity.sprite.Sprite;

public class LoadingScene extends BaseScene
{
	@Override
	public void createScene()
	{
		Sprite loading = new Sprite(0, 0, resourcesManager.loading_region, resourcesManager.vbom);
		loading.setAnchorCenter(0, 0);
		loading.setPosition(0, 0);
		attachChild(loading);
	}

	@Override
	public void onBackKeyPressed()
	{
	}

	@Override
	public SceneManager.SceneType getSceneType()
	{
		return SceneManager.SceneType.SCENE_LOADING;
	}

	@Override
	public void disposeScene()
	{
	}
}
