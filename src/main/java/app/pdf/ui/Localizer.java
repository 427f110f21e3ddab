package app.pdf.ui;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

import java.util.Locale;

/**
 * Provides localized strings.
 */
public interface Localizer {

    /**
     * Used to get a localized string.
     * @param context Context to be used.
     * @param stringResId Id of the resource to be localized.
     * @param locale Locale to be used.
     * @param triggerView The View that triggered the string load. Can be {@code null}.
     *
     * @return Localized string.
     */
    @NonNull
    String getLocalizedString(@NonNull Context context,
                              @StringRes int stringResId,
                              @NonNull Locale locale,
                              @Nullable View triggerView);

    /**
     * Used to get a localized, formatted string.
     * @param context Context to be used.
     * @param stringResId Id of the resource to be localized.
     * @param locale Locale to be used.
     * @param triggerView The View that triggered the string load. Can be {@code null}.
     * @param arguments Arguments for string formatting.
     * @return Localized string.
     */
    @NonNull
    String getLocalizedStringWithArgs(@NonNull Context context,
                                      @StringRes int stringResId,
                                      @NonNull Locale locale,
                                      @Nullable View triggerView,
                                      Object... arguments);

    /**
     * Loads a quantity string specified by the given resource ID.
     * @param context Context to be used.
     * @param stringResId Id of the resource to be localized.
     * @param locale Locale to be used.
     * @param triggerView The View that triggered the string load. Can be {@code null}.
     * @param quantity The number used to select the plural form.
     * @param arguments The arguments used to format the resulting string.
     * @return The formatted string for the given quantity.
     */
    @NonNull
    String getLocalizedQuantityString(@NonNull Context context,
                                      @PluralsRes int stringResId,
                                      @NonNull Locale locale,
                                      @Nullable View triggerView,
                                      int quantity,
                                      Object... arguments);

}
