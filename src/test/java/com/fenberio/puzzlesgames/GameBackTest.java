/*
 * Checks that both the on-screen back button and the device back key leave a game for the same
 * menu scene object.
 */
package com.fenberio.puzzlesgames;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GameBackTest extends GameTestBase
{
	@Test
	public void backButtonAndBackKeyReturnToTheMenu()
	{
		launchToMenu();
		BaseScene menu = scene();
		play();
		tap(sprite(res().g_btn_back));
		assertEquals(SceneManager.SceneType.SCENE_LOADING, scene().getSceneType());
		advance(0.2);
		assertEquals(menu, scene());

		play();
		pressBackKey();
		advance(0.2);
		assertEquals(menu, scene());
	}
}
