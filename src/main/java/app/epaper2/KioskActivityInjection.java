/*
 * Static setters that fill a KioskActivity's injected fields, each overwriting one field. Go by
 * the parameter, not the method name. injectIssueRepository sets ePaperClickCallback,
 * injectSettings sets ePaperRepository, injectEditionId sets kioskUrl, injectPlayer sets
 * kioskViewFactory and injectSubscriptions sets linkManager.
 */
package app.epaper2;

import de.callemex.android.app.epaper.KioskActivity;

import epaper.EpaperActions;
import epaper.EpaperRepository;
import epaper.EpaperViewHolderFactory;

import link2.LinkHandler;

public final class KioskActivityInjection {

    public static void injectIssueRepository(KioskActivity instance, EpaperActions ePaperClickCallback) {
        instance.ePaperClickCallback = ePaperClickCallback;
    }

    public static void injectSettings(KioskActivity instance, EpaperRepository ePaperRepository) {
        instance.ePaperRepository = ePaperRepository;
    }

    public static void injectEditionId(KioskActivity instance, String kioskUrl) {
        instance.kioskUrl = kioskUrl;
    }

    public static void injectPlayer(KioskActivity instance, EpaperViewHolderFactory kioskViewFactory) {
        instance.kioskViewFactory = kioskViewFactory;
    }

    public static void injectSubscriptions(KioskActivity instance, LinkHandler linkManager) {
        instance.linkManager = linkManager;
    }
}
