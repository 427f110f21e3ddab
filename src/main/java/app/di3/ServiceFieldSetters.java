package app.di3;

import app.session.SessionRepository;
import logging.CrashlyticsLogger;

/**
 * Static setters that write dependencies straight into fields of an existing BaseLinkManager.
 */
public final class ServiceFieldSetters {
    public static void setSessionStore(BaseLinkManager instance, CrashlyticsLogger sessionRepository) {
        instance.appSettings = sessionRepository;
    }

    public static void setLocalCache(BaseLinkManager instance, SessionRepository sessionRepository) {
        instance.urlHandler = sessionRepository;
    }
}
