/*
 * Single controller for the game's lifecycle: it loads resources once, builds each level, and
 * moves between menu, play and pause. bindActivity must run before anything else, because
 * refreshAd uses the stored activity. The first bind does one-time setup: it registers for four
 * game events and menu-key batches, parses every level XML, and links the achievements. Each later
 * bind rebuilds the menu level only when state is null or MainMenu. It then copies the selected
 * character's animation bitmaps into the shared atlas texture. Events drive the flow from there:
 * MainMenu and Restart rebuild the level, NewGame starts play, and RagdollDied records the score
 * and shows the result screen.
 */
package com.brarotra.megajump.game;

import android.graphics.Bitmap;
import android.opengl.GLES11;
import android.opengl.GLUtils;
import android.view.KeyEvent;

import com.brarotra.achievements.AchievementManager;
import com.brarotra.framework.entity.EventDispatcher;
import com.brarotra.framework.update.UpdateScheduler;
import com.brarotra.framework.event.Event;
import com.brarotra.framework.event.EventListener;
import com.brarotra.framework.event.EventManager;
import com.brarotra.framework.event.GameEvent;
import com.brarotra.framework.graphics.GraphicsContext;
import com.brarotra.framework.graphics.atlas.AtlasManager;
import com.brarotra.framework.graphics.atlas.AtlasRegion;
import com.brarotra.framework.graphics.bitmap.BitmapLoader;
import com.brarotra.framework.xml.XmlLoader;
import com.brarotra.framework.input.BatchListener;
import com.brarotra.framework.input.InputManager;
import com.brarotra.framework.scene.Screen;
import com.brarotra.framework.util.ReflectionUtils;
import com.brarotra.hyperjumplite.MainActivity;
import com.brarotra.hyperjumplite.R;
import com.brarotra.megajump.GLScreenView;
import com.brarotra.megajump.achievements.AchievementHelper;
import com.brarotra.megajump.achievements.CountAchievement;
import com.brarotra.megajump.achievements.RangedAchievement;
import com.brarotra.megajump.achievements.ThresholdAchievement;
import com.brarotra.megajump.action.PlayerController;
import com.brarotra.megajump.entity.EntityFactory;
import com.brarotra.megajump.entity.EntityManager;
import com.brarotra.megajump.entity.effect.JetEffect;
import com.brarotra.megajump.settings.SoundManager;
import com.brarotra.megajump.screens.GameSettings;
import com.brarotra.megajump.screens.IntroScreen;
import com.brarotra.megajump.screens.MainMenu;
import com.brarotra.megajump.screens.PauseMenu;
import com.brarotra.megajump.profile.ProfileManager;
import com.brarotra.ndk.graphics.Sprite;
import com.brarotra.ndk.graphics.TextureManager;
import com.google.ads.AdView;

public final class GameController implements EventListener, BatchListener {
	/**
	 * Created eagerly, so the constructor's tables exist before any caller reaches getInstance.
	 */
	private static GameController instance = new GameController();
	/**
	 * levels is read at levelIndex, which nothing in this class assigns, so it stays 0 and only
	 * the first entry is used.
	 */
	private GameController() {
		// only the first entry is filled in
		levels = new TextureSetting[] {
			new TextureSetting("background0", "mainmenu0", new int[][] {
				new int[] {R.array.altas4_0, 0},
				new int[] {R.array.altas4_1, 0},
				new int[] {R.array.altas4_2, 0},
				new int[] {R.array.altas4_3, 0},
				new int[] {R.array.altas4_4, 1},
				new int[] {R.array.altas4_5, 1},
				new int[] {R.array.altas4_6, 0},
				new int[] {R.array.altas5_0, 0},
				new int[] {R.array.altas5_1, 0},
				new int[] {R.array.altas5_2, 0},
				new int[] {R.array.altas5_3, 1},
			}),
			null,
			null,
		};
		
		// Four stage icons, with the locked icon last; valid indexes for getStageTextureId are 0
		// to 3.
		stageTextureIds = new int[] {
			R.drawable.background0_icon,
			R.drawable.background1_icon,
			R.drawable.background2_icon,
			R.drawable.backgroundlocked_icon,
		};
		
		// Three mode icons; the locked icon sits at the last index, which getLastModeIconIndex
		// reports.
		modeIconIds = new int[] {
			R.drawable.normalmode_icon,
			R.drawable.classicmode_icon,
			R.drawable.backgroundlocked_icon
		};
		
		// One row per character, picked by the profile's character index; getMonsterCount returns
		// 4. Only row 0 has names, and its j-th name is paired with monsterTextureIds[j], so both
		// arrays must keep the same order.
		monsterAnimNames = new String[][] {
			{
				"monster1_normal",
					"monster1_boost", 
					"monster1_fall", 
					"monster1_flowup", 
					"monster1_jump", 
					"monster1_steer", 
					"monster1_tumble",
			},
			new String[0],
			new String[0],
			new String[0],
		};
		
		// Ordered exactly like MonsterState's seven constants, because getMonsterTextureId indexes
		// this array by ordinal.
		monsterTextureIds = new int[] {
				R.array.altas1_monster_normal,
				R.array.altas1_monster_boost,
				R.array.altas1_monster_fall,
				R.array.altas1_monster_flowup,
				R.array.altas1_monster_jump,
				R.array.altas1_monster_steer,
				R.array.altas1_monster_tumble,
		};
		
		// Five icons; index 4 is the locked icon.
		characterIconIds = new int[] {
				R.drawable.monster1_icon,
				R.drawable.monster2_icon,
				R.drawable.monster3_icon,
				R.drawable.monster4_icon,
				R.drawable.monsterlocked_icon,
		};
	}
	
	public static GameController getInstance() {
		return instance;
	}
	
	/**
	 * Null until the first bindActivity calls startLevel; after that it is MainMenu, Playing or
	 * Paused.
	 */
	private GameState state;
	/**
	 * Passed to level generation and to the profile's score and best-score calls, so both use the
	 * same mode.
	 */
	private int modeIndex;
	private LevelGenerator levelGenerator = new LevelGenerator();
	private EventDispatcher eventBus = new EventDispatcher();
	private MainActivity activity;
	private TextureSetting[] levels;
	private int[] stageTextureIds;
	private int[] modeIconIds;
	
	private int levelIndex;
	private String[][] monsterAnimNames;
	private int[] monsterTextureIds;
	private int[] characterIconIds;
	
	/**
	 * Guards the one-time setup, so binding a later activity does not register listeners, parse
	 * XML or link achievements a second time.
	 */
	private boolean initialized;
	/**
	 * Package-visible so AdRefresher can toggle it; it is looked up again on every bind because a
	 * new activity has its own view tree.
	 */
	AdView adView;
	
	public final int getStageTextureId(int index) {
		return stageTextureIds[index];
	}
	
	public final int getMonsterTextureId(MonsterState monsterState) {
		// Example: Tumble has ordinal 6, which selects the last entry, the tumble atlas array.
		return monsterTextureIds[monsterState.ordinal()];
	}
	
	public final int getCharacterIconId(int index) {
		return characterIconIds[index];
	}
	
	public final int getModeIconId(int index) {
		return modeIconIds[index];
	}
	
	/**
	 * With three mode icons this returns 2.
	 */
	public final int getLastModeIconIndex() {
		return modeIconIds.length - 1;
	}
	
	public final int getModeIndex() {
		return modeIndex;
	}
	
	public final int getMonsterCount() {
		return monsterAnimNames.length;
	}
	
	/**
	 * Each call adds one pattern of the given difficulty, with the given height for the gap rule.
	 */
	public final void postLevelData(int difficulty, int height, byte[][] template) {
		// Patterns collect in levelGenerator, and each startLevel generates from everything added
		// so far.
		levelGenerator.addPattern(difficulty, new TemplatePattern(levelGenerator, template, height));
	}
	
	/**
	 * Counts all three slots of levels.
	 */
	public final int getLevelCount() {
		return levels.length;
	}
	
	public final void bindActivity(MainActivity mainActivity) {
		activity = mainActivity;
		adView = (AdView) activity.findViewById(R.id.adView);
		
		if (!initialized) {
			// Sprite capacity is set only once, inside the one-time setup.
			Sprite.changeCapacity(256);
			
			// onEvent acts on these four event types; any other type falls to its default case.
			eventBus.addEvent(GameEvent.MainMenu);
			eventBus.addEvent(GameEvent.Restart);
			eventBus.addEvent(GameEvent.NewGame);
			eventBus.addEvent(GameEvent.RagdollDied);
			eventBus.registerAll(this);
			// Key batches reach onBatch, which reacts only to the menu key.
			InputManager.getInstance().addBatchListener(this);
			
			XmlLoader xmlLoader = new XmlLoader();
			xmlLoader.register(new LayerParser());
			
			// Finds every R.xml constant whose name starts with "level", so a new resource with
			// that prefix is parsed without further code changes; each file goes through the
			// LayerParser registered above.
			int[] levelXmlValues = ReflectionUtils.getConstantValuesWithPrefix(R.xml.class, "level", null);
			for(int levelXmlValue : levelXmlValues) {
				xmlLoader.parse(Screen.getActivity().getResources().getXml(levelXmlValue)).dispatch();
			}
			
			// Definitions are loaded first, then the selected profile's saved statuses are
			// applied, and only then are the slots linked.
			AchievementManager.getInstance().loadFromXml(R.xml.achievements);
			AchievementManager.getInstance().applyStatuses(ProfileManager.getInstance().getSelectedProfile().getAchievements());
			
			// Register some achievements
			CountAchievement traveller1 = new CountAchievement(0, 1000);
			AchievementManager.getInstance().linkSlot(traveller1);
			CountAchievement traveller2 = new CountAchievement(1, 2500);
			AchievementManager.getInstance().linkSlot(traveller2);
			AchievementHelper.linkSlot(new CountAchievement(2, 5000), 1);
			AchievementHelper.linkSlot(new CountAchievement(3, 20000), 2);
			AchievementHelper.linkSlot(new CountAchievement(4, 50000), 3);
			
			ThresholdAchievement cautions = new ThresholdAchievement(5, 500);
			AchievementManager.getInstance().linkSlot(cautions);
			ThresholdAchievement healthy = new ThresholdAchievement(6, 1000);
			AchievementManager.getInstance().linkSlot(healthy);
			AchievementHelper.linkSlot(new ThresholdAchievement(7, 5000), 6);
			AchievementHelper.linkSlot(new ThresholdAchievement(8, 10000), 7);
			AchievementHelper.linkSlot(new ThresholdAchievement(9, 20000), 8);
			
			// Each ranged group keeps its middle argument across its three tiers, while the last
			// argument steps through 1, 20 and 50.
			RangedAchievement bully1 = new RangedAchievement(10, 7, 1);
			AchievementManager.getInstance().linkSlot(bully1);
			AchievementHelper.linkSlot(new RangedAchievement(11, 7, 20), 10);
			AchievementHelper.linkSlot(new RangedAchievement(12, 7, 50), 11);
			
			RangedAchievement collect1 = new RangedAchievement(13, 11, 1);
			AchievementManager.getInstance().linkSlot(collect1);
			AchievementHelper.linkSlot(new RangedAchievement(14, 11, 20), 13);
			AchievementHelper.linkSlot(new RangedAchievement(15, 11, 50), 14);
			
			RangedAchievement fragile1 = new RangedAchievement(16, 9, 1);
			AchievementManager.getInstance().linkSlot(fragile1);
			AchievementHelper.linkSlot(new RangedAchievement(17, 9, 20), 16);
			AchievementHelper.linkSlot(new RangedAchievement(18, 9, 50), 17);
			
			RangedAchievement crusher1 = new RangedAchievement(19, 6, 1);
			AchievementManager.getInstance().linkSlot(crusher1);
			AchievementHelper.linkSlot(new RangedAchievement(20, 6, 20), 19);
			AchievementHelper.linkSlot(new RangedAchievement(21, 6, 50), 20);
			
			RangedAchievement unexpose1 = new RangedAchievement(22, 18, 1);
			AchievementManager.getInstance().linkSlot(unexpose1);
			AchievementHelper.linkSlot(new RangedAchievement(23, 18, 20), 22);
			AchievementHelper.linkSlot(new RangedAchievement(24, 18, 50), 23);
			
			RangedAchievement jumper1 = new RangedAchievement(25, 5, 1);
			AchievementManager.getInstance().linkSlot(jumper1);
			AchievementHelper.linkSlot(new RangedAchievement(26, 5, 20), 25);
			AchievementHelper.linkSlot(new RangedAchievement(27, 5, 50), 26);
			
			RangedAchievement firefly1 = new RangedAchievement(28, 8, 1);
			AchievementManager.getInstance().linkSlot(firefly1);
			AchievementHelper.linkSlot(new RangedAchievement(29, 8, 20), 28);
			AchievementHelper.linkSlot(new RangedAchievement(30, 8, 50), 29);
			
			RangedAchievement snowman1 = new RangedAchievement(31, 10, 1);
			AchievementManager.getInstance().linkSlot(snowman1);
			AchievementHelper.linkSlot(new RangedAchievement(32, 10, 20), 31);
			AchievementHelper.linkSlot(new RangedAchievement(33, 10, 50), 32);
			
			initialized = true;
		}
		
		// On the first bind ever, the level is built and the opening sound plays. At the menu, the
		// level is rebuilt. In Playing or Paused the current run is kept, so a rebound activity
		// continues it.
		if (state == null) {
			startLevel();
			SoundManager.getInstance().playOpening();
		} else if (state.equals(GameState.MainMenu)) {
			startLevel();
		} 
		
		refreshAd();
		
		// monsters
		String[] names = monsterAnimNames[ProfileManager.getInstance().getSelectedProfile().getCharacter()];
		for (int i = 0; i < names.length; i++) {
			int monsterResourceId = BitmapLoader.getInstance().getId(names[i]);
			// The region is taken by position i, so name i must line up with the texture array at
			// the same index.
			AtlasRegion monsterRegion = AtlasManager.getInstance().getRegion(monsterTextureIds[i]);
			TextureManager.getInstance().bindTexture(TextureManager.getInstance().getTexture(R.drawable.altas1).getTextureId());
			Bitmap bitmap = BitmapLoader.loadBitmap(monsterResourceId);
			// Overwrites the region's pixels in mipmap level 0 of the atlas texture bound above;
			// GLUtils needs a current GL context on the calling thread.
			GLUtils.texSubImage2D(GLES11.GL_TEXTURE_2D, 0, monsterRegion.getX(), monsterRegion.getY(), bitmap);
			// The pixels now live in the texture, so the bitmap's memory is freed straight away.
			bitmap.recycle();
		}
	}
	
	public final void pause() {
		state = GameState.Paused;
		EntityManager.player.setStuckCheck(false);
		refreshAd();
	}
	
	public final void resume() {
		state = GameState.Playing;
		EntityManager.player.setStuckCheck(true);
		refreshAd();
	}
	
	public final boolean isPaused() {
		// Requires state to be set, which means bindActivity has already run once.
		return state.equals(GameState.Paused);
	}
	
	private void startLevel() {
		// Set first, so every later bind and key check during the rebuild sees the menu state.
		state = GameState.MainMenu;
        
        // cleanup game elements
        GLScreenView.setScreen(null);
        UpdateScheduler.getInstance().clearAll();
        EventManager.getInstance().markAllHandled();
        GameSettings.getInstance().reset();
        GameSettings.getInstance().setEnabled(false);
        
        // reset camera
        PlayerController.camera.setCenterY(MainMenu.menuCameraY);
        
        // scrolling background
        new ScrollingBackground(levels[levelIndex]);
        
        // main menu
        MainMenu mainMenu = new MainMenu(getBackgroundTextureId());
        // beginExit is called on the menu before it becomes the active screen.
        mainMenu.beginExit();
        GLScreenView.setScreen(mainMenu);
        
        // player
        EntityManager.player = new PlayerController();
        EntityManager.player.setPosition(GraphicsContext.toPixelWidth(0.5f), MainMenu.menuCameraY - GraphicsContext.toPixelHeight(0.55f));
        EntityManager.player.setCameraLocked(true);
        
        // entity manager
        EntityManager.getInstance().reset();
        EntityManager.getInstance().setEnabled(true);
        
        // entities
        byte[][] stage = new byte[12800][10];
        EntityFactory entityFactory = levelGenerator.generate(stage, modeIndex);
        EntityManager.getInstance().setup(stage, entityFactory);
        // The stuck check stays off while the menu is showing; resume turns it on.
        EntityManager.player.setStuckCheck(false);
        
        refreshAd();
	}
	
	@Override
	public final void onEvent(Event e) {
		switch(e.getType()) {
		// Restart takes the same path as returning to the menu, so play starts again only after a
		// NewGame event.
		case MainMenu:
		case Restart:
			startLevel();
			break;
			
		case NewGame: {
			// Enables scoring, adds the jet effect and frees the camera; resume then sets Playing
			// and turns on the stuck check.
			GameSettings.getInstance().setEnabled(true);
			EntityManager.player.addEffect(new JetEffect());
			EntityManager.player.setCameraLocked(false);
			resume();
			break;
		}
			
		case RagdollDied: {
			// Height and score are read before updateScore, so the result screen shows this run's
			// numbers next to the profile's last total and best score for the mode.
			int height = GameSettings.getInstance().getHeight();
			int score = GameSettings.getInstance().getScore();
			ProfileManager.getInstance().updateScore(score, height, modeIndex);
			GLScreenView.setScreen(new IntroScreen(height, score, ProfileManager.getInstance().getLastTotal(), ProfileManager.getInstance().getBestScore(modeIndex)));
			// state is not changed here.
			GameSettings.getInstance().setEnabled(false);
			break;
		}
		default:
			break;
		}
	}
	
	@Override
	public final void onBatch(int[] keys, int length) {
		// Only the first length entries are read. Each menu key press in the batch toggles pause,
		// so two presses in one batch cancel out.
		for (int i = 0; i < length; i++) {
			switch (keys[i]) {
			case KeyEvent.KEYCODE_MENU:
				// Presses are ignored at the main menu.
				if (state.equals(GameState.Playing) || isPaused())
					PauseMenu.getInstance().togglePause();
				break;
			
			default:
				break;
			}
		}
	}
	
	public final Integer getBackgroundTextureId() {
		// Looks up the bitmap id for the current level entry's name.
		return BitmapLoader.getInstance().getId(levels[levelIndex].name);
	}
	
	public final void refreshAd() {
		// Posts a new AdRefresher on each call, so the view change runs on the activity handler's
		// thread.
		activity.getHandler().post(new AdRefresher(this));
	}
}
