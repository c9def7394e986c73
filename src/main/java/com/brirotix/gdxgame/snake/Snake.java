/*
 * Moves, grows and draws the local player's snake, whose head is segment 0. Each update turns the
 * direction by the steering flags, then steps one unit at a time, adding a circle at the front
 * until the list reaches 61 and reusing the last circle after that. renderer is static and is set
 * to SaveData.activeSkin by each constructor, so every Snake draws with the skin active at the
 * latest construction.
 */
package com.brirotix.gdxgame.snake;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;
import com.brirotix.gdxgame.ballrender.BallRenderer;
import com.brirotix.gdxgame.ballrender.FlatBallRenderer;
import com.brirotix.gdxgame.collision.SaveData;

import java.util.ArrayList;

public class Snake {

    public static BallRenderer renderer = new FlatBallRenderer();
    private int maxSegments = 60;
    private float speed = 1f;
    private final float offset = 0;
    private ArrayList<Circle> segments;
    private Circle head;
    private Circle recycled;
    private float scale;
    private Vector2 direction;
    private boolean steerRight;
    private boolean steerLeft;

    public Snake(Vector2 startPosition) {
        segments = new ArrayList<Circle>();
        segments.add(new Circle(startPosition, 4));
        scale = 1;
        // The initial direction points toward negative y with length 1.
        direction = new Vector2(0, speed * -scale);
        renderer = SaveData.activeSkin;
    }

    public Circle getHead() {
        return segments.get(0);
    }

    public void update(float delta) {
        if (steerLeft) {
            // Scaled by frame time, so a turn lasting a full second comes to about 540 degrees at
            // any frame rate.
            float value = (delta / (1 / 60f) * -9f);
            direction.rotate(value);
        }
        if (steerRight) {
            float value = (delta / (1 / 60f) * 9f);
            direction.rotate(value);
        }
        // advance one unit per step, reusing the tail circle once the snake is full
        float length = direction.len() * (delta / (1 / 60f));
        while (length > 1) {
            direction.setLength(1);
            head = segments.get(0);
            if (segments.size() > maxSegments) {
                recycled = segments.get(maxSegments);
                segments.remove(maxSegments);
            } else {
                recycled = new Circle();
            }
            recycled.set(head.x + direction.x, head.y + direction.y, head.radius);
            segments.add(0, recycled);
            length -= 1;
        }
        direction.setLength(length + speed * scale);
    }

    public void draw(SpriteBatch batch) {
       renderer.render(batch,segments);
    }

    public void setSteerLeft(boolean steerLeft) {
        this.steerLeft = steerLeft;
    }

    /**
     * Only the head is tested, using Circle.overlaps; with radius 4 on both circles, centres less
     * than 8 apart count as a hit.
     */
    public boolean collidesWith(Circle circle) {
        if (segments.get(0).overlaps(circle)) return true;
        return false;
    }


    public void setSteerRight(boolean steerRight) {
        this.steerRight = steerRight;
    }


}
