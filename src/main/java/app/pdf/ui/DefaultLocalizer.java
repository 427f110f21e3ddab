/*
 * Implements Localizer by reading Android resources through the given context; the locale and view
 * arguments are never used, so strings follow the context's own configuration.
 */
package app.pdf.ui;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

import java.util.Locale;

public final class DefaultLocalizer implements Localizer {

    @NonNull
    @Override
    public String getLocalizedString(@NonNull Context context,
                                     @StringRes int stringResId,
                                     @NonNull Locale locale,
                                     @Nullable View view) {
        // The annotations are not enforced at runtime, so a null context fails here with a clear
        // message.
        if (context == null) throw new IllegalArgumentException("getLocalizedString called with null context!");

            return context.getString(stringResId);
    }

    @NonNull
    @Override
    public String getLocalizedStringWithArgs(@NonNull final Context context, @StringRes int stringResId, @NonNull Locale locale, @Nullable View view, Object... arguments) {
        if (context == null) throw new IllegalArgumentException("getLocalizedString called with null context!");
        // The arguments fill format specifiers in the resource, for example %1$d with 3 gives "3".
        return context.getString(stringResId, arguments);
    }

    @NonNull
    @Override
    public String getLocalizedQuantityString(@NonNull final Context context, @PluralsRes int stringResId, @NonNull Locale locale, @Nullable View view, int quantity, Object... arguments) {
        if (context == null) throw new IllegalArgumentException("getLocalizedQuantityString called with null context!");
        // quantity chooses the plural form and arguments fill its placeholders; in English a
        // quantity of 1 selects the "one" form.
        return context.getResources().getQuantityString(stringResId, quantity, arguments);
    }

}
