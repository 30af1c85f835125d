// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.player.Player (host stand-in, see README).
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
	public final List<String> chatLog = new ArrayList<>();
	public final List<String> actionBarLog = new ArrayList<>();
	public final List<String> soundLog = new ArrayList<>();
	private final GameProfile gameProfile;
	private final Inventory inventory = new Inventory(this);
	private final Abilities abilities = new Abilities();
	protected FoodData f_36097_ = new FoodData();
	public final InventoryMenu f_36095_;
	public AbstractContainerMenu f_36096_;
	protected boolean spectator;
	public int sleepCounter; // ticks asleep, up to 100

	public enum BedSleepingProblem {
		OTHER_PROBLEM
	}

	public Player(Level level, BlockPos pos, float yaw, GameProfile profile) {
		super(EntityType.f_20532_, level);
		this.gameProfile = profile;
		this.f_19820_ = profile.getId();
		this.f_36095_ = new InventoryMenu(inventory, !level.m_5776_(), this);
		this.f_36096_ = f_36095_;
		m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, yaw, 0.0F);
	}

	public static AttributeSupplier.Builder m_36340_() {
		return LivingEntity.m_21183_().m_22268_(Attributes.f_22281_, 1.0D).m_22268_(Attributes.f_22279_, 0.1D).m_22266_(Attributes.f_22283_)
				.m_22266_(Attributes.f_22286_);
	}

	public GameProfile m_36316_() {
		return gameProfile;
	}

	@Override
	public Component m_7755_() {
		return Component.m_237113_(gameProfile.getName());
	}

	public Inventory m_150109_() {
		return inventory;
	}

	public Abilities m_150110_() {
		return abilities;
	}

	public FoodData m_36324_() {
		return f_36097_;
	}

	@Override
	public ItemStack m_21205_() {
		return inventory.m_36056_();
	}

	@Override
	protected void setMainHand(ItemStack stack) {
		inventory.f_35974_.set(inventory.f_35977_, stack);
	}

	@Override
	public ItemStack m_21206_() {
		return inventory.f_35976_.get(0);
	}

	@Override
	public void m_21008_(net.minecraft.world.InteractionHand hand, ItemStack stack) {
		if (hand == net.minecraft.world.InteractionHand.OFF_HAND)
			inventory.f_35976_.set(0, stack);
		else
			setMainHand(stack);
	}

	public java.util.OptionalInt m_5893_(net.minecraft.world.MenuProvider provider) {
		return java.util.OptionalInt.empty();
	}

	public void m_6915_() {
		f_36096_ = f_36095_;
	}

	/**
	 * Minecraft's base Player ignores this call; this stub adds the text to actionBarLog or
	 * chatLog.
	 */
	public void m_5661_(Component message, boolean actionBar) {
		(actionBar ? actionBarLog : chatLog).add(message.getString());
	}

	@Override
	public void m_213846_(Component message) {
		chatLog.add(message.getString());
	}

	/**
	 * Minecraft's base Player does nothing here; this stub logs the sound id.
	 */
	public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) {
		soundLog.add(sound.m_11660_().toString());
	}

	@Override
	public void m_5496_(SoundEvent sound, float volume, float pitch) {
		m_9236_().m_6263_(this, m_20185_(), m_20186_(), m_20189_(), sound, m_5720_(), volume, pitch);
	}

	/**
	 * Fixed sound whatever the source, which Minecraft uses to choose it.
	 */
	@Override
	public SoundEvent m_7975_(net.minecraft.world.damagesource.DamageSource source) {
		return net.minecraft.sounds.SoundEvents.f_12323_;
	}

	@Override
	public SoundSource m_5720_() {
		return SoundSource.PLAYERS;
	}

	/**
	 * includeName is ignored, and the throw follows the look vector with none of Minecraft's
	 * random spread.
	 */
	public ItemEntity m_36176_(ItemStack stack, boolean includeName) {
		if (stack.m_41619_())
			return null;
		ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20188_() - 0.3D, m_20189_(), stack);
		item.m_32010_(40);
		item.m_20256_(m_20154_().m_82490_(0.3D));
		m_9236_().m_7967_(item);
		return item;
	}

	/**
	 * Only the attack damage attribute is dealt, without Minecraft's cooldown, critical, sweep,
	 * knockback or enchantment handling.
	 */
	public void m_5706_(Entity target) {
		if (target == this || !target.m_6084_())
			return;
		float damage = (float) m_21133_(Attributes.f_22281_);
		target.m_6469_(m_269291_().m_269075_(this), damage);
	}

	@Override
	public boolean m_5833_() {
		return spectator;
	}

	// A dead player set back to health is respawned in place (the host keeps the same player)
	@Override
	public void m_21153_(float health) {
		super.m_21153_(health);
		if (health > 0.0F && f_20890_) {
			f_20890_ = false;
			f_20919_ = 0;
			m_21219_();
			m_20095_();
			f_19789_ = 0.0F;
			m_20256_(net.minecraft.world.phys.Vec3.f_82478_);
			m_20124_(net.minecraft.world.entity.Pose.STANDING);
		}
	}

	/**
	 * Only counts ticks; Minecraft's LivingEntity removes the dead body after 20.
	 */
	@Override
	protected void m_6153_() {
		f_20919_++;
	}

	@Override
	public boolean m_6469_(net.minecraft.world.damagesource.DamageSource source, float amount) {
		if (abilities.f_35934_ && !source.m_276093_(net.minecraft.world.damagesource.DamageTypes.f_286979_))
			return false;
		return super.m_6469_(source, amount);
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		sleepCounter = m_5803_() ? Math.min(100, sleepCounter + 1) : 0;
		if (f_36096_ == null)
			f_36096_ = f_36095_;
	}
}
