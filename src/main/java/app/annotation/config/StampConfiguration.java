package app.annotation.config;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.stamps.StampPickerItem;

import java.util.List;

public interface StampConfiguration extends AnnotationConfiguration {

    /**
     * @return list of stamp picker items that will be presented to user.
     */
    @NonNull
    List<StampPickerItem> getStampsForPicker();

    /**
     * This builder adds no setters, so stamps cannot be set through it.
     */
    interface Builder extends AnnotationConfiguration.Builder<Builder> {
    }
}
