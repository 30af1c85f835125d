// Stand-in for Forge 47's net.minecraftforge.eventbus.api.Cancelable (host stand-in, see README).
package net.minecraftforge.eventbus.api;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Inherited
public @interface Cancelable {
}
