// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.LivingEntity (host stand-in, see README).
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class LivingEntity extends Entity {
	private final AttributeMap attributes;
	private final Map<MobEffect, MobEffectInstance> activeEffects = new HashMap<>();
	private float health;
	protected boolean f_20890_;
	public int f_20919_;
	public float f_20883_, f_20884_, f_20885_, f_20886_;
	private ItemStack mainHand = ItemStack.f_41583_;
	private ItemStack offHand = ItemStack.f_41583_;
	protected ItemStack f_20935_ = ItemStack.f_41583_;
	private InteractionHand usedHand = InteractionHand.MAIN_HAND;
	private BlockPos sleepingPos;

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
		this.attributes = new AttributeMap(DefaultAttributes.m_22297_(type));
		this.health = m_21233_();
	}

	@Override
	protected void m_8097_() {
	}

	public static AttributeSupplier.Builder m_21183_() {
		return AttributeSupplier.m_22244_().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22279_);
	}

	public double m_21133_(Attribute attribute) {
		return attributes.m_22181_(attribute);
	}

	public float m_21223_() {
		return health;
	}

	public void m_21153_(float health) {
		this.health = Math.max(0.0F, Math.min(health, m_21233_()));
	}

	public float m_21233_() {
		return (float) m_21133_(Attributes.f_22276_);
	}

	public boolean m_21224_() {
		return m_21223_() <= 0.0F;
	}

	public boolean m_6162_() {
		return false;
	}

	@Override
	public boolean m_6084_() {
		return !m_213877_() && m_21223_() > 0.0F;
	}

	@Override
	public void m_8119_() {
		if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this)))
			return;
		super.m_8119_();
		// aiStep runs only off the client here, while the game's tick calls it on both sides.
		if (!m_213877_() && !m_9236_().m_5776_())
			m_8107_();
	}

	@Override
	public void m_6075_() {
		super.m_6075_();
		f_20884_ = f_20883_;
		f_20886_ = f_20885_;
		if (!m_9236_().m_5776_())
			tickEffects();
		if (m_21224_() && !m_213877_())
			m_6153_();
	}

	public void m_8107_() {
		if (!m_21224_())
			moveByDelta();
	}

	protected void m_6153_() {
		f_20919_++;
		// Removal comes without the death-smoke entity event the game broadcasts first.
		if (f_20919_ >= 20 && !m_9236_().m_5776_() && !m_213877_())
			m_142687_(RemovalReason.KILLED);
	}

	protected void m_21226_() {
	}

	private void tickEffects() {
		Iterator<MobEffectInstance> it = activeEffects.values().iterator();
		while (it.hasNext()) {
			if (!it.next().m_19552_(this, null))
				it.remove();
		}
	}

	public boolean m_7292_(MobEffectInstance instance) {
		return m_147207_(instance, null);
	}

	public boolean m_147207_(MobEffectInstance instance, Entity source) {
		MobEffectInstance old = activeEffects.get(instance.m_19544_());
		if (old == null) {
			activeEffects.put(instance.m_19544_(), new MobEffectInstance(instance));
			return true;
		}
		return old.m_19558_(instance);
	}

	public boolean m_21195_(MobEffect effect) {
		return activeEffects.remove(effect) != null;
	}

	public boolean m_21219_() {
		boolean any = !activeEffects.isEmpty();
		activeEffects.clear();
		return any;
	}

	public boolean m_21023_(MobEffect effect) {
		return activeEffects.containsKey(effect);
	}

	public MobEffectInstance m_21124_(MobEffect effect) {
		return activeEffects.get(effect);
	}

	public Collection<MobEffectInstance> m_21220_() {
		return activeEffects.values();
	}

	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		// No LivingAttackEvent is posted and there is no invulnerability window, so each hit
		// counts in full, while the game, for half a second after a hit, counts only what exceeds
		// it.
		if (m_6673_(source) || m_9236_().m_5776_() || m_21224_())
			return false;
		if (m_5803_())
			m_5796_();
		m_6475_(source, amount);
		if (m_21224_()) {
			if (m_5592_() != null)
				m_5496_(m_5592_(), 1.0F, 1.0F);
			m_6667_(source);
		} else if (m_7975_(source) != null) {
			m_5496_(m_7975_(source), 1.0F, 1.0F);
		}
		return true;
	}

	protected void m_6475_(DamageSource source, float amount) {
		if (m_6673_(source))
			return;
		LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
		if (MinecraftForge.EVENT_BUS.post(event))
			return;
		// Armour, resistance and absorption don't cut the amount and no LivingDamageEvent is
		// posted, unlike the game.
		if (event.getAmount() > 0)
			m_21153_(m_21223_() - event.getAmount());
	}

	public void m_6667_(DamageSource source) {
		if (m_213877_() || f_20890_)
			return;
		if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) {
			// A cancelled death raises health from zero to one here; the game's die leaves it
			// unchanged.
			if (m_21223_() <= 0.0F)
				m_21153_(1.0F);
			return;
		}
		f_20890_ = true;
		m_20124_(Pose.DYING);
	}

	@Override
	public void m_6074_() {
		m_6469_(m_269291_().m_269264_(), Float.MAX_VALUE);
	}

	/**
	 * Does nothing; the game pushes the entity away.
	 */
	public void m_147240_(double strength, double x, double z) {
	}

	public boolean m_7327_(Entity target) {
		// The game's LivingEntity deals no damage here; only Mob's version does.
		float damage = (float) m_21133_(Attributes.f_22281_);
		return target.m_6469_(m_269291_().m_269333_(this), damage);
	}

	public boolean m_142582_(Entity other) {
		if (other.m_9236_() != m_9236_())
			return false;
		Vec3 from = new Vec3(m_20185_(), m_20188_(), m_20189_());
		Vec3 to = new Vec3(other.m_20185_(), other.m_20188_(), other.m_20189_());
		double dist = Math.sqrt(from.m_82557_(to));
		if (dist > 128.0D)
			return false;
		int steps = (int) Math.ceil(dist * 4.0D);
		for (int i = 1; i < steps; i++) {
			double t = (double) i / steps;
			BlockPos p = BlockPos.m_274561_(from.f_82479_ + (to.f_82479_ - from.f_82479_) * t, from.f_82480_ + (to.f_82480_ - from.f_82480_) * t,
					from.f_82481_ + (to.f_82481_ - from.f_82481_) * t);
			if (isSolidAt(p))
				return false;
		}
		return true;
	}

	@Override
	public boolean m_6094_() {
		return m_6084_();
	}

	protected void m_7324_(Entity other) {
		other.m_7334_(this);
	}

	@Override
	public float m_6080_() {
		return f_20885_;
	}

	@Override
	public void m_5616_(float yaw) {
		f_20885_ = yaw;
	}

	@Override
	public void m_5618_(float yaw) {
		f_20883_ = yaw;
	}

	public MobType m_6336_() {
		return MobType.f_21640_;
	}

	public SoundEvent m_7975_(DamageSource source) {
		return SoundEvents.f_11915_;
	}

	public SoundEvent m_5592_() {
		return SoundEvents.f_11910_;
	}

	public void m_21008_(InteractionHand hand, ItemStack stack) {
		if (hand == InteractionHand.MAIN_HAND)
			setMainHand(stack);
		else
			offHand = stack;
	}

	protected void setMainHand(ItemStack stack) {
		mainHand = stack;
	}

	public ItemStack m_21205_() {
		return mainHand;
	}

	public ItemStack m_21206_() {
		return offHand;
	}

	public boolean m_6117_() {
		return !f_20935_.m_41619_();
	}

	public ItemStack m_21211_() {
		return f_20935_;
	}

	public InteractionHand m_7655_() {
		return usedHand;
	}

	public void m_5810_() {
		f_20935_ = ItemStack.f_41583_;
	}

	public boolean m_21254_() {
		return m_6117_() && f_20935_.m_150930_(Items.f_42740_);
	}

	/**
	 * Does nothing; the game starts using the item in that hand.
	 */
	public void m_21190_(InteractionHand hand) {
	}

	public boolean m_5803_() {
		return sleepingPos != null;
	}

	public void m_5802_(BlockPos pos) {
		sleepingPos = pos;
		m_20124_(Pose.SLEEPING);
		m_6034_(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.6875D, pos.m_123343_() + 0.5D);
		m_20256_(Vec3.f_82478_);
	}

	public void m_5796_() {
		if (sleepingPos != null) {
			m_6034_(sleepingPos.m_123341_() + 0.5D, sleepingPos.m_123342_() + 1.0D, sleepingPos.m_123343_() + 0.5D);
			sleepingPos = null;
			m_20124_(Pose.STANDING);
		}
	}
}
