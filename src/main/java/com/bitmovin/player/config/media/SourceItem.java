package com.bitmovin.player.config.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.bitmovin.player.config.URLResource;
import com.bitmovin.player.config.drm.DRMConfiguration;
import com.bitmovin.player.config.labeling.LabelingConfiguration;
import com.bitmovin.player.config.track.SubtitleTrack;
import com.bitmovin.player.config.track.ThumbnailTrack;
import com.bitmovin.player.config.track.Track;
import com.bitmovin.player.config.vr.VRConfiguration;
import com.bitmovin.player.json.SourceItemAdapter;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.gson.annotations.JsonAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

import shaded.util.lang.validation.NullChecks;

/**
 * SourceItem represents a struct that contains the source, tracks and drm configuration for the media that should be played.
 */

@JsonAdapter(SourceItemAdapter.class)
public class SourceItem implements Parcelable {
    /**
     * The URL and source constructors set only the source field that matches type; the other
     * source fields stay null.
     */
    public URLResource poster;
    public String title;
    public String description;
    public boolean persistentPoster = false;
    public MediaSourceType type;
    public List<ProgressiveSource> progressiveSources;
    public DASHSource dashSource;
    public HLSSource hlsSource;
    public SmoothSource smoothSource;
    public ArrayList<SubtitleTrack> subtitleTracks = new ArrayList<>();
    public ThumbnailTrack thumbnailTrack;
    public ArrayList<DRMConfiguration> drmConfigurations = new ArrayList<>();
    public LabelingConfiguration labelingConfiguration = new LabelingConfiguration();
    public VRConfiguration vrConfiguration = new VRConfiguration();
    /**
     * Null means no codec preference; the setters store the caller's array as is.
     */
    public String[] videoCodecPriority = null;
    public String[] audioCodecPriority = null;

    /**
     * Instantiates a SourceItem from a String source URL.  Format of the url is detected internally if it's an accepted format
     * @param url URL to media source
     */
    public SourceItem(String url) {
        // Each pattern needs the extension at the end of the URL or right before a query,
        // case-insensitive. For example, "a.MP4?x=1" matches but "a.mp4/x" does not.
        Pattern progressivePattern = Pattern.compile("\\.(mp4|webm)($|\\?.*$)", Pattern.CASE_INSENSITIVE);
        Pattern hlsPattern = Pattern.compile("\\.m3u8($|\\?.*$)", Pattern.CASE_INSENSITIVE);
        Pattern dashPattern = Pattern.compile("\\.mpd($|\\?.*$)", Pattern.CASE_INSENSITIVE);
        // Smooth also accepts "/Manifest" after the extension, optionally with a query, e.g.
        // "v.ism/Manifest?t=1".
        Pattern smoothPattern = Pattern.compile("\\.(ism|ismc)($|(/Manifest($|\\?.*$)|\\?.*$))", Pattern.CASE_INSENSITIVE);

        // The first match wins, in this order: HLS, DASH, progressive, Smooth. find() searches the
        // whole string, so "x.mpd?y.m3u8" is detected as HLS. A null url throws
        // NullPointerException.
        if (hlsPattern.matcher(url).find()) {
            type = MediaSourceType.HLS;
            hlsSource = new HLSSource(url);
        } else if (dashPattern.matcher(url).find()) {
            type = MediaSourceType.DASH;
            dashSource = new DASHSource(url);
        } else if (progressivePattern.matcher(url).find()) {
            type = MediaSourceType.PROGRESSIVE;
            progressiveSources = new ArrayList<>();
            progressiveSources.add(new ProgressiveSource(url));
        } else if (smoothPattern.matcher(url).find()) {
            type = MediaSourceType.SMOOTH;
            smoothSource = new SmoothSource(url);
        }else {
            // Any URL without a recognised extension is rejected, so a URL-built item always has a
            // type.
            throw new IllegalArgumentException("Could not detect source type of provided URL: "+url);
        }
    }

    /**
     * Instantiates a SourceItem from am AdaptiveSource (a source that can be adapted by the player).  E.g HLSSource, DASHSource, SmoothSource.
     * @param source the source to be played
     */
    public SourceItem(AdaptiveSource source) {
        // The cast below must agree with getType(); a mismatched class throws ClassCastException.
        // A null type throws NullPointerException at the switch. PROGRESSIVE has no case and
        // leaves every source field null.
        type = source.getType();

        switch (type) {
            case HLS:
                hlsSource = (HLSSource) source;
                break;
            case DASH:
                dashSource = (DASHSource) source;
                break;
            case SMOOTH:
                smoothSource = (SmoothSource) source;
                break;
        }
    }

    /**
     * Instantiates a SourceItem from a progressive source.
     * @param source the source to be played
     */
    public SourceItem(ProgressiveSource source) {
        type = MediaSourceType.PROGRESSIVE;
        progressiveSources = new ArrayList<>();
        progressiveSources.add(source);
    }

    /**
     * Instantiates a SourceItem from a list of progressive sources.  This list could be used if adaptivity is achieved with multiple files
     * @param sources the list of sources that should be played
     */
    public SourceItem(List<ProgressiveSource> sources) {
        type = MediaSourceType.PROGRESSIVE;
        // The list is kept by reference, so later changes by the caller show through, and null is
        // stored as is.
        progressiveSources = sources;
    }

    /**
     * Reads must follow writeToParcel field for field; any change to one side must be mirrored in
     * the other.
     */
    public SourceItem(Parcel in) {
        poster = in.readParcelable(URLResource.class.getClassLoader());
        title = in.readString();
        description = in.readString();
        persistentPoster = in.readByte() != 0;

        MediaSourceType readType = in.readParcelable(MediaSourceType.class.getClassLoader());
        if (readType != null) {
            type = readType;
        }
        // After unparceling, progressiveSources is never null, even for adaptive types.
        progressiveSources = new ArrayList<>();
        in.readTypedList(progressiveSources, ProgressiveSource.CREATOR);
        dashSource = in.readParcelable(DASHSource.class.getClassLoader());
        hlsSource = in.readParcelable(HLSSource.class.getClassLoader());
        smoothSource = in.readParcelable(SmoothSource.class.getClassLoader());

        // The same holds for subtitleTracks: it is never null after unparceling.
        subtitleTracks = new ArrayList<>();
        in.readTypedList(subtitleTracks, SubtitleTrack.CREATOR);
        thumbnailTrack = in.readParcelable(ThumbnailTrack.class.getClassLoader());

        // The count comes from writeToParcel. Zero keeps the empty list from the field
        // initializer.
        int drmConfigSize = in.readInt();
        if (drmConfigSize > 0) {
            drmConfigurations = new ArrayList<>(drmConfigSize);
            for(int i = 0; i < drmConfigSize; ++i) {
                drmConfigurations.add(in.<DRMConfiguration>readParcelable(DRMConfiguration.class.getClassLoader()));
            }
        }
        // labelingConfiguration is not part of the parcel, so the receiver always gets a fresh
        // default.
        labelingConfiguration = new LabelingConfiguration();
        vrConfiguration = in.readParcelable(VRConfiguration.class.getClassLoader());
        // A null array written by writeStringArray comes back as null, matching the field
        // defaults.
        videoCodecPriority = in.createStringArray();
        audioCodecPriority = in.createStringArray();
    }

    public static final Creator<SourceItem> CREATOR = new Creator<SourceItem>() {
        @Override
        public SourceItem createFromParcel(Parcel in) {
            return new SourceItem(in);
        }

        @Override
        public SourceItem[] newArray(int size) {
            return new SourceItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(poster, flags);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeByte((byte) (persistentPoster ? 1 : 0));
        
        // MediaSourceType writes its ordinal, so the enum order is part of this format.
        dest.writeParcelable(type, flags);
        dest.writeTypedList(progressiveSources);
        dest.writeParcelable(dashSource, flags);
        dest.writeParcelable(hlsSource, flags);
        dest.writeParcelable(smoothSource, flags);

        dest.writeTypedList(subtitleTracks);
        dest.writeParcelable(thumbnailTrack, flags);

        // A null list is written as count 0, so it reads back as an empty list.
        if (drmConfigurations != null) {
            dest.writeInt(drmConfigurations.size());
            for (DRMConfiguration drm : drmConfigurations) {
                dest.writeParcelable(drm,flags);
            }
        } else {
            dest.writeInt(0);
        }
        dest.writeParcelable(vrConfiguration, flags);
        dest.writeStringArray(videoCodecPriority);
        dest.writeStringArray(audioCodecPriority);
    }

    /**
     * Sets URL for the poster image
     * @param poster URL to the poster image
     * @param persistent whether the poster is persistent
     */
    public void setPosterImage(String poster, boolean persistent) {
        // The poster URL and the persistence flag are set together. setPosterSource leaves the
        // flag unchanged.
        this.poster = new URLResource(poster);
        this.persistentPoster = persistent;
    }

    /**
     * Set the source for the poster image
     * @param poster source for the poster
     */
    public void setPosterSource(String poster) {
        this.poster = new URLResource(poster);
    }

    /**
     * @return resolved source for the poster
     */
    public URLResource getPosterSource() {
        return poster;
    }

    /**
     * @return whether the poster is persistent
     */
    public boolean isPosterPersistent() {
        return persistentPoster;
    }

    /**
     * Sets whether or not the poster is persistent.
     * @param persistentPoster true to keep the poster
     */
    public void setPersistentPoster(boolean persistentPoster) {
        this.persistentPoster = persistentPoster;
    }

    /**
     * Sets title associated with the media
     * @param title title associated with the media
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return title associated with the media
     */
    public String getTitle() {
        return title;
    }

    /**
     * Sets description associated with the media
     * @param description description associated with the media
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @return description associated with the media
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the labeling configuration
     * @param labelingConfiguration the labeling configuration
     */
    public void setLabelingConfiguration(LabelingConfiguration labelingConfiguration) {
        this.labelingConfiguration = labelingConfiguration;
    }

    /**
     * Retrieve the labeling configuration
     * @return the labeling configuration
     */
    public LabelingConfiguration getLabelingConfiguration() {
        return labelingConfiguration;
    }

    /**
     * Retrieve VR configuration
     * @return the VR configuration
     */
    public VRConfiguration getVrConfiguration() { return vrConfiguration; }

    /**
     * Set the VR configuration for a VR source
     * @param vrConfiguration the VR configuration to be applied
     */
    public void setVrConfiguration(VRConfiguration vrConfiguration) {
        NullChecks.checkNotNull(vrConfiguration);
        this.vrConfiguration = vrConfiguration;
    }

    /**
     * @return type of media source
     */
    public MediaSourceType getType() {
        return type;
    }

    /**
     * @return set of progressive media source
     */
    public List<ProgressiveSource> getProgressiveSources() {
        return progressiveSources;
    }

    /**
     * @return set of DASH media source
     */
    public DASHSource getDashSource() {
        return dashSource;
    }

    /**
     * @return set of HLS media source
     */
    public HLSSource getHlsSource() {
        return hlsSource;
    }

    /**
     * @return set of Smooth media source
     */
    public SmoothSource getSmoothSource() {
        return smoothSource;
    }

    /**
     * Add a subtitle track to the items playback
     * @return SubtitleTrack for this subtitle URL
     */
    public SubtitleTrack addSubtitleTrack(String url, String label, String identifier, boolean isDefault, String lang) {
        // kind is passed as null.
        return addSubtitleTrack(url, null, label, identifier, isDefault, lang);
    }

    /**
     * Add a subtitle track to the items playback
     * @return SubtitleTrack for this subtitle URL
     */
    public SubtitleTrack addSubtitleTrack(String url, String kind, String label, String identifier, boolean isDefault, String lang) {
        return addSubtitleTrack(new SubtitleTrack(url, kind, label, identifier, isDefault, lang));
    }

    /**
     * Add a subtitle track to the items playback
     * @param url the url to the subtitle track
     * @return SubtitleTrack for this url
     */
    public SubtitleTrack addSubtitleTrack(String url) {
        return addSubtitleTrack(new SubtitleTrack(url));
    }

    /**
     * Attach a SubtitleTrack object to the items playback
     * @param subtitleTrack the subtitle track object that should be added to the playback
     * @return the SubtitleTrack originally passed in
     */
    public SubtitleTrack addSubtitleTrack(SubtitleTrack subtitleTrack) {
        // Null is ignored and returned as null, so subtitleTracks never holds a null entry.
        if (subtitleTrack == null) { return null; }
        subtitleTracks.add(subtitleTrack);
        return subtitleTrack;
    }

    /**
     * Set the thumbnail track for this media item
     * @param url the url to the thumbnail track
     * @return ThumbnailTrack for this url
     */
    public ThumbnailTrack setThumbnailTrack(String url) {
        return setThumbnailTrack(new ThumbnailTrack(url));
    }

    /**
     * Attach a ThumbnailTrack object to the items playback
     * @param thumbnailTrack the thumbnail track object to be applied to the playback
     * @return the ThumbnailTrack originally passed in
     */
    public ThumbnailTrack setThumbnailTrack(ThumbnailTrack thumbnailTrack) {
        this.thumbnailTrack = thumbnailTrack;
        return thumbnailTrack;
    }

    /**
     *
     * @return the thumbnail track for this media item
     */
    public ThumbnailTrack getThumbnailTrack() {
        return thumbnailTrack;
    }

    /**
     * This method is deprecated.  Please use addSubtitleTrack or default thumbnail methods
     * @param url  the track url
     * @return the ThumbnailTrack for the given url
     */
    @Deprecated
    public Track addThumbnailTrack(String url) {
        return setThumbnailTrack(url);
    }

    /**
     * This method is deprecated.  Please use addSubtitleTrack or default thumbnail methods
     * @param urlString the track url
     * @param identifier a track identifier
     * @param lang the ISO language prefix (E.g. English is \"en\")
     * @param isDefault flag to mark the track as default or not
     * @param kind the role of the track (e.g. subtitle or caption)
     * @return the ThumbnailTrack for the given url
     */
    @Deprecated
    public Track addThumbnailTrack(String urlString, String identifier, String lang, boolean isDefault, String kind) {
        // Only urlString is used; identifier, lang, isDefault and kind have no effect.
        return setThumbnailTrack(urlString);
    }

    /**
     * This method is deprecated.  Please use addSubtitleTrack or default thumbnail methods
     * @param track the track to be added
     */
    @Deprecated
    public void addTrack(Track track) {
        // Tracks that are not SubtitleTracks are ignored without any error.
        if (track instanceof SubtitleTrack) {
            addSubtitleTrack((SubtitleTrack) track);
        }
    }

    /**
     *
     * @return list of subtitle tracks for the item
     */
    public List<SubtitleTrack> getSubtitleTracks() {
        // Returns a copy; adding to or removing from it does not change this item.
        return new ArrayList<>(subtitleTracks);
    }

    /**
     * This method is deprecated.  Please use addSubtitleTrack or default thumbnail methods
     * @return a list of the subtitle tracks for the item
     */
    @Deprecated
    public List<Track> getTracks() {
        return new ArrayList<>(subtitleTracks);
    }

    /**
     * This method is deprecated.  Please use addSubtitleTrack or default thumbnail methods
     * @param track the subtitle track to be removed from the playback
     */
    @Deprecated
    public void removeTrack(Track track) {
        if (track instanceof SubtitleTrack) {
            // Removal relies on SubtitleTrack.equals and removes the first equal entry only.
            subtitleTracks.remove(track);
        }
    }

    /**
     * Add a DRM configuration to the given item
     * @param drmConfiguration a DRM configuration object
     */
    public void addDRMConfiguration(DRMConfiguration drmConfiguration) {
        // Null is not filtered here, unlike addSubtitleTrack. A null entry would make
        // getDrmConfiguration throw.
        drmConfigurations.add(drmConfiguration);
    }

    /**
     *
     * @return a list of the DRM configurations for the item
     */
    public ArrayList<DRMConfiguration> getDrmConfigurations() {
        // Returns the live list, so changes made by the caller affect this item directly.
        return drmConfigurations;
    }

    /**
     *
     * @param uuid identifier for the type of drm for which the config should be retrieved
     * @return the given DRM Configuration if present, null if none available for the given uuid
     */
    public DRMConfiguration getDrmConfiguration(UUID uuid) {
        for(DRMConfiguration config : drmConfigurations) {
            // Returns the first config whose uuid matches. A config with a null uuid throws
            // NullPointerException.
            if (config.getUuid().equals(uuid)) return config;
        }
        return null;
    }

    /**
     * A convenience method to add a DRM configuration
     * @param uuid identifier of the DRM scheme
     * @param licenseUrl the url of where to obtain the license key
     * @return the DRM configuration added for the given UUID, or null if the DRM scheme is unsupported
     */
    public DRMConfiguration addDRMConfiguration(UUID uuid, String licenseUrl) {
        // If the scheme is unsupported, nothing is added and null is returned.
        DRMConfiguration drmConfig = null;
        try {
            drmConfig = new DRMConfiguration.Builder().licenseUrl(licenseUrl).uuid(uuid).build();
            drmConfigurations.add(drmConfig);
        } catch (UnsupportedDrmException ex) {
            ex.printStackTrace();
        }
        return drmConfig;
    }

    /**
     * Set the codecs to prefer while playing video
     * <p/>
     * Example codecs include
     * <li>avc1 - H.264</li>
     * <li>hev1 - HEVC/H.265</li>
     * <li>hvc1 - HEVC/H.265</li>
     * <li>vp9 - VP9</li>
     *
     * @param videoCodecPriority an array of video codecs to make a preference in order of decreasing importance
     *
     */
    public void setVideoCodecPriority(String[] videoCodecPriority) {
        this.videoCodecPriority = videoCodecPriority;
    }

    /**
     * Get the codecs to prefer while playing video
     * @return an array of video codecs which are preferred in order of decreasing importance
     */
    public String[] getVideoCodecPriority() {
        return this.videoCodecPriority;
    }

    /**
     * Set the codecs to prefer while playing audio
     * <p/>
     * Example codecs include
     * <li>mp4a - AAC Variations (includes AAC-Main, AAC).</li>
     * <li>ac-3 - Dolby Digital</li>
     * <li>ec-3 - Dolby Digital+</li>
     * <p/>
     *
     *
     * @param audioCodecPriority an array of audio codecs to make a preference in order of decreasing importance
     */
    public void setAudioCodecPriority(String[] audioCodecPriority) {
        this.audioCodecPriority = audioCodecPriority;
    }

    /**
     * Get the codecs to prefer while playing audio
     * @return an array of audio codecs which are preferred in order of decreasing importance
     */
    public String[] getAudioCodecPriority() {
        return this.audioCodecPriority;
    }
}
