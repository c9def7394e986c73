/*
 * Contract for an effect: update advances it by a time delta, and trigger fires it.
 */
package com.brirotix.gdxgame.effect;

public interface Effect {

	public void update(float delta);
	
	public void trigger();
}
