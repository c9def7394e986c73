/*
 * Checks the rules a finished run leaves behind in SaveData: the save file round trip, the
 * conversion of an older file layout, and the best score kept per mode and line mode. Runs are
 * started through RunTest.run on a headless game and ended by calling die on the screen's mode.
 * That call is expected to record the best score, pay coins and rewrite the save file, which the
 * tests read back from local storage.
 */
package com.brirotix.gdxgame.run;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.brirotix.gdxgame.HeadlessGame;
import com.brirotix.gdxgame.ballrender.ShadedBallRenderer;
import com.brirotix.gdxgame.collision.SaveData;
import com.brirotix.gdxgame.game.MainGame;
import com.brirotix.gdxgame.menu.GameOverScreen;
import com.brirotix.gdxgame.mode.hunt.HuntMode;
import com.brirotix.gdxgame.screens.GameScreen;

import org.junit.Test;

import static com.brirotix.gdxgame.HeadlessGame.field;
import static com.brirotix.gdxgame.HeadlessGame.find;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The rules a run rests on: the save file and the best score per mode and line mode. */
public class RunRulesTest {

    /**
     * The local path that saveGame writes and loadGame reads in these tests.
     */
    private static final String SAVE = "playerData/data";

    @Test
    public void saveLoadsBackAndAnOlderLayoutIsConverted() {
        HeadlessGame.start();
        FileHandle file = Gdx.files.local(SAVE);
        SaveData.coins = 123;
        SaveData.boosterSlot3 = 4;
        SaveData.opponentMode.camRotLMMaxScore = 9;
        SaveData.opponentMode.purchased = true;
        SaveData.normalMode.cFlag2 = true;
        SaveData.standardSkinState.selected = false;
        SaveData.yellowSkinState.purchased = SaveData.yellowSkinState.selected = true;
        SaveData.saveGame();
        // Zeroing the values before loading shows that they come back from the file and not from
        // memory.
        SaveData.coins = SaveData.boosterSlot3 = 0;
        SaveData.loadGame(SAVE);
        assertEquals(123, SaveData.coins);
        assertEquals(4, SaveData.boosterSlot3);
        assertEquals(9, SaveData.opponentMode.camRotLMMaxScore);
        assertTrue(SaveData.opponentMode.purchased);
        // The test never sets unlockCost; loading gives the opponent mode 1000.
        assertEquals(1000, SaveData.opponentMode.unlockCost);
        assertTrue(SaveData.normalMode.cFlag2);
        // The selected skin is the yellow state, because it was the only one flagged selected when
        // saved.
        assertSame(SaveData.yellowSkinState, SaveData.selectedSkinState);
        assertTrue(SaveData.activeSkin instanceof ShadedBallRenderer);

        // The older layout: no version line, one score per mode, no skins.
        file.writeString("player,sound=false;\nplayer,booster:1:0:0:0:0:0:0:0:3;\nplayer,coins=250;\n"
                + "gameMode:Normal,unLocked=true,purchased=true,maxScore=64;\n"
                + "gameMode:DeathRotor,unLocked=true,purchased=false,maxScore=12;\n", false);
        // In the older layout, the booster line holds nine counts for slots 0 to 8, so "1:...:3"
        // gives slot 0 one booster and slot 8 three. A mode's single maxScore becomes its Painless
        // best.
        SaveData.loadGame(SAVE);
        assertEquals(250, SaveData.coins);
        assertEquals(1, SaveData.boosterSlot0);
        assertEquals(3, SaveData.boosterSlot8);
        assertEquals(64, SaveData.normalMode.painlessLMMaxScore);
        assertTrue(SaveData.deathRotorMode.unLocked);
        assertFalse(SaveData.deathRotorMode.purchased);
        assertEquals(12, SaveData.deathRotorMode.painlessLMMaxScore);
        assertEquals(50, SaveData.deathRotorMode.unlockScore);
        assertEquals(500, SaveData.deathRotorMode.unlockCost);
        assertTrue("its skin comes with the unlocked mode", SaveData.orangeSkinState.unLocked);
        assertFalse(SaveData.redSkinState.unLocked);
        // Rewritten in the current layout, which loads to the same values.
        assertTrue(file.readString().startsWith("version:3;"));
        SaveData.coins = 0;
        SaveData.loadGame(SAVE);
        assertEquals(250, SaveData.coins);
        assertEquals(12, SaveData.deathRotorMode.painlessLMMaxScore);
    }

    @Test
    public void huntModeKeepsTheHigherBestPerLineMode() {
        MainGame game = HeadlessGame.start();
        String[] lineModes = {"Painless", "Camera Rotation", "Line Turnaround", "Catchable Lines"};
        int[] bests = new int[4];
        for (int i = 0; i < 4; i++) {
            GameScreen screen = RunTest.run(game, 0, lineModes[i]);
            ((HuntMode) screen.getMode()).score = 20.9f;
            screen.getMode().die();
            bests[i] = 20;
            assertArrayEquals(lineModes[i], bests, bests(SaveData.normalMode));
        }
        GameScreen screen = RunTest.run(game, 0, "Line Turnaround");
        ((HuntMode) screen.getMode()).score = 5;
        screen.getMode().die();
        assertArrayEquals("a lower score keeps the best", bests, bests(SaveData.normalMode));
        GameOverScreen results = field(game.getScreen(), "controller");
        // The results screen shows the kept best, 20, not the 5 just scored.
        find(results.getStage(), "Highscore:\n20");
        assertTrue("saved", Gdx.files.local(SAVE).readString().contains("gameMode:Normal,unLocked=true,purchased=true,"
                + "painlessLMMaxScore=20,camRotLMMaxScore=20,turnAroundLMMaxScore=20,catchableLMMaxScore=20,"));
    }

    @Test
    public void oneHitEndsTheRunOnce() {
        MainGame game = HeadlessGame.start();
        GameScreen screen = RunTest.run(game, 0, "Painless");
        ((HuntMode) screen.getMode()).score = 12;
        int coins = SaveData.coins;
        screen.getMode().die();
        Object results = game.getScreen();
        // A second die on the same run must neither pay again nor open another results screen.
        screen.getMode().die();
        // A score of 12 pays 12 coins.
        assertEquals("coins are paid once", coins + 12, SaveData.coins);
        assertSame(results, game.getScreen());
    }

    private static int[] bests(SaveData.GameModeState mode) {
        return new int[]{mode.painlessLMMaxScore, mode.camRotLMMaxScore, mode.turnAroundLMMaxScore,
                mode.catchableLMMaxScore};
    }

    @Test
    public void otherHazardsStoreTheirOwnBest() {
        MainGame game = HeadlessGame.start();
        SaveData.GameModeState[] records = {SaveData.normalMode, SaveData.deathRotorMode, SaveData.mineFieldMode,
                SaveData.opponentMode, SaveData.eatToSurviveMode, SaveData.obstacleMode, SaveData.fastDrawingMode,
                SaveData.followThePathMode};
        for (int mode = 1; mode < 8; mode++) {
            GameScreen screen = RunTest.run(game, mode, "Camera Rotation");
            // advance(10 + mode) gives each mode a different, nonzero score, so a record written
            // to the wrong mode would show up.
            screen.getMode().advance(10 + mode);
            int score = (int) screen.getMode().getScore();
            screen.getMode().die();
            for (int other = 0; other < 8; other++) {
                assertEquals("mode " + mode + " in record " + other, other == mode ? score : 0,
                        records[other].camRotLMMaxScore);
            }
            // The record is reset so the next pass can expect 0 in every record but its own.
            records[mode].camRotLMMaxScore = 0;
        }
    }
}
