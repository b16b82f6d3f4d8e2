package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.world.entity.player.Player;

/** Stand-in for the game's ServerPlayer. */
public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    private final PlayerAdvancements advancements = new PlayerAdvancements();

    public ServerPlayer(MinecraftServer server, ServerLevel level) {
        super(level);
        this.f_8924_ = server;
    }

    public ServerLevel m_284548_() {
        return (ServerLevel) level;
    }

    /** teleportTo another level: moves the player into that level's player list */
    public void m_8999_(ServerLevel target, double x, double y, double z, float yRot, float xRot) {
        // A move within the same level still re-adds the player at the end of the list; the game
        // only repositions the player.
        m_284548_().m_6907_().remove(this);
        target.m_6907_().add(this);
        level = target;
        m_6021_(x, y, z);
        m_146922_(yRot);
        m_146926_(xRot);
    }

    public PlayerAdvancements m_8960_() {
        return advancements;
    }
}
