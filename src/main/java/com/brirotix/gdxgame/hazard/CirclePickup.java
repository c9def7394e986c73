/*
 * Runs a hazard mode in which the snake shrinks on a fixed timer and must keep eating pickups to
 * stay alive, while meteors from its Spawner can also end the run. Each update ticks the shrink
 * timer, then a two-state pickup cycle (place one circle, wait for the head to overlap it), then
 * the spawner and every meteor's hit test, and finally adds time-based score. render draws only
 * the current pickup. die() stores the score under the active line mode's slot and opens the
 * results screen, while slowDown and speedUp only scale the score rate.
 */
package com.brirotix.gdxgame.hazard;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Vector2;
import com.brirotix.gdxgame.assets.GameConfig;
import com.brirotix.gdxgame.assets.GameTextures;
import com.brirotix.gdxgame.entities.Meteor;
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
 * Spawns a pickup circle at a random place; collecting it gives extra score
 */

public class CirclePickup extends Hazard {
    protected GameScreen game;

    //Entities
    private Spawner helper;
    private Meteor current; //Tmp variable while looping
    private ArrayList<Meteor> entities;

    //Intersectors variables
    private Vector2 playerPos;
    private Vector2 segmentStart;
    private Vector2 segmentEnd;

    //Pickup
    private Circle pickup;

    private final float spawnInterval = 0.22f; //Every <interval> seconds the player's state is checked
    private float spawnTimer;
    /**
     * State 1 means a pickup is on the field and pickup is non-null; render tests pickup for null
     * rather than reading state.
     */
    private int state = 0; //0 will call for spawn

    private Random random = new Random();

    /**
     * Score per second and per advanced row; slowDown halves it and speedUp doubles it, so one of
     * each cancels out.
     */
    private float scoreRate = 1.6f;

    private float score;

    protected Color backgroundColor;
    private Music music;

    public CirclePickup(GameScreen game) {
        this.game = game;
        this.helper = new Spawner(game, this);
        this.entities = new ArrayList<Meteor>();

        this.playerPos = new Vector2();
        this.segmentStart = new Vector2();
        this.segmentEnd = new Vector2();

        backgroundColor = new Color(0.15294118f, 0.15294118f, 0.15294118f, 1);

        // Music is created only with sound on, so music may stay null, which dispose checks for.
        if (GameConfig.soundEnabled) {
            music = Gdx.audio.newMusic(Gdx.files.internal("musicFiles/AshesOfAnEmpire.mp3"));
            music.setLooping(true);
            music.play();
        }
    }

    public void onHit() {
    }

    @Override
    public void update(float delta) {
        spawnTimer += delta;
        if(spawnTimer >= spawnInterval){
            // The shrink runs once per interval, not once per frame. spawnTimer is set to 0 rather
            // than reduced, so overshoot is lost: three frames of 0.1 s reach 0.3, fire once, and
            // drop the extra 0.08. A true result from shrink() ends the run.
            if (game.getPlayer().shrink()){
                die();
            }

            spawnTimer = 0;
        }

        if(state == 0){
            // x lies in 100..619 and y in 100..scaleFactor-101, keeping the pickup 100 units from
            // the edges. The cast binds to scaleFactor before the subtraction, and scaleFactor
            // must exceed 200 or nextInt throws.
            pickup = new Circle(random.nextInt(520) + 100, random.nextInt((int) GameConfig.scaleFactor - 200) + 100, 8);
            state = 1;
        } else if (state == 1) {
            if (Intersector.overlaps(game.getPlayer().getHead(), pickup)) {
                // Nulling the circle hides it in render, and state 0 makes the next update place a
                // new one, so no pickup is drawn between these two updates.
                pickup = null;
                game.getPlayer().grow(20);
                state = 0;
            }
        }

        helper.update(delta);

        for (int i = 0; i < entities.size(); i++) {
            current = entities.get(i);

            current.update(delta);

            // Each meteor is a segment from its position to position plus its tail vector. It is
            // tested only against the head circle, and only while the game reports the player
            // vulnerable.
            if (game.isVulnerable()) {
                if (Intersector.intersectSegmentCircle(
                        segmentStart.set(current.getPosX(), current.getPosY()),
                        segmentEnd.set(current.getPosX() + current.getTail().x, current.getPosY() + current.getTail().y),
                        playerPos.set(game.getPlayer().getHead().x, game.getPlayer().getHead().y),
                        game.getPlayer().getHead().radius)) {
                    die();
                }
            }
        }
        score += scoreRate * delta;
    }

    @Override
    public void advance(int rowAmount) {
        // Each advanced row is worth one second of time-based score: 3 rows at rate 1.6 add 4.8.
        score += rowAmount * scoreRate;
    }

    @Override
    public void render(SpriteBatch batch) {
        if (pickup != null){
            // The 16 by 16 sprite is shifted by the radius of 8 so it is centered on the circle.
            batch.draw(GameTextures.roundRedBit, pickup.x - 8, pickup.y - 8, 16, 16);
        }
    }

    @Override
    public void slowDown() {
        scoreRate /= 2;
    }

    @Override
    public void speedUp() {
        scoreRate *= 2;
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
        // str holds the previous best for the current line mode, read before the update, so the
        // results screen gets the old best and this run's score. For a line mode matching no
        // branch it stays 0 and nothing is stored.
        int str = 0;
        if (game.getLineMode() instanceof NoEffect) {
            str = SaveData.eatToSurviveMode.painlessLMMaxScore;
            // The float score is truncated when stored: 41.9 becomes 41.
            SaveData.eatToSurviveMode.painlessLMMaxScore = (int) Math.max(str, score);
        } else if (game.getLineMode() instanceof RandomCameraWobble) {
            str = SaveData.eatToSurviveMode.camRotLMMaxScore;
            SaveData.eatToSurviveMode.camRotLMMaxScore = (int) Math.max(str, score);
        } else if (game.getLineMode() instanceof ResetEffect) {
            str = SaveData.eatToSurviveMode.turnAroundLMMaxScore;
            SaveData.eatToSurviveMode.turnAroundLMMaxScore = (int) Math.max(str, score);
        } else if (game.getLineMode() instanceof TimedEffect) {
            str = SaveData.eatToSurviveMode.catchableLMMaxScore;
            SaveData.eatToSurviveMode.catchableLMMaxScore = (int) Math.max(str, score);
        }
        onHit();
        game.getGame().showResults(4, str, (int) score);
    }

    // A starved snake (only the head left) is fed as by a pickup.
    @Override
    protected void clearHit() {
        if (game.getPlayer().getHead() == game.getPlayer().getTail()) game.getPlayer().grow(20);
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
