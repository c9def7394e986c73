/*
 * Camera rotation goal text with a static completed flag. The constructor sets that flag
 * class-wide, not per object.
 */
package com.brirotix.gdxgame.mode.hunt.goal;

import com.brirotix.gdxgame.hazard.Obstacle;

public class CameraRotationGoal implements Obstacle{

	public static String title = "Hunt for points";
	public static String description = "Reach a score of 150 in Camera Rotation Mode";
	public static boolean completed = false;
	
	public CameraRotationGoal(boolean completed) {
		CameraRotationGoal.completed = completed;
	}
	
	
}
