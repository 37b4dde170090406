// Stands in for the commercial Spire.Doc library; the work is done with Apache POI (see Document).
package com.spire.doc;

public enum FileFormat {
    Docx
}
