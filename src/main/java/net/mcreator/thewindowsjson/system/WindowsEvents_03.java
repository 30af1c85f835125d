/*
 * Dispatches numbered events 61 to 80 to effects on one player on the server: sounds, text, an
 * item gift, block edits around the player, status effects, and packets sent only to that player's
 * client. Several events only set flags in the player's persistent data. Delayed work goes through
 * WindowsEventsManager.schedule, either as a countdown of one-off tasks or as a task that
 * reschedules itself. Events 72 to 74 go to the nested PermanentEvents class, which both stores a
 * flag and sends a packet.
 */
package net.mcreator.thewindowsjson.system;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.thewindowsjson.TheWindowsjsonMod;
import net.mcreator.thewindowsjson.network.WindowScreamerPacket;
import net.mcreator.thewindowsjson.network.WindowsVisualPacket;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

public final class WindowsEvents_03 {

    private WindowsEvents_03() {}

    /**
     * Ids outside 61..80 reach the empty default and do nothing. The level supplies the random
     * source and block access, and sounds are played through it.
     */
    public static void execute(int id, ServerPlayer p, ServerLevel l) {
        switch (id) {
            case 61 -> caveSound(p, l);
            case 62 -> timer(p, l);
            case 63 -> lightningSound(p, l);
            case 64 -> giveWindowBook(p);
            case 65 -> screamer(p, l);
            case 66 -> replaceTorches(p, l);
            case 67 -> visualChestCorruption(p, l);
            case 68 -> breakNearbyGlass(p, l);
            case 69 -> removeChunkUnderPlayer(p, l);
            case 70 -> fakeSystemError(p, l);
            case 71 -> guiShake(p);
            case 72 -> PermanentEvents.markOldTextures(p);
            case 73 -> PermanentEvents.markRedRain(p);
            case 74 -> PermanentEvents.markBrokenSun(p);
            case 75 -> randomExplosion(p, l);
            case 76 -> bedrockPillars(p, l);
            case 77 -> blackSquares(p);
            case 78 -> giantTextSpam(p, l);
            case 79 -> temporaryParalysis(p);
            case 80 -> worldCorruption(p, l);
            default -> {
            }
        }
    }

    private static void caveSound(ServerPlayer p, ServerLevel l) {
        SoundEvent s = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("minecraft", "ambient.cave"));

        if (s != null) {
            // The pitch argument is 0.75 plus half of a draw from the level's random source, so
            // repeated plays vary. A null registry lookup plays nothing.
            l.m_5594_(null, p.m_20183_(), s, SoundSource.AMBIENT, 1.0F, 0.75F + l.f_46441_.m_188501_() * 0.5F);
        }
    }

    private static void timer(ServerPlayer p, ServerLevel l) {
        // Stores a deadline 200 ticks after the current level time under windows_event_timer, then
        // shows 10 at once.
        p.getPersistentData().m_128356_("windows_event_timer", l.m_46467_() + 200L);
        p.m_5661_(Component.m_237113_("10"), true);

        // Schedules ten updates 20 ticks apart. The task at i*20 ticks shows 10 - i, so i = 10
        // runs at 200 ticks and shows 0, matching the stored deadline.
        for (int i = 1; i <= 10; i++) {
            // Copies i into an effectively final local so each lambda captures its own value.
            int n = i;
            WindowsEventsManager.schedule(i * 20, () -> p.m_5661_(Component.m_237113_(String.valueOf(10 - n)), true));
        }
    }

    private static void lightningSound(ServerPlayer p, ServerLevel l) {
        l.m_5594_(null, p.m_20183_(), SoundEvents.f_12090_, SoundSource.WEATHER, 1.0F, 1.0F);
        l.m_5594_(null, p.m_20183_(), SoundEvents.f_12089_, SoundSource.WEATHER, 0.8F, 1.0F);
    }

    private static void giveWindowBook(ServerPlayer p) {
        // The stack's tag gets a title, an author and a pages list with one entry, the text
        // serialized as a JSON component.
        ItemStack book = new ItemStack(Items.f_42615_);

        book.m_41784_().m_128359_("title", "Delete The world");
        book.m_41784_().m_128359_("author", "The_Window");

        ListTag pages = new ListTag();

        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_("Delete The world"))));
        book.m_41784_().m_128365_("pages", pages);

        // When the first call returns false, the same stack is handed to the player's second call
        // instead.
        if (!p.m_150109_().m_36054_(book)) {
            p.m_36176_(book, false);
        }
    }

    private static void screamer(ServerPlayer p, ServerLevel l) {
        // If sending throws anything, the error is caught and a windows_screamer flag is stored in
        // persistent data instead, so the sound below still plays.
        try {
            TheWindowsjsonMod.PACKET_HANDLER.send(
                    PacketDistributor.PLAYER.with(() -> p),
                    new WindowScreamerPacket()
            );
        } catch (Throwable t) {
            p.getPersistentData().m_128379_("windows_screamer", true);
        }

        SoundEvent horrorSound = ForgeRegistries.SOUND_EVENTS.getValue(
            new ResourceLocation("the_windowsjson", "horror_sound4")
        );

        // A missing mod sound logs a warning and falls back to a built-in sound at pitch 0.8, so
        // the event is never silent.
        if (horrorSound != null) {
            l.m_5594_(null, p.m_20183_(), horrorSound, SoundSource.MASTER, 1.0F, 1.0F);
        } else {
            TheWindowsjsonMod.LOGGER.warn("[The_Windows.json] horror_sound4 not found, using fallback sound.");
            l.m_5594_(null, p.m_20183_(), SoundEvents.f_11880_, SoundSource.MASTER, 1.0F, 0.8F);
        }
    }

    private static void replaceTorches(ServerPlayer p, ServerLevel l) {
        // Entries are compound tags (type 10) holding integer x, y and z. A position that no
        // longer holds either matching block is left unchanged.
        ListTag list = p.getPersistentData().m_128437_("windows_player_torches", 10);

        for (int i = 0; i < list.size(); i++) {
            CompoundTag t = list.m_128728_(i);
            BlockPos q = new BlockPos(
                    t.m_128451_("x"),
                    t.m_128451_("y"),
                    t.m_128451_("z")
            );
            BlockState s = l.m_8055_(q);

            if (s.m_60713_(Blocks.f_50081_)) {
                l.m_7731_(q, Blocks.f_50174_.m_49966_(), 3);
            } else if (s.m_60713_(Blocks.f_50082_)) {
                // The replacement keeps the horizontal facing property copied from the old state.
                l.m_7731_(q, Blocks.f_50123_.m_49966_().m_61124_(HorizontalDirectionalBlock.f_54117_, s.m_61143_(HorizontalDirectionalBlock.f_54117_)), 3);
            }
        }
    }

    private static void visualChestCorruption(ServerPlayer p, ServerLevel l) {
        // Only sets the windows_chest_wait flag. No blocks or packets are touched here.
        p.getPersistentData().m_128379_("windows_chest_wait", true);
    }

    private static void breakNearbyGlass(ServerPlayer p, ServerLevel l) {
        BlockPos c = p.m_20183_();

        // Visits every position in a 61 x 61 x 61 cube centred on the player (offsets -30 to 30
        // inclusive), 226,981 block reads per call.
        for (BlockPos q : BlockPos.m_121940_(
                c.m_7918_(-30, -30, -30),
                c.m_7918_(30, 30, 30)
        )) {
            BlockState s = l.m_8055_(q);

            if (s.m_60713_(Blocks.f_50058_) || s.m_60713_(Blocks.f_50185_)) {
                l.m_46953_(q, false, p);
            }
        }
    }

    private static void removeChunkUnderPlayer(ServerPlayer p, ServerLevel l) {
        BlockPos c = p.m_20183_();

        // Clears a 16 x 16 area (offsets -8 to 7) from eight blocks below the player's feet up to
        // and including the feet level. For a player at y = 64 that is y 56..64, 9 layers and
        // 2,304 positions. The lower bound is raised to the level's limit when that is higher.
        for (int x = -8; x < 8; x++) {
            for (int z = -8; z < 8; z++) {
                for (int y = Math.max(l.m_141937_(), c.m_123342_() - 8); y < c.m_123342_() + 1; y++) {
                    // y is absolute, so subtracting c's y gives the same kind of offset as x and
                    // z.
                    BlockPos q = c.m_7918_(x, y - c.m_123342_(), z);

                    // Blocks of the excluded type are kept.
                    if (!l.m_8055_(q).m_60713_(Blocks.f_50752_)) {
                        l.m_7731_(q, Blocks.f_50016_.m_49966_(), 3);
                    }
                }
            }
        }

        // After the clearing, f_19789_ is reset to zero and a 200-tick effect is applied with both
        // flags false.
        p.f_19789_ = 0.0F;
        p.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 200, 0, false, false));
    }

    private static void fakeSystemError(ServerPlayer p, ServerLevel l) {
        String[] messages = {
                "Windows has encountered an unexpected error.",
                "SYSTEM FAILURE",
                "Critical process terminated.",
                "The_Window.exe stopped responding.",
                "ERROR: WORLD_STATE_CORRUPTED",
                "Unknown exception 0x00000000"
        };

        // Picks one of the six messages by a random index below the array length and sends it in
        // red, passing false where timer passes true.
        p.m_5661_(
                Component.m_237113_(messages[l.f_46441_.m_188503_(messages.length)])
                        .m_130940_(ChatFormatting.RED),
                false
        );
    }

    private static void guiShake(ServerPlayer p) {
        TheWindowsjsonMod.PACKET_HANDLER.send(
                PacketDistributor.PLAYER.with(() -> p),
                new WindowsVisualPacket(4, 200)
        );
    }

    private static void randomExplosion(ServerPlayer p, ServerLevel l) {
        // The random draw minus 40 centres the offset on the player: a draw of 0 gives x - 40 and
        // 80 gives x + 40. The heightmap then sets y for that column.
        int x = p.m_20183_().m_123341_() + l.f_46441_.m_188503_(81) - 40;
        int z = p.m_20183_().m_123343_() + l.f_46441_.m_188503_(81) - 40;
        int y = l.m_6924_(Heightmap.Types.MOTION_BLOCKING, x, z);

        // The +0.5 centres the explosion on the block column. Strength 8.0 uses TNT interaction
        // and has no source entity.
        l.m_254849_(
                null,
                x + 0.5,
                y,
                z + 0.5,
                8.0F,
                Level.ExplosionInteraction.TNT
        );
    }

    private static void bedrockPillars(ServerPlayer p, ServerLevel l) {
        int bx = p.m_20183_().m_123341_();
        int bz = p.m_20183_().m_123343_();

        // Columns every 5 blocks across -100..100 on both axes give a 41 x 41 grid, 1,681 columns
        // in all.
        for (int x = -100; x <= 100; x += 5) {
            for (int z = -100; z <= 100; z += 5) {
                int wx = bx + x;
                int wz = bz + z;

                // Each column spans player y + 35 up to y + 46, both capped by the level's upper
                // bound. At y = 64 with room above, that is y 99..110, 12 blocks. When the cap is
                // reached, the column shrinks to a single block just under the bound.
                for (int y = Math.min(l.m_151558_() - 1, p.m_146904_() + 35);
                     y < Math.min(l.m_151558_(), p.m_146904_() + 47);
                     y++) {
                    l.m_7731_(
                            new BlockPos(wx, y, wz),
                            Blocks.f_50752_.m_49966_(),
                            2
                    );
                }
            }
        }
    }

    private static void blackSquares(ServerPlayer p) {
        TheWindowsjsonMod.PACKET_HANDLER.send(
                PacketDistributor.PLAYER.with(() -> p),
                new WindowsVisualPacket(7, 600)
        );
    }

    private static void giantTextSpam(ServerPlayer p, ServerLevel l) {
        TheWindowsjsonMod.PACKET_HANDLER.send(
                PacketDistributor.PLAYER.with(() -> p),
                new WindowsVisualPacket(8, 160)
        );
    }

    private static void temporaryParalysis(ServerPlayer p) {
        // Three 100-tick effects with amplifiers 255, 255 and 250, each with ambient and visible
        // set to false.
        p.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 255, false, false));
        p.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 100, 255, false, false));
        p.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 100, 250, false, false));
    }

    private static void worldCorruption(ServerPlayer p, ServerLevel l) {
        BlockPos center = p.m_20183_();
        // A draw below 101 minus 50 gives an offset of -50..50 around the player.
        int x = center.m_123341_() + l.f_46441_.m_188503_(101) - 50;
        int z = center.m_123343_() + l.f_46441_.m_188503_(101) - 50;
        int surface = l.m_6924_(Heightmap.Types.MOTION_BLOCKING, x, z);

        Block windowBlock = ForgeRegistries.BLOCKS.getValue(
                new ResourceLocation("the_windowsjson", "the_window_block")
        );

        // A null lookup, or the same block that clearing writes elsewhere, falls back to a fixed
        // vanilla block so the material array always has four real entries.
        if (windowBlock == null || windowBlock == Blocks.f_50016_) {
            windowBlock = Blocks.f_50080_;
        }

        Block[] materials = {
                Blocks.f_49999_,
                Blocks.f_50652_,
                Blocks.f_50505_,
                windowBlock
        };

        BlockState mat = materials[l.f_46441_.m_188503_(materials.length)].m_49966_();
        // Pillar height is 15 plus a draw below 20, so 15..34 blocks from the surface up.
        int height = 15 + l.f_46441_.m_188503_(20);
        List<BlockPos> pillarBlocks = new ArrayList<>();
        BlockPos pillarBase = new BlockPos(x, surface, z);

        for (int y = surface; y < surface + height; y++) {
            BlockPos pos = new BlockPos(x, y, z);

            // Protected blocks are neither overwritten nor recorded, so the later clearing never
            // touches them.
            if (!l.m_8055_(pos).m_60713_(Blocks.f_50752_)) {
                l.m_7731_(pos, mat, 2);
                pillarBlocks.add(pos.m_7949_());
            }
        }

        // With nothing placed there is nothing to watch, so no check is scheduled.
        if (pillarBlocks.isEmpty()) {
            return;
        }

        // Self-rescheduling check every 5 ticks with a 1,200-tick budget, 240 runs at most. When
        // the player's distance value to the pillar base drops below 36, each recorded block that
        // is still solid and not protected is removed with a break event. After that the chain
        // ends.
        Runnable checkProximity = new Runnable() {
            int ticksLeft = 1200;

            @Override
            public void run() {
                // Once the budget is spent or either player check fails, run returns without
                // rescheduling, which ends the chain.
                if (ticksLeft <= 0 || !p.m_6084_() || p.m_9236_() != l) {
                    return;
                }

                ticksLeft -= 5;

                if (p.m_20183_().m_123331_(pillarBase) < 36.0D) {
                    for (BlockPos bPos : pillarBlocks) {
                        BlockState state = l.m_8055_(bPos);

                        if (!state.m_60795_() && !state.m_60713_(Blocks.f_50752_)) {
                            l.m_46796_(2001, bPos, Block.m_49956_(state));
                            l.m_7731_(bPos, Blocks.f_50016_.m_49966_(), 3);
                        }
                    }

                    return;
                }

                // Re-queues this same instance, so ticksLeft carries over between runs.
                WindowsEventsManager.schedule(5, this);
            }
        };

        WindowsEventsManager.schedule(5, checkProximity);
    }

    /**
     * Each mark stores a boolean in the player's persistent data and sends a visual packet with
     * its own id (10, 11 or 12) and a second argument of 1.
     */
    public static final class PermanentEvents {

        private PermanentEvents() {}

        public static void markOldTextures(ServerPlayer p) {
            p.getPersistentData().m_128379_("windows_old_pack", true);
            TheWindowsjsonMod.PACKET_HANDLER.send(
                    PacketDistributor.PLAYER.with(() -> p),
                    new WindowsVisualPacket(10, 1)
            );
        }

        public static void markRedRain(ServerPlayer p) {
            p.getPersistentData().m_128379_("windows_red_rain", true);
            TheWindowsjsonMod.PACKET_HANDLER.send(
                    PacketDistributor.PLAYER.with(() -> p),
                    new WindowsVisualPacket(11, 1)
            );
        }

        public static void markBrokenSun(ServerPlayer p) {
            p.getPersistentData().m_128379_("windows_broken_sun", true);
            // The sun mark also sets the moon flag in the same call.
            p.getPersistentData().m_128379_("windows_broken_moon", true);
            TheWindowsjsonMod.PACKET_HANDLER.send(
                    PacketDistributor.PLAYER.with(() -> p),
                    new WindowsVisualPacket(12, 1)
            );
        }
    }
}
