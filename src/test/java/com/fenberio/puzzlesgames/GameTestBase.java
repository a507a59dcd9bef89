package com.fenberio.puzzlesgames;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game as a device would and drives it through the engine's touch entry point and
 * tick. SceneManager keeps the first engine for the whole process: one launch per test class.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase
{
	protected GameActivity activity;

	protected GameActivity launch()
	{
		ShadowLog.stream = System.out;
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		return activity;
	}

	/** Starts the game and waits out the splash. */
	protected void launchToMenu()
	{
		launch();
		advance(2.1);
	}

	/** Presses Play on the menu and waits for the game scene. */
	protected GameScene play()
	{
		tap(sprite(res().menu_play_button));
		advance(0.2);
		return (GameScene) scene();
	}

	/** Puts every tile in its place by drags, one swap at a time. */
	protected void solve(GameScene game)
	{
		for (int k = 0; k < game.arrayCurrectGameBlock.length; k++)
		{
			if (game.arrayCurrectGameBlock[k] != k)
			{
				AnimatedSprite target = game.arrayGameBlockSpritesIcon[game.arrayInCurrectGameBlock[k]];
				for (AnimatedSprite tile : game.arrayGameBlockSpritesIcon)
				{
					if (tile.getCurrentTileIndex() == k)
					{
						drag(tile, target.getX() + target.getWidth() / 2, target.getY() + target.getHeight() / 2);
					}
				}
			}
		}
	}

	protected void advance(double seconds)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	protected BaseScene scene()
	{
		return SceneManager.getInstance().getCurrentScene();
	}

	protected ResourcesManager res()
	{
		return ResourcesManager.getInstance();
	}

	protected myDatabase db()
	{
		return res().myDB;
	}

	/** Makes the level the highest unlocked one, as winning the level before it does. */
	protected void unlockUpTo(int level)
	{
		db().unLockLevel(level);
		db().putLastLevel(level);
	}

	protected void pressBackKey()
	{
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	protected Intent nextStartedActivity()
	{
		return shadowOf(activity).getNextStartedActivity();
	}

	protected void touch(int action, float x, float y)
	{
		activity.getEngine().onTouchEvent(new TouchEvent(action, x, y));
	}

	protected void tap(float x, float y)
	{
		touch(TouchEvent.ACTION_DOWN, x, y);
		touch(TouchEvent.ACTION_UP, x, y);
	}

	/** Taps the middle of a sprite placed by its bottom-left corner. */
	protected void tap(Entity sprite)
	{
		tap(sprite.getX() + sprite.getWidth() / 2, sprite.getY() + sprite.getHeight() / 2);
	}

	/** Drags a board tile from its middle to the point and lets go there. */
	protected void drag(Entity tile, float x, float y)
	{
		touch(TouchEvent.ACTION_DOWN, tile.getX() + tile.getWidth() / 2, tile.getY() + tile.getHeight() / 2);
		touch(TouchEvent.ACTION_MOVE, x, y);
		touch(TouchEvent.ACTION_UP, x, y);
	}

	/** The current scene's sprite that shows the region. */
	protected Sprite sprite(ITextureRegion region)
	{
		for (int i = 0; i < scene().getChildCount(); i++)
		{
			Entity child = scene().getChildByIndex(i);
			if (child instanceof Sprite && ((Sprite) child).getTextureRegion() == region)
			{
				return (Sprite) child;
			}
		}
		throw new AssertionError("no sprite shows " + region);
	}

	/** The current scene's texts, in the order they were attached. */
	protected List<String> texts()
	{
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < scene().getChildCount(); i++)
		{
			if (scene().getChildByIndex(i) instanceof Text)
			{
				texts.add(((Text) scene().getChildByIndex(i)).getText().toString());
			}
		}
		return texts;
	}
}
