/*
 * Builds a scene2d main menu on one stage. A visible menu table holds the coin count, a sound
 * toggle, navigation buttons and a scrolling row of six game-mode buttons. A hidden table holds
 * eight info buttons and their dialog. Mode buttons read SaveData to open a requirement dialog,
 * open a buy dialog or start the mode through the owning screen's game. The Buy button carries the
 * chosen mode index as its user object; unlockMode spends the coins, then refreshButtons repaints
 * the mode buttons, updates the coin label and saves.
 */
package com.brirotix.gdxgame.ui.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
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
import com.brirotix.gdxgame.collision.SaveData;
import com.brirotix.gdxgame.screens.MenuScreen;

/**
 * Owns the skin and stage it creates, so dispose has to run once the menu is no longer drawn. The
 * constructor builds all widgets and wires them to the static state in SaveData, GameConfig and
 * GameTextures.
 */
public class MainMenu implements Disposable {

    /**
     * Owning screen; listeners reach the game through getGame() to switch menus or start a mode.
     */
    private MenuScreen game;

    /**
     * Loaded from the internal uiskin.json in the constructor and released in dispose; it supplies
     * the default styles that each widget starts from before getting its own copied style.
     */
    private Skin skin;
    /**
     * Uses a StretchViewport of 720 by GameConfig.scaleFactor world units; every position below is
     * in those units, with the origin at the bottom left.
     */
    private Stage stage;

    /**
     * Full-stage container for the main menu, visible from the start; its widgets are placed at
     * absolute positions with addActor rather than through table cells.
     */
    private Table menuTable;
    /**
     * Second full-stage container, for the info buttons, hidden at start; backButton hides it
     * again and reshows menuTable.
     */
    private Table levelTable;

    /**
     * Shows SaveData.coins; it starts as "-1" and refreshButtons overwrites it during
     * construction.
     */
    private Label coinLabel;

    /**
     * Toggles GameConfig.soundEnabled; its up and down drawables are matched to the flag at build
     * time and after each click.
     */
    private Button soundButton;
    private TextButton multiplayerButton;
    private TextButton shopButton;
    /**
     * Icon-only button in the bottom-right corner that opens the credits screen.
     */
    private TextButton extraButton;

    /**
     * Scrolls modeTable, which is wider than the pane, so the six mode buttons can be reached by
     * dragging sideways.
     */
    private ScrollPane modeScrollPane;
    /**
     * Mode buttons 1 to 6 correspond to the indices 0 to 5 passed to startMode and unlockMode;
     * refreshButtons sets their look from SaveData.
     */
    private TextButton modeButton1;
    private TextButton modeButton2;
    private TextButton modeButton3;
    private TextButton modeButton4;
    private TextButton modeButton5;
    private TextButton modeButton6;
    /**
     * Lives on levelTable and switches the view back to menuTable.
     */
    private TextButton backButton;

    /**
     * Eight buttons on the hidden level table; each click shows that button's user object, cast to
     * String, in infoDialog.
     */
    private TextButton infoButton1;
    private TextButton infoButton2;
    private TextButton infoButton3;
    private TextButton infoButton4;
    private TextButton infoButton5;
    private TextButton infoButton6;
    private TextButton infoButton7;
    private TextButton infoButton8;

    /**
     * One dialog shared by all eight info buttons; infoLabel is rewritten before each showing.
     */
    private Dialog infoDialog;
    private Label infoLabel;
    /**
     * Only hides infoDialog; the level table stays shown.
     */
    private TextButton infoBackButton;

    /**
     * Shown for a mode whose unLocked flag is false; requirementLabel then names the score needed
     * in the previous mode.
     */
    private Dialog requirementDialog;
    private Label requirementLabel;
    private TextButton requirementBackButton;

    /**
     * Shared by all mode buttons; each opening rewrites buyButton's text, colour and touchability,
     * and its user object when the mode is affordable.
     */
    private Dialog buyDialog;
    /**
     * Its user object holds the Integer index of the mode on offer, which the Buy listener hands
     * to unlockMode.
     */
    private TextButton buyButton;
    private TextButton buyBackButton;

    /**
     * Builds the menu-table widgets first, then calls buildModes and buildLevelInfo. The two
     * tables are added to the stage last, levelTable after menuTable, so levelTable draws above it
     * and takes hits first.
     */
    public MainMenu(MenuScreen game) {
        this.game = game;

        // Row position of the multiplayer and shop buttons, computed as an int and then reused as
        // a float.
        int rowYInt;
        float rowY;

        skin = new Skin(Gdx.files.internal("scene2d.ui/uiskin.json"));
        // The viewport height comes from GameConfig.scaleFactor, so vertical positions below are
        // derived from it, while x positions assume the fixed width of 720.
        stage = new Stage(new StretchViewport(720, GameConfig.scaleFactor));
        menuTable = new Table();
        // Both tables fill the whole world, so child coordinates equal stage coordinates.
        menuTable.setSize(720, GameConfig.scaleFactor);
        menuTable.setPosition(0, 0);
        levelTable = new Table();
        levelTable.setSize(720, GameConfig.scaleFactor);
        levelTable.setPosition(0, 0);
        levelTable.setVisible(false);

        //Coin Indicator
        coinLabel = new Label("-1", skin, "background");
        // Placed 10 units in from the left and top edges: a 60-high label at y = height - 70 ends
        // 10 below the top.
        coinLabel.setSize(60, 60);
        coinLabel.setPosition(10, GameConfig.scaleFactor - 70);
        coinLabel.setAlignment(Align.center);
        // Copies the skin's label style before editing it, so the new background and font affect
        // only this label and not others built from the same skin style.
        coinLabel.setStyle(new Label.LabelStyle(coinLabel.getStyle()));
        coinLabel.getStyle().background = new TextureRegionDrawable(GameTextures.button400x120);
        coinLabel.getStyle().font = GameConfig.fontMedium;
        // Setting the style again after the edits makes the label rebuild its font cache from the
        // changed font.
        coinLabel.setStyle(coinLabel.getStyle());

        //Sound Button
        rowYInt = (int) (GameConfig.scaleFactor - (160+20+60)) / 2;
        soundButton = new Button(skin);
        soundButton.setSize(60, 60);
        // Mirrors the coin label in the top-right corner: x 650 plus a width of 60 leaves 10 units
        // to the right edge at 720.
        soundButton.setPosition(650, GameConfig.scaleFactor - 70);
        soundButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The button flips GameConfig.soundEnabled. True pairs with the sound-on textures,
                // false with sound-off, and the new value is saved at once.
                if (GameConfig.soundEnabled) {
                    GameConfig.soundEnabled = false;
                    soundButton.getStyle().up = new TextureRegionDrawable(GameTextures.buttonSoundOff);
                    soundButton.getStyle().down = new TextureRegionDrawable(GameTextures.buttonSoundOffPressed);
                } else {
                    GameConfig.soundEnabled = true;
                    soundButton.getStyle().up = new TextureRegionDrawable(GameTextures.buttonSoundOn);
                    soundButton.getStyle().down = new TextureRegionDrawable(GameTextures.buttonSoundOnPressed);
                }
                // Saving right after the flip keeps the stored flag in step with the button.
                SaveData.saveGame();
            }
        });
        // The copy is in place before any click can happen, so the listener above edits only this
        // button's drawables; the initial textures then follow the saved soundEnabled value.
        soundButton.setStyle(new Button.ButtonStyle(soundButton.getStyle()));
        if (GameConfig.soundEnabled) {
            soundButton.getStyle().up = new TextureRegionDrawable(GameTextures.buttonSoundOn);
            soundButton.getStyle().down = new TextureRegionDrawable(GameTextures.buttonSoundOnPressed);
        } else {
            soundButton.getStyle().up = new TextureRegionDrawable(GameTextures.buttonSoundOff);
            soundButton.getStyle().down = new TextureRegionDrawable(GameTextures.buttonSoundOffPressed);
        }

        //Multiplayer Button
        multiplayerButton = new TextButton("Multiplayer", skin);
        multiplayerButton.setSize(200, 60);
        rowY = rowYInt;
        // Two 200-wide buttons with a 20 gap span 420 units; starting at x 150 centres them, since
        // (720 - 420) / 2 = 150, so the pair ends at 570.
        multiplayerButton.setPosition(150, rowY);
        multiplayerButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Navigation goes to the owning game; this menu keeps no record of which screen is
                // shown.
                game.getGame().showMultiplayerMenu();
            }
        });
        // Same copy-then-edit pattern as the coin label, here replacing up, down and font with the
        // wide button texture.
        multiplayerButton.setStyle(new TextButton.TextButtonStyle(multiplayerButton.getStyle()));
        multiplayerButton.getStyle().up = new TextureRegionDrawable(GameTextures.button400x120);
        multiplayerButton.getStyle().down = new TextureRegionDrawable(GameTextures.button400x120Pressed);
        multiplayerButton.getStyle().font = GameConfig.fontMedium;
        multiplayerButton.setStyle(multiplayerButton.getStyle());

        //Shop Button
        shopButton = new TextButton("Shop", skin);
        shopButton.setSize(200, 60);
        shopButton.setPosition(370, rowY);
        shopButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.getGame().showShop();
            }
        });
        shopButton.setStyle(new TextButton.TextButtonStyle(shopButton.getStyle()));
        shopButton.getStyle().up = new TextureRegionDrawable(GameTextures.button400x120);
        shopButton.getStyle().down = new TextureRegionDrawable(GameTextures.button400x120Pressed);
        shopButton.getStyle().font = GameConfig.fontMedium;
        shopButton.setStyle(shopButton.getStyle());

        //Extra Button
        extraButton = new TextButton("", skin);
        extraButton.setSize(60, 60);
        // Bottom-right corner, 10 units from both edges.
        extraButton.setPosition(650, 10);
        extraButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.getGame().showCredits();
            }
        });
        // Only up and down are replaced; the text is empty, so the skin's font is kept.
        extraButton.setStyle(new TextButton.TextButtonStyle(extraButton.getStyle()));
        extraButton.getStyle().up = new TextureRegionDrawable(GameTextures.buttonOptions);
        extraButton.getStyle().down = new TextureRegionDrawable(GameTextures.buttonOptionsPressed);


        //Add actors
        menuTable.addActor(coinLabel);
        menuTable.addActor(soundButton);
        menuTable.addActor(multiplayerButton);
        menuTable.addActor(shopButton);
        menuTable.addActor(extraButton);

        // Has to run after coinLabel exists, because buildModes ends with refreshButtons, which
        // writes the coin count into the label and saves the game.
        buildModes(rowY);
        // Has to run after levelTable is created, since it adds the info widgets to it.
        buildLevelInfo();

        stage.addActor(menuTable);
        stage.addActor(levelTable);
    }

    /**
     * Takes the mode's unlockCost off SaveData.coins and marks the mode purchased; indices 0 to 7
     * each select one SaveData mode, and any other value changes nothing. It does not compare cost
     * with coins itself, because the Buy button is touchable only when the listener that opened
     * the dialog found enough coins. Saving is left to refreshButtons, which the Buy listener
     * calls next.
     */
    private void unlockMode(int mode) {

        switch (mode) {
            case 0:
                SaveData.coins -= SaveData.normalMode.unlockCost;
                SaveData.normalMode.purchased = true;
                break;
            case 1:
                SaveData.coins -= SaveData.deathRotorMode.unlockCost;
                SaveData.deathRotorMode.purchased = true;
                break;
            case 2:
                SaveData.coins -= SaveData.mineFieldMode.unlockCost;
                SaveData.mineFieldMode.purchased = true;
                break;
            case 3:
                SaveData.coins -= SaveData.opponentMode.unlockCost;
                SaveData.opponentMode.purchased = true;
                break;
            case 4:
                SaveData.coins -= SaveData.eatToSurviveMode.unlockCost;
                SaveData.eatToSurviveMode.purchased = true;
                break;
            case 5:
                SaveData.coins -= SaveData.obstacleMode.unlockCost;
                SaveData.obstacleMode.purchased = true;
                break;
            case 6:
                SaveData.coins -= SaveData.fastDrawingMode.unlockCost;
                SaveData.fastDrawingMode.purchased = true;
                break;
            case 7:
                SaveData.coins -= SaveData.followThePathMode.unlockCost;
                SaveData.followThePathMode.purchased = true;
                break;
        }
    }

    /**
     * Creates the buy and requirement dialogs, then the six mode buttons in one scrolling row,
     * adds the pane before the dialogs, and finally calls refreshButtons to give each mode button
     * its textures and text.
     */
    private void buildModes(float rowY) {
        float buttonSize;

        //Level Chooser
        Table modeTable = new Table();
        // A fixed height of 155 holds a 100-high button row plus its 10 units of bottom padding
        // inside the 160-high scroll pane.
        modeTable.setHeight(155);

        buyDialog = new Dialog("", skin);
        buyDialog.setSize(300, 300);
        // Centred: (720 - 300) / 2 = 210 horizontally, and half the leftover stage height
        // vertically.
        buyDialog.setPosition((720 - 300) / 2, (GameConfig.scaleFactor - 300) / 2);
        buyDialog.setMovable(false);
        // Stays hidden until a mode listener shows it; scene2d skips invisible actors in hit
        // detection, so its buttons take no clicks while it is hidden.
        buyDialog.setTouchable(Touchable.enabled);
        buyDialog.setVisible(false);
        buyDialog.setBackground(new TextureRegionDrawable(GameTextures.dialog));

        buyButton = new TextButton("Buy", skin);
        buyButton.setSize(200, 60);
        // Inside the 300-wide dialog, x 50 centres the 200-wide button, since (300 - 200) / 2 =
        // 50; Back sits below it at y 40.
        buyButton.setPosition(50, 160);
        buyButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The int cast unboxes the index stored by the latest affordable opening of this
                // dialog; when coins were short the button was made untouchable, so no click
                // reaches this point. refreshButtons runs before the dialog closes, so the mode
                // button and coin count already show the purchase.
                unlockMode((int) buyButton.getUserObject());
                refreshButtons();
                buyDialog.setVisible(false);
            }
        });
        // Own style copy, so the listeners' fontColor changes recolour only this button.
        buyButton.setStyle(new TextButton.TextButtonStyle(buyButton.getStyle()));
        buyButton.getStyle().up = new TextureRegionDrawable(GameTextures.button400x120);
        buyButton.getStyle().down = new TextureRegionDrawable(GameTextures.button400x120Pressed);
        buyButton.getStyle().font = GameConfig.fontMedium;
        buyButton.setStyle(buyButton.getStyle());

        buyBackButton = new TextButton("Back", skin);
        buyBackButton.setSize(200, 60);
        buyBackButton.setPosition(50, 40);
        buyBackButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                buyDialog.setVisible(false);
            }
        });
        buyBackButton.setStyle(new TextButton.TextButtonStyle(buyBackButton.getStyle()));
        buyBackButton.getStyle().up = new TextureRegionDrawable(GameTextures.button400x120);
        buyBackButton.getStyle().down = new TextureRegionDrawable(GameTextures.button400x120Pressed);
        buyBackButton.getStyle().font = GameConfig.fontMedium;
        buyBackButton.setStyle(buyBackButton.getStyle());

        buyDialog.addActor(buyButton);
        buyDialog.addActor(buyBackButton);

        requirementDialog = new Dialog("", skin);
        requirementDialog.setSize(300, 300);
        requirementDialog.setPosition((720 - 300) / 2, (GameConfig.scaleFactor - 300) / 2);
        requirementDialog.setMovable(false);
        requirementDialog.setTouchable(Touchable.enabled);
        requirementDialog.setVisible(false);
        requirementDialog.setBackground(new TextureRegionDrawable(GameTextures.dialog));

        // Starts from the skin's "background" label style and copies it, so the red font and the
        // button texture stay local; wrapping lets the requirement sentence break within the
        // 200-unit width.
        requirementLabel = new Label("", skin, "background");
        requirementLabel.setSize(200, 60);
        requirementLabel.setPosition(50, 160);
        requirementLabel.setWrap(true);
        requirementLabel.setAlignment(Align.center);
        requirementLabel.setStyle(new Label.LabelStyle(requirementLabel.getStyle()));
        requirementLabel.getStyle().background = new TextureRegionDrawable(GameTextures.button400x120);
        requirementLabel.getStyle().fontColor = Color.RED;
        requirementLabel.getStyle().font = GameConfig.fontMedium;
        requirementLabel.setStyle(requirementLabel.getStyle());

        requirementBackButton = new TextButton("Back", skin);
        requirementBackButton.setSize(200, 60);
        requirementBackButton.setPosition(50, 40);
        requirementBackButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                requirementDialog.setVisible(false);
            }
        });
        // Starts from a copy of buyBackButton's already edited style and then sets the same three
        // fields again.
        requirementBackButton.setStyle(new TextButton.TextButtonStyle(buyBackButton.getStyle()));
        requirementBackButton.getStyle().up = new TextureRegionDrawable(GameTextures.button400x120);
        requirementBackButton.getStyle().down = new TextureRegionDrawable(GameTextures.button400x120Pressed);
        requirementBackButton.getStyle().font = GameConfig.fontMedium;
        requirementBackButton.setStyle(requirementBackButton.getStyle());

        requirementDialog.addActor(requirementLabel);
        requirementDialog.addActor(requirementBackButton);

        // This listener checks only purchased, not unLocked, and when coins are short it disables
        // buyButton without changing its user object.
        modeButton1 = new TextButton("", skin);
        modeButton1.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // For an unbought mode, the dialog becomes either a disabled red offer or an
                // enabled white offer carrying index 0.
                if (!SaveData.normalMode.purchased) {
                    if (SaveData.normalMode.unlockCost > SaveData.coins) {
                        buyButton.setText("Buy\nCosts: " + SaveData.normalMode.unlockCost);
                        buyButton.getStyle().fontColor = Color.RED;
                        buyButton.setTouchable(Touchable.disabled);
                    } else {
                        buyButton.setUserObject(0);
                        buyButton.setText("Buy\nCosts: " + SaveData.normalMode.unlockCost);
                        buyButton.getStyle().fontColor = Color.WHITE;
                        buyButton.setTouchable(Touchable.enabled);
                    }
                    buyDialog.setVisible(true);
                } else {
                    // Bought modes start at once; the index here matches the one given to
                    // unlockMode for this button.
                    game.getGame().startMode(0);
                }
            }
        });
        modeButton1.setUserObject(0);
        TextButton.TextButtonStyle modeButton1Style = new TextButton.TextButtonStyle(modeButton1.getStyle());
        modeButton1.setStyle(modeButton1Style);
        modeButton1.getStyle().fontColor = Color.ORANGE;
        // Every mode button uses this 100-unit square cell.
        buttonSize = 100;
        modeTable.add(modeButton1).size(buttonSize).padBottom(10);
        modeButton2 = new TextButton("", skin);
        modeButton2.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Three-way gate shared by buttons 2 to 6: locked shows the score needed in the
                // previous mode, unlocked but unbought opens the buy dialog, and bought starts the
                // mode. For example, with an unlockCost of 50 and 30 coins, 50 > 30 holds, so Buy
                // reads "Not enough Coins" in red and ignores touches.
                if (!SaveData.deathRotorMode.unLocked) {
                    requirementDialog.setVisible(true);
                    // Showing the dialog and setting its text both happen inside one click event,
                    // before the next draw, so the dialog never appears with old text.
                    requirementLabel.setText("Reach " + SaveData.deathRotorMode.unlockScore + " Points in Normal Mode");
                } else if (!SaveData.deathRotorMode.purchased) {
                    if (SaveData.deathRotorMode.unlockCost > SaveData.coins) {
                        buyButton.setText("Not enough Coins\nCosts: " + SaveData.deathRotorMode.unlockCost);
                        buyButton.getStyle().fontColor = Color.RED;
                        buyButton.setTouchable(Touchable.disabled);
                    } else {
                        buyButton.setUserObject(1);
                        buyButton.setText("Buy Death Rotor\nCosts: " + SaveData.deathRotorMode.unlockCost);
                        buyButton.getStyle().fontColor = Color.WHITE;
                        buyButton.setTouchable(Touchable.enabled);
                    }
                    buyDialog.setVisible(true);
                } else {
                    game.getGame().startMode(1);
                }
            }
        });
        modeButton2.setUserObject(1);
        TextButton.TextButtonStyle modeButton2Style = new TextButton.TextButtonStyle(modeButton2.getStyle());
        modeButton2.setStyle(modeButton2Style);
        modeButton2.getStyle().fontColor = Color.ORANGE;
        modeButton2.getStyle().font = GameConfig.fontMedium;
        modeButton2.setStyle(modeButton2.getStyle());
        // Cells after the first get 50 units of left padding; six 100-wide cells make a row 6 ×
        // 100 + 5 × 50 = 850 wide.
        modeTable.add(modeButton2).size(buttonSize).padLeft(50).padBottom(10);
        modeButton3 = new TextButton("", skin);
        modeButton3.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (!SaveData.mineFieldMode.unLocked) {
                    requirementDialog.setVisible(true);
                    requirementLabel.setText("Reach " + SaveData.mineFieldMode.unlockScore + " Points in Death Rotor Mode");
                } else if (!SaveData.mineFieldMode.purchased) {
                    if (SaveData.mineFieldMode.unlockCost > SaveData.coins) {
                        buyButton.setText("Not enough Coins\nCosts: " + SaveData.mineFieldMode.unlockCost);
                        buyButton.getStyle().fontColor = Color.RED;
                        buyButton.setTouchable(Touchable.disabled);
                    } else {
                        buyButton.setUserObject(2);
                        buyButton.setText("Buy Minefield\nCosts: " + SaveData.mineFieldMode.unlockCost);
                        buyButton.getStyle().fontColor = Color.WHITE;
                        buyButton.setTouchable(Touchable.enabled);
                    }
                    buyDialog.setVisible(true);
                } else {
                    game.getGame().startMode(2);
                }
            }
        });
        modeButton3.setUserObject(2);
        TextButton.TextButtonStyle modeButton3Style = new TextButton.TextButtonStyle(modeButton3.getStyle());
        modeButton3.setStyle(modeButton3Style);
        modeButton3.getStyle().fontColor = Color.ORANGE;
        modeButton3.getStyle().font = GameConfig.fontMedium;
        modeButton3.setStyle(modeButton3.getStyle());
        modeTable.add(modeButton3).size(buttonSize).padLeft(50).padBottom(10);
        modeButton4 = new TextButton("", skin);
        modeButton4.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (!SaveData.opponentMode.unLocked) {
                    requirementDialog.setVisible(true);
                    requirementLabel.setText("Reach " + SaveData.opponentMode.unlockScore + " Points in Minefield Mode");
                } else if (!SaveData.opponentMode.purchased) {
                    if (SaveData.opponentMode.unlockCost > SaveData.coins) {
                        buyButton.setText("Not enough Coins\nCosts: " + SaveData.opponentMode.unlockCost);
                        buyButton.getStyle().fontColor = Color.RED;
                        buyButton.setTouchable(Touchable.disabled);
                    } else {
                        buyButton.setUserObject(3);
                        buyButton.setText("Buy Opponent\nCosts: " + SaveData.opponentMode.unlockCost);
                        buyButton.getStyle().fontColor = Color.WHITE;
                        buyButton.setTouchable(Touchable.enabled);
                    }
                    buyDialog.setVisible(true);
                } else {
                    game.getGame().startMode(3);
                }
            }
        });
        modeButton4.setUserObject(3);
        TextButton.TextButtonStyle modeButton4Style = new TextButton.TextButtonStyle(modeButton3.getStyle());
        modeButton4.setStyle(modeButton4Style);
        modeButton4.getStyle().fontColor = Color.ORANGE;
        modeButton4.getStyle().font = GameConfig.fontMedium;
        modeButton4.setStyle(modeButton4.getStyle());
        modeTable.add(modeButton4).size(buttonSize).padLeft(50).padBottom(10);
        modeButton5 = new TextButton("", skin);
        modeButton5.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (!SaveData.eatToSurviveMode.unLocked) {
                    requirementDialog.setVisible(true);
                    requirementLabel.setText("Reach " + SaveData.eatToSurviveMode.unlockScore + " Points in Opponent Mode");
                } else if (!SaveData.eatToSurviveMode.purchased) {
                    if (SaveData.eatToSurviveMode.unlockCost > SaveData.coins) {
                        buyButton.setText("Not enough Coins\nCosts: " + SaveData.eatToSurviveMode.unlockCost);
                        buyButton.getStyle().fontColor = Color.RED;
                        buyButton.setTouchable(Touchable.disabled);
                    } else {
                        buyButton.setUserObject(4);
                        buyButton.setText("Buy Eat To Survive\nCosts: " + SaveData.eatToSurviveMode.unlockCost);
                        buyButton.getStyle().fontColor = Color.WHITE;
                        buyButton.setTouchable(Touchable.enabled);
                    }
                    buyDialog.setVisible(true);
                } else {
                    game.getGame().startMode(4);
                }
            }
        });
        modeButton5.setUserObject(4);
        TextButton.TextButtonStyle modeButton5Style = new TextButton.TextButtonStyle(modeButton3.getStyle());
        modeButton5.setStyle(modeButton5Style);
        modeButton5.getStyle().fontColor = Color.ORANGE;
        modeButton5.getStyle().font = GameConfig.fontMedium;
        modeButton5.setStyle(modeButton5.getStyle());
        modeTable.add(modeButton5).size(buttonSize).padLeft(50).padBottom(10);
        modeButton6 = new TextButton("", skin);
        modeButton6.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (!SaveData.obstacleMode.unLocked) {
                    requirementDialog.setVisible(true);
                    requirementLabel.setText("Reach " + SaveData.obstacleMode.unlockScore + " Points in Eat To Survive Mode");
                } else if (!SaveData.obstacleMode.purchased) {
                    if (SaveData.obstacleMode.unlockCost > SaveData.coins) {
                        buyButton.setText("Not enough Coins\nCosts: " + SaveData.obstacleMode.unlockCost);
                        buyButton.getStyle().fontColor = Color.RED;
                        buyButton.setTouchable(Touchable.disabled);
                    } else {
                        buyButton.setUserObject(5);
                        buyButton.setText("Buy Obstacle\nCosts: " + SaveData.obstacleMode.unlockCost);
                        buyButton.getStyle().fontColor = Color.WHITE;
                        buyButton.setTouchable(Touchable.enabled);
                    }
                    buyDialog.setVisible(true);
                } else {
                    game.getGame().startMode(5);
                }
            }
        });
        modeButton6.setUserObject(5);
        TextButton.TextButtonStyle modeButton6Style = new TextButton.TextButtonStyle(modeButton3.getStyle());
        modeButton6.setStyle(modeButton6Style);
        modeButton6.getStyle().fontColor = Color.ORANGE;
        modeButton6.getStyle().font = GameConfig.fontMedium;
        modeButton6.setStyle(modeButton6.getStyle());
        modeTable.add(modeButton6).size(buttonSize).padLeft(50).padBottom(10);

        // The 850-wide row inside a 550-wide pane leaves 300 units to scroll horizontally.
        modeScrollPane = new ScrollPane(modeTable);
        modeScrollPane.setSize(550, 160);
        // x 85 centres 550 within 720; the y value puts the pane 20 units above the top of the
        // 60-high multiplayer and shop row.
        modeScrollPane.setPosition(85, rowY + 60 + 20);

        menuTable.addActor(modeScrollPane);
        // Dialogs are added after the scroll pane, so they draw over the mode row and take hits
        // first while visible.
        menuTable.addActor(requirementDialog);
        menuTable.addActor(buyDialog);

        // Runs here so the buttons start with textures that match SaveData; it also fills the coin
        // label and saves.
        refreshButtons();
    }

    /**
     * Repaints the mode buttons from SaveData. Unlocked and bought gets the active textures and
     * empty text; unlocked but unbought gets the inactive textures and a "Costs:" line with the
     * price; locked gets the inactive textures and keeps its text. The first button gets textures
     * only when bought and otherwise only text. All edits go into each button's own copied style,
     * so no other widget changes.
     */
    private void refreshButtons() {
        if (SaveData.normalMode.unLocked) {
            if (SaveData.normalMode.purchased) {
                modeButton1.getStyle().up = new TextureRegionDrawable(GameTextures.buttonGMNormalActive);
                modeButton1.getStyle().down = new TextureRegionDrawable(GameTextures.buttonGMNormalActivePressed);
            } else {
                modeButton1.setText("Again, an error ;D");
            }
        } else {
            modeButton1.setText("There is an error somewhere ;D");
        }
        if (SaveData.deathRotorMode.unLocked) {
            if (SaveData.deathRotorMode.purchased) {
                modeButton2.setText("");
                modeButton2.getStyle().up = new TextureRegionDrawable(GameTextures.buttonGMDeathRotorActive);
                modeButton2.getStyle().down = new TextureRegionDrawable(GameTextures.buttonGMDeathRotorActivePressed);
            } else {
                modeButton2.setText("Costs:\n" + SaveData.deathRotorMode.unlockCost);
                modeButton2.getStyle().up = new TextureRegionDrawable(GameTextures.buttonGMDeathRotorInActive);
                modeButton2.getStyle().down = new TextureRegionDrawable(GameTextures.buttonGMDeathRotorInActivePressed);
            }
        } else {
            modeButton2.getStyle().up = new TextureRegionDrawable(GameTextures.buttonGMDeathRotorInActive);
            modeButton2.getStyle().down = new TextureRegionDrawable(GameTextures.buttonGMDeathRotorInActivePressed);
        }
        if (SaveData.mineFieldMode.unLocked) {
            if (SaveData.mineFieldMode.purchased) {
                modeButton3.setText("");
                modeButton3.getStyle().up = new TextureRegionDrawable(GameTextures.buttonGMMineFieldActive);
                modeButton3.getStyle().down = new TextureRegionDrawable(GameTextures.buttonGMMineFieldActivePressed);
            } else {
                modeButton3.setText("Costs:\n" + SaveData.mineFieldMode.unlockCost);
                modeButton3.getStyle().up = new TextureRegionDrawable(GameTextures.buttonGMMineFieldInActive);
                modeButton3.getStyle().down = new TextureRegionDrawable(GameTextures.buttonGMMineFieldInActivePressed);
            }
        } else {
            modeButton3.getStyle().up = new TextureRegionDrawable(GameTextures.buttonGMMineFieldInActive);
            modeButton3.getStyle().down = new TextureRegionDrawable(GameTextures.buttonGMMineFieldInActivePressed);
        }
        if (SaveData.opponentMode.unLocked) {
            if (SaveData.opponentMode.purchased) {
                modeButton4.setText("");
                modeButton4.getStyle().up = new TextureRegionDrawable(GameTextures.buttonGMOpponentActive);
                modeButton4.getStyle().down = new TextureRegionDrawable(GameTextures.buttonGMOpponentActivePressed);
            } else {
                modeButton4.setText("Costs:\n" + SaveData.opponentMode.unlockCost);
                modeButton4.getStyle().up = new TextureRegionDrawable(GameTextures.buttonGMOpponentInActive);
                modeButton4.getStyle().down = new TextureRegionDrawable(GameTextures.buttonGMOpponentInActivePressed);
            }
        } else {
            modeButton4.getStyle().up = new TextureRegionDrawable(GameTextures.buttonGMOpponentInActive);
            modeButton4.getStyle().down = new TextureRegionDrawable(GameTextures.buttonGMOpponentInActivePressed);
        }
        if (SaveData.eatToSurviveMode.unLocked) {
            if (SaveData.eatToSurviveMode.purchased) {
                modeButton5.setText("");
                modeButton5.getStyle().up = new TextureRegionDrawable(GameTextures.buttonGMEatToSurviveActive);
                modeButton5.getStyle().down = new TextureRegionDrawable(GameTextures.buttonGMEatToSurviveActivePressed);
            } else {
                modeButton5.setText("Costs:\n" + SaveData.eatToSurviveMode.unlockCost);
                modeButton5.getStyle().up = new TextureRegionDrawable(GameTextures.buttonGMEatToSurviveInActive);
                modeButton5.getStyle().down = new TextureRegionDrawable(GameTextures.buttonGMEatToSurviveInActivePressed);
            }
        } else {
            modeButton5.getStyle().up = new TextureRegionDrawable(GameTextures.buttonGMEatToSurviveInActive);
            modeButton5.getStyle().down = new TextureRegionDrawable(GameTextures.buttonGMEatToSurviveInActivePressed);
        }
        if (SaveData.obstacleMode.unLocked) {
            if (SaveData.obstacleMode.purchased) {
                modeButton6.setText("");
                modeButton6.getStyle().up = new TextureRegionDrawable(GameTextures.buttonGMObstacleActive);
                modeButton6.getStyle().down = new TextureRegionDrawable(GameTextures.buttonGMObstacleActivePressed);
            } else {
                modeButton6.setText("Costs:\n" + SaveData.obstacleMode.unlockCost);
                modeButton6.getStyle().up = new TextureRegionDrawable(GameTextures.buttonGMObstacleInActive);
                modeButton6.getStyle().down = new TextureRegionDrawable(GameTextures.buttonGMObstacleInActivePressed);
            }
        } else {
            modeButton6.getStyle().up = new TextureRegionDrawable(GameTextures.buttonGMObstacleInActive);
            modeButton6.getStyle().down = new TextureRegionDrawable(GameTextures.buttonGMObstacleInActivePressed);
        }
        coinLabel.setText(String.valueOf(SaveData.coins));
        // Runs on every refresh, including the one during construction, so building the menu also
        // writes the save.
        SaveData.saveGame();
    }

    /**
     * Fills levelTable with a Back button, one shared info dialog and eight info buttons in three
     * columns.
     */
    public void buildLevelInfo() {
        // Template style built once from the skin's default TextButton style; each button below
        // gets its own copy through the copy constructor, so they share a look but not style
        // objects.
        TextButton.TextButtonStyle levelButtonStyle = new TextButton("", skin).getStyle();
        levelButtonStyle.up = new TextureRegionDrawable(GameTextures.button400x120);
        levelButtonStyle.down = new TextureRegionDrawable(GameTextures.button400x120Pressed);
        levelButtonStyle.font = GameConfig.fontMedium;

        backButton = new TextButton("Back", skin);
        backButton.setSize(200, 60);
        // x 260 centres the 200-wide button: (720 - 200) / 2 = 260.
        backButton.setPosition(260, 20);
        backButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                levelTable.setVisible(false);
                menuTable.setVisible(true);
            }
        });
        backButton.setStyle(new TextButton.TextButtonStyle(levelButtonStyle));

        infoDialog = new Dialog("", skin);
        infoDialog.setSize(300, 300);
        infoDialog.setPosition((720 - 300) / 2, (GameConfig.scaleFactor - 300) / 2);
        infoDialog.setMovable(false);
        infoDialog.setTouchable(Touchable.enabled);
        infoDialog.setVisible(false);
        infoDialog.setBackground(new TextureRegionDrawable(GameTextures.dialog));

        // Plain skin label, unlike the "background" variant used for the requirement label; its
        // style is copied before the texture and font are set.
        infoLabel = new Label("", skin);
        infoLabel.setSize(180, 180);
        // A 180 by 180 label at (60, 100) is centred across the 300-wide dialog, above the Back
        // button, which ends at y 80.
        infoLabel.setPosition(60, 100);
        infoLabel.setWrap(true);
        infoLabel.setAlignment(Align.center);
        infoLabel.setStyle(new Label.LabelStyle(infoLabel.getStyle()));
        infoLabel.getStyle().background = new TextureRegionDrawable(GameTextures.button400x120);
        infoLabel.getStyle().font = GameConfig.fontMedium;
        infoLabel.setStyle(infoLabel.getStyle());

        infoBackButton = new TextButton("Back", skin);
        infoBackButton.setSize(200, 60);
        infoBackButton.setPosition(50, 20);
        infoBackButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                infoDialog.setVisible(false);
            }
        });
        infoBackButton.setStyle(new TextButton.TextButtonStyle(levelButtonStyle));

        infoDialog.addActor(infoLabel);
        infoDialog.addActor(infoBackButton);

        int rowHeight = 60;
        int spaceVertical = 10;
        // Vertical base for the info grid: height minus 20 for the bottom margin, four 60-high
        // rows and two 10-unit gaps, halved; a height of 1280 gives (1280 - 280) / 2 = 500.
        float rowY = (GameConfig.scaleFactor - 20 - rowHeight
                - rowHeight
                - rowHeight
                - rowHeight
                - spaceVertical - spaceVertical) / 2;

        infoButton1 = new TextButton("", skin);
        infoButton1.setSize(200, 60);
        // Rows sit at rowY + 220, + 150 and + 80, 70 apart for a 60-high button plus a 10 gap;
        // columns start at x 30, 260 and 490, 230 apart for a 200-wide button plus a 30 gap.
        infoButton1.setPosition(30, rowY + 220);
        infoButton1.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The cast expects a String user object; the label shows whatever is stored on
                // this button at the moment of the click.
                infoLabel.setText((String) infoButton1.getUserObject());
                infoDialog.setVisible(true);
            }
        });
        infoButton1.setStyle(new TextButton.TextButtonStyle(levelButtonStyle));

        infoButton2 = new TextButton("", skin);
        infoButton2.setSize(200, 60);
        infoButton2.setPosition(30, rowY + 150);
        infoButton2.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                infoLabel.setText((String) infoButton2.getUserObject());
                infoDialog.setVisible(true);
            }
        });
        infoButton2.setStyle(new TextButton.TextButtonStyle(levelButtonStyle));

        infoButton3 = new TextButton("", skin);
        infoButton3.setSize(200, 60);
        infoButton3.setPosition(30, rowY + 80);
        infoButton3.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                infoLabel.setText((String) infoButton3.getUserObject());
                infoDialog.setVisible(true);
            }
        });
        infoButton3.setStyle(new TextButton.TextButtonStyle(levelButtonStyle));

        infoButton4 = new TextButton("", skin);
        infoButton4.setSize(200, 60);
        // The middle column holds two buttons, the outer columns three each.
        infoButton4.setPosition(260, rowY + 220);
        infoButton4.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                infoLabel.setText((String) infoButton4.getUserObject());
                infoDialog.setVisible(true);
            }
        });
        infoButton4.setStyle(new TextButton.TextButtonStyle(levelButtonStyle));

        infoButton5 = new TextButton("", skin);
        infoButton5.setSize(200, 60);
        infoButton5.setPosition(260, rowY + 150);
        infoButton5.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                infoLabel.setText((String) infoButton5.getUserObject());
                infoDialog.setVisible(true);
            }
        });
        infoButton5.setStyle(new TextButton.TextButtonStyle(levelButtonStyle));

        infoButton6 = new TextButton("", skin);
        infoButton6.setSize(200, 60);
        infoButton6.setPosition(490, rowY + 220);
        infoButton6.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                infoLabel.setText((String) infoButton6.getUserObject());
                infoDialog.setVisible(true);
            }
        });
        infoButton6.setStyle(new TextButton.TextButtonStyle(levelButtonStyle));

        infoButton7 = new TextButton("", skin);
        infoButton7.setSize(200, 60);
        infoButton7.setPosition(490, rowY + 150);
        infoButton7.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                infoLabel.setText((String) infoButton7.getUserObject());
                infoDialog.setVisible(true);
            }
        });
        infoButton7.setStyle(new TextButton.TextButtonStyle(levelButtonStyle));

        infoButton8 = new TextButton("", skin);
        infoButton8.setSize(200, 60);
        infoButton8.setPosition(490, rowY + 80);
        infoButton8.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                infoLabel.setText((String) infoButton8.getUserObject());
                infoDialog.setVisible(true);
            }
        });
        infoButton8.setStyle(new TextButton.TextButtonStyle(levelButtonStyle));

        levelTable.addActor(infoButton1);
        levelTable.addActor(infoButton2);
        levelTable.addActor(infoButton3);

        levelTable.addActor(infoButton4);
        levelTable.addActor(infoButton5);

        levelTable.addActor(infoButton6);
        levelTable.addActor(infoButton7);
        levelTable.addActor(infoButton8);

        levelTable.addActor(backButton);
        // Added last, so the dialog draws above the grid and the Back button.
        levelTable.addActor(infoDialog);
    }

    /**
     * Runs actions and pending updates first, then draws, so each frame shows the state after this
     * frame's changes.
     */
    public void render(float delta) {
        stage.act(delta);
        stage.draw();
    }

    public Stage getStage() {
        // Hands out the stage owned by this menu; it stays owned here and is freed by dispose.
        return stage;
    }

    @Override
    public void dispose() {
        // Frees the skin this menu loaded and the stage with its batch; textures from GameTextures
        // and fonts from GameConfig are not released here. render must not be called after this.
        skin.dispose();
        stage.dispose();
    }
}
