// Stand-in for the PDF SDK's annotation type (com.pspdfkit.annotations.Annotation), which no
// registry serves. The reader only receives it in page clicks; the stand-in renders no annotations,
// so it is always handed null.
package com.pspdfkit.annotations

abstract class Annotation
