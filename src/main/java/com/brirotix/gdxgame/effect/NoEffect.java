/*
 * Effect whose update and trigger do nothing. It keeps its context and a level of 0 but never
 * reads them.
 */
package com.brirotix.gdxgame.effect;

import com.brirotix.gdxgame.screens.GameScreen;

public class NoEffect implements Effect {

	private GameScreen context;
	private int level;
	
	public NoEffect(GameScreen context) {
		this.context = context;
		this.level = 0;
	}
	
	@Override
	public void trigger() {

	}

	@Override
	public void update(float delta) {
	}

}
