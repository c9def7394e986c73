package com.brirotix.gdxgame.effect;

import com.brirotix.gdxgame.screens.GameScreen;

public class ResetEffect implements Effect{

	private GameScreen context;
	private int level;
	
	public ResetEffect(GameScreen context) {
		this.context = context;
		this.level = 2;
		// Stops the mode's spawner at construction, so every meteor spawned afterwards is created
		// finished.
		context.getMode().getController().stop();
	}
	
	@Override
	public void trigger() {
	}
	
	@Override
	public void update(float delta) {
		
	}


}
