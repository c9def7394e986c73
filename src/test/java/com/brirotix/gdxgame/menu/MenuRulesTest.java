/*
 * Checks the rules behind the results and shop screens by driving a fresh headless MainGame. It
 * covers which score unlocks a mode and its skin, and when a booster or skin button is enabled,
 * red or selected for the current coin count. Results come from calling showResults directly,
 * whose arguments act here as mode index, previous best and points. Shop buttons are reached by
 * grid position through HeadlessGame.field and tapped with click.
 */
package com.brirotix.gdxgame.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.brirotix.gdxgame.HeadlessGame;
import com.brirotix.gdxgame.ballrender.FlatBallRenderer;
import com.brirotix.gdxgame.collision.SaveData;
import com.brirotix.gdxgame.game.MainGame;

import org.junit.Test;

import static com.brirotix.gdxgame.HeadlessGame.click;
import static com.brirotix.gdxgame.HeadlessGame.field;
import static com.brirotix.gdxgame.HeadlessGame.find;
import static com.brirotix.gdxgame.menu.SinglePlayerMenuTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The rules under the results and shop screens: unlock thresholds and purchase states. */
public class MenuRulesTest {

    /** The text of the unlock box on the results screen now shown. */
    private static String unlockText(MainGame game) {
        // Empty when the last results screen unlocked nothing.
        return text(field(field(game.getScreen(), "controller"), "unlockedLabel"));
    }

    @Test
    public void aModeUnlocksItsSuccessorAndSkinOnlyWithANewBestAtItsThreshold() {
        MainGame game = HeadlessGame.start();
        // Neither call unlocks: 49 is below the threshold, and 50 against a best of 50 is no new
        // best.
        game.showResults(0, 0, 49);
        game.showResults(0, 50, 50);
        assertFalse(SaveData.deathRotorMode.unLocked);
        assertFalse(SaveData.orangeSkinState.unLocked);
        assertEquals("", unlockText(game));

        // Going from 49 to 50 is a new best that reaches the threshold, so mode 0 unlocks Death
        // Rotor and the orange skin together.
        game.showResults(0, 49, 50);
        assertTrue(SaveData.deathRotorMode.unLocked);
        assertTrue(SaveData.orangeSkinState.unLocked);
        assertEquals("Death Rotor\n unlocked!", unlockText(game));
        // Death Rotor is already unlocked, so a second qualifying score shows no unlock message.
        game.showResults(0, 50, 70);
        assertEquals("", unlockText(game));

        String[] names = {"Minefield", "Opponent", "Eat to Survive", "Obstacle"};
        SaveData.GameModeState[] modes = {SaveData.mineFieldMode, SaveData.opponentMode,
                SaveData.eatToSurviveMode, SaveData.obstacleMode};
        SaveData.SkinState[] skins = {SaveData.redSkinState, SaveData.lightBlueSkinState,
                SaveData.darkBlueSkinState, SaveData.lightGreenSkinState};
        for (int i = 0; i < 4; i++) {
            // A new best exactly equal to the unlockScore stored on the successor is enough, so
            // the threshold is inclusive; mode i+1 unlocks that successor and its paired skin.
            game.showResults(i + 1, 0, modes[i].unlockScore);
            assertTrue(names[i], modes[i].unLocked && skins[i].unLocked);
            assertEquals(names[i] + "\n unlocked!", unlockText(game));
        }
        // Mode 5 unlocks nothing here, even at 1000 points.
        game.showResults(5, 0, 1000);
        assertFalse(SaveData.fastDrawingMode.unLocked);
        assertEquals("", unlockText(game));
    }

    @Test
    public void aBoosterSellsOnlyWhileTheCoinsCoverItsCost() {
        MainGame game = HeadlessGame.start();
        game.showShop();
        ShopScreen shop = field(game.getScreen(), "controller");
        SaveData.coins = 60;
        click(find(shop.getStage(), "Booster\nShop"));
        Table grid = field(shop, "boosterGrid");
        // Buttons are picked by child position in the grid, so a change to the grid's add order
        // breaks these lookups.
        TextButton tiny = (TextButton) grid.getChildren().get(18);
        TextButton sprint = (TextButton) grid.getChildren().get(20);
        TextButton extraLife = (TextButton) grid.getChildren().get(26);
        assertEquals(Touchable.enabled, tiny.getTouchable());
        assertEquals(Touchable.enabled, sprint.getTouchable());
        // At 60 coins the extra life is out of reach, so it is disabled and red while the two
        // cheaper ones stay enabled.
        assertEquals(Touchable.disabled, extraLife.getTouchable());
        assertEquals(Color.RED, extraLife.getLabel().getColor());

        // Sprint costs 50, so 60 leaves 10, which is below Tiny's 25; the remaining buttons are
        // re-evaluated right after the purchase.
        click(sprint);
        assertEquals(10, SaveData.coins);
        assertEquals(1, SaveData.boosterSlot2);
        assertEquals(Touchable.disabled, tiny.getTouchable());
        assertEquals(Color.RED, tiny.getLabel().getColor());
        assertEquals(Touchable.disabled, sprint.getTouchable());
    }

    @Test
    public void aSkinIsLockedUnaffordableForSaleOrSelectableAfterPurchase() {
        MainGame game = HeadlessGame.start();
        game.showShop();
        ShopScreen shop = field(game.getScreen(), "controller");
        SaveData.coins = 299;
        click(find(shop.getStage(), "Skin\nShop"));
        // At 299 coins, skin 0 is the one selected, skin 1 costs 300 and is one coin short, and
        // skin 2 is still locked.
        assertState(skin(shop, 0), "Selected", Color.GREEN, Touchable.disabled);
        assertState(skin(shop, 1), "Costs: 300", Color.RED, Touchable.disabled);
        assertState(skin(shop, 2), "Not unlocked", Color.RED, Touchable.disabled);

        click(field(shop, "closeButton"));
        // Coins change while the shop is closed, and the states are read after opening it again.
        SaveData.coins = 300;
        click(find(shop.getStage(), "Skin\nShop"));
        assertState(skin(shop, 1), "Costs: 300", Color.WHITE, Touchable.enabled);
        // Buying skin 1 spends all 300 coins and moves the selection to it, leaving skin 0
        // selectable.
        click(skin(shop, 1));
        assertEquals(0, SaveData.coins);
        assertState(skin(shop, 0), "Select", Color.WHITE, Touchable.enabled);

        // Selecting a skin already bought costs nothing.
        click(skin(shop, 0));
        assertEquals(0, SaveData.coins);
        assertState(skin(shop, 0), "Selected", Color.GREEN, Touchable.disabled);
        assertState(skin(shop, 1), "Select", Color.WHITE, Touchable.enabled);
        assertSame(SaveData.standardSkinState, SaveData.selectedSkinState);
        assertFalse(SaveData.yellowSkinState.selected);
        // Going back to the standard skin also swaps the active ball renderer.
        assertTrue(SaveData.activeSkin instanceof FlatBallRenderer);
    }

    private static TextButton skin(ShopScreen shop, int index) {
        Table skins = field(shop, "skinGrid");
        // Each grid child is a Table cell whose second child is the skin's button.
        return (TextButton) ((Table) skins.getChildren().get(index)).getChildren().get(1);
    }

    private static void assertState(TextButton button, String text, Color color, Touchable touchable) {
        // The expected text doubles as the failure message for the colour and touchable checks.
        assertEquals(text, text(button));
        assertEquals(text, color, button.getLabel().getColor());
        assertEquals(text, touchable, button.getTouchable());
    }
}
