package app.genealogy.layout;

import app.genealogy.DelegatingLayouter;
import app.genealogy.Layouter;

/**
 * The core layouter of a {@link FamilyTreeLayouter}, which places the collapsed family groups.
 */
class CoreWrapper extends DelegatingLayouter {
    /**
     * The layouter argument is not kept; this acts as a plain DelegatingLayouter around core.
     */
    CoreWrapper(FamilyTreeLayouter layouter, Layouter core) {
        super(core);
    }
}
