/*
 * Holds one shared set of AndEngine engine references plus every texture, font, sound and music
 * object used by the splash, menu and game screens. prepareManager must run first, because every
 * loader reads activity (and the game loader also reads myDB) from the fields it sets. Each
 * graphics loader follows the same sequence: set the asset base path on the static region factory,
 * create an atlas, register regions from image assets, pack the atlas with the Black Pawn builder,
 * then load it to the GPU. The game loader reads the last played level from the database to choose
 * which puzzle image to cut and into how many tiles. The unload methods free GPU textures, and
 * loadMenuTextures reloads the menu atlases that were built earlier.
 */
package com.fenberio.puzzlesgames;

import android.graphics.Color;
import android.os.Vibrator;
import android.util.Log;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

/**
 * Scenes read the public fields directly after the matching load method has run, so a field stays
 * null until its loader has completed.
 */
public class ResourcesManager {
	//---------------------------------------------
	// VARIABLES
	//---------------------------------------------

	private static final ResourcesManager INSTANCE = new ResourcesManager();

	/**
	 * These four references, together with myDB, are only assigned by prepareManager and are null
	 * before it runs.
	 */
	public Engine engine;
	public GameActivity activity;
	public Camera camera;
	public VertexBufferObjectManager vbom;

	// ---------------------------------------------
	// TEXTURES & TEXTURE REGIONS
	// ---------------------------------------------

	public Font fontLevelInt,fontLevelIntBlack;
	public Font font,fontLevelWhite,fontLevelBlack;
	
	// Loading
	public BuildableBitmapTextureAtlas loadingTextureAtlas;
	/**
	 * Set by loadMenuFonts, not by a splash or game loader.
	 */
	public ITextureRegion loading_region;
	
	// Splash
	private BitmapTextureAtlas splashTextureAtlas;
	/**
	 * Reset to null by unloadSplashScreen, so it must not be used after the splash is unloaded.
	 */
	public ITextureRegion splash_region;

	// Menu
	private BuildableBitmapTextureAtlas menuTextureAtlas;
	/**
	 * Holds the four menu buttons and all four rate popup images, so all of them must fit together
	 * in 1024x1024 or the build fails.
	 */
	private BuildableBitmapTextureAtlas menuButtonTextureAtlas;
	public ITextureRegion menu_background_region;
	public ITextureRegion menu_popup_text, menu_popup_rate_bg;
	/**
	 * Each of these is cut into 1 column and 2 rows, giving two frames stacked vertically; for
	 * example, a 200x160 image yields two 200x80 frames.
	 */
	public ITiledTextureRegion menu_play_button,menu_more_app_button,menu_quit_button,menu_sound_button;
	public ITiledTextureRegion menu_popup_rate_button,menu_popup_later_button;
	
	// Game
	public BuildableBitmapTextureAtlas gameTextureAtlas;
	public BuildableBitmapTextureAtlas gameTwoTextureAtlas;
	/**
	 * At 512x512 it holds only the uncut hint image of the current puzzle, so one puzzle image
	 * must fit in 512x512.
	 */
	public BuildableBitmapTextureAtlas gameThreeTextureAtlas;
	public ITextureRegion game_background_region, game_popup_block, game_popup_button;
	public ITextureRegion g_game_over, g_refresh, g_level_completed;
	public ITextureRegion g_footer_1,g_footer_2,g_footer_3,g_footer_4, g_footer_5;
	public ITextureRegion g_control_line, g_btn_back, g_btn_zoom, g_btn_left, g_btn_right, g_back_button,g_clock, g_footer_block;
	public ITextureRegion g_finish_level, g_last_level_completed,game_popup_region,g_more;
	
	/**
	 * The whole puzzle picture for the current level, loaded from the same asset file that
	 * g_icon_list cuts into tiles.
	 */
	public ITextureRegion game_popup_img_hint;
	/**
	 * The current puzzle picture split into an N by N grid, with N between 2 and 5 depending on
	 * the level; for example, 3x3 gives 9 tiles.
	 */
	public ITiledTextureRegion g_icon_list;

	// Fonts
	public Font fontGameTextAmount;


	// Sounds
	public Sound buttonClickSound;
	/**
	 * winnerSound doubles as the marker in loadGameAudio that a previous game load created all
	 * three game sounds.
	 */
	public Sound winnerSound;
	public Sound loseSound;

	// Music
	public Music backgroundMusic;
	
	/**
	 * Supplies the last played level that selects the puzzle in loadGameGraphics.
	 */
	public myDatabase myDB;
	/**
	 * Obtained in loadMenuResources, so it is null until the menu has been loaded once.
	 */
	public Vibrator vibr;

	//---------------------------------------------
	// FUNCTIONS
	//---------------------------------------------
	public void loadMenuResources() {
		
		// getSystemService returns Object, so the result is cast to Vibrator.
		vibr = (Vibrator) activity.getSystemService(GameActivity.VIBRATOR_SERVICE);
		// Each helper sets the factory base path it needs itself, so their relative order does not
		// affect which folder assets are read from.
		loadMenuGraphics();
		loadMenuAudio();
		loadMenuFonts();
	}

	/**
	 * Graphics, fonts and sounds are created fresh on each call, so calling this again after a
	 * level change picks up the new puzzle image.
	 */
	public void loadGameResources() {
		loadGameGraphics();
		loadGameFonts();
		loadGameAudio();
	}

	private void loadMenuGraphics() {
		// The base path is static state shared by every caller of the factory, so it must be set
		// immediately before the createFromAsset calls that depend on it.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");

		// A buildable atlas only records the sources here; the regions get their positions when
		// build runs below.
		menuTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);	
		menu_background_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "bg.png");
		
		menuButtonTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		// The arguments 1 and 2 are tile columns and rows.
		menu_play_button = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(menuButtonTextureAtlas, activity, "button_1.png", 1, 2);
		menu_more_app_button = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(menuButtonTextureAtlas, activity, "button_2.png", 1, 2);
		menu_quit_button = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(menuButtonTextureAtlas, activity, "button_3.png", 1, 2);
		menu_sound_button = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(menuButtonTextureAtlas, activity, "button_sound.png", 1, 2);
		
		
		
		// The rate popup images share the button atlas rather than the background atlas.
		menu_popup_rate_bg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuButtonTextureAtlas, activity, "g_rate_bg.png");
		menu_popup_text = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuButtonTextureAtlas, activity, "g_rate_popup.png");
		menu_popup_rate_button = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(menuButtonTextureAtlas, activity, "g_rate_button.png", 1, 2);
		menu_popup_later_button = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(menuButtonTextureAtlas, activity, "g_rate_close.png", 1, 2);
		
		try {
			// Arguments are border spacing 0, source spacing 1 and source padding 1; build throws
			// if the registered images cannot all be packed into the atlas size.
			menuTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 1));
			menuButtonTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 1));
			// Loading comes after both builds because an unbuilt buildable atlas has no packed
			// layout to upload.
			menuTextureAtlas.load();
			menuButtonTextureAtlas.load();	
		} catch (TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		
		

	}

	/**
	 * The background music and the click sound are both created in one try block; if the music
	 * asset fails, the click sound is not created either.
	 */
	private void loadMenuAudio() {
		try {
			// If this throws, backgroundMusic keeps its previous value, which is null on the first
			// call.
			backgroundMusic = MusicFactory.createMusicFromAsset(activity.getMusicManager(), activity, "mfx/bg_music.ogg");
			buttonClickSound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "mfx/two_blocks.ogg");
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
	private void loadGameGraphics() {
		// The returned number drives the switch below; any value outside 1 to 40 selects the
		// default branch.
		int myLevel = myDB.lastLevelPlayIs(1);
		
		// Only the background comes from gfx/level/; the path is switched before every other game
		// image is registered.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/level/");
		
		gameTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		gameTwoTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		// The third atlas is smaller because it only receives the single hint image.
		gameThreeTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
		game_background_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "game_bg.png");
	
		
		// Changing the path here affects all later region factory calls in this method, including
		// the puzzle images in the switch.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/game/");
		
		g_game_over = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "g_game_over.png");
		g_refresh = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "g_refresh.png");
		g_level_completed = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "g_well_done.png");
		g_finish_level =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "g_finish_level.png");
		game_popup_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "g_popup_bg.png");
		game_popup_block = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTwoTextureAtlas, activity, "g_popup_block.png");
		game_popup_button = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTwoTextureAtlas, activity, "g_popup_button.png");
		g_last_level_completed =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTwoTextureAtlas, activity, "g_genius.png");
		g_more =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTwoTextureAtlas, activity, "g_more.png");
		
		// Logs the chosen level at error priority under a fixed tag.
		Log.e("my app", "currentLevel = " + myLevel);
		// Levels 1 to 10 use puzzles 1 to 10 in 2x2, 11 to 20 use puzzles 11 to 20 in 3x3, 21 to
		// 30 reuse puzzles 1 to 10 in 4x4, and 31 to 40 reuse 11 to 20 in 5x5; for example, level
		// 27 loads g_puzzle_7.png as 16 tiles.
		switch (myLevel)
		{
			case 1:
				// The same asset is registered twice: once tiled into gameTwoTextureAtlas for the
				// pieces and once whole into gameThreeTextureAtlas for the hint.
				g_icon_list = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTwoTextureAtlas, activity, "g_puzzle_1.png", 2, 2);	
				game_popup_img_hint = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameThreeTextureAtlas, activity, "g_puzzle_1.png");
			    break;
			case 2:
				g_icon_list = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTwoTextureAtlas, activity, "g_puzzle_2.png", 2, 2);	
				game_popup_img_hint = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameThreeTextureAtlas, activity, "g_puzzle_2.png");
			    break;
			case 3:
				g_icon_list = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTwoTextureAtlas, activity, "g_puzzle_3.png", 2, 2);
				game_popup_img_hint = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameThreeTextureAtlas, activity, "g_puzzle_3.png");
			    break;
			case 4:
				g_icon_list = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTwoTextureAtlas, activity, "g_puzzle_4.png", 2, 2);
				game_popup_img_hint = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameThreeTextureAtlas, activity, "g_puzzle_4.png");
			    break;
			case 5:
				g_icon_list = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTwoTextureAtlas, activity, "g_puzzle_5.png", 2, 2);
				game_popup_img_hint = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameThreeTextureAtlas, activity, "g_puzzle_5.png");
			    break;
			case 6:
				g_icon_list = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTwoTextureAtlas, activity, "g_puzzle_6.png", 2, 2);	
				game_popup_img_hint = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameThreeTextureAtlas, activity, "g_puzzle_6.png");
			    break;
			case 7:
				g_icon_list = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTwoTextureAtlas, activity, "g_puzzle_7.png", 2, 2);	
				game_popup_img_hint = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameThreeTextureAtlas, activity, "g_puzzle_7.png");
			    break;
			case 8:
				g_icon_list = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTwoTextureAtlas, activity, "g_puzzle_8.png", 2, 2);
				game_popup_img_hint = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameThreeTextureAtlas, activity, "g_puzzle_8.png");
			    break;
			case 9:
				g_icon_list = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTwoTextureAtlas, activity, "g_puzzle_9.png", 2, 2);
				game_popup_img_hint = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameThreeTextureAtlas, activity, "g_puzzle_9.png");
			    break;
			case 10:
				g_icon_list = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTwoTextureAtlas, activity, "g_puzzle_10.png", 2, 2);	
				game_popup_img_hint = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameThreeTextureAtlas, activity, "g_puzzle_10.png");
			    break;
			case 11:
				// From level 11 the grid grows to 3x3, so each puzzle image is divided into 9
				// pieces.
				g_icon_list = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTwoTextureAtlas, activity, "g_puzzle_11.png", 3, 3);
				game_popup_img_hint = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameThreeTextureAtlas, activity, "g_puzzle_11.png");
			    break;
			case 12:
				g_icon_list = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTwoTextureAtlas, activity, "g_puzzle_12.png", 3, 3);	
				game_popup_img_hint = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameThreeTextureAtlas, activity, "g_puzzle_12.png");
			    break;
			case 13:
				g_icon_list = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTwoTextureAtlas, activity, "g_puzzle_13.png", 3, 3);
				game_popup_img_hint = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameThreeTextureAtlas, activity, "g_puzzle_13.png");
			    break;
			case 14:
				g_icon_list = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTwoTextureAtlas, activity, "g_puzzle_14.png", 3, 3);
				game_popup_img_hint = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameThreeTextureAtlas, activity, "g_puzzle_14.png");
			    break;
			case 15:
				g_icon_list = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTwoTextureAtlas, activity, "g_puzzle_15.png", 3, 3);
				game_popup_img_hint = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameThreeTextureAtlas, activity, "g_puzzle_15.png");
			    break;
			case 16:
				g_icon_list = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTwoTextureAtlas, activity, "g_puzzle_16.png", 3, 3);	
				game_popup_img_hint = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameThreeTextureAtlas, activity, "g_puzzle_16.png");
			    break;
			case 17:
				g_icon_list = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTwoTextureAtlas, activity, "g_puzzle_17.png", 3, 3);
				game_popup_img_hint = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameThreeTextureAtlas, activity, "g_puzzle_17.png");
			    break;
			case 18:
				g_icon_list = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTwoTextureAtlas, activity, "g_puzzle_18.png", 3, 3);
				game_popup_img_hint = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameThreeTextureAtlas, activity, "g_puzzle_18.png");
			    break;
			case 19:
				g_icon_list = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTwoTextureAtlas, activity, "g_puzzle_19.png", 3, 3);	
				game_popup_img_hint = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameThreeTextureAtlas, activity, "g_puzzle_19.png");
			    break;
			case 20:
				g_icon_list = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTwoTextureAtlas, activity, "g_puzzle_20.png", 3, 3);
				game_popup_img_hint = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameThreeTextureAtlas, activity, "g_puzzle_20.png");
			    break;
			case 21:
				// Level 21 reuses the first puzzle image but cuts it into 4x4, or 16 pieces.
				g_icon_list = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTwoTextureAtlas, activity, "g_puzzle_1.png", 4, 4);
				game_popup_img_hint = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameThreeTextureAtlas, activity, "g_puzzle_1.png");
			    break;
			case 22:
				g_icon_list = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTwoTextureAtlas, activity, "g_puzzle_2.png", 4, 4);	
				game_popup_img_hint = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameThreeTextureAtlas, activity, "g_puzzle_2.png");
			    break;
			case 23:
				g_icon_list = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTwoTextureAtlas, activity, "g_puzzle_3.png", 4, 4);
				game_popup_img_hint = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameThreeTextureAtlas, activity, "g_puzzle_3.png");
			    break;
			case 24:
				g_icon_list = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTwoTextureAtlas, activity, "g_puzzle_4.png", 4, 4);
				game_popup_img_hint = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameThreeTextureAtlas, activity, "g_puzzle_4.png");
			    break;
			case 25:
				g_icon_list = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTwoTextureAtlas, activity, "g_puzzle_5.png", 4, 4);
				game_popup_img_hint = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameThreeTextureAtlas, activity, "g_puzzle_5.png");
			    break;
			case 26:
				g_icon_list = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTwoTextureAtlas, activity, "g_puzzle_6.png", 4, 4);	
				game_popup_img_hint = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameThreeTextureAtlas, activity, "g_puzzle_6.png");
			    break;
			case 27:
				g_icon_list = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTwoTextureAtlas, activity, "g_puzzle_7.png", 4, 4);	
				game_popup_img_hint = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameThreeTextureAtlas, activity, "g_puzzle_7.png");
			    break;
			case 28:
				g_icon_list = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTwoTextureAtlas, activity, "g_puzzle_8.png", 4, 4);
				game_popup_img_hint = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameThreeTextureAtlas, activity, "g_puzzle_8.png");
			    break;
			case 29:
				g_icon_list = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTwoTextureAtlas, activity, "g_puzzle_9.png", 4, 4);
				game_popup_img_hint = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameThreeTextureAtlas, activity, "g_puzzle_9.png");
			    break;
			case 30:
				g_icon_list = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTwoTextureAtlas, activity, "g_puzzle_10.png", 4, 4);	
				game_popup_img_hint = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameThreeTextureAtlas, activity, "g_puzzle_10.png");
			    break;
			case 31:
				// From level 31 the grid is 5x5, giving 25 pieces of g_puzzle_11.png.
				g_icon_list = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTwoTextureAtlas, activity, "g_puzzle_11.png", 5, 5);
				game_popup_img_hint = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameThreeTextureAtlas, activity, "g_puzzle_11.png");
			    break;
			case 32:
				g_icon_list = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTwoTextureAtlas, activity, "g_puzzle_12.png", 5, 5);	
				game_popup_img_hint = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameThreeTextureAtlas, activity, "g_puzzle_12.png");
			    break;
			case 33:
				g_icon_list = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTwoTextureAtlas, activity, "g_puzzle_13.png", 5, 5);
				game_popup_img_hint = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameThreeTextureAtlas, activity, "g_puzzle_13.png");
			    break;
			case 34:
				g_icon_list = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTwoTextureAtlas, activity, "g_puzzle_14.png", 5, 5);
				game_popup_img_hint = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameThreeTextureAtlas, activity, "g_puzzle_14.png");
			    break;
			case 35:
				g_icon_list = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTwoTextureAtlas, activity, "g_puzzle_15.png", 5, 5);
				game_popup_img_hint = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameThreeTextureAtlas, activity, "g_puzzle_15.png");
			    break;
			case 36:
				g_icon_list = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTwoTextureAtlas, activity, "g_puzzle_16.png", 5, 5);	
				game_popup_img_hint = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameThreeTextureAtlas, activity, "g_puzzle_16.png");
			    break;
			case 37:
				g_icon_list = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTwoTextureAtlas, activity, "g_puzzle_17.png", 5, 5);
				game_popup_img_hint = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameThreeTextureAtlas, activity, "g_puzzle_17.png");
			    break;
			case 38:
				g_icon_list = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTwoTextureAtlas, activity, "g_puzzle_18.png", 5, 5);
				game_popup_img_hint = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameThreeTextureAtlas, activity, "g_puzzle_18.png");
			    break;
			case 39:
				g_icon_list = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTwoTextureAtlas, activity, "g_puzzle_19.png", 5, 5);	
				game_popup_img_hint = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameThreeTextureAtlas, activity, "g_puzzle_19.png");
			    break;
			case 40:
				g_icon_list = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTwoTextureAtlas, activity, "g_puzzle_20.png", 5, 5);
				game_popup_img_hint = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameThreeTextureAtlas, activity, "g_puzzle_20.png");
			    break;
			default:
				// Levels 0, negative values or anything above 40 fall back to puzzle 1 in a 4x4
				// grid, the same result as level 21.
				g_icon_list = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTwoTextureAtlas, activity, "g_puzzle_1.png", 4, 4);
				game_popup_img_hint = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameThreeTextureAtlas, activity, "g_puzzle_1.png");
				break;
		}
		
		// These controls share gameTwoTextureAtlas with the puzzle tiles, so the puzzle image plus
		// all of them must fit in 1024x1024.
		g_footer_block = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTwoTextureAtlas, activity, "g_footer_block.png");
		g_control_line = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTwoTextureAtlas, activity, "g_control_line.png");
		g_btn_back =   BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTwoTextureAtlas, activity, "g_btn_back.png");
		g_btn_left =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTwoTextureAtlas, activity, "g_btn_left.png");
		g_btn_zoom =   BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTwoTextureAtlas, activity, "g_btn_zoom.png");
		g_btn_right = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTwoTextureAtlas, activity, "g_btn_right.png");
		g_clock = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTwoTextureAtlas, activity, "g_clock.png");
		
		// The footers are registered in the same atlas as the controls, after the level-dependent
		// puzzle image.
		g_footer_1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTwoTextureAtlas, activity, "g_footer_1.png");
		g_footer_2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTwoTextureAtlas, activity, "g_footer_2.png");
		g_footer_3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTwoTextureAtlas, activity, "g_footer_3.png");
		

		try {
			// All three atlases are built before any is loaded; a failure in one build skips the
			// loads of all three.
			gameTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 1));
			gameTwoTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 1));
			gameThreeTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 1));
			gameTextureAtlas.load();
			gameTwoTextureAtlas.load();
			gameThreeTextureAtlas.load();	
		} catch (TextureAtlasBuilderException e) {
			// After a logged failure the game regions exist but their atlases are not on the GPU.
			Debug.e(e);
		}
	}

	private void loadGameFonts() {
		// FontFactory keeps its own base path, separate from the texture region factory path set
		// elsewhere.
		FontFactory.setAssetBasePath("font/");
		
		// The glyph texture is 256x256 with premultiplied alpha filtering and is created anew on
		// each call.
		ITexture  gameTextFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Size 40, antialiasing on, fill color rgb(48,75,81), stroke width 0 and a stroke color
		// equal to the fill, so the text renders as a single solid color.
		fontGameTextAmount = FontFactory.createStrokeFromAsset(activity.getFontManager(), gameTextFontTexture, activity.getAssets(), "font.ttf", 40, true,  Color.rgb(48,75,81),0,  Color.rgb(48,75,81));
		// Uploads the font texture; unloadGameTextures is the matching call that releases it.
		fontGameTextAmount.load();
		
	}

	/**
	 * Creates or recreates the three sounds used during play.
	 */
	private void loadGameAudio() {
		try {
			// On the first call winnerSound is null and nothing is released; on later calls all
			// three previous sounds are released before new ones replace them.
			if (winnerSound != null) {
				buttonClickSound.release();
				winnerSound.release();
				loseSound.release();
			}
			// Recreated here even though loadMenuAudio already made one from the same asset.
			buttonClickSound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "mfx/two_blocks.ogg");
			winnerSound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "mfx/next_level.ogg");
			loseSound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "mfx/game_over.ogg");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses a plain atlas with an explicit 0,0 position, so no build step is needed before load.
	 */
	public void loadSplashScreen() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		splashTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		// splash.png must fit within the 1024x1024 atlas at its top-left corner.
		splash_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(splashTextureAtlas, activity, "splash.png", 0, 0);
		splashTextureAtlas.load();
	}

	/**
	 * Must follow loadSplashScreen, since splashTextureAtlas is otherwise null and unload would
	 * throw.
	 */
	public void unloadSplashScreen() {
		splashTextureAtlas.unload();
		splash_region = null;
	}

	/**
	 * Stores the references on the singleton; calling it again overwrites them for all later
	 * loads.
	 */
	public static void prepareManager(Engine engine, GameActivity activity, Camera camera, VertexBufferObjectManager vbom, myDatabase myDB) {
		getInstance().engine = engine;
		getInstance().activity = activity;
		getInstance().camera = camera;
		getInstance().vbom = vbom;
		getInstance().myDB = myDB;
	}

	/**
	 * The instance is created eagerly at class load, so every caller gets the same object.
	 */
	public static ResourcesManager getInstance() {
		return INSTANCE;
	}

	/**
	 * Despite its name, this method loads only the loading.png image into its own atlas from gfx/.
	 */
	private void loadMenuFonts() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		loadingTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
	
		// The region gets its position only when the atlas is built below.
		loading_region= BitmapTextureAtlasTextureRegionFactory.createFromAsset(loadingTextureAtlas, activity, "loading.png");
		
		try {
			loadingTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 1));
			
			loadingTextureAtlas.load();
		} catch (TextureAtlasBuilderException e) {
			Debug.e(e);
		}
	}

	/**
	 * Any exception is swallowed, including the case where the menu was never loaded and the
	 * atlases are null; if the first unload throws, the second is skipped.
	 */
	public void unloadMenuTextures() {
		
		
		
		try{
			menuTextureAtlas.unload();
			menuButtonTextureAtlas.unload();
		}catch(Exception e){}
	
	}

	/**
	 * Unloads the game font and all three game atlases in order; an exception in any call silently
	 * skips those after it.
	 */
	public void unloadGameTextures() {
		
		 
		try{
			fontGameTextAmount.unload();
			gameTextureAtlas.unload();
			gameTwoTextureAtlas.unload();
			gameThreeTextureAtlas.unload();
		}catch(Exception e){}
	}

	/**
	 * Reloads atlases that were already built, so the existing menu regions keep their
	 * coordinates; it requires loadMenuGraphics to have run, or the atlases are null.
	 */
	public void loadMenuTextures() {
		menuTextureAtlas.load();
		menuButtonTextureAtlas.load();
	}

}
