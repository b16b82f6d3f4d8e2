/*
 * The host's part, played on the stand-in server and client of stubs/: Forge constructs the mod and
 * fires common setup, then the server posts the game's events. Run: mvn -q compile exec:java
 */
import com.dorsatec.DorsaTecMod;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class DorsaTecExample {
    /**
     * These are static so that the helpers below read the same overworld. They exist from class
     * initialisation, before main constructs the mod.
     */
    private static final MinecraftServer SERVER = new MinecraftServer();
    private static final ServerLevel OVERWORLD = SERVER.addLevel(Level.OVERWORLD);
    private static final BlockPos STONE = new BlockPos(1, 64, 0), CHEST = new BlockPos(2, 64, 0);

    public static void main(String[] args) {
        // The host's order: construct the mod, then post common setup on the mod event bus, both
        // before any game event.
        new DorsaTecMod();
        FMLJavaModLoadingContext.get().getModEventBus().post(new FMLCommonSetupEvent());
        SERVER.addLevel(Level.NETHER);
        LocalPlayer client = new LocalPlayer();
        // The single process-wide client gets a local player, which records each sound it plays
        // that the mod's sounds.json defines.
        Minecraft.m_91087_().f_91074_ = client;

        // Each login posts the login event. Bob starts ten blocks from Alice on both x and z.
        ServerPlayer alice = SERVER.login(OVERWORLD, 0.5, 64, 0.5);
        ServerPlayer bob = SERVER.login(OVERWORLD, 10.5, 64, 10.5);
        OVERWORLD.m_7731_(STONE, new BlockState("stone", false), 3);
        OVERWORLD.m_7731_(CHEST, new BlockState("chest", true), 3);
        // The chest's contents are one int tag, which show reads back under the same key.
        CompoundTag loot = new CompoundTag();
        loot.m_128405_("diamonds", 3);
        OVERWORLD.m_7702_(CHEST).m_142466_(loot);
        show("Alice and Bob log in; a stone and a chest with 3 diamonds are placed", alice, bob);

        // 6000 ticks at 20 a second is the 300 s named in the printed step.
        while (OVERWORLD.gameTime < 6000) {
            SERVER.tick();
        }
        // These changes come after the checkpoint, so the death below has them to undo.
        OVERWORLD.m_7731_(STONE, BlockState.AIR, 3);
        OVERWORLD.m_7731_(CHEST, BlockState.AIR, 3);
        alice.m_6021_(30.5, 70, -12.5);
        alice.m_21153_(12);
        bob.m_6021_(-20.5, 64, 5.5);
        bob.m_21153_(7);
        show("6000 ticks (300 s) pass, the first checkpoints are made; the blocks are broken, "
                + "Alice and Bob move and are hurt", alice, bob);

        MinecraftForge.EVENT_BUS.post(new ServerChatEvent(bob, Component.literal("Is this Return by Death?")));
        show("Bob says \"Is this Return by Death?\"", alice, bob);

        // Health goes to 0 before the death event, as in the game. post returns true when a
        // handler cancelled the death.
        alice.m_21153_(0);
        boolean cancelled = MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(alice, new DamageSource("fall")));
        show("Alice falls to her death; cancelled: " + cancelled, alice, bob);
        System.out.println("Sounds the client played: " + client.sounds);
    }

    /**
     * The diamonds are printed only while m_7702_ finds a block entity at the chest's position, so
     * once the chest is broken only the block states appear.
     */
    private static void show(String step, ServerPlayer alice, ServerPlayer bob) {
        System.out.println(step);
        player("Alice", alice);
        player("Bob", bob);
        System.out.println("  blocks: " + OVERWORLD.m_8055_(STONE) + ", " + OVERWORLD.m_8055_(CHEST)
                + (OVERWORLD.m_7702_(CHEST) == null ? "" : " holding "
                + OVERWORLD.m_7702_(CHEST).m_187480_().m_128451_("diamonds") + " diamonds"));
    }

    private static void player(String name, ServerPlayer player) {
        System.out.printf("  %s: at %.1f %.1f %.1f, health %.0f, deaths %d, effects %s, advancements %s%n",
                name, player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_21223_(),
                player.getPersistentData().m_128451_("dorsatec:death_counter"),
                player.m_21220_().stream().map(e -> e.effect + " " + (e.amplifier + 1) + " for " + e.duration
                        + " ticks").toList(), player.m_8960_().done);
    }
}
