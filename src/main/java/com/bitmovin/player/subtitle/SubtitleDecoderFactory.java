/*
 * Chooses subtitle decoders by format.s: "application/x-subrip" and "application/ttml+xml" get
 * this project's own decoders, and any other value is delegated to k_2.b in both createDecoder and
 * supportsFormat.
 */
package com.bitmovin.player.subtitle;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.Format;

import e6.j_2;
import e6.k_2;

public class SubtitleDecoderFactory implements k_2 {
  @NonNull
  private final fu.a_2<Boolean> ttmlEnabled;

  public SubtitleDecoderFactory(@NonNull fu.a_2<Boolean> ttmlEnabled) {
    this.ttmlEnabled = ttmlEnabled;
  }

  @Override
  public j_2 createDecoder(Format format) {
    // A switch on a null String throws NullPointerException, whereas the constant-first equals
    // calls in supportsFormat accept a null format.s.
    switch (format.s) {
      case "application/x-subrip":
        return new com.bitmovin.player.subrip.SubripSubtitleDecoder();
      case "application/ttml+xml":
        return new com.bitmovin.player.ttml.TtmlSubtitleDecoder(this.ttmlEnabled);
      default:
        return k_2.b.createDecoder(format);
    }
  }

  @Override
  public boolean supportsFormat(Format format) {
    return "application/ttml+xml".equals(format.s) ||
            "application/x-subrip".equals(format.s) ||
            k_2.b.supportsFormat(format);
  }
}
