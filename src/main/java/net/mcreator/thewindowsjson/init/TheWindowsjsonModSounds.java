/*
 * Declares the mod's sound events through one Forge DeferredRegister keyed to the the_windowsjson
 * namespace. Each static field registers a path together with a supplier that builds the
 * SoundEvent via SoundEvent.m_262824_ from a ResourceLocation with that same namespace and path.
 * The supplier runs only when the register fills the game registry, and the field's get() yields
 * the result after that. Other code reaches a sound through its field or, as WindowMusicItem does,
 * by looking up its namespace:path string.
 */
package net.mcreator.thewindowsjson.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class TheWindowsjsonModSounds {
	/**
	 * Nothing listed here reaches the game until REGISTRY is registered on the mod event bus. The
	 * namespace given here must match the one hard-coded in every ResourceLocation below, or a
	 * sound's registry key and its own location would disagree.
	 */
	public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS,
			"the_windowsjson");
	/**
	 * The registry path and the ResourceLocation path are written twice and must stay identical;
	 * for example "the_window_freedom" both names the entry the_windowsjson:the_window_freedom and
	 * is the location passed to m_262824_.
	 */
	public static final RegistryObject<SoundEvent> THE_WINDOW_FREEDOM = REGISTRY.register("the_window_freedom",
			() -> SoundEvent
					.m_262824_(new ResourceLocation("the_windowsjson", "the_window_freedom")));
	public static final RegistryObject<SoundEvent> WINDOWSTEP = REGISTRY.register("windowstep",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_windowsjson", "windowstep")));
	public static final RegistryObject<SoundEvent> WINDOWSERROR = REGISTRY.register("windowserror",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_windowsjson", "windowserror")));
	/**
	 * WindowMusicItem fetches this entry by the literal string "the_windowsjson:windowmusic", so
	 * renaming this path means changing that string too.
	 */
	public static final RegistryObject<SoundEvent> WINDOWMUSIC = REGISTRY.register("windowmusic",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_windowsjson", "windowmusic")));
	public static final RegistryObject<SoundEvent> DOOR = REGISTRY.register("door",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_windowsjson", "door")));
	/**
	 * The five corrupted_N entries differ only in their numeric suffix, and each field name
	 * carries the same number as its path.
	 */
	public static final RegistryObject<SoundEvent> CORRUPTED_1 = REGISTRY.register("corrupted_1",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_windowsjson", "corrupted_1")));
	public static final RegistryObject<SoundEvent> CORRUPTED_2 = REGISTRY.register("corrupted_2",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_windowsjson", "corrupted_2")));
	public static final RegistryObject<SoundEvent> CORRUPTED_3 = REGISTRY.register("corrupted_3",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_windowsjson", "corrupted_3")));
	public static final RegistryObject<SoundEvent> CORRUPTED_4 = REGISTRY.register("corrupted_4",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_windowsjson", "corrupted_4")));
	public static final RegistryObject<SoundEvent> CORRUPTED_5 = REGISTRY.register("corrupted_5",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_windowsjson", "corrupted_5")));
	public static final RegistryObject<SoundEvent> CORRUPTED_SOUND_CHASE = REGISTRY.register("corrupted_sound_chase",
			() -> SoundEvent
					.m_262824_(new ResourceLocation("the_windowsjson", "corrupted_sound_chase")));
	/**
	 * These paths contain hyphens and a trailing underscore, which ResourceLocation allows in
	 * paths, and they differ from the field names: WINDOWFRAZA_1 maps to the path
	 * the_windowfraza-_1_. Code refers to the field while resources refer to the path.
	 */
	public static final RegistryObject<SoundEvent> WINDOWFRAZA_1 = REGISTRY.register("the_windowfraza-_1_",
			() -> SoundEvent.m_262824_(new ResourceLocation(
					"the_windowsjson", "the_windowfraza-_1_")));
	public static final RegistryObject<SoundEvent> WINDOWFRAZA_2 = REGISTRY.register("the_windowfraza-_2_",
			() -> SoundEvent.m_262824_(new ResourceLocation(
					"the_windowsjson", "the_windowfraza-_2_")));
	public static final RegistryObject<SoundEvent> WINDOWFRAZA_3 = REGISTRY.register("the_windowfraza-_3_",
			() -> SoundEvent.m_262824_(new ResourceLocation(
					"the_windowsjson", "the_windowfraza-_3_")));
	public static final RegistryObject<SoundEvent> WINDOWFRAZA_4 = REGISTRY.register("the_windowfraza-_4_",
			() -> SoundEvent.m_262824_(new ResourceLocation(
					"the_windowsjson", "the_windowfraza-_4_")));
	public static final RegistryObject<SoundEvent> WINDOWFRAZA_5 = REGISTRY.register("the_windowfraza-_5_",
			() -> SoundEvent.m_262824_(new ResourceLocation(
					"the_windowsjson", "the_windowfraza-_5_")));
	public static final RegistryObject<SoundEvent> WINDOWFRAZA_6 = REGISTRY.register("the_windowfraza-_6_",
			() -> SoundEvent.m_262824_(new ResourceLocation(
					"the_windowsjson", "the_windowfraza-_6_")));
	public static final RegistryObject<SoundEvent> WINDOWFRAZA_7 = REGISTRY.register("the_windowfraza-_7_",
			() -> SoundEvent.m_262824_(new ResourceLocation(
					"the_windowsjson", "the_windowfraza-_7_")));
	public static final RegistryObject<SoundEvent> WINDOWFRAZA_8 = REGISTRY.register("the_windowfraza-_8_",
			() -> SoundEvent.m_262824_(new ResourceLocation(
					"the_windowsjson", "the_windowfraza-_8_")));
	/**
	 * From here the field name puts an underscore before the digit that the path lacks:
	 * HORROR_SOUND_1 registers horror_sound1, so searching for a field name will not find the path
	 * string.
	 */
	public static final RegistryObject<SoundEvent> HORROR_SOUND_1 = REGISTRY.register("horror_sound1",
			() -> SoundEvent.m_262824_(new ResourceLocation(
					"the_windowsjson", "horror_sound1")));
	public static final RegistryObject<SoundEvent> HORROR_SOUND_2 = REGISTRY.register("horror_sound2",
			() -> SoundEvent.m_262824_(new ResourceLocation(
					"the_windowsjson", "horror_sound2")));
	public static final RegistryObject<SoundEvent> HORROR_SOUND_3 = REGISTRY.register("horror_sound3",
			() -> SoundEvent.m_262824_(new ResourceLocation(
					"the_windowsjson", "horror_sound3")));
	public static final RegistryObject<SoundEvent> HORROR_SOUND_4 = REGISTRY.register("horror_sound4",
			() -> SoundEvent.m_262824_(new ResourceLocation(
					"the_windowsjson", "horror_sound4")));
	public static final RegistryObject<SoundEvent> HORROR_SOUND_5 = REGISTRY.register("horror_sound5",
			() -> SoundEvent.m_262824_(new ResourceLocation(
					"the_windowsjson", "horror_sound5")));
	public static final RegistryObject<SoundEvent> HORROR_SOUND_6 = REGISTRY.register("horror_sound6",
			() -> SoundEvent.m_262824_(new ResourceLocation(
					"the_windowsjson", "horror_sound6")));
	public static final RegistryObject<SoundEvent> HORROR_SOUND_7 = REGISTRY.register("horror_sound7",
			() -> SoundEvent.m_262824_(new ResourceLocation(
					"the_windowsjson", "horror_sound7")));
	public static final RegistryObject<SoundEvent> HORROR_SOUND_8 = REGISTRY.register("horror_sound8",
			() -> SoundEvent.m_262824_(new ResourceLocation(
					"the_windowsjson", "horror_sound8")));
	/**
	 * Last entry. A new sound follows the same pattern: a register call whose supplier repeats the
	 * path under the same namespace.
	 */
	public static final RegistryObject<SoundEvent> HORROR_SMILE_SOUND = REGISTRY.register("horror_smile_sound",
			() -> SoundEvent.m_262824_(new ResourceLocation(
					"the_windowsjson", "horror_smile_sound")));
}
