/*
 * Turns touches into player steering. A press by one of the first two pointers sets the player
 * turning left or right, depending on which side of scaled x = 360 it lands. A lift clears the
 * flag for the side it lifts on. Screen pixels are divided by the scale factors given at
 * construction before that comparison. Key, mouse, scroll and drag events are ignored and report
 * unhandled, and nothing happens while the screen has no player.
 */
package com.brirotix.gdxgame.input;

import com.badlogic.gdx.InputProcessor;
import com.brirotix.gdxgame.screens.GameScreen;

public class PanelTouchInput implements InputProcessor {

	private float xScale;
	private float yScale;

	private GameScreen context;

	public PanelTouchInput(GameScreen context, float scaleW, float scaleH) {
		this.context = context;
		xScale = scaleW;
		yScale = scaleH;
	}

	/**
	 * The result truncates. With xScale 1.5, screen x 539 gives 359 (left) and 540 gives 360
	 * (right).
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

		if (context.getPlayer() != null) {
			if (pointer < 2) {
				if (x < 360) {
					context.getPlayer().setTurningLeft(true);

				} else {
					context.getPlayer().setTurningRight(true);
				}
			}
		}

		// Presses report handled even when no player exists, while touchUp returns false.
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

		if (context.getPlayer() != null) {
			if (pointer < 2) {
				// The side is taken from the lift position, because touchDown stores nothing about
				// where the press began.
				if (x < 360) {
					context.getPlayer().setTurningLeft(false);

				} else {
					context.getPlayer().setTurningRight(false);

				}
			}
		}

		return false;
	}

}
