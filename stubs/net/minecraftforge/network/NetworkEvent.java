package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Forge's NetworkEvent: the context a packet handler gets. */
public class NetworkEvent {
    public static class Context {
        private final List<Runnable> work = new ArrayList<>();

        /** Queues work for the receiving side's main thread. */
        public void enqueueWork(Runnable runnable) {
            work.add(runnable);
        }

        /** Nothing here falls back to other handling, so the mark is not kept. */
        public void setPacketHandled(boolean packetHandled) {
        }

        /** Runs the queued work, as the main thread does after the handler. */
        public void runQueuedWork() {
            work.forEach(Runnable::run);
        }
    }
}
