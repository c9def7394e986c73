package com.brirotix.gdxgame.multiplayer;

import com.brirotix.gdxgame.screen.GameScreen;
import com.brirotix.gdxgame.screen.LobbyScreen;

/**
 * Relays every real-time message to both listeners. The listeners are static, so every dispatcher
 * instance shares them.
 */
public class MessageDispatcher implements com.google.android.gms.games.multiplayer.realtime.a {
    public static LobbyScreen primaryListener;
    public static GameScreen secondaryListener;

    public static void setSecondaryListener(GameScreen screen) {
        secondaryListener = screen;
    }

    public static void setPrimaryListener(LobbyScreen listener) {
        primaryListener = listener;
    }

    @Override
    public void a(com.google.android.gms.games.multiplayer.realtime.b realTimeMessage) {
        // new String(byte[]) decodes with the platform default charset. This line only logs.
        System.out.println("MessageListener: Message received: " + new String(realTimeMessage.b()));
        // The lobby listener gets the message before the game listener. A null listener is
        // skipped.
        if (primaryListener != null) {
            primaryListener.onRealtimeMessage(realTimeMessage);
        }
        if (secondaryListener != null) {
            secondaryListener.onRealtimeMessage(realTimeMessage);
        }
    }
}
