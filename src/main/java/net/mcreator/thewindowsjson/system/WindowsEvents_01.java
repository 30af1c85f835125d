/*
 * Runs one-off scare events against a single server player, chosen by an integer id in execute and
 * carried out at once on that player's level. Many events work in two stages: they change blocks,
 * sounds, time, motion or the player now, then hand a lambda to WindowsEventsManager.schedule to
 * undo, repeat or continue the effect after a delay, so they rely on that scheduler running the
 * lambda later. Some events only leave flags or values in the player's persistent data under fixed
 * keys, for other code to act on. Most randomness comes from the level's random source; the file
 * text and the inventory shuffle use java.util defaults instead.
 */
package net.mcreator.thewindowsjson.system;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.mcreator.thewindowsjson.TheWindowsjsonMod;
import net.mcreator.thewindowsjson.init.TheWindowsjsonModEntities;
import net.mcreator.thewindowsjson.network.WindowsVisualPacket;
import net.minecraft.ChatFormatting;
import net.minecraft.advancements.Advancement;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

public final class WindowsEvents_01 {

private WindowsEvents_01() {
}

/**
 * Ids 1 to 30 each map to exactly one event; any other id reaches the empty default and is
 * silently ignored.
 */
public static void execute(int id, ServerPlayer player, ServerLevel level) {
switch (id) {
case 1 -> breakNearbyDoorOrGlass(player, level);
case 2 -> stalkerMode(player, level);
case 3 -> joinedMessage(player, level);
case 4 -> fallingAnvil(player, level);
case 5 -> lavaAbove(player, level);
case 6 -> deleteItemName(player);
case 7 -> deleteAchievement(player, level);
case 8 -> horrorSound(player, level);
case 9 -> desktopFile(player, level);
case 10 -> suppressNextDrop(player, level);
case 11 -> windowBlockUnderPlayer(player, level);
case 12 -> skyTeleport(player, level);
case 13 -> nearbyBreakSounds(player, level);
case 14 -> giveWindowPlant(player, level);
case 15 -> openChest(player, level);
case 16 -> characterPhrase(player, level);
case 17 -> destroyBed(player, level);
case 18 -> fireInHouse(player, level);
case 19 -> flashingSky(player, level);
case 20 -> rotatingCamera(player, level);
case 21 -> windowShake(player);
case 22 -> floatingChunk(player, level);
case 23 -> scaryStructure(player, level);
case 24 -> sleepParalysis(player);
case 25 -> buryPlayer(player, level);
case 26 -> explosiveCommandBlock(player, level);
case 27 -> phantomCreeperSound(player, level);
case 28 -> phantomTntSound(player, level);
case 29 -> phantomDoorSound(player, level);
case 30 -> shuffleInventory(player);
default -> {
}
}
}

/**
 * Scans a 9x4x9 box (x and z from -4 to 4, y from -1 to 2, 324 positions) for the first block
 * matching one of eleven listed blocks, breaks only that one and returns; if none matches, a
 * low-pitched sound plays at the player instead.
 */
private static void breakNearbyDoorOrGlass(ServerPlayer player, ServerLevel level) {
BlockPos center = player.m_20183_();
for (BlockPos pos : BlockPos.m_121940_(center.m_7918_(-4, -1, -4),
center.m_7918_(4, 2, 4))) {
BlockState state = level.m_8055_(pos);
if (!state.m_60713_(Blocks.f_50154_)
&& !state.m_60713_(Blocks.f_50484_)
&& !state.m_60713_(Blocks.f_50485_)
&& !state.m_60713_(Blocks.f_50486_)
&& !state.m_60713_(Blocks.f_50487_)
&& !state.m_60713_(Blocks.f_50488_)
&& !state.m_60713_(Blocks.f_220853_)
&& !state.m_60713_(Blocks.f_271169_)
&& !state.m_60713_(Blocks.f_244648_)
&& !state.m_60713_(Blocks.f_50058_)
&& !state.m_60713_(Blocks.f_50185_)) {
// The negated chain means a position is skipped only when it matches none of the listed blocks.
continue;
}
level.m_46953_(pos, false, player);
return;
}

level.m_5594_(null, player.m_20183_(), SoundEvents.f_12630_, SoundSource.BLOCKS, 1.0F, 0.8F);
}

/**
 * Places one of two mod entities behind the player by reversing the look vector and scaling it by
 * 8 to 13 blocks (8 + nextInt(6)); looking along +x with a distance of 10 puts it 10 blocks toward
 * -x.
 */
private static void stalkerMode(ServerPlayer player, ServerLevel level) {
Vec3 look = player.m_20154_();
double dist = 8 + level.f_46441_.m_188503_(6);
BlockPos pos = BlockPos.m_274561_(player.m_20185_() - look.f_82479_ * dist, player.m_20186_(), player.m_20189_() - look.f_82481_ * dist);
// The first loop lowers the position until the block beneath passes the state test or the world
// floor is near; the second raises it while it is not air, stopping 6 below the height limit.
while (pos.m_123342_() > level.m_141937_() + 1 && !level.m_8055_(pos.m_7495_()).m_280296_())
pos = pos.m_7495_();
while (!level.m_8055_(pos).m_60795_() && pos.m_123342_() < level.m_151558_() - 6)
pos = pos.m_7494_();

Entity entity;
if (level.f_46441_.m_188499_()) {
entity = TheWindowsjsonModEntities.CORRUPTEDEXE.get().m_20615_(level);
} else {
entity = TheWindowsjsonModEntities.THE_WINDOW.get().m_20615_(level);
}

// If the entity type cannot create an instance, the event ends with nothing spawned and no
// message.
if (entity == null)
return;
// face the spawned entity towards the player
float yaw = (float) (Math.toDegrees(Math.atan2(player.m_20189_() - (pos.m_123343_() + 0.5),
player.m_20185_() - (pos.m_123341_() + 0.5))) - 90.0);
entity.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, yaw, 0.0F);
// For mobs the same yaw is passed to two more rotation setters after two setup calls, besides the
// positioning call above.
if (entity instanceof Mob mob) {
mob.m_21557_(true);
mob.m_21530_();
mob.m_5616_(yaw);
mob.m_5618_(yaw);
}

level.m_7967_(entity);
player.m_5661_(Component.m_237113_("Something is watching you."), true);
// The delayed removal acts only if the entity still passes the alive check, so one already removed
// is left alone.
WindowsEventsManager.schedule(200, () -> {
if (entity.m_6084_()) {
entity.m_146870_();
}
});
}

/**
 * Broadcasts a fake yellow join line through the server's player list, so every online player sees
 * it, with the name picked by coin flip.
 */
private static void joinedMessage(ServerPlayer player, ServerLevel level) {
String name = level.f_46441_.m_188499_() ? "The_Window" : "Corrupted.exe";
level.m_7654_().m_6846_()
.m_240416_(Component.m_237113_(name + " joined the game.").m_130940_(ChatFormatting.YELLOW), false);
}

/**
 * Starts 10 blocks above the player and climbs while the block below is not air, capped below the
 * player's y plus 11; at y 64.0 it starts at 74 and can reach 75 at most.
 */
private static void fallingAnvil(ServerPlayer player, ServerLevel level) {
BlockPos pos = player.m_20183_().m_6630_(10);
while (!level.m_8055_(pos.m_7495_()).m_60795_() && pos.m_123342_() < player.m_20186_() + 11)
pos = pos.m_7494_();
FallingBlockEntity anvil = FallingBlockEntity.m_201971_(level, pos, Blocks.f_50322_.m_49966_());
anvil.m_149656_(2.0F, 40);
}

/**
 * Only acts when the block 15 above is air; the delayed reset clears it only if it is still the
 * placed block, so anything the player put there is kept.
 */
private static void lavaAbove(ServerPlayer player, ServerLevel level) {
BlockPos top = player.m_20183_().m_6630_(15);
if (!level.m_8055_(top).m_60795_())
return;
level.m_7731_(top, Blocks.f_49991_.m_49966_(), 3);
WindowsEventsManager.schedule(100, () -> {
if (level.m_8055_(top).m_60713_(Blocks.f_49991_))
level.m_7731_(top, Blocks.f_50016_.m_49966_(), 3);
});
}

/**
 * Renames the main-hand stack; an empty hand is skipped because an empty stack cannot hold a name.
 */
private static void deleteItemName(ServerPlayer player) {
ItemStack stack = player.m_21205_();
if (!stack.m_41619_())
stack.m_41714_(Component.m_237113_("Delete the world"));
}

/**
 * A missing advancement makes the lookup return null and nothing is awarded; otherwise the
 * "delete_world" criterion is granted.
 */
private static void deleteAchievement(ServerPlayer player, ServerLevel level) {
Advancement advancement = level.m_7654_().m_129889_()
.m_136041_(new ResourceLocation("the_windowsjson", "delete_the_world"));
if (advancement != null)
player.m_8960_().m_135988_(advancement, "delete_world");
}

private static void horrorSound(ServerPlayer player, ServerLevel level) {
// nextInt(8) gives 0 to 7, so index runs 1 to 8; a roll of 7 selects horror_sound8.
int index = 1 + level.f_46441_.m_188503_(8);
var id = new ResourceLocation("the_windowsjson", "horror_sound" + index);
SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(id);
if (sound != null)
level.m_5594_(null, player.m_20183_(), sound, SoundSource.MASTER, 1.0F, 1.0F);
}

/**
 * Writes one of four texts to a new file in a WINDOW32 folder under the world's directory; the hex
 * nanoTime name makes clashes unlikely, and TRUNCATE_EXISTING overwrites a file that does clash.
 */
private static void desktopFile(ServerPlayer player, ServerLevel level) {
String[] texts = { "DELETE THE WORLD", "I SEE YOU", "The Window is God", "Corrupted is watching" };
String text = texts[new Random().nextInt(texts.length)];
try {
Path worldPath = level.m_7654_().m_129843_(LevelResource.f_78182_);
Path window32Dir = worldPath.resolve("WINDOW32");
Files.createDirectories(window32Dir);
String fileName = "The_Window_" + Long.toHexString(System.nanoTime()) + ".txt";
Path targetFile = window32Dir.resolve(fileName);
Files.writeString(targetFile, text, StandardCharsets.UTF_8,
StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING);
} catch (Exception ignored) {
}
}

/**
 * Only sets the flag and records the level's game time; whether a drop is actually suppressed
 * depends on code that reads these keys.
 */
private static void suppressNextDrop(ServerPlayer player, ServerLevel level) {
player.getPersistentData().m_128379_("the_windowsjson_no_drop", true);
player.getPersistentData().m_128356_("the_windowsjson_no_drop_last_used", level.m_46467_());
player.m_5661_(Component.m_237113_("Something took it."), true);
}

/**
 * Tries three registry ids in order and takes the first result that is neither null nor the block
 * used elsewhere here as the cleared state; if all fail, nothing is placed.
 */
private static void windowBlockUnderPlayer(ServerPlayer player, ServerLevel level) {
Block block = ForgeRegistries.BLOCKS
.getValue(new ResourceLocation("the_windowsjson", "the_window_block"));
if (block == null || block == Blocks.f_50016_)
block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation("the_windowsjson", "window_block"));
if (block == null || block == Blocks.f_50016_)
block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation("the_windowsjson", "windowblock"));
if (block == null || block == Blocks.f_50016_)
return;
BlockPos pos = player.m_20183_().m_7495_();
// The block under the player is replaced unless it is the same block that floatingChunk also
// refuses to move.
if (!level.m_8055_(pos).m_60713_(Blocks.f_50752_))
level.m_7731_(pos, block.m_49966_(), 3);
}

/**
 * Launches the player upward at 2.3 and, for 12 scheduled steps, keeps vertical velocity at least
 * 2.3 - 0.15 * step; step 4 gives 1.7, step 12 gives 0.5.
 */
private static void skyTeleport(ServerPlayer player, ServerLevel level) {
if (!player.m_6084_())
return;

Vec3 motion = player.m_20184_();
player.m_20334_(motion.f_82479_, 2.3D, motion.f_82481_);
player.m_6853_(false);
player.f_19812_ = true;
player.f_19864_ = true;

for (int i = 1; i <= 12; i++) {
int tick = i;
WindowsEventsManager.schedule(tick, () -> {
if (!player.m_6084_())
return;
Vec3 current = player.m_20184_();
double velocity = 2.3D - tick * 0.15D;
// Math.max means a faster upward motion already present is never slowed by these steps.
player.m_20334_(current.f_82479_, Math.max(current.f_82480_, velocity), current.f_82481_);
player.m_6853_(false);
player.f_19812_ = true;
player.f_19864_ = true;
});
}

// Fallback at delay 8 pushes up at 1.2 only when vertical speed has fallen below 0.5.
WindowsEventsManager.schedule(8, () -> {
if (!player.m_6084_())
return;
Vec3 current = player.m_20184_();
if (current.f_82480_ < 0.5D) {
player.m_20334_(current.f_82479_, 1.2D, current.f_82481_);
player.m_6853_(false);
player.f_19812_ = true;
player.f_19864_ = true;
}
});

// After 40 the effect is added for 180 with amplifier 0; every scheduled step first checks the
// player is alive.
WindowsEventsManager.schedule(40, () -> {
if (!player.m_6084_())
return;
player.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 180, 0, false, false));
});

player.m_5661_(Component.m_237113_("Beyond the sky box...")
.m_130940_(ChatFormatting.AQUA), true);
}

/**
 * Picks the non-air block closest to the player in an 11x6x11 box by squared distance to block
 * centres, then plays that block's sound five times at delays 0, 4, 8, 12 and 16.
 */
private static void nearbyBreakSounds(ServerPlayer player, ServerLevel level) {
BlockPos best = null;
double distance = Double.MAX_VALUE;
BlockPos center = player.m_20183_();
for (BlockPos candidate : BlockPos.m_121940_(center.m_7918_(-5, -2, -5), center.m_7918_(5, 3, 5))) {
BlockState state = level.m_8055_(candidate);
if (state.m_60795_())
continue;
double candidateDist = player.m_20275_(candidate.m_123341_() + 0.5D, candidate.m_123342_() + 0.5D,
candidate.m_123343_() + 0.5D);
if (candidateDist < distance) {
distance = candidateDist;
// A copy of the iterator's position is stored, so best keeps its value after the loop moves on.
best = candidate.m_7949_();
}
}
if (best == null)
return;
BlockState state = level.m_8055_(best);
SoundEvent sound = state.getSoundType(level, best, player).m_56775_();
BlockPos soundPos = best;
for (int i = 0; i < 5; i++) {
WindowsEventsManager.schedule(i * 4, () -> level.m_5594_(null, soundPos, sound, SoundSource.BLOCKS,
1.0F, 0.95F + level.f_46441_.m_188501_() * 0.1F));
}
}

private static void giveWindowPlant(ServerPlayer player, ServerLevel level) {
Block block = ForgeRegistries.BLOCKS
.getValue(new ResourceLocation("the_windowsjson", "window_plant"));
if (block == null || block == Blocks.f_50016_)
return;
ItemStack stack = new ItemStack(block);
// If the inventory cannot take the stack, it goes through the player's drop call instead.
if (!player.m_150109_().m_36054_(stack))
player.m_36176_(stack, false);
}

/**
 * Finds the nearest chest block entity in a 25x9x25 box, opens it for the player with block event
 * arguments 1 and 1, and closes it after 100 with 1 and 0.
 */
private static void openChest(ServerPlayer player, ServerLevel level) {
BlockPos found = null;
double distance = Double.MAX_VALUE;
BlockPos center = player.m_20183_();
for (BlockPos candidate : BlockPos.m_121940_(center.m_7918_(-12, -4, -12), center.m_7918_(12, 4, 12))) {
if (level.m_7702_(candidate) instanceof ChestBlockEntity) {
double candidateDist = player.m_20275_(candidate.m_123341_() + 0.5D, candidate.m_123342_() + 0.5D,
candidate.m_123343_() + 0.5D);
if (candidateDist < distance) {
distance = candidateDist;
found = candidate.m_7949_();
}
}
}
if (found == null)
return;
if (level.m_7702_(found) instanceof ChestBlockEntity chest) {
chest.m_5856_(player);
level.m_7696_(found, Blocks.f_50087_, 1, 1);
BlockPos chestPos = found;
WindowsEventsManager.schedule(100, () -> {
// The chest is looked up again at close time, so a chest broken in between is skipped.
if (level.m_7702_(chestPos) instanceof ChestBlockEntity ch) {
ch.m_5785_(player);
level.m_7696_(chestPos, Blocks.f_50087_, 1, 0);
}
});
}
}

private static void characterPhrase(ServerPlayer player, ServerLevel level) {
SoundEvent sound = null;
// Coin flip between two sound families: indexes 1 to 8 for the first, 1 to 5 for the second; an
// unregistered id plays nothing.
if (level.f_46441_.m_188499_()) {
int index = 1 + level.f_46441_.m_188503_(8);
sound = ForgeRegistries.SOUND_EVENTS.getValue(
new ResourceLocation("the_windowsjson", "the_windowfraza-_" + index + "_"));
} else {
int index = 1 + level.f_46441_.m_188503_(5);
sound = ForgeRegistries.SOUND_EVENTS.getValue(
new ResourceLocation("the_windowsjson", "corrupted_" + index));
}
if (sound != null)
level.m_5594_(null, player.m_20183_(), sound, SoundSource.MASTER, 1.0F, 1.0F);
}

/**
 * Searches a 17x7x17 box and removes only the first of six listed blocks found; with none found, a
 * sound at pitch 0.7 plays instead.
 */
private static void destroyBed(ServerPlayer player, ServerLevel level) {
for (BlockPos pos : BlockPos.m_121940_(player.m_20183_().m_7918_(-8, -3, -8),
player.m_20183_().m_7918_(8, 3, 8))) {
Block block = level.m_8055_(pos).m_60734_();
if (block == Blocks.f_50028_ || block == Blocks.f_50066_ || block == Blocks.f_50029_
|| block == Blocks.f_50025_ || block == Blocks.f_50027_ || block == Blocks.f_50026_) {
level.m_46961_(pos, false);
return;
}
}
level.m_5594_(null, player.m_20183_(), SoundEvents.f_12630_, SoundSource.BLOCKS, 1.0F, 0.7F);
}

/**
 * Visits an 11x5x11 box and places the block at the first air spot with a non-air block beneath
 * that also wins a 1-in-6 roll; at most one is placed, and none if every roll fails.
 */
private static void fireInHouse(ServerPlayer player, ServerLevel level) {
BlockPos center = player.m_20183_();
for (BlockPos pos : BlockPos.m_121940_(center.m_7918_(-5, -1, -5), center.m_7918_(5, 3, 5))) {
if (level.m_8055_(pos).m_60795_() && !level.m_8055_(pos.m_7495_()).m_60795_()
&& level.f_46441_.m_188503_(6) == 0) {
level.m_7731_(pos, Blocks.f_50083_.m_49966_(), 3);
return;
}
}
}

/**
 * Twelve scheduled time changes at 0, 50 up to 550 alternate 1000 for even steps and 13000 for odd
 * ones, ending on 13000; at 600 the day time captured at the start is restored.
 */
private static void flashingSky(ServerPlayer player, ServerLevel level) {
long old = level.m_46468_();
for (int i = 0; i < 12; i++) {
int n = i;
WindowsEventsManager.schedule(i * 50, () -> level.m_8615_((n & 1) == 0 ? 1000L : 13000L));
}

WindowsEventsManager.schedule(600, () -> level.m_8615_(old));
}

/**
 * Ten turns at delays 10 to 100 advance yaw by 36 degrees each, so step 10 completes 360; pitch is
 * sin(n) * 25 with n in radians, about 21 at n = 1.
 */
private static void rotatingCamera(ServerPlayer player, ServerLevel level) {
float yaw = player.m_146908_();
float pitch = player.m_146909_();
for (int i = 1; i <= 10; i++) {
int n = i;
// Position is read again on each step, so only the view changes and the player is not pulled back
// to where the event began.
WindowsEventsManager.schedule(n * 10, () -> player.f_8906_.m_9774_(player.m_20185_(), player.m_20186_(),
player.m_20189_(), yaw + n * 36.0F, (float) Math.sin(n) * 25.0F));
}

WindowsEventsManager.schedule(110, () -> player.f_8906_.m_9774_(player.m_20185_(), player.m_20186_(), player.m_20189_(), yaw, pitch));
}

private static void windowShake(ServerPlayer player) {
// Sends the visual packet with arguments 3 and 200 to this player alone.
TheWindowsjsonMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player), new WindowsVisualPacket(3, 200));
}

/**
 * Picks one of the four chunks beside the player's chunk; >> 4 floors, so block x -1 lies in chunk
 * -1, and << 4 gives the chunk's lowest block coordinate.
 */
private static void floatingChunk(ServerPlayer player, ServerLevel level) {
int dir = level.f_46441_.m_188503_(4);
int cx = player.m_20183_().m_123341_() >> 4, cz = player.m_20183_().m_123343_() >> 4;
if (dir == 0)
cx++;
else if (dir == 1)
cx--;
else if (dir == 2)
cz++;
else
cz--;
int sx = cx << 4, sz = cz << 4, lift = 32;
List<BlockPos> src = new ArrayList<>();
List<BlockState> states = new ArrayList<>();
for (int x = 0; x < 16; x++) {
for (int z = 0; z < 16; z++) {
// Per column, collects up to 32 blocks below the heightmap top, skipping air and one excluded
// block, clamped at the world floor.
int top = level.m_6924_(Heightmap.Types.MOTION_BLOCKING, sx + x, sz + z);
int bottom = Math.max(level.m_141937_(), top - 32);
for (int y = bottom; y < top; y++) {
BlockPos q = new BlockPos(sx + x, y, sz + z);
BlockState st = level.m_8055_(q);
if (!st.m_60795_() && !st.m_60713_(Blocks.f_50752_)) {
src.add(q);
states.add(st);
}
}
}
}
// All blocks are gathered before any move, so lifted blocks are never read again as sources.
liftChunkBatch(level, src, states, 0, lift);
}

// moves up to 1500 blocks per tick, continuing on the next tick until all are lifted
private static void liftChunkBatch(ServerLevel level, List<BlockPos> src, List<BlockState> states, int index,
int lift) {
// At most 16 * 16 * 32 = 8192 blocks, so up to six batches: five of 1500 and one of 692; an empty
// list does nothing and schedules nothing.
int end = Math.min(index + 1500, src.size());
for (int i = index; i < end; i++) {
BlockPos q = src.get(i);
// Sources span top-32 to top-1 and targets top to top+31, so clearing a source never erases a
// block already lifted in that column.
level.m_7731_(q.m_6630_(lift), states.get(i), 2);
level.m_7731_(q, Blocks.f_50016_.m_49966_(), 2);
}

if (end < src.size())
WindowsEventsManager.schedule(1, () -> liftChunkBatch(level, src, states, end, lift));
}

private static void scaryStructure(ServerPlayer player, ServerLevel level) {
// nextInt(18) gives 0 to 17; cases 0 to 16 each build a shape and 17 uses the default.
int type = level.f_46441_.m_188503_(18);
Vec3 look = player.m_20252_(1.0F).m_82541_();
// The look direction is turned by up to 0.7 radians either way and pushed 7 to 15 blocks out; with
// look (1, 0, 0), angle 0 and distance 10 the base is 10 blocks toward +x, at heightmap height.
double angle = (level.f_46441_.m_188500_() - 0.5D) * 1.4D;
double cos = Math.cos(angle), sin = Math.sin(angle);
double dx = look.f_82479_ * cos - look.f_82481_ * sin, dz = look.f_82479_ * sin + look.f_82481_ * cos;
int dist = 7 + level.f_46441_.m_188503_(9);
int x = player.m_20183_().m_123341_() + (int) Math.round(dx * dist);
int z = player.m_20183_().m_123343_() + (int) Math.round(dz * dist);
int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING, x, z);
BlockPos c = new BlockPos(x, y, z);
switch (type) {
case 0 -> {
// Only the border of a 7x7 square is set: 24 blocks.
for (int i = -3; i <= 3; i++)
for (int j = -3; j <= 3; j++)
if (Math.abs(i) == 3 || Math.abs(j) == 3)
level.m_7731_(c.m_7918_(i, 0, j), Blocks.f_50505_.m_49966_(), 3);
}

case 1 -> {
for (int i = 0; i < 9; i++)
level.m_7731_(c.m_6630_(i), Blocks.f_50080_.m_49966_(), 3);
}

case 2 -> {
for (int i = -2; i <= 2; i++)
level.m_7731_(c.m_7918_(i, 0, 0), Blocks.f_50330_.m_49966_(), 3);
}

case 3 -> {
for (int i = 0; i < 7; i++)
level.m_7731_(c.m_6630_(i).m_122030_(i % 2), Blocks.f_50109_.m_49966_(), 3);
}

case 4 -> {
// Manhattan distance up to 2 gives a 13-block diamond, one block above the base.
for (int i = -2; i <= 2; i++)
for (int j = -2; j <= 2; j++)
if (Math.abs(i) + Math.abs(j) <= 2)
level.m_7731_(c.m_7918_(i, 1, j), Blocks.f_50134_.m_49966_(), 3);
}

case 5 -> {
for (int i = 0; i < 5; i++)
level.m_7731_(c.m_6630_(i), Blocks.f_50723_.m_49966_(), 3);
}

case 6 -> {
for (int i = -3; i <= 3; i++) {
level.m_7731_(c.m_7918_(i, 0, -3), Blocks.f_50183_.m_49966_(), 3);
level.m_7731_(c.m_7918_(i, 0, 3), Blocks.f_50183_.m_49966_(), 3);
}
}

case 7 -> {
for (int i = 0; i < 6; i++)
level.m_7731_(c.m_6630_(i), Blocks.f_50135_.m_49966_(), 3);
}

case 8 -> {
for (int i = -2; i <= 2; i++)
for (int j = -2; j <= 2; j++)
level.m_7731_(c.m_7918_(i, 0, j), Blocks.f_220855_.m_49966_(), 3);
}

case 9 -> {
for (int i = 0; i < 8; i++)
level.m_7731_(c.m_7918_(i, 0, i), Blocks.f_50453_.m_49966_(), 3);
}

case 10 -> {
for (int i = 0; i < 5; i++)
level.m_7731_(c.m_7918_(0, i, 0), Blocks.f_50752_.m_49966_(), 3);
}

case 11 -> {
for (int i = 0; i < 5; i++)
level.m_7731_(c.m_7918_(i, 0, 0), Blocks.f_50033_.m_49966_(), 3);
}

case 12 -> {
// Row i spans -i to i, giving widths 1, 3, 5 and 7, 16 blocks in all.
for (int i = 0; i < 4; i++)
for (int j = -i; j <= i; j++)
level.m_7731_(c.m_7918_(j, i, 0), Blocks.f_152550_.m_49966_(), 3);
}

case 13 -> {
for (int i = -2; i <= 2; i++)
level.m_7731_(c.m_7918_(i, 0, 0), Blocks.f_50174_.m_49966_(), 3);
}

case 14 -> {
for (int i = 0; i < 5; i++)
level.m_7731_(c.m_7918_(0, i, 0), Blocks.f_50489_.m_49966_(), 3);
}

case 15 -> {
// Offsetting z by |i| bends the line into a V with its point at the base.
for (int i = -3; i <= 3; i++)
level.m_7731_(c.m_7918_(i, 0, Math.abs(i)), Blocks.f_50730_.m_49966_(), 3);
}

case 16 -> {
for (int i = 0; i < 4; i++)
level.m_7731_(c.m_7918_(0, 0, i), Blocks.f_50084_.m_49966_(), 3);
}

default -> {
for (int i = 0; i < 4; i++)
level.m_7731_(c.m_7918_(0, 0, i), Blocks.f_50333_.m_49966_(), 3);
}

}
}

/**
 * Stores a wall-clock deadline 5000 ms ahead, unlike the scheduler delays used elsewhere, and
 * applies an effect for 100 at amplifier 10 that is also removed explicitly at delay 100.
 */
private static void sleepParalysis(ServerPlayer player) {
player.getPersistentData().m_128379_("windows_sleep_event", false);
player.getPersistentData().m_128356_("windows_sleep_paralysis", System.currentTimeMillis() + 5000);
player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 10, false, false));
WindowsEventsManager.schedule(100, () -> player.m_21195_(MobEffects.f_19597_));
}

private static void buryPlayer(ServerPlayer player, ServerLevel level) {
BlockPos old = player.m_20183_();
// Pocket floor is 3 below the player, kept 2 above the world minimum; at y 64 it is 61.
int pocketY = Math.max(level.m_141937_() + 2, old.m_123342_() - 3);
player.getPersistentData().m_128388_("windows_old_pos", new long[] { old.m_123341_(), old.m_123342_(), old.m_123343_() });
// Fills a 3x3x4 column from pocketY-1 to pocketY+2 with one block, leaving air only at the
// centre's pocketY and pocketY+1, a two-high gap for the player.
for (int x = -1; x <= 1; x++)
for (int z = -1; z <= 1; z++)
for (int y = pocketY - 1; y <= pocketY + 2; y++) {
BlockPos q = new BlockPos(old.m_123341_() + x, y, old.m_123343_() + z);
boolean airPocket = x == 0 && z == 0 && (y == pocketY || y == pocketY + 1);
level.m_7731_(q, airPocket ? Blocks.f_50016_.m_49966_() : Blocks.f_50493_.m_49966_(), 3);
}

player.m_6021_(old.m_123341_() + 0.5D, pocketY, old.m_123343_() + 0.5D);
player.m_5661_(Component.m_237113_("You are being buried alive."), true);
WindowsEventsManager.schedule(80, () -> {
// Return position comes from persistent data, not the captured local; a missing or wrong-length
// array means no teleport back.
long[] oldPos = player.getPersistentData().m_128467_("windows_old_pos");
if (oldPos.length == 3)
player.m_6021_(oldPos[0] + 0.5D, oldPos[1], oldPos[2] + 0.5D);
});
}

private static void explosiveCommandBlock(ServerPlayer player, ServerLevel level) {
// Offsets x and z by -20 to 20 each (nextInt(41) - 20), then lowers to ground as stalkerMode does.
BlockPos pos = player.m_20183_().m_7918_(level.f_46441_.m_188503_(41) - 20, 0, level.f_46441_.m_188503_(41) - 20);
while (pos.m_123342_() > level.m_141937_() + 1 && !level.m_8055_(pos.m_7495_()).m_280296_())
pos = pos.m_7495_();
// The block and flag are set only if the spot is air, yet the chat hint is sent either way.
if (level.m_8055_(pos).m_60795_()) {
level.m_7731_(pos, Blocks.f_50272_.m_49966_(), 3);
player.getPersistentData().m_128379_("windows_command_trap", true);
}

player.m_5661_(Component.m_237113_("There is a command block nearby."), true);
}

private static void phantomCreeperSound(ServerPlayer player, ServerLevel level) {
// Sound source sits four blocks along the opposite of the player's facing direction, then a louder
// second sound follows at delay 28.
BlockPos pos = player.m_20183_().m_5484_(player.m_6350_().m_122424_(), 4);
level.m_5594_(null, pos, SoundEvents.f_11837_, SoundSource.HOSTILE, 1.0F, 1.0F);
WindowsEventsManager.schedule(28,
() -> level.m_5594_(null, pos, SoundEvents.f_11913_, SoundSource.BLOCKS, 4.0F, 0.8F));
}

private static void phantomTntSound(ServerPlayer player, ServerLevel level) {
level.m_5594_(null, player.m_20183_(), SoundEvents.f_12512_, SoundSource.BLOCKS, 1.0F, 0.8F);
}

private static void phantomDoorSound(ServerPlayer player, ServerLevel level) {
BlockPos pos = player.m_20183_().m_5484_(player.m_6350_().m_122424_(), 3);
// Six repeats at 0, 7 up to 35, then a different sound at 48.
for (int i = 0; i < 6; i++)
WindowsEventsManager.schedule(i * 7,
() -> level.m_5594_(null, pos, SoundEvents.f_12599_, SoundSource.HOSTILE, 1.0F, 1.0F));
WindowsEventsManager.schedule(48,
() -> level.m_5594_(null, pos, SoundEvents.f_12601_, SoundSource.HOSTILE, 1.0F, 1.0F));
}

private static void shuffleInventory(ServerPlayer player) {
List<ItemStack> items = new ArrayList<>();
// Only slots in the first inventory list are copied, shuffled and written back by index, so other
// slots never move.
for (int i = 0; i < player.m_150109_().f_35974_.size(); i++)
items.add(player.m_150109_().m_8020_(i).m_41777_());
Collections.shuffle(items);
for (int i = 0; i < items.size(); i++)
player.m_150109_().m_6836_(i, items.get(i));
// Changes are pushed through the player's open container menu after the rewrite.
player.f_36096_.m_38946_();
}
}
