package com.brirotix.gdxgame.effect;

import com.brirotix.gdxgame.screens.GameScreen;

public class ResetEffect implements Effect{

	private GameScreen context;
	private int level;
	
	public ResetEffect(GameScreen context) {
		this.context = context;
		this.level = 2;
		// Turns on the mode's spawner's turnaround at construction, so every meteor spawned afterwards
		// turns around.
		context.getMode().getSpawner().enableTurnaround();
	}
	
	@Override
	public void trigger() {
	}
	
	@Override
	public void update(float delta) {
		
	}


}
