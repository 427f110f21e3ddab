/*
 * Builds four kotlinx.serialization Json instances, one each for cast source options, player and
 * source events with the objects they carry, offline content, and source configurations, and
 * returns them through public getters. Each instance is built on the first request, when a private
 * resolver reads its Lazy holder, and later calls share that same object. All four write default
 * values, put the polymorphic type name under "jvmType" and skip unknown keys when decoding; they
 * differ only in which serializers their modules register. The JvmName annotation places these
 * top-level functions on a Java class named PlayerJson.
 */
@file:JvmName("PlayerJson")

package com.bitmovin.player.json

import android.graphics.Bitmap
import android.net.Uri
import com.bitmovin.player.api.DeviceDescription
import com.bitmovin.player.api.LicensingConfig
import com.bitmovin.player.api.PlaybackConfig
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.TweaksConfig
import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.advertising.AdBreak
import com.bitmovin.player.api.advertising.AdBreakConfig
import com.bitmovin.player.api.advertising.AdConfig
import com.bitmovin.player.api.advertising.AdData
import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.advertising.AdSource
import com.bitmovin.player.api.advertising.AdTag
import com.bitmovin.player.api.advertising.AdTagConfig
import com.bitmovin.player.api.advertising.AdvertisingConfig
import com.bitmovin.player.api.advertising.LinearAd
import com.bitmovin.player.api.advertising.OverlayAd
import com.bitmovin.player.api.advertising.ima.ImaAdBreak
import com.bitmovin.player.api.advertising.ima.ImaAdBreakConfig
import com.bitmovin.player.api.advertising.ima.ImaAdTagConfig
import com.bitmovin.player.api.advertising.vast.AdSurvey
import com.bitmovin.player.api.advertising.vast.AdSystem
import com.bitmovin.player.api.advertising.vast.Advertiser
import com.bitmovin.player.api.advertising.vast.Creative
import com.bitmovin.player.api.advertising.vast.UniversalAdId
import com.bitmovin.player.api.advertising.vast.VastAdData
import com.bitmovin.player.api.buffer.BufferConfig
import com.bitmovin.player.api.buffer.BufferMediaTypeConfig
import com.bitmovin.player.api.casting.RemoteControlConfig
import com.bitmovin.player.api.drm.DrmData
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.event.data.AnalyticsLicenseData
import com.bitmovin.player.api.event.data.CastPayload
import com.bitmovin.player.api.event.data.SeekPosition
import com.bitmovin.player.api.live.LiveConfig
import com.bitmovin.player.api.live.LowLatencyConfig
import com.bitmovin.player.api.live.LowLatencySynchronizationConfig
import com.bitmovin.player.api.live.SynchronizationConfigEntry
import com.bitmovin.player.api.media.AdaptationConfig
import com.bitmovin.player.api.media.MediaTrackRole
import com.bitmovin.player.api.media.Quality
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.thumbnail.Thumbnail
import com.bitmovin.player.api.media.thumbnail.ThumbnailTrack
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.metadata.Metadata
import com.bitmovin.player.api.metadata.daterange.DateRangeMetadata
import com.bitmovin.player.api.metadata.emsg.EventMessage
import com.bitmovin.player.api.metadata.id3.ApicFrame
import com.bitmovin.player.api.metadata.id3.BinaryFrame
import com.bitmovin.player.api.metadata.id3.ChapterFrame
import com.bitmovin.player.api.metadata.id3.ChapterTocFrame
import com.bitmovin.player.api.metadata.id3.CommentFrame
import com.bitmovin.player.api.metadata.id3.GeobFrame
import com.bitmovin.player.api.metadata.id3.Id3Frame
import com.bitmovin.player.api.metadata.id3.PrivFrame
import com.bitmovin.player.api.metadata.id3.TextInformationFrame
import com.bitmovin.player.api.metadata.id3.UrlLinkFrame
import com.bitmovin.player.api.metadata.scte.ScteMessage
import com.bitmovin.player.api.offline.OfflineSourceConfig
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.ui.StyleConfig
import com.bitmovin.player.api.vr.VrConfig
import com.bitmovin.player.api.vr.VrViewingWindowConfig
import com.bitmovin.player.api.vr.orientation.ViewingDirection
import com.bitmovin.player.ads2.DefaultAdBreak
import com.bitmovin.player.ads2.DefaultAdConfig
import com.bitmovin.player.ads2.DefaultImaAdBreak
import com.bitmovin.player.ads2.DefaultImaAdBreakConfig
import com.bitmovin.player.ads2.DefaultImaAdData
import com.bitmovin.player.ads2.DefaultLinearAd
import com.bitmovin.player.ads2.DefaultOverlayAd
import com.bitmovin.player.casting.data.caf.CafSourceOptions
import com.bitmovin.player.core.PlayerSource
import com.bitmovin.player.core.SourceWrapper
import com.bitmovin.player.offline.OfflineContent
import com.bitmovin.player.serializers.ActiveSerializer
import com.bitmovin.player.serializers.AdBreakFinishedSerializer
import com.bitmovin.player.serializers.AdBreakStartedSerializer
import com.bitmovin.player.serializers.AdClickedSerializer
import com.bitmovin.player.serializers.AdErrorSerializer
import com.bitmovin.player.serializers.AdFinishedSerializer
import com.bitmovin.player.serializers.AdItemSerializer
import com.bitmovin.player.serializers.AdLinearityChangedSerializer
import com.bitmovin.player.serializers.AdManifestLoadSerializer
import com.bitmovin.player.serializers.AdManifestLoadedSerializer
import com.bitmovin.player.serializers.AdQuartileSerializer
import com.bitmovin.player.serializers.AdScheduledSerializer
import com.bitmovin.player.serializers.AdSkippedSerializer
import com.bitmovin.player.serializers.AdStartedSerializer
import com.bitmovin.player.serializers.AdSourceSerializer
import com.bitmovin.player.serializers.AdSurveySerializer
import com.bitmovin.player.serializers.AdSystemSerializer
import com.bitmovin.player.serializers.AdTagSerializer
import com.bitmovin.player.serializers.AdaptationConfigSerializer
import com.bitmovin.player.serializers.AdvertiserSerializer
import com.bitmovin.player.serializers.AdvertisingConfigSerializer
import com.bitmovin.player.serializers.AnalyticsLicenseDataSerializer
import com.bitmovin.player.serializers.ApicFrameSerializer
import com.bitmovin.player.serializers.AudioAddedSerializer
import com.bitmovin.player.serializers.AudioChangedSerializer
import com.bitmovin.player.serializers.AudioDownloadQualityChangedSerializer
import com.bitmovin.player.serializers.AudioPlaybackQualityChangedSerializer
import com.bitmovin.player.serializers.AudioQualitiesChangedSerializer
import com.bitmovin.player.serializers.AudioQualityAddedSerializer
import com.bitmovin.player.serializers.AudioQualityChangedSerializer
import com.bitmovin.player.serializers.AudioQualityRemovedSerializer
import com.bitmovin.player.serializers.AudioQualitySerializer
import com.bitmovin.player.serializers.AudioRemovedSerializer
import com.bitmovin.player.serializers.AudioTrackAddedSerializer
import com.bitmovin.player.serializers.AudioTrackChangedSerializer
import com.bitmovin.player.serializers.AudioTrackRemovedSerializer
import com.bitmovin.player.serializers.AudioTrackSerializer
import com.bitmovin.player.serializers.AudioTracksChangedSerializer
import com.bitmovin.player.serializers.BinaryFrameSerializer
import com.bitmovin.player.serializers.BitmapSerializer
import com.bitmovin.player.serializers.BufferConfigSerializer
import com.bitmovin.player.serializers.BufferMediaTypeConfigSerializer
import com.bitmovin.player.serializers.CafSourceOptionsSerializer
import com.bitmovin.player.serializers.CastAvailableSerializer
import com.bitmovin.player.serializers.CastPausedSerializer
import com.bitmovin.player.serializers.CastPayloadSerializer
import com.bitmovin.player.serializers.CastPlaybackFinishedSerializer
import com.bitmovin.player.serializers.CastPlayingSerializer
import com.bitmovin.player.serializers.CastStartSerializer
import com.bitmovin.player.serializers.CastStartedSerializer
import com.bitmovin.player.serializers.CastStoppedSerializer
import com.bitmovin.player.serializers.CastTimeUpdatedSerializer
import com.bitmovin.player.serializers.CastWaitingForDeviceSerializer
import com.bitmovin.player.serializers.ChapterFrameSerializer
import com.bitmovin.player.serializers.ChapterTocFrameSerializer
import com.bitmovin.player.serializers.CommentFrameSerializer
import com.bitmovin.player.serializers.CreativeSerializer
import com.bitmovin.player.serializers.CueEnterSerializer
import com.bitmovin.player.serializers.CueExitSerializer
import com.bitmovin.player.serializers.DateRangeMetadataSerializer
import com.bitmovin.player.serializers.DefaultAdBreakSerializer
import com.bitmovin.player.serializers.DefaultAdConfigSerializer
import com.bitmovin.player.serializers.DefaultImaAdBreakConfigSerializer
import com.bitmovin.player.serializers.DefaultImaAdBreakSerializer
import com.bitmovin.player.serializers.DefaultImaAdDataSerializer
import com.bitmovin.player.serializers.DefaultLinearAdSerializer
import com.bitmovin.player.serializers.DefaultOverlayAdSerializer
import com.bitmovin.player.serializers.DefaultSourceSerializer
import com.bitmovin.player.serializers.DeviceNameSerializer
import com.bitmovin.player.serializers.DrmDataParsedSerializer
import com.bitmovin.player.serializers.DrmDataSerializer
import com.bitmovin.player.serializers.DownloadFinishedSerializer
import com.bitmovin.player.serializers.DroppedVideoFramesSerializer
import com.bitmovin.player.serializers.DurationChangedSerializer
import com.bitmovin.player.serializers.DvrWindowExceededSerializer
import com.bitmovin.player.serializers.ErrorEventSerializer
import com.bitmovin.player.serializers.EventMessageSerializer
import com.bitmovin.player.serializers.FullscreenDisabledSerializer
import com.bitmovin.player.serializers.FullscreenEnabledSerializer
import com.bitmovin.player.serializers.FullscreenEnterSerializer
import com.bitmovin.player.serializers.FullscreenExitSerializer
import com.bitmovin.player.serializers.GeobFrameSerializer
import com.bitmovin.player.serializers.ImpressionSerializer
import com.bitmovin.player.serializers.InactiveSerializer
import com.bitmovin.player.serializers.LicenseValidatedSerializer
import com.bitmovin.player.serializers.LicensingConfigSerializer
import com.bitmovin.player.serializers.LiveConfigSerializer
import com.bitmovin.player.serializers.LowLatencyConfigSerializer
import com.bitmovin.player.serializers.LowLatencySynchronizationConfigSerializer
import com.bitmovin.player.serializers.MediaTrackRoleSerializer
import com.bitmovin.player.serializers.MetadataEventSerializer
import com.bitmovin.player.serializers.MetadataParsedSerializer
import com.bitmovin.player.serializers.MetadataSerializer
import com.bitmovin.player.serializers.ModelNameSerializer
import com.bitmovin.player.serializers.MutedEventSerializer
import com.bitmovin.player.serializers.OfflineContentSerializer
import com.bitmovin.player.serializers.OfflineSourceConfigSerializer
import com.bitmovin.player.serializers.PausedSerializer
import com.bitmovin.player.serializers.PlayEventSerializer
import com.bitmovin.player.serializers.PlaybackConfigSerializer
import com.bitmovin.player.serializers.PlaybackFinishedSerializer
import com.bitmovin.player.serializers.PlayerConfigSerializer
import com.bitmovin.player.serializers.PlayerDestroyEventSerializer
import com.bitmovin.player.serializers.PlayerWarningEventSerializer
import com.bitmovin.player.serializers.PlayingEventSerializer
import com.bitmovin.player.serializers.PlaylistTransitionSerializer
import com.bitmovin.player.serializers.PictureInPictureAvailabilityChangedSerializer
import com.bitmovin.player.serializers.PictureInPictureEnterSerializer
import com.bitmovin.player.serializers.PictureInPictureExitSerializer
import com.bitmovin.player.serializers.PrivFrameSerializer
import com.bitmovin.player.serializers.ReadySerializer
import com.bitmovin.player.serializers.RemoteControlConfigSerializer
import com.bitmovin.player.serializers.RenderFirstFrameSerializer
import com.bitmovin.player.serializers.ScalingModeChangedSerializer
import com.bitmovin.player.serializers.ScteMessageSerializer
import com.bitmovin.player.serializers.SeekPositionSerializer
import com.bitmovin.player.serializers.SeekSerializer
import com.bitmovin.player.serializers.SeekedSerializer
import com.bitmovin.player.serializers.SourceAddedSerializer
import com.bitmovin.player.serializers.SourceConfigSerializer
import com.bitmovin.player.serializers.SourceErrorSerializer
import com.bitmovin.player.serializers.SourceEventUnloadedSerializer
import com.bitmovin.player.serializers.SourceLoadEventSerializer
import com.bitmovin.player.serializers.SourceLoadedEventSerializer
import com.bitmovin.player.serializers.SourceRemovedEventSerializer
import com.bitmovin.player.serializers.SourceWarningEventSerializer
import com.bitmovin.player.serializers.StallEndedSerializer
import com.bitmovin.player.serializers.StallStartedSerializer
import com.bitmovin.player.serializers.StyleConfigSerializer
import com.bitmovin.player.serializers.SubtitleAddedSerializer
import com.bitmovin.player.serializers.SubtitleChangedSerializer
import com.bitmovin.player.serializers.SubtitleRemovedSerializer
import com.bitmovin.player.serializers.SubtitleTrackAddedSerializer
import com.bitmovin.player.serializers.SubtitleTrackChangedSerializer
import com.bitmovin.player.serializers.SubtitleTrackRemovedSerializer
import com.bitmovin.player.serializers.SubtitleTrackSerializer
import com.bitmovin.player.serializers.SubtitleTracksChangedSerializer
import com.bitmovin.player.serializers.SynchronizationConfigEntrySerializer
import com.bitmovin.player.serializers.TextInformationFrameSerializer
import com.bitmovin.player.serializers.ThumbnailSerializer
import com.bitmovin.player.serializers.ThumbnailTrackSerializer
import com.bitmovin.player.serializers.TimeChangedSerializer
import com.bitmovin.player.serializers.TimeShiftSerializer
import com.bitmovin.player.serializers.TimeShiftedSerializer
import com.bitmovin.player.serializers.TweaksConfigSerializer
import com.bitmovin.player.serializers.UniversalAdIdSerializer
import com.bitmovin.player.serializers.UnmutedSerializer
import com.bitmovin.player.serializers.UriSerializer
import com.bitmovin.player.serializers.UrlLinkFrameSerializer
import com.bitmovin.player.serializers.VideoDownloadQualityChangedSerializer
import com.bitmovin.player.serializers.VideoPlaybackQualityChangedSerializer
import com.bitmovin.player.serializers.VideoQualitiesChangedSerializer
import com.bitmovin.player.serializers.VideoQualityAddedSerializer
import com.bitmovin.player.serializers.VideoQualityChangedSerializer
import com.bitmovin.player.serializers.VideoQualityRemovedSerializer
import com.bitmovin.player.serializers.VideoQualitySerializer
import com.bitmovin.player.serializers.VideoSizeChangedSerializer
import com.bitmovin.player.serializers.ViewingDirectionSerializer
import com.bitmovin.player.serializers.VrStereoChangedSerializer
import com.bitmovin.player.serializers.VrViewingDirectionChangeSerializer
import com.bitmovin.player.serializers.VrViewingDirectionChangedSerializer
import com.bitmovin.player.serializers.VrViewingWindowConfigSerializer
import com.bitmovin.player.serializers.VrConfigSerializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.SerializersModuleBuilder
import kotlinx.serialization.modules.polymorphic
import kotlin.reflect.KClass

/**
 * Returns the shared instance whose module registers only CafSourceOptions. The first call builds
 * it and every later call returns that same object, so callers can keep the result or ask again
 * without cost.
 */
fun getCafJson(): Json {
    return resolveCafJson()
}

/**
 * Returns the shared source-config instance. Like the other getters it goes through a private
 * resolver, so callers never touch the Lazy holder and have no way to replace or rebuild the
 * instance.
 */
fun getSourceJson(): Json {
    return resolveSourceJson()
}

/**
 * Returns the offline instance. It registers the same source-config serializers as the source
 * instance plus OfflineContent, but no SubtitleTrack, so the two instances resolve different sets
 * of classes and cannot stand in for each other.
 */
fun getOfflineJson(): Json {
    return resolveOfflineJson()
}

/**
 * Returns the event instance, which has by far the largest module here. The first call pays for
 * every registration, and for the checks Json runs on polymorphic entries while it is built, so a
 * faulty registration surfaces as an exception from this call and not when the app starts.
 */
fun getEventJson(): Json {
    return resolveEventJson()
}

/**
 * lazy with no mode argument synchronizes its initializer, so threads that race on the first call
 * still build one Json and all of them read the same instance. If the builder throws, nothing is
 * cached and the next read runs it again.
 */
private val cafJson = lazy {
    Json {
        serializersModule = SerializersModule {
            // The only contextual entry in this module: a property marked @Contextual of type
            // CafSourceOptions, or a contextual lookup for that class, gets
            // CafSourceOptionsSerializer. Other classes without a generated serializer cannot be
            // resolved through this module.
            contextual(CafSourceOptions::class, CafSourceOptionsSerializer)
        }

        // Properties that still hold their default value are written anyway, by serializers that
        // honour this setting. The reader then gets every field explicitly and does not need to
        // share the writer's defaults to rebuild the object.
        encodeDefaults = true
        // In polymorphic output the serial name of the runtime class is written under "jvmType"
        // instead of the library's default "type". A reader set to another key would not find the
        // type and would fail. Here the setting comes into play only if a serializer used with
        // this instance encodes polymorphically.
        classDiscriminator = "jvmType"
        // While decoding, keys with no matching property are skipped instead of raising a
        // SerializationException, so a payload that carries extra fields still decodes; a
        // misspelled key is dropped silently in the same way.
        ignoreUnknownKeys = true
    }
}

/**
 * Module for everything that goes through JSON during event handling: each player and source event
 * class, the Event, PlayerEvent and SourceEvent bases, and the configs, tracks, qualities, ads,
 * sources and metadata types that events refer to. Most event and ad classes are entered twice,
 * once contextually for lookups by their own class and once polymorphically for values declared as
 * a base or interface type.
 */
private val eventJson = lazy {
    Json {
        // All entries are collected into one module when this block ends, so the order of
        // contextual and polymorphic calls inside it does not change any lookup. Several
        // polymorphic blocks on the same base merge their subclasses into one table for that base.
        serializersModule = SerializersModule {
            // One contextual entry per PlayerEvent subclass follows. A property marked @Contextual
            // with one of these classes, or a contextual lookup for it, uses that event's own
            // serializer and writes no "jvmType" key, because no polymorphic serializer is
            // involved.
            contextual(PlayerEvent.AdBreakStarted::class, AdBreakStartedSerializer)
            contextual(PlayerEvent.AdBreakFinished::class, AdBreakFinishedSerializer)
            contextual(PlayerEvent.AdError::class, AdErrorSerializer)
            contextual(PlayerEvent.AdStarted::class, AdStartedSerializer)
            contextual(PlayerEvent.AdClicked::class, AdClickedSerializer)
            contextual(PlayerEvent.AdFinished::class, AdFinishedSerializer)
            contextual(PlayerEvent.AdLinearityChanged::class, AdLinearityChangedSerializer)
            contextual(PlayerEvent.AdManifestLoad::class, AdManifestLoadSerializer)
            contextual(PlayerEvent.AdManifestLoaded::class, AdManifestLoadedSerializer)
            contextual(PlayerEvent.AdQuartile::class, AdQuartileSerializer)
            contextual(PlayerEvent.AdScheduled::class, AdScheduledSerializer)
            contextual(PlayerEvent.AdSkipped::class, AdSkippedSerializer)
            contextual(PlayerEvent.AudioPlaybackQualityChanged::class, AudioPlaybackQualityChangedSerializer)
            contextual(PlayerEvent.CastAvailable::class, CastAvailableSerializer)
            contextual(PlayerEvent.CastPaused::class, CastPausedSerializer)
            contextual(PlayerEvent.CastPlaybackFinished::class, CastPlaybackFinishedSerializer)
            contextual(PlayerEvent.CastPlaying::class, CastPlayingSerializer)
            contextual(PlayerEvent.CastStarted::class, CastStartedSerializer)
            contextual(PlayerEvent.CastStart::class, CastStartSerializer)
            contextual(PlayerEvent.CastStopped::class, CastStoppedSerializer)
            contextual(PlayerEvent.CastTimeUpdated::class, CastTimeUpdatedSerializer)
            contextual(PlayerEvent.CastWaitingForDevice::class, CastWaitingForDeviceSerializer)
            contextual(PlayerEvent.CueEnter::class, CueEnterSerializer)
            contextual(PlayerEvent.CueExit::class, CueExitSerializer)
            // The serializer names in this list do not always follow the class names (Destroy uses
            // PlayerDestroyEventSerializer, Error uses ErrorEventSerializer), so each pairing has
            // to be checked against the class and not inferred from the name.
            contextual(PlayerEvent.Destroy::class, PlayerDestroyEventSerializer)
            contextual(PlayerEvent.DroppedVideoFrames::class, DroppedVideoFramesSerializer)
            contextual(PlayerEvent.DvrWindowExceeded::class, DvrWindowExceededSerializer)
            contextual(PlayerEvent.Error::class, ErrorEventSerializer)
            contextual(PlayerEvent.Warning::class, PlayerWarningEventSerializer)
            contextual(PlayerEvent.FullscreenEnabled::class, FullscreenEnabledSerializer)
            contextual(PlayerEvent.FullscreenDisabled::class, FullscreenDisabledSerializer)
            contextual(PlayerEvent.FullscreenEnter::class, FullscreenEnterSerializer)
            contextual(PlayerEvent.FullscreenExit::class, FullscreenExitSerializer)
            contextual(PlayerEvent.Impression::class, ImpressionSerializer)
            contextual(PlayerEvent.LicenseValidated::class, LicenseValidatedSerializer)
            // PlayerEvent.Metadata is the event class and uses MetadataEventSerializer. The
            // separate Metadata class registered further down uses MetadataSerializer, so the two
            // entries resolve different classes even though their names overlap.
            contextual(PlayerEvent.Metadata::class, MetadataEventSerializer)
            contextual(PlayerEvent.Muted::class, MutedEventSerializer)
            contextual(PlayerEvent.PictureInPictureAvailabilityChanged::class, PictureInPictureAvailabilityChangedSerializer)
            contextual(PlayerEvent.PictureInPictureEnter::class, PictureInPictureEnterSerializer)
            contextual(PlayerEvent.PictureInPictureExit::class, PictureInPictureExitSerializer)
            contextual(PlayerEvent.PlaybackFinished::class, PlaybackFinishedSerializer)
            contextual(PlayerEvent.Active::class, ActiveSerializer)
            contextual(PlayerEvent.Inactive::class, InactiveSerializer)
            contextual(PlayerEvent.SourceAdded::class, SourceAddedSerializer)
            contextual(PlayerEvent.SourceRemoved::class, SourceRemovedEventSerializer)
            contextual(PlayerEvent.Play::class, PlayEventSerializer)
            contextual(PlayerEvent.Playing::class, PlayingEventSerializer)
            contextual(PlayerEvent.Paused::class, PausedSerializer)
            contextual(PlayerEvent.PlaylistTransition::class, PlaylistTransitionSerializer)
            contextual(PlayerEvent.Ready::class, ReadySerializer)
            contextual(PlayerEvent.RenderFirstFrame::class, RenderFirstFrameSerializer)
            contextual(PlayerEvent.Seek::class, SeekSerializer)
            contextual(PlayerEvent.Seeked::class, SeekedSerializer)
            contextual(PlayerEvent.StallEnded::class, StallEndedSerializer)
            contextual(PlayerEvent.StallStarted::class, StallStartedSerializer)
            contextual(PlayerEvent.TimeChanged::class, TimeChangedSerializer)
            contextual(PlayerEvent.TimeShift::class, TimeShiftSerializer)
            contextual(PlayerEvent.TimeShifted::class, TimeShiftedSerializer)
            contextual(PlayerEvent.Unmuted::class, UnmutedSerializer)
            contextual(
                PlayerEvent.VideoPlaybackQualityChanged::class,
                VideoPlaybackQualityChangedSerializer
            )
            contextual(PlayerEvent.VideoSizeChanged::class, VideoSizeChangedSerializer)
            contextual(PlayerEvent.VrStereoChanged::class, VrStereoChangedSerializer)
            contextual(PlayerEvent.VrViewingDirectionChanged::class, VrViewingDirectionChangedSerializer)
            contextual(PlayerEvent.VrViewingDirectionChange::class, VrViewingDirectionChangeSerializer)
            // Last PlayerEvent entry. Each class in this list also needs a registerSubclasses call
            // in the player group further down; without it the class can still be serialized under
            // its own type but not when it is declared as Event or PlayerEvent.
            contextual(PlayerEvent.ScalingModeChanged::class, ScalingModeChangedSerializer)

            // Same pattern for SourceEvent subclasses: each gets a contextual entry here and a
            // matching registerSubclasses call under Event and SourceEvent further down, using the
            // same serializer object in both places.
            contextual(SourceEvent.AudioAdded::class, AudioAddedSerializer)
            contextual(SourceEvent.AudioTrackAdded::class, AudioTrackAddedSerializer)
            contextual(SourceEvent.AudioTrackChanged::class, AudioTrackChangedSerializer)
            contextual(SourceEvent.AudioChanged::class, AudioChangedSerializer)
            contextual(SourceEvent.AudioTracksChanged::class, AudioTracksChangedSerializer)
            contextual(
                SourceEvent.AudioDownloadQualityChanged::class,
                AudioDownloadQualityChangedSerializer
            )
            contextual(SourceEvent.AudioQualityChanged::class, AudioQualityChangedSerializer)
            contextual(SourceEvent.AudioQualityAdded::class, AudioQualityAddedSerializer)
            contextual(SourceEvent.AudioQualityRemoved::class, AudioQualityRemovedSerializer)
            contextual(SourceEvent.AudioQualitiesChanged::class, AudioQualitiesChangedSerializer)
            contextual(SourceEvent.AudioRemoved::class, AudioRemovedSerializer)
            contextual(SourceEvent.AudioTrackRemoved::class, AudioTrackRemovedSerializer)
            // DownloadFinished and DrmDataParsed are SourceEvent classes; any event data they hold
            // that is typed as a registered class, such as DrmData, is resolved through the
            // contextual entries further down in this module.
            contextual(SourceEvent.DownloadFinished::class, DownloadFinishedSerializer)
            contextual(SourceEvent.DrmDataParsed::class, DrmDataParsedSerializer)
            contextual(SourceEvent.DurationChanged::class, DurationChangedSerializer)
            contextual(SourceEvent.Error::class, SourceErrorSerializer)
            contextual(SourceEvent.Warning::class, SourceWarningEventSerializer)
            contextual(SourceEvent.Load::class, SourceLoadEventSerializer)
            contextual(SourceEvent.Loaded::class, SourceLoadedEventSerializer)
            contextual(SourceEvent.Unloaded::class, SourceEventUnloadedSerializer)
            contextual(SourceEvent.MetadataParsed::class, MetadataParsedSerializer)
            contextual(SourceEvent.SubtitleTrackAdded::class, SubtitleTrackAddedSerializer)
            contextual(SourceEvent.SubtitleAdded::class, SubtitleAddedSerializer)
            contextual(SourceEvent.SubtitleTrackChanged::class, SubtitleTrackChangedSerializer)
            contextual(SourceEvent.SubtitleChanged::class, SubtitleChangedSerializer)
            contextual(SourceEvent.SubtitleTrackRemoved::class, SubtitleTrackRemovedSerializer)
            contextual(SourceEvent.SubtitleRemoved::class, SubtitleRemovedSerializer)
            contextual(SourceEvent.SubtitleTracksChanged::class, SubtitleTracksChangedSerializer)
            contextual(
                SourceEvent.VideoDownloadQualityChanged::class,
                VideoDownloadQualityChangedSerializer
            )
            contextual(SourceEvent.VideoQualityChanged::class, VideoQualityChangedSerializer)
            contextual(SourceEvent.VideoQualityAdded::class, VideoQualityAddedSerializer)
            contextual(SourceEvent.VideoQualityRemoved::class, VideoQualityRemovedSerializer)
            // Last SourceEvent entry. The three lines that follow turn the base types into
            // contextual entries so that a lookup by base type reaches the subclasses registered
            // in this list and in the player list.
            contextual(SourceEvent.VideoQualitiesChanged::class, VideoQualitiesChangedSerializer)

            // A contextual lookup for Event returns a polymorphic serializer. On encoding it
            // writes the runtime class's serial name under "jvmType" and then that class's fields;
            // on decoding it reads "jvmType" and picks the subclass registered under Event with
            // that name. It searches the module of the Json in use at that moment, so the later
            // registrations in this block are visible to it. Example: a PlayerEvent.Ready passed
            // as Event is written by ReadySerializer, with that serializer's serial name as the
            // "jvmType" value.
            contextual(Event::class, PolymorphicSerializer(Event::class))
            // Narrower base: decoding as PlayerEvent searches only the classes registered under
            // PlayerEvent, so an object whose "jvmType" names a SourceEvent subclass fails with a
            // SerializationException, even though the same text decodes without error when read as
            // Event.
            contextual(PlayerEvent::class, PolymorphicSerializer(PlayerEvent::class))
            // Counterpart for SourceEvent; it finds only the classes registered under SourceEvent
            // in the last group of registerSubclasses calls and rejects player event names the
            // same way.
            contextual(SourceEvent::class, PolymorphicSerializer(SourceEvent::class))

            // SourceWrapper uses DefaultSourceSerializer here for lookups by its own class, and
            // the same serializer again further down where SourceWrapper is registered under
            // PlayerSource and Source, so a source is written the same way either path and only
            // the "jvmType" key differs.
            contextual(SourceWrapper::class, DefaultSourceSerializer)
            contextual(SubtitleTrack::class, SubtitleTrackSerializer)
            contextual(MediaTrackRole::class, MediaTrackRoleSerializer)
            contextual(VideoQuality::class, VideoQualitySerializer)
            contextual(AudioTrack::class, AudioTrackSerializer)
            contextual(Thumbnail::class, ThumbnailSerializer)
            contextual(ViewingDirection::class, ViewingDirectionSerializer)
            contextual(PlayerConfig::class, PlayerConfigSerializer)
            contextual(SourceConfig::class, SourceConfigSerializer)
            contextual(OfflineSourceConfig::class, OfflineSourceConfigSerializer)
            contextual(AudioQuality::class, AudioQualitySerializer)
            // Uri and Bitmap are Android platform classes with no generated serializer, so a
            // property of these types can only be resolved through these contextual entries, and
            // only in this instance.
            contextual(Uri::class, UriSerializer)
            contextual(StyleConfig::class, StyleConfigSerializer)
            contextual(PlaybackConfig::class, PlaybackConfigSerializer)
            contextual(LicensingConfig::class, LicensingConfigSerializer)
            contextual(AdvertisingConfig::class, AdvertisingConfigSerializer)
            contextual(RemoteControlConfig::class, RemoteControlConfigSerializer)
            contextual(AdaptationConfig::class, AdaptationConfigSerializer)
            contextual(LiveConfig::class, LiveConfigSerializer)
            contextual(TweaksConfig::class, TweaksConfigSerializer)
            contextual(BufferConfig::class, BufferConfigSerializer)
            contextual(ThumbnailTrack::class, ThumbnailTrackSerializer)
            contextual(VrConfig::class, VrConfigSerializer)
            contextual(AdItem::class, AdItemSerializer)
            contextual(LowLatencyConfig::class, LowLatencyConfigSerializer)
            contextual(SynchronizationConfigEntry::class, SynchronizationConfigEntrySerializer)
            // The two DeviceDescription subclasses are registered here for lookups by their own
            // class and polymorphically further down for values declared as DeviceDescription,
            // with the same serializer on both paths.
            contextual(DeviceDescription.ModelName::class, ModelNameSerializer)
            contextual(DeviceDescription.DeviceName::class, DeviceNameSerializer)
            contextual(BufferMediaTypeConfig::class, BufferMediaTypeConfigSerializer)
            contextual(VrViewingWindowConfig::class, VrViewingWindowConfigSerializer)
            contextual(AdSource::class, AdSourceSerializer)
            contextual(LowLatencySynchronizationConfig::class, LowLatencySynchronizationConfigSerializer)
            contextual(Bitmap::class, BitmapSerializer)
            // SeekPosition resolves contextually only; it has no polymorphic registration in this
            // module, so it is not looked up through any base type.
            contextual(SeekPosition::class, SeekPositionSerializer)
            // The default ad classes get contextual entries for lookups by their concrete class.
            // Values typed by the ad interfaces, such as Ad, AdBreak or AdConfig, instead go
            // through the registerSubclasses aliases further down, which reuse these same
            // serializers.
            contextual(DefaultAdBreak::class, DefaultAdBreakSerializer)
            contextual(DefaultImaAdBreak::class, DefaultImaAdBreakSerializer)
            contextual(AdTag::class, AdTagSerializer)
            contextual(DefaultAdConfig::class, DefaultAdConfigSerializer)
            contextual(DefaultImaAdBreakConfig::class, DefaultImaAdBreakConfigSerializer)
            contextual(DefaultImaAdData::class, DefaultImaAdDataSerializer)
            contextual(DefaultLinearAd::class, DefaultLinearAdSerializer)
            contextual(DefaultOverlayAd::class, DefaultOverlayAdSerializer)
            contextual(AdSystem::class, AdSystemSerializer)
            contextual(Advertiser::class, AdvertiserSerializer)
            contextual(AdvertisingConfig::class, AdvertisingConfigSerializer)
            contextual(Creative::class, CreativeSerializer)
            contextual(UniversalAdId::class, UniversalAdIdSerializer)
            contextual(AdSurvey::class, AdSurveySerializer)
            contextual(AnalyticsLicenseData::class, AnalyticsLicenseDataSerializer)
            contextual(DrmData::class, DrmDataSerializer)
            // The contextual frame entries cover seven ID3 classes; TextInformationFrame and
            // UrlLinkFrame are registered only polymorphically below, so they are reached through
            // Metadata.Entry or Id3Frame and not by a lookup of their own class.
            contextual(ApicFrame::class, ApicFrameSerializer)
            contextual(BinaryFrame::class, BinaryFrameSerializer)
            contextual(ChapterFrame::class, ChapterFrameSerializer)
            contextual(ChapterTocFrame::class, ChapterTocFrameSerializer)
            contextual(CommentFrame::class, CommentFrameSerializer)
            contextual(DateRangeMetadata::class, DateRangeMetadataSerializer)
            contextual(EventMessage::class, EventMessageSerializer)
            contextual(GeobFrame::class, GeobFrameSerializer)
            contextual(PrivFrame::class, PrivFrameSerializer)
            contextual(ScteMessage::class, ScteMessageSerializer)

            // Metadata resolves by class through MetadataSerializer. Values declared as
            // Metadata.Entry go through the polymorphic registrations that follow, which cover
            // three message types and nine ID3 frame classes.
            contextual(Metadata::class, MetadataSerializer)
            contextual(CastPayload::class, CastPayloadSerializer)

            // register metadata entries polymorphically
            polymorphic(Metadata.Entry::class) {
                // These are the entry types that are not ID3 frames. The frame registrations below
                // add to this same base, so decoding a Metadata.Entry can produce any of twelve
                // classes, chosen by the "jvmType" value.
                subclass(DateRangeMetadata::class, DateRangeMetadataSerializer)
                subclass(EventMessage::class, EventMessageSerializer)
                subclass(ScteMessage::class, ScteMessageSerializer)
            }

            // register ID3 frames polymorphically
            registerSubclasses(ApicFrame::class, ApicFrameSerializer, Metadata.Entry::class, Id3Frame::class)
            // Each ID3 frame goes under both Metadata.Entry and Id3Frame, so a frame decodes
            // whether the reader asks for the general entry type or for the frame type. A frame
            // class left out of these calls would fail polymorphic decoding under both bases.
            registerSubclasses(BinaryFrame::class, BinaryFrameSerializer, Metadata.Entry::class, Id3Frame::class)
            registerSubclasses(ChapterFrame::class, ChapterFrameSerializer, Metadata.Entry::class, Id3Frame::class)
            registerSubclasses(ChapterTocFrame::class, ChapterTocFrameSerializer, Metadata.Entry::class, Id3Frame::class)
            registerSubclasses(CommentFrame::class, CommentFrameSerializer, Metadata.Entry::class, Id3Frame::class)
            registerSubclasses(GeobFrame::class, GeobFrameSerializer, Metadata.Entry::class, Id3Frame::class)
            registerSubclasses(PrivFrame::class, PrivFrameSerializer, Metadata.Entry::class, Id3Frame::class)
            registerSubclasses(TextInformationFrame::class, TextInformationFrameSerializer, Metadata.Entry::class, Id3Frame::class)
            registerSubclasses(UrlLinkFrame::class, UrlLinkFrameSerializer, Metadata.Entry::class, Id3Frame::class)

            // register DeviceDescription polymorphically
            polymorphic(DeviceDescription::class) {
                // DeviceDescription values are decoded to ModelName or DeviceName according to the
                // "jvmType" value; any other name fails because no default subclass is set for
                // this base.
                subclass(DeviceDescription.ModelName::class, ModelNameSerializer)
                subclass(DeviceDescription.DeviceName::class, DeviceNameSerializer)
            }

            // jvm types as aliases for interfaces
            registerSubclasses(DefaultOverlayAd::class, DefaultOverlayAdSerializer, Ad::class, OverlayAd::class)
            // DefaultLinearAd goes under Ad and LinearAd, and DefaultOverlayAd above under Ad and
            // OverlayAd. Decoding as Ad therefore chooses between the two by "jvmType", while
            // LinearAd and OverlayAd each accept only their one implementation.
            registerSubclasses(DefaultLinearAd::class, DefaultLinearAdSerializer, Ad::class, LinearAd::class)
            // DefaultAdBreak is registered only under AdBreak; the next line adds
            // DefaultImaAdBreak to that same base, so "jvmType" chooses between the two when
            // decoding an AdBreak.
            registerSubclasses(DefaultAdBreak::class, DefaultAdBreakSerializer, AdBreak::class)
            // DefaultImaAdBreak is entered under eight types: every ad-config and ad-break
            // interface it appears as, plus the concrete DefaultImaAdBreakConfig. One JSON object
            // carrying its "jvmType" therefore decodes whichever of these declared types the
            // reader expects.
            registerSubclasses(DefaultImaAdBreak::class, DefaultImaAdBreakSerializer, AdConfig::class, AdBreak::class, AdTagConfig::class, AdBreakConfig::class, ImaAdTagConfig::class, ImaAdBreakConfig::class, ImaAdBreak::class, DefaultImaAdBreakConfig::class)
            // AdConfig now has three registered implementations: DefaultImaAdBreak,
            // DefaultAdConfig and DefaultImaAdBreakConfig. Their serializers must carry different
            // serial names, because the module builder rejects two subclasses of one base with the
            // same name; "jvmType" selects among them.
            registerSubclasses(DefaultAdConfig::class, DefaultAdConfigSerializer, AdConfig::class)
            // DefaultImaAdBreakConfig shares six bases with DefaultImaAdBreak but is not
            // registered under AdBreak or ImaAdBreak, so its JSON fails to decode where an ad
            // break is expected.
            registerSubclasses(DefaultImaAdBreakConfig::class, DefaultImaAdBreakConfigSerializer, AdConfig::class, AdTagConfig::class, AdBreakConfig::class, ImaAdTagConfig::class, ImaAdBreakConfig::class, DefaultImaAdBreakConfig::class)

            // register ad data polymorphically
            polymorphic(AdData::class) {
                // DefaultImaAdData is the only class registered under AdData, and the next block
                // makes it the only one under VastAdData as well, so both declared types decode to
                // that one class.
                subclass(DefaultImaAdData::class, DefaultImaAdDataSerializer)
            }
            polymorphic(VastAdData::class) {
                subclass(DefaultImaAdData::class, DefaultImaAdDataSerializer)
            }

            // register source polymorphically
            registerSubclasses(SourceWrapper::class, DefaultSourceSerializer, PlayerSource::class, Source::class)

            // register sourceConfig polymorphically
            polymorphic(SourceConfig::class) {
                // Under SourceConfig only OfflineSourceConfig is registered as a subclass. The
                // contextual SourceConfig entry above is a separate path that uses
                // SourceConfigSerializer directly and writes no discriminator.
                subclass(OfflineSourceConfig::class, OfflineSourceConfigSerializer)
            }

            // register quality polymorphically
            polymorphic(Quality::class) {
                // A Quality is decoded to AudioQuality or VideoQuality by "jvmType". The
                // contextual entries above use the same two serializers, so a quality's fields are
                // written the same way on both paths and only the type key is added here.
                subclass(AudioQuality::class, AudioQualitySerializer)
                subclass(VideoQuality::class, VideoQualitySerializer)
            }

            // register DeviceDescription polymorphically
            polymorphic(DeviceDescription::class) {
                subclass(DeviceDescription.ModelName::class, ModelNameSerializer)
                subclass(DeviceDescription.DeviceName::class, DeviceNameSerializer)
            }

            // register jvm type aliases for interfaces
            registerSubclasses(PlayerEvent.AdBreakStarted::class, AdBreakStartedSerializer, Event::class, PlayerEvent::class)
            // Every player event goes under both Event and PlayerEvent, matching the contextual
            // list above. These calls are what allow the polymorphic serializers for Event and
            // PlayerEvent to find a class when encoding and decoding.
            registerSubclasses(PlayerEvent.AdBreakFinished::class, AdBreakFinishedSerializer, Event::class, PlayerEvent::class)
            registerSubclasses(PlayerEvent.AdError::class, AdErrorSerializer, Event::class, PlayerEvent::class)
            registerSubclasses(PlayerEvent.AdStarted::class, AdStartedSerializer, Event::class, PlayerEvent::class)
            registerSubclasses(PlayerEvent.AdClicked::class, AdClickedSerializer, Event::class, PlayerEvent::class)
            registerSubclasses(PlayerEvent.AdFinished::class, AdFinishedSerializer, Event::class, PlayerEvent::class)
            registerSubclasses(PlayerEvent.AdLinearityChanged::class, AdLinearityChangedSerializer, Event::class, PlayerEvent::class)
            registerSubclasses(PlayerEvent.AdManifestLoad::class, AdManifestLoadSerializer, Event::class, PlayerEvent::class)
            registerSubclasses(PlayerEvent.AdManifestLoaded::class, AdManifestLoadedSerializer, Event::class, PlayerEvent::class)
            registerSubclasses(PlayerEvent.AdQuartile::class, AdQuartileSerializer, Event::class, PlayerEvent::class)
            registerSubclasses(PlayerEvent.AdScheduled::class, AdScheduledSerializer, Event::class, PlayerEvent::class)
            registerSubclasses(PlayerEvent.AdSkipped::class, AdSkippedSerializer, Event::class, PlayerEvent::class)
            registerSubclasses(PlayerEvent.AudioPlaybackQualityChanged::class, AudioPlaybackQualityChangedSerializer, Event::class, PlayerEvent::class)
            registerSubclasses(PlayerEvent.CastAvailable::class, CastAvailableSerializer, Event::class, PlayerEvent::class)
            registerSubclasses(PlayerEvent.CastPaused::class, CastPausedSerializer, Event::class, PlayerEvent::class)
            registerSubclasses(PlayerEvent.CastPlaybackFinished::class, CastPlaybackFinishedSerializer, Event::class, PlayerEvent::class)
            registerSubclasses(PlayerEvent.CastPlaying::class, CastPlayingSerializer, Event::class, PlayerEvent::class)
            registerSubclasses(PlayerEvent.CastStarted::class, CastStartedSerializer, Event::class, PlayerEvent::class)
            registerSubclasses(PlayerEvent.CastStart::class, CastStartSerializer, Event::class, PlayerEvent::class)
            registerSubclasses(PlayerEvent.CastStopped::class, CastStoppedSerializer, Event::class, PlayerEvent::class)
            registerSubclasses(PlayerEvent.CastTimeUpdated::class, CastTimeUpdatedSerializer, Event::class, PlayerEvent::class)
            registerSubclasses(PlayerEvent.CastWaitingForDevice::class, CastWaitingForDeviceSerializer, Event::class, PlayerEvent::class)
            registerSubclasses(PlayerEvent.CueEnter::class, CueEnterSerializer, Event::class, PlayerEvent::class)
            registerSubclasses(PlayerEvent.CueExit::class, CueExitSerializer, Event::class, PlayerEvent::class)
            registerSubclasses(PlayerEvent.Destroy::class, PlayerDestroyEventSerializer, Event::class, PlayerEvent::class)
            registerSubclasses(PlayerEvent.DroppedVideoFrames::class, DroppedVideoFramesSerializer, Event::class, PlayerEvent::class)
            registerSubclasses(PlayerEvent.DvrWindowExceeded::class, DvrWindowExceededSerializer, Event::class, PlayerEvent::class)
            // PlayerEvent.Error shares the Event base with SourceEvent.Error, and
            // PlayerEvent.Warning shares it with SourceEvent.Warning. The builder throws when one
            // base has two subclasses with the same serial name, so the serial names of these
            // serializer pairs must stay distinct.
            registerSubclasses(PlayerEvent.Error::class, ErrorEventSerializer, Event::class, PlayerEvent::class)
            registerSubclasses(PlayerEvent.Warning::class, PlayerWarningEventSerializer, Event::class, PlayerEvent::class)
            registerSubclasses(PlayerEvent.FullscreenEnabled::class, FullscreenEnabledSerializer, Event::class, PlayerEvent::class)
            registerSubclasses(PlayerEvent.FullscreenDisabled::class, FullscreenDisabledSerializer, Event::class, PlayerEvent::class)
            registerSubclasses(PlayerEvent.FullscreenEnter::class, FullscreenEnterSerializer, Event::class, PlayerEvent::class)
            registerSubclasses(PlayerEvent.FullscreenExit::class, FullscreenExitSerializer, Event::class, PlayerEvent::class)
            registerSubclasses(PlayerEvent.Impression::class, ImpressionSerializer, Event::class, PlayerEvent::class)
            registerSubclasses(PlayerEvent.LicenseValidated::class, LicenseValidatedSerializer, Event::class, PlayerEvent::class)
            registerSubclasses(PlayerEvent.Metadata::class, MetadataEventSerializer, Event::class, PlayerEvent::class)
            registerSubclasses(PlayerEvent.Muted::class, MutedEventSerializer, Event::class, PlayerEvent::class)
            registerSubclasses(PlayerEvent.PictureInPictureAvailabilityChanged::class, PictureInPictureAvailabilityChangedSerializer, Event::class, PlayerEvent::class)
            registerSubclasses(PlayerEvent.PictureInPictureEnter::class, PictureInPictureEnterSerializer, Event::class, PlayerEvent::class)
            registerSubclasses(PlayerEvent.PictureInPictureExit::class, PictureInPictureExitSerializer, Event::class, PlayerEvent::class)
            registerSubclasses(PlayerEvent.PlaybackFinished::class, PlaybackFinishedSerializer, Event::class, PlayerEvent::class)
            registerSubclasses(PlayerEvent.Active::class, ActiveSerializer, Event::class, PlayerEvent::class)
            registerSubclasses(PlayerEvent.Inactive::class, InactiveSerializer, Event::class, PlayerEvent::class)
            registerSubclasses(PlayerEvent.SourceAdded::class, SourceAddedSerializer, Event::class, PlayerEvent::class)
            registerSubclasses(PlayerEvent.SourceRemoved::class, SourceRemovedEventSerializer, Event::class, PlayerEvent::class)
            registerSubclasses(PlayerEvent.Play::class, PlayEventSerializer, Event::class, PlayerEvent::class)
            registerSubclasses(PlayerEvent.Playing::class, PlayingEventSerializer, Event::class, PlayerEvent::class)
            registerSubclasses(PlayerEvent.Paused::class, PausedSerializer, Event::class, PlayerEvent::class)
            registerSubclasses(PlayerEvent.PlaylistTransition::class, PlaylistTransitionSerializer, Event::class, PlayerEvent::class)
            registerSubclasses(PlayerEvent.Ready::class, ReadySerializer, Event::class, PlayerEvent::class)
            registerSubclasses(PlayerEvent.RenderFirstFrame::class, RenderFirstFrameSerializer, Event::class, PlayerEvent::class)
            registerSubclasses(PlayerEvent.Seek::class, SeekSerializer, Event::class, PlayerEvent::class)
            registerSubclasses(PlayerEvent.Seeked::class, SeekedSerializer, Event::class, PlayerEvent::class)
            registerSubclasses(PlayerEvent.StallEnded::class, StallEndedSerializer, Event::class, PlayerEvent::class)
            registerSubclasses(PlayerEvent.StallStarted::class, StallStartedSerializer, Event::class, PlayerEvent::class)
            registerSubclasses(PlayerEvent.TimeChanged::class, TimeChangedSerializer, Event::class, PlayerEvent::class)
            registerSubclasses(PlayerEvent.TimeShift::class, TimeShiftSerializer, Event::class, PlayerEvent::class)
            registerSubclasses(PlayerEvent.TimeShifted::class, TimeShiftedSerializer, Event::class, PlayerEvent::class)
            registerSubclasses(PlayerEvent.Unmuted::class, UnmutedSerializer, Event::class, PlayerEvent::class)
            registerSubclasses(PlayerEvent.VideoPlaybackQualityChanged::class, VideoPlaybackQualityChangedSerializer, Event::class, PlayerEvent::class)
            registerSubclasses(PlayerEvent.VideoSizeChanged::class, VideoSizeChangedSerializer, Event::class, PlayerEvent::class)
            registerSubclasses(PlayerEvent.VrStereoChanged::class, VrStereoChangedSerializer, Event::class, PlayerEvent::class)
            registerSubclasses(PlayerEvent.VrViewingDirectionChanged::class, VrViewingDirectionChangedSerializer, Event::class, PlayerEvent::class)
            registerSubclasses(PlayerEvent.VrViewingDirectionChange::class, VrViewingDirectionChangeSerializer, Event::class, PlayerEvent::class)
            registerSubclasses(PlayerEvent.ScalingModeChanged::class, ScalingModeChangedSerializer, Event::class, PlayerEvent::class)

            // Source events follow the player list but pair Event with SourceEvent. An event from
            // either family decodes as Event, while each narrower base accepts only its own
            // family.
            registerSubclasses(SourceEvent.AudioAdded::class, AudioAddedSerializer, Event::class, SourceEvent::class)
            registerSubclasses(SourceEvent.AudioTrackAdded::class, AudioTrackAddedSerializer, Event::class, SourceEvent::class)
            registerSubclasses(SourceEvent.AudioTrackChanged::class, AudioTrackChangedSerializer, Event::class, SourceEvent::class)
            registerSubclasses(SourceEvent.AudioChanged::class, AudioChangedSerializer, Event::class, SourceEvent::class)
            registerSubclasses(SourceEvent.AudioTracksChanged::class, AudioTracksChangedSerializer, Event::class, SourceEvent::class)
            registerSubclasses(SourceEvent.AudioDownloadQualityChanged::class, AudioDownloadQualityChangedSerializer, Event::class, SourceEvent::class)
            registerSubclasses(SourceEvent.AudioQualityChanged::class, AudioQualityChangedSerializer, Event::class, SourceEvent::class)
            registerSubclasses(SourceEvent.AudioQualityAdded::class, AudioQualityAddedSerializer, Event::class, SourceEvent::class)
            registerSubclasses(SourceEvent.AudioQualityRemoved::class, AudioQualityRemovedSerializer, Event::class, SourceEvent::class)
            registerSubclasses(SourceEvent.AudioQualitiesChanged::class, AudioQualitiesChangedSerializer, Event::class, SourceEvent::class)
            registerSubclasses(SourceEvent.AudioRemoved::class, AudioRemovedSerializer, Event::class, SourceEvent::class)
            registerSubclasses(SourceEvent.AudioTrackRemoved::class, AudioTrackRemovedSerializer, Event::class, SourceEvent::class)
            registerSubclasses(SourceEvent.DownloadFinished::class, DownloadFinishedSerializer, Event::class, SourceEvent::class)
            registerSubclasses(SourceEvent.DrmDataParsed::class, DrmDataParsedSerializer, Event::class, SourceEvent::class)
            registerSubclasses(SourceEvent.DurationChanged::class, DurationChangedSerializer, Event::class, SourceEvent::class)
            // This Error class and the Warning class on the next line are the source-side halves
            // of the serial name pairs shared with PlayerEvent under Event.
            registerSubclasses(SourceEvent.Error::class, SourceErrorSerializer, Event::class, SourceEvent::class)
            registerSubclasses(SourceEvent.Warning::class, SourceWarningEventSerializer, Event::class, SourceEvent::class)
            registerSubclasses(SourceEvent.Load::class, SourceLoadEventSerializer, Event::class, SourceEvent::class)
            registerSubclasses(SourceEvent.Loaded::class, SourceLoadedEventSerializer, Event::class, SourceEvent::class)
            registerSubclasses(SourceEvent.Unloaded::class, SourceEventUnloadedSerializer, Event::class, SourceEvent::class)
            registerSubclasses(SourceEvent.MetadataParsed::class, MetadataParsedSerializer, Event::class, SourceEvent::class)
            registerSubclasses(SourceEvent.SubtitleTrackAdded::class, SubtitleTrackAddedSerializer, Event::class, SourceEvent::class)
            registerSubclasses(SourceEvent.SubtitleAdded::class, SubtitleAddedSerializer, Event::class, SourceEvent::class)
            registerSubclasses(SourceEvent.SubtitleTrackChanged::class, SubtitleTrackChangedSerializer, Event::class, SourceEvent::class)
            registerSubclasses(SourceEvent.SubtitleChanged::class, SubtitleChangedSerializer, Event::class, SourceEvent::class)
            registerSubclasses(SourceEvent.SubtitleTrackRemoved::class, SubtitleTrackRemovedSerializer, Event::class, SourceEvent::class)
            registerSubclasses(SourceEvent.SubtitleRemoved::class, SubtitleRemovedSerializer, Event::class, SourceEvent::class)
            registerSubclasses(SourceEvent.SubtitleTracksChanged::class, SubtitleTracksChangedSerializer, Event::class, SourceEvent::class)
            registerSubclasses(SourceEvent.VideoDownloadQualityChanged::class, VideoDownloadQualityChangedSerializer, Event::class, SourceEvent::class)
            registerSubclasses(SourceEvent.VideoQualityChanged::class, VideoQualityChangedSerializer, Event::class, SourceEvent::class)
            registerSubclasses(SourceEvent.VideoQualityAdded::class, VideoQualityAddedSerializer, Event::class, SourceEvent::class)
            registerSubclasses(SourceEvent.VideoQualityRemoved::class, VideoQualityRemovedSerializer, Event::class, SourceEvent::class)
            // Last event alias. A new SourceEvent subclass needs a line here and a contextual
            // entry in the source list above to be handled like the others.
            registerSubclasses(SourceEvent.VideoQualitiesChanged::class, VideoQualitiesChangedSerializer, Event::class, SourceEvent::class)
        }

        // Same three settings as the other instances, so "jvmType" written by one instance is the
        // key the others read. When Json is built it checks each polymorphic subclass registered
        // here: a property named "jvmType", or a primitive or enum serializer kind, makes
        // construction throw from the first getEventJson call.
        encodeDefaults = true
        classDiscriminator = "jvmType"
        ignoreUnknownKeys = true
    }
}

/**
 * Offline instance: OfflineContent plus the source-config serializers, with OfflineSourceConfig
 * also registered as a subclass for values declared as SourceConfig.
 */
private val offlineJson = lazy {
    Json {
        serializersModule = SerializersModule {
            // OfflineContent is registered only in this instance, so among the four instances here
            // only getOfflineJson can resolve it through a contextual lookup.
            contextual(OfflineContent::class, OfflineContentSerializer)
            contextual(SourceConfig::class, SourceConfigSerializer)
            contextual(OfflineSourceConfig::class, OfflineSourceConfigSerializer)
            contextual(ThumbnailTrack::class, ThumbnailTrackSerializer)
            contextual(VrConfig::class, VrConfigSerializer)
            contextual(VrViewingWindowConfig::class, VrViewingWindowConfigSerializer)
            // A value declared as SourceConfig whose runtime class is OfflineSourceConfig is
            // written with "jvmType" and OfflineSourceConfigSerializer, and is read back as
            // OfflineSourceConfig.
            polymorphic(SourceConfig::class) {
                subclass(OfflineSourceConfig::class, OfflineSourceConfigSerializer)
            }
        }

        // The settings match the other instances, so source configs written here carry the same
        // "jvmType" key as those written by the event and source instances.
        encodeDefaults = true
        classDiscriminator = "jvmType"
        ignoreUnknownKeys = true
    }
}

/**
 * Source instance: the same source-config entries as the offline one, but with SubtitleTrack added
 * and OfflineContent left out.
 */
private val sourceJson = lazy {
    Json {
        serializersModule = SerializersModule {
            contextual(SourceConfig::class, SourceConfigSerializer)
            contextual(OfflineSourceConfig::class, OfflineSourceConfigSerializer)
            contextual(ThumbnailTrack::class, ThumbnailTrackSerializer)
            contextual(VrConfig::class, VrConfigSerializer)
            contextual(VrViewingWindowConfig::class, VrViewingWindowConfigSerializer)
            // SubtitleTrack can be resolved here and in the event instance, but not in the offline
            // or cast instances.
            contextual(SubtitleTrack::class, SubtitleTrackSerializer)
            polymorphic(SourceConfig::class) {
                subclass(OfflineSourceConfig::class, OfflineSourceConfigSerializer)
            }
        }

        encodeDefaults = true
        classDiscriminator = "jvmType"
        ignoreUnknownKeys = true
    }
}

/**
 * Each resolver reads its Lazy value, which runs the builder on the first read only; these
 * resolvers are called only from the public getters above.
 */
private fun resolveCafJson() = cafJson.value
private fun resolveEventJson() = eventJson.value
private fun resolveOfflineJson() = offlineJson.value
private fun resolveSourceJson() = sourceJson.value

// Registers the subclass with its serializer under each of the given polymorphic base classes.
private fun <T : Any> SerializersModuleBuilder.registerSubclasses(
    subclass: KClass<T>,
    serializer: KSerializer<T>,
    vararg superclasses: KClass<in T>
) {
    // For each supertype passed in, opens a polymorphic block on it and adds the one subclass, so
    // registrations for a base build up across calls. If no supertypes are passed, nothing is
    // registered. The KClass<in T> bound limits each argument to T itself or one of its
    // supertypes, and the compiler checks this.
    superclasses.forEach { superclass ->
        polymorphic(superclass) {
            // Registering the same subclass with the same serializer again under a base is
            // accepted. A different serializer for a class already registered under that base, or
            // a second class with the same serial name, makes the builder throw while the module
            // is being built.
            subclass(subclass, serializer)
        }
    }
}
