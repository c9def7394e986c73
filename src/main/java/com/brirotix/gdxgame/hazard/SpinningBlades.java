/*
 * Runs a hazard mode with two rectangular blades, pivoting at one quarter and three quarters of
 * the width, that turn a fixed step per update and now and then reverse direction. Each update
 * first spins the blades (only while the game enables it), then tests both blades against the
 * snake's head and tail circles, then updates the Spawner's meteors and their hits, and finally
 * adds time-based score. The passing flags, set in clearHit, let a snake already touching a blade
 * live on until it leaves that blade. die() stores the best score for the active line mode and
 * shows results.
 */
package com.brirotix.gdxgame.hazard;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.brirotix.gdxgame.assets.GameConfig;
import com.brirotix.gdxgame.assets.GameTextures;
import com.brirotix.gdxgame.entities.Meteor;
import com.brirotix.gdxgame.collision.PolygonCollisions;
import com.brirotix.gdxgame.collision.SaveData;
import com.brirotix.gdxgame.effect.NoEffect;
import com.brirotix.gdxgame.effect.RandomCameraWobble;
import com.brirotix.gdxgame.effect.ResetEffect;
import com.brirotix.gdxgame.effect.TimedEffect;
import com.brirotix.gdxgame.screens.GameScreen;
import com.brirotix.gdxgame.spawn.Spawner;

import java.util.ArrayList;
import java.util.Random;

/**
 * Two blades rotating around their pivots, now and then reversing direction
 */

public class SpinningBlades extends Hazard {
    private GameScreen game;

    //Entities
    private Spawner helper;
    private Meteor current; //Tmp variable while looping
    private ArrayList<Meteor> entities;

    //Intersectors variables
    private Vector2 playerPos;
    private Vector2 segmentStart;
    private Vector2 segmentEnd;

    //Blades
    private Polygon bladeA;
    /**
     * Seeded with fixed values (100 here, 200 for B), so each blade's sequence of rolls is the
     * same in every run; when reversals happen still depends on how many updates roll.
     */
    private Random randomA;
    /**
     * Degrees added to the blade's rotation on each update, not scaled by delta, so the spin rate
     * follows the frame rate. The sign gives the direction.
     */
    private float speedA = 0.6f;
    private Polygon bladeB;
    private Random randomB;
    private float speedB = 0.6f;

    private int rollA;
    private int rollB;
    /**
     * Seconds since blade A's last reversal, counted only while pausingA is set.
     */
    private float pauseA;
    private float pauseB;
    private boolean pausingA = false;
    private boolean pausingB = false;
    // Set when an extra life takes the blade's hit; it cannot kill until the snake is off it.
    private boolean passingA = false;
    private boolean passingB = false;

    //Obstacle properties
    private float speedScale = 1.15f;
    private float score;
    private Music music;

    public SpinningBlades(GameScreen game) {
        this.game = game;
        helper = new Spawner(game, this);
        this.entities = new ArrayList<Meteor>();

        playerPos = new Vector2();
        segmentStart = new Vector2();
        segmentEnd = new Vector2();

        // 28 units wide around x = 180 and 2 * maxCount tall around the vertical center, so the
        // blade starts upright with its origin, set next, at its own middle.
        float[] vertices = {(720 / 4) - 14, (GameConfig.scaleFactor/2)-GameConfig.maxCount, (720 / 4) + 14, (GameConfig.scaleFactor/2)-GameConfig.maxCount, (720 / 4) + 14, (GameConfig.scaleFactor/2)+GameConfig.maxCount, (720 / 4)-14, (GameConfig.scaleFactor/2)+GameConfig.maxCount};
        bladeA = new Polygon(vertices);
        bladeA.setOrigin(720 / 4, (GameConfig.scaleFactor/2));

        // Blade A starts out turning the opposite way to blade B.
        speedA = (-1.0f)*speedA;
        randomA= new Random(100);

        float[] verticesa = {((720 * 3) / 4) - 14, (GameConfig.scaleFactor/2)-GameConfig.maxCount, ((720 * 3) / 4) + 14, (GameConfig.scaleFactor/2)-GameConfig.maxCount, ((720 * 3) / 4) + 14, (GameConfig.scaleFactor/2)+GameConfig.maxCount, ((720 * 3) / 4)-14, (GameConfig.scaleFactor/2)+GameConfig.maxCount};
        bladeB = new Polygon(verticesa);
        bladeB.setOrigin((720 * 3) / 4, (GameConfig.scaleFactor/2));

        randomB= new Random(200);

        if (GameConfig.soundEnabled) {
            music = Gdx.audio.newMusic(Gdx.files.internal("musicFiles/DogHouse.mp3"));
            music.setLooping(true);
            music.play();
        }
    }

    public void onHit() {
    }

    @Override
    public void update(float delta) {
        // Rotation and reversals run only while isDeathRotorEnabled() is true; the hit checks below run
        // either way.
        if (game.isDeathRotorEnabled()) {
            //After a reversal, no further reversal for 5 seconds
            if (pausingA == true && pauseA < 5){
                pauseA += delta;
                // Reset here so the next reversal starts a fresh five-second count.
                if (pauseA > 5) {
                    pauseA = 0;
                    pausingA = false;
                }
            }
            else {
                // A roll of 0 in 600 per update gives, at 60 updates a second, one reversal every
                // 10 seconds on average outside the pause.
                rollA = randomA.nextInt(600);
                if (rollA == 0){
                    speedA = (-1.0f)*speedA;
                    pausingA = true;
                }
            }
            // The rotation is applied after a possible reversal, so a flip takes effect in the
            // same update.
            bladeA.rotate(speedA);

            if (pausingB == true && pauseB < 5){
                pauseB += delta;
                if (pauseB > 5) {
                    pauseB = 0;
                    pausingB = false;
                }
            }
            else {
                rollB = randomB.nextInt(600);
                if (rollB == 0){
                    speedB = (-1.0f)*speedB;
                    pausingB = true;
                }
            }
            bladeB.rotate(speedB);
        }

        // Head and body are both tested. The ifs do not stop after a hit, so one update can call
        // die() several times; only the first ends the run.
        if (touches(bladeA)){
            // While the blade is touching, passingA stays as it is. Only an update without contact
            // clears it, after which the blade can kill again.
            if (!passingA) die();
        } else passingA = false;

        if (touches(bladeB)){
            if (!passingB) die();
        } else passingB = false;

        helper.update(delta);

        for (int i = 0; i < entities.size(); i++) {
            current = entities.get(i);
            // Meteors are updated before their hit test, so the test uses this frame's position.
            current.update(delta);

            if (game.isVulnerable()) {
                // The segment runs from the meteor's position to position plus its tail vector and
                // is tested only against the head.
                if (Intersector.intersectSegmentCircle(
                        segmentStart.set(current.getPosX(), current.getPosY()),
                        segmentEnd.set(current.getPosX() + current.getTail().x, current.getPosY() + current.getTail().y),
                        playerPos.set(game.getPlayer().getHead().x, game.getPlayer().getHead().y),
                        game.getPlayer().getHead().radius)) {
                    die();
                }
            }
        }
        // At 1.15 points per second, a minute of survival adds 69.
        score += speedScale * delta;
    }

    @Override
    public void advance(int rowAmount) {
        score += rowAmount * speedScale;
    }

    @Override
    public void render(SpriteBatch batch) {
        // The sprite is drawn from the unrotated lowest corner with the rotation origin offset by
        // (14, maxCount), the blade's center. Using the polygon's rotation makes the sprite turn
        // about the same pivot as the collision shape.
        batch.draw(GameTextures.redBit, bladeA.getVertices()[0], bladeA.getVertices()[1],
                14, GameConfig.maxCount,
                28, GameConfig.maxCount * 2,
                1, 1,
                bladeA.getRotation());

        batch.draw(GameTextures.redBit, bladeB.getVertices()[0], bladeB.getVertices()[1],
                14, GameConfig.maxCount,
                28, GameConfig.maxCount * 2,
                1, 1,
                bladeB.getRotation());
    }

    @Override
    public void slowDown() {
        speedScale /= 2;
    }

    @Override
    public void speedUp() {
        speedScale *= 2;
    }

    @Override
    public Spawner getSpawner() {
        return helper;
    }

    @Override
    public void dispose() {
        if (music != null) {
            music.dispose();
        }
    }

    @Override
    public void die() {
        // When the death is absorbed, the run goes on and no score is stored.
        if (absorbDeath(game.getPlayer().getHead())) return;
        // str holds the previous best for the active line mode, read before it is raised, and it
        // stays 0 when no branch matches.
        int str = 0;
        if (game.getLineMode() instanceof NoEffect) {
            str = SaveData.deathRotorMode.painlessLMMaxScore;
            SaveData.deathRotorMode.painlessLMMaxScore = (int) Math.max(str, score);
        } else if (game.getLineMode() instanceof RandomCameraWobble) {
            str = SaveData.deathRotorMode.camRotLMMaxScore;
            SaveData.deathRotorMode.camRotLMMaxScore = (int) Math.max(str, score);
        } else if (game.getLineMode() instanceof ResetEffect) {
            str = SaveData.deathRotorMode.turnAroundLMMaxScore;
            SaveData.deathRotorMode.turnAroundLMMaxScore = (int) Math.max(str, score);
        } else if (game.getLineMode() instanceof TimedEffect) {
            str = SaveData.deathRotorMode.catchableLMMaxScore;
            SaveData.deathRotorMode.catchableLMMaxScore = (int) Math.max(str, score);
        }
        onHit();
        game.getGame().showResults(1, str, (int) score);
    }

    // Whether the blade touches the head or the body (tail) circle.
    private boolean touches(Polygon blade) {
        // The test short-circuits, so the tail circle is tested only when the head misses.
        return PolygonCollisions.intersectsCircle(blade, game.getPlayer().getHead()) || PolygonCollisions.intersectsCircle(blade, game.getPlayer().getTail());
    }

    @Override
    protected void clearHit() {
        // Records which blades the snake touches right now. update then skips die() for those
        // blades until contact ends.
        passingA = touches(bladeA);
        passingB = touches(bladeB);
    }

    @Override
    public ArrayList<Meteor> getObjects() {
        return entities;
    }

    @Override
    public float getScore() {
        return score;
    }
}
