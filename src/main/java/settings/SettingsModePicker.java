/*
 * Builds a card-shaped settings panel with toggle items for page transition, page layout, scroll
 * direction and theme, plus a keep-screen-awake switch. A tap on an item goes through a
 * click-listener factory to a set…Internal method with notify=true, while the public setters call
 * the same method with notify=false so the host can sync state without an echo back to its
 * listener. The four nullable mode fields are the shared state: each setter stores its value,
 * re-marks the activated button in its group, then calls disableLayoutForContinuous, which under
 * continuous transition shows auto layout as activated and disables all layout buttons. The switch
 * maps on/off to Long.MAX_VALUE/0, and setItemsVisibility shows or hides whole groups. The
 * constructor runs initViews first, since every view field is null until then.
 */
package settings;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.pspdfkit.R;
import com.pspdfkit.internal.fl_2;
import com.pspdfkit.internal.kh_2;
import com.pspdfkit.ui.LocalizedSwitch;
import com.pspdfkit.ui.settings.SettingsModePickerItem;
import com.pspdfkit.utils.PdfLog;

import java.util.EnumSet;

import app.pdf.view.PageLayoutMode;
import app.pdf.view.ScrollMode;
import app.pdf.view.ScrollOrientation;
import settingsmenu.SettingsItem;
import theme.ThemeMode;

/**
 * Allows the user to choose between the different viewing modes (i.e jump vs continuous, single vs
 * double, vertical vs horizontal). Changes in modes are sent through the {@link ModeChangedListener}.
 */
public class SettingsModePicker extends CardView {

    /**
     * Log tag used only when createThemeIcon meets a theme it has no case for.
     */
    private static final String TAG = "PSPDFKit.SettingsModePicker";

    /**
     * These view fields are filled by findViewById in initViews and are null before it runs; the
     * constructor calls it so they are set before any other method.
     */
    @NonNull public SettingsModePickerItem transitionJumpButton;
    @NonNull public SettingsModePickerItem transitionContinuousButton;
    @NonNull public SettingsModePickerItem layoutSingleButton;
    @NonNull public SettingsModePickerItem layoutDoubleButton;
    @NonNull public SettingsModePickerItem layoutAutoButton;
    @NonNull public SettingsModePickerItem scrollHorizontalButton;
    @NonNull public SettingsModePickerItem scrollVerticalButton;
    @NonNull public SettingsModePickerItem themeDefaultButton;
    @NonNull public SettingsModePickerItem themeNightButton;
    @NonNull public View screenAwakeSeparator;
    @NonNull public LinearLayout screenAwakeContainer;
    @NonNull public LocalizedSwitch screenAwakeSwitch;

    /**
     * Gets notified only for user clicks and switch toggles; while null, taps still update state
     * and buttons but nothing is reported.
     */
    @Nullable public ModeChangedListener listener;

    /**
     * Last applied modes, null until first set, so no button in a group is activated at first
     * because no enum constant equals null. A setter given the value already stored skips both the
     * button update and the notification.
     */
    @Nullable public ScrollMode transitionMode;
    @Nullable public PageLayoutMode pageLayoutMode;
    @Nullable public ScrollOrientation scrollDirection;
    @Nullable public ThemeMode theme;
    /**
     * Written only by setScreenTimeoutMode; setItemsVisibility shows the screen-awake row only
     * while it holds 0 or Long.MAX_VALUE, and the default 0 lets the row show before any timeout
     * is set.
     */
    public long screenTimeout = 0;

    public SettingsModePicker(@NonNull Context context) {
        super(context);
        // Views must be inflated and wired here, before any setter touches the button fields.
        initViews();
    }

    /**
     * Returns a new lambda on each call; setScreenTimeoutMode reattaches one after changing the
     * switch silently.
     */
    private CompoundButton.OnCheckedChangeListener getOnScreenTimeoutChangeListener() {
        CompoundButton.OnCheckedChangeListener listener = (buttonView, isChecked) ->
                onScreenTimeoutSwitched(buttonView, isChecked);
        return listener;
    }

    /**
     * Checked maps to Long.MAX_VALUE and unchecked to 0; the screenTimeout field is not written
     * here, only setScreenTimeoutMode writes it.
     */
    private void onScreenTimeoutSwitched(CompoundButton buttonView, boolean isChecked) {
        if (listener != null) {
            listener.OnScreenTimeoutChange(isChecked ? Long.MAX_VALUE : 0);
        }
    }

    /**
     * User taps pass notify=true, so, unlike the public setters, they reach the listener when the
     * mode actually changes; the three handlers below follow the same pattern.
     */
    private void onPageLayoutClicked(@NonNull PageLayoutMode pageLayoutMode, @NonNull View view) {
        setPageLayoutInternal(pageLayoutMode, true);
    }

    private void onScrollDirectionClicked(@NonNull ScrollOrientation scrollDirection, @NonNull View view) {
        setScrollDirectionInternal(scrollDirection, true);
    }

    private void onThemeClicked(@NonNull ThemeMode theme, @NonNull View view) {
        setThemeInternal(theme, true);
    }

    private void onTransitionClicked(@NonNull ScrollMode scrollMode, @NonNull View view) {
        setTransitionInternal(scrollMode, true);
    }

    /**
     * With transitionMode set, exactly one of the two buttons is activated; both are off while it
     * is null.
     */
    public final void updateTransitionButtons() {
        transitionJumpButton.setActivated(transitionMode == ScrollMode.PER_PAGE);
        transitionContinuousButton.setActivated(transitionMode == ScrollMode.CONTINUOUS);
    }

    /**
     * The activated entry is added before the empty state set because StateListDrawable uses the
     * first matching entry and an empty set matches every state; reversed, the activated color
     * would never show. DEFAULT passes white as the last argument, NIGHT passes black.
     */
    public final StateListDrawable createThemeIcon(@NonNull ThemeMode themeMode) {
        int activatedIconColor = ContextCompat.getColor(getContext(), R.color.pspdf__settings_mode_picker_item_activated);
        int defaultIconColor = ContextCompat.getColor(getContext(), R.color.pspdf__settings_mode_picker_item_default);

        StateListDrawable icon = new StateListDrawable();

        switch (themeMode) {
            case DEFAULT:
                icon.addState(new int[] {android.R.attr.state_activated}, fl_2.a(getContext(), activatedIconColor, Color.WHITE));
                icon.addState(new int[] {}, fl_2.a(getContext(), defaultIconColor, Color.WHITE));
                break;
            case NIGHT:
                icon.addState(new int[] {android.R.attr.state_activated}, fl_2.a(getContext(), activatedIconColor, Color.BLACK));
                icon.addState(new int[] {}, fl_2.a(getContext(), defaultIconColor, Color.BLACK));
                break;
            // Any other enum value is logged and yields null instead of a drawable.
            default:
                PdfLog.e(TAG, "Theme %s mode not handled", themeMode);
                return null;
        }

        return icon;
    }

    public final void initViews() {
        // attachToRoot=true adds the inflated layout as children of this card, so the findViewById
        // calls below search it.
        LayoutInflater.from(getContext()).inflate(R.layout.pspdf__view_settings_mode_picker, this, true);

        transitionJumpButton = findViewById(R.id.pspdf__transition_jump_button);
        transitionContinuousButton = findViewById(R.id.pspdf__transition_continuous_button);

        layoutSingleButton = findViewById(R.id.pspdf__layout_single_button);
        layoutDoubleButton = findViewById(R.id.pspdf__layout_double_button);
        layoutAutoButton = findViewById(R.id.pspdf__layout_auto_button);

        scrollHorizontalButton = findViewById(R.id.pspdf__scroll_horizontal_button);
        scrollVerticalButton = findViewById(R.id.pspdf__scroll_vertical_button);

        themeDefaultButton = findViewById(R.id.pspdf__theme_default_button);
        themeNightButton = findViewById(R.id.pspdf__theme_night_button);

        screenAwakeSeparator = findViewById(R.id.pspdf__screen_awake_separator);
        screenAwakeContainer = findViewById(R.id.pspdf__screen_awake_container);
        screenAwakeSwitch = findViewById(R.id.pspdf__screen_awake_switch);

        // Each listener captures its constant, so one handler method serves every button in a
        // group.
        transitionJumpButton.setOnClickListener(createTransitionClickListener(ScrollMode.PER_PAGE));
        transitionContinuousButton.setOnClickListener(createTransitionClickListener(ScrollMode.CONTINUOUS));

        layoutSingleButton.setOnClickListener(createLayoutClickListener(PageLayoutMode.SINGLE));
        layoutDoubleButton.setOnClickListener(createLayoutClickListener(PageLayoutMode.DOUBLE));
        layoutAutoButton.setOnClickListener(createLayoutClickListener(PageLayoutMode.AUTO));

        scrollHorizontalButton.setOnClickListener(createScrollClickListener(ScrollOrientation.HORIZONTAL));
        scrollVerticalButton.setOnClickListener(createScrollClickListener(ScrollOrientation.VERTICAL));

        themeDefaultButton.setOnClickListener(createThemeClickListener(ThemeMode.DEFAULT));
        themeNightButton.setOnClickListener(createThemeClickListener(ThemeMode.NIGHT));

        // Apply the generated theme icons to the items' icon views.
        if (themeDefaultButton.getIcon() != null) {
            // Runs only when the item exposes an icon view; otherwise no drawable is built for it.
            StateListDrawable defaultIcon = createThemeIcon(ThemeMode.DEFAULT);
            themeDefaultButton.getIcon().setImageDrawable(defaultIcon);
        }

        if (themeNightButton.getIcon() != null) {
            StateListDrawable darkIcon = createThemeIcon(ThemeMode.NIGHT);
            themeNightButton.getIcon().setImageDrawable(darkIcon);
        }

        // Attached last, so the switch keeps its layout-defined checked state until
        // setScreenTimeoutMode sets it.
        screenAwakeSwitch.setOnCheckedChangeListener(getOnScreenTimeoutChangeListener());
    }

    /**
     * Returns whether the lock was applied; when false nothing is changed here and the caller
     * decides whether to re-enable. Example: transition CONTINUOUS with pageLayoutMode DOUBLE
     * shows auto activated and all three buttons disabled, while the field stays DOUBLE; a later
     * switch to PER_PAGE restores the DOUBLE highlight through updateLayoutButtons.
     */
    public final boolean disableLayoutForContinuous() {
        boolean forceAuto = transitionMode == ScrollMode.CONTINUOUS;
        if (forceAuto) {
            // Continuous transition forces the auto layout and locks the layout buttons.
            layoutSingleButton.setActivated(false);
            layoutDoubleButton.setActivated(false);
            layoutAutoButton.setActivated(true);
            layoutSingleButton.setEnabled(false);
            layoutDoubleButton.setEnabled(false);
            layoutAutoButton.setEnabled(false);
        }

        return forceAuto;
    }

    @NonNull
    public final View.OnClickListener createTransitionClickListener(@NonNull ScrollMode scrollMode) {
        return (v) -> onTransitionClicked(scrollMode, v);
    }

    public final void setTransitionInternal(@NonNull ScrollMode scrollMode, boolean notify) {
        if (transitionMode != scrollMode) {
            // The field is stored before notifying, so a listener reading transitionMode already
            // sees the new value.
            transitionMode = scrollMode;
            updateTransitionButtons();
            if (notify && listener != null) {
                listener.OnScrollModeChange(transitionMode);
            }
        }

        // This runs even when the mode did not change, so a repeated call still applies or lifts
        // the lock. Leaving continuous mode enables the buttons and restores the highlight of the
        // current layout mode.
        if (!disableLayoutForContinuous()) {
            // Re-enable the layout buttons.
            updateLayoutButtons();
            layoutSingleButton.setEnabled(true);
            layoutDoubleButton.setEnabled(true);
            layoutAutoButton.setEnabled(true);
        }
    }

    @NonNull
    public final View.OnClickListener createLayoutClickListener(@NonNull PageLayoutMode mode) {
        return (v) -> onPageLayoutClicked(mode, v);
    }

    /**
     * Under continuous transition the disabled layout buttons do not react to taps, so only
     * setPageLayoutMode reaches here then, storing the value while the display keeps showing auto.
     */
    public final void setPageLayoutInternal(@NonNull PageLayoutMode pageLayoutMode, boolean notify) {
        if (this.pageLayoutMode != pageLayoutMode) {
            this.pageLayoutMode = pageLayoutMode;
            // updateLayoutButtons re-enables all three layout buttons, which is why
            // disableLayoutForContinuous must follow it to relock them under continuous
            // transition.
            updateLayoutButtons();
            if (notify && listener != null) {
                listener.OnPageLayoutChange(pageLayoutMode);
            }
        }

        disableLayoutForContinuous();
    }

    @NonNull
    public final View.OnClickListener createScrollClickListener(@NonNull ScrollOrientation scrollOrientation) {
        return (v) -> onScrollDirectionClicked(scrollOrientation, v);
    }

    public final void setScrollDirectionInternal(@NonNull ScrollOrientation scrollDirection, boolean notify) {
        if (this.scrollDirection != scrollDirection) {
            this.scrollDirection = scrollDirection;
            // HORIZONTAL selects the horizontal continuous icon; every other orientation gets the
            // vertical one.
            if (scrollDirection == ScrollOrientation.HORIZONTAL) {
                transitionContinuousButton.setIcon(ContextCompat.getDrawable(getContext(), R.drawable.pspdf__ic_settings_continuous_horizontal));
            } else {
                transitionContinuousButton.setIcon(ContextCompat.getDrawable(getContext(), R.drawable.pspdf__ic_settings_continuous_vertical));
            }
            updateScrollButtons();
            if (notify && listener != null) {
                listener.OnScrollDirectionChange(scrollDirection);
            }
        }

        // Reasserts the layout lock after any scroll change so the layout group stays consistent
        // with the current transition.
        disableLayoutForContinuous();
    }

    @NonNull
    public final View.OnClickListener createThemeClickListener(@NonNull ThemeMode themeMode) {
        return (v) -> onThemeClicked(themeMode, v);
    }

    /**
     * Theme changes touch no layout button, so the call at the end only reasserts the existing
     * lock.
     */
    public final void setThemeInternal(@NonNull ThemeMode theme, boolean notify) {
        if (this.theme != theme) {
            this.theme = theme;
            updateThemeButtons();
            if (notify && listener != null) {
                listener.OnThemeChange(theme);
            }
        }
        disableLayoutForContinuous();
    }

    /**
     * Enables all three buttons unconditionally, so under continuous transition every caller must
     * run disableLayoutForContinuous afterwards.
     */
    public final void updateLayoutButtons() {
        layoutSingleButton.setActivated(pageLayoutMode == PageLayoutMode.SINGLE);
        layoutDoubleButton.setActivated(pageLayoutMode == PageLayoutMode.DOUBLE);
        layoutAutoButton.setActivated(pageLayoutMode == PageLayoutMode.AUTO);

        layoutSingleButton.setEnabled(true);
        layoutDoubleButton.setEnabled(true);
        layoutAutoButton.setEnabled(true);
    }

    /**
     * One button is activated for a known orientation, none while scrollDirection is null.
     */
    public final void updateScrollButtons() {
        scrollHorizontalButton.setActivated(scrollDirection == ScrollOrientation.HORIZONTAL);
        scrollVerticalButton.setActivated(scrollDirection == ScrollOrientation.VERTICAL);
    }

    /**
     * Same pattern as the other groups: one activated button, or none while theme is null.
     */
    public final void updateThemeButtons() {
        themeDefaultButton.setActivated(theme == ThemeMode.DEFAULT);
        themeNightButton.setActivated(theme == ThemeMode.NIGHT);
    }

    /**
     * Set the visibility of the settings items.
     *
     * @param allowedSettingsItems {@link SettingsItem}s that should be visible.
     */
    public void setItemsVisibility(@NonNull final EnumSet<SettingsItem> allowedSettingsItems) {
        // Each group is forced VISIBLE or GONE, so calling again with a smaller set hides groups
        // shown earlier.
        if (allowedSettingsItems.contains(SettingsItem.PAGE_TRANSITION)) {
            findViewById(R.id.pspdf__transition_header).setVisibility(View.VISIBLE);
            findViewById(R.id.pspdf__transition_container).setVisibility(View.VISIBLE);
            findViewById(R.id.pspdf__layout_separator).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.pspdf__transition_header).setVisibility(View.GONE);
            findViewById(R.id.pspdf__transition_container).setVisibility(View.GONE);
            findViewById(R.id.pspdf__layout_separator).setVisibility(View.GONE);
        }
        if (allowedSettingsItems.contains(SettingsItem.PAGE_LAYOUT)) {
            findViewById(R.id.pspdf__layout_header).setVisibility(View.VISIBLE);
            findViewById(R.id.pspdf__layout_container).setVisibility(View.VISIBLE);
            // The layout separator is written by both blocks and the later one wins: with only
            // PAGE_TRANSITION the first block shows it and the else below hides it; with only
            // PAGE_LAYOUT the first block hides it and this check does not reshow it. It stays
            // visible only when both items are allowed.
            if (allowedSettingsItems.contains(SettingsItem.PAGE_TRANSITION)) {
                findViewById(R.id.pspdf__layout_separator).setVisibility(View.VISIBLE);
            }
        } else {
            findViewById(R.id.pspdf__layout_header).setVisibility(View.GONE);
            findViewById(R.id.pspdf__layout_container).setVisibility(View.GONE);
            findViewById(R.id.pspdf__layout_separator).setVisibility(View.GONE);
        }
        if (allowedSettingsItems.contains(SettingsItem.SCROLL_DIRECTION)) {
            findViewById(R.id.pspdf__scroll_header).setVisibility(View.VISIBLE);
            findViewById(R.id.pspdf__scroll_container).setVisibility(View.VISIBLE);
            findViewById(R.id.pspdf__scroll_separator).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.pspdf__scroll_header).setVisibility(View.GONE);
            findViewById(R.id.pspdf__scroll_container).setVisibility(View.GONE);
            findViewById(R.id.pspdf__scroll_separator).setVisibility(View.GONE);
        }
        if (allowedSettingsItems.contains(SettingsItem.THEME)) {
            findViewById(R.id.pspdf__theme_header).setVisibility(View.VISIBLE);
            findViewById(R.id.pspdf__theme_container).setVisibility(View.VISIBLE);
            findViewById(R.id.pspdf__theme_separator).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.pspdf__theme_header).setVisibility(View.GONE);
            findViewById(R.id.pspdf__theme_container).setVisibility(View.GONE);
            findViewById(R.id.pspdf__theme_separator).setVisibility(View.GONE);
        }
        // Example: SCREEN_AWAKE allowed but screenTimeout is 30000, so the row is hidden.
        // setScreenTimeoutMode also sets this visibility without checking the allowed set, so
        // whichever call runs last decides.
        if (allowedSettingsItems.contains(SettingsItem.SCREEN_AWAKE) &&
                (screenTimeout == 0 || screenTimeout == Long.MAX_VALUE)) {

            screenAwakeContainer.setVisibility(View.VISIBLE);
            screenAwakeSeparator.setVisibility(View.VISIBLE);

        } else {
            screenAwakeContainer.setVisibility(View.GONE);
            screenAwakeSeparator.setVisibility(View.GONE);
        }
    }

    /**
     * Sets a listener for receiving notification when the user changes some of the available
     * viewing modes.
     *
     * @param listener The listener to be informed about the changes.
     */
    public void setOnModeChangedListener(@Nullable ModeChangedListener listener) {
        // Replaces any earlier listener; passing null stops all notifications.
        this.listener = listener;
    }

    /**
     * Updates the currently active layout mode.
     *
     * @param pageLayoutMode The currently active page layout mode.
     */
    public void setPageLayoutMode(@NonNull final PageLayoutMode pageLayoutMode) {
        // notify=false lets the host sync the panel to its own state without being told about the
        // change it made.
        kh_2.a(pageLayoutMode, "layout");
        setPageLayoutInternal(pageLayoutMode, false);
    }

    /**
     * Only 0 and Long.MAX_VALUE map to switch states; any other value, for example 60000, hides
     * the row and detaches the switch listener until a later call passes 0 or Long.MAX_VALUE.
     */
    public void setScreenTimeoutMode(final long screenTimeoutMode) {
        screenTimeout = screenTimeoutMode;
        if (screenTimeoutMode == 0) {
            screenAwakeSeparator.setVisibility(View.VISIBLE);
            screenAwakeContainer.setVisibility(View.VISIBLE);
            // We don't want to trigger the listener if the state is set programmatically.
            screenAwakeSwitch.setOnCheckedChangeListener(null);
            screenAwakeSwitch.setChecked(false);
            // Reattached right after the silent setChecked so later user toggles reach the
            // listener again.
            screenAwakeSwitch.setOnCheckedChangeListener(getOnScreenTimeoutChangeListener());
        } else if (screenTimeoutMode == Long.MAX_VALUE) {
            screenAwakeSeparator.setVisibility(View.VISIBLE);
            screenAwakeContainer.setVisibility(View.VISIBLE);
            // We don't want to trigger the listener if the state is set programmatically.
            screenAwakeSwitch.setOnCheckedChangeListener(null);
            screenAwakeSwitch.setChecked(true);
            screenAwakeSwitch.setOnCheckedChangeListener(getOnScreenTimeoutChangeListener());
        } else {
            screenAwakeSeparator.setVisibility(View.GONE);
            screenAwakeContainer.setVisibility(View.GONE);
            screenAwakeSwitch.setOnCheckedChangeListener(null);
        }
    }

    /**
     * Updates the currently active scroll mode.
     *
     * @param scrollDirection The currently active scroll mode.
     */
    public void setScrollMode(@NonNull final ScrollOrientation scrollDirection) {
        kh_2.a(scrollDirection, "scroll");
        // Silent sync; the continuous-transition icon still switches to match the new orientation.
        setScrollDirectionInternal(scrollDirection, false);
    }

    /**
     * Updates the currently active theme mode.
     *
     * @param themeMode The currently active theme mode.
     */
    public void setThemeMode(@NonNull final ThemeMode themeMode) {
        kh_2.a(themeMode, "theme");
        // Silent sync; only the theme buttons' activated state changes.
        setThemeInternal(themeMode, false);
    }

    /**
     * Updates the currently active transition scroll mode.
     *
     * @param transitionScrollMode The currently active transition scroll mode.
     */
    public void setTransitionMode(@NonNull final ScrollMode transitionScrollMode) {
        kh_2.a(transitionScrollMode, "transition");
        // Also reruns the layout lock, so syncing to CONTINUOUS disables the layout buttons and
        // syncing away re-enables them.
        setTransitionInternal(transitionScrollMode, false);
    }

    /**
     * Interface used to report value and state changes.
     */
    public interface ModeChangedListener {

        /**
         * Will be called on every transition state change.
         *
         * @param newTransitionScrollMode The new mode.
         */
        void OnScrollModeChange(@NonNull ScrollMode newTransitionScrollMode);

        /**
         * Will be called on every page layout change.
         *
         * @param newPageLayoutMode The new page layout.
         */
        void OnPageLayoutChange(@NonNull PageLayoutMode newPageLayoutMode);

        /**
         * Will be called on every scroll direction change.
         *
         * @param newScrollDirection The new scroll direction.
         */
        void OnScrollDirectionChange(@NonNull ScrollOrientation newScrollDirection);

        /**
         * Called when a tapped theme item differs from the stored theme; setThemeMode never
         * triggers it.
         */
        void OnThemeChange(@NonNull ThemeMode newThemeMode);

        /**
         * Will be called on every screen awake change.
         *
         * @param newScreenTimeout Long.MAX_VALUE when the screen awake mode is enabled,
         *                         0 when it is disabled.
         */
        void OnScreenTimeoutChange(long newScreenTimeout);
    }
}
