/*
 * Plays single-player runs on the headless game, frame by frame at 1/60 s, from the line-mode
 * screen to the results screen. The static helpers run, frames, hold and renderUntil are also used
 * by RunRulesTest. Tests read private state through field and press UI actors with click and find.
 * Both frame loops stop as soon as the game's screen changes, so an ended run is never rendered
 * again. Many tests call setVulnerable(false) or clear the lines each frame, so that a hit cannot
 * end the run before the behaviour under test shows.
 */
package com.brirotix.gdxgame.run;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.brirotix.gdxgame.HeadlessGame;
import com.brirotix.gdxgame.ballrender.TimedBallRenderer;
import com.brirotix.gdxgame.collision.SaveData;
import com.brirotix.gdxgame.entities.Meteor;
import com.brirotix.gdxgame.entities.Snake;
import com.brirotix.gdxgame.game.MainGame;
import com.brirotix.gdxgame.menu.GameOverScreen;
import com.brirotix.gdxgame.powerup.Boost;
import com.brirotix.gdxgame.screens.GameScreen;
import com.brirotix.gdxgame.screens.LevelCompleteScreen;
import com.brirotix.gdxgame.target.Target;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import static com.brirotix.gdxgame.HeadlessGame.click;
import static com.brirotix.gdxgame.HeadlessGame.field;
import static com.brirotix.gdxgame.HeadlessGame.find;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The single-player run: from the line-mode screen through a run to the results, on the headless game. */
public class RunTest {

    /** Opens menu mode {@code mode} and starts a run by the line-mode button {@code lineMode}. */
    static GameScreen run(MainGame game, int mode, String lineMode) {
        game.startMode(mode);
        GameScreen screen = (GameScreen) game.getScreen();
        // The line-mode button starts the run on the same GameScreen, which is why that screen can
        // be returned.
        click(find(screen.getController().getStage(), lineMode));
        return screen;
    }

    /** Renders the current screen {@code n} times at 60 fps, or until it changes. */
    static void frames(MainGame game, int n) {
        Screen screen = game.getScreen();
        // The screen is captured once, and the loop ends early when the game switches to another
        // screen.
        for (int i = 0; i < n && game.getScreen() == screen; i++) screen.render(1 / 60f);
    }

    /** A finger on (or off) the screen at x, mid height, through the run's input multiplexer. */
    static void hold(GameScreen screen, int x, boolean down) {
        InputProcessor input = field(screen, "inputMultiplexer");
        // Pointer 0 only; x below the screen's middle steers left, and x above it steers right.
        if (down) input.touchDown(x, 640, 0, 0);
        else input.touchUp(x, 640, 0, 0);
    }

    /** Renders while the run goes on and {@code until} is false, at most {@code max} frames; the frames taken. */
    static int renderUntil(MainGame game, GameScreen screen, int max, BooleanSupplier until) {
        int n = 0;
        // Three exits: the frame budget is used up, the run ended, or the condition became true.
        while (n < max && game.getScreen() == screen && !until.getAsBoolean()) {
            screen.render(1 / 60f);
            n++;
        }
        // The count is returned even when the run ended first, so callers can check elapsed time,
        // for example 600 frames for 10 s.
        return n;
    }

    @Test
    public void eachMenuModeTurnsBringsLinesAndEndsOnAHit() {
        MainGame game = HeadlessGame.start();
        for (int mode = 0; mode < 8; mode++) {
            GameScreen screen = run(game, mode, "Painless");
            // The snake's velocity vector is read as heading.x after later frames.
            Vector2 heading = field(screen.getPlayer(), "velocity");
            frames(game, 20);
            assertFalse("lines come in mode " + mode, screen.getMode().getObjects().isEmpty());
            hold(screen, 100, true);
            frames(game, 3);
            // Three frames with the left half held are enough to swing heading x below -0.5.
            assertTrue("left half turns left in mode " + mode, heading.x < -0.5f);
            hold(screen, 100, false);
            hold(screen, 620, true);
            frames(game, 6);
            assertTrue("right half turns right in mode " + mode, heading.x > 0.5f);
            hold(screen, 620, false);
            // Circling in place, the snake meets a line or the mode's own hazard.
            hold(screen, 100, true);
            // With the left half held, the snake circles in place; the loop stops only when the
            // screen changes, within 200 s at 60 fps.
            renderUntil(game, screen, 60 * 200, () -> false);
            assertTrue("mode " + mode + " ends", game.getScreen() instanceof LevelCompleteScreen);
            GameOverScreen results = field(game.getScreen(), "controller");
            click(find(results.getStage(), "Restart"));
            // Restart from the results screen leads to a screen whose modeIndex is the mode just
            // played.
            assertEquals("results of mode " + mode, mode, (int) field(game.getScreen(), "modeIndex"));
        }
    }

    @Test
    public void cameraRotationTurnsTheView() {
        MainGame game = HeadlessGame.start();
        GameScreen screen = run(game, 0, "Camera Rotation");
        screen.setVulnerable(false);
        hold(screen, 100, true);
        OrthographicCamera camera = field(screen, "camera");
        Vector3 up = camera.up.cpy();
        // Waits up to 60 s for the camera's up vector to move by more than 1e-4 from its start.
        renderUntil(game, screen, 60 * 60, () -> !camera.up.epsilonEquals(up, 1e-4f));
        assertNotEquals(up, camera.up);
        assertTrue(camera.zoom > 1);
        SpriteBatch batch = field(screen, "batch");
        // The batch draws with the camera's combined matrix, value for value.
        assertArrayEquals(camera.combined.val, batch.getProjectionMatrix().val, 0);
    }

    @Test
    public void lineTurnaroundTurnsLinesBack() {
        MainGame game = HeadlessGame.start();
        GameScreen screen = run(game, 0, "Line Turnaround");
        screen.setVulnerable(false);
        // Waits up to 1 s for the first line, then follows that one line.
        renderUntil(game, screen, 60, () -> !screen.getMode().getObjects().isEmpty());
        Meteor line = screen.getMode().getObjects().get(0);
        // Worked timing: samples at 1 s and 1.8 s after the line appears, both before the 1.85 s
        // turn, then at 2.3 s, after it.
        frames(game, 60);
        float early = line.getPosY();
        frames(game, 48);
        float turning = line.getPosY();
        frames(game, 30);
        assertTrue("comes on", turning > early);
        assertTrue("turns back after 1.85 s", line.getPosY() < turning);
    }

    @Test
    public void catchableLinesXCatchesALineAheadForSevenPoints() {
        MainGame game = HeadlessGame.start();
        GameScreen screen = run(game, 0, "Catchable Lines");
        Actor x = find(screen.getController().getStage(), "X");
        screen.setVulnerable(false);
        hold(screen, 100, true);
        Snake snake = screen.getPlayer();
        Vector2 heading = field(snake, "velocity");
        List<Meteor> lines = screen.getMode().getObjects();
        // Wait until a line crosses the 80-unit aim ahead of the head.
        renderUntil(game, screen, 60 * 60, () -> lines.stream().anyMatch(l -> {
            Circle head = snake.getHead();
            Vector2 aim = heading.cpy().setLength(80);
            return Intersector.intersectSegments(head.x, head.y, head.x + aim.x, head.y + aim.y,
                    l.getPosX(), l.getPosY(), l.getPosX() + l.getTail().x, l.getPosY() + l.getTail().y, null);
        }));
        int before = lines.size();
        float score = screen.getMode().getScore();
        click(x);
        assertEquals("the line is caught", before - 1, lines.size());
        // 7 points at the catchable mode's score rate, which its start halves.
        assertEquals(score + 7 * 0.5f, screen.getMode().getScore(), 1e-4f);
        frames(game, 30);
        // 30 frames at 1/60 s are 0.5 s of the catch's 3 s timer.
        assertEquals("the catch's 3 s run at the frames' pace", 0.5f, (float) field(screen.getLineMode(), "elapsed"), 1e-4f);
    }

    @Test
    public void moonWalkSkinKeepsOnlyTheLastFramesBalls() {
        MainGame game = HeadlessGame.start();
        SaveData.activeSkin = new TimedBallRenderer();
        GameScreen screen = run(game, 0, "Painless");
        screen.setVulnerable(false);
        frames(game, 30);
        // After 30 frames, the skin's kept circles equal the snake's current segments, not an
        // accumulation of earlier frames.
        List<Circle> balls = field(screen.getPlayer(), "segments");
        List<Circle> kept = field(SaveData.activeSkin, "previousCircles");
        assertEquals(balls.size(), kept.size());
        assertEquals(balls, kept);
    }

    @Test
    public void targetsAppearApplyAndRevert() {
        MainGame game = HeadlessGame.start();
        GameScreen screen = run(game, 0, "Painless");
        Snake snake = screen.getPlayer();
        hold(screen, 100, true);
        // Lines are cleared every frame, so only the target can change the snake. 600 frames at 60
        // fps is the 10 s before the first target.
        int waited = renderUntil(game, screen, 60 * 20, () -> {
            screen.getMode().getObjects().clear(); // no line may end this run
            return screen.getTargetSpawner().getTarget() != null;
        });
        assertTrue("the first target comes after 10 s", waited >= 600);
        Target target = screen.getTargetSpawner().getTarget();
        List<Object> before = effects(screen);
        // Moving the head onto the target's corner and rendering one frame applies its effect.
        snake.getHead().setPosition(target.getBounds().x, target.getBounds().y);
        frames(game, 1);
        Label icon = field(screen.getController(), "previewLabel");
        assertTrue("applied: its icon shows", icon.isVisible());
        assertNotEquals("applied", before, effects(screen));
        // Up to another 10 s, still clearing lines, until the target is gone.
        for (int i = 0; i < 600 && screen.getTargetSpawner().getTarget() != null; i++) {
            screen.getMode().getObjects().clear();
            frames(game, 1);
        }
        assertNull("reverted after 10 s", screen.getTargetSpawner().getTarget());
        assertFalse(icon.isVisible());
        assertEquals(before, effects(screen));
    }

    private static List<Object> effects(GameScreen screen) {
        // The snake's speed and turn values plus vulnerability; equal lists before and after show
        // that the effect was fully reverted.
        Snake snake = screen.getPlayer();
        return Arrays.asList(field(snake, "speedScale"), field(snake, "turnRate"), field(snake, "turnFactor"),
                screen.isVulnerable());
    }

    /** The booster buttons and the counts under them in the opened booster tab. */
    private static List<Actor> openBoosterTab(GameScreen screen) {
        click(field(screen.getController(), "openButton"));
        ScrollPane pane = field(screen.getController(), "powerPane");
        // The table holds a button and its count label for each saved booster, so two boosters
        // give four children.
        return new ArrayList<>(Arrays.asList(((Table) pane.getActor()).getChildren().toArray()));
    }

    @Test
    public void boosterTabListsSavedBoostersAndOneUsedLastsTenSeconds() {
        MainGame game = HeadlessGame.start();
        SaveData.boosterSlot0 = 2;
        SaveData.boosterSlot4 = 1; // Magnet belongs to the blades mode only
        SaveData.boosterSlot7 = 1;
        GameScreen screen = run(game, 0, "Painless");
        hold(screen, 100, true);
        List<Actor> tab = openBoosterTab(screen);
        assertEquals(4, tab.size());
        assertEquals("2", ((Label) tab.get(1)).getText().toString());
        assertEquals("1", ((Label) tab.get(3)).getText().toString());
        // Using Boost makes the snake invulnerable, takes slot 7 from 1 to 0, and saves at once.
        click(tab.get(2)); // Boost: lines pass through the snake
        assertFalse(screen.isVulnerable());
        assertEquals(0, SaveData.boosterSlot7);
        // Slot 0 keeps 2 and slot 4 keeps 1, while slots 7 and 8 are 0.
        assertTrue(Gdx.files.local("playerData/data").readString().contains("booster:2:0:0:0:1:0:0:0:0;"));
        // Worked timing: 590 frames are about 9.83 s, and 20 more bring the total to about 10.17
        // s, just past the 10 s duration.
        frames(game, 590);
        assertTrue("still on at 9.8 s", screen.getController().getActivePowerup() instanceof Boost);
        assertFalse(screen.isVulnerable());
        frames(game, 20);
        assertNull("over after 10 s", screen.getController().getActivePowerup());
        assertTrue(screen.isVulnerable());
    }

    @Test
    public void extraLifeAbsorbsOneDeath() {
        MainGame game = HeadlessGame.start();
        SaveData.boosterSlot8 = 1;
        GameScreen screen = run(game, 0, "Painless");
        // With only slot 8 saved, its button is the tab's first child, and using it empties the
        // slot.
        click(openBoosterTab(screen).get(0));
        assertEquals(0, SaveData.boosterSlot8);
        hold(screen, 100, true);
        // The mode's extraLife flag turning false marks the moment a hit was absorbed instead of
        // ending the run.
        renderUntil(game, screen, 60 * 200, () -> !(boolean) field(screen.getMode(), "extraLife"));
        assertSame("a line hit is absorbed", screen, game.getScreen());
        Circle head = screen.getPlayer().getHead();
        for (Meteor line : screen.getMode().getObjects()) {
            assertFalse("the striking line is gone", Intersector.intersectSegmentCircle(
                    new Vector2(line.getPosX(), line.getPosY()),
                    new Vector2(line.getPosX() + line.getTail().x, line.getPosY() + line.getTail().y),
                    new Vector2(head.x, head.y), head.radius));
        }
        // With the extra life spent, the next hit ends the run.
        renderUntil(game, screen, 60 * 200, () -> false);
        assertTrue("the next hit ends the run", game.getScreen() instanceof LevelCompleteScreen);

        // Chasing orbs: the orb that caught the snake goes back to its corner.
        GameScreen chased = run(game, 3, "Painless");
        chased.setVulnerable(false);
        chased.getMode().addExtraLife();
        hold(chased, 100, true);
        renderUntil(game, chased, 60 * 60, () -> !(boolean) field(chased.getMode(), "extraLife"));
        assertFalse("caught", (boolean) field(chased.getMode(), "extraLife"));
        // One more frame shows that the same catch does not count again and end the run.
        frames(game, 1);
        assertSame("the same catch does not end the run", chased, game.getScreen());
        renderUntil(game, chased, 60 * 60, () -> false);
        assertTrue("the next catch ends it", game.getScreen() instanceof LevelCompleteScreen);
    }
}
