// Stand-in for the PDF SDK's save options (com.pspdfkit.document.DocumentSaveOptions). The
// stand-in reader never saves, so it only exists as a parameter type of DocumentListener.
package com.pspdfkit.document

class DocumentSaveOptions
