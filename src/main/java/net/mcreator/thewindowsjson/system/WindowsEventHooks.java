/*
 * Registers one instance on the Forge event bus and reacts to player, block and animal events.
 * Much of this is driven by flags in each entity's persistent data. Several flags are one-shot:
 * the handler that acts on the flag clears it, so the trap fires once per setting. Random rolls
 * use the level's random source. Delayed follow-ups go through WindowsEventsManager.schedule with
 * a tick delay.
 */
package net.mcreator.thewindowsjson.system;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class WindowsEventHooks {

    /**
     * Prevents a second registration. A second subscriber instance would run every handler twice
     * per event.
     */
    private static boolean initialized = false;

    private WindowsEventHooks() {
    }

    public static void init() {
        if (!initialized) {
            initialized = true;
            MinecraftForge.EVENT_BUS.register(new WindowsEventHooks());
        }
    }

    @SubscribeEvent
    public void breakBlock(BlockEvent.BreakEvent e) {
        if (!(e.getPlayer() instanceof ServerPlayer p)) return;
        if (!(e.getLevel() instanceof ServerLevel l)) return;

        // Only while no_drop is unset, 1 break in 18 triggers action event 10 and skips the rest.
        // While the flag is set, this roll is not made.
        if (!p.getPersistentData().m_128471_("the_windowsjson_no_drop") && l.f_46441_.m_188503_(18) == 0) {
            WindowsEventsManager.triggerActionEvent(p, 10);
            return;
        }

        // Item-Drop-Falle Logik
        if (p.getPersistentData().m_128471_("the_windowsjson_no_drop")) {
            // Cancelling stops the normal break. The block is then set directly to
            // Blocks.f_50016_'s default state, after level event 2001 plays with the broken
            // state's id.
            e.setCanceled(true);
            p.getPersistentData().m_128379_("the_windowsjson_no_drop", false);
            l.m_46796_(2001, e.getPos(), Block.m_49956_(e.getState()));
            l.m_7731_(e.getPos(), Blocks.f_50016_.m_49966_(), 3);
            return;
        }

        // Diamant-Falle Logik
        if (e.getState().m_60713_(Blocks.f_50090_)) {
            long[] trap = p.getPersistentData().m_128467_("windows_diamond_trap");
            // A missing or wrong-length trap array fails the length check. Only a block at exactly
            // the stored x, y and z springs the trap, which then removes itself.
            if (trap.length == 3 && trap[0] == e.getPos().m_123341_() && trap[1] == e.getPos().m_123342_()
                    && trap[2] == e.getPos().m_123343_()) {
                p.getPersistentData().m_128473_("windows_diamond_trap");
                l.m_7731_(e.getPos(), Blocks.f_50016_.m_49966_(), 3);
                net.minecraft.world.entity.LightningBolt bolt = EntityType.f_20465_
                        .m_20615_(l);
                if (bolt != null) {
                    bolt.m_6027_(e.getPos().m_123341_() + 0.5, e.getPos().m_123342_(),
                            e.getPos().m_123343_() + 0.5);
                    l.m_7967_(bolt);
                }
                p.m_213846_(Component.m_237113_("You don't deserve it."));
                e.setCanceled(true);
            }
        }
    }

    @SubscribeEvent
    public void interact(PlayerInteractEvent e) {
        if (!(e.getEntity() instanceof ServerPlayer p)) return;
        if (!(p.m_9236_() instanceof ServerLevel l)) return;
        BlockPos pos = e.getPos();

        // Command-Block Falle Logik
        if (l.m_8055_(pos).m_60713_(Blocks.f_50272_) && p.getPersistentData().m_128471_("windows_command_trap")) {
            p.getPersistentData().m_128473_("windows_command_trap");
            l.m_254849_(null, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, 8.0f,
                    Level.ExplosionInteraction.TNT);
            e.setCanceled(true);
        }
    }

    @SubscribeEvent
    public void sleep(PlayerSleepInBedEvent e) {
        if (!(e.getEntity() instanceof ServerPlayer p)) return;
        if (!(p.m_9236_() instanceof ServerLevel l)) return;
        if (!isNight(p)) return;

        // Sleep-Logik
        if (l.f_46441_.m_188503_(5) == 0) {
            WindowsEventsManager.triggerActionEvent(p, 24);
            e.setResult(net.minecraft.world.entity.player.Player.BedSleepingProblem.OTHER_PROBLEM);
            return;
        }
        if (l.f_46441_.m_188503_(7) == 0) {
            WindowsEventsManager.triggerActionEvent(p, 37);
            e.setResult(net.minecraft.world.entity.player.Player.BedSleepingProblem.OTHER_PROBLEM);
        }
    }

    @SubscribeEvent
    public void placeBlock(BlockEvent.EntityPlaceEvent e) {
        if (!(e.getEntity() instanceof ServerPlayer p)) return;
        if (!(e.getLevel() instanceof ServerLevel l)) return;

        if (e.getState().m_60713_(Blocks.f_50081_) || e.getState().m_60713_(Blocks.f_50082_)) {
            // Type 10 asks for a list of compounds. The list is put back afterwards so that a list
            // newly made for a missing key is stored.
            ListTag list = p.getPersistentData().m_128437_("windows_player_torches", 10);
            CompoundTag t = new CompoundTag();
            t.m_128405_("x", e.getPos().m_123341_());
            t.m_128405_("y", e.getPos().m_123342_());
            t.m_128405_("z", e.getPos().m_123343_());
            list.add(t);
            p.getPersistentData().m_128365_("windows_player_torches", list);
        }

        // Schild-Korruption Logik
        if (!(l.m_7702_(e.getPos()) instanceof SignBlockEntity)) return;
        // windows_sign_corrupt forces corruption and is not cleared here, so it applies to every
        // sign placed while it is set. Without the flag, 1 sign in 8 is corrupted.
        if (p.getPersistentData().m_128471_("windows_sign_corrupt") || l.f_46441_.m_188503_(8) == 0) {
            // The position is copied to an immutable one because the lambda runs 40 ticks later;
            // by then the sign may be gone, so the block entity is checked again.
            BlockPos pos = e.getPos().m_7949_();
            WindowsEventsManager.schedule(40, () -> {
                if (!(l.m_7702_(pos) instanceof SignBlockEntity sign))
                    return;
                corruptSign(l, pos, sign);
            });
        }
    }

    public static void corruptSign(net.minecraft.server.level.ServerLevel l, net.minecraft.core.BlockPos pos,
            net.minecraft.world.level.block.entity.SignBlockEntity sign) {
        net.minecraft.world.level.block.entity.SignText front = sign.m_277142_();
        net.minecraft.world.level.block.entity.SignText back = sign.m_277159_();
        // Every line on both sides gets the same text. Each m_276913_ call returns a new SignText,
        // so the result must be reassigned.
        for (int i = 0; i < 4; i++) {
            front = front.m_276913_(i, net.minecraft.network.chat.Component.m_237113_("Delete the world"));
            back = back.m_276913_(i, net.minecraft.network.chat.Component.m_237113_("Delete the world"));
        }
        sign.m_276956_(front, true);
        sign.m_276956_(back, false);
        sign.m_6596_();
        // Notifies the level of an unchanged state at pos, with flag 3, so the edited text
        // propagates.
        l.m_7260_(pos, l.m_8055_(pos), l.m_8055_(pos), 3);
    }

    @SubscribeEvent
    public void openContainer(PlayerContainerEvent.Open e) {
        if (!(e.getEntity() instanceof ServerPlayer p) || !p.getPersistentData().m_128471_("windows_chest_wait"))
            return;
        if (!(e.getContainer() instanceof net.minecraft.world.inventory.ChestMenu menu))
            return;

        // The flag is cleared before the swap, so only one chest opening is affected.
        p.getPersistentData().m_128379_("windows_chest_wait", false);
        net.minecraft.world.Container container = menu.m_39261_();
        java.util.List<net.minecraft.world.item.ItemStack> saved = new java.util.ArrayList<>();
        // Copies are saved in slot order, so saved index i matches slot i. Each non-empty slot
        // then shows a stack of Items.f_42413_ instead.
        for (int i = 0; i < container.m_6643_(); i++) {
            saved.add(container.m_8020_(i).m_41777_());
            if (!saved.get(i).m_41619_())
                container.m_6836_(i, new net.minecraft.world.item.ItemStack(net.minecraft.world.item.Items.f_42413_));
        }
        container.m_6596_();
        p.f_36096_.m_38946_();
        // After 50 ticks, a slot is restored only if it was non-empty and still holds
        // Items.f_42413_, so items the player moved in the meantime are not overwritten. The loop
        // stops at the shorter of the two sizes.
        WindowsEventsManager.schedule(50, () -> {
            for (int i = 0; i < saved.size() && i < container.m_6643_(); i++)
                if (!saved.get(i).m_41619_() && container.m_8020_(i).m_150930_(net.minecraft.world.item.Items.f_42413_))
                    container.m_6836_(i, saved.get(i));
            container.m_6596_();
            if (p.f_36096_ != null)
                p.f_36096_.m_38946_();
        });
    }

    @SubscribeEvent
    public void animalTick(net.minecraftforge.event.entity.living.LivingEvent.LivingTickEvent e) {
        if (!(e.getEntity() instanceof net.minecraft.world.entity.animal.Animal animal)) return;
        if (!(animal.m_9236_() instanceof net.minecraft.server.level.ServerLevel l)) return;
        if (!animal.getPersistentData().m_128471_("windows_hostile"))
            return;
        long until = animal.getPersistentData().m_128454_("windows_hostile_until");
        // Once game time passes windows_hostile_until, the flag is cleared, the target is dropped
        // and m_21561_(false) is applied.
        if (l.m_46467_() > until) {
            animal.getPersistentData().m_128379_("windows_hostile", false);
            animal.m_6710_(null);
            animal.m_21561_(false);
            return;
        }
        java.util.UUID id = animal.getPersistentData().m_128403_("windows_hostile_target")
                ? animal.getPersistentData().m_128342_("windows_hostile_target")
                : null;
        // Without a stored UUID, or with no living player for it in this level, the animal does
        // nothing until expiry.
        net.minecraft.world.entity.player.Player target = id == null ? null : l.m_46003_(id);
        if (target != null && target.m_6084_()) {
            animal.m_21573_().m_5624_(target, 1.35);
            animal.m_21563_().m_24960_(target, 40.0F, 40.0F);
            animal.m_6710_(target);
            // A hit lands only when f_19797_ is a multiple of 10 and m_20280_ to the target is at
            // most 4.0, dealing 2.0 each time.
            if (animal.m_20280_(target) <= 4.0 && animal.f_19797_ % 10 == 0) {
                target.m_6469_(l.m_269111_().m_269333_(animal), 2.0F);
            }
        }
    }

    @SubscribeEvent
    public void login(PlayerEvent.PlayerLoggedInEvent e) {
        if (!(e.getEntity() instanceof ServerPlayer p))
            return;
        // These permanent flags are never cleared here, so their marks are reapplied at every
        // login.
        if (p.getPersistentData().m_128471_("windows_old_pack"))
            WindowsEvents_03.PermanentEvents.markOldTextures(p);
        if (p.getPersistentData().m_128471_("windows_broken_sun"))
            WindowsEvents_03.PermanentEvents.markBrokenSun(p);
    }

    @SubscribeEvent
    public void pickup(PlayerEvent.ItemPickupEvent e) {
        if (!(e.getEntity() instanceof ServerPlayer p))
            return;
        // Any pickup ends the no_drop trap, so it lasts until the next flagged break or pickup,
        // whichever comes first.
        if (!p.getPersistentData().m_128471_("the_windowsjson_no_drop"))
            return;
        p.getPersistentData().m_128379_("the_windowsjson_no_drop", false);
    }

    private boolean isNight(ServerPlayer p) {
        // Uses day time modulo 24000, with both ends of the range inclusive. For example, 36000
        // gives 12000, which is not night, while 37000 gives 13000, which is.
        long time = p.m_9236_().m_46468_() % 24000L;
        return time >= 12500 && time <= 23000;
    }
}
