/*
 * Defines one network channel carrying a single server-to-client message, which plays a sound
 * named by its id. sendSound wraps the id in a packet for one player. encode writes the id and
 * decode reads it back on the client, and handle plays it on the client's main thread. register
 * must run before any packet is sent. Both peers must report protocol "1", or the connection is
 * refused.
 */
package com.dorsatec.network;

import com.dorsatec.DorsaTecMod;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModNetwork {

    private static final String PROTOCOL_VERSION = "1";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(DorsaTecMod.MOD_ID, "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    public static void register() {
        // Discriminator 0 belongs to this packet. Further messages need distinct ids registered on
        // both sides. It only goes to the client: its handler uses client-only classes.
        CHANNEL.registerMessage(
                0,
                PlaySoundPacket.class,
                PlaySoundPacket::encode,
                PlaySoundPacket::decode,
                PlaySoundPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT)
        );
    }

    public static void sendSound(ServerPlayer player, ResourceLocation soundId) {
        // The PLAYER target sends the packet to this one connection only.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new PlaySoundPacket(soundId));
    }

    public static class PlaySoundPacket {

        private final ResourceLocation soundId;

        public PlaySoundPacket(ResourceLocation soundId) {
            this.soundId = soundId;
        }

        public static void encode(PlaySoundPacket msg, FriendlyByteBuf buf) {
            // decode must read exactly what encode writes, in the same order: here a single
            // resource location.
            buf.m_130085_(msg.soundId);
        }

        public static PlaySoundPacket decode(FriendlyByteBuf buf) {
            return new PlaySoundPacket(buf.m_130281_());
        }

        public static void handle(PlaySoundPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
            NetworkEvent.Context ctx = ctxSupplier.get();
            // Handlers run off the main thread, so touching client state is deferred to the main
            // thread through enqueueWork.
            ctx.enqueueWork(() -> {
                LocalPlayer player = Minecraft.m_91087_().f_91074_;
                // Without a local player, for example before joining a world, the sound is
                // silently dropped.
                if (player == null) return;
                // Volume and pitch are both 1.0.
                player.m_5496_(SoundEvent.m_262824_(msg.soundId), 1.0f, 1.0f);
            });
            // The packet is marked handled right away, even though the sound itself plays later in
            // the queued task.
            ctx.setPacketHandled(true);
        }
    }
}
