/*
 * Extends the stock DASH manifest parser so each representation and segment base carries an
 * availabilityTimeOffset, and so ContentProtection elements with a default_KID yield DRM init
 * data. Period, AdaptationSet, Representation, SegmentBase, SegmentList and SegmentTemplate
 * parsing each open a scope on the shared offsetTracker before calling the superclass and close it
 * afterwards. BaseUrl and the segment elements write their own attribute into the innermost open
 * scope. The build methods then read that innermost offset, or one stored on a
 * TimedRepresentation, to create offset-aware representation and segment types. The tracker is
 * instance state and parse replaces it, so parses of different manifests on one instance must not
 * interleave.
 */
package com.bitmovin.player.dash;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.bitmovin.player.api.deficiency.SourceWarningCode;
import com.bitmovin.player.diagnostics.SourceWarningListener;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.source.dash.manifest.AdaptationSet;
import com.google.android.exoplayer2.source.dash.manifest.BaseUrl;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser;
import com.google.android.exoplayer2.source.dash.manifest.Descriptor;
import com.google.android.exoplayer2.source.dash.manifest.Period;
import com.google.android.exoplayer2.source.dash.manifest.RangedUri;
import com.google.android.exoplayer2.source.dash.manifest.Representation;
import com.google.android.exoplayer2.source.dash.manifest.SegmentBase;
import com.google.android.exoplayer2.source.dash.manifest.UrlTemplate;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import p5.l_2;

import p6.s_2;
import p6.t0_2;

/**
 * Parses {@link DashManifest} objects.
 * <p>
 * This implementation applies a number of modifications to the default parser to support the use
 * cases required by the player.
 * <p>
 * Specifically;
 * - Set the UUIDs passed in ContentProtection attributes as DefaultKeyID in cenc:pssh tags
 * - Use the Availability time offset attributes in BaseUrl, Representations, SegmentBase, SegmentList and
 * SegmentTemplate
 */
public class ExtendedDashManifestParser extends DashManifestParser {

  private static vx.a_2 LOG = vx.b_2.i(ExtendedDashManifestParser.class);

  /**
   * Character counts of the five groups of a canonical UUID string; formatUuid inserts a dash
   * after each of the first four groups.
   */
  private static int[] uuidGroupLengths = {8, 4, 4, 4, 12};
  /**
   * Stack of nested offset scopes that follows the element nesting being parsed; it is replaced on
   * every parse call, which is why it is not final.
   */
  private ScopedOffsetState offsetTracker = new ScopedOffsetState();
  /**
   * Receives the warnings raised for unknown representation types and for malformed pssh payloads.
   */
  private final SourceWarningListener warningReporter;

  public ExtendedDashManifestParser(SourceWarningListener warningListener) {
    this.warningReporter = warningListener;
  }

  /**
   * Reads a time attribute given in seconds and returns microseconds: "1.5" gives 1,500,000, "INF"
   * gives Long.MAX_VALUE, and a missing attribute gives defaultDuration unchanged. Any other
   * non-numeric text makes Double.parseDouble throw NumberFormatException, and the cast drops
   * fractions below one microsecond.
   */
  public static long parseTimeOffset(XmlPullParser parser, String name, long defaultDuration) {
    String timeOffsetString = parser.getAttributeValue(null, name);
    if (timeOffsetString == null) {
      return defaultDuration;
    }
    return "INF".equals(timeOffsetString)
        ? Long.MAX_VALUE : (long) (Double.parseDouble(timeOffsetString) * 1E06);
  }

  /**
   * Turns an undashed UUID string into the 8-4-4-4-12 form that UUID.fromString accepts. Null
   * comes back as null, and any string that already holds a dash is returned untouched.
   */
  private String formatUuid(String uuid) {
    if (uuid == null) {
      return null;
    } else if (uuid.contains("-")) {
      return uuid;
    } else {
      StringBuilder result = new StringBuilder(uuid);
      int length = uuidGroupLengths[0];

      // Each insert shifts later characters right by one, so the next position adds the following
      // group length plus one for the new dash, and dashes land at 8, 13, 18 and 23. Input of
      // fewer than 20 characters makes StringBuilder.insert throw before the last dash.
      for (int i = 1; i < uuidGroupLengths.length; ++i) {
        result.insert(length, '-');
        length += uuidGroupLengths[i] + 1;
      }

      return result.toString();
    }
  }

  /**
   * Lets the superclass build the representation, then rebuilds single- and multi-segment results
   * as offset-aware types that carry the resolved availability offset. The casts of
   * adaptationSet.segmentBase assume it has the single or multi type matching the representation.
   * Any other representation type raises a warning and a log entry, and the superclass result is
   * returned without an offset.
   */
  @Override
  public Representation buildRepresentation(
      DashManifestParser.RepresentationInfo adaptationSet,
      String contentId,
      String formatId,
      ArrayList<DrmInitData.SchemeData> drmSchemeDatas,
      ArrayList<Descriptor> inbandEventStreams) {
    Representation representation = super
        .buildRepresentation(adaptationSet, contentId, formatId, drmSchemeDatas, inbandEventStreams);

    // An offset supplied by the segment base wins. The unset marker falls back to the offset
    // stored with the representation, else to the tracker's current scope.
    long now = adaptationSet.segmentBase instanceof Clock
            ? ((Clock) adaptationSet.segmentBase).now()
            : -9223372036854775807L;
    // Example: a segment base whose now() returns 2,000,000 keeps that value. One that returns the
    // unset marker, inside a TimedRepresentation with availabilityOffset 500,000, yields 500,000.
    if (now == -9223372036854775807L) {
      now = adaptationSet instanceof TimedRepresentation
          ? ((TimedRepresentation) adaptationSet).availabilityOffset
          : offsetTracker.getOffset();
    }

    // Besides the offset, the single-segment wrapper also keeps the superclass result's cache key
    // and content length, which the multi-segment wrapper does not take.
    if (representation instanceof Representation.SingleSegmentRepresentation) {
      return new OffsetSingleSegmentRepresentation(representation.revisionId,
          representation.format, representation.baseUrls,
          (SegmentBase.SingleSegmentBase) adaptationSet.segmentBase,
          representation.inbandEventStreams,
          representation.essentialProperties,
          representation.supplementalProperties,
          representation.getCacheKey(),
          ((Representation.SingleSegmentRepresentation) representation).contentLength,
          now
      );
    } else if (representation instanceof Representation.MultiSegmentRepresentation) {
      return new TimedMultiSegmentRepresentation(representation.revisionId,
          representation.format, representation.baseUrls,
          (SegmentBase.MultiSegmentBase) adaptationSet.segmentBase,
          representation.inbandEventStreams,
          representation.essentialProperties,
          representation.supplementalProperties,
          now
      );
    } else {
      warningReporter.onSourceWarning(SourceWarningCode.General,
          "Unknown Representation type. Some features may not work properly.");
      LOG.d("Unknown Representation type. Some features may not work properly.");
    }

    return representation;
  }

  /**
   * Returns the offset-aware list type in place of the superclass one and passes every argument
   * through unchanged, except the buffer depth and the availability offset, which first go through
   * C.a.
   */
  @Override
  public SegmentBase.SegmentList buildSegmentList(
      RangedUri initialization,
      long timescale,
      long presentationTimeOffset,
      long startNumber,
      long duration,
      List<SegmentBase.SegmentTimelineElement> timeline,
      long startTime,
      @Nullable List<RangedUri> segments,
      long timeShiftBufferDepthMs,
      long availabilityTimeOffsetUs) {
    return new OffsetSegmentListBase(initialization, timescale, presentationTimeOffset, startNumber,
        duration, timeline, startTime, segments,
        C.a(timeShiftBufferDepthMs),
        C.a(availabilityTimeOffsetUs)
    );
  }

  /**
   * Same substitution as buildSegmentList: a template that keeps the time-shift buffer depth and
   * the availability offset, both passed through C.a.
   */
  @Override
  public SegmentBase.SegmentTemplate buildSegmentTemplate(
      RangedUri initialization,
      long timescale,
      long presentationTimeOffset,
      long startNumber,
      long endNumber,
      long startTime,
      List<SegmentBase.SegmentTimelineElement> timeline,
      long sequenceNumberOffset,
      @Nullable UrlTemplate initializationTemplate,
      @Nullable UrlTemplate mediaTemplate,
      long timeShiftBufferDepthMs,
      long availabilityTimeOffsetUs) {
    return new OffsetSegmentTemplate(initialization, timescale, presentationTimeOffset, startNumber,
        endNumber, startTime, timeline, sequenceNumberOffset, initializationTemplate, mediaTemplate,
        C.a(timeShiftBufferDepthMs),
        C.a(availabilityTimeOffsetUs)
    );
  }

  /**
   * The superclass passes no availability offset here, so it is read from the tracker's innermost
   * open scope at call time, for example the value parseSegmentBase has just set from its own
   * attribute.
   */
  @Override
  public SegmentBase.SingleSegmentBase buildSingleSegmentBase(
      RangedUri initialization,
      long timescale,
      long presentationTimeOffset,
      long indexStart,
      long indexLength) {
    return new OffsetSingleSegmentBase(initialization, timescale, presentationTimeOffset,
        indexStart, indexLength, offsetTracker.getOffset()
    );
  }

  /**
   * Modifies the behaviour of the parent implementation to support storing the state for the current
   * AdaptationSet while parsing so Representations and SegmentBase information can be maintained
   * separately between sets.
   */
  @Override
  public AdaptationSet parseAdaptationSet(
      XmlPullParser parser,
      List<BaseUrl> adaptationSetBaseUrls,
      SegmentBase adaptationSetSegmentBase,
      long adaptationSetDurationMs,
      long baseUrlAvailabilityTimeOffsetUs,
      long timeShiftBufferDepthMs,
      long availabilityTimeOffsetUs,
      long segmentSequenceNumber,
      boolean adaptationSetHase
  ) throws XmlPullParserException, IOException {
    // The scope keeps offsets set by BaseUrl or segment elements inside this AdaptationSet local
    // to it, and endScope restores the enclosing period's value for the next set. An exception
    // from super skips endScope and leaves the scope open until parse replaces the tracker.
    offsetTracker.startScope();
    AdaptationSet adaptationSet = super.parseAdaptationSet(parser, adaptationSetBaseUrls,
        adaptationSetSegmentBase, adaptationSetDurationMs, baseUrlAvailabilityTimeOffsetUs,
        timeShiftBufferDepthMs, availabilityTimeOffsetUs, segmentSequenceNumber,
        adaptationSetHase);
    offsetTracker.endScope();

    return adaptationSet;
  }

  /**
   * Stores the possible availabilityTimeOffset attribute of the BaseUrl in the current offset state
   */
  @Override
  public List<BaseUrl> parseBaseUrl(
      XmlPullParser xpp,
      List<BaseUrl> parentBaseUrls,
      boolean parseBaseUrlBasicMultiSegmentInfo
  ) throws XmlPullParserException, IOException {

    // Unlike the other parse overrides, this opens no scope. The BaseUrl's offset is written into
    // the enclosing element's scope, so it applies to that element's later children until the
    // element's own scope ends. Without the attribute the current value is written back unchanged.
    final long offsetUs = parseAvailabilityTimeOffset(xpp, offsetTracker.getOffset());
    offsetTracker.setOffset(offsetUs);

    return super.parseBaseUrl(xpp, parentBaseUrls, parseBaseUrlBasicMultiSegmentInfo);
  }

  /**
   * Modifies the parent behaviour to allow proper parsing of ContentProtection elements containing
   * DefaultKID attributes
   */
  @Override
  public Pair<String, DrmInitData.SchemeData> parseContentProtection(XmlPullParser xpp)
      throws XmlPullParserException, IOException {
    String schemeType = null;
    String licenseServerUrl = null;
    byte[] data = null;
    UUID uuid = null;
    String schemeIdUri = xpp.getAttributeValue((String) null, "schemeIdUri");
    // A null schemeIdUri skips scheme detection, so uuid stays null unless a pssh child supplies
    // one.
    if (schemeIdUri != null) {
      switch (k9.b_2.e(schemeIdUri)) {
        // For this scheme the value attribute becomes the returned scheme type. The default_KID
        // text obtained through t0_2.b may hold one or more whitespace-separated key IDs.
        case "urn:mpeg:dash:mp4protection:2011":
          schemeType = xpp.getAttributeValue((String) null, "value");
          String defaultKid = t0_2.b(xpp, "default_KID");
          if (!TextUtils.isEmpty(defaultKid)) {
            String[] defaultKidStrings = defaultKid.split("\\s+");
            // A lone ID is normalised first so the comparison below sees the dashed form. With
            // several IDs, defaultKid keeps its whitespace and only the loop formats the IDs.
            if (defaultKidStrings.length == 1) {
              defaultKid = formatUuid(defaultKid);
            }

            if (defaultKid != null
                && !"00000000-0000-0000-0000-000000000000".equals(defaultKid)) {
              // Each ID is dashed and parsed; UUID.fromString throws IllegalArgumentException for
              // text that is not a UUID, and that exception leaves this method.
              UUID[] defaultKidUuids = new UUID[defaultKidStrings.length];

              for (int i = 0; i < defaultKidStrings.length; ++i) {
                defaultKidUuids[i] = UUID
                    .fromString(formatUuid(defaultKidStrings[i]));
              }

              // The key IDs are packed with C.b into data through l_2.b. Any later pssh or
              // mspr:pro child is then ignored, because both of those branches require data to be
              // null.
              uuid = C.b;

              data = l_2.b(uuid, defaultKidUuids, null);
            }
          }
          break;
        // These scheme URIs only choose the system UUID; any init data has to come from a child
        // element.
        case "urn:uuid:edef8ba9-79d6-4ace-a3c8-27dcd51d21ed":
          uuid = C.d;
          break;
        case "urn:uuid:9a04f079-9840-4286-ab92-e65be0885f95":
          uuid = C.e;
          break;
        default:
          break;
      }
    }

    // Walks the child tokens until t0_2.d reports the closing ContentProtection tag. ms:laurl sets
    // the license URL; the first usable pssh text, or for the C.e system the mspr:pro text,
    // supplies data; everything else goes to maybeSkipTag. Because xpp.next() runs before the
    // first test, the walk starts at the token after the start tag.
    do {
      xpp.next();
      if (t0_2.f(xpp, "ms:laurl")) {
        licenseServerUrl = xpp.getAttributeValue((String) null, "licenseUrl");
      } else if (data == null && t0_2.g(xpp, "pssh")
          && xpp.next() == XmlPullParser.TEXT) {
        // uuid is replaced by l_2.f's result on the decoded bytes, overriding any UUID chosen from
        // schemeIdUri. When that result is null, the bytes are discarded and a warning is raised,
        // so a later pssh child can still be tried.
        data = Base64.decode(xpp.getText(), Base64.DEFAULT);
        uuid = l_2.f(data);
        if (uuid == null) {
          warningReporter.onSourceWarning(SourceWarningCode.General, "");
          s_2.i("BitmovinDashManifestParser", "Skipping malformed cenc:pssh data");
          data = null;
        }
      } else if (data == null && C.e.equals(uuid)
          && t0_2.f(xpp, "mspr:pro")
          && xpp.next() == XmlPullParser.TEXT) {
        // Reached only while uuid equals C.e and no data has been set; the decoded text and C.e go
        // through l_2.a to form data.
        data = l_2.a(C.e, Base64.decode(xpp.getText(), Base64.DEFAULT));
      } else {
        maybeSkipTag(xpp);
      }
    } while (!t0_2.d(xpp, "ContentProtection"));

    // A SchemeData is created only when some UUID was found, even if data is still null; otherwise
    // the pair holds schemeType next to null.
    return Pair
        .create(schemeType, uuid != null
            ? new DrmInitData.SchemeData(uuid, licenseServerUrl, "video/mp4", data)
            : null);
  }

  /**
   * Manages the {@link OffsetState} for each parsed period.
   */
  @Override
  public Pair<Period, Long> parsePeriod(
      XmlPullParser xpp,
      List<BaseUrl> parentBaseUrls,
      long segmentSequenceNumber,
      long timeShiftBufferDepthMs,
      long segmentDurationUs,
      long availabilityTimeOffsetUs,
      boolean parseBaseUrlAndSegmentInfo
  ) throws XmlPullParserException, IOException {
    // Each period gets its own scope, so an offset from a BaseUrl under one period does not carry
    // into the next, and endScope restores the manifest-level value.
    offsetTracker.startScope();
    Pair<Period, Long> parseResult = super
        .parsePeriod(xpp, parentBaseUrls, segmentSequenceNumber, timeShiftBufferDepthMs,
            segmentDurationUs, availabilityTimeOffsetUs, parseBaseUrlAndSegmentInfo);
    offsetTracker.endScope();
    return parseResult;
  }

  /**
   * Manages the {@link OffsetState} object for each parsed Representation and ensures a
   * {@link TimedRepresentation} is returned.
   */
  @Override
  public DashManifestParser.RepresentationInfo parseRepresentation(
      XmlPullParser xpp,
      List<BaseUrl> parentBaseUrls,
      @Nullable String adaptationSetMimeType,
      @Nullable String adaptationSetCodecs,
      int adaptationSetWidth,
      int adaptationSetHeight,
      float adaptationSetFrameRate,
      int adaptationSetAudioChannels,
      int adaptationSetAudioSamplingRate,
      @Nullable String adaptationSetLanguage,
      List<Descriptor> adaptationSetAccessibilityDescriptors,
      List<Descriptor> adaptationSetEssentialProperties,
      List<Descriptor> adaptationSetSupplementalProperties,
      List<Descriptor> adaptationSetInbandEventStreams,
      @Nullable SegmentBase segmentBase,
      long segmentSequenceNumber,
      long segmentDurationUs,
      long representationDurationUs,
      long availabilityTimeOffsetUs,
      long segmentMetadataTimeOffsetUs,
      boolean parseSegmentTimelineInMpd)
      throws XmlPullParserException, IOException {
    // Opens the representation's scope so offsets set by its BaseUrl and segment children stay
    // local to it.
    offsetTracker.startScope();

    // Parse the representation using the parent parser implementation
    DashManifestParser.RepresentationInfo representation = super.parseRepresentation(
        xpp, parentBaseUrls, adaptationSetMimeType, adaptationSetCodecs, adaptationSetWidth,
        adaptationSetHeight, adaptationSetFrameRate, adaptationSetAudioChannels,
        adaptationSetAudioSamplingRate, adaptationSetLanguage, adaptationSetAccessibilityDescriptors,
        adaptationSetEssentialProperties, adaptationSetSupplementalProperties,
        adaptationSetInbandEventStreams, segmentBase, segmentSequenceNumber, segmentDurationUs,
        representationDurationUs, availabilityTimeOffsetUs, segmentMetadataTimeOffsetUs,
        parseSegmentTimelineInMpd
    );

    // Build the returned representation with the ScopedOffsetState's offset
    representation = new TimedRepresentation(representation, offsetTracker.getOffset());

    // The offset was captured into the TimedRepresentation while the scope was still open; closing
    // it first would return the parent scope's value instead.
    offsetTracker.endScope();
    return representation;
  }

  /**
   * Null and every other value are resolved by the superclass; only the two forced subtitle
   * spellings map to the fixed flag value 1048576.
   */
  @Override
  public int parseRoleFlagsFromDashRoleScheme(@Nullable String value) {
    if (value == null) {
      return super.parseRoleFlagsFromDashRoleScheme(value);
    }

    if(value.equals("forced_subtitle") || value.equals("forced-subtitle")) {
      // Both spellings of the forced subtitle role are accepted.
      return 1048576;
    }

    return super.parseRoleFlagsFromDashRoleScheme(value);
  }

  /**
   * Parses the availabilityTimeOffset attribute and updates the {@link OffsetState} for later
   * {@link SegmentBase} parsing whilst maintaining the same value if the attribute is not present.
   */
  @Override
  public SegmentBase.SingleSegmentBase parseSegmentBase(
      XmlPullParser xpp,
      SegmentBase.SingleSegmentBase parent
  ) throws XmlPullParserException, IOException {
    // The scope makes this element's offset visible to anything built during the superclass call
    // and discards it afterwards, so the representation's own offset is unchanged.
    offsetTracker.startScope();

    final long offsetUs = parseAvailabilityTimeOffset(xpp, offsetTracker.getOffset());
    offsetTracker.setOffset(offsetUs);

    SegmentBase.SingleSegmentBase segment = super.parseSegmentBase(xpp, parent);

    offsetTracker.endScope();

    return segment;
  }

  /**
   * Parses the possible availabilityTimeOffset attribute and updates the {@link OffsetState}
   * accordingly for later parsing.
   */
  @Override
  public SegmentBase.SegmentList parseSegmentList(
      XmlPullParser xpp,
      SegmentBase.SegmentList parent,
      long adaptationSetDurationMs,
      long baseUrlAvailabilityTimeOffsetUs,
      long timeShiftBufferDepthMs,
      long availabilityTimeOffsetUs,
      long segmentSequenceNumber
  ) throws XmlPullParserException, IOException {
    // Same scope pattern as parseSegmentBase. The tracker value does not feed the superclass call,
    // which still receives availabilityTimeOffsetUs exactly as it was passed in.
    offsetTracker.startScope();

    final long offsetUs = parseAvailabilityTimeOffset(xpp, offsetTracker.getOffset());
    offsetTracker.setOffset(offsetUs);

    SegmentBase.SegmentList segmentList = super.parseSegmentList(xpp, parent, adaptationSetDurationMs,
        baseUrlAvailabilityTimeOffsetUs, timeShiftBufferDepthMs, availabilityTimeOffsetUs,
        segmentSequenceNumber);

    offsetTracker.endScope();

    return segmentList;
  }

  /**
   * Parses the possible availabilityTimeOffset attribute and updates the {@link OffsetState}
   * accordingly for later parsing.
   */
  @Override
  public SegmentBase.SegmentTemplate parseSegmentTemplate(
      XmlPullParser xpp,
      SegmentBase.SegmentTemplate parent,
      List<Descriptor> adaptationSetSupplementalProperties,
      long adaptationSetDurationMs,
      long baseUrlAvailabilityTimeOffsetUs,
      long timeShiftBufferDepthMs,
      long availabilityTimeOffsetUs,
      long segmentSequenceNumber
  ) throws XmlPullParserException, IOException {
    // Same scope pattern again; only the tracker sees this element's attribute, and the superclass
    // gets its arguments unchanged.
    offsetTracker.startScope();

    final long offsetUs = parseAvailabilityTimeOffset(xpp, offsetTracker.getOffset());
    offsetTracker.setOffset(offsetUs);

    SegmentBase.SegmentTemplate segmentTemplate = super
        .parseSegmentTemplate(xpp, parent, adaptationSetSupplementalProperties,
            adaptationSetDurationMs, baseUrlAvailabilityTimeOffsetUs, timeShiftBufferDepthMs,
            availabilityTimeOffsetUs, segmentSequenceNumber);

    offsetTracker.endScope();

    return segmentTemplate;
  }

  /**
   * Resets the offsetTracker before parsing a new manifest
   */
  @Override
  public DashManifest parse(Uri uri, InputStream inputStream)
      throws IOException {
    // A fresh tracker drops any scopes that an earlier failed parse left open. The root offset
    // starts at the unset marker, so build methods see unset unless some element supplies
    // availabilityTimeOffset.
    this.offsetTracker = new ScopedOffsetState();
    this.offsetTracker.setOffset(-9223372036854775807L);
    return super.parse(uri, inputStream);
  }

  /**
   * Parses the availability time offset attribute tag.
   *
   * @param xpp             The current parser.
   * @param parentOffsetUs The parent offset to fall back to.
   * @return The availability time offset.
   */
  private static long parseAvailabilityTimeOffset(
      XmlPullParser xpp,
      long parentOffsetUs
  ) {
    // Try to parse the attribute. If not available, the unset time value is returned
    final long offsetUs = parseTimeOffset(xpp, "availabilityTimeOffset", -9223372036854775807L);
    // Example: availabilityTimeOffset="0.25" yields 250,000 whatever the parent holds. Without the
    // attribute, the parent value is kept, and that value may itself be unset.
    return offsetUs == -9223372036854775807L ? parentOffsetUs : offsetUs;
  }

  /**
   * RepresentationInfo plus the availability offset that was current in the representation's
   * scope; buildRepresentation reads it when the segment base supplies none.
   */
  public static class TimedRepresentation extends DashManifestParser.RepresentationInfo {
    public final long availabilityOffset;

    /**
     * Copies every field of original and attaches the offset.
     */
    public TimedRepresentation(DashManifestParser.RepresentationInfo original, long availabilityOffset) {
      this(
          original.format, original.baseUrls, original.segmentBase,
          original.drmSchemeType, original.drmSchemeDatas,
          original.inbandEventStreams, original.essentialProperties,
          original.supplementalProperties, original.revisionId,
          availabilityOffset
      );
    }

    public TimedRepresentation(
        Format format,
        List<BaseUrl> baseUrls,
        SegmentBase segmentBase,
        String drmSchemeType,
        ArrayList<DrmInitData.SchemeData> drmSchemeDatas,
        ArrayList<Descriptor> inbandEventStreams,
        List<Descriptor> essentialProperties,
        List<Descriptor> supplementalProperties,
        long revisionId,
        long availabilityOffset
    ) {
      super(format, baseUrls, segmentBase, drmSchemeType, drmSchemeDatas, inbandEventStreams,
          essentialProperties, supplementalProperties, revisionId
      );
      this.availabilityOffset = availabilityOffset;
    }
  }

  /**
   * Stack of offset scopes built as a chain: each level either holds the value itself or forwards
   * to a nested delegate, so every read and write reaches the deepest level. Trace: the root is
   * unset; startScope adds a child copying unset; setOffset(1,000,000) changes only the child; a
   * second startScope adds a grandchild holding 1,000,000; two endScope calls restore unset.
   */
  public static class ScopedOffsetState extends OffsetState {
    private OffsetState delegate = null;

    private ScopedOffsetState() {
    }

    @Override
    public long getOffset() {
      return delegate != null ? delegate.getOffset() : offsetUs;
    }

    /**
     * A new level starts with its parent's current value, so an element without its own attribute
     * inherits the enclosing offset.
     */
    @Override
    public void startScope() {
      if (delegate != null) {
        delegate.startScope();
      } else {
        delegate = new ScopedOffsetState();
        delegate.offsetUs = offsetUs;
      }
    }

    @Override
    public boolean endScope() {
      if (delegate == null) {
        return false;
      }

      if (!delegate.endScope()) {
        delegate = null;
      }
      return true;
    }

    @Override
    public void setOffset(long offsetMicros) {
      if (delegate != null) {
        delegate.setOffset(offsetMicros);
      } else {
        offsetUs = offsetMicros;
      }
    }

  }

  /**
   * Contract for offsetTracker; the private constructor limits subclasses to classes nested in the
   * parser.
   */
  public abstract static class OffsetState {

    /**
     * Microsecond offset held by this level, at the unset marker until it is written.
     */
    protected long offsetUs = -9223372036854775807L;

    private OffsetState() {
    }

    public abstract long getOffset();

    public abstract void setOffset(long offsetMicros);

    public abstract void startScope();

    public abstract boolean endScope();

  }

}
