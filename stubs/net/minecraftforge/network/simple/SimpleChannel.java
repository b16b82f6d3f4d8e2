package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * Stand-in for Forge's SimpleChannel. A sent message is encoded into a buffer, decoded out of it
 * and handled on the side it reaches; the one client in this process gets every packet. As in
 * Forge, a message that arrives in a direction other than the one it was registered for is dropped.
 */
public class SimpleChannel {
    private final Map<Class<?>, BiConsumer<Object, NetworkDirection>> deliveries = new HashMap<>();

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler,
                                    Optional<NetworkDirection> direction) {
        deliveries.put(type, (message, travel) -> {
            FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
            encoder.accept(type.cast(message), buf);
            if (direction.isPresent() && direction.get() != travel) return;
            NetworkEvent.Context context = new NetworkEvent.Context();
            handler.accept(decoder.apply(buf), () -> context);
            context.runQueuedWork();
        });
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        deliveries.get(message.getClass()).accept(message, NetworkDirection.PLAY_TO_CLIENT);
    }

    /** What a client sends to the server. */
    public <M> void sendToServer(M message) {
        deliveries.get(message.getClass()).accept(message, NetworkDirection.PLAY_TO_SERVER);
    }
}
