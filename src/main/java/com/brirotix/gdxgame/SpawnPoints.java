/*
 * Static, shared spawn table: eight positions looked up by player slot, plus a local player id and
 * a host flag that other code can read and set.
 */
package com.brirotix.gdxgame;

import com.badlogic.gdx.math.Vector2;

public abstract class SpawnPoints {

    public static Vector2 spawnPoint0 = new Vector2(380, 400);

    public static Vector2 spawnPoint1 = new Vector2(420, 400);

    /**
     * Slots 2 to 7 all start at (100, 100), and like slots 0 and 1 each can be reassigned.
     */
    public static Vector2 spawnPoint2 = new Vector2(100, 100),

            spawnPoint3 = new Vector2(100, 100),

            spawnPoint4 = new Vector2(100, 100),

            spawnPoint5 = new Vector2(100, 100),

            spawnPoint6 = new Vector2(100, 100),

            spawnPoint7 = new Vector2(100, 100);

    public static int localPlayerId;

    public static boolean host;

    /**
     * Returns the stored Vector2 itself, so changing it moves that slot's spawn for every later
     * caller; any index outside 0 to 7 gives null.
     */
    public static Vector2 getSpawn(int playerIndex) {
        switch (playerIndex) {
            case 0:
                return spawnPoint0;
            case 1:
                return spawnPoint1;
            case 2:
                return spawnPoint2;
            case 3:
                return spawnPoint3;
            case 4:
                return spawnPoint4;
            case 5:
                return spawnPoint5;
            case 6:
                return spawnPoint6;
            case 7:
                return spawnPoint7;
        }
        return null;
    }

}
