/*
 * Loads the game's single texture atlas and publishes its regions as static fields that screens
 * draw from directly. loadAtlas must run first, on the rendering thread with a GL context, because
 * the fields stay null until it does; disposeAtlas releases the atlas textures, after which no
 * region can be drawn. Small in-game sprites, the opponent and the event images are flipped
 * vertically on load to suit MainGame's y-down camera, while buttons, skin buttons and player bits
 * keep their packed orientation.
 */
package com.brirotix.gdxgame.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

public class GameTextures {
    /**
     * Owns the textures behind every region field; set by loadAtlas and released by disposeAtlas.
     */
    private static TextureAtlas atlas;

    /**
     * Button and dialog regions, including the game-mode buttons for fast drawing and follow the
     * path, are not flipped by loadAtlas.
     */
    public static TextureRegion dialog, buttonGMFastDrawingInActive, buttonGMFastDrawingInActivePressed;
    public static TextureRegion buttonGMFollowThePathActive, buttonGMFollowThePathActivePressed;
    public static TextureRegion buttonGMFollowThePathInActive, buttonGMFollowThePathInActivePressed;
    public static TextureRegion buttonSquare, buttonSquarePressed, buttonSoundOn, buttonSoundOnPressed, buttonSoundOff;
    public static TextureRegion buttonSoundOffPressed, buttonOpen, buttonOpenPressed;
    public static TextureRegion buttonClose, buttonClosePressed, buttonOptions, buttonOptionsPressed;
    public static TextureRegion buttonBack, buttonBackPressed, buttonBoosterShop, buttonBoosterShopPressed;
    public static TextureRegion buttonSkinShop, buttonSkinShopPressed;
    /**
     * darkGrayBit is flipped on load, button400x120 is not.
     */
    public static TextureRegion darkGrayBit, button400x120;
    /**
     * The event regions on these four lines are flipped vertically by loadAtlas.
     */
    public static TextureRegion immortalPlayerEvent;
    public static TextureRegion disableDeathRotorEvent;
    public static TextureRegion disableMineFieldEvent;
    public static TextureRegion disableOpponentEvent;
    /**
     * Booster buttons in their normal state; the matching pressed regions follow, and none of the
     * eighteen is flipped.
     */
    public static TextureRegion boosterSmallerTurningCircleButton;
    public static TextureRegion boosterBiggerTurningCircleButton;
    public static TextureRegion boosterNegativeSpeedBoostButton;
    public static TextureRegion boosterPositiveSpeedBoostButton;
    public static TextureRegion boosterImmortalPlayerButton;
    public static TextureRegion boosterDisableDeathRotorButton;
    public static TextureRegion boosterDisableMineFieldButton;
    public static TextureRegion boosterDisableOpponentButton;
    public static TextureRegion boosterDoublePointsButton;
    public static TextureRegion boosterSmallerTurningCircleButtonPressed;
    public static TextureRegion boosterBiggerTurningCircleButtonPressed;
    public static TextureRegion boosterNegativeSpeedBoostButtonPressed;
    public static TextureRegion boosterPositiveSpeedBoostButtonPressed;
    public static TextureRegion boosterImmortalPlayerButtonPressed;
    public static TextureRegion boosterDisableDeathRotorButtonPressed;
    public static TextureRegion boosterDisableMineFieldButtonPressed;
    public static TextureRegion boosterDisableOpponentButtonPressed;
    public static TextureRegion boosterDoublePointsButtonPressed;
    /**
     * Skin selection buttons, looked up one by one and kept unflipped.
     */
    public static TextureRegion skinYellowButton, skinOrangeButton, skinRedButton, skinDarkBlueButton, skinLightBlueButton, skinLightGreenButton;
    public static TextureRegion skinStandardButton, skinWhiteButton;
    public static TextureRegion skinBlackButton, skinRedBlackButton, skinRedGreenButton, skinDarkGrayOrangeButton, skinBlackWhiteButton, skinHoleyButton, skinColorfulButton, skinScrap2Button;
    /**
     * Every region named skinMoonwalkButton, in ascending index order; an empty Array if the atlas
     * has none.
     */
    public static Array<TextureAtlas.AtlasRegion> skinMoonwalkRegions;
    /**
     * All six plain bits are flipped on load.
     */
    public static TextureRegion orangeBit, blueBit, lightBlueBit, redBit, roundRedBit, lightGreenBit;
    /**
     * Also flipped on load.
     */
    public static TextureRegion opponentBit;
    /**
     * Player bits on this line and the next are left in packed orientation, unlike the other bits.
     */
    public static TextureRegion blackPlayerBit, whitePlayerBit, yellowPlayerBit, lightGreenPlayerBit;
    public static TextureRegion darkGreenPlayerBit,lightBluePlayerBit,darkBluePlayerBit,orangePlayerBit,redPlayerBit,scrapGrayPlayerBit,scrapBluePlayerBit,scrapRedPlayerBit,scrapLightYellowPlayerBit,scrapDarkYellowPlayerBit;
    /**
     * These three event regions and the two speed-boost ones below are flipped on load.
     */
    public static TextureRegion smallerTurningCircleEvent, biggerTurningCircleEvent, mirrorEvent;
    public static TextureRegion negativeSpeedBoostEvent, positiveSpeedBoostEvent;
    /**
     * Each game mode has four button regions, active and inactive, each with a pressed variant;
     * normal mode has only the active pair.
     */
    public static TextureRegion buttonGMDeathRotorActive, buttonGMDeathRotorActivePressed;
    public static TextureRegion buttonGMDeathRotorInActive, buttonGMDeathRotorInActivePressed;
    public static TextureRegion buttonGMMineFieldActive, buttonGMMineFieldActivePressed;
    public static TextureRegion buttonGMMineFieldInActive, buttonGMMineFieldInActivePressed;
    public static TextureRegion buttonGMNormalActive, buttonGMNormalActivePressed;
    public static TextureRegion buttonGMOpponentActive, buttonGMOpponentActivePressed;
    public static TextureRegion buttonGMOpponentInActive, buttonGMOpponentInActivePressed;
    public static TextureRegion buttonGMEatToSurviveActive, buttonGMEatToSurviveActivePressed;
    public static TextureRegion buttonGMEatToSurviveInActive, buttonGMEatToSurviveInActivePressed;
    public static TextureRegion buttonGMObstacleActive, buttonGMObstacleActivePressed;
    public static TextureRegion buttonGMObstacleInActive, buttonGMObstacleInActivePressed;
    public static TextureRegion buttonGMFastDrawingActive, buttonGMFastDrawingActivePressed;
    public static TextureRegion button400x120Pressed;

    /**
     * Builds a fresh TextureAtlas on each call and points every field at its regions, so regions
     * from an earlier call are not reused.
     */
    public static void loadAtlas() {

        // Internal path inside the bundled assets; the .atlas file lists the page images and the
        // region names looked up below.
        atlas = new TextureAtlas(Gdx.files.internal("textureAtlas/texture.atlas"));

        // Nearest filtering for both minifying and magnifying keeps hard pixel edges when regions
        // are drawn scaled, instead of blending neighbouring texels.
        for (Texture texture : atlas.getTextures()) {
            texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
        }

        // findRegion returns null for a name not in the atlas; such a field fails only when drawn,
        // whereas the flipped regions below fail here at the flip call.
        dialog = atlas.findRegion("dialog");
        buttonOpen = atlas.findRegion("buttonOpen");
        buttonOpenPressed = atlas.findRegion("buttonOpenPressed");

        buttonClose = atlas.findRegion("buttonClose");
        buttonClosePressed = atlas.findRegion("buttonClosePressed");

        buttonOptions = atlas.findRegion("buttonOptions");
        buttonOptionsPressed = atlas.findRegion("buttonOptionsPressed");

        // Booster buttons load in the same order as their fields, normal states first and then
        // pressed.
        boosterSmallerTurningCircleButton = atlas.findRegion("boosterSmallerTurningCircleButton");
        boosterBiggerTurningCircleButton = atlas.findRegion("boosterBiggerTurningCircleButton");
        boosterNegativeSpeedBoostButton = atlas.findRegion("boosterNegativeSpeedBoostButton");
        boosterPositiveSpeedBoostButton = atlas.findRegion("boosterPositiveSpeedBoostButton");
        boosterImmortalPlayerButton = atlas.findRegion("boosterImmortalPlayerButton");
        boosterDisableDeathRotorButton = atlas.findRegion("boosterDisableDeathRotorButton");
        boosterDisableMineFieldButton = atlas.findRegion("boosterDisableMineFieldButton");
        boosterDisableOpponentButton = atlas.findRegion("boosterDisableOpponentButton");
        boosterDoublePointsButton = atlas.findRegion("boosterDoublePointsButton");

        boosterSmallerTurningCircleButtonPressed = atlas.findRegion("boosterSmallerTurningCircleButtonPressed");
        boosterBiggerTurningCircleButtonPressed = atlas.findRegion("boosterBiggerTurningCircleButtonPressed");
        boosterNegativeSpeedBoostButtonPressed = atlas.findRegion("boosterNegativeSpeedBoostButtonPressed");
        boosterPositiveSpeedBoostButtonPressed = atlas.findRegion("boosterPositiveSpeedBoostButtonPressed");
        boosterImmortalPlayerButtonPressed = atlas.findRegion("boosterImmortalPlayerButtonPressed");
        boosterDisableDeathRotorButtonPressed = atlas.findRegion("boosterDisableDeathRotorButtonPressed");
        boosterDisableMineFieldButtonPressed = atlas.findRegion("boosterDisableMineFieldButtonPressed");
        boosterDisableOpponentButtonPressed = atlas.findRegion("boosterDisableOpponentButtonPressed");
        boosterDoublePointsButtonPressed = atlas.findRegion("boosterDoublePointsButtonPressed");

        button400x120 = atlas.findRegion("button400x120");
        button400x120Pressed = atlas.findRegion("button400x120Pressed");

        // Mode buttons load as pairs of a state and its pressed variant, active before inactive.
        buttonGMDeathRotorActive = atlas.findRegion("buttonGMDeathRotorActive");
        buttonGMDeathRotorActivePressed = atlas.findRegion("buttonGMDeathRotorActivePressed");

        buttonGMDeathRotorInActive = atlas.findRegion("buttonGMDeathRotorInActive");
        buttonGMDeathRotorInActivePressed = atlas.findRegion("buttonGMDeathRotorInActivePressed");

        buttonGMMineFieldActive = atlas.findRegion("buttonGMMineFieldActive");
        buttonGMMineFieldActivePressed = atlas.findRegion("buttonGMMineFieldActivePressed");

        buttonGMMineFieldInActive = atlas.findRegion("buttonGMMineFieldInActive");
        buttonGMMineFieldInActivePressed = atlas.findRegion("buttonGMMineFieldInActivePressed");

        buttonGMNormalActive = atlas.findRegion("buttonGMNormalActive");
        buttonGMNormalActivePressed = atlas.findRegion("buttonGMNormalActivePressed");

        buttonGMOpponentActive = atlas.findRegion("buttonGMOpponentActive");
        buttonGMOpponentActivePressed = atlas.findRegion("buttonGMOpponentActivePressed");

        buttonGMOpponentInActive = atlas.findRegion("buttonGMOpponentInActive");
        buttonGMOpponentInActivePressed = atlas.findRegion("buttonGMOpponentInActivePressed");

        buttonGMEatToSurviveActive = atlas.findRegion("buttonGMEatToSurviveActive");
        buttonGMEatToSurviveActivePressed = atlas.findRegion("buttonGMEatToSurviveActivePressed");

        buttonGMEatToSurviveInActive = atlas.findRegion("buttonGMEatToSurviveInActive");
        buttonGMEatToSurviveInActivePressed = atlas.findRegion("buttonGMEatToSurviveInActivePressed");

        buttonGMObstacleActive = atlas.findRegion("buttonGMObstacleActive");
        buttonGMObstacleActivePressed = atlas.findRegion("buttonGMObstacleActivePressed");

        buttonGMObstacleInActive = atlas.findRegion("buttonGMObstacleInActive");
        buttonGMObstacleInActivePressed = atlas.findRegion("buttonGMObstacleInActivePressed");

        buttonGMFastDrawingActive = atlas.findRegion("buttonGMFastDrawingActive");
        buttonGMFastDrawingActivePressed = atlas.findRegion("buttonGMFastDrawingActivePressed");

        buttonGMFastDrawingInActive = atlas.findRegion("buttonGMFastDrawingInActive");
        buttonGMFastDrawingInActivePressed = atlas.findRegion("buttonGMFastDrawingInActivePressed");

        buttonGMFollowThePathActive = atlas.findRegion("buttonGMFollowThePathActive");
        buttonGMFollowThePathActivePressed = atlas.findRegion("buttonGMFollowThePathActivePressed");

        buttonGMFollowThePathInActive = atlas.findRegion("buttonGMFollowThePathInActive");
        buttonGMFollowThePathInActivePressed = atlas.findRegion("buttonGMFollowThePathInActivePressed");

        buttonSquare = atlas.findRegion("buttonSquare");
        buttonSquarePressed = atlas.findRegion("buttonSquarePressed");

        buttonSoundOn = atlas.findRegion("buttonSoundOn");
        buttonSoundOnPressed = atlas.findRegion("buttonSoundOnPressed");

        buttonSoundOff = atlas.findRegion("buttonSoundOff");
        buttonSoundOffPressed = atlas.findRegion("buttonSoundOffPressed");

        buttonBack = atlas.findRegion("buttonBack");
        buttonBackPressed = atlas.findRegion("buttonBackPressed");

        buttonBoosterShop = atlas.findRegion("buttonBoosterShop");
        buttonBoosterShopPressed = atlas.findRegion("buttonBoosterShopPressed");

        buttonSkinShop = atlas.findRegion("buttonSkinShop");
        buttonSkinShopPressed = atlas.findRegion("buttonSkinShopPressed");

        // The lookup order here differs slightly from the field declarations; only the names
        // matter for each lookup.
        skinYellowButton = atlas.findRegion("skinYellowButton");
        skinOrangeButton = atlas.findRegion("skinOrangeButton");
        skinRedButton = atlas.findRegion("skinRedButton");
        skinLightBlueButton = atlas.findRegion("skinLightBlueButton");
        skinDarkBlueButton = atlas.findRegion("skinDarkBlueButton");
        skinLightGreenButton = atlas.findRegion("skinLightGreenButton");
        skinStandardButton = atlas.findRegion("skinStandardButton");
        skinWhiteButton = atlas.findRegion("skinWhiteButton");
        skinBlackButton = atlas.findRegion("skinBlackButton");
        skinRedBlackButton = atlas.findRegion("skinRedBlackButton");
        skinRedGreenButton = atlas.findRegion("skinRedGreenButton");
        skinDarkGrayOrangeButton = atlas.findRegion("skinDarkGrayOrangeButton");
        skinBlackWhiteButton = atlas.findRegion("skinBlackWhiteButton");
        skinHoleyButton = atlas.findRegion("skinHoleyButton");
        skinColorfulButton = atlas.findRegion("skinColorfulButton");
        skinScrap2Button = atlas.findRegion("skinScrap2Button");
        // findRegions gathers every region saved under this one name; how many there are depends
        // on the atlas file.
        skinMoonwalkRegions = atlas.findRegions("skinMoonwalkButton");

        // flip(false, true) mirrors only the vertical texture coordinates so the sprite appears
        // upright through MainGame's camera, which setToOrtho(true, ...) makes y-down. Flipping
        // toggles, so a second flip on the same region would undo it; each loadAtlas call starts
        // from freshly loaded regions.
        darkGrayBit = atlas.findRegion("darkGrayBit");
        darkGrayBit.flip(false, true);

        orangeBit = atlas.findRegion("orangeBit");
        orangeBit.flip(false, true);

        blueBit = atlas.findRegion("blueBit");
        blueBit.flip(false, true);

        lightBlueBit = atlas.findRegion("lightBlueBit");
        lightBlueBit.flip(false, true);

        redBit = atlas.findRegion("redBit");
        redBit.flip(false, true);

        roundRedBit = atlas.findRegion("roundRedBit");
        roundRedBit.flip(false, true);

        lightGreenBit = atlas.findRegion("lightGreenBit");
        lightGreenBit.flip(false, true);

        // The player bits are stored without a flip, unlike the bits above and the opponent and
        // event regions below.
        blackPlayerBit = atlas.findRegion("blackPlayerBit");

        whitePlayerBit = atlas.findRegion("whitePlayerBit");

       yellowPlayerBit = atlas.findRegion("yellowPlayerBit");

       lightGreenPlayerBit = atlas.findRegion("lightGreenPlayerBit");

       darkGreenPlayerBit = atlas.findRegion("darkGreenPlayerBit");

       lightBluePlayerBit = atlas.findRegion("lightBluePlayerBit");

       darkBluePlayerBit = atlas.findRegion("darkBluePlayerBit");

       orangePlayerBit = atlas.findRegion("orangePlayerBit");

       redPlayerBit = atlas.findRegion("redPlayerBit");

       scrapGrayPlayerBit = atlas.findRegion("scrapGrayPlayerBit");

       scrapBluePlayerBit = atlas.findRegion("scrapBluePlayerBit");

       scrapRedPlayerBit = atlas.findRegion("scrapRedPlayerBit");

       scrapLightYellowPlayerBit = atlas.findRegion("scrapLightYellowPlayerBit");

       scrapDarkYellowPlayerBit = atlas.findRegion("scrapDarkYellowPlayerBit");

        // The opponent sprite is flipped like the plain bits.
        opponentBit = atlas.findRegion("opponentBit");
        opponentBit.flip(false, true);

        // Every event region gets the same vertical flip as the bits.
        smallerTurningCircleEvent = atlas.findRegion("smallerTurningCircleEvent");
        smallerTurningCircleEvent.flip(false, true);

        biggerTurningCircleEvent = atlas.findRegion("biggerTurningCircleEvent");
        biggerTurningCircleEvent.flip(false, true);

        mirrorEvent = atlas.findRegion("mirrorEvent");
        mirrorEvent.flip(false, true);

        negativeSpeedBoostEvent = atlas.findRegion("negativeSpeedBoostEvent");
        negativeSpeedBoostEvent.flip(false, true);

        positiveSpeedBoostEvent = atlas.findRegion("positiveSpeedBoostEvent");
        positiveSpeedBoostEvent.flip(false, true);

        immortalPlayerEvent = atlas.findRegion("immortalPlayerEvent");
        immortalPlayerEvent.flip(false, true);

        disableDeathRotorEvent = atlas.findRegion("disableDeathRotorEvent");
        disableDeathRotorEvent.flip(false, true);

        disableMineFieldEvent = atlas.findRegion("disableMineFieldEvent");
        disableMineFieldEvent.flip(false, true);

        disableOpponentEvent = atlas.findRegion("disableOpponentEvent");
        disableOpponentEvent.flip(false, true);
    }

    /**
     * Requires loadAtlas to have run, or atlas is null and this throws; afterwards the region
     * fields still refer to the disposed textures and must not be drawn.
     */
    public static void disposeAtlas() {
        atlas.dispose();
    }
}
