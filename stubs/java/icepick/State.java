/*
 * Stand-in for the Icepick runtime's @State annotation (frankiesardo:icepick), which the registry
 * does not serve. It marks the fields that the class's <Class>$$Icepick injector saves and restores.
 */
package icepick;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface State {
}
