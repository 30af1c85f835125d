package net.mcreator.thewindowsjson.system;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Queue;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.ChunkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class FarLandsPostProcessor {

    private static final Queue<ChunkTask> QUEUE = new ArrayDeque<>();
    /**
     * Mirrors the chunk keys held in QUEUE so a chunk is never queued twice. Entries are added
     * only in onChunkLoad and removed only in removeTask.
     */
    private static final Set<Long> QUEUED = new HashSet<>();

    // How many columns to process per tick (adjust to control speed vs smoothness)
    private static final int COLUMNS_PER_TICK = 16;

    // Vertical range to process
    private static final int MIN_Y = -64;
    private static final int MAX_Y = 319;

    private static class ChunkTask {
        final Level level;
        final LevelChunk chunk;
        int localX = 0;
        int localZ = 0;

        ChunkTask(Level level, LevelChunk chunk) {
            this.level = level;
            this.chunk = chunk;
        }
    }

    @SubscribeEvent
    public static void onChunkLoad(ChunkEvent.Load event) {
        // Only chunks the server has just generated: a chunk loaded again keeps its shift, the client's loads are not new
        if (!event.isNewChunk()) return;
        if (!(event.getLevel() instanceof Level level)) return;
        if (!level.m_46472_().equals(Level.f_46428_)) return;
        if (!(event.getChunk() instanceof LevelChunk chunk)) return;

        ChunkPos pos = chunk.m_7697_();

        // Check if this chunk is in Far Lands range (center of chunk)
        int centerX = pos.m_45604_() + 8;
        int centerZ = pos.m_45605_() + 8;
        if (!FarLandsController.isFarLands(centerX, centerZ)) return;

        long key = pos.m_45588_();
        if (QUEUED.contains(key)) return;

        QUEUED.add(key);
        QUEUE.add(new ChunkTask(level, chunk));
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        int processed = 0;
        // The budget of 16 columns per tick is shared by the whole queue. A full chunk takes at
        // least 16 ticks, and dropping an unloaded chunk also uses one unit.
        while (processed < COLUMNS_PER_TICK) {
            ChunkTask task = QUEUE.peek();
            if (task == null) break;

            // Make sure the chunk is still loaded in the level
            if (!task.level.m_46749_(task.chunk.m_7697_().m_45615_())) {
                removeTask(task);
                processed++;
                continue;
            }

            boolean done = processColumn(task);
            processed++;

            if (done) removeTask(task);
        }
    }

    /**
     * Processes one vertical column (localX, localZ) of this chunk.
     * Returns true when all 16x16 columns are done.
     */
    private static boolean processColumn(ChunkTask task) {
        Level level = task.level;
        LevelChunk chunk = task.chunk;
        int localX = task.localX;
        int localZ = task.localZ;

        int worldX = chunk.m_7697_().m_45604_() + localX;
        int worldZ = chunk.m_7697_().m_45605_() + localZ;

        double strength = FarLandsController.getDistortionStrength(worldX, worldZ);
        if (strength <= 0.0) return advance(task);

        // Find the surface Y using heightmap
        int surfaceY = chunk.m_5885_(Heightmap.Types.WORLD_SURFACE, localX, localZ);

        if (surfaceY < MIN_Y || surfaceY > MAX_Y) return advance(task);

        int shift = FarLandsController.getShift(worldX, worldZ);
        if (shift == 0) return advance(task);

        // --- Strategy ---
        // For positive shifts: copy the surface blocks UP and fill the exposed gap at the bottom with air
        // For negative shifts: copy the surface blocks DOWN and fill the top with air

        int fromY = Math.max(MIN_Y, surfaceY - 32);
        int toY = Math.min(MAX_Y, surfaceY + 32);

        if (shift > 0) {
            // Move solid blocks up, fill bottom gap with air
            for (int y = toY; y >= fromY; y--) {
                BlockPos from = new BlockPos(worldX, y, worldZ);
                BlockPos to = new BlockPos(worldX, y + shift, worldZ);
                if (y + shift > MAX_Y) continue;
                copyBlock(level, from, to);
            }
            // Clear the vacated bottom rows
            for (int y = fromY; y < fromY + shift && y < toY + 1; y++) {
                level.m_7731_(new BlockPos(worldX, y, worldZ), Blocks.f_50016_.m_49966_(), 2);
            }
        } else {
            // Move solid blocks down, fill top with air
            for (int y = fromY; y <= toY; y++) {
                BlockPos from = new BlockPos(worldX, y, worldZ);
                BlockPos to = new BlockPos(worldX, y + shift, worldZ); // shift is negative
                if (y + shift < MIN_Y) continue;
                copyBlock(level, from, to);
            }
            // Clear the freed top rows
            for (int y = Math.max(surfaceY + shift + 1, MIN_Y); y <= toY; y++) {
                level.m_7731_(new BlockPos(worldX, y, worldZ), Blocks.f_50016_.m_49966_(), 2);
            }
        }

        return advance(task);
    }

    private static void copyBlock(Level level, BlockPos from, BlockPos to) {
        BlockState state = level.m_8055_(from);
        // An air source leaves the destination unchanged, so whatever already sits at the target
        // stays.
        if (state.m_60795_()) return; // Air is not copied
        level.m_7731_(to, state, 2);
    }

    private static boolean advance(ChunkTask task) {
        task.localX++;
        if (task.localX >= 16) {
            task.localX = 0;
            task.localZ++;
        }
        // Columns advance along x first, then z. The result becomes true after the 256th call.
        return task.localZ >= 16;
    }

    private static void removeTask(ChunkTask task) {
        // Always removes the queue head, so it must only be called with the task just peeked.
        QUEUE.poll();
        QUEUED.remove(task.chunk.m_7697_().m_45588_());
    }
}
