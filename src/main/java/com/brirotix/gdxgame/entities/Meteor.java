/*
 * Spawns a line-shaped moving object just outside a field 720 wide, on a side picked at random
 * from the set the type allows, and moves it in a straight line that speeds up each update. The
 * constructor picks a setup method by type. Each setup sets the start position, aims direction and
 * tail along one heading, and draws a random acceleration and tail length. update moves the
 * position by direction on every call, can reverse it twice, and after 5.5 s removes the object
 * from the Hazard's object list. world, stage and the spawn and angle fields are static, so each
 * construction overwrites them for all instances.
 */
package com.brirotix.gdxgame.entities;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.brirotix.gdxgame.assets.GameConfig;
import com.brirotix.gdxgame.hazard.Hazard;
import com.brirotix.gdxgame.screens.GameScreen;

import java.util.Random;

public class Meteor {

    /**
     * Static and reassigned by every constructor call, so every meteor removes itself from the
     * Hazard passed to the latest one.
     */
    private static GameScreen world;
    private static Hazard stage;
    /**
     * Per-update step: starts as (1,0), is rotated to the heading and set to length speed, then
     * lengthened by acceleration on each update that does not flip.
     */
    private Vector2 direction;
    /**
     * Offset from the position to the far end of the drawn line, rotated to the spawn heading with
     * a length of 50 to 99; getTail exposes it for intersection tests.
     */
    private Vector2 tail;
    /**
     * True between the first flip at 1.85 s and the second at 2.5 s.
     */
    private boolean reversed;
    /**
     * Cleared at the first flip, so that flip happens once.
     */
    private boolean turnsAround;

    private float posX;
    private float posY;

    /**
     * Seconds since construction, summed from update's delta; drives both flips and the 5.5 s
     * removal.
     */
    private float elapsed;

    /**
     * For the right and top sides these hold the 100-unit margin rather than the coordinate; posX
     * and posY carry the real start.
     */
    private static float spawnX;
    private static float spawnY;

    /**
     * Initial step length, so a meteor first moves 0.2 units per update.
     */
    private static float speed = 0.2f;
    /**
     * Per meteor, (nextFloat / 2 + 0.8) / 20, which lies in [0.04, 0.065).
     */
    private float acceleration;
    private static float divisor = 20f;

    /**
     * Scratch values for the angled setups, shared by all instances and rewritten by each one.
     */
    private static float launchAngle;
    private static float baseAngle;
    private static float minAngle;
    private static float complementAngle;
    private static float offsetAngle;
    private static float angleSpan;

    /**
     * Picks the sign of the half-turn in update.
     */
    private static Random random = new Random();

    // type is a bit flag selecting which sides (and whether angled) the meteor may come from
    public Meteor(GameScreen gameScreen, Hazard hazardStage, short type, boolean turnsAround){
        world = gameScreen;
        stage = hazardStage;
        this.turnsAround = turnsAround;
        direction = new Vector2(1,0);
        tail = new Vector2(1,0);
        // 1 is bottom only, 2 bottom or top, 4 right or left, 8 any of the four sides, and 16, 32
        // and 64 the same choices angled; a value not listed runs no setup, leaving the meteor at
        // (0,0) moving along +x at 1 unit per update with zero acceleration.
        switch(type){
            case 1 :
                setupFromBottom();
                break;
            case 2 :
                switch(GameConfig.random.nextInt(2)){
                    case 0 :
                        setupFromBottom();
                        break;
                    case 1:
                        setupFromTop();
                        break;
                }
                break;
            case 4 :
                switch(GameConfig.random.nextInt(2)){
                    case 0 :
                        setupFromRight();
                        break;
                    case 1:
                        setupFromLeft();
                        break;
                }
                break;
            case 8 :
                switch(GameConfig.random.nextInt(4)){
                    case 0 :
                        setupFromBottom();
                        break;
                    case 1 :
                        setupFromRight();
                        break;
                    case 2:
                        setupFromTop();
                        break;
                    case 3:
                        setupFromLeft();
                        break;
                }
                break;
            case 16 :
                switch(GameConfig.random.nextInt(2)){
                    case 0 :
                        setupFromBottomAngled();
                        break;
                    case 1:
                        setupFromTopAngled();
                        break;
                }
                break;
            case 32 :
                switch(GameConfig.random.nextInt(2)){
                    case 0 :
                        setupFromRightAngled();
                        break;
                    case 1:
                        setupFromLeftAngled();
                        break;
                }
                break;
            case 64 :
                switch(GameConfig.random.nextInt(4)){
                    case 0 :
                        setupFromBottomAngled();
                        break;
                    case 1 :
                        setupFromRightAngled();
                        break;
                    case 2:
                        setupFromTopAngled();
                        break;
                    case 3:
                        setupFromLeftAngled();
                        break;
                }
                break;
        }

    }

    /**
     * Starts 100 below y 0 at a random x from 1 to 718 and heads straight up at 90 degrees; the
     * tail length is 50 + nextInt(50), so 50 to 99.
     */
    private void setupFromBottom(){
        spawnY = -100f;
        posY = spawnY;
        spawnX = GameConfig.random.nextInt(718)+1;
        posX = spawnX;
        direction.rotate(90f);
        direction.setLength(speed);
        acceleration = ((GameConfig.random.nextFloat() / 2f) + 0.8f)/divisor;
        tail.rotate(90f);
        tail.setLength(50 + GameConfig.random.nextInt(50));
    }

    /**
     * Starts at x 820, 100 past the 720 edge, at a random y from 1 to scaleFactor - 2, heading 180
     * degrees.
     */
    private void setupFromRight(){
        spawnX = 100f;
        posX = spawnX + 720f;
        spawnY = GameConfig.random.nextInt((int)(GameConfig.scaleFactor-2))+1;
        posY = spawnY;
        direction.rotate(180f);
        direction.setLength(speed);
        acceleration = ((GameConfig.random.nextFloat() / 2f) + 0.8f)/divisor;
        tail.rotate(180f);
        tail.setLength(50 + GameConfig.random.nextInt(50));
    }

    /**
     * Starts 100 above scaleFactor and heads straight down at 270 degrees.
     */
    private void setupFromTop(){
        spawnY = 100f;
        posY = GameConfig.scaleFactor + spawnY;
        spawnX = GameConfig.random.nextInt(718)+1;
        posX = spawnX;
        direction.rotate(270f);
        direction.setLength(speed);
        acceleration = ((GameConfig.random.nextFloat() / 2f) + 0.8f)/divisor;
        tail.rotate(270f);
        tail.setLength(50 + GameConfig.random.nextInt(50));
    }

    /**
     * Starts at x -100 heading along +x; rotate(0) leaves direction and tail at (1,0).
     */
    private void setupFromLeft(){
        spawnX = -100f;
        posX = spawnX;
        spawnY = GameConfig.random.nextInt((int)(GameConfig.scaleFactor-2))+1;
        posY = spawnY;
        direction.rotate(0f);
        direction.setLength(speed);
        acceleration = ((GameConfig.random.nextFloat() / 2f) + 0.8f)/divisor;
        tail.rotate(0f);
        tail.setLength(50 + GameConfig.random.nextInt(50));
    }

    // The angled setups pick a direction between the lines to the two nearest screen corners
    private void setupFromBottomAngled(){
        spawnY = -100f;
        posY = spawnY;
        spawnX = GameConfig.random.nextInt(718)+1;
        posX = spawnX;
        // The range runs from the heading to corner (720, 0) up to 90 + offsetAngle, the heading
        // to (0, 0). Example: spawnX 360 gives minAngle atan(100/360) ≈ 15.5, complement 74.5,
        // offset 74.5 and span ≈ 149, so launchAngle = nextInt(148) + 15, which is 15 to 162
        // degrees.
        minAngle = (float) Math.toDegrees(Math.atan(Math.abs(spawnY)/(720f - spawnX)));
        baseAngle = minAngle;
        complementAngle = 90f - minAngle;
        offsetAngle = (float)  Math.toDegrees(Math.atan((spawnX)/(Math.abs(spawnY))));
        angleSpan = complementAngle + offsetAngle;
        // Both bounds are cut to whole degrees before nextInt, so the heading is always an integer
        // number of degrees.
        launchAngle = GameConfig.random.nextInt((int)angleSpan) + (int)baseAngle;
        direction.rotate(launchAngle);
        direction.setLength(speed);
        acceleration = ((GameConfig.random.nextFloat() / 2f) + 0.8f)/divisor;
        tail.rotate(launchAngle);
        tail.setLength(50 + GameConfig.random.nextInt(50));
    }

    private void setupFromRightAngled(){
        spawnX = 100f;
        posX = spawnX + 720f;
        spawnY = GameConfig.random.nextInt((int)(GameConfig.scaleFactor)-2)+1;
        posY = spawnY;
        // The range runs from 90 plus the angle to corner (720, scaleFactor) up to 180 +
        // offsetAngle, the heading to (720, 0).
        minAngle = 90f + (float) Math.toDegrees(Math.atan((Math.abs(spawnX)/(GameConfig.scaleFactor - (spawnY)))));
        baseAngle = minAngle;
        complementAngle = 180f - minAngle;
        offsetAngle = (float) Math.toDegrees(Math.atan((spawnY)/(Math.abs(spawnX))));
        angleSpan = complementAngle + offsetAngle;
        launchAngle = GameConfig.random.nextInt((int)angleSpan) + (int)baseAngle;
        direction.rotate(launchAngle);
        direction.setLength(speed);
        acceleration = ((GameConfig.random.nextFloat() / 2f) + 0.8f)/divisor;
        tail.rotate(launchAngle);
        tail.setLength(50 + GameConfig.random.nextInt(50));
    }

    private void setupFromTopAngled(){
        spawnY = 100f;
        posY = GameConfig.scaleFactor + spawnY;
        spawnX = GameConfig.random.nextInt(718)+1;
        posX = spawnX;
        // The range runs from the heading to (0, scaleFactor), 180 + atan(100 / x), up to 270 +
        // offsetAngle, the heading to (720, scaleFactor).
        minAngle = 180f + (float) Math.toDegrees(Math.atan((Math.abs(spawnY)/(spawnX))));
        baseAngle = minAngle;
        complementAngle = 270f - minAngle;
        offsetAngle = (float) Math.toDegrees(Math.atan(((720f-spawnX))/(Math.abs(spawnY))));
        angleSpan = complementAngle + offsetAngle;
        launchAngle = GameConfig.random.nextInt((int)angleSpan) + (int)baseAngle;
        direction.rotate(launchAngle);
        direction.setLength(speed);
        acceleration = ((GameConfig.random.nextFloat() / 2f) + 0.8f)/divisor;
        tail.rotate(launchAngle);
        tail.setLength(50 + GameConfig.random.nextInt(50));
    }

    private void setupFromLeftAngled(){
        spawnX = -100f;
        posX = spawnX;
        spawnY = GameConfig.random.nextInt((int)(GameConfig.scaleFactor-2))+1;
        posY = spawnY;
        // The range runs from the heading to (0, 0) past 360 up to the heading to (0,
        // scaleFactor); Vector2.rotate accepts angles over 360.
        minAngle = 270f + (float) Math.toDegrees(Math.atan((Math.abs(spawnX)/(spawnY))));
        baseAngle = minAngle;
        complementAngle = 360f - minAngle;
        offsetAngle = (float) Math.toDegrees(Math.atan(((GameConfig.scaleFactor-spawnY))/(Math.abs(spawnX))));
        angleSpan = complementAngle + offsetAngle;
        launchAngle = GameConfig.random.nextInt((int)angleSpan) + (int)baseAngle;
        direction.rotate(launchAngle);
        direction.setLength(speed);
        acceleration = ((GameConfig.random.nextFloat() / 2f) + 0.8f)/divisor;
        tail.rotate(launchAngle);
        tail.setLength(50 + GameConfig.random.nextInt(50));
    }

    public float getPosX() {
        return posX;
    }

    // Turning meteors turn around after 1.85s and turn back again after 2.5s
    public void update(float delta){
        // Meteors that do not turn only take the last branch, so they gain speed on every update.
        // Turning ones flip direction and the sign of acceleration at 1.85 s, slowing while
        // heading back, then flip both again at 2.5 s. A flipping update adds no speed. The tail
        // is never rotated here, so the drawn line keeps its spawn angle.
        elapsed += delta;
        if(turnsAround && elapsed > 1.85){
            turnsAround = false;
            reversed = true;
            acceleration *= -1f;
            if (!random.nextBoolean()){
                direction.rotate(-180f);
            }
            else {
                direction.rotate(180f);
            }
        }
        else if(reversed && (elapsed > 2.5) ){
            reversed = false;
            acceleration *= -1f;
            if (!random.nextBoolean()){
                direction.rotate(-180f);
            }
            else{
                direction.rotate(180f);
            }
        }
        else {
            // Example: a step of 0.2 with acceleration 0.05 becomes 0.25, then 0.30. After the
            // 1.85 s flip the negated acceleration takes 0.05 off each update.
            direction.setLength(direction.len() + acceleration);
        }
        // The move is per call and not scaled by delta, so distance depends on how often update
        // runs; only the timers use delta.
        posX +=direction.x;
        posY +=direction.y;

        // Any loop over stage's list sees one element fewer after this call.
        if(elapsed >= 5.5f) {
            stage.getObjects().remove(this);
        }
    }

    public void draw(ShapeRenderer shapeRenderer){
        shapeRenderer.rectLine(posX,posY, posX+tail.x, posY + tail.y, 4f );
    }

    public float getPosY() {
        return posY;
    }

    /**
     * Returns the live vector, not a copy.
     */
    public Vector2 getTail() {
        return tail;
    }
}
