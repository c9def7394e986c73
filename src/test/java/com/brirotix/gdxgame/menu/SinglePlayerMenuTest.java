/*
 * Exercises each single-player menu from a fresh HeadlessGame.start(). It taps widgets with click
 * and checks which screen class is shown, what the widgets say, the SaveData statics and the text
 * of the save file. Each screen keeps its UI controller in a private field read with
 * HeadlessGame.field. The stage, save and text helpers here are shared with MenuRulesTest. The
 * shop is shown in a PauseScreen, the credits in a LevelSelectScreen and the multiplayer notice in
 * a ScoreScreen.
 */
package com.brirotix.gdxgame.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.brirotix.gdxgame.HeadlessGame;
import com.brirotix.gdxgame.assets.GameConfig;
import com.brirotix.gdxgame.assets.GameTextures;
import com.brirotix.gdxgame.ballrender.ShadedBallRenderer;
import com.brirotix.gdxgame.collision.SaveData;
import com.brirotix.gdxgame.effect.NoEffect;
import com.brirotix.gdxgame.effect.RandomCameraWobble;
import com.brirotix.gdxgame.effect.ResetEffect;
import com.brirotix.gdxgame.effect.TimedEffect;
import com.brirotix.gdxgame.entities.Snake;
import com.brirotix.gdxgame.game.MainGame;
import com.brirotix.gdxgame.screens.GameScreen;
import com.brirotix.gdxgame.screens.LevelCompleteScreen;
import com.brirotix.gdxgame.screens.LevelSelectScreen;
import com.brirotix.gdxgame.screens.MenuScreen;
import com.brirotix.gdxgame.screens.PauseScreen;
import com.brirotix.gdxgame.screens.ScoreScreen;
import com.brirotix.gdxgame.ui.menu.MainMenu;

import org.junit.Test;

import static com.brirotix.gdxgame.HeadlessGame.click;
import static com.brirotix.gdxgame.HeadlessGame.field;
import static com.brirotix.gdxgame.HeadlessGame.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** One test per menu job of the single-player game, driven from MainGame.create() by clicks. */
public class SinglePlayerMenuTest {

    /** The stage of the screen's UI controller (the menu screen names it menuController). */
    static Stage stage(Object screen) {
        Object controller = screen instanceof MenuScreen ? field(screen, "menuController") : field(screen, "controller");
        return field(controller, "stage");
    }

    static String save() {
        // The save is a text file; tests check for entries such as player,coins=20; as substrings,
        // so the order of entries doesn't matter.
        return Gdx.files.local("playerData/data").readString();
    }

    static String text(Actor a) {
        // Callers pass only a Label or a TextButton; anything else fails the cast.
        return a instanceof Label ? ((Label) a).getText().toString() : ((TextButton) a).getText().toString();
    }

    @Test
    public void mainMenuTogglesSoundShowsRequirementSellsAndOpensModes() {
        MainGame game = HeadlessGame.start();
        // One render runs before the menu is read, confirming that the first screen after create
        // is the MenuScreen.
        game.render();
        assertTrue(game.getScreen() instanceof MenuScreen);
        MainMenu menu = field(game.getScreen(), "menuController");

        // A fresh game starts with sound off.
        assertFalse(GameConfig.soundEnabled);
        Button soundButton = field(menu, "soundButton");
        click(soundButton);
        assertTrue(GameConfig.soundEnabled);
        assertSame(GameTextures.buttonSoundOn, ((TextureRegionDrawable) soundButton.getStyle().up).getRegion());
        // Each toggle writes the save at once.
        assertTrue(save().contains("player,sound=true;"));
        // Clearing the flag and reloading the file proves the on state came from disk, not from
        // memory.
        GameConfig.soundEnabled = false;
        SaveData.loadGame("playerData/data");
        assertTrue(GameConfig.soundEnabled);
        click(soundButton);
        assertFalse(GameConfig.soundEnabled);
        assertTrue(save().contains("player,sound=false;"));

        // Death Rotor is locked for a fresh player.
        TextButton deathRotor = field(menu, "modeButton2");
        click(deathRotor);
        assertTrue(((Actor) field(menu, "requirementDialog")).isVisible());
        assertEquals("Reach 50 Points in Normal Mode", text(field(menu, "requirementLabel")));

        // Unlocked but unpaid: too few coins, then enough.
        SaveData.deathRotorMode.unLocked = true;
        // 499 is one coin short of the 500 cost, so the buy button turns red and disabled; at 520
        // it offers the purchase, and 520 - 500 leaves 20.
        SaveData.coins = 499;
        TextButton buy = field(menu, "buyButton");
        // Each tap on the mode button refreshes the buy dialog for the current coins.
        click(deathRotor);
        assertTrue(((Actor) field(menu, "buyDialog")).isVisible());
        assertEquals("Not enough Coins\nCosts: 500", text(buy));
        assertEquals(Color.RED, buy.getStyle().fontColor);
        assertEquals(Touchable.disabled, buy.getTouchable());
        SaveData.coins = 520;
        click(deathRotor);
        assertEquals("Buy Death Rotor\nCosts: 500", text(buy));
        assertEquals(Touchable.enabled, buy.getTouchable());
        click(buy);
        assertEquals(20, SaveData.coins);
        assertTrue(SaveData.deathRotorMode.purchased);
        assertFalse(((Actor) field(menu, "buyDialog")).isVisible());
        assertTrue(save().contains("player,coins=20;"));
        assertTrue(save().contains("gameMode:DeathRotor,unLocked=true,purchased=true,"));

        // A bought mode opens the line-mode screen for that mode.
        click(deathRotor);
        GameScreen lineModes = (GameScreen) game.getScreen();
        assertEquals(GameScreen.GameState.selecting, field(lineModes, "state"));
        assertEquals(1, (int) field(lineModes, "modeIndex"));
        // find throws when the text is missing, so this is the assertion that the mode list is
        // shown.
        find(lineModes.getController().getStage(), "Catchable Lines");
    }

    @Test
    public void lineModeScreenStartsEachRunExplainsItAndGoesBack() {
        MainGame game = HeadlessGame.start();
        String[] buttons = {"Painless", "Camera Rotation", "Line Turnaround", "Catchable Lines"};
        String[] infos = {"painlessInfo", "cameraInfo", "turnaroundInfo", "catchableInfo"};
        String[] texts = {"Just orange Lines\non the screen.\nDon´t hit them!", "The camera is\nfreaking out",
                "The Lines will\nturn while on\nthe screen!\nWatch Out!", "Press X and\nget points for\nevery catch!"};
        Class<?>[] effects = {NoEffect.class, RandomCameraWobble.class, ResetEffect.class, TimedEffect.class};
        // Each pass goes back through startMode(0), reads one info dialog, then starts that line
        // mode and checks its effect class.
        for (int i = 0; i < 4; i++) {
            game.startMode(0);
            GameScreen screen = (GameScreen) game.getScreen();
            ModeSelectScreen ui = screen.getController();
            click(field(ui, infos[i]));
            assertTrue(((Actor) field(ui, "infoDialog")).isVisible());
            assertEquals(texts[i], text(field(ui, "infoLabel")));
            click(find(ui.getStage(), buttons[i]));
            assertEquals(GameScreen.GameState.running, field(screen, "state"));
            assertTrue(effects[i].isInstance(screen.getLineMode()));
            // One frame at 0.016 seconds checks that the running mode renders without failing.
            screen.render(0.016f);
        }
        game.startMode(0);
        click(find(stage(game.getScreen()), "Back to Menu"));
        assertTrue(game.getScreen() instanceof MenuScreen);
    }

    @Test
    public void resultsShowScoreUnlockAndCoinsThenRestartOrGoBack() {
        MainGame game = HeadlessGame.start();
        SaveData.coins = 10;
        // With a previous best of 40 and 55 points, this is a new highscore past the Death Rotor
        // threshold of 50, and the 55 points add 55 coins, taking 10 to 65.
        game.showResults(0, 40, 55);
        assertTrue(game.getScreen() instanceof LevelCompleteScreen);
        Stage results = stage(game.getScreen());
        find(results, "Points:\n55");
        find(results, "New\nHighscore!");
        find(results, "Death Rotor\n unlocked!");
        assertTrue(SaveData.deathRotorMode.unLocked);
        assertTrue(SaveData.orangeSkinState.unLocked);
        assertEquals(65, SaveData.coins);
        assertTrue(save().contains("player,coins=65;"));
        assertTrue(save().contains("gameMode:DeathRotor,unLocked=true,"));
        assertTrue(save().contains("skin:OrangeSkin,unLocked=true,"));

        // Restart reopens the same mode's selection rather than going to the menu.
        click(find(results, "Restart"));
        GameScreen replay = (GameScreen) game.getScreen();
        assertEquals(GameScreen.GameState.selecting, field(replay, "state"));
        assertEquals(0, (int) field(replay, "modeIndex"));

        // 30 is below the best of 60, so the old highscore is shown, and coins still grow by the
        // points, from 65 to 95.
        game.showResults(0, 60, 30);
        results = stage(game.getScreen());
        find(results, "Points:\n30");
        find(results, "Highscore:\n60");
        assertEquals(95, SaveData.coins);
        click(find(results, "Back to Menu"));
        assertTrue(game.getScreen() instanceof MenuScreen);
    }

    @Test
    public void shopSellsBoosterAndSkinWhichTheSnakeThenWears() {
        MainGame game = HeadlessGame.start();
        click(find(stage(game.getScreen()), "Shop"));
        assertTrue(game.getScreen() instanceof PauseScreen);
        ShopScreen shop = field(game.getScreen(), "controller");
        Stage stage = shop.getStage();
        // Enough for Tiny at 25 and the yellow skin at 300, leaving 75.
        SaveData.coins = 400;

        click(find(stage, "Booster\nShop"));
        Table boosters = field(shop, "boosterGrid");
        // Child 18 is Tiny's buy button and child 9 shows that booster's count, by the grid's add
        // order.
        TextButton tiny = (TextButton) boosters.getChildren().get(18);
        assertEquals("Costs: 25", text(tiny));
        click(tiny);
        assertEquals(375, SaveData.coins);
        assertEquals(1, SaveData.boosterSlot0);
        assertEquals("1", text(boosters.getChildren().get(9)));
        assertEquals("375", text(field(shop, "coinsLabel")));
        // Nine colon-separated counts follow booster:, and the first one, slot 0, holds the bought
        // Tiny.
        assertTrue(save().contains("player,booster:1:0:0:0:0:0:0:0:0;"));
        click(field(shop, "closeButton"));

        click(find(stage, "Skin\nShop"));
        Table skins = field(shop, "skinGrid");
        TextButton yellow = (TextButton) ((Table) skins.getChildren().get(1)).getChildren().get(1);
        assertEquals("Costs: 300", text(yellow));
        click(yellow);
        assertEquals(75, SaveData.coins);
        assertSame(SaveData.yellowSkinState, SaveData.selectedSkinState);
        assertTrue(SaveData.yellowSkinState.purchased);
        // Buying a skin also selects it, clearing the selected flag of the standard skin in memory
        // and in the save.
        assertFalse(SaveData.standardSkinState.selected);
        assertEquals("Selected", text(yellow));
        assertTrue(save().contains("skin:YellowSkin,unLocked=true,purchased=true,selected=true;"));
        assertTrue(save().contains("skin:StandardSkin,unLocked=true,purchased=true,selected=false;"));
        TextButton orange = (TextButton) ((Table) skins.getChildren().get(2)).getChildren().get(1);
        assertEquals("Not unlocked", text(orange));

        click(find(stage, "Back to Menu"));
        assertTrue(game.getScreen() instanceof MenuScreen);
        game.startMode(0);
        ((GameScreen) game.getScreen()).start(0);
        assertTrue(Snake.renderer instanceof ShadedBallRenderer);
        assertSame(SaveData.activeSkin, Snake.renderer);
    }

    @Test
    public void creditsHandMusicAddressToPlatformAndGoBack() {
        MainGame game = HeadlessGame.start();
        click(field(field(game.getScreen(), "menuController"), "extraButton"));
        assertTrue(game.getScreen() instanceof LevelSelectScreen);
        Stage credits = stage(game.getScreen());
        find(credits, "Powered by libGDX");
        click(find(credits, "Music by audionautix.com"));
        // Net.openURI calls are recorded by HeadlessGame, so the address requested by the tap is
        // read from the first entry.
        assertEquals("http://www.audionautix.com", HeadlessGame.openedUris.get(0));
        click(find(credits, "Back to Menu"));
        assertTrue(game.getScreen() instanceof MenuScreen);
    }

    @Test
    public void multiplayerButtonShowsComingSoonAndGoesBack() {
        MainGame game = HeadlessGame.start();
        click(find(stage(game.getScreen()), "Multiplayer"));
        assertTrue(game.getScreen() instanceof ScoreScreen);
        Stage comingSoon = stage(game.getScreen());
        find(comingSoon, "Coming Soon");
        PlayMenuScreen playMenu = field(game.getScreen(), "controller");
        // These buttons exist as fields but are on no stage, so stage input cannot reach them on
        // this screen.
        for (String button : new String[]{"playButton", "joinButton", "inviteButton"}) {
            assertNull(((Actor) field(playMenu, button)).getStage());
        }
        click(find(comingSoon, "Back"));
        assertTrue(game.getScreen() instanceof MenuScreen);
    }
}
