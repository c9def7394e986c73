/*
 * Moves a chain of circles whose first element is the head. Each update turns the velocity, then
 * steps the head forward one unit at a time, inserting a new head and reusing the oldest circle
 * once the chain is past maxSegments. grow and shrink change that limit, and grow caps it at 60.
 * catchLineAhead casts an 80-unit line along the heading, removes the first meteor whose line it
 * crosses, and leaves the line for drawAim for 0.025 s.
 */
package com.brirotix.gdxgame.entities;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Vector2;
import com.brirotix.gdxgame.collision.SaveData;
import com.brirotix.gdxgame.ballrender.BallRenderer;
import com.brirotix.gdxgame.screens.GameScreen;

import java.util.ArrayList;

public class Snake {

    /**
     * Static, so each new Snake replaces the skin used by all of them.
     */
    public static BallRenderer renderer;
    private ArrayList<Circle> segments;
    /**
     * The list holds up to maxSegments + 1 circles, since recycling starts only once its size
     * exceeds this.
     */
    private int maxSegments = 60;
    private float speed;
    private float speedScale = 1.0f;
    private float turnRate = 1.0f;
    private float turnFactor = 1.0f;
    private final float spacing = 0.0f;
    /**
     * Its length carries the distance still to travel: the fractional remainder plus speed *
     * speedScale.
     */
    private Vector2 velocity;
    private Vector2 aimLine;
    private boolean turningLeft;
    private boolean turningRight;
    private Circle head;
    private Circle recycled;

    private final float aimDuration = 0.025f;
    private float aimTimer;
    private final int aimLength = 80;

    public Snake(Vector2 start) {
        segments = new ArrayList<>();
        segments.add(new Circle(start, 4));
        speed = 2f;
        velocity = new Vector2(0, -speed * speedScale);
        this.renderer = SaveData.activeSkin;
    }

    public void update(float dt) {
        // Turns 9 degrees per 1/60 s times turnFactor * turnRate; a delta of 1/30 s turns 18
        // degrees.
        if (turningLeft) velocity.rotate(turnFactor * turnRate * -9f * (dt / (1f / 60f)));
        if (turningRight) velocity.rotate(turnFactor * turnRate * 9f * (dt / (1f / 60f)));
        if (aimLine != null) {
            aimTimer += dt;
            // After a catch attempt, the aim line shows for 0.025 s and follows the current heading
            // at 80 units.
            if (aimTimer >= aimDuration) {
                aimTimer = 0f;
                aimLine = null;
            } else aimLine.set(velocity).setLength(aimLength);
        }

        // With speed 2 and scale 1, the first update steps once and sets the length to 1 + 2 = 3.
        // Every later update steps twice and keeps 1, so the head moves 2 units per update.
        float moveDist = velocity.len();

        // advance one unit per step, reusing the last segment as the new head
        while (moveDist > 1) {

            velocity.setLength(1);
            head = segments.get(0);

            // Example: with 61 circles and maxSegments 60, the circle at index 60 is removed and
            // reused, leaving 61 after the insert.
            if (segments.size() > maxSegments) {
                recycled = segments.get(maxSegments);
                segments.remove(maxSegments);
            } else recycled = new Circle();

            recycled.set(head.x + velocity.x, head.y + velocity.y, head.radius);

            segments.add(0, recycled);

            moveDist -= 1;
        }
        velocity.setLength(moveDist + (speed * speedScale));
    }

    public void grow(int amount) {
        maxSegments = Math.min(maxSegments + amount, 60);
    }

    public void draw(SpriteBatch batch) {
        renderer.render(batch, segments);
    }

    public void drawAim(ShapeRenderer shapeRenderer) {
        if (aimLine != null) {
            shapeRenderer.setColor(Color.GREEN);
            shapeRenderer.rectLine(segments.get(0).x, segments.get(0).y, segments.get(0).x + aimLine.x, segments.get(0).y + aimLine.y, 3.2f);
        }
    }

    public void setTurningLeft(boolean turningLeft) {
        this.turningLeft = turningLeft;
    }

    //return true if only the head is left
    public boolean shrink() {
        // Returns false whenever it removes a circle, even if only the head is left; maxSegments
        // drops with it, so update does not grow the chain back.
        if (segments.size() > 1) {
            segments.remove(segments.size() - 1);
            maxSegments -= 1;
            return false;
        } else return segments.size() == 1;
    }


    public boolean catchLineAhead(GameScreen world) {

        // Stored so drawAim shows it and update clears it after 0.025 s.
        aimLine = new Vector2(velocity).setLength(aimLength);

        for (int i = 0; i < world.getMode().getObjects().size(); i++) {
            Meteor meteor = world.getMode().getObjects().get(i);
            System.out.println(i);

            // Tests the aim line against each meteor's line from its position to position + tail;
            // the first hit is removed by index and the search stops.
            if (Intersector.intersectSegments(segments.get(0).x, segments.get(0).y,
                    segments.get(0).x + aimLine.x,
                    segments.get(0).y + aimLine.y,
                    meteor.getPosX(), meteor.getPosY(),
                    meteor.getPosX() + meteor.getTail().x, meteor.getPosY() + meteor.getTail().y, null)) {
                world.getMode().getObjects().remove(i);
                return true;
            }
        }

        return false;
    }

    public Circle getHead() {
        return segments.get(0);
    }

    public void setTurningRight(boolean turningRight) {
        this.turningRight = turningRight;
    }

    public void setSpeedScale(float speedScale) {
        this.speedScale = speedScale;
    }

    public Circle getTail() {
        return segments.get(segments.size() - 1);
    }

    public void setTurnRate(float turnRate) {
        this.turnRate = turnRate;
    }

    public void setTurnFactor(float turnFactor) {
        this.turnFactor = turnFactor;
    }
}
