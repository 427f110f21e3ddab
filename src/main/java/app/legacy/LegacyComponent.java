/*
 * Subclasses ComponentBase without adding any members and is marked deprecated.
 */
package app.legacy;

import core.ComponentBase;

@Deprecated
public class LegacyComponent extends ComponentBase {
}
