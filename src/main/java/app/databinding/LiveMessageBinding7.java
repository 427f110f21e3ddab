/*
 * Binds a row holding a date label, two icons and a second text to a String text and a Date set
 * through setters. Nothing is observed, so onFieldChange always returns false and only the setters
 * or invalidateAll mark work. Bits: 0x1 text, 0x2 date, 0x4 all; executeBindings uses mask 0x5 for
 * the text path and 0x6 for the date path, snapshotting and clearing the bits first.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.callemex.MeinKlub.R;

import java.util.Date;

public class LiveMessageBinding7 extends DateTextBinding2 {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // bit mask of the properties that still have to be bound
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final ImageView mboundView1;
    @NonNull
    public final ImageView mboundView2;
    @NonNull
    public final TextView timeText;

    public LiveMessageBinding7(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps five views: 0 the root LinearLayout, 1 and 2 the icons, 3 the date TextView, 4
        // timeText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public LiveMessageBinding7(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed because no observable is ever registered.
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
        );
        this.textView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.timeText = (TextView) bindings[4];
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies in both masks 0x5 and 0x6, so a full invalidation rebinds text and date.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 43 and 19 match the ids announced by setText and setDate.
        if (43 == variableId) {
            setText((String) variable);
        } else if (19 == variableId) {
            setDate((Date) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDate(@Nullable Date Date) {
        this.mDate = Date;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void setText(@Nullable String Text) {
        this.mText = Text;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taken and cleared under the lock so setter calls made during binding are kept for the
        // next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String text = mText;
        Date date = mDate;
        String textTextView = null;
        int textViewVISIBLETextViewGONE = 0;
        int boundViewViewTextViewGONE = 0;
        int timeTextViewVISIBLETimeTextViewGONE = 0;

        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x5L) != 0) {

                if ((dirtyFlags & 0x5L) != 0) {
                    dirtyFlags |= ViewDataBinding.safeUnbox(TextUtils.isEmpty(text)) ? 0x40L : 0x20L;
                }
                // timeText is hidden for null or empty text, since TextUtils.isEmpty covers both:
                // "" gives GONE, "abc" gives VISIBLE.
                timeTextViewVISIBLETimeTextViewGONE = ((ViewDataBinding.safeUnbox(TextUtils.isEmpty(text))) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x6L) != 0) {

                // The date is formatted through the live_message_date_format resource even when it
                // is null; the view is hidden in that case.
                textTextView = textView.getResources().getString(R.string.live_message_date_format, date);

                if ((dirtyFlags & 0x6L) != 0) {
                    dirtyFlags |= ViewDataBinding.safeUnbox(date != null) ? 0x8L : 0x10L;
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    dirtyFlags |= ViewDataBinding.safeUnbox(date != null) ? 0x80L : 0x100L;
                }
                // Example: a set date gives textView and mboundView1 VISIBLE and mboundView2 GONE;
                // a null date gives textView and mboundView1 GONE and mboundView2 VISIBLE.
                textViewVISIBLETextViewGONE = (ViewDataBinding.safeUnbox(date != null)) ? View.VISIBLE : View.GONE;
                boundViewViewTextViewGONE = (ViewDataBinding.safeUnbox(date != null)) ? View.GONE : View.VISIBLE;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.textView, textTextView);
            this.textView.setVisibility(textViewVISIBLETextViewGONE);
            this.mboundView1.setVisibility(textViewVISIBLETextViewGONE);
            this.mboundView2.setVisibility(boundViewViewTextViewGONE);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // timeText receives the text string, not the date; the date goes to textView.
            TextViewBindingAdapter.setText(this.timeText, text);
            this.timeText.setVisibility(timeTextViewVISIBLETimeTextViewGONE);
        }
    }
}
