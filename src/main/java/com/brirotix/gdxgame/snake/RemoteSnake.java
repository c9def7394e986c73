/*
 * Simulates another player's snake on this device from steering flags and positions received over
 * the network, moving it the same way Snake moves. It starts as one circle of radius 4 at the
 * spawn point for its player id and grows by one circle per unit travelled. Growth stops at 61
 * circles, because once the list is longer than maxSegments, the circle at index 60 is reused as
 * the new head. The lobby sets its skin and the game screen sets its readiness, and the game
 * screen can overwrite segment positions directly through getSegments.
 */
package com.brirotix.gdxgame.snake;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;
import com.brirotix.gdxgame.SpawnPoints;
import com.brirotix.gdxgame.assets.GameConfig;
import com.brirotix.gdxgame.ballrender.BallRenderer;

import java.util.ArrayList;

public class RemoteSnake {

    private int maxSegments = 60;
    private float speed = 1f;
    private Circle head;
    private Circle tail;
    private ArrayList<Circle> segments;
    private float spacing;
    private Vector2 direction;
    private boolean steerRight;
    private boolean steerLeft;
    private boolean ready = false;
    private int playerId;
    private int skinType;
    private String participantId;
    private BallRenderer renderer;

    public RemoteSnake(int playerId, String participantId, int skinType) {
        segments = new ArrayList<Circle>();
        this.playerId = playerId;
        this.participantId = participantId;
        this.skinType = skinType;
        renderer = GameConfig.createSkinRenderer(this.skinType);
        spacing = 1;
        // Starts heading toward negative y at length speed * spacing, which is 1.
        direction = new Vector2(0, speed * -spacing);
        segments.add(new Circle(SpawnPoints.getSpawn(this.playerId), 4));
    }

    public void update(float delta) {
        if (steerLeft) {
            // Turns 9 degrees per 1/60 s of frame time, so a 1/30 s frame turns 18 degrees.
            float value = (delta / (1 / 60f) * -9f);
            System.out.println("FPS: " + 1 / delta + ", value: " + value);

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
                // The circle at index maxSegments is reused as the new head, which keeps the size
                // at maxSegments + 1.
                tail = segments.get(maxSegments);
                segments.remove(maxSegments);
            } else {
                tail = new Circle();
            }
            tail.set(head.x + direction.x, head.y + direction.y, head.radius);
            segments.add(0, tail);
            length -= 1;
        }
        // The leftover fraction is carried into the next frame's length so that no distance is
        // lost.
        direction.setLength(length + speed * spacing);
    }

    public boolean isReady() {
        return ready;
    }

    public void draw(SpriteBatch batch) {
        renderer.render(batch,segments);
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public ArrayList<Circle> getSegments() {
        return segments;
    }

    public void setSteerLeft(boolean steerLeft) {
        this.steerLeft = steerLeft;
    }

    public int getPlayerId() {
        return playerId;
    }

    public void setSteerRight(boolean steerRight) {
        this.steerRight = steerRight;
    }


}
