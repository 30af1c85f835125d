/*
 * Registers six monster entity types, then hooks their one-time static setup and their attribute
 * sets into mod lifecycle events. Each type is described by an EntityType builder and passed to a
 * private helper that defers the build into the deferred registry, so the EntityType objects exist
 * only after Forge's registration phase. Both event handlers read those types or their classes
 * after that phase. The existing six appear in the field list, in init and in registerAttributes
 * alike, so a new type follows the same three places.
 */
package net.mcreator.thewindowsjson.init;

import net.mcreator.thewindowsjson.entity.CorruptedexeEntity;
import net.mcreator.thewindowsjson.entity.ERRORENTITYEntity;
import net.mcreator.thewindowsjson.entity.GuiltEntity;
import net.mcreator.thewindowsjson.entity.SmileEntity;
import net.mcreator.thewindowsjson.entity.TheWindowEntity;
import net.mcreator.thewindowsjson.entity.WindowEntityOneEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class TheWindowsjsonModEntities {
	public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES,
			"the_windowsjson");
	/**
	 * All six builders share tracking range 64, update interval 3 and velocity updates. The client
	 * factory has the client construct the entity through the same constructor reference.
	 */
	public static final RegistryObject<EntityType<CorruptedexeEntity>> CORRUPTEDEXE = register("corruptedexe",
			EntityType.Builder.<CorruptedexeEntity>m_20704_(CorruptedexeEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(CorruptedexeEntity::new).m_20719_().m_20699_(0.6f, 1.8f));
	/**
	 * Only this type passes 1.2f and 6.9f to m_20699_; the other five pass 0.6f and 1.8f.
	 */
	public static final RegistryObject<EntityType<TheWindowEntity>> THE_WINDOW = register("the_window",
			EntityType.Builder.<TheWindowEntity>m_20704_(TheWindowEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(TheWindowEntity::new).m_20719_().m_20699_(1.2f, 6.9f));
	public static final RegistryObject<EntityType<WindowEntityOneEntity>> WINDOW_ENTITY_ONE = register(
			"window_entity_one",
			EntityType.Builder.<WindowEntityOneEntity>m_20704_(WindowEntityOneEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(WindowEntityOneEntity::new).m_20719_().m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<SmileEntity>> SMILE = register("smile",
			EntityType.Builder.<SmileEntity>m_20704_(SmileEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(SmileEntity::new).m_20719_().m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<GuiltEntity>> GUILT = register("guilt",
			EntityType.Builder.<GuiltEntity>m_20704_(GuiltEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(GuiltEntity::new).m_20719_().m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<ERRORENTITYEntity>> ERRORENTITY = register("errorentity",
			EntityType.Builder.<ERRORENTITYEntity>m_20704_(ERRORENTITYEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(ERRORENTITYEntity::new).m_20719_().m_20699_(0.6f, 1.8f));

	/**
	 * The builder is made eagerly when the field initialises, but m_20712_ runs with the registry
	 * name only inside the supplier, when Forge registers entity types. The cast narrows the
	 * result back to EntityType<T>.
	 */
	private static <T extends Entity> RegistryObject<EntityType<T>> register(String registryname,
			EntityType.Builder<T> entityTypeBuilder) {
		return REGISTRY.register(registryname, () -> (EntityType<T>) entityTypeBuilder.m_20712_(registryname));
	}

	/**
	 * enqueueWork holds the six init calls until after the parallel common-setup phase. It then
	 * runs them on the main thread, one after another, in the order listed.
	 */
	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		event.enqueueWork(() -> {
			CorruptedexeEntity.init();
			TheWindowEntity.init();
			WindowEntityOneEntity.init();
			SmileEntity.init();
			GuiltEntity.init();
			ERRORENTITYEntity.init();
		});
	}

	/**
	 * Maps each registered type to the built form of its createAttributes result. The get() calls
	 * rely on entity types already being registered when this mod-bus event fires.
	 */
	@SubscribeEvent
	public static void registerAttributes(EntityAttributeCreationEvent event) {
		event.put(CORRUPTEDEXE.get(), CorruptedexeEntity.createAttributes().m_22265_());
		event.put(THE_WINDOW.get(), TheWindowEntity.createAttributes().m_22265_());
		event.put(WINDOW_ENTITY_ONE.get(), WindowEntityOneEntity.createAttributes().m_22265_());
		event.put(SMILE.get(), SmileEntity.createAttributes().m_22265_());
		event.put(GUILT.get(), GuiltEntity.createAttributes().m_22265_());
		event.put(ERRORENTITY.get(), ERRORENTITYEntity.createAttributes().m_22265_());
	}
}
