/*
 * Holds a fixed name plus seven mutable data references, each null until assigned.
 */
package app.table;

final class ReferenceHolder {

    final String name;
    SourceData sourceRef;
    LayoutData layoutRef;
    ContextData contextRef;
    StyleData styleRef;
    ModelData modelRef;
    CursorData cursorRef;
    ViewData viewRef;

    ReferenceHolder(String name) {
        this.name = name;
    }
}
