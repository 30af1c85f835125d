/*
 * Runs the numbered scripted events 31 to 60 for one player on the server, each as a small private
 * routine picked by `execute`. Most events act at once on blocks, mobs, effects, chat or health.
 * Several spread their work over later ticks through `WindowsEventsManager.schedule`, capturing
 * the player and level in closures. Per-entity persistent tags such as "windows_stare_until",
 * "windows_hostile_until" and "windows_diamond_trap" pass state to that delayed work. Screen
 * effects go to the client through `sendVisual`, which builds a `WindowsVisualPacket` carrying an
 * effect number and a duration.
 */
package net.mcreator.thewindowsjson.system;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.mcreator.thewindowsjson.TheWindowsjsonMod;
import net.mcreator.thewindowsjson.network.WindowsVisualPacket;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Clearable;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.entity.SignText;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;

public final class WindowsEvents_02 {
    private WindowsEvents_02() {}

    private static final Map<UUID, Map<BlockPos, BlockState>> RESTORE = new HashMap<>();

    /**
     * Sends each id from 31 to 60 to its event routine. The switch has no default, so any other id
     * does nothing.
     */
    public static void execute(int id, ServerPlayer p, ServerLevel l) {
        switch (id) {
            case 31 -> breakRandomBlock(p, l);
            case 32 -> stare(p, l);
            case 33 -> pit(p, l);
            case 34 -> blindness(p);
            case 35 -> glitch(p, l);
            case 36 -> inversion(p, l);
            case 37 -> watchingSleep(p);
            case 38 -> actionTexts(p, l);
            case 39 -> sign(p, l);
            case 40 -> destruction50(p, l);
            case 41 -> squidEffects(p, l);
            case 42 -> controlsLocked(p);
            case 43 -> peacefulAttack(p, l);
            case 44 -> replacePeaceful(p, l);
            case 45 -> lanMessage(p, l);
            case 46 -> deletedWorldMessage(p);
            case 47 -> nauseaPoison(p);
            case 48 -> dataLeak(p, l);
            case 49 -> deleteScreen(p);
            case 50 -> doorSpam(p, l);
            case 51 -> removeLeaves(p, l);
            case 52 -> fakeDamage(p);
            case 53 -> emptyHealth(p, l);
            case 54 -> visualInventory(p);
            case 55 -> signWarning(p, l);
            case 56 -> slowness(p);
            case 57 -> fakePlayerMessage(p, l);
            case 58 -> unknownEntityWarning(p);
            case 59 -> diamondTrap(p, l);
            case 60 -> finalSpam(p, l);
        }
    }

    /**
     * Scans a 9 by 5 by 9 box around the player, which is 405 positions from one below to three
     * above. It collects every position that passes both state checks and breaks one chosen
     * uniformly at random. If nothing qualifies, nothing is broken.
     */
    private static void breakRandomBlock(ServerPlayer p, ServerLevel l) {
        BlockPos c = p.m_20183_();
        List<BlockPos> found = new ArrayList<>();
        for (BlockPos q : BlockPos.m_121940_(c.m_7918_(-4, -1, -4), c.m_7918_(4, 3, 4))) {
            BlockState state = l.m_8055_(q);
            if (!state.m_60795_() && !state.m_60713_(Blocks.f_50752_)) found.add(q.m_7949_());
        }
        if (!found.isEmpty()) l.m_46953_(found.get(l.f_46441_.m_188503_(found.size())), false, p);
    }

    /**
     * Stamps each mob within 16 of the player with an expiry of the current time plus 100. It then
     * schedules 50 passes at delays 0, 2, …, 98, which spans that window. Each pass looks the mobs
     * up again, so mobs that arrive later without a tag are skipped. It acts only on live tagged
     * mobs whose expiry is still ahead.
     */
    private static void stare(ServerPlayer p, ServerLevel l) {
        List<Mob> mobs = l.m_45976_(Mob.class, p.m_20191_().m_82400_(16.0));
        for (Mob mob : mobs) mob.getPersistentData().m_128356_("windows_stare_until", l.m_46467_() + 100L);
        for (int i = 0; i < 50; i++) {
            WindowsEventsManager.schedule(i * 2, () -> {
                for (Mob mob : l.m_45976_(Mob.class, p.m_20191_().m_82400_(16.0)))
                    if (mob.m_6084_() && mob.getPersistentData().m_128454_("windows_stare_until") > l.m_46467_())
                        mob.m_21563_().m_24960_(p, 180f, 180f);
            });
        }
    }

    /**
     * Starts one block below the player and clears a 3 by 3 footprint three layers deep, 27
     * positions in all. Any position holding the excluded block type is left in place.
     */
    private static void pit(ServerPlayer p, ServerLevel l) {
        BlockPos c = p.m_20183_().m_7495_();
        for (int x = -1; x <= 1; x++) for (int y = 0; y < 3; y++) for (int z = -1; z <= 1; z++) {
            BlockPos q = c.m_7918_(x, -y, z);
            if (!l.m_8055_(q).m_60713_(Blocks.f_50752_)) l.m_7731_(q, Blocks.f_50016_.m_49966_(), 3);
        }
    }

    private static void blindness(ServerPlayer p) {
        p.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 100, 0, false, false));
    }

    /**
     * Plays visual effect 1 for 140 ticks, together with a sound at pitch .7.
     */
    private static void glitch(ServerPlayer p, ServerLevel l) {
        sendVisual(p, 1, 140);
        l.m_5594_(null, p.m_20183_(), SoundEvents.f_11880_, SoundSource.MASTER, 1f, .7f);
    }

    /**
     * Sends only visual effect 2 for 160 ticks. The level argument is not used.
     */
    private static void inversion(ServerPlayer p, ServerLevel l) {
        sendVisual(p, 2, 160);
    }

    private static void watchingSleep(ServerPlayer p) {
        p.m_5661_(Component.m_237113_("Windows is watching"), true);
        p.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 4, false, false));
    }

    /**
     * Chooses one of the three strings with equal chance and shows it in the action-bar slot.
     */
    private static void actionTexts(ServerPlayer p, ServerLevel l) {
        String[] messages = {"Run", "Hello", "0xWINDOW_NULL_GLITCH"};
        p.m_5661_(Component.m_237113_(messages[l.f_46441_.m_188503_(messages.length)]), true);
    }

    /**
     * The last candidate text is the player's profile name, so each of the seven strings has a
     * one-in-seven chance.
     */
    private static void sign(ServerPlayer p, ServerLevel l) {
        String[] texts = {"Delete the world", "Look back", "I see you", "Get out of the game", "look at the desktop", "null", p.m_36316_().getName()};
        Vec3 look = p.m_20252_(1.0F).m_82541_();
        // The distance ranges from 2 to 4 blocks. For a horizontal look of (0.6, 0.8) at distance
        // 3, the offset rounds from (1.8, 2.4) to (2, 2).
        int distance = 2 + l.f_46441_.m_188503_(3);
        BlockPos q = p.m_20183_().m_7918_((int) Math.round(look.f_82479_ * distance), 0, (int) Math.round(look.f_82481_ * distance));
        // Moves the sign to the MOTION_BLOCKING heightmap height at that column. If the state
        // there fails the check, it goes one block higher.
        int y = l.m_6924_(Heightmap.Types.MOTION_BLOCKING, q.m_123341_(), q.m_123343_());
        q = new BlockPos(q.m_123341_(), y, q.m_123343_());
        if (!l.m_8055_(q).m_60795_()) q = q.m_7494_();
        l.m_7731_(q, Blocks.f_50095_.m_49966_(), 3);
        if (l.m_7702_(q) instanceof SignBlockEntity s) {
            SignText text = s.m_277142_().m_276913_(0, Component.m_237113_(texts[l.f_46441_.m_188503_(texts.length)]));
            s.m_276956_(text, true);
            s.m_6596_();
            l.m_7260_(q, l.m_8055_(q), l.m_8055_(q), 3);
        }
    }

    /**
     * Records every qualifying block in a 50-block cube, from -25 to +24 on each axis, which is up
     * to 125,000 positions. It clears them in batches and schedules the restore 100 delay units
     * later. The `keys` list fixes one order that both passes share.
     */
    private static void destruction50(ServerPlayer p, ServerLevel l) {
        Map<BlockPos, BlockState> old = new HashMap<>();
        BlockPos c = p.m_20183_();
        for (BlockPos q : BlockPos.m_121940_(c.m_7918_(-25, -25, -25), c.m_7918_(24, 24, 24))) {
            BlockState s = l.m_8055_(q);
            if (!s.m_60795_() && !s.m_60713_(Blocks.f_50752_)) old.put(q.m_7949_(), s);
        }
        List<BlockPos> keys = new ArrayList<>(old.keySet());
        Map<BlockPos, CompoundTag> data = new HashMap<>();
        clearBatch(l, keys, old, data, 0);
        WindowsEventsManager.schedule(100, () -> restoreBatch(l, keys, old, data, 0));
    }

    /**
     * Handles 3,000 positions per call and chains the next batch one unit later. A full cube
     * therefore takes 42 calls, the last one covering 2,000 positions. Block entity data is saved
     * before the contents are cleared and the block is replaced, so the restore can reload it.
     * Flag 2 sends client updates without neighbour updates.
     */
    private static void clearBatch(ServerLevel l, List<BlockPos> keys, Map<BlockPos, BlockState> old, Map<BlockPos, CompoundTag> data, int index) {
        int end = Math.min(index + 3000, keys.size());
        for (int i = index; i < end; i++) {
            BlockEntity be = l.m_7702_(keys.get(i));
            if (be != null) data.put(keys.get(i), be.m_187480_());
            Clearable.m_18908_(be);
            l.m_7731_(keys.get(i), Blocks.f_50016_.m_49966_(), 2);
        }
        if (end < keys.size()) WindowsEventsManager.schedule(1, () -> clearBatch(l, keys, old, data, end));
    }

    /**
     * Uses the same 3,000-per-call chaining as the clear. A position is refilled only when its
     * current state passes the test that excluded it during collection, so anything placed there
     * in the meantime is kept. Saved block entity data is reloaded into the block entity of the
     * restored block.
     */
    private static void restoreBatch(ServerLevel l, List<BlockPos> keys, Map<BlockPos, BlockState> old, Map<BlockPos, CompoundTag> data, int index) {
        int end = Math.min(index + 3000, keys.size());
        for (int i = index; i < end; i++) {
            BlockPos q = keys.get(i);
            if (l.m_8055_(q).m_60795_()) {
                l.m_7731_(q, old.get(q), 2);
                if (data.containsKey(q)) l.m_7702_(q).m_142466_(data.get(q));
            }
        }
        if (end < keys.size()) WindowsEventsManager.schedule(1, () -> restoreBatch(l, keys, old, data, end));
    }

    /**
     * Applies a movement effect at amplifier 10 for 100 ticks, sets the motion vector to zero and
     * sends visual effect 13 for the same 100 ticks.
     */
    private static void controlsLocked(ServerPlayer p) {
        p.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 10, false, false));
        p.m_20256_(Vec3.f_82478_);
        sendVisual(p, 13, 100);
    }

    /**
     * Tags every animal within 48 of the player with a hostile flag, the player's UUID and an
     * expiry 400 ticks ahead. It also targets the player directly. Other code reads these tags to
     * keep the behaviour going until the expiry.
     */
    private static void peacefulAttack(ServerPlayer p, ServerLevel l) {
        List<Animal> animals = l.m_45976_(Animal.class, p.m_20191_().m_82400_(48.0));
        if (animals.isEmpty()) return;
        long until = l.m_46467_() + 400L;
        for (Animal animal : animals) {
            animal.getPersistentData().m_128379_("windows_hostile", true);
            animal.getPersistentData().m_128362_("windows_hostile_target", p.m_20148_());
            animal.getPersistentData().m_128356_("windows_hostile_until", until);
            animal.m_6710_(p);
            animal.m_21561_(true);
        }
    }

    /**
     * Picks one animal within 16 at random, keeps its position and yaw, and removes it. It then
     * spawns one of four types in its place, with the default branch covering roll 3. The new
     * entity stands at the block centre, and nothing spawns if creation returns null.
     */
    private static void replacePeaceful(ServerPlayer p, ServerLevel l) {
        List<Animal> animals = l.m_45976_(Animal.class, p.m_20191_().m_82400_(16.0));
        if (animals.isEmpty()) return;
        Animal old = animals.get(l.f_46441_.m_188503_(animals.size()));
        BlockPos q = old.m_20183_();
        float yaw = old.m_146908_();
        old.m_146870_();
        EntityType<?> type = switch (l.f_46441_.m_188503_(4)) {
            case 0 -> EntityType.f_20501_;
            case 1 -> EntityType.f_20524_;
            case 2 -> EntityType.f_20558_;
            default -> EntityType.f_20479_;
        };
        Entity entity = type.m_20615_(l);
        if (entity != null) {
            entity.m_7678_(q.m_123341_() + 0.5, q.m_123342_(), q.m_123343_() + 0.5, yaw, 0f);
            l.m_7967_(entity);
        }
    }

    /**
     * Broadcasts the player's name followed by a green bracketed suffix to all players. The false
     * argument sends it as a chat message rather than an overlay.
     */
    private static void lanMessage(ServerPlayer p, ServerLevel l) {
        l.m_7654_().m_6846_().m_240416_(
                Component.m_237113_(p.m_36316_().getName() + " opened a LAN world ")
                        .m_7220_(Component.m_237113_("[DELETE THE WORLD]").m_130940_(ChatFormatting.GREEN)), false);
    }

    private static void deletedWorldMessage(ServerPlayer p) {
        p.m_213846_(Component.m_237113_("Your world has been deleted."));
    }

    private static void nauseaPoison(ServerPlayer p) {
        p.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 200, 0, false, false));
        p.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 100, 0, false, false));
    }

    private static void squidEffects(ServerPlayer p, ServerLevel l) {
        p.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 100, 0, false, false));
        p.m_5661_(Component.m_237113_("Something is moving in the water..."), true);
        l.m_5594_(null, p.m_20183_(), SoundEvents.f_12441_, SoundSource.HOSTILE, 1f, .7f);
    }

    /**
     * Sends three lines only to this player: a red header, the profile name, and a value read from
     * the server's world data.
     */
    private static void dataLeak(ServerPlayer p, ServerLevel l) {
        p.m_213846_(Component.m_237113_("WINDOWS DATA LEAK").m_130940_(ChatFormatting.RED));
        p.m_213846_(Component.m_237113_("Player: " + p.m_36316_().getName()));
        p.m_213846_(Component.m_237113_("World: " + l.m_7654_().m_129910_().m_5462_()));
    }

    private static void deleteScreen(ServerPlayer p) {
        sendVisual(p, 7, 100);
        p.m_5661_(Component.m_237113_("DELETE THE WORLD").m_130940_(ChatFormatting.RED), true);
    }

    /**
     * Finds the door nearest to the player's centre inside a 21 by 7 by 21 box, comparing squared
     * distances to block centres. It returns when the box holds no door.
     */
    private static void doorSpam(ServerPlayer p, ServerLevel l) {
        BlockPos best = null;
        double distance = Double.MAX_VALUE;
        for (BlockPos q : BlockPos.m_121940_(p.m_20183_().m_7918_(-10, -3, -10), p.m_20183_().m_7918_(10, 3, 10))) {
            if (l.m_8055_(q).m_60734_() instanceof DoorBlock) {
                double d = p.m_20275_(q.m_123341_() + 0.5, q.m_123342_() + 0.5, q.m_123343_() + 0.5);
                if (d < distance) {
                    distance = d;
                    best = q.m_7949_();
                }
            }
        }
        if (best == null) return;
        BlockPos door = best;
        // Schedules 20 toggles, 10 units apart, that set the door property to true on even steps
        // and false on odd ones. Each step checks again that the block is still a door.
        for (int i = 0; i < 20; i++) {
            int n = i;
            WindowsEventsManager.schedule(i * 10, () -> {
                BlockState state = l.m_8055_(door);
                if (state.m_60734_() instanceof DoorBlock)
                    l.m_7731_(door, state.m_61124_(DoorBlock.f_52727_, (n & 1) == 0), 3);
            });
        }
    }

    /**
     * Replaces blocks of any of the eight listed types with a default state, inside a 25 by 16 by
     * 25 box that runs from 5 below the player to 10 above.
     */
    private static void removeLeaves(ServerPlayer p, ServerLevel l) {
        BlockPos c = p.m_20183_();
        for (BlockPos q : BlockPos.m_121940_(c.m_7918_(-12, -5, -12), c.m_7918_(12, 10, 12))) {
            BlockState s = l.m_8055_(q);
            if (s.m_60713_(Blocks.f_50050_) || s.m_60713_(Blocks.f_50051_) || s.m_60713_(Blocks.f_50052_)
                    || s.m_60713_(Blocks.f_50053_) || s.m_60713_(Blocks.f_50054_) || s.m_60713_(Blocks.f_50055_)
                    || s.m_60713_(Blocks.f_220838_) || s.m_60713_(Blocks.f_271115_)) {
                l.m_7731_(q, Blocks.f_50016_.m_49966_(), 3);
            }
        }
    }

    /**
     * Runs visual effect 5 for only 12 ticks and plays a sound to the player.
     */
    private static void fakeDamage(ServerPlayer p) {
        sendVisual(p, 5, 12);
        p.m_6330_(SoundEvents.f_12323_, SoundSource.PLAYERS, 1f, 1f);
    }

    /**
     * Saves health, food level and saturation to persistent data, sets them to 1, 0 and 0, and
     * shows visual effect 6. After 100 units it writes them back if the player passes the live
     * check, with health at least 1. If the check fails, the values are not restored. A second
     * call before then overwrites the saved values.
     */
    private static void emptyHealth(ServerPlayer p, ServerLevel l) {
        float hp = p.m_21223_();
        int food = p.m_36324_().m_38702_();
        float saturation = p.m_36324_().m_38722_();
        p.getPersistentData().m_128350_("windows_hp", hp);
        p.getPersistentData().m_128405_("windows_food", food);
        p.getPersistentData().m_128350_("windows_sat", saturation);
        p.m_21153_(1f);
        p.m_36324_().m_38705_(0);
        p.m_36324_().m_38717_(0f);
        sendVisual(p, 6, 100);
        WindowsEventsManager.schedule(100, () -> {
            if (p.m_6084_()) {
                p.m_21153_(Math.max(1f, p.getPersistentData().m_128457_("windows_hp")));
                p.m_36324_().m_38705_(p.getPersistentData().m_128451_("windows_food"));
                p.m_36324_().m_38717_(p.getPersistentData().m_128457_("windows_sat"));
            }
        });
    }

    private static void visualInventory(ServerPlayer p) {
        sendVisual(p, 14, 200);
    }

    /**
     * Sets a flag on the player, then passes every sign block entity in a 65 by 17 by 65 box to
     * `WindowsEventHooks.corruptSign`.
     */
    private static void signWarning(ServerPlayer p, ServerLevel l) {
        p.getPersistentData().m_128379_("windows_sign_corrupt", true);
        for (BlockPos q : BlockPos.m_121940_(p.m_20183_().m_7918_(-32, -8, -32), p.m_20183_().m_7918_(32, 8, 32))) {
            if (l.m_7702_(q) instanceof SignBlockEntity sign) WindowsEventHooks.corruptSign(l, q.m_7949_(), sign);
        }
    }

    /**
     * Unlike the other effect calls in this file, this one uses the three-argument constructor, so
     * the flags keep their defaults.
     */
    private static void slowness(ServerPlayer p) {
        p.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 2));
    }

    private static void fakePlayerMessage(ServerPlayer p, ServerLevel l) {
        l.m_7654_().m_6846_().m_240416_(
                Component.m_237113_("<" + p.m_36316_().getName() + "> delete the world..."), false);
    }

    private static void unknownEntityWarning(ServerPlayer p) {
        sendVisual(p, 9, 1);
    }

    /**
     * Starts three blocks out in the player's facing direction and walks down while the position
     * stays above the level minimum plus one and the block below fails the check. It places a
     * block there and saves its coordinates as a three-element long array under
     * "windows_diamond_trap".
     */
    private static void diamondTrap(ServerPlayer p, ServerLevel l) {
        BlockPos q = p.m_20183_().m_5484_(p.m_6350_(), 3);
        while (q.m_123342_() > l.m_141937_() + 1 && !l.m_8055_(q.m_7495_()).m_280296_()) q = q.m_7495_();
        l.m_7731_(q, Blocks.f_50090_.m_49966_(), 3);
        p.getPersistentData().m_128388_("windows_diamond_trap", new long[]{q.m_123341_(), q.m_123342_(), q.m_123343_()});
    }

    /**
     * Broadcasts the same line to every player 15 times within one call.
     */
    private static void finalSpam(ServerPlayer p, ServerLevel l) {
        for (int i = 0; i < 15; i++)
            l.m_7654_().m_6846_().m_240416_(Component.m_237113_("DELETE THE WORLD"), false);
    }

    /**
     * Sends the packet with the effect number and tick count to this one player only, through
     * Forge's PLAYER distributor target.
     */
    private static void sendVisual(ServerPlayer p, int effect, int ticks) {
        TheWindowsjsonMod.PACKET_HANDLER.send(
                PacketDistributor.PLAYER.with(() -> p),
                new WindowsVisualPacket(effect, ticks)
        );
    }
}
