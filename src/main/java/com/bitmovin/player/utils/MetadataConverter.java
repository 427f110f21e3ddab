/*
 * Converts ExoPlayer metadata into the player API's Metadata objects. SCTE attribute text is cut
 * into pieces by splitScteAttributes, and parseScteMessage turns each piece into a ScteMessage,
 * with the date-time taken from MediaTimeUtils.toMetadataTime. ID3 entries are mapped frame by
 * frame through convertId3Frame, which recurses into chapter and table-of-contents frames. Emsg
 * entries are mapped field by field, and for ID3 and emsg the caller supplies programDateTimeMs.
 */
package com.bitmovin.player.utils;

import androidx.annotation.Nullable;

import com.bitmovin.player.api.metadata.Metadata;
import com.bitmovin.player.api.metadata.scte.ScteMessage;
import com.google.android.exoplayer2.metadata.emsg.EventMessage;
import com.google.android.exoplayer2.metadata.id3.ApicFrame;
import com.google.android.exoplayer2.metadata.id3.BinaryFrame;
import com.google.android.exoplayer2.metadata.id3.ChapterFrame;
import com.google.android.exoplayer2.metadata.id3.ChapterTocFrame;
import com.google.android.exoplayer2.metadata.id3.CommentFrame;
import com.google.android.exoplayer2.metadata.id3.GeobFrame;
import com.google.android.exoplayer2.metadata.id3.Id3Frame;
import com.google.android.exoplayer2.metadata.id3.PrivFrame;
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame;
import com.google.android.exoplayer2.metadata.id3.UrlLinkFrame;
import com.google.android.exoplayer2.source.hls.playlist.k_2;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MetadataConverter {
  private static final vx.a_2 LOG = vx.b_2.i(MetadataConverter.class);
  /**
   * Group 1 matches a key with ="..." up to a comma, so commas inside the quotes do not split;
   * group 2 matches any comma-free run up to a comma. Both branches need a trailing comma, so text
   * after the final comma is never matched here.
   */
  private static final Pattern SCTE_PATTERN = Pattern.compile("([^,]*=\"[^\"]*\"),|([^,]*),");

  /**
   * Splits the string metadata.a into ScteMessage entries, kept in input order, and pairs them
   * with metadata.b converted by MediaTimeUtils.toMetadataTime.
   */
  public static Metadata convertScteMetadata(k_2 metadata) {
    List<ScteMessage> parsedScteMessages = new ArrayList<>();
    List<String> scteSignalWrapper = splitScteAttributes(metadata.a);
    for (String scteSignal : scteSignalWrapper) {
      ScteMessage parsedScte = parseScteMessage(scteSignal);
      if (parsedScte == null) {
        continue;
      }
      parsedScteMessages.add(parsedScte);
    }

    double programDateTimeMs = MediaTimeUtils.toMetadataTime(metadata.b);
    return new Metadata(parsedScteMessages, programDateTimeMs);
  }

  /**
   * Reads metadata.c(i) for i from 0 below metadata.d(), in order. Each entry is cast to Id3Frame,
   * so another entry type throws ClassCastException, and a frame type convertId3Frame does not
   * handle is kept as a null element.
   */
  public static Metadata convertId3Metadata(com.google.android.exoplayer2.metadata.Metadata metadata, double programDateTimeMs) {
    List<com.bitmovin.player.api.metadata.id3.Id3Frame> id3Frames = new ArrayList<>();
    for (int i = 0; i < metadata.d(); i++) {
      Object rawId3Frame = metadata.c(i);
      com.bitmovin.player.api.metadata.id3.Id3Frame convertedFrame = convertId3Frame((Id3Frame) rawId3Frame);
      id3Frames.add(convertedFrame);
    }

    return new Metadata(id3Frames, programDateTimeMs);
  }

  /**
   * Example: for ID="a,b",DURATION=30,CUE the first find gives group 1 ID="a,b" and the second
   * gives group 2 DURATION=30. CUE, which has no trailing comma, is then added from
   * substring(start), giving three pieces.
   */
  private static List<String> splitScteAttributes(String attributes) {
    List<String> scteSignalsList = new ArrayList<>();
    Matcher matcher = SCTE_PATTERN.matcher(attributes);
    int start = 0;
    while (matcher.find()) {
      start = matcher.end();
      String match = matcher.group(1);
      // Only one group is set per match, depending on which branch matched, so no stored piece is
      // null.
      if (match == null) {
        match = matcher.group(2);
      }
      scteSignalsList.add(match);
    }
    // The rest after the last match is always appended. Input without commas becomes one piece,
    // and input ending in a comma adds an empty string, which parseScteMessage turns into an empty
    // key with a null value.
    if (start >= 0) {
      scteSignalsList.add(attributes.substring(start));
    }

    return scteSignalsList;
  }

  /**
   * Reads metadata.c(i) for i from 0 below metadata.d(); each entry must be an ExoPlayer
   * EventMessage or the cast throws ClassCastException, and fields h, i, k and l pass through
   * unchanged.
   */
  public static Metadata convertEmsgMetadata(com.google.android.exoplayer2.metadata.Metadata metadata, double programDateTimeMs) {
    List<com.bitmovin.player.api.metadata.emsg.EventMessage> emsgFrames = new ArrayList<>();
    for (int i = 0; i < metadata.d(); i++) {
      EventMessage rawEmsg = (EventMessage) metadata.c(i);
      // -9223372036854775807L marks an unset duration
      com.bitmovin.player.api.metadata.emsg.EventMessage convertedFrame =
          new com.bitmovin.player.api.metadata.emsg.EventMessage(
              rawEmsg.h,
              rawEmsg.i,
              rawEmsg.j != -9223372036854775807L ? rawEmsg.j : null,
              rawEmsg.k,
              rawEmsg.l);

      emsgFrames.add(convertedFrame);
    }

    return new Metadata(emsgFrames, programDateTimeMs);
  }

  /**
   * Picks the API frame class from the runtime type of the ExoPlayer frame and copies its fields
   * in constructor order; any other Id3Frame subtype gets only a debug log and a null return.
   */
  private static com.bitmovin.player.api.metadata.id3.Id3Frame convertId3Frame(Id3Frame exoPlayerFrame) {
    com.bitmovin.player.api.metadata.id3.Id3Frame bitmovinFrame = null;
    if (exoPlayerFrame instanceof ApicFrame) {
      ApicFrame apicFrame = (ApicFrame) exoPlayerFrame;
      bitmovinFrame = new com.bitmovin.player.api.metadata.id3.ApicFrame(
          apicFrame.i,
          apicFrame.j,
          apicFrame.k,
          apicFrame.l);
    } else if (exoPlayerFrame instanceof BinaryFrame) {
      BinaryFrame binaryFrame = (BinaryFrame) exoPlayerFrame;
      bitmovinFrame = new com.bitmovin.player.api.metadata.id3.BinaryFrame(
          binaryFrame.h,
          binaryFrame.i);
    } else if (exoPlayerFrame instanceof ChapterFrame) {
      ChapterFrame chapterFrame = (ChapterFrame) exoPlayerFrame;
      // The array is sized from chapterFrame.b() and each slot is filled by converting
      // chapterFrame.a(i) with this same method, so chapters nest to any depth and unsupported
      // sub-frames leave null slots.
      com.bitmovin.player.api.metadata.id3.Id3Frame[] subFrames = new com.bitmovin.player.api.metadata.id3.Id3Frame[chapterFrame.b()];
      for (int i = 0; i < chapterFrame.b(); i++) {
        subFrames[i] = convertId3Frame(chapterFrame.a(i));
      }

      bitmovinFrame = new com.bitmovin.player.api.metadata.id3.ChapterFrame(
          chapterFrame.i,
          chapterFrame.j,
          chapterFrame.k,
          chapterFrame.l,
          chapterFrame.m,
          subFrames);
    } else if (exoPlayerFrame instanceof ChapterTocFrame) {
      ChapterTocFrame tocFrame = (ChapterTocFrame) exoPlayerFrame;
      com.bitmovin.player.api.metadata.id3.Id3Frame[] subFrames = new com.bitmovin.player.api.metadata.id3.Id3Frame[tocFrame.b()];
      for (int i = 0; i < tocFrame.b(); i++) {
        subFrames[i] = convertId3Frame(tocFrame.a(i));
      }

      bitmovinFrame = new com.bitmovin.player.api.metadata.id3.ChapterTocFrame(
          tocFrame.i,
          tocFrame.j,
          tocFrame.k,
          tocFrame.l,
          subFrames);
    } else if (exoPlayerFrame instanceof CommentFrame) {
      CommentFrame commentFrame = (CommentFrame) exoPlayerFrame;
      bitmovinFrame = new com.bitmovin.player.api.metadata.id3.CommentFrame(
          commentFrame.i,
          commentFrame.j,
          commentFrame.k);
    } else if (exoPlayerFrame instanceof GeobFrame) {
      GeobFrame geobFrame = (GeobFrame) exoPlayerFrame;
      bitmovinFrame = new com.bitmovin.player.api.metadata.id3.GeobFrame(
          geobFrame.i,
          geobFrame.j,
          geobFrame.k,
          geobFrame.l);
    } else if (exoPlayerFrame instanceof PrivFrame) {
      PrivFrame privFrame = (PrivFrame) exoPlayerFrame;
      bitmovinFrame = new com.bitmovin.player.api.metadata.id3.PrivFrame(
          privFrame.i,
          privFrame.j);
    } else if (exoPlayerFrame instanceof TextInformationFrame) {
      TextInformationFrame textInformationFrame = (TextInformationFrame) exoPlayerFrame;
      bitmovinFrame = new com.bitmovin.player.api.metadata.id3.TextInformationFrame(
          textInformationFrame.h,
          textInformationFrame.i,
          textInformationFrame.j);
    } else if (exoPlayerFrame instanceof UrlLinkFrame) {
      UrlLinkFrame urlLinkFrame = (UrlLinkFrame) exoPlayerFrame;
      bitmovinFrame = new com.bitmovin.player.api.metadata.id3.UrlLinkFrame(
          urlLinkFrame.h,
          urlLinkFrame.i,
          urlLinkFrame.j);
    } else {
      LOG.debug("exoPlayerFrame could not be converted to a bitmovinFrame");
    }

    return bitmovinFrame;
  }

  @Nullable
  private static ScteMessage parseScteMessage(@Nullable String scteString) {
    if (scteString == null) {
      return null;
    }

    // split only at the first '=' so values containing '=' stay intact
    String[] splitString = scteString.split("=", 2);
    String key = splitString[0];

    String value = null;
    if (splitString.length > 1) {
      value = MediaTimeUtils.trimChar(splitString[1], '\"');
    }

    return new ScteMessage(key, value);
  }
}
