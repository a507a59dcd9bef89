/*
 * Runs one level of a picture swap puzzle on an AndEngine scene. The level read from myDB sets a
 * square grid of 2x2 up to 5x5 blocks, whose tiles are shuffled and laid out on a 480-wide board.
 * Dragging a block onto another swaps the two blocks, and the level is solved once every grid slot
 * shows the tile with its own index. A one-second TimerHandler counts down from 180 and shows a
 * game-over overlay at zero. A win waits three seconds, saves and unlocks the next level, and
 * rebuilds the scene through SceneManager.
 */
package com.fenberio.puzzlesgames;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.util.Random;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.modifier.IModifier;

public class GameScene extends BaseScene implements IOnSceneTouchListener, MenuScene.IOnMenuItemClickListener
{
	/**
	 * Publisher id appended to the market search query opened by the "more" button on the
	 * last-level popup.
	 */
	static final String APP_DEVELOPER = "example_publisher";

	private final int GAME_MENU = 0;
	private final int GAME_REFRESH_MENU = 1;

	/**
	 * Seconds left in the level; besides driving the clock, it decides whether closing the zoom
	 * popup or releasing a drag outside the blocks turns block touch back on.
	 */
	private int timeOut;
	private int levelFinished = 0;
	/**
	 * Pixels the gFooter2 sprite moves left on each timer tick, so that it has moved its full
	 * width when timeOut reaches zero.
	 */
	private float timeOneStep;

	private TimerHandler ourTimer;
	private Text currentLevelText;
	private Text timeText;
	
	private Sprite gFooter1;
	private Sprite gFooter2;
	private Sprite gFooter3;
	private Sprite gFooter4;
	private Sprite gFooter5;

	private Sprite gBtnBack;
	private Sprite gBtnLeft;
	private Sprite gBtnZoom;
	private Sprite gBtnRight;
	private Sprite gClock;

	private Sprite gGameOver;
	private Sprite gGameRefresh;
	private Sprite gLevelCompleted;
	private Sprite gLastLevelCompleted;
	private Sprite gGameMore;
	private Sprite gFinishFirst;

	private Sprite gPopupBg;
	private Sprite gPopupBlock;
	private Sprite gPopupButton;
	private Sprite gPopupImgHint;
	private Sprite prevTmpBlock;

	private int blockCount;
	/**
	 * Level being played, read from myDB's last-played entry and changed by the arrow buttons
	 * before the scene is reloaded.
	 */
	private int startLevel;
	/**
	 * Highest unlocked level; the right arrow will not go past it.
	 */
	private int endLevel;
	private int countOfLevels;

	/**
	 * Set by a block's touch-down and read by onSceneTouchEvent, so a drag still follows the
	 * finger and ends cleanly when the event lands outside every touch area.
	 */
	private boolean puzzleTouched = false;
	private boolean oneClick = false;
	private int prevBlock = 0;

	private AnimatedSprite puzzleMoveSprite;

	/**
	 * Never given sprites; only its length, which equals blockCount, is used by
	 * unregisterAllBlocks and registerAllBlocks.
	 */
	public Sprite[] arrayGameBlockSprites;
	public AnimatedSprite[] arrayGameBlockSpritesIcon;
	/**
	 * A shuffled permutation of 0..blockCount-1 giving the starting tile of each block id.
	 */
	public int[] arrayGameBlock;
	public int[] arrayCurrectGameBlock;
	public int[] arrayInCurrectGameBlock;
	/**
	 * Indexed by block id (the sprite's user data), this and arrayYPositions hold the current
	 * resting position of that block, not of a grid slot.
	 */
	public int[] arrayXPositions;
	public int[] arrayYPositions;

	private ITiledTextureRegion tmpVar;
	private ITextureRegion tmpVarBlock;

	@Override
	public void createScene()
	{
		// createGameBoxPositions must run before createPuzzleZone, which fills the arrays it
		// allocates. createFooterMenu and createFonts must run before timeForLevel, which reads
		// gFooter2 and timeText, and createPops must run before any popup can be shown.
		countOfLevels = myDB.countOfLevels();
		startLevel = myDB.lastLevelPlayIs(1);
		endLevel = myDB.lastLevelIs(1);
		createBackground();
		createGameBoxPositions();
		createFooterMenu();
		createPuzzleZone();
		createFonts();
		createPops();
		scoreForGame();
		sortChildren();
		timeForLevel();

		setOnSceneTouchListener(this);
	}
	
	/**
	 * Builds the grid row by row from the top, with each cell boxX = 480 / n wide and the rows
	 * stepping down by boxX. For every grid size the bottom row ends at y = 225; for example,
	 * level 25 gives n = 4, boxX = 120 and rows at 585, 465, 345 and 225.
	 */
	private void createPuzzleZone()
	{
		int displayW = 480;
		int countOfBlocks;
		int boxStartX = 0;
		int boxStartY;
		int boxX;
		if (startLevel <= 10)
		{
			countOfBlocks = 2;
			boxStartY = 465;
			boxX = displayW / countOfBlocks;
		}
		else if (startLevel >= 11 && startLevel <= 20)
		{
			countOfBlocks = 3;
			boxStartY = 545;
			boxX = displayW / countOfBlocks;
		}
		else if (startLevel >= 21 && startLevel <= 30)
		{
			countOfBlocks = 4;
			boxStartY = 585;
			boxX = displayW / countOfBlocks;
		}
		else if (startLevel >= 31 && startLevel <= 40)
		{
			countOfBlocks = 5;
			boxStartY = 609;
			boxX = displayW / countOfBlocks;
		}
		else
		{
			countOfBlocks = 4;
			boxStartY = 585;
			boxX = displayW / countOfBlocks;
		}

		// Slot number in row-major order from the top-left, so the first block of the second row
		// on a 3x3 grid is slot 3.
		int startInt = -1;
		for (int y = 1; y <= countOfBlocks; y++)
		{
			for (int i = 1; i <= countOfBlocks; i++)
			{
				startInt++;
				arrayGameBlockSpritesIcon[startInt] = new AnimatedSprite(0, 0, ResourcesManager.getInstance().g_icon_list, ResourcesManager.getInstance().vbom)
				{
					@Override
					public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
					{
						// Keeps the dragged block centred under the finger: the anchor is the
						// bottom-left corner, so half the size is subtracted from the touch point.
						if (puzzleTouched)
						{
							if (pSceneTouchEvent.isActionMove())
							{
								this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2, pSceneTouchEvent.getY() - this.getHeight() / 2);
							}
						}

						// On touch-down this block becomes the one being dragged. The footer
						// buttons and every other block lose touch so that no second drag or
						// button press can start mid-drag. The block's z-index is raised above the
						// others but below the popups at 101 and up.
						if (pSceneTouchEvent.isActionDown())
						{
							puzzleMoveSprite = this;
							puzzleTouched = true;

							unregisterTouchArea(gBtnBack);
							unregisterTouchArea(gBtnLeft);
							unregisterTouchArea(gBtnZoom);
							unregisterTouchArea(gBtnRight);

							for (int j = 0; j < arrayGameBlockSpritesIcon.length; j++)
							{
								if (arrayGameBlockSpritesIcon[j].getUserData().equals(this.getUserData()))
								{
									arrayGameBlockSpritesIcon[j].setZIndex(100);
								}
								else
								{
									unregisterTouchArea(arrayGameBlockSpritesIcon[j]);
									arrayGameBlockSpritesIcon[j].setZIndex(1);
								}
							}
							// Z-index changes take effect only after the children are re-sorted.
							SceneManager.getInstance().getCurrentScene().sortChildren();
						}

						// On release, the block's bottom-left corner at the drop point is tested
						// against the other blocks; on a hit the two blocks trade places,
						// otherwise this block returns to its stored position.
						if (pSceneTouchEvent.isActionUp())
						{
							puzzleTouched = false;

							registerTouchArea(gBtnBack);
							registerTouchArea(gBtnLeft);
							registerTouchArea(gBtnZoom);
							registerTouchArea(gBtnRight);

							float tmpDropPositionX = pSceneTouchEvent.getX() - this.getWidth() / 2;
							float tmpDropPositionY = pSceneTouchEvent.getY() - this.getHeight() / 2;
							int dropToBlock = calculateDropPosition(tmpDropPositionX, tmpDropPositionY, (Integer) this.getUserData());

							if (dropToBlock >= 0)
							{
								// Each block is moved to the other's stored position before those
								// positions are swapped below, so both reads still see the
								// pre-swap values.
								arrayGameBlockSpritesIcon[dropToBlock].setPosition(arrayXPositions[((Integer) this
										.getUserData()).intValue()], arrayYPositions[((Integer) this.getUserData()).intValue()]);
								this.setPosition(arrayXPositions[dropToBlock], arrayYPositions[dropToBlock]);

								// arrayInCurrectGameBlock maps grid slot to block id. This loop
								// finds the slots holding the dragged block and the target block;
								// each id appears exactly once, so both are found.
								int positionOfBlockOne = 0;
								int positionOfBlockTwo = 0;
								for (int k = 0; k < arrayInCurrectGameBlock.length; k++)
								{
									Log.e("!!!block info!!!", arrayInCurrectGameBlock[k] + " = " + arrayCurrectGameBlock[k]);

									if (arrayInCurrectGameBlock[k] == ((Integer) this.getUserData()).intValue())
									{
										positionOfBlockOne = k;
									}
									if (arrayInCurrectGameBlock[k] == ((Integer) arrayGameBlockSpritesIcon[dropToBlock]
											.getUserData()).intValue())
									{
										positionOfBlockTwo = k;
									}
								}
								Log.e("!!!block info!!!", "==============");

								// For example, dragging block 2 (at slot 2) onto block 5 (at slot
								// 5) sets slot 2 to block 5 and slot 5 to block 2. The tile
								// entries for those two slots are then swapped the same way.
								arrayInCurrectGameBlock[positionOfBlockOne] = (Integer) arrayGameBlockSpritesIcon[dropToBlock]
										.getUserData();
								arrayInCurrectGameBlock[positionOfBlockTwo] = (Integer) this.getUserData();

								int tmpInt = arrayCurrectGameBlock[positionOfBlockOne];
								arrayCurrectGameBlock[positionOfBlockOne] = arrayCurrectGameBlock[positionOfBlockTwo];
								arrayCurrectGameBlock[positionOfBlockTwo] = tmpInt;

								for (int k = 0; k < arrayInCurrectGameBlock.length; k++)
								{
									Log.e("!!!block info!!!", arrayInCurrectGameBlock[k] + " = " + arrayCurrectGameBlock[k]);

								}

								// --- swap x positions
								int tmpPositionX = arrayXPositions[dropToBlock];
								// The positions are swapped by block id so that arrayXPositions
								// and arrayYPositions keep pointing at where each block now rests.
								arrayXPositions[dropToBlock] = arrayXPositions[((Integer) this.getUserData()).intValue()];
								arrayXPositions[((Integer) this.getUserData()).intValue()] = tmpPositionX;
								// --- swap y positions
								int tmpPositionY = arrayYPositions[dropToBlock];
								arrayYPositions[dropToBlock] = arrayYPositions[((Integer) this.getUserData()).intValue()];
								arrayYPositions[((Integer) this.getUserData()).intValue()] = tmpPositionY;
							}
							else
							{
								// A miss leaves all arrays unchanged and snaps the block back to
								// its own stored position.
								this.setPosition(arrayXPositions[((Integer) this.getUserData()).intValue()], arrayYPositions[((Integer) this
										.getUserData()).intValue()]);
							}

							// All blocks are reset to z-index 1 and unregistered first, so the
							// re-registration below does not register a block twice. This also
							// restores the blocks that were disabled on touch-down.
							for (int j = 0; j < arrayGameBlockSpritesIcon.length; j++)
							{
								arrayGameBlockSpritesIcon[j].setZIndex(1);
								unregisterTouchArea(arrayGameBlockSpritesIcon[j]);
							}
							for (int j = 0; j < arrayGameBlockSpritesIcon.length; j++)
							{
								registerTouchArea(arrayGameBlockSpritesIcon[j]);
							}
							SceneManager.getInstance().getCurrentScene().sortChildren();
							// is level completed?
							checkForLevelCompleted();
							// Completion is checked only after a drop, so a win can only be
							// triggered by a drag.
							return true;
						}
						return true;
					}
				};

				// Anchoring at the bottom-left makes setPosition place the block's corner at
				// (boxStartX, boxStartY), which the grid arithmetic relies on.
				arrayGameBlockSpritesIcon[startInt].setAnchorCenter(0, 0);
				arrayGameBlockSpritesIcon[startInt].setPosition(boxStartX, boxStartY);
				arrayXPositions[startInt] = (int) arrayGameBlockSpritesIcon[startInt].getX();
				arrayYPositions[startInt] = (int) arrayGameBlockSpritesIcon[startInt].getY();

				arrayGameBlockSpritesIcon[startInt].setCurrentTileIndex(startInt);  //--- set initial tile
				
				//	--- set the shuffled tile for this block
				for (int j = 0; j < arrayGameBlock.length; j++)
				{
					// Because arrayGameBlock is a permutation, exactly one j matches. The block
					// shows tile arrayGameBlock[slot], the slot records that tile, and the
					// slot-to-block map starts as the identity.
					if (arrayGameBlock[startInt] == j)
					{
						arrayGameBlockSpritesIcon[startInt].setCurrentTileIndex(j);
						arrayCurrectGameBlock[startInt] = j;
						arrayInCurrectGameBlock[j] = j;
					}
				}
				// The slot number becomes the block's permanent id; it does not change when blocks
				// are swapped.
				arrayGameBlockSpritesIcon[startInt].setUserData(startInt);

				registerTouchArea(arrayGameBlockSpritesIcon[startInt]);
				attachChild(arrayGameBlockSpritesIcon[startInt]);

				boxStartX += boxX;
			}
			boxStartX = 0;
			// Rows step by the cell width, so cells are square.
			boxStartY -= boxX;
		}
	}

	/**
	 * Returns the id of a block other than currectBlock whose bottom-left corner lies within half
	 * a width and half a height of (posX, posY), or -1 if none does. If several match, the last
	 * one in array order wins. For example, a 240-wide block at x = 240 accepts posX in (120,
	 * 360].
	 */
	private int calculateDropPosition(float posX, float posY, int currectBlock)
	{
		int blockNumber = -1;

		for (int i = 0; i < arrayGameBlockSpritesIcon.length; i++)
		{
			int tmpX = (int) arrayGameBlockSpritesIcon[i].getX() + (int) (arrayGameBlockSpritesIcon[i].getWidth() / 2);
			int tmpXmin = (int) arrayGameBlockSpritesIcon[i].getX() - (int) (arrayGameBlockSpritesIcon[i].getWidth() / 2);

			int tmpY = (int) arrayGameBlockSpritesIcon[i].getY() + (int) (arrayGameBlockSpritesIcon[i].getHeight() / 2);
			int tmpYmin = (int) arrayGameBlockSpritesIcon[i].getY() - (int) (arrayGameBlockSpritesIcon[i].getHeight() / 2);

			if (!arrayGameBlockSpritesIcon[i].getUserData().equals(currectBlock) && posX <= tmpX && posX > tmpXmin && posY <= tmpY && posY > tmpYmin)
			{
				blockNumber = (Integer) arrayGameBlockSpritesIcon[i].getUserData();
			}
		}
		return blockNumber;
	}

	private void createPops()
	{
		gameOverPopup();
		levelCompletedPopup();
		levelLastCompletedPopup();
		levelFinishFirstPopup();
		zoomPopup();
	}

	/**
	 * Shows the full-image hint overlay. Every block and footer button is disabled, so only the
	 * close button responds.
	 */
	private void openZoomPopup()
	{
		unregisterAllBlocks();

		gPopupBg.setVisible(true);
		gPopupBlock.setVisible(true);
		gPopupButton.setVisible(true);
		gPopupImgHint.setVisible(true);

		registerTouchArea(gPopupButton);
	}

	private void closeZoomPopup()
	{
		// After time has run out, the shared background stays visible and blocks stay disabled, so
		// the game-over overlay that uses the same gPopupBg is not uncovered.
		if (timeOut > 0)
		{
			registerAllBlocks();

			gPopupBg.setVisible(false);
		}
		gPopupBlock.setVisible(false);
		gPopupButton.setVisible(false);
		gPopupImgHint.setVisible(false);

		unregisterTouchArea(gPopupButton);
	}

	/**
	 * All four sprites start hidden and untouchable at z-index 101, above a dragged block;
	 * openZoomPopup and closeZoomPopup only toggle their visibility and the button's touch area.
	 */
	private void zoomPopup()
	{
		gPopupBg = new Sprite(0, 0, ResourcesManager.getInstance().game_popup_region, ResourcesManager.getInstance().vbom);
		gPopupBg.setAnchorCenter(0, 0);
		gPopupBg.setPosition(0, 0);
		gPopupBg.setZIndex(101);
		gPopupBg.setVisible(false);
		attachChild(gPopupBg);

		gPopupBlock = new Sprite(0, 0, ResourcesManager.getInstance().game_popup_block, ResourcesManager.getInstance().vbom);
		gPopupBlock.setAnchorCenter(0, 0);
		gPopupBlock.setPosition(11, 170);
		gPopupBlock.setZIndex(101);
		gPopupBlock.setVisible(false);
		attachChild(gPopupBlock);

		gPopupImgHint = new Sprite(0, 0, ResourcesManager.getInstance().game_popup_img_hint, ResourcesManager.getInstance().vbom);
		gPopupImgHint.setAnchorCenter(0, 0);
		gPopupImgHint.setScale(0.80f);
		gPopupImgHint.setPosition(48, 207);
		gPopupImgHint.setZIndex(101);
		gPopupImgHint.setVisible(false);
		attachChild(gPopupImgHint);

		gPopupButton = new Sprite(0, 0, ResourcesManager.getInstance().game_popup_button, ResourcesManager.getInstance().vbom)
		{
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent, float x, float y)
			{
				if (touchEvent.isActionDown())
				{
					buttonClickSound();
				}
				if (touchEvent.isActionUp())
				{
					closeZoomPopup();
				}

				return true;
			}
		};
		gPopupButton.setAnchorCenter(0, 0);
		gPopupButton.setPosition(395, 599);
		gPopupButton.setZIndex(101);
		gPopupButton.setVisible(false);
		attachChild(gPopupButton);
	}

	private void levelLastCompletedPopup()
	{
		gLastLevelCompleted = new Sprite(0, 0, ResourcesManager.getInstance().g_last_level_completed, ResourcesManager.getInstance().vbom);
		gLastLevelCompleted.setAnchorCenter(0, 0);
		gLastLevelCompleted.setPosition(61, 220);
		gLastLevelCompleted.setVisible(false);
		gLastLevelCompleted.setZIndex(102);
		attachChild(gLastLevelCompleted);

		gGameMore = new Sprite(0, 0, ResourcesManager.getInstance().g_more, ResourcesManager.getInstance().vbom)
		{
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent, float x, float y)
			{
				if (touchEvent.isActionDown())
				{
					buttonClickSound();
				}
				if (touchEvent.isActionUp())
				{
					// Opens a store search for the publisher through an ACTION_VIEW intent with a
					// market: URI.
					activity.startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:"
							+ APP_DEVELOPER)));
				}

				return true;
			}
		};
		gGameMore.setAnchorCenter(0, 0);
		gGameMore.setPosition(138, 165);
		gGameMore.setZIndex(102);
		gGameMore.setVisible(false);
		attachChild(gGameMore);
	}

	/**
	 * Moves startLevel forward one level if one exists. The level is saved and unlocked only when
	 * it is beyond the highest unlocked level, so replaying an old level does not lower endLevel.
	 */
	private void dbNextLevel()
	{
		int nextLevelTmp = startLevel + 1;
		if (nextLevelTmp <= countOfLevels)
		{
			// -- put new level
			if (nextLevelTmp > myDB.lastLevelIs(1))
			{
				myDB.putLastLevel(nextLevelTmp);
				myDB.unLockLevel(nextLevelTmp);
				endLevel = nextLevelTmp;
			}
			// end put new level

			currentLevelText.setText("Level: " + nextLevelTmp + " of " + countOfLevels);
			startLevel = nextLevelTmp;

		}
	}

	private void showLevelCompleted()
	{
		stopTimer();
		winnerSound();
		unregisterAllBlocks();
		// The alpha goes from 1 to 1, so the popup never fades; the modifier acts only as a
		// three-second delay whose finish advances and reloads the level.
		final AlphaModifier alphaMod = new AlphaModifier(3.0f, 1.0f, 1.0f);
		// On the last level there is no next level to load, so the final popup with its store
		// button is shown instead and the scene stays as it is.
		if (startLevel + 1 <= countOfLevels)
		{
			gLevelCompleted.registerEntityModifier(alphaMod);
			gLevelCompleted.setVisible(true);
			alphaMod.addModifierListener(new IModifier.IModifierListener<IEntity>()
			{
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
				{
				}

				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
				{
					dbNextLevel();
					nextLevel();
				}
			});
		}
		else
		{
			gPopupBg.setVisible(true);
			gLastLevelCompleted.setVisible(true);
			gGameMore.setVisible(true);

			registerTouchArea(gGameMore);
		}
	}

	/**
	 * Overlays the game-over image and refresh button on the shared background. Only the refresh
	 * button stays touchable, and it reloads the same level because the last-played level was not
	 * changed.
	 */
	private void showGameOverPopup()
	{
		loseSound();

		gPopupBg.setVisible(true);

		gGameRefresh.setVisible(true);
		gGameOver.setVisible(true);

		unregisterAllBlocks();
		registerTouchArea(gGameRefresh);
	}

	private void unregisterAllBlocks()
	{
		unregisterTouchArea(gBtnBack);
		unregisterTouchArea(gBtnLeft);
		unregisterTouchArea(gBtnZoom);
		unregisterTouchArea(gBtnRight);

		// arrayGameBlockSprites has the same blockCount length as the icon array, so this loop
		// covers every block.
		for (int x = 0; x < arrayGameBlockSprites.length; x++)
		{
			unregisterTouchArea(arrayGameBlockSpritesIcon[x]);
		}
	}

	private void registerAllBlocks()
	{
		registerTouchArea(gBtnBack);
		registerTouchArea(gBtnLeft);
		registerTouchArea(gBtnZoom);
		registerTouchArea(gBtnRight);

		for (int x = 0; x < arrayGameBlockSprites.length; x++)
		{
			registerTouchArea(arrayGameBlockSpritesIcon[x]);
		}
	}

	/**
	 * Counts the slots whose current tile equals the slot index; the level is complete only when
	 * all of them match.
	 */
	private void checkForLevelCompleted()
	{
		int repEquals = 0;
		for (int j = 0; j < arrayCurrectGameBlock.length; j++)
		{
			if (arrayCurrectGameBlock[j] == j)
			{
				repEquals++;
			}
		}
		if (arrayCurrectGameBlock.length == repEquals)
		{
			showLevelCompleted();
		}
	}

	private void levelCompletedPopup()
	{
		gLevelCompleted = new Sprite(0, 0, ResourcesManager.getInstance().g_level_completed, ResourcesManager.getInstance().vbom);
		gLevelCompleted.setAnchorCenter(0, 0);
		gLevelCompleted.setPosition(0, 118);
		gLevelCompleted.setZIndex(105);
		gLevelCompleted.setVisible(false);
		attachChild(gLevelCompleted);
	}

	private void levelFinishFirstPopup()
	{
		gFinishFirst = new Sprite(0, 0, ResourcesManager.getInstance().g_finish_level, ResourcesManager.getInstance().vbom);
		gFinishFirst.setAnchorCenter(0, 0);
		gFinishFirst.setPosition(62, 496);
		gFinishFirst.setZIndex(105);
		gFinishFirst.setVisible(false);
		attachChild(gFinishFirst);
	}

	/**
	 * Shown when the right arrow is pressed on the highest unlocked level. Both arrows are
	 * disabled for the two seconds the constant-alpha modifier runs, and re-enabled when it
	 * finishes.
	 */
	private void showLevelFinishFirstPopup()
	{
		unregisterTouchArea(gBtnLeft);
		unregisterTouchArea(gBtnRight);
		gFinishFirst.setVisible(true);

		final AlphaModifier alphaMod = new AlphaModifier(2.0f, 1.0f, 1.0f);
		gFinishFirst.registerEntityModifier(alphaMod);
		alphaMod.addModifierListener(new IModifier.IModifierListener<IEntity>()
		{
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
			{
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
			{
				gFinishFirst.setVisible(false);
				registerTouchArea(gBtnLeft);
				registerTouchArea(gBtnRight);
			}
		});
	}

	private void gameOverPopup()
	{
		gGameOver = new Sprite(0, 0, ResourcesManager.getInstance().g_game_over, ResourcesManager.getInstance().vbom);
		gGameOver.setAnchorCenter(0, 0);
		gGameOver.setPosition(62, 496);
		gGameOver.setZIndex(102);
		gGameOver.setVisible(false);
		attachChild(gGameOver);

		gGameRefresh = new Sprite(0, 0, ResourcesManager.getInstance().g_refresh, ResourcesManager.getInstance().vbom)
		{
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent, float x, float y)
			{
				if (touchEvent.isActionDown())
				{
					buttonClickSound();
				}
				if (touchEvent.isActionUp())
				{
					// Reloading the game scene rebuilds it from myDB, so the level restarts with a
					// fresh shuffle and a full clock.
					SceneManager.getInstance().loadGameScene(engine);
				}

				return true;
			}
		};
		gGameRefresh.setAnchorCenter(0, 0);
		gGameRefresh.setPosition(135, 450);
		gGameRefresh.setZIndex(102);
		gGameRefresh.setVisible(false);
		attachChild(gGameRefresh);
	}

	/**
	 * Saves startLevel as the last-played level and rebuilds the scene, which reads it back in
	 * createScene; nextLevel does the same, and both count toward the ads popup.
	 */
	private void prevLevel()
	{
		myDB.putLastPlayLevel(startLevel);

		SceneManager.getInstance().loadGameScene(engine);
		bannerCounterInc();
	}

	private void nextLevel()
	{
		myDB.putLastPlayLevel(startLevel);

		SceneManager.getInstance().loadGameScene(engine);
		bannerCounterInc();
	}

	private void prevNextLevel()
	{

	}

	private void scoreForGame()
	{

	}

	private void scoreGetFromDb()
	{
	}

	/**
	 * Every branch sets 180 seconds. The bar step is derived from it; for example, a
	 * 450-pixel-wide gFooter2 moves 2.5 pixels per second.
	 */
	private void timeForLevel()
	{
		if (startLevel == 1)
		{
			timeOut = 180;
		}
		else if (startLevel == 2)
		{
			timeOut = 180;
		}
		else if (startLevel == 3)
		{
			timeOut = 180;
		}
		else if (startLevel == 4)
		{
			timeOut = 180;
		}
		else if (startLevel == 5)
		{
			timeOut = 180;
		}
		else if (startLevel == 6)
		{
			timeOut = 180;
		}
		else if (startLevel == 7)
		{
			timeOut = 180;
		}
		else if (startLevel == 8)
		{
			timeOut = 180;
		}
		else if (startLevel == 9)
		{
			timeOut = 180;
		}
		else if (startLevel == 10)
		{
			timeOut = 180;
		}
		else if (startLevel == 11)
		{
			timeOut = 180;
		}
		else if (startLevel == 12)
		{
			timeOut = 180;
		}
		else if (startLevel == 13)
		{
			timeOut = 180;
		}
		else if (startLevel == 14)
		{
			timeOut = 180;
		}
		else if (startLevel == 15)
		{
			timeOut = 180;
		}
		else if (startLevel == 16)
		{
			timeOut = 180;
		}
		else if (startLevel == 17)
		{
			timeOut = 180;
		}
		else if (startLevel == 18)
		{
			timeOut = 180;
		}
		else if (startLevel == 19)
		{
			timeOut = 180;
		}
		else if (startLevel == 20)
		{
			timeOut = 180;
		}
		else if (startLevel == 21)
		{
			timeOut = 180;
		}
		else if (startLevel == 22)
		{
			timeOut = 180;
		}
		else if (startLevel == 23)
		{
			timeOut = 180;
		}
		else if (startLevel == 24)
		{
			timeOut = 180;
		}
		else if (startLevel == 25)
		{
			timeOut = 180;
		}
		else if (startLevel == 26)
		{
			timeOut = 180;
		}
		else if (startLevel == 27)
		{
			timeOut = 180;
		}
		else if (startLevel == 28)
		{
			timeOut = 180;
		}
		else if (startLevel == 29)
		{
			timeOut = 180;
		}
		else if (startLevel == 30)
		{
			timeOut = 180;
		}
		else if (startLevel == 31)
		{
			timeOut = 180;
		}
		else if (startLevel == 32)
		{
			timeOut = 180;
		}
		else if (startLevel == 33)
		{
			timeOut = 180;
		}
		else if (startLevel == 34)
		{
			timeOut = 180;
		}
		else if (startLevel == 35)
		{
			timeOut = 180;
		}
		else if (startLevel == 36)
		{
			timeOut = 180;
		}
		else if (startLevel == 37)
		{
			timeOut = 180;
		}
		else if (startLevel == 38)
		{
			timeOut = 180;
		}
		else if (startLevel == 39)
		{
			timeOut = 180;
		}
		else if (startLevel == 40)
		{
			timeOut = 180;
		}
		else
		{
			timeOut = 180;
		}

		timeOneStep = gFooter2.getWidth() / timeOut;

		timeText.setText("" + timeOut);
	}

	private void createGameBoxPositions()
	{
		// Levels 1-10 use 4 blocks, 11-20 use 9, 21-30 use 16 and 31-40 use 25; any other level
		// falls back to 16, matching the grid size in createPuzzleZone.
		if (startLevel <= 10)
		{
			blockCount = 4;
		}
		else if (startLevel >= 11 && startLevel <= 20)
		{
			blockCount = 9;
		}
		else if (startLevel >= 21 && startLevel <= 30)
		{
			blockCount = 16;
		}
		else if (startLevel >= 31 && startLevel <= 40)
		{
			blockCount = 25;
		}
		else
		{
			blockCount = 16;
		}

		arrayGameBlock = new int[blockCount]; //--- tile index for each block, shuffled below
		arrayCurrectGameBlock = new int[blockCount]; //--- tile currently shown at each block position
		arrayInCurrectGameBlock = new int[blockCount]; //--- block ids used to find the entries to swap
		arrayGameBlockSprites = new Sprite[blockCount];
		arrayGameBlockSpritesIcon = new AnimatedSprite[blockCount];  //--- the block sprites
		arrayXPositions = new int[blockCount];  //--- x positions of all blocks
		arrayYPositions = new int[blockCount];  //--- y positions of all blocks

		for (int i = 0; i < blockCount; i++)
		{
			arrayGameBlock[i] = i;
			arrayCurrectGameBlock[i] = 0;
			arrayGameBlockSprites[i] = null;
			arrayGameBlockSpritesIcon[i] = null;
			arrayXPositions[i] = 0;
			arrayYPositions[i] = 0;
		}

		// The arrays are refilled before shuffling on every call, so a recursive retry starts from
		// a fresh identity.
		shuffleArray(arrayGameBlock); // --- shuffle the tiles of all blocks
		
		//check for repeat
		int shuffleRepeat = 0;
		for (int i = 0; i < arrayGameBlock.length; i++)
		{
			Log.e("shuffle", arrayGameBlock[i] + "");
			if (arrayGameBlock[i] != i)
			{
				shuffleRepeat++;
			}
		}

		// A shuffle that moved nothing would start the level already solved, so the whole setup is
		// rebuilt. For 4 blocks this happens with a chance of 1 in 24.
		if (shuffleRepeat == 0)
		{
			Log.e("shuffle", "REPEAT SHUFFLE!");
			createGameBoxPositions();
		}

	}

	/**
	 * Fisher-Yates shuffle in place: each position from the end swaps with a random index at or
	 * before it. The final step, i = 0, always swaps the first element with itself.
	 */
	private void shuffleArray(int[] ar)
	{
		Random rnd = new Random();
		for (int i = ar.length - 1; i >= 0; i--)
		{
			int index = rnd.nextInt(i + 1);
			// Simple swap
			int a = ar[index];
			ar[index] = ar[i];
			ar[i] = a;
		}
	}

	private void createFonts()
	{

		// AndEngine sizes a Text's buffer from its initial string, so this 19-character template
		// holds any "Level: N of M" up to two-digit numbers, for example "Level: 40 of 40" at 15
		// characters.
		currentLevelText = new Text(0, 0, ResourcesManager.getInstance().fontGameTextAmount, "Level: 0123456789of", new TextOptions(
				HorizontalAlign.LEFT), ResourcesManager.getInstance().vbom);
		currentLevelText.setAnchorCenter(0, 0);
		currentLevelText.setPosition(210, 70);
		currentLevelText.setText("Level: " + startLevel + " of " + countOfLevels);
		attachChild(currentLevelText);

		// Ten characters of room; the 180-second countdown needs at most three.
		timeText = new Text(0, 0, ResourcesManager.getInstance().fontGameTextAmount, "0123456789", new TextOptions(
				HorizontalAlign.LEFT), ResourcesManager.getInstance().vbom);
		timeText.setAnchorCenter(0, 0);
		timeText.setPosition(73, 70);
		attachChild(timeText);

		// The first tick comes one second later, after createScene has set timeOut in
		// timeForLevel.
		startTimer();
	}

	private void stopTimer()
	{
		unregisterUpdateHandler(ourTimer);
		// Clearing the field after unregistering means a later stopTimer call only passes null to
		// unregisterUpdateHandler.
		ourTimer = null;
	}

	private void startTimer()
	{
		ourTimer = new TimerHandler(1.0f, true, new ITimerCallback()
		{

			@Override
			public void onTimePassed(TimerHandler pTimerHandler)
			{
				timeOut--;
				// Game over is shown once, because stopTimer removes this handler from inside its
				// own callback.
				if (timeOut <= 0)
				{
					showGameOverPopup();
					stopTimer();
				}
				timeText.setText("" + timeOut);
				// Moves the bar left by one step per second while keeping its y at 15.
				gFooter2.setPosition(gFooter2.getX() - timeOneStep, 15);
			}// end onTimePassed
		});
		registerUpdateHandler(ourTimer);
	}

	private void createFooterMenu()
	{
		Sprite gFooterBg = new Sprite(0, 0, ResourcesManager.getInstance().g_footer_block, ResourcesManager.getInstance().vbom);
		gFooterBg.setAnchorCenter(0, 0);
		gFooterBg.setPosition(0, 0);
		attachChild(gFooterBg);

		Sprite gControlLine = new Sprite(0, 0, ResourcesManager.getInstance().g_control_line, ResourcesManager.getInstance().vbom);
		gControlLine.setAnchorCenter(0, 0);
		gControlLine.setPosition(0, 223);
		attachChild(gControlLine);

		gBtnBack = new Sprite(0, 0, ResourcesManager.getInstance().g_btn_back, ResourcesManager.getInstance().vbom)
		{
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent, float x, float y)
			{
				if (touchEvent.isActionDown())
				{
					buttonClickSound();
				}
				if (touchEvent.isActionUp())
				{
					// The back button disables itself before switching scenes, so a second release
					// cannot trigger another load.
					GameScene.this.unregisterTouchArea(this);
					SceneManager.getInstance().loadMenuScene(engine);
				}

				return true;
			}
		};
		gBtnBack.setAnchorCenter(0, 0);
		gBtnBack.setPosition(6, 126);
		attachChild(gBtnBack);
		registerTouchArea(gBtnBack);

		gBtnLeft = new Sprite(0, 0, ResourcesManager.getInstance().g_btn_left, ResourcesManager.getInstance().vbom)
		{
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent, float x, float y)
			{
				if (touchEvent.isActionDown())
				{
					buttonClickSound();
				}
				if (touchEvent.isActionUp())
				{
					// The level is lowered and shown before prevLevel saves it and reloads the
					// scene; nothing happens on level 1.
					if (startLevel > 1)
					{
						// ----------- put new Level
						startLevel--;
						currentLevelText.setText("Level: " + startLevel + " of " + countOfLevels);
						// ----------- refresh the game
						stopTimer();
						prevLevel();
					}
				}
				return true;
			}
		};
		gBtnLeft.setAnchorCenter(0, 0);
		gBtnLeft.setPosition(146, 126);
		attachChild(gBtnLeft);
		registerTouchArea(gBtnLeft);

		gBtnZoom = new Sprite(0, 0, ResourcesManager.getInstance().g_btn_zoom, ResourcesManager.getInstance().vbom)
		{
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent, float x, float y)
			{
				if (touchEvent.isActionDown())
				{
					buttonClickSound();
				}

				if (touchEvent.isActionUp())
				{
					openZoomPopup();
				}
				return true;
			}
		};
		gBtnZoom.setAnchorCenter(0, 0);
		gBtnZoom.setPosition(241, 126);
		attachChild(gBtnZoom);
		registerTouchArea(gBtnZoom);

		gBtnRight = new Sprite(0, 0, ResourcesManager.getInstance().g_btn_right, ResourcesManager.getInstance().vbom)
		{
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent, float x, float y)
			{
				if (touchEvent.isActionDown())
				{
					buttonClickSound();
				}

				if (touchEvent.isActionUp())
				{
					if (startLevel < countOfLevels)
					{
						// Moving past the highest unlocked level is refused with a popup; below
						// it, the right arrow saves the next level and reloads the scene.
						if (startLevel == endLevel)
						{
							showLevelFinishFirstPopup();
						}
						else
						{
							// ----------- put new Level
							startLevel++;
							currentLevelText.setText("Level: " + startLevel + " of " + countOfLevels);
							// ----------- refresh the game
							stopTimer();
							nextLevel();
						}

					}
				}
				return true;
			}
		};
		gBtnRight.setAnchorCenter(0, 0);
		gBtnRight.setPosition(336, 126);
		attachChild(gBtnRight);
		registerTouchArea(gBtnRight);

		gClock = new Sprite(0, 0, ResourcesManager.getInstance().g_clock, ResourcesManager.getInstance().vbom);
		gClock.setAnchorCenter(0, 0);
		gClock.setPosition(17, 70);
		attachChild(gClock);

		gFooter1 = new Sprite(0, 0, ResourcesManager.getInstance().g_footer_1, ResourcesManager.getInstance().vbom);
		gFooter1.setAnchorCenter(0, 0);
		gFooter1.setPosition(21, 17);
		attachChild(gFooter1);

		gFooter2 = new Sprite(0, 0, ResourcesManager.getInstance().g_footer_2, ResourcesManager.getInstance().vbom);
		gFooter2.setAnchorCenter(0, 0);
		gFooter2.setPosition(15, 15);
		attachChild(gFooter2);

		gFooter3 = new Sprite(0, 0, ResourcesManager.getInstance().g_footer_3, ResourcesManager.getInstance().vbom);
		gFooter3.setAnchorCenter(0, 0);
		gFooter3.setPosition(0, 0);
		attachChild(gFooter3);
	}

	private void createBackground()
	{
		Sprite tmpBg = new Sprite(0, 0, ResourcesManager.getInstance().game_background_region, ResourcesManager.getInstance().vbom)
		{
			@Override
			protected void preDraw(GLState pGLState, Camera pCamera)
			{
				super.preDraw(pGLState, pCamera);
				// Dithering is enabled only while this background sprite is drawn.
				pGLState.enableDither();
			}
		};
		tmpBg.setAnchorCenter(0, 0);
		tmpBg.setPosition(0, 0);
		attachChild(tmpBg);
	}

	@Override
	public void onBackKeyPressed()
	{
		SceneManager.getInstance().loadMenuScene(engine);
	}

	// ---------------------------------------
	// GETTERS AND SETTERS
	// ---------------------------------------

	@Override
	public SceneManager.SceneType getSceneType()
	{
		return SceneManager.SceneType.SCENE_GAME;
	}

	@Override
	public void disposeScene()
	{
	}

	/**
	 * Receives touches that no registered touch area consumed, such as a drag whose finger has
	 * left the block's area. A move keeps the dragged block under the finger. A release there
	 * always returns the block to its stored position without swapping, and turns blocks back on
	 * only while time remains.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent)
	{

		if (pSceneTouchEvent.isActionMove())
		{
			if (puzzleTouched)
			{
				puzzleMoveSprite.setPosition(pSceneTouchEvent.getX() - puzzleMoveSprite.getWidth() / 2, pSceneTouchEvent.getY()
						- puzzleMoveSprite.getHeight() / 2);
			}

			Log.e("myApp", "tut");
		}

		if (pSceneTouchEvent.isActionDown())
		{

		}

		if (pSceneTouchEvent.isActionUp())
		{
			if (puzzleTouched)
			{
				puzzleTouched = false;

				puzzleMoveSprite.setPosition(arrayXPositions[((Integer) puzzleMoveSprite.getUserData()).intValue()],
						arrayYPositions[((Integer) puzzleMoveSprite.getUserData()).intValue()]);

				for (int j = 0; j < arrayGameBlockSpritesIcon.length; j++)
				{
					arrayGameBlockSpritesIcon[j].setZIndex(1);
					unregisterTouchArea(arrayGameBlockSpritesIcon[j]);
				}

				if (timeOut > 0)
				{
					for (int j = 0; j < arrayGameBlockSpritesIcon.length; j++)
					{
						registerTouchArea(arrayGameBlockSpritesIcon[j]);
					}
				}
				SceneManager.getInstance().getCurrentScene().sortChildren();
			}
		}

		// Returning false leaves the event unconsumed.
		return false;
	}

	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY)
	{
		// No menu item ids are handled, so every click returns false.
		switch (pMenuItem.getID())
		{
			default:
				return false;
		}
	}

	/**
	 * Plays only when the sound flag in MainMenuScene is on, at 0.3 volume; the win sound uses
	 * 0.2, and the lose sound keeps its current volume.
	 */
	static void buttonClickSound()
	{
		if (MainMenuScene.booleanSounds)
		{
			ResourcesManager.getInstance().buttonClickSound.setVolume(0.3f);
			ResourcesManager.getInstance().buttonClickSound.play();
		}
	}

	private static void winnerSound()
	{
		if (MainMenuScene.booleanSounds)
		{
			ResourcesManager.getInstance().winnerSound.setVolume(0.2f);
			ResourcesManager.getInstance().winnerSound.play();
		}
	}

	private static void loseSound()
	{
		if (MainMenuScene.booleanSounds)
		{
			ResourcesManager.getInstance().loseSound.play();
		}
	}

	/**
	 * Counts level loads on the activity; on every fourth one the counter resets to 0 and the
	 * activity's ads popup is shown.
	 */
	private void bannerCounterInc()
	{
		resourcesManager.activity.bannerShowCounter++;

		Log.e("counter", resourcesManager.activity.bannerShowCounter + "");
		if (resourcesManager.activity.bannerShowCounter >= 4)
		{
			resourcesManager.activity.bannerShowCounter = 0;
			resourcesManager.activity.showAdsPopup();
		}
	}
}
