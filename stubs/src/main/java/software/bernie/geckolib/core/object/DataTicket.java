// Stand-in for GeckoLib 4's software.bernie.geckolib.core.object.DataTicket (small working replacement, see README).
package software.bernie.geckolib.core.object;

public record DataTicket<D>(String id, Class<? extends D> objectType) {
}
