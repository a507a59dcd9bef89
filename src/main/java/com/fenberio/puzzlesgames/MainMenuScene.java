/*
 * Main menu: reads the stored sound setting, draws the background, four controls and a hidden rate
 * popup, and starts looping music if sound is on. Quit and the back key both open the popup, which
 * takes the touch areas from the menu controls and offers rating in the store or closing the app.
 * The sound control writes the setting to the database, pauses or plays music, and flips the
 * static flag that GameScene's sounds also follow.
 */
package com.fenberio.puzzlesgames;

import android.content.Intent;
import android.net.Uri;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class MainMenuScene extends BaseScene
{
	// Read from the database when the menu is made; GameScene's sounds follow it too.
	public static boolean booleanSounds;

	private AnimatedSprite gPlayButton;
	private AnimatedSprite gMoreAppButton;
	private AnimatedSprite gQuitButton;
	private AnimatedSprite gSoundButton;

	private Sprite gRateBg;
	private Sprite gRateText;
	private AnimatedSprite gRateButton;
	private AnimatedSprite gLaterButton;

	/** A 1x2 tiled button: tile 0 normal, tile 1 while pressed; acts when released. */
	private abstract class MenuButton extends AnimatedSprite
	{
		/**
		 * The region is drawn at the origin, then setAnchorCenter(0, 0) makes x and y the sprite's
		 * bottom-left corner.
		 */
		public MenuButton(float x, float y, ITiledTextureRegion region)
		{
			super(0, 0, region, resourcesManager.vbom);
			setAnchorCenter(0, 0);
			setPosition(x, y);
		}

		@Override
		public boolean onAreaTouched(TouchEvent touchEvent, float x, float y)
		{
			// Press shows the pressed tile and plays the click; the action waits for release, so a
			// press alone does nothing.
			if (touchEvent.isActionDown())
			{
				setCurrentTileIndex(1);
				GameScene.buttonClickSound();
			}
			if (touchEvent.isActionUp())
			{
				setCurrentTileIndex(0);
				onClick();
			}
			// Every touch on the area is reported as handled, so it is not passed on to other
			// touch areas.
			return true;
		}

		protected abstract void onClick();
	}

	@Override
	public void createScene()
	{
		// Only the exact string "true" counts as on; any other stored value turns sound off.
		booleanSounds = myDB.isSoundTurn(1).equals("true");

		createBackground();
		createMenuButtons();
		createRatePopup();

		// Looping is set whether or not music starts, so a later play from the sound control also
		// loops.
		resourcesManager.backgroundMusic.setLooping(true);
		if (booleanSounds)
		{
			resourcesManager.backgroundMusic.play();
		}
	}

	private void createBackground()
	{
		Sprite menuBg = new Sprite(0, 0, resourcesManager.menu_background_region, resourcesManager.vbom);
		menuBg.setAnchorCenter(0, 0);
		menuBg.setPosition(0, 0);
		attachChild(menuBg);
	}

	private void createMenuButtons()
	{
		// Play, More and Quit stand in one column at x 90, 100 units apart.
		gPlayButton = new MenuButton(90, 430, resourcesManager.menu_play_button)
		{
			@Override
			protected void onClick()
			{
				SceneManager.getInstance().loadGameScene(engine);
			}
		};
		attachChild(gPlayButton);
		registerTouchArea(gPlayButton);

		gMoreAppButton = new MenuButton(90, 330, resourcesManager.menu_more_app_button)
		{
			@Override
			protected void onClick()
			{
				activity.startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:"
						+ GameScene.APP_DEVELOPER)));
			}
		};
		attachChild(gMoreAppButton);
		registerTouchArea(gMoreAppButton);

		gQuitButton = new MenuButton(90, 230, resourcesManager.menu_quit_button)
		{
			@Override
			protected void onClick()
			{
				showRatePopup();
			}
		};
		attachChild(gQuitButton);
		registerTouchArea(gQuitButton);

		// Tile 0 shows sound on, tile 1 sound off.
		gSoundButton = new AnimatedSprite(0, 0, resourcesManager.menu_sound_button, resourcesManager.vbom)
		{
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent, float x, float y)
			{
				if (touchEvent.isActionDown())
				{
					GameScene.buttonClickSound();
				}
				if (touchEvent.isActionUp())
				{
					switchSound();
				}
				return true;
			}
		};
		gSoundButton.setAnchorCenter(0, 0);
		gSoundButton.setPosition(360, 20);
		gSoundButton.setCurrentTileIndex(booleanSounds ? 0 : 1);
		attachChild(gSoundButton);
		registerTouchArea(gSoundButton);
	}

	private void switchSound()
	{
		// Toggles from the current flag: when on, stores off and pauses; when off, stores on and
		// plays; then the flag and the tile follow the new state.
		if (booleanSounds)
		{
			myDB.soundTornOff(1);
			resourcesManager.backgroundMusic.pause();
		}
		else
		{
			myDB.soundTornOn(1);
			resourcesManager.backgroundMusic.play();
		}
		booleanSounds = !booleanSounds;
		gSoundButton.setCurrentTileIndex(booleanSounds ? 0 : 1);
	}

	private void createRatePopup()
	{
		gRateBg = new Sprite(0, 0, resourcesManager.menu_popup_rate_bg, resourcesManager.vbom);
		gRateBg.setAnchorCenter(0, 0);
		gRateBg.setPosition(20, 220);
		// The popup parts start hidden and, unlike the menu controls, are not touch areas until
		// showRatePopup registers them.
		gRateBg.setVisible(false);
		attachChild(gRateBg);

		gRateText = new Sprite(0, 0, resourcesManager.menu_popup_text, resourcesManager.vbom);
		gRateText.setAnchorCenter(0, 0);
		gRateText.setPosition(50, 430);
		gRateText.setVisible(false);
		attachChild(gRateText);

		gRateButton = new MenuButton(50, 260, resourcesManager.menu_popup_rate_button)
		{
			@Override
			protected void onClick()
			{
				activity.startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("market://details?id="
						+ activity.getPackageName())));
			}
		};
		gRateButton.setVisible(false);
		attachChild(gRateButton);

		gLaterButton = new MenuButton(250, 260, resourcesManager.menu_popup_later_button)
		{
			@Override
			protected void onClick()
			{
				// Later closes the activity, so the popup's two choices are rating or leaving.
				activity.finish();
			}
		};
		gLaterButton.setVisible(false);
		attachChild(gLaterButton);
	}

	private void showRatePopup()
	{
		// Menu controls stop taking touches first, so a tap on them under the popup has no effect.
		unregisterTouchArea(gPlayButton);
		unregisterTouchArea(gMoreAppButton);
		unregisterTouchArea(gQuitButton);
		unregisterTouchArea(gSoundButton);

		gRateBg.setVisible(true);
		gRateText.setVisible(true);
		gRateButton.setVisible(true);
		gLaterButton.setVisible(true);

		registerTouchArea(gRateButton);
		registerTouchArea(gLaterButton);
	}

	@Override
	public void onBackKeyPressed()
	{
		// Back on the menu asks to rate instead of leaving at once.
		showRatePopup();
	}

	@Override
	public SceneManager.SceneType getSceneType()
	{
		return SceneManager.SceneType.SCENE_MENU;
	}

	@Override
	public void disposeScene()
	{
	}
}
