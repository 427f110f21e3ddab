/*
 * Keeps one DaltaTixView in step with five bindable inputs: a click handler, a consent service, a
 * score object, a live flag and a view model. Each setter stores its value, sets its bit in
 * dirtyFlags under the instance lock, announces the change under the same id that setVariable
 * accepts, and asks for a rebind. executeBindings later takes and clears the bits and pushes only
 * the affected values into the view. The view model is also observed, so changes to its data or
 * loading state reach the view without a setter call.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.consent2.ConsentService;
import app.daltatix.DaltaTixData;
import app.daltatix.DaltaTixViewModel;
import app.stage2.StageClickCallback;
import app.ui2.BindingAdapters;
import de.callemex.android.app.widget.daltaTix.DaltaTixView;
import tellavel.Tellavel;

/**
 * Binds a single DaltaTixView. Flag bits: 1 team, 2 match info, 4 handler, 8 score, 16 live, 32
 * full invalidation.
 */
public class DaltaTixBinding extends DaltaTixWidgetBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final DaltaTixView daltaTixView;
    // Bit set of bindings that still have to be executed
    public long dirtyFlags = -1L;

    public DaltaTixBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public DaltaTixBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed up is the number of observed local fields; only the view model, in slot 0,
        // is registered.
        super(bindingComponent, root, 1);
        DaltaTixView daltaTixView = (DaltaTixView) bindings[0];
        this.daltaTixView = daltaTixView;
        this.daltaTixView.setTag(null);
        setRootTag(root);
        // Schedules the first full pass so every view property is set once.
        invalidateAll();
    }

    @Override
    public void setActionHandler(@Nullable StageClickCallback stageClickCallback) {
        this.handler = stageClickCallback;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setMatchInfo(@Nullable ConsentService matchInfo) {
        this.matchInfo = matchInfo;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long j;
        synchronized (this) {
            // Reading and clearing under the lock means a setter that runs during the pass sets
            // its bit again for the next pass instead of losing it.
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ConsentService matchInfo = this.matchInfo;
        StageClickCallback handler = this.handler;
        Tellavel score = this.score;
        boolean live = false;
        Boolean bool = this.live;
        DaltaTixViewModel teamService = this.team;
        // Each mask pairs input bits with 32, so a full invalidation runs every branch: 34 match
        // info, 36 handler, 40 score, 49 team or live. Example: after only setScore, j is 8 and
        // only the score branch runs.
        boolean z = (34 & j) != 0;
        boolean z3 = (36 & j) != 0;
        boolean z4 = (40 & j) != 0;
        boolean z5 = (49 & j) != 0;
        String str = null;
        String str2 = null;
        DaltaTixData data = null;
        boolean selected = false;
        if (z5) {
            // safeUnbox turns a null live value into false; without a view model the URLs and data
            // stay null and the loading flag stays false.
            selected = ViewDataBinding.safeUnbox(bool);
            if (teamService != null) {
                live = teamService.isLoading();
                str = teamService.getShareUrl();
                str2 = teamService.getCurrentDaltaTixUrl();
                data = teamService.getData();
            }
        }
        if (z3) {
            BindingAdapters.bindDaltaTixClickCallback(this.daltaTixView, handler);
        }
        if (z) {
            this.daltaTixView.setConsentManager(matchInfo);
        }
        if (z4) {
            this.daltaTixView.setTellavel(score);
        }
        if (z5) {
            // Team and live changes both rebuild this call, because it takes the model's data,
            // loading flag, both URLs and the live value together.
            BindingAdapters.bindDaltaTixData(this.daltaTixView, data, live, selected, str, str2);
        }
    }

    @Override
    public void setScore(@Nullable Tellavel tellavel) {
        this.score = tellavel;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    public void setLive(@Nullable Boolean bool) {
        this.live = bool;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    public void setTeam(@Nullable DaltaTixViewModel daltaTixViewModel) {
        // Registers the model as observed slot 0, replacing any earlier one, so its property
        // changes arrive in onFieldChange with index 0.
        updateRegistration(0, daltaTixViewModel);
        this.team = daltaTixViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    public final boolean onChangeDaltaTix(DaltaTixViewModel daltaTixViewModel, int i) {
        // The catch-all property id 0 and the view model's bindable data and loading flag trigger
        // a rebind.
        if (i != 0 && i != binding.BR.data && i != binding.BR.isLoading) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // Slot 0 is the only registered field.
        if (i != 0) {
            return false;
        }
        return onChangeDaltaTix((DaltaTixViewModel) obj, i2);
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Ids match those the setters pass to notifyPropertyChanged; any other id returns false
        // and changes nothing.
        if (15 == i) {
            setMatchInfo((ConsentService) obj);
        } else if (13 == i) {
            setActionHandler((StageClickCallback) obj);
        } else if (46 == i) {
            setScore((Tellavel) obj);
        } else if (70 == i) {
            setLive((Boolean) obj);
        } else if (149 != i) {
            return false;
        } else {
            setTeam((DaltaTixViewModel) obj);
        }
        return true;
    }
}
