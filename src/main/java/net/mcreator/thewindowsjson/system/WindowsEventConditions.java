/*
 * Scores how likely each numbered event is for a player. getWeight takes a tier weight from
 * getBaseWeight, which rises with stage, then adds context bonuses. The bonuses come from scanning
 * blocks around the player or from checking the player's state and height. Each nearby-block check
 * walks a cube of positions and returns at the first match, so its cost grows with the cube of the
 * radius.
 */
package net.mcreator.thewindowsjson.system;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public final class WindowsEventConditions {
    private WindowsEventConditions() {
    }

    /**
     * Example: id 24 at stage 1 starts at 5, gains 100 when p.m_5803_() holds and 20 when a listed
     * bed block lies within 8, for at most 125. Ids without a case keep their base weight.
     */
    public static int getWeight(int id, ServerPlayer p, ServerLevel level, int stage) {
        int baseWeight = getBaseWeight(id, stage);
        switch (id) {
            case 13:
            case 1:
            case 50:
            case 29:
                if (hasNearbyDoorOrGlass(p, level, 8))
                    baseWeight += 30;
                break;

            case 15:
            case 67:
                if (hasNearbyChest(p, level, 8))
                    baseWeight += 40;
                break;

            case 24:
            case 37:
                if (p.m_5803_())
                    baseWeight += 100;
                if (hasNearbyBed(p, level, 8))
                    baseWeight += 20;
                break;

            case 51:
                if (hasNearbyLeaves(p, level, 16))
                    baseWeight += 80;
                break;

            case 5:
                // The bonus applies only while the player's y plus 15 is still below the level's
                // m_151558_ value.
                if (p.m_20186_() + 15 < level.m_151558_())
                    baseWeight += 15;
                break;

            case 18:
                if (isInsideStructure(p, level))
                    baseWeight += 40;
                break;

            case 80:
                if (stage >= 3)
                    baseWeight += 25;
                break;

            case 4:
                baseWeight += 10;
                break;

            case 59:
            case 75:
                baseWeight += 8;
                break;

            case 69:
                // The bonus applies once the player's y is more than 20 above the level's
                // m_141937_ value.
                if (p.m_20186_() > level.m_141937_() + 20)
                    baseWeight += 25;
                break;
        }
        // Every addition in the switch is positive. The clamp keeps the result at zero or above
        // for callers that use it as a weight.
        return Math.max(0, baseWeight);
    }

    private static int getBaseWeight(int id, int stage) {
        // Three tiers give 12, 5 and 2. Unlisted ids such as 9 or 12 fall to the default of 5.
        int weight = switch (id) {
            // Häufig
            case 1, 3, 8, 13, 14, 16, 27, 28, 29, 31, 32, 34, 38, 48, 49, 55, 56, 57, 61, 62, 63 -> 12;

            // Standard
            case 2, 4, 5, 6, 7, 10, 11, 15, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 30, 33, 35, 36, 37, 39, 41, 42, 43, 44, 45, 47, 50, 51, 52, 53, 54, 58, 59, 60, 64, 66, 67, 68 ->
                    5;

            // Selten
            case 40, 46, 65, 69, 70, 71, 75, 76, 77, 78, 79, 80 -> 2;

            default -> 5;
        };

        // Stage bonuses stack. Id 45 at stage 4 gets 5 + 3 + 8 + 5 + 10 = 31, while id 20 at stage
        // 4 gets only 5 + 5 = 10.
        if (stage >= 2 && id >= 31) weight += 3;
        if (stage >= 3 && id >= 35) weight += 8;
        if (stage >= 4) {
            weight += 5;
            if (id >= 40) weight += 10;
        }
        return weight;
    }

    public static boolean hasNearbyDoorOrGlass(ServerPlayer p, ServerLevel level, int radius) {
        BlockPos center = p.m_20183_();
        // With radius 8 the box is 17 blocks per side, so up to 4,913 positions are read.
        for (BlockPos bp : BlockPos.m_121940_(center.m_7918_(-radius, -radius, -radius),
                center.m_7918_(radius, radius, radius))) {
            BlockState state = level.m_8055_(bp);
            // Matches either of the two named blocks, or any block whose m_7705_ string ends in
            // "_door". This covers door variants by name instead of listing them.
            if (state.m_60713_(Blocks.f_50058_) || state.m_60713_(Blocks.f_50185_)
                    || state.m_60734_().m_7705_().endsWith("_door"))
                return true;
        }
        return false;
    }

    public static boolean hasNearbyChest(ServerPlayer p, ServerLevel level, int radius) {
        BlockPos center = p.m_20183_();
        for (BlockPos bp : BlockPos.m_121940_(center.m_7918_(-radius, -radius, -radius),
                center.m_7918_(radius, radius, radius))) {
            if (level.m_8055_(bp).m_60713_(Blocks.f_50087_))
                return true;
        }
        return false;
    }

    public static boolean hasNearbyBed(ServerPlayer p, ServerLevel level, int radius) {
        BlockPos center = p.m_20183_();
        for (BlockPos bp : BlockPos.m_121940_(center.m_7918_(-radius, -radius, -radius),
                center.m_7918_(radius, radius, radius))) {
            if (level.m_8055_(bp).m_60713_(Blocks.f_50028_) ||
                    level.m_8055_(bp).m_60713_(Blocks.f_50066_) ||
                    level.m_8055_(bp).m_60713_(Blocks.f_50029_) ||
                    level.m_8055_(bp).m_60713_(Blocks.f_50025_) ||
                    level.m_8055_(bp).m_60713_(Blocks.f_50026_) ||
                    level.m_8055_(bp).m_60713_(Blocks.f_50023_) ||
                    level.m_8055_(bp).m_60713_(Blocks.f_50021_) ||
                    level.m_8055_(bp).m_60713_(Blocks.f_50027_) ||
                    level.m_8055_(bp).m_60713_(Blocks.f_50017_) ||
                    level.m_8055_(bp).m_60713_(Blocks.f_50022_) ||
                    level.m_8055_(bp).m_60713_(Blocks.f_50019_) ||
                    level.m_8055_(bp).m_60713_(Blocks.f_50068_) ||
                    level.m_8055_(bp).m_60713_(Blocks.f_50067_) ||
                    level.m_8055_(bp).m_60713_(Blocks.f_50020_) ||
                    level.m_8055_(bp).m_60713_(Blocks.f_50024_) ||
                    level.m_8055_(bp).m_60713_(Blocks.f_50018_))
                return true;
        }
        return false;
    }

    public static boolean hasNearbyLeaves(ServerPlayer p, ServerLevel level, int radius) {
        BlockPos center = p.m_20183_();
        // Called with radius 16, this box is 33 blocks per side, so up to 35,937 positions are
        // read.
        for (BlockPos bp : BlockPos.m_121940_(center.m_7918_(-radius, -radius, -radius),
                center.m_7918_(radius, radius, radius))) {
            // Matches by block tag rather than by specific blocks.
            if (level.m_8055_(bp).m_204336_(BlockTags.f_13035_))
                return true;
        }
        return false;
    }

    private static boolean isInsideStructure(ServerPlayer p, ServerLevel level) {
        BlockPos center = p.m_20183_();
        int solidBlocks = 0;
        // The box reaches 3 out in x and z and 0 to 4 up from the player's position, giving 7 × 5
        // × 7 = 245 positions.
        for (BlockPos bp : BlockPos.m_121940_(center.m_7918_(-3, 0, -3), center.m_7918_(3, 4, 3))) {
            if (!level.m_8055_(bp).m_60795_()) solidBlocks++;
        }
        // Counts as inside when more than 20 positions fail m_60795_. For example, 21 of the 245
        // is enough.
        return solidBlocks > 20;
    }
}
