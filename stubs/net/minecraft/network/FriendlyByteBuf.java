package net.minecraft.network;

import java.nio.charset.StandardCharsets;

import io.netty.buffer.ByteBuf;
import net.minecraft.resources.ResourceLocation;

/** Stand-in for the game's FriendlyByteBuf: wraps a netty ByteBuf. */
public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    /** writeResourceLocation: its length, then its text "ns:path" */
    public FriendlyByteBuf m_130085_(ResourceLocation id) {
        byte[] text = id.toString().getBytes(StandardCharsets.UTF_8);
        // The length prefix is a four-byte int here, not the game's VarInt.
        source.writeInt(text.length).writeBytes(text);
        return this;
    }

    public ResourceLocation m_130281_() {
        String text = source.readCharSequence(source.readInt(), StandardCharsets.UTF_8).toString();
        int colon = text.indexOf(':');
        return new ResourceLocation(text.substring(0, colon), text.substring(colon + 1));
    }
}
