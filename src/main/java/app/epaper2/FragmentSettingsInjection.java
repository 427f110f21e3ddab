/*
 * Static helper that stores an EpaperRepository in an EPaperDeleteSheet's ePaperRepository field,
 * replacing any earlier value.
 */
package app.epaper2;

import epaper.EpaperRepository;

public final class FragmentSettingsInjection {

    public static void injectSettings(app.epaper2.EPaperDeleteSheet instance, EpaperRepository repository) {
        instance.ePaperRepository = repository;
    }
}
