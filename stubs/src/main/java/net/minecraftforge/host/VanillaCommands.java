// Stand-in host: Minecraft's own commands that the op player uses (summon, tp, time set, gamemode, give, weather), registered beside the mod's.
package net.minecraftforge.host;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

public class VanillaCommands {
	public static void register(CommandDispatcher<CommandSourceStack> d) {
		// Coordinates here are plain integers only, with no ~ or ^ forms and no NBT argument,
		// unlike the vanilla command.
		d.register(op("summon").then(Commands.m_82129_("entity", StringArgumentType.word()).then(xyz(c -> {
			ServerPlayer p = c.getSource().m_81375_();
			Entity e = find(ForgeRegistries.ENTITY_TYPES, c, "entity").m_20615_(p.m_9236_());
			if (e == null)
				throw new CommandSyntaxException("Unable to summon entity");
			e.m_6027_(arg(c, "x") + 0.5, arg(c, "y"), arg(c, "z") + 0.5);
			p.m_9236_().m_7967_(e);
			return ok(p, "Summoned new " + e.m_7755_().getString());
		}))));
		d.register(op("tp").then(xyz(c -> {
			ServerPlayer p = c.getSource().m_81375_();
			p.f_8906_.m_9774_(arg(c, "x") + 0.5, arg(c, "y"), arg(c, "z") + 0.5, p.m_146908_(), p.m_146909_());
			return ok(p, "Teleported " + p.m_7755_().getString() + " to " + p.m_20185_() + ", " + p.m_20186_() + ", " + p.m_20189_());
		})));
		d.register(op("time").then(Commands.m_82127_("set").then(Commands.m_82129_("time", IntegerArgumentType.integer(0)).executes(c -> {
			for (ServerLevel level : c.getSource().m_81375_().f_8924_.m_129785_())
				level.m_8615_(arg(c, "time"));
			return ok(c.getSource().m_81375_(), "Set the time to " + arg(c, "time"));
		}))));
		// Neither branch changes the game mode: it only sets or clears the invulnerable ability
		// flag, unlike vanilla /gamemode.
		d.register(op("gamemode").then(mode("creative", true)).then(mode("survival", false)));
		// The player is matched by exact profile name among those online, with no selectors. The
		// count has no upper bound here.
		d.register(op("give").then(Commands.m_82129_("player", StringArgumentType.word()).then(Commands.m_82129_("item", StringArgumentType.word())
				.executes(c -> give(c, 1)).then(Commands.m_82129_("count", IntegerArgumentType.integer(1)).executes(c -> give(c, arg(c, "count")))))));
		d.register(op("weather").then(weather("clear", false, false)).then(weather("rain", true, false)).then(weather("thunder", true, true)));
	}

	private static LiteralArgumentBuilder<CommandSourceStack> op(String name) {
		return Commands.m_82127_(name).requires(s -> s.m_6761_(2));
	}

	private static RequiredArgumentBuilder<CommandSourceStack, Integer> xyz(Command<CommandSourceStack> command) {
		return Commands.m_82129_("x", IntegerArgumentType.integer())
				.then(Commands.m_82129_("y", IntegerArgumentType.integer()).then(Commands.m_82129_("z", IntegerArgumentType.integer()).executes(command)));
	}

	private static int arg(CommandContext<CommandSourceStack> c, String name) {
		return IntegerArgumentType.getInteger(c, name);
	}

	private static <T> T find(IForgeRegistry<T> registry, CommandContext<CommandSourceStack> c, String name) throws CommandSyntaxException {
		String id = StringArgumentType.getString(c, name);
		T value = null;
		try {
			value = registry.getValue(new ResourceLocation(id));
		} catch (IllegalArgumentException e) {
		}
		if (value == null)
			throw new CommandSyntaxException("Can't find element '" + id + "' of type '" + registry.getRegistryName() + "'");
		return value;
	}

	/**
	 * Feedback goes only to the acting player as a plain literal message. Vanilla sends translated
	 * feedback to the source and tells other operators.
	 */
	private static int ok(ServerPlayer player, String feedback) {
		player.m_213846_(Component.m_237113_(feedback));
		return 1;
	}

	private static LiteralArgumentBuilder<CommandSourceStack> mode(String name, boolean creative) {
		return Commands.m_82127_(name).executes(c -> {
			ServerPlayer p = c.getSource().m_81375_();
			p.m_150110_().f_35934_ = creative; // invulnerable
			return ok(p, "Set own game mode to " + name);
		});
	}

	/**
	 * The clear or rain time is fixed at 6000 ticks, and there is no duration argument as vanilla
	 * has.
	 */
	private static LiteralArgumentBuilder<CommandSourceStack> weather(String name, boolean rain, boolean thunder) {
		return Commands.m_82127_(name).executes(c -> {
			ServerPlayer p = c.getSource().m_81375_();
			p.f_8924_.m_129783_().m_8606_(rain ? 0 : 6000, rain ? 6000 : 0, rain, thunder);
			return ok(p, "Set the weather to " + name);
		});
	}

	private static int give(CommandContext<CommandSourceStack> c, int count) throws CommandSyntaxException {
		String name = StringArgumentType.getString(c, "player");
		ServerPlayer p = c.getSource().m_81375_().f_8924_.m_6846_().m_11314_().stream().filter(q -> q.m_36316_().getName().equals(name)).findFirst()
				.orElseThrow(() -> new CommandSyntaxException("No player was found"));
		Item item = find(ForgeRegistries.ITEMS, c, "item");
		ItemStack stack = new ItemStack(item, count);
		p.m_150109_().m_36054_(stack);
		p.m_36176_(stack, false); // what does not fit is dropped
		return ok(c.getSource().m_81375_(), "Gave " + count + " [" + item + "] to " + name);
	}
}
