/*
 * Checks that More Apps starts a view intent for the publisher's store search while the menu stays
 * current.
 */
package com.fenberio.puzzlesgames;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;

public class MenuMoreAppsTest extends GameTestBase
{
	@Test
	public void moreAppsOpensThePublishersStoreSearch()
	{
		launchToMenu();
		tap(sprite(res().menu_more_app_button));

		Intent intent = nextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://search?q=pub:example_publisher", intent.getDataString());
		// Starting the store leaves the menu scene in place.
		assertEquals(SceneManager.SceneType.SCENE_MENU, scene().getSceneType());
	}
}
