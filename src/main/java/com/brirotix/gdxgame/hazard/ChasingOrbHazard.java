package com.brirotix.gdxgame.hazard;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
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
import com.brirotix.gdxgame.spawn.Spawner;
import com.brirotix.gdxgame.screens.GameScreen;

import java.util.ArrayList;

/**
 * Two small orbs start in opposite corners and home in on the player's two circles.
 */
public class ChasingOrbHazard extends Hazard {
	private GameScreen game;

	private Spawner controller;
	// A reference to all on screen objects at the time update() is called
	private ArrayList<Meteor> objects;
	// An internal reference to properly advance objects
	private Meteor currentObject;
	// The amount of elapsed time for the hazard
	private float elapsed;
	// The relative speed of the hazard
	private float speed = 1.45f;
	/**
	 * The chasers move this far per update, not scaled by delta.
	 */
	private final float chaseSpeed = 1.15f;

	private Vector2 tmpCenter;
	private Vector2 tmpStart;
	private Vector2 tmpEnd;

	// Collision orbs that chase the player
	private Circle chaserA;
	private Vector2 chaseDirA;
	private Circle chaserB;
	private Vector2 chaseDirB;

	public ChasingOrbHazard(GameScreen game) {
		this.game = game;

		controller = new Spawner(game, this);
		objects = new ArrayList<Meteor>();

		tmpCenter = new Vector2();
		tmpStart = new Vector2();
		tmpEnd = new Vector2();

		// chaserA starts at the origin and chaserB at (720, scaleFactor), both with radius 5.
		chaserA = new Circle(0, 0, 5f);
		chaseDirA = new Vector2();
		chaserB = new Circle(720f, GameConfig.scaleFactor, 5f);
		chaseDirB = new Vector2();

		if (GameConfig.soundEnabled) {
			music = Gdx.audio.newMusic(Gdx.files.internal("musicFiles/Marauder.mp3"));
			music.setLooping(true);
			music.play();
		}
	}

	public void reset() {
		
	}
	
	public void update(float delta) {

		// Chasers move only while the opponent is enabled. The collision check below runs every update
		// either way.
		if (game.isOpponentEnabled()) {

			// Update the orbs that chase after the player
			chaseDirA.set(game.getPlayer().getHead().x - chaserA.x,
					game.getPlayer().getHead().y - chaserA.y);
			chaseDirA.setLength(chaseSpeed);
			chaserA.setPosition(chaserA.x + chaseDirA.x,
					chaserA.y + chaseDirA.y);

			chaseDirB.set(game.getPlayer().getTail().x - chaserB.x,
					game.getPlayer().getTail().y - chaserB.y);
			chaseDirB.setLength(chaseSpeed);
			chaserB.setPosition(chaserB.x + chaseDirB.x,
					chaserB.y + chaseDirB.y);
		}

		// Check for collision between the player and the orbs that chase after it
		if (chaserA.overlaps(game.getPlayer().getHead()) ||
				chaserA.overlaps(game.getPlayer().getTail()) ||
				chaserB.overlaps(game.getPlayer().getHead()) ||
				chaserB.overlaps(game.getPlayer().getTail())) {
			die();
		}

		// Update the controller
		controller.update(delta);

		// Update any objects
		for (int i = 0; i < objects.size(); i++) {
			// A meteor is a segment from its position to position + tail, and it hits only while
			// the player is vulnerable.
			currentObject = objects.get(i);
			currentObject.update(delta);

			if (game.isVulnerable()) {
				if (Intersector.intersectSegmentCircle(
						tmpStart.set(currentObject.getPosX(), currentObject.getPosY()),
						tmpEnd.set(currentObject.getPosX() + currentObject.getTail().x,
								currentObject.getPosY() + currentObject.getTail().y),
								tmpCenter.set(game.getPlayer().getHead().x, game.getPlayer().getHead().y),
								game.getPlayer().getHead().radius
						)) {
					die();
				}
			}
		}

		// Advance the elapsed time for this hazard
		elapsed += speed * delta;
	}
	
	// Advance the timer a number of steps
	public void advance(int times) {
		elapsed += times * speed;
	}

	public void render(SpriteBatch batch) {
		// Draw the chaser orbs
		batch.draw(GameTextures.opponentBit, chaserA.x - chaserA.radius,
				chaserA.y - chaserA.radius, chaserA.radius * 2, chaserA.radius * 2);
		batch.draw(GameTextures.opponentBit, chaserB.x - chaserB.radius,
				chaserB.y - chaserB.radius, chaserB.radius * 2, chaserB.radius * 2);
	}

	@Override
	public void slowDown() {
		// One slowDown and one speedUp restore the original speed.
		speed /= 2f;
	}

	@Override
	public void speedUp() {
		speed *= 2f;
	}

	@Override
	public Spawner getSpawner() {
		return controller;
	}

	// An optional music object that may be disposed
	private Music music;
	@Override
	public void dispose() {
		if (music != null) music.dispose();
	}

	@Override
	public void die() {
		if (absorbDeath(game.getPlayer().getHead())) return;
		int prev = 0;
		// This writes the opponentMode record for the current line mode. A best of 5 with elapsed
		// 6.2 becomes 6.
		if (game.getLineMode() instanceof NoEffect) {
			prev = SaveData.opponentMode.painlessLMMaxScore;
			SaveData.opponentMode.painlessLMMaxScore = (int) Math.max(prev,
					elapsed);
		} else if (game.getLineMode() instanceof RandomCameraWobble) {
			prev = SaveData.opponentMode.camRotLMMaxScore;
			SaveData.opponentMode.camRotLMMaxScore = (int) Math.max(prev,
					elapsed);
		} else if (game.getLineMode() instanceof ResetEffect) {
			prev = SaveData.opponentMode.turnAroundLMMaxScore;
			SaveData.opponentMode.turnAroundLMMaxScore = (int) Math.max(prev,
					elapsed);
		} else if (game.getLineMode() instanceof TimedEffect) {
			prev = SaveData.opponentMode.catchableLMMaxScore;
			SaveData.opponentMode.catchableLMMaxScore = (int) Math.max(prev,
					elapsed);
		}

		reset();
		game.getGame()
				.showResults(3, prev, (int) elapsed);
	}

	// A chaser that caught the snake starts again from its corner.
	@Override
	protected void clearHit() {
		if (chaserA.overlaps(game.getPlayer().getHead()) || chaserA.overlaps(game.getPlayer().getTail())) chaserA.setPosition(0, 0);
		if (chaserB.overlaps(game.getPlayer().getHead()) || chaserB.overlaps(game.getPlayer().getTail())) chaserB.setPosition(720f, GameConfig.scaleFactor);
	}

	@Override
	public ArrayList<Meteor> getObjects() {
		return objects;
	}

	@Override
	public float getScore() {
		return elapsed;
	}
}
