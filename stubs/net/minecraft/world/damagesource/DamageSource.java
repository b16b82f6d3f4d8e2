package net.minecraft.world.damagesource;

/** Stand-in for the game's DamageSource: the cause's message id. */
public record DamageSource(String msgId) {
    public String m_19385_() {
        return msgId;
    }
}
