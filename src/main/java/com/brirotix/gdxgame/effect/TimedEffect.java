/*
 * Lets the player catch lines for bonus points. trigger awards them and starts a cooldown, and
 * update ends the cooldown after duration.
 */
package com.brirotix.gdxgame.effect;

import com.brirotix.gdxgame.screens.GameScreen;

public class TimedEffect implements Effect{

	private GameScreen context;
	
	private float elapsed;
	private final int duration = 3;
	private boolean active = false;
	private int count;
	
	public TimedEffect(GameScreen context) {
		this.context = context;
		count = duration;
		// Construction halves the mode's score multiplier and adds the "X" catch button to the
		// screen's controller.
		context.getMode().slowDown();
		context.getController().createCatchButton();
	}
	
	@Override
	public void trigger() {
		// Every trigger starts the cooldown, even one that catches nothing. With multiplier 1
		// halved at construction, a catch adds 7 * 0.5 = 3.5 in HuntMode.
		if (!active && context.getPlayer().catchLineAhead(context)) {
			context.getMode().advance(7);
		}
		active = true;
	}
	
	@Override
	public void update(float delta) {
		if (active) {
			elapsed += delta;
			if (elapsed >= duration) {
				elapsed = 0;
				active = false;
			}
		}
	}

	
}
