/*
 * Lets MainGame run in a plain JVM test by filling libGDX's static Gdx services with headless
 * implementations and dynamic proxies. setUpGdx must run before a MainGame is built, and start
 * does both and then calls create(). The Application and Net proxies record postRunnable and
 * openURI calls into the shared static lists. setUpGdx clears those lists and runPosted drains
 * them, so each test sees only its own calls. field, find and click let tests read private state
 * and tap scene2d widgets without a real input pipeline.
 */
package com.brirotix.gdxgame;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.brirotix.gdxgame.game.MainGame;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

/** Runs MainGame without a window: desktop natives, headless files and a GL that accepts everything. */
public final class HeadlessGame {

    /**
     * Runnables are queued here, not run, until a test calls runPosted.
     */
    public static final List<Runnable> posted = new ArrayList<>();
    public static final List<String> openedUris = new ArrayList<>();

    private HeadlessGame() {
    }

    /** Sets up Gdx as the phone would, with a 720x1280 screen, and a fresh save. */
    public static void setUpGdx() {
        GdxNativesLoader.load();
        Gdx.files = new HeadlessFiles();
        // Removes save files left by an earlier test before the game reads them.
        Gdx.files.local("playerData").deleteDirectory();
        Gdx.graphics = new MockGraphics() {
            @Override public int getWidth() { return 720; }
            @Override public int getHeight() { return 1280; }
        };
        GL20 gl = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[]{GL20.class},
                (proxy, method, args) -> {
                    String name = method.getName();
                    // Any query through these two calls reads 1 at index 0, so libGDX's shader
                    // compile and program link checks see success.
                    if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                        ((IntBuffer) args[2]).put(0, 1);
                    }
                    return defaultValue(proxy, method.getReturnType(), name, args);
                });
        Gdx.gl = Gdx.gl20 = gl;
        Gdx.input = new MockInput();
        Gdx.audio = new MockAudio();
        posted.clear();
        openedUris.clear();
        Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
                new Class<?>[]{Application.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getType")) return Application.ApplicationType.HeadlessDesktop;
                    // The call then falls through to defaultValue, which returns null for this
                    // void method.
                    if (method.getName().equals("postRunnable")) posted.add((Runnable) args[0]);
                    return defaultValue(proxy, method.getReturnType(), method.getName(), args);
                });
        Gdx.net = (Net) Proxy.newProxyInstance(Net.class.getClassLoader(), new Class<?>[]{Net.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("openURI")) openedUris.add((String) args[0]);
                    return defaultValue(proxy, method.getReturnType(), method.getName(), args);
                });
    }

    /** A headless MainGame after create(), on the main menu. */
    public static MainGame start() {
        setUpGdx();
        MainGame game = new MainGame(null);
        game.create();
        return game;
    }

    /**
     * Answers every proxied call that the handlers above don't settle. Object methods go by
     * identity, so proxies work in equality checks and hash maps; the rest go by return type. int
     * calls answer 1, so for example a GL handle request gets a non-zero id; any return type not
     * listed, including void, gets null.
     */
    private static Object defaultValue(Object proxy, Class<?> type, String name, Object[] args) {
        if (name.equals("hashCode")) return System.identityHashCode(proxy);
        if (name.equals("equals")) return proxy == args[0];
        if (name.equals("toString")) return "headless";
        if (type == boolean.class) return false;
        if (type == int.class) return 1;
        if (type == long.class) return 0L;
        if (type == float.class) return 0f;
        if (type == String.class) return "";
        return null;
    }

    /** Runs the posted runnables as the render thread would. */
    public static void runPosted() {
        // Copying first means runnables posted while these run wait for the next call instead of
        // running in this pass.
        List<Runnable> now = new ArrayList<>(posted);
        posted.clear();
        now.forEach(Runnable::run);
    }

    /** Reads a field of any object, also a private one. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        try {
            // Walks from the object's class up through its superclasses, so inherited private
            // fields are found; if a subclass declares the same name, its field wins.
            for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (f.getName().equals(name)) {
                        f.setAccessible(true);
                        return (T) f.get(owner);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            // A failed read fails the test rather than returning null.
            throw new AssertionError(e);
        }
        throw new AssertionError("no field " + name);
    }

    /** The first actor on the stage that shows the text, a TextButton or a Label. */
    public static Actor find(Stage stage, String text) {
        Actor found = find(stage.getRoot(), text);
        if (found == null) throw new AssertionError("nothing shows \"" + text + "\"");
        return found;
    }

    private static Actor find(Group group, String text) {
        // The search is depth-first in child order, so the first match in that order wins.
        for (Actor actor : group.getChildren()) {
            // A matching TextButton is returned itself, not the Label inside it; a non-matching
            // one is still searched as a Group.
            if (actor instanceof TextButton && ((TextButton) actor).getText().toString().equals(text)) return actor;
            if (actor instanceof Label && ((Label) actor).getText().toString().equals(text)) return actor;
            if (actor instanceof Group) {
                Actor inner = find((Group) actor, text);
                if (inner != null) return inner;
            }
        }
        return null;
    }

    /** A tap on the actor: touch down and up, as scene2d's ClickListener needs. */
    public static void click(Actor actor) {
        // Order matters: ClickListener reports a click on touchUp only after a touchDown on the
        // same actor.
        for (InputEvent.Type type : new InputEvent.Type[]{InputEvent.Type.touchDown, InputEvent.Type.touchUp}) {
            InputEvent event = new InputEvent();
            event.setType(type);
            event.setStage(actor.getStage());
            event.setButton(0);
            event.setStageX(actor.getX() + 1);
            event.setStageY(actor.getY() + 1);
            // fire skips the stage's hit test and delivers the event straight to this actor's
            // listeners and its ancestors'.
            actor.fire(event);
        }
    }
}
