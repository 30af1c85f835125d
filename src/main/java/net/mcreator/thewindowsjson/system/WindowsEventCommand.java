/*
 * Registers "/windows event <id>" for sources that pass the level-2 check. The id and the
 * executing player go to one of three event classes, chosen by id range.
 */
package net.mcreator.thewindowsjson.system;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_windowsjson")
public final class WindowsEventCommand {
    private WindowsEventCommand() {}

    @SubscribeEvent
    public static void onRegisterCommands(final RegisterCommandsEvent event) {
        register(event.getDispatcher());
    }

    private static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("windows")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("event")
                        .then(Commands.m_82129_("id", IntegerArgumentType.integer(1, 80)).executes(context -> {
                            ServerPlayer player = context.getSource().m_81375_();
                            int id = IntegerArgumentType.getInteger(context, "id");
                            // Ids 1–30 go to WindowsEvents_01, 31–60 to WindowsEvents_02, and
                            // 61–80 to WindowsEvents_03. For example, id 45 runs
                            // WindowsEvents_02.execute(45, ...), passing the player's level from
                            // m_284548_.
                            if (id <= 30) WindowsEvents_01.execute(id, player, player.m_284548_());
                            else if (id <= 60) WindowsEvents_02.execute(id, player, player.m_284548_());
                            else WindowsEvents_03.execute(id, player, player.m_284548_());
                            // Returns 1 as the command result whatever the event did.
                            return 1;
                        }))));
    }
}
