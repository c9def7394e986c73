/*
 * Makes the camera drift. Each update turns it by a rarely changing angular step and sets the zoom
 * from the total angle turned. Steps are applied per call, not scaled by delta.
 */
package com.brirotix.gdxgame.effect;

import com.brirotix.gdxgame.screens.GameScreen;

import java.util.Random;

public class RandomCameraWobble implements Effect{
	
	private GameScreen context;
	
	private float angle;
	private float angularVelocity;
	private int level;
	private Random random;

	public RandomCameraWobble(GameScreen context) {
		this.context = context;
		this.level = 1;
		random = new Random();
		angularVelocity = 0f;
	}
	
	@Override
	public void trigger() {
		
	}
	
	@Override
	public void update(float delta) {
		// About one call in 300 picks a new step between 0 and 1 degree, with a random sign.
		// Otherwise the old step is kept.
		if (random.nextInt(300) == 0) {
		angularVelocity = (float) Math.toRadians(random.nextFloat());
		if (random.nextBoolean()) {
			angularVelocity *= -1;
		 }
		}
		
		angle += angularVelocity;
		
		context.rotateCamera((float) Math.toDegrees(angularVelocity));

		
		// Zoom runs from 1 at a multiple of pi to 2.2 at pi/2 past one.
		float zoom = Math.abs((float) Math.sin(angle))*1.2F + 1;
		
		context.setZoom(zoom);;
	}

}
