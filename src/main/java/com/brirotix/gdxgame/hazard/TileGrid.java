/*
 * Runs a hazard mode built on a 30 by 20 grid of tiles covering the field, cycling through three
 * phases: light random tiles, wait for the head to step on each one before phaseLength runs out,
 * then rest for restDelay seconds. A stepped tile removes itself from the shared tiles list, so an
 * empty list tells update that the wave is cleared. Meteors from the Spawner are updated and
 * tested against the head, and score grows with time and advanced rows. The grid adds itself as an
 * overlay to the controller and exposes its phase and timers through getters.
 */
package com.brirotix.gdxgame.hazard;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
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
 * Tiles light up in waves; the player has to step on all of them before the phase timer runs out
 */

public class TileGrid extends Hazard {
    protected GameScreen game;

    //Entities
    private Spawner helper;
    private Meteor current; //Tmp variable while looping
    private ArrayList<Meteor> entities;

    //Intersectors variables
    private Vector2 playerPos;
    private Vector2 segmentStart;
    private Vector2 segmentEnd;

    //Grid variables
    private final float phaseLength = 25f;
    private float phaseTimer;
    private final float restDelay = 5;
    /**
     * Starting at 2 gives a five-second rest before the first wave.
     */
    private int phase = 2; //0 activates tiles, 1 waits for them to be stepped on, 2 rests
    private Random random = new Random();

    /**
     * Active tiles not yet stepped on. Phase 0 fills it, Tile.update shrinks it, and an empty list
     * ends phase 1.
     */
    protected ArrayList<Tile> tiles = new ArrayList<Tile>();
    private Tile[][] grid;

    private float score;

    private float scoreRate = 1.9f;

    protected Color backgroundColor;
    private Music music;

    public TileGrid(GameScreen game) {
        this.game = game;
        this.helper = new Spawner(game, this);
        this.entities = new ArrayList<Meteor>();

        this.playerPos = new Vector2();
        this.segmentStart = new Vector2();
        this.segmentEnd = new Vector2();

        int rows = 30;
        int cols = 20;
        grid = new Tile[rows][cols];

        // rows spans the 720 width and cols the height, so tile (row, col) sits at x = row * 24
        // and y = col * scaleFactor / 20.
        float tileWidth = 720f/rows;
        float tileHeight = GameConfig.scaleFactor/cols;

        for(int row = 0; row < grid.length; row++){
            for(int col = 0; col < grid[row].length; col++){
                grid[row][col] = new Tile(new Rectangle(tileWidth * row, tileHeight * col, tileWidth, tileHeight));
            }
        }

        backgroundColor = new Color(0.15294118f, 0.15294118f, 0.15294118f, 1);

        if (GameConfig.soundEnabled) {
            music = Gdx.audio.newMusic(Gdx.files.internal("musicFiles/OohHey.mp3"));
            music.setLooping(true);
            music.play();
        }

        // Registered last, after the grid and music exist.
        game.getController().addOverlay(this);
    }

    public void onHit() {
    }

    @Override
    public void update(float delta) {
        // Tiles update before the phase logic, so a tile stepped on this frame is already gone
        // from tiles when phase 1 checks for an empty list.
        for(int row = 0; row < grid.length; row++){
            for(int col = 0; col < grid[row].length; col++){
                grid[row][col].update(delta);
            }
        }

        if (phase == 0){
            tiles.clear();
            phaseTimer = 0;
            // Only the inner 24 by 14 tiles, three in from each edge, can light up, each with a
            // chance of 1 in 30, about 11 a wave. If none light up, the next update finds tiles
            // empty and goes straight to rest.
            for(int row = 3; row < grid.length-3; row++){
                for(int col = 3; col < grid[row].length-3; col++){
                    if(random.nextInt(30) == 0){
                        grid[row][col].activate();
                        tiles.add(grid[row][col]);
                    }
                }
            }
            phase = 1;
        } else {
            if (phase == 1){
                if (tiles.size() == 0){
                    phase = 2;
                    phaseTimer = 0;
                    // Reset covers the same inner area that activation uses, returning stepped
                    // tiles to idle.
                    for(int row = 3; row < grid.length-3; row++){
                        for(int col = 3; col < grid[row].length-3; col++){
                            grid[row][col].reset();
                        }
                    }
                } else {
                    phaseTimer += delta;
                    // phaseTimer keeps growing while phase stays 1, so this test holds again on
                    // each later update until tiles is emptied.
                    if (phaseTimer >= phaseLength) {
                        die();
                    }
                }
            } else {
                if (phase == 2){
                    phaseTimer += delta;
                    // A new wave is laid out on the very next update, since phase 0 is handled
                    // before anything else.
                    if (phaseTimer >= restDelay){
                        phaseTimer = 0;
                        phase = 0;
                    }
                }
            }
        }

        helper.update(delta);

        for (int i = 0; i < entities.size(); i++) {
            current = entities.get(i);
            current.update(delta);

            // Only the head is tested against each meteor's segment, from its position to position
            // plus its tail vector.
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
        // At 1.9 points per second, a full 25-second wave adds 47.5.
        score += scoreRate * delta;
    }

    @Override
    public void advance(int rowAmount) {
        // 3 advanced rows at rate 1.9 add 5.7 points.
        score += rowAmount * scoreRate;
    }

    @Override
    public void render(SpriteBatch batch) {
        // Idle tiles draw nothing; only active and stepped tiles appear.
        for(int row = 0; row < grid.length; row++){
            for(int col = 0; col < grid[row].length; col++){
                grid[row][col].draw(batch);
            }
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
        // str holds the previous best for the active line mode, read before it is raised, and it
        // stays 0 when no branch matches.
        int str = 0;
        if (game.getLineMode() instanceof NoEffect) {
            str = SaveData.fastDrawingMode.painlessLMMaxScore;
            SaveData.fastDrawingMode.painlessLMMaxScore = (int) Math.max(str, score);
        } else if (game.getLineMode() instanceof RandomCameraWobble) {
            str = SaveData.fastDrawingMode.camRotLMMaxScore;
            SaveData.fastDrawingMode.camRotLMMaxScore = (int) Math.max(str, score);
        } else if (game.getLineMode() instanceof ResetEffect) {
            str = SaveData.fastDrawingMode.turnAroundLMMaxScore;
            SaveData.fastDrawingMode.turnAroundLMMaxScore = (int) Math.max(str, score);
        } else if (game.getLineMode() instanceof TimedEffect) {
            str = SaveData.fastDrawingMode.catchableLMMaxScore;
            SaveData.fastDrawingMode.catchableLMMaxScore = (int) Math.max(str, score);
        }
        onHit();
        game.getGame().showResults(6, str, (int) score);
    }

    // A wave whose time ran out is cleared, so the grid rests and then starts a new one.
    @Override
    protected void clearHit() {
        if (phaseTimer >= phaseLength) tiles.clear();
    }

    @Override
    public ArrayList<Meteor> getObjects() {
        return entities;
    }

    @Override
    public float getScore() {
        return score;
    }

    public int getPhase(){
        return phase;
    }

    public float getPhaseTimer(){
        return phaseTimer;
    }

    public float getPhaseLength(){
        return phaseLength;
    }

    /**
     * A non-static inner class, so it can reach the game's player and remove itself from the outer
     * tiles list.
     */
    private class Tile{
        private int state; //0 idle, 1 active, 2 stepped on
        protected Rectangle bounds;

        protected Tile(Rectangle bounds){
            this.bounds = bounds;
        }

        protected void activate(){
            state = 1;
        }

        protected void update(float delta){
            if(state == 1){
                // Only the head counts. Moving to state 2 makes the tile leave tiles just once,
                // since update ignores any state but 1.
                if(Intersector.overlaps(game.getPlayer().getHead(), bounds)){
                    tiles.remove(this);
                    state = 2;
                }
            }
        }

        protected void draw(SpriteBatch batch){
            switch(state){
                case 1:
                    batch.draw(GameTextures.blueBit, bounds.x, bounds.y, bounds.width, bounds.height);
                    break;
                case 2:
                    batch.draw(GameTextures.lightGreenBit, bounds.x, bounds.y, bounds.width, bounds.height);
                    break;
            }
        }

        protected void reset(){
            // A tile reset to 0 ignores the head until activate is called again.
            state = 0;
        }
    }
}
