/*
 * Groups the video, audio and text option lists and one thumbnail option for a content item. The
 * getters hand out read-only views of the lists, while the public fields still allow direct
 * replacement. clone builds a copy in which every entry is cloned separately, so changing the
 * state of a copied entry leaves the original untouched.
 */
package com.bitmovin.player.offline.options;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The collection of all offline content options.
 */
public final class OfflineContentOptions {
	
	public List<VideoOfflineOptionEntry> videoOptions;
	public List<AudioOfflineOptionEntry> audioOptions;
	public List<TextOfflineOptionEntry> textOptions;
	public ThumbnailOfflineOptionEntry thumbnailOption;
	
	public OfflineContentOptions(List<VideoOfflineOptionEntry> videoOptions, List<AudioOfflineOptionEntry> audioOptions, List<TextOfflineOptionEntry> textOptions, ThumbnailOfflineOptionEntry thumbnailOption) {
		this.videoOptions = videoOptions;
		this.audioOptions = audioOptions;
		this.textOptions = textOptions;
		this.thumbnailOption = thumbnailOption;
	}
	
	/**
	 * The view reflects later changes to the underlying list but throws
	 * UnsupportedOperationException on any attempt to modify it through the view.
	 */
	public List<AudioOfflineOptionEntry> getAudioOptions() {
		return Collections.unmodifiableList(audioOptions);
	}
	
	public List<TextOfflineOptionEntry> getTextOptions() {
		return Collections.unmodifiableList(textOptions);
	}
	
	public ThumbnailOfflineOptionEntry getThumbnailOption() {
		return thumbnailOption;
	}
	
	public List<VideoOfflineOptionEntry> getVideoOptions() {
		return Collections.unmodifiableList(videoOptions);
	}

    /**
     * Clones each entry in order into a new ArrayList; the cast is needed because the base class
     * declares clone as returning Object.
     */
    private <T extends OfflineOptionEntry> List<T> cloneList(final List<T> list) {
        final List<T> newList = new ArrayList<>();
        for (T t : list) {
            //noinspection unchecked
            newList.add((T) t.clone());
        }
        return newList;
    }

    @Override
    public OfflineContentOptions clone() {
        final List<VideoOfflineOptionEntry> clonedVideoOptions = cloneList(videoOptions);
        final List<AudioOfflineOptionEntry> clonedAudioOptions = cloneList(audioOptions);
        final List<TextOfflineOptionEntry> clonedTextOptions = cloneList(textOptions);

        // The thumbnail is optional, so a missing one stays null in the copy instead of being
        // cloned.
        final ThumbnailOfflineOptionEntry clonedOption = thumbnailOption != null ? thumbnailOption.clone() : null;

        return new OfflineContentOptions(clonedVideoOptions, clonedAudioOptions, clonedTextOptions, clonedOption);
    }
}
