/*
 * Static setters that assign the logger field and the session repository field of a
 * BaseLinkManager instance.
 */
package app.di3;

import app.session.SessionRepository;
import logging.CrashlyticsLogger;

public final class ServiceFieldSetters {
    public static void setCrashlyticsLogger(BaseLinkManager instance, CrashlyticsLogger crashlyticsLogger) {
        instance.crashlyticsLogger = crashlyticsLogger;
    }

    public static void setSessionRepository(BaseLinkManager instance, SessionRepository sessionRepository) {
        instance.sessionRepository = sessionRepository;
    }
}
