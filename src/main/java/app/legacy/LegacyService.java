/*
 * Subclasses ServiceBase without adding any members and is marked deprecated.
 */
package app.legacy;

import services.ServiceBase;

@Deprecated
public class LegacyService extends ServiceBase {
}
