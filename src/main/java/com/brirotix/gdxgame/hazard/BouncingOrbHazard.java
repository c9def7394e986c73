package com.brirotix.gdxgame.hazard;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Circle;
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
import java.util.Random;

/**
 * A ball drifts within an inset rectangle. Tiles that the ball touches light up as warnings and
 * then turn into blocks for a while.
 */
public class BouncingOrbHazard extends Hazard {

	protected GameScreen game;

	private Spawner controller;
	// A reference to all on screen objects at the time update() is called
	private ArrayList<Meteor> objects;
	// An internal reference to properly advance objects
	private Meteor currentObject;
	// The amount of elapsed time for the hazard
	private float elapsed;
	// The relative speed of the hazard
	private float speed = 2.05f;

	private Vector2 tmpCenter;
	private Vector2 tmpStart;
	private Vector2 tmpEnd;

	private final int ballRadius = 55;
	private final float gravity = -1.9f;

	// For holding the state of the tiles
	private class WarningTile {
		private int state;
		private float stateTime = 0;
		private boolean warning = false;
		protected Rectangle bounds;
		protected WarningTile(Rectangle bounds) {
			this.bounds = bounds;
		}

		protected void update(float delta) {
			switch (state) {
			// Idle
			case 0:
				if (Intersector.overlaps(ball, bounds)) {
					state = 1;
					warning = true;
					stateTime = 0;
				}
				else if (Intersector.overlaps(game.getPlayer().getHead(), bounds)) {
					die();
				}
				break;
				// Activated
			case 1:
				if (Intersector.overlaps(ball, bounds)) {
					warning = true;
					stateTime = 0;
				}
				else {
					stateTime += delta;
					if (stateTime >= 4f) state = 0;
					else if (stateTime >= 0.5f) warning = false;
				}
				break;
			}
		}

		protected void render(SpriteBatch batch) {
			if (state == 1) {
				if (warning) batch.draw(GameTextures.orangeBit, bounds.x, bounds.y, bounds.width, bounds.height);
				else batch.draw(GameTextures.redBit, bounds.x, bounds.y, bounds.width, bounds.height);
			}
		}
	}

	// The grid in which tiles reside
	private WarningTile[][] tiles;

	private Circle ball;
	private Rectangle bounds;
	private Vector2 velocity;
	private Vector2 nextPosition;

	protected Color backgroundColor;

	// Random object for determining which movement action to perform
	private Random rand;

	public BouncingOrbHazard(GameScreen game) {
		this.game = game;

		controller = new Spawner(game, this);
		objects = new ArrayList<Meteor>();

		tmpCenter = new Vector2();
		tmpStart = new Vector2();
		tmpEnd = new Vector2();

		tiles = new WarningTile[30][20];
		// There are 30 columns of 720/30 = 24 units and 20 rows of scaleFactor/20. The first index
		// is the column (x) and the second is the row (y).
		float width = 720f / 30;
		float height = GameConfig.scaleFactor / 20;
		for (int i = 0; i < tiles.length; i++) {
			for (int j = 0; j < tiles[i].length; j++) {
				tiles[i][j] = new WarningTile(new Rectangle(i * width, j * height, width, height));
			}
		}

		backgroundColor = new Color(39f / 255f, 39f / 255f, 39f / 255f, 1f);

		if (GameConfig.soundEnabled) {
			music = Gdx.audio.newMusic(Gdx.files.internal("musicFiles/TheChance.mp3"));
			music.setLooping(true);
			music.play();
		}

		// The ball starts 330/8 = 41.25 units below the player's first circle, with radius 55.
		ball = new Circle(game.getPlayer().getHead().x, game.getPlayer().getHead().y - 330f / 8f,
				ballRadius);
		// The inset is 82.5 on every side, so x runs from 82.5 to 637.5 and y from 82.5 to
		// scaleFactor - 82.5. Only the ball's center is kept inside, so its edge reaches to 27.5
		// from the screen edge.
		bounds = new Rectangle(660f / 8f, 660f / 8f, 4440f / 8f,
				GameConfig.scaleFactor - 2 * 660f / 8f);
		// Velocity is a per-update step of length 1.9 and is not scaled by delta. Rotation keeps
		// that length.
		velocity = new Vector2(0f, gravity);
		nextPosition = new Vector2();

		rand = new Random();
	}

	public void reset() {

	}

	public void update(float delta) {

		// Update the position of the ball
		ball.x += velocity.x;
		ball.y += velocity.y;
		// nextInt(21) - 10 gives a random turn of -10 to 10 degrees.
		velocity.rotate(rand.nextInt(21) - 10);
		nextPosition.set(ball.x + velocity.x, ball.y + velocity.y);
		// A random turning direction, stepping one degree at a time until the next center falls
		// inside bounds, makes the ball slide along the walls instead of leaving.
		if (rand.nextBoolean()) {
			while (!bounds.contains(nextPosition)) {
				// Rotate the velocity vector clockwise
				velocity.rotate(-1.0f);
				nextPosition.set(ball.x + velocity.x, ball.y + velocity.y);
			}
		} else {
			while (!bounds.contains(nextPosition)) {
				// Rotate the velocity vector counterclockwise
				velocity.rotate(1f);
				nextPosition.set(ball.x + velocity.x, ball.y + velocity.y);
			}
		}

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

			// Meteors only collide while the player is vulnerable. Each meteor is a segment from its position
			// to position + tail, tested against the player's first circle. The tmp vectors are
			// reused to avoid allocating per meteor.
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
		// Steps ignore delta: advance(3) at speed 2.05 adds 6.15.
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
		// Halving and doubling are multiplicative, so one slowDown and one speedUp cancel out.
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
		// Music exists only when soundEnabled.
		if (music != null) music.dispose();
	}

	@Override
	public void die() {
		if (absorbDeath(game.getPlayer().getHead())) return;
		// Only the record for the current line mode changes. prev stays 0 if no mode matches.
		// Scores are truncated: best 12 with elapsed 13.4 becomes 13.
		int prev = 0;
		if (game.getLineMode() instanceof NoEffect) {
			prev = SaveData.followThePathMode.painlessLMMaxScore;
			SaveData.followThePathMode.painlessLMMaxScore = (int) Math.max(prev,
					elapsed);
		} else if (game.getLineMode() instanceof RandomCameraWobble) {
			prev = SaveData.followThePathMode.camRotLMMaxScore;
			SaveData.followThePathMode.camRotLMMaxScore = (int) Math.max(prev,
					elapsed);
		} else if (game.getLineMode() instanceof ResetEffect) {
			prev = SaveData.followThePathMode.turnAroundLMMaxScore;
			SaveData.followThePathMode.turnAroundLMMaxScore = (int) Math.max(prev,
					elapsed);
		} else if (game.getLineMode() instanceof TimedEffect) {
			prev = SaveData.followThePathMode.catchableLMMaxScore;
			SaveData.followThePathMode.catchableLMMaxScore = (int) Math.max(prev,
					elapsed);
		}
		
		reset();
		game.getGame()
				.showResults(7, prev, (int) elapsed);
	}

	// An idle tile the head is on lights up as if the ball had touched it.
	@Override
	protected void clearHit() {
		for (WarningTile[] column : tiles) {
			for (WarningTile tile : column) {
				if (tile.state == 0 && Intersector.overlaps(game.getPlayer().getHead(), tile.bounds)) {
					tile.state = 1;
					tile.warning = true;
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
