/*
 * Builds an end-of-game result menu on its own Stage from values passed to the constructor:
 * points, either a new-highscore notice or the stored best score, an optional unlock notice, a
 * restart button and a back button. Nothing is recomputed later, so showing different results
 * needs a new instance. A restart click passes restartIndex to the owner's game startMode, and a
 * back click shows the main menu. The owner must route input to getStage, call render each frame
 * and call dispose once.
 */
package com.brirotix.gdxgame.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.brirotix.gdxgame.assets.GameConfig;
import com.brirotix.gdxgame.assets.GameTextures;
import com.brirotix.gdxgame.screens.LevelCompleteScreen;

/**
 * The screen shown when a game has ended.
 */
public class GameOverScreen implements Disposable {
  /** Link to the owning screen, used to move between screens. */
  private LevelCompleteScreen game;
  /** The skin that holds the scene2d ui resources. */
  private Skin skin;
  /** The stage that displays the menu. */
  private Stage stage;

  /** The label that displays the player's points. */
  private Label pointsLabel;
  /** The label that displays the player's highscore. */
  private Label highscoreLabel;
  /** The label that displays new unlocks. */
  private Label unlockedLabel;
  /** A button to restart the level. */
  private TextButton restartButton;
  /** A button to get back to the menu. */
  private TextButton backButton;

  /**
   * maxScore is used only as the number shown after "Highscore:" when isHighscore is false.
   * unlockName is used only when unlocked is true.
   */
  public GameOverScreen(LevelCompleteScreen game, int maxScore, int points,
     boolean isHighscore, boolean unlocked, String unlockName, int restartIndex) {
    this.game = game;

    skin = new Skin(Gdx.files.internal("scene2d.ui/uiskin.json"));

    stage = new Stage(new StretchViewport(720, GameConfig.scaleFactor));

    // Subtracts the fixed heights 100, 70, 120 and 20 (310 in all) and splits the rest into
    // thirds; the cast applies before the /3, so the division is integer. With a height of 500,
    // pad = (500 - 310) / 3 = 63, which puts back at y 63, restart at 143, the unlock panel at 263
    // and the score labels at 273, with tops at 373. A height below 310 makes pad negative.
    int pad = (int)(GameConfig.scaleFactor - 100f - 70 - 120 - 20) / 3;

    pointsLabel = new Label("Points:\n" + String.valueOf(points), skin, "background");
    pointsLabel.setSize(100, 100);
    pointsLabel.setPosition(180, pad + 60 + 20 + 60 + 70);
    // The style is copied so the background, font and orange colour stay off the skin's shared
    // style; setStyle is called again to rebuild the font cache.
    pointsLabel.setStyle(new Label.LabelStyle(pointsLabel.getStyle()));
    pointsLabel.getStyle().background = new TextureRegionDrawable(GameTextures.button400x120);
    pointsLabel.getStyle().font = GameConfig.fontMedium;
    pointsLabel.getStyle().fontColor = Color.ORANGE;
    pointsLabel.setStyle(pointsLabel.getStyle());
    pointsLabel.setAlignment(Align.center);

    if (isHighscore) {
      highscoreLabel = new Label("New\nHighscore!", skin, "background");
    } else {
      highscoreLabel = new Label("Highscore:\n" + String.valueOf(maxScore), skin, "background");
    }
    highscoreLabel.setSize(100, 100);
    highscoreLabel.setPosition(440, pad + 60 + 20 + 60 + 70);
    // Same copy-and-reapply as pointsLabel, placed 260 units to its right.
    highscoreLabel.setStyle(new Label.LabelStyle(highscoreLabel.getStyle()));
    highscoreLabel.getStyle().background = new TextureRegionDrawable(GameTextures.button400x120);
    highscoreLabel.getStyle().font = GameConfig.fontMedium;
    highscoreLabel.getStyle().fontColor = Color.ORANGE;
    highscoreLabel.setStyle(highscoreLabel.getStyle());
    highscoreLabel.setAlignment(Align.center);

    // unlockName is concatenated as is, so a null name would show as "null".
    if (unlocked) {
      unlockedLabel = new Label(unlockName + "\n unlocked!", skin, "background");
    } else {
      unlockedLabel = new Label("", skin);
    }
    // Both branches get the same background and font below, so the 120x120 panel is drawn even
    // when its text is empty.
    unlockedLabel.setSize(120, 120);
    unlockedLabel.setPosition(300, pad + 60 + 20 + 120);
    unlockedLabel.setStyle(new Label.LabelStyle(unlockedLabel.getStyle()));
    unlockedLabel.getStyle().background = new TextureRegionDrawable(GameTextures.button400x120);
    unlockedLabel.getStyle().font = GameConfig.fontMedium;
    unlockedLabel.getStyle().fontColor = Color.ORANGE;
    unlockedLabel.setStyle(unlockedLabel.getStyle());
    unlockedLabel.setAlignment(Align.center);

    restartButton = new TextButton("Restart", skin);
    restartButton.setSize(200, 60);
    restartButton.setPosition(260, pad + 60 + 20);
    restartButton.addListener(new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
        // restartIndex is captured from the constructor, so restart always reuses the index given
        // at creation.
        game.getGame().startMode(restartIndex);
      }
    });
    // Copy-and-reapply, so the pressed texture and font apply to this button alone.
    restartButton.setStyle(new TextButton.TextButtonStyle(restartButton.getStyle()));
    restartButton.getStyle().up = new TextureRegionDrawable(GameTextures.button400x120);
    restartButton.getStyle().down = new TextureRegionDrawable(GameTextures.button400x120Pressed);
    restartButton.getStyle().font = GameConfig.fontMedium;
    restartButton.setStyle(restartButton.getStyle());

    backButton = new TextButton("Back to Menu", skin);
    backButton.setSize(200, 60);
    backButton.setPosition(260, pad);
    backButton.addListener(new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
        game.getGame().showMainMenu();
      }
    });
    backButton.setStyle(new TextButton.TextButtonStyle(backButton.getStyle()));
    backButton.getStyle().up = new TextureRegionDrawable(GameTextures.button400x120);
    backButton.getStyle().down = new TextureRegionDrawable(GameTextures.button400x120Pressed);
    backButton.getStyle().font = GameConfig.fontMedium;
    backButton.setStyle(backButton.getStyle());

    stage.addActor(pointsLabel);
    stage.addActor(highscoreLabel);
    stage.addActor(unlockedLabel);
    stage.addActor(restartButton);
    stage.addActor(backButton);
  }

  public Stage getStage() {
    return stage;
  }

  /**
   * Advances actor actions by delta seconds, then draws.
   */
  public void render(float delta) {
    stage.act(delta);
    stage.draw();
  }

  /**
   * Frees the skin and stage; GameTextures textures and GameConfig fonts are not disposed here.
   */
  @Override public void dispose () {
    skin.dispose();
    stage.dispose();
  }
}
