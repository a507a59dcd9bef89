package com.fenberio.puzzlesgames;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The README's start command runs this: the game's log and its scenes go to stdout. */
public class StartTest extends GameTestBase
{
	@Test
	public void splashThenMenuWithSeededDatabase()
	{
		launch();
		System.out.println("Scene showing: " + scene().getSceneType());
		assertEquals(SceneManager.SceneType.SCENE_SPLASH, scene().getSceneType());
		assertEquals(activity.getEngine().getScene(), scene());

		advance(2.1);
		System.out.println("Scene showing: " + scene().getSceneType());
		assertEquals(SceneManager.SceneType.SCENE_MENU, scene().getSceneType());
		assertEquals(activity.getEngine().getScene(), scene());
		assertEquals(40, db().countOfLevels());
		assertEquals("true", db().isSoundTurn(1));
	}
}
