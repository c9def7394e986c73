/*
 * Runs one collectible at a time through a cycle. It waits a random 10 to 19, then places a target
 * whose kind is picked per level. It shows the target until the player's head touches it or its
 * lifetime of 20 runs out. A collected target's effect is held for 10 and then reverted. update
 * must get each frame's delta to advance the cycle, and render draws only a showing target.
 */
package com.brirotix.gdxgame.target;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Circle;
import com.brirotix.gdxgame.assets.GameConfig;
import com.brirotix.gdxgame.screens.GameScreen;

import java.util.Random;

public class TargetSpawner {

    /**
     * waiting counts toward nextSpawn, showing has an uncollected target on screen, and running
     * has its effect applied.
     */
    private enum SpawnState {
        waiting,
        showing,
        running
    }

    private GameScreen game;
    private int level;
    private SpawnState state;

    /**
     * Grows by delta in every state and is zeroed on each state change, so it times the current
     * state.
     */
    private float elapsed;
    private final float runTime = 10f;
    /**
     * Drawn as nextInt(minWait) + minWait, giving a whole number from 10 to 19 while minWait is
     * 10.
     */
    private int nextSpawn;
    private int minWait = 10;
    private final int maxWait = 20;
    /**
     * Counted down only while showing, and reset to 20 whenever showing ends.
     */
    private float lifetime = 20f;

    private Target target;
    private Circle hitBounds;

    public TargetSpawner(GameScreen game, int level) {
        this.state = SpawnState.waiting;
        this.game = game;
        this.level = level;
        this.nextSpawn = GameConfig.random.nextInt(minWait) + minWait;
    }

    /**
     * Non-null while showing or running and null while waiting. The powerups' revert keeps their
     * effect on while this returns the matching target kind.
     */
    public Target getTarget() {
        return target;
    }

    public void update(float delta) {
        elapsed = elapsed + delta;
        Random random = GameConfig.random;

        switch (state) {

            case waiting:
                if (elapsed >= nextSpawn) {
                    // Radius is 30 to 109, so 640 - 2 * radius is at least 422 and the x bound
                    // stays positive.
                    int radius = random.nextInt(80) + 30;
                    // Keep the whole circle plus a 40px margin inside the play area
                    float x = random.nextInt(640 - radius * 2) + radius + 40;
                    int yRange = (int) GameConfig.scaleFactor - 80 - (radius * 2);
                    // Random.nextInt throws on a bound of 0 or less, so the clamp keeps a radius
                    // that is too tall for the height from failing; y then lands at exactly radius
                    // + 40.
                    if (yRange < 1) {
                        yRange = 1;
                    }
                    // y runs from radius + 40 up to scaleFactor - 41 - radius.
                    float y = random.nextInt(yRange) + radius + 40;
                    // Levels 0 and 4 to 7 pick evenly among six kinds; levels 1, 2 and 3 add
                    // MagnetTarget, InvertTarget and GhostTarget respectively. Each inner bound
                    // equals its case count, so every draw assigns a target.
                    switch (level) {

                        case 0: {
                            switch (random.nextInt(6)) {
                                case 0: this.target = new ReverseTarget(game, x, y, radius); break;
                                case 1: this.target = new GiantTarget(game, x, y, radius); break;
                                case 2: this.target = new TinyTarget(game, x, y, radius); break;
                                case 3: this.target = new SlowTimeTarget(game, x, y, radius); break;
                                case 4: this.target = new SprintTarget(game, x, y, radius); break;
                                case 5: this.target = new BoostTarget(game, x, y, radius); break;
                            }
                            break;
                        }
                        case 1: {
                            switch (random.nextInt(7)) {
                                case 0: this.target = new ReverseTarget(game, x, y, radius); break;
                                case 1: this.target = new GiantTarget(game, x, y, radius); break;
                                case 2: this.target = new TinyTarget(game, x, y, radius); break;
                                case 3: this.target = new SlowTimeTarget(game, x, y, radius); break;
                                case 4: this.target = new SprintTarget(game, x, y, radius); break;
                                case 5: this.target = new BoostTarget(game, x, y, radius); break;
                                case 6: this.target = new MagnetTarget(game, x, y, radius); break;
                            }
                            break;
                        }
                        case 2: {
                            switch (random.nextInt(7)) {
                                case 0: this.target = new ReverseTarget(game, x, y, radius); break;
                                case 1: this.target = new GiantTarget(game, x, y, radius); break;
                                case 2: this.target = new TinyTarget(game, x, y, radius); break;
                                case 3: this.target = new SlowTimeTarget(game, x, y, radius); break;
                                case 4: this.target = new SprintTarget(game, x, y, radius); break;
                                case 5: this.target = new BoostTarget(game, x, y, radius); break;
                                case 6: this.target = new InvertTarget(game, x, y, radius); break;
                            }
                            break;
                        }
                        case 3: {
                            switch (random.nextInt(7)) {
                                case 0: this.target = new ReverseTarget(game, x, y, radius); break;
                                case 1: this.target = new GiantTarget(game, x, y, radius); break;
                                case 2: this.target = new TinyTarget(game, x, y, radius); break;
                                case 3: this.target = new SlowTimeTarget(game, x, y, radius); break;
                                case 4: this.target = new SprintTarget(game, x, y, radius); break;
                                case 5: this.target = new BoostTarget(game, x, y, radius); break;
                                case 6: this.target = new GhostTarget(game, x, y, radius); break;
                            }
                            break;
                        }
                        case 4:
                        case 5:
                        case 6:
                        case 7: {
                            switch (random.nextInt(6)) {
                                case 0: this.target = new ReverseTarget(game, x, y, radius); break;
                                case 1: this.target = new GiantTarget(game, x, y, radius); break;
                                case 2: this.target = new TinyTarget(game, x, y, radius); break;
                                case 3: this.target = new SlowTimeTarget(game, x, y, radius); break;
                                case 4: this.target = new SprintTarget(game, x, y, radius); break;
                                case 5: this.target = new BoostTarget(game, x, y, radius); break;
                            }
                            break;
                        }

                    }

                    elapsed = 0f;
                    state = SpawnState.showing;
                }
                break;

            case showing:
                // The effect, the icon and the runTime count all start on the frame the head first
                // overlaps the circle.
                if (game.getPlayer().getHead().overlaps(this.target.getBounds())) {
                    target.apply();
                    game.getController().showTargetIcon(this.target.getTexture());
                    elapsed = 0f;
                    state = SpawnState.running;
                    lifetime = 20f;
                } else {
                    this.lifetime -= delta;
                    if (lifetime <= 0f) {
                        // An uncollected target is dropped without apply or revert, since its
                        // effect never started.
                        this.target = null;
                        elapsed = 0f;
                        nextSpawn = GameConfig.random.nextInt(minWait) + minWait;
                        state = SpawnState.waiting;
                        lifetime = 20f;
                    }
                }
                break;

            case running:
                if (elapsed >= runTime) {
                    // revert runs through the field, so it must come before the clear; after the
                    // clear, a matching powerup's revert no longer sees this target and restores
                    // its default.
                    this.target.revert();
                    this.game.getController().hideTargetIcon();
                    this.target = null;
                    elapsed = 0f;
                    nextSpawn = GameConfig.random.nextInt(minWait) + minWait;
                    state = SpawnState.waiting;
                }
                break;
        }

    }

    /**
     * Only a showing target is drawn; a running one appears through the controller's icon.
     */
    public void render(SpriteBatch batch) {
        switch (state) {
            case showing:
                hitBounds = target.getBounds();
                // The texture fills the circle's bounding square: for radius 50 at (200, 300), the
                // lower-left corner is (150, 250) and the side is 100.
                batch.draw(
                    this.target.getTexture(),
                    this.hitBounds.x - this.hitBounds.radius,
                    this.hitBounds.y - this.hitBounds.radius,
                    this.hitBounds.radius * 2,
                    this.hitBounds.radius * 2
                );
                break;
        }
    }

}
