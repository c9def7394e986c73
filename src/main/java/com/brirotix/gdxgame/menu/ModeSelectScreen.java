/*
 * Builds two scene2d stages on one object: a mode-select menu and, once initHud runs, an in-game
 * HUD that replaces it. In the menu, four mode buttons call GameScreen.start with an index from 0
 * to 3, and their "i" buttons fill and open one shared help dialog. The HUD shows the score, a
 * slide-out scrollable list of boosters built from SaveData counts, an icon for the running
 * booster and a target preview. Picking a timed booster applies it, spends one saved count and
 * sets the running phase. update then times it, reverts it once its duration passes and rebuilds
 * the list, while render acts and draws whichever stage is current.
 */
package com.brirotix.gdxgame.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.brirotix.gdxgame.assets.GameConfig;
import com.brirotix.gdxgame.assets.GameTextures;
import com.brirotix.gdxgame.assets.widgets.ProgressBar;
import com.brirotix.gdxgame.collision.SaveData;
import com.brirotix.gdxgame.hazard.TileGrid;
import com.brirotix.gdxgame.powerup.Boost;
import com.brirotix.gdxgame.powerup.Ghost;
import com.brirotix.gdxgame.powerup.Giant;
import com.brirotix.gdxgame.powerup.Invert;
import com.brirotix.gdxgame.powerup.Magnet;
import com.brirotix.gdxgame.powerup.SlowTime;
import com.brirotix.gdxgame.powerup.Sprint;
import com.brirotix.gdxgame.powerup.Tiny;
import com.brirotix.gdxgame.screens.GameScreen;

public class ModeSelectScreen implements Disposable {
	/**
	 * Static, so it is shared by every instance. It holds the region last flipped by showTargetIcon so
	 * that hideTargetIcon can flip the same region back. Calls must alternate: hideTargetIcon before any
	 * showTargetIcon throws on null, and two showTargetIcon calls on one region cancel each other's flip.
	 */
	private static TextureRegion lastRegion;

	/**
	 * choose means no timed booster is running and the list may offer one. running means
	 * activePowerup is set and update is timing it.
	 */
	private Phase phase = Phase.choose;

	/**
	 * Seconds since the current timed booster was applied. update resets it to 0 when the booster
	 * ends, so each booster is timed from zero.
	 */
	private float elapsed;
	/**
	 * Set by the extra-life click and never cleared, so rebuildPowerTable leaves that entry out
	 * for the rest of this instance's life.
	 */
	private boolean extraLifeUsed = false;

	private GameScreen game;

	/**
	 * Gates the level-specific entries in rebuildPowerTable: slot 4 only for level 1, slot 5 only
	 * for 2 and slot 6 only for 3.
	 */
	private int level;

	/**
	 * Non-null exactly while phase is running: each timed booster click sets both, and update
	 * clears both together.
	 */
	private com.brirotix.gdxgame.powerup.Powerup activePowerup;

	/**
	 * Loaded once in the constructor and used by both the menu stage and the HUD stage; dispose
	 * frees it.
	 */
	private Skin skin;
	private Stage stage;

	private Dialog infoDialog;
	private Label infoLabel;
	private TextButton backButton;
	private TextButton menuButton;

	private TextButton painlessButton;
	private TextButton painlessInfo;
	private TextButton cameraButton;
	private TextButton cameraInfo;
	private TextButton turnaroundButton;
	private TextButton turnaroundInfo;
	private TextButton catchableButton;
	private TextButton catchableInfo;

	private Label activeIcon;
	private Label previewLabel;
	private Label scoreLabel;
	private Label counterLabel;
	private TextButton catchButton;

	private TextButton openButton;
	private TextButton closeButton;

	private ScrollPane powerPane;
	private Table powerTable;
	private ProgressBar overlay;

	/**
	 * Builds the menu stage: a two-by-two grid of mode buttons, each with an "i" button to its
	 * right, a Back to Menu button near the bottom, and a hidden help dialog above them all.
	 */
	public ModeSelectScreen(GameScreen game, int level) {
		this.game = game;
		this.level = level;

		skin = new Skin(Gdx.files.internal("scene2d.ui/uiskin.json"));

		// The virtual screen is 720 wide, and GameConfig.scaleFactor is used as its height here and in
		// every y position in this class.
		stage = new Stage(new StretchViewport(720, GameConfig.scaleFactor));

		infoDialog = new Dialog("", skin);
		infoDialog.setSize(300, 300);
		// Centres the 300 by 300 dialog. For example, x = (720 - 300) / 2 = 210, and y is worked
		// out the same way from the virtual height.
		infoDialog.setPosition((720 - infoDialog.getWidth()) / 2, (GameConfig.scaleFactor - infoDialog.getHeight()) / 2);
		infoDialog.setMovable(false);
		infoDialog.setTouchable(Touchable.enabled);
		infoDialog.setVisible(false);
		infoDialog.setBackground(new TextureRegionDrawable(GameTextures.dialog));

		infoLabel = new Label("", skin);
		infoLabel.setSize(180, 180);
		infoLabel.setPosition(60, 100);
		infoLabel.setWrap(true);
		infoLabel.setAlignment(Align.center);

		// Copies the skin's style before editing it, so the new background and font change only
		// this label and not every label sharing the skin's default style. The second setStyle
		// makes the label take up the edited font. Every widget below follows the same copy, edit,
		// set pattern.
		infoLabel.setStyle(new Label.LabelStyle(infoLabel.getStyle()));
		infoLabel.getStyle().background = new TextureRegionDrawable(GameTextures.buttonSquare);
		infoLabel.getStyle().font = GameConfig.fontLarge;
		infoLabel.setStyle(infoLabel.getStyle());

		backButton = new TextButton("Back", skin);
		backButton.setSize(200, 60);
		backButton.setPosition(50, 20);
		backButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Only hides the dialog. The label text stays until the next "i" click overwrites
				// it.
				infoDialog.setVisible(false);
			}
		});

		backButton.setStyle(new TextButton.TextButtonStyle(backButton.getStyle()));
		backButton.getStyle().up = new TextureRegionDrawable(GameTextures.button400x120);
		backButton.getStyle().down = new TextureRegionDrawable(GameTextures.button400x120Pressed);
		backButton.getStyle().font = GameConfig.fontMedium;

		backButton.setStyle(backButton.getStyle());

		infoDialog.addActor(infoLabel);
		infoDialog.addActor(backButton);

		painlessButton = new TextButton("Painless", skin);
		painlessButton.setSize(200, 60);
		// Top row of the grid. For a virtual height of 1000, y = 60 + (1000 - 240) / 2 + 120 =
		// 560. The bottom row sits at 80 + 380 = 460, so the 60-high buttons have a gap of 40
		// between rows.
		painlessButton.setPosition(60, 60 + (GameConfig.scaleFactor - 120 * 2) / 2 + 120);
		painlessButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The only thing a mode button sends is this index: 0 here, then 1, 2 and 3 for
				// the camera, turnaround and catchable buttons.
				game.start(0);
			}
		});

		painlessButton.setStyle(new TextButton.TextButtonStyle(painlessButton.getStyle()));
		painlessButton.getStyle().up = new TextureRegionDrawable(GameTextures.button400x120);
		painlessButton.getStyle().down = new TextureRegionDrawable(GameTextures.button400x120Pressed);
		painlessButton.getStyle().font = GameConfig.fontMedium;

		painlessButton.setStyle(painlessButton.getStyle());

		painlessInfo = new TextButton("i", skin);
		painlessInfo.setSize(60, 60);
		painlessInfo.setPosition(270, 60 + (GameConfig.scaleFactor - 120 * 2) / 2 + 120);
		painlessInfo.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// All four "i" buttons write into the same infoLabel and show the same dialog, so
				// only the last clicked text is ever visible.
				infoLabel.setText("Just orange Lines\non the screen.\nDon´t hit them!");
				infoDialog.setVisible(true);
			}
		});

		painlessInfo.setStyle(new TextButton.TextButtonStyle(painlessInfo.getStyle()));
		painlessInfo.getStyle().up = new TextureRegionDrawable(GameTextures.buttonSquare);
		painlessInfo.getStyle().down = new TextureRegionDrawable(GameTextures.buttonSquarePressed);
		painlessInfo.getStyle().font = GameConfig.fontHuge;
		painlessInfo.getStyle().fontColor = Color.GREEN;
		painlessInfo.setStyle(painlessInfo.getStyle());

		cameraButton = new TextButton("Camera Rotation", skin);
		cameraButton.setSize(200, 60);
		// The right column starts at x 390. With the 200-wide mode button and the 60-wide "i"
		// button at 600, each column ends 60 units before the next edge (330 and 660).
		cameraButton.setPosition(390, 60 + (GameConfig.scaleFactor - 120 * 2) / 2 + 120);
		cameraButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				game.start(1);
			}
		});

		cameraButton.setStyle(new TextButton.TextButtonStyle(cameraButton.getStyle()));
		cameraButton.getStyle().up = new TextureRegionDrawable(GameTextures.button400x120);
		cameraButton.getStyle().down = new TextureRegionDrawable(GameTextures.button400x120Pressed);
		cameraButton.getStyle().font = GameConfig.fontMedium;
		cameraButton.setStyle(cameraButton.getStyle());

		cameraInfo = new TextButton("i", skin);
		cameraInfo.setSize(60, 60);
		cameraInfo.setPosition(600, 60 + (GameConfig.scaleFactor - 120 * 2) / 2 + 120);
		cameraInfo.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				infoLabel.setText("The camera is\nfreaking out");
				infoDialog.setVisible(true);
			}
		});

		cameraInfo.setStyle(new TextButton.TextButtonStyle(cameraInfo.getStyle()));
		cameraInfo.getStyle().up = new TextureRegionDrawable(GameTextures.buttonSquare);
		cameraInfo.getStyle().down = new TextureRegionDrawable(GameTextures.buttonSquarePressed);
		cameraInfo.getStyle().font = GameConfig.fontHuge;
		cameraInfo.getStyle().fontColor = Color.GREEN;
		cameraInfo.setStyle(cameraInfo.getStyle());

		turnaroundButton = new TextButton("Line Turnaround", skin);
		turnaroundButton.setSize(200, 60);
		// Bottom row: the same centring term as the top row but without the extra 120, which puts
		// it 100 units lower.
		turnaroundButton.setPosition(60, 80 + (GameConfig.scaleFactor - 120 * 2) / 2);
		turnaroundButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				game.start(2);
			}
		});

		turnaroundButton.setStyle(new TextButton.TextButtonStyle(turnaroundButton.getStyle()));
		turnaroundButton.getStyle().up = new TextureRegionDrawable(GameTextures.button400x120);
		turnaroundButton.getStyle().down = new TextureRegionDrawable(GameTextures.button400x120Pressed);
		turnaroundButton.getStyle().font = GameConfig.fontMedium;
		turnaroundButton.setStyle(turnaroundButton.getStyle());

		turnaroundInfo = new TextButton("i", skin);
		turnaroundInfo.setSize(60, 60);
		turnaroundInfo.setPosition(270, 80 + (GameConfig.scaleFactor - 120 * 2) / 2);
		turnaroundInfo.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				infoLabel.setText("The Lines will\nturn while on\nthe screen!\nWatch Out!");
				infoDialog.setVisible(true);
			}
		});

		turnaroundInfo.setStyle(new TextButton.TextButtonStyle(turnaroundInfo.getStyle()));
		turnaroundInfo.getStyle().up = new TextureRegionDrawable(GameTextures.buttonSquare);
		turnaroundInfo.getStyle().down = new TextureRegionDrawable(GameTextures.buttonSquarePressed);
		turnaroundInfo.getStyle().font = GameConfig.fontHuge;
		turnaroundInfo.getStyle().fontColor = Color.GREEN;
		turnaroundInfo.setStyle(turnaroundInfo.getStyle());

		catchableButton = new TextButton("Catchable Lines", skin);
		catchableButton.setSize(200, 60);
		catchableButton.setPosition(390, 80 + (GameConfig.scaleFactor - 120 * 2) / 2);
		catchableButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				game.start(3);
			}
		});

		catchableButton.setStyle(new TextButton.TextButtonStyle(catchableButton.getStyle()));
		catchableButton.getStyle().up = new TextureRegionDrawable(GameTextures.button400x120);
		catchableButton.getStyle().down = new TextureRegionDrawable(GameTextures.button400x120Pressed);
		catchableButton.getStyle().font = GameConfig.fontMedium;
		catchableButton.setStyle(catchableButton.getStyle());

		catchableInfo = new TextButton("i", skin);
		catchableInfo.setSize(60, 60);
		catchableInfo.setPosition(600, 80 + (GameConfig.scaleFactor - 120 * 2) / 2);
		catchableInfo.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				infoLabel.setText("Press X and\nget points for\nevery catch!");
				infoDialog.setVisible(true);
			}
		});

		catchableInfo.setStyle(new TextButton.TextButtonStyle(catchableInfo.getStyle()));
		catchableInfo.getStyle().up = new TextureRegionDrawable(GameTextures.buttonSquare);
		catchableInfo.getStyle().down = new TextureRegionDrawable(GameTextures.buttonSquarePressed);
		catchableInfo.getStyle().font = GameConfig.fontHuge;
		catchableInfo.getStyle().fontColor = Color.GREEN;
		catchableInfo.setStyle(catchableInfo.getStyle());

		menuButton = new TextButton("Back to Menu", skin);
		menuButton.setSize(200, 60);
		menuButton.setPosition(260, 10);
		menuButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				game.getGame().showMainMenu();
			}
		});

		menuButton.setStyle(new TextButton.TextButtonStyle(menuButton.getStyle()));
		menuButton.getStyle().up = new TextureRegionDrawable(GameTextures.button400x120);
		menuButton.getStyle().down = new TextureRegionDrawable(GameTextures.button400x120Pressed);
		menuButton.getStyle().font = GameConfig.fontMedium;
		menuButton.setStyle(menuButton.getStyle());

		stage.addActor(painlessButton);
		stage.addActor(painlessInfo);
		stage.addActor(cameraButton);
		stage.addActor(cameraInfo);
		stage.addActor(turnaroundButton);
		stage.addActor(turnaroundInfo);
		stage.addActor(catchableButton);
		stage.addActor(catchableInfo);
		stage.addActor(menuButton);
		// Added last so it draws above the buttons. scene2d also hits children from last to first,
		// so while the dialog is shown, taps on it reach the dialog before any button beneath.
		stage.addActor(infoDialog);
	}

	/**
	 * Rebuilds the booster list from the saved counts. Each slot with a count above zero adds a 90
	 * by 90 button row and a 90 by 30 counter row. The new table is wrapped in a fresh ScrollPane
	 * inside powerTable. It needs initHud to have run first, since it uses powerTable, activeIcon
	 * and openButton.
	 */
	private void rebuildPowerTable() {
		// Removes the pane from the previous build, so repeated rebuilds replace the list instead
		// of stacking panes on top of each other.
		powerTable.removeActor(powerPane);
		final Table table = new Table();
		table.setWidth(90);

		if (SaveData.boosterSlot0 > 0) {
			TextButton powBtn = new TextButton("", skin);
			powBtn.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					// Each booster click sets running and a non-null activePowerup together; update
					// relies on both. The count is decremented and saved at once, so it is spent
					// even if the game ends before the duration runs out.
					phase = Phase.running;
					// Creates a new booster object on every click, so apply and the later revert
					// in update always act on the same instance.
					activePowerup = new Tiny(game);
					activePowerup.apply();
					activeIcon.getStyle().background = new TextureRegionDrawable(GameTextures.boosterSmallerTurningCircleButton);
					activeIcon.setVisible(true);
					// hidePowerTable makes openButton visible again, so the next line must run
					// after it. That keeps the list closed until update ends this booster.
					hidePowerTable();
					openButton.setVisible(false);
					SaveData.boosterSlot0--;
					SaveData.saveGame();
				}
			});

			powBtn.setStyle(new TextButton.TextButtonStyle(powBtn.getStyle()));
			powBtn.getStyle().up = new TextureRegionDrawable(GameTextures.boosterSmallerTurningCircleButton);
			powBtn.getStyle().down = new TextureRegionDrawable(GameTextures.boosterSmallerTurningCircleButtonPressed);

			// Each slot takes 10 + 90 + 5 + 30 = 135 units of height. With four slots owned, for
			// example, the table is 540 high, and the pane scrolls once that passes its own
			// height.
			table.add(powBtn).size(90, 90).padTop(10);
			table.row();

			// This local shadows the HUD field of the same name. It shows the count as it was at
			// rebuild time and is not updated by later clicks until the next rebuild.
			Label counterLabel = new Label(String.valueOf(SaveData.boosterSlot0), skin);
			counterLabel.setAlignment(Align.center);
			counterLabel.setStyle(new Label.LabelStyle(counterLabel.getStyle()));
			counterLabel.getStyle().background = new TextureRegionDrawable(GameTextures.button400x120);
			counterLabel.getStyle().font = GameConfig.fontMedium;
			counterLabel.setStyle(counterLabel.getStyle());

			table.add(counterLabel).size(90, 30).padTop(5);
			table.row();
		}
		if (SaveData.boosterSlot1 > 0) {
			TextButton powBtn = new TextButton("", skin);
			powBtn.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					phase = Phase.running;
					activePowerup = new Giant(game);
					activePowerup.apply();
					activeIcon.getStyle().background = new TextureRegionDrawable(GameTextures.boosterBiggerTurningCircleButton);
					activeIcon.setVisible(true);
					hidePowerTable();
					openButton.setVisible(false);
					SaveData.boosterSlot1--;
					SaveData.saveGame();
				}
			});

			powBtn.setStyle(new TextButton.TextButtonStyle(powBtn.getStyle()));
			powBtn.getStyle().up = new TextureRegionDrawable(GameTextures.boosterBiggerTurningCircleButton);
			powBtn.getStyle().down = new TextureRegionDrawable(GameTextures.boosterBiggerTurningCircleButtonPressed);

			table.add(powBtn).size(90, 90).padTop(10);
			table.row();

			Label counterLabel = new Label(String.valueOf(SaveData.boosterSlot1), skin);
			counterLabel.setAlignment(Align.center);
			counterLabel.setStyle(new Label.LabelStyle(counterLabel.getStyle()));
			counterLabel.getStyle().background = new TextureRegionDrawable(GameTextures.button400x120);
			counterLabel.getStyle().font = GameConfig.fontMedium;
			counterLabel.setStyle(counterLabel.getStyle());

			table.add(counterLabel).size(90, 30).padTop(5);
			table.row();
		}
		if (SaveData.boosterSlot2 > 0) {
			TextButton powBtn = new TextButton("", skin);
			powBtn.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					phase = Phase.running;
					activePowerup = new Sprint(game);
					activePowerup.apply();
					activeIcon.getStyle().background = new TextureRegionDrawable(GameTextures.boosterPositiveSpeedBoostButton);
					activeIcon.setVisible(true);
					hidePowerTable();
					openButton.setVisible(false);
					SaveData.boosterSlot2--;
					SaveData.saveGame();
				}
			});

			powBtn.setStyle(new TextButton.TextButtonStyle(powBtn.getStyle()));
			powBtn.getStyle().up = new TextureRegionDrawable(GameTextures.boosterPositiveSpeedBoostButton);
			powBtn.getStyle().down = new TextureRegionDrawable(GameTextures.boosterPositiveSpeedBoostButtonPressed);

			table.add(powBtn).size(90, 90).padTop(10);
			table.row();

			Label counterLabel = new Label(String.valueOf(SaveData.boosterSlot2), skin);
			counterLabel.setAlignment(Align.center);
			counterLabel.setStyle(new Label.LabelStyle(counterLabel.getStyle()));
			counterLabel.getStyle().background = new TextureRegionDrawable(GameTextures.button400x120);
			counterLabel.getStyle().font = GameConfig.fontMedium;
			counterLabel.setStyle(counterLabel.getStyle());

			table.add(counterLabel).size(90, 30).padTop(5);
			table.row();
		}
		if (SaveData.boosterSlot3 > 0) {
			TextButton powBtn = new TextButton("", skin);
			powBtn.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					phase = Phase.running;
					activePowerup = new SlowTime(game);
					activePowerup.apply();
					activeIcon.getStyle().background = new TextureRegionDrawable(GameTextures.boosterNegativeSpeedBoostButton);
					activeIcon.setVisible(true);
					hidePowerTable();
					openButton.setVisible(false);
					SaveData.boosterSlot3--;
					SaveData.saveGame();
				}
			});

			powBtn.setStyle(new TextButton.TextButtonStyle(powBtn.getStyle()));
			powBtn.getStyle().up = new TextureRegionDrawable(GameTextures.boosterNegativeSpeedBoostButton);
			powBtn.getStyle().down = new TextureRegionDrawable(GameTextures.boosterNegativeSpeedBoostButtonPressed);

			table.add(powBtn).size(90, 90).padTop(10);
			table.row();

			Label counterLabel = new Label(String.valueOf(SaveData.boosterSlot3), skin);
			counterLabel.setAlignment(Align.center);
			counterLabel.setStyle(new Label.LabelStyle(counterLabel.getStyle()));
			counterLabel.getStyle().background = new TextureRegionDrawable(GameTextures.button400x120);
			counterLabel.getStyle().font = GameConfig.fontMedium;
			counterLabel.setStyle(counterLabel.getStyle());

			table.add(counterLabel).size(90, 30).padTop(5);
			table.row();
		}
		// Unlike slots 0 to 3 and 7, slots 4 to 6 are offered on one level each, whatever their
		// saved count is on other levels.
		if (level == 1 && SaveData.boosterSlot4 > 0) {
			TextButton powBtn = new TextButton("", skin);
			powBtn.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					phase = Phase.running;
					activePowerup = new Magnet(game);
					activePowerup.apply();
					activeIcon.getStyle().background = new TextureRegionDrawable(GameTextures.boosterDisableDeathRotorButton);
					activeIcon.setVisible(true);
					hidePowerTable();
					openButton.setVisible(false);
					SaveData.boosterSlot4--;
					SaveData.saveGame();
				}
			});

			powBtn.setStyle(new TextButton.TextButtonStyle(powBtn.getStyle()));
			powBtn.getStyle().up = new TextureRegionDrawable(GameTextures.boosterDisableDeathRotorButton);
			powBtn.getStyle().down = new TextureRegionDrawable(GameTextures.boosterDisableDeathRotorButtonPressed);

			table.add(powBtn).size(90, 90).padTop(10);
			table.row();

			Label counterLabel = new Label(String.valueOf(SaveData.boosterSlot4), skin);
			counterLabel.setAlignment(Align.center);
			counterLabel.setStyle(new Label.LabelStyle(counterLabel.getStyle()));
			counterLabel.getStyle().background = new TextureRegionDrawable(GameTextures.button400x120);
			counterLabel.getStyle().font = GameConfig.fontMedium;
			counterLabel.setStyle(counterLabel.getStyle());

			table.add(counterLabel).size(90, 30).padTop(5);
			table.row();
		}
		if (level == 2 && SaveData.boosterSlot5 > 0) {
			TextButton powBtn = new TextButton("", skin);
			powBtn.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					phase = Phase.running;
					activePowerup = new Invert(game);
					activePowerup.apply();
					activeIcon.getStyle().background = new TextureRegionDrawable(GameTextures.boosterDisableMineFieldButton);
					activeIcon.setVisible(true);
					hidePowerTable();
					openButton.setVisible(false);
					SaveData.boosterSlot5--;
					SaveData.saveGame();
				}
			});

			powBtn.setStyle(new TextButton.TextButtonStyle(powBtn.getStyle()));
			powBtn.getStyle().up = new TextureRegionDrawable(GameTextures.boosterDisableMineFieldButton);
			powBtn.getStyle().down = new TextureRegionDrawable(GameTextures.boosterDisableMineFieldButtonPressed);

			table.add(powBtn).size(90, 90).padTop(10);
			table.row();

			Label counterLabel = new Label(String.valueOf(SaveData.boosterSlot5), skin);
			counterLabel.setAlignment(Align.center);
			counterLabel.setStyle(new Label.LabelStyle(counterLabel.getStyle()));
			counterLabel.getStyle().background = new TextureRegionDrawable(GameTextures.button400x120);
			counterLabel.getStyle().font = GameConfig.fontMedium;
			counterLabel.setStyle(counterLabel.getStyle());

			table.add(counterLabel).size(90, 30).padTop(5);
			table.row();
		}
		if (level == 3 && SaveData.boosterSlot6 > 0) {
			TextButton powBtn = new TextButton("", skin);
			powBtn.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					phase = Phase.running;
					activePowerup = new Ghost(game);
					activePowerup.apply();
					activeIcon.getStyle().background = new TextureRegionDrawable(GameTextures.boosterDisableOpponentButton);
					activeIcon.setVisible(true);
					hidePowerTable();
					openButton.setVisible(false);
					SaveData.boosterSlot6--;
					SaveData.saveGame();
				}
			});

			powBtn.setStyle(new TextButton.TextButtonStyle(powBtn.getStyle()));
			powBtn.getStyle().up = new TextureRegionDrawable(GameTextures.boosterDisableOpponentButton);
			powBtn.getStyle().down = new TextureRegionDrawable(GameTextures.boosterDisableOpponentButtonPressed);

			table.add(powBtn).size(90, 90).padTop(10);
			table.row();

			Label counterLabel = new Label(String.valueOf(SaveData.boosterSlot6), skin);
			counterLabel.setAlignment(Align.center);
			counterLabel.setStyle(new Label.LabelStyle(counterLabel.getStyle()));
			counterLabel.getStyle().background = new TextureRegionDrawable(GameTextures.button400x120);
			counterLabel.getStyle().font = GameConfig.fontMedium;
			counterLabel.setStyle(counterLabel.getStyle());

			table.add(counterLabel).size(90, 30).padTop(5);
			table.row();
		}
		if (SaveData.boosterSlot7 > 0) {
			TextButton powBtn = new TextButton("", skin);
			powBtn.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					phase = Phase.running;
					activePowerup = new Boost(game);
					activePowerup.apply();
					activeIcon.getStyle().background = new TextureRegionDrawable(GameTextures.boosterImmortalPlayerButton);
					activeIcon.setVisible(true);
					hidePowerTable();
					openButton.setVisible(false);
					SaveData.boosterSlot7--;
					SaveData.saveGame();
				}
			});

			powBtn.setStyle(new TextButton.TextButtonStyle(powBtn.getStyle()));
			powBtn.getStyle().up = new TextureRegionDrawable(GameTextures.boosterImmortalPlayerButton);
			powBtn.getStyle().down = new TextureRegionDrawable(GameTextures.boosterImmortalPlayerButtonPressed);

			table.add(powBtn).size(90, 90).align(Align.topLeft).padTop(10);
			table.row();

			Label counterLabel = new Label(String.valueOf(SaveData.boosterSlot7), skin);
			counterLabel.setAlignment(Align.center);
			counterLabel.setStyle(new Label.LabelStyle(counterLabel.getStyle()));
			counterLabel.getStyle().background = new TextureRegionDrawable(GameTextures.button400x120);
			counterLabel.getStyle().font = GameConfig.fontMedium;
			counterLabel.setStyle(counterLabel.getStyle());

			table.add(counterLabel).size(90, 30).padTop(5);
			table.row();
		}
		// The extra life does not change phase or activePowerup, so it can be taken while a timed
		// booster is running. extraLifeUsed keeps it to once per instance.
		if (!extraLifeUsed && SaveData.boosterSlot8 > 0) {
			TextButton powBtn = new TextButton("", skin);
			powBtn.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					// Inside this listener, counterLabel refers to the HUD field, because the
					// local of the same name below is declared after this point. The click
					// therefore changes the background of the HUD label beside the score and makes
					// it visible.
					game.getMode().addExtraLife();
					extraLifeUsed = true;
					counterLabel.getStyle().background = new TextureRegionDrawable(GameTextures.boosterDoublePointsButton);
					counterLabel.setVisible(true);
					// openButton is left visible, unlike after a timed booster, so the list can be
					// reopened at once. The next rebuild then omits this entry because
					// extraLifeUsed is set.
					hidePowerTable();
					SaveData.boosterSlot8--;
					SaveData.saveGame();
				}
			});

			powBtn.setStyle(new TextButton.TextButtonStyle(powBtn.getStyle()));
			powBtn.getStyle().up = new TextureRegionDrawable(GameTextures.boosterDoublePointsButton);
			powBtn.getStyle().down = new TextureRegionDrawable(GameTextures.boosterDoublePointsButtonPressed);

			table.add(powBtn).size(90, 90).padTop(10);
			table.row();

			Label counterLabel = new Label(String.valueOf(SaveData.boosterSlot8), skin);
			counterLabel.setAlignment(Align.center);
			counterLabel.setStyle(new Label.LabelStyle(counterLabel.getStyle()));
			counterLabel.getStyle().background = new TextureRegionDrawable(GameTextures.button400x120);
			counterLabel.getStyle().font = GameConfig.fontMedium;
			counterLabel.setStyle(counterLabel.getStyle());

			table.add(counterLabel).size(90, 30).padTop(5);
			table.row();
		}
		// The pane matches powerTable's size, 100 wide and the virtual height less 120, and sits
		// at its origin.
		powerPane = new ScrollPane(table, skin);
		powerPane.setSize(100, GameConfig.scaleFactor - 120);
		powerPane.setPosition(0, 0);
		powerTable.addActor(powerPane);

	}

	private void showPowerTable() {
		powerTable.setVisible(true);
		// The close button sits just right of the 100-wide list, and the open button is hidden so
		// only one of the pair shows at a time.
		closeButton.setVisible(true);
		openButton.setVisible(false);
	}

	private void hidePowerTable() {
		powerTable.setVisible(false);
		closeButton.setVisible(false);
		openButton.setVisible(true);
	}

	/**
	 * Replaces the stage built by the constructor with a fresh HUD stage. From then on getStage,
	 * render, addOverlay, createCatchButton and dispose all act on the HUD stage. The HUD fields
	 * used by update, showTargetIcon, hideTargetIcon and rebuildPowerTable stay null until this has run.
	 */
	public void initHud() {
		// The constructor's stage is drawn and touched no more, so it and its batch are freed.
		stage.dispose();
		stage = new Stage(new StretchViewport(720, GameConfig.scaleFactor));
		scoreLabel = new Label("0", skin, "background");
		scoreLabel.setSize(50, 50);
		scoreLabel.setPosition(0, GameConfig.scaleFactor - 50);
		scoreLabel.setAlignment(Align.center);

		scoreLabel.setStyle(new Label.LabelStyle(scoreLabel.getStyle()));
		scoreLabel.getStyle().background = new TextureRegionDrawable(GameTextures.buttonSquare);
		scoreLabel.getStyle().font = GameConfig.fontMedium;
		scoreLabel.setStyle(scoreLabel.getStyle());

		counterLabel = new Label("", skin, "background");
		counterLabel.setSize(50, 50);
		counterLabel.setPosition(50, GameConfig.scaleFactor - 50);
		counterLabel.setAlignment(Align.center);

		counterLabel.setStyle(new Label.LabelStyle(counterLabel.getStyle()));
		counterLabel.getStyle().background = new TextureRegionDrawable(GameTextures.buttonSquare);
		// Hidden until the extra-life click sets its background and shows it. No font is set here,
		// so the copied style keeps the skin's font.
		counterLabel.setVisible(false);

		openButton = new TextButton("", skin);
		openButton.setSize(40, 120);
		// Vertically centred on the left edge: for a height of 1000, y = (1000 - 120) / 2 = 440.
		openButton.setPosition(0, (GameConfig.scaleFactor - openButton.getHeight()) / 2);
		openButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Rebuilding on every open refreshes the counts and the level and extra-life
				// checks before the list is shown.
				rebuildPowerTable();
				showPowerTable();
			}
		});
		openButton.setStyle(new TextButton.TextButtonStyle(openButton.getStyle()));
		openButton.getStyle().up = new TextureRegionDrawable(GameTextures.buttonOpen);
		openButton.getStyle().down = new TextureRegionDrawable(GameTextures.buttonOpenPressed);

		// An empty placeholder, so the first rebuildPowerTable has a pane to remove from
		// powerTable.
		powerPane = new ScrollPane(new Table(), skin);
		powerPane.setSize(100, GameConfig.scaleFactor - 120);
		powerPane.setPosition(0, 0);

		activeIcon = new Label("", skin, "background");
		activeIcon.setSize(50, 50);
		// Stacks two 50-high icons in the top-right corner with 10-unit gaps: the preview's top
		// edge is 10 below the top and this one sits 60 lower. Both end at x 710.
		activeIcon.setPosition(660, GameConfig.scaleFactor - 10 - 50 - 10 - 50);
		activeIcon.setVisible(false);
		// A private style copy is needed because booster clicks assign this label's background.
		// Without the copy they would change the skin's shared "background" label style.
		activeIcon.setStyle(new Label.LabelStyle(activeIcon.getStyle()));

		previewLabel = new Label("", skin, "background");
		previewLabel.setSize(50, 50);
		previewLabel.setPosition(660, GameConfig.scaleFactor - 10 - 50);
		previewLabel.setVisible(false);
		previewLabel.setStyle(new Label.LabelStyle(previewLabel.getStyle()));

		closeButton = new TextButton("", skin);
		closeButton.setSize(40, 120);
		// Uses openButton's height, which is the same 120 as this button's, so both buttons line
		// up vertically.
		closeButton.setPosition(100, (GameConfig.scaleFactor - openButton.getHeight()) / 2);
		closeButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				hidePowerTable();
			}
		});
		closeButton.setVisible(false);
		closeButton.setStyle(new TextButton.TextButtonStyle(closeButton.getStyle()));
		closeButton.getStyle().up = new TextureRegionDrawable(GameTextures.buttonClose);
		closeButton.getStyle().down = new TextureRegionDrawable(GameTextures.buttonClosePressed);

		powerTable = new Table();
		powerTable.setSize(100, GameConfig.scaleFactor - 120);
		// Raised by 60 with a height of the virtual height less 120, leaving 60-unit margins above
		// and below the list.
		powerTable.setPosition(0, 60);
		powerTable.setVisible(false);
		powerTable.addActor(powerPane);

		stage.addActor(scoreLabel);
		stage.addActor(counterLabel);
		stage.addActor(powerTable);
		stage.addActor(activeIcon);
		stage.addActor(previewLabel);
		stage.addActor(openButton);
		stage.addActor(closeButton);
	}

	/**
	 * Only called after initHud, since it writes scoreLabel. It also needs activePowerup to be
	 * non-null whenever phase is running.
	 */
	public void update(float dt) {
		if (phase == Phase.running) {
			elapsed += dt;
			// Strict comparison: with a 5-second duration and steps of 0.5, elapsed reaches 5.0
			// after ten calls and still runs. The eleventh call reaches 5.5 and ends the booster.
			// Any overshoot is dropped rather than carried over.
			if (elapsed > activePowerup.getDuration()) {
				elapsed = 0;
				// Reverts before clearing the reference, so the same instance that apply ran on
				// undoes its own effect.
				activePowerup.revert();
				activePowerup = null;
				activeIcon.setVisible(false);
				openButton.setVisible(true);
				// Rebuilds so the list shows the reduced count next time. powerTable stays hidden
				// until the open button is pressed.
				rebuildPowerTable();
				phase = Phase.choose;
			}
		}
		// Refreshed on every call, not only when a booster ends. If the score is fractional, the
		// cast drops the fraction, so 12.9 shows as 12.
		scoreLabel.setText(String.valueOf((int) game.getMode().getScore()));

	}

	public void showTargetIcon(TextureRegion region) {
		// Flips the caller's region in place rather than a copy, so anything else drawing this
		// region sees it upside down until hideTargetIcon flips it back.
		region.flip(false, true);
		lastRegion = region;
		// previewLabel has its own style copy from initHud, so replacing its background leaves
		// other labels alone.
		previewLabel.getStyle().background = new TextureRegionDrawable(region);
		previewLabel.setVisible(true);
	}

	public void addOverlay(TileGrid grid) {
		// Keeps a reference in overlay and adds the bar to whichever stage is current. initHud
		// replaces the stage, so an overlay added before it would go with the old stage.
		stage.addActor(overlay = new ProgressBar(grid));
	}

	public void hideTargetIcon() {
		previewLabel.setVisible(false);
		lastRegion.flip(false, true);
	}

	/**
	 * Acts and draws only the current stage: the menu before initHud, the HUD after.
	 */
	public void render(float dt) {
		// hud rendering
		stage.act(dt);
		stage.draw();
	}

	/**
	 * Lower-case constants, used only by this class to tell the two booster states apart.
	 */
	private enum Phase {
		choose,
		running,
	}

	/**
	 * The "X" label matches the Catchable Lines help text: each press calls trigger. Like
	 * addOverlay, it goes on the current stage.
	 */
	public void createCatchButton() {
		catchButton = new TextButton("X", skin);
		catchButton.setSize(80, 80);
		// Bottom-right corner: 640 + 80 = 720, so the button ends at the right edge of the virtual
		// screen.
		catchButton.setPosition(640, 10);
		catchButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Each click calls trigger once. Nothing here limits how often it can be pressed.
				game.getLineMode().trigger();
			}
		});

		catchButton.setStyle(new TextButton.TextButtonStyle(catchButton.getStyle()));
		catchButton.getStyle().up = new TextureRegionDrawable(GameTextures.buttonSquare);
		catchButton.getStyle().down = new TextureRegionDrawable(GameTextures.buttonSquarePressed);
		catchButton.getStyle().font = GameConfig.fontHuge;
		catchButton.getStyle().fontColor = Color.GREEN;
		catchButton.setStyle(catchButton.getStyle());
		stage.addActor(catchButton);
	}

	// GETTERS

	public Stage getStage() {
		// Returns the current stage. This is the menu stage until initHud runs and the HUD stage
		// afterwards, so a caller that routes input to it must fetch it again after initHud.
		return stage;
	}

	@Override
	public void dispose() {
		// Frees the skin and the current stage only. The constructor's stage was already freed by
		// initHud if it ran.
		skin.dispose();
		stage.dispose();
	}

	public com.brirotix.gdxgame.powerup.Powerup getActivePowerup() {
		// Null in the choose phase and before any timed booster is picked. It is never the extra
		// life, which does not set this field.
		return activePowerup;
	}
}
