package com.brirotix.gdxgame.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.brirotix.gdxgame.collision.SaveData;

public abstract class SaveFileSetup {
    /**
     * The bundled default save is copied only on the first run, so existing player data is never
     * overwritten.
     */
    public static void copyDefaultSaveData() {
        // Local storage can be written to, but internal assets are read-only.
        FileHandle localSave = Gdx.files.local("playerData/data");
        if (!localSave.exists()) {
            Gdx.files.internal("gameData/sourceData").copyTo(localSave);
        }

        // Even if the player had a defined data file, load the game
        SaveData.loadGame("playerData/data");
    }
}
