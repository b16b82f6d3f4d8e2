package net.minecraft.client;

import net.minecraft.client.player.LocalPlayer;

/** Stand-in for the game's client: the one client in this process, and its local player. */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    /** player: null when none */
    public LocalPlayer f_91074_;

    public static Minecraft m_91087_() {
        return INSTANCE;
    }
}
