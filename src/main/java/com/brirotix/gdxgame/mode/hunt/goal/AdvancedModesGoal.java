/*
 * Goal with a title, a description and a static completed flag. Each constructor call overwrites
 * that flag for every instance.
 */
package com.brirotix.gdxgame.mode.hunt.goal;

import com.brirotix.gdxgame.hazard.Obstacle;

public class AdvancedModesGoal implements Obstacle {

	public static String title = "Hunt for points";
	public static String description = "Reach a score of 200 in all three advanced Modes";
	public static boolean completed = false;
	
	public AdvancedModesGoal(boolean completed) {
		AdvancedModesGoal.completed = completed;
	}
	
}
