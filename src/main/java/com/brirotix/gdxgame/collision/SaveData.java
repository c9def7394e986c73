/*
 * Keeps the player's progress as static state and moves it to and from a local text file. That
 * state is coins, nine booster counts, one record per game mode and one per skin. loadGame reads
 * the file, strips line breaks and splits it into ";"-separated records, then dispatches each on
 * its prefix ("player", "gameMode", "skin") and replaces the matching static objects. A file that
 * does not start with "version:3" goes through parseSaveData and saveGame first. saveGame writes
 * every record back in the layout loadGame reads, and it depends on loadGame having run first,
 * because loadGame alone sets the file path.
 */
package com.brirotix.gdxgame.collision;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.brirotix.gdxgame.assets.GameConfig;
import com.brirotix.gdxgame.ballrender.AccentBallRenderer;
import com.brirotix.gdxgame.ballrender.AlternatingCapRenderer;
import com.brirotix.gdxgame.ballrender.AlternatingEdgeRenderer;
import com.brirotix.gdxgame.ballrender.AlternatingMixRenderer;
import com.brirotix.gdxgame.ballrender.AlternatingStripeRenderer;
import com.brirotix.gdxgame.ballrender.BallRenderer;
import com.brirotix.gdxgame.ballrender.BasicBallRenderer;
import com.brirotix.gdxgame.ballrender.CyclingBallRenderer;
import com.brirotix.gdxgame.ballrender.EndpointBallRenderer;
import com.brirotix.gdxgame.ballrender.FlatBallRenderer;
import com.brirotix.gdxgame.ballrender.PlainBallRenderer;
import com.brirotix.gdxgame.ballrender.SegmentedBallRenderer;
import com.brirotix.gdxgame.ballrender.ShadedBallRenderer;
import com.brirotix.gdxgame.ballrender.SimpleBallRenderer;
import com.brirotix.gdxgame.ballrender.SingleBallRenderer;
import com.brirotix.gdxgame.ballrender.SolidBallRenderer;
import com.brirotix.gdxgame.ballrender.TimedBallRenderer;
import com.brirotix.gdxgame.ballrender.UniformBallRenderer;

/**
 * Declared abstract and made only of static fields, static methods and static nested classes, so
 * it is used through the class name as one shared store; every method reads or replaces these
 * fields directly.
 */
public abstract class SaveData {

    /**
     * Coin balance, written as "player,coins=N" and read back by stripping the six characters of
     * "coins=".
     */
    public static int coins;
    /**
     * Nine booster counts kept as separate fields; incrementBooster addresses them by index 0 to
     * 8, and saveGame writes them in this order after "booster:" so both parsers can read them
     * back positionally.
     */
    public static int boosterSlot0;
    public static int boosterSlot1;
    public static int boosterSlot2;
    public static int boosterSlot3;
    public static int boosterSlot4;
    public static int boosterSlot5;
    public static int boosterSlot6;
    public static int boosterSlot7;
    public static int boosterSlot8;

    /**
     * Defaults used until a "gameMode" record for the mode is loaded; only the normal mode starts
     * unlocked and purchased, and its unlock score and cost are both 0.
     */
    public static GameModeState normalMode = new GameModeState(true, true, 0, 0, 0, 0, 0, 0,
            false, false, false, false, false, false, false, false,
            false, false, false, false, false, false, false,false);
    /**
     * The seventh and eighth arguments are unlockScore and unlockCost. These pairs (50/500 here,
     * rising to 120/2000 for the last mode) are never written to the file, and every loader branch
     * passes the same constants again, so changing a pair here needs the same change in loadGame
     * and parseSaveData.
     */
    public static GameModeState deathRotorMode = new GameModeState(false, false, 0, 0, 0, 0, 50, 500,
            false, false, false, false, false, false, false, false,
            false, false, false, false, false, false, false,false);

    public static GameModeState mineFieldMode = new GameModeState(false, false, 0, 0, 0, 0, 70, 750,
            false, false, false, false, false, false, false, false,
            false, false, false, false, false, false, false,false);

    public static GameModeState opponentMode = new GameModeState(false, false, 0, 0, 0, 0, 80, 1000,
            false, false, false, false, false, false, false, false,
            false, false, false, false, false, false, false,false);
    public static GameModeState eatToSurviveMode = new GameModeState(false, false, 0, 0, 0, 0, 90, 1250,
            false, false, false, false, false, false, false, false,
            false, false, false, false, false, false, false,false);
    public static GameModeState obstacleMode = new GameModeState(false, false, 0, 0, 0, 0, 100, 1500,
            false, false, false, false, false, false, false, false,
            false, false, false, false, false, false, false,false);
    public static GameModeState fastDrawingMode = new GameModeState(false, false, 0, 0, 0, 0, 110, 1750,
            false, false, false, false, false, false, false, false,
            false, false, false, false, false, false, false,false);
    public static GameModeState followThePathMode = new GameModeState(false, false, 0, 0, 0, 0, 120, 2000,
            false, false, false, false, false, false, false, false,
            false, false, false, false, false, false, false,false);

    /**
     * Record for one game mode: unlock and purchase state, four best scores, the unlock threshold
     * and cost, and two groups of eight flags saved under the labels c and r. Loaders build a
     * fresh instance rather than mutating the existing one.
     */
    public static class GameModeState {
        public boolean unLocked;
        public boolean purchased;

        /**
         * All four scores are saved and restored by loadGame, but parseSaveData keeps only the
         * first and sets the other three to 0.
         */
        public int painlessLMMaxScore;
        public int camRotLMMaxScore;
        public int turnAroundLMMaxScore;
        public int catchableLMMaxScore;

        /**
         * Left out of toSaveString; loaders supply these from per-mode constants.
         */
        public int unlockScore;
        public int unlockCost;

        /**
         * Saved after "c:" in toSaveString and restored by position, so cFlag1 is read from index
         * 1 of the split group and cFlag8 from index 8.
         */
        public boolean cFlag1;
        public boolean cFlag2;
        public boolean cFlag3;
        public boolean cFlag4;
        public boolean cFlag5;
        public boolean cFlag6;
        public boolean cFlag7;
        public boolean cFlag8;

        /**
         * Saved after "r:" and restored by position in the same way as the c group.
         */
        public boolean rFlag1;
        public boolean rFlag2;
        public boolean rFlag3;
        public boolean rFlag4;
        public boolean rFlag5;
        public boolean rFlag6;
        public boolean rFlag7;
        public boolean rFlag8;

        /**
         * Arguments are positional in field order; neighbouring parameters share a type, so a
         * swapped argument still compiles.
         */
        public GameModeState(boolean unLocked, boolean purchased, int painlessLMMaxScore, int camRotLMMaxScore,
                             int turnAroundLMMaxScore, int catchableLMMaxScore, int unlockScore, int unlockCost,
                             boolean cFlag1, boolean cFlag2, boolean cFlag3, boolean cFlag4,
                             boolean cFlag5, boolean cFlag6, boolean cFlag7, boolean cFlag8,
                             boolean rFlag1, boolean rFlag2, boolean rFlag3, boolean rFlag4,
                             boolean rFlag5, boolean rFlag6, boolean rFlag7, boolean rFlag8) {
            this.unLocked = unLocked;
            this.purchased = purchased;
            this.painlessLMMaxScore = painlessLMMaxScore;
            this.camRotLMMaxScore = camRotLMMaxScore;
            this.turnAroundLMMaxScore = turnAroundLMMaxScore;
            this.catchableLMMaxScore = catchableLMMaxScore;
            this.unlockScore = unlockScore;
            this.unlockCost = unlockCost;
            this.cFlag1 = cFlag1;
            this.cFlag2 = cFlag2;
            this.cFlag3 = cFlag3;
            this.cFlag4 = cFlag4;
            this.cFlag5 = cFlag5;
            this.cFlag6 = cFlag6;
            this.cFlag7 = cFlag7;
            this.cFlag8 = cFlag8;
            this.rFlag1 = rFlag1;
            this.rFlag2 = rFlag2;
            this.rFlag3 = rFlag3;
            this.rFlag4 = rFlag4;
            this.rFlag5 = rFlag5;
            this.rFlag6 = rFlag6;
            this.rFlag7 = rFlag7;
            this.rFlag8 = rFlag8;
        }

        /**
         * Fields are separated by commas, so once saveGame adds the mode tag and a comma,
         * splitting on "," puts the tag at index 0, the six key=value pairs at 1 to 6, the c group
         * at 7 and the r group at 8. Flags are joined with ":" so each group stays inside one
         * comma field; eight false c flags give
         * "c:false:false:false:false:false:false:false:false".
         */
        public String toSaveString() {
            return "unLocked=" + unLocked + ",purchased=" + purchased + ",painlessLMMaxScore=" + painlessLMMaxScore +
                    ",camRotLMMaxScore=" + camRotLMMaxScore + ",turnAroundLMMaxScore=" + turnAroundLMMaxScore +
                    ",catchableLMMaxScore=" + catchableLMMaxScore + ",c:" +cFlag1+":"+cFlag2+":"+cFlag3+":"+
                    cFlag4+":"+cFlag5+":"+cFlag6+":"+cFlag7+":"+cFlag8+",r:" +rFlag1+":"+rFlag2+":"+rFlag3+":"+
                    rFlag4+":"+rFlag5+":"+rFlag6+":"+rFlag7+":"+rFlag8;
        }
    }

    /**
     * Ownership record for one skin: unlocked, purchased and whether it is the selected one.
     */
    public static class SkinState {
        public boolean unLocked;
        public boolean purchased;
        public boolean selected;

        public SkinState(boolean unLocked, boolean purchased, boolean selected) {
            this.unLocked = unLocked;
            this.purchased = purchased;
            this.selected = selected;
        }

        /**
         * Produces three comma fields, which loadGame reads at indices 1 to 3 after the
         * "skin:Name" tag by stripping 9, 10 and 9 characters.
         */
        public String toSaveString() {
            return "unLocked=" + unLocked + ",purchased=" + purchased + ",selected=" + selected;
        }
    }

    /**
     * Defaults before loading: the standard skin is unlocked, owned and selected, the yellow skin
     * is only unlocked, and the rest are locked.
     */
    public static SkinState standardSkinState = new SkinState(true, true, true);
    public static SkinState yellowSkinState = new SkinState(true, false, false);
    public static SkinState orangeSkinState = new SkinState(false, false, false);
    public static SkinState redSkinState = new SkinState(false, false, false);
    public static SkinState lightBlueSkinState = new SkinState(false, false, false);
    public static SkinState darkBlueSkinState = new SkinState(false, false, false);
    public static SkinState lightGreenSkinState = new SkinState(false, false, false);
    public static SkinState whiteSkinState = new SkinState(false, false, false);
    public static SkinState blackSkinState = new SkinState(false, false, false);
    public static SkinState redBlackSkinState = new SkinState(false, false, false);
    public static SkinState redGreenSkinState = new SkinState(false, false, false);
    public static SkinState darkGrayOrangeSkinState = new SkinState(false, false, false);
    public static SkinState blackWhiteSkinState = new SkinState(false, false, false);
    public static SkinState holeySkinState = new SkinState(false, false, false);
    public static SkinState colorfulSkinState = new SkinState(false, false, false);
    public static SkinState scrap2SkinState = new SkinState(false, false, false);
    public static SkinState moonWalkSkinState = new SkinState(false, false, false);

    /**
     * Starts as the same object as standardSkinState. loadGame replaces skin objects instead of
     * changing them, so this field is re-pointed only when a loaded skin record has selected=true;
     * otherwise it keeps the object it held before the load.
     */
    public static SkinState selectedSkinState = standardSkinState;

    /**
     * Assigned only in loadGame and reused by saveGame.
     */
    private static String saveFilePath;

    /**
     * Builds the whole file as one string and overwrites the file (append flag false), so each
     * save replaces the previous snapshot entirely. Any exception, including an I/O failure, is
     * caught and printed, and the caller gets no signal that the save failed.
     */
    public static void saveGame() {
        try {
            FileHandle saveFile = Gdx.files.local(saveFilePath);
            String gameSettings = "";
            // loadGame checks for this prefix to choose between the current parser and
            // parseSaveData, so it has to stay the first thing written.
            gameSettings += "version:3;\n";
            // The "sound" key carries GameConfig.soundEnabled, and both parsers read it back into
            // the same field.
            gameSettings += "player,sound=" + GameConfig.soundEnabled + ";\n";
            // One comma field with colon-separated counts, "booster:" then slots 0 to 8, for
            // example "booster:3:0:1:0:0:0:0:0:2"; the loaders split it on ":" and read indices 1
            // to 9.
            gameSettings += "player,booster:"+boosterSlot0+":"+boosterSlot1+":"+boosterSlot2+":"+boosterSlot3+":"
                    +boosterSlot4+":"+boosterSlot5+":"+boosterSlot6+":"+boosterSlot7+":"+boosterSlot8+";\n";
            gameSettings += "player,coins=" + coins + ";\n";
            // Each record is "gameMode:Name," plus the mode's fields. The Name must equal a string
            // compared in loadGame, or the record is skipped on load.
            gameSettings += "gameMode:Normal," + normalMode.toSaveString() + ";\n";
            gameSettings += "gameMode:DeathRotor," + deathRotorMode.toSaveString() + ";\n";
            gameSettings += "gameMode:MineField," + mineFieldMode.toSaveString() + ";\n";
            gameSettings += "gameMode:Opponent,"+ opponentMode.toSaveString() + ";\n";
            gameSettings += "gameMode:EatToSurvive,"+ eatToSurviveMode.toSaveString() + ";\n";
            gameSettings += "gameMode:Obstacle,"+ obstacleMode.toSaveString() + ";\n";
            gameSettings += "gameMode:FastDrawing,"+ fastDrawingMode.toSaveString() + ";\n";
            gameSettings += "gameMode:FollowThePath,"+ followThePathMode.toSaveString() + ";\n";

            // Skin records use the same tag-then-fields layout. If more than one has
            // selected=true, the last one read decides activeSkin, so their order matters.
            gameSettings += "skin:StandardSkin,"+standardSkinState.toSaveString()+";\n";
            gameSettings += "skin:YellowSkin,"+yellowSkinState.toSaveString()+";\n";
            gameSettings += "skin:OrangeSkin,"+orangeSkinState.toSaveString()+";\n";
            gameSettings += "skin:RedSkin,"+redSkinState.toSaveString()+";\n";
            gameSettings += "skin:LightBlueSkin,"+lightBlueSkinState.toSaveString()+";\n";
            gameSettings += "skin:DarkBlueSkin,"+darkBlueSkinState.toSaveString()+";\n";
            gameSettings += "skin:LightGreenSkin,"+lightGreenSkinState.toSaveString()+";\n";
            gameSettings += "skin:WhiteSkin,"+whiteSkinState.toSaveString()+";\n";
            gameSettings += "skin:BlackSkin,"+blackSkinState.toSaveString()+";\n";
            gameSettings += "skin:RedBlackSkin,"+redBlackSkinState.toSaveString()+";\n";
            gameSettings += "skin:RedGreenSkin,"+redGreenSkinState.toSaveString()+";\n";
            gameSettings += "skin:DarkGrayOrangeSkin,"+darkGrayOrangeSkinState.toSaveString()+";\n";
            gameSettings += "skin:BlackWhiteSkin,"+blackWhiteSkinState.toSaveString()+";\n";
            gameSettings += "skin:HoleySkin,"+holeySkinState.toSaveString()+";\n";
            gameSettings += "skin:ColorfulSkin,"+colorfulSkinState.toSaveString()+";\n";
            gameSettings += "skin:Scrap2Skin,"+scrap2SkinState.toSaveString()+";\n";
            gameSettings += "skin:MoonWalkSkin,"+moonWalkSkinState.toSaveString()+";\n";

            saveFile.writeString(gameSettings, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one to the count at the given index; indices outside 0 to 8 reach the default case and
     * change nothing. Only memory changes, so saveGame has to be called for the new count to reach
     * the file.
     */
    public static void incrementBooster(int boosterIndex) {
        switch (boosterIndex) {
            case 0:
                boosterSlot0++;
                break;
            case 1:
                boosterSlot1++;
                break;
            case 2:
                boosterSlot2++;
                break;
            case 3:
                boosterSlot3++;
                break;
            case 4:
                boosterSlot4++;
                break;
            case 5:
                boosterSlot5++;
                break;
            case 6:
                boosterSlot6++;
                break;
            case 7:
                boosterSlot7++;
                break;
            case 8:
                boosterSlot8++;
                break;
            default:
                break;
        }
    }

    /**
     * Reads the older file layout. It recognises only player records and four modes: Normal,
     * DeathRotor, MineField and Opponent. Skin records and the other modes are skipped. For a
     * recognised mode it takes only the unlocked, purchased and first score fields; the other
     * scores become 0 and all sixteen flags false. There is no try block, so a malformed record
     * throws to the caller, and loadGame's handler catches it there.
     */
    public static void parseSaveData(String content) {

        String[] segments = content.split(";");

        for (String s : segments) {

            // values[0] is the record tag, such as "player" or "gameMode:Normal"; a player record
            // keeps its one setting at values[1], so a player record with no comma throws
            // ArrayIndexOutOfBoundsException.
            String[] values = s.split(",");

            if (s.startsWith("player")) {
                if (values[1].startsWith("sound")) {
                    // Strips "sound=" (6 characters). The value is stored into
                    // GameConfig.soundEnabled, matching what saveGame writes under this key.
                    GameConfig.soundEnabled = Boolean.parseBoolean(values[1].substring(6));
                } else if (values[1].startsWith("booster")) {
                    String[] boosterValues = values[1].split(":");
                    boosterSlot0 = Integer.parseInt(boosterValues[1]);
                    boosterSlot1 = Integer.parseInt(boosterValues[2]);
                    boosterSlot2 = Integer.parseInt(boosterValues[3]);
                    boosterSlot3 = Integer.parseInt(boosterValues[4]);
                    boosterSlot4 = Integer.parseInt(boosterValues[5]);
                    boosterSlot5 = Integer.parseInt(boosterValues[6]);
                    boosterSlot6 = Integer.parseInt(boosterValues[7]);
                    boosterSlot7 = Integer.parseInt(boosterValues[8]);
                    boosterSlot8 = Integer.parseInt(boosterValues[9]);
                } else if (values[1].startsWith("coins")) {
                    // Strips "coins=" (six characters); a non-numeric remainder throws
                    // NumberFormatException.
                    coins = Integer.parseInt(values[1].substring(6));
                }
            } else if (s.startsWith("gameMode")) {
                // Boolean.parseBoolean returns true only for "true", ignoring case, so any other
                // text after the stripped prefix reads as false.
                boolean unLocked = Boolean.parseBoolean(values[1].substring(9));
                boolean purchased = Boolean.parseBoolean(values[2].substring(10));
                // Takes everything after the first nine characters of the fourth field as the
                // first score.
                int painlessScore = Integer.parseInt(values[3].substring(9));

                if (values[0].equals("gameMode:Normal")) {
                    normalMode = new GameModeState(unLocked, purchased, painlessScore, 0, 0, 0, 0, 0,
                            false, false, false, false, false, false, false, false,
                            false, false, false, false, false, false, false,false);
                } else if (values[0].equals("gameMode:DeathRotor")) {
                    deathRotorMode = new GameModeState(unLocked, purchased, painlessScore, 0, 0, 0, 50, 500,
                            false, false, false, false, false, false, false, false,
                            false, false, false, false, false, false, false,false);
                } else if (values[0].equals("gameMode:MineField")) {
                    mineFieldMode = new GameModeState(unLocked, purchased, painlessScore, 0, 0, 0, 70, 750,
                            false, false, false, false, false, false, false, false,
                            false, false, false, false, false, false, false,false);
                } else if (values[0].equals("gameMode:Opponent")) {
                    opponentMode = new GameModeState(unLocked, purchased, painlessScore, 0, 0, 0, 80, 1000,
                            false, false, false, false, false, false, false, false,
                            false, false, false, false, false, false, false,false);
                }
            }
        }

        // Mode-linked skins are unlocked after parsing: an unlocked DeathRotor mode unlocks the
        // orange skin, MineField the red skin and Opponent the light-blue skin. These checks only
        // set unLocked to true and never clear it.
        if (SaveData.deathRotorMode.unLocked) {
            SaveData.orangeSkinState.unLocked = true;
        }
        if (SaveData.mineFieldMode.unLocked) {
            SaveData.redSkinState.unLocked = true;
        }
        if (SaveData.opponentMode.unLocked) {
            SaveData.lightBlueSkinState.unLocked = true;
        }
    }

    /**
     * Stores fileName as the path for later saves, reads the file and applies each record to the
     * static state in file order. Any exception from reading or parsing is caught and printed;
     * records already applied keep their new values, and everything after the failing record keeps
     * what it held before.
     */
    public static void loadGame(String fileName) {
        try {
            saveFilePath = fileName;
            FileHandle saveFile = Gdx.files.local(saveFilePath);
            String content = saveFile.readString();
            // saveGame ends every record with ";\n". Without removing the line breaks, each
            // segment after the first would start with a newline and fail every startsWith test
            // below. Both "\n" and "\r\n" are removed.
            content = content.replaceAll("\\r?\\n", "");
            // Older save files are read with the legacy parser and rewritten in the current format
            if (!content.startsWith("version:3")) {
                parseSaveData(content);
                saveGame();
            }
            // This loop runs for both layouts; after the older-layout branch, it still walks the
            // content string read at the start, not the rewritten file.
            String[] segments = content.split(";");

            // The "version:3" segment matches none of the three prefixes and is skipped.
            for (String s : segments) {

                String[] values = s.split(",");

                if (s.startsWith("player")) {
                    if (values[1].startsWith("sound")) {
                        GameConfig.soundEnabled = Boolean.parseBoolean(values[1].substring(6));
                    } else if (values[1].startsWith("booster")) {
                        String[] boosterValues = values[1].split(":");
                        boosterSlot0 = Integer.parseInt(boosterValues[1]);
                        boosterSlot1 = Integer.parseInt(boosterValues[2]);
                        boosterSlot2 = Integer.parseInt(boosterValues[3]);
                        boosterSlot3 = Integer.parseInt(boosterValues[4]);
                        boosterSlot4 = Integer.parseInt(boosterValues[5]);
                        boosterSlot5 = Integer.parseInt(boosterValues[6]);
                        boosterSlot6 = Integer.parseInt(boosterValues[7]);
                        boosterSlot7 = Integer.parseInt(boosterValues[8]);
                        boosterSlot8 = Integer.parseInt(boosterValues[9]);
                    } else if (values[1].startsWith("coins")) {
                        coins = Integer.parseInt(values[1].substring(6));
                    }
                } else if (s.startsWith("gameMode")) {
                    // values[7] is "c:" followed by eight flags, so splitting on ":" gives nine
                    // parts, with the label at index 0 and the flags at 1 to 8.
                    String[] c = values[7].split(":");
                    String[] r;
                    // Accepts gameMode records written without the r group, that is with only
                    // eight comma fields: the tag, six key=value pairs and the c group.
                    if (values.length < 9) {
                        // label slot plus eight flags, all defaulting to false
                        r = new String[9];
                        for (int i =0; i < r.length; i++) {
                            r[i] = "false";
                        }
                    } else {
                        r = values[8].split(":");
                    }
                    boolean unLocked = Boolean.parseBoolean(values[1].substring(9));
                    boolean purchased = Boolean.parseBoolean(values[2].substring(10));
                    // Each offset is the length of its key plus "=": "painlessLMMaxScore=" is 19,
                    // "camRotLMMaxScore=" 17, "turnAroundLMMaxScore=" 21 and
                    // "catchableLMMaxScore=" 20. For example, "camRotLMMaxScore=42".substring(17)
                    // gives "42". Renaming a key in toSaveString needs the matching offset changed
                    // here.
                    int painlessScore = Integer.parseInt(values[3].substring(19));
                    int camRotScore = Integer.parseInt(values[4].substring(17));
                    int turnAroundScore = Integer.parseInt(values[5].substring(21));
                    int catchableScore = Integer.parseInt(values[6].substring(20));

                    // A c group with fewer than eight flags throws ArrayIndexOutOfBoundsException,
                    // which ends the load at this record.
                    boolean cF1 = Boolean.parseBoolean(c[1]);
                    boolean cF2 = Boolean.parseBoolean(c[2]);
                    boolean cF3 = Boolean.parseBoolean(c[3]);
                    boolean cF4 = Boolean.parseBoolean(c[4]);
                    boolean cF5 = Boolean.parseBoolean(c[5]);
                    boolean cF6 = Boolean.parseBoolean(c[6]);
                    boolean cF7 = Boolean.parseBoolean(c[7]);
                    boolean cF8 = Boolean.parseBoolean(c[8]);

                    boolean rF1 = Boolean.parseBoolean(r[1]);
                    boolean rF2 = Boolean.parseBoolean(r[2]);
                    boolean rF3 = Boolean.parseBoolean(r[3]);
                    boolean rF4 = Boolean.parseBoolean(r[4]);
                    boolean rF5 = Boolean.parseBoolean(r[5]);
                    boolean rF6 = Boolean.parseBoolean(r[6]);
                    boolean rF7 = Boolean.parseBoolean(r[7]);
                    boolean rF8 = Boolean.parseBoolean(r[8]);

                    // unlockScore and unlockCost are not read from the file; each branch passes
                    // the mode's constants, the same pairs as the field initialisers. A tag that
                    // matches no branch builds nothing and leaves that mode's current object in
                    // place.
                    if (values[0].equals("gameMode:Normal")) {
                        normalMode = new GameModeState(unLocked, purchased, painlessScore, camRotScore, turnAroundScore, catchableScore, 0, 0,
                                cF1,cF2,cF3,cF4,cF5,cF6,cF7,cF8,rF1,rF2,rF3,rF4,rF5,rF6,rF7,rF8);
                    } else if (values[0].equals("gameMode:DeathRotor")) {
                        deathRotorMode = new GameModeState(unLocked, purchased, painlessScore, camRotScore, turnAroundScore, catchableScore, 50, 500,
                                cF1,cF2,cF3,cF4,cF5,cF6,cF7,cF8,rF1,rF2,rF3,rF4,rF5,rF6,rF7,rF8);
                    } else if (values[0].equals("gameMode:MineField")) {
                        mineFieldMode = new GameModeState(unLocked, purchased, painlessScore, camRotScore, turnAroundScore, catchableScore, 70, 750,
                                cF1,cF2,cF3,cF4,cF5,cF6,cF7,cF8,rF1,rF2,rF3,rF4,rF5,rF6,rF7,rF8);
                    } else if (values[0].equals("gameMode:Opponent")) {
                        opponentMode = new GameModeState(unLocked, purchased, painlessScore, camRotScore, turnAroundScore, catchableScore, 80, 1000,
                                cF1,cF2,cF3,cF4,cF5,cF6,cF7,cF8,rF1,rF2,rF3,rF4,rF5,rF6,rF7,rF8);
                    } else if (values[0].equals("gameMode:EatToSurvive")) {
                        eatToSurviveMode = new GameModeState(unLocked, purchased, painlessScore, camRotScore, turnAroundScore, catchableScore, 90, 1250,
                                cF1,cF2,cF3,cF4,cF5,cF6,cF7,cF8,rF1,rF2,rF3,rF4,rF5,rF6,rF7,rF8);
                    } else if (values[0].equals("gameMode:Obstacle")) {
                        obstacleMode = new GameModeState(unLocked, purchased, painlessScore, camRotScore, turnAroundScore, catchableScore, 100, 1500,
                                cF1,cF2,cF3,cF4,cF5,cF6,cF7,cF8,rF1,rF2,rF3,rF4,rF5,rF6,rF7,rF8);
                    } else if (values[0].equals("gameMode:FastDrawing")) {
                        fastDrawingMode = new GameModeState(unLocked, purchased, painlessScore, camRotScore, turnAroundScore, catchableScore, 110, 1750,
                                cF1,cF2,cF3,cF4,cF5,cF6,cF7,cF8,rF1,rF2,rF3,rF4,rF5,rF6,rF7,rF8);
                    } else if (values[0].equals("gameMode:FollowThePath")) {
                        followThePathMode = new GameModeState(unLocked, purchased, painlessScore, camRotScore, turnAroundScore, catchableScore, 120, 2000,
                                cF1,cF2,cF3,cF4,cF5,cF6,cF7,cF8,rF1,rF2,rF3,rF4,rF5,rF6,rF7,rF8);
                    }
                } else if (s.startsWith("skin")) {
                    // Strips the prefixes written by SkinState.toSaveString: "unLocked=" (9),
                    // "purchased=" (10) and "selected=" (9).
                    boolean unLocked = Boolean.parseBoolean(values[1].substring(9));
                    boolean purchased = Boolean.parseBoolean(values[2].substring(10));
                    boolean selected = Boolean.parseBoolean(values[3].substring(9));

                    // Each branch replaces the skin's state object. Only when selected is true
                    // does it also create that skin's renderer for activeSkin and point
                    // selectedSkinState at the new object. A record with selected=false leaves
                    // both alone, so they keep an earlier selected skin or the defaults.
                    if (values[0].equals("skin:StandardSkin")) {
                        standardSkinState = new SkinState(unLocked, purchased, selected);
                        if (selected) {
                            activeSkin = new FlatBallRenderer();
                            selectedSkinState = standardSkinState;
                        }
                    } else if (values[0].equals("skin:YellowSkin")) {
                        yellowSkinState = new SkinState(unLocked, purchased, selected);
                        if (selected) {
                            activeSkin = new ShadedBallRenderer();
                            selectedSkinState = yellowSkinState;
                        }
                    } else if (values[0].equals("skin:OrangeSkin")) {
                        orangeSkinState = new SkinState(unLocked, purchased, selected);
                        if (selected) {
                            activeSkin = new UniformBallRenderer();
                            selectedSkinState = orangeSkinState;
                        }
                    } else if (values[0].equals("skin:RedSkin")) {
                        redSkinState = new SkinState(unLocked, purchased, selected);
                        if (selected) {
                            activeSkin = new BasicBallRenderer();
                            selectedSkinState = redSkinState;
                        }
                    } else if (values[0].equals("skin:LightBlueSkin")) {
                        lightBlueSkinState = new SkinState(unLocked, purchased, selected);
                        if (selected) {
                            activeSkin = new SingleBallRenderer();
                            selectedSkinState = lightBlueSkinState;
                        }
                    } else if (values[0].equals("skin:DarkBlueSkin")) {
                        darkBlueSkinState = new SkinState(unLocked, purchased, selected);
                        if (selected) {
                            activeSkin = new SimpleBallRenderer();
                            selectedSkinState = darkBlueSkinState;
                        }
                    } else if (values[0].equals("skin:LightGreenSkin")) {
                        lightGreenSkinState = new SkinState(unLocked, purchased, selected);
                        if (selected) {
                            activeSkin = new PlainBallRenderer();
                            selectedSkinState = lightGreenSkinState;
                        }
                    } else if (values[0].equals("skin:WhiteSkin")) {
                        whiteSkinState = new SkinState(unLocked, purchased, selected);
                        if (selected) {
                            activeSkin = new AccentBallRenderer();
                            selectedSkinState = whiteSkinState;
                        }
                    } else if (values[0].equals("skin:BlackSkin")) {
                        blackSkinState = new SkinState(unLocked, purchased, selected);
                        if (selected) {
                            activeSkin = new SolidBallRenderer();
                            selectedSkinState = blackSkinState;
                        }
                    } else if (values[0].equals("skin:RedBlackSkin")) {
                        redBlackSkinState = new SkinState(unLocked, purchased, selected);
                        if (selected) {
                            activeSkin = new AlternatingCapRenderer();
                            selectedSkinState = redBlackSkinState;
                        }
                    } else if (values[0].equals("skin:RedGreenSkin")) {
                        redGreenSkinState = new SkinState(unLocked, purchased, selected);
                        if (selected) {
                            activeSkin = new AlternatingMixRenderer();
                            selectedSkinState = redGreenSkinState;
                        }
                    } else if (values[0].equals("skin:DarkGrayOrangeSkin")) {
                        darkGrayOrangeSkinState = new SkinState(unLocked, purchased, selected);
                        if (selected) {
                            activeSkin = new AlternatingEdgeRenderer();
                            selectedSkinState = darkGrayOrangeSkinState;
                        }
                    } else if (values[0].equals("skin:BlackWhiteSkin")) {
                        blackWhiteSkinState = new SkinState(unLocked, purchased, selected);
                        if (selected) {
                            activeSkin = new AlternatingStripeRenderer();
                            selectedSkinState = blackWhiteSkinState;
                        }
                    } else if (values[0].equals("skin:HoleySkin")) {
                        holeySkinState = new SkinState(unLocked, purchased, selected);
                        if (selected) {
                            activeSkin = new EndpointBallRenderer();
                            selectedSkinState = holeySkinState;
                        }
                    } else if (values[0].equals("skin:ColorfulSkin")) {
                        colorfulSkinState = new SkinState(unLocked, purchased, selected);
                        if (selected) {
                            activeSkin = new CyclingBallRenderer();
                            selectedSkinState = colorfulSkinState;
                        }
                    } else if (values[0].equals("skin:Scrap2Skin")) {
                        scrap2SkinState = new SkinState(unLocked, purchased, selected);
                        if (selected) {
                            activeSkin = new SegmentedBallRenderer();
                            selectedSkinState = scrap2SkinState;
                        }
                    } else if (values[0].equals("skin:MoonWalkSkin")) {
                        moonWalkSkinState = new SkinState(unLocked, purchased, selected);
                        if (selected) {
                            activeSkin = new TimedBallRenderer();
                            selectedSkinState = moonWalkSkinState;
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Renderer picked by the selected skin and replaced each time loadGame reads a selected skin
     * record. Before any load it is the same renderer type that the standard skin selects.
     * Declaring it last causes no problem, since methods assign it only after class
     * initialisation.
     */
    public static BallRenderer activeSkin = new FlatBallRenderer();
}
