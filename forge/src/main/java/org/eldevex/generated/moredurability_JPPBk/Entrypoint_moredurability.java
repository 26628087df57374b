/*
 * Declares the Forge mod with id moredurability through an empty annotated class.
 */
package org.eldevex.generated.moredurability_JPPBk;

import net.minecraftforge.fml.common.Mod;

@Mod("moredurability")
public class Entrypoint_moredurability {

}
