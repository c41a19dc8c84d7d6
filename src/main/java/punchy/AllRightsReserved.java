package punchy;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/** The rights notice carried by the mod's classes. */
@Target(ElementType.TYPE)
public @interface AllRightsReserved {
    String value();
}
