/*
 * Maps touches to steer flags on the static MainGame.launcher. A press by pointer 0 or 1 sets left
 * or right steering by which side of scaled x = 360 it falls on, and a lift clears that side.
 * Coordinates are divided by the scale factors passed in, so the split at 360 is in scaled units
 * rather than pixels. Key, mouse, scroll and drag events do nothing and return false, and the y
 * values are computed but never used.
 */
package com.brirotix.gdxgame.input;

import com.badlogic.gdx.InputProcessor;
import com.brirotix.gdxgame.game.MainGame;

public class ScaledTouchInput implements InputProcessor {

	private float xScale;
	private float yScale;
	private final float tolerance = 0.03f;

	public ScaledTouchInput( float scaleW, float scaleH) {
		xScale = scaleW;
		yScale = scaleH;
	}

	/**
	 * The result truncates. With xScale 2, screen x 719 becomes 359 and steers left, while 720
	 * becomes 360 and steers right.
	 */
	private int scaleX(int screenX) {
		return (int) (screenX / xScale);
	}

	private int scaleY(int screenY) {

		return (int) (screenY / yScale);
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {

		float x = scaleX(screenX);
		float y = scaleY(screenY);

		
			// Only pointers 0 and 1 steer, through the static MainGame.launcher. No player is needed.
			if (pointer < 2) {
				if (x < 360) {
					MainGame.launcher.setSteerLeft(true);

				} else {
					MainGame.launcher.setSteerRight(true);
				}
			}
		

		// Presses report the event handled, but touchUp returns false for lifts.
		return true;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		float x = scaleX(screenX);
		float y = scaleY(screenY);

		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		float x = scaleX(screenX);
		float y = scaleY(screenY);

		
			// The side released depends on where the finger lifts, not where it went down.
			if (pointer < 2) {
				if (x < 360) {
					MainGame.launcher.setSteerLeft(false);

				} else {
					MainGame.launcher.setSteerRight(false);

				}
			}
		

		return false;
	}

}
