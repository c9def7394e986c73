/*
 * Fans each incoming message out to two static screen slots: it prints the payload as text, then
 * hands the same message object to the lobby screen and then to the game screen. A slot that is
 * still null is skipped. The slots are static, so every dispatcher instance forwards to the same
 * screens.
 */
package com.brirotix.gdxgame.multiplayer;

import com.brirotix.gdxgame.screen.GameScreen;
import com.brirotix.gdxgame.screen.LobbyScreen;

public class MessageDispatcher implements com.google.android.gms.games.multiplayer.realtime.a {
    public static LobbyScreen lobbyListener;
    public static GameScreen gameListener;

    public static void setGameListener(GameScreen screen) {
        gameListener = screen;
    }

    public static void setLobbyListener(LobbyScreen listener) {
        lobbyListener = listener;
    }

    @Override
    public void a(com.google.android.gms.games.multiplayer.realtime.b realTimeMessage) {
        System.out.println("MessageListener: Message received: " + new String(realTimeMessage.b()));
        if (lobbyListener != null) {
            lobbyListener.onRealtimeMessage(realTimeMessage);
        }
        // When both slots are set, the same message reaches both screens, lobby first.
        if (gameListener != null) {
            gameListener.onRealtimeMessage(realTimeMessage);
        }
    }
}
