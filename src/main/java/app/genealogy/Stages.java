package app.genealogy;

import java.util.ArrayList;

/**
 * The layouters a runner applies in turn.
 */
public class Stages extends ArrayList {
    /** The key of the layouter that places the members of a group. */
    public static final String LAYOUTER_KEY = "app.genealogy.Stages.LAYOUTER_KEY";
}
