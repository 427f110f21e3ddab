/*
 * Fills six teaser views from a DaltaTixMatchItem and sends clicks on the root layout to a
 * StageClickCallback. Each setter stores its value, sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits under the lock and touches only the
 * views whose bits are set. The link and team callback have bits that no view depends on, because
 * the click handler reads both fields afresh on every click.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import app.daltatix.DaltaTixMatch;
import app.daltatix.DaltaTixMatchItem;
import app.stage2.StageClickCallback;
import app.ui.image.ImageBindings;
import click.ClickHandler;
import de.callemex.android.core.link.Link;

/**
 * Binds one DaltaTixMatchItem into the six teaser views. A click on the root layout goes to
 * teamStats together with the current link.
 */
public class ArticleTeaserBinding extends DaltaTixMatchBinding implements ClickHandler.ClickListener {
	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	public static final SparseIntArray sViewsWithIds = null;
	@NonNull
	public final ConstraintLayout rootLayout;
	@Nullable
	public final View.OnClickListener mCallback;
	// bit flags of the bindings that still have to be executed
	public long mDirtyFlags = -1L;

	public ArticleTeaserBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// Seven views are mapped by tag into the array that the other constructor unpacks. With no
		// includes and no id-only views, both lookup tables are null.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		// The copy and the reset happen together under the lock, so a setter running at the same
		// time marks a fresh bit for the next pass instead of losing it.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}

		String clockTextGetTime = null;
		String awayScoreGetStartTime = null;
		String awayLogoGetAwayTeam = null;
		String homeScoreGetHomeTeam = null;
		String statusTextGetSummary = null;
		String homeLogoGetCommentary = null;
		DaltaTixMatchItem matchInfo = mMatchInfo;
		DaltaTixMatch matchInfoGetMatch = null;
		DaltaTixMatch matchInfoGetMatch1 = null;

		// 0xc covers match info (0x4) and full invalidation (0x8). A change to only the link or
		// the team callback skips every read here.
		if ((dirtyFlags & 0xcL) != 0) {
			// With a null item, or an item whose match is null, every string stays null and the
			// text views below receive null text.
			if (matchInfo != null) {
				// read matchInfo.match
				matchInfoGetMatch = matchInfo.getMatch();
				matchInfoGetMatch1 = matchInfo.getMatch();
			}

			if (matchInfoGetMatch != null) {
				// read matchInfo.match.homeTeam
				homeScoreGetHomeTeam = matchInfoGetMatch.getHomeTeam();
				// read matchInfo.match.startTime
				awayScoreGetStartTime = matchInfoGetMatch.getStartTime();
			}
			if (matchInfoGetMatch1 != null) {
				// read matchInfo.match.awayTeam
				awayLogoGetAwayTeam = matchInfoGetMatch1.getAwayTeam();
				// read matchInfo.match.commentary
				homeLogoGetCommentary = matchInfoGetMatch1.getCommentary();
				// read matchInfo.match.time
				clockTextGetTime = matchInfoGetMatch1.getTime();
				// read matchInfo.match.summary
				statusTextGetSummary = matchInfoGetMatch1.getSummary();
			}
		}
		// The listener needs attaching only once, so it depends on the invalidation bit alone. For
		// example, a later setMatchInfo leaves 0x4, and 0x4 & 0x8 is 0, so only the texts and
		// images are redone.
		if ((dirtyFlags & 0x8L) != 0) {
			this.rootLayout.setOnClickListener(mCallback);
		}
		if ((dirtyFlags & 0xcL) != 0) {
			ImageBindings.setSmallImageUrl(this.homeLogo, awayLogoGetAwayTeam);
			ImageBindings.setSmallImageUrl(this.awayLogo, awayScoreGetStartTime);
			this.homeScore.setText(homeLogoGetCommentary);
			this.awayScore.setText(homeScoreGetHomeTeam);
			this.clockText.setText(clockTextGetTime);
			this.statusText.setText(statusTextGetSummary);
		}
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
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// An unknown id returns false, which tells the caller that this layout has no such
		// variable.
		if (79 == variableId) {
			setLink((Link) variable);
		}
		else if (13 == variableId) {
			setTeamStats((StageClickCallback) variable);
		}
		else if (149 == variableId) {
			setMatchInfo((DaltaTixMatchItem) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setLink(@Nullable Link link) {
		// Bit 0x1 is in no mask of executeBindings, so the requested pass only clears it; the new
		// link takes effect on the next click.
		this.mLink = link;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(79);
		super.requestRebind();
	}

	@Override
	public void setTeamStats(@Nullable StageClickCallback teamStats) {
		this.mTeamStats = teamStats;
		synchronized(this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(13);
		super.requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observables are registered (the local field count is 0), so there are never field
		// changes to handle.
		return false;
	}

	@Override
	public void setMatchInfo(@Nullable DaltaTixMatchItem MatchInfo) {
		this.mMatchInfo = MatchInfo;
		synchronized(this) {
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(149);
		super.requestRebind();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Assigns rather than ORs. Because 0x8 falls inside both masks of executeBindings,
				// the next pass reapplies every view and the click listener.
				mDirtyFlags = 0x8L;
		}
		requestRebind();
	}

	@Override
	public final void _internalCallbackOnClick(int sourceId, View view) {
		// localize variables for thread safety
		Link link1 = mLink;
		StageClickCallback teamStats1 = mTeamStats;

		boolean teamStatsJavaLangObjectNull = false;

		// A null team callback makes the click do nothing, while a null link is passed on
		// unchanged.
		teamStatsJavaLangObjectNull = (teamStats1) != (null);
		if (teamStatsJavaLangObjectNull) {
			teamStats1.onTeaserClick(view, link1);
		}
	}

	public ArticleTeaserBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Index 0 is the root layout; indexes 1 to 6 go to the superclass constructor in the order
		// it takes them.
		super(bindingComponent, root, 0, (TextView) bindings[4], (SimpleDraweeView) bindings[6],
				(TextView) bindings[3], (SimpleDraweeView) bindings[2], (TextView) bindings[1],
				(TextView) bindings[5]);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.awayLogo.setTag(null);
		this.awayScore.setTag(null);
		this.homeLogo.setTag(null);
		this.homeScore.setTag(null);
		this.clockText.setTag(null);
		this.statusText.setTag(null);

		setRootTag(root);
		// The listener is created before invalidateAll, so the first pass, which attaches it under
		// bit 0x8, never installs null.
		mCallback = new ClickHandler(this, 1);
		invalidateAll();
	}

}
