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
import com.brirotix.gdxgame.spawn.Spawner;
import com.brirotix.gdxgame.screens.GameScreen;

import java.util.ArrayList;

/**
 * Tiles the player enters arm, wait, and then become deadly blocks for a while.
 */
public class PulseBlockHazard extends Hazard {
	protected GameScreen game;

	private Spawner controller;
	// A reference to all on screen objects at the time update() is called
	private ArrayList<Meteor> objects;
	// An internal reference to properly advance objects
	private Meteor currentObject;
	// The amount of elapsed time for the hazard
	private float elapsed;
	// The relative speed of the hazard
	private float speed = 1.3f;

	private Vector2 tmpCenter;
	private Vector2 tmpStart;
	private Vector2 tmpEnd;

	// For holding the state of the tiles
	private class PulseTile {
		private int state;
		private float stateTime = 0;
		protected Rectangle bounds;
		protected PulseTile(Rectangle bounds) {
			this.bounds = bounds;
		}

		protected void update(float delta) {
			switch (state) {
			// Idle
			case 0:
				// Tiles only trigger when the mine field is enabled.
				if (game.isMineFieldEnabled() && Intersector.overlaps(game.getPlayer().getHead(), bounds)) {
					state = 1;
					stateTime = 0;
				}
				break;
				// Triggered
			case 1:
				// With the mine field off, a triggered tile freezes mid-countdown.
				if (!game.isMineFieldEnabled()) break;
				stateTime += delta;
				// stateTime is zeroed on each change, so every phase is timed from its own start.
				if (stateTime >= 3.5f) {
					state = 2;
					stateTime = 0;
				}
				break;
				// Active
			case 2:
				// This check runs before the mine-field gate, so a frozen active tile stays deadly.
				if (Intersector.overlaps(game.getPlayer().getHead(), bounds)) {
					die();
				}
				if (!game.isMineFieldEnabled()) break;
				stateTime += delta;
				if (stateTime >= 2f) {
					state = 0;
					stateTime = 0;
				}
				break;
			}
		}

		protected void render(SpriteBatch batch) {
			if (state == 2) {
				batch.draw(GameTextures.redBit, bounds.x, bounds.y, bounds.width, bounds.height);
			}
		}
	}

	// The grid in which tiles reside
	private PulseTile[][] tiles;

	protected Color backgroundColor;

	public PulseBlockHazard(GameScreen game) {
		this.game = game;

		controller = new Spawner(game, this);
		objects = new ArrayList<Meteor>();

		tmpCenter = new Vector2();
		tmpStart = new Vector2();
		tmpEnd = new Vector2();

		// There are 30 columns of 24 units and 20 rows of scaleFactor/20, indexed [column][row].
		tiles = new PulseTile[30][20];
		float width = 720f / 30;
		float height = GameConfig.scaleFactor / 20;
		for (int i = 0; i < tiles.length; i++) {
			for (int j = 0; j < tiles[i].length; j++) {
				tiles[i][j] = new PulseTile(new Rectangle(i * width, j * height, width, height));
			}
		}

		backgroundColor = new Color(39f / 255f, 39f / 255f, 39f / 255f, 1f);

		if (GameConfig.soundEnabled) {
			music = Gdx.audio.newMusic(Gdx.files.internal("musicFiles/VanishingHorizon.mp3"));
			music.setLooping(true);
			music.play();
		}
	}

	public void reset() {

	}

	public void update(float delta) {

		// Update all the tiles
		for (int i = 0; i < tiles.length; i++) {
			for (int j = 0; j < tiles[i].length; j++) {
				tiles[i][j].update(delta);
			}
		}

		// Update the controller
		controller.update(delta);

		// Update any objects
		for (int i = 0; i < objects.size(); i++) {
			currentObject = objects.get(i);
			currentObject.update(delta);

			// A meteor is a segment from its position to position + tail, and it only hits while
			// the player is vulnerable.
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
		// advance(2) at speed 1.3 adds 2.6, regardless of delta.
		elapsed += times * speed;
	}

	public void render(SpriteBatch batch) {
		// Draw all of the tiles
		for (int i = 0; i < tiles.length; i++) {
			for (int j = 0; j < tiles[i].length; j++) {
				tiles[i][j].render(batch);
			}
		}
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
		// This writes the mineFieldMode record for the current line mode only. A best of 8 with
		// elapsed 9.7 becomes 9.
		if (game.getLineMode() instanceof NoEffect) {
			prev = SaveData.mineFieldMode.painlessLMMaxScore;
			SaveData.mineFieldMode.painlessLMMaxScore = (int) Math.max(prev,
					elapsed);
		} else if (game.getLineMode() instanceof RandomCameraWobble) {
			prev = SaveData.mineFieldMode.camRotLMMaxScore;
			SaveData.mineFieldMode.camRotLMMaxScore = (int) Math.max(prev,
					elapsed);
		} else if (game.getLineMode() instanceof ResetEffect) {
			prev = SaveData.mineFieldMode.turnAroundLMMaxScore;
			SaveData.mineFieldMode.turnAroundLMMaxScore = (int) Math.max(prev,
					elapsed);
		} else if (game.getLineMode() instanceof TimedEffect) {
			prev = SaveData.mineFieldMode.catchableLMMaxScore;
			SaveData.mineFieldMode.catchableLMMaxScore = (int) Math.max(prev,
					elapsed);
		}
		
		reset();
		game.getGame()
				.showResults(2, prev, (int) elapsed);
	}

	// An active tile the head is on goes back to idle.
	@Override
	protected void clearHit() {
		for (PulseTile[] column : tiles) {
			for (PulseTile tile : column) {
				if (tile.state == 2 && Intersector.overlaps(game.getPlayer().getHead(), tile.bounds)) {
					tile.state = 0;
					tile.stateTime = 0;
				}
			}
		}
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
