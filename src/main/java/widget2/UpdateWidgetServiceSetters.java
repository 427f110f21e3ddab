/*
 * Static setters, each assigning one dependency to an UpdateWidgetService field and overwriting
 * any earlier value with no checks: setLoader fills widgetRepository, setRepository
 * imageUrlHandler, setScheduler localStore, setImageLoader picasso.
 */
package widget2;

import repository.ContentRepository;

import app.ui.image.ImageUrlHandler;

import com.squareup.picasso.Picasso;

import de.callemex.android.app.widget.homeScreen.UpdateWidgetService;

/**
 * Sets the injected fields of an {@link UpdateWidgetService}.
 */
public final class UpdateWidgetServiceSetters {
  public static void setLoader(UpdateWidgetService instance,
      ContentRepository widgetRepository) {
    instance.widgetRepository = widgetRepository;
  }

  public static void setRepository(UpdateWidgetService instance,
      ImageUrlHandler imageUrlHandler) {
    instance.imageUrlHandler = imageUrlHandler;
  }

  public static void setScheduler(UpdateWidgetService instance,
      WidgetTeaserStore localStore) {
    instance.localStore = localStore;
  }

  /**
   * Stores the caller's Picasso instance itself, with whatever configuration it carries.
   */
  public static void setImageLoader(UpdateWidgetService instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
