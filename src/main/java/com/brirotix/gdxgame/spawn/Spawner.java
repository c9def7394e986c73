package com.brirotix.gdxgame.spawn;

import com.brirotix.gdxgame.entities.Meteor;
import com.brirotix.gdxgame.hazard.Hazard;
import com.brirotix.gdxgame.screens.GameScreen;

public class Spawner {

	private GameScreen context;
	private Hazard mode;
	private float spawnTimer;
	private short difficulty = 1;
	private final float initialInterval = 0.3f;
	private float spawnInterval = initialInterval;
	
	boolean turnaround = false;

	public Spawner(GameScreen context, Hazard mode) {
		this.context = context;
		this.mode = mode;
	}

	// Doubles the difficulty up to 64; the spawn interval only restarts while it can still grow.
	private void increaseDifficulty() {

		if (difficulty == 1) {
			difficulty = 2;
		} else if (difficulty == 2) {
			difficulty = 4;
		} else if (difficulty == 4) {
			difficulty = 8;
		} else if (difficulty == 8) {
			difficulty = 16;
		} else if (difficulty == 16) {
			difficulty = 32;
		} else if (difficulty == 32) {
			difficulty = 64;
		} else {
			return;
		}
		
		spawnInterval = initialInterval;
	}

	public void enableTurnaround() {
		turnaround = true;
	}
	
	public void update(float delta) {
		// The interval shrinks by a fixed step on each call, whatever delta is. From 0.3 it takes
		// about 1813 calls to fall below 0.155, roughly 30 seconds at 60 frames per second.
		if (spawnInterval >= 0.03f) {
			spawnInterval -= 0.00008f;
		}

		spawnTimer += delta;

		if (spawnTimer >= spawnInterval) {
			// The turnaround flag is read only when a meteor is made, so enableTurnaround() affects later spawns
			// only.
			mode.getObjects().add(new Meteor(context, mode, difficulty, turnaround));
			// Leftover time is dropped, so at most one meteor spawns per call.
			spawnTimer = 0;
		}

		// Each level restarts the ramp from 0.3. At 64 the interval keeps shrinking toward 0.03.
		if (spawnInterval < 0.155f) {
			increaseDifficulty();
		}
	}

}
