// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.state.BlockState (host stand-in, see README).
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.AirBlock;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState {
	private final Block owner;
	private final Map<Property<?>, Comparable<?>> values;
	private final StateDefinition<Block, BlockState> definition;

	BlockState(Block owner, Map<Property<?>, Comparable<?>> values, StateDefinition<Block, BlockState> definition) {
		this.owner = owner;
		this.values = values;
		this.definition = definition;
	}

	public Block m_60734_() {
		return owner;
	}

	public boolean m_60713_(Block block) {
		return owner == block;
	}

	public boolean m_204336_(TagKey<Block> tag) {
		return tag.contains(owner);
	}

	public boolean m_60795_() {
		return owner instanceof AirBlock;
	}

	public boolean m_278721_() {
		return owner instanceof LiquidBlock;
	}

	/**
	 * Real sturdiness comes from the block's support shape; here it is solidity minus doors, beds
	 * and chests.
	 */
	public boolean m_60783_(BlockGetter level, BlockPos pos, Direction face) {
		return m_280296_() && !(owner instanceof DoorBlock || owner instanceof BedBlock || owner instanceof ChestBlock);
	}

	public FluidState m_60819_() {
		return owner instanceof LiquidBlock liquid ? liquid.m_5888_(this) : Fluids.f_76191_.m_76145_();
	}

	/**
	 * Every shape is a full cube or empty: full only for blocks with collision that are neither
	 * air nor liquid, where the real state asks its block for the shape.
	 */
	public VoxelShape m_60812_(BlockGetter level, BlockPos pos) {
		return owner.properties().hasCollision && !m_60795_() && !(owner instanceof LiquidBlock) ? Shapes.m_83144_() : Shapes.m_83040_();
	}

	public boolean m_280296_() {
		return !m_60812_(null, null).m_83281_();
	}

	/**
	 * The real check also excludes cobweb and bamboo sapling; here it equals solidity.
	 */
	public boolean m_280555_() {
		return m_280296_();
	}

	public SoundType getSoundType(LevelReader level, BlockPos pos, Entity entity) {
		return owner.properties().soundType;
	}

	public InteractionResult m_60664_(Level level, Player player, InteractionHand hand, BlockHitResult hit) {
		return owner.m_6227_(this, level, hit.m_82425_(), player, hand, hit);
	}

	public boolean m_61138_(Property<?> property) {
		return values.containsKey(property);
	}

	public <T extends Comparable<T>> T m_61143_(Property<T> property) {
		Comparable<?> v = values.get(property);
		if (v == null)
			throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + owner);
		return property.m_61709_().cast(v);
	}

	public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
		if (!values.containsKey(property))
			throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + owner);
		if (!property.m_6908_().contains(value))
			throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + owner);
		Map<Property<?>, Comparable<?>> next = new HashMap<>(values);
		next.put(property, value);
		return definition.with(Map.copyOf(next));
	}

	@Override
	public String toString() {
		return values.isEmpty() ? String.valueOf(owner) : owner + values.toString();
	}
}
